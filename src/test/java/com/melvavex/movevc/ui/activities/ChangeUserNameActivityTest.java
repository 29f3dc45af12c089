/*
 * Opens the nickname editor from row 1 of the resume list and checks two saves against the
 * StubServer. An empty name sends no update and keeps the editor open; a new name is stored on the
 * server, closes the editor and updates the same row. Update requests are counted in the server
 * log before and after, since that log is shared with other tests.
 */
package com.melvavex.movevc.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.server.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangeUserNameActivityTest {

    private static StubServer server;

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void startServer() {
        server = TestApp.server();
        server.setUser("13900000401", "旧名", 0, 10);
    }

    private long updates() {
        // Counts only exact matches of the update request line and ignores every other request in
        // the log.
        return server.log().stream().filter(l -> l.equals("POST /HBC/appUser/updateUserInfo")).count();
    }

    @Test
    public void newNicknameIsSavedAndShownButEmptyIsNotSent() {
        TestApp.login("13900000401");
        ResumeActivity resume = Robolectric.buildActivity(ResumeActivity.class).setup().get();
        TestApp.idle(100);
        RecyclerView rows = resume.findViewById(R.id.powerrecord_rv);
        // findViewByPosition returns only rows that are laid out, so the idle above must let the
        // list fill first.
        rows.getLayoutManager().findViewByPosition(1).performClick();
        ChangeUserNameActivity change = TestApp.next(ChangeUserNameActivity.class);

        long before = updates();
        change.findViewById(R.id.but_change_save).performClick();
        TestApp.idle(500);
        assertEquals(before, updates());
        assertFalse(change.isFinishing());

        ((EditText) change.findViewById(R.id.ed_change_input_name)).setText("新名");
        change.findViewById(R.id.but_change_save).performClick();
        // The longer wait covers the server round trip on its own threads, plus the finish and the
        // list refresh.
        TestApp.idle(1500);
        assertEquals("新名", server.user("13900000401").getAsJsonObject("userInfo").get("nickName").getAsString());
        assertTrue(change.isFinishing());
        TextView shown = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.resume_tv_content);
        assertEquals("新名", shown.getText().toString());
    }
}
