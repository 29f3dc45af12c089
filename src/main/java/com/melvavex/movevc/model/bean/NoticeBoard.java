package com.melvavex.movevc.model.bean;

/**
 * One notice of GET /announcement; only the title is shown.
 */
public class NoticeBoard {
    private String title;

    public String getTitle() {
        return title;
    }
}
