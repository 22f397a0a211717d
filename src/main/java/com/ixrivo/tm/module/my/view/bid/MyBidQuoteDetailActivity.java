/*
 * Shows the details of one bid quote and lets the user open navigation to the nursery address.
 * start puts the quote id in the intent. initView reads it, hides the contact button, sets the
 * title and calls getDetail. getDetail requests the quote and, when the result code is 1, hands
 * the result to getQuoteDetailSuccess. That method fills the text views and the image grid, and
 * stores the phone, address and position that onViewClicked reads later.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.purchase.MyQuoteResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBidQuoteDetailActivity extends BaseMvpActivity {

  /**
   * Intent extra key written by start and read back in initView.
   */
  private static final String KEY_ID = "keyId";

  @BindView(R.id.tv_contact)
  TextView tvContact;
  @BindView(R.id.supply_rv)
  RecyclerView supplyRv;
  @BindView(R.id.tv_car_price)
  TextView tvCarPrice;
  @BindView(R.id.et_price)
  TextView etPrice;

  @BindView(R.id.et_quote_number)
  TextView etQuoteNumber;
  @BindView(R.id.tv_head_title)
  TextView tvHeadTitle;
  @BindView(R.id.tv_supply_address)
  TextView tvSupplyAddress;

  @BindView(R.id.tv_price_unit)
  TextView tvPriceUnit;

  @BindView(R.id.tv_count_unit)
  TextView tvCountUnit;

  private PicLayerAdapter picLayerAdapter;

  /**
   * Filled in by getQuoteDetailSuccess; null until a successful response arrives. The address
   * click guards against that state, but the contact click does not.
   */
  private int mQuoteId;
  private String memberPhone;
  private String addr;
  private String nurseryPosition;

  public static void start(Context context, int quoteId){
    Intent intent = new Intent(context, MyBidQuoteDetailActivity.class);
    intent.putExtra(KEY_ID,quoteId);
    context.startActivity(intent);
  }

  @Override
  protected void initView() {
    // A missing extra gives 0, which is still sent to the server as detailId.
    mQuoteId = getIntent().getIntExtra(KEY_ID, 0);
    // The contact button is hidden, so the tv_contact branch of onViewClicked is reached only if
    // something makes the button visible again.
    tvContact.setVisibility(View.GONE);
    tvHeadTitle.setText("竞价详情");
    getDetail();
  }

  private void getDetail() {
    // Each showLoading is paired with a hideLoading in both onSuccess and onFail, so the indicator
    // is cleared whatever the outcome.
    showLoading();
    Map<String, Object> map = new HashMap<>();
    map.put("detailId", mQuoteId);
    HttpClient.get().getBiddingApi().getBidQuoteDetail(map).compose(RxScheduler.Obs_io_main())
      .as(bindAutoDispose()).subscribe(new BaseObserver<MyQuoteResult>() {
      @Override
      public void onSuccess(MyQuoteResult bannerResult) {
        hideLoading();
        // Result code 1 means success. Any other code shows the server's message as a toast and
        // leaves the screen unchanged.
        if (bannerResult.getResultCode() == 1) {
          getQuoteDetailSuccess(bannerResult);
        } else {
          ToastUtils.show(bannerResult.getResultMsg());
        }
      }

      @Override
      public void onFail(Throwable e) {
        hideLoading();
        ToastUtils.show(e.getMessage());
      }
    });
  }

  private void getQuoteDetailSuccess(MyQuoteResult bannerResult) {
    MyQuoteResult.DataBean data = bannerResult.getData();
    // A success with no data returns quietly, so the views keep their layout defaults.
    if (data == null){
      return;
    }
    memberPhone = data.getMemberPhone();
    tvCarPrice.setText(StringUtil.getPriceTypeDesc(data.getQuoteLvl()));
    etPrice.setText(StringUtil.big2(data.getUnitPrice()));
    // The quote count is turned into a string by concatenating it with an empty string.
    etQuoteNumber.setText(data.getQuoteCount()+"");
    tvSupplyAddress.setText(data.getNurseryAddr());
    // The same formatted unit name is used twice: alone for the count, and after a "元/" prefix for
    // the unit price.
    tvCountUnit.setText(StringUtil.getFormatUnitName(data.getUnitName()));
    tvPriceUnit.setText("元/"+StringUtil.getFormatUnitName(data.getUnitName()));
    addr = data.getNurseryAddr();
    nurseryPosition = data.getNurseryPosition();
    List<MyQuoteResult.DataBean.PurchaseDetailQuoteImgsDtoListBean> imgsDtoList = data.getImgsDtoList();
    // The grid is built only when there is at least one image. An empty or null list leaves the
    // RecyclerView without an adapter.
    if (imgsDtoList!=null && imgsDtoList.size()>0){
      ArrayList<String> list = new ArrayList<>();
      // Collects just the image URLs from the DTO list, in the same order.
      for (int i = 0; i <imgsDtoList.size() ; i++) {
        list.add(imgsDtoList.get(i).getQuoteImgUrl());
      }
      initPhotoAdapter(list);
    }

  }


  /**
   * The first call creates the adapter and a 3-column grid. Later calls only swap the data, so the
   * layout manager is set once.
   */
  private void initPhotoAdapter(List<String> list) {
    if (picLayerAdapter == null) {
      picLayerAdapter = new PicLayerAdapter(this, list,false);
      supplyRv.setLayoutManager(new GridLayoutManager(this, 3));
      supplyRv.setAdapter(picLayerAdapter);
    } else {
      picLayerAdapter.replaceData(list);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_bid_quote_detail;
  }

  @OnClick({R.id.img_back, R.id.tv_contact,R.id.tv_supply_address})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.tv_supply_address:
        // Opens navigation only when the address is non-empty. Longitude and latitude are both
        // parsed by LocateUtil from the stored nurseryPosition string.
        if (StringUtil.isNotEmpty(addr)){
          NimNavigationActivity.start(this, LocateUtil.get().getLongitude(nurseryPosition),LocateUtil.get().getLatitude(nurseryPosition),addr );
        }

        break;
      case R.id.tv_contact:
        // memberPhone may still be null if this runs before the detail has loaded.
        PhoneUtil.callPhone(this, memberPhone);
        break;
    }
  }
}
