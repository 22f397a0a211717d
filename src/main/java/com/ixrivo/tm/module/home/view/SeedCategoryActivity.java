/*
 * Lets the user pick a seed category and returns its name and id to the calling activity as a
 * result. On start it asks SeedMallPresenter for categories, using the last stored update time. It
 * writes the reply into the local AllCategory table and builds a two-pane picker from that table:
 * top-level rows on the left, and on the right a full-width header for the selected parent
 * followed by its children in a three-column grid. Typing in the search box swaps the picker for a
 * four-column grid of SeedCategory rows whose name contains the text. Choosing a row, or
 * confirming the current left selection, calls backCategoryIdAndName, which sets RESULT_OK and
 * finishes.
 */
package com.ixrivo.tm.module.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.dao.SeedCategory;
import com.ixrivo.hmmylib.bean.dao.greendao.AllCategoryDao;
import com.ixrivo.hmmylib.bean.dao.greendao.SeedCategoryDao;
import com.ixrivo.hmmylib.bean.supply.AllCategoryResult;
import com.ixrivo.hmmylib.bean.supply.SeedSortBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.module.home.adapter.SeedCategorySearchAdapter;
import com.ixrivo.tm.module.home.adapter.SeedMallLeftAdapter;
import com.ixrivo.tm.module.home.adapter.SeedMallRightAdapter;
import com.ixrivo.tm.module.home.contract.SeedMallContract;
import com.ixrivo.tm.module.home.presenter.SeedMallPresenter;

import java.util.ArrayList;
import java.util.List;

public class SeedCategoryActivity extends BaseMvpActivity<SeedMallPresenter> implements SeedMallContract.View {
    @BindView(R.id.seed_mall_left_rv)
    RecyclerView leftRv;
    @BindView(R.id.seed_mall_right_rv)
    RecyclerView rightRv;
    @BindView(R.id.head_right)
    TextView rightTv;
    @BindView(R.id.tv_head_title)
    TextView headTv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.category_layout)
    LinearLayout categoryLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.search_layout)
    FrameLayout searchLayout;
    private SeedMallLeftAdapter seedMallLeftAdapter;
    private SeedMallRightAdapter rightAdapter;
    private SeedCategorySearchAdapter searchAdapter;
    /**
     * Rows shown on the right: index 0 is the type-1 header for the selected parent, and the rest
     * are its type-2 children. The span lookup and the right click handler index into this list
     * directly, so it must stay in step with the adapter's data.
     */
    private List<SeedSortBean> rightList = new ArrayList<>();
    /**
     * Top-level categories with ParentId 0, read from the database in onSuccess; empty until then.
     */
    private List<AllCategory> leftList = new ArrayList<>();
    /**
     * Index into leftList of the selected parent. It starts at 0 and is only updated by
     * initRightList when leftList is non-empty. The confirm button returns the row at this index.
     */
    private int currentLeftPosition;
    /**
     * Intent extra keys under which backCategoryIdAndName puts the chosen name and id.
     */
    public static final String KEY_CATEGORY_NAME="categoryName";
    public static final String KEY_CATEGORY_ID="categoryId";

    public static void start(Context context) {
        Intent starter = new Intent(context, SeedCategoryActivity.class);
        context.startActivity(starter);
    }


    /**
     * Use this entry point to receive the picked category in onActivityResult; with start() the
     * result set on finish has no receiver.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, SeedCategoryActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seed_category;
    }

    @Override
    protected void initView() {
        rightTv.setText("确定");
        headTv.setText("分类");
        // The presenter is created and attached here, before getCategory, because getCategory
        // returns early when no view is attached.
        mPresenter = new SeedMallPresenter();
        mPresenter.attachView(this);
        // The last sync time written by onSuccess is sent as curDate. When the local SeedCategory
        // table has no rows, a fixed early timestamp is sent instead.
        String updateTime = UserSp.getString("category_update_time");
        List<SeedCategory> list = DbHelperImpl.get().getDaoSession().getSeedCategoryDao().queryBuilder().list();
        if (list == null || list.size() <= 0) {
            updateTime = "2018-11-11 12:00:00";
        }
        mPresenter.getCategory(updateTime);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String search = editable.toString();
                // Non-empty text queries SeedCategory rows whose CategoryName contains the text
                // anywhere, using a LIKE pattern wrapped in %. Example: typing "corn" matches both
                // "sweet corn" and "corn seed".
                if (StringUtil.isNotEmpty(search)) {
                    List<SeedCategory> searchList = DbHelperImpl.get().getDaoSession().getSeedCategoryDao().queryBuilder()
                            .where(SeedCategoryDao.Properties.CategoryName.like("%" + search + "%"))
                            .list();
                    // The search adapter, its four-column grid, its empty view and its click
                    // listener are set up once, on the first non-empty search; later searches only
                    // swap its data.
                    if (searchAdapter == null) {
                        searchAdapter = new SeedCategorySearchAdapter(SeedCategoryActivity.this, searchList);
                        searchRv.setLayoutManager(new GridLayoutManager(SeedCategoryActivity.this, 4));
                        searchRv.setAdapter(searchAdapter);
                        searchAdapter.setEmptyView(LayoutInflater.from(SeedCategoryActivity.this).inflate(R.layout.message_search_empty_view, null));
                        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Reads from the adapter's own data, which holds the latest search
                                // results after replaceData.
                                SeedCategory seedCategory = searchAdapter.getData().get(position);
                                backCategoryIdAndName(seedCategory.getCategoryName(),seedCategory.getCategoryId());
                            }
                        });
                    } else {
                        searchAdapter.replaceData(searchList);
                    }
                    // While searching, the category panes and the confirm button are hidden, so
                    // confirm cannot return the left selection behind the search results.
                    categoryLayout.setVisibility(View.GONE);
                    rightTv.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text restores the category panes; the search list keeps its
                    // last results until the next search.
                    categoryLayout.setVisibility(View.VISIBLE);
                    rightTv.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.head_right, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_right:
                // Confirm only returns a parent when the category panes are visible and
                // currentLeftPosition lies inside leftList. Before onSuccess fills leftList it
                // does nothing.
                if(categoryLayout.getVisibility()==View.VISIBLE&&leftList!=null&&leftList.size()>currentLeftPosition){
                    AllCategory seedCategory=leftList.get(currentLeftPosition);
                    backCategoryIdAndName(seedCategory.getCategoryName(),seedCategory.getCategoryId());
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Flattens the server tree into one list in which each parent row is followed by one row per
     * child breed. Example: two parents with 3 and 0 children give 5 rows. Parents use the
     * constructor taking parentId, categoryId and name; children use the longer one with breed id,
     * breed name, another name and pinyin.
     */
    private ArrayList<AllCategory> formatData(List<AllCategoryResult.DataBean> list) {
        ArrayList<AllCategory> dataAll = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AllCategoryResult.DataBean dataBean = list.get(i);
            AllCategory parent = new AllCategory(dataBean.getParentId(), dataBean.getCategoryId(), dataBean.getCategoryName());
            dataAll.add(parent);
            List<AllCategoryResult.DataBean.ChildrenBreedsBean> breedsList = dataBean.getChildrenBreeds();
            // A parent whose childrenBreeds is null adds no child rows.
            for (int j = 0; breedsList != null && j < breedsList.size(); j++) {
                AllCategoryResult.DataBean.ChildrenBreedsBean breedsBean = breedsList.get(j);
                AllCategory child = new AllCategory(breedsBean.getCategoryId(), breedsBean.getBreedId(), breedsBean.getBreedName(), breedsBean.getAnotherName(), breedsBean.getPinYin());
                dataAll.add(child);
            }
        }
        return dataAll;
    }

    @Override
    public void onSuccess(AllCategoryResult result) {
        AllCategoryDao allCategoryDao = DbHelperImpl.get().getDaoSession().getAllCategoryDao();
        // Rows are written in one transaction with insert-or-replace, so rows already stored under
        // the same key are overwritten rather than duplicated. The update time is saved only when
        // data arrived, so a reply without data leaves the next request's curDate unchanged.
        if(result.getData()!=null){
            allCategoryDao.insertOrReplaceInTx(formatData(result.getData()));
            UserSp.putString("category_update_time", TimeUtil.getNowDatetime());
        }
        hideLoading();
        // The left list is read back from the whole table, not from the reply, so rows stored by
        // earlier syncs still appear; ParentId 0 marks top-level rows.
        leftList = allCategoryDao.queryBuilder().where(AllCategoryDao.Properties.ParentId.eq(0)).list();
        seedMallLeftAdapter = new SeedMallLeftAdapter(leftList, this);
        leftRv.setLayoutManager(new LinearLayoutManager(this));
        leftRv.setAdapter(seedMallLeftAdapter);
        seedMallLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Order matters: initRightList refills rightList and sets currentLeftPosition
                // before the right adapter is given the new data.
                seedMallLeftAdapter.setSelectPosition(position);
                seedMallLeftAdapter.notifyDataSetChanged();
                initRightList(position);
                rightAdapter.replaceData(rightList);
                rightAdapter.notifyDataSetChanged();
            }
        });
        // The first parent is selected by default. This fills rightList before the right adapter
        // is built on it; if leftList is empty, rightList stays empty.
        initRightList(0);
        rightAdapter = new SeedMallRightAdapter(this, rightList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // header items (type 1) span the whole row
        rightAdapter.setSpanSizeLookup((GridLayoutManager gridManager, int position) -> {
            if (rightList.get(position).getItemType() == 1) {
                return 3;
            }
            return 1;
        });
        rightRv.setLayoutManager(gridLayoutManager);
        rightRv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the header for the selected parent, so only child rows at
                // positions above 0 return a result.
                if(position>0){
                    SeedSortBean seedSortBean=rightList.get(position);
                    AllCategory allCategory=seedSortBean.getSeedCategory();
                    backCategoryIdAndName(allCategory.getCategoryName(),allCategory.getCategoryId());
                }
            }
        });
    }

    /**
     * Every selection path ends here: the chosen name and id are returned with RESULT_OK and the
     * activity finishes.
     */
    private void backCategoryIdAndName(String  name,int id){
        Intent intent=new Intent();
        intent.putExtra(KEY_CATEGORY_NAME,name);
        intent.putExtra(KEY_CATEGORY_ID,id);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Rebuilds rightList for the parent at leftPosition. Children are the AllCategory rows whose
     * ParentId equals that parent's CategoryId, each wrapped as type 2, and then the parent itself
     * is inserted at index 0 as the type-1 header. Example: a parent with 4 children gives 5
     * entries, header first. Does nothing when leftList is empty.
     */
    private void initRightList(int leftPosition) {
        if (leftList != null && leftList.size() > 0) {
            currentLeftPosition=leftPosition;
            List<AllCategory> categoryList = DbHelperImpl.get()
                    .getDaoSession()
                    .getAllCategoryDao()
                    .queryBuilder()
                    .where(AllCategoryDao.Properties.ParentId.eq(leftList.get(leftPosition).getCategoryId()))
                    .list();
            rightList.clear();
            for (int j = 0; j < categoryList.size(); j++) {
                rightList.add(new SeedSortBean(2, categoryList.get(j)));
            }
            rightList.add(0, new SeedSortBean(1, leftList.get(leftPosition)));
        }
    }

    @Override
    public void onFail(String msg) {
        // Failures only show a toast; no lists are built, so confirm stays inactive because
        // leftList is empty.
        ToastUtils.show(msg);
    }
}
