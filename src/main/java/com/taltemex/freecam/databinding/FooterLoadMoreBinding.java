/*
 * Connects the inflated load-more footer to typed view fields through the data-binding runtime. A
 * static inflate or bind call checks the root's layout tag. The constructor then has mapBindings
 * walk the tree into a two-slot array, with the root in slot 0 and the id-mapped view in slot 1,
 * and casts each slot into a final field. It ends by marking the binding dirty and requesting a
 * rebind. Because there are no expressions, executeBindings only resets mDirtyFlags, the one piece
 * of state, which every method reads and writes under the binding's own lock.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taltemex.freecam.R;

/**
 * Binding for the "loading more" row at the end of the message lists. It maps the 1 view with ids
 * and the root, and has no variables.
 */
public class FooterLoadMoreBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null and maps only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.footer_load_more, 1);
    }
    // views
    @NonNull
    public final LinearLayout footerLoadMore;
    @NonNull
    private final FrameLayout mboundView0;

    public FooterLoadMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 2 is the slot count: the root plus the one view put into sViewsWithIds. Each index
        // stored in sViewsWithIds must stay below this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.footerLoadMore = (LinearLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Once mapBindings has used the layout tag string, it is cleared from the root, so the
        // root's plain tag is free again.
        this.mboundView0.setTag(null);
        // Links the root back to this binding, so that DataBindingUtil.getBinding on the root
        // returns this object later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is shared with hasPendingBindings and executeBindings, so all three use the
        // same lock. 0x1L is the single invalidate-all bit, because there are no variables to give
        // other bits.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it at once.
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
        // No variables: every call reports true and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change ever marks this binding dirty.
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
     * The initializer runs right after the super call, ahead of the constructor body, so the
     * binding counts as pending before invalidateAll narrows the flags to 0x1L. Any nonzero value
     * means pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the footer layout under root and builds the binding.
        // attachToRoot decides whether the view is added to root or only uses root for its layout
        // params.
        return DataBindingUtil.<FooterLoadMoreBinding>inflate(inflater, R.layout.footer_load_more, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so no parent layout params apply, and the result
        // still passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.footer_load_more, null, false), bindingComponent);
    }
    @NonNull
    public static FooterLoadMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FooterLoadMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from the footer layout carries this exact tag. Any other view, or a
        // root whose tag was already changed, fails with a RuntimeException that names the tag it
        // found.
        if (!"layout/footer_load_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterLoadMoreBinding(bindingComponent, view);
    }
}
