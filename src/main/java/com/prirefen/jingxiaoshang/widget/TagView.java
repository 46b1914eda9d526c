/*
 * A checkbox restyled as a tag, with the tick box removed. When checked it shows white text on the
 * checked shape; otherwise it shows the system color on the unchecked shape. Padding is 6 dp
 * vertical and 12 dp horizontal.
 */
package com.prirefen.jingxiaoshang.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.prirefen.jingxiaoshang.R;

/**
 * 可选中的标签，点击切换选中状态
 */
public class TagView extends AppCompatCheckBox {

    public TagView(Context context) {
        super(context);
        setButtonDrawable(null);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(context, R.drawable.home_text_shape_is));
        // The empty state set matches any state, so it has to follow the checked entry, because a
        // StateListDrawable uses the first entry that matches.
        background.addState(new int[0], ContextCompat.getDrawable(context, R.drawable.home_text_shape_un));
        setBackground(background);
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{Color.WHITE, ContextCompat.getColor(context, R.color.system)}));
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(padding * 2, padding, padding * 2, padding);
    }
}
