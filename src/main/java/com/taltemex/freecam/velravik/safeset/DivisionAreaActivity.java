/*
 * Motion-detection area of a camera: the 8 x 8 grid over the camera's last snapshot, read from
 * the device on extend-data channel 17 and written back on channel 16 when the user confirms on
 * leaving. SafeSetActivity opens it with the device id; no result. The grid, the device exchange
 * and the save prompt are those of tempSafeSet.TempDivisionAreaActivity, which reads the same
 * extra.
 */
package com.taltemex.freecam.velravik.safeset;

import android.content.Context;
import android.content.Intent;

import com.taltemex.freecam.velravik.tempSafeSet.TempDivisionAreaActivity;

public class DivisionAreaActivity extends TempDivisionAreaActivity {

    public static void startActivity(Context context, String did) {
        Intent i = new Intent(context, DivisionAreaActivity.class);
        i.putExtra(AREA_DEVICE_ID, did);
        context.startActivity(i);
    }
}
