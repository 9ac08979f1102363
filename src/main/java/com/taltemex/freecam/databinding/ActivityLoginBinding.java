/*
 * Gives typed access to every view of the inflated activity_login layout, so callers use a final
 * field instead of looking each widget up. Each static inflate overload ends in either
 * DataBindingUtil.inflate or bind, and bind only builds an instance when the view's tag names this
 * layout. The constructor fills one Object array through mapBindings and casts each slot to its
 * widget type. It then marks itself dirty and requests a rebind. The dirty flags are the only
 * mutable state: they are read and written under this object's monitor and drop to zero once
 * executeBindings runs.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

/**
 * Binding for the login screen: the login panel (account, password, remember-password), the two
 * tabs, and the register panel with its three steps (account, verification code with passwords,
 * finished). It maps the 39 views with ids and the root, and has no variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings that this layout has no included layouts to turn into child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and the constructor reads every field
     * back from that slot number.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 39 in layout order; slot 0 is the root, found by its tag.
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.ll_login_tabs, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.btn_register, 4);
        sViewsWithIds.put(R.id.rl_login_operation, 5);
        sViewsWithIds.put(R.id.rl_input_user_row, 6);
        sViewsWithIds.put(R.id.tv_national_num, 7);
        // Slot 8 is later cast to AutoCompleteTextView, not EditText, so the widget in the layout
        // must be of that class or the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.et_input_user, 8);
        sViewsWithIds.put(R.id.rl_input_pwd_row, 9);
        sViewsWithIds.put(R.id.et_input_pwd, 10);
        sViewsWithIds.put(R.id.iv_see_pwd, 11);
        sViewsWithIds.put(R.id.rl_remember_row, 12);
        sViewsWithIds.put(R.id.iv_select_remember_pwd, 13);
        sViewsWithIds.put(R.id.tv_remember_pwd, 14);
        sViewsWithIds.put(R.id.tv_forget_pwd, 15);
        sViewsWithIds.put(R.id.btn_login_velravik, 16);
        sViewsWithIds.put(R.id.rl_register_account, 17);
        sViewsWithIds.put(R.id.rl_get_register_account, 18);
        sViewsWithIds.put(R.id.rl_register_account_row, 19);
        sViewsWithIds.put(R.id.tv_register_account, 20);
        // The id is spelled et_get_register_accoung here and in the field name; R.id must hold
        // exactly this name or the class does not compile.
        sViewsWithIds.put(R.id.et_get_register_accoung, 21);
        sViewsWithIds.put(R.id.btn_send_verification_code, 22);
        sViewsWithIds.put(R.id.btn_cancel_register_a, 23);
        sViewsWithIds.put(R.id.tv_privacy_blue, 24);
        sViewsWithIds.put(R.id.rl_verification_code, 25);
        sViewsWithIds.put(R.id.tv_show_send_msg, 26);
        sViewsWithIds.put(R.id.rl_verification_code_row, 27);
        sViewsWithIds.put(R.id.et_input_verification_code, 28);
        sViewsWithIds.put(R.id.tv_resend_verification_code, 29);
        sViewsWithIds.put(R.id.rl_register_pwd_row, 30);
        sViewsWithIds.put(R.id.et_input_register_pwd, 31);
        sViewsWithIds.put(R.id.iv_show_register_pwd, 32);
        sViewsWithIds.put(R.id.rl_reinput_pwd_row, 33);
        sViewsWithIds.put(R.id.et_reinput_pwd, 34);
        sViewsWithIds.put(R.id.iv_show_reinput_pwd, 35);
        sViewsWithIds.put(R.id.btn_verify_code, 36);
        sViewsWithIds.put(R.id.rl_finish_register, 37);
        sViewsWithIds.put(R.id.tv_register_done, 38);
        sViewsWithIds.put(R.id.btn_after_register, 39);
    }
    // views
    @NonNull
    public final Button btnAfterRegister;
    @NonNull
    public final Button btnCancelRegisterA;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnLoginVelravik;
    @NonNull
    public final Button btnRegister;
    @NonNull
    public final Button btnSendVerificationCode;
    @NonNull
    public final Button btnVerifyCode;
    @NonNull
    public final EditText etGetRegisterAccoung;
    @NonNull
    public final EditText etInputPwd;
    @NonNull
    public final EditText etInputRegisterPwd;
    @NonNull
    public final AutoCompleteTextView etInputUser;
    @NonNull
    public final EditText etInputVerificationCode;
    @NonNull
    public final EditText etReinputPwd;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivSeePwd;
    @NonNull
    public final ImageView ivSelectRememberPwd;
    @NonNull
    public final ImageView ivShowRegisterPwd;
    @NonNull
    public final ImageView ivShowReinputPwd;
    @NonNull
    public final LinearLayout llLoginTabs;
    /**
     * Holds the root in slot 0 and is private; callers reach the root through getRoot() on the
     * base class.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlFinishRegister;
    @NonNull
    public final RelativeLayout rlGetRegisterAccount;
    @NonNull
    public final RelativeLayout rlInputPwdRow;
    @NonNull
    public final RelativeLayout rlInputUserRow;
    @NonNull
    public final RelativeLayout rlLoginOperation;
    @NonNull
    public final RelativeLayout rlRegisterAccount;
    @NonNull
    public final RelativeLayout rlRegisterAccountRow;
    @NonNull
    public final RelativeLayout rlRegisterPwdRow;
    @NonNull
    public final RelativeLayout rlReinputPwdRow;
    @NonNull
    public final RelativeLayout rlRememberRow;
    @NonNull
    public final RelativeLayout rlVerificationCode;
    @NonNull
    public final RelativeLayout rlVerificationCodeRow;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvNationalNum;
    @NonNull
    public final TextView tvPrivacyBlue;
    @NonNull
    public final TextView tvRegisterAccount;
    @NonNull
    public final TextView tvRegisterDone;
    @NonNull
    public final TextView tvRememberPwd;
    @NonNull
    public final TextView tvResendVerificationCode;
    @NonNull
    public final TextView tvShowSendMsg;

    /**
     * Expects a root inflated from activity_login that still carries its layout tag; bind checks
     * that tag before calling here, and mapBindings uses it to place the root in slot 0.
     */
    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 registers no observable local fields, so no field change is ever routed to
        // onFieldChange with something to react to.
        super(bindingComponent, root, 0);
        // The array needs 40 slots: the 39 mapped ids plus the root at index 0. The count must
        // stay above the largest slot number, so giving a new view slot 40 also means raising this
        // to 41.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.btnAfterRegister = (Button) bindings[39];
        this.btnCancelRegisterA = (Button) bindings[23];
        this.btnLogin = (Button) bindings[3];
        this.btnLoginVelravik = (Button) bindings[16];
        this.btnRegister = (Button) bindings[4];
        this.btnSendVerificationCode = (Button) bindings[22];
        this.btnVerifyCode = (Button) bindings[36];
        this.etGetRegisterAccoung = (EditText) bindings[21];
        this.etInputPwd = (EditText) bindings[10];
        this.etInputRegisterPwd = (EditText) bindings[31];
        // Example: R.id.et_input_user was put at slot 8, so bindings[8] is the view with that id,
        // cast here to AutoCompleteTextView.
        this.etInputUser = (AutoCompleteTextView) bindings[8];
        this.etInputVerificationCode = (EditText) bindings[28];
        this.etReinputPwd = (EditText) bindings[34];
        this.ivLogo = (ImageView) bindings[1];
        this.ivSeePwd = (ImageView) bindings[11];
        this.ivSelectRememberPwd = (ImageView) bindings[13];
        this.ivShowRegisterPwd = (ImageView) bindings[32];
        this.ivShowReinputPwd = (ImageView) bindings[35];
        this.llLoginTabs = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag on the root means a later bind on the same view fails the tag
        // check instead of creating a second binding.
        this.mboundView0.setTag(null);
        this.rlFinishRegister = (RelativeLayout) bindings[37];
        this.rlGetRegisterAccount = (RelativeLayout) bindings[18];
        this.rlInputPwdRow = (RelativeLayout) bindings[9];
        this.rlInputUserRow = (RelativeLayout) bindings[6];
        this.rlLoginOperation = (RelativeLayout) bindings[5];
        this.rlRegisterAccount = (RelativeLayout) bindings[17];
        this.rlRegisterAccountRow = (RelativeLayout) bindings[19];
        this.rlRegisterPwdRow = (RelativeLayout) bindings[30];
        this.rlReinputPwdRow = (RelativeLayout) bindings[33];
        this.rlRememberRow = (RelativeLayout) bindings[12];
        this.rlVerificationCode = (RelativeLayout) bindings[25];
        this.rlVerificationCodeRow = (RelativeLayout) bindings[27];
        this.tvForgetPwd = (TextView) bindings[15];
        this.tvNationalNum = (TextView) bindings[7];
        this.tvPrivacyBlue = (TextView) bindings[24];
        this.tvRegisterAccount = (TextView) bindings[20];
        this.tvRegisterDone = (TextView) bindings[38];
        this.tvRememberPwd = (TextView) bindings[14];
        this.tvResendVerificationCode = (TextView) bindings[29];
        this.tvShowSendMsg = (TextView) bindings[26];
        // Attaches this binding to the root so the library can find it again from the view.
        setRootTag(root);
        // Sets the dirty bit at once, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the flag inside the monitor, then calls requestRebind after the lock is released, which
     * schedules a pass that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same monitor that invalidateAll and executeBindings write them
     * under, so a change made on another thread is visible here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every call reports true and stores nothing.
        return true;
    }

    /**
     * Returning false means no observed change ever leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions: only the dirty flags are cleared.
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. Instance initializers run right after super() returns, so this
     * value is in place before the constructor's invalidateAll lowers it to 0x1; either value is
     * nonzero and reads as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Takes the default component from DataBindingUtil, which may be null; the nullable parameter
     * of the next overload accepts that.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_login into root and builds the binding. With attachToRoot
     * true the view is added to root; with a null root the flag has no effect.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout attributes get no LayoutParams from a
     * container, then goes through bind for the tag check.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Fails fast on a view that is not a fresh activity_login root, before any cast in the
     * constructor can go wrong.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view without a tag fails the check instead of
        // throwing NullPointerException. An already-bound root, whose tag was cleared, fails it
        // too.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            // The message shows the tag that was found, for example "view tag isn't correct on
            // view:null" for an untagged root.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
