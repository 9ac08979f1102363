/*
 * Binds the views of activity_main to typed final fields. Inflating or binding always passes a tag
 * check in bind or in DataBindingUtil, then reaches the constructor. The constructor collects the
 * views into a 14-slot array and casts each one. Binding state is one dirty flag word, guarded by
 * this object's monitor: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;

import com.taltemex.freecam.R;

/**
 * Binding for the main screen: the title bar with the menu and add buttons, the pull-to-refresh
 * device list, the empty-list prompt and the first-run guide. It maps the 13 views with ids and
 * the root, and has no variables.
 */
public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Null means mapBindings creates no child bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each entry pairs a view id with the array slot that the constructor later reads for the
     * matching field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 13 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.btn_show_account_setting, 2);
        sViewsWithIds.put(R.id.iv_show_new_version, 3);
        sViewsWithIds.put(R.id.tv_main_title, 4);
        sViewsWithIds.put(R.id.btn_add_device, 5);
        // Slot 6 holds a PullRefreshLayout from the com.baoyz widget library, and slot 7 holds the
        // RecyclerView it contains.
        sViewsWithIds.put(R.id.refreshable_view, 6);
        sViewsWithIds.put(R.id.recycler_list_view, 7);
        sViewsWithIds.put(R.id.rl_show_no_dev, 8);
        sViewsWithIds.put(R.id.iv_add_dev_when_no_dev, 9);
        sViewsWithIds.put(R.id.tv_no_dev, 10);
        sViewsWithIds.put(R.id.rl_main_guide, 11);
        sViewsWithIds.put(R.id.tv_main_guide, 12);
        sViewsWithIds.put(R.id.btn_guide_sure, 13);
    }
    // views
    @NonNull
    public final Button btnAddDevice;
    @NonNull
    public final Button btnGuideSure;
    @NonNull
    public final Button btnShowAccountSetting;
    @NonNull
    public final ImageView ivAddDevWhenNoDev;
    @NonNull
    public final ImageView ivShowNewVersion;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerListView;
    @NonNull
    public final PullRefreshLayout refreshableView;
    @NonNull
    public final RelativeLayout rlMainGuide;
    @NonNull
    public final RelativeLayout rlShowNoDev;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvMainGuide;
    @NonNull
    public final TextView tvMainTitle;
    @NonNull
    public final TextView tvNoDev;

    /**
     * The root must still carry the activity_main layout tag; mapBindings relies on it to put the
     * root into slot 0.
     */
    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are registered here.
        super(bindingComponent, root, 0);
        // 14 slots: 13 mapped ids plus the root. A slot number of 14 or more would fall outside
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnAddDevice = (Button) bindings[5];
        this.btnGuideSure = (Button) bindings[13];
        this.btnShowAccountSetting = (Button) bindings[2];
        this.ivAddDevWhenNoDev = (ImageView) bindings[9];
        this.ivShowNewVersion = (ImageView) bindings[3];
        // Slot 0 is the root RelativeLayout. Clearing its tag right after makes a repeated bind on
        // the same view fail the tag check.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerListView = (RecyclerView) bindings[7];
        // This cast needs the layout's refreshable_view to be a PullRefreshLayout; any other class
        // throws ClassCastException during construction.
        this.refreshableView = (PullRefreshLayout) bindings[6];
        this.rlMainGuide = (RelativeLayout) bindings[11];
        this.rlShowNoDev = (RelativeLayout) bindings[8];
        this.rlTitle = (RelativeLayout) bindings[1];
        this.tvMainGuide = (TextView) bindings[12];
        this.tvMainTitle = (TextView) bindings[4];
        this.tvNoDev = (TextView) bindings[10];
        // Stores this binding on the root, so it can be looked up again from the view.
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings stays true until the scheduled pass
        // runs.
        invalidateAll();
    }

    /**
     * Writes the flag under the monitor and requests the rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from invalidateAll until executeBindings clears the flag.
     */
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

    /**
     * Returns false, so no field change ever schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions: only the dirty flags are cleared.
        synchronized(this) {
            // Zero is the only state in which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set until the constructor's invalidateAll sets it to 0x1; both values mean pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation and binding go through DataBindingUtil for R.layout.activity_main; a null root
     * makes attachToRoot irrelevant.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then hands the view to bind so the tag is still checked.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails here without an exception from equals, because the literal is the
        // receiver.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
