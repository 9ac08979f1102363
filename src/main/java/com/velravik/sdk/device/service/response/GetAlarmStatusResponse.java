/*
 * Carries the arm or disarm status returned by the device. RxHelper.findResponse picks this class
 * for a request class named GetAlarmStatusRequest.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmStatusResponse extends BaseCmdResponse {

    /**
     * 必填,布撤防状态 0 撤防,1 布防
     */
    int status;

    /**
     * Per the field comment, 0 means disarmed and 1 means armed.
     */
    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "GetAlarmStatusResponse{" +
                "status=" + status +
                '}';
    }
}
