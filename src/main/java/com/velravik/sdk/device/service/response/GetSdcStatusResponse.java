package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * SD card status (1 no card, 2 normal, 3 and 4 need formatting) with size and free space in MB.
 */
public class GetSdcStatusResponse extends BaseCmdResponse {
    int status;
    int sdSize;
    int sdFree;

    public int getStatus() {
        return status;
    }

    public int getSdSize() {
        return sdSize;
    }

    public int getSdFree() {
        return sdFree;
    }

    @Override
    public String toString() {
        return "GetSdcStatusResponse{" +
                "status=" + status +
                ", sdSize=" + sdSize +
                ", sdFree=" + sdFree +
                '}';
    }
}
