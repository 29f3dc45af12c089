/*
 * Checks the task list screen, covering its row titles and power values, the sign-in action, the
 * invite share, the buy row switching the home screen to its shop tab, and the toolbar link to the
 * power record. Rows are found by adapter position in a RecyclerView. The 900dp tall screen
 * qualifier lets more rows be laid out, because findViewHolderForAdapterPosition returns null for
 * rows that are not laid out. Each test builds the screen through promote(), which lets 300 ms
 * pass for its first loads.
 */
package com.melvavex.movevc.ui.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.utils.PreferenceUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J43 the task list (J19 sign-in, J23 invite, buy rows), J44 the power record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class PromoteActivityTest {

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void server() {
        TestApp.server();
    }

    private static PromoteActivity promote() {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        TestApp.idle(300);
        return promote;
    }

    private static TextView row(PromoteActivity promote, int position, int id) {
        RecyclerView list = promote.findViewById(R.id.promotepower_rv);
        // Positions count every adapter item, section rows included, so the titles at 1, 3 and 4
        // and the power text at 7 are fixed by the adapter's order.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void tasksShowAndSignInAndInviteAct() {
        TestApp.installWeChat();
        TestApp.login("13800000043");
        PromoteActivity promote = promote();
        assertEquals("每日任务", row(promote, 1, R.id.sticky_tv_title).getText().toString());
        assertEquals("基础任务", row(promote, 3, R.id.sticky_tv_title).getText().toString());
        assertEquals("邀请好友", row(promote, 4, R.id.sticky_tv_title).getText().toString());
        assertEquals("300算力", row(promote, 7, R.id.sticky_tv_power).getText().toString());

        Button signIn = (Button) row(promote, 2, R.id.sticky_btn_dotask);
        assertEquals("每日签到", row(promote, 2, R.id.sticky_tv_title).getText().toString());
        signIn.performClick();
        // Gives the sign-in request 1 s to be sent, answered and shown as a toast.
        TestApp.idle(1000);
        assertTrue(TestApp.server().log().contains("GET /HBC/users/signIn"));
        assertTrue(ShadowToast.showedToast("今日已签到"));
        // Looked up again rather than reused, so the assertions read the row as currently laid out
        // after the adapter refreshes it.
        signIn = (Button) row(promote, 2, R.id.sticky_btn_dotask);
        assertEquals("已完成", signIn.getText().toString());
        assertFalse(signIn.isEnabled());

        row(promote, 4, R.id.sticky_btn_dotask).performClick();
        SendMessageToWX.Req req = TestApp.sharedToWeChat();
        assertEquals("开启运动新机遇", req.message.title);
        // The expected invite code comes from preferences, where the earlier login stored it.
        assertEquals(TestApp.server().url() + "/candy/index.html#/getDiament?invitCode="
                + PreferenceUtils.getString("invitCode", ""), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        TestApp.weChatAnswers(req);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyRowOpensShopTab() {
        TestApp.login("13800000143");
        // The home screen is built first and kept, so the buy row can switch its pager to index 2
        // before the task screen finishes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PromoteActivity promote = promote();
        row(promote, 6, R.id.sticky_btn_dotask).performClick();
        TestApp.idle(300);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertTrue(promote.isFinishing());
    }

    @Test
    public void recordOpensFromToolbar() {
        PromoteActivity promote = promote();
        promote.findViewById(R.id.toolbar_record).performClick();
        PowerRecordActivity record = TestApp.next(PowerRecordActivity.class);
        assertEquals("算力记录", ((TextView) record.findViewById(R.id.toolbar_title)).getText().toString());
        // getChildCount counts only laid-out rows; the tall screen lets all three records lay out.
        assertEquals(3, ((RecyclerView) record.findViewById(R.id.powerrecord_rv)).getChildCount());
    }
}
