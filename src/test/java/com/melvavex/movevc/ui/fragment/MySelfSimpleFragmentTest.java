/*
 * Opens MainActivity on its fourth bottom tab and checks the Myself screen. For a logged-in user,
 * the header shows the server's name, a masked phone, the balance and the power, and the icon
 * opens ResumeActivity. When logged out, the name and the rows lead to LoginActivity. The first
 * menu row opens WebActivity with the share-record URL, and row 6 asks for the call permission and
 * then dials.
 */
package com.melvavex.movevc.ui.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.constants.HttpConstants;
import com.melvavex.movevc.server.StubServer;
import com.melvavex.movevc.ui.activities.LoginActivity;
import com.melvavex.movevc.ui.activities.MainActivity;
import com.melvavex.movevc.ui.activities.ResumeActivity;
import com.melvavex.movevc.ui.activities.WebActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the menu list lay out down to row 6, so findViewByPosition does not return
 * null for the rows the tests tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MySelfSimpleFragmentTest {

    /**
     * JUnit builds a new instance for each test, so this is read after Robolectric has set up that
     * test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void startServer() {
        StubServer server = TestApp.server();
        // Set once for the class. Tests that log in use this number, and the others run logged
        // out.
        server.setUser("13900000201", "小明", 12.5, 30);
    }

    /** Opens the app at its Myself tab, with nothing yet asked to start. */
    private void openMyself() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.allow(main); // the storage permission the home screen asks for on start
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(3).performClick();
        TestApp.idle(1500);
        // Clearing the queue leaves only what the test's own taps start for started() to return.
        shadowOf(app).clearNextStartedActivities();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void tapRow(int position) {
        RecyclerView rows = main.findViewById(R.id.myselfsimple_rv);
        // findViewByPosition finds only rows that are laid out. The idle that follows lets any
        // screen started by the tap be recorded.
        rows.getLayoutManager().findViewByPosition(position).performClick();
        TestApp.idle(1000);
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void headerShowsUserAndIconOpensProfile() {
        TestApp.login("13900000201");
        openMyself();
        // The phone is masked to its first three and last four digits, and the power carries a
        // text label in front of the number.
        assertEquals("小明 139****0201 12.5 当前算力：30", text(R.id.meself_name) + " " + text(R.id.meself_phone)
                + " " + text(R.id.meself_tv_diamond) + " " + text(R.id.meself_tv_power));
        main.findViewById(R.id.meself_icon).performClick();
        assertEquals(ResumeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void loggedOutNameAndRowsGoToLogin() {
        openMyself();
        TestApp.clicksArmed();
        main.findViewById(R.id.meself_name).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        tapRow(0);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void menuRowOpensItsPage() {
        TestApp.login("13900000201");
        openMyself();
        tapRow(0);
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HttpConstants.WEB_ADDRESS.SHARERECORD_URL, web.getStringExtra("web_url"));
    }

    @Test
    public void serviceRowAsksCallPermissionAndDials() {
        openMyself();
        tapRow(6);
        // The array TestApp.allow returns must be exactly CALL_PHONE, and the dial intent is read
        // only after that grant.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, TestApp.allow(main));
        Intent call = started();
        // Action and data are compared as one string, so a failure shows both.
        assertEquals(Intent.ACTION_CALL + " tel:4000000000", call.getAction() + " " + call.getData());
    }
}
