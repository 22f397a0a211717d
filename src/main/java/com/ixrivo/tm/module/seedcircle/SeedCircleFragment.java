/*
 * Home tab of the seed circle. It builds one list page per category, plus matching tab titles,
 * from a comma-separated category list. The cached list is used when it has at least three
 * entries; otherwise the built-in defaults are used. A background request saves the server's
 * current list to ConfigConstant and UserSp without rebuilding the tabs, so the change shows the
 * next time the view is built. Header buttons open the publish screen, behind a login check, and
 * the search screen.
 */
package com.ixrivo.tm.module.seedcircle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.UserSp;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.uilib.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SeedCircleFragment extends BaseMvpFragment {

    @BindView(R.id.session_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.seed_circle_vp)
    ViewPager viewPager;
    @BindView(R.id.session_head)
    LinearLayout headLayout;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Default tab categories. The cached server list replaces them when one with at least three
     * entries is stored.
     */
    private String[] strings = new String[]{"推荐","关注","苗木头条","苗木新闻","供应","求购","生活","视频"} ;

    public static SeedCircleFragment newInstance() {
        return new SeedCircleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seed_circle;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setStatus(hidden);
    }

    /**
     * Sets a light status bar on white only when the fragment becomes visible; hiding it leaves
     * the status bar as it is.
     */
    private void setStatus(boolean hidden) {
        if (!hidden) {
            StatusBarUtil.setLightMode(mContext);
            StatusBarUtil.setColor(mContext, getResources().getColor(R.color.white), 0);
        }
    }

    @Override
    protected void initView(View view) {
        // The shared ConfigConstant value is reloaded from the cache each time the view is built,
        // before the request below may overwrite it.
        ConfigConstant.seedCircleType            = UserSp.getString("keyCircleType");
        if(StringUtil.isNotEmpty(ConfigConstant.seedCircleType)){
            String[] cachedTypes = ConfigConstant.seedCircleType.split(",");
            if (cachedTypes.length >= 3) {
                strings = cachedTypes;
            }
        }
        Map<String, Object> params = new HashMap<>();
        HttpClient.get().getSeedCircleApi().getCircleTypeList(params).compose(RxScheduler.Obs_io_main()).
                as(bindAutoDispose()).subscribe(new BaseObserver<BaseHintResult>() {
            @Override
            public void onSuccess(BaseHintResult baseHintResult) {
                // Only a result code of 1 with non-blank data updates the cache; a failed request
                // leaves it as it was.
                if (baseHintResult.getResultCode() == 1) {
                    String circleType = baseHintResult.getData();
                    if (StringUtil.isNotEmpty(circleType)) {
                        ConfigConstant.seedCircleType = circleType;
                        UserSp.putString("keyCircleType", circleType);
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
            }
        });

        fragments.clear();
        // 跳过第二个和最后一个分类
        for(int i =0;i<strings.length;i++){
            // Each page keeps its index in strings, so the defaults give pages for indices 0, 2,
            // 3, 4, 5 and 6.
            if(i != 1){
                if(i != strings.length -1){
                    fragments.add(SeedCircleListFragment.newInstance(strings[i],i,false));
                }
            }
        }

        // The titles skip the same entries as the pages. Index 0 is kept, and from i=1
        // strings[i+1] is used, so 8 categories give 6 titles. A cached list with fewer than 3
        // entries is not used, so there is always a title for each page.
        String [] stringList = new String[strings.length-2];
        for(int i =0;i<strings.length-2;i++){
            if(i == 0){
                stringList[i] = strings[i];
            }else {
                stringList[i] = strings[i+1];
            }
        }

        tabLayout.setViewPager(viewPager, stringList, mContext, fragments);
        // The limit is the category count, which is two more than the page count, so every page
        // stays loaded once it is created.
        viewPager.setOffscreenPageLimit(strings.length);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.publish_seed_circle, R.id.session_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_seed_circle:
                // Publishing needs a logged-in user; otherwise the login screen opens instead.
                if (UserUtil.checkLogin()){
                    PublishSeedCircleActivity.start(mContext);
                }else {
                    LoginActivity.start(mContext);
                }
                break;
            case R.id.session_search:
                SeedCircleSearchActivity.start(mContext);
                break;
        }
    }
}
