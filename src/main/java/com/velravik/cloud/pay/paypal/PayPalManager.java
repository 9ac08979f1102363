/*
 * Keeps one instance, created on the first getInstance call and reused after that.
 */
package com.velravik.cloud.pay.paypal;

public class PayPalManager {
    private static PayPalManager instance = null;

    public static PayPalManager getInstance() {
        if (instance == null)
            instance = new PayPalManager();
        return instance;
    }
}
