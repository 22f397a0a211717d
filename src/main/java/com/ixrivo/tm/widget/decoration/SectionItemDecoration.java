/*
 * Groups a list by the section string of each SeedNameBean at the same adapter position.
 * getItemOffsets reserves a header band above each group's first item, onDraw paints group names
 * into those bands, and onDrawOver paints a sticky header for the top visible item and tells the
 * listener when its group changes. The data list must line up with adapter positions, since
 * lookups use them directly.
 */
package com.ixrivo.tm.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.hmmylib.bean.dao.SeedNameBean;

import java.util.List;

/**
 * 按首字母分组：每组第一项上方画组名，顶部悬停当前组名并通知当前组
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Held by reference; a null list or a position outside it gives no section.
     */
    private List<SeedNameBean> data;
    private SectionListener listener;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sectionHeight;
    private final int textOffsetX;
    /**
     * The last group reported to the listener, so it is notified only on a change.
     */
    private String currentSection;

    public SectionItemDecoration(Context context, List<SeedNameBean> data) {
        this.data = data;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sectionHeight = (int) (30 * dm.density + 0.5f);
        textOffsetX = (int) (15 * dm.density + 0.5f);
        bgPaint.setColor(0xFFF2F2F2);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(14 * dm.scaledDensity);
    }

    public void setData(List<SeedNameBean> data) {
        // Only swaps the reference; offsets and headers follow on the next layout or draw.
        this.data = data;
    }

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    private String sectionAt(int position) {
        return data == null || position < 0 || position >= data.size() ? null : data.get(position).getSection();
    }

    private boolean isFirstOfSection(int position) {
        String section = sectionAt(position);
        // A group starts at position 0 or wherever the section differs from the previous item's; a
        // null section never starts one.
        return section != null && (position == 0 || !TextUtils.equals(section, sectionAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isFirstOfSection(parent.getChildAdapterPosition(view))) {
            outRect.top = sectionHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstOfSection(position)) {
                // The header sits in the space reserved above the child, ending at its top edge.
                drawSection(c, parent, child.getTop() - sectionHeight, sectionAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String section = sectionAt(position);
        if (section == null) {
            return;
        }
        int top = 0;
        // 下一组的标题顶上来时，悬停标题随之上移
        if (!TextUtils.equals(section, sectionAt(position + 1)) && first.getBottom() < sectionHeight) {
            // With a header height of 90 and a first item bottom of 40, top is -50, so the header
            // slides up as the next one nears.
            top = first.getBottom() - sectionHeight;
        }
        drawSection(c, parent, top, section);
        // currentSection changes only while a listener is set, so a listener added later still
        // gets the current group on the next draw.
        if (listener != null && !TextUtils.equals(section, currentSection)) {
            currentSection = section;
            listener.onCurrentSection(section);
        }
    }

    private void drawSection(Canvas c, RecyclerView parent, int top, String section) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + sectionHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text between its font top and bottom: height 90, top -40 and bottom 10 give
        // baseline 60, so the text spans 20 to 70.
        float baseline = top + (sectionHeight - fm.bottom - fm.top) / 2;
        c.drawText(section, parent.getPaddingLeft() + textOffsetX, baseline, textPaint);
    }

    public interface SectionListener {
        void onCurrentSection(String tag);
    }
}
