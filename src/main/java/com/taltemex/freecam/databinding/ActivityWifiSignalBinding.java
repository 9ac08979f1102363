/*
 * Turns an inflated activity_wifi_signal view tree into typed references: a return button, two
 * text views, router images and distance images, plus the layouts that hold them. The constructor
 * walks the tree once through mapBindings, which uses the static id-to-slot table to fill an
 * array, and then casts each slot into a final field. The inflate overloads without a parent reach
 * the constructor through bind, which first checks the root's layout tag. The layout has no
 * variables or expressions, so the dirty-flag methods only set and clear one bit, and
 * executeBindings changes no view.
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

public class ActivityWifiSignalBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id in the layout to its slot in the array mapBindings returns.
        // Slot 0 belongs to the root, so the ids take 1 through 10, and each number must match the
        // index cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_wifi_signal, 1);
        sViewsWithIds.put(R.id.btn_signal_return, 2);
        sViewsWithIds.put(R.id.tv_signal, 3);
        sViewsWithIds.put(R.id.rl_text_prompt, 4);
        sViewsWithIds.put(R.id.tv_wifi_signal, 5);
        sViewsWithIds.put(R.id.ll_signal_correct, 6);
        sViewsWithIds.put(R.id.iv_correct_router, 7);
        sViewsWithIds.put(R.id.iv_animation_distance_correct, 8);
        sViewsWithIds.put(R.id.iv_error_router, 9);
        sViewsWithIds.put(R.id.iv_animation_distance_error, 10);
    }
    /**
     * Starts with every bit set, so the binding reports pending work from creation; invalidateAll
     * then narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final Button btnSignalReturn;
    @NonNull
    public final ImageView ivAnimationDistanceCorrect;
    @NonNull
    public final ImageView ivAnimationDistanceError;
    @NonNull
    public final ImageView ivCorrectRouter;
    @NonNull
    public final ImageView ivErrorRouter;
    @NonNull
    public final LinearLayout llSignalCorrect;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlTextPrompt;
    @NonNull
    public final RelativeLayout rlWifiSignal;
    @NonNull
    public final TextView tvSignal;
    @NonNull
    public final TextView tvWifiSignal;

    public ActivityWifiSignalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots are the root plus the ten ids above. R.id.btn_signal_return is registered
        // at 2, so the Button with that id lands in bindings[2] and is cast into btnSignalReturn
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSignalReturn = (Button) bindings[2];
        this.ivAnimationDistanceCorrect = (ImageView) bindings[8];
        this.ivAnimationDistanceError = (ImageView) bindings[10];
        this.ivCorrectRouter = (ImageView) bindings[7];
        this.ivErrorRouter = (ImageView) bindings[9];
        this.llSignalCorrect = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which bind compared against the layout name, so handing
        // this same root to bind a second time would throw.
        this.mboundView0.setTag(null);
        this.rlTextPrompt = (RelativeLayout) bindings[4];
        this.rlWifiSignal = (RelativeLayout) bindings[1];
        this.tvSignal = (TextView) bindings[3];
        this.tvWifiSignal = (TextView) bindings[5];
        setRootTag(root);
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
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock that invalidateAll also takes means a request
            // made after this point sets the bit again and leads to another run instead of being
            // lost. Nothing else runs because the layout has no expressions.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWifiSignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWifiSignalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityWifiSignalBinding)DataBindingUtil.<ActivityWifiSignalBinding>inflate(inflater, R.layout.activity_wifi_signal,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWifiSignalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWifiSignalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false the view stands alone, and routing through
        // bind checks its layout tag before the constructor runs.
        return bind(inflater.inflate(R.layout.activity_wifi_signal, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityWifiSignalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityWifiSignalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal copes with a view that has no tag: the test fails and the
        // message shows null.
        if (!"layout/activity_wifi_signal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWifiSignalBinding(bindingComponent, view);
    }
}
