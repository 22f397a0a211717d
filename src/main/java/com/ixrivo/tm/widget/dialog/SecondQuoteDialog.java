/*
 * Asks for confirmation before inviting a supplier to quote a second time. The dialog offers four
 * preset reason tags in a flow layout and a free-text field. The constructor marks as checked the
 * tags named in a comma-separated string. setUiBeforShow fills the title and hint, restores
 * earlier text, builds the tags and wires the buttons. Confirm passes the trimmed text and the
 * comma-joined checked names to the listener. The remove button appears only when hasLocalFlag is
 * set.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.ixrivo.hmmylib.bean.bidding.SecondQuoteReason;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class SecondQuoteDialog extends BaseDialog<SecondQuoteDialog> {
    private Context mContext;
    /**
     * Shared by the tag adapter and the confirm handler; tapping a tag flips its check flag in
     * place.
     */
    private List<SecondQuoteReason> list;
    private EditText etInpute;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnCancelClick(onCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    private onCancelClickListener cancelListener;
    private onItemClickListener listener;
    private String supplyName;
    private TextView tv_cancel, tv_confirm, tv_remove, tv_title, tv_hint;
    private FlowLayout flowLayout;
    private boolean hasLocalFlag;
    private String inputReason;
    private String checkReason;


    public SecondQuoteDialog(Context context, String supplyName, boolean hasLocalFlag, String inputReason, String checkReason) {
        super(context);
        mContext = context;
        this.supplyName = supplyName;
        this.hasLocalFlag = hasLocalFlag;
        this.inputReason = inputReason;
        this.checkReason = checkReason;
        list = new ArrayList<>();
        list.add(new SecondQuoteReason("图片不清晰"));
        list.add(new SecondQuoteReason("价格低"));
        list.add(new SecondQuoteReason("图片过少"));
        list.add(new SecondQuoteReason("距离过远"));

        // Names must match exactly. For example, "价格低,距离过远" checks the second and fourth tags. A
        // space after a comma prevents a match, and unknown names are ignored.
        if (StringUtil.isNotEmpty(checkReason)) {
            String[] reason = checkReason.split(",");
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < reason.length; j++) {
                    if (list.get(i).getName().equals(reason[j])) {
                        list.get(i).setCheck(true);
                    }
                }
            }
        }
    }


    @Override
    public View onCreateView() {
        // The dialog takes 85% of the width and gets a white background with rounded corners of
        // 8dp.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_second_quote, null);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_confirm = inflate.findViewById(R.id.tv_confirm);
        tv_remove = inflate.findViewById(R.id.tv_remove);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_hint = inflate.findViewById(R.id.tv_hint);
        etInpute = inflate.findViewById(R.id.et_input);
        flowLayout = inflate.findViewById(R.id.reason_flow);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(8)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_title.setText("二次报价");
        String str = "确认邀请<font color=\"#84c500\">" + supplyName + "</font>为本竞价交易二次报价?";
        tv_hint.setText(Html.fromHtml(str));
        if (StringUtil.isNotEmpty(inputReason)) {
            etInpute.setText(inputReason);
        }
        initFlow();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback runs before the dialog closes.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
        tv_remove.setVisibility(hasLocalFlag ? View.VISIBLE : View.GONE);
        // The click listener is attached only when the button is visible. Unlike confirm, it
        // dismisses before calling the listener.
        if (hasLocalFlag) {
            tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onRemove();
                    }

                }
            });
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm only closes the dialog and the choices are
                // discarded.
                if (listener != null) {
                    StringBuilder sb = new StringBuilder();
                    String input = etInpute.getText().toString().trim();
                    // Joins the checked names in list order without a trailing comma. If the first
                    // and third tags are checked, this gives "图片不清晰,图片过少"; if none are checked, it
                    // gives an empty string.
                    boolean isFirst = true;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isCheck()) {
                            if (isFirst) {
                                sb.append(list.get(i).getName());
                                isFirst = false;
                            } else {
                                sb.append(",");
                                sb.append(list.get(i).getName());
                            }

                        }
                    }
                    listener.onConfirm(input, sb.toString());
                }
                dismiss();
            }
        });
    }

    private void initFlow() {

        // The adapter draws each tag as checked (white text, filled shape) or unchecked (gray
        // text, outline) from its flag.
        FlowLayoutAdapter flowLayoutAdapter = new FlowLayoutAdapter<SecondQuoteReason>(list) {
            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, SecondQuoteReason data) {
                TextView tv_flow = (TextView) holder.getView(R.id.flow_tv);
                tv_flow.setText(data.getName());
                if (data.isCheck()) {
                    tv_flow.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_flow.setBackgroundResource(R.drawable.shape_flow_item);
                } else {
                    tv_flow.setTextColor(mContext.getResources().getColor(R.color.hmmy_gray_color));
                    tv_flow.setBackgroundResource(R.drawable.history_flow_item);
                }
            }

            @Override
            public void onItemClick(int position, SecondQuoteReason data, View view) {
                // A tap restyles the tapped view directly and then flips the flag, instead of
                // rebinding the list. A tap on a view that is not a TextView changes nothing.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (data.isCheck()) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.hmmy_gray_color));
                        textView.setBackgroundResource(R.drawable.history_flow_item);
                    } else {
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                        textView.setBackgroundResource(R.drawable.shape_flow_item);
                    }
                    data.setCheck(!data.isCheck());
                }
            }

            @Override
            public int getItemLayoutID(int position, SecondQuoteReason data) {
                return R.layout.item_common_param_flow;
            }

        };
        flowLayout.setAdapter(flowLayoutAdapter);

    }

    /**
     * onConfirm receives the trimmed free text and the comma-joined names of the checked tags;
     * onRemove is only reachable when hasLocalFlag was true.
     */
    public interface onItemClickListener {


        void onRemove();

        void onConfirm(String inputStr, String checkStrs);
    }

    /**
     * Called when cancel is tapped, before the dialog closes.
     */
    public interface onCancelClickListener {

        void onCancel();
    }
}
