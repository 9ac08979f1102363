/*
 * Gives typed access to the five id views of R.layout.activity_show_local_folder: the title bar,
 * the return button, the title text, and the picture and video rows. Every inflate path and
 * bind(view) ends in the constructor. The constructor maps the tree once into a 6-slot array and
 * casts each slot to its field. No data is bound, so the work is bookkeeping on one dirty flag
 * that invalidateAll sets and executeBindings clears, always under the lock on this.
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

/**
 * Binding for the local files entry screen, R.layout.activity_show_local_folder:
 * 5 id views and the root, with no variables.
 */
public class ActivityShowLocalFolderBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The constructor reads the slots with
     * casts that depend on these exact numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 5 index into the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.rl_local_folder_title, 1);
        sViewsWithIds.put(R.id.btn_local_folder_return, 2);
        sViewsWithIds.put(R.id.tv_local_folder_title, 3);
        sViewsWithIds.put(R.id.rl_local_pic, 4);
        sViewsWithIds.put(R.id.rl_local_video, 5);
    }
    // views
    @NonNull
    public final Button btnLocalFolderReturn;
    @NonNull
    public final RelativeLayout rlLocalFolderTitle;
    @NonNull
    public final RelativeLayout rlLocalPic;
    @NonNull
    public final RelativeLayout rlLocalVideo;
    @NonNull
    public final TextView tvLocalFolderTitle;
    /**
     * The root, held only so the constructor can clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Expects a root already checked by bind. The 0 passed to super is the count of observable
     * fields, and there are none.
     */
    public ActivityShowLocalFolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: ids 1 to 5 plus the root. For instance, R.id.rl_local_video maps to 5, so
        // bindings[5] becomes rlLocalVideo. A wrong view type in the layout throws
        // ClassCastException at its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rlLocalFolderTitle = (RelativeLayout) bindings[1];
        this.btnLocalFolderReturn = (Button) bindings[2];
        this.tvLocalFolderTitle = (TextView) bindings[3];
        this.rlLocalPic = (RelativeLayout) bindings[4];
        this.rlLocalVideo = (RelativeLayout) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag makes a second bind on this root fail the tag check.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root under the library's tag key, which the plain tag
        // cleared above does not use.
        setRootTag(root);
        // Leaves exactly one dirty bit and schedules the rebind that clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means pending; 0x1 is the one bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        // Runs executePendingBindings on a later frame, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use for their
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is never stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty state, because no expressions are bound.
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default component, which is null if the app has not set one.
     */
    @NonNull
    public static ActivityShowLocalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowLocalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with this parent's layout params and attachToRoot, and builds
        // the binding.
        return DataBindingUtil.<ActivityShowLocalFolderBinding>inflate(inflater, R.layout.activity_show_local_folder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShowLocalFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowLocalFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, and then runs the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_show_local_folder, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShowLocalFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowLocalFolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view not inflated from this layout, or for a root that is already bound and
        // whose tag was therefore cleared.
        if (!"layout/activity_show_local_folder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShowLocalFolderBinding(bindingComponent, view);
    }
}
