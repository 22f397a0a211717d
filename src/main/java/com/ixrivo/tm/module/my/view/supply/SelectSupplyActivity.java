/*
 * Lets the user pick a supply entry and hands it back to the caller. startForResult launches the
 * screen and initView adds the list fragment. backData puts the bean's breed name and seedling id
 * under KEY_BREED_NAME and KEY_SEED_ID, sets RESULT_OK and finishes. Leaving through the back icon
 * finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.ixrivo.tm.module.my.view.supply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.view.supply.fragment.MySelectSupplyFragment;
import com.ixrivo.tm.module.my.view.supply.fragment.MySupplyingFragment;

public class SelectSupplyActivity extends BaseMvpActivity {

    public static final String KEY_BREED_NAME="keyName";
    public static final String KEY_SEED_ID="keyId";


    public static void startForResult(Activity activity, int requestCode){
        Intent intent=new Intent(activity,SelectSupplyActivity.class);
        activity.startActivityForResult(intent,requestCode);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_supply;
    }

    /**
     * bean must be non-null because both of its getters are called unconditionally.
     */
    public void backData(SupplyItemBean bean){
        Intent intent=new Intent();
        intent.putExtra(KEY_BREED_NAME,bean.getBreedName());
        intent.putExtra(KEY_SEED_ID,bean.getSeedlingId());
        setResult(RESULT_OK,intent);
        finish();

    }

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @Override
    protected void initView() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvHeadTitle.setText("选择供应");

        // The fragment is added under the tag MySupplyingFragment's class name, so any lookup by
        // tag must use that name.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, MySelectSupplyFragment.newInstance(), MySupplyingFragment.class.getName())
                .commit();
    }
}
