/*
 * A frame shown under a dropdown button that holds either an inflated custom layout or two linked
 * lists. In list mode, the right list shows only items whose parentId equals the id of the picked
 * left item. Setters store the configuration, show() builds the content, and expand and collapse
 * toggle this view, the shared mask and the button's checked look. Button clicks go through
 * DropdownUtils, so opening this column closes any other. Picking a right item writes its text
 * onto the button, collapses the column and reports the item.
 */
package com.ixrivo.hmmylib.widget.dropdown.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivo.hmmylib.widget.dropdown.concat.DropdownI;
import com.ixrivo.hmmylib.widget.dropdown.pojo.DropdownItemObject;
import com.ixrivo.hmmylib.widget.dropdown.utils.DropdownUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按钮下方展开的一列下拉内容：两列联动的列表，或一段自定义布局。
 * 先用 setXxx 配好再 show() 生成内容，点按钮时展开/收起。
 */
public class DropdownColumnView extends FrameLayout {

    private static final int SELECTED_COLOR = 0xFF2E9B5B;
    private static final int NORMAL_COLOR = 0xFF333333;

    private DropdownI.DoubleRow doubleRow;
    private DropdownI.RandomView random;
    private int randomLayout;
    private List<DropdownItemObject> singleRowList = new ArrayList<>();
    private List<DropdownItemObject> doubleRowList = new ArrayList<>();
    /**
     * Position in singleRowList of the picked left item. -1 means none, which leaves the right
     * list empty.
     */
    private int singleSelected = -1;
    /**
     * Id of the picked right item, compared with item ids to color the selection. No selection is
     * stored as Integer.MIN_VALUE.
     */
    private int doubleSelectedId = Integer.MIN_VALUE;
    /**
     * The right list's live backing list. The right adapter holds this same instance, so
     * filterRight must change it in place and never replace it.
     */
    private final List<DropdownItemObject> rightItems = new ArrayList<>();
    private DropdownButton button;
    private View mask;
    private View randomView;

    public DropdownColumnView(Context context) {
        super(context);
    }

    public DropdownColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMask(View mask) {
        this.mask = mask;
    }

    public DropdownColumnView setDoubleRow(DropdownI.DoubleRow doubleRow) {
        this.doubleRow = doubleRow;
        return this;
    }

    /**
     * 左列数据，selected 为默认选中的位置，-1 不选
     */
    public DropdownColumnView setSingleRowList(List<DropdownItemObject> list, int selected) {
        // Kept by reference, not copied. A null list becomes an empty one, so the size checks in
        // filterRight never see null.
        singleRowList = list == null ? new ArrayList<DropdownItemObject>() : list;
        singleSelected = selected;
        return this;
    }

    /**
     * 右列数据（全部），按左列选中项的 id 过滤显示；selected 为默认选中的 id，-1 不选
     */
    public DropdownColumnView setDoubleRowList(List<DropdownItemObject> list, int selected) {
        doubleRowList = list == null ? new ArrayList<DropdownItemObject>() : list;
        // Any negative id counts as no selection, so -1 and other negatives are stored as
        // Integer.MIN_VALUE.
        doubleSelectedId = selected < 0 ? Integer.MIN_VALUE : selected;
        return this;
    }

    public DropdownColumnView setRandom(DropdownI.RandomView random) {
        this.random = random;
        return this;
    }

    public DropdownColumnView setRandomView(int layoutId) {
        this.randomLayout = layoutId;
        return this;
    }

    public DropdownColumnView setButton(DropdownButton button) {
        this.button = button;
        // The click toggles the column. If DropdownUtils marks this column as open, it is hidden;
        // otherwise it is opened, and any other open column is closed first.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DropdownUtils.isShowing(DropdownColumnView.this)) {
                    DropdownUtils.hide();
                } else {
                    DropdownUtils.show(DropdownColumnView.this);
                }
            }
        });
        return this;
    }

    /**
     * 生成内容（不展开）；自定义布局在这里就加载并回调 onRandom
     */
    public void show() {
        // A nonzero layout id takes priority over two-list mode, even when a DoubleRow callback is
        // set.
        if (randomLayout != 0) {
            // The layout is inflated only once. Later show calls keep the same view and do not
            // call onRandom again.
            if (randomView == null) {
                removeAllViews();
                // Inflates with this view as parent, for layout params, but without attaching,
                // then adds the view explicitly.
                randomView = LayoutInflater.from(getContext()).inflate(randomLayout, this, false);
                addView(randomView);
                if (random != null) {
                    random.onRandom(randomView);
                }
            }
        } else if (doubleRow != null) {
            // Rebuilt on every show, which discards the previous lists. The selections stored in
            // fields are kept.
            buildDoubleRow();
        }
    }

    public void expand() {
        // Changes visibility only; the content must already have been built by show().
        setVisibility(VISIBLE);
        if (mask != null) {
            mask.setVisibility(VISIBLE);
        }
        if (button != null) {
            button.setChecked(true);
        }
    }

    public void collapse() {
        setVisibility(GONE);
        if (mask != null) {
            mask.setVisibility(GONE);
        }
        if (button != null) {
            button.setChecked(false);
        }
    }

    private void buildDoubleRow() {
        removeAllViews();
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout columns = new LinearLayout(getContext());
        final ListView left = new ListView(getContext());
        final ListView right = new ListView(getContext());
        left.setBackgroundColor(0xFFF7F7F7);
        // Weights 1 and 2 give the left list one third of the width and the right list two thirds.
        columns.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        columns.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        // Fixed 320 dp height for the list area, converted to pixels.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
        addView(columns, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        final ItemAdapter leftAdapter = new ItemAdapter(singleRowList) {
            @Override
            boolean isSelected(int position) {
                return position == singleSelected;
            }
        };
        final ItemAdapter rightAdapter = new ItemAdapter(rightItems) {
            @Override
            boolean isSelected(int position) {
                // Right rows are matched by item id, not position, so the mark survives a refilter
                // if the same item is still listed.
                return rightItems.get(position).id == doubleSelectedId;
            }
        };
        left.setAdapter(leftAdapter);
        right.setAdapter(rightAdapter);
        // Fills rightItems for the initial left selection before the lists are first drawn.
        filterRight();
        left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A left pick only refilters the right list and reports onDoubleSingleChanged. The
                // column stays open and the right selection id is unchanged.
                singleSelected = position;
                leftAdapter.notifyDataSetChanged();
                filterRight();
                rightAdapter.notifyDataSetChanged();
                doubleRow.onDoubleSingleChanged(singleRowList.get(position));
            }
        });
        right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DropdownItemObject item = rightItems.get(position);
                doubleSelectedId = item.id;
                rightAdapter.notifyDataSetChanged();
                if (button != null) {
                    button.setText(item.text);
                }
                // Collapses before the callback, so the listener sees the column already closed.
                DropdownUtils.hide();
                doubleRow.onDoubleChanged(item);
            }
        });
    }

    private void filterRight() {
        rightItems.clear();
        // An out-of-range position, such as -1 or a position past a shortened left list, leaves
        // the right list empty.
        if (singleSelected < 0 || singleSelected >= singleRowList.size()) {
            return;
        }
        // For example, with the left item of id 3 selected, only right items built with parentId 3
        // are kept, in their original order.
        int parentId = singleRowList.get(singleSelected).id;
        for (DropdownItemObject item : doubleRowList) {
            if (item.parentId == parentId) {
                rightItems.add(item);
            }
        }
    }

    /**
     * Row adapter shared by both lists. Subclasses decide which positions are drawn in the
     * selected color.
     */
    private abstract class ItemAdapter extends BaseAdapter {

        private final List<DropdownItemObject> items;

        ItemAdapter(List<DropdownItemObject> items) {
            this.items = items;
        }

        abstract boolean isSelected(int position);

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are plain TextViews created below, so a recycled convertView is always one of
            // them and the cast holds.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, parent.getResources().getDisplayMetrics());
                // 15 dp of horizontal padding, and two thirds of that, about 10 dp, vertically.
                tv.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            tv.setText(items.get(position).text);
            tv.setTextColor(isSelected(position) ? SELECTED_COLOR : NORMAL_COLOR);
            return tv;
        }
    }
}
