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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

/**
 * Binding for the time zone picker: title bar and the list of zones. It maps the 4 views with ids
 * and the root, and has no variables.
 */
public class ActivityDeviceTimeZoneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.rl_dev_time_zone_title, 1);
        sViewsWithIds.put(R.id.velravik_socket_title_back, 2);
        sViewsWithIds.put(R.id.velravik_socket_title_text, 3);
        sViewsWithIds.put(R.id.velravik_setting_device_time_zone_lv, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlDevTimeZoneTitle;
    @NonNull
    public final ListView velravikSettingDeviceTimeZoneLv;
    @NonNull
    public final ImageView velravikSocketTitleBack;
    @NonNull
    public final TextView velravikSocketTitleText;

    public ActivityDeviceTimeZoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDevTimeZoneTitle = (RelativeLayout) bindings[1];
        this.velravikSettingDeviceTimeZoneLv = (ListView) bindings[4];
        this.velravikSocketTitleBack = (ImageView) bindings[2];
        this.velravikSocketTitleText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every call reports true and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions: only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityDeviceTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityDeviceTimeZoneBinding>inflate(inflater, R.layout.activity_device_time_zone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_device_time_zone, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDeviceTimeZoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceTimeZoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_device_time_zone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDeviceTimeZoneBinding(bindingComponent, view);
    }
}
