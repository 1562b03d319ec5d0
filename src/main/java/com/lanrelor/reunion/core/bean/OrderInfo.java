/*
 * An order record that never changes once built: the constructor stores the four texts as given,
 * without checks, and the getters return them.
 */
package com.lanrelor.reunion.core.bean;

/**
 * An order as the game places it. infullData is a JSON object text with the channel's order fields.
 */
public class OrderInfo {
    private final String appOrderNo;
    private final String platformOrderNo;
    private final String productName;
    /**
     * The text stays unparsed here, for example {"cpOrderId":"C1","amount":6}.
     */
    private final String infullData;

    public OrderInfo(String appOrderNo, String platformOrderNo, String productName, String infullData) {
        this.appOrderNo = appOrderNo;
        this.platformOrderNo = platformOrderNo;
        this.productName = productName;
        this.infullData = infullData;
    }

    public String getAppOrderNo() {
        return appOrderNo;
    }

    public String getPlatformOrderNo() {
        return platformOrderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getInfullData() {
        return infullData;
    }
}
