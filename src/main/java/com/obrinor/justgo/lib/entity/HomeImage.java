/*
 * Describes one home image as a URL and an int resource id, with optional text. The constructors
 * set the fields and the setters can change them later.
 */
package com.obrinor.justgo.lib.entity;

public class HomeImage {

    private int imgRes;
    private String imgUrl;
    private String text;

    /**
     * With this constructor, text stays null until setText is called.
     */
    public HomeImage(String imgUrl, int imgRes) {
        this.imgUrl = imgUrl;
        this.imgRes = imgRes;
    }

    public HomeImage(String imgUrl, int imgRes, String text) {
        this.imgUrl = imgUrl;
        this.imgRes = imgRes;
        this.text = text;
    }


    public int getImgRes() {
        return imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
