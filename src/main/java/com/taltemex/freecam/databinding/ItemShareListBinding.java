/*
 * Gives typed access to the avatar, account text and remove button of one share-list row. A static
 * inflate or bind checks the root's layout tag, then the constructor maps the tree into a
 * four-slot array with mapBindings and casts the slots into fields. It finishes by marking the
 * binding dirty and requesting a rebind. executeBindings has no expressions, so the rebind only
 * clears mDirtyFlags, which is the one shared state and is guarded by the binding's own lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

/**
 * Binding for a row of the share list: avatar, account and the remove button. It maps the 3 views
 * with ids and the root, and has no variables.
 */
public class ItemShareListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.iv_share_list, 1);
        // Index 2 ends up in tvShareList, cast to TextView.
        sViewsWithIds.put(R.id.tv_share_list, 2);
        // Index 3 is cast to Button, so the view with this id must be a Button or a subclass.
        sViewsWithIds.put(R.id.btn_del_share, 3);
    }
    // views
    @NonNull
    public final Button btnDelShare;
    @NonNull
    public final ImageView ivShareList;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvShareList;

    public ItemShareListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 is the root in slot 0 plus the three ids above, so every stored index from 1 to 3
        // fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnDelShare = (Button) bindings[3];
        this.ivShareList = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The layout tag string on the root is dropped once mapping is done.
        this.mboundView0.setTag(null);
        this.tvShareList = (TextView) bindings[2];
        // Attaches this binding to the root view so DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate bit under the lock shared with executeBindings, then
                // asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // There are no observed fields, so this always returns false and never triggers a rebind.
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
     * Starting with every bit set means the binding counts as pending even before the constructor
     * finishes.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the share-row layout into root, adding it only if attachToRoot
        // is true, and returns the binding.
        return DataBindingUtil.<ItemShareListBinding>inflate(inflater, R.layout.item_share_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check that the root is really from
        // this layout.
        return bind(inflater.inflate(R.layout.item_share_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemShareListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShareListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout lacks this tag, so this throws a RuntimeException that
        // includes the tag found.
        if (!"layout/item_share_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShareListBinding(bindingComponent, view);
    }
}
