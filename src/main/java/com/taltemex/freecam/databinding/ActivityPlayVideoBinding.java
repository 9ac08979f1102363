/*
 * Turns the inflated play-video layout into an object of typed view references. A static table
 * gives each view id a slot number. The constructor has the data-binding library walk the view
 * tree into a 45-slot array and casts each slot into a public field. Callers get instances only
 * through the static inflate and bind factories, and bind rejects any root whose tag does not name
 * this layout. No variables or observable fields are bound, so the dirty flag only records that a
 * rebind was requested, and executeBindings merely clears it.
 */
package com.taltemex.freecam.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;

public class ActivityPlayVideoBinding extends android.databinding.ViewDataBinding {
    /**
     * Null tells mapBindings there are no included layouts to turn into child binding objects.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its index in the bindings array. The indices 1 to 44 must
     * match the casts in the constructor; for example, R.id.btn_capture goes to slot 36, which the
     * constructor casts to the Button stored in btnCapture. Index 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_play_video_title, 1);
        sViewsWithIds.put(R.id.btn_paly_return, 2);
        sViewsWithIds.put(R.id.tv_play_video_title, 3);
        sViewsWithIds.put(R.id.btn_del_share, 4);
        sViewsWithIds.put(R.id.rl_play_video, 5);
        sViewsWithIds.put(R.id.sp_player, 6);
        sViewsWithIds.put(R.id.ripple_full_screen, 7);
        sViewsWithIds.put(R.id.btn_talk_screen_all, 8);
        sViewsWithIds.put(R.id.layout_control_camera, 9);
        sViewsWithIds.put(R.id.rl_control_voice, 10);
        sViewsWithIds.put(R.id.iv_control_voice, 11);
        sViewsWithIds.put(R.id.btn_control_voice, 12);
        sViewsWithIds.put(R.id.rl_control_cut_pic, 13);
        sViewsWithIds.put(R.id.iv_control_cut_pic, 14);
        sViewsWithIds.put(R.id.btn_control_cut_pic, 15);
        sViewsWithIds.put(R.id.rl_control_record, 16);
        sViewsWithIds.put(R.id.iv_control_record, 17);
        sViewsWithIds.put(R.id.btn_control_record, 18);
        sViewsWithIds.put(R.id.tvr_show_record_time, 19);
        sViewsWithIds.put(R.id.rl_control_alarm, 20);
        sViewsWithIds.put(R.id.iv_control_alarm, 21);
        sViewsWithIds.put(R.id.btn_control_alarm, 22);
        sViewsWithIds.put(R.id.tv_show_data_flow, 23);
        sViewsWithIds.put(R.id.rl_show_saved_live, 24);
        sViewsWithIds.put(R.id.iv_show_saved_live, 25);
        sViewsWithIds.put(R.id.iv_show_save_play, 26);
        sViewsWithIds.put(R.id.tv_clarity_switching, 27);
        sViewsWithIds.put(R.id.rl_light_control, 28);
        sViewsWithIds.put(R.id.btn_light_control, 29);
        sViewsWithIds.put(R.id.tv_show_dev_is_offline, 30);
        sViewsWithIds.put(R.id.rl_item, 31);
        sViewsWithIds.put(R.id.rl_play_video_control, 32);
        sViewsWithIds.put(R.id.layout_voice_control, 33);
        sViewsWithIds.put(R.id.btn_voice_control, 34);
        sViewsWithIds.put(R.id.layout_capture, 35);
        sViewsWithIds.put(R.id.btn_capture, 36);
        sViewsWithIds.put(R.id.layout_record, 37);
        sViewsWithIds.put(R.id.btn_record, 38);
        sViewsWithIds.put(R.id.tv_show_record_time, 39);
        sViewsWithIds.put(R.id.layout_alarm, 40);
        sViewsWithIds.put(R.id.btn_alarm, 41);
        sViewsWithIds.put(R.id.ripple, 42);
        sViewsWithIds.put(R.id.btn_talk, 43);
        sViewsWithIds.put(R.id.tv_hold_to_talk, 44);
    }
    /**
     * Bit set of pending rebind work. Starting at -1 sets every bit, so hasPendingBindings reports
     * work even before invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView btnAlarm;
    @NonNull
    public final android.widget.Button btnCapture;
    @NonNull
    public final android.widget.Button btnControlAlarm;
    @NonNull
    public final android.widget.Button btnControlCutPic;
    @NonNull
    public final android.widget.Button btnControlRecord;
    @NonNull
    public final android.widget.Button btnControlVoice;
    @NonNull
    public final android.widget.Button btnDelShare;
    @NonNull
    public final android.widget.Button btnLightControl;
    @NonNull
    public final android.widget.Button btnPalyReturn;
    @NonNull
    public final android.widget.Button btnRecord;
    @NonNull
    public final android.widget.Button btnTalk;
    @NonNull
    public final android.widget.Button btnTalkScreenAll;
    @NonNull
    public final android.widget.Button btnVoiceControl;
    @NonNull
    public final android.widget.ImageView ivControlAlarm;
    @NonNull
    public final android.widget.ImageView ivControlCutPic;
    @NonNull
    public final android.widget.ImageView ivControlRecord;
    @NonNull
    public final android.widget.ImageView ivControlVoice;
    @NonNull
    public final android.widget.ImageView ivShowSavePlay;
    @NonNull
    public final android.widget.ImageView ivShowSavedLive;
    @NonNull
    public final android.widget.RelativeLayout layoutAlarm;
    @NonNull
    public final android.widget.RelativeLayout layoutCapture;
    @NonNull
    public final android.widget.LinearLayout layoutControlCamera;
    @NonNull
    public final android.widget.RelativeLayout layoutRecord;
    @NonNull
    public final android.widget.RelativeLayout layoutVoiceControl;
    @NonNull
    public final android.widget.LinearLayout llAll;
    @NonNull
    public final com.taltemex.freecam.introduction.RippleBackground ripple;
    @NonNull
    public final com.taltemex.freecam.introduction.RippleBackground rippleFullScreen;
    @NonNull
    public final android.widget.RelativeLayout rlControlAlarm;
    @NonNull
    public final android.widget.RelativeLayout rlControlCutPic;
    @NonNull
    public final android.widget.RelativeLayout rlControlRecord;
    @NonNull
    public final android.widget.RelativeLayout rlControlVoice;
    @NonNull
    public final android.widget.RelativeLayout rlItem;
    @NonNull
    public final android.widget.RelativeLayout rlLightControl;
    @NonNull
    public final android.widget.RelativeLayout rlPlayVideo;
    @NonNull
    public final android.widget.LinearLayout rlPlayVideoControl;
    @NonNull
    public final android.widget.RelativeLayout rlPlayVideoTitle;
    @NonNull
    public final android.widget.RelativeLayout rlShowSavedLive;
    @NonNull
    public final com.velravik.player.SPlayer spPlayer;
    @NonNull
    public final android.widget.TextView tvClaritySwitching;
    @NonNull
    public final android.widget.TextView tvHoldToTalk;
    @NonNull
    public final android.widget.TextView tvPlayVideoTitle;
    @NonNull
    public final android.widget.TextView tvShowDataFlow;
    @NonNull
    public final android.widget.TextView tvShowDevIsOffline;
    @NonNull
    public final android.widget.TextView tvShowRecordTime;
    @NonNull
    public final android.widget.TextView tvrShowRecordTime;

    /**
     * Precondition: root must be the top view of an inflated activity_play_video tree. Every field
     * is a fixed cast of a fixed slot, so a view of another type at a slot makes that cast throw
     * ClassCastException.
     */
    public ActivityPlayVideoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding watches; none are registered,
        // which is why onFieldChange never has one to handle.
        super(bindingComponent, root, 0);
        // Walks the tree under root once, placing the root at slot 0 and each view whose id
        // appears in sViewsWithIds at its mapped slot. The size 45 is the 44 mapped ids plus the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds);
        // Slot 41 is cast to ImageView, unlike the other btn fields, so code using btnAlarm must
        // not treat it as a Button.
        this.btnAlarm = (android.widget.ImageView) bindings[41];
        this.btnCapture = (android.widget.Button) bindings[36];
        this.btnControlAlarm = (android.widget.Button) bindings[22];
        this.btnControlCutPic = (android.widget.Button) bindings[15];
        this.btnControlRecord = (android.widget.Button) bindings[18];
        this.btnControlVoice = (android.widget.Button) bindings[12];
        this.btnDelShare = (android.widget.Button) bindings[4];
        this.btnLightControl = (android.widget.Button) bindings[29];
        this.btnPalyReturn = (android.widget.Button) bindings[2];
        this.btnRecord = (android.widget.Button) bindings[38];
        this.btnTalk = (android.widget.Button) bindings[43];
        this.btnTalkScreenAll = (android.widget.Button) bindings[8];
        this.btnVoiceControl = (android.widget.Button) bindings[34];
        this.ivControlAlarm = (android.widget.ImageView) bindings[21];
        this.ivControlCutPic = (android.widget.ImageView) bindings[14];
        this.ivControlRecord = (android.widget.ImageView) bindings[17];
        this.ivControlVoice = (android.widget.ImageView) bindings[11];
        this.ivShowSavePlay = (android.widget.ImageView) bindings[26];
        this.ivShowSavedLive = (android.widget.ImageView) bindings[25];
        this.layoutAlarm = (android.widget.RelativeLayout) bindings[40];
        this.layoutCapture = (android.widget.RelativeLayout) bindings[35];
        this.layoutControlCamera = (android.widget.LinearLayout) bindings[9];
        this.layoutRecord = (android.widget.RelativeLayout) bindings[37];
        this.layoutVoiceControl = (android.widget.RelativeLayout) bindings[33];
        this.llAll = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so after binding the root's plain tag no longer
        // carries the layout name.
        this.llAll.setTag(null);
        this.ripple = (com.taltemex.freecam.introduction.RippleBackground) bindings[42];
        this.rippleFullScreen = (com.taltemex.freecam.introduction.RippleBackground) bindings[7];
        this.rlControlAlarm = (android.widget.RelativeLayout) bindings[20];
        this.rlControlCutPic = (android.widget.RelativeLayout) bindings[13];
        this.rlControlRecord = (android.widget.RelativeLayout) bindings[16];
        this.rlControlVoice = (android.widget.RelativeLayout) bindings[10];
        this.rlItem = (android.widget.RelativeLayout) bindings[31];
        this.rlLightControl = (android.widget.RelativeLayout) bindings[28];
        this.rlPlayVideo = (android.widget.RelativeLayout) bindings[5];
        this.rlPlayVideoControl = (android.widget.LinearLayout) bindings[32];
        this.rlPlayVideoTitle = (android.widget.RelativeLayout) bindings[1];
        this.rlShowSavedLive = (android.widget.RelativeLayout) bindings[24];
        this.spPlayer = (com.velravik.player.SPlayer) bindings[6];
        this.tvClaritySwitching = (android.widget.TextView) bindings[27];
        this.tvHoldToTalk = (android.widget.TextView) bindings[44];
        this.tvPlayVideoTitle = (android.widget.TextView) bindings[3];
        this.tvShowDataFlow = (android.widget.TextView) bindings[23];
        this.tvShowDevIsOffline = (android.widget.TextView) bindings[30];
        this.tvShowRecordTime = (android.widget.TextView) bindings[39];
        this.tvrShowRecordTime = (android.widget.TextView) bindings[19];
        // Records this binding on the root view so the library can look it up again from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; since nothing is bound, that pass only
        // resets the flag.
        invalidateAll();
    }

    /**
     * Resets the flags to the single bit 1 under the object lock, then asks the library to run
     * executeBindings on its next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from construction or an invalidateAll call until
     * executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every id without storing anything, so setting any variable is accepted and
     * has no effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Always false because no observable field was registered, so no field change can call for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Takes and zeroes the flags under the lock, so an invalidateAll that arrives afterwards sets
     * them again rather than being lost. The value read is not used further because nothing here
     * depends on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the library's default binding component and otherwise behaves like the four-argument
     * overload.
     */
    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil, which attaches the new tree to root only when attachToRoot
     * is true, and returns the binding it created for this layout.
     */
    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPlayVideoBinding)DataBindingUtil.<ActivityPlayVideoBinding>inflate(inflater, R.layout.activity_play_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container, then runs the tag check in bind.
     */
    @NonNull
    public static ActivityPlayVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_play_video, null, false), bindingComponent);
    }
    /**
     * Default-component form of bind.
     */
    @NonNull
    public static ActivityPlayVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view. Its tag must equal "layout/activity_play_video_0";
     * otherwise, including when the tag is null, a RuntimeException naming the actual tag is
     * thrown.
     */
    @NonNull
    public static ActivityPlayVideoBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_play_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPlayVideoBinding(bindingComponent, view);
    }
}
