package com.melvavex.movevc.model.bean;

/**
 * One entry of the "my" page list: icon, title and the web page it opens.
 */
public class SubCate {
    private int imgId;
    private String nameId;
    private String url;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
