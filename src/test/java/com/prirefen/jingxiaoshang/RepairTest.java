/*
 * Drives the repair work sheet screens end to end under Robolectric against the test backend. The
 * static helpers tap a form row, take the sub-screen it opens, act there and hand its result back
 * to the form, so each test reads as a chain of such steps. seed posts one sheet through the app's
 * own network API, so the edit, push, detail and tracking tests start from a stored record.
 * firstRow and detail then reach that record through the home screen's repair tab. Each test logs
 * in first, because seed reads the login token.
 */
package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.service.DemoIntentService;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MaintainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.RepairWaitingActivity;
import com.prirefen.jingxiaoshang.ui.Activity.WuliuActivity;
import com.prirefen.jingxiaoshang.ui.Fragment.MainMsgRepairFragment;
import com.prirefen.jingxiaoshang.updateapp.VideoActivity;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import backend.BackendServer;

/**
 * The repair work sheet: report one, edit it, read it back and track its shipment. Native graphics,
 * so that BitmapFactory reads real files (the compressor shrinks the picture and passes the video on).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairTest extends AppTestCase {

    /**
     * Reads a field's shown text whatever widget holds it. The form's composite rows give their
     * value through getString, and any other view is cast to TextView, so an id naming some other
     * kind of view fails with a ClassCastException.
     */
    static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof JDLinearLayout ? ((JDLinearLayout) v).getString() : ((TextView) v).getText().toString();
    }

    static void idle(int seconds) {
        // Runs every main-looper task due within the given number of simulated seconds, so delayed
        // posts fire without the test sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** a one-field editor: types the value and confirms; answers the editor */
    static Activity type(Activity form, int field, String value) {
        click(form.findViewById(field));
        Activity editor = next(form);
        ((EditText) editor.findViewById(R.id.et_install_customer)).setText(value);
        click(editor.findViewById(R.id.reportBtn));
        // The editor finishes only when it accepts the value, and only then is its result handed
        // back to the form. A refused value, such as the short phone number in the report test,
        // leaves the editor open, and the caller gets it back to retype and confirm.
        if (editor.isFinishing()) returnResult(form, editor);
        return editor;
    }

    /** a list screen: taps the row; answers the screen */
    static Activity choose(Activity form, int field, int row) {
        click(form.findViewById(field));
        Activity list = next(form);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The list fills in asynchronously, and a row's holder exists only after the adapter has
        // bound it, so tapping earlier would hit a null holder.
        waitFor(() -> rv.findViewHolderForAdapterPosition(row) != null);
        click(rv.findViewHolderForAdapterPosition(row).itemView);
        // The screen is returned without handing its result back. This lets the caller act on it
        // further, as the guarantee screen is edited, before calling returnResult itself.
        return list;
    }

    static void confirmDialog() {
        // Taps the positive button (android.R.id.button1) of the dialog shown last, accepting
        // whatever value it currently holds.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** the first row of a status tab of the home repair list (tab: R.id.update_1..4) */
    static View firstRow(MainActivity home, int tab) {
        // rb_msg_text_2 switches the home screen to its repair list, which hosts the status tabs.
        click(home.findViewById(R.id.rb_msg_text_2));
        Fragment repairs = null;
        // The loop keeps the last MainMsgRepairFragment found. If none is attached, repairs stays
        // null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MainMsgRepairFragment) repairs = f;
        click(repairs.getView().findViewById(tab));
        // Two simulated seconds let the chosen tab's page request and bind its rows before the
        // page is looked up.
        idle(2);
        // Of the tab's child pages, the selected one is both visible and marked user-visible.
        // get() throws if no page matches.
        View page = repairs.getChildFragmentManager().getFragments().stream().filter(Fragment::isVisible)
                .filter(f -> f.getUserVisibleHint()).findFirst().get().getView();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** a sheet sent to workSheet/add as the form sends it (CX-300, 白色, 保内, 已拆装); answers its id */
    String seed() {
        // Posts the sheet with the logged-in token and blocks on the first emission, so the record
        // exists on the backend before the test goes on. The positional arguments follow the
        // form's fields in the order the form sends them.
        Net.getApi(RuntimeEnvironment.getApplication()).uploadRepairInfo(APP.getSpUtil().getToken(), 3, 2, "北京朝阳体验店",
                "13800000000", "赵六", "13698765432", "北京市 北京市 东城区-人民路1号", "2025-01-02 10:00", 1, "破损",
                "外壳开裂", 2, null, null, "", "按摩椅维修", "WB-9", "A10000000000000000002", "1", "保内", "").toBlocking().first();
        // The id is whatever the backend assigned, read from the first stored worksheet. This
        // relies on each test seeding exactly once, so that this sheet is the only one.
        return server.orders.get(BackendServer.WORKSHEET).get(0).get("id");
    }

    static RepairWaitingActivity detail(MainActivity home, View row) {
        // ll_detail on a list row opens that sheet's detail screen.
        click(row.findViewById(R.id.ll_detail));
        RepairWaitingActivity detail = next(home);
        idle(2);
        // The name stays empty until the detail request has answered, so a non-empty name marks
        // the screen as loaded.
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    @Test
    public void reportsASheetThroughEverySubScreen() throws Exception {
        MainActivity home = StartTest.logIn();
        click(home.findViewById(R.id.maintainLL));
        MaintainActivity form = next(home);
        // The dismantle row's default text appears only once the form has loaded its choices, so
        // the test waits for it before reading the default model.
        waitFor(() -> text(form, R.id.jdl_armature_situation).equals("未拆装"));
        assertEquals("AX-100", text(form, R.id.tv_model));
        click(form.findViewById(R.id.reportBtn));
        assertEquals("seller and phone come filled in", "请输入产品名称", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.ll_choose_model));
        PopupWindow models = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the model popup is the second model, which the form then shows in place of the
        // default.
        shadowOf((ListView) models.getContentView().findViewById(R.id.lv_poplist)).performItemClick(1);
        assertEquals("BX-200", text(form, R.id.tv_model));

        // choose leaves the product-name list open, so its result is handed back here straight
        // away.
        returnResult(form, choose(form, R.id.jdl_product_name, 0));
        click(form.findViewById(R.id.jdl_product_num));
        Activity scan = next(form);
        click(scan.findViewById(R.id.iv_shou));
        ((EditText) scan.findViewById(R.id.Relayout_editText)).setText("A10000000000000000001");
        // The typed code is added to the scanner's list. Waiting for a count of one confirms it
        // was taken before button_sure confirms the scan.
        click(scan.findViewById(R.id.button_oncick));
        ListView codes = scan.findViewById(R.id.listView_id);
        waitFor(() -> codes.getAdapter().getCount() == 1);
        click(scan.findViewById(R.id.button_sure));
        returnResult(form, scan);
        type(form, R.id.jdl_only_sign, "WB-001");
        type(form, R.id.jdl_name, "王五");
        // A six-digit number is refused with a toast and the editor stays open, because type skips
        // returnResult for an unfinished editor. The same editor is then corrected and confirmed
        // by hand.
        Activity phone = type(form, R.id.jdl_phone, "123456");
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_install_customer)).setText("13712345678");
        click(phone.findViewById(R.id.reportBtn));
        returnResult(form, phone);

        click(form.findViewById(R.id.jdl_address));
        Activity address = next(form);
        // city_id opens a region dialog whose positive button takes the region shown. The street
        // is typed after that.
        click(address.findViewById(R.id.city_id));
        confirmDialog();
        ((EditText) address.findViewById(R.id.et_install_address)).setText("人民路1号");
        click(address.findViewById(R.id.reportBtn));
        returnResult(form, address);
        // The time picker is confirmed as shown, so the repair_time sent later is read back from
        // the form rather than fixed in the test.
        click(form.findViewById(R.id.jdl_repair_time));
        confirmDialog();
        type(form, R.id.jdl_repair_count, "2");
        // With every row but the guarantee filled, reporting stops at the guarantee check.
        click(form.findViewById(R.id.reportBtn));
        assertEquals("请选择三包情况", ShadowToast.getTextOfLatestToast());

        // Row 1 of the guarantee list is picked, its explanation is typed into the search field,
        // and tv_right confirms. The stored sheet later carries these as guarantee_situation 2,
        // the out-of-warranty label and this explanation.
        Activity guarantee = choose(form, R.id.jdl_guarantee_situation, 1);
        ((EditText) guarantee.findViewById(R.id.et_search)).setText("已过保修期");
        click(guarantee.findViewById(R.id.tv_right));
        returnResult(form, guarantee);
        click(form.findViewById(R.id.jdl_abstract));
        Activity faults = next(form);
        RecyclerView groups = faults.findViewById(R.id.recyclerView);
        waitFor(() -> groups.findViewHolderForAdapterPosition(1) != null);
        // Tag 1 of the first group and tag 0 of the second are checked. Together they become the
        // abstract, sent as their two labels joined by a comma.
        click(((ViewGroup) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagLv)).getChildAt(1));
        click(((ViewGroup) groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tagLv)).getChildAt(0));
        // the rows are bound again (as on a scroll): the checked tag still shows checked, and unchecking
        // and checking it again keeps it once
        groups.getAdapter().notifyDataSetChanged();
        idle(1);
        CheckBox rebound = (CheckBox) ((ViewGroup) groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tagLv)).getChildAt(0);
        assertTrue(rebound.isChecked());
        click(rebound);
        click(rebound);
        click(faults.findViewById(R.id.tv_right));
        returnResult(form, faults);
        type(form, R.id.jdl_repair_explain, "靠背不动");
        // Row 1 of the dismantle list, with its result handed back at once.
        returnResult(form, choose(form, R.id.jdl_armature_situation, 1));
        type(form, R.id.jdl_remark, "下午");
        // Reopening the remark row gives an editor preloaded with the earlier value. append
        // therefore makes the sent remark the first text followed by the added one.
        click(form.findViewById(R.id.jdl_remark));
        Activity remark = next(form);
        assertEquals("the editor opens with the remark", "下午", text(remark, R.id.et_install_customer));
        ((EditText) remark.findViewById(R.id.et_install_customer)).append("上门");
        click(remark.findViewById(R.id.reportBtn));
        returnResult(form, remark);
        type(form, R.id.sellerTV, "华北经销商");

        File png = File.createTempFile("pic", ".png");
        // The picture is written as a PNG, so the .jpg name checked on the upload later shows it
        // went through the compressor.
        Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        picked.setRealPath(png.getPath());
        // without the network the upload fails: the loading dialog closes with a notice
        offline();
        // online() runs at the end of each attempt, so only the first attempt is offline. The
        // first attempt must fail, and the second must succeed.
        for (int attempt = 0; attempt < 2; attempt++) {
            click(form.findViewById(R.id.ly_select_img));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            click(popup.getContentView().findViewById(R.id.picture_list));
            // Delivers the picked file through the selector's static result listener, as a choice
            // in the gallery would.
            PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
            // The toast is read only after the loading dialog has closed, when the upload has
            // either failed or finished.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(attempt == 0 ? "网络连接失败，请检查网络" : "上传成功", ShadowToast.getTextOfLatestToast());
            online();
        }

        click(form.findViewById(R.id.ly_select_video));
        VideoActivity video = next(form);
        // Item 1 of the video dialog's list starts an activity for result. Its intent is then
        // answered with the file's Uri.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        File mp4 = File.createTempFile("clip", ".mp4");
        // Twelve bytes that open an MP4 ftyp box, enough for the file to pass as a video. The
        // upload must keep exactly this size.
        Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(mp4)));
        // the frame the phone's decoder would take (Robolectric's retriever knows no frame of the copy)
        VideoActivity.bitmap = Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        returnResult(form, video);
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_video).getVisibility());
        // Both files upload in the background, the picture as uploads[0] and the clip as
        // uploads[1]. The sheet is reported only after the loading dialog has closed.
        waitFor(() -> server.uploads.size() == 2 && !ShadowDialog.getLatestDialog().isShowing());

        click(form.findViewById(R.id.reportBtn));
        idle(2);
        // The form finishes once the backend accepts the sheet. The two idle seconds let the
        // response arrive first.
        waitFor(form::isFinishing);
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> sheet = server.orders.get(BackendServer.WORKSHEET).get(0);
        Map<String, String> picture = server.uploads.get(0), clip = server.uploads.get(1);
        assertEquals("image", picture.get("dir"));
        assertTrue("compressed to a jpg", picture.get("name").endsWith(".jpg"));
        assertEquals("media", clip.get("dir"));
        assertTrue("the video itself", clip.get("name").endsWith(".mp4"));
        // Equal length shows the video went up byte for byte, unlike the compressed picture.
        assertEquals(Files.size(mp4.toPath()), new File(clip.get("path")).length());
        // Key and value pairs: each even index is a field of the stored sheet and the next index
        // is its expected value. The media fields expect the ids the upload step returned.
        String[] want = {"model", "2", "color", "1", "salesman", "华北经销商", "salesman_mobile", "13800000000",
                "description", "按摩椅维修", "code", "A10000000000000000001", "sign", "WB-001", "name", "王五",
                "mobile", "13712345678", "address", "北京市 北京市 东城区-人民路1号", "repair_time", text(form, R.id.jdl_repair_time),
                "repair_count", "2", "guarantee_situation", "2", "guarantee_checkbox", "保外", "guarantee_explain", "已过保修期",
                "abstract", "划痕,不通电", "repair_explain", "靠背不动", "armature_situation", "2", "remark", "下午上门",
                "situation_picture", picture.get("id"), "situation_video", clip.get("id")};
        // The key is used as the failure message, so a mismatch names the field it concerns.
        for (int i = 0; i < want.length; i += 2) assertEquals(want[i], want[i + 1], sheet.get(want[i]));

        // A fresh home screen shows the new sheet first on the first status tab, awaiting review.
        View row = firstRow(launch(), R.id.update_1);
        assertEquals("BX-200", ((TextView) row.findViewById(R.id.tv_pro_num)).getText().toString());
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_instal_man)).getText().toString());
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void editsASheetFromItsRowAndTheDetailShowsTheChange() {
        StartTest.logIn();
        String id = seed();
        MainActivity home = launch();
        View row = firstRow(home, R.id.update_1);
        // imagview_id is visible on a row whose sheet can still be edited.
        assertEquals(View.VISIBLE, row.findViewById(R.id.imagview_id).getVisibility());
        // button_btnTop on the row opens the same form in edit mode.
        click(row.findViewById(R.id.button_btnTop));
        MaintainActivity form = next(home);
        assertEquals("编辑提交", text(form, R.id.reportBtn));
        // The form counts as loaded only when the record's name shows and the guarantee row has
        // become clickable.
        waitFor(() -> text(form, R.id.jdl_name).equals("赵六") && form.findViewById(R.id.jdl_guarantee_situation).hasOnClickListeners());
        assertEquals("北京市 北京市 东城区-人民路1号", text(form, R.id.tv_address));
        assertEquals("the record's picks", "CX-300 白色 保内 已拆装", String.join(" ", text(form, R.id.tv_model),
                text(form, R.id.tv_color), text(form, R.id.jdl_guarantee_situation), text(form, R.id.jdl_armature_situation)));

        // only the name and the count change
        type(form, R.id.jdl_name, "赵小六");
        type(form, R.id.jdl_repair_count, "3");
        // Only the name and the count were changed, so the stored codes for model, colour,
        // guarantee and dismantle must come back exactly as seeded.
        click(form.findViewById(R.id.reportBtn));
        idle(2);
        waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Still one sheet: the edit updated the record with the same id instead of adding another.
        assertEquals(1, server.orders.get(BackendServer.WORKSHEET).size());
        Map<String, String> sheet = server.order(BackendServer.WORKSHEET, id);
        assertEquals("赵小六 3 3 2 1 2", String.join(" ", sheet.get("name"), sheet.get("repair_count"), sheet.get("model"),
                sheet.get("color"), sheet.get("guarantee_situation"), sheet.get("armature_situation")));

        // The same row view from before the edit opens the refreshed detail.
        RepairWaitingActivity detail = detail(home, row);
        assertEquals("赵小六 CX-300 白色", String.join(" ", text(detail, R.id.tv_name), text(detail, R.id.tv_model), text(detail, R.id.tv_color)));
    }

    @Test
    public void aPushOpensTheSheetForEditingAndTheServerRefusesOnceInHand() {
        StartTest.logIn();
        String id = seed();
        // Status 2 moves the sheet to the second tab, where its row hides the edit marker.
        server.setStatus(BackendServer.WORKSHEET, id, "2", "", "");
        View row = firstRow(launch(), R.id.update_2);
        assertEquals("no edit once in hand", View.GONE, row.findViewById(R.id.imagview_id).getVisibility());

        // A push payload naming this worksheet by its id. DemoIntentService reads it from the
        // GTIntentService.EXTRA_PAYLOAD extra.
        String payload = "{\"title\":\"维修单\",\"text\":\"请补充资料\",\"content\":{\"pushType\":1,\"order_type\":\"worksheet\",\"order_id\":\"" + id + "\"}}";
        // Runs one start command of the push service directly, which posts a notification for the
        // sheet.
        Robolectric.buildService(DemoIntentService.class, new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes()))
                .create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the sheet's id parsed as an int. Its content intent
        // is the one a tap would send.
        Intent opens = shadowOf(shadowOf(manager).getNotification(Integer.parseInt(id)).contentIntent).getSavedIntent();
        // Starting the form with that intent opens the stored sheet in edit mode.
        MaintainActivity form = start(MaintainActivity.class, opens);
        waitFor(() -> text(form, R.id.jdl_name).equals("赵六") && form.findViewById(R.id.jdl_guarantee_situation).hasOnClickListeners());
        assertEquals("编辑提交", text(form, R.id.reportBtn));

        // Row 0 of the guarantee list, confirmed without typing an explanation.
        Activity guarantee = choose(form, R.id.jdl_guarantee_situation, 0);
        click(guarantee.findViewById(R.id.tv_right));
        returnResult(form, guarantee);
        click(form.findViewById(R.id.reportBtn));
        idle(2);
        // The backend refuses to edit a sheet already in hand. The form shows the refusal and
        // stays open.
        waitFor(() -> "订单已在处理，不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void theDetailShowsRefusalAndDelayAndDialsThePhones() {
        StartTest.logIn();
        String id = seed();
        // Status 0 with a reason and an explanation marks the sheet as rejected, so it appears
        // under the fourth tab.
        server.setStatus(BackendServer.WORKSHEET, id, "0", "信息不全", "请补充照片");
        // The delay remark is put straight into the live record, so the detail shows it when it
        // loads.
        server.order(BackendServer.WORKSHEET, id).put("delay_remark", "配件缺货");
        MainActivity home = launch();
        RepairWaitingActivity detail = detail(home, firstRow(home, R.id.update_4));

        assertEquals("已驳回", text(detail, R.id.tv_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_refuse_reason).getVisibility());
        assertEquals("信息不全", text(detail, R.id.tv_refuse_reason));
        assertEquals("请补充照片", text(detail, R.id.tv_refuse_explain));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.text_yanqibeizhu).getVisibility());
        assertEquals("配件缺货", text(detail, R.id.tv_yanqibeizhu));
        assertEquals("no tracking yet", View.GONE, detail.findViewById(R.id.linear__no).getVisibility());
        assertEquals("保内", text(detail, R.id.tv_guarantee_situation));
        assertEquals("A10000000000000000002", text(detail, R.id.tv_product_num));

        // Tapping a phone field starts a dial intent carrying the number, not a call.
        click(detail.findViewById(R.id.tv_mobile));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13698765432", dial.getDataString());
        click(detail.findViewById(R.id.tv_salesman_mobile));
        assertEquals("tel:13800000000", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void theTrackingNumberOpensTheShipmentsEvents() {
        StartTest.logIn();
        String id = seed();
        // The stored record map is changed in place, and the next detail load reads these values.
        Map<String, String> sheet = server.order(BackendServer.WORKSHEET, id);
        sheet.put("track_company", "顺丰速运");
        sheet.put("track_no", "SF2000000002");
        MainActivity home = launch();
        RepairWaitingActivity detail = detail(home, firstRow(home, R.id.update_1));
        click(detail.findViewById(R.id.tv_track_no));
        assertNull("without the carrier's code the number opens nothing", shadowOf(detail).getNextStartedActivity());

        // Adding the carrier's code makes the tracking number open the shipment screen. The detail
        // is reopened so it loads the new field.
        sheet.put("log_company", "shunfeng");
        detail = detail(home, firstRow(home, R.id.update_1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear__no).getVisibility());
        assertEquals("顺丰速运", text(detail, R.id.tv_track_company));

        // Offline, the shipment screen still opens, but its request fails with a toast from the
        // failed connection.
        offline();
        click(detail.findViewById(R.id.tv_track_no));
        next(detail);
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        online();
        // Online with no events stored, the screen shows the tracking number and a toast saying
        // there is no shipment information.
        click(detail.findViewById(R.id.tv_track_no));
        WuliuActivity none = next(detail);
        waitFor(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("SF2000000002", text(none, R.id.tv_number));

        // With two events stored, the header shows the later event's text and the list holds both
        // events.
        server.addTracking("shunfeng", "SF2000000002", "2025-01-03 09:00:00", "已揽收");
        server.addTracking("shunfeng", "SF2000000002", "2025-01-04 17:20:00", "已签收，签收人：赵六");
        click(detail.findViewById(R.id.tv_track_no));
        WuliuActivity wuliu = next(detail);
        ListView events = wuliu.findViewById(R.id.list_wuliu);
        waitFor(() -> events.getAdapter() != null);
        assertEquals("已签收，签收人：赵六", text(wuliu, R.id.tv_type));
        assertEquals(2, events.getAdapter().getCount());
        assertEquals("顺丰速运", text(wuliu, R.id.tv_company));
    }
}
