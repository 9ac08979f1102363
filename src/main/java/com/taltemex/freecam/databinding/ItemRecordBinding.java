/*
 * Holds typed references to the views of the item_record layout: a date label, a body container, a
 * type logo, title, duration and time labels, and a video picture. The constructor makes one pass
 * over the inflated tree through mapBindings, guided by the static id-to-slot table, and casts
 * each slot into a final field. Inflating without a parent goes through bind, which rejects a root
 * whose tag does not name this layout. No data is bound, so the dirty flags only mark one pending
 * rebind that does nothing to the views.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ItemRecordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 through 8 because slot 0 is kept for the root, which is why mapBindings
        // is given nine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sd_date, 1);
        sViewsWithIds.put(R.id.rl_sd_body, 2);
        sViewsWithIds.put(R.id.iv_sd_type_logo, 3);
        sViewsWithIds.put(R.id.tv_sd_title, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.tv_show_video_duration, 6);
        sViewsWithIds.put(R.id.iv_show_video_pic, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
    }
    /**
     * -1 sets all bits, so hasPendingBindings is true even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivSdTypeLogo;
    @NonNull
    public final ImageView ivShowVideoPic;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlSdBody;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvSdDate;
    @NonNull
    public final TextView tvSdTitle;
    @NonNull
    public final TextView tvShowVideoDuration;
    @NonNull
    public final TextView tvTime;

    public ItemRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // R.id.tv_time is registered at 8, so the TextView with that id comes back in bindings[8]
        // and becomes tvTime; the table and these casts must stay in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivSdTypeLogo = (ImageView) bindings[3];
        this.ivShowVideoPic = (ImageView) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the plain tag that bind checked, so this root cannot be bound a second time with
        // bind.
        this.mboundView0.setTag(null);
        this.rlSdBody = (RelativeLayout) bindings[2];
        this.tvDuration = (TextView) bindings[5];
        this.tvSdDate = (TextView) bindings[1];
        this.tvSdTitle = (TextView) bindings[4];
        this.tvShowVideoDuration = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set inside the lock before requestRebind, so a scheduled executeBindings
        // will find it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // The super call registered 0 observables, so there is nothing whose change could trigger
        // a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Swapping the flags out under the lock lets a concurrent invalidateAll leave its bit
            // for the next run.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (ItemRecordBinding)DataBindingUtil.<ItemRecordBinding>inflate(inflater, R.layout.item_record,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // Passing no parent and not attaching gives a detached row view; bind then verifies its
        // tag before wrapping it.
        return bind(inflater.inflate(R.layout.item_record, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRecordBinding(bindingComponent, view);
    }
}
