/*
 * Gives typed access to the dialog_show_detection_level layout: a detection-type text view, close,
 * low, medium and high level buttons, and the LinearLayout root. The constructor fills one array
 * through mapBindings using the static id-to-slot table and casts each slot into a final field;
 * here the root is kept in a public field. The overloads without a parent check the root's layout
 * tag in bind first. With no variables, the flag methods only record whether one rebind is
 * pending.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class DialogShowDetectionLevelBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 go to the five ids; slot 0 is the root, so the array passed to mapBindings
        // has six entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_detection_type, 1);
        sViewsWithIds.put(R.id.btn_level_close, 2);
        sViewsWithIds.put(R.id.btn_level_low, 3);
        sViewsWithIds.put(R.id.btn_level_med, 4);
        sViewsWithIds.put(R.id.btn_level_high, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnLevelClose;
    @NonNull
    public final Button btnLevelHigh;
    @NonNull
    public final Button btnLevelLow;
    @NonNull
    public final Button btnLevelMed;
    @NonNull
    public final LinearLayout lrDialogbottom;
    @NonNull
    public final TextView tvDetectionType;

    public DialogShowDetectionLevelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example R.id.btn_level_high is registered at 5, so the high button is read from
        // bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnLevelClose = (Button) bindings[2];
        this.btnLevelHigh = (Button) bindings[5];
        this.btnLevelLow = (Button) bindings[3];
        this.btnLevelMed = (Button) bindings[4];
        this.lrDialogbottom = (LinearLayout) bindings[0];
        // The root sits in slot 0 with no id entry; clearing its plain tag here means a second
        // bind call on this view would throw.
        this.lrDialogbottom.setTag(null);
        this.tvDetectionType = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing in this layout is bound to data; requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction, when the flags are -1 and then 1, until
            // executeBindings zeroes them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, as the super call passes 0, so this never asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock as invalidateAll keeps a later invalidation from being
            // wiped out; no view is touched afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogShowDetectionLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogShowDetectionLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The parent, if given, supplies layout params, and attachToRoot decides whether the new
        // view is added to it.
        return (DialogShowDetectionLevelBinding)DataBindingUtil.<DialogShowDetectionLevelBinding>inflate(inflater, R.layout.dialog_show_detection_level,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogShowDetectionLevelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogShowDetectionLevelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_show_detection_level, null, false), bindingComponent);
    }
    @NonNull
    public static DialogShowDetectionLevelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogShowDetectionLevelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag makes equals return false, so a view without one throws with null in the
        // message.
        if (!"layout/dialog_show_detection_level_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogShowDetectionLevelBinding(bindingComponent, view);
    }
}
