/*
 * Gives typed access to the views of the activity_dev_init layout and binds no data. Eight view
 * ids get slots 1 to 8 in the static block, and the constructor lets mapBindings collect those
 * views and the root into a 9-entry array, then casts each entry into its field. bind and the
 * inflate overloads create instances, with bind first requiring the root's layout tag to match.
 * mDirtyFlags, guarded by the object's lock in every method that reads or changes it after
 * construction, is the only mutable state.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivityDevInitBinding extends ViewDataBinding {
    /**
     * Null: the layout includes no nested binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * View id to slot table for mapBindings; the root takes slot 0 and is not listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final Button btnReturn;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlDevTimeSynchro;
    @NonNull
    public final RelativeLayout rlDevTimeTitle;
    @NonNull
    public final RelativeLayout rlRebootDevice;
    @NonNull
    public final TextView tvDevTime;
    @NonNull
    public final TextView tvDevTimeShow;
    @NonNull
    public final TextView tvDevTimeSynchro;
    @NonNull
    public final TextView tvDevTimeTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_dev_time_title, 1);
        // btn_return gets slot 2, which the constructor reads as btnReturn.
        sViewsWithIds.put(R.id.btn_return, 2);
        sViewsWithIds.put(R.id.tv_dev_time_title, 3);
        sViewsWithIds.put(R.id.rl_reboot_device, 4);
        sViewsWithIds.put(R.id.tv_dev_time, 5);
        sViewsWithIds.put(R.id.tv_dev_time_show, 6);
        sViewsWithIds.put(R.id.rl_dev_time_synchro, 7);
        sViewsWithIds.put(R.id.tv_dev_time_synchro, 8);
    }

    public ActivityDevInitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 tracked observable fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 9 slots: eight ids plus the root at 0.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnReturn = (Button) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the root's layout tag once it has served bind's check; setRootTag then keeps
        // this binding on the root.
        this.mboundView0.setTag((Object) null);
        this.rlDevTimeSynchro = (RelativeLayout) bindings[7];
        this.rlDevTimeTitle = (RelativeLayout) bindings[1];
        this.rlRebootDevice = (RelativeLayout) bindings[4];
        this.tvDevTime = (TextView) bindings[5];
        this.tvDevTimeShow = (TextView) bindings[6];
        this.tvDevTimeSynchro = (TextView) bindings[8];
        this.tvDevTimeTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the sole dirty bit.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever the flag is nonzero, which holds from construction until
            // executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id while keeping no value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to 0 ends the pending state; nothing else happens because there is nothing
            // to bind.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDevInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDevInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityDevInitBinding) DataBindingUtil.inflate(inflater, R.layout.activity_dev_init, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDevInitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDevInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates through bind.
        return bind(inflater.inflate(R.layout.activity_dev_init, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDevInitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDevInitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag fails and throws, naming the tag found.
        if ("layout/activity_dev_init_0".equals(view.getTag())) {
            return new ActivityDevInitBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
