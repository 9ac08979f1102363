/*
 * Gives typed access to the views of R.layout.activity_sys_msg, the system message screen. Its six
 * id views are the title bar, the return button, the title text, a PullRefreshLayout around a
 * RecyclerView, and an empty-list text. bind checks the root's tag, and the inflate overloads go
 * through the library or through bind. All of them end in the constructor. The constructor makes
 * one mapBindings pass into a 7-slot array and casts each slot to its field. Nothing is bound to
 * data, so the only state is a dirty flag that invalidateAll sets to 1 and executeBindings sets to
 * 0 under the lock on this.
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

/**
 * Binding for the system message screen: title bar, pull-to-refresh list and the empty-list text.
 * It maps the 6 views with ids and the root, and has no variables.
 */
public class ActivitySysMsgBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to a slot index, and the constructor reads each slot with a cast that
     * depends on that number.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.rl_sys_msg_title, 1);
        sViewsWithIds.put(R.id.btn_sys_msg_return, 2);
        sViewsWithIds.put(R.id.tv_sys_msg_title, 3);
        sViewsWithIds.put(R.id.swiperefreshlayout_system_message, 4);
        sViewsWithIds.put(R.id.recyclerview_system_message, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }
    // views
    @NonNull
    public final Button btnSysMsgReturn;
    @NonNull
    public final TextView emptyView;
    /**
     * Root RelativeLayout, held only for clearing its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerviewSystemMessage;
    @NonNull
    public final RelativeLayout rlSysMsgTitle;
    /**
     * Typed as the pull-to-refresh layout from the com.baoyz.widget library, so that library must
     * be on the classpath for this class to load.
     */
    @NonNull
    public final PullRefreshLayout swiperefreshlayoutSystemMessage;
    @NonNull
    public final TextView tvSysMsgTitle;

    /**
     * super gets 0 because no observable fields are tracked, so onFieldChange has nothing to react
     * to.
     */
    public ActivitySysMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: six ids plus the root at 0. R.id.empty_view maps to 6, so bindings[6] is
        // cast to TextView. If the layout's view type differs, that cast throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSysMsgReturn = (Button) bindings[2];
        this.emptyView = (TextView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With its plain tag now null, this root fails the check in bind if someone binds it
        // again.
        this.mboundView0.setTag(null);
        this.recyclerviewSystemMessage = (RecyclerView) bindings[5];
        this.rlSysMsgTitle = (RelativeLayout) bindings[1];
        this.swiperefreshlayoutSystemMessage = (PullRefreshLayout) bindings[4];
        this.tvSysMsgTitle = (TextView) bindings[3];
        // Stores this binding under the library's tag key so DataBindingUtil.getBinding can find
        // it.
        setRootTag(root);
        // Schedules one rebind, which only resets the flag.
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
            // Nonzero until executeBindings runs.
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
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions: only the dirty flags are cleared.
        synchronized(this) {
            // The whole rebind is this reset, because nothing is bound.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set at first. The constructor replaces this with 0x1 right after super returns, and
     * any nonzero value counts as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The default component is null if the app has not set one, and the binding accepts null.
     */
    @NonNull
    public static ActivitySysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates with the parent's layout params and attachToRoot, then builds the
     * binding.
     */
    @NonNull
    public static ActivitySysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySysMsgBinding>inflate(inflater, R.layout.activity_sys_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySysMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no container layout params apply, and then checks the tag in
     * bind.
     */
    @NonNull
    public static ActivitySysMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_sys_msg, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySysMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySysMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a view from another layout, or for a root already bound, whose tag is null.
        // The message shows the tag that was found.
        if (!"layout/activity_sys_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySysMsgBinding(bindingComponent, view);
    }
}
