/*
 * Gives typed access to the views of the activity_dev_msg layout: a title bar with a return button
 * and title text, a PullRefreshLayout holding a RecyclerView, and a separate emptyView TextView.
 * Factory calls inflate the layout or take an existing view, and all of them reach the
 * constructor. The constructor fills fields from slots indexed by the static id table. Nothing is
 * data-bound, so the rebind cycle only sets and clears a flag.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.taltemex.freecam.R;

public class ActivityDevMsgBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.rl_dev_msg_title, 1);
        sViewsWithIds.put(R.id.btn_dev_msg_return, 2);
        sViewsWithIds.put(R.id.tv_dev_msg_title, 3);
        sViewsWithIds.put(R.id.swiperefreshlayout_dev_message, 4);
        sViewsWithIds.put(R.id.recyclerview_dev_message, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }
    // views
    @NonNull
    public final Button btnDevMsgReturn;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final RecyclerView recyclerviewDevMessage;
    @NonNull
    public final RelativeLayout rlDevMsgTitle;
    @NonNull
    public final PullRefreshLayout swiperefreshlayoutDevMessage;
    @NonNull
    public final TextView tvDevMsgTitle;
    /**
     * All bits are set before construction; after invalidateAll only 0x1 remains, and
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityDevMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are registered with the base class.
        super(bindingComponent, root, 0);
        // Array length 7 must exceed the highest slot in sViewsWithIds, here 6, or mapping a view
        // there would overrun the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnDevMsgReturn = (Button) bindings[2];
        this.emptyView = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the root's layout tag, so passing this same view to bind again throws.
        this.mboundView0.setTag(null);
        this.recyclerviewDevMessage = (RecyclerView) bindings[5];
        this.rlDevMsgTitle = (RelativeLayout) bindings[1];
        // This slot must hold the PullRefreshLayout class from the com.baoyz library, or the cast
        // throws ClassCastException during construction.
        this.swiperefreshlayoutDevMessage = (PullRefreshLayout) bindings[4];
        this.tvDevMsgTitle = (TextView) bindings[3];
        setRootTag(root);
        // Ensures a first rebind is requested even though no variable is ever set.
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
        // Accepts any id and value and returns true without storing anything, since the layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable was registered for a change to arrive from.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock matches invalidateAll's locking, so
        // hasPendingBindings turns false once this runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDevMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding for R.layout.activity_dev_msg and may attach the
        // inflated view to root.
        return DataBindingUtil.<ActivityDevMsgBinding>inflate(inflater, R.layout.activity_dev_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDevMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view without a parent and hands it to bind, which checks its tag before
        // constructing.
        return bind(inflater.inflate(R.layout.activity_dev_msg, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDevMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, a view whose tag is "layout/activity_devalias_0" fails this comparison and
        // triggers the exception.
        if (!"layout/activity_dev_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDevMsgBinding(bindingComponent, view);
    }
}
