/*
 * Binds the activity_floodlight_set layout to typed fields for its title bar and its two setting
 * rows with their labels and indicator images. A static id-to-slot table drives one pass of
 * mapBindings over the inflated tree. The constructor then casts slot 0 (the root) and slots 1 to
 * 13 into fields. Every factory ends in that constructor after bind() has checked the root's tag.
 * A single dirty bit only records whether a rebind pass is still pending.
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

public class ActivityFloodlightSetBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    // Slot numbers must match the indices the constructor reads and stay under the 14 given to
    // mapBindings. For example, iv_pir_pressed is slot 12, cast to an ImageView and stored in
    // ivPirPressed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_floodlight_title, 1);
    sViewsWithIds.put(R.id.btn_floodlight_return, 2);
    sViewsWithIds.put(R.id.tv_nickname_title, 3);
    sViewsWithIds.put(R.id.rl_cast_light_set, 4);
    sViewsWithIds.put(R.id.tv_cast_light_set, 5);
    sViewsWithIds.put(R.id.tv_cast_light, 6);
    sViewsWithIds.put(R.id.iv_cast_light_pressed, 7);
    sViewsWithIds.put(R.id.tv_pir_time, 8);
    sViewsWithIds.put(R.id.rl_pir_set, 9);
    sViewsWithIds.put(R.id.tv_pir_set, 10);
    sViewsWithIds.put(R.id.tv_pir_light, 11);
    sViewsWithIds.put(R.id.iv_pir_pressed, 12);
    sViewsWithIds.put(R.id.tv_pir_remind, 13);
  }
  
  // views
  @NonNull
  public final Button btnFloodlightReturn;
  @NonNull
  public final ImageView ivCastLightPressed;
  @NonNull
  public final ImageView ivPirPressed;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final RelativeLayout rlCastLightSet;
  @NonNull
  public final RelativeLayout rlFloodlightTitle;
  @NonNull
  public final RelativeLayout rlPirSet;
  @NonNull
  public final TextView tvCastLight;
  @NonNull
  public final TextView tvCastLightSet;
  @NonNull
  public final TextView tvNicknameTitle;
  @NonNull
  public final TextView tvPirLight;
  @NonNull
  public final TextView tvPirRemind;
  @NonNull
  public final TextView tvPirSet;
  @NonNull
  public final TextView tvPirTime;

  /**
   * The 0 passed up means no observed fields. A cast below fails with ClassCastException if the
   * layout uses another widget type for that id; for example, the root must be a RelativeLayout.
   */
  public ActivityFloodlightSetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // 14 slots: the root plus the 13 mapped ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
    this.btnFloodlightReturn = (Button) bindings[2];
    this.ivCastLightPressed = (ImageView) bindings[7];
    this.ivPirPressed = (ImageView) bindings[12];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Removes the layout marker string that bind() looks for from the root.
    this.mboundView0.setTag(null);
    this.rlCastLightSet = (RelativeLayout) bindings[4];
    this.rlFloodlightTitle = (RelativeLayout) bindings[1];
    this.rlPirSet = (RelativeLayout) bindings[9];
    this.tvCastLight = (TextView) bindings[6];
    this.tvCastLightSet = (TextView) bindings[5];
    this.tvNicknameTitle = (TextView) bindings[3];
    this.tvPirLight = (TextView) bindings[11];
    this.tvPirRemind = (TextView) bindings[13];
    this.tvPirSet = (TextView) bindings[10];
    this.tvPirTime = (TextView) bindings[8];
    setRootTag(root);
    // Schedules the first pass; pending state stays on until executeBindings() clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, so a plain assignment is enough. The lock orders this write
        // against the clear in executeBindings().
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Example: 0x1 after construction gives true; 0 after a pass gives false.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // No variables exist in this layout, so every call reports success without storing anything.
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
        // Reading and zeroing happen under one lock, so a concurrent invalidateAll() is either
        // consumed here or left set for the next pass.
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
  public static ActivityFloodlightSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; attachment to root happens only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFloodlightSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityFloodlightSetBinding)DataBindingUtil.<ActivityFloodlightSetBinding>inflate(inflater, R.layout.activity_floodlight_set, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityFloodlightSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFloodlightSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Has no parent container and passes through the tag check in bind().
    return bind(inflater.inflate(R.layout.activity_floodlight_set, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityFloodlightSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityFloodlightSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A null or foreign tag throws a RuntimeException naming the tag it found.
    if (!"layout/activity_floodlight_set_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityFloodlightSetBinding(bindingComponent, view);
  }
}
