/*
 * Builds a template-query JSON string: cmd, a fixed request_id, and a body with the device id and
 * channel given to the constructor, which are never changed afterwards.
 */
package com.velravik.sdk.device.service.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EApil get template cmd bean.
 * <p/>
 */
public class EapilGetTemplateRequest {

    private String devId;
    private int channelNo;

    public EapilGetTemplateRequest(String devId, int channelNo) {
        this.devId = devId;
        this.channelNo = channelNo;
    }

    public String getRequestJsonStr() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("cmd", "GetePTemplate");
            jobj.put("request_id", 600213);

            JSONObject jbody = new JSONObject();
            jbody.put("device_id", devId);
            // The channel is the channelNo passed to the constructor.
            jbody.put("chan_no", channelNo);
            jobj.put("body", jbody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

}
