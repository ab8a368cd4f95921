/*
 * Holds the detail of a single gift item as one GiftInfo reached through getGiftInfo, using plain
 * getter and setter pairs with no logic or validation.
 */
package com.obrinor.justgo.lib.entity.result;

/**
 *
 * 商品详情信息
 *
 */

public class GoodsDetailsResult {

    /**
     * Null until setGiftInfo is called, and getGiftInfo returns whatever reference was stored, so
     * callers must check it before reading any nested field.
     */
    private GiftInfo giftInfo;

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }


    /**
     * Static nested, so a GiftInfo can be created and filled without an enclosing
     * GoodsDetailsResult and then handed to setGiftInfo.
     */
    public static class GiftInfo {

        /**
         * Every field, the ids included, is a String that starts as null, so an unset value reads
         * as null rather than zero.
         */
        private String giftCateId;
        private String giftCateName;
        private String giftCode;
        private String giftDesc;
        private String giftId;
        private String giftImg;
        private String giftName;
        /**
         * limit, mileage, price and stock hold numbers as text, unlike the int fields of
         * GoodsResult.Goods, so callers must parse them: Integer.parseInt("12") gives 12, while a
         * null or non-numeric string throws NumberFormatException.
         */
        private String limit;
        private String mileage;
        private String price;
        private String stock;

        public String getGiftCateId() {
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

        public String getGiftId() {
            return giftId;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getLimit() {
            return limit;
        }

        public String getMileage() {
            return mileage;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public void setGiftCateId(String giftCateId) {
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

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
