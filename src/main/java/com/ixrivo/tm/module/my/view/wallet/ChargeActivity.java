/*
 * Shows a top-up screen with an amount field and two payment options that the user toggles by
 * tapping their rows. All clicks (back, each option row and confirm) go through onViewClicked. The
 * chosen option is shown only through which row shows the check image; no field records it.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;

public class ChargeActivity extends BaseMvpActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.img_wxpay)
    ImageView imgWxpay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }


    /**
     * Starts the screen with no extras; initView reads nothing from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("充值");
    }

    @OnClick({R.id.img_back, R.id.alipay_linear, R.id.wx_pay_linear, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.alipay_linear:
                switchPayType(0);
                break;
            case R.id.wx_pay_linear:
                switchPayType(1);
                break;
            case R.id.tv_confirm:
                confirmCharge();
                break;
        }
    }

    /**
     * Type 0 checks the first option and unchecks the second; any other value does the reverse, so
     * exactly one option always shows as checked.
     */
    private void switchPayType(int type) {
        if (type == 0) {
            imgAlipay.setImageResource(R.drawable.oval_check);
            imgWxpay.setImageResource(R.drawable.oval_uncheck);
        } else {
            imgAlipay.setImageResource(R.drawable.oval_uncheck);
            imgWxpay.setImageResource(R.drawable.oval_check);
        }
    }

    private void confirmCharge() {
        // The text is not trimmed before StringUtil.isEmpty checks it.
        String price = etPrice.getText().toString();
        if (StringUtil.isEmpty(price)) {
            ToastUtils.show("请输入价格");
        }
    }
}
