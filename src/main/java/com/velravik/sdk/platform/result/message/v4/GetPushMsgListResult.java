/*
 * Converts each record of a GetPushMsgListResponse into a PushMsg, mapping type, alarm level and
 * save site codes to constants and deriving read, attachment and record flags.
 */
package com.velravik.sdk.platform.result.message.v4;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPushMsgListResult extends PlatformApiResult<GetPushMsgListResponse> {
    private List<PushMsg> msgs;

    public List<PushMsg> getMsgs() {
        return msgs;
    }

    public GetPushMsgListResult(GetPushMsgListResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetPushMsgListResponse response) {
        // Fresh list per call, so a null body gives an empty list, not null.
        msgs = new ArrayList<>();
        if (response.body != null) {
            for (GetPushMsgListResponse.Body body : response.body) {
                PushMsg msg = new PushMsg();
                // push_id fills both the push id and the message id, so the two are equal on every
                // PushMsg built here.
                msg.setPushId(body.push_id);
                msg.setMsgId(body.push_id);
                // device_id likewise fills both the device id and the alarm device id.
                msg.setDeviceId(body.device_id);
                msg.setAlarmDeviceId(body.device_id);
                msg.setChannel(body.channel);
                msg.setMsgType(PushMsgType.getMsgType(body.msg_type));
                msg.setMsgTitle(body.title);
                msg.setMsgBody(body.msg_body);
                msg.setCreateTime(body.create_time);
                msg.setAlarmTime(body.alarm_time);
                msg.setAlarmLevel(AlarmLevel.getAlarmLevel(body.alarm_level));
                // Only exactly 1 counts as read; 0, 2 or -1 all give false.
                msg.setRead(body.is_read == 1);
                // TextUtils.isEmpty is true for null or zero length, so such an att_path means no
                // attachment, while att_type is still copied.
                msg.setHasAttachment(!TextUtils.isEmpty(body.att_path));
                msg.setAttType(body.att_type);
                msg.setAttPath(body.att_path);
                msg.setRecordSite(RecordStoreSite.getRecordStoreSite(body.save_site));
                // Same rule for records: hasRecord is true only when record_path is non-null and
                // non-empty.
                msg.setHasRecord(!TextUtils.isEmpty(body.record_path));
                msg.setRecordPath(body.record_path);
                msg.setRecordStartTime(body.record_start_time);
                msg.setRecordTimeLen(body.record_time_len);
                msgs.add(msg);
            }
        }
    }
}
