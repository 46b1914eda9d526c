/*
 * Implements a LinearLayout that inflates layout_appear into itself and keeps references to its
 * text views, icons and spinner. Every constructor runs initUI, so the child views exist as soon
 * as the object is built. The fields are package-private and are assigned only once, in bindView.
 */
package com.prirefen.jingxiaoshang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirefen.jingxiaoshang.R;

public class JDAppearLinearLayout extends LinearLayout {

    TextView colorTV;
    TextView sellerTV;
    TextView phoneTV;


    ImageView colorXL;
    ImageView sellerEtIV;
    ImageView phoneEtIV;

    Spinner sp_pro_type;

    public JDAppearLinearLayout(Context context) {
        super(context);
        initUI();
    }

    public JDAppearLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initUI();
    }

    public JDAppearLinearLayout(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    public JDAppearLinearLayout(Context context, AttributeSet attrs,
                           int defStyleAttr, int defStyleRe) {
        super(context, attrs, defStyleAttr, defStyleRe);
        initUI();
    }


    /**
     * 初始化控件
     */
    private void initUI() {
        // With attachToRoot true the layout's children are added to this view, and inflate returns
        // this view, so bindView searches its own hierarchy.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_appear,this,true);
        bindView(view);

    }
    /**
     * Each lookup returns null if the layout lacks that id, so the fields must match the ids in
     * layout_appear.
     */
    private void bindView(View view) {
        colorXL = view.findViewById(R.id.colorXL);
        colorTV = view.findViewById(R.id.colorTV);
        sellerTV = view.findViewById(R.id.sellerTV);
        phoneTV = view.findViewById(R.id.phoneTV);
        sp_pro_type = view.findViewById(R.id.sp_pro_type);

        sellerEtIV = view.findViewById(R.id.sellerEtIV);
        phoneEtIV = view.findViewById(R.id.phoneEtIV);


    }




}
