/*
 * Drives WebActivity on Robolectric's shadow WebView, which runs no page of its own; the load
 * helper fetches the page over HTTP and then calls the activity's WebViewClient as an engine
 * would. The first test follows an app page: it checks the URL taken from the web_url extra, the
 * bridge object, the user data handed to the page on finish, a link reloaded with a Referer
 * header, and back-key steps through history. The second test checks that a page from elsewhere
 * gets no script and that a WeChat payment link with no WeChat installed only shows a toast.
 */
package com.melvavex.movevc.ui.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.model.entity.User;
import com.melvavex.movevc.ui.JSInterface.JsInteration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46 the in-app web page, J47 what the page is handed (androidToH5 and control). */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    /** Stands in for the browser engine: fetches the page from the stand-in, then reports it loaded. */
    private static void load(WebView web, String url) throws Exception {
        // Reading the whole body and checking that it contains androidToH5 confirms that the
        // served page mentions the function the activity will call.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("androidToH5"));
        }
        // Adding the URL to the shadow's history gives the back-key steps at the end of the first
        // test pages to go through, since the shadow records no history by itself.
        shadowOf(web).pushEntryToHistory(url);
        // onPageFinished is where the activity decides whether to hand the user to the page, so
        // calling it here plays the engine's part.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    @Test
    public void pageGetsUserAndGoesBack() throws Exception {
        // The third argument, the balance 12.5, is what reaches the page below as the string
        // "12.5".
        TestApp.server().setUser("13800000046", "web", 12.5, 10);
        User user = TestApp.login("13800000046");
        String url = HttpConstants.host("http://www.service.example") + "/candy/index.html#/useStep";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", url)).setup().get();
        WebView web = activity.findViewById(R.id.web_wv);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(shadow.getJavascriptInterface("control") instanceof JsInteration);

        load(web, url);
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("androidToH5(") && js.endsWith(")"));
        // "androidToH5(" is 12 characters long, so this substring is the JSON argument between the
        // parentheses. The page gets the token, the user id as a string, the phone and the
        // balance.
        JsonObject given = JsonParser.parseString(js.substring(12, js.length() - 1)).getAsJsonObject();
        assertEquals(user.getX_Auth_Token(), given.get("token").getAsString());
        assertEquals(String.valueOf(user.getUserId()), given.get("userId").getAsString());
        assertEquals("13800000046", given.get("phone").getAsString());
        assertEquals("12.5", given.get("balance").getAsString());

        String next = TestApp.server().url() + "/candy/index.html#/raiders";
        // A true result means the activity loads the link itself, and that reload is where the
        // Referer header checked two lines down is added.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadow.getLastLoadedUrl());
        assertEquals(HttpConstants.host("http://www.referer-host.example"), shadow.getLastAdditionalHttpHeaders().get("Referer"));
        // The second page also enters history, so one back step below returns to the first URL.
        load(web, next);

        // Back reaches the key listener of the WebView, which holds the key focus once tapped (here
        // delivered by hand: Robolectric's WebView passes keys to no listener). It steps back through
        // the history; at the first page it leaves the key to the activity.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKey(web, KeyEvent.KEYCODE_BACK, back));
        assertEquals(url, web.getUrl());
        assertFalse(activity.onKey(web, KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void pagesOutsideTheAppGetNothing() {
        TestApp.login("13800000047");
        String url = TestApp.server().url() + "/candy/index.html#/raiders";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", url)).setup().get();
        WebView web = activity.findViewById(R.id.web_wv);
        assertFalse(web.getSettings().getAllowFileAccess());

        // A marker script is evaluated first so that getLastEvaluatedJavascript has a known value.
        // If finishing a page from elsewhere injected androidToH5, the marker would be replaced
        // and the assertion would fail.
        web.evaluateJavascript("before", null);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://outside.example/page");
        assertEquals("before", shadowOf(web).getLastEvaluatedJavascript());

        // A WeChat payment link on a phone without WeChat: the screen says so and stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The activity stays open: the failed start ends in a toast, not in closing the screen.
        assertFalse(activity.isFinishing());
    }
}
