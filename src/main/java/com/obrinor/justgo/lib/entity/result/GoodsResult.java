/*
 * Holds a list of exchangeable gifts and an int flag, whetherBottom. Both the outer class and the
 * nested Goods implement Serializable, so the whole object graph can go through Java serialization
 * as long as the stored List is itself serializable.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 *
 */

public class GoodsResult implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set; nothing here limits it to particular values.
     */
    private int whetherBottom;
    private List<Goods> exchangeGoods;

    /**
     * The list is exposed under the property name data rather than exchangeGoods, so bean-style
     * mapping by getter and setter name sees data. The stored reference is returned as is, and it
     * is null when never set.
     */
    public List<Goods> getData() {
        return exchangeGoods;
    }

    public int getWhetherBottom() {
        return whetherBottom;
    }

    public void setData(List<Goods> exchangeGoods) {
        this.exchangeGoods = exchangeGoods;
    }

    public void setWhetherBottom(int whetherBottom) {
        this.whetherBottom = whetherBottom;
    }

    /**
     * The numeric fields are int and default to 0, so a gift whose price or stock was never set
     * cannot be told apart from one whose value is really 0.
     */
    public static class Goods implements Serializable {
        private int giftCateId;
        private String giftCateName;
        private String giftCode;
        private String giftDesc;
        private int giftId;

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        /**
         * Declared after its accessors; field order has no effect on behavior here.
         */
        private String giftImg;
        private String giftName;
        private int limit;
        private int mileage;
        private int price;
        private int stock;

        public int getGiftCateId() {
            return giftCateId;
        }

        public String getGiftCateName() {
            return giftCateName;
        }

        public String getGiftCode() {
            return giftCode;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getLimit() {
            return limit;
        }

        public int getMileage() {
            return mileage;
        }

        public int getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public void setGiftCateId(int giftCateId) {
            this.giftCateId = giftCateId;
        }

        public void setGiftCateName(String giftCateName) {
            this.giftCateName = giftCateName;
        }

        public void setGiftCode(String giftCode) {
            this.giftCode = giftCode;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }
}
