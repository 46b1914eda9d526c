/*
 * Shows the tracking history of one shipment: it reads the carrier, tracking number and a second
 * company value from the launching Intent, asks the server for the record, and lists the returned
 * entries. onCreate runs initView, initDate and initNetWork in that order: initDate needs the
 * views that initView finds, and initNetWork needs track_no and log_company, which initDate sets.
 * The reply is parsed on the main thread into the shared list, which the inner WuListAdapter then
 * shows. The first entry's text also fills the type view.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.prirefen.jingxiaoshang.BEAN.WuLiuMessage;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WuliuActivity extends AppCompatActivity {
    private TextView textView_tv_company, textView_tv_type, textView_tv_number;
    private ListView list_wuliu;
    /**
     * These are filled from Intent extras in initDate. A missing extra leaves the field null.
     */
    private String track_company,track_no,log_company;
    /**
     * WuListAdapter holds this same list object, so the adapter and the reply handler share one
     * set of entries.
     */
    private List<WuLiuMessage> list = new ArrayList<WuLiuMessage>();
    private LinearLayout linearLayout_back;
    private WuListAdapter wuListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        initView();
        initDate();
        initNetWork();
    }



    private void initView() {
        linearLayout_back = findViewById(R.id.menu_back);
        textView_tv_company = findViewById(R.id.tv_company);
        textView_tv_type = findViewById(R.id.tv_type);
        textView_tv_number = findViewById(R.id.tv_number);
        list_wuliu = findViewById(R.id.list_wuliu);

    }

    private void initDate() {
        track_company = getIntent().getStringExtra("track_company");
        track_no = getIntent().getStringExtra("track_no");
        log_company = getIntent().getStringExtra("log_company");
        // The type view is not set here; it gets the first entry's text once the reply arrives.
        textView_tv_company.setText(track_company);
        textView_tv_number.setText(track_no);
        // The back row only finishes the activity; there is no result to return.
        linearLayout_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initNetWork() {
        // Clearing first stops entries from an earlier run of this method from piling up in the
        // shared list.
        list.clear();
        // The request runs on an io thread and both callbacks run on the main thread, so they can
        // touch views and show toasts directly.
        Net.getApi(WuliuActivity.this).updateWuliuMessage(track_no,log_company)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(s);
                            // Only status 200 fills the list. Any other status shows the server's
                            // msg as a toast, and the list stays empty.
                            if (jsonObject.getInt("status") == 200) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int length = jsonArray.length();
                                // Every data element needs context, ftime and time. A missing key
                                // throws JSONException, which ends the loop: entries already added
                                // stay in the list, but no adapter is set.
                                for (int i=0;i<length;i++){
                                    WuLiuMessage wuLiuMessage = new WuLiuMessage();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    wuLiuMessage.setContext(object.getString("context"));
                                    wuLiuMessage.setFtime(object.getString("ftime"));
                                    wuLiuMessage.setTime(object.getString("time"));
                                    list.add(wuLiuMessage);
                                }
                                // With zero entries the type view keeps its layout text. The
                                // adapter is still set, with an empty list.
                                if (!list.isEmpty()) {
                                    textView_tv_type.setText(list.get(0).getContext());
                                }
                                // Each successful reply builds a new adapter over the same list
                                // object.
                                wuListAdapter = new WuListAdapter(WuliuActivity.this,list);
                                list_wuliu.setAdapter(wuListAdapter);
                            }else{
                                Toast.makeText(WuliuActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed; the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and stream failures show the throwable's message as a toast.
                        Toast.makeText(WuliuActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows each WuLiuMessage as one item_look_logistics row, with its context text and time.
     */
    class WuListAdapter extends BaseAdapter {
        List<WuLiuMessage> arryaList;
        private Context mContext;

        public WuListAdapter(Context mContext, List<WuLiuMessage> arryaList) {
            this.mContext = mContext;
            this.arryaList = arryaList;
        }

        @Override
        public int getCount() {
            return arryaList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the same value as getItemId, which is the position boxed as a Long.
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Views are found only when a row is first inflated. They are kept in a ViewHolder
            // tag, and recycled rows read them back from it.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_look_logistics, parent, false);
                holder = new ViewHolder();
                holder.tv_status = convertView.findViewById(R.id.tv_status);
                holder.tv_time = convertView.findViewById(R.id.tv_time);
                holder.tv_wul_content = convertView.findViewById(R.id.tv_wul_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Row 0 gets the tab_main_text_2 content color and the others get wuliu_text; the time
            // color is the same in both. Both branches set the colors, so a recycled row does not
            // keep the first row's highlight.
            if(position == 0) {
                holder.tv_wul_content.setTextColor(ContextCompat.getColor(mContext, R.color.tab_main_text_2));
                holder.tv_time.setTextColor(ContextCompat.getColor(mContext, R.color.wuliu_time));
            }else {
                holder.tv_wul_content.setTextColor(ContextCompat.getColor(mContext, R.color.wuliu_text));
                holder.tv_time.setTextColor(ContextCompat.getColor(mContext, R.color.wuliu_time));
            }
            holder.tv_wul_content.setText(arryaList.get(position).getContext());
            holder.tv_time.setText(arryaList.get(position).getTime());
            return convertView;
        }
        private class ViewHolder {
            TextView tv_status,tv_time,tv_wul_content;
        }
    }
}
