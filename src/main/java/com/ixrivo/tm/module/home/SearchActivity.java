/*
 * Lets the user search the local category table and pick a result, which goes back to the calling
 * activity either as a breed selection or as a supply/purchase search. initView reads the launch
 * extras and starts two loads, a category sync and the hot keywords, whose completion flags meet
 * in doComplete before the hot-keyword tags are shown. It also fills the history tags from the
 * local SearchHistory table. Each text change reruns a LIKE query into the shared searchData list
 * and calls confirmSearch, which switches between the result and history panels. A chosen item
 * goes through backData, which records it in local history, reports it to the server and finishes
 * with a result.
 */
package com.ixrivo.tm.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.dao.SearchHistory;
import com.ixrivo.hmmylib.bean.dao.greendao.AllCategoryDao;
import com.ixrivo.hmmylib.bean.dao.greendao.SearchHistoryDao;
import com.ixrivo.hmmylib.bean.supply.HotSearchResult;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.constant.SupplyConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.network.observer.SuccessObserver;
import com.ixrivo.tm.module.home.adapter.SearchAdapter;
import com.ixrivo.tm.module.home.contract.SearchContract;
import com.ixrivo.tm.module.home.presenter.SearchPresenter;
import com.ixrivo.tm.util.ConfigUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.TypeAttachPop;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The screen has two modes: breed selection, where picking a row returns category ids, and
 * supply/purchase search, where picking a row returns the item and the chosen type.
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View {

    /**
     * Cap on stored history rows; insertHistory deletes one row when the count is already at this
     * cap after duplicates of the new term are removed.
     */
    private static final int MAX_SEARCH_HISTORY_NUMBER = 12;
    private static final String KEY_TYPE = "type";
    /**
     * Holds "supply" or "purchase"; initView overwrites it from the launch extra and the type
     * popup changes it; it is sent back with the result and in the search report.
     */
    private String currentType = "supply";
    private static final String KEY_SELECT_BREED = "selectBreed";
    /**
     * True only when launched through the request-code overload; it hides the type selector and
     * confirm button, drops top-level categories from results and returns breed ids instead of a
     * search result.
     */
    private boolean formSelectBreed;

    private FlowLayoutAdapter<SearchHistory> flowLayoutAdapter;
    private FlowLayoutAdapter<AllCategory> commonBreedAdapter;
    private SearchAdapter searchAdapter;
    /**
     * Latest fuzzy-search result, rebuilt by the text watcher on every non-empty edit and read by
     * initSearchAdapter; it stays null until the first non-empty edit.
     */
    private List<AllCategory> searchData;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.history_flow)
    FlowLayout historyFlow;
    @BindView(R.id.common_flow)
    FlowLayout commonFlow;
    @BindView(R.id.history_layout)
    LinearLayout historyLayout;
    @BindView(R.id.result_layout)
    LinearLayout resultLayout;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.type_linear)
    LinearLayout typeLinear;
    @BindView(R.id.img_back)
    FrameLayout backLinear;
    @BindView(R.id.search_confirm)
    FrameLayout confirmFrame;
    @BindView(R.id.clean_et_frame)
    FrameLayout cleanEtFrame;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Set true when the hot-keyword load finishes, whether or not it succeeded; doComplete waits
     * for this flag and getCategorySuccess.
     */
    private boolean getHotSearchSuccess;
    private boolean getCategorySuccess;

    public static void start(Activity context) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The first two overloads share request code 99; in this mode the caller gets result code
        // 108 from backData, or a cancel.
        context.startActivityForResult(intent, 99);
    }

    public static void start(Activity context, String type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivityForResult(intent, 99);
    }

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Selection mode passes no type extra, so currentType falls back to supply.
        intent.putExtra(KEY_SELECT_BREED, true);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

        // Reads the literal key, which equals KEY_TYPE; a missing extra gives null, which the
        // empty check below replaces.
        currentType = getIntent().getStringExtra("type");
        formSelectBreed = getIntent().getBooleanExtra(KEY_SELECT_BREED, false);
        if (StringUtil.isEmpty(currentType)) {
            currentType = "supply";
        }

        //从品种条进来的改为后退按钮
        if (formSelectBreed) {
            // With the type selector and confirm frame gone, apart from system back the user
            // leaves through the back frame or by picking a result row.
            typeLinear.setVisibility(View.GONE);
            confirmFrame.setVisibility(View.GONE);
            backLinear.setVisibility(View.VISIBLE);
            backLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            if (currentType.equals("supply")) {
                tvType.setText("供应");
            } else {
                tvType.setText("求购");
            }
        }

        // Both loads end in doComplete, and whichever finishes second shows the hot tags. With a
        // cached hot list and no category fetch, both complete synchronously here.
        getCategoryData();
        //设置热门搜索（常用品种）
        getHotSearch();

        //设置搜索历史数据
        List<SearchHistory> history = DbHelperImpl.get().getDaoSession().getSearchHistoryDao().queryBuilder().list();
        // When the table is empty, both the history tags and their title are hidden.
        if (history != null && history.size() > 0) {
            initHistoryFlow(history);
        } else {
            historyFlow.setVisibility(View.GONE);
            tvHistory.setVisibility(View.GONE);
        }

        //打开界面300ms后弹出键盘
        RxUtil.getInstance().getDelayObservable(300)
                .compose(RxScheduler.Obs_io_main())
                .as(this.<Long>bindAutoDispose())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSuccess(Long value) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action; any other action falls
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    confirmSearch();
                    return true;
                }
                return false;
            }
        });

        //EditText输入监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //动态模糊搜索
                String etSearchString = s.toString().trim();
                // The button text doubles as state: "取消" makes a confirm click close the screen,
                // while "搜索" makes it submit the typed text (see onViewClicked).
                if (StringUtil.isEmpty(etSearchString)) {
                    tvSearch.setText("取消");
                    cleanEtFrame.setVisibility(View.GONE);
                    tvSearch.setBackgroundResource(R.drawable.dp25_stroke_main_color);
                    tvSearch.setTextColor(getResources().getColor(R.color.hmmy_main_color));
                    //查询词为空，隐藏搜索结果，显示搜索历史
                    resultLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.VISIBLE);
                    // Rebuilds the tags from a fresh query, which initHistoryFlow then reverses in
                    // place.
                    List<SearchHistory> history = DbHelperImpl.get().getDaoSession().getSearchHistoryDao().queryBuilder().list();
                    initHistoryFlow(history);
                } else {
                    tvSearch.setText("搜索");
                    cleanEtFrame.setVisibility(View.VISIBLE);
                    tvSearch.setBackgroundResource(R.drawable.dp25_main_color);
                    tvSearch.setTextColor(getResources().getColor(R.color.white));
                    AllCategoryDao allCategoryDao = DbHelperImpl.get().getDaoSession().getAllCategoryDao();
                    // Matches rows whose name, alias or pinyin contains the text anywhere. The
                    // text goes into the LIKE pattern as typed, so % or _ in it act as wildcards.
                    // Typing "ab" returns every row with "ab" in any of the three columns.
                    searchData = allCategoryDao.queryBuilder().whereOr(AllCategoryDao.Properties.CategoryName.like("%" + etSearchString + "%"),
                            AllCategoryDao.Properties.AnotherName.like("%" + etSearchString + "%"),
                            AllCategoryDao.Properties.PinYin.like("%" + etSearchString + "%")).list();
                    if (formSelectBreed && searchData != null && searchData.size() > 0) {
                        // Matching rows are gathered first and removed afterwards, so removals do
                        // not shift the index loop.
                        List<AllCategory> removeItem = new ArrayList<>();
                        //供应及求购选择品种的时候，不显示父级类型
                        for (int i = 0; i < searchData.size(); i++) {
                            if (searchData.get(i).getParentId() == 0) {
                                removeItem.add(searchData.get(i));
                            }
                        }
                        searchData.removeAll(removeItem);
                    }
                    // Runs on every non-empty edit, so the result list refreshes as the user
                    // types, not only on submit.
                    confirmSearch();
                }
            }
        });
    }

    //设置搜索历史（倒序显示）
    private void initHistoryFlow(List<SearchHistory> history) {
        // A null list leaves the current tags untouched.
        if (history == null) {
            return;
        }
        // Reverses the caller's list in place, so the last row the query returns is shown first.
        // Callers pass a fresh query result each time, so the reversal does not build up.
        Collections.reverse(history);
        // The adapter is created once and attached to historyFlow; later calls only swap its data.
        if (flowLayoutAdapter == null) {
            flowLayoutAdapter = new FlowLayoutAdapter<SearchHistory>(history) {
                @Override
                public void bindDataToView(ViewHolder holder, int position, SearchHistory item) {
                    holder.setText(R.id.flow_tv, item.getSearchString());
                }

                @Override
                public void onItemClick(int position, SearchHistory item, View view) {
                    // setText fires the text watcher, which already reruns the query and
                    // confirmSearch; the call below then runs confirmSearch again with the same
                    // text.
                    etSearch.setText(item.getSearchString());
                    etSearch.setSelection(item.getSearchString().length());
                    confirmSearch();
                }

                @Override
                public int getItemLayoutID(int position, SearchHistory item) {
                    return R.layout.item_hot_search_flow;
                }
            };
            historyFlow.setAdapter(flowLayoutAdapter);
        } else {
            flowLayoutAdapter.clearAddAll(history);
        }
    }

    //初始化热门品种搜索
    private void initCommonFlow(List<AllCategory> hotSearchBreed) {
        // A null list keeps whatever tags are shown; an empty list still builds the adapter or
        // clears its data.
        if (hotSearchBreed == null) {
            return;
        }
        if (commonBreedAdapter == null) {
            commonBreedAdapter = new FlowLayoutAdapter<AllCategory>(hotSearchBreed) {
                @Override
                public void bindDataToView(ViewHolder holder, int position, AllCategory item) {
                    holder.setText(R.id.flow_tv, item.getCategoryName());
                }

                @Override
                public void onItemClick(int position, AllCategory item, View view) {
                    // Same flow as a history tag: fills the box, moves the cursor to the end and
                    // shows matching rows.
                    etSearch.setText(item.getCategoryName());
                    etSearch.setSelection(item.getCategoryName().length());
                    confirmSearch();
                }

                @Override
                public int getItemLayoutID(int position, AllCategory item) {
                    return R.layout.item_hot_search_flow;
                }
            };
            commonFlow.setAdapter(commonBreedAdapter);
        } else {
            commonBreedAdapter.clearAddAll(hotSearchBreed);
        }
    }

    @OnClick({R.id.clean_et_frame, R.id.search_confirm, R.id.type_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_confirm:
                // A non-empty box submits the raw text wrapped as a name-only category, so the
                // result carries no ids from a matched row. An empty box closes the screen.
                if (tvSearch.getText().toString().equals("搜索")) {
                    backData(new AllCategory(etSearch.getText().toString().trim()));
                } else {
                    finish();
                }
                break;
            case R.id.clean_et_frame:
                // Clearing the text fires the watcher's empty branch, which brings back the
                // history panel.
                etSearch.setText("");
                break;
            case R.id.type_linear:
                //选择供应/求购
                TypeAttachPop typeAttachPop = new TypeAttachPop(this);
                // Choosing an item only changes currentType and the label; the current search is
                // not rerun.
                new XPopup.Builder(this)
                        .offsetX(40)
                        .hasShadowBg(false)
                        .atView(typeLinear)
                        .asCustom(typeAttachPop)
                        .show();
                typeAttachPop.setOnItemClickListener(new TypeAttachPop.onItemClickListener() {
                    @Override
                    public void onSupply() {
                        currentType = "supply";
                        tvType.setText("供应");
                    }

                    @Override
                    public void onPurchase() {
                        currentType = "purchase";
                        tvType.setText("求购");
                    }
                });
                break;
        }
    }

    private void confirmSearch() {
        //搜索确认
        String search = etSearch.getText().toString().trim();
        // Only the panel switch depends on the text; the adapter is refreshed in both cases with
        // the current searchData.
        if (StringUtil.isNotEmpty(search)) {
            resultLayout.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.GONE);
        } else {
            resultLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.VISIBLE);
            List<SearchHistory> history = DbHelperImpl.get().getDaoSession().getSearchHistoryDao().queryBuilder().list();
            initHistoryFlow(history);
        }
        initSearchAdapter(search);
    }

    //模糊搜索列表
    private void initSearchAdapter(String search) {
        // The first call builds the adapter with a layout manager, divider and click handler;
        // later calls only pass it the new text and list. Adding the divider only here keeps
        // dividers from stacking on each refresh.
        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(searchData, search);
            searchRv.setLayoutManager(new LinearLayoutManager(this));
            searchRv.addItemDecoration(new ColorDividerItemDecoration(this));
            //搜索列表点击事件
            searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the row from the adapter's own data, so the position matches what is
                    // on screen.
                    backData(searchAdapter.getData().get(position));
                }
            });
            searchRv.setAdapter(searchAdapter);
        } else {
            searchAdapter.setSearchText(search);
            searchAdapter.setNewData(searchData);
        }
    }

    private void backData(AllCategory item) {
        // History and the server report both use the category name and run before the screen
        // closes.
        insertHistory(item.getCategoryName());
        addSearch(item.getCategoryName());
        if (formSelectBreed) {
            Intent intent = new Intent();
            intent.putExtra("seedId", item.getCategoryId());
            // The item's parent id goes back as categoryId and its own id as seedId.
            intent.putExtra("categoryId", item.getParentId());
            intent.putExtra("seedName", item.getCategoryName());
            intent.putExtra("seedOtherName", item.getAnotherName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Reuses the launch intent as the result, so any extras it was started with go back
            // next to search and searchType.
            Intent intent = getIntent();
            intent.putExtra("search", item);
            intent.putExtra("searchType", currentType);
            // Result code 108 marks a search result; selection mode uses RESULT_OK instead.
            setResult(108, intent);
            finish();
        }
    }

    //插入新的搜索历史记录
    private void insertHistory(String itemString) {
        SearchHistoryDao searchHistoryDao = DbHelperImpl.get().getDaoSession().getSearchHistoryDao();
        // Besides the null check, this full list is used only for its size in the cap test.
        List<SearchHistory> list = searchHistoryDao.queryBuilder().list();
        if (list != null) {
            // Rows with the same term are deleted first, so submitting a term again moves it to a
            // new row instead of listing it twice.
            List<SearchHistory> deleteItem = searchHistoryDao.queryBuilder()
                    .where(SearchHistoryDao.Properties.SearchString.eq(itemString)).build().list();
            searchHistoryDao.deleteInTx(deleteItem);
            // Counts the rows left after the duplicates are removed. With 12 rows and no
            // duplicate, 12 - 0 >= 12, so one row is deleted before the insert and the total stays
            // at 12. With 12 rows where one matches the term, 12 - 1 = 11, so nothing more is
            // deleted.
            if (list.size() - deleteItem.size() >= MAX_SEARCH_HISTORY_NUMBER) {
                //如果搜索历史的数量超过最大数量，就把最前面的删除
                searchHistoryDao.delete(searchHistoryDao.queryBuilder().list().get(0));
                // Both branches insert the same new row stamped with the current time; only the
                // deletion differs.
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setSearchString(itemString);
                searchHistory.setSearchTime(TimeUtil.getNowDatetime());
                searchHistoryDao.insert(searchHistory);
            } else {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setSearchString(itemString);
                searchHistory.setSearchTime(TimeUtil.getNowDatetime());
                searchHistoryDao.insert(searchHistory);
            }
        }
    }

    /**
     * 获取热门搜索关键词
     */
    private void getHotSearch() {
        // The hot list is kept in a static shared list, so once it is filled, later openings reuse
        // it without a request.
        if (ConfigConstant.hotSearchBreed.size() > 0) {
            //ConfigConstant中已经有数据，直接完成
            getHotSearchDataComplete();
            return;
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> page = new HashMap<>();
        // Sends an empty page object with no paging values.
        paramsMap.put("page", page);
        HttpClient.get().getSupplyApi()
                .getHotSearch(paramsMap)
                .compose(RxScheduler.Obs_io_main())
                .as(this.<HotSearchResult>bindAutoDispose())
                .subscribe(new BaseObserver<HotSearchResult>() {
                    @Override
                    public void onSuccess(HotSearchResult value) {
                        //请求成功
                        if (value.getResultCode() == 1) {
                            List<HotSearchResult.DataBean> hotSearchDatas = value.getData();
                            if (hotSearchDatas != null && hotSearchDatas.size() > 0) {
                                List<AllCategory> allCategories = new ArrayList<>();
                                for (int i = 0; i < hotSearchDatas.size(); i++) {
                                    HotSearchResult.DataBean item = hotSearchDatas.get(i);
                                    int id;
                                    try {
                                        // A non-numeric or null search id becomes 0, so the
                                        // keyword is still kept; the same id is passed for both id
                                        // arguments.
                                        id = Integer.parseInt(item.getSearchId());
                                    } catch (Exception e) {
                                        id = 0;
                                    }
                                    allCategories.add(new AllCategory(id, id, item.getSearchKey()));
                                }
                                // Clearing and refilling keeps the same shared list object that
                                // the hot-tag adapter was given.
                                ConfigConstant.hotSearchBreed.clear();
                                ConfigConstant.hotSearchBreed.addAll(allCategories);
                            }
                        }
                        getHotSearchDataComplete();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request still completes, so it does not block doComplete.
                        getHotSearchDataComplete();
                    }
                });
    }

    private void getHotSearchDataComplete() {
        getHotSearchSuccess = true;
        doComplete();
    }

    private void doComplete() {
        // Neither flag is ever reset, so this passes once both loads have finished.
        if (getHotSearchSuccess && getCategorySuccess) {
            hideLoading();
            // Shows whatever the shared cache holds, which can be empty if no hot-keyword load has
            // succeeded yet.
            initCommonFlow(ConfigConstant.hotSearchBreed);
        }
    }

    private void getCategoryData() {
        if (SupplyConstant.NEED_FETCH_CATEGORY) {
            String categoryUpdateTime = UserSp.getString("category_update_time");
            List<AllCategory> allCategories = DbHelperImpl.get().getDaoSession().getAllCategoryDao().queryBuilder().list();
            // When the local table is empty, a fixed timestamp string replaces the stored update
            // time.
            if (allCategories == null || allCategories.size() <= 0) {
                categoryUpdateTime = "2018-11-11 12:00:00";
            }
            ConfigUtil.getCategory(this, categoryUpdateTime, new ConfigUtil.CategoryCallback() {
                @Override
                public void onSuccess() {
                    getCategorySuccess = true;
                    doComplete();
                }

                @Override
                public void onFail(String message) {
                    // The message is shown, but the load still counts as finished so the hot tags
                    // can appear.
                    ToastUtils.show(message);
                    getCategorySuccess = true;
                    doComplete();
                }
            });
        } else {
            // With no fetch needed, the flag is set synchronously, before getHotSearch runs.
            getCategorySuccess = true;
            doComplete();
        }
    }

    /**
     * 上报搜索数据
     */
    private void addSearch(String search) {
        HashMap<String, Object> searchMap = new HashMap<>();
        searchMap.put("searchKey", search);
        // Any type other than supply is reported with the second label.
        searchMap.put("businessType", currentType.equals("supply") ? "供应大厅" : "求购大厅");
        searchMap.put("searchSource", 1);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("search_Log", searchMap);
        // The reply is ignored; the activity finishes right after this call in backData.
        HttpClient.get().getSupplyApi()
                .addSearch(paramMap)
                .compose(RxScheduler.Obs_io_main())
                .as(this.<BaseHintResult>bindAutoDispose())
                .subscribe(new SuccessObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult value) {

                    }
                });
    }


}
