/*
 * Modal consent dialog that shows a privacy notice whose two document titles are tappable links
 * opening an in-app web page. onCreateView inflates the card, then setUiBeforShow fills in the
 * text, attaches the links and wires the two buttons to an onItemClickListener. Neither button
 * closes the dialog itself, so the listener decides what happens on cancel or agree.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.web.SimpleWebViewActivity;
import com.ixrivo.tm.util.UnitUtils;

public class PrivacyHintPop extends BaseDialog<PrivacyHintPop> {


    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_hint;

    public PrivacyHintPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // Touching outside cannot dismiss it, so the user must answer with a button. The width is
        // scaled to 0.8 and the card gets a white background with 8dp rounded corners.
        setCanceledOnTouchOutside(false);
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_privacy_hint, null);

        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_confirm = inflate.findViewById(R.id.tv_confirm);
        tv_hint = inflate.findViewById(R.id.tv_hint);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), UnitUtils.dp2px(8.0f)));

        return inflate;
    }


    @Override
    public void setUiBeforShow() {

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The span offsets below are fixed character indices into this text, so any edit before or
        // inside the two titles moves the links off them.
        spannableString.append("    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                " 2. 约定我们的限制责任、免责条款;\n" +
                " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                "   您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");
        // 《隐私政策》 occupies characters 66..72 of the text above
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SimpleWebViewActivity.start(mContext, "https://mall.example/m/#/privacy","隐私政策");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff0000"));    //设置文字颜色
                ds.setUnderlineText(false);      //设置下划线

            }
        }, 66, 72, 0);
        // 《用户协议》 occupies characters 73..79 of the text above
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转用户协议的连接
                SimpleWebViewActivity.start(mContext, UrlConstant.USER_PROTOCOL_URL,"用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff0000"));    //设置文字颜色
                ds.setUnderlineText(false);      //设置下划线
            }
        }, 73, 79, 0);

        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the titles
        // still render but do not respond.
        tv_hint.setMovementMethod(LinkMovementMethod.getInstance());
        tv_hint.setText(spannableString, TextView.BufferType.SPANNABLE);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons ignore taps until a listener has been set.
                if (listener != null)
                    listener.onCancel();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onConfirm();
            }
        });
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    private onItemClickListener listener;

    public interface onItemClickListener {
        void onCancel();

        void onConfirm();
    }

}
