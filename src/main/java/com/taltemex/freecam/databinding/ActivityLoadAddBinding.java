/*
 * Binds the load-add screen's 25 views to typed fields and keeps a dirty flag that says whether a
 * binding pass is pending. Construction walks the inflated tree once through mapBindings into a
 * 26-slot array and casts each slot to its field; slot 0 is the root. invalidateAll sets the flag
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reads it, all under the
 * instance lock. The static inflate overloads either delegate to DataBindingUtil or inflate
 * directly and call bind. bind accepts only a root that still carries this layout's tag and then
 * runs the constructor.
 */
package com.taltemex.freecam.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;

public class ActivityLoadAddBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts, so mapBindings reserves no slots for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Resource id to slot index table: 25 entries numbered 1 to 25 with no gaps. Slot 0 is kept
     * for the root, which is found without an id, so the array size passed to mapBindings is 26.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_search_dev_title, 1);
        sViewsWithIds.put(R.id.btn_share_return, 2);
        sViewsWithIds.put(R.id.tv_share_title, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.tv_red_light_flashing, 5);
        sViewsWithIds.put(R.id.tv_wait, 6);
        sViewsWithIds.put(R.id.iv_red_light_flash, 7);
        sViewsWithIds.put(R.id.tv_blue_light_flashing, 8);
        sViewsWithIds.put(R.id.tv_connecting, 9);
        sViewsWithIds.put(R.id.iv_blue_light_flash, 10);
        sViewsWithIds.put(R.id.tv_blue_light_always, 11);
        sViewsWithIds.put(R.id.tv_success, 12);
        sViewsWithIds.put(R.id.iv_blue_light_always, 13);
        sViewsWithIds.put(R.id.rl_search, 14);
        sViewsWithIds.put(R.id.tv_searching, 15);
        sViewsWithIds.put(R.id.tv_timer, 16);
        sViewsWithIds.put(R.id.rl_builder, 17);
        sViewsWithIds.put(R.id.tv_builder1, 18);
        sViewsWithIds.put(R.id.tv_builder2, 19);
        sViewsWithIds.put(R.id.tv_builder3, 20);
        sViewsWithIds.put(R.id.rl_search_help, 21);
        sViewsWithIds.put(R.id.iv_help, 22);
        sViewsWithIds.put(R.id.tv_help, 23);
        sViewsWithIds.put(R.id.rl_search_show, 24);
        sViewsWithIds.put(R.id.iv_searching_show, 25);
    }

    /**
     * Initialised to all bits set, so the binding counts as pending from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    public final android.widget.Button btnShareReturn;
    @NonNull
    public final android.widget.ImageView ivBlueLightAlways;
    @NonNull
    public final android.widget.ImageView ivBlueLightFlash;
    @NonNull
    public final android.widget.ImageView ivHelp;
    @NonNull
    public final android.widget.ImageView ivRedLightFlash;
    @NonNull
    public final android.widget.ImageView ivSearchingShow;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlBuilder;
    @NonNull
    public final android.widget.RelativeLayout rlSearch;
    @NonNull
    public final android.widget.RelativeLayout rlSearchDevTitle;
    @NonNull
    public final android.widget.RelativeLayout rlSearchHelp;
    @NonNull
    public final android.widget.RelativeLayout rlSearchShow;
    @NonNull
    public final android.widget.TextView tvBlueLightAlways;
    @NonNull
    public final android.widget.TextView tvBlueLightFlashing;
    @NonNull
    public final android.widget.TextView tvBuilder1;
    @NonNull
    public final android.widget.TextView tvBuilder2;
    @NonNull
    public final android.widget.TextView tvBuilder3;
    @NonNull
    public final android.widget.TextView tvConnecting;
    @NonNull
    public final android.widget.TextView tvHelp;
    @NonNull
    public final android.widget.TextView tvRedLightFlashing;
    @NonNull
    public final android.widget.TextView tvSearching;
    @NonNull
    public final android.widget.TextView tvShareTitle;
    @NonNull
    public final android.widget.TextView tvSuccess;
    @NonNull
    public final android.widget.TextView tvTimer;
    @NonNull
    public final android.widget.TextView tvWait;

    /**
     * The casts below must agree with the view types in the layout. Each field reads the slot its
     * id was given in the table above.
     */
    public ActivityLoadAddBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.tv_timer maps to 16, so tvTimer is read from bindings[16]; a table
        // entry that does not appear in the tree leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.btnShareReturn = (android.widget.Button) bindings[2];
        this.ivBlueLightAlways = (android.widget.ImageView) bindings[13];
        this.ivBlueLightFlash = (android.widget.ImageView) bindings[10];
        this.ivHelp = (android.widget.ImageView) bindings[22];
        this.ivRedLightFlash = (android.widget.ImageView) bindings[7];
        this.ivSearchingShow = (android.widget.ImageView) bindings[25];
        this.linearLayout = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's layout tag is cleared here. After that, bind on the same view no longer
        // passes its tag check and throws RuntimeException.
        this.mboundView0.setTag(null);
        this.rlBuilder = (android.widget.RelativeLayout) bindings[17];
        this.rlSearch = (android.widget.RelativeLayout) bindings[14];
        this.rlSearchDevTitle = (android.widget.RelativeLayout) bindings[1];
        this.rlSearchHelp = (android.widget.RelativeLayout) bindings[21];
        this.rlSearchShow = (android.widget.RelativeLayout) bindings[24];
        this.tvBlueLightAlways = (android.widget.TextView) bindings[11];
        this.tvBlueLightFlashing = (android.widget.TextView) bindings[8];
        this.tvBuilder1 = (android.widget.TextView) bindings[18];
        this.tvBuilder2 = (android.widget.TextView) bindings[19];
        this.tvBuilder3 = (android.widget.TextView) bindings[20];
        this.tvConnecting = (android.widget.TextView) bindings[9];
        this.tvHelp = (android.widget.TextView) bindings[23];
        this.tvRedLightFlashing = (android.widget.TextView) bindings[5];
        this.tvSearching = (android.widget.TextView) bindings[15];
        this.tvShareTitle = (android.widget.TextView) bindings[3];
        this.tvSuccess = (android.widget.TextView) bindings[12];
        this.tvTimer = (android.widget.TextView) bindings[16];
        this.tvWait = (android.widget.TextView) bindings[6];
        // Attaches this binding to the root view before the first invalidation, so the binding can
        // be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the lock that executeBindings also holds while it swaps the flags to zero.
        synchronized(this) {
                // Only bit 0 is used, because this binding has no variables or observed fields
                // needing their own bits.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero value: the initial -1, or 1 after invalidateAll, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value, because no variable is declared for
        // this layout.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any reported change is ignored and no rebind
        // follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags atomically. With no bound expressions nothing is pushed to
        // the views, so clearing the flags is the whole pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLoadAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoadAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation and binding happen together inside DataBindingUtil, which returns the binding
        // for the inflated root.
        return android.databinding.DataBindingUtil.<ActivityLoadAddBinding>inflate(inflater, R.layout.activity_load_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoadAddBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoadAddBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes a null parent with attachToRoot false, so the view is returned detached; bind
        // then validates the tag and constructs the binding.
        return bind(inflater.inflate(R.layout.activity_load_add, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoadAddBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoadAddBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only an unbound root of activity_load_add carries this tag; a root from another layout,
        // or one this class already bound, throws with the tag found in the message.
        if (!"layout/activity_load_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoadAddBinding(bindingComponent, view);
    }
}
