/*
 * Connects the identity-check screen's annotated fields to views found by ID under a root view and
 * routes taps on five views to the activity's onViewClicked. Views that receive clicks are also
 * held in fields of this class, so unbind can remove their listeners after clearing the activity's
 * fields; unbind may run only once.
 */
package com.ixrivo.tm.module.my.view.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.step.FlowViewHorizontal;
import com.ixrivo.tm.widget.view.LCardView;

public class AuthPersonalActivity_ViewBinding implements Unbinder {
  private AuthPersonalActivity target;

  private View viewImgIdFront;

  private View viewImgIdObverse;

  private View viewTvCommit;

  private View viewImgBack;

  private View viewAuthIssue;

  /**
   * Uses the window's decor view as the root, so every ID is searched across the whole window
   * content.
   */
  public AuthPersonalActivity_ViewBinding(AuthPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthPersonalActivity_ViewBinding(final AuthPersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field description if an ID is absent from the
    // layout, so a layout missing any of these views fails during binding rather than later.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", FlowViewHorizontal.class);
    view = Utils.findRequiredView(source, R.id.img_id_front, "field 'imgIdFront' and method 'onViewClicked'");
    target.imgIdFront = Utils.castView(view, R.id.img_id_front, "field 'imgIdFront'", ImageView.class);
    viewImgIdFront = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the previous one
    // has been handled, which guards against double submission or opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_obverse, "field 'imgIdObverse' and method 'onViewClicked'");
    target.imgIdObverse = Utils.castView(view, R.id.img_id_obverse, "field 'imgIdObverse'", ImageView.class);
    viewImgIdObverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'etIdCardNumber'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.auth_search, "field 'imgSearch'", ImageView.class);
    target.prCheckLayout = Utils.findRequiredViewAsType(source, R.id.pre_check_layout, "field 'prCheckLayout'", LCardView.class);
    target.checkingLayout = Utils.findRequiredViewAsType(source, R.id.checking_layout, "field 'checkingLayout'", LCardView.class);
    target.realLayout = Utils.findRequiredViewAsType(source, R.id.real_layout, "field 'realLayout'", LCardView.class);
    target.fName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'fName'", TextView.class);
    target.fCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'fCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'submitView' and method 'onViewClicked'");
    target.submitView = Utils.castView(view, R.id.tv_commit, "field 'submitView'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hintView = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintView'", TextView.class);
    // The back and help views have no activity field; they are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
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
  }

  @Override
  public void unbind() {
    AuthPersonalActivity target = this.target;
    // A second call throws, because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.imgIdFront = null;
    target.imgIdObverse = null;
    target.etRealName = null;
    target.etIdCardNumber = null;
    target.imgSearch = null;
    target.prCheckLayout = null;
    target.checkingLayout = null;
    target.realLayout = null;
    target.fName = null;
    target.fCardNumber = null;
    target.submitView = null;
    target.hintView = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listener classes.
    viewImgIdFront.setOnClickListener(null);
    viewImgIdFront = null;
    viewImgIdObverse.setOnClickListener(null);
    viewImgIdObverse = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewAuthIssue.setOnClickListener(null);
    viewAuthIssue = null;
  }
}
