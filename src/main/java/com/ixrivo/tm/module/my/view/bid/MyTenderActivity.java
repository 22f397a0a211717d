/*
 * Hosts the "my bidding" screen, which switches between tabbed fragments in one container. The tab
 * bar's click listener calls switchFragment. switchFragment first recovers fragments the
 * FragmentManager already holds by class-name tag, then hides every known fragment and adds or
 * shows the one for the tab. The start index travels in the intent and picks the first tab through
 * setSelectIndex.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.my.view.bid.fragment.tender.MyTenderFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.tender.PreTenderFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.tender.TenderFinishFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.tender.TenderSelectFragment;
import com.ixrivo.tm.widget.view.CustomTabLayout;

public class MyTenderActivity extends BaseMvpActivity {
  /**
   * Intent extra for the tab index to open. It defaults to 0 when absent.
   */
  private static final String KEY_INDEX = "keyIndex";
  @BindView(R.id.custom_tab)
  CustomTabLayout customTabLayout;
  @BindView(R.id.tv_head_title)
  TextView tvHeadTitle;
  /**
   * These fields cache fragments between tab switches. After the activity is recreated they begin
   * null and are refilled from the FragmentManager by tag.
   */
  private PreTenderFragment preBidFragment;
  private MyTenderFragment myBidFragment;
  private TenderFinishFragment bidFinishFragment;
  private TenderSelectFragment selectFragment;

  /**
   * Opens on tab 0.
   */
  public static void start(Context context){
    start(context,0);
  }

  public static  void start(Context context,int index){
    context.startActivity(getStartIntent(context,index));
  }

  /**
   * Returns the intent without starting it, so callers can add flags or start it themselves.
   */
  public static Intent getStartIntent(Context context,int index){
    Intent intent = new Intent(context, MyTenderActivity.class);
    intent.putExtra(KEY_INDEX,index);
    return intent;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_tender;
  }

  @Override
  protected void initView() {
    tvHeadTitle.setText("我的竞价");
    int index = getIntent().getIntExtra(KEY_INDEX, 0);
    // The listener is registered before setSelectIndex, so a callback fired while selecting the
    // initial tab already reaches switchFragment.
    customTabLayout.setListener(new CustomTabLayout.onTabClickListener() {
      @Override
      public void onTabClick(int index) {
        switchFragment(index);
      }
    });
    customTabLayout.setSelectIndex(index);
  }

  @OnClick({R.id.img_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
    }
  }

  /**
   * Tab 0 is PreTenderFragment, 1 is MyTenderFragment and 2 is TenderSelectFragment. Any other
   * index hides everything and shows nothing.
   */
  private void switchFragment(int index){
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Looking up by class-name tag reuses fragments the FragmentManager restored, instead of
    // adding duplicates to the container.
    if (preBidFragment==null){
      preBidFragment=(PreTenderFragment) getSupportFragmentManager().findFragmentByTag(PreTenderFragment.class.getName());
    }
    if (myBidFragment==null){
      myBidFragment=(MyTenderFragment) getSupportFragmentManager().findFragmentByTag(MyTenderFragment.class.getName());
    }
    if (selectFragment==null){
      selectFragment=(TenderSelectFragment) getSupportFragmentManager().findFragmentByTag(TenderSelectFragment.class.getName());
    }
    // Hiding everything before showing one fragment keeps exactly one visible, including on the
    // first switch, when nothing is added yet.
    hideAllFragment(transaction);
    switch (index){
      case 0:
        // The tag used in add matches the lookup above, so a later recreation finds this instance
        // again.
        if (preBidFragment==null){
          preBidFragment= PreTenderFragment.newInstance();
          transaction.add(R.id.fragment_container,preBidFragment, PreTenderFragment.class.getName());
        }
        transaction.show(preBidFragment);
        break;
      case 1:
        if (myBidFragment==null){
          myBidFragment= MyTenderFragment.newInstance();
          transaction.add(R.id.fragment_container,myBidFragment,MyTenderFragment.class.getName());
        }
        transaction.show(myBidFragment);
        break;
      case 2:
        if (selectFragment==null){
          selectFragment= TenderSelectFragment.newInstance();
          transaction.add(R.id.fragment_container,selectFragment,TenderSelectFragment.class.getName());
        }
        transaction.show(selectFragment);
        break;
    }
    // A single commit applies all the hides, the optional add and the show together.
    transaction.commit();
  }

  /**
   * Hides only non-null references; fragments never created are skipped.
   */
  private void hideAllFragment(FragmentTransaction transaction){
    if (preBidFragment!=null){
      transaction.hide(preBidFragment);
    }
    if (myBidFragment!=null){
      transaction.hide(myBidFragment);
    }
    if (bidFinishFragment!=null){
      transaction.hide(bidFinishFragment);
    }

    if (selectFragment!=null){
      transaction.hide(selectFragment);
    }

  }
}
