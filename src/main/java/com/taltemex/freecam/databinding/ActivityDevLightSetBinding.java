/*
 * Gives typed access to the views of the activity_dev_light_set layout: a title bar with a return
 * button, two AutoCompleteTextView inputs each inside a RelativeLayout, and btnNickname. Every
 * factory method ends in the constructor, either directly through bind or through DataBindingUtil.
 * The constructor uses the static id table to collect the views into numbered slots and casts each
 * slot into its field. No variables or observables are bound, so invalidateAll, hasPendingBindings
 * and executeBindings only raise and clear a pending-rebind flag.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivityDevLightSetBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * these ids take 1 through 8 and the array needs 9 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.rl_devalias_title, 1);
        sViewsWithIds.put(R.id.btn_devalias_return, 2);
        sViewsWithIds.put(R.id.tv_nickname_title, 3);
        sViewsWithIds.put(R.id.rl_input_min, 4);
        sViewsWithIds.put(R.id.et_input_min, 5);
        sViewsWithIds.put(R.id.rl_input_second, 6);
        sViewsWithIds.put(R.id.et_input_second, 7);
        sViewsWithIds.put(R.id.btn_nickname, 8);
    }
    // views
    @NonNull
    public final Button btnDevaliasReturn;
    @NonNull
    public final Button btnNickname;
    @NonNull
    public final AutoCompleteTextView etInputMin;
    @NonNull
    public final AutoCompleteTextView etInputSecond;
    @NonNull
    public final RelativeLayout rlDevaliasTitle;
    @NonNull
    public final RelativeLayout rlInputMin;
    @NonNull
    public final RelativeLayout rlInputSecond;
    @NonNull
    public final TextView tvNicknameTitle;
    /**
     * Starts at -1, with every bit set, and invalidateAll narrows it to 0x1. Any nonzero value
     * means a rebind is pending until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityDevLightSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding watches no observable fields, which is why
        // onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        // Size 9 is the root slot plus the eight mapped ids. A view missing from the layout leaves
        // its slot null, and the matching cast below then stores null instead of throwing.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnDevaliasReturn = (Button) bindings[2];
        this.btnNickname = (Button) bindings[8];
        this.etInputMin = (AutoCompleteTextView) bindings[5];
        this.etInputSecond = (AutoCompleteTextView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag string that marked the root, which is slot 0, so a second bind on this
        // same view fails the tag check.
        this.mboundView0.setTag(null);
        this.rlDevaliasTitle = (RelativeLayout) bindings[1];
        this.rlInputMin = (RelativeLayout) bindings[4];
        this.rlInputSecond = (RelativeLayout) bindings[6];
        this.tvNicknameTitle = (TextView) bindings[3];
        // Stores this binding on the root view so it can later be looked up from the view itself.
        setRootTag(root);
        // Sets the pending flag and schedules a rebind straight away, so hasPendingBindings
        // returns true until that pass runs.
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
        // No layout variables exist, yet every id is reported as set and the value is not kept.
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
        // Reads and resets the flags under the same lock that invalidateAll uses, so a request
        // made during a pass starts a new pending cycle rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityDevLightSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevLightSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id; with attachToRoot true the
        // inflated view is also added to root.
        return DataBindingUtil.<ActivityDevLightSetBinding>inflate(inflater, R.layout.activity_dev_light_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDevLightSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevLightSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters from the XML are not applied.
        // The result then passes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.activity_dev_light_set, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDevLightSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDevLightSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this exact layout carries this tag. A view from another layout throws
        // here, and so does a view already bound, because its tag was cleared to null.
        if (!"layout/activity_dev_light_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDevLightSetBinding(bindingComponent, view);
    }
}
