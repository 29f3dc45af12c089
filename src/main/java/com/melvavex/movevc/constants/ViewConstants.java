/*
 * Supplies label, icon and URL arrays plus integer view type ids. The label arrays call
 * MyApp.getInstance().getString when the interface is initialized, so each string is resolved
 * once, in the language active at that moment. Several arrays run in parallel and must be read
 * with the same index.
 */
package com.melvavex.movevc.constants;

import com.melvavex.movevc.MyApp;
import com.melvavex.movevc.R;

public interface ViewConstants {

    String[] homeTitle = {MyApp.getInstance().getString(R.string.mining),
            MyApp.getInstance().getString(R.string.ranklist),
            MyApp.getInstance().getString(R.string.shop),
            MyApp.getInstance().getString(R.string.myself)};

    /**
     * Five labels against four icons in imgArray: index 4, logoff, has no icon, so a loop over
     * both must stop at imgArray.length.
     */
    String[] myselfSelection = {MyApp.getInstance().getString(R.string.key),
            MyApp.getInstance().getString(R.string.memorizing_words),
            MyApp.getInstance().getString(R.string.order),
            MyApp.getInstance().getString(R.string.address),
            MyApp.getInstance().getString(R.string.logoff)};

    int[] imgArray = {
            R.drawable.key,
            R.drawable.memorizing_words,
            R.drawable.order,
            R.drawable.address};

    /**
     * Seven labels; index 0 is the icon label, matching Resume.ICON = 0.
     */
    String[] resumeStrs = {
            MyApp.getInstance().getString(R.string.resume_icon),
            MyApp.getInstance().getString(R.string.username),
            MyApp.getInstance().getString(R.string.bindphone),
            MyApp.getInstance().getString(R.string.birthday),
            MyApp.getInstance().getString(R.string.sex),
            MyApp.getInstance().getString(R.string.height),
            MyApp.getInstance().getString(R.string.weight)
    };

    /**
     * Parallel to myselfsimpleSelectionimg and myselfsimpleSelectionurl, seven entries each. For
     * example, index 0 pairs sa_division_record with drawable sa and SHARERECORD_URL.
     */
    String[] myselfsimpleSelection = {
            MyApp.getInstance().getString(R.string.sa_division_record),
            MyApp.getInstance().getString(R.string.view_the_order),
            MyApp.getInstance().getString(R.string.address_management),
            MyApp.getInstance().getString(R.string.addup),
            MyApp.getInstance().getString(R.string.historical_accumulation),
            MyApp.getInstance().getString(R.string.mining_secret),
            MyApp.getInstance().getString(R.string.contact_service)
    };

    int[] myselfsimpleSelectionimg = {
            R.drawable.sa,
            R.drawable.view_the_order,
            R.drawable.address_management,
            R.drawable.addup,
            R.drawable.historical_accumulation,
            R.drawable.mining_secret,
            R.drawable.contact_service

    };

    /**
     * The last entry, for contact_service, is an empty string rather than a page URL.
     */
    String[] myselfsimpleSelectionurl = {
            HttpConstants.WEB_ADDRESS.SHARERECORD_URL,
            HttpConstants.WEB_ADDRESS.ORDERLIST_URL,
            HttpConstants.WEB_ADDRESS.ADDRESSMANAGER_URL,
            HttpConstants.WEB_ADDRESS.TODAYDIAMONDSUM_URL,
            HttpConstants.WEB_ADDRESS.DIAMONDSUM_URL,
            HttpConstants.WEB_ADDRESS.RAIDERS_URL,
            ""
    };

    /**
     * Ids 0 to 7 with no gaps or repeats.
     */
    interface Mining {
        int TITLE = 0;
        int ADD_ADAVIE = 1;
        int USER_MSG = 2;
        int TASK = 3;
        int COMPUTING_POWER = 4;
        int CLASSIFIED_TITLE = 5;
        int RECORD = 6;
        int RANKING_LIST = 7;
    }

    interface RankListType {
        int DIAMOND = 0;
        int POWER = 1;
    }

    interface Resume {
        int ICON = 0;
        int NORMAL = 1;
    }
}
