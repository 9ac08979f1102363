/*
 * Exposes the six id'd views of a LAN search-result row as typed fields, so that an adapter can
 * fill them without lookups. bind first checks the root's layout tag. The constructor then maps
 * the tree into a seven-slot array with mapBindings and casts each slot to its field's widget
 * type. Afterwards it marks the binding dirty and asks for a rebind. The only mutable state is
 * mDirtyFlags, guarded by the binding's lock in invalidateAll, hasPendingBindings and
 * executeBindings.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

/**
 * Binding for a row of the LAN search result: camera id, owner, online state, added state and the
 * add button. It maps the 6 views with ids and the root, and has no variables.
 */
public class ItemSearchDevBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.tv_id_content, 1);
        // Slot 2 is cast to Button in the constructor, so the view with this id in the layout must
        // be a Button or a subclass, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.tv_dev_status, 2);
        sViewsWithIds.put(R.id.tv_owner_title, 3);
        sViewsWithIds.put(R.id.tv_owner_content, 4);
        sViewsWithIds.put(R.id.tv_onlinet_content, 5);
        sViewsWithIds.put(R.id.tv_addstatus_content, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddstatusContent;
    @NonNull
    public final Button tvDevStatus;
    @NonNull
    public final TextView tvIdContent;
    @NonNull
    public final TextView tvOnlinetContent;
    @NonNull
    public final TextView tvOwnerContent;
    @NonNull
    public final TextView tvOwnerTitle;

    public ItemSearchDevBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 is the root plus the six mapped ids. Indices 1 to 6 from sViewsWithIds land in
        // bindings[1] to bindings[6].
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag has served mapBindings and is no longer needed, so it is removed from the
        // root.
        this.mboundView0.setTag(null);
        this.tvAddstatusContent = (TextView) bindings[6];
        // Although its name starts with tv, this field holds a Button, taken from slot 2.
        this.tvDevStatus = (Button) bindings[2];
        this.tvIdContent = (TextView) bindings[1];
        this.tvOnlinetContent = (TextView) bindings[5];
        this.tvOwnerContent = (TextView) bindings[4];
        this.tvOwnerTitle = (TextView) bindings[3];
        // Stores this binding on the root, so that DataBindingUtil.getBinding can recover it from
        // a recycled row view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this write ordered with the reset in executeBindings. 0x1L is the
                // only flag bit, since the row has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. Once executeBindings has run, this returns false
            // until invalidateAll is called again.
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
        // Nothing observable is registered, so this never reports a change that would schedule a
        // rebind.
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
     * The all-bits-set start makes the binding report pending bindings from creation until the
     * first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemSearchDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row layout and builds the binding in one call. For an adapter row the usual
        // pattern is the parent as root with attachToRoot false.
        return DataBindingUtil.<ItemSearchDevBinding>inflate(inflater, R.layout.item_search_dev, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchDevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and then runs the same tag check as bind, so a layout
        // mismatch fails there.
        return bind(inflater.inflate(R.layout.item_search_dev, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSearchDevBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchDevBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This tag marks a root inflated from the search-row layout. Any other view makes this
        // throw a RuntimeException that shows the tag actually found.
        if (!"layout/item_search_dev_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchDevBinding(bindingComponent, view);
    }
}
