/*
 * Gives typed access to the views of the permission screen's layout, so callers can reach its
 * seven id-bearing views through final fields instead of searching the tree. The static inflate
 * and bind methods lead to the constructor, which walks the tree once through
 * ViewDataBinding.mapBindings using the id-to-slot table and casts each slot to its field. The
 * constructor then marks the binding dirty. The layout declares no variables or observed fields,
 * so the dirty flag only records whether a scheduled rebind has run yet, and executeBindings
 * writes nothing to the views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivityPermissionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because the root view takes slot 0. Each number is the array
        // index the constructor reads that view from; for example, btn_permission_return maps to
        // 2, so bindings[2] becomes btnPermissionReturn.
        sViewsWithIds.put(R.id.rl_permission_title, 1);
        sViewsWithIds.put(R.id.btn_permission_return, 2);
        sViewsWithIds.put(R.id.tv_permission_title, 3);
        sViewsWithIds.put(R.id.permission_remind, 4);
        sViewsWithIds.put(R.id.tv_title_permission, 5);
        sViewsWithIds.put(R.id.tv_one, 6);
        sViewsWithIds.put(R.id.tv_two, 7);
    }

    // views
    @NonNull
    public final Button btnPermissionReturn;
    @NonNull
    public final LinearLayout permissionRemind;
    @NonNull
    public final RelativeLayout rlPermissionTitle;
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView tvPermissionTitle;
    @NonNull
    public final TextView tvTitlePermission;
    @NonNull
    public final TextView tvTwo;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with all bits set (-1); invalidateAll then sets it to 1. Any nonzero value means a
     * rebind is pending, and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityPermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 8 must be greater than the largest slot in sViewsWithIds (7), since slots
        // index straight into the returned array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnPermissionReturn = (Button) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once the root has been placed in slot 0; setRootTag then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        this.permissionRemind = (LinearLayout) bindings[4];
        this.rlPermissionTitle = (RelativeLayout) bindings[1];
        this.tvOne = (TextView) bindings[6];
        this.tvPermissionTitle = (TextView) bindings[3];
        this.tvTitlePermission = (TextView) bindings[5];
        this.tvTwo = (TextView) bindings[7];
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same monitor as hasPendingBindings and executeBindings, so the flag is never
        // read while it is half-updated.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 local fields, so no field id is ever observed and every
        // change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a concurrent invalidateAll either
        // lands before this step or leaves a new flag for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id and adds the inflated view
        // to root when attachToRoot is true.
        return DataBindingUtil.<ActivityPermissionBinding>inflate(inflater, R.layout.activity_permission, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout_* attributes on the XML root are not resolved, then
        // hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_permission, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPermissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal the layout marker string. A null tag or a tag from another
        // layout throws, with the tag in the message, before any cast is attempted.
        if (!"layout/activity_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPermissionBinding(bindingComponent, view);
    }
}
