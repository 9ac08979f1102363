/*
 * Binds the activity_wifi_pwd layout to typed fields for its return button, router images and
 * password prompt texts. The constructor fills the fields from the array that mapBindings builds
 * using the static ID-to-slot table. All of the static inflate and bind entry points reach that
 * constructor, with bind first checking the root's layout tag. No variables exist, so the rebind
 * cycle of invalidateAll, hasPendingBindings and executeBindings only moves a flag.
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

public class ActivityWifiPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs view IDs with slots 1 through 13, leaving slot 0 for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnPwdReturn;
    @NonNull
    public final ImageView ivCorrectRouter;
    @NonNull
    public final ImageView ivErrorRouter;
    /**
     * Holds a TextView, as the constructor's cast at slot 12 shows.
     */
    @NonNull
    public final TextView ivWifiPwdNotUse;
    /**
     * Also a TextView, taken from slot 8.
     */
    @NonNull
    public final TextView ivWifiPwdUse;
    /**
     * Dirty flags for pending rebinds, accessed only under synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlWifiPwdPrompt;
    @NonNull
    public final RelativeLayout rlWifiPwdTitle;
    @NonNull
    public final TextView tvCoreectPwd;
    @NonNull
    public final TextView tvCoreectPwdOne;
    @NonNull
    public final TextView tvErrorPwd;
    @NonNull
    public final TextView tvErrorPwdOne;
    @NonNull
    public final TextView tvPwd;
    @NonNull
    public final TextView tvWifiPwd;

    static {
        // Example: R.id.iv_wifi_pwd_use maps to 8, so bindings[8] becomes ivWifiPwdUse. Keep these
        // indices matched with the constructor's reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_wifi_pwd_title, 1);
        sViewsWithIds.put(R.id.btn_pwd_return, 2);
        sViewsWithIds.put(R.id.tv_pwd, 3);
        sViewsWithIds.put(R.id.rl_wifi_pwd_prompt, 4);
        sViewsWithIds.put(R.id.tv_wifi_pwd, 5);
        sViewsWithIds.put(R.id.tv_coreect_pwd, 6);
        sViewsWithIds.put(R.id.tv_coreect_pwd_one, 7);
        sViewsWithIds.put(R.id.iv_wifi_pwd_use, 8);
        sViewsWithIds.put(R.id.iv_correct_router, 9);
        sViewsWithIds.put(R.id.tv_error_pwd, 10);
        sViewsWithIds.put(R.id.tv_error_pwd_one, 11);
        sViewsWithIds.put(R.id.iv_wifi_pwd_not_use, 12);
        sViewsWithIds.put(R.id.iv_error_router, 13);
    }

    public ActivityWifiPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Set fully dirty, then reduced to 1 by the invalidateAll call that ends the constructor.
        this.mDirtyFlags = -1;
        // The count 14 is the root plus the 13 mapped IDs; each index cast below must be below it.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnPwdReturn = (Button) bindings[2];
        this.ivCorrectRouter = (ImageView) bindings[9];
        this.ivErrorRouter = (ImageView) bindings[13];
        this.ivWifiPwdNotUse = (TextView) bindings[12];
        this.ivWifiPwdUse = (TextView) bindings[8];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag prevents bind from accepting this view a second time.
        this.mboundView0.setTag(null);
        this.rlWifiPwdPrompt = (RelativeLayout) bindings[4];
        this.rlWifiPwdTitle = (RelativeLayout) bindings[1];
        this.tvCoreectPwd = (TextView) bindings[6];
        this.tvCoreectPwdOne = (TextView) bindings[7];
        this.tvErrorPwd = (TextView) bindings[10];
        this.tvErrorPwdOne = (TextView) bindings[11];
        this.tvPwd = (TextView) bindings[3];
        this.tvWifiPwd = (TextView) bindings[5];
        // Records this binding on the root through the library's tag mechanism.
        setRootTag(root);
        // Called last so no rebind is requested while any field is still unassigned.
        invalidateAll();
    }

    /**
     * Sets the dirty bit and schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the scheduled executeBindings runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Ignores the value and returns true for every ID, since this layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; there are no views to update.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Supplies the default component and goes through DataBindingUtil.
     */
    @NonNull
    public static ActivityWifiPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWifiPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWifiPwdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_wifi_pwd, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWifiPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWifiPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then validates the root with bind.
        return bind(inflater.inflate(R.layout.activity_wifi_pwd, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWifiPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWifiPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is this layout marker; any other view leads to an
        // exception that shows the tag it found.
        if ("layout/activity_wifi_pwd_0".equals(view.getTag())) {
            return new ActivityWifiPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
