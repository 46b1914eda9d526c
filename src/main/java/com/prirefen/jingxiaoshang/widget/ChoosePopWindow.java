/*
 * Implements a dropdown list in a PopupWindow. The list is filled from a list of strings through
 * PopwindowListAdapter. A tap on a row passes the row's text and index to the listener from
 * setOnPopwindowChooseListener. showPopupWindow toggles the popup: it shows the popup under the
 * anchor if the popup is hidden and dismisses it otherwise.
 */
package com.prirefen.jingxiaoshang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Adapter.PopwindowListAdapter;

import java.util.List;

public class ChoosePopWindow extends PopupWindow {
    private View convertView;
    private ListView listView;
    private OnPopwindowChooseListener listener;
    private PopwindowListAdapter adapter;

    /**
     * bgArr is a drawable resource for the list's background, and Width is the popup width in
     * pixels or a LayoutParams constant.
     */
    public ChoosePopWindow(final Activity activity, List<String> mdata, int bgArr, int Width) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.layout_popwindow, null);
        setContentView(convertView);
        listView = convertView.findViewById(R.id.lv_poplist);
        adapter = new PopwindowListAdapter(activity, mdata);
        listView.setAdapter(adapter);
        listView.setBackgroundResource(bgArr);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a null check, so setOnPopwindowChooseListener
                // must be called before any row can be tapped. Adapter items are cast to String.
                listener.onPopClickListener((String) adapter.getItem(position), position);
            }
        });
        setWidth(Width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // The window background is fully transparent (alpha 0), so only the list's own background
        // from bgArr shows.
        setBackgroundDrawable(new ColorDrawable(0x00ffffff));
    }

    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // The x offset is half of the anchor's declared layout width. A width of 300 shifts
            // the popup right by 150. MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1
            // through integer division.
            showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            dismiss();
        }

    }

    public void setOnPopwindowChooseListener(OnPopwindowChooseListener listener) {
        this.listener = listener;
    }

    public interface OnPopwindowChooseListener {
        void onPopClickListener(String name, int position);
    }
}
