/*
 * Builds a bottom sheet menu in code: an optional title with a line under it, a list of rows and a
 * separate cancel button. A constructor fills the entry list or takes a ready adapter, and init
 * prepares the slide-in row animation. onCreateView then creates the views, and setUiBeforShow
 * applies the stored styling fields to them, so it needs onCreateView to have run first. The
 * fluent setters only store values and return the dialog, so they take effect only when called
 * before setUiBeforShow. Row taps are forwarded to the OnOperItemClickL listener, while the cancel
 * button dismisses the dialog.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.UnitUtils;

import java.util.ArrayList;

public class BottomDialog extends BottomBaseDialog<BottomDialog> {
    /**
     * Adapter given to the first constructor; if it is still null when setUiBeforShow runs, it is
     * replaced by a ListDialogAdapter over mContents.
     */
    private BaseAdapter mAdapter;

    /**
     * Optional; when null, row taps do nothing and the dialog stays open.
     */
    private OnOperItemClickL mOnOperItemClickL;

    /** 设置对话框弧度值*/
    private float mCornerRadius = 5;

    /** 设置背景色*/
    private int mTitleBgColor = Color.parseColor("#ffffff");

    /** 设置标题*/
	private String mTitle = "提示";

    /** 设置标题高度*/
	private float mTitleHeight = 48;

    /** 设置标题颜色*/
	private int mTitleTextColor = Color.parseColor("#8F8F8F");

    /** 设置标题大小(SP)*/
	private float mTitleTextSize = 17.5f;

    /** 设置列表项背景色*/
	private int mLvBgColor = Color.parseColor("#ffffff");

    /** 设置列表项之间分隔线颜色*/
	private int mDividerColor = Color.parseColor("#d9d9d9");

    /** 设置列表项之间分隔线高度*/
	private float mDividerHeight = 0.8f;

    /** 设置列表项点击后的背景色*/
	private int mItemPressColor = Color.parseColor("#999999");

    /** 设置字体颜色*/
	private int mItemTextColor = Color.parseColor("#1E87FF");

    /** 设置字体大小*/
	private float mItemTextSize = 17.5f;

    /** 设置列表项高度*/
	private float mItemHeight = 48;

    /** 设置是否显示标题*/
	private boolean mIsTitleShow = true;

    /** 设置取消*/
	private String mCancelText = "取消";

    /** 设置取消颜色*/
	private int mCancelTextColor = Color.parseColor("#999999");

    /** 设置取消大小(SP)*/
	private float mCancelTextSize = 17.5f;


	/**
	 * Row animation built in init; layoutAnimation replaces it, and setUiBeforShow attaches
	 * whichever controller is current to the list.
	 */
	private LayoutAnimationController mLac;

	private FrameLayout mTitleLineContainer;
	private TextView mTvTitle;
	private ListView mLv;
	private TextView mTvCancel;
	private View mVLineTitle;
	/**
	 * Entries read by ListDialogAdapter; stays empty when the adapter constructor is used.
	 */
	private ArrayList<DialogMenuItem> mContents = new ArrayList<>();

	/**
	 * Uses the caller's adapter for the rows and leaves mContents empty, so passing a null adapter
	 * here gives a list with no rows.
	 */
	public BottomDialog(Context context, BaseAdapter adapter, View animateView) {
		super(context, animateView);
        this.mAdapter = adapter;
		init();
	}

	/**
	 * Copies the given entries into mContents; a null list throws from addAll.
	 */
	public BottomDialog(Context context, ArrayList<DialogMenuItem> operItems, View animateView) {
        super(context, animateView);
        mContents.addAll(operItems);
		init();
	}

	/**
	 * Wraps each string as an entry with resource id 0, which getView treats as having no icon, so
	 * these rows show text only.
	 */
	public BottomDialog(Context context, String[] operItems, View animateView) {
		super(context, animateView);
		mContents = new ArrayList<>();

		for (String item : operItems) {
			mContents.add(new DialogMenuItem(item, 0));
		}

		init();
	}

	/**
	 * Can be set at any time, since the row click listener reads the field on each tap.
	 */
	public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
		mOnOperItemClickL = onOperItemClickL;
	}

	private void init() {
        widthScale(0.95f);

		// Starts each row six times its own height below its place and slides it up to rest.
		TranslateAnimation translateAnimation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 6.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
		translateAnimation1.setInterpolator(new DecelerateInterpolator());
		translateAnimation1.setDuration(350);
		translateAnimation1.setStartOffset(150);
		// The 0.12 delay is a fraction of the 350 ms duration, so each row starts about 42 ms
		// after the one before: row 0 at 150 ms, row 1 at 192 ms, row 2 at 234 ms.
		mLac = new LayoutAnimationController(translateAnimation1, 0.12f);
		mLac.setInterpolator(new DecelerateInterpolator());
	}

	/**
	 * Creates the view tree and keeps references in the fields; styling is left to setUiBeforShow,
	 * except the title line's height, which reads mDividerHeight here.
	 */
	@Override
	public View onCreateView() {
		// 根布局
		LinearLayout ll_popup = new LinearLayout(mContext);
		ll_popup.setOrientation(LinearLayout.VERTICAL);
		ll_popup.setBackgroundColor(Color.TRANSPARENT);

        // 自定义标题部分
		mTvTitle = new TextView(mContext);
		mTvTitle.setGravity(Gravity.CENTER);
		mTvTitle.setPadding(dp2px(10), dp2px(5),dp2px(10),dp2px(5));
        LinearLayout.LayoutParams tvTitleLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvTitleLp.topMargin = dp2px(20);
        ll_popup.addView(mTvTitle, tvTitleLp);

        mTitleLineContainer = new FrameLayout(mContext);
        // mDividerHeight is read here at build time and again in setUiBeforShow for the list, so a
        // dividerHeight call made after this point changes the list dividers but not this line.
        mTitleLineContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp2px(mDividerHeight)));
        ll_popup.addView(mTitleLineContainer);

        mVLineTitle = new View(mContext);
        FrameLayout.LayoutParams mVLineTitleLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTitleLineContainer.addView(mVLineTitle, mVLineTitleLp);

		mLv = new ListView(mContext);
		// Weight 1 makes the list the child that grows or shrinks to fit the space left, so the
		// cancel button stays below it when there are many rows.
		mLv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        mLv.setCacheColorHint(Color.TRANSPARENT);
        mLv.setFadingEdgeLength(0);
        mLv.setVerticalScrollBarEnabled(false);
        // A transparent selector leaves the pressed colour to each row's own background selector.
        mLv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ll_popup.addView(mLv);

		mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams mTvCancelLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mTvCancelLp.topMargin = dp2px(7);
        mTvCancelLp.bottomMargin = dp2px(7);
        mTvCancel.setLayoutParams(mTvCancelLp);
        ll_popup.addView(mTvCancel);
		return ll_popup;
	}

	@Override
	public void setUiBeforShow() {
        // Corner radius in pixels, reused for every rounded background below; the local name does
        // not hide the dp2px method, so the calls with arguments still reach it.
        float dp2px = dp2px(mCornerRadius);

		mTvTitle.setHeight(dp2px(mTitleHeight));
        // Only the first four of the eight radius values are non-zero, so the title is rounded on
        // top and square where it meets the line and the list.
        mTvTitle.setBackgroundDrawable(CornerUtils.cornerDrawable(mTitleBgColor, new float[]{dp2px, dp2px, dp2px, dp2px, 0, 0, 0, 0}));
        mTvTitle.setText(mTitle);
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
		mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);

		mTitleLineContainer.setBackgroundColor(Color.parseColor("#ffffff"));
		mVLineTitle.setBackground(mContext.getResources().getDrawable(R.drawable.list_divider));
        mVLineTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);

        mTvCancel.setHeight(dp2px(mItemHeight));
        mTvCancel.setText(mCancelText);
        mTvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mCancelTextSize);
        mTvCancel.setTextColor(mCancelTextColor);
        // A list size of 1 and position 0 style the cancel button like a one-row list, with the
        // same press colour as the rows.
        mTvCancel.setBackgroundDrawable(CornerUtils.listItemSelector(dp2px, mLvBgColor, mItemPressColor, 1, 0));
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

		mLv.setDivider(mContext.getResources().getDrawable(R.drawable.list_divider));

        mLv.setDividerHeight(dp2px(mDividerHeight));
        // With the title shown, the list is rounded only at the bottom so it meets the title's
        // square edge; without the title, all corners take the radius.
        if (mIsTitleShow) {
            mLv.setBackgroundDrawable(CornerUtils.cornerDrawable(mLvBgColor, new float[]{0, 0, 0, 0, dp2px, dp2px, dp2px, dp2px}));
        } else {
            mLv.setBackgroundDrawable(CornerUtils.cornerDrawable(mLvBgColor, dp2px));
        }

		// Created once, so a later show reuses the same adapter.
		if (mAdapter == null) {
            mAdapter = new ListDialogAdapter();
		}

        mLv.setAdapter(mAdapter);
        // Taps are only forwarded and the dialog is not dismissed here, so the listener must call
        // dismiss if the menu should close.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        mLv.setLayoutAnimation(mLac);
	}

    /**
     * Row adapter over mContents, used when no adapter was supplied; each row is an optional icon
     * next to a single-line label, centred in the row.
     */
    class ListDialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mContents.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; rows read mContents directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Builds a new row tree on every call; position must be within mContents.
            DialogMenuItem item = mContents.get(position);
            LinearLayout ll_item = new LinearLayout(mContext);
            ll_item.setOrientation(LinearLayout.HORIZONTAL);
            ll_item.setGravity(Gravity.CENTER);

            LinearLayout ll = new LinearLayout(mContext);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                  ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER);
            ImageView iv = new ImageView(mContext);
            int width = UnitUtils.dp2px(20f);
            iv.setLayoutParams(new LinearLayout.LayoutParams(width,width));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
            layoutParams.rightMargin = UnitUtils.dp2px(10f);
            ll.addView(iv);

            TextView tv = new TextView(mContext);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(mItemTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mItemTextSize);
            tv.setHeight(dp2px(mItemHeight));
            ll.addView(tv);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll.getLayoutParams();
            // Suppose the icon width is w. When the icon shows, the label centre sits 5 units
            // (half the icon's 10-unit margin) right of the row centre. When the icon is GONE, its
            // width and margin drop out, leaving the label w/2 left of centre.
            layoutParams2.rightMargin = width;
            ll_item.addView(ll);



            float r = dp2px(mCornerRadius);
            if (mIsTitleShow) {
                // With the title shown, the flag is true only for the last position, for example
                // position 2 of 3; without the title, size and position are passed so the selector
                // can tell first and last rows apart.
                ll_item.setBackgroundDrawable(CornerUtils.listItemSelector(r, Color.TRANSPARENT, mItemPressColor, position != mContents.size() - 1 ? false : true));
            } else {
                ll_item.setBackgroundDrawable(CornerUtils.listItemSelector(r, Color.TRANSPARENT, mItemPressColor, mContents.size(), position));
            }
            iv.setImageResource(item.mResId);
            tv.setText(item.mOperName);
            // Resource id 0 marks an entry with no icon; hiding the icon also removes its margin
            // from the centring above.
            iv.setVisibility(item.mResId == 0 ? View.GONE : View.VISIBLE);


            return ll_item;
        }
    }


	/**
	 * Like the other setters below, this stores the value and returns this for chaining; nothing
	 * changes on screen until setUiBeforShow runs.
	 */
	public BottomDialog titleBgColor(int titleBgColor) {
		this.mTitleBgColor = titleBgColor;
		return this;
	}

	public BottomDialog title(String title) {
		this.mTitle = title;
		return this;
	}
	public BottomDialog titleHeight(float titleHeight) {
		this.mTitleHeight = titleHeight;
		return this;
	}

	public BottomDialog titleTextSize_SP(float titleTextSize) {
		this.mTitleTextSize = titleTextSize;
		return this;
	}

	public BottomDialog titleTextColor(int titleTextColor) {
		this.mTitleTextColor = titleTextColor;
		return this;
	}

	public BottomDialog isTitleShow(boolean isTitleShow) {
		this.mIsTitleShow = isTitleShow;
		return this;
	}

	public BottomDialog lvBgColor(int lvBgColor) {
		this.mLvBgColor = lvBgColor;
		return this;
	}

	/**
	 * Radius in dp, converted in setUiBeforShow and getView; it rounds the title, list, rows and
	 * cancel button alike.
	 */
	public BottomDialog cornerRadius(float cornerRadius) {
		this.mCornerRadius = cornerRadius;
		return this;
	}

	public BottomDialog dividerColor(int dividerColor) {
		this.mDividerColor = dividerColor;
		return this;
	}

	/**
	 * Value in dp; it also fixes the title line's height, but only if set before onCreateView.
	 */
	public BottomDialog dividerHeight(float dividerHeight) {
		this.mDividerHeight = dividerHeight;
		return this;
	}

	public BottomDialog itemPressColor(int itemPressColor) {
		this.mItemPressColor = itemPressColor;
		return this;
	}

	public BottomDialog itemTextColor(int itemTextColor) {
		this.mItemTextColor = itemTextColor;
		return this;
	}

	public BottomDialog itemTextSize(float itemTextSize) {
		this.mItemTextSize = itemTextSize;
		return this;
	}

	public BottomDialog itemHeight(float itemHeight) {
		this.mItemHeight = itemHeight;
		return this;
	}

	/**
	 * Replaces the controller built in init; it must be set before setUiBeforShow to take effect.
	 */
	public BottomDialog layoutAnimation(LayoutAnimationController lac) {
		this.mLac = lac;
		return this;
	}

	public BottomDialog cancelText(String text) {
		this.mCancelText = text;
		return this;
	}

	/**
	 * This int overload sets mCancelTextColor, not the text.
	 */
	public BottomDialog cancelText(int color) {
		this.mCancelTextColor = color;
		return this;
	}

	/**
	 * Size in SP, applied with COMPLEX_UNIT_SP.
	 */
	public BottomDialog cancelTextSize(float size) {
		this.mCancelTextSize = size;
		return this;
	}
}
