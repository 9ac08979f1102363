/*
 * Turns the inflated public-number layout into six public view fields plus the private root. The
 * static table sends each of six ids to a slot, mapBindings fills a 7-slot array, and the
 * constructor casts each slot. Only the inflate and bind factories create instances, and bind
 * rejects a root whose tag names another layout. Nothing is bound to data, so the dirty flag just
 * tracks a requested rebind.
 */
package com.taltemex.freecam.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;

public class ActivityPublicNumBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots 1 to 6; for example, R.id.iv_public_num goes to 5, which the
        // constructor casts to the ImageView in ivPublicNum. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_facebook_title, 1);
        sViewsWithIds.put(R.id.qr_code_back, 2);
        sViewsWithIds.put(R.id.qr_code_title, 3);
        sViewsWithIds.put(R.id.tv_public_explain, 4);
        sViewsWithIds.put(R.id.iv_public_num, 5);
        sViewsWithIds.put(R.id.tv_public_num, 6);
    }
    /**
     * Starts with all bits set, so pending work shows before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.ImageView ivPublicNum;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button qrCodeBack;
    @NonNull
    public final android.widget.TextView qrCodeTitle;
    @NonNull
    public final android.widget.RelativeLayout rlFacebookTitle;
    @NonNull
    public final android.widget.TextView tvPublicExplain;
    @NonNull
    public final android.widget.TextView tvPublicNum;

    /**
     * Expects the root of an inflated activity_public_num tree; a mismatched view type at any slot
     * fails its cast with ClassCastException.
     */
    public ActivityPublicNumBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Creates 7 slots: the root plus six mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivPublicNum = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping.
        this.mboundView0.setTag(null);
        this.qrCodeBack = (android.widget.Button) bindings[2];
        this.qrCodeTitle = (android.widget.TextView) bindings[3];
        this.rlFacebookTitle = (android.widget.RelativeLayout) bindings[1];
        this.tvPublicExplain = (android.widget.TextView) bindings[4];
        this.tvPublicNum = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 under the lock and requests a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True between construction or invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Only resets the flags; no view values depend on them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPublicNumBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublicNumBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityPublicNumBinding)DataBindingUtil.<ActivityPublicNumBinding>inflate(inflater, R.layout.activity_public_num, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublicNumBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, then applies the tag check in bind.
     */
    @NonNull
    public static ActivityPublicNumBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_public_num, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPublicNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Requires the tag "layout/activity_public_num_0"; any other tag, null included, throws a
     * RuntimeException that shows it.
     */
    @NonNull
    public static ActivityPublicNumBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_public_num_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublicNumBinding(bindingComponent, view);
    }
}
