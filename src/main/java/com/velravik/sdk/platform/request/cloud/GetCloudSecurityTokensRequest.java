/*
 * Request whose body is a plain list of item requests, each naming a device channel with either a
 * start time and a file count, or a prefix with item names.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Asks for signed addresses of cloud recording files.
 */
public class GetCloudSecurityTokensRequest extends V5BaseRequest {
    /**
     * The caller's list becomes the body itself, with no wrapping Body object, so the serialized
     * body is an array.
     */
    public List<Request> body;

    public GetCloudSecurityTokensRequest(int requestId, List<Request> requests) {
        super("GetCloudSecurityTokens", requestId);
        body = requests;
    }

    /**
     * Either num files of a channel from cur_time on, or the named items under prefix.
     */
    public static class Request {
        private String device_id;
        private int chan_no;
        private long cur_time;
        /**
         * Fields left unset keep Java defaults, so an item that uses prefix and items still
         * carries chan_no 0, cur_time 0 and num 0.
         */
        private int num;
        private String prefix;
        private List<String> items;

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setChan_no(int chan_no) {
            this.chan_no = chan_no;
        }

        public void setCur_time(long cur_time) {
            this.cur_time = cur_time;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
