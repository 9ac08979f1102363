/*
 * Shows a full-width dialog at the bottom of the screen with three seek bars whose values are
 * stored in byte offsets 4, 5 and 6 of an 8-byte buffer. create builds the dialog, sets its title
 * and loads those three bytes from a caller array through setTemp, which turns each byte into a
 * seek-bar progress. Tapping one of the three rows stores its index in currPosition and reports it
 * through onRadioChosen. Tapping OK either dismisses the dialog, if no row was chosen, or turns
 * the progress values back into bytes in getTempChange and passes the buffer to onEnsure. setTemp
 * and getTempChange use matching offsets and special cases, so a change to one must be made in the
 * other too.
 */
package com.taltemex.freecam.velravik.tempSafeSet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class TempDialog extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextView titleTv;
    private Button okBtn;

    private OnDialogCallback callback;
    // 选中了哪一项，默认不选中
    private int currPosition = -1;
    /**
     * The three clickable rows; initView tags each with its index 0 to 2, and onClick reads that
     * tag as the chosen position.
     */
    private View[] levelSelector;
    /**
     * Holds the same three seek bars as mSeekBar1 to mSeekBar3; select makes them visible.
     */
    private View[] levelSelectorCheck;
    private MSeekBar mSeekBar1, mSeekBar2, mSeekBar3;
    Context context;

    // 监听回调
    public interface OnDialogCallback {
        /**
         * 点击确定
         *
         * @param position 哪一个选项
         */
        void onEnsure(TempDialog dialog, int position,byte[] sdata);
        /**
         * 选中哪一个选项
         *
         * @param position 哪一个选项
         */
        void onRadioChosen(TempDialog dialog, int position,byte[] sdata);


    }

    public TempDialog(Context ctx) {
        super(ctx, R.style.common_dialog_style);
        View contentView = getLayoutInflater().inflate(
                R.layout.dialog_temp, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);
        // A transparent window background, MATCH_PARENT width and BOTTOM gravity make the dialog
        // span the screen width along the bottom edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams w = getWindow().getAttributes();
        w.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(w);

        // Runs after setContentView because initView looks views up both through the dialog and
        // through contentView.
        initView(contentView);
    }

    /**
     * 初始化控件
     *
     * @param contentView
     */
    private void initView(View contentView) {

        mSeekBar1 = (MSeekBar) findViewById(R.id.sb_main1);
        mSeekBar1.setOnSeekBarChangeListener(this);
        // 29 is the same offset that getTempChange adds to and setTemp subtracts from the first
        // bar's value.
        mSeekBar1.setNum(29);

        mSeekBar2 = (MSeekBar) findViewById(R.id.sb_main2);
        mSeekBar2.setOnSeekBarChangeListener(this);
        // -11 matches the second bar's mapping, where getTempChange subtracts 11 and setTemp adds
        // 11.
        mSeekBar2.setNum(-11);

        mSeekBar3 = (MSeekBar) findViewById(R.id.sb_main3);
        mSeekBar3.setOnSeekBarChangeListener(this);
        // 4 matches the third bar's mapping, where getTempChange adds 4 and setTemp subtracts 4.
        mSeekBar3.setNum(4);

        titleTv = (TextView) contentView.findViewById(R.id.tv_temp_title);
        okBtn = (Button) contentView.findViewById(R.id.btn_temp_ok);
        okBtn.setOnClickListener(this);
        // Tag -1 marks the OK button in onClick and keeps it apart from the row tags 0 to 2.
        okBtn.setTag(-1);
        levelSelector = new View[3];
        levelSelector[0] = (View) contentView
                .findViewById(R.id.rl_high_temp);
        levelSelector[1] = (View) contentView
                .findViewById(R.id.rl_low_temp);
        levelSelector[2] = (View) contentView
                .findViewById(R.id.rl_diff);

        levelSelectorCheck = new View[3];
        levelSelectorCheck[0] = (View) contentView
                .findViewById(R.id.sb_main1);
        levelSelectorCheck[1] = (View) contentView
                .findViewById(R.id.sb_main2);
        levelSelectorCheck[2] = (View) contentView
                .findViewById(R.id.sb_main3);

        // 循环设置点击事件和标记
        for (int i = 0; i < levelSelector.length; i++) {
            levelSelector[i].setOnClickListener(this);
            levelSelector[i].setTag(i);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public TempDialog setAlarmTitle(String title) {
        if (titleTv != null) {
            if (title != null) {
                titleTv.setText(title);
            }
        }
        return this;
    }
    /**
     * Reads bytes 4, 5 and 6, so temp must hold at least 7 bytes. Java bytes are signed, so stored
     * values above 127 arrive negative. For example temp[4] = 39 gives progress 10, while temp[4]
     * = 5 gives progress 0.
     */
    public TempDialog setTemp(byte[] temp) {
        int temp_hight=temp[4];
        if (temp_hight==5){
            temp_hight=0;
        }else {
            temp_hight = temp[4]-29;
        }
        mSeekBar1.setProgress(temp_hight);
        int temp_low=temp[5];
        // A byte of 100 maps to progress 0; any other value has 11 added, so -1 becomes 10.
        if (temp_low==100){
            temp_low=0;
        }else {
            temp_low = temp[5]+11;
        }
        mSeekBar2.setProgress(temp_low);
        int temp_diff=temp[6];
        // Zero stays zero; any other value has 4 subtracted, so 10 becomes 6.
        if (temp_diff==0){
            temp_diff=0;
        }else {
            temp_diff = temp[6]-4;
        }

        mSeekBar3.setProgress(temp_diff);
        return this;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public TempDialog setAlarmTitle(int title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
        return this;
    }

    /**
     * 设置回调
     *
     * @param callback
     * @return
     */
    public TempDialog setOnDialogCallback(OnDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 选中第几项
     *
     * @param position
     * @return
     */
    public TempDialog selectWhich(int position) {
        // Accepts 0 up to and including levelSelectorCheck.length; -1 and larger values are
        // ignored without error.
        if (position >= 0 && position <= levelSelectorCheck.length) {
            select(position);
        }
        return this;
    }

    /**
     * 选中第几项
     *
     * @param position 下标
     */
    private void select(int position) {
        if (position >= 0 && position <= levelSelectorCheck.length) {
            // Setting currPosition is what enables the onEnsure path when OK is pressed.
            currPosition = position;
            // All three seek bars are made visible whatever the position; only currPosition
            // records which row was picked.
            for (int i = 0; i < levelSelectorCheck.length; i++) {
                levelSelectorCheck[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 创建一个显示三个选项的dialog
     *
     * @param context  上下文
     * @param title    标题
     * @return
     */
    public static TempDialog create(Context context, String title, byte[] temp) {
        // The constructor inflates and wires all views first, so the seek bars exist when setTemp
        // sets their progress.
        TempDialog alarmDialog = new TempDialog(context);
        alarmDialog.setAlarmTitle(title);
        alarmDialog.setTemp(temp);
        return alarmDialog;
    }

    @Override
    public void onClick(View v) {
        // Tags come from initView: -1 for OK and 0 to 2 for the rows; a clicked view without an
        // Integer tag would fail this cast.
        int position = (Integer) v.getTag();
        if (position == -1) {
            // 确定按钮
            // 如果当前没有选择
            if (currPosition == -1) {
                // Dismisses only when no row has been chosen; with a row chosen the dialog is left
                // open here.
                dismiss();// 退出
            } else {
                // 否则如果有回调则回调
                if (callback != null) {
                    // Must run before onEnsure so that bytes 4 to 6 reflect the bars' current
                    // progress.
                    getTempChange();
                    callback.onEnsure(this, currPosition,sendDate);// 回调选中了哪个
                }
            }
        } else {
            select(position);// 选中这个
            if (callback != null) {
                // sendDate here holds what getTempChange last wrote, or zeros at offsets 4 to 6 if
                // OK has not yet been pressed with a row chosen.
                callback.onRadioChosen(this, position,sendDate);
            }
        }
    }

    private int high, low, dif;
    /**
     * Bytes 0 to 3 are a fixed header that is never changed, 4 to 6 are written by getTempChange,
     * and byte 7 stays 0. Each callback receives this same array instance.
     */
    private byte[] sendDate = new byte[]{0x4C, 0x53, 0x56, 0x54, 0x00, 0x00, 0x00, 0x00,};

    /**
     * Bar movement is not tracked; the values are read only when OK is pressed, in getTempChange.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void getTempChange() {
        // Progress 0 is sent as 5, as setTemp reads it; any other progress has 29 added, so 10
        // becomes 39.
        if (mSeekBar1.getProgress() == 0) {
            high = 5;
        } else {
            high = mSeekBar1.getProgress() + 29;
        }
        // Progress 0 is sent as 100; any other progress has 11 subtracted, so 10 becomes -1.
        if (mSeekBar2.getProgress() == 0) {
            low = 100;
        } else {
            low = mSeekBar2.getProgress() - 11;
        }
        // Progress 0 is sent as 0; any other progress has 4 added, so 6 becomes 10.
        if (mSeekBar3.getProgress() == 0) {
            dif = mSeekBar3.getProgress();
        } else {
            dif = mSeekBar3.getProgress() + 4;
        }
        // The byte casts keep only the low 8 bits, so an int of 200 would be stored as -56.
        sendDate[4] = (byte) high;
        sendDate[5] = (byte) low;
        sendDate[6] = (byte) dif;
    }
}
