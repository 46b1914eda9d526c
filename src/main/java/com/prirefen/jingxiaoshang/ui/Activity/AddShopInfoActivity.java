/*
 * Runs the add-or-edit store screen: it collects a store's name, contact, phone, region and street
 * address, shows the spot on a Baidu map, and sends a signed add or edit request. initData picks
 * the mode from the intent, and only add mode starts device location. Address edits, the region
 * picker, map long-presses and onResume all feed the shared GeoCoder. A forward geocode result
 * leads to a reverse geocode, and that result rewrites p_string, c_string, d_string, both address
 * views and latitude/longitude. On submit the same fields are checked, signed with sign() and
 * sent, and a reply with status 1 closes the screen.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.prirefen.jingxiaoshang.APP;
import com.prirefen.jingxiaoshang.BEAN.JsonBean;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.util.GetJsonDataUtil;
import com.prirefen.jingxiaoshang.util.NewDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述:门店详情
 */

public class AddShopInfoActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapLongClickListener, OnGetGeoCoderResultListener {


    @BindView(R.id.iv_left)
    ImageView back_left;
    @BindView(R.id.tv_title)
    TextView title_textview;
    @BindView(R.id.tv_right)
    TextView add_textview;


    @BindView(R.id.shop_map)
    MapView iMapView;

    @BindView(R.id.city_choose)
    TextView city_choose_textview;
    @BindView(R.id.city_info)
    EditText city_info;

    @BindView(R.id.shop_editview)
    EditText shop_editview;
    @BindView(R.id.person_editview)
    EditText person_editview;
    @BindView(R.id.phone_editview)
    EditText phone_editview;


    /**
     * Taken from iMapView in initData; bindEvent, the location listener and every geocoder
     * callback use it.
     */
    private BaiduMap baiduMap;


    // 定位图标
    private final BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(
            R.mipmap.icon_marka);


    /**
     * 定位客户端
     */

    private LocationManager locationManager;

    // 地图纬度
    private double latitude;
    // 地图经度
    private double longitude;

    /**
     * One listener object, registered on each new LocationClient that location() creates.
     */
    private final MyLocationListener myListener = new MyLocationListener();
    private LocationClient locationClient;
    String TAG = "AddShopInfoActivity";

    /**
     * Shared by forward and reverse geocoding: created in initData, given this activity as its
     * result listener in bindEvent, and destroyed in onDestroy.
     */
    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用

    //详细地址
    private String s_address;
    //省
    private String p_string;
    //市
    private String c_string;
    //县、区
    private String d_string;

    /**
     * Set only in edit mode from the "id" extra; it goes into both the signature and the shopedit
     * request.
     */
    private String id;

    /**
     * Appid is both a signed parameter and a request argument, while mAppKey only goes into the
     * params map that sign() reads, so the key is never passed to the API call itself.
     */
    public static String Appid = "YOUR_APP_ID";
    public static String mAppKey = "YOUR_APP_KEY";


    //填充选择器数据源

    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Parallel picker levels indexed the same way: options2Items.get(p) holds the city names of
     * province p, and options3Items.get(p).get(c) holds the areas of city c. All three are filled
     * by initJsonData on a worker thread.
     */
    private final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private final ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    @Override
    protected int bindLayout() {
        return R.layout.activity_add_shop_info;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any value other than 100, including a missing extra (default 101), takes the add-store
        // branch.
        int flag = intent.getIntExtra("flag", 101);
        //如果是从门店列表进入编辑，则给输入框赋值
        if (flag == 100) {
            title_textview.setText("编辑门店");
            add_textview.setText("完成");
            p_string = intent.getStringExtra("province");
            c_string = intent.getStringExtra("city");
            d_string = intent.getStringExtra("area");
            shop_editview.setText(intent.getStringExtra("name"));
            person_editview.setText(intent.getStringExtra("sto_linkman"));
            phone_editview.setText(intent.getStringExtra("sto_phone"));
            String p = intent.getStringExtra("province");
            String c = intent.getStringExtra("city");
            String d = intent.getStringExtra("area");
            // Joined with no separator, unlike the picker and the reverse geocoder, which put
            // spaces between the parts.
            city_choose_textview.setText(p + c + d);

            s_address = intent.getStringExtra("address");
            if (!TextUtils.isEmpty(s_address)) {
                city_info.setText(s_address);
            }
            // requireNonNull throws if the coordinate extras are absent, and parseDouble throws on
            // non-numeric text, so edit mode needs both as numeric strings.
            latitude = Double.parseDouble(Objects.requireNonNull(intent.getStringExtra("sto_lat")));
            longitude = Double.parseDouble(Objects.requireNonNull(intent.getStringExtra("sto_lng")));
            id = intent.getStringExtra("id");

        } else {
            title_textview.setText("添加门店");
            add_textview.setText("添加");
            // locationManager is only created here, which keeps it null in edit mode; the null
            // checks in onActivityResult and onRequestPermissionsResult rely on that to skip
            // location there.
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            location(locationManager);
        }

        baiduMap = iMapView.getMap(); // 单独使用搜索模块mSearch可不初始化baidu

        //隐藏百度Logo
        View child = iMapView.getChildAt(1);
        // Only hides the map's child at index 1, and only when it is an ImageView or ZoomControls;
        // any other view at that index stays visible.
        if (child instanceof ImageView || child instanceof ZoomControls) {
            child.setVisibility(View.INVISIBLE);
        }
        back_left.setBackgroundResource(R.mipmap.btn_back);


        // Created before bindEvent attaches its listener and before onResume may issue a reverse
        // geocode with it.
        mSearch = GeoCoder.newInstance();

        // 在子线程中执行耗时操作
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Reading and parsing the province asset happens off the main thread; this run
                // fills options1Items, options2Items and options3Items.
                initJsonData();
            }
        }).start();

        // Fine and coarse location are requested one at a time; their request codes 1226 and 1227
        // are matched in onRequestPermissionsResult.
        getPermissionByTarget(Manifest.permission.ACCESS_FINE_LOCATION,1226);
        getPermissionByTarget(Manifest.permission.ACCESS_COARSE_LOCATION,1227);

    }

    @Override
    protected void bindEvent() {
        back_left.setOnClickListener(this);
        city_choose_textview.setOnClickListener(this);
        add_textview.setOnClickListener(this);

        city_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-blank edit starts a forward geocode scoped by the three region strings.
                // Its success leads to reverse geocoding, which may write back into this same
                // field.
                String s1 = city_info.getText().toString().trim();

                if (!TextUtils.isEmpty(s1)) {
                    mSearch.geocode(new GeoCodeOption()
                            .city(p_string + c_string + d_string)//所在城市
                            .address(s1));

                }
            }
        });

        // A long press hands the touched point to onMapLongClick.
        baiduMap.setOnMapLongClickListener(this);

        // 设置是否允许定位图层
        baiduMap.setMyLocationEnabled(true);

        // The activity receives both forward and reverse geocoding results through its two
        // callbacks.
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.city_choose:
                closeKeyboard();
                showPickerView();

                break;
            case R.id.tv_right:
                // The mode is read back from the label that initData set: "添加" means add and "完成"
                // means edit. Changing either label text changes which branch runs.
                if (add_textview.getText().toString().trim().equals("添加")) {
                    String jd_a = shop_editview.getText().toString().trim();
                    // The checks run in a fixed order, and the first empty field shows its toast
                    // and stops the submission.
                    if (jd_a.length() < 1) {
                        Toast.makeText(this, "请填写正确的店面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String lxr_a = person_editview.getText().toString().trim();
                    if (lxr_a.length() < 1) {
                        Toast.makeText(this, "请填写正确的联系人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String lxrdh_a = phone_editview.getText().toString().trim();
                    if (lxrdh_a.length() < 1) {
                        Toast.makeText(this, "请填写正确的联系人电话", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String city_a = city_choose_textview.getText().toString().trim();
                    if (city_a.length() < 1) {
                        Toast.makeText(this, "请填写正确的城市", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String addr = city_info.getText().toString().trim();
                    if (addr.length() < 1) {
                        Toast.makeText(this, "请填写正确的详细地址", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Rejects only when both coordinates are negative. For example, the default 0
                    // and 0 with no geocode result passes this check and then has both values
                    // replaced below.
                    if (latitude < 0 && longitude < 0) {
                        Toast.makeText(this, "未获取当前定位信息，请重新定位", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Non-positive values are swapped for fixed constants and stored back into the
                    // fields. Because they are then positive, a later onResume will reverse
                    // geocode and mark that point.
                    if (latitude <= 0) {
                        latitude = 10.545688558;
                    }
                    if (longitude <= 0) {
                        longitude = 126.545688558;
                    }


                    // This map only feeds the signature; the request below passes the same values
                    // as separate arguments, so the two must match entry for entry.
                    Map<String, String> params = new HashMap<>();
                    params.put("appid", Appid);
                    params.put("sto_name", shop_editview.getText().toString().trim());
                    params.put("sto_linkman", person_editview.getText().toString().trim());
                    params.put("sto_phone", phone_editview.getText().toString().trim());
                    params.put("province", p_string);
                    params.put("city", c_string);
                    params.put("area", d_string);
                    params.put("sto_lng", longitude + "");
                    params.put("sto_lat", latitude + "");
                    params.put("sto_address", city_info.getText().toString().trim());
                    params.put("token", APP.getSpUtil().getToken());
                    params.put("key", mAppKey);


                    // The token and app id are part of the signed string, so any change to them
                    // must happen before this call.
                    String sign = sign(params);

                    // The request runs on the io scheduler and its callbacks run on the main
                    // thread, where toasts and finish() are called.
                    Net.getTestApi(this).addStore(shop_editview.getText().toString().trim(), person_editview.getText().toString().trim()
                            , phone_editview.getText().toString().trim(), p_string, c_string, d_string, longitude + "", latitude + ""
                            , city_info.getText().toString().trim(), APP.getSpUtil().getToken(), Appid, sign)
                            .debounce(8000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {

                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(s);

                                        // Status 1 closes the screen, but the server's msg is
                                        // toasted on either status. A reply that is not valid JSON
                                        // or lacks these fields is only logged.
                                        if (jsonObject.getInt("status") == 1){
                                            finish();

                                        }
                                        Toast.makeText(AddShopInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                    // Network or other stream errors show the throwable's message
                                    // and leave the form as it is.
                                    Toast.makeText(AddShopInfoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });


                }

                //编辑门店
                if (add_textview.getText().toString().trim().equals("完成")) {
                    // Edit branch: the checks and coordinate fallback match the add branch, plus
                    // the store id. The two label checks are separate ifs; they can't both run
                    // only because the label doesn't change between them.
                    String jd_a = shop_editview.getText().toString().trim();
                    if (jd_a.length() < 1) {
                        Toast.makeText(this, "请填写正确的店面", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String lxr_a = person_editview.getText().toString().trim();
                    if (lxr_a.length() < 1) {
                        Toast.makeText(this, "请填写正确的联系人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String lxrdh_a = phone_editview.getText().toString().trim();
                    if (lxrdh_a.length() < 1) {
                        Toast.makeText(this, "请填写正确的联系人电话", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String city_a = city_choose_textview.getText().toString().trim();
                    if (city_a.length() < 1) {
                        Toast.makeText(this, "请填写正确的城市", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String addr = city_info.getText().toString().trim();
                    if (addr.length() < 1) {
                        Toast.makeText(this, "请填写正确的详细地址", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (latitude < 0 && longitude < 0) {
                        Toast.makeText(this, "未获取当前定位信息，请重新定位", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (latitude <= 0) {
                        latitude = 10.545688558;
                    }
                    if (longitude <= 0) {
                        longitude = 126.545688558;
                    }

                    Map<String, String> params = new HashMap<>();
                    params.put("appid", Appid);
                    params.put("sto_name", shop_editview.getText().toString().trim());
                    params.put("sto_linkman", person_editview.getText().toString().trim());
                    params.put("sto_phone", phone_editview.getText().toString().trim());
                    params.put("province", p_string);
                    params.put("city", c_string);
                    params.put("area", d_string);
                    params.put("sto_lng", longitude + "");
                    params.put("sto_lat", latitude + "");
                    params.put("sto_address", city_info.getText().toString().trim());
                    params.put("token", APP.getSpUtil().getToken());
                    params.put("key", mAppKey);
                    // If id is null, HashMap stores the null and sign() appends the text "id=null"
                    // for it.
                    params.put("id", id);


                    String sign = sign(params);

                    // shopedit takes the same arguments as addStore plus id, which comes last.
                    Net.getTestApi(this).shopedit(shop_editview.getText().toString().trim(), person_editview.getText().toString().trim()
                            , phone_editview.getText().toString().trim(), p_string, c_string, d_string, longitude + "", latitude + ""
                            , city_info.getText().toString().trim(), APP.getSpUtil().getToken(), Appid, sign, id)
                            .debounce(8000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(s);

                                        // Same handling as the add reply: status 1 closes the
                                        // screen, and msg is shown either way.
                                        if (jsonObject.getInt("status") == 1) {
                                            finish();

                                        }
                                        Toast.makeText(AddShopInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                    Toast.makeText(AddShopInfoActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });


                }


                break;
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The marker is drawn at the touched point at once. The reverse geocode result later
        // clears the map, redraws the marker at the resolved location and updates the form fields
        // and coordinates.
        MarkerOptions ooA = new MarkerOptions().position(latLng).icon(bdA);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng)
                // 设置是否返回新数据 默认值0不返回，1返回
                .newVersion(1));
        // Clearing first leaves at most this one marker on the map.
        baiduMap.clear();
        baiduMap.addOverlay(ooA);

    }

    private void location(LocationManager locationManager) {

        // Location only starts when the network provider is enabled; otherwise the user is sent to
        // system settings.
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (networkProvider) {
            //定位客户端：再次定位时先停掉上一个，界面销毁时停掉
            if (locationClient != null) {
                // Stops the previous client before replacing it, so repeated calls (permission
                // grants, returning from settings) don't leave old clients delivering fixes.
                locationClient.stop();
            }
            locationClient = new LocationClient(getApplicationContext());
            // A fix starts arriving once start() is called below, and the shared myListener
            // handles each one.
            locationClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);

            //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
            option.setCoorType("bd09ll");
            //可选，设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次，默认为0
            //如果设置非0，需设置1000ms以上才有效
            option.setScanSpan(1000);
            // The 1000 ms scan span asks for a fix every second, and each fix moves the camera
            // back to the device position.
            locationClient.setLocOption(option);
            locationClient.start();
        } else {

            //弹框
            NewDialog dialog = new NewDialog(this, R.style.dialog, 102, "提示", "需要获取网络定位权限", "确定", (dialogInterface, confirm) -> {
                Intent locationIntent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 1285);
            });
            dialog.show();

        }
    }


    /**
     * Each fix updates the my-location layer and animates the camera to zoom 18. It never writes
     * latitude or longitude, so submitted coordinates come only from intent extras or geocoder
     * results.
     */
    public class MyLocationListener implements BDLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {
            //要访问地图前更新位置
            if (location != null && iMapView != null) {
                // The fix radius becomes the accuracy circle drawn around the location dot.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the activity's pause and resume forwarded to it.
        iMapView.onPause();

    }

    @Override
    protected void onResume() {
        // Runs whenever both coordinates are positive, whether they came from edit extras or an
        // earlier geocode. It places a marker and reverse geocodes to refresh the region and
        // address fields.
        if (latitude > 0 && longitude > 0) {
            LatLng ll = new LatLng(latitude, longitude);
            MarkerOptions ooA = new MarkerOptions().position(ll).icon(bdA);
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(ll)
                    // 设置是否返回新数据 默认值0不返回，1返回
                    .newVersion(1));
            // Old overlays are cleared so only the restored point is marked.
            baiduMap.clear();
            baiduMap.addOverlay(ooA);
        }

        super.onResume();
        // The map view resumes together with the activity.
        iMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location client, the map view and the geocoder are released before
        // super.onDestroy(). Late fixes and search callbacks would otherwise reach a destroyed map.
        if (locationClient != null) {
            // In edit mode no client was ever created, so the null check keeps this call from
            // failing there.
            locationClient.stop();
        }
        iMapView.onDestroy();
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        // Errors stop here with a toast. On success only the location is used, and reverse
        // geocoding fills in the fields.
        if (geoCodeResult.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
            Toast.makeText(this, "请打开定位权限！", Toast.LENGTH_LONG).show();
            Log.d("搜索结果", JSON.toJSONString(geoCodeResult));

        } else if (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            // The second lookup makes the displayed province, city, district and address all come
            // from one reverse geocode result.
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(geoCodeResult.getLocation())
                    .newVersion(1));

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
            Toast.makeText(this, "请打开定位权限！", Toast.LENGTH_LONG).show();

        } else if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
        } else {
            // The marker is drawn from a new descriptor built from the same icon, and the camera
            // moves to the point without animation.
            baiduMap.clear();
            baiduMap.addOverlay(new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.icon_marka)));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                    .getLocation()));

            //获取省、市、区
            String province = result.getAddressDetail().province;
            String city = result.getAddressDetail().city;
            String district = result.getAddressDetail().district;
            // Stored for submission and the geocode city, as the region picker does.
            p_string = province;
            c_string = city;
            d_string = district;
            String city_bb;
            // When province and city are the same string, the city is left out. For example,
            // province "P", city "P", district "D" gives "P D", while "P", "C", "D" gives "P C D".
            if (province.equals(city)) {
                city_bb = province + " " + district;
            } else {
                city_bb = province + " " + city + " " + district;
            }
            // Writing only on change keeps the region label from being reset when it already
            // matches.
            if (!city_bb.equals(city_choose_textview.getText().toString().trim())) {
                city_choose_textview.setText(city_bb);
            }

            s_address = result.getAddress();
            // Rewriting only when the text differs also blocks a loop: setText would run the
            // address watcher, which starts a forward geocode and then another reverse geocode.
            if (!s_address.equals(city_info.getText().toString().trim())) {
                city_info.setText(s_address);
            }

            // These resolved coordinates are what a later submit sends and what onResume uses to
            // mark the map.
            latitude = result.getLocation().latitude;
            longitude = result.getLocation().longitude;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //如果引导去开启本地网络定位
        if (requestCode == 1285) {
            // In edit mode locationManager stays null, so coming back from settings starts
            // nothing.
            if (locationManager != null) {
                location(locationManager);
            }
        }
        // The base class still gets every result, including 1285.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initJsonData() {//解析数据

        // The province data is read as raw JSON text from the assets folder.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // If parsing fails partway, the list holds only the provinces read before the error, and
        // the picker levels are built from that.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // Each province adds exactly one entry to options2Items and one to options3Items, which
        // keeps all three lists aligned by index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表


                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // Adding one empty string keeps every city's area list non-empty, so the
                    // picker's third index always points at an element.
                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                // Appended in the same order as the city names, so area lists line up with
                // CityList.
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
     * Converts each array element to JsonBean with Gson. Any exception stops the loop, shows a
     * toast and returns what was parsed so far, so a bad file gives an empty or partial list,
     * never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that isn't an object, and calling
                // toString on it throws; the catch below handles that.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(this, "json解析失败", Toast.LENGTH_SHORT).show();
        }
        return detail;
    }

    /**
     * Shows a three-level picker over the parallel lists and turns the chosen indexes into the
     * stored region strings.
     */
    private void showPickerView() {// 弹出选择器


        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1).getPickerViewText()
                    + " " + options2Items.get(options1).get(options2) + " " + options3Items.get(options1).get(options2).get(options3);
            p_string = options1Items.get(options1).getPickerViewText();
            c_string = options2Items.get(options1).get(options2);
            d_string = options3Items.get(options1).get(options2).get(options3);
            // The label is set through runOnUiThread so the view is updated on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    city_choose_textview.setText(tx);
                }
            });
            // A forward geocode runs only when both the region label and the address are
            // non-blank, scoped by the region just picked.
            if (city_choose_textview.getText().toString().trim().length() > 0 && city_info.getText().toString().trim().length() > 0) {

                mSearch.geocode(new GeoCodeOption()
                        .city(p_string + c_string + d_string)//所在城市
                        .address(city_info.getText().toString()));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // All three lists must line up index for index, or the picker's cascading levels won't
        // match.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * md5 sign加密
     */
    public static String sign(Map<String, String> params) {
        // Keys are sorted, each pair except "key" is joined as k=v&, then "key=" plus the key
        // value goes last. The UTF-8 bytes are MD5-hashed into lowercase hex. For example
        // {token:T, appid:A, key:K} signs "appid=A&token=T&key=K".
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order is case-sensitive, so uppercase initials sort before lowercase
        // ones.
        Collections.sort(keys);
        StringBuilder buffer = new StringBuilder();
        for (String key : keys) {
            if (!key.equals("key")) {
                buffer.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        // Added last no matter where "key" sorts; a map without "key" appends "key=null".
        buffer.append("key=").append(params.get("key"));
        try {
            byte[] value = buffer.toString().getBytes(StandardCharsets.UTF_8);
            byte[] result = encryptMD5(value);
            return toHexValue(result);
        } catch (Exception e) {
            e.printStackTrace();
            // Any digest failure becomes an unchecked exception, so callers get no signature
            // rather than an empty one.
            throw new RuntimeException("md5 error");
        }
    }

    private static byte[] encryptMD5(byte[] data) throws Exception {
        // MD5 always yields 16 bytes, which toHexValue turns into 32 characters.
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(data);
        return md5.digest();
    }

    private static String toHexValue(byte[] digest) {
        if (digest == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte aDigest : digest) {
            // Masking makes negative bytes unsigned, so -1 becomes 255 and prints "ff" rather than
            // a sign-extended value.
            int v = aDigest & 0xFF;
            // Values below 16 get a leading zero, so 10 prints "0a" and each byte always takes two
            // characters.
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }


    private void closeKeyboard() {// 关闭键盘事件
        // peekDecorView returns null before the window's decor exists, and then there is no token
        // to hide the keyboard with.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A gap between the decor height and the bottom of the visible frame is taken to mean the
     * keyboard is showing. For example, height 2000 and bottom 1200 leave 800 and return true,
     * while equal values return false.
     */
    private boolean isSoftShowing() {
        //获取当屏幕内容的高度
        int screenHeight = this.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若不可视区域高度不为0，则键盘显示

        return screenHeight - rect.bottom != 0;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Passes touches straight to the base class with no change in behavior.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dispatch is also left to the base class unchanged.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Fine and coarse location are requested separately with codes 1226 and 1227. Every
        // granted result calls location() again, and each call stops the last LocationClient and
        // starts a new one.
        if (requestCode == 1226||requestCode == 1227) {
            // Fine and coarse location are requested separately with codes 1226 and 1227; each
            // granted entry calls location() again, and each call replaces the previous
            // LocationClient.
            if (grantResults.length >= 1) {

                Log.d("请求类型","定位权限"+ Arrays.toString(grantResults));

                // Every granted entry triggers a restart. A denial, or a null locationManager in
                // edit mode, does nothing.
                for (int grantResult : grantResults) {
                    // 编辑门店时未创建 locationManager
                    if (grantResult == PackageManager.PERMISSION_GRANTED && locationManager != null) {
                        //同意
                        location(locationManager);

                    }
                }
            }
        }
    }
}
