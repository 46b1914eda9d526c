/*
 * Robolectric tests that drive the app against the test backend (`server`) through two warranty
 * flows and one push flow. The warranty flows pay for a one-year plan reported with an install,
 * and bind that plan to a scanned product code; the push flow hands Getui events to the app's push
 * service. reportWithAPaidPlan fills the shared fields `pay`, `bind` and `trade`, so both warranty
 * tests call it before anything else. qrDialog waits out the loading dialog, and deliver with push
 * feed events to the service. Payment is simulated with server.markPaid on the recorded trade_no,
 * after which the pay screen's polling and the bind request both see the trade as paid.
 */
package com.prirefen.jingxiaoshang;

import static com.prirefen.jingxiaoshang.InstallTest.idle;
import static com.prirefen.jingxiaoshang.InstallTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.prirefen.jingxiaoshang.service.DemoIntentService;
import com.prirefen.jingxiaoshang.ui.Activity.Install1Activity;
import com.prirefen.jingxiaoshang.ui.Activity.BarCodeScanActivity;
import com.prirefen.jingxiaoshang.ui.Activity.InsuranceBindActivity;
import com.prirefen.jingxiaoshang.ui.Activity.InsurancePayActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MaintainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** Paying for and binding an extended warranty, and order push notifications. */
public class WarrantyPushTest extends AppTestCase {
    /**
     * These screens are captured by reportWithAPaidPlan and stay null until it runs, so a test
     * must call it before touching them.
     */
    InsuranceBindActivity bind;
    InsurancePayActivity pay;
    /**
     * This is the first trade the backend recorded. It is read again after later requests, so the
     * server must write later fields such as is_go_pay and bar_code into this same map.
     */
    Map<String, String> trade;

    /** Reports an install with the one-year plan (199.00): it opens the bind screen and the pay screen over it. */
    void reportWithAPaidPlan() throws Exception {
        Install1Activity form = InstallTest.fill(server, "延保一年(保修年限：1年)");
        assertEquals("上报成功", InstallTest.report(form));
        // `pay` is taken before `bind`; the purchase_content check below confirms that `pay` holds
        // the pay screen.
        pay = next(form);
        bind = next(form);
        trade = server.trades.get(0);
        // This ties the trade to the install just reported: its setup_id equals the id of the
        // first SETUP order.
        assertEquals(server.orders.get(BackendServer.SETUP).get(0).get("id"), trade.get("setup_id"));
        assertEquals("该安装订单包含延保服务（1年）,需要支付费用199.00元", text(pay, R.id.purchase_content));
    }

    /** Waits for the pay dialog (it follows the loading dialog) and returns it. */
    static Dialog qrDialog() {
        // The null check comes first because no dialog may have shown yet. Requiring pay_img skips
        // the loading dialog, which is the latest dialog for a while.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_img) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void payShowsTheQrFailsUnpaidAndFinishesOncePaid() throws Exception {
        reportWithAPaidPlan();
        // getDeclaredField throws NoSuchFieldException if the activity's field named period is
        // renamed, so this test must follow that name.
        Field budget = InsurancePayActivity.class.getDeclaredField("period");
        budget.setAccessible(true);
        budget.setLong(pay, 2); // the 60 s of polling, shortened to two rounds
        // The first attempt is made offline. The pay request fails, so the toast must show and the
        // loading dialog must be closed again rather than left up.
        offline();
        click(pay.findViewById(R.id.pay_immediately));
        waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        online();
        click(pay.findViewById(R.id.pay_immediately));
        Dialog qr = qrDialog();
        // By the time the QR dialog shows, the app's pay request has reached the server and marked
        // the trade is_go_pay, though nothing is paid yet.
        assertEquals("1", trade.get("is_go_pay"));
        waitFor(() -> ((ImageView) qr.findViewById(R.id.pay_img)).getDrawable() != null);
        // With period set to 2 and no payment, polling gives up: the hint reports failure and the
        // QR dialog closes.
        waitFor(() -> "支付失败，请重新支付！".equals(text(pay, R.id.pay_hint)));
        assertTrue(!qr.isShowing());

        // paying again: a new QR dialog, and the customer pays while it shows
        click(pay.findViewById(R.id.pay_immediately));
        // A second attempt opens a new dialog instance rather than reshowing the old one.
        assertTrue(qrDialog() != qr);
        // The customer pays during polling. The next poll sees the trade paid, the finish view
        // appears and the failure hint is cleared to an empty string.
        server.markPaid(trade.get("trade_no"));
        waitFor(() -> pay.findViewById(R.id.finish_view).getVisibility() == View.VISIBLE);
        assertEquals("", text(pay, R.id.pay_hint));
        waitFor(() -> "5s后页面自动跳转".equals(text(pay, R.id.hint)));
        waitFor(pay::isFinishing); // after the countdown
    }

    @Test
    public void payLaterRefreshesTheHomeListAndTheCardBindsTheScannedCodeOncePaid() throws Exception {
        reportWithAPaidPlan();
        // This is the home activity held in MainActivity's static context since login; its list is
        // what pay_lately refreshes.
        MainActivity home = (MainActivity) MainActivity.context;
        click(pay.findViewById(R.id.pay_lately));
        // This is checked without waiting, because pay_lately finishes the pay screen within the
        // click itself.
        assertTrue(pay.isFinishing());
        // The customer of the install just reported now heads the refreshed home list.
        assertEquals("王五", text(InstallTest.openFirst(home), R.id.tv_name));

        // Validity runs from today to the same day one year on, in the pattern yyyy年MM月dd with no
        // trailing 日. The three card fields are joined with spaces so one assertion compares them
        // all.
        SimpleDateFormat day = new SimpleDateFormat("yyyy年MM月dd");
        Calendar later = Calendar.getInstance();
        later.add(Calendar.YEAR, 1);
        assertEquals("C300-0000000001 1年 " + day.format(Calendar.getInstance().getTime()) + "-" + day.format(later.getTime()),
                String.join(" ", text(bind, R.id.service_pn), text(bind, R.id.service_limit), text(bind, R.id.service_validity)));
        // the code on the card can be scanned again: the scanner keeps only the latest, unchecked
        BarCodeTest.cameraAndBeep();
        BarCodeScanActivity scan = BarCodeTest.open(bind, R.id.service_pn);
        BarCodeTest.scan(scan, "C300-0000000001");
        BarCodeTest.scan(scan, "C300-0000000009");
        assertEquals(1, BarCodeTest.codes(scan).getCount());
        click(scan.findViewById(R.id.button_sure));
        // This hands the scanner's result back to the bind screen, which replaces the card's code
        // with the second scan.
        returnResult(bind, scan);
        assertEquals("C300-0000000009", text(bind, R.id.service_pn));
        // Binding before payment is refused, and the refusal shows in the debug view rather than
        // as a toast.
        click(bind.findViewById(R.id.bind));
        idle(1500);
        waitFor(() -> "延保订单未支付".equals(text(bind, R.id.debug)));

        // Once the trade is paid, the same bind request succeeds and the server stores the
        // rescanned code, not the one first shown.
        server.markPaid(trade.get("trade_no"));
        click(bind.findViewById(R.id.bind));
        idle(1500);
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("C300-0000000009", trade.get("bar_code"));
        idle(1500);
        // After the success toast, the bind screen closes itself.
        assertTrue(bind.isFinishing());
    }

    /** Hands one Getui event to the app's push service, as the SDK would. */
    static void deliver(Intent event) {
        // This runs the service's onCreate and then onStartCommand with the event intent (flags 0,
        // start id 1), and then idle(0) before the caller asserts.
        Robolectric.buildService(DemoIntentService.class, event).create().startCommand(0, 1);
        idle(0);
    }

    /**
     * This builds the push payload as JSON. orderType and orderId go in unescaped, so they must
     * not contain quotes. For example, push("worksheet", "90") gives content {pushType:1,
     * order_type:"worksheet", order_id:"90"}.
     */
    static String push(String orderType, String orderId) {
        return "{\"title\":\"工单提醒\",\"text\":\"工单已受理\",\"content\":{\"pushType\":1,\"order_type\":\"" + orderType
                + "\",\"order_id\":\"" + orderId + "\"}}";
    }

    @Test
    public void pushesSendTheClientIdAndOpenTheOrder() {
        // Log in first, because the client id is stored against the logged-in dealer 13800000000.
        StartTest.logIn();
        deliver(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-7"));
        // The client id reaches the backend asynchronously, so the test waits for it.
        waitFor(() -> "cid-7".equals(server.dealer("13800000000").get("cid")));
        assertEquals("android", server.dealer("13800000000").get("device_type"));

        // a work sheet of this dealer, as the back office holds it
        Map<String, String> sheet = new HashMap<>(Map.of("id", "90", "dealer", "1", "status", "1", "created", "0",
                "name", "李四", "mobile", "13722223333", "address", "上海市-人民大道1号"));
        // Id 90 matches the pushed order_id, which is also the notification id checked below, and
        // the edit screen loads this row.
        server.orders.get(BackendServer.WORKSHEET).add(sheet);
        // With overlay permission, the push shows a system overlay alert of type
        // TYPE_APPLICATION_OVERLAY as well as posting a notification.
        ShadowSettings.setCanDrawOverlays(true);
        deliver(new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, push("worksheet", "90").getBytes(StandardCharsets.UTF_8)));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("工单提醒 工单已受理", ((TextView) alert.findViewById(R.id.title)).getText() + " "
                + ((TextView) alert.findViewById(R.id.content)).getText());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, alert.getWindow().getAttributes().type);
        alert.findViewById(R.id.sure).performClick();
        assertTrue(!alert.isShowing());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification ids follow the pushed order_id: 90 here, and 0 for the msg push with an
        // empty id further down.
        Notification note = shadowOf(nm).getNotification(90);
        assertEquals("工单提醒", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("订单推送", nm.getNotificationChannel(note.getChannelId()).getName().toString());
        // The notification's content intent opens MaintainActivity on sheet 90 in edit mode, which
        // the 编辑提交 button shows.
        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        MaintainActivity edit = start(MaintainActivity.class, open);
        waitFor(() -> "李四".equals(text(edit, R.id.jdl_name)));
        assertEquals("编辑提交", text(edit, R.id.reportBtn));

        // without the overlay permission: a toast and the setting instead of the alert
        ShadowSettings.setCanDrawOverlays(false);
        // Without overlay permission, the push gives a toast and the system overlay-permission
        // screen instead of the alert. The notification is still posted, and it opens
        // MainActivity.
        deliver(new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, push("msg", "").getBytes(StandardCharsets.UTF_8)));
        assertEquals("请打开系统通知权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
