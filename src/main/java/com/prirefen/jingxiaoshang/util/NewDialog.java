/*
 * Implements a popup dialog that inflates a single layout and uses the numeric code to pick one of
 * four looks: 101 is a prompt with two buttons, 102 is a prompt with one button, 103 shows a
 * progress bar with waiting text, and 104 shows the waiting text alone. The constructors and
 * setters only store values. The views are looked up and filled in by initView, which onCreate
 * calls, so every field has to be set before the dialog is first shown. Button taps go to onClick.
 * It tells the OnCloseListener whether the submit button was pressed and then dismisses the
 * dialog.
 */
package com.prirefen.jingxiaoshang.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirefen.jingxiaoshang.R;

public class NewDialog extends Dialog implements View.OnClickListener {
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView onlyTxt;
    private String content;
    private String title;
    private String negativeName;
    private String positiveName;
    /**
     * Mode read in initView. A value other than 101 to 104 matches no case, so the inflated layout
     * is left untouched and no click listeners are attached.
     */
    private int code;
    private RelativeLayout percentRelativeLayout;

    private ProgressBar progressBar;
    private TextView waitTxt;
    private LinearLayout linearLayout;

    private String waitString;
    private OnCloseListener listener;
    /**
     * In mode 101, left labels the cancel button and right labels the submit button. In mode 102,
     * left labels the only button.
     */
    private String left, right;
    private View view;

    /**
     * Leaves code at 0, which no case in initView handles.
     */
    public NewDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    /**
     * Sets only left, so right stays null. With code 101 the submit button would get null as its
     * text, so this constructor fits mode 102.
     */
    public NewDialog(Context context, int themeResId, int code, String title, String content, String left, NewDialog.OnCloseListener listener) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.listener = listener;
        this.left = left;
        this.code = code;
    }

    /**
     * Takes content before title, which is the reverse of the constructor above. Swapping them
     * puts the text in the wrong views.
     */
    public NewDialog(Context context, int themeResId, int code, String content, String title, String left, String right, NewDialog.OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
        this.title = title;
        this.left = left;
        this.right = right;
        this.code = code;
    }

    /**
     * Used for the waiting modes 103 and 104, which read only waitString.
     */
    public NewDialog(Context context, int themeResId, int code, String waitString) {
        super(context, themeResId);
        this.code = code;
        this.waitString = waitString;
    }

    protected NewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Overloads Dialog.setTitle for String arguments and returns this so calls can be chained. The
     * value appears only in modes 101 and 102, and only if it is set before onCreate runs.
     */
    public NewDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NewDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public NewDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    /**
     * In modes 101 and 102, initView replaces this value with the layout's dialog_view.
     */
    public NewDialog setview(View view) {
        this.view = view;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_dialog);
        // A touch outside the dialog dismisses it without calling the OnCloseListener, so the
        // listener cannot count on hearing about every close.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        contentTxt = findViewById(R.id.content);
        titleTxt = findViewById(R.id.title);
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        linearLayout = findViewById(R.id.layout_photo_dialog);
        percentRelativeLayout = findViewById(R.id.loading);
        onlyTxt = findViewById(R.id.button_only_choose);
        waitTxt = findViewById(R.id.loading_text);
        progressBar = findViewById(R.id.loading_gif);

        // Every view is looked up first whatever the mode, so each case only has to change text
        // and visibility.
        switch (code) {
            case 101:
                submitTxt.setOnClickListener(this);
                cancelTxt.setOnClickListener(this);
                view = findViewById(R.id.dialog_view);
                contentTxt.setText(content);
                cancelTxt.setText(left);
                submitTxt.setText(right);
                titleTxt.setText(title);
                break;
            case 102:
                // Hides the submit and cancel pair and shows button_only_choose in its place. That
                // single button reports confirm=false in onClick.
                submitTxt.setVisibility(View.GONE);
                cancelTxt.setVisibility(View.GONE);
                onlyTxt.setVisibility(View.VISIBLE);
                onlyTxt.setOnClickListener(this);
                view = findViewById(R.id.dialog_view);
                onlyTxt.setText(left);
                contentTxt.setText(content);
                titleTxt.setText(title);
                break;
            case 103:
                // Hides the prompt body and shows the loading container. No click listener is
                // attached, so in this mode the dialog closes only by dismiss, a touch outside or
                // back.
                linearLayout.setVisibility(View.GONE);
                percentRelativeLayout.setVisibility(View.VISIBLE);
                waitTxt.setText(waitString);
                break;
            case 104:
                linearLayout.setVisibility(View.GONE);
                percentRelativeLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                // Reads the loading container's size so the text can fill the area the progress
                // bar used to share. The cast assumes that container sits inside a LinearLayout in
                // the layout; any other parent type throws ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) percentRelativeLayout.getLayoutParams();
                waitTxt.setHeight(layoutParams.height);
                waitTxt.setWidth(layoutParams.width);
                waitTxt.setText(waitString);
                break;
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss(), so it still sees the dialog showing. Both the cancel
        // button and the single button report false; only submit reports true.
        switch (v.getId()) {
            case R.id.button_only_choose:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                dismiss();
                break;
        }
    }
}
