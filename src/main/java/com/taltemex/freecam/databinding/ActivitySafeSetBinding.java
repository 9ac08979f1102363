/*
 * Holds typed references to the views of the activity_safe_set layout, so callers can reach each
 * view without looking it up by id. A static table maps each view id to a slot number. The
 * constructor has ViewDataBinding.mapBindings walk the inflated tree once into a 37-slot array,
 * then casts each slot into its public field. The inflate overloads all end in
 * DataBindingUtil.inflate or bind, and bind accepts only a root tagged for this layout. No
 * variables or observable fields are bound, so the dirty flag only records whether a rebind is
 * still pending, and executeBindings clears it.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivitySafeSetBinding extends ViewDataBinding {
    /**
     * Null because no included layouts are declared; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to the array index the constructor reads for that view. Index 0 is not
     * in the table: the constructor reads it as the root RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnReturn;
    @NonNull
    public final ImageView closeHumanMotion;
    @NonNull
    public final ImageView ivAreaLogo;
    @NonNull
    public final ImageView ivAutoPressed;
    @NonNull
    public final ImageView ivHumanMotion;
    @NonNull
    public final ImageView ivHumanOn;
    @NonNull
    public final ImageView ivHumanoidDetectionSwitch;
    @NonNull
    public final ImageView ivMdPressed;
    @NonNull
    public final ImageView ivMotionAreaPressed;
    @NonNull
    public final ImageView ivMotionHigh;
    @NonNull
    public final ImageView ivMotionLow;
    @NonNull
    public final ImageView ivMotionMid;
    @NonNull
    public final ImageView ivPowerPressed;
    @NonNull
    public final ImageView ivSdmanager;
    @NonNull
    public final ImageView ivSdmanagerPressed;
    @NonNull
    public final LinearLayout llHumanMotion;
    /**
     * Nonzero means a rebind is pending. After construction it is read and written inside
     * synchronized(this), so the UI thread and any caller of invalidateAll see a consistent value.
     */
    private long mDirtyFlags;
    /**
     * The root view at slot 0. It has no public field because the table gives it no id.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlAntoMaintain;
    @NonNull
    public final RelativeLayout rlCurrentState;
    @NonNull
    public final RelativeLayout rlHumanMotion;
    @NonNull
    public final RelativeLayout rlHumanoidDetectionSet;
    @NonNull
    public final RelativeLayout rlMdSet;
    @NonNull
    public final RelativeLayout rlMotionAreaSet;
    @NonNull
    public final RelativeLayout rlPowerSet;
    @NonNull
    public final RelativeLayout rlSafeSetTitle;
    @NonNull
    public final RelativeLayout rlSdmanagerSet;
    @NonNull
    public final SeekBar seekBarSetting;
    @NonNull
    public final TextView tvAntoMaintain;
    @NonNull
    public final TextView tvAuto;
    @NonNull
    public final TextView tvCurrentState;
    @NonNull
    public final TextView tvHumanoidDetectionSet;
    @NonNull
    public final TextView tvMd;
    @NonNull
    public final TextView tvMdRemind;
    @NonNull
    public final TextView tvMdSet;
    @NonNull
    public final TextView tvMotionAreaSet;
    @NonNull
    public final TextView tvSafeSetTitle;
    @NonNull
    public final TextView tvSdmanagerSet;

    public ActivitySafeSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to report.
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll narrows the value to 1L at the end of the constructor.
        this.mDirtyFlags = -1L;
        // 37 is the slot count: the root at index 0 plus indexes 1 to 36 from the table. Each cast
        // below must match the view type found at its index, or it throws ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.btnReturn = (Button) bindings[2];
        this.closeHumanMotion = (ImageView) bindings[14];
        this.ivAreaLogo = (ImageView) bindings[22];
        this.ivAutoPressed = (ImageView) bindings[36];
        this.ivHumanMotion = (ImageView) bindings[10];
        this.ivHumanOn = (ImageView) bindings[13];
        this.ivHumanoidDetectionSwitch = (ImageView) bindings[32];
        this.ivMdPressed = (ImageView) bindings[7];
        this.ivMotionAreaPressed = (ImageView) bindings[23];
        this.ivMotionHigh = (ImageView) bindings[16];
        this.ivMotionLow = (ImageView) bindings[12];
        this.ivMotionMid = (ImageView) bindings[15];
        this.ivPowerPressed = (ImageView) bindings[25];
        this.ivSdmanager = (ImageView) bindings[27];
        this.ivSdmanagerPressed = (ImageView) bindings[29];
        this.llHumanMotion = (LinearLayout) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker tag, which bind checked and mapBindings has already used.
        this.mboundView0.setTag(null);
        this.rlAntoMaintain = (RelativeLayout) bindings[33];
        this.rlCurrentState = (RelativeLayout) bindings[18];
        this.rlHumanMotion = (RelativeLayout) bindings[11];
        this.rlHumanoidDetectionSet = (RelativeLayout) bindings[30];
        this.rlMdSet = (RelativeLayout) bindings[4];
        this.rlMotionAreaSet = (RelativeLayout) bindings[20];
        this.rlPowerSet = (RelativeLayout) bindings[24];
        this.rlSafeSetTitle = (RelativeLayout) bindings[1];
        this.rlSdmanagerSet = (RelativeLayout) bindings[26];
        this.seekBarSetting = (SeekBar) bindings[17];
        this.tvAntoMaintain = (TextView) bindings[34];
        this.tvAuto = (TextView) bindings[35];
        this.tvCurrentState = (TextView) bindings[19];
        this.tvHumanoidDetectionSet = (TextView) bindings[31];
        this.tvMd = (TextView) bindings[6];
        this.tvMdRemind = (TextView) bindings[8];
        this.tvMdSet = (TextView) bindings[5];
        this.tvMotionAreaSet = (TextView) bindings[21];
        this.tvSafeSetTitle = (TextView) bindings[3];
        this.tvSdmanagerSet = (TextView) bindings[28];
        // Links this binding to the root view, so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so hasPendingBindings
        // is true right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, because no variables or fields have their own bits.
            this.mDirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings rather than running it here, so several
        // invalidations in a row lead to one pass.
        requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings runs. For example, it
     * returns true right after the constructor, with mDirtyFlags at 1.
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
     * Stores nothing, since no field holds a variable. Returning true reports any id as handled,
     * so callers never see a rejection.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always false: nothing is observed, so no field change can mark the binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes no view property and only clears the pending flag. Views keep what the layout XML and
     * callers set on them.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. DataBindingUtil returns
        // the binding created for this layout id.
        return (ActivitySafeSetBinding)DataBindingUtil.<ActivitySafeSetBinding>inflate(inflater, R.layout.activity_safe_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySafeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_* attributes have no parent to apply them.
        // Then bind validates the tag.
        return bind(inflater.inflate(R.layout.activity_safe_set, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySafeSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafeSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout carries a different tag and gets the RuntimeException, with
        // that tag in the message. A null tag also fails, since equals(null) is false.
        if ("layout/activity_safe_set_0".equals(view.getTag())) {
            return new ActivitySafeSetBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    static {
        sIncludes = null;
        // Each number must equal the index of the matching cast in the constructor. Changing one
        // side alone puts the wrong view in a field or throws at the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_safe_set_title, 1);
        sViewsWithIds.put(R.id.btn_return, 2);
        sViewsWithIds.put(R.id.tv_safe_set_title, 3);
        sViewsWithIds.put(R.id.rl_md_set, 4);
        sViewsWithIds.put(R.id.tv_md_set, 5);
        sViewsWithIds.put(R.id.tv_md, 6);
        sViewsWithIds.put(R.id.iv_md_pressed, 7);
        sViewsWithIds.put(R.id.tv_md_remind, 8);
        sViewsWithIds.put(R.id.ll_human_motion, 9);
        sViewsWithIds.put(R.id.iv_human_motion, 10);
        sViewsWithIds.put(R.id.rl_human_motion, 11);
        sViewsWithIds.put(R.id.iv_motion_low, 12);
        sViewsWithIds.put(R.id.iv_human_on, 13);
        sViewsWithIds.put(R.id.close_human_motion, 14);
        sViewsWithIds.put(R.id.iv_motion_mid, 15);
        sViewsWithIds.put(R.id.iv_motion_high, 16);
        sViewsWithIds.put(R.id.seek_bar_setting, 17);
        sViewsWithIds.put(R.id.rl_current_state, 18);
        sViewsWithIds.put(R.id.tv_current_state, 19);
        sViewsWithIds.put(R.id.rl_motion_area_set, 20);
        sViewsWithIds.put(R.id.tv_motion_area_set, 21);
        sViewsWithIds.put(R.id.iv_area_logo, 22);
        sViewsWithIds.put(R.id.iv_motion_area_pressed, 23);
        sViewsWithIds.put(R.id.rl_power_set, 24);
        sViewsWithIds.put(R.id.iv_power_pressed, 25);
        sViewsWithIds.put(R.id.rl_sdmanager_set, 26);
        sViewsWithIds.put(R.id.iv_sdmanager, 27);
        sViewsWithIds.put(R.id.tv_sdmanager_set, 28);
        sViewsWithIds.put(R.id.iv_sdmanager_pressed, 29);
        sViewsWithIds.put(R.id.rl_humanoid_detection_set, 30);
        sViewsWithIds.put(R.id.tv_humanoid_detection_set, 31);
        sViewsWithIds.put(R.id.iv_humanoid_detection_switch, 32);
        sViewsWithIds.put(R.id.rl_anto_maintain, 33);
        sViewsWithIds.put(R.id.tv_anto_maintain, 34);
        sViewsWithIds.put(R.id.tv_auto, 35);
        sViewsWithIds.put(R.id.iv_auto_pressed, 36);
    }
}
