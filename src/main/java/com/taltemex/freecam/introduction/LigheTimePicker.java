/*
 * A dialog with two wheels for the floodlight's lighting time: minutes and seconds, 0 to 59 each.
 * On OK the handler gets the chosen value in the "yyyy-MM-dd HH:mm" form the callers split, the
 * date being the one passed to show and the two wheels filling the HH and mm places.
 */
package com.taltemex.freecam.introduction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public class LigheTimePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private final NumberPicker mFirst;
    private final NumberPicker mSecond;
    private final AlertDialog mDialog;
    private String mDate;

    /**
     * startDate and endDate ("yyyy-MM-dd HH:mm") are the bounds of the date part; the wheels pick
     * only the time, and the date comes from show.
     */
    public LigheTimePicker(Context context, final ResultHandler handler, String startDate, String endDate) {
        mFirst = wheel(context, firstMax());
        mSecond = wheel(context, 59);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(mFirst, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mSecond, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mDialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.handle(String.format(Locale.US, "%s %02d:%02d", mDate, mFirst.getValue(), mSecond.getValue()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The largest value of the first wheel.
     */
    protected int firstMax() {
        return 59;
    }

    private static NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        return picker;
    }

    /**
     * Whether the wheels wrap around from their last value to the first.
     */
    public void setIsLoop(boolean loop) {
        mFirst.setWrapSelectorWheel(loop);
        mSecond.setWrapSelectorWheel(loop);
    }

    /**
     * Opens the dialog; date ("yyyy-MM-dd") is the date part of the result.
     */
    public void show(String date) {
        mDate = date;
        mDialog.show();
    }
}
