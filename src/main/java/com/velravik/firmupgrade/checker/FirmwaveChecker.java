/*
 * Picks a checker subclass by upgrade type and returns its observable list of per-device firmware
 * details. Subclasses supply the actual check, and any checker can announce a new version for a
 * device through the shared broadcast helper.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.notify.NewVersionNotificatier;

import java.util.List;

import rx.Observable;

/**
 * 设备固件检测类
 */
public abstract class FirmwaveChecker {

    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String account,
                                                                   List<String> dids, int upgradeType) {
        FirmwaveChecker checker = null;
        // Types 1, 2 and 3 map to three checkers; any other value leaves checker null.
        switch (upgradeType) {
            case 1://IOT
                checker = new IotFirmwaveChecker();
                break;
            case 2://新IPC
                checker = new VideoPt2DevFirmwaveChecker();
                break;
            case 3:
                checker = new VideoPhone2DevFirmwaveChecker();
                break;
        }

        if (checker != null) {
            return checker.checkFirmwave(context, account, dids);
        } else {
            // Unknown types fail through the stream rather than by throwing, so callers see them
            // in their error callback.
            return Observable.error(new NullPointerException());
        }
    }


    protected abstract Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String account, List<String> dids);


    public void sendNewVersionBroadCast(String did){
        NewVersionNotificatier.broadcastNewVersion(did);
    }

}
