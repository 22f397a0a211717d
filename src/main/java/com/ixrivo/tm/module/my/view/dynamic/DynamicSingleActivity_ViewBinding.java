/*
 * Binds the views of a DynamicSingleActivity layout to the activity's fields and sends clicks on
 * ten of them to the activity's onViewClicked method, following ButterKnife's Unbinder contract.
 * The constructor looks up each view by resource id under a source view, casts it to the field's
 * type and assigns it. Views that also take clicks are kept in private fields so their listeners
 * can be removed later. unbind may be called only once: it nulls every field it set on the target,
 * detaches each listener, then drops its own references.
 */
package com.ixrivo.tm.module.my.view.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.uilib.rclayout.RCImageView;

public class DynamicSingleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private DynamicSingleActivity target;

  /**
   * Each View field below holds one clickable view, assigned in the constructor in the same order
   * its listener is attached, so unbind can clear that listener without looking the view up again.
   */
  private View view7f090633;

  private View view7f0905d0;

  private View view7f0905eb;

  private View view7f09013f;

  private View view7f0903ff;

  private View view7f090111;

  private View view7f090424;

  private View view7f0902a9;

  private View view7f090288;

  private View view7f0905f6;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * required lookups throw.
   */
  public DynamicSingleActivity_ViewBinding(DynamicSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if the id is absent under source, and castView throws if the view is
   * not of the requested class; the quoted description string names the field and method in that
   * error.
   */
  public DynamicSingleActivity_ViewBinding(final DynamicSingleActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup and its storage in a dedicated field.
    View view;
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", RCImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view7f090633 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // onViewClicked once; every listener passes the clicked view, so onViewClicked can tell the
    // ten sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in a single step.
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    view7f0905eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_frame, "field 'coverFrame' and method 'onViewClicked'");
    target.coverFrame = Utils.castView(view, R.id.cover_frame, "field 'coverFrame'", FrameLayout.class);
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.img_video_cover, "field 'videoCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.photo_rv, "field 'photoRv' and method 'onViewClicked'");
    target.photoRv = Utils.castView(view, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
    view7f0903ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_linear, "field 'commentLinear' and method 'onViewClicked'");
    target.commentLinear = Utils.castView(view, R.id.comment_linear, "field 'commentLinear'", LinearLayout.class);
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.praise_linear, "field 'praiseLinear' and method 'onViewClicked'");
    target.praiseLinear = Utils.castView(view, R.id.praise_linear, "field 'praiseLinear'", LinearLayout.class);
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'commentRv'", RecyclerView.class);
    target.commentFrame = Utils.findRequiredViewAsType(source, R.id.comment_frame, "field 'commentFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // imgBack is cast as a FrameLayout, so the layout's img_back must be a FrameLayout or a
    // subclass, or castView throws.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", FrameLayout.class);
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_linear, "field 'headLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view7f0905f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing target first makes a repeated call fail with IllegalStateException instead of
   * reaching the already-null view fields, where the first setOnClickListener would throw
   * NullPointerException.
   */
  @Override
  public void unbind() {
    DynamicSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views it was bound to.
    target.imgIcon = null;
    target.tvNickname = null;
    target.tvPublishTime = null;
    target.tvAddress = null;
    target.tvAttention = null;
    target.tvContent = null;
    target.coverFrame = null;
    target.videoCover = null;
    target.photoRv = null;
    target.commentLinear = null;
    target.imgPraise = null;
    target.tvPraiseCount = null;
    target.praiseLinear = null;
    target.imgMore = null;
    target.commentRv = null;
    target.commentFrame = null;
    target.imgBack = null;
    target.tvHeadTitle = null;
    target.headLinear = null;
    target.tvDelete = null;

    // Each anonymous listener captures the activity, so the listeners are removed before the
    // references are dropped; otherwise any view that stays alive would keep the activity
    // reachable.
    view7f090633.setOnClickListener(null);
    view7f090633 = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
    view7f0905eb.setOnClickListener(null);
    view7f0905eb = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f0903ff.setOnClickListener(null);
    view7f0903ff = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f0905f6.setOnClickListener(null);
    view7f0905f6 = null;
  }
}
