/*
 * Holds typed references to the views of the activity_sd_manage layout: a title bar, three plan
 * rows and a save button. The static id table assigns each view a slot. The constructor has
 * ViewDataBinding.mapBindings fill a 35-slot array from the inflated tree, then casts the slots
 * into the public fields. All inflate overloads end in DataBindingUtil.inflate or bind, and bind
 * rejects any root not tagged for this layout. Nothing is bound to data, so the dirty flag only
 * tracks whether a scheduled rebind has run.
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

public class ActivitySdManageBinding extends ViewDataBinding {
    /**
     * Null because no included layouts are declared; it is passed straight to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to its array slot. The root takes slot 0 and is absent from the table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final TextView velravikSdManageTitleText;
    @NonNull
    public final ImageView velravikSocketTitleBack;
    @NonNull
    public final ImageView ivSwitchOne;
    @NonNull
    public final ImageView ivSwitchThree;
    @NonNull
    public final ImageView ivSwitchTwo;
    /**
     * Nonzero while a rebind is pending. Once the constructor finishes, every access is inside
     * synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * The root LinearLayout at slot 0, kept private because the table gives it no id.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView planOneImg1;
    @NonNull
    public final ImageView planOneImg2;
    @NonNull
    public final ImageView planOneImg3;
    @NonNull
    public final ImageView planOneImg4;
    @NonNull
    public final ImageView planOneImg5;
    @NonNull
    public final ImageView planOneImg6;
    @NonNull
    public final ImageView planOneImg7;
    @NonNull
    public final ImageView planThreeImg1;
    @NonNull
    public final ImageView planThreeImg2;
    @NonNull
    public final ImageView planThreeImg3;
    @NonNull
    public final ImageView planThreeImg4;
    @NonNull
    public final ImageView planThreeImg5;
    @NonNull
    public final ImageView planThreeImg6;
    @NonNull
    public final ImageView planThreeImg7;
    @NonNull
    public final ImageView planTwoImg1;
    @NonNull
    public final ImageView planTwoImg2;
    @NonNull
    public final ImageView planTwoImg3;
    @NonNull
    public final ImageView planTwoImg4;
    @NonNull
    public final ImageView planTwoImg5;
    @NonNull
    public final ImageView planTwoImg6;
    @NonNull
    public final ImageView planTwoImg7;
    @NonNull
    public final RelativeLayout rlPlanOne;
    @NonNull
    public final RelativeLayout rlPlanThree;
    @NonNull
    public final RelativeLayout rlPlanTwo;
    @NonNull
    public final RelativeLayout rlSdManageTitle;
    @NonNull
    public final TextView tvPlanTimeOne;
    @NonNull
    public final TextView tvPlanTimeThree;
    @NonNull
    public final TextView tvPlanTimeTwo;

    public ActivitySdManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, matching onFieldChange, which always
        // returns false.
        super(bindingComponent, root, 0);
        // All bits set during construction. invalidateAll at the end replaces this with 1L.
        this.mDirtyFlags = -1L;
        // 35 slots: the root at 0, the title views at 1 to 3, three plan blocks of ten each, and
        // the save button at 34. A wrong type at any index makes its cast throw
        // ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.btnSave = (Button) bindings[34];
        this.velravikSdManageTitleText = (TextView) bindings[3];
        this.velravikSocketTitleBack = (ImageView) bindings[2];
        this.ivSwitchOne = (ImageView) bindings[13];
        this.ivSwitchThree = (ImageView) bindings[33];
        this.ivSwitchTwo = (ImageView) bindings[23];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root, which bind has already checked.
        this.mboundView0.setTag(null);
        // Plan one spans slots 4 to 13: the row at 4, time text at 5, seven images at 6 to 12,
        // switch at 13. Plan two is offset by 10 (14 to 23) and plan three by 20 (24 to 33). For
        // example, planTwoImg3 is 8 plus 10, which is slot 18.
        this.planOneImg1 = (ImageView) bindings[6];
        this.planOneImg2 = (ImageView) bindings[7];
        this.planOneImg3 = (ImageView) bindings[8];
        this.planOneImg4 = (ImageView) bindings[9];
        this.planOneImg5 = (ImageView) bindings[10];
        this.planOneImg6 = (ImageView) bindings[11];
        this.planOneImg7 = (ImageView) bindings[12];
        this.planThreeImg1 = (ImageView) bindings[26];
        this.planThreeImg2 = (ImageView) bindings[27];
        this.planThreeImg3 = (ImageView) bindings[28];
        this.planThreeImg4 = (ImageView) bindings[29];
        this.planThreeImg5 = (ImageView) bindings[30];
        this.planThreeImg6 = (ImageView) bindings[31];
        this.planThreeImg7 = (ImageView) bindings[32];
        this.planTwoImg1 = (ImageView) bindings[16];
        this.planTwoImg2 = (ImageView) bindings[17];
        this.planTwoImg3 = (ImageView) bindings[18];
        this.planTwoImg4 = (ImageView) bindings[19];
        this.planTwoImg5 = (ImageView) bindings[20];
        this.planTwoImg6 = (ImageView) bindings[21];
        this.planTwoImg7 = (ImageView) bindings[22];
        this.rlPlanOne = (RelativeLayout) bindings[4];
        this.rlPlanThree = (RelativeLayout) bindings[24];
        this.rlPlanTwo = (RelativeLayout) bindings[14];
        this.rlSdManageTitle = (RelativeLayout) bindings[1];
        this.tvPlanTimeOne = (TextView) bindings[5];
        this.tvPlanTimeThree = (TextView) bindings[25];
        this.tvPlanTimeTwo = (TextView) bindings[15];
        // Ties this binding to the root, so DataBindingUtil can return it from that view later.
        setRootTag(root);
        // Leaves the binding dirty and schedules executeBindings, so hasPendingBindings starts out
        // true.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings through the base class instead of calling it, so repeated
        // invalidations collapse into one pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll or construction and the next executeBindings. For
            // example, it is true right after the constructor, with mDirtyFlags at 1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Keeps nothing and returns true for every id, so setting a variable never fails and never
     * changes a view.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, because no observable was registered with the base class.
        return false;
    }

    protected void executeBindings() {
        // Only resets the flag to 0. View contents come from the layout XML and from callers using
        // the public fields.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySdManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySdManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns its binding.
        return (ActivitySdManageBinding)DataBindingUtil.<ActivitySdManageBinding>inflate(inflater, R.layout.activity_sd_manage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySdManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySdManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout_* attributes on the root are not applied. bind then
        // checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_sd_manage, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySdManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySdManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, fails equals and throws the RuntimeException, which names
        // the tag found.
        if ("layout/activity_sd_manage_0".equals(view.getTag())) {
            return new ActivitySdManageBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }

    static {
        sIncludes = null;
        // Each number must match the index of the corresponding cast in the constructor, and the
        // highest (34) must stay below the slot count of 35.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_sd_manage_title, 1);
        sViewsWithIds.put(R.id.velravik_socket_title_back, 2);
        sViewsWithIds.put(R.id.velravik_sd_manage_title_text, 3);
        sViewsWithIds.put(R.id.rl_plan_one, 4);
        sViewsWithIds.put(R.id.tv_plan_time_one, 5);
        sViewsWithIds.put(R.id.plan_one_img1, 6);
        sViewsWithIds.put(R.id.plan_one_img2, 7);
        sViewsWithIds.put(R.id.plan_one_img3, 8);
        sViewsWithIds.put(R.id.plan_one_img4, 9);
        sViewsWithIds.put(R.id.plan_one_img5, 10);
        sViewsWithIds.put(R.id.plan_one_img6, 11);
        sViewsWithIds.put(R.id.plan_one_img7, 12);
        sViewsWithIds.put(R.id.iv_switch_one, 13);
        sViewsWithIds.put(R.id.rl_plan_two, 14);
        sViewsWithIds.put(R.id.tv_plan_time_two, 15);
        sViewsWithIds.put(R.id.plan_two_img1, 16);
        sViewsWithIds.put(R.id.plan_two_img2, 17);
        sViewsWithIds.put(R.id.plan_two_img3, 18);
        sViewsWithIds.put(R.id.plan_two_img4, 19);
        sViewsWithIds.put(R.id.plan_two_img5, 20);
        sViewsWithIds.put(R.id.plan_two_img6, 21);
        sViewsWithIds.put(R.id.plan_two_img7, 22);
        sViewsWithIds.put(R.id.iv_switch_two, 23);
        sViewsWithIds.put(R.id.rl_plan_three, 24);
        sViewsWithIds.put(R.id.tv_plan_time_three, 25);
        sViewsWithIds.put(R.id.plan_three_img1, 26);
        sViewsWithIds.put(R.id.plan_three_img2, 27);
        sViewsWithIds.put(R.id.plan_three_img3, 28);
        sViewsWithIds.put(R.id.plan_three_img4, 29);
        sViewsWithIds.put(R.id.plan_three_img5, 30);
        sViewsWithIds.put(R.id.plan_three_img6, 31);
        sViewsWithIds.put(R.id.plan_three_img7, 32);
        sViewsWithIds.put(R.id.iv_switch_three, 33);
        sViewsWithIds.put(R.id.btn_save, 34);
    }
}
