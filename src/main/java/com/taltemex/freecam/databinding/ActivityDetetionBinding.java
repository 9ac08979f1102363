/*
 * Gives typed access to the sixteen identified views of the activity_detetion layout, with a
 * RelativeLayout root, and binds no data. The static block gives each view id a slot from 1 to 16,
 * and the constructor has mapBindings fill a 17-entry array from the inflated tree and casts every
 * entry to its field's widget type. Instances come from bind, which rejects a root whose layout
 * tag differs, or from one of the inflate overloads. The dirty flag is the only state that changes
 * after construction; invalidateAll raises it, executeBindings clears it and hasPendingBindings
 * reports it.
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

public class ActivityDetetionBinding extends ViewDataBinding {
    /**
     * No included binding layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from view id to slot index used by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 in the constructor, then is set to 1 and cleared to 0; any nonzero value means
     * a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button btnDetetion;
    @NonNull
    public final Button btnDetetionReturn;
    @NonNull
    public final ImageView ivDashboard;
    @NonNull
    public final ImageView ivIndex;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlDb;
    @NonNull
    public final RelativeLayout rlDetetion;
    @NonNull
    public final RelativeLayout rlWifiDetetion;
    @NonNull
    public final TextView tvCurrent;
    @NonNull
    public final TextView tvCurrentDisplay;
    @NonNull
    public final TextView tvDetetion;
    @NonNull
    public final TextView tvDisplayDb;
    @NonNull
    public final TextView tvRatio;
    @NonNull
    public final TextView tvWarn;
    @NonNull
    public final TextView tvWarnResult;
    @NonNull
    public final TextView tvWifiDetetionTitle;
    @NonNull
    public final TextView tvWifiTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this block's order and the constructor casts each numbered entry, e.g.
        // rl_wifi_detetion at 1 becomes rlWifiDetetion.
        sViewsWithIds.put(R.id.rl_wifi_detetion, 1);
        sViewsWithIds.put(R.id.btn_detetion_return, 2);
        sViewsWithIds.put(R.id.tv_wifi_detetion_title, 3);
        sViewsWithIds.put(R.id.tv_detetion, 4);
        sViewsWithIds.put(R.id.rl_detetion, 5);
        sViewsWithIds.put(R.id.iv_dashboard, 6);
        sViewsWithIds.put(R.id.iv_index, 7);
        sViewsWithIds.put(R.id.tv_ratio, 8);
        sViewsWithIds.put(R.id.rl_db, 9);
        sViewsWithIds.put(R.id.tv_wifi_title, 10);
        sViewsWithIds.put(R.id.tv_display_db, 11);
        sViewsWithIds.put(R.id.btn_detetion, 12);
        sViewsWithIds.put(R.id.tv_warn_result, 13);
        sViewsWithIds.put(R.id.tv_current, 14);
        sViewsWithIds.put(R.id.tv_current_display, 15);
        sViewsWithIds.put(R.id.tv_warn, 16);
    }

    public ActivityDetetionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 means no observable fields are registered for change tracking.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 17 = the sixteen ids above + the root in slot 0.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnDetetion = (Button) bindings[12];
        this.btnDetetionReturn = (Button) bindings[2];
        this.ivDashboard = (ImageView) bindings[6];
        this.ivIndex = (ImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is removed once bind has matched it; setRootTag then stores the
        // binding on the root.
        this.mboundView0.setTag((Object) null);
        this.rlDb = (RelativeLayout) bindings[9];
        this.rlDetetion = (RelativeLayout) bindings[5];
        this.rlWifiDetetion = (RelativeLayout) bindings[1];
        this.tvCurrent = (TextView) bindings[14];
        this.tvCurrentDisplay = (TextView) bindings[15];
        this.tvDetetion = (TextView) bindings[4];
        this.tvDisplayDb = (TextView) bindings[11];
        this.tvRatio = (TextView) bindings[8];
        this.tvWarn = (TextView) bindings[16];
        this.tvWarnResult = (TextView) bindings[13];
        this.tvWifiDetetionTitle = (TextView) bindings[3];
        this.tvWifiTitle = (TextView) bindings[10];
        setRootTag(root);
        // Leaves a rebind pending from construction on.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit; assigning 1 rather than OR-ing drops nothing because no other bit
            // exists.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable was registered.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing here ends the pending state; no view is updated because nothing is bound.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDetetionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetetionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creation goes through DataBindingUtil, which inflates into root and attaches only when
        // attachToRoot is true.
        return (ActivityDetetionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_detetion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityDetetionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetetionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so attachment never happens here, then validated by bind.
        return bind(inflater.inflate(R.layout.activity_detetion, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityDetetionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDetetionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws with the tag found in the message.
        if ("layout/activity_detetion_0".equals(view.getTag())) {
            return new ActivityDetetionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
