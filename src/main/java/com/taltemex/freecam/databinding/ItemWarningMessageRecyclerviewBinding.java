/*
 * Gives typed access to a camera-message row: a date header, and a body container holding the time
 * and title. A static inflate or bind checks the root's layout tag, then the constructor maps the
 * tree into five slots with mapBindings and casts each slot into a field. Afterwards it marks the
 * binding dirty and requests a rebind. With no bound expressions, executeBindings only clears
 * mDirtyFlags, which hasPendingBindings reads under the same lock.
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
 * Binding for a row of the camera message list: date header and the tappable body with time and
 * title. It maps the 4 views with ids and the root, and has no variables.
 */
public class ItemWarningMessageRecyclerviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.tv_sd_date, 1);
        // Slot 2 holds the body RelativeLayout, and the time and title in slots 3 and 4 come after
        // it in the layout.
        sViewsWithIds.put(R.id.rl_item_body, 2);
        sViewsWithIds.put(R.id.tv_item_time, 3);
        sViewsWithIds.put(R.id.tv_item_msg_title, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlItemBody;
    @NonNull
    public final TextView tvItemMsgTitle;
    @NonNull
    public final TextView tvItemTime;
    @NonNull
    public final TextView tvSdDate;

    public ItemWarningMessageRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 5 is the root in slot 0 plus the four ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag has served the mapping and is set to null.
        this.mboundView0.setTag(null);
        this.rlItemBody = (RelativeLayout) bindings[2];
        this.tvItemMsgTitle = (TextView) bindings[4];
        this.tvItemTime = (TextView) bindings[3];
        this.tvSdDate = (TextView) bindings[1];
        // Stores this binding on the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit under the binding's lock, then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any flag bit is set.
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
        // No observable fields are registered, so the answer is always false.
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
     * Every bit is set at creation, so the binding counts as pending until the first
     * executeBindings clears the flags.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemWarningMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWarningMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the camera-message row under root, attaching it only if
        // attachToRoot is true.
        return DataBindingUtil.<ItemWarningMessageRecyclerviewBinding>inflate(inflater, R.layout.item_warning_message_recyclerview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemWarningMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWarningMessageRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind before constructing.
        return bind(inflater.inflate(R.layout.item_warning_message_recyclerview, null, false), bindingComponent);
    }
    @NonNull
    public static ItemWarningMessageRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemWarningMessageRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout fails this check and throws a RuntimeException that names the
        // tag found.
        if (!"layout/item_warning_message_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWarningMessageRecyclerviewBinding(bindingComponent, view);
    }
}
