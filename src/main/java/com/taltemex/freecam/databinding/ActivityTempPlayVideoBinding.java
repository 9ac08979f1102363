/*
 * Binds the activity_temp_play_video layout to typed view fields so callers can reach its views
 * without repeated lookups. A static table pairs each view ID with a slot in the array that
 * mapBindings fills while walking the inflated tree. The constructor then casts each slot into its
 * field. Every static inflate and bind path ends in the constructor, either directly through bind
 * or through DataBindingUtil. The layout declares no variables, so the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears a flag.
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

import com.velravik.player.SPlayer;
import com.taltemex.freecam.R;
import com.taltemex.freecam.view.XCArcMenuView;

public class ActivityTempPlayVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view ID to its index in the bindings array. Index 0 is reserved for the
     * root, so the IDs use 1 through 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final XCArcMenuView arcmenu2;
    @NonNull
    public final Button btnDelShare;
    @NonNull
    public final Button btnPalyReturn;
    @NonNull
    public final Button btnTalk;
    @NonNull
    public final Button btnTalkScreenAll;
    @NonNull
    public final ImageView idButton;
    @NonNull
    public final ImageView idButton1;
    @NonNull
    public final ImageView idButton2;
    @NonNull
    public final ImageView idButton3;
    @NonNull
    public final ImageView ivTemp;
    /**
     * Pending-rebind flags, read and written only under synchronized (this). Any nonzero value
     * means a rebind is still outstanding.
     */
    private long mDirtyFlags;
    /**
     * The root LinearLayout, kept only so the constructor can clear its tag; it has no public
     * field.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final RelativeLayout rlPlayVideo;
    @NonNull
    public final RelativeLayout rlPlayVideoTitle;
    @NonNull
    public final SPlayer spPlayer;
    @NonNull
    public final TextView tvClaritySwitching;
    @NonNull
    public final TextView tvHoldToTalk;
    @NonNull
    public final TextView tvPlayVideoTitle;
    @NonNull
    public final TextView tvShowControlMsg;
    @NonNull
    public final TextView tvShowDevIsOffline;
    @NonNull
    public final TextView tvTemp;

    static {
        // Example: R.id.sp_player maps to 6, so the constructor reads the player from bindings[6].
        // Any index changed here must change in the constructor too, or the casts will hit the
        // wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_play_video_title, 1);
        sViewsWithIds.put(R.id.btn_paly_return, 2);
        sViewsWithIds.put(R.id.tv_play_video_title, 3);
        sViewsWithIds.put(R.id.btn_del_share, 4);
        sViewsWithIds.put(R.id.rl_play_video, 5);
        sViewsWithIds.put(R.id.sp_player, 6);
        sViewsWithIds.put(R.id.btn_talk_screen_all, 7);
        sViewsWithIds.put(R.id.tv_show_control_msg, 8);
        sViewsWithIds.put(R.id.tv_clarity_switching, 9);
        sViewsWithIds.put(R.id.tv_show_dev_is_offline, 10);
        sViewsWithIds.put(R.id.rl_item, 11);
        sViewsWithIds.put(R.id.arcmenu2, 12);
        sViewsWithIds.put(R.id.id_button, 13);
        sViewsWithIds.put(R.id.id_button1, 14);
        sViewsWithIds.put(R.id.id_button2, 15);
        sViewsWithIds.put(R.id.id_button3, 16);
        sViewsWithIds.put(R.id.btn_talk, 17);
        sViewsWithIds.put(R.id.tv_hold_to_talk, 18);
        sViewsWithIds.put(R.id.iv_temp, 19);
        sViewsWithIds.put(R.id.tv_temp, 20);
    }

    /**
     * Callers normally reach this through bind or inflate, which check the root's layout tag
     * first.
     */
    public ActivityTempPlayVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll narrows the flags to 1 at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        // The count 21 covers the root at index 0 plus the 20 mapped IDs. A smaller count would
        // leave out slots that the casts below index into.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.arcmenu2 = (XCArcMenuView) bindings[12];
        this.btnDelShare = (Button) bindings[4];
        this.btnPalyReturn = (Button) bindings[2];
        this.btnTalk = (Button) bindings[17];
        this.btnTalkScreenAll = (Button) bindings[7];
        this.idButton = (ImageView) bindings[13];
        this.idButton1 = (ImageView) bindings[14];
        this.idButton2 = (ImageView) bindings[15];
        this.idButton3 = (ImageView) bindings[16];
        this.ivTemp = (ImageView) bindings[19];
        // Clearing the root's plain tag removes the layout marker that bind checked. A later bind
        // on the same view therefore fails instead of building a second binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlItem = (RelativeLayout) bindings[11];
        this.rlPlayVideo = (RelativeLayout) bindings[5];
        this.rlPlayVideoTitle = (RelativeLayout) bindings[1];
        this.spPlayer = (SPlayer) bindings[6];
        this.tvClaritySwitching = (TextView) bindings[9];
        this.tvHoldToTalk = (TextView) bindings[18];
        this.tvPlayVideoTitle = (TextView) bindings[3];
        this.tvShowControlMsg = (TextView) bindings[8];
        this.tvShowDevIsOffline = (TextView) bindings[10];
        this.tvTemp = (TextView) bindings[20];
        // Ties this binding to the root view so the data binding library can hand back the same
        // instance for that view.
        setRootTag(root);
        // Runs last so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    /**
     * Resets the flags to a single dirty bit and lets the base class schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs and zeroes the flags.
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
     * Accepts any variable ID and always reports success without storing the value, since the
     * layout has no variables to set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only consumes the flags. Zeroing them under the lock is what makes hasPendingBindings turn
     * false; no view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Fills in the default binding component and defers to the four-argument overload.
     */
    @NonNull
    public static ActivityTempPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTempPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and constructs the binding for it, so the cast
        // matches the layout ID passed in.
        return (ActivityTempPlayVideoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_temp_play_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTempPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTempPlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no parent layout params. The
        // result is then validated through bind.
        return bind(inflater.inflate(R.layout.activity_temp_play_video, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTempPlayVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTempPlayVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. A view from another layout, or one whose tag
        // was already cleared by a previous binding, falls through to the exception, which
        // includes the tag it actually found.
        if ("layout/activity_temp_play_video_0".equals(view.getTag())) {
            return new ActivityTempPlayVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
