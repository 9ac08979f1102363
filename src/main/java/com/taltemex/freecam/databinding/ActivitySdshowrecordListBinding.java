/*
 * Binds the views of layout activity_sdshowrecord_list to typed public fields. Every inflate and
 * bind path ends in the constructor. The constructor calls mapBindings to gather the root and
 * nineteen id-bearing views into a 20-slot array, then casts each slot to its field. The layout
 * has no variables or observed fields, so the dirty-flag methods only track whether a rebind pass
 * is pending. Callers must inflate or bind before reading any field.
 */
package com.taltemex.freecam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.player.SPlayer;
import com.taltemex.freecam.R;
import com.taltemex.freecam.view.XCArcMenuView;

public class ActivitySdshowrecordListBinding extends ViewDataBinding {
    /**
     * Null because there are no included sub-layouts, so mapBindings binds only views in this
     * layout's own tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the bindings array. Slot 0 is kept for the root,
     * so 19 ids plus the root give the 20 slots the constructor asks for.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot number here must match the index the constructor reads for the same field. For
        // example, sp_player goes to slot 7 and spPlayer reads bindings[7].
        sViewsWithIds.put(R.id.rl_sd_video_title, 1);
        sViewsWithIds.put(R.id.btn_sys_msg_return, 2);
        sViewsWithIds.put(R.id.rl_cloud_and_sd, 3);
        sViewsWithIds.put(R.id.sd_title, 4);
        sViewsWithIds.put(R.id.iv_sdcard_capacity, 5);
        sViewsWithIds.put(R.id.rl_play_sd_video, 6);
        sViewsWithIds.put(R.id.sp_player, 7);
        sViewsWithIds.put(R.id.tv_sd_prompt, 8);
        sViewsWithIds.put(R.id.tv_show_control_msg, 9);
        sViewsWithIds.put(R.id.arcmenu2, 10);
        sViewsWithIds.put(R.id.id_button, 11);
        sViewsWithIds.put(R.id.id_button1, 12);
        sViewsWithIds.put(R.id.id_button2, 13);
        sViewsWithIds.put(R.id.id_button3, 14);
        sViewsWithIds.put(R.id.rl_sd_video_list, 15);
        sViewsWithIds.put(R.id.pull_refresh, 16);
        sViewsWithIds.put(R.id.recycler_view, 17);
        sViewsWithIds.put(R.id.rl_calendar_select, 18);
        sViewsWithIds.put(R.id.tv_show_data, 19);
    }
    // views
    @NonNull
    public final XCArcMenuView arcmenu2;
    @NonNull
    public final Button btnSysMsgReturn;
    @NonNull
    public final ImageView idButton;
    @NonNull
    public final ImageView idButton1;
    @NonNull
    public final ImageView idButton2;
    @NonNull
    public final ImageView idButton3;
    @NonNull
    public final ImageView ivSdcardCapacity;
    @NonNull
    public final PullRefreshLayout pullRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlCalendarSelect;
    @NonNull
    public final RelativeLayout rlCloudAndSd;
    @NonNull
    public final RelativeLayout rlPlaySdVideo;
    @NonNull
    public final RelativeLayout rlSdVideoList;
    @NonNull
    public final RelativeLayout rlSdVideoTitle;
    @NonNull
    public final TextView sdTitle;
    @NonNull
    public final SPlayer spPlayer;
    @NonNull
    public final TextView tvSdPrompt;
    @NonNull
    public final TextView tvShowControlMsg;
    @NonNull
    public final TextView tvShowData;
    /**
     * The layout's root, which is always slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySdshowrecordListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each view lands at the slot its id maps to, so a cast below whose type differs from the
        // view's real class throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.arcmenu2 = (XCArcMenuView) bindings[10];
        this.btnSysMsgReturn = (Button) bindings[2];
        this.idButton = (ImageView) bindings[11];
        this.idButton1 = (ImageView) bindings[12];
        this.idButton2 = (ImageView) bindings[13];
        this.idButton3 = (ImageView) bindings[14];
        this.ivSdcardCapacity = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping has read it. A later bind() on this same view
        // then no longer finds the marker string and throws.
        this.mboundView0.setTag(null);
        this.pullRefresh = (PullRefreshLayout) bindings[16];
        this.recyclerView = (RecyclerView) bindings[17];
        this.rlCalendarSelect = (RelativeLayout) bindings[18];
        this.rlCloudAndSd = (RelativeLayout) bindings[3];
        this.rlPlaySdVideo = (RelativeLayout) bindings[6];
        this.rlSdVideoList = (RelativeLayout) bindings[15];
        this.rlSdVideoTitle = (RelativeLayout) bindings[1];
        this.sdTitle = (TextView) bindings[4];
        this.spPlayer = (SPlayer) bindings[7];
        this.tvSdPrompt = (TextView) bindings[8];
        this.tvShowControlMsg = (TextView) bindings[9];
        this.tvShowData = (TextView) bindings[19];
        setRootTag(root);
        // Sets the dirty state, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivitySdshowrecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    @NonNull
    public static ActivitySdshowrecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySdshowrecordListBinding>inflate(inflater, R.layout.activity_sdshowrecord_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySdshowrecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and routes through bind, so the new view must carry the marker tag.
     */
    @NonNull
    public static ActivitySdshowrecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_sdshowrecord_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySdshowrecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals this layout's exact marker string. A null or foreign
     * tag throws a RuntimeException that shows the tag found.
     */
    @NonNull
    public static ActivitySdshowrecordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_sdshowrecord_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySdshowrecordListBinding(bindingComponent, view);
    }
}
