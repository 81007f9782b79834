/*
 * Value holder for a product ID, a product name and an int type. Because the constructor is
 * private, instances are created through the nested Builder, and the setters can change fields
 * after build. The Builder collects values through chained calls and copies the ID, name and type
 * into a new OrderInfo.
 */
package com.q1.sdk.pay.data;

public class OrderInfo {
    private String goodsId;//商品ID
    private String goodsName;//商品名称
    private int type;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private OrderInfo(String goodsId, String goodsName, int type) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.type = type;
    }

    public static class Builder {
        private String goodsId;//商品ID
        private String goodsName;//商品名称
        private String extra;
        private int type;

        /**
         * Each setter returns the same builder, so calls can be chained, and a later call
         * overwrites an earlier one.
         */
        public Builder goodsId(String goodsId) {
            this.goodsId = goodsId;
            return this;
        }

        public Builder goodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * Fields never set on the builder arrive as null, or as 0 for type.
         */
        public OrderInfo build() {
            return new OrderInfo(this.goodsId, this.goodsName, this.type);
        }
    }

}
