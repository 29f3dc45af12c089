/*
 * Checks the ID-card screen's commit rule: with no photos, a commit shows a toast and the screen
 * stays open; after a front and a back picture, the commit finishes the screen. The pick helper
 * answers each upload button's ACTION_PICK request with a file URI pointing at a small PNG, so the
 * screen gets a real image file.
 */
package com.melvavex.movevc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45: the certification screen takes the front and back photo of the ID card. */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    /** Taps the upload button and answers the gallery with a picture. */
    private static void pick(CertificationActivity activity, int button, File picture) {
        // Running queued main-looper work first lets ButterKnife's click debounce re-arm after the
        // previous tap; otherwise this tap could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(button).performClick();
        // The upload button must start an activity for result, and the returned request carries
        // the intent that receiveResult needs to route the answer back.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @Test
    public void takesBothPhotos() throws Exception {
        File picture = File.createTempFile("idcard", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank bitmap 40 by 25 pixels is enough for the screen to show a drawable, and the
            // same file serves as both the front and the back photo.
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        activity.findViewById(R.id.certification_btn_commit).performClick();
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.certification_btn_positive, picture);
        assertNotNull(((ImageView) activity.findViewById(R.id.certification_iv_positive)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.certification_btn_positive).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.certification_ll_sucesspositive).getVisibility());
        pick(activity, R.id.certification_btn_reverse, picture);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.certification_ll_sucessreverse).getVisibility());
        assertFalse(activity.isFinishing());

        // The debounce reason is the same as in pick: the last tap was the back upload button.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.certification_btn_commit).performClick();
        assertTrue(activity.isFinishing());
    }
}
