/*
 * Turns the platform's firmware check reply into RomCheckEntity objects. The constructor hands the
 * response to PlatformApiResult and then to createBy, which copies each body across one entity at
 * a time.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class RomCheckResult extends PlatformApiResult<RomCheckResponse> {
    private List<RomCheckEntity> romCheckResult;

    public List<RomCheckEntity> getRomCheckResult() {
        return romCheckResult;
    }

    public RomCheckResult(RomCheckResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(RomCheckResponse response) {
        // A new list is made on every call, so after construction the list is empty but not null
        // when the reply has no body.
        romCheckResult = new ArrayList<>();
        if (response.body != null) {
            for (RomCheckResponse.Body body : response.body) {
                RomCheckEntity entity = new RomCheckEntity();
                entity.deviceId = body.device_id;
                // Codes that match no RomStatus become NO_NEED; for example 7 gives NO_NEED, 3
                // gives UPGRADE_FAILED.
                entity.deviceRomStatus = RomStatus.getRomStatus(body.rom_status);
                entity.deviceRomCurVer = body.cur_version;
                entity.deviceRomNewVer = body.new_version;
                entity.deviceRomChangeLog = body.change_log;
                // Only 1 means forced; 0, 2 or any other value gives false.
                entity.forceUpdate = body.force_update == 1;
                entity.downUrl = body.down_url;
                entity.romMd5 = body.rom_md5;
                entity.wifiRomStatus = RomStatus.getRomStatus(body.wifi_rom_status);
                entity.wifiRomCurVer = body.wifi_cur_version;
                entity.wifiRomNewVer = body.wifi_new_version;
                entity.wifiRomChangeLog = body.wifi_change_log;
                romCheckResult.add(entity);
            }
        }
    }
}
