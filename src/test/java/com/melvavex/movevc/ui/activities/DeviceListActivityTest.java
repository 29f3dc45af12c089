/*
 * Covers the device list and the screens reached from it. setUp logs in a new phone number for
 * each test and grants location. bound registers a band on the StubServer, binds it to that user
 * and puts it in range through LsBleManager. list opens DeviceListActivity with a band passed as
 * the LsDeviceInfo extra. Bound bands are listed newest first, with an add-device row after them,
 * so the row positions in each test follow the order of its bound calls.
 */
package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lifesense.ble.LsBleManager;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.server.StubServer;
import com.melvavex.stubs.QrCamera;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20, J21, J28–J32: my devices, a device's details, its guide and its QR code. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    /**
     * Counts setUp calls so each test logs in as its own user: the first gets 13900001000, the
     * next 13900001001.
     */
    private static int sPhone;
    private StubServer server;
    private String phone;

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Before
    public void setUp() {
        TestApp.fresh();
        server = TestApp.server();
        phone = "1390000" + (1000 + sPhone++);
        TestApp.devices();
        TestApp.login(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A band of the registry, in range, bound to the user; the later bound comes first in the list. */
    private LsDeviceInfo bound(String sn, String name) {
        // The MAC is built from the last four SN characters, e.g. B1B2C3D4E5F61001 gives
        // C0:22:33:44:10:01; an SN shorter than 14 characters throws here.
        String mac = "C0:22:33:44:" + sn.substring(12, 14) + ":" + sn.substring(14);
        server.addDevice(sn, null, mac, name, "PEDOMETER");
        server.bindDevice(phone, sn);
        LsDeviceInfo band = new LsDeviceInfo();
        band.setMacAddress(mac);
        band.setDeviceName(name);
        band.setDeviceSn(sn);
        LsBleManager.getInstance().addDevice(band);
        return band;
    }

    /** The list as the Mining tab opens it, with the band it shows. */
    private RecyclerView list(LsDeviceInfo shown) {
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent().putExtra("LsDeviceInfo", shown)).setup().get();
        // One second lets the list load the bound bands from the server before any rows are read.
        TestApp.idle(1000);
        return list.findViewById(R.id.device_list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void miningOpensMyDevicesWithTheBandsAndTheAddRow() {
        bound("B1B2C3D4E5F61001", "mambo");
        bound("B1B2C3D4E5F61002", "bonbon");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity gets two seconds to finish its start-up requests before the Mining entry is
        // tapped.
        TestApp.idle(2000);
        main.findViewById(R.id.mining_mydevice).performClick();
        DeviceListActivity list = TestApp.next(DeviceListActivity.class);
        TestApp.idle(1000);

        RecyclerView rows = list.findViewById(R.id.device_list);
        // Three rows: the two bands, with bonbon first as the later bound, then the add-device
        // row.
        assertEquals(3, rows.getChildCount());
        assertEquals("bonbon", text(rows.getChildAt(0), R.id.devicelist_tv_name));
        assertEquals("已连接", text(rows.getChildAt(0), R.id.devicelist_tv_connectstatus));
        assertEquals("mambo", text(rows.getChildAt(1), R.id.devicelist_tv_name));
        assertEquals("未连接", text(rows.getChildAt(1), R.id.devicelist_tv_connectstatus));
        rows.getChildAt(2).findViewById(R.id.device_btn_adddevice).performClick();
        TestApp.next(BindDeviceActivity.class);
    }

    @Test
    public void reconnectedBandComesFirstConnected() {
        bound("B1B2C3D4E5F62001", "mambo");
        RecyclerView rows = list(bound("B1B2C3D4E5F62002", "bonbon"));
        // Row 1 is mambo, the band bound first.
        rows.getChildAt(1).findViewById(R.id.devicelist_tv_connect).performClick();
        // The search screen is built from the started intent with a kept controller rather than
        // through TestApp.next, so the test can drive its pause, stop and destroy afterwards.
        ActivityController<SearchDeviceActivity> search = Robolectric.buildActivity(SearchDeviceActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestApp.idle(2000);
        TextView done = search.get().findViewById(R.id.searchdevice_btn);
        assertEquals("完成", done.getText().toString());
        done.performClick();
        search.pause().stop().destroy();
        TestApp.idle(1000);

        // After the reconnect, mambo's SN heads the server's bound list, and its row moves to the
        // top, shown as connected.
        assertEquals("B1B2C3D4E5F62001", server.boundSns(phone).get(0));
        assertEquals("mambo", text(rows.getChildAt(0), R.id.devicelist_tv_name));
        assertEquals("已连接", text(rows.getChildAt(0), R.id.devicelist_tv_connectstatus));
        rows.getChildAt(0).performClick();
        DeviceDetailsActivity details = TestApp.next(DeviceDetailsActivity.class);
        assertEquals("mambo", text(details.getWindow().getDecorView(), R.id.devicedetails_tv_devicename));
    }

    @Test
    public void failedNetworkStepIsRetried() {
        RecyclerView rows = list(bound("B1B2C3D4E5F66001", "mambo"));
        TestApp.login("13900009999"); // another account, which the server has no such band for
        rows.getChildAt(0).findViewById(R.id.devicelist_tv_connect).performClick();
        ActivityController<SearchDeviceActivity> search = Robolectric.buildActivity(SearchDeviceActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestApp.idle(2000);
        TextView button = search.get().findViewById(R.id.searchdevice_btn);
        // With the server step failing under the other account, the button offers a retry instead
        // of the done label.
        assertEquals("重新连接", button.getText().toString());

        // Logging back in restores the account the band is bound to, so the retried request
        // succeeds.
        TestApp.login(phone);
        button.performClick();
        TestApp.idle(2000);
        assertEquals("完成", button.getText().toString());
        // Success after a retry does not close the search screen by itself.
        assertFalse(search.get().isFinishing());
    }

    @Test
    public void rowOpensItsDetails() {
        RecyclerView rows = list(bound("B1B2C3D4E5F63001", "mambo"));
        rows.getChildAt(0).performClick();
        DeviceDetailsActivity details = TestApp.next(DeviceDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        assertEquals("mambo", text(page, R.id.devicedetails_tv_devicename));
        assertEquals("已连接", text(page, R.id.devicedetails_tv_devicestatus));
    }

    @Test
    public void guideOpensTheWebPage() {
        RecyclerView rows = list(bound("B1B2C3D4E5F64001", "mambo"));
        rows.getChildAt(0).performClick();
        DeviceDetailsActivity details = TestApp.next(DeviceDetailsActivity.class);
        details.findViewById(R.id.devicedetails_rl_menu).performClick();
        WebActivity web = TestApp.next(WebActivity.class);
        WebView page = web.findViewById(R.id.web_wv);
        // The guide URL is built from the server address the app read, plus a fixed path and
        // fragment.
        assertEquals(server.url() + "/candy/index.html#/useStep", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void qrScreenShowsTheSnCodeAndSavesIt() {
        RecyclerView rows = list(bound("B1B2C3D4E5F65001", "mambo"));
        rows.getChildAt(0).performClick();
        TestApp.next(DeviceDetailsActivity.class).findViewById(R.id.devicedetails_rl_qrcodeandsn).performClick();
        QRCodeAndSnActivity qr = TestApp.next(QRCodeAndSnActivity.class);
        TestApp.idle(300);

        // The SN is shown in groups of four characters separated by spaces.
        assertEquals("sn码:B1B2 C3D4 E5F6 5001", text(qr.getWindow().getDecorView(), R.id.qrcodeandsn_tv_sn));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcodeandsn_iv_qrcode)).getDrawable()).getBitmap();
        QrCamera.show(code);
        // Decoding the shown bitmap gives the plain SN, without the spaces used for display.
        assertEquals("B1B2C3D4E5F65001", QrCamera.read());

        qr.findViewById(R.id.qrcodeandsn_btn_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The save lands in the app's external pictures folder, and exactly one non-empty file is
        // expected there.
        File[] saved = qr.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
