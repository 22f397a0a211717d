/*
 * Hosts the message screen, whose title bar has a filter button on the right that opens a
 * year-month picker. When the button is pressed, the activity finds the nested SysMessageFragment
 * through the fragment tagged "sessionFragment" and reads its current month. It limits the picker
 * to the range from January 2019 up to the current month. On a pick it writes the new month back
 * to that fragment and asks it to refresh. hideRight lets the nested SessionFragment toggle the
 * filter button for each tab.
 */
package com.ixrivo.tm.module.session;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.widget.pick.picker.DatePicker;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.session.fragment.SysMessageFragment;

public class SessionActivity extends BaseMvpActivity {

    @BindView(R.id.head_right)
    TextView tvHeadRight;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    private SysMessageFragment sysMessageFragment;

    /**
     * Starts the activity with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SessionActivity.class);
        context.startActivity(intent);
    }

    /**
     * The null check guards calls made before the views are bound.
     */
    public void hideRight(boolean isHide) {
        if (tvHeadRight != null) {
            tvHeadRight.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_session;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("消息");
        tvHeadRight.setText("筛选");
        // Starts hidden. SessionFragment shows it on tab 0, the system messages it filters.
        tvHeadRight.setVisibility(View.GONE);
        tvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onYearMonthPicker();
            }
        });
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Shows nothing unless a non-empty month was read from the nested fragment.
     */
    public void onYearMonthPicker() {
        String selectMonth = "";
        // Any lookup failure, including a cast of a tagged fragment to the wrong type, is only
        // logged and leaves selectMonth empty, so the method returns without a picker.
        try {
            SessionFragment sessionFragment = (SessionFragment) getSupportFragmentManager().findFragmentByTag("sessionFragment");
            if (sessionFragment != null) {
                // The tag matches the one SessionFragment uses when it adds its system-message
                // child, and the field is reused by the pick listener below.
                sysMessageFragment = (SysMessageFragment) sessionFragment.getChildFragmentManager().findFragmentByTag("SysMessageFragment");
                if (sysMessageFragment != null) {
                    selectMonth = sysMessageFragment.getSelectMonth();
                }
            }
        } catch (Exception e) {
            HLog.d("onYearMonthPicker(" + ": Exception)-->>" + e.getMessage());
        }
        if (StringUtil.isEmpty(selectMonth)) {
            return;
        }
        // The month string is read as four year digits followed by the month. For example,
        // "202403" gives year "2024" and month "03", which parses to 3.
        String selectYear = selectMonth.substring(0, 4);
        String month = selectMonth.substring(4);
        //当前时间字符串
        String currentDate = TimeUtil.getDateString(System.currentTimeMillis());
        // The current date is split on dashes, with the year first and the month second.
        String[] split = currentDate.split("-");
        // These are fallbacks used when parsing fails. The four parses run in order, so a failure
        // leaves that value and every later one at 2019 and 8.
        int cYear = 2019;
        int cMonth = 8;
        int pYear = 2019;
        int pMonth = 8;
        try {
            cYear = Integer.parseInt(split[0]);
            cMonth = Integer.parseInt(split[1]);
            pYear = Integer.parseInt(selectYear);
            pMonth = Integer.parseInt(month);
        } catch (Exception e) {
            HLog.d("onYearMonthPicker(" + ":" + ")-->>" + e.getMessage());
        }
        // 1: year-month mode
        DatePicker picker = new DatePicker(this, 1);
        picker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        picker.setRangeStart(2019, 1, 1);
        // The range ends at the current month, so future months cannot be chosen.
        picker.setRangeEnd(cYear, cMonth);
        picker.setSelectedItem(pYear, pMonth);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                String selectMonth = year + month;
                // sysMessageFragment is non-null here because the picker is only shown after a
                // month was read from it.
                sysMessageFragment.setSelectMonth(selectMonth);
                sysMessageFragment.refreshOperate();
            }
        });
        picker.show();
    }

}
