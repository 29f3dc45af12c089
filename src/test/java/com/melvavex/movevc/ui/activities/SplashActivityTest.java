/*
 * Starts the app the way the launcher would: it resolves the package's launch intent to its
 * activity class, builds that class with Robolectric, and checks that the splash screen appears
 * with its image. After about two seconds of main-looper time, the splash screen should start
 * MainActivity and finish itself.
 */
package com.melvavex.movevc.ui.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @Test
    public void launcherShowsWelcomeThenMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the check below fails if
        // SplashActivity stops being the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(splash.findViewById(R.id.splash_iv));

        // 2100 ms of main-looper time covers a delay of up to 2.1 s posted by the splash screen.
        // With a shorter idle, no activity would be started yet, and the assertion below would
        // fail on a null intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
