/*
 * Tests the scan screen as the install and repair forms use it. Each test opens the screen from a
 * form row and enters codes, either by feeding the camera a generated frame or by typing them. It
 * then confirms and hands the result back, so the form row can be checked. Codes are judged by the
 * test backend, and refusals are read from toasts. The helpers watch the list size, the toast
 * count or the first list item to tell when a code has been handled.
 */
package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.prirefen.jingxiaoshang.ui.Activity.BarCodeScanActivity;
import com.prirefen.jingxiaoshang.ui.Activity.Install1Activity;
import com.prirefen.jingxiaoshang.ui.Activity.IsReturnActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MaintainActivity;
import com.prirefen.jingxiaoshang.widget.JDLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

/** Bar codes for the install form (new and old codes) and the repair form; the device add is in StoresTest. */
public class BarCodeTest extends AppTestCase {

    @Before
    public void before() {
        // Runs before each test so the camera can be opened and the beep played.
        cameraAndBeep();
    }

    /**
     * Also registers the beep resource with a 100 ms duration and no preparation delay.
     */
    static void cameraAndBeep() {
        // Granted on the application, so camera permission checks by any screen succeed without a
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric's MediaPlayer makes no Ringtone of a sound it has not been told of
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.prirefen.jingxiaoshang/" + R.raw.beep)), new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Clicking the row starts the scan screen. next waits for that start and builds the activity
     * from its intent, so the screen gets whatever extras the form put in.
     */
    static BarCodeScanActivity open(Activity form, int row) {
        click(form.findViewById(row));
        return next(form);
    }

    /**
     * Reads the text a form row holds through JDLinearLayout.getString.
     */
    static String row(Activity form, int row) {
        return ((JDLinearLayout) form.findViewById(row)).getString();
    }

    static ListAdapter codes(BarCodeScanActivity scan) {
        return ((ListView) scan.findViewById(R.id.listView_id)).getAdapter();
    }

    /** does what the user does and waits until the code is listed (or replaces the one code) or refused */
    static void answer(BarCodeScanActivity scan, Runnable action) {
        // Snapshots the row count, toast count and first row before the action, so a change in any
        // one of them ends the wait. waitFor fails after 20 s if none changes.
        int rows = codes(scan).getCount(), toasts = ShadowToast.shownToastCount();
        Object first = rows > 0 ? codes(scan).getItem(0) : null;
        action.run();
        waitFor(() -> codes(scan).getCount() != rows || ShadowToast.shownToastCount() > toasts
                || rows > 0 && !codes(scan).getItem(0).equals(first));
    }

    static void type(BarCodeScanActivity scan, String code) {
        answer(scan, () -> {
            ((EditText) scan.findViewById(R.id.Relayout_editText)).setText(code);
            // click idles the main looper, so the work the button posts runs before the wait
            // begins.
            click(scan.findViewById(R.id.button_oncick));
        });
    }

    /** shows the camera a CODE_128 bar code: a 640x480 NV21 preview frame with the bars in its Y plane */
    static void scan(BarCodeScanActivity scan, String code) {
        // Bars 600 wide and 100 tall fill rows 190 to 289 and columns 20 to 619 of the 640x480
        // luminance plane, black on white. The bars run across the frame's width. The chroma half
        // of the NV21 buffer is left at 255.
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 600, 100);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 100; y++)
            for (int x = 0; x < 600; x++)
                if (bars.get(x, y)) frame[(190 + y) * 640 + 20 + x] = 0;
        // the scan screen asks for the next frame a second after a code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Hands the frame to the callback that the last frame request registered, as if the camera
        // had delivered it.
        answer(scan, () -> shadowOf(CameraManager.camera).invokePreviewCallback(frame));
    }

    static Install1Activity installForm() {
        // Logs in with StartTest's account and taps the install button on the home screen.
        MainActivity home = StartTest.logIn();
        click(home.findViewById(R.id.installLL));
        return next(home);
    }

    @Test
    public void installFormGetsScannedAndTypedCodes() {
        Install1Activity form = installForm();
        BarCodeScanActivity scan = open(form, R.id.jdl_install_bar_code);
        // The first tap on iv_deng sets torch mode on the camera's parameters; the second turns it
        // off.
        click(scan.findViewById(R.id.iv_deng));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, CameraManager.camera.getParameters().getFlashMode());
        click(scan.findViewById(R.id.iv_deng));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraManager.camera.getParameters().getFlashMode());
        // Scanned first, so this code comes first in the joined result.
        scan(scan, "B20000000000000000002");
        click(scan.findViewById(R.id.iv_shou));
        // Typing here, as in every test, follows a click on iv_shou.
        type(scan, "A10000000000000000001");
        // The title counts both codes.
        assertEquals("数量:(2)", ((TextView) scan.findViewById(R.id.title_id)).getText().toString());
        click(scan.findViewById(R.id.button_sure));
        // Confirming finishes the scan screen. returnResult checks that and passes the result code
        // and intent to the form.
        returnResult(form, scan);
        // Codes come back in the order they were entered, joined by commas with no spaces.
        assertEquals("B20000000000000000002,A10000000000000000001", row(form, R.id.jdl_install_bar_code));

        // opened again, it lists the form's codes
        assertEquals(2, codes(open(form, R.id.jdl_install_bar_code)).getCount());
    }

    @Test
    public void oldBarCodeOfAReturn() {
        Install1Activity form = installForm();
        // Marks the installation as a return on IsReturnActivity. Only after that does the
        // old-code row become visible.
        click(form.findViewById(R.id.jdl_install_is_return));
        IsReturnActivity isReturn = next(form);
        // performClick does not idle the looper, but the click that follows does.
        isReturn.findViewById(R.id.radio_true).performClick();
        click(isReturn.findViewById(R.id.reportBtn));
        returnResult(form, isReturn);
        assertEquals(View.VISIBLE, form.findViewById(R.id.jdl_install_old_bar_code).getVisibility());

        BarCodeScanActivity scan = open(form, R.id.jdl_install_old_bar_code);
        scan(scan, "C300-0000000001");
        click(scan.findViewById(R.id.button_sure));
        returnResult(form, scan);
        // The scanned code lands only in the old-code row; the new-code row stays empty.
        assertEquals("C300-0000000001", row(form, R.id.jdl_install_old_bar_code));
        assertEquals("", row(form, R.id.jdl_install_bar_code));
    }

    @Test
    public void repairFormGetsTheProductNumber() {
        MainActivity home = StartTest.logIn();
        click(home.findViewById(R.id.maintainLL));
        MaintainActivity form = next(home);
        BarCodeScanActivity scan = open(form, R.id.jdl_product_num);
        click(scan.findViewById(R.id.iv_shou));
        type(scan, "C300-0000000002");
        click(scan.findViewById(R.id.button_sure));
        returnResult(form, scan);
        assertEquals("C300-0000000002", row(form, R.id.jdl_product_num));

        // opened again, it lists the number the form holds (the form hands it on as installBarCode)
        assertEquals(1, codes(open(form, R.id.jdl_product_num)).getCount());
    }

    @Test
    public void refusedCodesAndRemoval() {
        BarCodeScanActivity scan = open(installForm(), R.id.jdl_install_bar_code);
        // Confirming with no codes raises a toast and leaves the screen open.
        click(scan.findViewById(R.id.button_sure));
        assertEquals("请填写设备编号", ShadowToast.getTextOfLatestToast());
        assertTrue(!scan.isFinishing());

        click(scan.findViewById(R.id.iv_shou));
        // Each pair is a typed code and the toast it should raise: empty text, a code rejected for
        // its form, a well-formed code the backend does not know, an accepted code (null, so no
        // toast is checked), and the same code again.
        String[][] refusals = {{"", "请输入设备编码"}, {"A1234", "请输入正确的设备编号"},
                {"A10000000000000000009", "设备编号不存在"}, {"A10000000000000000001", null},
                {"A10000000000000000001", "该设备编码已存在"}};
        for (String[] r : refusals) {
            type(scan, r[0]);
            if (r[1] != null) assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        // After iv_hui, scanning the code that was already typed is refused with a different
        // toast, and the list keeps its one row.
        click(scan.findViewById(R.id.iv_hui));
        scan(scan, "A10000000000000000001");
        assertEquals("该条码已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, codes(scan).getCount());

        // a long press removes a code once the dialog is confirmed
        ListView list = scan.findViewById(R.id.listView_id);
        // Calls the list's long-click listener for position 0 directly, as a long press would.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Cancelling the confirmation dialog keeps the code. Submitting it removes the code and
        // the title count falls to 0.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertEquals(1, codes(scan).getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        assertEquals(0, codes(scan).getCount());
        assertEquals("数量:(0)", ((TextView) scan.findViewById(R.id.title_id)).getText().toString());
    }
}
