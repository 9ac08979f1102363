/*
 * Holds typed references to the views of the activity_firmwave_update layout, so callers reach
 * them as fields instead of looking each one up. A static table gives each view id a slot number.
 * The constructor hands that table to mapBindings, which walks the inflated tree once and returns
 * an array with the root in slot 0 and the listed views in slots 1 to 24. Each slot is then cast
 * into its field. Every inflate and bind factory ends in that constructor, and bind first checks
 * the root's layout tag. A single dirty bit tracks whether a rebind is pending, although no view
 * values are ever set.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivityFirmwaveUpdateBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    // Each slot number must match the index the constructor reads and stay below the 25 passed to
    // mapBindings. For example, btn_upgrade_now goes to slot 22, which is cast to a Button and
    // stored in btnUpgradeNow. Adding a view needs a new unique slot and a larger count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_firmwave_title, 1);
    sViewsWithIds.put(R.id.btn_firmwave_back, 2);
    sViewsWithIds.put(R.id.tv_firmwave_title, 3);
    sViewsWithIds.put(R.id.rl_prompt_update, 4);
    sViewsWithIds.put(R.id.tv_prompt_update, 5);
    sViewsWithIds.put(R.id.tv_prompt_update_context, 6);
    sViewsWithIds.put(R.id.tv_current_version, 7);
    sViewsWithIds.put(R.id.tv_update_to, 8);
    sViewsWithIds.put(R.id.tv_new_version, 9);
    sViewsWithIds.put(R.id.tv_update_text, 10);
    sViewsWithIds.put(R.id.tv_update_context, 11);
    sViewsWithIds.put(R.id.ll_updating, 12);
    sViewsWithIds.put(R.id.tv_updating, 13);
    sViewsWithIds.put(R.id.pb_update, 14);
    sViewsWithIds.put(R.id.tv_prompt, 15);
    sViewsWithIds.put(R.id.ll_update_succ, 16);
    sViewsWithIds.put(R.id.tv_update_succ, 17);
    sViewsWithIds.put(R.id.ll_update_fail, 18);
    sViewsWithIds.put(R.id.tv_update_fail, 19);
    sViewsWithIds.put(R.id.tv_fail, 20);
    sViewsWithIds.put(R.id.btn_reboot_device, 21);
    sViewsWithIds.put(R.id.btn_upgrade_now, 22);
    sViewsWithIds.put(R.id.iv_center, 23);
    sViewsWithIds.put(R.id.btn_update_back, 24);
  }
  
  // views
  @NonNull
  public final Button btnFirmwaveBack;
  @NonNull
  public final Button btnRebootDevice;
  @NonNull
  public final Button btnUpdateBack;
  @NonNull
  public final Button btnUpgradeNow;
  @NonNull
  public final ImageView ivCenter;
  @NonNull
  public final RelativeLayout llUpdateFail;
  @NonNull
  public final LinearLayout llUpdateSucc;
  @NonNull
  public final LinearLayout llUpdating;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final ProgressBar pbUpdate;
  @NonNull
  public final RelativeLayout rlFirmwaveTitle;
  @NonNull
  public final LinearLayout rlPromptUpdate;
  @NonNull
  public final TextView tvCurrentVersion;
  @NonNull
  public final TextView tvFail;
  @NonNull
  public final TextView tvFirmwaveTitle;
  @NonNull
  public final TextView tvNewVersion;
  @NonNull
  public final TextView tvPrompt;
  @NonNull
  public final TextView tvPromptUpdate;
  @NonNull
  public final TextView tvPromptUpdateContext;
  @NonNull
  public final TextView tvUpdateContext;
  @NonNull
  public final TextView tvUpdateFail;
  @NonNull
  public final TextView tvUpdateSucc;
  @NonNull
  public final TextView tvUpdateText;
  @NonNull
  public final TextView tvUpdateTo;
  @NonNull
  public final TextView tvUpdating;

  /**
   * Passing 0 to the superclass declares no observed fields, which is why onFieldChange has
   * nothing to handle. Each cast below throws ClassCastException if the layout declares a
   * different widget type for that id: llUpdateFail must be a RelativeLayout and rlPromptUpdate a
   * LinearLayout, whatever their prefixes suggest.
   */
  public ActivityFirmwaveUpdateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 25 is the array length: the root in slot 0 plus the 24 mapped ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
    this.btnFirmwaveBack = (Button) bindings[2];
    this.btnRebootDevice = (Button) bindings[21];
    this.btnUpdateBack = (Button) bindings[24];
    this.btnUpgradeNow = (Button) bindings[22];
    this.ivCenter = (ImageView) bindings[23];
    this.llUpdateFail = (RelativeLayout) bindings[18];
    this.llUpdateSucc = (LinearLayout) bindings[16];
    this.llUpdating = (LinearLayout) bindings[12];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout marker string from the root, which is the same value bind() compares
    // against.
    this.mboundView0.setTag(null);
    this.pbUpdate = (ProgressBar) bindings[14];
    this.rlFirmwaveTitle = (RelativeLayout) bindings[1];
    this.rlPromptUpdate = (LinearLayout) bindings[4];
    this.tvCurrentVersion = (TextView) bindings[7];
    this.tvFail = (TextView) bindings[20];
    this.tvFirmwaveTitle = (TextView) bindings[3];
    this.tvNewVersion = (TextView) bindings[9];
    this.tvPrompt = (TextView) bindings[15];
    this.tvPromptUpdate = (TextView) bindings[5];
    this.tvPromptUpdateContext = (TextView) bindings[6];
    this.tvUpdateContext = (TextView) bindings[11];
    this.tvUpdateFail = (TextView) bindings[19];
    this.tvUpdateSucc = (TextView) bindings[17];
    this.tvUpdateText = (TextView) bindings[10];
    this.tvUpdateTo = (TextView) bindings[8];
    this.tvUpdating = (TextView) bindings[13];
    setRootTag(root);
    // Sets the dirty bit and schedules the first pass, so hasPendingBindings() stays true until
    // executeBindings() runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is overwritten rather than ORed in because bit 0 is the only flag in use. The
        // lock keeps this write from interleaving with the read-and-clear in executeBindings().
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // For example, right after construction the flags are 0x1 and this returns true; once
      // executeBindings() sets them to 0, it returns false.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no variables, so any id and value are accepted and nothing is stored.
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
        // The flags are read and zeroed in one locked step, and no view is touched afterwards, so
        // the pass only clears the pending state.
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
  public static ActivityFirmwaveUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; DataBindingUtil inflates into root and attaches the result
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFirmwaveUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFirmwaveUpdateBinding)DataBindingUtil.<ActivityFirmwaveUpdateBinding>inflate(inflater, R.layout.activity_firmwave_update, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFirmwaveUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFirmwaveUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind(), so the tag check still applies.
    return bind(inflater.inflate(R.layout.activity_firmwave_update, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFirmwaveUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFirmwaveUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view whose tag is null, or anything other than this exact layout marker, makes this throw
    // a RuntimeException that quotes the actual tag.
    if (!"layout/activity_firmwave_update_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFirmwaveUpdateBinding(bindingComponent, view);
  }
}
