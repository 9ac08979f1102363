/*
 * Maps the views of the help-center layout to typed fields in a single pass and tracks whether a
 * rebind is pending. The constructor has the base class walk the inflated tree once and fill a
 * 15-slot array. Slot 0 is the root, and slots 1 to 14 come from the id table below; each field is
 * then cast from its slot. A dirty-flag word, guarded by the instance lock, is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings. The static inflate and
 * bind methods are the entry points, and each ends in the constructor once the root's layout tag
 * has been checked.
 */
package com.taltemex.freecam.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;

public class ActivityHelpCenterBinding extends android.databinding.ViewDataBinding {

    /**
     * Null, so mapBindings fills no slots for included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view resource id to its slot in the bindings array. The root is not listed because
     * it always takes slot 0, so the highest value here (14) must stay below the count of 15
     * passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_help_title, 1);
        sViewsWithIds.put(R.id.help_center_back, 2);
        sViewsWithIds.put(R.id.help_center_title, 3);
        sViewsWithIds.put(R.id.iv_help_call, 4);
        sViewsWithIds.put(R.id.tv_help_call, 5);
        sViewsWithIds.put(R.id.tv_help_call_num, 6);
        sViewsWithIds.put(R.id.rl_help_qusetion, 7);
        sViewsWithIds.put(R.id.iv_help_qusetion, 8);
        sViewsWithIds.put(R.id.tv_help_qusetion, 9);
        sViewsWithIds.put(R.id.iv_help_qusetion_pressed, 10);
        sViewsWithIds.put(R.id.rl_help_feedback, 11);
        sViewsWithIds.put(R.id.iv_help_feedback, 12);
        sViewsWithIds.put(R.id.tv_help_feedback, 13);
        sViewsWithIds.put(R.id.iv_help_feedback_pressed, 14);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.Button helpCenterBack;
    @NonNull
    public final android.widget.TextView helpCenterTitle;
    @NonNull
    public final android.widget.ImageView ivHelpCall;
    @NonNull
    public final android.widget.ImageView ivHelpFeedback;
    @NonNull
    public final android.widget.ImageView ivHelpFeedbackPressed;
    @NonNull
    public final android.widget.ImageView ivHelpQusetion;
    @NonNull
    public final android.widget.ImageView ivHelpQusetionPressed;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlHelpFeedback;
    @NonNull
    public final android.widget.RelativeLayout rlHelpQusetion;
    @NonNull
    public final android.widget.RelativeLayout rlHelpTitle;
    @NonNull
    public final android.widget.TextView tvHelpCall;
    @NonNull
    public final android.widget.TextView tvHelpCallNum;
    @NonNull
    public final android.widget.TextView tvHelpFeedback;
    @NonNull
    public final android.widget.TextView tvHelpQusetion;

    public ActivityHelpCenterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills slot n with the view whose id maps to n above, for example R.id.iv_help_call to 4,
        // so ivHelpCall reads bindings[4]. If a view's type in the layout changes, the matching
        // cast below throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.helpCenterBack = (android.widget.Button) bindings[2];
        this.helpCenterTitle = (android.widget.TextView) bindings[3];
        this.ivHelpCall = (android.widget.ImageView) bindings[4];
        this.ivHelpFeedback = (android.widget.ImageView) bindings[12];
        this.ivHelpFeedbackPressed = (android.widget.ImageView) bindings[14];
        this.ivHelpQusetion = (android.widget.ImageView) bindings[8];
        this.ivHelpQusetionPressed = (android.widget.ImageView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag, so a later bind call on this same root fails the tag check in
        // bind and throws.
        this.mboundView0.setTag(null);
        this.rlHelpFeedback = (android.widget.RelativeLayout) bindings[11];
        this.rlHelpQusetion = (android.widget.RelativeLayout) bindings[7];
        this.rlHelpTitle = (android.widget.RelativeLayout) bindings[1];
        this.tvHelpCall = (android.widget.TextView) bindings[5];
        this.tvHelpCallNum = (android.widget.TextView) bindings[6];
        this.tvHelpFeedback = (android.widget.TextView) bindings[13];
        this.tvHelpQusetion = (android.widget.TextView) bindings[9];
        // Records this binding on the root view, then invalidateAll requests the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses to read and clear the flags, so
        // the two never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and ignores the value; this binding has no variable fields to store it
        // in.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that nothing changed, so no observed field ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed in one locked step. This layout has no bound expressions,
        // so no view is updated, and the only effect is that hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil; the four-argument form lets the
        // caller pass another one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, passing root and attachToRoot to the inflater, and
        // builds this binding from the resulting view.
        return android.databinding.DataBindingUtil.<ActivityHelpCenterBinding>inflate(inflater, R.layout.activity_help_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_help_center, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHelpCenterBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpCenterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this exact tag after inflation. Any other view, or a
        // root already bound (its tag is cleared), throws here.
        if (!"layout/activity_help_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHelpCenterBinding(bindingComponent, view);
    }
}
