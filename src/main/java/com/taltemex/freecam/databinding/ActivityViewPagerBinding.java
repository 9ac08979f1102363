/*
 * Gives typed access to the four id views of R.layout.activity_view_pager: the title bar, the
 * return button, the title text and a ViewPager. Every inflate overload and bind(view) ends in the
 * constructor. The constructor maps the tree into a 5-slot array and casts each slot to its field.
 * No data is bound, so the binding only keeps one dirty flag under the lock on this. invalidateAll
 * sets the flag and executeBindings clears it.
 */
package com.taltemex.freecam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

/**
 * Binding for the full-size picture viewer, R.layout.activity_view_pager:
 * 4 id views and the root, with no variables.
 */
public class ActivityViewPagerBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Map from view id to slot index. The constructor's casts rely on these exact numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 index into the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.rl_view_pager_title, 1);
        sViewsWithIds.put(R.id.btn_view_pager_return, 2);
        sViewsWithIds.put(R.id.tv_view_pager_title, 3);
        sViewsWithIds.put(R.id.vp_local_img, 4);
    }
    // views
    @NonNull
    public final Button btnViewPagerReturn;
    @NonNull
    public final RelativeLayout rlViewPagerTitle;
    @NonNull
    public final TextView tvViewPagerTitle;
    @NonNull
    public final ViewPager vpLocalImg;
    /**
     * The root, kept only to clear its tag.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Called with a root that bind has checked. super gets 0 because there are no observable
     * fields.
     */
    public ActivityViewPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: four ids plus the root at 0. R.id.vp_local_img maps to 4, so bindings[4] is
        // cast to ViewPager. A view of another type throws ClassCastException at its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rlViewPagerTitle = (RelativeLayout) bindings[1];
        this.btnViewPagerReturn = (Button) bindings[2];
        this.tvViewPagerTitle = (TextView) bindings[3];
        this.vpLocalImg = (ViewPager) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag makes a second bind on this root fail the tag check.
        this.mboundView0.setTag(null);
        // Stores this binding on the root for DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets one dirty bit and schedules the rebind that clears it.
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
            // Stays true until executeBindings runs after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is never stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a change is never reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty state, because no expressions are bound.
        synchronized(this) {
            // Clearing the flag is the entire rebind, since no expression targets a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default component, which is null unless the app has set one.
     */
    @NonNull
    public static ActivityViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates with the parent's layout params and attachToRoot, then builds the
     * binding.
     */
    @NonNull
    public static ActivityViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityViewPagerBinding>inflate(inflater, R.layout.activity_view_pager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no container layout params apply, and then runs the tag check in
     * bind.
     */
    @NonNull
    public static ActivityViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_view_pager, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityViewPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityViewPagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view came from another layout, or when its tag was already cleared by an
        // earlier binding.
        if (!"layout/activity_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityViewPagerBinding(bindingComponent, view);
    }
}
