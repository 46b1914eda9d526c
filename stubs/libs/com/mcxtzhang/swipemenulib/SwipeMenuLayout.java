// Stand-in for SwipeDelMenuLayout's SwipeMenuLayout, as patched by the app (the library is not
// served): a row whose first child is the content, full width, and whose other children are menu
// buttons laid out beyond its right edge (left edge with setLeftSwipe(false)). A horizontal drag
// scrolls them in; on release the row opens if more than half the menu shows, else closes, animated.
// The open row is getViewCache(). A touch on another row closes it; with setIos(true) (the default)
// that touch does nothing else. A tap on the content of the open row closes it.
package com.mcxtzhang.swipemenulib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeMenuLayout extends ViewGroup {
    private static SwipeMenuLayout viewCache;

    private final int touchSlop;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean swipeEnable = true;
    private SwipeMenuCloseListener closeListener;
    private int menuWidth;
    private boolean open;
    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean blocked;
    private boolean closeOnTap;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        requestLayout();
        return this;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setSwipeMenuCloseListener(SwipeMenuCloseListener listener) {
        closeListener = listener;
    }

    public void quickClose() {
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
        setOpen(false);
    }

    public void smoothClose() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    setOpen(x != 0);
                }
            }
        });
        animator.start();
    }

    private void setOpen(boolean value) {
        if (value == open) {
            return;
        }
        open = value;
        if (value) {
            viewCache = this;
        } else if (viewCache == this) {
            viewCache = null;
        }
        if (closeListener != null) {
            closeListener.setCloseListener(value ? 1 : 2);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                blocked = false;
                closeOnTap = false;
                if (viewCache != null && viewCache != this) {
                    viewCache.smoothClose();
                    blocked = ios;
                } else if (viewCache == this) {
                    // over the content, not the menu
                    float x = ev.getX() + getScrollX();
                    closeOnTap = x >= 0 && x < getWidth();
                }
                return blocked || closeOnTap;
            case MotionEvent.ACTION_MOVE:
                return drag(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                drag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Only how far the menu shows decides open or closed on release (more than
                    // half its width opens it), and the drag's speed is not used, whereas the
                    // library's SwipeMenuLayout also opens or closes on a fast fling, whatever the
                    // distance.
                    smoothTo(Math.abs(getScrollX()) > menuWidth / 2 ? (leftSwipe ? menuWidth : -menuWidth) : 0);
                } else if (closeOnTap) {
                    smoothClose();
                }
                dragging = false;
                break;
        }
        return true;
    }

    // scrolls with a horizontal drag once it passes the touch slop; true while dragging
    private boolean drag(MotionEvent ev) {
        float x = ev.getX();
        if (!dragging && swipeEnable && !blocked && Math.abs(x - downX) > touchSlop
                && Math.abs(x - downX) > Math.abs(ev.getY() - downY)) {
            dragging = true;
            if (animator != null) {
                animator.cancel();
            }
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (dragging) {
            int scroll = getScrollX() + (int) (lastX - x);
            scrollTo(leftSwipe ? Math.max(0, Math.min(menuWidth, scroll)) : Math.max(-menuWidth, Math.min(0, scroll)), 0);
        }
        lastX = x;
        return dragging;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewCache == this) {
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
        int height = resolveSize(content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin, heightMeasureSpec);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            MarginLayoutParams mlp = (MarginLayoutParams) menu.getLayoutParams();
            measureChildWithMargins(menu, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0);
            menuWidth += mlp.leftMargin + menu.getMeasuredWidth() + mlp.rightMargin;
        }
        setMeasuredDimension(resolveSize(lp.leftMargin + content.getMeasuredWidth() + lp.rightMargin, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (i == 1) {
                x = leftSwipe ? r - l : -menuWidth;
            }
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.layout(x + lp.leftMargin, lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    lp.topMargin + child.getMeasuredHeight());
            x += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
