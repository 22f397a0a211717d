/*
 * Connects the breed detail activity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each required view, stores it in the activity, and routes
 * clicks on the cover image and the back button to onViewClicked. unbind reverses this so the
 * views stop pointing back at the activity.
 */
package com.ixrivo.tm.module.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class MyInsertBreedDetailActivity_ViewBinding implements Unbinder {
  private MyInsertBreedDetailActivity target;

  private View view2131296891;

  private View view2131296904;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this runs.
   */
  public MyInsertBreedDetailActivity_ViewBinding(MyInsertBreedDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInsertBreedDetailActivity_ViewBinding(final MyInsertBreedDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view has the wrong
    // type, rather than leaving a null field.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvSeedCategory = Utils.findRequiredViewAsType(source, R.id.tv_seed_category, "field 'tvSeedCategory'", TextView.class);
    target.etSeedName = Utils.findRequiredViewAsType(source, R.id.et_seed_name, "field 'etSeedName'", TextView.class);
    target.etSeedOtherName = Utils.findRequiredViewAsType(source, R.id.et_seed_other_name, "field 'etSeedOtherName'", TextView.class);
    target.tvSeedRemark = Utils.findRequiredViewAsType(source, R.id.tv_seed_remark, "field 'tvSeedRemark'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
    // The cover view is both a field and a click source, so it is looked up once, cast for the
    // field, and kept here for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.image_cover, "field 'imageCover' and method 'onViewClicked'");
    target.imageCover = Utils.castView(view, R.id.image_cover, "field 'imageCover'", ImageView.class);
    view2131296891 = view;
    // The debouncing listener drops further clicks until it resets, so a quick double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInsertBreedDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvSeedCategory = null;
    target.etSeedName = null;
    target.etSeedOtherName = null;
    target.tvSeedRemark = null;
    target.tvAddTime = null;
    target.tvParam = null;
    target.imageCover = null;

    // Removing the listeners matters because each anonymous listener captures the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
