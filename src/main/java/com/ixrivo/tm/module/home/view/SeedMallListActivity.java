/*
 * Shows a seedling list screen. initView tints the status bar white, then fills the RecyclerView
 * with a HomeSeedAdapter whose items are three empty strings. Clicks on the bound views reach
 * onViewClicked. The address frame opens an address picker wheel, and the back image closes the
 * screen. Tapping any row opens SupplyDetailActivity with the fixed value 6.
 */
package com.ixrivo.tm.module.home.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.widget.pick.entity.City;
import com.ixrivo.hmmylib.widget.pick.entity.County;
import com.ixrivo.hmmylib.widget.pick.entity.Province;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.home.adapter.HomeSeedAdapter;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.util.AddressWheelUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 种苗商城
 */
public class SeedMallListActivity extends BaseMvpActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.seed_rv)
    RecyclerView seedRv;


    private HomeSeedAdapter seedAdapter;

    /**
     * Starts this screen with no extras, because the list is built without any input from the
     * caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SeedMallListActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {
        // The last argument, 0, adds no translucent dark layer, so the bar shows plain white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seed_mall_list;
    }

    @OnClick({R.id.img_back, R.id.address_frame, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_frame:
                // Loading is shown before the picker opens and is hidden only when the picker
                // calls shouldHideLoading, so the picker decides when the indicator ends.
                showLoading();
                //选择地址
                AddressWheelUtil.get().onAddressPicker(this, tvAddress, codeTv, new AddressWheelUtil.PickInterface() {
                    @Override
                    public void shouldHideLoading() {
                        hideLoading();
                    }

                    @Override
                    public void onPick(Province province, City city, County county) {
                    }

                });
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Builds three items, each an empty string. The null check on seedAdapter means only the first
     * call sets the layout manager, the adapter and the listeners, so a second call cannot replace
     * the adapter or stack listeners.
     */
    private void initAdapter() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            datas.add("");
        }
        if (seedAdapter == null) {
            seedAdapter = new HomeSeedAdapter(datas, this);
            seedRv.setLayoutManager(new LinearLayoutManager(this));
            seedRv.setAdapter(seedAdapter);

            seedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every row opens the same detail page with 6, whatever the position.
                    SupplyDetailActivity.start(SeedMallListActivity.this, 6);
                }
            });
            seedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    view.getId();
                }
            });
        }

    }
}
