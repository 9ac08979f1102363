/*
 * Gives typed access to the views of the activity_device_time layout. sViewsWithIds gives each id
 * a slot, the constructor fills those slots with one walk of the tree, and the static inflate and
 * bind methods create instances. Nothing is bound to data, so the dirty flag only tracks whether a
 * requested rebind is still pending.
 */
package com.taltemex.freecam.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltemex.freecam.R;

public class ActivityDeviceTimeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 7 here must equal the indices the constructor reads. 0 belongs to the root, so
     * the id put at 5 comes back as bindings[5], the date text view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_device_time_title, 1);
        sViewsWithIds.put(R.id.velravik_socket_title_back, 2);
        sViewsWithIds.put(R.id.velravik_socket_title_text, 3);
        sViewsWithIds.put(R.id.velravik_setting_device_time_date_rl, 4);
        sViewsWithIds.put(R.id.velravik_setting_device_time_date_tv, 5);
        sViewsWithIds.put(R.id.velravik_setting_device_time_time_rl, 6);
        // The highest slot is 7, hence the 8 entries requested from mapBindings.
        sViewsWithIds.put(R.id.velravik_setting_device_time_time_tv, 7);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout velravikSettingDeviceTimeDateRl;
    @NonNull
    public final android.widget.TextView velravikSettingDeviceTimeDateTv;
    @NonNull
    public final android.widget.RelativeLayout velravikSettingDeviceTimeTimeRl;
    @NonNull
    public final android.widget.TextView velravikSettingDeviceTimeTimeTv;
    @NonNull
    public final android.widget.ImageView velravikSocketTitleBack;
    @NonNull
    public final android.widget.TextView velravikSocketTitleText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlDeviceTimeTitle;

    /**
     * All bits are set at first, so a fresh instance reports pending bindings; invalidateAll then
     * sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityDeviceTimeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException; the root here is a LinearLayout, not a RelativeLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.velravikSettingDeviceTimeDateRl = (android.widget.RelativeLayout) bindings[4];
        this.velravikSettingDeviceTimeDateTv = (android.widget.TextView) bindings[5];
        this.velravikSettingDeviceTimeTimeRl = (android.widget.RelativeLayout) bindings[6];
        this.velravikSettingDeviceTimeTimeTv = (android.widget.TextView) bindings[7];
        this.velravikSocketTitleBack = (android.widget.ImageView) bindings[2];
        this.velravikSocketTitleText = (android.widget.TextView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag that bind checks, so the same view cannot be bound a second time.
        this.rootLayout.setTag(null);
        this.rlDeviceTimeTitle = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock shared with hasPendingBindings and executeBindings;
                // requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings takes the flags, so this is true straight after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True for any id; the value is ignored.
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
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a concurrent invalidateAll
            // from being lost; no views are updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityDeviceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDeviceTimeBinding>inflate(inflater, com.taltemex.freecam.R.layout.activity_device_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the root's XML layout params are not
        // applied; bind then checks the tag.
        return bind(inflater.inflate(com.taltemex.freecam.R.layout.activity_device_time, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDeviceTimeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceTimeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails this test without an exception from equals; any other mismatch also
        // throws, naming the tag found.
        if (!"layout/activity_device_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDeviceTimeBinding(bindingComponent, view);
    }
}
