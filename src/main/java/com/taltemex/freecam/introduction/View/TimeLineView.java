/*
 * The day's time line of the record list layout (activity_new_record_list). Only the record list
 * kept out of the build (device.NewRecord) drives it, so here it is the view type that the layout
 * and its binding name.
 */
package com.taltemex.freecam.introduction.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TimeLineView extends View {

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
