/*
 * Opens the second bottom tab of MainActivity and checks both ranking lists against four server
 * users. The diamond list comes first; then, after a tap on the switch in row 1, comes the power
 * list, each in the order the server gives. Players start at list position 2.
 */
package com.melvavex.movevc.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvavex.movevc.R;
import com.melvavex.movevc.TestApp;
import com.melvavex.movevc.server.StubServer;
import com.melvavex.movevc.ui.activities.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class RankListFragmentsTest {

    /**
     * Set by the test before assertRows runs; the row helpers read it.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        TestApp.fresh();
    }

    @BeforeClass
    public static void startServer() {
        StubServer server = TestApp.server();
        // Diamonds fall from 9004 while power rises from 90001, so the two lists come out in
        // opposite orders. The second user has no nickname, so that row shows the masked phone.
        server.setUser("13900000101", "甲", 9004, 90001);
        server.setUser("13900000102", null, 9003, 90002);
        server.setUser("13900000103", "丙", 9002, 90003);
        server.setUser("13900000104", "丁", 9001, 90004);
    }

    private View row(int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** Rows 2-5: the top three carry a medal and no number, the fourth shows "4". */
    private void assertRows(String... rows) {
        for (int i = 0; i < 4; i++) {
            // The balance shows one decimal, as in 9004.0, and the power shows as a whole number.
            assertEquals(rows[i], text(i + 2, R.id.ranklist_tv_nickname) + " " + text(i + 2, R.id.ranklist_tv_count));
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row(i + 2).findViewById(R.id.ranklist_iv_rank).getVisibility());
            assertEquals(i < 3 ? View.GONE : View.VISIBLE, row(i + 2).findViewById(R.id.ranklist_tv_rank).getVisibility());
        }
        assertEquals("4", text(5, R.id.ranklist_tv_rank));
    }

    @Test
    public void diamondAndPowerListsInServerOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(1).performClick();
        TestApp.idle(1500);
        list = main.findViewById(R.id.ranklist_rc);
        assertRows("甲 9004.0", "139****0102 9003.0", "丙 9002.0", "丁 9001.0");

        // The switch in row 1 changes to the power list, and 1.5 s of idle lets it reload.
        row(1).findViewById(R.id.rank_tv_right).performClick();
        TestApp.idle(1500);
        assertRows("丁 90004", "丙 90003", "139****0102 90002", "甲 90001");
    }
}
