/*
 * Turns each body entry of a GetCloudRecordPlayInfoResponse into a CloudRecordPlayInfo, copying
 * all nine fields as they stand with no conversion.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.response.cloud.GetCloudRecordPlayInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudRecordPlayInfoResult extends PlatformApiResult<GetCloudRecordPlayInfoResponse> {
    private List<CloudRecordPlayInfo> cloudRecordPlayInfoList;

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList() {
        return cloudRecordPlayInfoList;
    }

    /**
     * createBy dereferences the response, so a null response throws NullPointerException.
     */
    public GetCloudRecordPlayInfoResult(GetCloudRecordPlayInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetCloudRecordPlayInfoResponse response) {
        // Always a fresh list, so a missing body yields an empty list, never null.
        cloudRecordPlayInfoList = new ArrayList<>();
        if (response.body != null) {
            // Entries keep body order; each yields exactly one CloudRecordPlayInfo.
            for (GetCloudRecordPlayInfoResponse.Body body : response.body) {
                CloudRecordPlayInfo info = new CloudRecordPlayInfo();
                // chan_no is stored as the channel; this is the only field whose name changes on
                // the way across.
                info.setChannel(body.chan_no);
                info.setType(body.type);
                info.setHost(body.host);
                info.setBucket(body.bucket);
                info.setPath(body.path);
                info.setOffset(body.offset);
                info.setSize(body.size);
                info.setStartTime(body.start_time);
                info.setTimeLen(body.time_len);
                cloudRecordPlayInfoList.add(info);
            }
        }
    }
}
