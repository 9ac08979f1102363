/*
 * Response for GetPushMsgListRequest whose body is a list of message records; GetPushMsgListResult
 * turns each record into a PushMsg.
 */
package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;

import java.util.List;

public class GetPushMsgListResponse extends BaseResponse {
    /**
     * GetPushMsgListResult reads a null list as no messages.
     */
    public List<Body> body;

    @Override
    public Class<GetPushMsgListRequest> getRelateRequestClass() {
        return GetPushMsgListRequest.class;
    }

    public class Body {
        public String push_id;
        public String device_id;
        public int channel;
        public int msg_type;
        public String title;
        public String msg_body;
        public long create_time;
        public long alarm_time;
        public int alarm_level;
        /**
         * GetPushMsgListResult treats only 1 as read; any other value counts as unread.
         */
        public int is_read;
        public String att_type;
        public String att_path;
        public int save_site;
        public String record_path;
        public long record_start_time;
        public long record_time_len;
    }
}
