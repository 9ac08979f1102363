/*
 * Platform reply to a firmware check: a list of per-device bodies whose fields keep the raw codes
 * and strings that RomCheckResult later turns into RomCheckEntity objects.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class RomCheckResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<RomCheckRequest> getRelateRequestClass() {
        return RomCheckRequest.class;
    }

    public class Body {
        public String device_id;
        /**
         * Numeric status code; RomCheckResult maps it through RomStatus.getRomStatus.
         */
        public int rom_status;
        public String cur_version;
        public String new_version;
        public String change_log;
        public int force_update;
        public String down_url;
        public String rom_md5;
        public int wifi_rom_status;
        public String wifi_cur_version;
        public String wifi_new_version;
        public String wifi_change_log;
    }
}
