/*
 * Drives the login screen under Robolectric against a stub server that is started once for the
 * class. The tests cover the image-code request, the SMS-code request and its countdown, login
 * with a wrong and then the right SMS code, and the agreement link. Assertions read back the
 * server's request log and the codes it last issued for each phone. Tests call openWithImage
 * before requestSms because the SMS request needs the image code the server issued for the typed
 * phone. Each wait is a bounded polling loop that lets time pass through TestApp.idle.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.server.StubServer;
import com.melvavex.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Static, so the single server from startServer serves every test; each test types its own
     * phone number, so per-phone codes and log lines from other tests do not match its assertions.
     */
    private static StubServer server;
    /**
     * Built by openWithImage or directly in a test; view() reads from it, so it must be set before
     * any view lookup.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
    }

    /**
     * The generic findViewById result is returned as a TextView; callers also use it for the edit
     * fields, which are TextView subclasses.
     */
    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Matches any log line containing the fragment, query strings included; comparing two counts
     * shows whether a request was sent in between.
     */
    private long countLog(String part) {
        return server.log().stream().filter(l -> l.contains(part)).count();
    }

    /** Opens the screen, types the phone and loads its image code as a user's first focus does. */
    private void openWithImage(String phone) {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        view(R.id.login_et_phone).setText(phone);
        view(R.id.login_et_imgcode).requestFocus();
        // Polls at most 50 times at 100 ms (5 s) for the server to issue an image code for this
        // phone; on timeout it returns quietly and the test's own assertions fail.
        for (int i = 0; i < 50 && server.lastImageCode(phone) == null; i++) TestApp.idle(100);
    }

    /** With the image code typed, taps "get SMS code" and waits for the countdown. */
    private void requestSms(String phone) {
        // Types the exact code the server issued for this phone, so image-code verification
        // succeeds.
        view(R.id.login_et_imgcode).setText(server.lastImageCode(phone));
        view(R.id.login_tv_getsmscode).performClick();
        // The get-code view turning disabled marks the start of the countdown; the loop gives up
        // after 5 s.
        for (int i = 0; i < 50 && view(R.id.login_tv_getsmscode).isEnabled(); i++) TestApp.idle(100);
    }

    @Test
    public void imageCodeIsRequestedForTypedPhone() {
        openWithImage("13800000006");
        // The whole request line is compared, so any change to parameter order, the leading "&" or
        // the 60×20 size breaks this assertion.
        assertTrue(server.log().contains("GET /HBC/users/checkcode/img?&phone=13800000006&width=60&height=20"));
        assertNotNull(server.lastImageCode("13800000006"));
    }

    @Test
    public void smsCodeIsSentAndCountdownRuns() {
        openWithImage("13800000007");
        // Counts verify requests before the tap with an empty code, so the equality below proves
        // the empty input was refused locally and sent nothing.
        long verified = countLog("/HBC/users/checkcode/img/verify");
        view(R.id.login_et_imgcode).setText("");
        view(R.id.login_tv_getsmscode).performClick();
        TestApp.idle(300);
        assertEquals("请先输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(verified, countLog("/HBC/users/checkcode/img/verify"));

        requestSms("13800000007");
        assertNotNull(server.lastSmsCode("13800000007"));
        assertTrue(server.log().contains("SMS to 13800000007: " + server.lastSmsCode("13800000007")));
        assertTrue(view(R.id.login_et_smscode).isEnabled());
        assertEquals("60秒后重新获取", view(R.id.login_tv_getsmscode).getText().toString());
        // Advances the main looper by exactly one second, which should move the countdown text
        // from 60 to 59.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", view(R.id.login_tv_getsmscode).getText().toString());
    }

    @Test
    public void rightSmsCodeLogsInAndWrongOneIsRefused() {
        String phone = "13800000008";
        openWithImage(phone);
        requestSms(phone);
        EditText sms = activity.findViewById(R.id.login_et_smscode);

        // Picks a six-digit code that surely differs from the issued one: 111111 if the server
        // issued 000000, otherwise 000000.
        sms.setText("000000".equals(server.lastSmsCode(phone)) ? "111111" : "000000");
        view(R.id.login_btn).performClick();
        TestApp.idle(1000);
        assertEquals("登录失败,请检查短信验证码是否输入正确", ShadowToast.getTextOfLatestToast());
        // An empty stored token shows that the refused login saved nothing.
        assertEquals("", PreferenceUtils.getString("token", ""));

        sms.setText(server.lastSmsCode(phone));
        view(R.id.login_btn).performClick();
        // Polls up to 5 s for the token that a successful login stores.
        for (int i = 0; i < 50 && PreferenceUtils.getString("token", "").isEmpty(); i++) TestApp.idle(100);
        assertFalse(PreferenceUtils.getString("token", "").isEmpty());
        assertEquals(phone, PreferenceUtils.getString("phone", ""));
        assertEquals(server.addUser(phone), PreferenceUtils.getInt("userID", 0));

        // The home screen starts a new task in place of this one, so Back does not return here.
        int flags = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                flags & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The log size is taken before the home screen starts, so only that screen's requests are
        // examined.
        int before = server.log().size();
        TestApp.next(MainActivity.class);
        TestApp.idle(2000);
        List<String> after = server.log().subList(before, server.log().size());
        // Within the stub log, the line after a request carries its response status; 200 on the
        // user-info call shows the new session is accepted.
        int info = after.indexOf("GET /HBC/appUser/info");
        // Passing the log slice as the message shows what was requested if the call is missing.
        assertTrue(after.toString(), info >= 0);
        assertEquals("  -> 200", after.get(info + 1));
    }

    @Test
    public void agreementOpensInWebScreen() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        view(R.id.login_tv_agreement).performClick();
        WebActivity web = TestApp.next(WebActivity.class);
        // Both the extra handed to the web screen and the URL its WebView actually loaded must be
        // the server address plus the page path, spelled as in the code.
        assertEquals(server.url() + "/aggrement.html", web.getIntent().getStringExtra("web_url"));
        assertEquals(server.url() + "/aggrement.html",
                shadowOf((WebView) web.findViewById(R.id.web_wv)).getLastLoadedUrl());
    }
}
