package com.velravik.sdk.device.service;

/**
 * Base of the command responses. It is also the error a failed command emits: the message is the
 * native status code, e.g. "8009".
 */
public class BaseCmdResponse extends Throwable {

    /**
     * Native status code of the command, 0 on success.
     */
    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return String.valueOf(code);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + '}';
    }
}
