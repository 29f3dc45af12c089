/*
 * Builds StepNumberActivity through its full lifecycle, checks the toolbar title text, and taps
 * the toolbar's back view to confirm that the activity finishes.
 */
package com.melvavex.movevc.ui.activities;

import android.widget.TextView;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J48: the step statistics screen opens with its title and closes from its back button. */
@RunWith(RobolectricTestRunner.class)
public class StepNumberActivityTest {

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @Test
    public void opensAndGoesBack() {
        StepNumberActivity activity = Robolectric.buildActivity(StepNumberActivity.class).setup().get();
        assertEquals("步数统计", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // performClick runs the click listener at once, so isFinishing can be checked straight
        // after without idling the looper.
        activity.findViewById(R.id.toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
