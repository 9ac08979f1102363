package com.velravik.sdk.iotdevice.func.garagedoor.request;

/**
 * JSON request sent to a garage door opener as extend data, e.g.
 * {"method":"GarageDoorControl","request_id":70,"body":{"device_id":"..."}}.
 */
public class GarageDoorRequest {
    private String method;
    private int request_id;
    private Body body;

    public GarageDoorRequest(String method, int request_id, Body body) {
        this.method = method;
        this.request_id = request_id;
        this.body = body;
    }

    public static class Body {
        private String device_id;

        public Body(String device_id) {
            this.device_id = device_id;
        }
    }
}
