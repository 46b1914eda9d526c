/*
 * Gathers device serial numbers from a camera scan fragment or from manual entry into one
 * on-screen list, then either registers them with the server or returns them to the calling
 * screen. initData creates the list, its adapter and a StatusHandler, and hands that handler to
 * the BarCodeScan fragment, which reports each scanned code as a message. bindEvent reads the
 * caller's "name" extra to pick the result key and code and to prefill the list, so it relies on
 * results and adapter already existing from initData. Most candidates must pass check_no, a signed
 * server check, before joining the list. The confirm button joins the list with commas and routes
 * it to deviceadd or QR_code.
 */
package com.prirefen.jingxiaoshang.ui.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.prirefen.jingxiaoshang.Constant;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.Network.Nets;
import com.prirefen.jingxiaoshang.R;
import com.prirefen.jingxiaoshang.ui.Base.BaseActivity;
import com.prirefen.jingxiaoshang.updateapp.fragment.BarCodeScan;
import com.prirefen.jingxiaoshang.util.NewDialog;
import com.prirefen.jingxiaoshang.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BarCodeScanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.Relayout_scan)
    FrameLayout relativeLayout;//二维码
    @BindView(R.id.Linear_input)
    ConstraintLayout linearLayout;//手动输入
    @BindView(R.id.listView_id)
    ListView listView;
    @BindView(R.id.title_id)
    TextView sizetextView;
    @BindView(R.id.Relayout_editText)
    EditText editText;
    //右下角图片
    @BindView(R.id.iv_shou)
    ImageView iv_shou;//手
    @BindView(R.id.iv_tu)
    ImageView iv_tu;//图
    @BindView(R.id.iv_deng)
    ImageView iv_deng;//灯
    @BindView(R.id.iv_hui)
    ImageView iv_hui;//返回
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.button_sure)
    Button button_sure;
    @BindView(R.id.button_oncick)
    Button button_oncick;

    /**
     * Shared by reference with the adapter, the long-click dialog, StatusHandler and the check_no
     * callback, so every change must be followed by a notify call on adapter to show on screen.
     */
    ArrayList<String> results;//扫描结果列表
    /**
     * Given to the BarCodeScan fragment; messages with what == -1 carry a scanned code String in
     * obj, and what == 1001 only asks for a list refresh.
     */
    public StatusHandler statusHandler;
    list_adapter adapter ;
    /**
     * Tracks the torch state; it starts false, so the first tap on iv_deng turns the torch on.
     */
    private boolean flag;//闪光灯标记
    public final int REQUEST_CODE_CROP = 1002;

    /**
     * iCodeKey and iResCode are set only for Install1Activity, InstallOldActivity and
     * InsuranceBindActivity callers. For any other caller they stay null and 0 when QR_code uses
     * them.
     */
    private String iCodeKey;
    private int iResCode;
    /**
     * Overwritten in bindEvent by the "name" extra; callers must pass it, because a missing extra
     * leaves name null and the contains calls there throw.
     */
    private String name = "";


    @Override
    protected void initData() {
        iv_left.setImageResource(R.mipmap.btn_back);
        //二维码
        results = new ArrayList<>();
        statusHandler = new StatusHandler();
         // The adapter keeps the same ArrayList rather than a copy, which is why later code can
         // change results directly and then only call notifyDataSetInvalidated.
         adapter = new list_adapter(this,results);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {//弹出弹窗确定移除设备编号
                final NewDialog newDialog = new NewDialog(BarCodeScanActivity.this, R.style.dialog, 101, "是否移除设备编号？", "提示", "取消", "确认", new NewDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // position is the row captured when the long press happened, and the
                            // dialog removes that row only on confirm, then updates the count
                            // label.
                            results.remove(position);
                            adapter.notifyDataSetInvalidated();
                            sizetextView.setText("数量:("+results.size()+")");
                        }
                        dialog.dismiss();
                    }
                });
                newDialog.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        // The fragment is placed inside the Relayout_scan frame, which the manual-input mode hides
        // and the back-to-scan button shows again.
        BarCodeScan barCodeScan  = new BarCodeScan(statusHandler);
        getFragmentManager().beginTransaction().add(R.id.Relayout_scan, barCodeScan).commit();
        getFragmentManager().beginTransaction().show(barCodeScan).commit();

    }

    @Override
    protected void bindEvent() {
        button_oncick.setOnClickListener(this);
        iv_shou.setOnClickListener(this);
        iv_tu.setOnClickListener(this);
        iv_deng.setOnClickListener(this);
        iv_hui.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        button_sure.setOnClickListener(this);

        //此页面有多种使用方式，按调用页面传入的 name 区分
        name = getIntent().getStringExtra("name");

        // Install callers are matched with contains, but InsuranceBindActivity needs an exact
        // match; for example "A,B" in the extra prefills two rows and shows 数量:(2), and
        // whitespace-only text is skipped by the trim check.
        if (name.contains("Install1Activity")) {
            String s = getIntent().getStringExtra("installBarCode");
            iCodeKey = "installBarCode";
            iResCode = Constant.INSTALL_BARCODE_RESULT;
            if (s != null && !s.equals("")) {
                if (s.trim().length() > 0) {
                    // split keeps empty pieces between commas and keeps spaces around items, and
                    // duplicates inside the extra are not removed.
                    String[] split = s.split(",");
                    results.addAll(Arrays.asList(split));
                    adapter.notifyDataSetInvalidated();
                    sizetextView.setText("数量:("+results.size()+")");
                }
            }
        }
        else if (name.contains("InstallOldActivity")) {
            String s = getIntent().getStringExtra("installOldBarCode");
            iCodeKey = "installOldBarCode";
            iResCode = Constant.INSTALL_OLD_BARCODE_RESULT;
            if (s != null && !s.equals("")) {
                if (s.trim().length() > 0) {
                    String[] split = s.split(",");
                    results.addAll(Arrays.asList(split));
                    adapter.notifyDataSetInvalidated();
                    sizetextView.setText("数量:("+results.size()+")");
                }
            }
        }
        else if (name.equals("InsuranceBindActivity")) {
            // This caller gets its single code back under "sn" with RESULT_OK.
            iCodeKey = "sn";
            iResCode = RESULT_OK;
        }

    }

    @Override
    public void onClick(View view) {
        String code;
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_shou://手动输入
                linearLayout.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                iv_hui.setVisibility(View.VISIBLE);
                iv_shou.setVisibility(View.GONE);
                iv_deng.setVisibility(View.GONE);
                iv_tu.setVisibility(View.GONE);
                button_sure.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_deng://闪光灯
                // The torch is switched through the static CameraManager.camera parameters, and
                // the icon is swapped to match the new state stored in flag.
                Camera.Parameters parameters = CameraManager.camera.getParameters();//获取开启相机的参数
                if (flag) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);// 关闭闪光灯
                    CameraManager.camera.setParameters(parameters);
                    iv_deng.setImageResource(R.mipmap.sacn_deng_sel);
                    flag = false;
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);// 开启闪光灯
                    CameraManager.camera.setParameters(parameters);
                    iv_deng.setImageResource(R.mipmap.sacn_deng_hig);
                    flag = true;
                }

                break;
            case R.id.iv_hui://手动输入切换回相机扫描
                // Leaving manual mode clears the text box, so a half-typed number is not kept;
                // button_sure stays visible in both modes.
                button_sure.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                iv_hui.setVisibility(View.GONE);
                iv_shou.setVisibility(View.VISIBLE);
                iv_tu.setVisibility(View.VISIBLE);
                iv_deng.setVisibility(View.VISIBLE);
                editText.setText("");
                break;
            case R.id.button_oncick://手动输入设备编号，校验后加入列表
                code = editText.getText().toString().trim();
                // 拦截非法字符串
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入设备编码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The order matters: empty input is rejected first, then bad format via
                // StringUtil.isSnCode, then a number already in the list, and only then is the
                // server asked.
                if (!StringUtil.isSnCode(code)) {
                    Toast.makeText(this, "请输入正确的设备编号", Toast.LENGTH_SHORT).show();
                    return;
                }
                //已在列表中
                if (results.contains(editText.getText().toString().trim())) {
                    Toast.makeText(this, "该设备编码已存在",Toast.LENGTH_SHORT).show();
                } else {
                    this.closeKeyboard();
                    check_no(editText.getText().toString().trim());
                }
                break;
            case R.id.button_sure:
                //判断条形码
                Log.d("手动输入",JSON.toJSONString(results));
                // The size check also protects deviceadd and QR_code, which both cut a trailing
                // comma with substring(0, length - 1) and would throw on an empty string.
                if (results.size() > 0) {
                    // DeviceActivity callers register the devices on the server; all other callers
                    // get the joined string back as an activity result.
                    if (name.contains("DeviceActivity")) {
                        deviceadd(results);
                    } else {
                        QR_code(results);
                    }
                } else {
                    Toast.makeText(BarCodeScanActivity.this, "请填写设备编号", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_bar_code_scan;
    }

//设备添加
    private void deviceadd(ArrayList<String> s) {
        // The serials are joined with commas and the last comma is cut, for example [A, B] gives
        // "A,B," and then "A,B".
        String adds = "";
        for (String serial : s) {
            adds = adds + serial + ",";
        }
        String codestring = adds.substring(0, adds.length() - 1);

        //签名验证
        Map<String, String> map = new HashMap<>();
        map.put("serial_no",codestring);
        map.put("appid",AddShopInfoActivity.Appid);
        map.put("store_id", DeviceActivity.store_id);
        map.put("appid",AddShopInfoActivity.Appid);
        map.put("key",AddShopInfoActivity.mAppKey);
        String s1 = AddShopInfoActivity.sign(map);

        Net.getTestApi(this)
                .devicesadd(codestring.trim(), AddShopInfoActivity.Appid.trim(), s1.trim(), DeviceActivity.store_id.trim())
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On status 1 the server message is shown and the screen closes; on
                            // any other status the message is shown and the list stays for another
                            // try.
                            if (jsonObject.getInt("status") == 1) {//status ==1 添加成功
                                Toast.makeText(BarCodeScanActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(BarCodeScanActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON is only logged, so the user sees
                            // nothing.
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(BarCodeScanActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }




    //条码返回
    private void QR_code(ArrayList<String> s) {
        //返回结果到前端页面
        String resultString = "";//根据，连接好list中的条形码信息
        // Joins the list the same way as deviceadd, for example [A, B] gives "A,B", and returns it
        // under iCodeKey with iResCode before closing.
        for (String str : s) {
            resultString = resultString + str + ",";
        }
        Log.d("扫码结果",resultString);
        resultString = resultString.substring(0, resultString.length() - 1);

        Intent intent = new Intent();

        intent.putExtra(iCodeKey, resultString);
        setResult(iResCode, intent);
        finish();
    }

    /**
     * Created in initData on the main thread with no explicit Looper, so handleMessage runs on the
     * main thread and may touch the list and views.
     */
    class StatusHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The beep plays for every message, including the 1001 refresh.
            Uri notification = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
            if (msg.what == -1) {//增加条码
                Log.d("条形码", (String) msg.obj);
                // For InsuranceBindActivity only one code is kept: each scan replaces the previous
                // one without a server check, and the count label is not updated.
                if (name.equals("InsuranceBindActivity")) {
                    String tempResult = (String) msg.obj;
                    results.clear();
                    results.add(tempResult);
                    adapter.notifyDataSetInvalidated();
                }

                else {//其它页面先校验设备编号再加入列表
                    String tempResult = (String) msg.obj;
                    // Other callers skip codes already in the list and send new ones to check_no,
                    // which adds them only after the server agrees.
                    if (!results.contains(tempResult)) {
                        check_no(tempResult);
                    } else {
                        Toast.makeText(BarCodeScanActivity.this, "该条码已存在", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (msg.what == 1001) {//list更新
                adapter.notifyDataSetInvalidated();
            }
        }
    }

//校验设备编号
    private void check_no(final String serial_no) {

        // The signature covers appid, serial_no and key; the request goes through Nets, not the
        // Net client used by deviceadd.
        Map<String, String> map = new HashMap<>();
        map.put("appid",AddShopInfoActivity.Appid);
        map.put("appid",AddShopInfoActivity.Appid);
        map.put("serial_no",serial_no);
        map.put("key",AddShopInfoActivity.mAppKey);
        String s = AddShopInfoActivity.sign(map);
        Nets.getTestApi(this)
                .devicesCheck(serial_no, AddShopInfoActivity.Appid, s)
                .debounce(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("status") == 1) {//status ==1 校验通过
                                // Two checks for the same code can be in flight at once, for
                                // example a code scanned twice quickly, so the list is checked
                                // again here before adding.
                                if (!results.contains(serial_no)) {//同一条码连扫两次时只加一次
                                    results.add(serial_no);
                                }
                                adapter.notifyDataSetInvalidated();
                                sizetextView.setText("数量:("+results.size()+")");

                            } else {
                                Toast.makeText(BarCodeScanActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // Unlike deviceadd, a bad JSON reply here is also shown to the user.
                            Toast.makeText(BarCodeScanActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(BarCodeScanActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });

    }




    /**
     * Reads the activity's results list; getItemId is just the row position.
     */
    class list_adapter extends BaseAdapter {
        Context context;
        ArrayList<String> strings;

        public list_adapter(Context context, ArrayList<String> strings) {
            this.context = context;
            this.strings = strings;
        }

        @Override
        public int getCount() {
            return strings == null ? 0 : strings.size();
        }

        @Override
        public Object getItem(int position) {
            return strings == null ? null : strings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused.
            View inflate = LayoutInflater.from(BarCodeScanActivity.this).inflate(R.layout.barcode_list_item, parent, false);
            TextView barcode_list_textview = inflate.findViewById(R.id.barcode_list_textview);
            String s = strings.get(position);
            barcode_list_textview.setText(s);
            return inflate;
        }

    }



    //转换
    public byte[] rgb2YUV(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int size = width * height;

        int pixels[] = new int[size];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);

        // YUV格式数据
        byte[] data = new byte[size * 3 / 2];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // 获取像素的颜色
                int color = pixels[j * width + i] & 0x00ffffff;
                int R = color & 0xff;
                int G = (color >> 8) & 0xff;
                int B = (color >> 16) & 0xff;

                // Integer luma with rounding and a +16 offset, for example white (255, 255, 255)
                // gives (220*255 + 128) >> 8 = 219, plus 16 = 235, and black gives 16.
                int y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                int u = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                int v = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;

                // Clamps luma to 16..255 before it is stored as a byte.
                y = y < 16 ? 16 : (y > 255 ? 255 : y);
                data[j * width + i] = (byte) y;
            }
        }
        return data;
    }

    private void closeKeyboard() {
        // peekDecorView returns null if the window has no decor view yet, in which case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
