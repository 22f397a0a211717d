/*
 * Shows a read-only detail screen for one breed record that the caller hands over as a parcelable.
 * start wraps the record in a nested bundle, initView unwraps it and passes it to initUi, which
 * fills the text views and loads the cover picture. The cover URL is kept in a field so the click
 * handler can later open that same picture in the image viewer.
 */
package com.ixrivo.tm.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.supply.BreedResult;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.StringUtil;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;

public class MyInsertBreedDetailActivity extends BaseMvpActivity {


  @BindView(R.id.et_seed_name)
  TextView etSeedName;
  @BindView(R.id.tv_seed_category)
  TextView tvSeedCategory;
  @BindView(R.id.tv_head_title)
  TextView tvHeadTitle;
  @BindView(R.id.et_seed_other_name)
  TextView etSeedOtherName;
  @BindView(R.id.tv_seed_remark)
  TextView tvSeedRemark;
  @BindView(R.id.tv_add_time)
  TextView tvAddTime;
  @BindView(R.id.tv_param)
  TextView tvParam;
  @BindView(R.id.image_cover)
  ImageView imageCover;

  /**
   * Extras key for the nested bundle; initView must read with the same key that start writes, or
   * the screen ends with the failure toast.
   */
  private static final String KEY_BUNDLE = "bundle";
  private static final String KEY_DETAIL = "detail";
  /**
   * Set only by initUi and read later by the cover click handler.
   */
  private String photoUrl;

  public static void start(Context context, BreedResult detail) {
    Intent intent = new Intent(context, MyInsertBreedDetailActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_DETAIL, detail);
    intent.putExtra(KEY_BUNDLE, bundle);
    context.startActivity(intent);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_insert_breed_detail;
  }


  @Override
  protected void initView() {
    tvHeadTitle.setText("新增详情");
    Intent intent = getIntent();
    Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
    // A missing bundle and a bundle without a detail both end in the same failure toast; the
    // second case is caught inside initUi.
    if (bundle != null) {
      BreedResult breedResult = bundle.getParcelable(KEY_DETAIL);
      initUi(breedResult);
    } else {
      ToastUtils.show("获取详情失败");
    }

  }

  private void initUi(BreedResult result) {
    if (result == null) {
      ToastUtils.show("获取详情失败");
      return;
    }
    photoUrl = result.getiConSrc();
    etSeedName.setText(result.getBreedName());
    tvSeedCategory.setText(result.getCategoryName());
    etSeedOtherName.setText(result.getBreedAnotherName());
    tvAddTime.setText(result.getAddTime());

    String param = result.getParam();
    // Every comma becomes a full-width comma plus a space, so "a,b" displays as "a， b"; the
    // pattern is a regex, but a comma has no special meaning in it.
    if (StringUtil.isNotEmpty(param)) {
      param = param.replaceAll(",", "， ");
      tvParam.setText(param);
    } else {
      tvParam.setText(param);
    }
    tvSeedRemark.setText(result.getRemarks());

    PicLoader.get().with(this).loadRoundImage(imageCover, photoUrl,10);
  }


  @OnClick({R.id.img_back, R.id.image_cover})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.image_cover:
        // The viewer takes a list and a start index, so the single cover URL is wrapped in a
        // one-element list and opened at index 0.
        ArrayList<Object> picList = new ArrayList<>();
        picList.add(photoUrl);
        DialogUtil.showImageViewerDialog(this, imageCover, 0, picList);
        break;
    }
  }
}
