/*
 * Gives typed access to the views of the activity_device_set layout. A static table gives each
 * view id a slot, and the constructor fills those slots in one walk of the inflated tree and
 * copies them into final fields. The static inflate and bind methods are the entry points that
 * produce an instance. Nothing is bound to data, so the single dirty flag only records that a
 * rebind was requested, and executeBindings clears it under the lock that invalidateAll and
 * hasPendingBindings also take.
 */
package com.taltemex.freecam.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltemex.freecam.R;

public class ActivityDeviceSetBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null here, so mapBindings reserves no slots for included layouts, and every entry comes from
     * sViewsWithIds or the root.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its index in the array mapBindings returns. Index 0 is kept
     * for the root, so the ids take 1 to 27 and the constructor must read the same numbers back:
     * btn_return is put at 2 and read as bindings[2].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_dev_set_title, 1);
        sViewsWithIds.put(R.id.btn_return, 2);
        sViewsWithIds.put(R.id.tv_dev_set_title, 3);
        sViewsWithIds.put(R.id.rl_floodlight_set, 4);
        sViewsWithIds.put(R.id.iv_light_setting, 5);
        sViewsWithIds.put(R.id.tv_floodlight_set, 6);
        sViewsWithIds.put(R.id.iv_pir_pressed, 7);
        sViewsWithIds.put(R.id.rl_safe_set, 8);
        sViewsWithIds.put(R.id.iv_dev_set_safe, 9);
        sViewsWithIds.put(R.id.tv_safe_set, 10);
        sViewsWithIds.put(R.id.iv_safe_pressed, 11);
        sViewsWithIds.put(R.id.rl_product_msg, 12);
        sViewsWithIds.put(R.id.iv_dev_set_product, 13);
        sViewsWithIds.put(R.id.tv_product_msg, 14);
        sViewsWithIds.put(R.id.iv_product_pressed, 15);
        sViewsWithIds.put(R.id.rl_dev_msg_switch, 16);
        sViewsWithIds.put(R.id.tv_dev_msg_switch, 17);
        sViewsWithIds.put(R.id.iv_dev_msg_switch, 18);
        sViewsWithIds.put(R.id.rl_dev_time_set, 19);
        sViewsWithIds.put(R.id.iv_dev_set_time, 20);
        sViewsWithIds.put(R.id.tv_dev_time, 21);
        sViewsWithIds.put(R.id.iv_dev_time_pressed, 22);
        sViewsWithIds.put(R.id.rl_dev_init, 23);
        sViewsWithIds.put(R.id.iv_dev_set_init, 24);
        sViewsWithIds.put(R.id.tv_dev_init, 25);
        sViewsWithIds.put(R.id.iv_dev_init_pressed, 26);
        // 27 is the highest slot, which is why the constructor asks for 28 entries; a new entry
        // needs that count raised and a matching field.
        sViewsWithIds.put(R.id.btn_delete_dev, 27);
    }
    // views
    @NonNull
    public final android.widget.Button btnDeleteDev;
    @NonNull
    public final android.widget.Button btnReturn;
    @NonNull
    public final android.widget.ImageView ivDevInitPressed;
    @NonNull
    public final android.widget.ImageView ivDevMsgSwitch;
    @NonNull
    public final android.widget.ImageView ivDevSetInit;
    @NonNull
    public final android.widget.ImageView ivDevSetProduct;
    @NonNull
    public final android.widget.ImageView ivDevSetSafe;
    @NonNull
    public final android.widget.ImageView ivDevSetTime;
    @NonNull
    public final android.widget.ImageView ivDevTimePressed;
    @NonNull
    public final android.widget.ImageView ivLightSetting;
    @NonNull
    public final android.widget.ImageView ivPirPressed;
    @NonNull
    public final android.widget.ImageView ivProductPressed;
    @NonNull
    public final android.widget.ImageView ivSafePressed;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlDevInit;
    @NonNull
    public final android.widget.RelativeLayout rlDevMsgSwitch;
    @NonNull
    public final android.widget.RelativeLayout rlDevSetTitle;
    @NonNull
    public final android.widget.RelativeLayout rlDevTimeSet;
    @NonNull
    public final android.widget.RelativeLayout rlFloodlightSet;
    @NonNull
    public final android.widget.RelativeLayout rlProductMsg;
    @NonNull
    public final android.widget.RelativeLayout rlSafeSet;
    @NonNull
    public final android.widget.TextView tvDevInit;
    @NonNull
    public final android.widget.TextView tvDevMsgSwitch;
    @NonNull
    public final android.widget.TextView tvDevSetTitle;
    @NonNull
    public final android.widget.TextView tvDevTime;
    @NonNull
    public final android.widget.TextView tvFloodlightSet;
    @NonNull
    public final android.widget.TextView tvProductMsg;
    @NonNull
    public final android.widget.TextView tvSafeSet;

    /**
     * Starts with all bits set, so the object counts as pending from the moment it exists; the
     * constructor's invalidateAll narrows this to 0x1, the only nonzero value this class writes.
     */
    private long mDirtyFlags = -1L;
    /**
     * Wraps an already inflated root. The 0 passed to super means no observable local fields, and
     * each cast below must match the widget type in the layout or construction fails with a
     * ClassCastException.
     */
    public ActivityDeviceSetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.btnDeleteDev = (android.widget.Button) bindings[27];
        this.btnReturn = (android.widget.Button) bindings[2];
        this.ivDevInitPressed = (android.widget.ImageView) bindings[26];
        this.ivDevMsgSwitch = (android.widget.ImageView) bindings[18];
        this.ivDevSetInit = (android.widget.ImageView) bindings[24];
        this.ivDevSetProduct = (android.widget.ImageView) bindings[13];
        this.ivDevSetSafe = (android.widget.ImageView) bindings[9];
        this.ivDevSetTime = (android.widget.ImageView) bindings[20];
        this.ivDevTimePressed = (android.widget.ImageView) bindings[22];
        this.ivLightSetting = (android.widget.ImageView) bindings[5];
        this.ivPirPressed = (android.widget.ImageView) bindings[7];
        this.ivProductPressed = (android.widget.ImageView) bindings[15];
        this.ivSafePressed = (android.widget.ImageView) bindings[11];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's marker tag before setRootTag runs, so the string that bind checks is
        // gone once the view is bound, and a second bind on the same view throws.
        this.rootLayout.setTag(null);
        this.rlDevInit = (android.widget.RelativeLayout) bindings[23];
        this.rlDevMsgSwitch = (android.widget.RelativeLayout) bindings[16];
        this.rlDevSetTitle = (android.widget.RelativeLayout) bindings[1];
        this.rlDevTimeSet = (android.widget.RelativeLayout) bindings[19];
        this.rlFloodlightSet = (android.widget.RelativeLayout) bindings[4];
        this.rlProductMsg = (android.widget.RelativeLayout) bindings[12];
        this.rlSafeSet = (android.widget.RelativeLayout) bindings[8];
        this.tvDevInit = (android.widget.TextView) bindings[25];
        this.tvDevMsgSwitch = (android.widget.TextView) bindings[17];
        this.tvDevSetTitle = (android.widget.TextView) bindings[3];
        this.tvDevTime = (android.widget.TextView) bindings[21];
        this.tvFloodlightSet = (android.widget.TextView) bindings[6];
        this.tvProductMsg = (android.widget.TextView) bindings[14];
        this.tvSafeSet = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use,
        // while requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind was requested and executeBindings has not yet
            // cleared it; right after construction the flag is 0x1, so this returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId; the value is neither checked nor stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is never a field change to handle, so nothing is
        // marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a later invalidateAll sets a fresh bit
        // instead of being lost; no view properties are written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding for it; root supplies
        // layout params, and attachToRoot decides whether the new view is also added to root.
        return android.databinding.DataBindingUtil.<ActivityDeviceSetBinding>inflate(inflater, com.taltemex.freecam.R.layout.activity_device_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked; with a null parent the root's XML layout params are not applied.
        return bind(inflater.inflate(com.taltemex.freecam.R.layout.activity_device_set, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDeviceSetBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeviceSetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver, so a null tag just fails the test. Any view that is not the
        // marked root of this layout, including one already bound, throws with its actual tag in
        // the message.
        if (!"layout/activity_device_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDeviceSetBinding(bindingComponent, view);
    }
}
