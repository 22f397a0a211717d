/*
 * Connects the add-seed form's views to BiddingAddSeedActivity and disconnects them in unbind. The
 * constructor finds each required id under source, casts it and stores it in the activity's
 * fields, and fails immediately if a view is missing or has the wrong type. Seven views get a
 * debouncing listener that forwards to onViewClicked, whose switch on view ids decides what each
 * tap does. Those seven views are also kept here so unbind can clear their listeners. unbind works
 * once and throws on any later call.
 */
package com.ixrivo.tm.module.bidding.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

/**
 * Nine activity fields are filled; five of the clickable views are also fields, while img_back and
 * head_right are bound only for clicks.
 */
public class BiddingAddSeedActivity_ViewBinding implements Unbinder {
  private BiddingAddSeedActivity target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  private View tvSeedNameView;
  private View tvSeedFormatView;
  private View tvPublishView;
  private View tvNextView;
  private View tvUnitView;
  private View imgBackView;
  private View headRightView;

  public BiddingAddSeedActivity_ViewBinding(BiddingAddSeedActivity target) {
    // The decor view spans the whole window, so ids from the activity's layout are found under it.
    this(target, target.getWindow().getDecorView());
  }

  public BiddingAddSeedActivity_ViewBinding(final BiddingAddSeedActivity target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    View view;
    // Fetched once untyped so the same instance can both fill the field and carry the listener.
    view = Utils.findRequiredView(source, R.id.tv_seed_name, "field 'tvSeedName' and method 'onViewClicked'");
    target.tvSeedName = Utils.castView(view, R.id.tv_seed_name, "field 'tvSeedName'", TextView.class);
    tvSeedNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seed_format, "field 'tvSeedFormat' and method 'onViewClicked'");
    target.tvSeedFormat = Utils.castView(view, R.id.tv_seed_format, "field 'tvSeedFormat'", TextView.class);
    tvSeedFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
    // The layout id et_other feeds the etRemark field, so the layout and this line must change
    // together.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etRemark'", EditText.class);
    target.photoRv = Utils.findRequiredViewAsType(source, R.id.sample_rv, "field 'photoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = Utils.castView(view, R.id.tv_publish, "field 'publishBtn'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.tv_next, "field 'nextBtn'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to receive the click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_right, "method 'onViewClicked'");
    headRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BiddingAddSeedActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvSeedName = null;
    target.tvSeedFormat = null;
    target.etStock = null;
    target.etRemark = null;
    target.photoRv = null;
    target.publishBtn = null;
    target.nextBtn = null;
    target.tvUnit = null;

    // Each listener holds target, so it is removed to keep views that outlive the activity from
    // holding it in memory.
    tvSeedNameView.setOnClickListener(null);
    tvSeedNameView = null;
    tvSeedFormatView.setOnClickListener(null);
    tvSeedFormatView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    headRightView.setOnClickListener(null);
    headRightView = null;
  }
}
