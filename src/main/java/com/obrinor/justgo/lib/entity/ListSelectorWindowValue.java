/*
 * Describes one entry of a list selector: a code, display content and an image. The image is
 * either an int resource or a URL string. Which constructor runs decides which one of the two is
 * set.
 */
package com.obrinor.justgo.lib.entity;

public class ListSelectorWindowValue {

    private String code;
    private String content;
    private int image;
    private String imageUrl;

    /**
     * imageUrl stays null here, so a caller checking for a URL image gets null.
     */
    public ListSelectorWindowValue(String code, String content, int image) {
        this.image = image;
        this.content = content;
        this.code = code;
    }

    /**
     * image stays at its default 0 here, because only the URL is stored.
     */
    public ListSelectorWindowValue(String code, String content, String imageUrl) {
        this.content = content;
        this.code = code;
        this.imageUrl = imageUrl;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public int getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
