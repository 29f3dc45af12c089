/*
 * Tests the profile screen: listing a user's details, choosing a gallery picture that is cropped
 * and uploaded as the avatar, and picking birthday, gender, height and weight before saving. One
 * user is seeded on the stub server for the class. Each test logs in with its own phone and opens
 * the screen through open(). Rows are read by position from the layout manager, and the 1200dp
 * tall qualifier lets every row be laid out. pick() taps a row and drives whichever picker its
 * dialog holds, so the order of pick calls decides which rows end up filled.
 */
package com.melvavex.movevc.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ResumeActivityTest {

    private static StubServer server;
    private ResumeActivity resume;

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
        // Seeds the user for the phone used by profileListsUserDetails, with the name that test
        // expects in row 1.
        server.setUser("13900000301", "小红", 0, 10);
    }

    private void open(String phone) {
        TestApp.login(phone);
        resume = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        TestApp.idle(100);
    }

    private View row(int position) {
        RecyclerView rows = resume.findViewById(R.id.powerrecord_rv);
        // findViewByPosition returns null for a row that is not laid out, which the tall screen
        // prevents.
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private String content(int position) {
        return ((TextView) row(position).findViewById(R.id.resume_tv_content)).getText().toString();
    }

    /** Taps a row, then sets what the picker dialog it opens shows and presses its confirm button. */
    private void pick(int position, int year, int value) {
        row(position).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View picker = shadowOf(dialog).getView();
        // DatePicker months are zero-based, so (1990, 4, 1) is 1 May 1990, later shown as
        // 1990-05-01.
        if (picker instanceof DatePicker) ((DatePicker) picker).updateDate(year, 4, 1);
        else ((NumberPicker) picker).setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
    }

    @Test
    public void profileListsUserDetails() {
        open("13900000301");
        // Expects name and phone in rows 1 and 2, then empty text in rows 4 to 7; row 3 is not
        // checked.
        assertEquals("小红|13900000301||||", content(1) + "|" + content(2) + "|" + content(4) + "|" + content(5)
                + "|" + content(6) + "|" + content(7));
        assertFalse(row(2).findViewById(R.id.going).isShown());
    }

    @Test
    public void pickedPictureIsUploadedAsAvatar() throws Exception {
        open("13900000302");
        // Storage is reported mounted before the tap, so the gallery path can go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        row(0).performClick();
        // The sheet is the first child of the dialog's content view; its child 0 is the gallery
        // entry tapped next.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("相册", ((TextView) sheet.getChildAt(0)).getText());
        sheet.getChildAt(0).performClick();
        // Exactly one permission, read storage, must be requested, and TestApp.allow answers the
        // request.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, TestApp.allow(resume));

        ShadowActivity.IntentForResult gallery = shadowOf(resume).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        picture(picked, Color.RED);
        // Returns the picked file's URI as the gallery result, which should start the crop request
        // next.
        shadowOf(resume).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The crop screen reads the picture and writes its output where it was told.
        ShadowActivity.IntentForResult crop = shadowOf(resume).getNextStartedActivityForResult();
        assertEquals(picked.getName(), crop.intent.getData().getLastPathSegment());
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Blue differs from the red input, so the byte comparison proves that the cropped output,
        // not the picked file, is uploaded.
        picture(cropped, Color.BLUE);
        // The result carries no data, so the screen must read the output URI it chose itself.
        shadowOf(resume).receiveResult(crop.intent, Activity.RESULT_OK, null);
        TestApp.idle(2000);

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The avatar URL is read from the server's record of the user and fetched to compare its
        // bytes.
        String avatarUrl = server.user("13900000302").getAsJsonObject("userInfo").get("avatarUrl").getAsString();
        try (InputStream in = new URL(avatarUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), readAll(in));
        }
    }

    @Test
    public void pickedDetailsAreSavedAndShown() {
        open("13900000303");
        // Raw picker values are not the shown numbers: value 0 on row 5 shows 男, 65 on row 6 shows
        // 175cm and 35 on row 7 shows 65kg.
        pick(4, 1990, 0);
        pick(5, 0, 0);
        pick(6, 0, 65);
        pick(7, 0, 35);
        assertEquals("1990-05-01 男 175cm 65kg", content(4) + " " + content(5) + " " + content(6) + " " + content(7));

        resume.findViewById(R.id.but_save_info).performClick();
        TestApp.idle(1500);
        JsonObject info = server.user("13900000303").getAsJsonObject("userInfo");
        // The server stores gender 1 for the picked value 0 and keeps height and weight as
        // numbers, printed 175.0 and 65.0.
        assertEquals("1990-05-01 1 175.0 65.0", info.get("birthday").getAsString() + " " + info.get("gender")
                + " " + info.get("height") + " " + info.get("weight"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After a successful save the screen closes itself.
        assertTrue(resume.isFinishing());
    }

    private static void picture(File file, int color) throws IOException {
        // Writes an 8×8 single-colour PNG; PNG is lossless, so the bytes on disk are exactly what
        // is later compared.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4 KB chunks until read reports end of stream with -1.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
