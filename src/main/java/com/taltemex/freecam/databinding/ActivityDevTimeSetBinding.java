/*
 * Gives typed access to the views of the activity_dev_time_set layout. These are a title bar with
 * a return button, a title and an ImageView, and four rows, each built from a RelativeLayout,
 * TextViews and an ImageView. The factories inflate the layout or bind an existing view, and all
 * of them reach the constructor. The constructor collects 19 slots through the static id table and
 * casts each one into its field. No data is bound, so invalidateAll, hasPendingBindings and
 * executeBindings only track a pending-rebind flag.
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

public class ActivityDevTimeSetBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.rl_dev_time_title, 1);
        sViewsWithIds.put(R.id.btn_return, 2);
        sViewsWithIds.put(R.id.tv_dev_time_title, 3);
        sViewsWithIds.put(R.id.velravik_socket_title_ensure, 4);
        sViewsWithIds.put(R.id.rl_dev_time_set, 5);
        sViewsWithIds.put(R.id.tv_dev_time, 6);
        sViewsWithIds.put(R.id.tv_dev_time_show, 7);
        sViewsWithIds.put(R.id.iv_dev_time_pressed, 8);
        sViewsWithIds.put(R.id.rl_daylight_saving_time, 9);
        sViewsWithIds.put(R.id.tv_daylight_saving_time, 10);
        sViewsWithIds.put(R.id.iv_daylight_switch, 11);
        sViewsWithIds.put(R.id.rl_dev_time_zone, 12);
        sViewsWithIds.put(R.id.tv_dev_time_zone, 13);
        sViewsWithIds.put(R.id.tv_dev_timezone_show, 14);
        sViewsWithIds.put(R.id.iv_dev_time_zone_pressed, 15);
        sViewsWithIds.put(R.id.rl_dev_time_synchro, 16);
        sViewsWithIds.put(R.id.tv_dev_time_synchro, 17);
        sViewsWithIds.put(R.id.iv_dev_time_synchro_pressed, 18);
    }
    // views
    @NonNull
    public final Button btnReturn;
    @NonNull
    public final ImageView velravikSocketTitleEnsure;
    @NonNull
    public final ImageView ivDaylightSwitch;
    @NonNull
    public final ImageView ivDevTimePressed;
    @NonNull
    public final ImageView ivDevTimeSynchroPressed;
    @NonNull
    public final ImageView ivDevTimeZonePressed;
    @NonNull
    public final RelativeLayout rlDaylightSavingTime;
    @NonNull
    public final RelativeLayout rlDevTimeSet;
    @NonNull
    public final RelativeLayout rlDevTimeSynchro;
    @NonNull
    public final RelativeLayout rlDevTimeTitle;
    @NonNull
    public final RelativeLayout rlDevTimeZone;
    @NonNull
    public final TextView tvDaylightSavingTime;
    @NonNull
    public final TextView tvDevTime;
    @NonNull
    public final TextView tvDevTimeShow;
    @NonNull
    public final TextView tvDevTimeSynchro;
    @NonNull
    public final TextView tvDevTimeTitle;
    @NonNull
    public final TextView tvDevTimeZone;
    @NonNull
    public final TextView tvDevTimezoneShow;
    /**
     * Holds -1, every bit set, until invalidateAll replaces it with 0x1. It returns to 0 only in
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Casts rely on each slot holding the exact widget type; velravikSocketTitleEnsure, for one,
     * must stay an ImageView in the layout or construction throws ClassCastException.
     */
    public ActivityDevTimeSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 means no observable fields are tracked, matching onFieldChange, which always
        // returns false.
        super(bindingComponent, root, 0);
        // 19 is the root in slot 0 plus the 18 ids mapped in the static block. Adding an id at
        // slot 19 would also require raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnReturn = (Button) bindings[2];
        // Slot 4 sits with the title-bar ids 1 to 3, not with the other ImageViews in slots 8, 11,
        // 15 and 18.
        this.velravikSocketTitleEnsure = (ImageView) bindings[4];
        this.ivDaylightSwitch = (ImageView) bindings[11];
        this.ivDevTimePressed = (ImageView) bindings[8];
        this.ivDevTimeSynchroPressed = (ImageView) bindings[18];
        this.ivDevTimeZonePressed = (ImageView) bindings[15];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root is slot 0; clearing its tag means bind rejects this view from now on.
        this.mboundView0.setTag(null);
        this.rlDaylightSavingTime = (RelativeLayout) bindings[9];
        this.rlDevTimeSet = (RelativeLayout) bindings[5];
        this.rlDevTimeSynchro = (RelativeLayout) bindings[16];
        this.rlDevTimeTitle = (RelativeLayout) bindings[1];
        this.rlDevTimeZone = (RelativeLayout) bindings[12];
        this.tvDaylightSavingTime = (TextView) bindings[10];
        this.tvDevTime = (TextView) bindings[6];
        this.tvDevTimeShow = (TextView) bindings[7];
        this.tvDevTimeSynchro = (TextView) bindings[17];
        this.tvDevTimeTitle = (TextView) bindings[3];
        this.tvDevTimeZone = (TextView) bindings[13];
        this.tvDevTimezoneShow = (TextView) bindings[14];
        // Records this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Forces the flag nonzero and asks for a rebind, even though the pass will update no
        // views.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled, and the value passed in is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a pending request is consumed
        // exactly once.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDevTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil finds the binding class from R.layout.activity_dev_time_set and attaches
        // the view to root when attachToRoot is true.
        return DataBindingUtil.<ActivityDevTimeSetBinding>inflate(inflater, R.layout.activity_dev_time_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDevTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevTimeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attach false means root layout parameters are not
        // applied. The result then goes through bind, so the tag check applies here as well.
        return bind(inflater.inflate(R.layout.activity_dev_time_set, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDevTimeSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevTimeSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must be exactly "layout/activity_dev_time_set_0". A null tag, as left on
        // an already bound root, also fails and throws.
        if (!"layout/activity_dev_time_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDevTimeSetBinding(bindingComponent, view);
    }
}
