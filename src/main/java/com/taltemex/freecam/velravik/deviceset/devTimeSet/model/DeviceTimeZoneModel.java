/*
 * Declares an asynchronous source of time-zone names, loaded with an Android Context.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.model;

import android.content.Context;

import java.util.List;

import rx.Observable;

public interface DeviceTimeZoneModel {

    /**
     * 获取时区列表
     */
    Observable<List<String>> getTimeZones(Context context);
}
