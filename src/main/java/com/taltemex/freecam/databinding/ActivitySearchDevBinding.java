/*
 * Binds the views of layout activity_search_dev to typed public fields. The static factories
 * inflate or accept a tagged root, then the constructor maps fourteen id-bearing views plus the
 * root into a 15-slot array and casts each slot. There are no variables or observed fields, so the
 * flag methods only record whether a rebind is pending.
 */
package com.taltemex.freecam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
     * Holds one final field per id-bearing view. The fields are filled once in the constructor and
     * never reassigned.
     */
    public class ActivitySearchDevBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 14 come from these ids and slot 0 holds the root. For example, lv_searched_dev
     * maps to slot 11, which the constructor casts to the RecyclerView lvSearchedDev.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_search_title, 1);
        sViewsWithIds.put(R.id.btn_return, 2);
        sViewsWithIds.put(R.id.tv_search_title, 3);
        sViewsWithIds.put(R.id.ll_airlink_details, 4);
        sViewsWithIds.put(R.id.iv_low, 5);
        sViewsWithIds.put(R.id.iv_mid, 6);
        sViewsWithIds.put(R.id.iv_high, 7);
        sViewsWithIds.put(R.id.tv_show_searching_time, 8);
        sViewsWithIds.put(R.id.tv_count_timer, 9);
        sViewsWithIds.put(R.id.tv_show_searched_dev, 10);
        sViewsWithIds.put(R.id.lv_searched_dev, 11);
        sViewsWithIds.put(R.id.rl_show_qr_code, 12);
        sViewsWithIds.put(R.id.rl_use_qr_code, 13);
        sViewsWithIds.put(R.id.iv_normal_logo, 14);
    }
    // views
    @NonNull
    public final Button btnReturn;
    @NonNull
    public final ImageView ivHigh;
    @NonNull
    public final ImageView ivLow;
    @NonNull
    public final ImageView ivMid;
    @NonNull
    public final ImageView ivNormalLogo;
    @NonNull
    public final LinearLayout llAirlinkDetails;
    @NonNull
    public final RecyclerView lvSearchedDev;
    @NonNull
    public final RelativeLayout rlSearchTitle;
    @NonNull
    public final RelativeLayout rlShowQrCode;
    @NonNull
    public final RelativeLayout rlUseQrCode;
    @NonNull
    public final TextView tvCountTimer;
    @NonNull
    public final TextView tvSearchTitle;
    @NonNull
    public final TextView tvShowSearchedDev;
    @NonNull
    public final TextView tvShowSearchingTime;
    /**
     * The root, a RelativeLayout in this layout, read from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivitySearchDevBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 15 must stay one more than the highest slot in sViewsWithIds, or reading
        // bindings[14] would go past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnReturn = (Button) bindings[2];
        this.ivHigh = (ImageView) bindings[7];
        this.ivLow = (ImageView) bindings[5];
        this.ivMid = (ImageView) bindings[6];
        this.ivNormalLogo = (ImageView) bindings[14];
        this.llAirlinkDetails = (LinearLayout) bindings[4];
        this.lvSearchedDev = (RecyclerView) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the marker tag after mapping. Calling bind() again on this root then throws
        // instead of building a second binding.
        this.mboundView0.setTag(null);
        this.rlSearchTitle = (RelativeLayout) bindings[1];
        this.rlShowQrCode = (RelativeLayout) bindings[12];
        this.rlUseQrCode = (RelativeLayout) bindings[13];
        this.tvCountTimer = (TextView) bindings[9];
        this.tvSearchTitle = (TextView) bindings[3];
        this.tvShowSearchedDev = (TextView) bindings[10];
        this.tvShowSearchingTime = (TextView) bindings[8];
        // Stores this binding on the root so a lookup by view finds it.
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivitySearchDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates to DataBindingUtil with this layout's resource id, so the marker tag check there
     * decides the returned type.
     */
    @NonNull
    public static ActivitySearchDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchDevBinding>inflate(inflater, R.layout.activity_search_dev, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchDevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and passes the result through the tag check in bind.
     */
    @NonNull
    public static ActivitySearchDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_search_dev, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchDevBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the found tag unless it is exactly
     * layout/activity_search_dev_0. A null tag also fails, because equals is called on the
     * literal.
     */
    @NonNull
    public static ActivitySearchDevBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_search_dev_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchDevBinding(bindingComponent, view);
    }
}
