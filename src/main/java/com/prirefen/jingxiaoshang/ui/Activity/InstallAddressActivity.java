/*
 * Lets the user choose a province, city and area from a three-level picker, type a detailed
 * address, and return both to the calling screen. initData parses province.json into three
 * index-aligned lists and pre-fills the two inputs from an incoming installAddress extra of the
 * form city-detail. Tapping the city field hides the keyboard and opens the picker, which writes
 * its choice back into that field. Submitting checks both parts and returns them, joined by a
 * hyphen, under the same extra name that was read on entry.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.prirefen.jingxiaoshang.BEAN.JsonBean;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.util.GetJsonDataUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class InstallAddressActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.reportBtn)
    Button reportBtn;
    @BindView(R.id.activity_install_address)
    LinearLayout activityInstallAddress;
    @BindView(R.id.city_id)
    TextView city_id;
    @BindView(R.id.et_install_address)
    EditText etInstallAddress;//安装地址

    /**
     * First-level list of parsed provinces. options2Items holds city names and options3Items holds
     * area names, and the same index i in all three lists refers to the same province, as the
     * picker requires.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    @Override
    protected void initData() {
        initJsonData();
        tvTitle.setText(R.string.install_address_title);
        ivLeft.setImageResource(R.mipmap.icon_back);
        String installAddress = getIntent().getStringExtra("installAddress");
        // Splits at the first hyphen. For example, "P C A-Room 5" puts "P C A" in the city field
        // and "Room 5" in the detail field. A detail text that itself contains hyphens survives,
        // because only the first hyphen is used.
        if (installAddress.length() > 0) {
            city_id.setText(installAddress.substring(0, installAddress.indexOf("-")));
            etInstallAddress.setText(installAddress.substring(installAddress.indexOf("-") + 1, installAddress.length()));
        }
    }

    @Override
    protected void bindEvent() {
        ivLeft.setOnClickListener(this);
        reportBtn.setOnClickListener(this);
        city_id.setOnClickListener(this);

    }

    /**
     * ButterKnife.bind runs after super.onCreate returns, so the fields annotated with BindView
     * are assigned only from that point on.
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        ButterKnife.bind(this);//绑定控件
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.reportBtn:
                Intent intent = new Intent();
                // The field still contains the "city selection" prompt, meaning no city has been
                // picked yet, so the user is asked to choose one and nothing is returned.
                if (city_id.getText().toString().trim().contains("城市选择")){
                    Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The detail is trimmed only for this emptiness check, so text made only of spaces
                // is rejected.
                if (etInstallAddress.getText().toString().trim().length() <= 0) {
                    Toast.makeText(this, "请填写详细的地址", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The city is trimmed, which drops the trailing space the picker leaves when a
                    // city has no areas. The detail is stored untrimmed. The result has the same
                    // city-detail form that initData splits on entry.
                    intent.putExtra("installAddress", city_id.getText().toString().trim() + "-" + etInstallAddress.getText().toString());
                    // Uses Constant.INSTALL_ADDRESS_RESULT as the result code, so the caller must
                    // compare against that constant rather than RESULT_OK.
                    setResult(Constant.INSTALL_ADDRESS_RESULT, intent);
                    finish();
                }
                break;
            case R.id.city_id:
                // Hides any soft keyboard opened by the detail EditText so it does not cover the
                // picker.
                closeKeyboard();
                showPickerView();
                break;
        }
    }

    private void closeKeyboard() {
        // peekDecorView returns null when the window has no decor yet. In that case there is
        // nothing to hide from, and the call is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + " " + options2Items.get(options1).get(options2)
                        + " " + options3Items.get(options1).get(options2).get(options3);


                // The three levels are joined with single spaces. For province P, city C and area
                // A the text is "P C A". For a city stored with the "" placeholder area, the text
                // is "P C " with a trailing space.
                city_id.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The three lists are passed together. Their aligned indices let the picker show, for the
        // chosen province index, the matching city list and area lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//读取province.json数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Builds one city list and one list of area lists per province, keeping the city index c
        // aligned with the area list at index c.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，防止三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {

                    // An empty string is added when a city has no areas, so each city still has a
                    // non-empty third-level list and the picker never indexes an empty column.
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Converts each array element back to a JSON string and maps it to a JsonBean with Gson.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            // On any failure the user sees a "JSON parse failed" toast, and the elements parsed
            // before the failure are still returned. If the text is not a valid array, the result
            // is empty and the picker has no options.
            e.printStackTrace();
            Toast.makeText(InstallAddressActivity.this, "json解析失败", Toast.LENGTH_SHORT).show();
        }
        return detail;
    }

    /**
     * Layout resource whose views the BindView fields above are looked up in.
     */
    @Override
    protected int bindLayout() {
        return R.layout.activity_install_address;
    }
}
