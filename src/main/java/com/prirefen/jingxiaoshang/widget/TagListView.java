/*
 * Places tag views left to right and wraps to a new row when the next one would cross the right
 * edge. setTags replaces every child with one TagView per item. Each toggle is copied back into
 * its item before the listener hears of it. Measuring and layout share one flow pass, run once for
 * the height and once to place the children.
 */
package com.prirefen.jingxiaoshang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一组标签，一行放不下时换行
 */
public class TagListView extends ViewGroup {
    /**
     * Gap between tags and between rows: 8 dp in pixels, for example 16 px at density 2.
     */
    private final int space;
    private OnTagCheckedChangedListener listener;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setTags(List<? extends Tag> tags) {
        removeAllViews();
        for (final Tag tag : tags) {
            final TagView tagView = new TagView(getContext());
            tagView.setText(tag.getTitle());
            tagView.setChecked(tag.isChecked());
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A checkbox toggles itself before its click listener runs, so isChecked
                    // already holds the new state here.
                    tag.setChecked(tagView.isChecked());
                    if (listener != null) {
                        listener.onTagCheckedChanged(tagView, tag);
                    }
                }
            });
            addView(tagView);
        }
    }

    public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's own specs, so a tag wider than the row is not
        // narrowed.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The spec's size is taken in every mode, so under wrap_content the view still spans the
        // whole width it is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = flow(width - getPaddingLeft() - getPaddingRight(), false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 按行排列子 View，返回内容高度
     */
    private int flow(int width, boolean layout) {
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A row breaks only after something is on it, so a tag wider than the row sits alone.
            // With width 300, gap 16 and three tags 120 wide, x goes 0, 136, then 272+120 > 300
            // moves the third tag down.
            if (x > 0 && x + w > width) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row adds its height without a trailing gap. No children gives 0.
        return y + lineHeight;
    }

    public interface OnTagCheckedChangedListener {
        void onTagCheckedChanged(TagView tagView, Tag tag);
    }
}
