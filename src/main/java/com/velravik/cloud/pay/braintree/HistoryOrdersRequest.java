package com.velravik.cloud.pay.braintree;

import java.io.Serializable;

/**
 * Request body of the pay web server's order list page for one device.
 */
public class HistoryOrdersRequest implements Serializable {
    public String token;
    public String language;
    public String device_id;
    public String device_name;
    public String p_order_id;
}
