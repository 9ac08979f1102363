/*
 * Gives typed access to the views of R.layout.activity_share_dev_set, the settings screen for a
 * camera shared with the user. Both inflate paths and bind end in the constructor. The constructor
 * makes one mapBindings pass over the tree and drops each view into the slot that sViewsWithIds
 * names, then casts the slots to the public fields. Nothing is bound to data, so the only state is
 * the dirty flag. The flag goes to 1 in invalidateAll and back to 0 in executeBindings, and both
 * writes hold the lock on this.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

/**
 * Binding for the settings of a camera shared with the user: title bar, name, owner, id, producer,
 * type and the delete button. It maps the 11 views with ids and the root, and has no variables.
 */
public class ActivityShareDevSetBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so every slot comes from this layout's
     * own tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes in the array from mapBindings. Each index must
     * match the cast that reads it in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 11 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.rl_share_dev_title, 1);
        sViewsWithIds.put(R.id.velravik_socket_title_back, 2);
        sViewsWithIds.put(R.id.velravik_socket_title_text, 3);
        sViewsWithIds.put(R.id.rl_share_dev_alias, 4);
        sViewsWithIds.put(R.id.tv_share_dev_alias, 5);
        sViewsWithIds.put(R.id.tv_user_alias, 6);
        sViewsWithIds.put(R.id.velravik_setting_iot_product_owner_tv, 7);
        sViewsWithIds.put(R.id.velravik_setting_iot_product_deviceid, 8);
        sViewsWithIds.put(R.id.velravik_setting_iot_product_producer, 9);
        sViewsWithIds.put(R.id.velravik_setting_iot_product_product_type, 10);
        sViewsWithIds.put(R.id.btn_delete_dev, 11);
    }
    // views
    @NonNull
    public final Button btnDeleteDev;
    /**
     * The root view; it is kept only so its plain tag can be cleared, and callers reach it through
     * getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlShareDevAlias;
    @NonNull
    public final RelativeLayout rlShareDevTitle;
    @NonNull
    public final TextView tvShareDevAlias;
    @NonNull
    public final TextView tvUserAlias;
    @NonNull
    public final TextView velravikSettingIotProductDeviceid;
    @NonNull
    public final TextView velravikSettingIotProductOwnerTv;
    @NonNull
    public final TextView velravikSettingIotProductProducer;
    @NonNull
    public final TextView velravikSettingIotProductProductType;
    @NonNull
    public final ImageView velravikSocketTitleBack;
    @NonNull
    public final TextView velravikSocketTitleText;

    /**
     * super gets 0 because no observable fields are tracked. That is also why onFieldChange never
     * has anything to handle.
     */
    public ActivityShareDevSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 12 slots: the 11 ids plus the root at 0. For example, R.id.btn_delete_dev maps
        // to 11, so bindings[11] is cast to Button below. A layout view whose type differs from
        // its cast fails here with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnDeleteDev = (Button) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the tag is null, the check in bind no longer matches, so binding the same root view
        // a second time throws.
        this.mboundView0.setTag(null);
        this.rlShareDevAlias = (RelativeLayout) bindings[4];
        this.rlShareDevTitle = (RelativeLayout) bindings[1];
        this.tvShareDevAlias = (TextView) bindings[5];
        this.tvUserAlias = (TextView) bindings[6];
        this.velravikSettingIotProductDeviceid = (TextView) bindings[8];
        this.velravikSettingIotProductOwnerTv = (TextView) bindings[7];
        this.velravikSettingIotProductProducer = (TextView) bindings[9];
        this.velravikSettingIotProductProductType = (TextView) bindings[10];
        this.velravikSocketTitleBack = (ImageView) bindings[2];
        this.velravikSocketTitleText = (TextView) bindings[3];
        // Stores this binding on the root under the library's own tag key, so
        // DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Leaves one pending rebind. Because executeBindings sets nothing, that rebind only zeroes
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs the pending bindings on a later frame instead of inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings.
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
        // No observable is registered, so no change is reported and no rebind is requested from
        // here.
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
     * Starts with every bit set. This initializer runs right after super returns, and the
     * constructor then overwrites it with 0x1 through invalidateAll. Any nonzero value means
     * pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityShareDevSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns null when no default component has been set,
        // and the binding accepts that.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShareDevSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout with the given parent's layout params and
        // attachToRoot, then builds the binding for it.
        return DataBindingUtil.<ActivityShareDevSetBinding>inflate(inflater, R.layout.activity_share_dev_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShareDevSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShareDevSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and then goes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.activity_share_dev_set, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityShareDevSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShareDevSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that did not come from this layout, and a root that is already bound,
        // whose tag was cleared. The message shows the actual tag, which may be null.
        if (!"layout/activity_share_dev_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareDevSetBinding(bindingComponent, view);
    }
}
