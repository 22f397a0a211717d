/*
 * Binds the fragment's list view and progress bar from the inflated layout by id, and clears both
 * fields again on unbind.
 */
package com.ixrivo.tm.common.locate;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class LocateSearchFragment_ViewBinding implements Unbinder {
  private LocateSearchFragment target;

  public LocateSearchFragment_ViewBinding(LocateSearchFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing or mistyped view fails here with the field name in the
    // message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_locator_search_position, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_location_search_load_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LocateSearchFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressBar = null;
  }
}
