/*
 * Renders an editable list of seed parameters, with each bean's item type choosing one of five row
 * layouts. Types 1 and 3 report taps on their input areas through the base adapter's child-click
 * mechanism, so the host fills in the value. Types 2, 4 and 5 copy typed text straight into the
 * bean, which makes the bean list the live form state. A range flag on the bean shows a second
 * input and a divider. For types 4 and 5, every edit rechecks the pair through changeEtBg and
 * outlines both fields as either error or normal.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class SeedParameterAdapter extends BaseMultiItemQuickAdapter<SeedParameterBean, BaseViewHolder> {

    /**
     * mContext is the base adapter's field, and changeEtBg reads drawables through it. Each bean's
     * getItemType must return one of the five values registered here, because the multi-item base
     * adapter picks the row layout by that value.
     */
    public SeedParameterAdapter(Context mContext, List<SeedParameterBean> data) {
        super(data);
        this.mContext = mContext;

        addItemType(1, R.layout.item_parameter_enum);
        addItemType(2, R.layout.item_parameter_value);
        addItemType(3, R.layout.item_parameter_date);
        addItemType(4, R.layout.item_parameter_int);
        addItemType(5, R.layout.item_parameter_cash);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,final SeedParameterBean item) {
        // The holder's view type comes from the item's type, so each branch can rely on the view
        // ids of its own layout.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_name, item.getParameterTypeName());
                helper.setText(R.id.tv_unit, StringUtil.nullToString(item.getParameterValueUnit()));
                // Taps on either picker area go to the adapter's item-child-click listener. The
                // host is expected to store the choice in inputValue or inputValue1 and rebind,
                // after which the lines below show it.
                helper.addOnClickListener(R.id.spinner_rLayout);
                helper.addOnClickListener(R.id.spinner_rLayout2);

                // paramIsRange on the bean's range flag decides whether the second picker and the
                // divider are shown. A single-value parameter shows only the first input.
                helper.getView(R.id.spinner_rLayout2).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                helper.getView(R.id.split_line).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);

                // Only non-empty stored values are written to the view. An empty value leaves the
                // view's current text as it is.
                if (StringUtil.isNotEmpty(item.getInputValue())) {
                    helper.setText(R.id.spinner_tv, item.getInputValue());
                }

                if (StringUtil.isNotEmpty(item.getInputValue1())) {
                    helper.setText(R.id.spinner_tv2, item.getInputValue1());
                }
                break;
            case 2:
                helper.setText(R.id.tv_name, item.getParameterTypeName());
                helper.setText(R.id.tv_unit, StringUtil.nullToString(item.getParameterValueUnit()));

                if (StringUtil.isNotEmpty(item.getInputValue())) {
                    helper.setText(R.id.et_parameter_value, item.getInputValue());
                }

                if (StringUtil.isNotEmpty(item.getInputValue1())) {
                    helper.setText(R.id.et_parameter_value1, item.getInputValue1());
                }

                helper.getView(R.id.et_parameter_value1).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                helper.getView(R.id.split_line).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                EditText etValue = helper.getView(R.id.et_parameter_value);
                // Attached after the prefill above, so the prefill does not trigger this watcher.
                // Each later edit is written into the bean, so reading the beans gives the form's
                // current contents without touching the views.
                etValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setInputValue(s.toString());
                    }
                });
                EditText etValue1 = helper.getView(R.id.et_parameter_value1);
                etValue1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setInputValue1(s.toString());
                    }
                });
                break;
            case 3:
                // This layout has no unit view, so only the name is set.
                helper.setText(R.id.tv_name, item.getParameterTypeName());

                if (StringUtil.isNotEmpty(item.getInputValue())) {
                    helper.setText(R.id.et_parameter_data, item.getInputValue());
                }

                if (StringUtil.isNotEmpty(item.getInputValue1())) {
                    helper.setText(R.id.et_parameter_data1, item.getInputValue1());
                }

                helper.getView(R.id.et_parameter_data1).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                helper.getView(R.id.split_line).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                // Date fields get child-click handling instead of a text watcher, so the host
                // supplies the dates. No changeEtBg check runs from this branch.
                helper.addOnClickListener(R.id.et_parameter_data);
                helper.addOnClickListener(R.id.et_parameter_data1);

                break;
            case 4:
                helper.setText(R.id.tv_name, item.getParameterTypeName());
                helper.setText(R.id.tv_unit, StringUtil.nullToString(item.getParameterValueUnit()));

                if (StringUtil.isNotEmpty(item.getInputValue())) {
                    helper.setText(R.id.et_parameter_value, item.getInputValue());
                }

                if (StringUtil.isNotEmpty(item.getInputValue1())) {
                    helper.setText(R.id.et_parameter_value1, item.getInputValue1());
                }

                helper.getView(R.id.et_parameter_value1).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                helper.getView(R.id.split_line).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                // Both fields are fetched before the watchers are created because each watcher
                // passes the pair to changeEtBg, which recolours them together.
                EditText etIntValue = helper.getView(R.id.et_parameter_value);
                EditText etIntValue1 = helper.getView(R.id.et_parameter_value1);
                etIntValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setInputValue(s.toString());

                        // Called after the bean is updated, so the comparison uses the new value
                        // together with the other field's stored value.
                        changeEtBg(item,etIntValue,etIntValue1);
                    }
                });

                etIntValue1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setInputValue1(s.toString());

                        changeEtBg(item,etIntValue,etIntValue1);
                    }
                });

                break;
            case 5:
                helper.setText(R.id.tv_name, item.getParameterTypeName());
                helper.setText(R.id.tv_unit, StringUtil.nullToString(item.getParameterValueUnit()));

                if (StringUtil.isNotEmpty(item.getInputValue())) {
                    helper.setText(R.id.et_parameter_value, item.getInputValue());
                }

                if (StringUtil.isNotEmpty(item.getInputValue1())) {
                    helper.setText(R.id.et_parameter_value1, item.getInputValue1());
                }

                helper.getView(R.id.et_parameter_value1).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                helper.getView(R.id.split_line).setVisibility(StringUtil.paramIsRange(item.getIsRangeValue()) ? View.VISIBLE : View.GONE);
                EditText etDoubleValue = helper.getView(R.id.et_parameter_value);
                EditText etDoubleValue1 = helper.getView(R.id.et_parameter_value1);
                // Same flow as the integer row, but changeEtBg checks this type with
                // cashValueCompare instead.
                etDoubleValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setInputValue(s.toString());

                        changeEtBg(item,etDoubleValue,etDoubleValue1);
                    }
                });

                etDoubleValue1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        item.setInputValue1(s.toString());

                        changeEtBg(item,etDoubleValue,etDoubleValue1);
                    }
                });
                break;
        }
    }

    /**
     * 修改edittext的背景色
     */
    private void changeEtBg(SeedParameterBean item,EditText startEt,EditText endEt){
        // result starts true, so any item type other than 3, 4 or 5 always gets the normal frame.
        // For those three types, the type's comparison of inputValue and inputValue1 decides the
        // frame.
        boolean result = true;
        if (3 == item.getItemType()){
            result = TimeUtil.getDateDistance(item.getInputValue(),item.getInputValue1());
        }else if (4 == item.getItemType()){
            result = StringUtil.intValueCompare(item.getInputValue(),item.getInputValue1());
        }else if (5 == item.getItemType()){
            result = StringUtil.cashValueCompare(item.getInputValue(),item.getInputValue1());
        }

        // One outcome colours both fields, so a bad pair marks both. Correcting either field
        // restores both frames on that field's next edit.
        if (!result){
            startEt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_error_frame));
            endEt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_error_frame));
        }else {
            startEt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_linear_frame));
            endEt.setBackground(mContext.getResources().getDrawable(R.drawable.shape_linear_frame));
        }
    }
}
