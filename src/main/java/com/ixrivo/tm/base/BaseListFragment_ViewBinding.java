/*
 * Butter Knife binding for BaseListFragment: the constructor finds the four views in the inflated
 * layout and stores them on the fragment, and unbind clears them again.
 */
package com.ixrivo.tm.base;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        // list_rv and list_refresh are required, so Butter Knife throws when the layout lacks
        // them; root_frame and view_stub are optional and may stay null.
        target.listRv = Utils.findRequiredViewAsType(source, R.id.list_rv, "field 'listRv'", SwipeRecyclerView.class);
        target.rootRelative = Utils.findOptionalViewAsType(source, R.id.root_frame, "field 'rootRelative'", RelativeLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.list_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.viewStub = Utils.findOptionalViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        BaseListFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null makes the fragment's null checks skip work once it is
        // unbound.
        target.listRv = null;
        target.rootRelative = null;
        target.mSwipeRefreshLayout = null;
        target.viewStub = null;
    }
}
