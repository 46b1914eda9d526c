/*
 * Drives the return and exchange order screens end to end under Robolectric. The helpers open a
 * form row's sub-screen, act on it and hand its result back, and they find rows by their shown
 * text by walking the view tree. seed puts orders straight into the backend's live list, so a test
 * can read the same map after the app has edited it. Tests either report a return through the form
 * and check the stored fields, or seed an order and reach it from the home list or from a push
 * notification.
 */
package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.prirefen.jingxiaoshang.service.DemoIntentService;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ReturnedActivity;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** Return / exchange orders: report one through the form's sub-screens, read it back in detail, edit it. */
public class ReturnTest extends AppTestCase {

    /**
     * Reads a composite row through getString and any other view as a TextView, so another widget
     * type fails the cast.
     */
    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof JDLinearLayout ? ((JDLinearLayout) v).getString() : ((TextView) v).getText().toString();
    }

    /** Clicks the row of a list that shows this text (the nearest clickable view around it). */
    static void clickText(Activity a, String text) {
        // Searches the whole window, starting from its decor view.
        clickText(a.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) {
        View[] found = new View[1];
        // The lambda stores its match in a one-element array, because it can only capture
        // effectively final locals. waitFor retries until the text has been rendered.
        waitFor(() -> (found[0] = find(root, text)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /**
     * Depth-first search in child order. The first TextView whose whole text equals the argument
     * is returned, and null means no match anywhere below v.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Opens a row's sub-screen, lets it act, and hands its result back. */
    static void sub(Activity form, int row, java.util.function.Consumer<Activity> act) {
        // The child is opened, acted on and then always handed back. act must therefore leave the
        // child in a state whose result the form can take.
        click(form.findViewById(row));
        Activity child = next(form);
        act.accept(child);
        returnResult(form, child);
    }

    static void type(Activity form, int row, String value) {
        sub(form, row, c -> {
            ((EditText) c.findViewById(R.id.et_install_customer)).setText(value);
            click(c.findViewById(R.id.reportBtn));
        });
    }

    static void pick(Activity form, int row, String value) {
        // Picks the sub-screen's entry by the text it shows.
        sub(form, row, c -> clickText(c, value));
    }

    static void address(Activity form, int row, String detail) {
        sub(form, row, c -> {
            // The region dialog's positive button takes its current region before the street
            // detail is typed.
            click(c.findViewById(R.id.city_id));
            click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
            ((EditText) c.findViewById(R.id.et_install_address)).setText(detail);
            click(c.findViewById(R.id.reportBtn));
        });
    }

    /** The page info (models, colours) has arrived: it makes the return-method row clickable. */
    static boolean pageInfo(Activity form) {
        return form.findViewById(R.id.jdl_return_method).hasOnClickListeners();
    }

    /** Types into a filter field, sends it and picks the popup's first entry. */
    static void filter(Activity form, int field, String typed) {
        EditText filter = form.findViewById(field);
        // Focus plus the send action starts the form's search, which opens a popup of matches.
        // Entry 0 of that popup is then chosen.
        filter.requestFocus();
        filter.setText(typed);
        filter.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_poplist);
        // performItemClick with a null view still selects position 0 through the list's item
        // listener.
        list.performItemClick(null, 0, 0);
    }

    static void report(Activity form) {
        click(form.findViewById(R.id.reportBtn));
        // One simulated second lets the submit response arrive before the test waits for the form
        // to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(form::isFinishing);
    }

    @Test
    public void reportAReturnThroughEverySubScreen() {
        MainActivity home = StartTest.logIn();
        waitFor(() -> !APP.getSpUtil().getAddress().isEmpty()); // the seller prefill comes with the user info
        click(home.findViewById(R.id.returnedLL));
        Activity form = next(home);
        // The form counts as loaded once the return-method row is clickable.
        waitFor(() -> pageInfo(form));
        assertEquals("AX-100", text(form, R.id.tv_model));
        assertEquals("北京朝阳体验店", text(form, R.id.sellerTV));
        assertEquals("13800000000", text(form, R.id.phoneTV));

        click(form.findViewById(R.id.ll_choose_model));
        ListView models = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_poplist);
        // Popup row 1 is the second model, which replaces the default.
        shadowOf(models).performItemClick(1);
        assertEquals("BX-200", text(form, R.id.tv_model));
        click(form.findViewById(R.id.tv_color));
        clickText(next(form), "棕色");
        assertEquals("棕色", text(form, R.id.tv_color));
        // Filtering by a typed letter replaces the earlier popup choice with the first match.
        filter(form, R.id.et_model, "C");
        assertEquals("CX-300", text(form, R.id.tv_model));
        filter(form, R.id.et_color, "白");
        assertEquals("白色", text(form, R.id.tv_color));

        type(form, R.id.sellerTV, "华北经销商");
        pick(form, R.id.jdl_product_name, "按摩椅撤场");
        type(form, R.id.jdl_product_num, "BX200-0007");
        type(form, R.id.jdl_only_sign, "B20000000000000000001");
        type(form, R.id.jdl_name, "张三");
        type(form, R.id.jdl_phone, "13700000001");
        address(form, R.id.jdl_address, "建国路88号");
        click(form.findViewById(R.id.jdl_return_time));
        // The time dialog is accepted as shown, so the expected return_time is read from the form.
        Dialog time = ShadowDialog.getLatestDialog();
        click(time.findViewById(android.R.id.button1));
        String returnTime = text(form, R.id.jdl_return_time);
        // Reporting before a return method is chosen stops with that check's toast.
        click(form.findViewById(R.id.reportBtn));
        assertEquals("请选择退货情况", ShadowToast.getTextOfLatestToast());

        // This method shows the store block, whose rows are filled next.
        pick(form, R.id.jdl_return_method, "稍息终端");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_return_store).getVisibility());
        type(form, R.id.jdl_return_address, "三里屯路1号");
        type(form, R.id.jdl_return_name, "李四");
        type(form, R.id.jdl_return_mobile, "13700000002");
        type(form, R.id.jdl_return_count, "2");
        address(form, R.id.jdl_return_logistics_address, "通州物流园");
        type(form, R.id.jdl_return_logistics_name, "王五");
        type(form, R.id.jdl_return_logistics_mobile, "13700000003");
        type(form, R.id.jdl_return_reason, "门店撤场");
        type(form, R.id.jdl_remark, "周末取货");
        assertEquals("王五", text(form, R.id.jdl_return_logistics_name));
        report(form);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());

        // The report is the first RETURN_GOODS order. Model, colour and method are stored as the
        // codes of the choices, not as their labels.
        Map<String, String> o = server.orders.get(BackendServer.RETURN_GOODS).get(0);
        assertEquals("3", o.get("model"));
        assertEquals("2", o.get("color"));
        assertEquals("华北经销商", o.get("salesman"));
        assertEquals("按摩椅撤场", o.get("description"));
        assertEquals("BX200-0007", o.get("code"));
        assertEquals("B20000000000000000001", o.get("sign"));
        assertEquals("张三", o.get("name"));
        assertEquals("13700000001", o.get("mobile"));
        assertEquals(returnTime, o.get("return_time"));
        assertEquals("9", o.get("return_method"));
        assertEquals("李四", o.get("return_name"));
        assertEquals("13700000002", o.get("return_mobile"));
        assertEquals("2", o.get("return_count"));
        assertEquals("门店撤场", o.get("return_reason"));
        assertEquals("周末取货", o.get("remark"));
        // The new order then appears on the first tab of the home return list.
        returnTab(home, R.id.back_1);
        waitFor(() -> find(home.getWindow().getDecorView(), "张三") != null);
    }

    /** An order of the seeded dealer on the server, made on day (yyyy-MM-dd) at 10:00; returns its live map. */
    static Map<String, String> seed(BackendServer server, String kind, String model, String name, String day) {
        // Map.of takes at most ten pairs, hence the two putAll calls. The HashMap copy keeps the
        // map writable for the app's edits. Ids count up from 900 by the number of orders of this
        // kind, so each seed gets a new id. created is that day at 10:00 in the device's zone, as
        // epoch seconds.
        Map<String, String> o = new HashMap<>(Map.of("id", "" + (900 + server.orders.get(kind).size()), "dealer", "1",
                "status", "1", "refuse_reason", "", "refuse_explain", "", "model", model, "color", "1", "name", name,
                "created", "" + LocalDate.parse(day).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond(),
                "create_time", day + " 10:00"));
        o.putAll(Map.of("salesman", "华北经销商", "salesman_mobile", "13800000000", "mobile", "13700000009",
                "address", "北京市 北京市 朝阳区-望京街9号", "return_time", "2024-05-02 09:00", "return_method", "3",
                "return_count", "1", "description", "按摩椅退货", "sign", "A10000000000000000002", "code", "AX100-0002"));
        o.putAll(Map.of("return_address", "广州市白云区机场路1号", "return_name", "广州维修中心", "return_mobile", "020-80000001",
                "return_reason", "异响", "remark", ""));
        // Inserted at index 0 so the seeded order comes first. The same map object is returned so
        // tests can see later changes to it.
        server.orders.get(kind).add(0, o);
        return o;
    }

    /** Shows the home return list's tab and the rows its page loads. */
    static void returnTab(MainActivity home, int tab) {
        // rb_msg_text_3 opens the return list, and the tab id then selects the status page.
        click(home.findViewById(R.id.rb_msg_text_3));
        click(home.findViewById(tab));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theHomeListOpensARejectedReturnsDetail() {
        Map<String, String> o = seed(server, BackendServer.RETURN_GOODS, "2", "赵六", "2024-05-01");
        // Status 0 with a reason and an explanation marks the order rejected, and it is listed
        // under the fourth tab.
        server.setStatus(BackendServer.RETURN_GOODS, o.get("id"), "0", "信息不全", "请补充唯标");
        MainActivity home = StartTest.logIn();
        returnTab(home, R.id.back_4);
        // The order's row is tapped through the customer name it shows.
        clickText(home, "赵六");
        Activity detail = next(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> text(detail, R.id.tv_name).equals("赵六"));
        assertEquals("BX-200", text(detail, R.id.tv_model));
        assertEquals("黑色", text(detail, R.id.tv_color));
        // The seeded method resolves to a store, so the store block shows and the logistics block
        // stays hidden.
        assertEquals("广州维修中心", text(detail, R.id.tv_return_method));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_return_store).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_return_logistics).getVisibility());
        assertEquals("广州市白云区机场路1号", text(detail, R.id.tv_return_address));
        assertEquals("A10000000000000000002", text(detail, R.id.tv_only_sign));
        assertEquals("已驳回", text(detail, R.id.tv_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_refuse_reason).getVisibility());
        assertEquals("请补充唯标", text(detail, R.id.tv_refuse_explain));
    }

    @Test
    public void editAReturnFromTheHomeList() {
        Map<String, String> o = seed(server, BackendServer.RETURN_GOODS, "1", "赵六", "2024-05-01");
        MainActivity home = StartTest.logIn();
        returnTab(home, R.id.back_1);
        View[] row = new View[1];
        // The row is found by its name text and climbed up to its swipe-menu layout, which holds
        // the edit button. This loop has no other stop either.
        waitFor(() -> (row[0] = find(home.getWindow().getDecorView(), "赵六")) != null);
        while (row[0].getId() != R.id.swipemenulayout_id) row[0] = (View) row[0].getParent();
        click(row[0].findViewById(R.id.button_btnTop));
        Activity form = next(home);
        waitFor(() -> text(form, R.id.jdl_name).equals("赵六") && pageInfo(form));
        assertEquals("编辑提交", text(form, R.id.reportBtn));
        assertEquals("广州维修中心", text(form, R.id.jdl_return_method));
        assertEquals("北京市 北京市 朝阳区-望京街9号", text(form, R.id.tv_address));

        type(form, R.id.jdl_return_count, "3");
        // Picking another store refills the return phone and address from that store's data.
        pick(form, R.id.jdl_return_method, "武汉维修中心");
        assertEquals("027-80000002", text(form, R.id.jdl_return_mobile));
        report(form);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // o is the backend's live record, so the edit shows in it directly.
        assertEquals("3", o.get("return_count"));
        assertEquals("4", o.get("return_method"));
        assertEquals("武汉市江汉区解放大道2号", o.get("return_address"));
        assertEquals("赵六", o.get("name"));
    }

    @Test
    public void aReturnPushOpensItsOrderForEditing() {
        Map<String, String> o = seed(server, BackendServer.RETURN_GOODS, "3", "赵六", "2024-05-01");
        // The colour code is changed on the record before the app loads it.
        o.put("color", "2");
        StartTest.logIn();
        String push = "{\"title\":\"退货单\",\"text\":\"退货单已驳回\",\"content\":{\"pushType\":1,\"order_type\":\"returngoods\",\"order_id\":\"" + o.get("id") + "\"}}";
        Robolectric.buildService(DemoIntentService.class, new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, push.getBytes()))
                .create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(nm).getNotification(Integer.parseInt(o.get("id"))).contentIntent).getSavedIntent();
        // Opening the form with the tap's intent loads the order in edit mode.
        Activity form = start(ReturnedActivity.class, tap);
        waitFor(() -> text(form, R.id.jdl_name).equals("赵六") && pageInfo(form));
        assertEquals("CX-300 白色", text(form, R.id.tv_model) + " " + text(form, R.id.tv_color));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_return_store).getVisibility());
        assertEquals("广州市白云区机场路1号", text(form, R.id.tv_return_address));
        type(form, R.id.jdl_return_reason, "外观破损");
        report(form);
        assertEquals("外观破损", o.get("return_reason"));
        assertEquals("the rest is kept", "3 2 广州市白云区机场路1号 广州维修中心 020-80000001", String.join(" ", o.get("model"),
                o.get("color"), o.get("return_address"), o.get("return_name"), o.get("return_mobile")));
        // Still one order: the edit updated the seeded record instead of adding a new one.
        assertEquals(1, server.orders.get(BackendServer.RETURN_GOODS).size());
    }
}
