/*
 * Shows the activity_ad layout and sets up no views of its own.
 */
package com.ixrivo.tm.splash.view;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;

public class AdActivity extends BaseMvpActivity{


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void initView() {

    }
}
