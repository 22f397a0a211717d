/*
 * Assigns DyFragment's five view fields from the root view the caller passes in, and nulls them
 * again in unbind. It adds no click handlers and keeps no view references of its own.
 */
package com.ixrivo.tm.module.seedcircle;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.uilib.tablayout.CommonTabLayout;

public class DyFragment_ViewBinding implements Unbinder {
  private DyFragment target;

  public DyFragment_ViewBinding(DyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so layout mismatches
    // fail at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dy_tab, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dy_vp, "field 'viewPager'", ViewPager.class);
    // videoCover and splitLine are plain View fields, so they are found without a cast.
    target.videoCover = Utils.findRequiredView(source, R.id.video_cover, "field 'videoCover'");
    target.frameHead = Utils.findRequiredViewAsType(source, R.id.frame_head, "field 'frameHead'", FrameLayout.class);
    target.splitLine = Utils.findRequiredView(source, R.id.top_line, "field 'splitLine'");
  }

  @Override
  public void unbind() {
    DyFragment target = this.target;
    // unbind works once. A second call throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.videoCover = null;
    target.frameHead = null;
    target.splitLine = null;
  }
}
