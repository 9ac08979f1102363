/*
 * Connects the more-help layout's views to typed fields and keeps one dirty flag that marks
 * whether a binding pass is still owed. The constructor calls mapBindings once to fill a 17-slot
 * array, with slot 0 for the root and slots 1 to 16 from the id table. It casts each slot to its
 * field, clears the root's layout tag, records the binding on the root and invalidates. The flag
 * is written by invalidateAll, cleared by executeBindings and read by hasPendingBindings, each
 * under the instance lock. Callers reach the constructor through inflate or bind, and bind checks
 * the root's tag first.
 */
package com.taltemex.freecam.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;

public class ActivityMoreHelpBinding extends android.databinding.ViewDataBinding {

    /**
     * Left null: the layout declares no includes for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Per-layout table from view id to slot. R.id.help_center_title also appears in the
     * help-center binding's table, but each class has its own table, so here it means slot 3 only.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Values run 1 to 16 without gaps; the count of 17 passed to mapBindings must exceed the
        // largest.
        sViewsWithIds.put(R.id.rl_more_help_title, 1);
        sViewsWithIds.put(R.id.more_help_back, 2);
        sViewsWithIds.put(R.id.help_center_title, 3);
        sViewsWithIds.put(R.id.normal_question, 4);
        sViewsWithIds.put(R.id.rl_help_qusetion_1, 5);
        sViewsWithIds.put(R.id.iv_help_qusetion_1, 6);
        sViewsWithIds.put(R.id.tv_help_qusetion_1, 7);
        sViewsWithIds.put(R.id.iv_help_qusetion_pressed_1, 8);
        sViewsWithIds.put(R.id.rl_help_qusetion_3, 9);
        sViewsWithIds.put(R.id.iv_help_qusetion_3, 10);
        sViewsWithIds.put(R.id.tv_help_qusetion_3, 11);
        sViewsWithIds.put(R.id.iv_help_qusetion_pressed_3, 12);
        sViewsWithIds.put(R.id.rl_help_qusetion_2, 13);
        sViewsWithIds.put(R.id.iv_help_qusetion_2, 14);
        sViewsWithIds.put(R.id.tv_help_qusetion_2, 15);
        sViewsWithIds.put(R.id.iv_help_qusetion_pressed_2, 16);
    }

    /**
     * All bits set at start, so the binding reads as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.TextView helpCenterTitle;
    @NonNull
    public final android.widget.ImageView ivHelpQusetion1;
    @NonNull
    public final android.widget.ImageView ivHelpQusetion2;
    @NonNull
    public final android.widget.ImageView ivHelpQusetion3;
    @NonNull
    public final android.widget.ImageView ivHelpQusetionPressed1;
    @NonNull
    public final android.widget.ImageView ivHelpQusetionPressed2;
    @NonNull
    public final android.widget.ImageView ivHelpQusetionPressed3;
    @NonNull
    public final android.widget.Button moreHelpBack;
    @NonNull
    public final android.widget.RelativeLayout normalQuestion;
    @NonNull
    public final android.widget.RelativeLayout rlHelpQusetion1;
    @NonNull
    public final android.widget.RelativeLayout rlHelpQusetion2;
    @NonNull
    public final android.widget.RelativeLayout rlHelpQusetion3;
    /**
     * Unlike the other classes' root fields, this root view is public, so callers can use it
     * directly.
     */
    @NonNull
    public final android.widget.RelativeLayout rlIv;
    @NonNull
    public final android.widget.RelativeLayout rlMoreHelpTitle;
    @NonNull
    public final android.widget.TextView tvHelpQusetion1;
    @NonNull
    public final android.widget.TextView tvHelpQusetion2;
    @NonNull
    public final android.widget.TextView tvHelpQusetion3;

    public ActivityMoreHelpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot receives the view mapped to it above. For example,
        // R.id.iv_help_qusetion_pressed_3 maps to 12, so ivHelpQusetionPressed3 reads
        // bindings[12].
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.helpCenterTitle = (android.widget.TextView) bindings[3];
        this.ivHelpQusetion1 = (android.widget.ImageView) bindings[6];
        this.ivHelpQusetion2 = (android.widget.ImageView) bindings[14];
        this.ivHelpQusetion3 = (android.widget.ImageView) bindings[10];
        this.ivHelpQusetionPressed1 = (android.widget.ImageView) bindings[8];
        this.ivHelpQusetionPressed2 = (android.widget.ImageView) bindings[16];
        this.ivHelpQusetionPressed3 = (android.widget.ImageView) bindings[12];
        this.moreHelpBack = (android.widget.Button) bindings[2];
        this.normalQuestion = (android.widget.RelativeLayout) bindings[4];
        this.rlHelpQusetion1 = (android.widget.RelativeLayout) bindings[5];
        this.rlHelpQusetion2 = (android.widget.RelativeLayout) bindings[13];
        this.rlHelpQusetion3 = (android.widget.RelativeLayout) bindings[9];
        this.rlIv = (android.widget.RelativeLayout) bindings[0];
        // Removing the layout tag makes any second bind on this root fail its tag check.
        this.rlIv.setTag(null);
        this.rlMoreHelpTitle = (android.widget.RelativeLayout) bindings[1];
        this.tvHelpQusetion1 = (android.widget.TextView) bindings[7];
        this.tvHelpQusetion2 = (android.widget.TextView) bindings[15];
        this.tvHelpQusetion3 = (android.widget.TextView) bindings[11];
        // Stores the binding on the root, then invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings, so setting and clearing the flag do not race.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a binding pass through the base class rather than running one immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit is set, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and returns true for any id, because the layout declares no variables
        // to hold it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change is ever treated as a reason to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending flags in one locked step; no views change because nothing
        // in this layout is bound to an expression.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMoreHelpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreHelpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_more_help with the given parent settings and returns
        // the binding built for its root.
        return android.databinding.DataBindingUtil.<ActivityMoreHelpBinding>inflate(inflater, R.layout.activity_more_help, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMoreHelpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreHelpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, and then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_more_help, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMoreHelpBinding bind(@NonNull android.view.View view) {
        // Uses the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreHelpBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated from activity_more_help and not yet bound has exactly this tag. Anything
        // else throws, and the message shows the tag that was found.
        if (!"layout/activity_more_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreHelpBinding(bindingComponent, view);
    }
}
