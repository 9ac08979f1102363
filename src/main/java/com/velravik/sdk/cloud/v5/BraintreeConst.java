/*
 * Relative paths of the payment endpoints: getting a client token, creating a transaction and
 * updating the payment method, the last two in an older and a newer form. Each starts with a slash
 * so it can follow a host string directly.
 */
package com.velravik.sdk.cloud.v5;

public class BraintreeConst {

    /**
     * 获取clientToken的接口地址
     */
    public static final String PATH_GET_CLIENT_TOKEN = "/Braintree/V5/getClientToken";

    /**
     * 老版本绑定支付方式接口
     */
    public static final String PATH_CREATE_TRANSACTION = "/Braintree/V5/createTransaction";

    /**
     * 更新绑定支付方式接口
     */
    public static final String PATH_UPDATE_PAYMENT_METHOD = "/Braintree/V5/updatePaymentMethod";

    /**
     * 新版本更新绑定支付方式接口
     */
    public static final String NEW_PATH_UPDATE_PAYMENT_METHOD = "/Danapay/Pay/updatePaymentMethod";

    /**
     * 新版本绑定支付方式接口
     */
    public static final String NEW_PATH_CREATE_TRANSACTION = "/Danapay/View/braintreeBackResult";

}
