/*
 * Takes a payment method from the user and carries an order through lookup and payment by Alipay,
 * WeChat or the account balance. Tapping confirm asks the presenter for the company's order.
 * getOrderSuccess then picks a route from currentPayType, and getAlipayOrder or getWxPayOrder
 * receive the server's order data for the chosen channel. Alipay's result is handled inside
 * getAlipayOrder itself. A WeChat success arrives later as an OnWxPaySuccessEvent through
 * EventBus, so the activity stays registered from initView until onDestroy. Both success paths
 * show a dialog whose confirm button closes the page.
 */
package com.ixrivo.tm.module.my.view.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixrivo.hmmylib.bean.pay.AliPayOrderResult;
import com.ixrivo.hmmylib.bean.pay.AliPayResult;
import com.ixrivo.hmmylib.bean.pay.OrderResult;
import com.ixrivo.hmmylib.bean.pay.OrdersBean;
import com.ixrivo.hmmylib.bean.pay.WxOrderResult;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.RxUtil;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.web.WebViewActivity;
import com.ixrivo.tm.module.my.contract.PayContract;
import com.ixrivo.tm.module.my.presenter.PayPresenter;
import com.ixrivo.tm.util.AmountUtils;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.ixrivo.tm.wxapi.OnWxPaySuccessEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */
public class PayActivity extends BaseMvpActivity<PayPresenter> implements PayContract.View {

    @BindView(R.id.img_balance)
    ImageView imgBalance;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.img_wxpay)
    ImageView imgWxpay;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_share)
    ImageView headShare;


    /**
     * Intent extra key: start writes the amount under it and initView reads it back.
     */
    private static final String KEY_AMT = "keyAmtTotal";
    /**
     * App id used to create the WeChat API object, to register it, and as the appId of each
     * PayReq.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Amount from the launching intent, shown by initView; getOrderSuccess later replaces the
     * displayed price with the order's own amount in a local variable, so this field keeps the
     * launch value.
     */
    private int amtTotal;

    /**
     * Created and attached in initView; confirmPay and getOrderSuccess send all order and payment
     * requests through it.
     */
    private PayPresenter payPresenter;

    /**
     * 0:余额
     * 1:支付宝
     * 2:微信
     */
    private int currentPayType = 1;

    /**
     * Launch helper; the caller supplies the amount as an int that initView formats with
     * AmountUtils.changeF2Y.
     */
    public static void start(Context context, int amtTotal) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_AMT, amtTotal);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        tvHeadTitle.setText("支付");
        headShare.setImageResource(R.drawable.icon_custom_service);

        payPresenter = new PayPresenter();
        payPresenter.attachView(this);

        // Without this registration onThreadMain never receives the WeChat success event;
        // onDestroy undoes it.
        EventManager.register(this);

        Intent intent = getIntent();
        // Falls back to 5000 only when the intent carries no such extra; an explicit 0 from the
        // caller is kept.
        amtTotal = intent.getIntExtra(KEY_AMT, 5000);
        tvPrice.setText(AmountUtils.changeF2Y(Long.valueOf(amtTotal)));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventManager.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * EventBus消息接收回调
     *
     * @param bgaRefreshEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnWxPaySuccessEvent bgaRefreshEvent) {
        // Runs on the main thread because it shows a dialog; its confirm button closes the page
        // and cancel leaves it open.
        HLog.d("onThreadMain(:)-->>OnWxPaySuccessEvent");
        DialogUtil.showConfirmDialog(this, "微信支付成功", "支付成功", new DialogUtil.HintCallback() {
            @Override
            public void onClickConfirm() {
                finish();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }


    /**
     * All six clickable views share this handler; the three method rows only change
     * currentPayType, and nothing is paid until tv_confirm is tapped.
     */
    @OnClick({R.id.head_share, R.id.wx_pay_linear, R.id.img_back, R.id.tv_confirm, R.id.balance_linear, R.id.alipay_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.balance_linear:
                switchPayType(0);
                break;
            case R.id.alipay_linear:
                switchPayType(1);
                break;
            case R.id.wx_pay_linear:
                switchPayType(2);
                break;
            case R.id.tv_confirm:
                confirmPay();
                break;
            case R.id.head_share:
                // initView gives this header icon a customer service image, and tapping it opens
                // the customer service web page.
                WebViewActivity.start(PayActivity.this, UrlConstant.CUSTOMER_SERVICE, "客服");
                break;
            default:
                break;
        }

    }


    /**
     * Stores the chosen method and marks exactly one of the three icons as checked; a type outside
     * 0 to 2 would still be stored but leave the icons unchanged, and getOrderSuccess would then
     * send it down the balance branch.
     */
    private void switchPayType(int type) {
        currentPayType = type;
        switch (type) {

            case 0:
                imgBalance.setImageResource(R.drawable.oval_check);
                imgAlipay.setImageResource(R.drawable.oval_uncheck);
                imgWxpay.setImageResource(R.drawable.oval_uncheck);
                break;
            case 1:
                imgBalance.setImageResource(R.drawable.oval_uncheck);
                imgAlipay.setImageResource(R.drawable.oval_check);
                imgWxpay.setImageResource(R.drawable.oval_uncheck);
                break;

            case 2:
                imgBalance.setImageResource(R.drawable.oval_uncheck);
                imgAlipay.setImageResource(R.drawable.oval_uncheck);
                imgWxpay.setImageResource(R.drawable.oval_check);
                break;


        }
    }


    /**
     * Starts the payment chain by fetching the company's order; currentPayType is only read when
     * getOrderSuccess runs, so changing rows while the request is pending changes which channel is
     * used.
     */
    private void confirmPay() {

        int companyId = UserUtil.getCompanyId();
        payPresenter.getOrderInfo(companyId);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }


    /**
     * Only the first order in the list is used, and its amount, not the one passed to start, is
     * shown and charged. Missing data or an empty order list hides the loading view and shows a
     * failure toast instead.
     */
    @Override
    public void getOrderSuccess(OrderResult result) {
        OrderResult.DataBean data = result.getData();
        if (data != null) {
            List<OrdersBean> orders = data.getOrders();
            if (orders != null && orders.size() > 0) {
                OrdersBean ordersBean = orders.get(0);
                String orderId = ordersBean.getOrderId();
                int amtTotal = ordersBean.getAmtTotal();
                tvPrice.setText(AmountUtils.changeF2Y(Long.valueOf(amtTotal)));

                // Type 1 pays with Alipay, 2 with WeChat, 0 from the balance.
                if (currentPayType == 1) {
                    payPresenter.aliPay(amtTotal, orderId, ordersBean.getOrderType());
                } else if (currentPayType == 2) {
                    payPresenter.wxPay(amtTotal, orderId, ordersBean.getOrderType());
                } else {
                    // Any type other than 1 or 2 hands the whole order to purchaseDeposit.
                    payPresenter.purchaseDeposit(ordersBean);
                }

            } else {
                hideLoading();
                ToastUtils.show("获取订单信息失败");
            }

        } else {
            hideLoading();
            ToastUtils.show("获取订单信息失败");
        }
    }

    @Override
    public void getAlipayOrder(AliPayOrderResult aliPayOrderResult) {
        // payV2 blocks until the user finishes in Alipay; here the call is made inside the
        // switchIo observer, and the result is handled inside a switchMain observer, where the
        // dialog and toast are shown.
        RxUtil.getInstance().switchIo().subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                String data = aliPayOrderResult.getData();
                if (data != null) {
                    // The order string arrives with ampersands written as &amp; entities; they are
                    // turned back into plain & so the key=value pairs reach payV2 intact.
                    String payInfo = data.replace("&amp;", "&");
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    RxUtil.getInstance().switchMain().subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String s1) {
                            // Only resultStatus 9000 counts as success; any other or empty status
                            // shows the failure toast.
                            AliPayResult aliPayResult = new AliPayResult(result);
                            String resultStatus = aliPayResult.getResultStatus();
                            if (StringUtil.isNotEmpty(resultStatus) && resultStatus.equals("9000")) {

                                DialogUtil.showConfirmDialog(PayActivity.this, "支付宝支付", "支付成功", new DialogUtil.HintCallback() {
                                    @Override
                                    public void onClickConfirm() {
                                        finish();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });

                            } else {
                                ToastUtils.show("支付失败");
                            }
                        }

                        @Override
                        public void onFail(Throwable e) {

                        }
                    });

                } else {
                    ToastUtils.show("获取订单信息失败");
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });


    }

    @Override
    public void getWxPayOrder(WxOrderResult wxOrderResult) {
        // A response without data shows a failure toast and sends no request.
        WxOrderResult.DataBean data = wxOrderResult.getData();
        if (data == null) {
            ToastUtils.show("获取订单信息失败");
            return;
        }

        // The request carries WX_APP_ID too, while every other PayReq field is copied unchanged
        // from the server data. sendReq only hands the request to WeChat; success is reported
        // later through onThreadMain.
        IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
