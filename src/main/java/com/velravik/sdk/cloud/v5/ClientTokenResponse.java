/*
 * Serializable holder for a client token and customer ID, nested in a Body inside a structure with
 * code and body fields that Gson fills by field name. The setters create the body on first use,
 * and the getters return null while none exists.
 */
package com.velravik.sdk.cloud.v5;

import java.io.Serializable;

public class ClientTokenResponse implements Serializable {
    private static final long serialVersionUID = 0L;

    private int code;
    private Body body;

    public String clientToken() {
        return body != null ? body.client_token : null;
    }

    public void setClientToken(String token) {
        if(body == null){
            body = new Body();
        }
        body.client_token = token;
    }

    public void setCustomerId(String id){
        if(body == null){
            body = new Body();
        }
        body.customer_id = id;
    }

    public String customerId() {
        return body!=null?body.customer_id:null;
    }

    static class Body implements Serializable {
        private static final long serialVersionUID = 0L;

        String client_token;
        String customer_id;
    }
}
