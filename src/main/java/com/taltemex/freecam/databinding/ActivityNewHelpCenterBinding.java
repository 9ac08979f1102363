/*
 * Binds the views of the activity_new_help_center layout to typed public fields. These include
 * three question rows, each with an icon, a label and a pressed icon, plus the detection, phone
 * and feedback rows. Static inflate or bind creates an instance. The constructor lets mapBindings
 * fill a 28-slot array from the root and copies each slot into its field. No variables or observed
 * fields exist, so a binding pass only resets mDirtyFlags.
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

public class ActivityNewHelpCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot. The 27 ids take slots 1 to 27 and slot 0 holds the
     * root, which gives the 28 slots passed to mapBindings. Question rows are numbered in view
     * order rather than by name: row 1 uses slots 6 to 9, row 3 uses slots 10 to 13 and row 2 uses
     * slots 14 to 17.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button helpCenterBack;
    @NonNull
    public final TextView helpCenterTitle;
    @NonNull
    public final ImageView ivDetetion;
    @NonNull
    public final ImageView ivDetetionPressed;
    @NonNull
    public final ImageView ivFeedback;
    @NonNull
    public final ImageView ivHelpCall;
    @NonNull
    public final ImageView ivHelpQusetion1;
    @NonNull
    public final ImageView ivHelpQusetion2;
    @NonNull
    public final ImageView ivHelpQusetion3;
    @NonNull
    public final ImageView ivHelpQusetionPressed1;
    @NonNull
    public final ImageView ivHelpQusetionPressed2;
    @NonNull
    public final ImageView ivHelpQusetionPressed3;
    @NonNull
    public final RelativeLayout normalQuestion;
    @NonNull
    public final RelativeLayout rlFeedbackGuide;
    @NonNull
    public final RelativeLayout rlHelpQusetion1;
    @NonNull
    public final RelativeLayout rlHelpQusetion2;
    @NonNull
    public final RelativeLayout rlHelpQusetion3;
    @NonNull
    public final RelativeLayout rlNewHelpTitle;
    @NonNull
    public final RelativeLayout rlPhone;
    @NonNull
    public final RelativeLayout rlWifiDetetionHelp;
    @NonNull
    public final TextView tvDetetionHelp;
    @NonNull
    public final TextView tvFeedbackGuide;
    @NonNull
    public final TextView tvHelpCall;
    @NonNull
    public final TextView tvHelpCallNum;
    @NonNull
    public final TextView tvHelpQusetion1;
    @NonNull
    public final TextView tvHelpQusetion2;
    @NonNull
    public final TextView tvHelpQusetion3;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Dirty bits guarded by the instance lock. The field starts as -1 (all bits set), and only a
     * zero value means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_new_help_title, 1);
        sViewsWithIds.put(R.id.help_center_back, 2);
        sViewsWithIds.put(R.id.help_center_title, 3);
        sViewsWithIds.put(R.id.iv_feedback, 4);
        sViewsWithIds.put(R.id.normal_question, 5);
        sViewsWithIds.put(R.id.rl_help_qusetion_1, 6);
        sViewsWithIds.put(R.id.iv_help_qusetion_1, 7);
        sViewsWithIds.put(R.id.tv_help_qusetion_1, 8);
        sViewsWithIds.put(R.id.iv_help_qusetion_pressed_1, 9);
        sViewsWithIds.put(R.id.rl_help_qusetion_3, 10);
        sViewsWithIds.put(R.id.iv_help_qusetion_3, 11);
        sViewsWithIds.put(R.id.tv_help_qusetion_3, 12);
        sViewsWithIds.put(R.id.iv_help_qusetion_pressed_3, 13);
        sViewsWithIds.put(R.id.rl_help_qusetion_2, 14);
        sViewsWithIds.put(R.id.iv_help_qusetion_2, 15);
        sViewsWithIds.put(R.id.tv_help_qusetion_2, 16);
        sViewsWithIds.put(R.id.iv_help_qusetion_pressed_2, 17);
        sViewsWithIds.put(R.id.rl_wifi_detetion_help, 18);
        sViewsWithIds.put(R.id.iv_detetion, 19);
        sViewsWithIds.put(R.id.tv_detetion_help, 20);
        sViewsWithIds.put(R.id.iv_detetion_pressed, 21);
        sViewsWithIds.put(R.id.rl_phone, 22);
        sViewsWithIds.put(R.id.iv_help_call, 23);
        sViewsWithIds.put(R.id.tv_help_call, 24);
        sViewsWithIds.put(R.id.tv_help_call_num, 25);
        sViewsWithIds.put(R.id.rl_feedback_guide, 26);
        sViewsWithIds.put(R.id.tv_feedback_guide, 27);
    }

    /**
     * Copies every slot into its field by a cast. If a view with one of these ids has a different
     * class, for example a TextView where helpCenterBack expects a Button, construction throws a
     * ClassCastException. The order of the last steps matters: the root tag is cleared, setRootTag
     * attaches this binding to the root, and only then does invalidateAll request the first pass.
     */
    public ActivityNewHelpCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.helpCenterBack = (Button) bindings[2];
        this.helpCenterTitle = (TextView) bindings[3];
        this.ivDetetion = (ImageView) bindings[19];
        this.ivDetetionPressed = (ImageView) bindings[21];
        this.ivFeedback = (ImageView) bindings[4];
        this.ivHelpCall = (ImageView) bindings[23];
        this.ivHelpQusetion1 = (ImageView) bindings[7];
        this.ivHelpQusetion2 = (ImageView) bindings[15];
        this.ivHelpQusetion3 = (ImageView) bindings[11];
        this.ivHelpQusetionPressed1 = (ImageView) bindings[9];
        this.ivHelpQusetionPressed2 = (ImageView) bindings[17];
        this.ivHelpQusetionPressed3 = (ImageView) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.normalQuestion = (RelativeLayout) bindings[5];
        this.rlFeedbackGuide = (RelativeLayout) bindings[26];
        this.rlHelpQusetion1 = (RelativeLayout) bindings[6];
        this.rlHelpQusetion2 = (RelativeLayout) bindings[14];
        this.rlHelpQusetion3 = (RelativeLayout) bindings[10];
        this.rlNewHelpTitle = (RelativeLayout) bindings[1];
        this.rlPhone = (RelativeLayout) bindings[22];
        this.rlWifiDetetionHelp = (RelativeLayout) bindings[18];
        this.tvDetetionHelp = (TextView) bindings[20];
        this.tvFeedbackGuide = (TextView) bindings[27];
        this.tvHelpCall = (TextView) bindings[24];
        this.tvHelpCallNum = (TextView) bindings[25];
        this.tvHelpQusetion1 = (TextView) bindings[8];
        this.tvHelpQusetion2 = (TextView) bindings[16];
        this.tvHelpQusetion3 = (TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 1 inside the lock before requesting the rebind, so hasPendingBindings
     * already reports true when the request is made.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Pending from construction or invalidateAll until executeBindings zeroes the flags.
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
     * Returns true for every id and stores nothing, because no variable field exists to receive
     * the value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The super call declared zero observed fields, so this never requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock. With nothing to bind, clearing the pending state is the
     * only effect.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityNewHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation and binding both go through DataBindingUtil, and the view is added to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static ActivityNewHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewHelpCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_new_help_center, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent or attachment and hands the view to bind, which checks the tag.
     */
    @NonNull
    public static ActivityNewHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_new_help_center, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityNewHelpCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view's tag must equal this layout's tag string. Any other value, including null, ends in
     * a RuntimeException whose message includes the tag actually found.
     */
    @NonNull
    public static ActivityNewHelpCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_new_help_center_0".equals(view.getTag())) {
            return new ActivityNewHelpCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
