/*
 * Shows a report screen: initView titles the header and fills a vertical list with six fixed
 * reason labels, and each row toggles its own checkbox through ReportReasonAdapter. Tapping the
 * publish view shows a loading state, then after 500 ms hides it, shows a success toast and calls
 * finishDelay. The back view finishes the activity. Views and clicks are bound through ButterKnife
 * annotations.
 */
package com.ixrivo.tm.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.adapter.ReportReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseMvpActivity {


    @BindView(R.id.tv_publish)          TextView tvReport;
    @BindView(R.id.reason_rv)           RecyclerView reasonRv;
    @BindView(R.id.tv_head_title)       TextView tvTitle;

    /**
     * Launches with an intent carrying no extras, so the screen depends on no input from the
     * caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        tvTitle.setText("举报");
        initRv();
    }

    private void initRv() {
        reasonRv.setLayoutManager(new LinearLayoutManager(this));
        // The labels are hard-coded in display order, and the adapter shows them in list order.
        List<String> list = new ArrayList<>();
        list.add("垃圾广告");
        list.add("违法犯罪");
        list.add("内容引起不适");
        list.add("色情低俗");
        list.add("政治敏感");
        list.add("其他");
        ReportReasonAdapter adapter = new ReportReasonAdapter(list);
        reasonRv.setAdapter(adapter);
    }

    @OnClick({R.id.tv_publish,R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                doReport();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void doReport() {
        showLoading();
        // Posting on tvReport runs the callback on the main thread after 500 ms, so it may update
        // views and show the toast.
        tvReport.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ToastUtils.showCustomSuccess("举报成功");
                finishDelay();
            }
        }, 500);
    }
}
