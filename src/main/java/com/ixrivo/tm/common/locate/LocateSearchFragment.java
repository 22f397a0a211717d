/*
 * Shows location suggestions from the Baidu map suggestion search for a keyword and reports the
 * chosen one through EventManager. The keyword comes from the fragment arguments in initView, or
 * later from setInputString, and both paths call doSearch to send a request. Replies arrive in
 * mSuggestionResultListener, which refills the datas list the adapter reads. Tapping a row marks
 * it selected and posts that suggestion in an OnSearchLocateEvent.
 */
package com.ixrivo.tm.common.locate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.common.event.OnSearchLocateEvent;
import com.netease.nim.uikit.location.adapter.SearchPositionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索定位地点的Fragment
 */
public class LocateSearchFragment extends BaseMvpFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_locator_search_position)
    public ListView listView;
    @BindView(R.id.pb_location_search_load_bar)
    public ProgressBar progressBar;
    private List<SuggestionResult.SuggestionInfo> datas;
    private SearchPositionAdapter locatorAdapter;

    private static final String KEY_INPUT = "keyInput";

    private String inputString;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Hides the progress bar before anything else, so the spinner clears on both the empty path
     * and the filled path.
     */
    OnGetSuggestionResultListener mSuggestionResultListener = new OnGetSuggestionResultListener() {
        public void onGetSuggestionResult(SuggestionResult res) {
            progressBar.setVisibility(View.GONE);
            if (res == null || res.getAllSuggestions() == null) {
//                只需要判断res有没有值
                Toast.makeText(mContext, "没找到结果", Toast.LENGTH_LONG)
                        .show();
                // An empty reply still posts an event, so subscribers receive a null suggestion
                // rather than nothing.
                EventManager.post(new OnSearchLocateEvent(null));
                return;
            }

            // datas is only created in initView, so a reply before then is dropped. The list is
            // cleared and refilled in place because the adapter holds this same list object.
            if(datas != null){
                datas.clear();
                datas.addAll(res.getAllSuggestions());
                locatorAdapter.notifyDataSetChanged();
            }
        }
    };


    public static LocateSearchFragment newInstance(String keyInput) {
        LocateSearchFragment fragment = new LocateSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_INPUT, keyInput);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Before initView has created the search object, doSearch returns without sending a request,
     * and initView later searches with the argument keyword instead.
     */
    public void setInputString(String inputString) {
        this.inputString = inputString;
        doSearch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_locate_search;
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            inputString = arguments.getString(KEY_INPUT);
        }
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionResultListener);

        datas = new ArrayList<>();
        locatorAdapter = new SearchPositionAdapter(mContext, datas);

        listView.setAdapter(locatorAdapter);
        listView.setOnItemClickListener(this);
        doSearch();
    }

    /**
     * An empty or null keyword only shows a toast; otherwise the query is limited to one fixed
     * city.
     */
    private void doSearch() {
        if (!TextUtils.isEmpty(inputString)) {
            if (mSuggestionSearch == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            mSuggestionSearch
                    .requestSuggestion((new SuggestionSearchOption())
                            .keyword(inputString).city("浏阳"));
        } else {
            Toast.makeText(mContext, "请输入地点", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the suggestion search together with the view that displays its results.
        if (mSuggestionSearch != null)
            mSuggestionSearch.destroy();
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //更新选择项
        locatorAdapter.setSelectSearchItemIndex(position);
        locatorAdapter.notifyDataSetChanged();
        // position indexes datas directly, which matches the rows because the adapter was built on
        // this list.
        SuggestionResult.SuggestionInfo info = datas.get(position);
        EventManager.post(new OnSearchLocateEvent(info));
    }
}
