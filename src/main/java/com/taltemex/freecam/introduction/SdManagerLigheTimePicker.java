/*
 * The time dialog of the SD card recording plan: hours 0 to 23 and minutes 0 to 59, handed back as
 * "yyyy-MM-dd HH:mm" like LigheTimePicker's.
 */
package com.taltemex.freecam.introduction;

import android.content.Context;

public class SdManagerLigheTimePicker extends LigheTimePicker {

    public SdManagerLigheTimePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        super(context, handler, startDate, endDate);
    }

    @Override
    protected int firstMax() {
        return 23;
    }
}
