/*
 * Shows one member's dynamic posts as a paged list and, from a row, opens either a detail screen
 * or a video player. The member id comes from the fragment arguments and is read in
 * initBeforeFetchData before any page is fetched. fetchData then requests pages of 20 for that
 * member and passes the results to the base class's handleListData or handleError. Tapping a row
 * records its position and starts DynamicSingleActivity for a result; getClickPosition exposes
 * that position. When page 1 loads inside a DynamicActivity, the host receives the first post's
 * member name, photo and follow flag.
 */
package com.ixrivo.tm.module.my.view.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleListResult;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.view.dynamic.adapter.DynamicAdapter;
import com.ixrivo.tm.module.seedcircle.video.SinglePlayerActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonDynamicFragment extends BaseListFragment<SeedCircleResult> {

  /**
   * These keys are put on the intent that opens the detail screen; KEY_ID is used only for the
   * argument passed from newInstance to initBeforeFetchData.
   */
  private final static String KRY_DYNAMIC_ID = "dynamicId";
  private final static String KEY_ID = "keyId";
  private final static String KEY_MEMBER_ID = "memberId";

  private int mMemberId;
  private int clickPosition;

  /**
   * Request code given to startActivityForResult for the detail screen, so a result handler can
   * match its reply.
   */
  public static final int REQUESTCODE = 4368;


  /**
   * The id is stored under KEY_ID and later becomes mMemberId; without arguments, mMemberId stays
   * 0.
   */
  public static PersonDynamicFragment newInstance(int id) {
    PersonDynamicFragment fragment = new PersonDynamicFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_ID, id);
    fragment.setArguments(bundle);
    return fragment;
  }


  @Override
  protected void initBeforeFetchData() {
    Bundle b = getArguments();
    if (b != null) {
      mMemberId = b.getInt(KEY_ID);
    }
    setSwipeDelete(false);

    listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));

    // The position is saved before launching so the row can be found again later; the dynamic id
    // is read from the adapter's current data at that position.
    adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
      Intent intent = new Intent(mContext, DynamicSingleActivity.class);
      PersonDynamicFragment.this.clickPosition = position;
      intent.putExtra(KEY_MEMBER_ID, mMemberId);
      intent.putExtra(KRY_DYNAMIC_ID, ((SeedCircleResult) adapter.getData().get(position))
          .getDynamicId());
      startActivityForResult(intent, REQUESTCODE);
    });

    // Fires for child views the adapter registers as clickable; it plays the post's video only
    // when the video id is non-empty, and otherwise the click does nothing.
    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      SeedCircleResult item = (SeedCircleResult) adapter.getData().get(position);
      String id = item.getVideoId();
      if (StringUtil.isNotEmpty(id)) {
        SinglePlayerActivity.start(mContext, id, item.getDynamicContent(), item.getVideoCoverUrl());
      }
    });

  }

  public int getClickPosition(){
    return this.clickPosition;
  }


  @Override
  protected RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManager(mContext);
  }

  @Override
  protected BaseQuickAdapter<SeedCircleResult, BaseViewHolder> getAdapter() {
    return new DynamicAdapter(new ArrayList<>());
  }

  /**
   * The cast holds because getAdapter always creates a DynamicAdapter.
   */
  public DynamicAdapter getSelfAdapter() {
    return (DynamicAdapter) adapter;
  }

  /**
   * Every filter key is sent with a fixed value; only pageIndex and mMemberId vary between calls,
   * and the page size stays at 20.
   */
  @Override
  protected void fetchData(int pageIndex) {
    HashMap<String, Object> map = new HashMap<>();
    PageDto pageDto = new PageDto();
    pageDto.setPageIndex(pageIndex);
    pageDto.setPageSize(20);
    map.put("page", pageDto);
    map.put("startTime", "");
    map.put("endTime", "");
    map.put("dynamicContent", "");
    map.put("memberName", "");
    map.put("memberId", mMemberId);
    map.put("companyId", 0);
    map.put("dynamicId", "");
    map.put("isTree", 0);
    map.put("dynamicStatus", 1);
    map.put("dynamicType", 0);
    HttpClient.get()
        .getSeedCircleApi().getCircleList(map).compose(RxScheduler.Obs_io_main()).as(bindAutoDispose())
        .subscribe(new BaseObserver<SeedCircleListResult>() {
          @Override
          public void onSuccess(SeedCircleListResult baseBean) {
            // A result code of 1 counts as success; any other code goes to handleError with the
            // server's message.
            if (baseBean.getResultCode() == 1) {
              // Header data comes only from the first post of page 1, so later pages never
              // overwrite it; an empty first page leaves the host unchanged.
              if (pageIndex == 1) {
                List<SeedCircleResult> list = baseBean.getData();
                if (list != null && list.size() > 0) {
                  SeedCircleResult result = list.get(0);
                  // Only a DynamicActivity host is updated; under any other host the list still
                  // loads, but no header is filled.
                  if(mContext instanceof DynamicActivity)
                  ((DynamicActivity)mContext).getDataSuccess(result.getMemberName(), result.getPhotolUrl(), result.isConcern());
                }
              }
              handleListData(baseBean.getData());
            } else {
              handleError(baseBean.getResultMsg());
            }
          }

          @Override
          public void onFail(Throwable e) {
            // Network or parsing failures pass the throwable's message to handleError, and that
            // message may be null.
            handleError(e.getMessage());
          }
        });
  }
}
