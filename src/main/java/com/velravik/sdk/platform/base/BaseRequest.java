package com.velravik.sdk.platform.base;

/**
 * Envelope of a platform request: the command name, the caller's request id and the time it was
 * made (dana_time, for the call timing reports), sent as JSON together with the subclass's body.
 */
public class BaseRequest {
    protected String cmd;
    protected int request_id;
    protected long dana_time = System.currentTimeMillis();

    public BaseRequest(String cmd, int request_id) {
        this.cmd = cmd;
        this.request_id = request_id;
    }

    /**
     * Checks the request's parameters before it is sent.
     */
    public boolean verifyParameters() {
        return true;
    }
}
