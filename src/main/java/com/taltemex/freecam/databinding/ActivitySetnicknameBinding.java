/*
 * Binds the views of layout activity_setnickname to typed public fields. A root that passes the
 * tag check in bind, or one inflated here, is mapped into a 7-slot array: six id-bearing views
 * plus the root in slot 0. No variables or observed fields exist, so the dirty flag only marks a
 * pending rebind that executeBindings clears.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivitySetnicknameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids fill slots 1 to 6. For example, et_input_user is slot 5, cast to the
     * AutoCompleteTextView etInputUser.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_nickname_title, 1);
        sViewsWithIds.put(R.id.btn_nickname_return, 2);
        sViewsWithIds.put(R.id.tv_nickname_title, 3);
        sViewsWithIds.put(R.id.rl_input_user, 4);
        sViewsWithIds.put(R.id.et_input_user, 5);
        sViewsWithIds.put(R.id.btn_nickname, 6);
    }
    // views
    @NonNull
    public final Button btnNickname;
    @NonNull
    public final Button btnNicknameReturn;
    @NonNull
    public final AutoCompleteTextView etInputUser;
    @NonNull
    public final RelativeLayout rlInputUser;
    @NonNull
    public final RelativeLayout rlNicknameTitle;
    @NonNull
    public final TextView tvNicknameTitle;
    /**
     * Root view from slot 0, kept private.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySetnicknameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // An array of 7 covers slots 0 through 6. Each cast below must match the real class of the
        // view with that id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnNickname = (Button) bindings[6];
        this.btnNicknameReturn = (Button) bindings[2];
        this.etInputUser = (AutoCompleteTextView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag, so a repeat bind() on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.rlInputUser = (RelativeLayout) bindings[4];
        this.rlNicknameTitle = (RelativeLayout) bindings[1];
        this.tvNicknameTitle = (TextView) bindings[3];
        setRootTag(root);
        // Leaves a rebind pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits-set starting value with bit 0 under the lock shared with
                // executeBindings.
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
    public static ActivitySetnicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetnicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySetnicknameBinding>inflate(inflater, R.layout.activity_setnickname, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetnicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetnicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_setnickname, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySetnicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetnicknameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_setnickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySetnicknameBinding(bindingComponent, view);
    }
}
