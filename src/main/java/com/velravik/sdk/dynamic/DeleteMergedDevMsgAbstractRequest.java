/*
 * Builds one DeleteMergedDeviceMsg call that deletes several merged message groups at once. Each
 * group is named by device id, merge id and merge time.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class DeleteMergedDevMsgAbstractRequest extends V5BaseRequest {
    /**
     * Each model becomes its own Body entry, in list order. A null list throws
     * NullPointerException in the loop, and an empty list sends an empty body list.
     */
    public DeleteMergedDevMsgAbstractRequest(List<MergedDevMsgModel> mergedDevMsgModelList) {
        // The request id is fixed here rather than passed in as in the other requests.
        super("DeleteMergedDeviceMsg",12345);
        for (MergedDevMsgModel mergedDevMsgModel : mergedDevMsgModelList) {
            Body body = new Body();
            body.device_id = mergedDevMsgModel.device_id;
            body.merge_id = mergedDevMsgModel.merge_id;
            // The primitive long is boxed into Long here, so entries built by this constructor
            // never hold a null merge_time.
            body.merge_time = mergedDevMsgModel.merge_time;
            this.body.add(body);
        }

    }

    private List<Body> body = new ArrayList<>();
    static class Body {
        public String device_id;
        public String merge_id;
        public Long merge_time;
    }
}
