// Stand-in for Android-PickerView's OptionsPickerView (the library is not served): a bottom dialog
// with a bar (取消 android.R.id.button2, the title android.R.id.title, 确定 android.R.id.button1)
// over three linked NumberPickers (level 1, 2, 3, in that order). Changing a wheel, by hand or by
// setValue, refills the wheels below it from the chosen item, starting at 0. 确定 dismisses and
// calls the listener with the three values.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int textColor;
    private final int textSizeSp;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int textColor, int textSizeSp) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.textColor = textColor;
        this.textSizeSp = textSizeSp;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        // Each show builds a fresh Dialog with new wheels. The library by default attaches its
        // picker to the activity's decor view rather than opening a Dialog.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(text(android.R.id.button2, "取消", Gravity.START), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(text(android.R.id.title, title, Gravity.CENTER), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(text(android.R.id.button1, "确定", Gravity.START), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(context) {
                @Override
                public void setValue(int value) {
                    super.setValue(value);
                    link(level);
                }
            };
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> link(level));
            wheels[i].setTextColor(textColor);
            wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        fill(wheels[0], options1);
        wheels[0].setValue(0);
        bar.findViewById(android.R.id.button2).setOnClickListener(v -> dialog.dismiss());
        bar.findViewById(android.R.id.button1).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
        });
        dialog.setContentView(root);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(int id, String s, int gravity) {
        TextView v = new TextView(context);
        v.setId(id);
        v.setText(s);
        v.setTextSize(17);
        v.setGravity(gravity);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    // refills the wheel below `level` from the item chosen above it
    private void link(int level) {
        if (level == 2) {
            return;
        }
        List<?> items = level == 0 ? sub(options2, wheels[0].getValue())
                : sub(sub(options3, wheels[0].getValue()), wheels[1].getValue());
        fill(wheels[level + 1], items);
        wheels[level + 1].setValue(0);
    }

    private static List<?> sub(List<?> list, int index) {
        return list != null && index < list.size() ? (List<?>) list.get(index) : Collections.emptyList();
    }

    /**
     * All three wheels always show here, and a level with no items gets one blank entry at value
     * 0. The library hides a wheel whose list is null.
     */
    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
    }
}
