/*
 * Runs the Mining tab of MainActivity against the server from TestApp.server() and checks what it
 * shows and sends back: user figures and notices, the top-five power ranking, steps from the
 * phone's counter or a paired band with their profit claimed, the task and sign-in flow, and the
 * toast for a denied location permission. The server and the screen's timers run in real time, so
 * until and shows poll instead of asserting at once. Each test logs in its own phone number,
 * because the server keeps its users between tests.
 */
package com.melvavex.movevc.ui.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lifesense.ble.LsBleManager;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.lifesense.ble.bean.PedometerData;
import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.server.StubServer;
import com.melvavex.movevc.ui.activities.MainActivity;
import com.melvavex.movevc.ui.activities.PromoteActivity;
import com.melvavex.utils.EventUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the whole Mining list be laid out, so rows deep in it can be found by id
 * without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MiningFragmentTest {

    /**
     * Shared by every test in the class, and its users and bindings persist, which is why the
     * ranking test puts its users' power back to 0.
     */
    private static StubServer server;
    private Application app;
    /**
     * Set to null by tests that destroy the activity themselves, so tearDown does not destroy it a
     * second time.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    /** Screens that other test classes left open stay on the event bus: a new bus leaves them out. */
    @Before
    public void setUp() {
        TestApp.fresh();
        app = RuntimeEnvironment.getApplication();
        TestApp.devices();
    }

    private void start(boolean location) {
        // The grant or denial has to be set before the activity is built, because the screen
        // checks the location permission while it starts.
        if (location) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        else shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // 1.5 s of idle time lets the first requests and the tab's start-up run before a test
        // reads the views.
        TestApp.idle(1500);
    }

    /** Ends the screen so that its fragment leaves the event bus and its timers stop. */
    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private void tab(int index) {
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(index).performClick();
        TestApp.idle(1000);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Lets time pass until the condition holds (at most 10 s): the server and the timers run in real time. */
    private void until(BooleanSupplier condition) {
        // It runs up to 100 rounds of 100 ms and returns quietly when time runs out, so callers
        // assert afterwards to report the failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) TestApp.idle(100);
    }

    private void shows(int id, String expected) {
        until(() -> expected.equals(text(id)));
        assertEquals(expected, text(id));
    }

    /** The texts of every view with this id on the Mining list, top to bottom. */
    private List<String> texts(View v, int id, List<String> out) {
        // The walk is depth-first in child order, giving top-to-bottom order for vertical lists.
        // With View.NO_ID, as the notice check uses, it collects the views that have no id, which
        // here are the notice TextViews in the flipper.
        if (v.getId() == id) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), id, out);
        }
        return out;
    }

    private void steps(float total) {
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The event reaches only the listeners registered for the counter at that moment; with
        // none registered, it is lost.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{total}).build());
    }

    @Test
    public void dashboardShowsServerUserAndNotices() {
        TestApp.login("13900000801");
        server.setUser("13900000801", "阿明", 12.5, 30);
        server.setNotices(Arrays.asList("通知一", "通知二"));
        start(true);
        // The fourth setUser argument, 30, comes back as the power on both mining_tv_cfo and
        // power_num.
        shows(R.id.mining_tv_cfo, "30");
        shows(R.id.mining_tv_diamond, "12.5");
        assertEquals("30", text(R.id.power_num));
        assertEquals(Arrays.asList("通知一", "通知二"), texts(main.findViewById(R.id.viewFlipper), View.NO_ID, new ArrayList<>()));
    }

    @Test
    public void topFiveByPowerAndHeaderOpensRankTab() {
        TestApp.login("13900000811");
        // Powers 9000001 to 9000006 lie far above other tests' users, so these six fill the top of
        // the server-wide ranking.
        for (int i = 1; i <= 6; i++) server.setUser("1390000081" + i, "矿工" + i, 0, 9000000 + i);
        try {
            start(true);
            shows(R.id.miningrank_tv_count, "9000006");
            // Only five rows are listed, highest power first, so user 1 at 9000001 is left out.
            assertEquals(Arrays.asList("矿工6", "矿工5", "矿工4", "矿工3", "矿工2"),
                    texts(main.findViewById(R.id.mining_rv), R.id.miningrank_tv_nickname, new ArrayList<>()));
            // Tapping the list header switches the ViewPager to page 1.
            main.findViewById(R.id.mining_cl_item).performClick();
            TestApp.idle(500);
            assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        } finally { // the ranking is the whole server's: leave it to other tests
            // The reset sits in finally, so it runs even when an assertion above fails.
            for (int i = 1; i <= 6; i++) server.setUser("1390000081" + i, "矿工" + i, 0, 0);
        }
    }

    @Test
    public void phoneStepsAreShownUploadedAndTheirProfitClaimed() {
        TestApp.login("13900000821");
        server.setUser("13900000821", null, 0, 100);
        // Two counter totals are sent before the screen opens. The screen shows their difference,
        // 1250 − 1000 = 250 steps, with 0.25 as the profit.
        steps(1000);
        steps(1250);
        start(true);
        shows(R.id.mean_tv_step, "250");
        shows(R.id.mean_tv_profit, "0.25");
        // This is read without polling, after shows has already waited for the profit. The server
        // must hold the same 250 as todayStep.
        assertEquals(250, server.user("13900000821").get("todayStep").getAsInt());
        // Claiming moves the shown 0.25 onto the diamond balance and resets the profit to "0.00";
        // the server's balance goes from 0 to 0.25.
        main.findViewById(R.id.mean_btn_getprofit).performClick();
        shows(R.id.mining_tv_diamond, "0.25");
        assertEquals("0.00", text(R.id.mean_tv_profit));
        assertEquals(0.25, server.user("13900000821").get("balance").getAsDouble(), 0.001);

        // Closed, the screen unbinds from the step service.
        controller.pause().stop().destroy();
        controller = null;
        // Connections are matched by their enclosing class, so any ServiceConnection declared
        // inside MiningFragment counts, and none may stay bound.
        assertTrue(shadowOf(app).getBoundServiceConnections().stream()
                .noneMatch(c -> c.getClass().getEnclosingClass() == MiningFragment.class));
    }

    @Test
    public void bandDataIsShownAndUploaded() {
        TestApp.login("13900000831");
        server.addDevice("SNBAND831", "QRBAND831", "AA:BB:CC:00:08:31", "手环831", "405");
        server.bindDevice("13900000831", "SNBAND831");
        LsDeviceInfo band = new LsDeviceInfo();
        band.setMacAddress("AA:BB:CC:00:08:31");
        band.setDeviceName("手环831");
        // The band is registered with LsBleManager under the same MAC as the server binding made
        // above.
        LsBleManager.getInstance().addDevice(band);
        start(true);
        shows(R.id.mining_mydevice_currentdevicename, "手环831");
        PedometerData data = new PedometerData();
        data.setWalkSteps(4321);
        Calendar at = Calendar.getInstance();
        // Only the hour is set, and minutes and seconds stay as now. The same Date is formatted
        // below for comparison with lastUploadDate.
        at.set(Calendar.HOUR_OF_DAY, 15);
        data.setMeasureTime(at.getTime());
        // sendData returns true here while the screen is open. After destroy, the same call
        // returns false at the end of the test.
        assertTrue(LsBleManager.getInstance().sendData("AA:BB:CC:00:08:31", Collections.singletonList(data)));
        shows(R.id.mean_tv_step, "4321");
        shows(R.id.mean_tv_profit, "4.75");
        // The test waits until the binding reports connectStatus 6 before it reads the uploaded
        // step count and upload time.
        until(() -> server.binding("SNBAND831").get("connectStatus").getAsInt() == 6);
        assertEquals(4321, server.user("13900000831").get("todayStep").getAsInt());
        JsonObject bound = server.binding("SNBAND831");
        assertEquals(6, bound.get("connectStatus").getAsInt());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime()), bound.get("lastUploadDate").getAsString());
        // Back on the tab later, the profit is claimed once.
        tab(1);
        tab(0);
        assertEquals("4.75", text(R.id.mean_tv_profit));
        main.findViewById(R.id.mean_btn_getprofit).performClick();
        shows(R.id.mining_tv_diamond, "4.75");
        // The extra idle gives time for any second claim to show the nothing-to-claim toast; no
        // such toast means the profit was claimed once.
        TestApp.idle(500);
        assertFalse(ShadowToast.showedToast("没有可领取的收益"));

        // Closed, the screen leaves the band: the data service stops with it.
        controller.pause().stop().destroy();
        controller = null;
        assertFalse(LsBleManager.getInstance().sendData("AA:BB:CC:00:08:31", Collections.singletonList(data)));
    }

    @Test
    public void taskRowOpensPromoteAndSignInShowsItsDialogOncePerDay() {
        TestApp.login("13900000841");
        start(true);
        main.findViewById(R.id.item_task).performClick();
        assertEquals(PromoteActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        EventUtil.postInfoEvent(4, ""); // as Promote's sign-in task does
        // shows polls, because the power update and the dialog come after the event is handled.
        // The power goes to 15 and the dialog reads +5.
        shows(R.id.mining_tv_cfo, "15");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("+5", ((TextView) dialog.findViewById(R.id.signin_tmp)).getText().toString());
        dialog.findViewById(R.id.signin_dimiss).performClick();
        // A second sign-in event only shows the toast awaited next; the dismissed dialog stays
        // closed.
        EventUtil.postInfoEvent(4, "");
        until(() -> "已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deniedLocationSaysSo() {
        TestApp.login("13900000851");
        start(false);
        // start(false) denied the permission, so the screen asked for it. The answer is delivered
        // by hand as denied, since Robolectric shows no system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        TestApp.idle(300);
        assertEquals(app.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
    }
}
