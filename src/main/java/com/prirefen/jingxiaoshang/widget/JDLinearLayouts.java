/*
 * Does the same as JDLinearLayout but inflates layout_jd_linears and reads the same JDLinearStyle
 * attributes. Only the two-argument constructor applies the attributes and assigns rightImg; the
 * others only inflate the layout. It has no hint setter after construction, and its click
 * interface is a separate type from JDLinearLayout's.
 */
package com.prirefen.jingxiaoshang.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirefen.jingxiaoshang.R;

/**
 * 带左侧标题、内容和右侧按钮的线性布局
 */
public class JDLinearLayouts extends LinearLayout {

    private OnClickMenuListener onClickMenuListener = null;
    /**
     * Null unless the two-argument constructor ran, because only that constructor looks up the
     * button.
     */
    private ImageButton rightImg;

    public JDLinearLayouts(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.layout_jd_linears, this, true);
    }

    public JDLinearLayouts(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_jd_linears, this, true);

        // 读取控件布局属性
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.JDLinearStyle, 0, 0);
        // 控件名称
        String left = ta.getString(R.styleable.JDLinearStyle_jdLeft);
        // The left label is changed only when jdLeft is present and non-empty.
        if(left!=null&&!"".equals(left))
            ((TextView)findViewById(R.id.leftTV)).setText(left);
        // Applied even when absent, which sets null and clears layout text or hint.
        String center = ta.getString(R.styleable.JDLinearStyle_jdLinearText);
        ((TextView)findViewById(R.id.linearTV)).setText(center);

        String hint = ta.getString(R.styleable.JDLinearStyle_jdHint);
        ((TextView)findViewById(R.id.linearTV)).setHint(hint);

        rightImg = findViewById(R.id.rightIBTN);
        if(ta.getDrawable(R.styleable.JDLinearStyle_jdRightImg)!=null)
            rightImg.setImageDrawable(ta.getDrawable(R.styleable.JDLinearStyle_jdRightImg));
        // jdIsShowRight defaults to true. Setting it to false removes the button from the layout
        // with GONE.
        if(!ta.getBoolean(R.styleable.JDLinearStyle_jdIsShowRight, true)) {
            ((ImageButton) findViewById(R.id.rightIBTN)).setVisibility(GONE);
        }

    }

    public JDLinearLayouts(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_jd_linears, this, true);
    }

    public void setOnClickMenuListener(OnClickMenuListener onClickMenuListener) {
        this.onClickMenuListener = onClickMenuListener;
        // 设了监听，右键才接点击；没设时点右键和点整行一样
        findViewById(R.id.rightIBTN).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is looked up when the click happens, so replacing or clearing the
                // field changes what a later tap does.
                JDLinearLayouts.this.onClickMenuListener.onMenuClick(v);
            }
        });
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }
    public String getString() {
        return ((TextView) findViewById(R.id.linearTV)).getText().toString();
    }

    /**
     * Replaces the central text, which getString then returns.
     */
    public void setString(String text) {
        ((TextView) findViewById(R.id.linearTV)).setText(text);
    }

    /**
     * 右键点击事件接口
     */
    public interface OnClickMenuListener {
        public void onMenuClick(View v);
    }
}
