/*
 * Exercises the home screen: tab switching, loading the shop page, exit on a double Back, the
 * version check with APK download and install, no update for an equal version written with more
 * parts, a 401 leading to login, the WeChat invite share and the Bluetooth-off prompt. Each test
 * builds the screen through main(), which prepares devices and grants the storage and location
 * permissions before creation. await polls a supplier in 100 ms steps until it yields a non-null
 * value. Tests that change the server version rely on the After step putting it back to "1.0".
 */
package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.service.DownloadService;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.function.Supplier;

import okio.Okio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void server() {
        // The result is not kept; every later use calls TestApp.server() again.
        TestApp.server();
    }

    @After
    public void version() {
        // Restores the server version after each test, so a test that sets 1.1 or 1.0.0 does not
        // change what the next one sees.
        TestApp.server().setVersion("1.0");
    }

    /** The home screen on a phone with its devices, the permissions it asks for granted. */
    private static MainActivity main() {
        TestApp.devices();
        // Granted before the activity is built, so the screen finds the permissions already held
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idle(300);
        return main;
    }

    /** Lets time pass until the app has produced what is asked for (at most 10 s). */
    private static <T> T await(Supplier<T> what) {
        T found = null;
        // Stops at the first non-null result; 100 tries of 100 ms give the 10 s limit, and null
        // comes back if nothing appeared.
        for (int i = 0; i < 100 && found == null; i++) {
            TestApp.idle(100);
            found = what.get();
        }
        return found;
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns, so successive calls yield started
        // activities in order.
        return await(shadowOf(RuntimeEnvironment.getApplication())::getNextStartedActivity);
    }

    private static void tab(MainActivity main, int index) {
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar_item_container);
        // Children of the bar's item container are the tabs in order; the tests use index 2 for
        // the shop page and index 3 for the Myself list.
        tabs.getChildAt(index).performClick();
        TestApp.idle(100);
    }

    /** J2: a tap on the bar shows that tab's page. */
    @Test
    public void tabTapShowsItsPage() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(0, pager.getCurrentItem());
        tab(main, 1);
        assertEquals(1, pager.getCurrentItem());
        tab(main, 3);
        assertEquals(3, pager.getCurrentItem());
    }

    /** J35: the Shop tab shows the shop page. */
    @Test
    public void shopTabLoadsShopPage() {
        MainActivity main = main();
        WebView web = main.findViewById(R.id.shop_wv);
        // Null before the tap proves the shop page is loaded on selecting its tab, not when the
        // screen starts.
        assertNull(shadowOf(web).getLastLoadedUrl());
        tab(main, 2);
        assertEquals(HttpConstants.SHOP_URL, shadowOf(web).getLastLoadedUrl());
    }

    /** J3: one Back only toasts; a second within 2 s finishes the app. */
    @Test
    public void backTwiceExits() {
        MainActivity main = main();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        // Sends a full press, down then up, as a hardware key would.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** J4: a newer version on the server → dialog → the APK lands on storage → installer. */
    @Test
    public void newerVersionDownloadsApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Answers the app's bind request for DownloadService with the binder of a service built by
        // Robolectric, so binding can complete inside the test.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), Robolectric.setupService(DownloadService.class).onBind(null));
        // 1.1 is newer than the installed 1.0, so the update dialog is expected.
        TestApp.server().setVersion("1.1");
        main();
        // The dialog appears only after the version request returns, hence the wait.
        AlertDialog dialog = (AlertDialog) await(ShadowDialog::getLatestDialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The tap's message runs; the binding is answered only when the main thread runs again,
        // 700 ms later: a slow bind.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Thread.sleep(700);

        // Waits up to 10 s for the installer intent, which follows a finished download.
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served;
        // Fetches the same APK straight from the server to compare bytes with what the app saved.
        try (InputStream in = new URL(TestApp.server().url() + "/apk/app.apk").openStream()) {
            served = Okio.buffer(Okio.source(in)).readByteArray();
        }
        // The saved file is looked up in the app's external downloads directory by the last path
        // segment of the installer's URI.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), install.getData().getLastPathSegment());
        assertArrayEquals(served, Okio.buffer(Okio.source(apk)).readByteArray());
    }

    /** J4: versions are compared part by part: 1.0.0 is the installed 1.0, so no update is offered. */
    @Test
    public void sameVersionWithMorePartsOffersNoUpdate() {
        // 1.0.0 equals the installed 1.0 when missing parts count as zero, so no dialog should
        // appear.
        TestApp.server().setVersion("1.0.0");
        // Only log lines after this point are searched, so a version request from an earlier test
        // does not count.
        int before = TestApp.server().log().size();
        main();
        // Waits for this screen's version request; the 500 ms that follow give a dialog time to
        // appear before asserting there is none.
        await(() -> TestApp.server().log().stream().skip(before).filter(l -> l.contains("getAppVersion")).findAny().orElse(null));
        TestApp.idle(500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** J5: a 401 from the server (Myself row without a session) opens the login screen. */
    @Test
    public void unauthorizedOpensLogin() {
        MainActivity main = main();
        tab(main, 3);
        RecyclerView rows = main.findViewById(R.id.myselfsimple_rv);
        // No login happens in this test, so the request behind row 0 is answered 401.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    /** J23: the invite builds a WeChat web-page share from the invite code; WeChat's answer is toasted. */
    @Test
    public void inviteSharesThroughWeChat() {
        TestApp.installWeChat();
        // Logs in before the screen is built so the screen can read the invite code that the share
        // URL must carry.
        String invitCode = TestApp.login("13800000023").getInvitCode();
        MainActivity main = main();
        main.findViewById(R.id.invite_friend).performClick();

        SendMessageToWX.Req req = TestApp.sharedToWeChat();
        // WXSceneSession sends to a chat rather than to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("开启运动新机遇", req.message.title);
        assertEquals(TestApp.server().url() + "/candy/index.html#/getDiament?invitCode=" + invitCode,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // Feeds an answer for this request back to the app; the toast is the app's reaction to it.
        TestApp.weChatAnswers(req);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** J49: with Bluetooth off, the device entry shows the prompt, whose 设置 opens Bluetooth settings. */
    @Test
    public void bluetoothOffPrompts() {
        TestApp.login("13800000049");
        MainActivity main = main();
        // Bluetooth is switched off after the screen is built, so only the device tap sees it off.
        BluetoothAdapter.getDefaultAdapter().disable();
        main.findViewById(R.id.mining_tv_adddevice).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请在设置中打开蓝牙功能",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so the settings activity start is recorded before it is
        // read.
        TestApp.idle(0);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
