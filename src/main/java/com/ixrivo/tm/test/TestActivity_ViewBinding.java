/*
 * Binds TestActivity's upload button and cost label and routes clicks from both upload buttons to
 * their handlers, undoing it all in unbind. The first button is both a field and a click target
 * calling onViewClicked(); the second has no field and only triggers onViewClicked1(). Lookup
 * fails with an error naming the field or method if a view id is missing from the layout.
 */
package com.ixrivo.tm.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View btnUploadClickView;

  private View btnUpload1ClickView;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.costTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'costTv'", TextView.class);
    // Only a listener is attached here, so the view is kept just to clear that listener on unbind.
    view = Utils.findRequiredView(source, R.id.btn_upload1, "method 'onViewClicked1'");
    btnUpload1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1();
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpload = null;
    target.costTv = null;

    btnUploadClickView.setOnClickListener(null);
    btnUploadClickView = null;
    btnUpload1ClickView.setOnClickListener(null);
    btnUpload1ClickView = null;
  }
}
