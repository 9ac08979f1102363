/*
 * Wraps one inflated item_velravik_dev row in typed, final view fields that callers use directly.
 * The constructor asks mapBindings to walk the tree once and drop each view with an id into the
 * array slot the static table gives it, keeps the root only privately, and then casts the slots.
 * The no-parent inflate overloads reach the constructor through bind and its tag check, while the
 * overloads that take a parent hand the work to DataBindingUtil. Because no variables or
 * expressions exist, the dirty flag just records a single pending rebind that executeBindings
 * clears without changing any view.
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

/**
 * Binding for the item_velravik_dev layout, a list row with preview, pause and share images, a
 * device name, an offline label and four action buttons, each with its caption. It has no binding
 * variables.
 */
public class ItemVelravikDevBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the seventeen ids occupy 1 to 17 and the array has 18 entries;
        // each number must match an index cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_play_video, 1);
        sViewsWithIds.put(R.id.iv_imageview, 2);
        sViewsWithIds.put(R.id.iv_video_share, 3);
        sViewsWithIds.put(R.id.iv_pause, 4);
        sViewsWithIds.put(R.id.tv_offline, 5);
        sViewsWithIds.put(R.id.iv_velravik_device_type, 6);
        sViewsWithIds.put(R.id.tv_dev_name, 7);
        sViewsWithIds.put(R.id.rl_right_function, 8);
        sViewsWithIds.put(R.id.btn_device_msg, 9);
        sViewsWithIds.put(R.id.tv_device_msg, 10);
        sViewsWithIds.put(R.id.btn_dev_set, 11);
        sViewsWithIds.put(R.id.tv_dev_set, 12);
        sViewsWithIds.put(R.id.btn_device_record, 13);
        sViewsWithIds.put(R.id.iv_new_record, 14);
        sViewsWithIds.put(R.id.tv_device_record, 15);
        sViewsWithIds.put(R.id.btn_device_share, 16);
        sViewsWithIds.put(R.id.tv_device_share, 17);
    }
    /**
     * All bits are set at creation; invalidateAll narrows this to 0x1 and executeBindings drops it
     * to 0.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnDevSet;
    @NonNull
    public final Button btnDeviceMsg;
    @NonNull
    public final Button btnDeviceRecord;
    @NonNull
    public final Button btnDeviceShare;
    @NonNull
    public final ImageView ivVelravikDeviceType;
    @NonNull
    public final ImageView ivImageview;
    @NonNull
    public final ImageView ivNewRecord;
    @NonNull
    public final ImageView ivPause;
    @NonNull
    public final ImageView ivVideoShare;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlPlayVideo;
    @NonNull
    public final RelativeLayout rlRightFunction;
    @NonNull
    public final TextView tvDevName;
    @NonNull
    public final TextView tvDevSet;
    @NonNull
    public final TextView tvDeviceMsg;
    @NonNull
    public final TextView tvDeviceRecord;
    @NonNull
    public final TextView tvDeviceShare;
    @NonNull
    public final TextView tvOffline;

    public ItemVelravikDevBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example R.id.btn_device_share is registered at 16 and its caption
        // R.id.tv_device_share at 17, so the button is read from bindings[16] and the caption from
        // bindings[17].
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnDevSet = (Button) bindings[11];
        this.btnDeviceMsg = (Button) bindings[9];
        this.btnDeviceRecord = (Button) bindings[13];
        this.btnDeviceShare = (Button) bindings[16];
        this.ivVelravikDeviceType = (ImageView) bindings[6];
        this.ivImageview = (ImageView) bindings[2];
        this.ivNewRecord = (ImageView) bindings[14];
        this.ivPause = (ImageView) bindings[4];
        this.ivVideoShare = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag that bind checked, so the row's root fails the check if bound again
        // with bind.
        this.mboundView0.setTag(null);
        this.rlPlayVideo = (RelativeLayout) bindings[1];
        this.rlRightFunction = (RelativeLayout) bindings[8];
        this.tvDevName = (TextView) bindings[7];
        this.tvDevSet = (TextView) bindings[12];
        this.tvDeviceMsg = (TextView) bindings[10];
        this.tvDeviceRecord = (TextView) bindings[15];
        this.tvDeviceShare = (TextView) bindings[17];
        this.tvOffline = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock makes the write visible to hasPendingBindings and executeBindings,
                // which read the flags under the same monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // With zero observables registered in the super call, no field change ever reports a need
        // to rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means an invalidateAll that
            // runs afterwards sets its bit anew and is not erased by this run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemVelravikDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVelravikDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // A parent, when given, lends its layout params to the inflated row, and attachToRoot
        // decides whether the row is added to it.
        return (ItemVelravikDevBinding)DataBindingUtil.<ItemVelravikDevBinding>inflate(inflater, R.layout.item_velravik_dev,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemVelravikDevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVelravikDevBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation followed by bind, so even this path checks the layout tag before
        // wrapping the view.
        return bind(inflater.inflate(R.layout.item_velravik_dev, null, false), bindingComponent);
    }
    @NonNull
    public static ItemVelravikDevBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil, which is passed on to the constructor.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemVelravikDevBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_velravik_dev carries this tag. Any other view, or one with
        // no tag, throws.
        if (!"layout/item_velravik_dev_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemVelravikDevBinding(bindingComponent, view);
    }
}
