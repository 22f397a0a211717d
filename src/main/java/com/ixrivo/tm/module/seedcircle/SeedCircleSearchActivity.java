/*
 * Hosts a search screen for the seed circle list. After a 300 ms delay from initView it asks the
 * input method to show the keyboard for the search box. The keyboard's search action and the
 * confirm button both go through confirmSearch. The first non-empty query adds a
 * SeedCircleListFragment to the container, and later queries reuse that same fragment instead of
 * adding another.
 */
package com.ixrivo.tm.module.seedcircle;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;

public class SeedCircleSearchActivity extends BaseMvpActivity {
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Stays null until the first non-empty search. From then on it is the one fragment in
     * fragment_container, and later queries reuse it through refreshSearchString.
     */
    private SeedCircleListFragment seedCircleListFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, SeedCircleSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seed_circle_search;
    }

    @Override
    protected void initView() {
        //延迟
        RxUtil.getInstance().getDelayObservable(300).compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {//延迟弹出键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // SHOW_IMPLICIT is only a request, so the input method may decline to show
                        // the keyboard.
                        imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT);//显示软键盘
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed (returns true); every other action
                // returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    confirmSearch();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.img_back, R.id.search_confirm})
    public void onViewClicked(View view) {
        // Clicks arrive here from the generated binding, which registers both ids with a
        // debouncing listener.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.search_confirm://确认搜索
                confirmSearch();
                break;
        }
    }

    private void confirmSearch() {
        // The text is trimmed first, so input of only spaces counts as empty and gets the toast
        // instead of a search.
        String searchStr = etSearch.getText().toString().trim();
        if (StringUtil.isNotEmpty(searchStr)) {
            // Example: searching "rose" with no fragment yet creates one with ("rose", 0, true),
            // tagged with the class name; then searching "tulip" calls
            // refreshSearchString("tulip") on that same instance and commits no new transaction.
            if (seedCircleListFragment == null) {
                seedCircleListFragment = SeedCircleListFragment.newInstance(searchStr, 0, true);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container, seedCircleListFragment, SeedCircleListFragment.class.getName())
                        .commit();
            } else {
                seedCircleListFragment.refreshSearchString(searchStr);
            }
        } else {
            ToastUtils.show("请输入搜索内容");
        }
    }
}
