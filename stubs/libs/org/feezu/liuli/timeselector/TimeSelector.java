// Stand-in for the TimeSelector library (not served): a bottom dialog with a bar (取消
// android.R.id.button2, 确定 android.R.id.button1) over five NumberPickers (year, month, day,
// hour, minute, in that order) kept within [start, end]. show(time) opens it at that time (read
// leniently as yyyy-MM-dd HH:mm, so "2024-3-5 9:5" works); setting a wheel, by hand or by
// setValue, narrows the others to the range. 确定 dismisses and hands "yyyy-MM-dd HH:mm" on.
package org.feezu.liuli.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeSelector {
    public interface ResultHandler {
        void handle(String time);
    }

    private static final int[] MIN = {0, 1, 1, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59};

    private final Context context;
    private final ResultHandler handler;
    private final int[] start;
    private final int[] end;
    private final NumberPicker[] wheels = new NumberPicker[5];
    private boolean selecting;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        start = fields(startDate);
        end = fields(endDate);
    }

    public void show(String time) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(text(android.R.id.button2, "取消"), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(text(android.R.id.button1, "确定"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 5; i++) {
            wheels[i] = new NumberPicker(context) {
                @Override
                public void setValue(int value) {
                    super.setValue(value);
                    if (!selecting) {
                        select(values());
                    }
                }
            };
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> select(values()));
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        select(fields(time));
        bar.findViewById(android.R.id.button2).setOnClickListener(v -> dialog.dismiss());
        bar.findViewById(android.R.id.button1).setOnClickListener(v -> {
            dialog.dismiss();
            int[] t = values();
            handler.handle(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", t[0], t[1], t[2], t[3], t[4]));
        });
        dialog.setContentView(root);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView text(int id, String s) {
        TextView v = new TextView(context);
        v.setId(id);
        v.setText(s);
        v.setTextSize(17);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }

    // sets the wheels to t, each kept within the range left by the wheels before it
    private void select(int[] t) {
        selecting = true;
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 5; i++) {
            int min = atStart ? start[i] : MIN[i];
            int max = atEnd ? end[i] : i == 2 ? new GregorianCalendar(wheels[0].getValue(), wheels[1].getValue() - 1, 1)
                    .getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i];
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(max);
            wheels[i].setMinValue(min);
            wheels[i].setValue(Math.max(min, Math.min(max, t[i])));
            atStart &= wheels[i].getValue() == start[i];
            atEnd &= wheels[i].getValue() == end[i];
        }
        selecting = false;
    }

    private int[] values() {
        int[] t = new int[5];
        for (int i = 0; i < 5; i++) {
            t[i] = wheels[i].getValue();
        }
        return t;
    }

    private static int[] fields(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time));
        } catch (ParseException e) {
            // unreadable: now
        }
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }
}
