/*
 * Centered, rounded text-input dialog built on the flyco BaseDialog. onCreateView inflates the
 * layout and decides whether the check hint is visible; setUiBeforShow fills in the original text,
 * title and hint and wires the buttons. Confirm passes the trimmed text to onItemClickListener and
 * then dismisses, while cancel only dismisses. The setters must be called before the views are
 * built, because the values are read only then. The private helpers build emoji and
 * special-character filters, which setProhibitEmoji installs.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;

public class InputDialog extends BaseDialog<InputDialog> {
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView title;
    private TextView hint;
    private TextView checkHint;
    private EditText editText;
    /**
     * Read once in onCreateView; the check hint stays hidden unless this is true.
     */
    private boolean showCheckHint;
    private String titleString;
    private String hintString;

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public void setShowCheckHint(boolean showCheckHint) {
        this.showCheckHint = showCheckHint;
    }

    public void setHintString(String hintString) {
        this.hintString = hintString;
    }

    /**
     * Text prefilled into the field, with the cursor placed after its last character.
     */
    private String originalText;

    public InputDialog(Context context, String originalText) {
        super(context);
        mContext = context;
        this.originalText = originalText;

    }

    @Override
    public View onCreateView() {
        // Dialog width is 0.85 of the screen width.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_input, null);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_confirm = inflate.findViewById(R.id.tv_confirm);
        title = inflate.findViewById(R.id.title);
        hint = inflate.findViewById(R.id.hint);
        checkHint = inflate.findViewById(R.id.tv_hint);

        checkHint.setVisibility(showCheckHint ? View.VISIBLE : View.GONE);
        editText = inflate.findViewById(R.id.et_input);
        // White background with 10 dp rounded corners.
        inflate.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(10)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // An empty original text, title or hint leaves the layout's default in place.
        if (StringUtil.isNotEmpty(originalText)) {
            editText.setText(originalText);
            editText.setSelection(originalText.length());
        }
        if (StringUtil.isNotEmpty(titleString)) {
            title.setText(titleString);
        }
        if (StringUtil.isNotEmpty(hintString)) {
            hint.setText(hintString);
        }

        tv_cancel.setOnClickListener(view -> dismiss());
        // A null listener still dismisses; the listener receives the trimmed text.
        tv_confirm.setOnClickListener(view -> {
            if (lisenter != null) {
                lisenter.onConfirm(editText.getText().toString().trim());
            }
            dismiss();

        });
    }

    public void setOnItemClickListener(onItemClickListener lisenter) {
        this.lisenter = lisenter;
    }

    public interface onItemClickListener {
        void onConfirm(String content);
    }

    private onItemClickListener lisenter;

    /**
     * setFilters replaces every filter already on the field, including any length limit from the
     * layout.
     */
    private void setProhibitEmoji(EditText editText) {
        //禁止输入第三方符号
        editText.setFilters(new InputFilter[]{getInputFilterProhibitEmoji(), getInputFilterProhibitSP()});
    }

    /**
     * 禁止输入第三方符号Emoji
     */
    private InputFilter getInputFilterProhibitEmoji() {
        // Keeps each character that getIsEmoji accepts. A rejected character shows a toast and the
        // extra i++ also drops the character after it, so a supplementary character stored as a
        // surrogate pair loses both halves.
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsEmoji(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        ToastUtils.show("昵称不能含有第三方表情");
                        i++;
                        continue;
                    }
                }
                // For styled input, spans from the source are copied onto the filtered text so
                // that styling survives the filter.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                }else {
                    return buffer;
                }
            }
        };
    }


    /**
     * 禁止输入特殊符号
     */
    private InputFilter getInputFilterProhibitSP() {
        // Same loop as the emoji filter but using getIsSp, with one toast for each rejected
        // character.
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (!getIsSp(codePoint)) {
                        buffer.append(codePoint);
                    } else {
                        ToastUtils.show("昵称不能含有特殊字符");
                        i++;
                        continue;
                    }
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
    }

    /**
     * 判断是否为特殊符号
     *
     * @return true {代表不允许输入字符}  false {代表允许输入字符}
     */
    private boolean getIsSp(char codePoint) {
        // Any Character.getType category code greater than 10 is rejected, and codes of 10 or less
        // pass.
        int type = Character.getType(codePoint);
        if (type > 10) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为表情符号
     *
     * @return true {代表不允许输入字符}  false {代表允许输入字符}
     */
    private boolean getIsEmoji(char codePoint) {
        // Within a char, this returns true only for 0x1–0x8, 0xB, 0xC, 0xE–0x1F, 0xD800–0xDFFF,
        // 0xFFFE and 0xFFFF; e.g. 'A' (0x41) passes and any surrogate half is rejected.
        if ((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) {
            return false;
        }
        return true;
    }
}
