/*
 * Connects the five clickable views of AuthActivity's layout to its onViewClicked method, and
 * later disconnects them. The constructor finds each id under a root view, keeps the view in a
 * private field, and attaches a debouncing listener that forwards the tap to the activity. unbind
 * must then run once to remove those listeners and drop every reference.
 */
package com.ixrivo.tm.module.my.view.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View viewImgBack;

  private View viewAuthIssue;

  private View viewAuthPersonal;

  private View viewAuthCompany;

  private View viewAuthShortlist;

  /**
   * Uses the window's decor view as the root, so it must run after the content view is set, or the
   * required lookups throw.
   */
  public AuthActivity_ViewBinding(AuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only names
    // the binding in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching, so a fast double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_issue, "method 'onViewClicked'");
    viewAuthIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_personal, "method 'onViewClicked'");
    viewAuthPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_company, "method 'onViewClicked'");
    viewAuthCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_shortlist, "method 'onViewClicked'");
    viewAuthShortlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captured target, so clearing them removes the views' hold on the
    // activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewAuthIssue.setOnClickListener(null);
    viewAuthIssue = null;
    viewAuthPersonal.setOnClickListener(null);
    viewAuthPersonal = null;
    viewAuthCompany.setOnClickListener(null);
    viewAuthCompany = null;
    viewAuthShortlist.setOnClickListener(null);
    viewAuthShortlist = null;
  }
}
