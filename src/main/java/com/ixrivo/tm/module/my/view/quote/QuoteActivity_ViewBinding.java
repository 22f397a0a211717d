/*
 * Binds QuoteActivity's title and three tab labels to its fields, and routes clicks on the back
 * button and the three tab layouts through debouncing listeners to onViewClicked. The clickable
 * views are stored only here, for unbind. unbind clears the four fields and the four listeners,
 * and it throws if called again.
 */
package com.ixrivo.tm.module.my.view.quote;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class QuoteActivity_ViewBinding implements Unbinder {
  private QuoteActivity target;

  private View imgBackView;
  private View preLinearView;
  private View pulishLinearView;
  private View finishLinearView;

  public QuoteActivity_ViewBinding(QuoteActivity target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public QuoteActivity_ViewBinding(final QuoteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of another type, so the labels that switchFragment
    // restyles are non-null once binding finishes.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    target.tvBiding = Utils.findRequiredViewAsType(source, R.id.tv_biding, "field 'tvBiding'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // Debouncing drops a rapid second tap, so a double tap on a tab normally starts one
    // transaction rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_linear, "method 'onViewClicked'");
    preLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pulish_linear, "method 'onViewClicked'");
    pulishLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_linear, "method 'onViewClicked'");
    finishLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuoteActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvPre = null;
    target.tvBiding = null;
    target.tvFinish = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    preLinearView.setOnClickListener(null);
    preLinearView = null;
    pulishLinearView.setOnClickListener(null);
    pulishLinearView = null;
    finishLinearView.setOnClickListener(null);
    finishLinearView = null;
  }
}
