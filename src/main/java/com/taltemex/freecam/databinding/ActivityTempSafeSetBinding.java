/*
 * Binds the activity_temp_safe_set layout to typed fields for its title bar, setting rows, switch
 * images and labels. A static table gives each view ID a slot in the array that mapBindings fills
 * from the inflated tree, and the constructor casts those slots into the fields. The static
 * inflate and bind methods all converge on the constructor after the root's layout tag has been
 * checked. With no layout variables, the dirty flag is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, and nothing else happens during a rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivityTempSafeSetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to array slots 1 through 19, with slot 0 kept for the root RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnReturn;
    @NonNull
    public final ImageView ivAreaLogo;
    @NonNull
    public final ImageView ivHumanoidDetectionSwitch;
    @NonNull
    public final ImageView ivMdPressed;
    @NonNull
    public final ImageView ivMotionAreaPressed;
    @NonNull
    public final ImageView ivPirPressed;
    /**
     * Rebind flags, accessed only while holding this object's monitor.
     */
    private long mDirtyFlags;
    /**
     * The root RelativeLayout, private because it is used only to clear its tag during
     * construction.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlFloodlightSet;
    @NonNull
    public final RelativeLayout rlHumanoidDetectionSet;
    @NonNull
    public final RelativeLayout rlMdSet;
    @NonNull
    public final RelativeLayout rlMotionAreaSet;
    @NonNull
    public final RelativeLayout rlSafeSetTitle;
    @NonNull
    public final TextView tvFloodlightSet;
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
    public final TextView tvPic;
    @NonNull
    public final TextView tvSafeSetTitle;

    static {
        // Example: R.id.iv_humanoid_detection_switch maps to 19, which the constructor casts to
        // ImageView as bindings[19]. The indices here and in the constructor must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_safe_set_title, 1);
        sViewsWithIds.put(R.id.btn_return, 2);
        sViewsWithIds.put(R.id.tv_safe_set_title, 3);
        sViewsWithIds.put(R.id.rl_md_set, 4);
        sViewsWithIds.put(R.id.tv_md_set, 5);
        sViewsWithIds.put(R.id.tv_md, 6);
        sViewsWithIds.put(R.id.iv_md_pressed, 7);
        sViewsWithIds.put(R.id.tv_md_remind, 8);
        sViewsWithIds.put(R.id.rl_motion_area_set, 9);
        sViewsWithIds.put(R.id.tv_motion_area_set, 10);
        sViewsWithIds.put(R.id.iv_area_logo, 11);
        sViewsWithIds.put(R.id.iv_motion_area_pressed, 12);
        sViewsWithIds.put(R.id.rl_floodlight_set, 13);
        sViewsWithIds.put(R.id.tv_floodlight_set, 14);
        sViewsWithIds.put(R.id.tv_pic, 15);
        sViewsWithIds.put(R.id.iv_pir_pressed, 16);
        sViewsWithIds.put(R.id.rl_humanoid_detection_set, 17);
        sViewsWithIds.put(R.id.tv_humanoid_detection_set, 18);
        sViewsWithIds.put(R.id.iv_humanoid_detection_switch, 19);
    }

    /**
     * Reached through bind after the layout tag check, or through DataBindingUtil.
     */
    public ActivityTempSafeSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit dirty; invalidateAll at the end sets the flags to 1.
        this.mDirtyFlags = -1;
        // Allocates 20 slots: the root at 0 plus 19 mapped IDs. Any view ID absent from the table
        // is not placed in the array and gets no field.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.btnReturn = (Button) bindings[2];
        this.ivAreaLogo = (ImageView) bindings[11];
        this.ivHumanoidDetectionSwitch = (ImageView) bindings[19];
        this.ivMdPressed = (ImageView) bindings[7];
        this.ivMotionAreaPressed = (ImageView) bindings[12];
        this.ivPirPressed = (ImageView) bindings[16];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout marker from the root. A second call to bind on this view then throws
        // rather than creating another binding.
        this.mboundView0.setTag(null);
        this.rlFloodlightSet = (RelativeLayout) bindings[13];
        this.rlHumanoidDetectionSet = (RelativeLayout) bindings[17];
        this.rlMdSet = (RelativeLayout) bindings[4];
        this.rlMotionAreaSet = (RelativeLayout) bindings[9];
        this.rlSafeSetTitle = (RelativeLayout) bindings[1];
        this.tvFloodlightSet = (TextView) bindings[14];
        this.tvHumanoidDetectionSet = (TextView) bindings[18];
        this.tvMd = (TextView) bindings[6];
        this.tvMdRemind = (TextView) bindings[8];
        this.tvMdSet = (TextView) bindings[5];
        this.tvMotionAreaSet = (TextView) bindings[10];
        this.tvPic = (TextView) bindings[15];
        this.tvSafeSetTitle = (TextView) bindings[3];
        // Links this binding to its root view through the library's tag so it can be found again
        // from that view.
        setRootTag(root);
        // Must follow all field assignments, because it schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Forces a full rebind by setting the flag and asking the base class to schedule one.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false only after executeBindings has cleared the flags.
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
     * Returns true for any ID and keeps nothing, because the layout declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Always returns false, since no observable fields were registered.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags atomically. The local copy is not used further, because there are
     * no expressions to evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component, then takes the DataBindingUtil path through the four-argument
     * overload.
     */
    @NonNull
    public static ActivityTempSafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTempSafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout ID passed here must match this class, or the cast fails.
        return (ActivityTempSafeSetBinding) DataBindingUtil.inflate(inflater, R.layout.activity_temp_safe_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTempSafeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTempSafeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then runs the same tag check as a
        // direct bind.
        return bind(inflater.inflate(R.layout.activity_temp_safe_set, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTempSafeSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTempSafeSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_temp_safe_set carries this tag. Any other view, including a
        // root already bound, raises a RuntimeException naming the tag it found.
        if ("layout/activity_temp_safe_set_0".equals(view.getTag())) {
            return new ActivityTempSafeSetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
