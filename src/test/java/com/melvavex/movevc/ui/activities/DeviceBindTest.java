/*
 * Covers adding a band from BindDeviceActivity by typed SN and by scanned QR code, plus reaching
 * that screen from a device-type row. Each bind test registers a band on the StubServer and puts
 * it in range through LsBleManager. Both bind paths end in searchesBindsAndConnects, which expects
 * the done label on the search screen, the SN at the head of the user's bound list, and the band
 * still connected after 210 simulated seconds.
 */
package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.decoding.QRCodeUtil;
import com.lifesense.ble.LsBleManager;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.lifesense.ble.bean.constant.DeviceConnectState;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J24–J27: from the add-device screen, by SN or QR code, to a band bound and connected. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest {

    private static final String PHONE = "13900000091";
    private StubServer server;
    /**
     * Built fresh in setUp after login and permissions, so each test starts from a logged-in
     * add-device screen.
     */
    private BindDeviceActivity bind;

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Before
    public void setUp() {
        TestApp.fresh();
        server = TestApp.server();
        TestApp.devices();
        TestApp.login(PHONE);
        Application app = RuntimeEnvironment.getApplication();
        // Granting camera and coarse location up front keeps the scan and search steps from
        // stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        bind = Robolectric.setupActivity(BindDeviceActivity.class);
    }

    /** A band in the maker's registry and in range of the phone. */
    private void band(String sn, String qrCode, String mac) {
        // The SN test passes a null QR code, so its band is registered without one.
        server.addDevice(sn, qrCode, mac, "mambo", "PEDOMETER");
        LsDeviceInfo band = new LsDeviceInfo();
        band.setMacAddress(mac);
        band.setDeviceName("mambo");
        LsBleManager.getInstance().addDevice(band);
    }

    /** The search screen the app opened runs to its end: the band bound on the server and connected. */
    private void searchesBindsAndConnects(String sn, String mac) {
        TestApp.idle(1500);
        // The wait above gives the app time to check the band with the server before it starts the
        // search screen.
        SearchDeviceActivity search = TestApp.next(SearchDeviceActivity.class);
        TestApp.idle(2500);
        Button done = search.findViewById(R.id.searchdevice_btn);
        assertEquals("完成", done.getText().toString());
        // get(0) is the newest binding, so this is the band just bound even if the user had
        // others.
        assertEquals(sn, server.boundSns(PHONE).get(0));
        // It stays connected while the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(210));
        // idleFor advances the looper clock without real waiting, so the 210 seconds cost no wall
        // time.
        assertEquals("完成", done.getText().toString());
        assertEquals(DeviceConnectState.CONNECTED_SUCCESS, LsBleManager.getInstance().checkDeviceConnectState(mac));
    }

    @Test
    public void typedSnFindsBindsAndConnectsTheBand() {
        band("A1B2C3D4E5F60001", null, "C0:11:22:33:44:01");
        bind.findViewById(R.id.binddevice_btn_sn).performClick();
        ConnectDeviceFromSnActivity snScreen = TestApp.next(ConnectDeviceFromSnActivity.class);
        EditText sn = snScreen.findViewById(R.id.connectsn_sncode);

        // A five-character SN is refused locally: the toast shows, and after the idle the log size
        // still equals this baseline.
        int requests = server.log().size();
        sn.setText("A1B2C");
        snScreen.findViewById(R.id.connectsn_bind).performClick();
        assertEquals("请输入正确的设备码", ShadowToast.getTextOfLatestToast());
        TestApp.idle(300);
        assertEquals(requests, server.log().size());

        sn.setText("A1B2C3D4E5F60001");
        snScreen.findViewById(R.id.connectsn_bind).performClick();
        searchesBindsAndConnects("A1B2C3D4E5F60001", "C0:11:22:33:44:01");
    }

    @Test
    public void readQrCodeFindsBindsAndConnectsTheBand() {
        band("A1B2C3D4E5F60002", "HBC-QR-0002", "C0:11:22:33:44:02");
        // QrCamera is given the image before the tap, so the scan that the tap starts has it to
        // read.
        QrCamera.show(QRCodeUtil.createQRImage(bind, "HBC-QR-0002", null));
        bind.findViewById(R.id.binddevice_btn_scan).performClick();
        searchesBindsAndConnects("A1B2C3D4E5F60002", "C0:11:22:33:44:02");
    }

    @Test
    public void aDeviceTypeRowOpensTheAddScreen() {
        SelectDeviceActivity select = Robolectric.setupActivity(SelectDeviceActivity.class);
        RecyclerView types = select.findViewById(R.id.powerrecord_rv);
        types.getChildAt(0).findViewById(R.id.selectdevice_item).performClick();
        TestApp.next(BindDeviceActivity.class);
    }
}
