/*
 * Shows the stored breed list in a sectioned, indexed RecyclerView and returns the tapped breed to
 * the caller. initView reads the last sync time and asks the presenter for newer rows. The
 * presenter answers through onSuccess or onFail, and only then is the adapter built, so the search
 * watcher does nothing until that first answer. The data field holds the full sorted list; search
 * builds filtered lists from it and never changes it. A row tap and the confirm button finish with
 * RESULT_OK, while back finishes without setting a result.
 */
package com.ixrivo.tm.module.mall.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.dao.SeedNameBean;
import com.ixrivo.hmmylib.bean.dao.greendao.SeedNameBeanDao;
import com.ixrivo.hmmylib.bean.supply.ProductNameResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.module.home.SearchActivity;
import com.ixrivo.tm.module.mall.adapter.SeedNameAdapter;
import com.ixrivo.tm.module.mall.contract.ProductNameContract;
import com.ixrivo.tm.module.mall.presenter.ProductNamePresenter;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.DividerItemDecoration;
import com.ixrivo.tm.widget.decoration.SectionItemDecoration;
import com.ixrivo.tm.widget.view.SideIndexBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one breed for the caller. The list is the local greenDAO table, brought up to date with the
 * server's newer rows. The chosen breed goes back through setResult.
 */
public class SeedNameActivity extends BaseMvpActivity<ProductNamePresenter> implements
        SideIndexBar.OnIndexTouchedChangedListener, ProductNameContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cp_city_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.cp_overlay)
    TextView mOverlayTextView;
    @BindView(R.id.cp_side_index_bar)
    SideIndexBar mIndexBar;
    @BindView(R.id.head_right)
    TextView confirmTv;
    private LinearLayoutManager mLayoutManager;
    /**
     * Full breed list sorted by PinYin, refilled in place by onSuccess and handed to the adapter
     * and section decoration; every search filters from it.
     */
    private List<SeedNameBean> data;
    private ProductNamePresenter productNamePresenter;
    private SeedNameAdapter mAdapter;

    /**
     * Intent extra that initView reads into isMultiSelect, defaulting to false when absent.
     */
    private static final String KEY_MULTI_SELECT = "multi";

    private boolean isMultiSelect;

    private SectionItemDecoration sectionItemDecoration;

    public static void start(Activity ctx, int requestCode) {
        start(ctx, requestCode, false);
    }

    /**
     * Hands the request code on to SearchActivity.start.
     */
    public static void start(Activity ctx, int requestCode, boolean multiSelect) {
        SearchActivity.start(ctx, requestCode);
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        isMultiSelect = getIntent().getBooleanExtra(KEY_MULTI_SELECT, false);
        productNamePresenter = new ProductNamePresenter();
        productNamePresenter.attachView(this);
        // Written by onSuccess after a successful save and sent to the presenter so the server
        // returns only rows changed since then.
        String breed_update_time = UserSp.getString("breed_update_time"); // 品种表更新时间

        //查询本地品种数据,没数据就用默认时间请求
        SeedNameBeanDao seedNameBeanDao = DbHelperImpl.get().getDaoSession().getSeedNameBeanDao();
        List<SeedNameBean> list = seedNameBeanDao.queryBuilder().list();
        // With an empty table, the stored sync time would ask only for rows newer than an earlier
        // sync, so the first load sends a fixed default time instead.
        if (list == null || list.size() <= 0) {
            breed_update_time = "2018-11-11 12:00:00";
        }
        productNamePresenter.getSeedList(breed_update_time);

        // 顶部搜索框实时变化
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter and decoration exist only after the first onSuccess or onFail, so
                // typing before the list loads is ignored.
                if (mAdapter == null) {
                    return;
                }
                String s1 = s.toString();

                // Clearing the box restores the full list in both the decoration and the adapter;
                // both get the same list so section headers line up with the rows.
                if (s1.isEmpty()) {
                    sectionItemDecoration.setData(data);
                    mAdapter.updateData(data);
                    return;
                }

                // Case-sensitive substring match on breedName, or also on anotherName when that is
                // non-empty; for example "ab" keeps "Crab" but not "AB". Matches keep the PinYin
                // order of data, so rows of one section stay together.
                List<SeedNameBean> dataNew = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    String anotherName = data.get(i).getAnotherName();
                    if (StringUtil.isNotEmpty(anotherName)) {
                        if (data.get(i).getBreedName().contains(s1) || anotherName.contains(s1)) {
                            dataNew.add(data.get(i));
                        }
                    } else {
                        if (data.get(i).getBreedName().contains(s1)) {
                            dataNew.add(data.get(i));
                        }
                    }

                }

                sectionItemDecoration.setData(dataNew);
                mAdapter.updateData(dataNew);
            }
        });
    }

    //初始化适配器
    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // Draws section headers over the current list and reports the section at the top while
        // scrolling, which the listener below mirrors on the index bar; adding it at index 0
        // places it ahead of the divider decoration.
        sectionItemDecoration = new SectionItemDecoration(this, data);
        sectionItemDecoration.setListener(new SectionItemDecoration.SectionListener() {
            @Override
            public void onCurrentSection(String tag) {
                mIndexBar.setCurrentSection(tag);
            }
        });
        mRecyclerView.addItemDecoration(sectionItemDecoration, 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this), 1);

        mAdapter = new SeedNameAdapter(this, data);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // 单项点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current list rather than data, so the position is right
                // while a search filter is shown.
                SeedNameBean bean = mAdapter.getData().get(position);

                // The caller reads these four extras: seedId, categoryId, seedName and
                // seedOtherName.
                Intent intent = new Intent();
                //发送数据，发送数据类型要根据adapter的类型来定
                intent.putExtra("seedId", bean.getBreedId());//发送种子id
                intent.putExtra("categoryId", bean.getCategoryId());
                intent.putExtra("seedName", bean.getBreedName());
                intent.putExtra("seedOtherName", bean.getAnotherName());
                // 设置返回结果  RESULT_OK标识符 -1
                SeedNameActivity.this.setResult(RESULT_OK, intent);
                //关闭当前Activity
                SeedNameActivity.this.finish();
            }
        });

        // SideIndexBar控件相关设置
        mIndexBar.setNavigationBarHeight(UnitUtils.getNavigationBarHeight(this));
        mIndexBar.setOverlayTextView(mOverlayTextView).setOnIndexChangedListener(this);
    }

    @OnClick({R.id.img_back, R.id.head_right, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back finishes without setResult, so the caller receives Android's default
                // RESULT_CANCELED.
                finish();
                break;
            case R.id.head_right:
                // The caller sees RESULT_OK with none of the seed extras that a row tap would
                // carry.
                setResult(RESULT_OK, new Intent());// 清空返回状态
                finish();
                break;
            // The binding attaches a click listener to the search box, so taps arrive here and are
            // ignored.
            case R.id.et_search:
                break;
        }
    }

    @Override
    public void onIndexChanged(String section, int position) {
        // Scrolls the list to the first row of the section touched on the index bar.
        mAdapter.scrollToSection(section);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seed_name;
    }

    @Override
    public void onSuccess(ProductNameResult result) {
        // This local shadows the data field: below, the bare name is first the response rows and
        // then the reloaded table, while this.data is the field.
        List<SeedNameBean> data = result.getData();

        // 保存到数据库
        SeedNameBeanDao seedNameBeanDao = DbHelperImpl.get().getDaoSession().getSeedNameBeanDao();
        // A non-empty response holds the rows changed since the sync time: they replace their
        // stored rows by breedId and the sync time moves to now. An empty or null response leaves
        // the table and time unchanged. Either way the whole stored table is shown.
        if (data != null && data.size() > 0) {
            seedNameBeanDao.insertOrReplaceInTx(data);
            UserSp.putString("breed_update_time", TimeUtil.getNowDatetime());
        }
        // Reloads every stored row, old and new, sorted by PinYin, the order the sections and
        // search results follow.
        data = seedNameBeanDao.queryBuilder().orderAsc(SeedNameBeanDao.Properties.PinYin).list();

        hideLoading();
        this.data.clear();
        this.data.addAll(data);
        // The adapter and decorations are built here, once data holds the rows.
        initAdapter();
    }

    @Override
    public void onFail(String msg) {
        // Shows the error, then passes an empty result to onSuccess, which skips the save and
        // leaves the sync time unchanged.
        ToastUtils.show(msg);
        // Without the server the stored breeds are still shown.
        onSuccess(new ProductNameResult());
    }
}
