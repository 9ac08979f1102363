/*
 * Gives typed access to the views of the activity_sdcard layout, including a custom PercentLemon
 * view. The static inflate and bind methods all lead to bind, or to the data binding library,
 * which calls the constructor. The constructor uses mapBindings to gather the views by the slots
 * listed in sViewsWithIds and then casts each slot to its field. There are no variables or
 * observed fields, so the dirty flags go through invalidateAll and executeBindings without any
 * view being updated.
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

import com.taltemex.freecam.R;
import com.taltemex.freecam.datamodel.PercentLemon;

public class ActivitySdcardBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves only the views listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 11 in the bindings array, while slot 0 is the root; the slot numbers
        // here must match the indexes that the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_sd_card_title, 1);
        sViewsWithIds.put(R.id.btn_sdcard_back, 2);
        sViewsWithIds.put(R.id.tv_error, 3);
        sViewsWithIds.put(R.id.pl_sdcard_bar, 4);
        sViewsWithIds.put(R.id.rl_sd_information, 5);
        sViewsWithIds.put(R.id.tv_sdcard_used, 6);
        sViewsWithIds.put(R.id.tv_used_sdcard, 7);
        sViewsWithIds.put(R.id.iv_center, 8);
        sViewsWithIds.put(R.id.tv_sdcard_storage, 9);
        sViewsWithIds.put(R.id.tv_storage_sdcard, 10);
        sViewsWithIds.put(R.id.btn_clear_sdcard, 11);
    }
    // views
    @NonNull
    public final Button btnClearSdcard;
    @NonNull
    public final Button btnSdcardBack;
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final LinearLayout llSdCardTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final PercentLemon plSdcardBar;
    @NonNull
    public final RelativeLayout rlSdInformation;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvSdcardStorage;
    @NonNull
    public final TextView tvSdcardUsed;
    @NonNull
    public final TextView tvStorageSdcard;
    @NonNull
    public final TextView tvUsedSdcard;
    // runtime
    private long mDirtyFlags = -1;

    public ActivitySdcardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 covers the root at 0 plus the eleven id slots 1 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnClearSdcard = (Button) bindings[11];
        this.btnSdcardBack = (Button) bindings[2];
        this.ivCenter = (ImageView) bindings[8];
        this.llSdCardTitle = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root so that setRootTag can put this binding there
        // instead.
        this.mboundView0.setTag(null);
        // The cast requires the view with id pl_sdcard_bar to be a PercentLemon; any other class
        // there throws ClassCastException while the binding is built.
        this.plSdcardBar = (PercentLemon) bindings[4];
        this.rlSdInformation = (RelativeLayout) bindings[5];
        this.tvError = (TextView) bindings[3];
        this.tvSdcardStorage = (TextView) bindings[9];
        this.tvSdcardUsed = (TextView) bindings[6];
        this.tvStorageSdcard = (TextView) bindings[10];
        this.tvUsedSdcard = (TextView) bindings[7];
        setRootTag(root);
        // Requests a rebind, so the flags are cleared once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing in the binding is tracked on its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so it sees the value last written by invalidateAll or
            // executeBindings.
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
        // The flags are taken and zeroed together under the lock, so a concurrent invalidateAll
        // either comes before and gets cleared, or comes after and sets them again with its own
        // rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySdcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil when none is passed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySdcardBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_sdcard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySdcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdcardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This path does not attach to any parent; bind then checks the tag on the freshly
        // inflated root.
        return bind(inflater.inflate(R.layout.activity_sdcard, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySdcardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdcardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws instead of binding if the root carries another layout's tag or no tag, so a wrong
        // layout fails here rather than at a later cast.
        if (!"layout/activity_sdcard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySdcardBinding(bindingComponent, view);
    }
}
