/*
 * Wraps the activity_air_link layout, giving typed final fields for its fourteen id-tagged views,
 * among them the password EditText, the show/hide image and the start and detection buttons.
 * Inflate overloads either use DataBindingUtil or inflate the layout and pass the view to bind,
 * which checks the root's marker tag before calling the constructor. The constructor fills the
 * fields from one mapBindings pass and marks the binding dirty. Afterwards mDirtyFlags, guarded by
 * the instance lock, is the only state: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;

public class ActivityAirLinkBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.rl_air_link_title, 1);
		sViewsWithIds.put(R.id.btn_return, 2);
		sViewsWithIds.put(R.id.tv_air_link_title, 3);
		sViewsWithIds.put(R.id.iv_device_inited, 4);
		sViewsWithIds.put(R.id.tv_show_before_msg, 5);
		sViewsWithIds.put(R.id.tv_show_guest, 6);
		sViewsWithIds.put(R.id.rl_show_phone_wifi_name, 7);
		sViewsWithIds.put(R.id.tv_show_wifi_name, 8);
		sViewsWithIds.put(R.id.rl_input_wifi_pwd, 9);
		sViewsWithIds.put(R.id.et_input_wifi_pwd, 10);
		sViewsWithIds.put(R.id.iv_show_or_hide_pwd, 11);
		sViewsWithIds.put(R.id.ll_more_help, 12);
		sViewsWithIds.put(R.id.btn_detetion_wifi, 13);
		sViewsWithIds.put(R.id.btn_start_air_link, 14);
	}
	// views
	@NonNull
	public final Button btnDetetionWifi;
	@NonNull
	public final Button btnReturn;
	@NonNull
	public final Button btnStartAirLink;
	@NonNull
	public final EditText etInputWifiPwd;
	@NonNull
	public final ImageView ivDeviceInited;
	@NonNull
	public final ImageView ivShowOrHidePwd;
	@NonNull
	public final LinearLayout llMoreHelp;
	@NonNull
	public final RelativeLayout rlAirLinkTitle;
	@NonNull
	public final RelativeLayout rlInputWifiPwd;
	@NonNull
	public final RelativeLayout rlShowPhoneWifiName;
	@NonNull
	public final TextView tvAirLinkTitle;
	@NonNull
	public final TextView tvShowBeforeMsg;
	@NonNull
	public final TextView tvShowGuest;
	@NonNull
	public final TextView tvShowWifiName;
	// runtime
	@NonNull
	private final RelativeLayout rootLayout;
	// status bit map
	private long mDirtyFlags = -1;

	public ActivityAirLinkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Fifteen slots hold the root plus the 14 mapped ids; etInputWifiPwd, for example, reads
		// slot 10 because R.id.et_input_wifi_pwd was put with 10, and a mismatch between a slot
		// and its cast would throw ClassCastException here.
		final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
		this.btnDetetionWifi = (Button) bindings[13];
		this.btnReturn = (Button) bindings[2];
		this.btnStartAirLink = (Button) bindings[14];
		this.etInputWifiPwd = (EditText) bindings[10];
		this.ivDeviceInited = (ImageView) bindings[4];
		this.ivShowOrHidePwd = (ImageView) bindings[11];
		this.llMoreHelp = (LinearLayout) bindings[12];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the "layout/activity_air_link_0" marker, so binding the same view again through
		// bind fails the tag check.
		this.rootLayout.setTag(null);
		this.rlAirLinkTitle = (RelativeLayout) bindings[1];
		this.rlInputWifiPwd = (RelativeLayout) bindings[9];
		this.rlShowPhoneWifiName = (RelativeLayout) bindings[7];
		this.tvAirLinkTitle = (TextView) bindings[3];
		this.tvShowBeforeMsg = (TextView) bindings[5];
		this.tvShowGuest = (TextView) bindings[6];
		this.tvShowWifiName = (TextView) bindings[8];
		// setRootTag stores this binding on the root view, and invalidateAll queues the first
		// executeBindings pass.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1 is the single flag used, meaning a full rebind; the field's starting value of -1
			// already reads as pending.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True from construction until executeBindings resets the flags.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any variable id and value and returns true without storing anything.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable field is registered (zero was passed to super), so this always declines to
		// rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Reads and zeroes the flags in one locked step, so a concurrent invalidateAll is
			// either seen by this pass or left pending for the next one; no view is updated.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityAirLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAirLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ActivityAirLinkBinding>inflate(inflater, R.layout.activity_air_link, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityAirLinkBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAirLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and attachToRoot false, then sends the view through bind so the
		// marker tag is checked.
		return bind(inflater.inflate(R.layout.activity_air_link, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityAirLinkBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAirLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view without this layout's marker, such as one from another layout or one already
		// bound here, is rejected with a RuntimeException that shows the tag found.
		if (!"layout/activity_air_link_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityAirLinkBinding(bindingComponent, view);
	}
}
