/*
 * Binds the three views that SimpleWebViewActivity annotates to its fields. The first constructor
 * looks them up in the activity's decor view. unbind clears the fields, and a second call throws,
 * because the target has already been set to null.
 */
package com.ixrivo.tm.common.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SimpleWebViewActivity_ViewBinding implements Unbinder {
  private SimpleWebViewActivity target;

  public SimpleWebViewActivity_ViewBinding(SimpleWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimpleWebViewActivity_ViewBinding(SimpleWebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has a different type, and the field name is used
    // in the error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTitle'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'backLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SimpleWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;
    target.backLayout = null;
  }
}
