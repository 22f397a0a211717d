/*
 * Binds AuthCompanyActivity's layout views into its fields and forwards clicks to it, then undoes
 * both. The views fall into three groups: some are only assigned to fields, some are assigned and
 * also clickable, and one frame is clickable with no field. All fifteen clickable views send their
 * taps to the single onViewClicked method, which must tell them apart by view id. unbind reverses
 * the constructor: it nulls every field it set on the activity, then removes each listener and
 * drops the private view handles.
 */
package com.ixrivo.tm.module.my.view.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivo.tm.R;
import com.ixrivo.tm.widget.step.FlowViewHorizontal;
import com.ixrivo.tm.widget.view.LCardView;
import com.ixrivo.tm.widget.view.LinedEditText;

public class AuthCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings are
   * already cleared.
   */
  private AuthCompanyActivity target;

  /**
   * Each view* field keeps the clicked view apart from the activity's own field, so unbind can
   * still remove its listener after those fields are nulled.
   */
  private View viewImgCompanyLicense;

  private View viewImgLegalFront;

  private View viewImgLegalObverse;

  private View viewImgAuthFront;

  private View viewImgAuthObverse;

  private View viewImgAuthBook;

  private View viewAuthSwitch;

  private View viewCompanyAddress;

  private View viewTvCommit;

  private View viewCompanyManagementNature;

  private View viewFCompanyManagementNature;

  private View viewFCompanyAddress;

  private View viewImgBack;

  private View viewAuthIssue;

  /**
   * The only clickable view with no activity field, so this handle is the sole reference used to
   * clear its listener.
   */
  private View viewAuthTemplateFrame;

  /**
   * The root is the window's decor view, so the content view must already be set or every required
   * lookup throws.
   */
  public AuthCompanyActivity_ViewBinding(AuthCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthCompanyActivity_ViewBinding(final AuthCompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; a missing id or a view of another class
    // throws, naming the field in the message.
    target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", FlowViewHorizontal.class);
    // For views that are both fields and click targets, the lookup and the cast are split. The
    // uncast View is kept for the listener, while the cast copy goes to the activity.
    view = Utils.findRequiredView(source, R.id.img_company_license, "field 'imgCompanyLicense' and method 'onViewClicked'");
    target.imgCompanyLicense = Utils.castView(view, R.id.img_company_license, "field 'imgCompanyLicense'", ImageView.class);
    viewImgCompanyLicense = view;
    // Debouncing drops a click that arrives before the previous one has finished dispatching, so
    // one fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_legal_front, "field 'imgLegalFront' and method 'onViewClicked'");
    target.imgLegalFront = Utils.castView(view, R.id.img_legal_front, "field 'imgLegalFront'", ImageView.class);
    viewImgLegalFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_legal_obverse, "field 'imgLegalObverse' and method 'onViewClicked'");
    target.imgLegalObverse = Utils.castView(view, R.id.img_legal_obverse, "field 'imgLegalObverse'", ImageView.class);
    viewImgLegalObverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_auth_front, "field 'imgAuthFront' and method 'onViewClicked'");
    target.imgAuthFront = Utils.castView(view, R.id.img_auth_front, "field 'imgAuthFront'", ImageView.class);
    viewImgAuthFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_auth_obverse, "field 'imgAuthObverse' and method 'onViewClicked'");
    target.imgAuthObverse = Utils.castView(view, R.id.img_auth_obverse, "field 'imgAuthObverse'", ImageView.class);
    viewImgAuthObverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_auth_book, "field 'imgAuthBook' and method 'onViewClicked'");
    target.imgAuthBook = Utils.castView(view, R.id.img_auth_book, "field 'imgAuthBook'", ImageView.class);
    viewImgAuthBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain containers are bound without listeners; the activity can only change them, not react
    // to taps on them.
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.auth_layout, "field 'authLayout'", LinearLayout.class);
    target.legalLayout = Utils.findRequiredViewAsType(source, R.id.legal_layout, "field 'legalLayout'", LinearLayout.class);
    // The id auth_switch fills the field tvSwitch, so search by id, not field name, when editing
    // the layout.
    view = Utils.findRequiredView(source, R.id.auth_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.auth_switch, "field 'tvSwitch'", TextView.class);
    viewAuthSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.auth_search, "field 'imgSearch'", ImageView.class);
    target.imgAuthTemplate = Utils.findRequiredViewAsType(source, R.id.img_auth_template, "field 'imgAuthTemplate'", ImageView.class);
    // These edit texts get no listeners; only their references pass to the activity.
    target.companyLegalName = Utils.findRequiredViewAsType(source, R.id.company_legal_name, "field 'companyLegalName'", EditText.class);
    target.companyLegalIdcard = Utils.findRequiredViewAsType(source, R.id.company_legal_idcard, "field 'companyLegalIdcard'", EditText.class);
    target.companyMajor = Utils.findRequiredViewAsType(source, R.id.company_major, "field 'companyMajor'", EditText.class);
    target.companyCode = Utils.findRequiredViewAsType(source, R.id.company_code, "field 'companyCode'", EditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.company_address, "field 'companyAddress' and method 'onViewClicked'");
    target.companyAddress = Utils.castView(view, R.id.company_address, "field 'companyAddress'", TextView.class);
    viewCompanyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All four cards must be LCardView in the layout, or the cast throws when the screen opens.
    target.checkingLayout = Utils.findRequiredViewAsType(source, R.id.checking_layout, "field 'checkingLayout'", LCardView.class);
    target.realLayout = Utils.findRequiredViewAsType(source, R.id.real_layout, "field 'realLayout'", LCardView.class);
    target.companyBaseInfoCard = Utils.findRequiredViewAsType(source, R.id.company_base_info_card, "field 'companyBaseInfoCard'", LCardView.class);
    target.photoCard = Utils.findRequiredViewAsType(source, R.id.photo_card, "field 'photoCard'", LCardView.class);
    // tv_commit fills submitView, and its taps reach the same onViewClicked as every other view.
    // The activity can single out the submit tap only by R.id.tv_commit.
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
    target.etIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    // The field etContractNumber comes from the id company_contactNumber, whose name differs.
    target.etContractNumber = Utils.findRequiredViewAsType(source, R.id.company_contactNumber, "field 'etContractNumber'", EditText.class);
    // Despite its name, etManagementNature is cast to TextView, and taps on it are forwarded to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.company_managementNature, "field 'etManagementNature' and method 'onViewClicked'");
    target.etManagementNature = Utils.castView(view, R.id.company_managementNature, "field 'etManagementNature'", TextView.class);
    viewCompanyManagementNature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The f-prefixed views are a second, separate set of company fields. fCompanyMajor and
    // fCompanyContactNumber are cast to EditText, and the others to TextView or LinedEditText.
    target.fLegalName = Utils.findRequiredViewAsType(source, R.id.f_legal_name, "field 'fLegalName'", TextView.class);
    target.fLegalIdcard = Utils.findRequiredViewAsType(source, R.id.f_legal_idcard, "field 'fLegalIdcard'", TextView.class);
    target.fCompanyCode = Utils.findRequiredViewAsType(source, R.id.f_company_code, "field 'fCompanyCode'", TextView.class);
    target.fCompanyMajor = Utils.findRequiredViewAsType(source, R.id.f_company_major, "field 'fCompanyMajor'", EditText.class);
    // Of the f-prefixed views, only this one and f_company_address get click listeners.
    view = Utils.findRequiredView(source, R.id.f_company_managementNature, "field 'fCompanyManagementNature' and method 'onViewClicked'");
    target.fCompanyManagementNature = Utils.castView(view, R.id.f_company_managementNature, "field 'fCompanyManagementNature'", TextView.class);
    viewFCompanyManagementNature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fCompanyContactNumber = Utils.findRequiredViewAsType(source, R.id.f_company_contactNumber, "field 'fCompanyContactNumber'", EditText.class);
    target.fCompanyName = Utils.findRequiredViewAsType(source, R.id.f_company_name, "field 'fCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_company_address, "field 'fCompanyAddress' and method 'onViewClicked'");
    target.fCompanyAddress = Utils.castView(view, R.id.f_company_address, "field 'fCompanyAddress'", TextView.class);
    viewFCompanyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast succeeds only if the layout declares LinedEditText at f_et_introduce.
    target.fEtIntroduce = Utils.findRequiredViewAsType(source, R.id.f_et_introduce, "field 'fEtIntroduce'", LinedEditText.class);
    // The back control is cast to FrameLayout, not ImageView, so changing its type in the layout
    // breaks this cast.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", FrameLayout.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // auth_issue is cast to ImageView here and also forwards taps.
    view = Utils.findRequiredView(source, R.id.auth_issue, "field 'authIssue' and method 'onViewClicked'");
    target.authIssue = Utils.castView(view, R.id.auth_issue, "field 'authIssue'", ImageView.class);
    viewAuthIssue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is looked up without a cast, because only its click is used.
    view = Utils.findRequiredView(source, R.id.auth_template_frame, "method 'onViewClicked'");
    viewAuthTemplateFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets this.target be cleared first. A repeated unbind then
    // throws, while this call still reaches the activity's fields.
    AuthCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls, any access to a bound field from the activity sees null, so nothing there
    // may touch views after unbind.
    target.stepView = null;
    target.imgCompanyLicense = null;
    target.imgLegalFront = null;
    target.imgLegalObverse = null;
    target.imgAuthFront = null;
    target.imgAuthObverse = null;
    target.imgAuthBook = null;
    target.authLayout = null;
    target.legalLayout = null;
    target.tvSwitch = null;
    target.imgSearch = null;
    target.imgAuthTemplate = null;
    target.companyLegalName = null;
    target.companyLegalIdcard = null;
    target.companyMajor = null;
    target.companyCode = null;
    target.companyName = null;
    target.companyAddress = null;
    target.checkingLayout = null;
    target.realLayout = null;
    target.companyBaseInfoCard = null;
    target.photoCard = null;
    target.submitView = null;
    target.hintView = null;
    target.etIntroduce = null;
    target.etContractNumber = null;
    target.etManagementNature = null;
    target.fLegalName = null;
    target.fLegalIdcard = null;
    target.fCompanyCode = null;
    target.fCompanyMajor = null;
    target.fCompanyManagementNature = null;
    target.fCompanyContactNumber = null;
    target.fCompanyName = null;
    target.fCompanyAddress = null;
    target.fEtIntroduce = null;
    target.imgBack = null;
    target.tvHeadTitle = null;
    target.authIssue = null;

    // Listeners are removed through the private handles, which are still set after the activity
    // fields are gone. Each anonymous listener captured target, so clearing them breaks the views'
    // link to the activity.
    viewImgCompanyLicense.setOnClickListener(null);
    viewImgCompanyLicense = null;
    viewImgLegalFront.setOnClickListener(null);
    viewImgLegalFront = null;
    viewImgLegalObverse.setOnClickListener(null);
    viewImgLegalObverse = null;
    viewImgAuthFront.setOnClickListener(null);
    viewImgAuthFront = null;
    viewImgAuthObverse.setOnClickListener(null);
    viewImgAuthObverse = null;
    viewImgAuthBook.setOnClickListener(null);
    viewImgAuthBook = null;
    viewAuthSwitch.setOnClickListener(null);
    viewAuthSwitch = null;
    viewCompanyAddress.setOnClickListener(null);
    viewCompanyAddress = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewCompanyManagementNature.setOnClickListener(null);
    viewCompanyManagementNature = null;
    viewFCompanyManagementNature.setOnClickListener(null);
    viewFCompanyManagementNature = null;
    viewFCompanyAddress.setOnClickListener(null);
    viewFCompanyAddress = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewAuthIssue.setOnClickListener(null);
    viewAuthIssue = null;
    viewAuthTemplateFrame.setOnClickListener(null);
    viewAuthTemplateFrame = null;
  }
}
