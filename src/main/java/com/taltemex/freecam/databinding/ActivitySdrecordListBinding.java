/*
 * Provides typed fields for the twenty id'd views of the activity_sdrecord_list layout, among them
 * an XCArcMenuView, an SPlayer, a PullRefreshLayout and a RecyclerView. A static inflate or bind
 * method produces the root view, bind rejects a root whose tag belongs to another layout, and the
 * constructor fills every field from the slots that mapBindings returns. The binding holds no
 * variables and observes no fields, so mDirtyFlags only moves between set and cleared through
 * invalidateAll and executeBindings. All view access goes through the public final fields after
 * construction.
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

public class ActivitySdrecordListBinding extends ViewDataBinding {

    /**
     * Null: no included layouts need to be bound for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots for mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 20 in this order; slot 0 stays free for the root, and each number
        // must match the index the constructor casts.
        sViewsWithIds.put(R.id.rl_sd_video_title, 1);
        sViewsWithIds.put(R.id.btn_sys_msg_return, 2);
        sViewsWithIds.put(R.id.rl_cloud_and_sd, 3);
        sViewsWithIds.put(R.id.cloud_title, 4);
        sViewsWithIds.put(R.id.sd_title, 5);
        sViewsWithIds.put(R.id.iv_sdcard_capacity, 6);
        sViewsWithIds.put(R.id.rl_play_sd_video, 7);
        sViewsWithIds.put(R.id.sp_player, 8);
        sViewsWithIds.put(R.id.tv_sd_prompt, 9);
        sViewsWithIds.put(R.id.tv_show_control_msg, 10);
        sViewsWithIds.put(R.id.arcmenu2, 11);
        sViewsWithIds.put(R.id.id_button, 12);
        sViewsWithIds.put(R.id.id_button1, 13);
        sViewsWithIds.put(R.id.id_button2, 14);
        sViewsWithIds.put(R.id.id_button3, 15);
        sViewsWithIds.put(R.id.rl_sd_video_list, 16);
        sViewsWithIds.put(R.id.pull_refresh, 17);
        sViewsWithIds.put(R.id.recycler_view, 18);
        sViewsWithIds.put(R.id.rl_calendar_select, 19);
        sViewsWithIds.put(R.id.tv_show_data, 20);
    }
    // views
    @NonNull
    public final XCArcMenuView arcmenu2;
    @NonNull
    public final Button btnSysMsgReturn;
    @NonNull
    public final TextView cloudTitle;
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
    private final LinearLayout mboundView0;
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
    // runtime
    private long mDirtyFlags = -1;

    public ActivitySdrecordListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 registers no observable fields, so onFieldChange is never given anything to
        // act on and returns false.
        super(bindingComponent, root, 0);
        // The size 21 is the root at 0 plus the twenty id slots 1 to 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Each cast must match the class of the view with that id in the layout; if the layout
        // declares a different class for arc_menu2, sp_player or pull_refresh, construction fails
        // with ClassCastException.
        this.arcmenu2 = (XCArcMenuView) bindings[11];
        this.btnSysMsgReturn = (Button) bindings[2];
        this.cloudTitle = (TextView) bindings[4];
        // Slots 12 to 15 hold the four ImageViews id_button to id_button3, in the same order as
        // their ids.
        this.idButton = (ImageView) bindings[12];
        this.idButton1 = (ImageView) bindings[13];
        this.idButton2 = (ImageView) bindings[14];
        this.idButton3 = (ImageView) bindings[15];
        this.ivSdcardCapacity = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind checked, so setRootTag can store this binding on the
        // root in its place.
        this.mboundView0.setTag(null);
        this.pullRefresh = (PullRefreshLayout) bindings[17];
        this.recyclerView = (RecyclerView) bindings[18];
        this.rlCalendarSelect = (RelativeLayout) bindings[19];
        this.rlCloudAndSd = (RelativeLayout) bindings[3];
        this.rlPlaySdVideo = (RelativeLayout) bindings[7];
        this.rlSdVideoList = (RelativeLayout) bindings[16];
        this.rlSdVideoTitle = (RelativeLayout) bindings[1];
        this.sdTitle = (TextView) bindings[5];
        this.spPlayer = (SPlayer) bindings[8];
        this.tvSdPrompt = (TextView) bindings[9];
        this.tvShowControlMsg = (TextView) bindings[10];
        this.tvShowData = (TextView) bindings[20];
        setRootTag(root);
        // Schedules a rebind, which clears the flags once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag since there is nothing to track one by one, so 0x1 stands
                // for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from the last invalidateAll, until executeBindings has
            // reset the flags.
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
        // Swapping the flags to 0 under the lock keeps an invalidateAll on another thread from
        // being lost: it either runs first and is cleared here, or runs later and sets them again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySdrecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the default component from DataBindingUtil when the caller has none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdrecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to the library, which inflates the layout and creates this class; the cast
        // holds as long as the layout resource is bound to this class.
        return (ActivitySdrecordListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_sdrecord_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySdrecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdrecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then lets bind check the tag and
        // construct the binding.
        return bind(inflater.inflate(R.layout.activity_sdrecord_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySdrecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySdrecordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root that came from another layout, or has no tag, fails here; with a null tag the
        // message ends in "null".
        if (!"layout/activity_sdrecord_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySdrecordListBinding(bindingComponent, view);
    }
}
