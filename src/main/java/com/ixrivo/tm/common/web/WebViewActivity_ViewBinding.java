/*
 * Binds the activity's webRootLinear field to the web_root_linear view found in the decor view or
 * in a given source view. unbind clears the field.
 */
package com.ixrivo.tm.common.web;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webRootLinear = Utils.findRequiredViewAsType(source, R.id.web_root_linear, "field 'webRootLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webRootLinear = null;
  }
}
