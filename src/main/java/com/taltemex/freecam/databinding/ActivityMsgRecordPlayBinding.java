/*
 * Binds the views of the activity_msg_record_play layout to typed public fields. sViewsWithIds
 * gives each view id a slot number. The constructor has mapBindings fill a 17-slot array from the
 * root view and casts each slot into its field. The static inflate and bind methods are the only
 * ways shown to create an instance. The class holds no variables and observes no fields, so its
 * binding pass only clears mDirtyFlags.
 */
package com.taltemex.freecam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.player.SPlayer;
import com.taltemex.freecam.R;

public class ActivityMsgRecordPlayBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array that mapBindings fills. Slots run from 1
     * to 16 and slot 0 is reserved for the root, which is why the constructor asks for 17 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnAllScream;
    @NonNull
    public final Button btnCut;
    @NonNull
    public final Button btnSysMsgReturn;
    @NonNull
    public final Button btnVideo;
    @NonNull
    public final Button btnVoice;
    @NonNull
    public final ImageView ivLine;
    @NonNull
    public final TextView recordTime;
    @NonNull
    public final RelativeLayout rlControl;
    @NonNull
    public final RelativeLayout rlPlaySdVideo;
    @NonNull
    public final RelativeLayout rlRecordTime;
    @NonNull
    public final RelativeLayout rlSdVideoTitle;
    @NonNull
    public final RelativeLayout rlVoiceAndAll;
    @NonNull
    public final TextView sdTitle;
    @NonNull
    public final SPlayer spPlayerMsg;
    @NonNull
    public final TextView tvSdPrompt;
    @NonNull
    public final TextView tvShowControlMsg;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Pending-rebind bits, read and written only under this instance's lock. The field starts with
     * every bit set, invalidateAll narrows it to 1, and any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_sd_video_title, 1);
        sViewsWithIds.put(R.id.btn_sys_msg_return, 2);
        sViewsWithIds.put(R.id.sd_title, 3);
        sViewsWithIds.put(R.id.rl_record_time, 4);
        sViewsWithIds.put(R.id.record_time, 5);
        sViewsWithIds.put(R.id.rl_play_sd_video, 6);
        sViewsWithIds.put(R.id.sp_player_msg, 7);
        sViewsWithIds.put(R.id.tv_sd_prompt, 8);
        sViewsWithIds.put(R.id.tv_show_control_msg, 9);
        sViewsWithIds.put(R.id.rl_voice_and_all, 10);
        sViewsWithIds.put(R.id.btn_voice, 11);
        sViewsWithIds.put(R.id.btn_all_scream, 12);
        sViewsWithIds.put(R.id.iv_line, 13);
        sViewsWithIds.put(R.id.rl_control, 14);
        sViewsWithIds.put(R.id.btn_cut, 15);
        sViewsWithIds.put(R.id.btn_video, 16);
    }

    /**
     * Walks the root hierarchy once, then casts each slot to its field's type, so a view of
     * another class at one of these ids fails here with a ClassCastException. The root's plain tag
     * is cleared only after bind has checked it. setRootTag then records this binding on the root
     * before invalidateAll schedules the first binding pass.
     */
    public ActivityMsgRecordPlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnAllScream = (Button) bindings[12];
        this.btnCut = (Button) bindings[15];
        this.btnSysMsgReturn = (Button) bindings[2];
        this.btnVideo = (Button) bindings[16];
        this.btnVoice = (Button) bindings[11];
        this.ivLine = (ImageView) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordTime = (TextView) bindings[5];
        this.rlControl = (RelativeLayout) bindings[14];
        this.rlPlaySdVideo = (RelativeLayout) bindings[6];
        this.rlRecordTime = (RelativeLayout) bindings[4];
        this.rlSdVideoTitle = (RelativeLayout) bindings[1];
        this.rlVoiceAndAll = (RelativeLayout) bindings[10];
        this.sdTitle = (TextView) bindings[3];
        this.spPlayerMsg = (SPlayer) bindings[7];
        this.tvSdPrompt = (TextView) bindings[8];
        this.tvShowControlMsg = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock and then asks the base class to schedule
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings resets the flags to zero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts any variable id and returns true without keeping the value, since the class has no
     * variable fields to set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The super call registered zero observed fields, so no field change ever requires a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock. There are no expressions to evaluate, so this is
     * the whole binding pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMsgRecordPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMsgRecordPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMsgRecordPlayBinding) DataBindingUtil.inflate(inflater, R.layout.activity_msg_record_play, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMsgRecordPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the result. It then goes through bind, so the
     * layout's root tag is checked before a binding is created.
     */
    @NonNull
    public static ActivityMsgRecordPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_msg_record_play, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMsgRecordPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view whose tag equals this layout's tag string. A null tag, or a tag from
     * another layout, throws a RuntimeException that names the tag found, for example "view tag
     * isn't correct on view:null".
     */
    @NonNull
    public static ActivityMsgRecordPlayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_msg_record_play_0".equals(view.getTag())) {
            return new ActivityMsgRecordPlayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
