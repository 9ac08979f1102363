/*
 * Builds the GetMergedDevMsg request. The superclass takes the command name and the request id,
 * and the body's only field, merge_id, carries the given merge id.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the messages merged under one merge id.
 */
public class GetMergedDevMsgRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetMergedDevMsgRequest(int requestId, String mergeId) {
        super("GetMergedDevMsg", requestId);
        body.merge_id = mergeId;
    }

    public static class Body {
        public String merge_id;
    }
}
