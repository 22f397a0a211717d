/*
 * Lists a shop's nurseries from a list passed in through the arguments, with no network request.
 * fetchData hands that list to the base list in one go without load-more, and pull-to-refresh is
 * turned off. Tapping a row opens the nursery home screen for that row's nursery id.
 */
package com.ixrivo.tm.module.mall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.shop.ShopHasNurseryBean;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.module.mall.adapter.ShopHasNurseryAdapter;
import com.ixrivo.tm.module.mall.view.NurseryHomeActivity;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.SimpleItemDecoration;

import java.util.ArrayList;

public class ShopNurseryFragment extends BaseListFragment<ShopHasNurseryBean> {
    private static final String KEY_DATA = "keyId";
    /**
     * Starts empty, so a fragment created without arguments shows an empty list.
     */
    private ArrayList<ShopHasNurseryBean> data = new ArrayList<>();

    public static ShopNurseryFragment newInstance(ArrayList<ShopHasNurseryBean> data) {
        ShopNurseryFragment fragment = new ShopNurseryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBeforeFetchData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            data = bundle.getParcelableArrayList(KEY_DATA);
        }
        //设置不允许下拉刷新
        mSwipeRefreshLayout.setEnabled(false);
        setSwipeDelete(false);
        listRv.addItemDecoration(new SimpleItemDecoration(UnitUtils.dp2px(getActivity(), 5f)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data, which is the list handed
                // over in fetchData.
                ShopHasNurseryBean item = (ShopHasNurseryBean) adapter.getData().get(position);
                NurseryHomeActivity.start(mContext, item.getNurseryId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<ShopHasNurseryBean, BaseViewHolder> getAdapter() {
        return new ShopHasNurseryAdapter(new ArrayList<>(), mContext);
    }

    @Override
    protected void fetchData(int pageIndex) {
        // pageIndex is ignored: the whole held list is handed over at once and load-more is not
        // offered.
        initDataWithNoLoadMore(data);
    }
}
