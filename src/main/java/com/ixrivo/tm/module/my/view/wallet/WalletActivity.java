/*
 * Shows the wallet's balance and deposit and routes the user to the back, shortlist, recharge and
 * cash-out actions. initView creates and attaches a WalletPresenter. Each onResume asks it for
 * account data, and the answer returns through getAccountDataSuccess, which caches the two amounts
 * and writes them, formatted by AmountUtils.changeF2Y, into the two text views. The cached balance
 * then gates the cash-out button.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.pay.AccountDataResult;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.contract.WalletContract;
import com.ixrivo.tm.module.my.presenter.WalletPresenter;
import com.ixrivo.tm.util.AmountUtils;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseMvpActivity<WalletPresenter> implements WalletContract.View {
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.tv_finalist)
    TextView tvFinalist;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_right)
    TextView headRight;
    private WalletPresenter walletPresenter;
    /**
     * Cached from the last successful fetch. Both stay 0 until data arrives, so cash-out is
     * refused before the first result.
     */
    private long amount, deposit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected void initView() {
        walletPresenter = new WalletPresenter();
        // The presenter must be attached here, before onResume calls getAccountData on it.
        walletPresenter.attachView(this);
        headRight.setVisibility(View.GONE);
        tvHeadTitle.setText("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is refetched on every resume, so returning from recharge or cash-out shows
        // fresh figures.
        walletPresenter.getAccountData();
    }

    /**
     * tv_exit_finalist opens the shortlist screen, where the deposit is managed.
     */
    @OnClick({R.id.img_back, R.id.tv_exit_finalist, R.id.tv_recharge, R.id.tv_reflect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_exit_finalist:
                ShortlistActivity.start(this);
                break;
            case R.id.tv_recharge:
                ChargeActivity.start(this);
                break;
            case R.id.tv_reflect:
                // Only a positive balance opens cash-out, and it passes that amount along. Zero or
                // a negative value shows a toast instead.
                if (amount > 0) {
                    CashOutActivity.start(this, amount);
                } else {
                    ToastUtils.show("没有可提现的余额");
                }
                break;
        }
    }

    @Override
    public void getAccountDataSuccess(AccountDataResult result) {
        AccountDataResult.DataBean accountDataBean = result.getData();
        // When the data is null, the previous amount and deposit stay as they were and only a
        // toast is shown.
        if (accountDataBean != null) {
            amount = accountDataBean.getAmount();
            deposit = accountDataBean.getDeposit();
            // The raw amounts are stored as received, and only the displayed text goes through
            // AmountUtils.changeF2Y.
            tvOver.setText(AmountUtils.changeF2Y(amount));
            tvFinalist.setText(AmountUtils.changeF2Y(deposit));
        } else {
            ToastUtils.show("获取账号资金信息失败");
        }
    }
}
