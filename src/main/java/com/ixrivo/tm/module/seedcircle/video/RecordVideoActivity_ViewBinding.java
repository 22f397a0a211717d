/*
 * Wires the video-recording layout into RecordVideoActivity: twenty-four views are assigned to
 * activity fields, and fourteen views get a click listener that calls the activity's
 * onViewClicked. Thirteen of the clickable views are also fields; the back image is bound only for
 * its click. The constructor must run once the layout exists. Unbind reverses it exactly once,
 * clearing the fields and then the listeners.
 */
package com.ixrivo.tm.module.seedcircle.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.player.view.RecordView;
import com.ixrivo.player.widget.BreakProgressView;
import com.ixrivo.player.widget.CircleRecordView;
import com.ixrivo.player.widget.CountDownTextView;
import com.ixrivo.tm.R;
import com.ixrivo.uilib.tablayout.SegmentTabLayout;

/**
 * Each ...ClickView field pairs with one listener installed in the constructor and one removal in
 * unbind; the three places must change together, or unbind will leave a listener attached or
 * dereference a null.
 */
public class RecordVideoActivity_ViewBinding implements Unbinder {
  private RecordVideoActivity target;

  private View recordSaveClickView;
  private View switchCameraClickView;
  private View switchSpeedClickView;
  private View countDownClickView;
  private View flashClickView;
  private View deleteClickView;
  private View filterClickView;
  private View uploadClickView;
  private View captureClickView;
  private View fifteenSecondClickView;
  private View sixtySecondClickView;
  private View recordButtonClickView;
  private View preImgClickView;
  private View backClickView;

  /**
   * Searches the whole window from its decor view, so it must be called after the activity's
   * content view is set.
   */
  public RecordVideoActivity_ViewBinding(RecordVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; they hold the activity itself
   * rather than reading this.target, which is why unbind must detach them.
   */
  public RecordVideoActivity_ViewBinding(final RecordVideoActivity target, View source) {
    this.target = target;

    View view;
    // The custom widget types from the player library are checked here as well: a layout entry
    // whose class does not match RecordView, BreakProgressView and the rest makes binding throw
    // IllegalStateException at once.
    target.recordCameraView = Utils.findRequiredViewAsType(source, R.id.camera_surface_view, "field 'recordCameraView'", RecordView.class);
    target.recordPb = Utils.findRequiredViewAsType(source, R.id.record_pb, "field 'recordPb'", BreakProgressView.class);
    target.imgFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'imgFocus'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // Clickable views follow a fetch, cast, remember, listen sequence; the remembered View is the
    // same instance stored in the activity field, and it is kept separately because unbind nulls
    // the activity field before detaching.
    view = Utils.findRequiredView(source, R.id.record_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.record_save, "field 'btnSave'", ImageView.class);
    recordSaveClickView = view;
    // All fourteen listeners call one handler, so the activity's onViewClicked must dispatch on
    // the view ID; DebouncingOnClickListener suppresses a second tap that comes before the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.backRelative = Utils.findRequiredViewAsType(source, R.id.back_relative, "field 'backRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_camera_linear, "field 'switchCameraLinear' and method 'onViewClicked'");
    target.switchCameraLinear = Utils.castView(view, R.id.switch_camera_linear, "field 'switchCameraLinear'", LinearLayout.class);
    switchCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_speed_linear, "field 'switchSpeedLinear' and method 'onViewClicked'");
    target.switchSpeedLinear = Utils.castView(view, R.id.switch_speed_linear, "field 'switchSpeedLinear'", LinearLayout.class);
    switchSpeedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_down_linear, "field 'countDownLinear' and method 'onViewClicked'");
    target.countDownLinear = Utils.castView(view, R.id.count_down_linear, "field 'countDownLinear'", LinearLayout.class);
    countDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_linear, "field 'flashLinear' and method 'onViewClicked'");
    target.flashLinear = Utils.castView(view, R.id.flash_linear, "field 'flashLinear'", LinearLayout.class);
    flashClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSpeed, countDownTxt, filterRv, the progress bar and the focus image are bound as fields
    // only, with no click routed through this class.
    target.btnSpeed = Utils.findRequiredViewAsType(source, R.id.btn_speed, "field 'btnSpeed'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countDownTxt = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countDownTxt'", CountDownTextView.class);
    view = Utils.findRequiredView(source, R.id.filter_linear, "field 'filterLinear' and method 'onViewClicked'");
    target.filterLinear = Utils.castView(view, R.id.filter_linear, "field 'filterLinear'", LinearLayout.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filterRv = Utils.findRequiredViewAsType(source, R.id.filter_rv, "field 'filterRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_linear, "field 'uploadLinear' and method 'onViewClicked'");
    target.uploadLinear = Utils.castView(view, R.id.upload_linear, "field 'uploadLinear'", FrameLayout.class);
    uploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tooLinear and timeLinear map to the IDs tool_linear and time_linear; because the field names
    // differ from the IDs, search by ID when tracing them in the layout.
    target.tooLinear = Utils.findRequiredViewAsType(source, R.id.tool_linear, "field 'tooLinear'", LinearLayout.class);
    target.timeLinear = Utils.findRequiredViewAsType(source, R.id.time_linear, "field 'timeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_capture, "field 'tvCapture' and method 'onViewClicked'");
    target.tvCapture = Utils.castView(view, R.id.tv_capture, "field 'tvCapture'", TextView.class);
    captureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two duration labels share the handler with every other control; the activity tells them
    // apart only by R.id.tv_15_second versus R.id.tv_60_second.
    view = Utils.findRequiredView(source, R.id.tv_15_second, "field 'tv15S' and method 'onViewClicked'");
    target.tv15S = Utils.castView(view, R.id.tv_15_second, "field 'tv15S'", TextView.class);
    fifteenSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_60_second, "field 'tv60S' and method 'onViewClicked'");
    target.tv60S = Utils.castView(view, R.id.tv_60_second, "field 'tv60S'", TextView.class);
    sixtySecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", CircleRecordView.class);
    recordButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_img, "field 'preImg' and method 'onViewClicked'");
    target.preImg = Utils.castView(view, R.id.pre_img, "field 'preImg'", ImageView.class);
    preImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_flash = Utils.findRequiredViewAsType(source, R.id.img_flash, "field 'img_flash'", ImageView.class);
    // img_back has a click binding but no field, so backClickView is its only reference, and the
    // activity cannot reach it through a bound field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordVideoActivity target = this.target;
    // Guards against a second unbind: target is nulled right after the check, so a repeated call
    // throws instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree; activity code that
    // runs after unbind sees null for every one of these.
    target.recordCameraView = null;
    target.recordPb = null;
    target.imgFocus = null;
    target.rootView = null;
    target.btnSave = null;
    target.backRelative = null;
    target.switchCameraLinear = null;
    target.switchSpeedLinear = null;
    target.countDownLinear = null;
    target.flashLinear = null;
    target.btnSpeed = null;
    target.btnDelete = null;
    target.countDownTxt = null;
    target.filterLinear = null;
    target.filterRv = null;
    target.uploadLinear = null;
    target.tooLinear = null;
    target.timeLinear = null;
    target.tvCapture = null;
    target.tv15S = null;
    target.tv60S = null;
    target.btnRecord = null;
    target.preImg = null;
    target.img_flash = null;

    // Each listener is an anonymous class that holds the activity, so detaching it and dropping
    // the view reference lets the activity be collected even if a view lingers.
    recordSaveClickView.setOnClickListener(null);
    recordSaveClickView = null;
    switchCameraClickView.setOnClickListener(null);
    switchCameraClickView = null;
    switchSpeedClickView.setOnClickListener(null);
    switchSpeedClickView = null;
    countDownClickView.setOnClickListener(null);
    countDownClickView = null;
    flashClickView.setOnClickListener(null);
    flashClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
    captureClickView.setOnClickListener(null);
    captureClickView = null;
    fifteenSecondClickView.setOnClickListener(null);
    fifteenSecondClickView = null;
    sixtySecondClickView.setOnClickListener(null);
    sixtySecondClickView = null;
    recordButtonClickView.setOnClickListener(null);
    recordButtonClickView = null;
    preImgClickView.setOnClickListener(null);
    preImgClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
