/*
 * Tests the dealer's home screen against the test backend. It covers the profile shown in the side
 * menu and on the install form, the tab and menu navigation, the two-step Back exit, the
 * overlay-permission prompt, and the twelve order lists (three order kinds, each with four
 * statuses). Orders are made either by posting to the backend as the report forms do or by seeding
 * its store directly. Each list is then reached through its home tab and status tab and checked
 * for rows, details, editing, paging, refresh and recovery after a failed pull. Helpers find a
 * status page among nested fragments and move the main looper's clock past the lists' load delay.
 */
package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.prirefen.jingxiaoshang.BEAN.RefreshEvent;
import com.prirefen.jingxiaoshang.Network.MsgResult;
import com.prirefen.jingxiaoshang.ui.Activity.Install1Activity;
import com.prirefen.jingxiaoshang.ui.Activity.InstallWaitingActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainStoreActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MaintainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.PersonActivity;
import com.prirefen.jingxiaoshang.ui.Activity.RepairWaitingActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ReturnWaitingActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ReturnedActivity;
import com.prirefen.jingxiaoshang.ui.Activity.SettingActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ShopListInfoActivity;
import com.prirefen.jingxiaoshang.ui.Fragment.InstallMsg0Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.InstallMsg1Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.InstallMsg2Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.InstallMsg3Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.RepairMsg0Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.RepairMsg1Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.RepairMsg2Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.RepairMsg3Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.ReturnMsg0Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.ReturnMsg1Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.ReturnMsg2Fragment;
import com.prirefen.jingxiaoshang.ui.Fragment.ReturnMsg3Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The home screen: the profile in the side menu, navigation, the overlay prompt and the three order lists. */
public class HomeTest extends AppTestCase {

    /** Posts a form to the backend as the app does (index.php?s=/mobile/...) and returns the answer. */
    static String post(BackendServer server, String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
        // the last name, which has no value.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(server.url() + "index.php?s=/mobile/" + path).post(form.build()).build();
        // Uses a new client for each call. execute blocks until the answer arrives, so the change
        // exists before the method returns.
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Reports an order of the kind for the dealer of the token, as the report forms post it, and gives it the status. */
    String order(String token, String kind, String status) throws IOException {
        // Install orders go to setup/addOrder and the other kinds to kind + "/add", with the same
        // fields sent for every kind. Naming the order kind + status lets each list row be matched
        // to its order.
        post(server, kind.equals(BackendServer.SETUP) ? "setup/addOrder" : kind + "/add", "token", token,
                "model", "1", "color", "1", "name", kind + status, "setup_type", "1", "setup_method", "1", "insurance_id", "0",
                "guarantee_situation", "1", "armature_situation", "1", "return_method", "2");
        // Takes the id at index 0 of the backend's list for the kind as the order just posted,
        // then sets its status directly, with the two remaining arguments empty.
        String id = server.orders.get(kind).get(0).get("id");
        server.setStatus(kind, id, status, "", "");
        return id;
    }

    /** Runs what is due, then lets the seconds pass (the lists wait 2 s before they load). */
    static void idle(int seconds) {
        // idle runs work already due; idleFor then advances the clock, so delayed posts due within
        // the given seconds run too.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The status page of the class, found among the home screen's fragments. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        // Depth-first: each fragment is tested before its child fragments, and the first match
        // wins. Returns null when no fragment of the class is attached.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T inner = page(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static RecyclerView rows(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    static void back(Activity activity) {
        // Dispatches only a key-down event, with no matching key-up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static String started(Activity from) {
        // Consumes the next started intent. If the click started nothing, this throws
        // NullPointerException.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileFillsTheSideMenuAndTheFormsSeller() {
        MainActivity home = StartTest.logIn();
        // iv_left opens the side menu, whose header is filled from the profile the backend
        // returns.
        click(home.findViewById(R.id.iv_left));
        TextView name = home.findViewById(R.id.tv_username);
        ImageView avatar = home.findViewById(R.id.iv_menu_avator);
        waitFor(() -> "华北经销商".equals(name.getText().toString()));
        // The stored avatar URL has the server's address in front of the relative path.
        assertEquals(server.url() + "avatar/1.png", APP.getSpUtil().getUserAvatar());
        // the server's picture, no longer the layout's icon
        waitFor(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);
        click(home.findViewById(R.id.installLL));
        Install1Activity form = next(home);
        // The install form shows the seller from the backend's data for this dealer.
        assertEquals("北京朝阳体验店", ((TextView) form.findViewById(R.id.sellerTV)).getText().toString());
    }

    @Test
    public void tabsButtonsMenuAndBack() {
        MainActivity home = StartTest.logIn();
        ViewPager pager = home.findViewById(R.id.vp_radiogroup);
        // Both text tabs and radio buttons switch pages: rb_msg_text_3 gives page 2, rb_msg2 page
        // 1 and rb_msg_text_1 page 0.
        click(home.findViewById(R.id.rb_msg_text_3));
        assertEquals(2, pager.getCurrentItem());
        // performClick does not idle the looper, yet the page has already changed.
        home.findViewById(R.id.rb_msg2).performClick();
        assertEquals(1, pager.getCurrentItem());
        click(home.findViewById(R.id.rb_msg_text_1));
        assertEquals(0, pager.getCurrentItem());
        // A down event the pager does not consume shows that it ignores swipes.
        assertFalse("the pager takes no swipe", pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        int[] items = {R.id.shangbaoanzhuang, R.id.shangbaoweixiu, R.id.shangbaotuihou};
        int[] buttons = {R.id.installLL, R.id.maintainLL, R.id.returnedLL};
        Class<?>[] forms = {Install1Activity.class, MaintainActivity.class, ReturnedActivity.class};
        for (int i = 0; i < 3; i++) {
            // Each round opens the popup from menu_btn, takes the most recent popup, and checks
            // that its item and the matching home button start the same form.
            click(home.findViewById(R.id.menu_btn));
            PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
            click(popup.getContentView().findViewById(items[i]));
            assertFalse(popup.isShowing());
            // The window's alpha is back at 1.0 once the popup is gone.
            assertEquals(1.0f, home.getWindow().getAttributes().alpha, 0);
            // started consumes the intent, so the next check sees only what the home button
            // starts.
            assertEquals(forms[i].getName(), started(home));
            click(home.findViewById(buttons[i]));
            assertEquals(forms[i].getName(), started(home));
        }

        click(home.findViewById(R.id.iv_left));
        // The side menu is open after iv_left, so its items can be clicked.
        assertTrue(home.findViewById(R.id.ll_menu_setting).isShown());
        int[] menuItems = {R.id.iv_menu_avator, R.id.ll_menu_store, R.id.ll_menu_shop, R.id.ll_menu_setting};
        Class<?>[] screens = {PersonActivity.class, MainStoreActivity.class, ShopListInfoActivity.class, SettingActivity.class};
        for (int i = 0; i < 4; i++) {
            click(home.findViewById(menuItems[i]));
            assertEquals(screens[i].getName(), started(home));
        }

        int toasts = ShadowToast.shownToastCount();
        // The first Back raises the exit toast. idle(3) lets more than 2 s pass, so the second
        // Back counts as a first press again and raises the toast again, giving two toasts.
        back(home);
        idle(3);
        back(home);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This security manager allows every permission but refuses exit. The app's System.exit
        // therefore becomes a SecurityException the test can catch, instead of ending the test
        // JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A third Back, within 2 s of the second.
            back(home);
            fail("a second Back within 2 s ends the process");
        } catch (SecurityException e) {
            assertTrue(home.isFinishing());
        } finally {
            // Removed in finally so later tests run without it. The idle lets the 2 s pass, so
            // pending delayed posts run.
            System.setSecurityManager(null);
            idle(3);
        }
    }

    @Test
    public void withoutOverlayPermissionTheDialogOffersTheSetting() {
        // With overlay drawing denied, logging in shows the permission dialog on the home screen.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity home = StartTest.logIn();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("权限设置", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // button_only_choose closes the dialog and opens the system screen for granting overlay
        // drawing.
        click(dialog.findViewById(R.id.button_only_choose));
        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivity().getAction());

        // Launching again with the permission granted shows no new dialog, so the latest dialog is
        // still the old one.
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(launch() instanceof MainActivity);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /**
     * The three order kinds, in the order of the home tabs.
     */
    static final String[] kinds = {BackendServer.SETUP, BackendServer.WORKSHEET, BackendServer.RETURN_GOODS};
    /**
     * Status values of the four status tabs, in tab order. The labels in the list test follow the
     * same order.
     */
    static final String[] statuses = {"1", "2", "3", "0"};
    static final int[] homeTabs = {R.id.rb_msg_text_1, R.id.rb_msg_text_2, R.id.rb_msg_text_3};
    /**
     * tabs[k][p] and pages[k][p] are the status tab and the status page for kind k and status p.
     */
    static final int[][] tabs = {{R.id.install_1, R.id.install_2, R.id.install_3, R.id.install_4},
            {R.id.update_1, R.id.update_2, R.id.update_3, R.id.update_4}, {R.id.back_1, R.id.back_2, R.id.back_3, R.id.back_4}};
    static final Class<?>[][] pages = {{InstallMsg0Fragment.class, InstallMsg1Fragment.class, InstallMsg2Fragment.class, InstallMsg3Fragment.class},
            {RepairMsg0Fragment.class, RepairMsg1Fragment.class, RepairMsg2Fragment.class, RepairMsg3Fragment.class},
            {ReturnMsg0Fragment.class, ReturnMsg1Fragment.class, ReturnMsg2Fragment.class, ReturnMsg3Fragment.class}};

    @Test
    public void eachPageListsTheDealersOrdersOfItsStatus() throws IOException {
        MainActivity home = StartTest.logIn();
        String[] labels = {"待审核", "处理中", "已完成", "已驳回"};
        Class<?>[] details = {InstallWaitingActivity.class, RepairWaitingActivity.class, ReturnWaitingActivity.class};
        // Install rows offer no edit, so index 0 of this array is never read.
        Class<?>[] editors = {null, MaintainActivity.class, ReturnedActivity.class};
        String token = APP.getSpUtil().getToken();
        String[][] ids = new String[3][4];
        // One order per kind and status, twelve in all.
        for (int k = 0; k < 3; k++) for (int p = 0; p < 4; p++) ids[k][p] = order(token, kinds[k], statuses[p]);

        for (int k = 0; k < 3; k++) {
            click(home.findViewById(homeTabs[k]));
            for (int p = 0; p < 4; p++) {
                click(home.findViewById(tabs[k][p]));
                idle(2);
                RecyclerView list = rows(page(home.getSupportFragmentManager(), pages[k][p].asSubclass(Fragment.class)));
                // Each page lists only the one order with its status.
                waitFor(() -> list.getChildCount() == 1);
                View row = list.getChildAt(0);
                assertEquals(kinds[k] + statuses[p], ((TextView) row.findViewById(R.id.tv_instal_man)).getText().toString());
                assertEquals(labels[p], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
                if (p == 0) {
                    // Only the first status opens the detail screen here, and the order id arrives
                    // as the "id" extra.
                    click(row.findViewById(R.id.ll_detail));
                    Intent detail = shadowOf(home).getNextStartedActivity();
                    assertEquals(details[k].getName(), detail.getComponent().getClassName());
                    assertEquals(ids[k][p], detail.getStringExtra("id"));
                }
                if (k > 0) {
                    // a sheet or return not yet in hand (submitted or rejected) may be edited from the row's swipe menu
                    boolean editable = p == 0 || p == 3;
                    assertEquals(editable, row.findViewById(R.id.imagview_id).isShown());
                    if (editable) {
                        click(row.findViewById(R.id.button_btnTop));
                        Intent edit = shadowOf(home).getNextStartedActivity();
                        assertEquals(editors[k].getName(), edit.getComponent().getClassName());
                        // Edits open with method "BJ" and the order's id.
                        assertEquals("BJ", edit.getStringExtra("method"));
                        assertEquals(ids[k][p], edit.getStringExtra("id"));
                    }
                }
            }
        }
    }

    static boolean loading(Fragment page) {
        try {
            // getDeclaredField finds only a field declared on the page's own class. A missing
            // field fails the test with an AssertionError.
            Field loading = page.getClass().getDeclaredField("loading");
            loading.setAccessible(true);
            return loading.getBoolean(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With two pages shown (10 + 1 rows), a pull that fails on the network keeps the
     * rows and the page they reached, so the next scroll asks for page 3 and adds no row twice.
     */
    static void aFailedPullKeepsThePagesShown(Fragment page) throws ReflectiveOperationException {
        RecyclerView list = rows(page);
        // The first page holds ten rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling past the end asks for page 2, which holds the eleventh row.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // From here on, requests go to a port where nothing answers.
        offline();
        ((SwipeRefreshLayout.OnRefreshListener) page.getClass().getField("listener").get(page)).onRefresh();
        // The refresh listener is read from a public field named listener. After the 2-second
        // delay the pull fails, and loading drops back to false.
        idle(2);
        waitFor(() -> !loading(page));
        online();
        // Scrolling up and down again triggers the next-page load with the network back. Eleven
        // orders leave page 3 empty, so any count other than 11 means rows were lost or repeated.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitFor(() -> !loading(page));
        // The page's class name heads the failure message, so a failing page is named.
        assertEquals(page.getClass().getSimpleName(), 11, list.getAdapter().getItemCount());
    }

    /** Eleven orders of each kind and status, so each list page shows 10 rows and a second page of 1. */
    static void elevenOfEach(BackendServer server) {
        // 3 kinds x 4 statuses x 11 gives 132 orders. Each is seeded straight into the backend's
        // store by ReturnTest.seed, and its returned record then gets its status.
        for (String kind : kinds)
            for (String status : statuses)
                for (int i = 0; i < 11; i++) ReturnTest.seed(server, kind, "1", kind + status + i, "2024-05-01").put("status", status);
    }

    @Test
    public void aFailedPullKeepsEachPagesRows() throws ReflectiveOperationException {
        // Seeded before login, so each page's first load already sees them.
        elevenOfEach(server);
        MainActivity home = StartTest.logIn();
        for (int k = 0; k < 3; k++) {
            click(home.findViewById(homeTabs[k]));
            for (int p = 0; p < 4; p++) {
                click(home.findViewById(tabs[k][p]));
                idle(2);
                aFailedPullKeepsThePagesShown(page(home.getSupportFragmentManager(), pages[k][p].asSubclass(Fragment.class)));
            }
        }
    }

    @Test
    public void emptyListRefreshAndNextPage() throws IOException {
        // A second dealer logs in through the API and reports an install order. That order must
        // not appear in the list of the dealer who logs in next.
        String other = new Gson().fromJson(post(server, "dealer/login", "mobile", "13800000000", "password", "123456"), MsgResult.class).getToken();
        order(other, BackendServer.SETUP, "1");
        StartTest.agree();
        MainActivity home = StartTest.logIn(launch(), "13900000000", "654321");
        idle(2);
        InstallMsg0Fragment submitted = page(home.getSupportFragmentManager(), InstallMsg0Fragment.class);
        View empty = submitted.getView().findViewById(R.id.textview_id);
        // The submitted page starts empty and shows its empty-text view.
        waitFor(empty::isShown);
        RecyclerView list = rows(submitted);
        String token = APP.getSpUtil().getToken();

        order(token, BackendServer.SETUP, "1");
        submitted.listener.onRefresh(); // what a pull on the list calls
        idle(2);
        // The new order appears and the empty view hides.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(empty.isShown());

        // Eleven more orders make twelve, which is two pages.
        for (int i = 0; i < 11; i++) order(token, BackendServer.SETUP, "1");
        // After RefreshEvent(true) on the default EventBus, the list is expected to reload from
        // its first page of ten rows.
        EventBus.getDefault().post(new RefreshEvent(true));
        idle(2);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        // The scroll loads page 2 with the remaining two orders.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
