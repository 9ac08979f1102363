/*
 * Gives typed access to the views of the activity_avatar layout and carries no data variables. The
 * static block assigns each view id a slot, and the constructor has ViewDataBinding.mapBindings
 * walk the inflated tree into an array of those slots before casting each entry to its field.
 * Instances come from the bind overloads, which check the root's layout tag first, or from the
 * inflate overloads, one of which hands creation to DataBindingUtil. The only mutable state is
 * mDirtyFlags, which invalidateAll sets, executeBindings clears and hasPendingBindings reads, each
 * under the object's lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;
import com.taltemex.freecam.view.XCRoundImageView;

public class ActivityAvatarBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no nested binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table for mapBindings; slot 0 is kept for the root view, so entries start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    public final Button btnGetCameraPic;
    @NonNull
    public final Button btnOpenPhoneAlbum;
    @NonNull
    public final Button btnReturn;
    @NonNull
    public final XCRoundImageView ivPhoneCamera;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlUserPicTitle;
    @NonNull
    public final TextView tvAirLinkTitle;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here is the index the constructor reads, e.g. btn_get_camera_pic goes
        // to 5 and is read from bindings[5].
        sViewsWithIds.put(R.id.rl_user_pic_title, 1);
        sViewsWithIds.put(R.id.btn_return, 2);
        sViewsWithIds.put(R.id.tv_air_link_title, 3);
        sViewsWithIds.put(R.id.iv_phone_camera, 4);
        sViewsWithIds.put(R.id.btn_get_camera_pic, 5);
        sViewsWithIds.put(R.id.btn_open_phone_album, 6);
    }

    public ActivityAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // 7 slots: six registered ids plus the root at index 0.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnGetCameraPic = (Button) bindings[5];
        this.btnOpenPhoneAlbum = (Button) bindings[6];
        this.btnReturn = (Button) bindings[2];
        this.ivPhoneCamera = (XCRoundImageView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag that bind matched on, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag((Object) null);
        this.rlUserPicTitle = (RelativeLayout) bindings[1];
        this.tvAirLinkTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses, so plain assignment loses nothing.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, reporting true.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // After this hasPendingBindings returns false; no view is changed because nothing is
            // bound.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAvatarBinding) DataBindingUtil.inflate(inflater, R.layout.activity_avatar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_avatar, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAvatarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails this test and reaches the exception, whose
        // message shows the tag found.
        if ("layout/activity_avatar_0".equals(view.getTag())) {
            return new ActivityAvatarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
