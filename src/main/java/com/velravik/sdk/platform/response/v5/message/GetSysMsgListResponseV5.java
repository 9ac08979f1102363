/*
 * Response paired with GetSysMsgListRequestV5. Its body is a list of messages, each keeping
 * msg_body as a raw Gson JsonElement. The three static nested classes describe shapes that element
 * can take, but nothing in this file chooses one or converts msg_body into it.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.message.system.GetSysMsgListRequestV5;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * 获取系统消息 Response
 */
@SuppressWarnings("all")
public class GetSysMsgListResponseV5 extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetSysMsgListRequestV5> getRelateRequestClass() {
        return GetSysMsgListRequestV5.class;
    }

    // 列表中的单条系统消息
    public class Body {

        public String msg_id;
        /**
         * create_time is a long, and msg_type, is_read and status are ints.
         */
        public long create_time;
        public int msg_type;
        public int is_read;
        public JsonElement msg_body;//消息体的结构随msg_type变化
        public int status;
    }


    /**
     * Fields of a share message: a device, a sender and a receiver, plus an int action. Being
     * static, it can be built without an enclosing response, unlike Body.
     */
    public static class ShareMsgBody {

        public String device_id;
        public String device_name;
        public String sender_id;
        public String sender_name;
        public String receiver_name;
        public int action;
    }

    /**
     * Fields of a payment message. money and pay_day are held as strings rather than numeric or
     * date types.
     */
    public static class PayMsgBody {

        public String card_number;
        public String money;
        public String device_name;
        public String plan_name;
        public String pay_method;
        public String pay_day;

        //免费试用的信息
        public int trial_duration;
        public String trial_duration_unit;

    }

    /**
     * Fields of a cloud expiry message: device name, plan name and a trial length. Unlike
     * PayMsgBody, it has no unit field for that length.
     */
    public static class CloudExpireMsgBody {

        public String device_name;
        public String plan_name;
        //试用期时长
        public int trial_duration;

    }
}
