package com.melvavex.movevc.model.bean;

/**
 * One entry of the "my" page list: icon, title and the web page it opens.
 */
public class SubCate {
    private int imgId;
    private String name;
    private String url;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
