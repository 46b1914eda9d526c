/*
 * Drives the install report through Robolectric against the BackendServer fake. openForm logs in
 * and reaches the form. Each row helper (type, address, scan, choose, plan) opens a sub-screen,
 * fills it, confirms it and passes it with the form to returnResult, and photo hands a file to the
 * picker's static listener. fill chains these in a fixed order, so the upload ids the report
 * asserts follow the photo order; report submits and returns the toast. The tests read the stored
 * order from server.orders or reopen it from the home list through openFirst and installList.
 */
package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirefen.jingxiaoshang.ui.Activity.Install1Activity;
import com.prirefen.jingxiaoshang.ui.Activity.InstallWaitingActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Adapter.MainAdapter;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import backend.BackendServer;

/** The install report (form, sub-screens, photos, checks) and its detail screen. */
public class InstallTest extends AppTestCase {

    /**
     * Moves the main looper's clock forward by the given time and runs whatever falls due, which
     * is how the form's and the lists' delayed loads get to run without real waiting.
     */
    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Searches the latest popup window the application shadow recorded, so call it right after the
     * click that shows the popup; otherwise an older popup's views are searched.
     */
    static <T extends View> T popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * JDLinearLayout rows give their value through getString; any other id is cast to TextView, so
     * a view of another type throws ClassCastException.
     */
    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof JDLinearLayout ? ((JDLinearLayout) v).getString() : ((TextView) v).getText().toString();
    }

    /** Logs in and opens the install form from the home screen, waiting for its page data. */
    static Install1Activity openForm() {
        // The home screen's data fills the stored address, and the form is opened only once that
        // is non-empty.
        MainActivity home = StartTest.logIn();
        waitFor(() -> !APP.getSpUtil().getAddress().isEmpty());
        // the scanner's camera and the picture picker's camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The clicked activity is passed to next, which returns the screen it started.
        click(home.findViewById(R.id.installLL));
        Install1Activity form = next(home);
        // The model field shows AX-100 only once the form's page data has arrived, so this is the
        // readiness signal the callers rely on.
        waitFor(() -> text(form, R.id.tv_model).equals("AX-100"));
        return form;
    }

    /** Opens a row's sub-screen and returns it. */
    static <T extends Activity> T open(Install1Activity form, int row) {
        // The returned screen stays open until a helper confirms it and hands it to returnResult
        // together with the form.
        click(form.findViewById(row));
        return next(form);
    }

    /** A one-field sub-screen: types the value and confirms. */
    static void type(Install1Activity form, int row, String value) {
        // These one-field screens share the et_install_customer input, so product name, sign,
        // customer, count, remark and seller all use this helper.
        Activity edit = open(form, row);
        ((EditText) edit.findViewById(R.id.et_install_customer)).setText(value);
        click(edit.findViewById(R.id.reportBtn));
        returnResult(form, edit);
    }

    /** An address sub-screen: the picker's first region, then the detail. */
    static void address(Install1Activity form, int row, String detail) {
        Activity edit = open(form, row);
        // Confirms the city dialog with its positive button, keeping the region it opens on; the
        // asserted address shows it as 北京市 北京市 东城区.
        click(edit.findViewById(R.id.city_id));
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        ((EditText) edit.findViewById(R.id.et_install_address)).setText(detail);
        click(edit.findViewById(R.id.reportBtn));
        returnResult(form, edit);
    }

    /** The scanner, by typed entry (the server checks each code). */
    static void scan(Install1Activity form, int row, String code) {
        Activity scan = open(form, row);
        // Clicks iv_shou before typing into the entry field; the list must hold exactly one entry,
        // meaning the server accepted the code, before the confirm button is pressed, and an
        // unknown code leaves it at zero.
        click(scan.findViewById(R.id.iv_shou));
        ((EditText) scan.findViewById(R.id.Relayout_editText)).setText(code);
        click(scan.findViewById(R.id.button_oncick));
        waitFor(() -> ((ListView) scan.findViewById(R.id.listView_id)).getCount() == 1);
        click(scan.findViewById(R.id.button_sure));
        returnResult(form, scan);
    }

    /** Clicks the row showing the name on a list screen (install type, search). */
    static void choose(Activity list, String name) {
        // Waits for at least one row before laying out, since the list fills after a load.
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Measuring and laying out by hand at 1000 by 5000 creates the view holders;
        // findViewHolderForAdapterPosition returns null for positions that have none.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        // No end test: a name missing from the list runs past the last holder into a
        // NullPointerException, which fails the test.
        for (int i = 0; ; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_type)).getText().toString().equals(name)) {
                click(row);
                return;
            }
        }
    }

    /**
     * Picks the plan radio button whose text equals the label, e.g. 不购买延保 in fill.
     */
    static void plan(Install1Activity form, String label) {
        Activity plans = open(form, R.id.jdl_install_maintenance);
        RadioGroup group = plans.findViewById(R.id.maintenance);
        // The plan buttons are added once the screen's data loads, so it waits for at least one
        // before matching.
        waitFor(() -> group.getChildCount() > 0);
        for (int i = 0; i < group.getChildCount(); i++)
            if (((TextView) group.getChildAt(i)).getText().toString().equals(label)) group.getChildAt(i).performClick();
        click(plans.findViewById(R.id.maintenance_confirm));
        returnResult(form, plans);
    }

    /** A picture: the popup's camera or gallery button, then the picker hands back a file made here. */
    static void photo(BackendServer server, View slot, int button) throws Exception {
        // Counts the uploads first, so the wait below can tell that this photo's upload, and only
        // one, reached the server.
        int uploads = server.uploads.size();
        click(slot);
        click(popup(button));
        // The picker result only carries the file's path, so a small temporary file is enough.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Delivers the pick through the picker's static listener, which the popup button's click
        // set up, instead of running a picker screen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // the upload's answer reaches the form before its loading dialog closes
        waitFor(() -> server.uploads.size() == uploads + 1 && !ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(800); // the picker ignores a second start within 800 ms
    }

    /** Fills every field through its sub-screen and attaches the photos, with the plan of that label. */
    static Install1Activity fill(BackendServer server, String planLabel) throws Exception {
        Install1Activity form = openForm();
        // the model from the typed filter, the colour from the popup
        ReturnTest.filter(form, R.id.et_model, "CX");
        click(form.findViewById(R.id.ll_choose_color));
        ((ListView) popup(R.id.lv_poplist)).performItemClick(null, 1, 1);

        type(form, R.id.jdl_product_name, "净水器");
        type(form, R.id.jdl_only_sign, "WB-001");
        // The install type screen is a list rather than an input, picked by row text; 移机 is sent
        // as setup_type 2.
        Activity types = open(form, R.id.jdl_install_type);
        choose(types, "移机");
        returnResult(form, types);
        type(form, R.id.jdl_install_customer, "王五");
        type(form, R.id.jdl_install_customer_phone, "13711112222");
        scan(form, R.id.jdl_install_bar_code, "C300-0000000001");
        address(form, R.id.jdl_install_address, "长安街1号");
        // Choosing the true radio makes the report send is_return 1.
        Activity isReturn = open(form, R.id.jdl_install_is_return);
        isReturn.findViewById(R.id.radio_true).performClick();
        click(isReturn.findViewById(R.id.reportBtn));
        returnResult(form, isReturn);
        scan(form, R.id.jdl_install_old_bar_code, "C300-0000000002");
        plan(form, planLabel);
        address(form, R.id.jdl_store_address, "仓库路2号");
        type(form, R.id.jdl_store_contact, "赵六");
        // The store phone has its own input and takes a landline form such as 010-66668888, while
        // subScreensRejectBadInput shows 1234-567 refused.
        Activity phone = open(form, R.id.jdl_store_phone);
        ((EditText) phone.findViewById(R.id.et_install_store_phone)).setText("010-66668888");
        click(phone.findViewById(R.id.reportBtn));
        returnResult(form, phone);
        type(form, R.id.jdl_install_count, "2");
        type(form, R.id.jdl_remark, "周末");
        // Reopening the remark row after typing 周末 and appending 上门 yields the stored remark 周末上门.
        Activity remark = open(form, R.id.jdl_remark);
        ((EditText) remark.findViewById(R.id.et_install_customer)).append("上门"); // it opens with the remark so far
        click(remark.findViewById(R.id.reportBtn));
        returnResult(form, remark);
        type(form, R.id.sellerTV, "华北经销商");

        // The three fixed slots are filled in this order and get upload ids 1, 2 and 3, matching
        // before_picture, machine_picture and code_picture.
        photo(server, form.findViewById(R.id.iv_cxqzp), R.id.take_picture);
        photo(server, form.findViewById(R.id.iv_zhhztzp), R.id.picture_list);
        photo(server, form.findViewById(R.id.iv_bxkzp), R.id.picture_list);
        // The extra-pictures list must be laid out before its first holder exists.
        RecyclerView extra = form.findViewById(R.id.lv_display);
        extra.measure(0, 0);
        extra.layout(0, 0, 1000, 1000);
        // A photo on the first row's iv_qt_tow is upload 4, sent as material_picture, and the list
        // grows from one to two items.
        photo(server, extra.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_qt_tow), R.id.picture_list);
        waitFor(() -> extra.getAdapter().getItemCount() == 2);
        return form;
    }

    /** Reports after the form's 1.5 s wait and returns the toast. */
    static String report(Install1Activity form) {
        // Idling 1500 ms passes the form's wait before sending; the form finishing marks the
        // answer, and the toast read then is the one it left.
        click(form.findViewById(R.id.reportBtn));
        idle(1500);
        waitFor(form::isFinishing);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportAnInstall() throws Exception {
        // Every field filled, without an extended warranty, so insurance_id is sent as 0.
        Install1Activity form = fill(server, "不购买延保");
        assertEquals("上报成功", report(form));
        // Reads the first order the server stored under SETUP.
        Map<String, String> o = server.orders.get(BackendServer.SETUP).get(0);
        // model CX-300 (3, picked from the filtered list), colour 白色 (2), setup type 移机 (2), method 直接安装 (1)
        assertEquals("3 2 华北经销商 13800000000 2 王五 13711112222 北京市 北京市 东城区-长安街1号 1 周末上门 "
                        + "北京市 北京市 东城区-仓库路2号 赵六 010-66668888 2 净水器 WB-001 C300-0000000001 0 1 C300-0000000002",
                String.join(" ", o.get("model"), o.get("color"), o.get("salesman"), o.get("salesman_mobile"),
                        o.get("setup_type"), o.get("name"), o.get("mobile"), o.get("address"), o.get("setup_method"), o.get("remark"),
                        o.get("storage_address"), o.get("storekeeper"), o.get("storekeeper_mobile"), o.get("setup_count"),
                        o.get("description"), o.get("sign"), o.get("code"), o.get("insurance_id"), o.get("is_return"), o.get("old_codes")));
        // the photos' upload ids: three slots and one extra picture
        assertEquals("1 2 3  4", String.join(" ", o.get("before_picture"), o.get("machine_picture"), o.get("code_picture"),
                o.get("exception_picture"), o.get("material_picture")));
    }

    @Test
    public void aReportWithoutTheCustomerIsNotSent() {
        // A five-digit seller phone is refused first, before any other field is checked.
        Install1Activity form = openForm();
        ((EditText) form.findViewById(R.id.phoneTV)).setText("12345");
        click(form.findViewById(R.id.reportBtn));
        assertEquals("输入销售者电话有误", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phoneTV)).setText("13800000000");
        type(form, R.id.jdl_product_name, "净水器");
        type(form, R.id.jdl_only_sign, "WB-001");
        click(form.findViewById(R.id.reportBtn));
        assertEquals("请输入安装需求人", ShadowToast.getTextOfLatestToast());
        // Three seconds outlast the 1.5 s wait before sending, so an order would have reached the
        // server by now if one had been sent.
        idle(3000);
        assertTrue(server.orders.get(BackendServer.SETUP).isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void theDetailScreenShowsTheOrderFromTheHomeList() throws Exception {
        // setup_method 1 (直接安装) keeps the storage block hidden.
        report(fill(server, "不购买延保"));
        MainActivity home = launch();
        InstallWaitingActivity detail = openFirst(home);
        assertEquals("待审核 CX-300 白色 净水器 C300-0000000001 WB-001 华北经销商 13800000000 王五 13711112222 "
                        + "北京市 北京市 东城区-长安街1号 直接安装 2 周末上门",
                String.join(" ", text(detail, R.id.tv_status), text(detail, R.id.tv_model), text(detail, R.id.tv_color),
                        text(detail, R.id.tv_product_name), text(detail, R.id.tv_code), text(detail, R.id.tv_only_sign),
                        text(detail, R.id.tv_salesman), text(detail, R.id.tv_salesman_mobile), text(detail, R.id.tv_name),
                        text(detail, R.id.tv_mobile), text(detail, R.id.tv_address), text(detail, R.id.tv_setup_method),
                        text(detail, R.id.tv_setup_count), text(detail, R.id.tv_remark)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_install_setup_method).getVisibility());
        // Tapping the customer phone starts a dial intent with a tel: URI of that number.
        click(detail.findViewById(R.id.tv_mobile));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13711112222", dial.getAction() + " " + dial.getData());

        // picked up from the storage: the storage block shows
        server.orders.get(BackendServer.SETUP).get(0).put("setup_method", "2");
        // Reopening reads the order again from the server, so the edited setup_method 2 shows the
        // storage block.
        detail = openFirst(home);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_install_setup_method).getVisibility());
        assertEquals("北京市 北京市 东城区-仓库路2号 赵六 010-66668888", String.join(" ", text(detail, R.id.tv_storage_address),
                text(detail, R.id.tv_storekeeper), text(detail, R.id.tv_storekeeper_mobile)));
    }

    /** Opens the first row of the home screen's install list (its first status page) and waits for the detail. */
    static InstallWaitingActivity openFirst(MainActivity home) {
        // A one-element array lets the lambda store the list it finds for use after the wait.
        RecyclerView[] list = new RecyclerView[1];
        idle(2000); // the list loads 2 s after it shows
        // The search runs on every poll, since the list and its adapter appear only after loading;
        // it stops once the list has a row.
        waitFor(() -> (list[0] = installList(home.getWindow().getDecorView())) != null && list[0].getAdapter().getItemCount() > 0);
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1000, 2000);
        // ll_detail inside the row is what opens the detail, not the row itself.
        click(list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_detail));
        InstallWaitingActivity detail = next(home);
        // The detail loads after its own delay; a non-empty customer name shows the data arrived.
        idle(2000);
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter is a MainAdapter; returns null
     * while none is attached, which keeps openFirst's wait polling.
     */
    static RecyclerView installList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof MainAdapter) return (RecyclerView) v;
        // The instanceof test in the loop condition makes leaf views end the search at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = installList(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aModelFromSearchClearsThePlan() {
        Install1Activity form = openForm();
        // The three-year plan shows as 3年 in the form.
        plan(form, "延保三年(保修年限：3年)");
        assertEquals("3年", text(form, R.id.tv_install_maintenance));
        click(form.findViewById(R.id.tv_model));
        Activity search = next(form);
        ((EditText) search.findViewById(R.id.et_search)).setText("BX");
        // Choosing a model on the search screen closes it and empties the plan field from 3年 to an
        // empty string.
        choose(search, "BX-200");
        assertTrue(search.isFinishing());
        assertEquals("BX-200", text(form, R.id.tv_model));
        assertEquals("", text(form, R.id.tv_install_maintenance));
        // The colour row opens the same kind of search list, so choose picks 棕色 by its text.
        click(form.findViewById(R.id.tv_color));
        search = next(form);
        choose(search, "棕色");
        assertEquals("棕色", text(form, R.id.tv_color));
    }

    @Test
    public void subScreensRejectBadInput() {
        Install1Activity form = openForm();
        Activity edit = open(form, R.id.jdl_install_address);
        // Confirming with no city gives 请选择城市; after a city, an empty detail gives 请填写详细的地址 and
        // the screen stays open.
        click(edit.findViewById(R.id.reportBtn));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.city_id));
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        click(edit.findViewById(R.id.reportBtn));
        assertEquals("请填写详细的地址", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());

        edit = open(form, R.id.jdl_store_phone);
        ((EditText) edit.findViewById(R.id.et_install_store_phone)).setText("1234-567");
        click(edit.findViewById(R.id.reportBtn));
        assertEquals(edit.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());

        edit = open(form, R.id.jdl_install_is_return);
        click(edit.findViewById(R.id.reportBtn));
        assertEquals("请选择是否为退换货！", ShadowToast.getTextOfLatestToast());

        // An unknown code is refused by the server with 设备编号不存在, and the scanned list stays empty.
        Activity scan = open(form, R.id.jdl_install_bar_code);
        click(scan.findViewById(R.id.iv_shou));
        ((EditText) scan.findViewById(R.id.Relayout_editText)).setText("C300-0000000099");
        click(scan.findViewById(R.id.button_oncick));
        waitFor(() -> "设备编号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) scan.findViewById(R.id.listView_id)).getCount());
    }
}
