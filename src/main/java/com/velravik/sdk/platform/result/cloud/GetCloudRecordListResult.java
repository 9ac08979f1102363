/*
 * Converts each entry of a GetCloudRecordListResponse body into a CloudRecord, copying start time
 * and length and mapping the record type code through CloudRecordType.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.response.cloud.GetCloudRecordListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudRecordListResult extends PlatformApiResult<GetCloudRecordListResponse> {
    private List<CloudRecord> cloudRecordList;

    public List<CloudRecord> getCloudRecordList() {
        return cloudRecordList;
    }

    /**
     * Throws if the response is null, because createBy reads response.body.
     */
    public GetCloudRecordListResult(GetCloudRecordListResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetCloudRecordListResponse response) {
        // Created before the null check, so the getter returns an empty list rather than null when
        // the body is missing.
        cloudRecordList = new ArrayList<>();
        if (response.body != null) {
            // One CloudRecord per entry, in body order.
            for (GetCloudRecordListResponse.Body body : response.body) {
                CloudRecord record = new CloudRecord();
                record.setStartTime(body.start_time);
                record.setLength(body.length);
                record.setType(CloudRecordType.getCloudRecordType(body.record_type));
                cloudRecordList.add(record);
            }
        }
    }
}
