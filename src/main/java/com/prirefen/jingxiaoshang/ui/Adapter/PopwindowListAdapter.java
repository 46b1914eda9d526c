/*
 * Supplies the rows of a plain string list, inflating one text row layout and reusing recycled
 * rows.
 */
package com.prirefen.jingxiaoshang.ui.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirefen.jingxiaoshang.R;

import java.util.List;

/**
 * 型号、颜色下拉框的选项，一行一个名称
 */
public class PopwindowListAdapter extends BaseAdapter {
    Activity activity;
    List<String> mdata;

    public PopwindowListAdapter(Activity activity, List<String> mdata) {
        this.activity = activity;
        this.mdata = mdata;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mdata == null ? 0 : mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered. The text is set on every call because a
        // reused row still shows its old name.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.barcode_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.barcode_list_textview)).setText(mdata.get(position));
        return convertView;
    }
}
