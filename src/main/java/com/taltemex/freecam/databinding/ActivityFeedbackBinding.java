/*
 * Gives typed access to the views of the activity_feedback layout, among them two EditTexts, a
 * CheckBox, three Buttons and a ScrollView. A static id-to-slot table drives a single walk of the
 * inflated tree in the constructor, whose results fill the final fields. The static inflate and
 * bind methods are the ways to obtain an instance. No data is bound, so the dirty flag only shows
 * whether a requested rebind is still outstanding.
 */
package com.taltemex.freecam.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltemex.freecam.R;

public class ActivityFeedbackBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids map to slots 1 to 13 with 0 kept for the root: et_email goes to 6 and the constructor
     * reads it as bindings[6]. The numbers here and the indices there must agree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_feed_title, 1);
        sViewsWithIds.put(R.id.btn_feedback, 2);
        sViewsWithIds.put(R.id.button111, 3);
        sViewsWithIds.put(R.id.rl_feedback_title, 4);
        sViewsWithIds.put(R.id.tv_feedback, 5);
        sViewsWithIds.put(R.id.et_email, 6);
        sViewsWithIds.put(R.id.rl_feedback_content, 7);
        sViewsWithIds.put(R.id.et_input, 8);
        sViewsWithIds.put(R.id.rl_other_funtion, 9);
        sViewsWithIds.put(R.id.cb_crash, 10);
        sViewsWithIds.put(R.id.btn_commint_send, 11);
        sViewsWithIds.put(R.id.scrollView, 12);
        // 13 is the last slot, so mapBindings is asked for 14 entries.
        sViewsWithIds.put(R.id.tv_echo_msg, 13);
    }
    // views
    @NonNull
    public final android.widget.Button btnCommintSend;
    @NonNull
    public final android.widget.Button btnFeedback;
    @NonNull
    public final android.widget.Button button111;
    @NonNull
    public final android.widget.CheckBox cbCrash;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout rlFeedTitle;
    @NonNull
    public final android.widget.RelativeLayout rlFeedbackContent;
    @NonNull
    public final android.widget.RelativeLayout rlFeedbackTitle;
    @NonNull
    public final android.widget.RelativeLayout rlOtherFuntion;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvEchoMsg;
    @NonNull
    public final android.widget.TextView tvFeedback;

    /**
     * Begins as all ones, marking the binding pending before invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivityFeedbackBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 14-entry array is filled by matching view ids against sViewsWithIds during one pass
        // over the tree. Each cast below must fit the widget type in the layout, or a
        // ClassCastException ends construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnCommintSend = (android.widget.Button) bindings[11];
        this.btnFeedback = (android.widget.Button) bindings[2];
        this.button111 = (android.widget.Button) bindings[3];
        this.cbCrash = (android.widget.CheckBox) bindings[10];
        this.etEmail = (android.widget.EditText) bindings[6];
        this.etInput = (android.widget.EditText) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Dropping the layout marker from the root means a later bind on this same view fails the
        // tag check.
        this.rootLayout.setTag(null);
        this.rlFeedTitle = (android.widget.RelativeLayout) bindings[1];
        this.rlFeedbackContent = (android.widget.RelativeLayout) bindings[7];
        this.rlFeedbackTitle = (android.widget.RelativeLayout) bindings[4];
        this.rlOtherFuntion = (android.widget.RelativeLayout) bindings[9];
        this.scrollView = (android.widget.ScrollView) bindings[12];
        this.tvEchoMsg = (android.widget.TextView) bindings[13];
        this.tvFeedback = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes happen under this instance's lock, the same lock hasPendingBindings and
                // executeBindings read it under.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId yields true; the argument is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were given to the superclass, so no change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset together under the lock, so an invalidateAll arriving in
            // between cannot be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The library inflates the layout and builds the binding; attachToRoot true also adds the
        // new view to root.
        return android.databinding.DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, com.taltemex.freecam.R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attach, so XML layout params on the root are not applied before bind
        // checks the tag.
        return bind(inflater.inflate(com.taltemex.freecam.R.layout.activity_feedback, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null tag just fails the comparison; the exception message shows the tag actually
        // found.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
