/*
 * Shows a sheet at the bottom of the screen for picking one of four alarm levels, and marks the
 * chosen row with its check view. Each level row carries its index as a tag and the OK button
 * carries -1, so a single onClick tells them apart. Tapping a row stores it in currPosition and
 * reports it through onRadioChosen. OK reports the last choice through onEnsure, or dismisses the
 * dialog when nothing was chosen.
 */
package com.taltemex.freecam.velravik.safeset;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.taltemex.freecam.R;

public class AlarmDialog extends Dialog implements View.OnClickListener{
    /**
     * Parallel arrays indexed 0 to 3 (close, low, medium, high). levelSelector holds the tappable
     * rows and levelSelectorCheck holds the marks shown on them.
     */
    private View[] levelSelector, levelSelectorCheck;
    private Button okBtn;
    private OnDialogCallback callback;
    private TextView titleTv;
    /**
     * -1 means no level has been chosen yet; otherwise it holds the index last passed to select.
     */
    private int currPosition = -1;

    public interface OnDialogCallback{
        void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel level);
        void onEnsure(AlarmDialog dialog, int position, AlarmLevel level);
    }

    public AlarmDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.setting_alarm_popup, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        // A transparent background, full width and bottom gravity together make the sheet span the
        // screen width along the bottom edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        initView(view);
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.velravik_setting_alarm_popup_title);
        okBtn = (Button) view.findViewById(R.id.velravik_setting_alarm_popup_ok);
        okBtn.setOnClickListener(this);
        // The OK button's tag is -1, which cannot clash with the row indexes 0 to 3 set below.
        okBtn.setTag(-1);
        //选择等级
        levelSelector = new View[4];
        levelSelector[0] = view.findViewById(R.id.velravik_setting_alarm_popup_level_close);
        levelSelector[1] = view.findViewById(R.id.velravik_setting_alarm_popup_level_low);
        levelSelector[2] = view.findViewById(R.id.velravik_setting_alarm_popup_level_medium);
        levelSelector[3] = view.findViewById(R.id.velravik_setting_alarm_popup_level_high);
        levelSelectorCheck = new View[4];
        levelSelectorCheck[0] = view.findViewById(R.id.velravik_setting_alarm_popup_level_close_cb);
        levelSelectorCheck[1] = view.findViewById(R.id.velravik_setting_alarm_popup_level_low_cb);
        levelSelectorCheck[2] = view.findViewById(R.id.velravik_setting_alarm_popup_level_medium_cb);
        levelSelectorCheck[3] = view.findViewById(R.id.velravik_setting_alarm_popup_level_high_cb);
        // The tag set here is the index that onClick reads back and passes to select and to the
        // callback.
        for(int i = 0; i < levelSelector.length; i++){
            levelSelector[i].setOnClickListener(this);
            levelSelector[i].setTag(i);
        }
    }

    public AlarmDialog setAlarmTitle(String title){
        if (titleTv != null && title != null){
            titleTv.setText(title);
        }
        return this;
    }

    public AlarmDialog setAlarmTitle(int title){
        if (titleTv != null){
            titleTv.setText(title);
        }
        return this;
    }

    public AlarmDialog setOnDialogCallback(OnDialogCallback callback){
        this.callback = callback;
        return this;
    }

    public AlarmDialog selectWhich(int position){
        if (position >= 0 && position <= levelSelectorCheck.length){
            select(position);
        }
        return this;
    }

    /**
     * Makes only the check at position visible and hides the rest. For example, position 2 shows
     * the medium mark and hides the other three.
     */
    private void select(int position) {
        if (position >= 0 && position <= levelSelectorCheck.length){
            currPosition = position;
            for (int i = 0;  i < levelSelectorCheck.length; i++){
               levelSelectorCheck[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
    public static AlarmDialog create(Context context, String title){
        AlarmDialog alarmDialog = new AlarmDialog(context);
        alarmDialog.setAlarmTitle(title);
        return alarmDialog;
    }

    @Override
    public void onClick(View v) {
        // Every clickable view here has an Integer tag, so this cast always has a value to unbox.
        int position = (int) v.getTag();
        if (position == -1){
            if (currPosition == -1){//没有选择直接退出
                dismiss();
            }else {
                if (callback != null){
                    // The dialog stays open here; the callback receives the dialog so it can
                    // dismiss it. AlarmLevel.getAlarmLevel turns the index into a level.
                    callback.onEnsure(this, currPosition, AlarmLevel.getAlarmLevel(currPosition));
                }
            }
        }else {
            select(position);
            if (callback != null){
                callback.onRadioChosen(this, position, AlarmLevel.getAlarmLevel(position));
            }

        }
    }
}
