package com.dratanor.app.entity;

/**
 * A hot product row of the 我的 page (HotProductAdapter).
 */
public class RobProductBean {
    private String productName;
    private String productPrice;
    private String robPrice;

    /**
     * Prices stay strings as sent. Nothing here parses or formats them.
     */
    public String getProductName() {
        return this.productName;
    }

    public String getProductPrice() {
        return this.productPrice;
    }

    public String getRobPrice() {
        return this.robPrice;
    }
}
