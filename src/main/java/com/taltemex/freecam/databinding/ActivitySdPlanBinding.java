/*
 * Binds the views of the activity_sd_plan layout to typed public fields so an activity can reach
 * them without looking up ids. A factory method either inflates the layout or takes an inflated
 * root, bind checks the root's layout tag, and the constructor pulls each view out of the tree by
 * the slot numbers set up in sViewsWithIds. The binding has no variables and no observed fields,
 * so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and then
 * clears mDirtyFlags without changing any view. Callers read the view fields directly once the
 * binding exists.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivitySdPlanBinding extends ViewDataBinding {

    /**
     * Null because mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot in the bindings array. Slot 0 is kept for the root, so the ids use
        // slots 1 to 10, and the constructor must cast each slot to the view type that id has in
        // the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_sdplan_title, 1);
        sViewsWithIds.put(R.id.velravik_socket_title_back, 2);
        sViewsWithIds.put(R.id.velravik_socket_title_text, 3);
        sViewsWithIds.put(R.id.velravik_setting_sd_manage_ensure_iv, 4);
        sViewsWithIds.put(R.id.velravik_setting_sd_plan_start_time_rl, 5);
        sViewsWithIds.put(R.id.velravik_setting_sd_plan_start_time_tv, 6);
        sViewsWithIds.put(R.id.velravik_setting_sd_plan_end_time_rl, 7);
        sViewsWithIds.put(R.id.velravik_setting_sd_plan_end_time_tv, 8);
        sViewsWithIds.put(R.id.velravik_setting_sd_plan_repeat_rl, 9);
        sViewsWithIds.put(R.id.velravik_setting_sd_plan_repeat_tv, 10);
    }
    // views
    @NonNull
    public final ImageView velravikSettingSdManageEnsureIv;
    @NonNull
    public final RelativeLayout velravikSettingSdPlanEndTimeRl;
    @NonNull
    public final TextView velravikSettingSdPlanEndTimeTv;
    @NonNull
    public final RelativeLayout velravikSettingSdPlanRepeatRl;
    @NonNull
    public final TextView velravikSettingSdPlanRepeatTv;
    @NonNull
    public final RelativeLayout velravikSettingSdPlanStartTimeRl;
    @NonNull
    public final TextView velravikSettingSdPlanStartTimeTv;
    @NonNull
    public final ImageView velravikSocketTitleBack;
    @NonNull
    public final TextView velravikSocketTitleText;
    @NonNull
    public final RelativeLayout rlSdplanTitle;
    @NonNull
    private final LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public ActivitySdPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // The size 11 is the root in slot 0 plus the ten id slots 1 to 10; a slot number of 11 or
        // more would fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.velravikSettingSdManageEnsureIv = (ImageView) bindings[4];
        this.velravikSettingSdPlanEndTimeRl = (RelativeLayout) bindings[7];
        this.velravikSettingSdPlanEndTimeTv = (TextView) bindings[8];
        this.velravikSettingSdPlanRepeatRl = (RelativeLayout) bindings[9];
        this.velravikSettingSdPlanRepeatTv = (TextView) bindings[10];
        this.velravikSettingSdPlanStartTimeRl = (RelativeLayout) bindings[5];
        this.velravikSettingSdPlanStartTimeTv = (TextView) bindings[6];
        this.velravikSocketTitleBack = (ImageView) bindings[2];
        this.velravikSocketTitleText = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind already checked on the root, before setRootTag stores
        // this binding on the view in its place.
        this.mboundView0.setTag(null);
        this.rlSdplanTitle = (RelativeLayout) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used because there are no variables to track separately, so
                // 0x1 marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, or from any later invalidateAll, until executeBindings
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock as invalidateAll means a call that
        // lands after this point sets them again and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySdPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app's default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySdPlanBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_sd_plan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySdPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then leaves it to bind to check the tag
        // and build the binding.
        return bind(inflater.inflate(R.layout.activity_sd_plan, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySdPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdPlanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that was not inflated from this layout, including one with no tag at all, ends
        // up here; for a missing tag the message ends in "null".
        if (!"layout/activity_sd_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySdPlanBinding(bindingComponent, view);
    }
}
