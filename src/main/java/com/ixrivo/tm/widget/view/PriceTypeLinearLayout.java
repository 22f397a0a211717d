/*
 * Shows three price-type labels as a horizontal row of tappable TextView tabs, with one of them
 * marked as selected. selectIndex is the only selection state: a tap or setSelectIndex changes it,
 * tells the listener and calls invalidate. dispatchDraw then restyles every tab from selectIndex
 * before the children draw. setSelectIndex and getSelectIndex use outside codes 1, 2 and 3, while
 * the listener receives the raw tab position 0 to 2.
 */
package com.ixrivo.tm.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.util.UnitUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceTypeLinearLayout extends LinearLayout {
    private List<String> data = new ArrayList<>();
    /**
     * Position of the selected tab in data order, 0 to 2.
     */
    private int selectIndex = 0; //0上车，1到货，2入库
    private int selectColor, unSelectColor;
    private Drawable selectBg, unSelectBg;
    private int selectSize = 12;


    /**
     * Public, so it can be set directly or through setSelectChangeListener. Both leave one
     * listener.
     */
    public OnSelectChange mSelectChangeListener;

    public interface OnSelectChange {
        void onSelect(int type);
    }


    public PriceTypeLinearLayout(Context context) {
        this(context, null);
    }

    public PriceTypeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTypeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        data.clear();
        data.add("上车价");
        data.add("到货价");
        data.add("入库价");
        // Horizontal and vertical padding for each tab. The vertical value is also the gap left
        // after each tab.
        int itemPadding = UnitUtils.dp2px(10);
        int childPadding = UnitUtils.dp2px(5);

        unSelectColor = context.getResources().getColor(R.color.hmmy_gray_color);
        selectBg = context.getResources().getDrawable(R.drawable.shape_flow_item);
        unSelectBg = context.getResources().getDrawable(R.drawable.shape_flow_item_gray);
        selectColor = context.getResources().getColor(R.color.white);
        selectColor = context.getResources().getColor(R.color.white);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < data.size(); i++) {
            TextView tv = new TextView(context);
            tv.setText(data.get(i));
            tv.setGravity(Gravity.CENTER);
            // Styles the first tab as selected at creation, since selectIndex starts at 0.
            tv.setTextColor(selectIndex == i ? selectColor : unSelectColor);
            tv.setBackground(selectIndex == i ? selectBg : unSelectBg);
            tv.setTextSize(selectSize);
            tv.setPadding(itemPadding, childPadding, itemPadding, childPadding);
            // Copied into a final local so each click listener keeps its own tab position.
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTvClick(position);
                }
            });
            LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = childPadding;
            tv.setLayoutParams(lp);
            addView(tv, lp);
        }
    }

    /**
     * Here the listener gets the tab position directly, not the outside code.
     */
    private void onTvClick(int i) {
        selectIndex = i;
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelect(selectIndex);
        }
        invalidate();
    }

    public void setSelectChangeListener(OnSelectChange s) {
        mSelectChangeListener = s;
    }
    /**
     * Maps outside codes to positions: 1 to position 1, 2 to position 0, 3 to position 2. Any
     * other code leaves the selection as it was.
     */
    public void setSelectIndex(int type){
        if(type==1){
            selectIndex=1;
        }else if(type==2){
            selectIndex = 0;
        }else if(type==3){
            selectIndex = 2;
        }
        // The listener is called even for an unknown code, and it is passed a position, not the
        // code given.
        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelect(selectIndex);
        }
        invalidate();
    }
    /**
     * Reverses the mapping in setSelectIndex, so position 0 gives code 2, position 1 gives 1, and
     * position 2 gives 3.
     */
    public int getSelectIndex(){
        if(selectIndex==0){
            return 2;
        }else if(selectIndex==1){
            return 1;
        }else if(selectIndex==2){
            return 3;
        }
        return selectIndex;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only TextView children advance index. Tab styling therefore follows the order of the
        // TextViews and assumes the three tabs are the only ones.
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = ((TextView) view);
                textView.setTextColor(selectIndex == index ? selectColor : unSelectColor);
                textView.setBackground(selectIndex == index ? selectBg : unSelectBg);
                index++;
            }
        }
        super.dispatchDraw(canvas);
    }
}
