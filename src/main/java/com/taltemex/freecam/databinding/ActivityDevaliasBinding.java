/*
 * Gives typed access to the views of the activity_devalias layout: a title bar with a return
 * button and title, one AutoCompleteTextView input inside a RelativeLayout, and btnNickname. The
 * factories inflate the layout or check an existing view, and every path ends in the constructor.
 * The constructor maps the views into 7 slots and casts them into fields. No data is bound, so the
 * rebind methods only maintain a flag.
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

public class ActivityDevaliasBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.rl_devalias_title, 1);
        sViewsWithIds.put(R.id.btn_devalias_return, 2);
        sViewsWithIds.put(R.id.tv_nickname_title, 3);
        sViewsWithIds.put(R.id.rl_input_user, 4);
        sViewsWithIds.put(R.id.et_input_user, 5);
        sViewsWithIds.put(R.id.btn_nickname, 6);
    }
    // views
    @NonNull
    public final Button btnDevaliasReturn;
    @NonNull
    public final Button btnNickname;
    @NonNull
    public final AutoCompleteTextView etInputUser;
    @NonNull
    public final RelativeLayout rlDevaliasTitle;
    @NonNull
    public final RelativeLayout rlInputUser;
    @NonNull
    public final TextView tvNicknameTitle;
    /**
     * Begins at -1 and becomes 0x1 in invalidateAll. The nonzero value makes hasPendingBindings
     * report a pending rebind until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityDevaliasBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers no observable fields with the base class.
        super(bindingComponent, root, 0);
        // 7 slots are the root plus ids 1 through 6. The casts below index directly into this
        // array, so each index must be below 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnDevaliasReturn = (Button) bindings[2];
        this.btnNickname = (Button) bindings[6];
        this.etInputUser = (AutoCompleteTextView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Slot 0 is the root view; dropping its tag makes a later bind on it throw.
        this.mboundView0.setTag(null);
        this.rlDevaliasTitle = (RelativeLayout) bindings[1];
        this.rlInputUser = (RelativeLayout) bindings[4];
        this.tvNicknameTitle = (TextView) bindings[3];
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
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
        // No variables are declared, yet true is returned for any id and the argument is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside the lock keeps them consistent with invalidateAll
        // and hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDevaliasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevaliasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps R.layout.activity_devalias to this binding class and adds the view
        // to root when attachToRoot is true.
        return DataBindingUtil.<ActivityDevaliasBinding>inflate(inflater, R.layout.activity_devalias, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDevaliasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevaliasBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so its XML layout parameters are not applied, and
        // it is then checked by bind.
        return bind(inflater.inflate(R.layout.activity_devalias, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDevaliasBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevaliasBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the untouched root of activity_devalias. Any other tag, including null
        // after an earlier bind, throws.
        if (!"layout/activity_devalias_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDevaliasBinding(bindingComponent, view);
    }
}
