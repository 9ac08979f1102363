/*
 * Wraps the inflated QR-code screen layout and gives direct, typed access to its views. The static
 * table maps each view id to a slot in the array that mapBindings fills, and the constructor casts
 * each slot into a field. A single dirty flag, guarded by locking on this object, tracks whether a
 * rebind is pending. executeBindings clears that flag and, once the view stub has been inflated
 * with a binding of its own, runs that child binding too. The static inflate and bind methods are
 * the entry points, and bind rejects any view whose tag does not name this layout.
 */
package com.taltemex.freecam.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltemex.freecam.R;

public class ActivityQrCodeBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is kept for the root view, so ids start at 1; for example btn_qrcode_return maps
        // to 2, and the constructor reads bindings[2] into btnQrcodeReturn.
        sViewsWithIds.put(R.id.rl_qr_code_title, 1);
        sViewsWithIds.put(R.id.btn_qrcode_return, 2);
        sViewsWithIds.put(R.id.qr_code_header_black_pic, 3);
        sViewsWithIds.put(R.id.qr_code_view_stub, 4);
        sViewsWithIds.put(R.id.qr_code_view_finder, 5);
        sViewsWithIds.put(R.id.rl_show_normal_code, 6);
        sViewsWithIds.put(R.id.rl_use_normal_code, 7);
        sViewsWithIds.put(R.id.iv_normal_logo, 8);
        sViewsWithIds.put(R.id.ll_scan, 9);
        sViewsWithIds.put(R.id.l_flashlight, 10);
        sViewsWithIds.put(R.id.iv_flashlight, 11);
        sViewsWithIds.put(R.id.tv_flashlight, 12);
        sViewsWithIds.put(R.id.l_add, 13);
        sViewsWithIds.put(R.id.iv_add, 14);
        sViewsWithIds.put(R.id.tv_add, 15);
        sViewsWithIds.put(R.id.qr_code_view_background, 16);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call narrows it to 0x1 before
     * the object is used.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.Button btnQrcodeReturn;
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivFlashlight;
    @NonNull
    public final android.widget.ImageView ivNormalLogo;
    @NonNull
    public final android.widget.LinearLayout lAdd;
    @NonNull
    public final android.widget.LinearLayout lFlashlight;
    @NonNull
    public final android.widget.LinearLayout llScan;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView qrCodeHeaderBlackPic;
    @NonNull
    public final android.view.View qrCodeViewBackground;
    @NonNull
    public final com.taltemex.freecam.velravik.addDevice.qrcode.view.QrCodeFinderView qrCodeViewFinder;
    @NonNull
    public final android.databinding.ViewStubProxy qrCodeViewStub;
    @NonNull
    public final android.widget.RelativeLayout rlQrCodeTitle;
    @NonNull
    public final android.widget.RelativeLayout rlShowNormalCode;
    @NonNull
    public final android.widget.RelativeLayout rlUseNormalCode;
    @NonNull
    public final android.widget.TextView tvAdd;
    @NonNull
    public final android.widget.TextView tvFlashlight;

    public ActivityQrCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 17 covers the 16 mapped ids plus the root in slot 0; a larger id index would
        // fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnQrcodeReturn = (android.widget.Button) bindings[2];
        this.ivAdd = (android.widget.ImageView) bindings[14];
        this.ivFlashlight = (android.widget.ImageView) bindings[11];
        this.ivNormalLogo = (android.widget.ImageView) bindings[8];
        this.lAdd = (android.widget.LinearLayout) bindings[13];
        this.lFlashlight = (android.widget.LinearLayout) bindings[10];
        this.llScan = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag on the root, which marked it as this layout before binding;
        // setRootTag below then links the root to this binding.
        this.mboundView0.setTag(null);
        this.qrCodeHeaderBlackPic = (android.widget.TextView) bindings[3];
        this.qrCodeViewBackground = (android.view.View) bindings[16];
        this.qrCodeViewFinder = (com.taltemex.freecam.velravik.addDevice.qrcode.view.QrCodeFinderView) bindings[5];
        // The ViewStub is inflated lazily, so it is held through a proxy; setContainingBinding
        // lets the stub's own binding, once inflated, attach to this one.
        this.qrCodeViewStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4]);
        this.qrCodeViewStub.setContainingBinding(this);
        this.rlQrCodeTitle = (android.widget.RelativeLayout) bindings[1];
        this.rlShowNormalCode = (android.widget.RelativeLayout) bindings[6];
        this.rlUseNormalCode = (android.widget.RelativeLayout) bindings[7];
        this.tvAdd = (android.widget.TextView) bindings[15];
        this.tvFlashlight = (android.widget.TextView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only flag 0, the single flag listed in the mapping at the end of the class, then
        // schedules a rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked; pending work inside the stub's binding is
            // not reported here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything; this binding keeps no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidateAll that arrives during
        // the rebind sets the flag again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated, so the child binding is skipped until
        // then.
        if (qrCodeViewStub.getBinding() != null) {
            executeBindingsOn(qrCodeViewStub.getBinding());
        }
    }

    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityQrCodeBinding>inflate(inflater, R.layout.activity_qr_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no layout params come from a container; bind then checks the
        // root tag before wrapping it.
        return bind(inflater.inflate(R.layout.activity_qr_code, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag is set on the root of this layout when it is inflated; any other view, including
        // one whose tag is null, fails the check and throws.
        if (!"layout/activity_qr_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrCodeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
