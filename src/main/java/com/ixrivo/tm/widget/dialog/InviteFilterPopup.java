/*
 * Shows a side drawer of invite-list filters (a date range, two verification toggles and a two-way
 * shop filter) and writes each choice straight into a caller-supplied MemberDto. The caller must
 * pass the DTO with setFilterDto before the drawer is created, because onCreate reads it once to
 * prefill the dates and toggles. onClick, reset and the date picker all write to that same object.
 * Confirm closes the drawer and then calls OnItemListener.onConfirm, so the caller reads the
 * updated DTO there.
 */
package com.ixrivo.tm.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.hmmylib.bean.user.MemberDto;
import com.ixrivo.hmmylib.widget.pick.picker.DatePicker;
import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.view.CheckableTextView;
import com.lxj.xpopup.core.DrawerPopupView;

public class InviteFilterPopup extends DrawerPopupView implements View.OnClickListener {

    /**
     * Stays null when the popup is built from a non-Activity context; it is the context handed to
     * the date picker.
     */
    private Activity mActivity;
    private TextView startTime;
    private TextView endTime;
    private CheckableTextView personAuth;
    private CheckableTextView companyAuth;
    private CheckableTextView tvHasShop;
    private CheckableTextView tvNoShop;

    public void setFilterDto(MemberDto filterDto) {
        this.filterDto = filterDto;
    }

    public MemberDto getFilterDto() {
        return filterDto;
    }

    /**
     * Shared filter state, held by reference, so every change made here is visible through the
     * caller's own MemberDto object.
     */
    private MemberDto filterDto;

    public InviteFilterPopup(Context context) {
        super(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onConfirm();
    }

    public OnItemListener onItemListener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.invite_filter_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A tap on the outer frame closes the drawer without calling the listener.
        findViewById(R.id.root_frame).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        startTime = (TextView) findViewById(R.id.tv_start_time);
        endTime = (TextView) findViewById(R.id.tv_end_time);
        personAuth = (CheckableTextView) findViewById(R.id.tv_person_auth);
        companyAuth = (CheckableTextView) findViewById(R.id.tv_company_auth);
        tvHasShop = (CheckableTextView) findViewById(R.id.tv_has_shop);
        tvNoShop = (CheckableTextView) findViewById(R.id.tv_no_shop);

        findViewById(R.id.filter_reset).setOnClickListener(this);
        findViewById(R.id.filter_confirm).setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        personAuth.setOnClickListener(this);
        companyAuth.setOnClickListener(this);
        tvHasShop.setOnClickListener(this);
        tvNoShop.setOnClickListener(this);

        // A verification toggle is shown checked when its DTO field is non-null, whatever number
        // it holds.
        if (filterDto != null) {
            startTime.setText(filterDto.getStartTime());
            endTime.setText(filterDto.getEndTime());
            personAuth.check(filterDto.getRealNameStatus() != null);
            companyAuth.check(filterDto.getCheckRealName() != null);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_confirm:
                // With no listener set, confirm does nothing and the drawer stays open; otherwise
                // the drawer is dismissed before the callback runs.
                if (onItemListener != null) {
                    dismiss();
                    onItemListener.onConfirm();
                }
                break;
            case R.id.filter_reset:
                reset();
                break;
            case R.id.tv_start_time:
                onYearMonthPicker(true);
                break;
            case R.id.tv_end_time:
                onYearMonthPicker(false);
                break;
            case R.id.tv_person_auth:
                // The DTO value is computed from the state before the toggle. An unchecked box
                // becomes checked and stores 1; a checked one becomes unchecked and stores null.
                filterDto.setRealNameStatus(!personAuth.isCheck() ? 1 : null);
                personAuth.check(!personAuth.isCheck());
                break;
            case R.id.tv_company_auth:
                filterDto.setCheckRealName(!companyAuth.isCheck() ? 1 : null);
                companyAuth.check(!companyAuth.isCheck());
                break;
            case R.id.tv_has_shop:
                switchStoreFilter(true);
                break;
            case R.id.tv_no_shop:
                switchStoreFilter(false);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the two shop options mutually exclusive: a tap flips the chosen option and clears the
     * other, then storeId is derived from the result as 1 for has-shop, 0 for no-shop and null for
     * neither. Tapping has-shop twice gives 1, then null.
     */
    private void switchStoreFilter(boolean hasShop) {
        if (hasShop) {
            tvHasShop.check(!tvHasShop.isCheck());
            tvNoShop.check(false);
        } else {
            tvNoShop.check(!tvNoShop.isCheck());
            tvHasShop.check(false);
        }
        if (tvHasShop.isCheck()) {
            filterDto.setStoreId(1);
        } else if (tvNoShop.isCheck()) {
            filterDto.setStoreId(0);
        } else {
            filterDto.setStoreId(null);
        }
    }

    private void reset() {
        personAuth.check(false);
        companyAuth.check(false);
        tvHasShop.check(false);
        tvNoShop.check(false);
        // Dates are cleared to empty strings in both the labels and the DTO, while the other
        // filters go back to null.
        startTime.setText("");
        endTime.setText("");

        filterDto.setEndTime("");
        filterDto.setStartTime("");
        filterDto.setCheckRealName(null);
        filterDto.setRealNameStatus(null);
        filterDto.setStoreId(null);
    }


    /**
     * Opens a date wheel and, on a pick, joins year, month and day with hyphens in the form the
     * picker delivers them. The result goes into the start or end label and into the matching DTO
     * field, chosen by isStartTime.
     */
    public void onYearMonthPicker(boolean isStartTime) {
        final DatePicker picker = new DatePicker(mActivity, 0);
        picker.setTopLineColor(0x991E87FF);
        picker.setLabelTextColor(0xFF1E87FF);
        picker.setDividerColor(0x991E87FF);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                if (isStartTime) {
                    startTime.setText(date);
                    filterDto.setStartTime(date);
                } else {
                    endTime.setText(date);
                    filterDto.setEndTime(date);
                }

            }
        });
        picker.show();
    }

}
