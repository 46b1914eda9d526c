// Stand-in for the SlidingMenu library (not served): attachToActivity lays it over the activity's
// content (added last to android.R.id.content, so the activity's own views are still found first
// by id). It stays hidden until showMenu(), then shows the menu at the left, the width of the
// screen less the behind offset, over the content dimmed by the fade degree; a tap beside the menu
// hides it again. It does not slide or follow swipes.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_NONE = 2;

    private int mode;
    private int touchModeAbove;
    private int shadowWidth;
    private int behindOffset;
    private View menu;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
        setOnClickListener(v -> showContent());
    }

    // only LEFT is drawn
    public void setMode(int mode) {
        this.mode = mode;
    }

    // no mode opens it by touch
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        setBackgroundColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        menu.setClickable(true);
        menu.setElevation(shadowWidth);
        addView(menu);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (menu != null) {
            menu.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec) - behindOffset;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void showMenu() {
        setVisibility(VISIBLE);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }
}
