/*
 * Binds the views of the activity_new_record_list layout to typed public fields. These cover the
 * title bar, the SPlayer, the XCArcMenuView with its four ImageViews, and the TimeLineView with
 * its time text. Creation runs through the static inflate and bind methods into the constructor.
 * The constructor has mapBindings fill a 16-slot array from the root and casts each slot into its
 * field. With no variables or observed fields, the binding pass only clears mDirtyFlags.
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
import com.taltemex.freecam.introduction.View.TimeLineView;
import com.taltemex.freecam.view.XCArcMenuView;

public class ActivityNewRecordListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot. Fifteen ids fill slots 1 to 15 and slot 0 is the
     * root, so mapBindings is asked for 16 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final XCArcMenuView arcmenu2;
    @NonNull
    public final Button btnSysMsgReturn;
    @NonNull
    public final TextView cloudTitle;
    @NonNull
    public final ImageView idButton;
    @NonNull
    public final ImageView idButton1;
    @NonNull
    public final ImageView idButton2;
    @NonNull
    public final ImageView idButton3;
    @NonNull
    public final RelativeLayout rlPlayCloudVideo;
    @NonNull
    public final RelativeLayout rlPlayCloudVideoTitle;
    @NonNull
    public final TextView sdTitle;
    @NonNull
    public final SPlayer spPlayer;
    @NonNull
    public final TimeLineView timelineview;
    @NonNull
    public final TextView tvCloudPrompt;
    @NonNull
    public final TextView tvShowControlMsg;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Dirty bits guarded by this instance's lock. The field starts at -1 (all bits set), and any
     * nonzero value means a binding pass is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_play_cloud_video_title, 1);
        sViewsWithIds.put(R.id.btn_sys_msg_return, 2);
        sViewsWithIds.put(R.id.cloud_title, 3);
        sViewsWithIds.put(R.id.sd_title, 4);
        sViewsWithIds.put(R.id.rl_play_cloud_video, 5);
        sViewsWithIds.put(R.id.sp_player, 6);
        sViewsWithIds.put(R.id.tv_cloud_prompt, 7);
        sViewsWithIds.put(R.id.tv_show_control_msg, 8);
        sViewsWithIds.put(R.id.arcmenu2, 9);
        sViewsWithIds.put(R.id.id_button, 10);
        sViewsWithIds.put(R.id.id_button1, 11);
        sViewsWithIds.put(R.id.id_button2, 12);
        sViewsWithIds.put(R.id.id_button3, 13);
        sViewsWithIds.put(R.id.timelineview, 14);
        sViewsWithIds.put(R.id.tv_time, 15);
    }

    /**
     * Casts each slot to its field type, so a view with a matching id but another class, such as a
     * plain View where timelineview expects a TimeLineView, throws a ClassCastException here. The
     * root's tag is cleared after bind has checked it, setRootTag then stores this binding on the
     * root, and invalidateAll schedules the first pass.
     */
    public ActivityNewRecordListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.arcmenu2 = (XCArcMenuView) bindings[9];
        this.btnSysMsgReturn = (Button) bindings[2];
        this.cloudTitle = (TextView) bindings[3];
        this.idButton = (ImageView) bindings[10];
        this.idButton1 = (ImageView) bindings[11];
        this.idButton2 = (ImageView) bindings[12];
        this.idButton3 = (ImageView) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlPlayCloudVideo = (RelativeLayout) bindings[5];
        this.rlPlayCloudVideoTitle = (RelativeLayout) bindings[1];
        this.sdTitle = (TextView) bindings[4];
        this.spPlayer = (SPlayer) bindings[6];
        this.timelineview = (TimeLineView) bindings[14];
        this.tvCloudPrompt = (TextView) bindings[7];
        this.tvShowControlMsg = (TextView) bindings[8];
        this.tvTime = (TextView) bindings[15];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 1 inside the lock, then asks the base class to schedule executeBindings.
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
     * Reports success for any id without keeping the value, since the class has no variable
     * fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock. With no expressions to apply, this is the whole pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityNewRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewRecordListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_new_record_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then routes through bind so the tag check still
     * runs.
     */
    @NonNull
    public static ActivityNewRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_new_record_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewRecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a view tagged with this layout's tag string. A null tag or a tag from another
     * layout throws a RuntimeException that includes the tag seen.
     */
    @NonNull
    public static ActivityNewRecordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_new_record_list_0".equals(view.getTag())) {
            return new ActivityNewRecordListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
