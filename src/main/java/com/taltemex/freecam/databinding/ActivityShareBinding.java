/*
 * Binds the views of layout activity_share to typed public fields. Inflation or an existing tagged
 * root leads to the constructor, which maps eight id-bearing views and the root into a 9-slot
 * array and casts each slot to its field. With no variables or observed fields, executeBindings
 * only clears the pending-rebind flag set by invalidateAll.
 */
package com.taltemex.freecam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivityShareBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 8 and the root takes slot 0. For example, recyclerview_share_list is
     * slot 8, cast to RecyclerView recyclerviewShareList.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_share_title, 1);
        sViewsWithIds.put(R.id.btn_share_return, 2);
        sViewsWithIds.put(R.id.tv_share_title, 3);
        sViewsWithIds.put(R.id.rl_input_user, 4);
        sViewsWithIds.put(R.id.iv_user_logo, 5);
        sViewsWithIds.put(R.id.et_input_user, 6);
        sViewsWithIds.put(R.id.btn_share_to_other, 7);
        sViewsWithIds.put(R.id.recyclerview_share_list, 8);
    }
    // views
    @NonNull
    public final Button btnShareReturn;
    @NonNull
    public final Button btnShareToOther;
    @NonNull
    public final AutoCompleteTextView etInputUser;
    @NonNull
    public final ImageView ivUserLogo;
    @NonNull
    public final RecyclerView recyclerviewShareList;
    @NonNull
    public final RelativeLayout rlInputUser;
    @NonNull
    public final RelativeLayout rlShareTitle;
    @NonNull
    public final TextView tvShareTitle;
    /**
     * Root RelativeLayout from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 9 is the eight mapped ids plus the root. Raising a slot number above 8 in
        // sViewsWithIds would need a larger length here.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnShareReturn = (Button) bindings[2];
        this.btnShareToOther = (Button) bindings[7];
        this.etInputUser = (AutoCompleteTextView) bindings[6];
        this.ivUserLogo = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag once read, so this root cannot be passed through bind() a second
        // time without an exception.
        this.mboundView0.setTag(null);
        this.recyclerviewShareList = (RecyclerView) bindings[8];
        this.rlInputUser = (RelativeLayout) bindings[4];
        this.rlShareTitle = (RelativeLayout) bindings[1];
        this.tvShareTitle = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the next executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 alone, replacing the all-ones starting value, under the lock shared
                // with the flag readers.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShareBinding>inflate(inflater, R.layout.activity_share, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_share, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareBinding(bindingComponent, view);
    }
}
