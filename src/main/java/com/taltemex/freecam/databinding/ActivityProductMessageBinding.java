/*
 * Turns the inflated product-message layout into typed view references. A static id-to-slot table
 * drives a single mapBindings walk into a 17-slot array, and the constructor casts each slot into
 * a field. Instances come only from the inflate and bind factories, and bind refuses roots tagged
 * for another layout. The root LinearLayout is held privately in mboundView0, and with no
 * variables or observed fields the dirty flag only marks that a rebind was requested.
 */
package com.taltemex.freecam.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;

public class ActivityProductMessageBinding extends android.databinding.ViewDataBinding {
    /**
     * Null, so mapBindings creates no child bindings for included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slot numbers 1 to 16 to the view ids, and they must agree with the constructor's
     * indexes. For example, R.id.tv_dev_alias maps to 5, which is cast to the TextView in
     * tvDevAlias.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_dev_info_title, 1);
        sViewsWithIds.put(R.id.velravik_socket_title_back, 2);
        sViewsWithIds.put(R.id.velravik_socket_title_text, 3);
        sViewsWithIds.put(R.id.rl_dev_alias, 4);
        sViewsWithIds.put(R.id.tv_dev_alias, 5);
        sViewsWithIds.put(R.id.iv_dev_alias_pressed, 6);
        sViewsWithIds.put(R.id.tv_user_alias, 7);
        sViewsWithIds.put(R.id.velravik_setting_iot_product_owner_tv, 8);
        sViewsWithIds.put(R.id.velravik_setting_iot_product_deviceid, 9);
        sViewsWithIds.put(R.id.velravik_setting_iot_product_producer, 10);
        sViewsWithIds.put(R.id.velravik_setting_iot_type_rl, 11);
        sViewsWithIds.put(R.id.velravik_setting_iot_product_product_type, 12);
        sViewsWithIds.put(R.id.velravik_setting_iot_firmwave_rl, 13);
        sViewsWithIds.put(R.id.velravik_setting_iot_firmwave_title_tv, 14);
        sViewsWithIds.put(R.id.velravik_setting_iot_need_update_tv, 15);
        sViewsWithIds.put(R.id.velravik_setting_iot_firmwave_tv, 16);
    }
    /**
     * Starting at -1 sets all bits, so a pending rebind is reported from construction on.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout velravikSettingIotFirmwaveRl;
    @NonNull
    public final android.widget.TextView velravikSettingIotFirmwaveTitleTv;
    @NonNull
    public final android.widget.TextView velravikSettingIotFirmwaveTv;
    @NonNull
    public final android.widget.TextView velravikSettingIotNeedUpdateTv;
    @NonNull
    public final android.widget.TextView velravikSettingIotProductDeviceid;
    @NonNull
    public final android.widget.TextView velravikSettingIotProductOwnerTv;
    @NonNull
    public final android.widget.TextView velravikSettingIotProductProducer;
    @NonNull
    public final android.widget.TextView velravikSettingIotProductProductType;
    @NonNull
    public final android.widget.RelativeLayout velravikSettingIotTypeRl;
    @NonNull
    public final android.widget.Button velravikSocketTitleBack;
    @NonNull
    public final android.widget.TextView velravikSocketTitleText;
    @NonNull
    public final android.widget.ImageView ivDevAliasPressed;
    /**
     * Kept private because it is only the root; slot 0 is where mapBindings puts the view passed
     * in as root.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlDevAlias;
    @NonNull
    public final android.widget.RelativeLayout rlDevInfoTitle;
    @NonNull
    public final android.widget.TextView tvDevAlias;
    @NonNull
    public final android.widget.TextView tvUserAlias;

    /**
     * root must be the top of an inflated activity_product_message tree. Each field is a fixed
     * cast, and a slot holding another view type throws ClassCastException.
     */
    public ActivityProductMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Creates 17 slots: the 16 mapped ids plus the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.velravikSettingIotFirmwaveRl = (android.widget.RelativeLayout) bindings[13];
        this.velravikSettingIotFirmwaveTitleTv = (android.widget.TextView) bindings[14];
        this.velravikSettingIotFirmwaveTv = (android.widget.TextView) bindings[16];
        this.velravikSettingIotNeedUpdateTv = (android.widget.TextView) bindings[15];
        this.velravikSettingIotProductDeviceid = (android.widget.TextView) bindings[9];
        this.velravikSettingIotProductOwnerTv = (android.widget.TextView) bindings[8];
        this.velravikSettingIotProductProducer = (android.widget.TextView) bindings[10];
        this.velravikSettingIotProductProductType = (android.widget.TextView) bindings[12];
        this.velravikSettingIotTypeRl = (android.widget.RelativeLayout) bindings[11];
        this.velravikSocketTitleBack = (android.widget.Button) bindings[2];
        this.velravikSocketTitleText = (android.widget.TextView) bindings[3];
        this.ivDevAliasPressed = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag from the root once bind has matched it.
        this.mboundView0.setTag(null);
        this.rlDevAlias = (android.widget.RelativeLayout) bindings[4];
        this.rlDevInfoTitle = (android.widget.RelativeLayout) bindings[1];
        this.tvDevAlias = (android.widget.TextView) bindings[5];
        this.tvUserAlias = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Sets the dirty flag and requests a pass that only clears it.
        invalidateAll();
    }

    /**
     * Narrows the flags to bit 1 under the lock, then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id by returning true but keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No field is observed, so there is never a change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    /**
     * Swaps the flags to zero under the lock; nothing else runs because no view depends on them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityProductMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil, which attaches the tree to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static ActivityProductMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityProductMessageBinding)DataBindingUtil.<ActivityProductMessageBinding>inflate(inflater, R.layout.activity_product_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProductMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then checks the tag in bind.
     */
    @NonNull
    public static ActivityProductMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_product_message, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProductMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException showing the actual tag unless the tag equals
     * "layout/activity_product_message_0"; a null tag fails the same way.
     */
    @NonNull
    public static ActivityProductMessageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_product_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductMessageBinding(bindingComponent, view);
    }
}
