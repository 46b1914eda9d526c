/*
 * Implements a dialog with no title bar, a body text and one button. It is built through the
 * nested Builder, which stores the content, colour, button text and listener, then inflates the
 * layout in create(). Values not set on the Builder keep whatever the layout defines.
 */
package com.prirefen.jingxiaoshang.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prirefen.jingxiaoshang.R;

public class DialogNoTitle extends Dialog {

    public DialogNoTitle(Context context) {
        super(context);
    }

    public DialogNoTitle(Context context, int theme) {
        super(context, theme);
    }

    protected DialogNoTitle(Context context, boolean cancelable,
                            OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        private Context context;
        private String content;
        /**
         * 0 means the layout's colour is kept, so a colour whose int value is 0 cannot be applied.
         */
        private int contentColor = 0;
        private String btnText;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The setters return void, so Builder calls cannot be chained.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setContentColor(int color) {
            this.contentColor = color;
        }

        public void setPositiveButton(String name, DialogInterface.OnClickListener listener) {
            this.btnText = name;
            this.listener = listener;
        }

        public DialogNoTitle create() {
            final DialogNoTitle dialog = new DialogNoTitle(context, R.style.dialog);
            // This must come before setContentView, because Android refuses window feature
            // requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 获取布局
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.layout_dialog_one_button_notitle, null);
            dialog.setContentView(layout);
            // 内容
            TextView tvContent = layout.findViewById(R.id.tv_content);
            TextView tvSure = layout.findViewById(R.id.tv_sure);
            if (content != null) {
                tvContent.setText(content);
            }
            // Applied only for a non-zero value. See the contentColor field.
            if (contentColor != 0) {
                tvContent.setTextColor(contentColor);
            }
            if (btnText != null) {
                tvSure.setText(btnText);
            }
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is given, the dialog is not dismissed here; the listener
                    // must call dismiss on the dialog it receives. With no listener, the tap just
                    // closes the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
