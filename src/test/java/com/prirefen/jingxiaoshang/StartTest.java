/*
 * Covers the first start: the agreement dialog, the login form's checks, a login against the test
 * server, and a second start that skips the login. agree writes the same preference flag that an
 * accepted agreement stores, so other tests can get past the dialog. logIn() chains agree, launch
 * and the form-filling logIn to give SettingsTest and StoresTest a home screen logged in as the
 * seeded dealer 13800000000 with password 123456.
 */
package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.prirefen.jingxiaoshang.ui.Activity.AppStartActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: the agreement, logging in, and a later start with the login remembered. */
public class StartTest extends AppTestCase {

    static void agree() {
        // Writes isRead into the agency preferences, the flag that firstStartAsksForTheAgreement
        // checks after confirming; commit writes synchronously, so the next launch already sees
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("agency", Context.MODE_PRIVATE).edit().putBoolean("isRead", true).commit();
    }

    static MainActivity logIn(AppStartActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // Assumes the login succeeds, so the next started activity can be treated as MainActivity.
        return next(login);
    }

    /** Logs the seeded dealer in from the launcher and returns the home screen. */
    public static MainActivity logIn() {
        // Without the flag, the agreement dialog would come up on launch and the Login click would
        // show it again instead of logging in.
        agree();
        return logIn(launch(), "13800000000", "123456");
    }

    @Test
    public void firstStartAsksForTheAgreement() {
        AppStartActivity login = launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancelling only hides the dialog; the following Login click brings it back.
        click(dialog.getWindow().findViewById(R.id.cancel));
        click(login.findViewById(R.id.bt_login));
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue("without agreeing, Login shows the agreement again", dialog.isShowing());

        // The profile link opens the agreement page in a second dialog above the first.
        dialog.getWindow().findViewById(R.id.profile).performClick();
        AlertDialog page = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        WebView web = page.getWindow().findViewById(R.id.profile_web);
        assertEquals("file:///android_asset/profiles.html", shadowOf(web).getLastLoadedUrl());
        page.getWindow().findViewById(R.id.close).performClick();

        Button confirm = dialog.getWindow().findViewById(R.id.confirm);
        // Confirm stays disabled until the agree box is ticked.
        assertFalse(confirm.isEnabled());
        ((CheckBox) dialog.getWindow().findViewById(R.id.agree)).setChecked(true);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(login.getSharedPreferences("agency", Context.MODE_PRIVATE).getBoolean("isRead", false));
    }

    @Test
    public void logInChecksTheFieldsAndThePassword() {
        agree();
        AppStartActivity login = launch();
        // With both fields empty, the id warning shows; the password warning follows only once a
        // mobile number is filled in.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_id_status).getVisibility());
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000000");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_pwd_status).getVisibility());

        ((EditText) login.findViewById(R.id.et_pwd)).setText("000000");
        login.findViewById(R.id.bt_login).performClick();
        // A wrong password is refused by the server, with a toast, and the remember-password
        // setting stays off.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(APP.getSpUtil().isRememberPwd());

        MainActivity home = logIn(login, "13800000000", "123456");
        assertNotNull(APP.getSpUtil().getToken());
        // No stored value in app_sp equals the password, so the login is remembered by its token
        // alone.
        assertFalse("no password kept on disk", login.getSharedPreferences("app_sp", Context.MODE_PRIVATE).getAll().containsValue("123456"));
        // The dealer's name arrives after the home screen has opened, so the test waits for it.
        waitFor(() -> "华北经销商".equals(((TextView) home.findViewById(R.id.tv_username)).getText().toString()));
    }

    @Test
    public void aLaterStartGoesStraightHome() {
        logIn();
        // With a stored token, the launcher goes straight to MainActivity.
        assertTrue(launch() instanceof MainActivity);
    }
}
