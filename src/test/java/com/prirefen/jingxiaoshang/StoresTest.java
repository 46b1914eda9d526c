/*
 * Tests the stock screen, the my-stores list with its add, edit, delete and call actions, and a
 * store's device list, all opened from the home screen's side menu. Robolectric has no real layout
 * or clock, so row lays the list out by hand and idleFor advances the main looper through the
 * app's two-second reload delay and the geocoder's chained answers. addStore and pickRegion drive
 * the add form exactly as a user would, and the results are checked both on screen and in the test
 * server's stores and machines lists. The stub.address system property, when set, changes the
 * address that a map long press resolves to, and the After hook clears it after each test.
 */
package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prirefen.jingxiaoshang.ui.Activity.AddShopInfoActivity;
import com.prirefen.jingxiaoshang.ui.Activity.BarCodeScanActivity;
import com.prirefen.jingxiaoshang.ui.Activity.DeviceActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainActivity;
import com.prirefen.jingxiaoshang.ui.Activity.MainStoreActivity;
import com.prirefen.jingxiaoshang.ui.Activity.ShopListInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Stock, my stores (list, add, edit, delete, call) and a store's devices, from the side menu. */
public class StoresTest extends AppTestCase {

    /** lays the list out as the screen would, so its rows exist */
    static View row(RecyclerView list, int position) {
        // Robolectric does not lay views out by itself, so the list is measured and laid out at a
        // fixed 1080 by 4000 pixels; a position with no row inside that area has no view holder,
        // and reading its itemView would throw NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Logs in first, then opens the given side-menu item; the caller's type picks the activity
     * class.
     */
    static <T extends android.app.Activity> T menu(int item) {
        return menu(StartTest.logIn(), item);
    }

    static <T extends android.app.Activity> T menu(MainActivity home, int item) {
        click(home.findViewById(R.id.iv_left));
        click(home.findViewById(item));
        return next(home);
    }

    static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** what a pull does (the list reloads 2 s later); returns the list */
    static RecyclerView pull(ShopListInfoActivity stores) {
        SwipeRefreshLayout swipe = stores.findViewById(R.id.swipe_refresh_widget);
        // No touch gesture is simulated, so the spinner is switched on by hand and the activity's
        // listener is called directly.
        swipe.setRefreshing(true);
        stores.listener.onRefresh();
        // The reload is posted two seconds after the pull; the spinner stopping marks the end of
        // the load.
        idleFor(2000);
        waitFor(() -> !swipe.isRefreshing());
        return stores.findViewById(R.id.recyclerView);
    }

    static ShopListInfoActivity myStores() {
        return myStores(StartTest.logIn());
    }

    /** my stores, on a phone whose network location is on */
    static ShopListInfoActivity myStores(MainActivity home) {
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The store list is always opened with the network location provider switched on.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ShopListInfoActivity stores = menu(home, R.id.ll_menu_shop);
        // The first load of the list also waits out the two-second delay.
        idleFor(2000);
        waitFor(() -> !((SwipeRefreshLayout) stores.findViewById(R.id.swipe_refresh_widget)).isRefreshing());
        return stores;
    }

    static void fill(AddShopInfoActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** picks a province (with its first city and area) once the region list has been read */
    static void pickRegion(AddShopInfoActivity form, int province) {
        // The lambda opens the region picker on every try; returning false lets waitFor try again
        // after the region file has been read.
        waitFor(() -> {
            click(form.findViewById(R.id.city_choose));
            Dialog picker = ShadowDialog.getLatestDialog();
            // The wheel is found by position: from the positive button up to its button bar, then
            // to the bar's parent, whose second child holds the province NumberPicker as its first
            // child. Any change to the picker's layout breaks this path.
            ViewGroup bar = (ViewGroup) picker.findViewById(android.R.id.button1).getParent();
            NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) bar.getParent()).getChildAt(1)).getChildAt(0);
            // While the region list is still unread, the wheel has fewer values than needed, so
            // the picker is cancelled with button2 and will be opened again.
            if (wheel.getMaxValue() < province) {
                click(picker.findViewById(android.R.id.button2));
                return false;
            }
            wheel.setValue(province);
            click(picker.findViewById(android.R.id.button1));
            return true;
        });
    }

    /** each geocoder answer comes 100 ms later; the address watcher geocodes what a reverse answer writes */
    static void geocoded() {
        // Five steps of 250 ms give 1250 ms, enough for several 100 ms answers chained one after
        // another, each started by the one before.
        for (int i = 0; i < 5; i++) idleFor(250);
    }

    /** adds a store in Shanghai (province 2 in province.json) with the address the geocoder finds */
    static void addStore(ShopListInfoActivity stores, String name, String phone) {
        // tv_right opens an empty add form.
        click(stores.findViewById(R.id.tv_right));
        AddShopInfoActivity form = next(stores);
        fill(form, R.id.shop_editview, name);
        fill(form, R.id.person_editview, "张三");
        fill(form, R.id.phone_editview, phone);
        pickRegion(form, 2);
        // The street is typed after the region, so geocoded lets the lookups for the full address
        // finish before saving.
        fill(form, R.id.city_info, "人民大道200号");
        geocoded();
        click(form.findViewById(R.id.tv_right));
        // The form closes only after the server has accepted the store.
        waitFor(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void defaultAddress() {
        // Clears stub.address after each test, so a later test gets the default address.
        System.clearProperty("stub.address");
    }

    @Test
    public void stockByModelAndColour() {
        MainStoreActivity stock = menu(R.id.ll_menu_store);
        RecyclerView good = stock.findViewById(R.id.rv_good), repair = stock.findViewById(R.id.rv_bad);
        RecyclerView models = stock.findViewById(R.id.rv_model), colours = stock.findViewById(R.id.rv_color);
        // Both lists are filled by server calls, so the test waits until each holds 3 items before
        // reading rows 1 and 2.
        waitFor(() -> good.getAdapter().getItemCount() == 3 && colours.getAdapter().getItemCount() == 3);
        assertEquals("AX-100 黑色 BX-200 棕色", text(good, 1, R.id.tv_pro) + " " + text(good, 1, R.id.tv_color)
                + " " + text(good, 2, R.id.tv_pro) + " " + text(good, 2, R.id.tv_color));
        assertEquals(2, repair.getAdapter().getItemCount());

        click(stock.findViewById(R.id.ll_store_product));
        assertEquals("BX-200", text(models, 1, R.id.tv_model));
        // Picking the first model closes the chooser and filters the good stock to that model.
        click(row(models, 0));
        assertEquals(View.GONE, stock.findViewById(R.id.ll_store_product_choose).getVisibility());
        waitFor(() -> good.getAdapter().getItemCount() == 2);
        assertEquals("AX-100 5", text(good, 1, R.id.tv_pro) + " " + text(good, 1, R.id.tv_count));
        // While a model is chosen, the good-stock rows hide their colour.
        assertEquals(View.GONE, row(good, 1).findViewById(R.id.ll_color).getVisibility());

        click(stock.findViewById(R.id.ll_store_color));
        // Picking a colour narrows the good stock further, while the repair list shows each row's
        // colour and code.
        click(row(colours, 1));
        waitFor(() -> good.getAdapter().getItemCount() == 1);
        assertEquals("白色 AX100-02", text(repair, 1, R.id.tv_color) + " " + text(repair, 1, R.id.tv_code));
        assertEquals(View.VISIBLE, row(repair, 1).findViewById(R.id.ll_color).getVisibility());
    }

    @Test
    public void addStoresAndListThem() {
        MainActivity home = StartTest.logIn();
        // Going offline makes the first load fail, and the empty-list view stays visible.
        offline();
        ShopListInfoActivity stores = myStores(home);
        assertEquals(View.VISIBLE, stores.findViewById(R.id.textview_id).getVisibility());
        online(); // the failed load lets the next one start
        addStore(stores, "黄浦一店", "13700000001");
        // the geocoder has settled: nothing is left to answer
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // Once the looper has been run to its end, a zero next-task time means no geocoder answer
        // is still waiting after the first store was saved.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());

        // the second store takes its region, address and position from a long press on the map (no region picked)
        System.setProperty("stub.address", "湖北省,武汉市,洪山区,珞喻路1037号");
        click(stores.findViewById(R.id.tv_right));
        AddShopInfoActivity form = next(stores);
        fill(form, R.id.shop_editview, "洪山店");
        fill(form, R.id.person_editview, "李四");
        fill(form, R.id.phone_editview, "027-61234567");
        // The long press takes its region and street from stub.address, with no region picked by
        // hand.
        assertTrue(form.findViewById(R.id.shop_map).performLongClick());
        geocoded();
        // The region label is filled from the long press, with province, city and area joined by
        // spaces.
        assertEquals("湖北省 武汉市 洪山区", ((TextView) form.findViewById(R.id.city_choose)).getText().toString());
        click(form.findViewById(R.id.tv_right));
        waitFor(form::isFinishing);

        Map<String, String> second = server.stores.get(1);
        // The saved address joins the four stub parts with no separators, and province, city and
        // area are also stored one by one.
        assertEquals("湖北省武汉市洪山区珞喻路1037号 31.2304 121.4737 湖北省 武汉市 洪山区", second.get("sto_address") + " "
                + second.get("sto_lat") + " " + second.get("sto_lng") + " " + second.get("province") + " "
                + second.get("city") + " " + second.get("area"));
        RecyclerView list = pull(stores);
        assertEquals(2, list.getAdapter().getItemCount());
        // The new store has no devices yet (0台), and its address joins Shanghai's first city and
        // area with the typed street.
        assertEquals("黄浦一店 0台 张三 13700000001 上海市黄浦区人民大道200号", text(list, 0, R.id.tv_title) + " "
                + text(list, 0, R.id.tv_count) + " " + text(list, 0, R.id.tv_person) + " " + text(list, 0, R.id.tv_address));
        assertEquals("洪山店", text(list, 1, R.id.tv_title));
        // The empty-list view hides once the list has rows.
        assertEquals(View.GONE, stores.findViewById(R.id.textview_id).getVisibility());
    }

    /**
     * The toast is read right after the click with no wait, so each refusal comes from the form
     * itself before any server call.
     */
    static void refused(AddShopInfoActivity form, String toast) {
        click(form.findViewById(R.id.tv_right));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addStoreChecksItsFieldsInOrder() {
        ShopListInfoActivity stores = myStores();
        click(stores.findViewById(R.id.tv_right));
        AddShopInfoActivity form = next(stores);
        // Each fill moves the refusal on to the next field, which proves the order in which the
        // fields are checked: store, contact, phone, region, street.
        refused(form, "请填写正确的店面");
        fill(form, R.id.shop_editview, "黄浦一店");
        refused(form, "请填写正确的联系人");
        fill(form, R.id.person_editview, "张三");
        refused(form, "请填写正确的联系人电话");
        fill(form, R.id.phone_editview, "13700000001");
        refused(form, "请填写正确的城市");
        pickRegion(form, 2);
        refused(form, "请填写正确的详细地址");
        assertFalse(form.isFinishing());
        // No refused try reached the server.
        assertTrue(server.stores.isEmpty());
    }

    @Test
    public void editAStore() {
        ShopListInfoActivity stores = myStores();
        addStore(stores, "黄浦一店", "13700000001");
        // btnTop on a row opens the same form in edit mode.
        click(row(pull(stores), 0).findViewById(R.id.btnTop));
        AddShopInfoActivity form = next(stores);
        // The edit form runs its own geocoding of the stored address before the fields are
        // checked.
        geocoded();
        assertEquals("编辑门店", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13700000001", ((EditText) form.findViewById(R.id.phone_editview)).getText().toString());
        fill(form, R.id.shop_editview, "黄浦旗舰店");
        fill(form, R.id.phone_editview, "13700000009");
        click(form.findViewById(R.id.tv_right));
        waitFor(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("黄浦旗舰店 13700000009 上海市", server.stores.get(0).get("sto_name") + " "
                + server.stores.get(0).get("sto_phone") + " " + server.stores.get(0).get("province"));
        assertEquals("黄浦旗舰店", text(pull(stores), 0, R.id.tv_title));
    }

    @Test
    public void deleteAStore() {
        ShopListInfoActivity stores = myStores();
        addStore(stores, "黄浦一店", "13700000001");
        addStore(stores, "黄浦二店", "13700000002");
        RecyclerView list = pull(stores);
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.btnDelete));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store stays in the server's list with deleted_at set, instead of being removed.
        assertFalse(server.stores.get(0).get("deleted_at").isEmpty());
        // the list reloads by itself, 2 s later as after a pull
        idleFor(2000);
        // The same list object is refilled; it is not replaced.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("黄浦二店", text(list, 0, R.id.tv_title));
    }

    @Test
    public void callAStore() {
        ShopListInfoActivity stores = myStores();
        addStore(stores, "黄浦一店", "13700000001");
        click(row(pull(stores), 0).findViewById(R.id.phone_id));
        Intent dial = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    @Test
    public void aStoresDevices() {
        BarCodeTest.cameraAndBeep();
        ShopListInfoActivity stores = myStores();
        addStore(stores, "黄浦一店", "13700000001");
        click(row(pull(stores), 0).findViewById(R.id.linear_item));
        DeviceActivity devices = next(stores);
        RecyclerView list = devices.findViewById(R.id.recyclerView);
        // The empty device list shows its placeholder text once the load is done.
        waitFor(() -> devices.findViewById(R.id.textview_id).getVisibility() == View.VISIBLE);
        assertEquals("暂无设备", ((TextView) devices.findViewById(R.id.textview_id)).getText().toString());

        click(devices.findViewById(R.id.tv_right));
        BarCodeScanActivity scan = next(devices);
        // One code is scanned, and a second one is typed after iv_shou is clicked; both are saved
        // with a single confirm.
        BarCodeTest.scan(scan, "A10000000000000000002");
        click(scan.findViewById(R.id.iv_shou));
        BarCodeTest.type(scan, "C300-0000000001");
        click(scan.findViewById(R.id.button_sure));
        waitFor(scan::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The server already held one machine, so two are counted after adding a single device.
        assertEquals(2, server.machines.size());
        // The added machine is linked to the new store's id.
        assertEquals(server.stores.get(0).get("id"), server.machines.get(1).get("store_id"));

        // back on the device list, which reloads
        new Instrumentation().callActivityOnRestart(devices);
        // onRestart is called directly as a return to the screen would call it, and the list
        // reloads from there.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 shows its number padded to 01, the scanned code, and the model and colour the
        // server knows for it.
        assertEquals("01 A10000000000000000002 AX-100 白色", text(list, 0, R.id.tv_count) + " "
                + text(list, 0, R.id.tv_pro_num) + " " + text(list, 0, R.id.tv_mea_cno) + " " + text(list, 0, R.id.tv_color));
        // The store row's count follows the devices, with 2 after a pull.
        assertEquals("2台", text(pull(stores), 0, R.id.tv_count));

        click(row(list, 0).findViewById(R.id.btnDelete));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("C300-0000000001", text(list, 0, R.id.tv_pro_num));
        // Unlike stores, a deleted device is removed from the server's list outright.
        assertEquals(1, server.machines.size());
    }
}
