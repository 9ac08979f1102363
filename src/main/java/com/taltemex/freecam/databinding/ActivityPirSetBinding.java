/*
 * Exposes the PIR settings screen's views as typed fields: a title bar with a return button, rows
 * for the two-way, left and right PIR levels with their indicator images, and a design image. The
 * root is a LinearLayout. A view tree reaches the constructor through the static inflate or bind
 * methods. The constructor runs one mapBindings pass, in which each id found in the table fills
 * its numbered array slot, and then casts those slots to fields. Because the layout binds no
 * variables, the dirty-flag methods only track whether the rebind scheduled at construction has
 * run, and executeBindings writes no view properties.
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

public class ActivityPirSetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slots run from 1 to 16 and index the bindings array directly, with the root in slot
        // 0. For example, iv_two_way_middle maps to 9, so bindings[9] is assigned to
        // ivTwoWayMiddle.
        sViewsWithIds.put(R.id.rl_pir_title, 1);
        sViewsWithIds.put(R.id.btn_pir_return, 2);
        sViewsWithIds.put(R.id.tv_pir_title, 3);
        sViewsWithIds.put(R.id.rl_two_way_pir, 4);
        sViewsWithIds.put(R.id.rl_set_all_pir_level, 5);
        sViewsWithIds.put(R.id.rl_two_way_low, 6);
        sViewsWithIds.put(R.id.iv_two_way_low, 7);
        sViewsWithIds.put(R.id.rl_two_way_middle, 8);
        sViewsWithIds.put(R.id.iv_two_way_middle, 9);
        sViewsWithIds.put(R.id.rl_two_way_high, 10);
        sViewsWithIds.put(R.id.iv_two_way_high, 11);
        sViewsWithIds.put(R.id.rl_left_pir, 12);
        sViewsWithIds.put(R.id.iv_left_pir, 13);
        sViewsWithIds.put(R.id.rl_right_pir, 14);
        sViewsWithIds.put(R.id.iv_right_pir, 15);
        // Slot 16 is the highest value in the table; the constructor's array size of 17 depends on
        // it.
        sViewsWithIds.put(R.id.iv_pir_design, 16);
    }

    // views
    @NonNull
    public final Button btnPirReturn;
    @NonNull
    public final ImageView ivLeftPir;
    @NonNull
    public final ImageView ivPirDesign;
    @NonNull
    public final ImageView ivRightPir;
    @NonNull
    public final ImageView ivTwoWayHigh;
    @NonNull
    public final ImageView ivTwoWayLow;
    @NonNull
    public final ImageView ivTwoWayMiddle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlLeftPir;
    @NonNull
    public final RelativeLayout rlPirTitle;
    @NonNull
    public final RelativeLayout rlRightPir;
    @NonNull
    public final RelativeLayout rlSetAllPirLevel;
    @NonNull
    public final RelativeLayout rlTwoWayHigh;
    @NonNull
    public final RelativeLayout rlTwoWayLow;
    @NonNull
    public final RelativeLayout rlTwoWayMiddle;
    @NonNull
    public final RelativeLayout rlTwoWayPir;
    @NonNull
    public final TextView tvPirTitle;
    /**
     * Begins at -1 and is set to 1 by the invalidateAll call in the constructor; 0 means no rebind
     * is pending.
     */
    private long mDirtyFlags = -1;

    public ActivityPirSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 17 entries: slot 0 for the root and one slot for each of the 16 table ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnPirReturn = (Button) bindings[2];
        this.ivLeftPir = (ImageView) bindings[13];
        this.ivPirDesign = (ImageView) bindings[16];
        this.ivRightPir = (ImageView) bindings[15];
        this.ivTwoWayHigh = (ImageView) bindings[11];
        this.ivTwoWayLow = (ImageView) bindings[7];
        this.ivTwoWayMiddle = (ImageView) bindings[9];
        // The root is a LinearLayout here, unlike the RelativeLayout roots of the other screens;
        // the cast follows the layout's root element.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root now that the mapping is done; setRootTag
        // then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.rlLeftPir = (RelativeLayout) bindings[12];
        this.rlPirTitle = (RelativeLayout) bindings[1];
        this.rlRightPir = (RelativeLayout) bindings[14];
        this.rlSetAllPirLevel = (RelativeLayout) bindings[5];
        this.rlTwoWayHigh = (RelativeLayout) bindings[10];
        this.rlTwoWayLow = (RelativeLayout) bindings[6];
        this.rlTwoWayMiddle = (RelativeLayout) bindings[8];
        this.rlTwoWayPir = (RelativeLayout) bindings[4];
        this.tvPirTitle = (TextView) bindings[3];
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigned under the instance lock that hasPendingBindings and executeBindings also take.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports a pending rebind whenever any flag bit is set; the only bit this binding uses is
        // 0x1.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to the super call, there is no case to match, and every
        // change returns false.
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step; a later invalidateAll sets them again and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPirSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPirSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil maps R.layout.activity_pir_set to this binding class and attaches the
        // result to root only when attachToRoot is true.
        return DataBindingUtil.<ActivityPirSetBinding>inflate(inflater, R.layout.activity_pir_set, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPirSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPirSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the XML root's layout_* attributes stay unresolved, then
        // bind validates the tag.
        return bind(inflater.inflate(R.layout.activity_pir_set, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPirSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPirSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the marker string for activity_pir_set. A null tag
        // also fails, and the RuntimeException message includes the tag it found.
        if (!"layout/activity_pir_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPirSetBinding(bindingComponent, view);
    }
}
