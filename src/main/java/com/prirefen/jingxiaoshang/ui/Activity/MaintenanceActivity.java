/*
 * Lets the user pick one warranty service from a list fetched for the car model passed in, and
 * hands the choice back to the caller. initData reads the current choice and the model from the
 * launching intent, and then loadData requests the list off the main thread. initRadioView then
 * builds one radio button per entry. Checking a button, whether by tap or by preselecting the
 * incoming id, copies that entry's detail, id and year into the fields. The confirm button returns
 * those fields as the activity result.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.prirefen.jingxiaoshang.BEAN.InsuranceTypeBean;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Network.ApiResult;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MaintenanceActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.maintenance)
    RadioGroup iMaintenanceGroup;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.maintenance_confirm)
    Button confirm;
    /**
     * Used as the Context for the radio buttons built inside listener code; its only assignment,
     * in onCreate, sets it to this activity.
     */
    Activity mActivity;

    /**
     * Current selection text; it is set from the intent and overwritten whenever a button becomes
     * checked, and it can be null if the caller passed no extra.
     */
    String iMaintenance = "";
    int iMaintenanceId = -1;
    /**
     * Stays -1 until some button becomes checked, because the intent does not carry a year.
     */
    int iMaintenanceYear = -1;
    /**
     * Child position of the button whose parsed id equals iMaintenanceId, or -1 when no entry
     * matches.
     */
    int iRadioIndex = -1;
    String model = "";
    Map<String,Integer> iMaintenanceMap = new HashMap<>();

    @Override
    protected int bindLayout() {
        return R.layout.activity_maintenance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        onInitView();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(null!= intent){
            iMaintenance= intent.getStringExtra("maintenance");
            // getIntExtra falls back to -1 when the caller passes no id, so no button is
            // preselected unless an entry's id parses to -1.
            iMaintenanceId = intent.getIntExtra("maintenance_id",-1);
            model = intent.getStringExtra("model");
        }
        // The request depends on model, so it runs only after the extras have been read.
        loadData();
    }

    @Override
    protected void bindEvent() {
        confirm.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
    }

    private void onInitView() {
        tvTitle.setText("质保服务");
        ivLeft.setImageResource(R.mipmap.icon_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.maintenance_confirm:
                Intent intent=new Intent();
                intent.putExtra("maintenance",iMaintenance);
                intent.putExtra("maintenance_id",iMaintenanceId);
                intent.putExtra("maintenance_year",iMaintenanceYear);
                // Constant.INSTALL_MAINTENANCE_RESULT is passed as the result code, so the caller
                // must match the reply by that code rather than RESULT_OK.
                setResult(Constant.INSTALL_MAINTENANCE_RESULT,intent);
                finish();
                break;
        }
    }


    /**
     *  加载数据类型
     */
    private void loadData(){
        Log.d("请求参数",model);
        // Fetches the warranty list for model. Net.flatResponse unwraps the ApiResult into an
        // Observable of the list, the network work runs on the io scheduler, and results arrive on
        // the main thread.
        Net.getApi(this).getInsuranceList(model)
                .flatMap(new Func1<ApiResult<List<InsuranceTypeBean>>, Observable<List<InsuranceTypeBean>>>() {
                    @Override
                    public Observable<List<InsuranceTypeBean>> call(ApiResult<List<InsuranceTypeBean>> response) {
                        return Net.flatResponse(response);
                    }
                })
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<InsuranceTypeBean>>() {
                    @Override
                    public void call(final List<InsuranceTypeBean> insuranceTypeBean) {
                        Log.d("延保服务",JSON.toJSONString(insuranceTypeBean));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initRadioView(insuranceTypeBean);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // String.valueOf keeps the log call from getting null when the throwable
                        // has no message; on failure no buttons are added.
                        Log.d("延保服务",String.valueOf(throwable.getMessage()));
                    }
                });

    }


    /**
     * 初始化列表
     */
    private void  initRadioView(final List<InsuranceTypeBean> list){
        // An empty list adds no buttons and leaves the selection fields as the intent set them.
        if(list.size()<=0){
            return;
        }
        for(int i=0;i<list.size();i++){
            RadioButton radioButton = new RadioButton(mActivity);
            radioButton.setTextColor(getColor(R.color.black));
            radioButton.setBackgroundColor(getColor(R.color.white));
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setTextSize(16);
            // The height of 130 and the bottom margin of 25 are in pixels; the text size of 16 is
            // in sp.
            radioButton.setHeight(130);
            RadioGroup.LayoutParams radioButtonLayoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            radioButtonLayoutParams.setMargins(0,0,0,25);
            radioButton.setLayoutParams(radioButtonLayoutParams);
            StringBuilder text = new StringBuilder();

            // An entry with id "0" shows only its detail; any other entry reads
            // title(保修年限：detail), for example title A with detail 2 gives A(保修年限：2).
            if(list.get(i).getId().equals("0")){
                text.append(list.get(i).getDetail());
            }else{
                text.append(list.get(i).getTitle());
                text.append("(");
                text.append("保修年限：");
                text.append(list.get(i).getDetail());
                text.append(")");
            }
            radioButton.setText(text.toString());
            final int finalI = i;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed is true only for a touch, so this log tells user taps apart from
                    // the programmatic check below; both paths still update the fields.
                    if(buttonView.isPressed()){
                        Log.d("延保服务","手否手动点击"  + String.valueOf(isChecked));
                    }

                    if(isChecked){
                        iMaintenance = list.get(finalI).getDetail();
                        // id and year_type must be numeric strings, or Integer.parseInt throws
                        // NumberFormatException.
                        iMaintenanceId = Integer.parseInt(list.get(finalI).getId());
                        iMaintenanceYear = Integer.parseInt(list.get(finalI).getYear_type());
                        Log.d("延保回传信息",iMaintenance+iMaintenanceId);
                    }
                }
            });
            // Inserting at index i keeps button i at child i, which getChildAt(iRadioIndex) below
            // relies on.
            iMaintenanceGroup.addView(radioButton,i,radioButtonLayoutParams);
            // Example: with ids "0", "3", "5" and an incoming id of 3, iRadioIndex becomes 1.
            if(Integer.parseInt(list.get(i).getId())==iMaintenanceId){
                iRadioIndex = i;
            }
        }
        // Checking after the loop fires that button's listener, so the preselected entry's detail,
        // id and year fill the fields just as a tap would; if several ids match, the last one
        // wins.
        if(iRadioIndex!=-1){
            ((RadioButton)iMaintenanceGroup.getChildAt(iRadioIndex)).setChecked(true);
        }
    }
}
