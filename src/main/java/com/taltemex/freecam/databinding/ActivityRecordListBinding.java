/*
 * Wraps the inflated record-list screen layout and gives typed fields for its title bar, player
 * area, menu buttons, purchase prompt and time-ruler views. A static table maps each view id to a
 * slot in the array that mapBindings fills from the root, and the constructor casts every slot
 * into its field. One dirty flag, guarded by locking on this object, tracks whether a rebind is
 * pending. executeBindings only clears that flag, because nothing in this layout is bound to data.
 * The static inflate and bind methods create instances, and bind rejects any view whose tag does
 * not name this layout.
 */
package com.taltemex.freecam.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltemex.freecam.R;

public class ActivityRecordListBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices start at 1 because slot 0 holds the root LinearLayout; for example sp_player
        // maps to 6, and the constructor reads bindings[6] into spPlayer.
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
        sViewsWithIds.put(R.id.rl_purchase, 14);
        sViewsWithIds.put(R.id.tv_purchase_dialog, 15);
        sViewsWithIds.put(R.id.tv_purchase_guide, 16);
        sViewsWithIds.put(R.id.tv_show_time, 17);
        sViewsWithIds.put(R.id.rl_time_ruler, 18);
        sViewsWithIds.put(R.id.tv_main2, 19);
        sViewsWithIds.put(R.id.btn_select_data, 20);
    }
    /**
     * Every bit is set at first, but invalidateAll in the constructor lowers it to 0x1 before any
     * rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final com.taltemex.freecam.view.XCArcMenuView arcmenu2;
    @NonNull
    public final android.widget.Button btnSelectData;
    @NonNull
    public final android.widget.Button btnSysMsgReturn;
    @NonNull
    public final android.widget.TextView cloudTitle;
    @NonNull
    public final android.widget.ImageView idButton;
    @NonNull
    public final android.widget.ImageView idButton1;
    @NonNull
    public final android.widget.ImageView idButton2;
    @NonNull
    public final android.widget.ImageView idButton3;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlPlayCloudVideo;
    @NonNull
    public final android.widget.RelativeLayout rlPlayCloudVideoTitle;
    @NonNull
    public final android.widget.RelativeLayout rlPurchase;
    @NonNull
    public final android.widget.RelativeLayout rlTimeRuler;
    @NonNull
    public final android.widget.TextView sdTitle;
    @NonNull
    public final com.velravik.player.SPlayer spPlayer;
    @NonNull
    public final android.widget.TextView tvCloudPrompt;
    @NonNull
    public final com.taltemex.freecam.introduction.TimeScaleView tvMain2;
    @NonNull
    public final android.widget.TextView tvPurchaseDialog;
    @NonNull
    public final android.widget.TextView tvPurchaseGuide;
    @NonNull
    public final android.widget.TextView tvShowControlMsg;
    @NonNull
    public final android.widget.TextView tvShowTime;

    public ActivityRecordListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 21 is the 20 mapped ids plus the root in slot 0; each index in the table must
        // stay below this count or the lookup would overrun the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.arcmenu2 = (com.taltemex.freecam.view.XCArcMenuView) bindings[9];
        this.btnSelectData = (android.widget.Button) bindings[20];
        this.btnSysMsgReturn = (android.widget.Button) bindings[2];
        this.cloudTitle = (android.widget.TextView) bindings[3];
        this.idButton = (android.widget.ImageView) bindings[10];
        this.idButton1 = (android.widget.ImageView) bindings[11];
        this.idButton2 = (android.widget.ImageView) bindings[12];
        this.idButton3 = (android.widget.ImageView) bindings[13];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that marked the root before binding; setRootTag afterwards links
        // the root back to this binding object.
        this.mboundView0.setTag(null);
        this.rlPlayCloudVideo = (android.widget.RelativeLayout) bindings[5];
        this.rlPlayCloudVideoTitle = (android.widget.RelativeLayout) bindings[1];
        this.rlPurchase = (android.widget.RelativeLayout) bindings[14];
        this.rlTimeRuler = (android.widget.RelativeLayout) bindings[18];
        this.sdTitle = (android.widget.TextView) bindings[4];
        // Each cast must match the view type declared in the layout for that id; a mismatch throws
        // ClassCastException while the binding is being built.
        this.spPlayer = (com.velravik.player.SPlayer) bindings[6];
        this.tvCloudPrompt = (android.widget.TextView) bindings[7];
        this.tvMain2 = (com.taltemex.freecam.introduction.TimeScaleView) bindings[19];
        this.tvPurchaseDialog = (android.widget.TextView) bindings[15];
        this.tvPurchaseGuide = (android.widget.TextView) bindings[16];
        this.tvShowControlMsg = (android.widget.TextView) bindings[8];
        this.tvShowTime = (android.widget.TextView) bindings[17];
        setRootTag(root);
        // Marks the binding dirty at once, so the first frame after construction runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag this binding uses, as listed in the mapping at the end
                // of the class.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until executeBindings has run once, and again after
            // each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id but stores nothing, since no variable fields exist on
        // this binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change callback returns false and never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock used by invalidateAll keeps a
        // concurrent invalidation from being wiped out; no views are updated afterwards because
        // nothing in the layout is bound to data.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing the parent here lets LayoutInflater apply its layout params whether or not the
        // view is attached.
        return android.databinding.DataBindingUtil.<ActivityRecordListBinding>inflate(inflater, R.layout.activity_record_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the new root to bind, which checks its tag before
        // wrapping it.
        return bind(inflater.inflate(R.layout.activity_record_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRecordListBinding bind(@NonNull View view) {
        // Uses the process-wide default binding component, which may be null when none has been
        // set.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecordListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag names this layout; a view from any other layout, or one whose tag is
        // null, fails the check, and the exception message includes the tag that was found.
        if (!"layout/activity_record_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecordListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
