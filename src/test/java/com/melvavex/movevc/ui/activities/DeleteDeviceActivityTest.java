/*
 * Walks from the device list to the unbind screen for one of two bound bands and checks the
 * SMS-code rule against the StubServer. A code that differs from the issued one toasts an error
 * and leaves both bands bound. The issued code unbinds the band, closes the unbind and details
 * screens and shrinks the list. The image code and the SMS code are read back from the server, so
 * the steps follow the request order: image code, then SMS, then confirm.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J33: unbinding a device with the image code and the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class DeleteDeviceActivityTest {

    private static final String PHONE = "13900000093";

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void rightSmsCodeUnbindsTheDeviceAndAWrongOneDoesNot() {
        StubServer server = TestApp.server();
        TestApp.devices();
        TestApp.login(PHONE);
        server.addDevice("D1F39659A08A1A95", null, "C0:33:44:55:66:01", "mambo", "PEDOMETER");
        server.addDevice("D1B2C3D4E5F60002", null, "C0:33:44:55:66:02", "bonbon", "PEDOMETER");
        // Binding order sets the list order, newest first, as the boundSns assertion below shows:
        // 0002, then 0001.
        server.bindDevice(PHONE, "D1F39659A08A1A95");
        server.bindDevice(PHONE, "D1B2C3D4E5F60002");
        LsDeviceInfo shown = new LsDeviceInfo();
        shown.setMacAddress("C0:33:44:55:66:02");
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent().putExtra("LsDeviceInfo", shown)).setup().get();
        TestApp.idle(1000);
        RecyclerView rows = list.findViewById(R.id.device_list);
        // Row 1 is therefore the earlier-bound band ending in 0001, the one that gets unbound.
        rows.getChildAt(1).performClick();
        DeviceDetailsActivity details = TestApp.next(DeviceDetailsActivity.class);
        details.findViewById(R.id.devicedetails_tv_deletedevice).performClick();
        DeleteDeviceActivity delete = TestApp.next(DeleteDeviceActivity.class);

        ((EditText) delete.findViewById(R.id.deletedevice_et_phone)).setText(PHONE);
        // Tapping the image-code view fetches a new image code, whose value is read back from the
        // server and typed into the image-code field before the SMS request.
        delete.findViewById(R.id.deletedevice_iv_imgcode).performClick();
        TestApp.idle(1500);
        ((EditText) delete.findViewById(R.id.deletedevice_et_imgcode)).setText(server.lastImageCode(PHONE));
        delete.findViewById(R.id.deletedevice_tv_getsmscode).performClick();
        TestApp.idle(1500);
        String sms = server.lastSmsCode(PHONE);

        EditText smsCode = delete.findViewById(R.id.deletedevice_et_smscode);
        // The wrong code only has to differ from the issued one: an issued 000000 gets 111111, and
        // anything else gets 000000.
        smsCode.setText(sms.equals("000000") ? "111111" : "000000");
        delete.findViewById(R.id.deletedevice_ensure).performClick();
        TestApp.idle(1000);
        assertEquals("短信验证码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("D1B2C3D4E5F60002", "D1F39659A08A1A95"), server.boundSns(PHONE));

        smsCode.setText(sms);
        delete.findViewById(R.id.deletedevice_ensure).performClick();
        TestApp.idle(1500);
        assertEquals("删除设备成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("D1B2C3D4E5F60002"), server.boundSns(PHONE));
        assertTrue(delete.isFinishing());
        assertTrue(details.isFinishing());
        // Two rows remain: band 0002 and the add-device row after it.
        assertEquals(2, rows.getChildCount());
        assertEquals("bonbon", ((TextView) rows.getChildAt(0).findViewById(R.id.devicelist_tv_name)).getText().toString());
    }
}
