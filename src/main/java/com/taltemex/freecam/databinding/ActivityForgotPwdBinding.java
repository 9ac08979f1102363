/*
 * Exposes the views of the activity_forgot_pwd layout as typed fields: a title bar, an account
 * entry step with next and cancel buttons, and a code-and-new-password step. A static table
 * numbers each id. mapBindings uses it to collect those views from the inflated tree in a single
 * pass. The constructor casts slot 0 (the root) and slots 1 to 21 into the fields. Every inflate
 * and bind entry point reaches the constructor after bind() has verified the root's layout tag. A
 * one-bit dirty flag tracks whether a rebind pass is outstanding, though no view content is ever
 * written.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivityForgotPwdBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    // The slot given to each id must equal the index the constructor casts and stay below the 22
    // passed to mapBindings. For example, et_input_new_pwd_again takes slot 19 and becomes the
    // AutoCompleteTextView etInputNewPwdAgain. A new view needs an unused slot and a bigger count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_forgot_title, 1);
    sViewsWithIds.put(R.id.btn_return, 2);
    sViewsWithIds.put(R.id.tv_gorgot_title, 3);
    sViewsWithIds.put(R.id.rl_get_forget_account, 4);
    sViewsWithIds.put(R.id.rl_input_forget_account, 5);
    sViewsWithIds.put(R.id.et_input_forget_account, 6);
    sViewsWithIds.put(R.id.tv_show_country_code, 7);
    sViewsWithIds.put(R.id.tv_show_input_msg, 8);
    sViewsWithIds.put(R.id.btn_next_send_code, 9);
    sViewsWithIds.put(R.id.btn_cancel_forget, 10);
    sViewsWithIds.put(R.id.rl_change_pwd, 11);
    sViewsWithIds.put(R.id.rl_input_code_for_forget, 12);
    sViewsWithIds.put(R.id.et_input_code_for_forget, 13);
    sViewsWithIds.put(R.id.tv_send_code_for_forget, 14);
    sViewsWithIds.put(R.id.tv_show_input_code_msg, 15);
    sViewsWithIds.put(R.id.rl_input_new_pwd, 16);
    sViewsWithIds.put(R.id.et_input_new_pwd, 17);
    sViewsWithIds.put(R.id.rl_input_new_pwd_again, 18);
    sViewsWithIds.put(R.id.et_input_new_pwd_again, 19);
    sViewsWithIds.put(R.id.tv_check_pwd, 20);
    sViewsWithIds.put(R.id.btn_start_change_pwd, 21);
  }
  
  // views
  @NonNull
  public final Button btnCancelForget;
  @NonNull
  public final Button btnNextSendCode;
  @NonNull
  public final Button btnReturn;
  @NonNull
  public final Button btnStartChangePwd;
  @NonNull
  public final AutoCompleteTextView etInputCodeForForget;
  @NonNull
  public final AutoCompleteTextView etInputForgetAccount;
  @NonNull
  public final AutoCompleteTextView etInputNewPwd;
  @NonNull
  public final AutoCompleteTextView etInputNewPwdAgain;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final RelativeLayout rlChangePwd;
  @NonNull
  public final RelativeLayout rlForgotTitle;
  @NonNull
  public final RelativeLayout rlGetForgetAccount;
  @NonNull
  public final RelativeLayout rlInputCodeForForget;
  @NonNull
  public final RelativeLayout rlInputForgetAccount;
  @NonNull
  public final RelativeLayout rlInputNewPwd;
  @NonNull
  public final RelativeLayout rlInputNewPwdAgain;
  @NonNull
  public final TextView tvCheckPwd;
  @NonNull
  public final TextView tvGorgotTitle;
  @NonNull
  public final TextView tvSendCodeForForget;
  @NonNull
  public final TextView tvShowCountryCode;
  @NonNull
  public final TextView tvShowInputCodeMsg;
  @NonNull
  public final TextView tvShowInputMsg;

  /**
   * Zero observed fields are declared to the superclass. The casts assume the layout's widget
   * types: the four et_ ids must be AutoCompleteTextView (or a subclass), and the root a
   * RelativeLayout, or a ClassCastException is thrown here.
   */
  public ActivityForgotPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 22 array entries: the root at index 0 and the 21 mapped ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
    this.btnCancelForget = (Button) bindings[10];
    this.btnNextSendCode = (Button) bindings[9];
    this.btnReturn = (Button) bindings[2];
    this.btnStartChangePwd = (Button) bindings[21];
    this.etInputCodeForForget = (AutoCompleteTextView) bindings[13];
    this.etInputForgetAccount = (AutoCompleteTextView) bindings[6];
    this.etInputNewPwd = (AutoCompleteTextView) bindings[17];
    this.etInputNewPwdAgain = (AutoCompleteTextView) bindings[19];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Strips the layout marker string from the root; it is the same string bind() tests for.
    this.mboundView0.setTag(null);
    this.rlChangePwd = (RelativeLayout) bindings[11];
    this.rlForgotTitle = (RelativeLayout) bindings[1];
    this.rlGetForgetAccount = (RelativeLayout) bindings[4];
    this.rlInputCodeForForget = (RelativeLayout) bindings[12];
    this.rlInputForgetAccount = (RelativeLayout) bindings[5];
    this.rlInputNewPwd = (RelativeLayout) bindings[16];
    this.rlInputNewPwdAgain = (RelativeLayout) bindings[18];
    this.tvCheckPwd = (TextView) bindings[20];
    this.tvGorgotTitle = (TextView) bindings[3];
    this.tvSendCodeForForget = (TextView) bindings[14];
    this.tvShowCountryCode = (TextView) bindings[7];
    this.tvShowInputCodeMsg = (TextView) bindings[15];
    this.tvShowInputMsg = (TextView) bindings[8];
    setRootTag(root);
    // Raises the dirty bit and requests a pass, so hasPendingBindings() is true until
    // executeBindings() has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Since only bit 0 is used, assigning 0x1 is equivalent to setting it. The shared lock
        // keeps this from racing the clear in executeBindings().
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Trace: construction leaves 0x1, so this returns true; after a pass the flags are 0, so it
      // returns false.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables are declared, so every variable id is accepted and the value is dropped.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and reset atomically under the lock. With no expressions to apply,
        // the pass only turns pending state off.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the result is attached to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityForgotPwdBinding)DataBindingUtil.<ActivityForgotPwdBinding>inflate(inflater, R.layout.activity_forgot_pwd, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgotPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent container and then calls bind(), so the tag check still guards the
    // result.
    return bind(inflater.inflate(R.layout.activity_forgot_pwd, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityForgotPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgotPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only the exact marker for this layout passes. A null tag or another layout's tag raises a
    // RuntimeException that includes the tag found.
    if (!"layout/activity_forgot_pwd_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityForgotPwdBinding(bindingComponent, view);
  }
}
