/*
 * Drives the Settings screen under Robolectric, reached from the home screen's side menu after
 * StartTest.logIn. Results are checked on screen through toasts, dialogs and finishing activities,
 * and on the test server through direct calls and its stored records. The static helpers are
 * shared steps: settings needs a logged-in MainActivity, and logOut needs a SettingActivity whose
 * exit button raises the confirm dialog that text reads. The tests cover logging out with a live
 * token and with a stale one, the password change checks in their order, the bundled introduction
 * page, and the version label and cache clearing with its two-second delay.
 */
package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.prirefen.jingxiaoshang.ui.Activity.AppStartActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ChangePwdActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ProfileActivity;
import com.prirefen.jingxiaoshang.ui.Activity.SettingActivity;
import com.prirefen.jingxiaoshang.widget.JDLoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** Settings: log out, change password, store introduction, version and clear cache. */
public class SettingsTest extends AppTestCase {

    /** Opens Settings from the home screen's side menu. */
    static SettingActivity settings(MainActivity home) {
        // The settings row sits in a side menu, so the left icon must be clicked first to open the
        // menu before the row can be clicked.
        click(home.findViewById(R.id.iv_left));
        click(home.findViewById(R.id.ll_menu_setting));
        // next is typed by the caller, so whatever activity the menu click started comes back as a
        // SettingActivity.
        return next(home);
    }

    /** 退出登录, confirmed. */
    static void logOut(SettingActivity settings) {
        click(settings.findViewById(R.id.bt_exit));
        // The confirmation is not a view of the activity; it is taken as the latest dialog
        // Robolectric recorded, so this must run straight after the click.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", text(confirm));
        // tv_sure is the confirming button of that dialog; clicking it is what sends the logout.
        click(confirm.findViewById(R.id.tv_sure));
    }

    /**
     * Reads the message of the app's own confirm-style dialogs from tv_content; it serves both the
     * logout confirmation and the cache-cleared notice.
     */
    static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void logOutEndsTheSessionAndEveryScreen() throws IOException {
        MainActivity home = StartTest.logIn();
        // The token is read before logging out so the server can afterwards be asked about that
        // same token.
        String token = APP.getSpUtil().getToken();
        SettingActivity settings = settings(home);
        logOut(settings);
        assertTrue(next(settings) instanceof AppStartActivity);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Both the home screen and Settings close, not only the screen that started the logout.
        assertTrue(home.isFinishing());
        assertTrue(settings.isFinishing());
        // A request with the old token now gets the server's login-required message, so the
        // session ended on the server as well as on the phone.
        assertTrue(HomeTest.post(server, "user/getInfo", "token", token).contains("请先登录系统"));
        // A fresh launch lands on the login instead of home, so the stored login is gone too.
        assertTrue(launch() instanceof AppStartActivity);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsToTheLogin() throws IOException {
        SettingActivity settings = settings(StartTest.logIn());
        // The app still holds a token that the server has already dropped.
        HomeTest.post(server, "user/logout", "token", APP.getSpUtil().getToken()); // the session ended elsewhere
        logOut(settings);
        assertTrue(next(settings) instanceof AppStartActivity);
        // The server's refusal text is shown in place of the success toast, yet the app still ends
        // on the login screen.
        assertEquals("请先登录系统", ShadowToast.getTextOfLatestToast());
        assertTrue(launch() instanceof AppStartActivity);
    }

    /**
     * Fills the old, new and repeated password fields, then clicks bt_exit, which on this screen
     * submits the form.
     */
    static void submit(ChangePwdActivity change, String old, String password, String again) {
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText(password);
        ((EditText) change.findViewById(R.id.et_again_pwd)).setText(again);
        click(change.findViewById(R.id.bt_exit));
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        SettingActivity settings = settings(StartTest.logIn());
        click(settings.findViewById(R.id.ll_change_pwd));
        ChangePwdActivity change = next(settings);
        // Each row is old, new, repeat and the expected toast, and each row fills one more field,
        // so the checks must run in this order: old, new, repeat, match, then the server's check
        // (000000 is not the seeded 123456).
        String[][] tries = {{"", "", "", "请输入您的原始密码"}, {"000000", "", "", "请输入您的新密码"},
                {"000000", "112233", "", "请再次输入您的新密码"}, {"000000", "112233", "112234", "两次输入的密码不一致"},
                {"000000", "112233", "112233", "原密码错误"}};
        for (String[] t : tries) {
            submit(change, t[0], t[1], t[2]);
            // waitFor is needed because the last toast only comes after the server answers.
            waitFor(() -> t[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(change.isFinishing());
        // None of the refused tries changed the stored password.
        assertEquals("123456", server.dealer("13800000000").get("password"));

        submit(change, "123456", "112233", "112233");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only a successful change closes the change screen.
        assertTrue(change.isFinishing());
        // Settings is still open beneath it, so the logout can start from there.
        logOut(settings);
        // next(settings) is the login screen; reaching MainActivity with 112233 proves the server
        // kept the new password.
        assertTrue(StartTest.logIn(next(settings), "13800000000", "112233") instanceof MainActivity);
    }

    @Test
    public void storeIntroductionShowsTheShippedPage() {
        SettingActivity settings = settings(StartTest.logIn());
        click(settings.findViewById(R.id.ll_profile));
        ProfileActivity profile = next(settings);
        WebView page = profile.findViewById(R.id.profile_web);
        // The introduction is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/profiles.html", shadowOf(page).getLastLoadedUrl());
        click(profile.findViewById(R.id.close));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void versionAndClearCache() throws IOException {
        SettingActivity settings = settings(StartTest.logIn());
        assertEquals("版本1.0", ((TextView) settings.findViewById(R.id.tv_version_name)).getText().toString());
        // A file in a subdirectory of the cache directory gives the clearing something nested to
        // remove.
        File cached = new File(settings.getCacheDir(), "image_manager_disk_cache/1.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        click(settings.findViewById(R.id.ll_clear_cache));
        Dialog loading = ShadowDialog.getLatestDialog();
        // A loading dialog is up while the clearing runs.
        assertTrue(loading instanceof JDLoadingDialog && loading.isShowing());
        // The clearing finishes after a two-second delay, so the app is idled past it.
        HomeTest.idle(2);
        assertFalse(loading.isShowing());
        // The subdirectory is removed as well, not only its file.
        assertEquals(0, settings.getCacheDir().list().length);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("已清空缓存", text(done));
        click(done.findViewById(R.id.tv_sure));
        assertFalse(done.isShowing());

        // leaving before the 2 s are over: the cache is still cleared, with no notice on the closed screen
        assertTrue(cached.getParentFile().mkdirs());
        // Starts a second clearing and leaves Settings at once through iv_left, before the delay
        // is over.
        click(settings.findViewById(R.id.ll_clear_cache));
        click(settings.findViewById(R.id.iv_left));
        HomeTest.idle(2);
        assertEquals(0, settings.getCacheDir().list().length);
        // The notice is not shown, because Settings has already closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
