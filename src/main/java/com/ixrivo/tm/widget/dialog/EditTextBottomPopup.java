/*
 * Bottom input sheet for a single comment. Its views are wired in onShow, which caps input at
 * maxLength, warns with a toast on reaching the cap, applies the optional hint, and on the finish
 * button dismisses and then hands the raw text to the ClickListener. setHint must be called before
 * the popup is shown, because the hint is read only in onShow; the listener is read at tap time.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.lxj.xpopup.core.BottomPopupView;

public class EditTextBottomPopup extends BottomPopupView {


    private ClickListener listener;
    private int maxLength=50;
    private String hintString;

    public void setListener(ClickListener listener) {
        this.listener = listener;

    }

    public void setHint(String hintString) {
        this.hintString = hintString;

    }

    @Override
    public Animation getAnimation() {
        return null;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.edittext_bottom_popup;
    }
    public EditTextBottomPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Wiring happens here rather than in onCreate, so it runs again, adding another watcher,
        // each time the popup is shown.
        EditText et = findViewById(R.id.et_comment);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String toString = editable.toString().trim();
                // Because the filter stops at maxLength, this fires once the trimmed text reaches
                // 50 characters; trailing spaces do not count toward it.
                if (StringUtil.isNotEmpty(toString)&&toString.length()>=maxLength){
                    ToastUtils.show("评论最多为50个字");
                }
            }
        });
        if (StringUtil.isNotEmpty(hintString)){
            et.setHint(hintString);
        }
        findViewById(R.id.btn_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before calling back, and passes the untrimmed text, including an empty
                // string.
                dismiss();
                if (listener!=null){
                    listener.onClick(et.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public interface ClickListener{
        void onClick(String comment);
    }
}
