/*
 * Shows a single-column list of the user's nurseries loaded from the supply API and sends changes
 * to EditNurseryActivity. initView builds the adapter and wires the item click, and onResume
 * starts the load. A successful result replaces the adapter's data; a failure or a non-success
 * code shows a toast and leaves the list as it was. Item clicks pass the tapped nursery's id to
 * the editor, while the add button passes -1.
 */
package com.ixrivo.tm.module.my.view.nursery;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.GetNurseryDto;
import com.ixrivo.hmmylib.bean.supply.NurseryBean;
import com.ixrivo.hmmylib.bean.supply.NurseryDto;
import com.ixrivo.hmmylib.bean.supply.NurseryListResult;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.util.PicLoader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的苗圃：列出自己的苗圃，点一项进入修改，右上角添加；每次回到此页都重新加载
 */
public class NurseryActivity extends BaseActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_right)
    TextView tvHeadRight;
    @BindView(R.id.nursery_rv)
    RecyclerView nurseryRv;

    /**
     * Kept for the activity's lifetime; each successful load replaces its data wholesale.
     */
    private NurseryAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NurseryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nursery;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("我的苗圃");
        tvHeadRight.setText("添加");
        adapter = new NurseryAdapter();
        nurseryRv.setLayoutManager(new LinearLayoutManager(this));
        nurseryRv.setAdapter(adapter);
        // The adapter shows this view while its data is empty: before the first response and after
        // a success with no nurseries.
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty, nurseryRv, false));
        // position indexes the adapter's current data, so the id comes from the row as it was last
        // loaded.
        adapter.setOnItemClickListener((a, view, position) ->
                EditNurseryActivity.start(this, adapter.getData().get(position).getNurseryId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of once in initView makes edits from EditNurseryActivity appear on
        // return. Each resume sends a new request.
        getNurseryList();
    }

    @OnClick({R.id.img_back, R.id.head_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.head_right:
                // The add button passes -1 where item clicks pass a nursery id.
                EditNurseryActivity.start(this, -1);
                break;
        }
    }

    /**
     * 与编辑店铺页相同的查询：类型 -1，一页取全部
     */
    private void getNurseryList() {
        GetNurseryDto getNurseryDto = new GetNurseryDto();
        NurseryDto nurseryDto = new NurseryDto();
        nurseryDto.setNurseryType(-1);
        getNurseryDto.setDto(nurseryDto);
        getNurseryDto.setPage(new PageDto(1, 20000));
        // The DTO is sent as a JSON request body, not as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(getNurseryDto));
        HttpClient.get().getSupplyApi().getNurseryList(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(this.<NurseryListResult>bindAutoDispose())
                .subscribe(new BaseObserver<NurseryListResult>() {
                    @Override
                    public void onSuccess(NurseryListResult result) {
                        // Result code 1 marks success. Any other code shows the server's message
                        // and keeps the current rows.
                        if (result.getResultCode() == 1) {
                            adapter.setNewData(result.getData());
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Static, so rows hold no reference to the activity; image loading uses the adapter's own
     * mContext.
     */
    private static class NurseryAdapter extends BaseQuickAdapter<NurseryBean, BaseViewHolder> {

        NurseryAdapter() {
            // Passing null data lets the base adapter start from an empty list.
            super(R.layout.item_shop_nursery, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, NurseryBean item) {
            // Each row fills item_shop_nursery: the rounded photo, then the name, address and main
            // business text.
            PicLoader.get().with(mContext).loadRoundImage(helper.getView(R.id.nursery_img), item.getPhotoUrl(), 10);
            helper.setText(R.id.nursery_name, item.getNurseryName());
            helper.setText(R.id.nursery_address, item.getNurseryAddr());
            helper.setText(R.id.nursery_main, item.getMajorBusiness());
        }
    }
}
