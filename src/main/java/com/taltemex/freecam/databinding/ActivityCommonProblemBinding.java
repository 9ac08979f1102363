/*
 * Gives typed access to the views of the activity_common_problem layout, whose root is a
 * LinearLayout, and binds no data. The static block numbers ten view ids from 1 to 10; the
 * constructor lets mapBindings fill an 11-entry array from the inflated tree and casts each entry
 * into the field for that slot. Callers get an instance from bind, which first matches the root's
 * layout tag, or from an inflate overload. mDirtyFlags is the only changing state: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, all under the object's lock.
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

public class ActivityCommonProblemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots; index 0 is not registered because mapBindings puts the root
     * there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Rebind marker shared by invalidateAll, hasPendingBindings and executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button commonProblemBack;
    @NonNull
    public final TextView commonProblemTitle;
    @NonNull
    public final ImageView ivCompanyWebPressed;
    @NonNull
    public final ImageView ivQrCodePressed;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlCompanyWeb;
    @NonNull
    public final RelativeLayout rlFaqTitle;
    @NonNull
    public final RelativeLayout rlQrCode;
    @NonNull
    public final TextView tvCompanyWeb;
    @NonNull
    public final TextView tvQrCode;
    /**
     * Typed as plain View, so the cast from bindings[4] accepts whatever widget carries R.id.view.
     */
    @NonNull
    public final View view;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_faq_title, 1);
        sViewsWithIds.put(R.id.common_problem_back, 2);
        sViewsWithIds.put(R.id.common_problem_title, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.rl_company_web, 5);
        sViewsWithIds.put(R.id.tv_company_web, 6);
        sViewsWithIds.put(R.id.iv_company_web_pressed, 7);
        sViewsWithIds.put(R.id.rl_qr_code, 8);
        sViewsWithIds.put(R.id.tv_qr_code, 9);
        // Highest slot is 10, which is why the constructor asks for 11 entries.
        sViewsWithIds.put(R.id.iv_qr_code_pressed, 10);
    }

    public ActivityCommonProblemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields are tracked, so onFieldChange has no field to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.commonProblemBack = (Button) bindings[2];
        this.commonProblemTitle = (TextView) bindings[3];
        this.ivCompanyWebPressed = (ImageView) bindings[7];
        this.ivQrCodePressed = (ImageView) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind checked; setRootTag below
        // then records this binding on the root.
        this.mboundView0.setTag((Object) null);
        this.rlCompanyWeb = (RelativeLayout) bindings[5];
        this.rlFaqTitle = (RelativeLayout) bindings[1];
        this.rlQrCode = (RelativeLayout) bindings[8];
        this.tvCompanyWeb = (TextView) bindings[6];
        this.tvQrCode = (TextView) bindings[9];
        this.view = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // Reports true for every id while keeping no value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset to 0 under the lock; no view is written because this binding holds nothing to
            // apply.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root when attachToRoot is true, and
        // creates the binding.
        return (ActivityCommonProblemBinding) DataBindingUtil.inflate(inflater, R.layout.activity_common_problem, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.activity_common_problem, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCommonProblemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommonProblemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this exact string; anything else, null included, throws with the
        // found tag in the message.
        if ("layout/activity_common_problem_0".equals(view.getTag())) {
            return new ActivityCommonProblemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
