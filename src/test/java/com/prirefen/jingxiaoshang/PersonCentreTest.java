/*
 * Drives the personal centre. open logs in and reaches it from the home side menu. page taps a
 * kind tab, then a status tab, and waits for that child fragment's refresh to end, while rows
 * reads names from the rows currently attached. Fragments are found by class-name prefix for the
 * kind and suffix for the status, so the indexes of KINDS and STATUS_TABS must match those names.
 * Orders come from ReturnTest.seed on the shared server; the tests cover each page's contents,
 * paging by ten, failed pulls, and the model and date filters shared by all kinds.
 */
package com.prirefen.jingxiaoshang;

import static com.prirefen.jingxiaoshang.ReturnTest.seed;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.PersonActivity;
import com.prirefen.jingxiaoshang.ui.Fragment.InstallPersonMsg0Fragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** The personal centre: orders by kind and status, filtered by model and dates. */
public class PersonCentreTest extends AppTestCase {
    /**
     * Kind index 0, 1, 2 maps to the install, repair and return fragments in page, and status
     * index t to the child fragment whose name ends Msg<t>Fragment.
     */
    static final int[] KINDS = {R.id.rb_msg1, R.id.rb_msg2, R.id.rb_msg3};
    static final int[] STATUS_TABS = {R.id.rb_status1, R.id.rb_status2, R.id.rb_status3, R.id.rb_status4};

    static PersonActivity open() {
        MainActivity home = StartTest.logIn();
        click(home.findViewById(R.id.iv_left));
        click(home.findViewById(R.id.iv_menu_avator));
        return next(home);
    }

    /** Taps a tab (a radio button: it has no click listener of its own). */
    static void check(View tab) {
        // idle(0) runs whatever the check posted without moving the clock.
        tab.performClick();
        idle(0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Shows a kind's status page (as the user taps them) and returns it once it has loaded. */
    static Fragment page(PersonActivity p, int kind, int tab) {
        check(p.findViewById(KINDS[kind]));
        // get() throws if no fragment of the kind is attached, which fails the test.
        Fragment kindPage = p.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().startsWith(new String[]{"PersonMsgInstall", "PersonMsgRepair", "PersonMsgReturn"}[kind]))
                .findFirst().get();
        check(kindPage.getView().findViewById(STATUS_TABS[tab]));
        Fragment page = kindPage.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().endsWith("Msg" + tab + "Fragment")).findFirst().get();
        // The page loads 2 s after showing; the swipe indicator going off marks the answer, and a
        // short further idle runs the work that answer posted.
        idle(2000);
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_refresh_widget);
        waitFor(() -> !swipe.isRefreshing());
        idle(100);
        return page;
    }

    /** The names in the rows a page shows. */
    static List<String> rows(Fragment page) {
        // Only attached children are read, so rows not laid out are left out.
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_instal_man)).getText().toString());
        return names;
    }

    static List<String> rows(PersonActivity p, int kind, int tab) {
        return rows(page(p, kind, tab));
    }

    @Test
    public void eachKindAndStatusPageListsItsOrdersAndOpensTheirDetail() {
        String[] kinds = HomeTest.kinds, statuses = HomeTest.statuses;
        // One order per kind and status, named kind plus status, so each page should show just its
        // own.
        for (String kind : kinds)
            for (String status : statuses) seed(server, kind, "1", kind + status, "2024-05-01").put("status", status);
        PersonActivity p = open();
        String[] details = {"InstallWaitingActivity", "RepairWaitingActivity", "ReturnWaitingActivity"};
        for (int k = 0; k < 3; k++) {
            for (int t = 0; t < 4; t++) assertEquals(Arrays.asList(kinds[k] + statuses[t]), rows(p, k, t));
            RecyclerView list = page(p, k, 0).getView().findViewById(R.id.recyclerView);
            click(list.getChildAt(0));
            Intent detail = shadowOf(p).getNextStartedActivity();
            assertEquals("com.prirefen.jingxiaoshang.ui.Activity." + details[k], detail.getComponent().getClassName());
            // The first row on status page 0 carries the id of the fourth order seeded for that
            // kind, index 3 on the server.
            assertEquals(server.orders.get(kinds[k]).get(3).get("id"), detail.getStringExtra("id"));
        }
    }

    @Test
    public void aPageLoadsTenMoreOnScrollAndStartsOverOnPull() {
        // Eleven orders: the first load shows ten, and scrolling to the bottom fetches the
        // eleventh.
        for (int i = 1; i <= 11; i++) seed(server, BackendServer.SETUP, "1", "客户" + i, "2024-05-01");
        PersonActivity p = open();
        Fragment page = page(p, 0, 0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        seed(server, BackendServer.SETUP, "1", "客户12", "2024-05-02");
        list.scrollToPosition(0);
        ((InstallPersonMsg0Fragment) page).listener.onRefresh();
        idle(2000);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        idle(100);
        assertEquals("客户12", rows(page).get(0));
    }

    @Test
    public void aFailedPullKeepsEachPagesRows() throws ReflectiveOperationException {
        HomeTest.elevenOfEach(server);
        PersonActivity p = open();
        for (int k = 0; k < 3; k++)
            for (int t = 0; t < 4; t++) HomeTest.aFailedPullKeepsThePagesShown(page(p, k, t));
    }

    /** Pages the calendar to the month (as a swipe does) and taps the day. */
    static void pickDay(PersonActivity p, String day) {
        MaterialCalendarView calendar = p.findViewById(R.id.calendarView);
        String[] ymd = day.split("-");
        // The month goes in minus one, so 2024-05-20 pages to month 4 on its first day and then
        // taps the cell labelled 20.
        calendar.setCurrentDate(CalendarDay.from(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, 1), false);
        idle(100);
        click(dayView(calendar, "" + Integer.parseInt(ymd[2])));
    }

    /**
     * Only an enabled, on-screen CheckedTextView with the label counts, skipping cells with the
     * same number that are disabled or off screen.
     */
    static View dayView(View v, String label) {
        if (v instanceof CheckedTextView && ((TextView) v).getText().toString().equals(label) && v.isEnabled()
                && v.getGlobalVisibleRect(new Rect())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = dayView(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }

    static void dates(PersonActivity p, String start, String end) {
        click(p.findViewById(R.id.ll_store_date));
        click(p.findViewById(R.id.ll_start_date));
        pickDay(p, start);
        click(p.findViewById(R.id.ll_end_date));
        pickDay(p, end);
        click(p.findViewById(R.id.bt_confirm_date));
    }

    @Test
    public void filterByModelThenDatesThenClear() {
        seed(server, BackendServer.SETUP, "1", "甲", "2024-05-01");
        seed(server, BackendServer.SETUP, "2", "乙", "2024-05-10");
        seed(server, BackendServer.SETUP, "2", "丙", "2024-05-20");
        seed(server, BackendServer.RETURN_GOODS, "2", "丁", "2024-05-10");
        seed(server, BackendServer.RETURN_GOODS, "1", "戊", "2024-05-10");
        PersonActivity p = open();
        // Each kind lists newest first, by the seeded dates.
        assertEquals(Arrays.asList("丙", "乙", "甲"), rows(p, 0, 0));
        assertEquals(Arrays.asList("戊", "丁"), rows(p, 2, 0));

        click(p.findViewById(R.id.ll_store_product));
        // Choosing BX-200 applies to every kind and leaves only the orders seeded with 2.
        ReturnTest.clickText(p.findViewById(R.id.rv_model), "BX-200");
        assertEquals(Arrays.asList("丁"), rows(p, 2, 0));
        assertEquals(Arrays.asList("丙", "乙"), rows(p, 0, 0));

        // An end date before the start is refused with a toast.
        dates(p, "2024-05-20", "2024-05-05");
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        // From 05-05 to 05-15 only the 05-10 orders stay: 乙 and 丁; 丙 on 05-20 drops out.
        dates(p, "2024-05-05", "2024-05-15");
        assertEquals(Arrays.asList("乙"), rows(p, 0, 0));
        assertEquals(Arrays.asList("丁"), rows(p, 2, 0));

        // tv_right clears both filters and all five orders show again.
        click(p.findViewById(R.id.tv_right));
        assertEquals(Arrays.asList("戊", "丁"), rows(p, 2, 0));
        assertEquals(Arrays.asList("丙", "乙", "甲"), rows(p, 0, 0));
    }
}
