package com.taltemex.freecam.velravik.until;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out view ids that work on every API level.
 */
public class ViewIdGenerator {

    /**
     * Starts at 1 because 0 is not a usable view id.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Generate a value suitable for use in {@link android.view.View#setId(int)}.
     * This value will not collide with ID values generated at build time by aapt for R.id.
     *
     * @return a generated ID value
     */
    @SuppressLint("NewApi")
    public static int generateViewId() {
        // Below API 17 there is no platform generator, so ids come from the local counter; on
        // newer levels the platform call is used.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int result;
            int newValue;
            // Compare-and-set loop: if another thread moved the counter in between, retry, so no
            // two callers get the same id.
            do {
                result = sNextGeneratedId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                newValue = result + 1;
                // Example: at 0x00FFFFFF the next value wraps to 1, so ids stay below the range
                // aapt uses.
                if (newValue > 0x00FFFFFF) newValue = 1;
                // Roll over to 1, not 0.
            } while (!sNextGeneratedId.compareAndSet(result, newValue));
            return result;
        } else {
            return View.generateViewId();
        }
    }
}
