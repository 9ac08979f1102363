/*
 * Lists the time zones a device can be set to, one entry per region zone of the phone's time-zone
 * database, as "GMT+08:00 Asia/Shanghai", ordered by offset and then name. The part before the
 * space is what the device is sent.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import rx.Observable;

public class DeviceTimeZoneModelImpl implements DeviceTimeZoneModel {

    private static final String REGIONS = "(Africa|America|Antarctica|Asia|Atlantic|Australia|Europe|Indian|Pacific)/.*";

    @Override
    public Observable<List<String>> getTimeZones(Context context) {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                List<TimeZone> zones = new ArrayList<>();
                for (String id : TimeZone.getAvailableIDs()) {
                    if (id.matches(REGIONS)) {
                        zones.add(TimeZone.getTimeZone(id));
                    }
                }
                Collections.sort(zones, new Comparator<TimeZone>() {
                    @Override
                    public int compare(TimeZone a, TimeZone b) {
                        int byOffset = Integer.compare(a.getRawOffset(), b.getRawOffset());
                        return byOffset != 0 ? byOffset : a.getID().compareTo(b.getID());
                    }
                });
                List<String> names = new ArrayList<>();
                for (TimeZone zone : zones) {
                    int minutes = Math.abs(zone.getRawOffset()) / 60000;
                    names.add(String.format(Locale.US, "GMT%s%02d:%02d %s",
                            zone.getRawOffset() < 0 ? "-" : "+", minutes / 60, minutes % 60, zone.getID()));
                }
                return names;
            }
        });
    }
}
