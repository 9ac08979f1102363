/*
 * Exception for a non-zero platform response code, with the code kept as a number and a readable
 * text looked up on demand. The static block fills a code-to-text table once, when the class
 * loads, and nothing writes to it afterwards. Codes in the 1000s concern the request and session,
 * those in the 2000s the account, and those in the 3000s devices and messages. TokenExpiredUtil
 * compares codes against TOKEN_INVALID to decide on a forced logout.
 */
package com.velravik.sdk.throwable;

import android.util.SparseArray;

/**
 * Non-zero code of a platform response.
 */
public class PlatformApiError extends RuntimeException {
    public static final int PARAMETER_ERROR = 1001;
    public static final int UNKNOWN_COMMAND = 1002;
    /**
     * The code TokenExpiredUtil.isTokenExpired tests for.
     */
    public static final int TOKEN_INVALID = 1003;
    public static final int LOGGED_IN_ELSEWHERE = 1004;
    public static final int ACCOUNT_NOT_REGISTERED = 2001;
    public static final int WRONG_PASSWORD = 2002;
    public static final int ACCOUNT_REGISTERED = 2003;
    public static final int WRONG_VERIFY_CODE = 2004;
    public static final int VERIFY_CODE_EXPIRED = 2005;
    public static final int DEVICE_NOT_EXIST = 3001;
    public static final int DEVICE_ADDED_BY_OTHER = 3002;
    public static final int DEVICE_NO_PERMISSION = 3003;
    public static final int DEVICE_SHARED = 3004;
    public static final int MESSAGE_NOT_EXIST = 3005;

    /**
     * SparseArray is Android's int-keyed map, so this class needs the Android runtime.
     */
    private static final SparseArray<String> DESCRIPTIONS = new SparseArray<>();

    static {
        DESCRIPTIONS.put(PARAMETER_ERROR, "Invalid parameters");
        DESCRIPTIONS.put(UNKNOWN_COMMAND, "Unknown command");
        DESCRIPTIONS.put(TOKEN_INVALID, "Login expired, please log in again");
        DESCRIPTIONS.put(LOGGED_IN_ELSEWHERE, "Account logged in on another phone");
        DESCRIPTIONS.put(ACCOUNT_NOT_REGISTERED, "Account not registered");
        DESCRIPTIONS.put(WRONG_PASSWORD, "Wrong account or password");
        DESCRIPTIONS.put(ACCOUNT_REGISTERED, "Account already registered");
        DESCRIPTIONS.put(WRONG_VERIFY_CODE, "Wrong verification code");
        DESCRIPTIONS.put(VERIFY_CODE_EXPIRED, "Verification code expired");
        DESCRIPTIONS.put(DEVICE_NOT_EXIST, "Device does not exist");
        DESCRIPTIONS.put(DEVICE_ADDED_BY_OTHER, "Device already added by another account");
        DESCRIPTIONS.put(DEVICE_NO_PERMISSION, "No permission on this device");
        DESCRIPTIONS.put(DEVICE_SHARED, "Device already shared with this account");
        DESCRIPTIONS.put(MESSAGE_NOT_EXIST, "Message does not exist");
    }

    private final int code;

    public PlatformApiError(int code) {
        // The message holds only the number; user-facing text comes from getErrorDescription.
        super("platform error " + code);
        this.code = code;
    }

    public int getPlatformErrorCode() {
        return code;
    }

    /**
     * Text of the code, or "Error <code>" for a code without one.
     */
    public String getErrorDescription() {
        // For example, code 3003 gives "No permission on this device", while code 4000 has no
        // entry and gives "Error 4000".
        return DESCRIPTIONS.get(code, "Error " + code);
    }
}
