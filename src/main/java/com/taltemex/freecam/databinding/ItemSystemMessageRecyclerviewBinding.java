/*
 * Exposes the views of one system-message row as typed fields: the date header, the body container
 * with its time, title, state and text, and the action bar holding the accept and decline links.
 * bind checks the root's layout tag. The constructor then walks the whole tree with mapBindings
 * into ten slots, including views nested inside the body and action containers, and casts each one
 * into a field. It then marks the binding dirty and requests a rebind. Because no expressions
 * exist, the rebind only clears mDirtyFlags, guarded by the binding's lock.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

/**
 * Binding for a row of the system message list: date header, time, title, state, text and the
 * accept/decline links. It maps the 9 views with ids and the root, and has no variables.
 */
public class ItemSystemMessageRecyclerviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 9 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.tv_date, 1);
        // Slot 2 is a RelativeLayout container, and the views listed after it may be nested inside
        // it. mapBindings walks the whole tree, so nesting does not change which slot a view gets.
        sViewsWithIds.put(R.id.rl_sys_msg_body, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_state, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        // Slot 7 is the LinearLayout that holds the two action links in slots 8 and 9.
        sViewsWithIds.put(R.id.ll_sys_msg_actions, 7);
        sViewsWithIds.put(R.id.tv_agree, 8);
        sViewsWithIds.put(R.id.tv_reject, 9);
    }
    // views
    @NonNull
    public final LinearLayout llSysMsgActions;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlSysMsgBody;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvReject;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    public ItemSystemMessageRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 10 is the root plus the nine ids. Each slot is cast below to the type its field
        // declares, so a widget type change in the layout throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.llSysMsgActions = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag string from the root now that mapping no longer needs it.
        this.mboundView0.setTag(null);
        this.rlSysMsgBody = (RelativeLayout) bindings[2];
        this.tvAgree = (TextView) bindings[8];
        this.tvContent = (TextView) bindings[6];
        this.tvDate = (TextView) bindings[1];
        this.tvReject = (TextView) bindings[9];
        this.tvState = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[4];
        // Records this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock orders this write against the reset in executeBindings. 0x1L is the
                // only bit used, because the row has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, which means from construction until the first
            // executeBindings, and after each invalidateAll.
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
        // With nothing observed, field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions: only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * This all-ones start value is replaced by 0x1L in the constructor and cleared by the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemSystemMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent, which may be null, to the full overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the system-message row under root and builds its binding. attachToRoot false
        // leaves adding the row to the caller.
        return DataBindingUtil.<ItemSystemMessageRecyclerviewBinding>inflate(inflater, R.layout.item_system_message_recyclerview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSystemMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the root to bind, which checks its layout tag.
        return bind(inflater.inflate(R.layout.item_system_message_recyclerview, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSystemMessageRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMessageRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag identifies a root from the system-message row layout. A root from another layout
        // throws a RuntimeException that quotes the tag it carries.
        if (!"layout/item_system_message_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSystemMessageRecyclerviewBinding(bindingComponent, view);
    }
}
