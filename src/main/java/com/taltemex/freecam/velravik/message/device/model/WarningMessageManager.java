/*
 * Fetches a device's push message list from the platform MessageService and returns its Observable
 * of GetPushMsgListResult unchanged for the caller to subscribe to.
 */
package com.taltemex.freecam.velravik.message.device.model;

import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.service.MessageService;

import rx.Observable;

public class WarningMessageManager{
    private WarningMessageManager(){}
    /**
     * Returns a new instance on every call; the class holds no state, so any instance serves.
     */
    public static WarningMessageManager getInstance(){
        return new WarningMessageManager();
    }
    /**
     * Forwards the request id, device id, end time and quantity as given, with 0 and 0L fixed in
     * the third and fourth positions.
     */
    public Observable<GetPushMsgListResult> getMessageListFromApi(int requestId, String deviceId,long endTime,int quantity){
        return MessageService.getService().getPushMsgListV4(requestId,deviceId,0, 0L,endTime, quantity);
    }
}
