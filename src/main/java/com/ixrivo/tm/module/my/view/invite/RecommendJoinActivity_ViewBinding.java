/*
 * Connects RecommendJoinActivity's annotated fields and click handler to views found under a root
 * view, and disconnects them again in unbind. Each field is looked up by id and cast to its
 * declared type; the lookup fails if the view is missing. Two clickable views route to
 * onViewClicked. They are kept in fields so unbind can remove their listeners.
 */
package com.ixrivo.tm.module.my.view.invite;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity_ViewBinding;
import com.ixrivo.tm.widget.view.LCardView;
import com.ixrivo.uilib.rclayout.RCImageView;

public class RecommendJoinActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private RecommendJoinActivity target;

  private View recommendMeLinearView;

  private View tvFilterView;

  public RecommendJoinActivity_ViewBinding(RecommendJoinActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendJoinActivity_ViewBinding(final RecommendJoinActivity target, View source) {
    // The base list activity's fields are bound first.
    super(target, source);

    this.target = target;

    // The description string appears in the error that Utils raises when the id is absent or the
    // view is of another type.
    target.recommendMeCard = Utils.findRequiredViewAsType(source, R.id.recommend_me_card, "field 'recommendMeCard'", LCardView.class);
    target.tvRecommendMeHead = Utils.findRequiredViewAsType(source, R.id.recommend_me_head, "field 'tvRecommendMeHead'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRecommendHead = Utils.findRequiredViewAsType(source, R.id.tv_recommend_head, "field 'tvRecommendHead'", TextView.class);
    target.imgPersonAuth = Utils.findRequiredViewAsType(source, R.id.tv_person_auth, "field 'imgPersonAuth'", RelativeLayout.class);
    target.imgCompanyAuth = Utils.findRequiredViewAsType(source, R.id.tv_company_auth, "field 'imgCompanyAuth'", RelativeLayout.class);
    target.imgShopAuth = Utils.findRequiredViewAsType(source, R.id.tv_shop_auth, "field 'imgShopAuth'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recommend_me_linear, "method 'onViewClicked'");
    // Kept so that unbind can detach the listener.
    recommendMeLinearView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendJoinActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields.
    this.target = null;

    target.recommendMeCard = null;
    target.tvRecommendMeHead = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvTime = null;
    target.tvRecommendHead = null;
    target.imgPersonAuth = null;
    target.imgCompanyAuth = null;
    target.imgShopAuth = null;

    // The listeners hold the activity through target, so they are removed before the view
    // references are dropped.
    recommendMeLinearView.setOnClickListener(null);
    recommendMeLinearView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
