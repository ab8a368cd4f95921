/*
 * Pairs an int image resource id with a jump link as two public fields.
 */
package com.obrinor.justgo.lib.entity;

public class SpendMileageGame {
    public int imageResourceId;
    /**
     * 跳转链接
     */
    public String url;
}
