/*
 * Binds the personal-center layout to twenty-one typed fields for its title bar, user picture,
 * account, alias, password, about and logout views, plus a private reference to the root
 * RelativeLayout. Callers get an instance from the static inflate or bind methods. Those methods
 * end in the constructor, which makes a single mapBindings pass over the tree and casts each
 * numbered slot to the matching field. The layout carries no bound variables or observed fields.
 * The only state is a dirty flag that the constructor sets, hasPendingBindings reads, and
 * executeBindings clears under the instance lock.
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
import com.taltemex.freecam.view.XCRoundImageView;

public class ActivityPersonalCenterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the index its view occupies in the bindings array; slot 0 is kept for
        // the root. For example, btn_logout maps to 21, and the constructor reads bindings[21]
        // into btnLogout.
        sViewsWithIds.put(R.id.rl_personal_center_title, 1);
        sViewsWithIds.put(R.id.iv_pic, 2);
        sViewsWithIds.put(R.id.btn_center_return, 3);
        sViewsWithIds.put(R.id.tv_personal_center_title, 4);
        // Slot 5 is cast to XCRoundImageView in the constructor, so the view with this id in the
        // layout must be of that class, or construction fails with a ClassCastException.
        sViewsWithIds.put(R.id.iv_user_pic, 5);
        sViewsWithIds.put(R.id.rl_show_user_account, 6);
        sViewsWithIds.put(R.id.tv_account, 7);
        sViewsWithIds.put(R.id.tv_user_account, 8);
        sViewsWithIds.put(R.id.rl_user_alias, 9);
        sViewsWithIds.put(R.id.tv_alias, 10);
        sViewsWithIds.put(R.id.iv_alias_pressed, 11);
        sViewsWithIds.put(R.id.tv_user_alias, 12);
        sViewsWithIds.put(R.id.rl_change_pwd, 13);
        sViewsWithIds.put(R.id.tv_change_pwd, 14);
        sViewsWithIds.put(R.id.iv_password_pressed, 15);
        sViewsWithIds.put(R.id.rl_about_soft, 16);
        sViewsWithIds.put(R.id.tv_about_soft, 17);
        sViewsWithIds.put(R.id.iv_about_soft, 18);
        sViewsWithIds.put(R.id.iv_show_red_point, 19);
        sViewsWithIds.put(R.id.tv_show_is_there_have_new_version, 20);
        sViewsWithIds.put(R.id.btn_logout, 21);
    }

    // views
    @NonNull
    public final Button btnCenterReturn;
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final ImageView ivAboutSoft;
    @NonNull
    public final ImageView ivAliasPressed;
    @NonNull
    public final ImageView ivPasswordPressed;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final ImageView ivShowRedPoint;
    @NonNull
    public final XCRoundImageView ivUserPic;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlAboutSoft;
    @NonNull
    public final RelativeLayout rlChangePwd;
    @NonNull
    public final RelativeLayout rlPersonalCenterTitle;
    @NonNull
    public final RelativeLayout rlShowUserAccount;
    @NonNull
    public final RelativeLayout rlUserAlias;
    @NonNull
    public final TextView tvAboutSoft;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvAlias;
    @NonNull
    public final TextView tvChangePwd;
    @NonNull
    public final TextView tvPersonalCenterTitle;
    @NonNull
    public final TextView tvShowIsThereHaveNewVersion;
    @NonNull
    public final TextView tvUserAccount;
    @NonNull
    public final TextView tvUserAlias;
    /**
     * The initial -1 is overwritten to 1 by invalidateAll during construction; any nonzero value
     * means the scheduled rebind has not yet run.
     */
    private long mDirtyFlags = -1;

    public ActivityPersonalCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 22 entries: the root in slot 0 plus slots 1 to 21 from the table. Adding a
        // table entry above 21 without raising this count would index past the array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.btnCenterReturn = (Button) bindings[3];
        this.btnLogout = (Button) bindings[21];
        this.ivAboutSoft = (ImageView) bindings[18];
        this.ivAliasPressed = (ImageView) bindings[11];
        this.ivPasswordPressed = (ImageView) bindings[15];
        this.ivPic = (ImageView) bindings[2];
        this.ivShowRedPoint = (ImageView) bindings[19];
        // The only custom view type here; every other field is a platform widget.
        this.ivUserPic = (XCRoundImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the marker tag from the root after the mapping pass has used it, before setRootTag
        // records this binding on the root.
        this.mboundView0.setTag(null);
        this.rlAboutSoft = (RelativeLayout) bindings[16];
        this.rlChangePwd = (RelativeLayout) bindings[13];
        this.rlPersonalCenterTitle = (RelativeLayout) bindings[1];
        this.rlShowUserAccount = (RelativeLayout) bindings[6];
        this.rlUserAlias = (RelativeLayout) bindings[9];
        this.tvAboutSoft = (TextView) bindings[17];
        this.tvAccount = (TextView) bindings[7];
        this.tvAlias = (TextView) bindings[10];
        this.tvChangePwd = (TextView) bindings[14];
        this.tvPersonalCenterTitle = (TextView) bindings[4];
        this.tvShowIsThereHaveNewVersion = (TextView) bindings[20];
        this.tvUserAccount = (TextView) bindings[8];
        this.tvUserAlias = (TextView) bindings[12];
        setRootTag(root);
        // Raises the dirty flag and asks for a rebind, so hasPendingBindings is true straight
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting rather than OR-ing is enough, because bit 0x1 is the only flag this binding
        // uses.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Holds the lock so the answer cannot interleave with executeBindings clearing the flag.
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
        // Nothing is observed, so every id falls through to false and no field change ever
        // triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock. After this, hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which can attach the inflated tree to root and resolves
        // the binding class from R.layout.activity_personal_center.
        return DataBindingUtil.<ActivityPersonalCenterBinding>inflate(inflater, R.layout.activity_personal_center, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the XML root's layout_* attributes have no parent to resolve
        // against; bind then checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.activity_personal_center, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPersonalCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPersonalCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals the marker string for this layout is accepted. Any other
        // tag, including null, raises a RuntimeException instead of producing wrong casts later.
        if (!"layout/activity_personal_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonalCenterBinding(bindingComponent, view);
    }
}
