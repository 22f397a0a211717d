/*
 * Binds the search activity's views for ButterKnife: it sets etSearch and gives both the back and
 * confirm views a debouncing click listener that forwards to onViewClicked. unbind clears the
 * field and both listeners so the activity is no longer referenced.
 */
package com.ixrivo.tm.module.seedcircle;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;

public class SeedCircleSearchActivity_ViewBinding implements Unbinder {
  private SeedCircleSearchActivity target;

  private View view2131296904;

  private View view2131297455;

  public SeedCircleSearchActivity_ViewBinding(SeedCircleSearchActivity target) {
    // For an activity the view tree is searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SeedCircleSearchActivity_ViewBinding(final SeedCircleSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with that id, so a renamed id fails at
    // bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296904 = view;
    // The debouncing listener drops a click that arrives right after another, which guards against
    // a double tap running finish or confirmSearch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_confirm, "method 'onViewClicked'");
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeedCircleSearchActivity target = this.target;
    // The binding can be cleared only once; a second unbind throws because target was already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;

    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
  }
}
