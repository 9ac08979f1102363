/*
 * Shows a sheet at the bottom of the screen for picking one of three maintenance options (close,
 * weekly, monthly) and returns a fixed eight-byte payload for the confirmed choice. setType marks
 * the option that matches an incoming payload. Tapping a row updates currPosition and calls
 * onRadioChosen with null data. OK calls onEnsure with the payload for currPosition, or dismisses
 * the dialog if nothing was picked.
 */
package com.taltemex.freecam.velravik.safeset;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class AutoMainTainDialog extends Dialog implements View.OnClickListener{
    /**
     * Parallel arrays indexed 0 to 2 (close, weekly, monthly). The check views are the same
     * ImageViews held in iv_close, iv_week and iv_month.
     */
    private View[] levelSelector, levelSelectorCheck;
    private Button okBtn;
    private OnDialogCallback callback;
    private TextView titleTv;
    private ImageView iv_month;
    private ImageView iv_week;
    private ImageView iv_close;
    /**
     * Stays -1 until a row is tapped or selectWhich is called; setType does not change it.
     */
    private int currPosition = -1;

    /**
     * The three payloads differ only in their fifth byte, 0, 1 or 2. That byte matches both the
     * row index and the byte that setType reads.
     */
    private byte[] sendCloseData = new byte[]{76,83,86,84,0,0,0,0};
    private byte[] sendWeekData = new byte[]{76,83,86,84,1,0,0,0};
    private byte[] sendMonthData = new byte[]{76,83,86,84,2,0,0,0};

    public interface OnDialogCallback{
        void onRadioChosen(AutoMainTainDialog dialog, int which, byte[] data);
        void onEnsure(AutoMainTainDialog dialog, int position, byte[] data);
    }

    public AutoMainTainDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View view = getLayoutInflater().inflate(R.layout.setting_auto_maintain, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        initView(view);
    }

    private void initView(View view) {
        // These lookups use the same ids as the levelSelectorCheck entries below, so setType and
        // select act on the same views.
        iv_close = (ImageView) view.findViewById(R.id.iv_auto_close_cb);
        iv_week = (ImageView) view.findViewById(R.id.iv_auto_weekly_cb);
        iv_month = (ImageView) view.findViewById(R.id.iv_auto_monthly_cb);
        titleTv = (TextView) view.findViewById(R.id.tv_auto_title);
        okBtn = (Button) view.findViewById(R.id.btn_auto_ok);
        okBtn.setOnClickListener(this);
        // -1 marks the OK button; the rows get the tags 0 to 2 below.
        okBtn.setTag(-1);
        //选择维护周期
        levelSelector = new View[3];
        levelSelector[0] = view.findViewById(R.id.rl_auto_close);
        levelSelector[1] = view.findViewById(R.id.rl_auto_weekly);
        levelSelector[2] = view.findViewById(R.id.rl_auto_monthly);
        levelSelectorCheck = new View[3];
        levelSelectorCheck[0] = view.findViewById(R.id.iv_auto_close_cb);
        levelSelectorCheck[1] = view.findViewById(R.id.iv_auto_weekly_cb);
        levelSelectorCheck[2] = view.findViewById(R.id.iv_auto_monthly_cb);
        for(int i = 0; i < levelSelector.length; i++){
            levelSelector[i].setOnClickListener(this);
            levelSelector[i].setTag(i);
        }
    }

    /**
     * Reads data[4] as the option index, so data must hold at least five bytes. For example, a
     * payload whose fifth byte is 1 shows the weekly mark. It only makes one mark visible and
     * hides none, and any other value shows nothing.
     */
    public AutoMainTainDialog setType(byte[] data) {
        int type = data[4];
        if (type == 0) {
            iv_close.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            iv_week.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            iv_month.setVisibility(View.VISIBLE);
        }
        return this;
    }
    public AutoMainTainDialog setAlarmTitle(String title){
        if (titleTv != null && title != null){
            titleTv.setText(title);
        }
        return this;
    }

    public AutoMainTainDialog setAlarmTitle(int title){
        if (titleTv != null){
            titleTv.setText(title);
        }
        return this;
    }

    public AutoMainTainDialog setOnDialogCallback(OnDialogCallback callback){
        this.callback = callback;
        return this;
    }

    public AutoMainTainDialog selectWhich(int position){
        if (position >= 0 && position <= levelSelectorCheck.length){
            select(position);
        }
        return this;
    }

    /**
     * Shows only the mark at position and hides the others. For example, 0 shows the close mark.
     */
    private void select(int position) {
        if (position >= 0 && position <= levelSelectorCheck.length){
            currPosition = position;
            for (int i = 0;  i < levelSelectorCheck.length; i++){
               levelSelectorCheck[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
    public static AutoMainTainDialog create(Context context, String title, byte[] data){
        AutoMainTainDialog alarmDialog = new AutoMainTainDialog(context);
        alarmDialog.setAlarmTitle(title);
        // setType leaves currPosition at -1. If OK is pressed before any row is tapped, the dialog
        // dismisses even though a mark is visible.
        alarmDialog.setType(data);
        return alarmDialog;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (position == -1){
            if (currPosition == -1){//没有选择直接退出
                dismiss();
            }else {
                if (callback != null){
                    // Each index maps to its fixed payload. The same array instance is handed out
                    // every time, so a callback that changes it also changes what later confirms
                    // send.
                    if (currPosition == 0){
                        callback.onEnsure(this, currPosition, sendCloseData);
                    }else if (currPosition == 1){
                        callback.onEnsure(this, currPosition, sendWeekData);
                    }else if (currPosition == 2){
                        callback.onEnsure(this, currPosition, sendMonthData);
                    }
                }
            }
        }else {
            select(position);
            if (callback != null){
                // Row taps pass null data; a payload is given only when OK is pressed.
                callback.onRadioChosen(this, position, null);
            }

        }
    }
}
