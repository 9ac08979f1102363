/*
 * Wraps the activity_about_soft layout so callers reach its fourteen id-tagged views through typed
 * final fields instead of looking each one up. The inflate overloads either go through
 * DataBindingUtil or inflate the layout themselves and hand the view to bind, which checks the
 * root tag before calling the constructor. The constructor maps the view tree once and marks the
 * binding dirty. mDirtyFlags is guarded by the instance lock: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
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

public class ActivityAboutSoftBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.rl_about_title, 1);
		sViewsWithIds.put(R.id.btn_devalias_return, 2);
		sViewsWithIds.put(R.id.tv_nickname_title, 3);
		sViewsWithIds.put(R.id.iv_logo_show_vision, 4);
		sViewsWithIds.put(R.id.tv_show_version, 5);
		sViewsWithIds.put(R.id.tv_show_version_two, 6);
		sViewsWithIds.put(R.id.rl_privacy, 7);
		sViewsWithIds.put(R.id.tv_privacy, 8);
		sViewsWithIds.put(R.id.iv_dev_privacy, 9);
		sViewsWithIds.put(R.id.iv_lines, 10);
		sViewsWithIds.put(R.id.rl_user_agreement, 11);
		sViewsWithIds.put(R.id.tv_user_agreement, 12);
		sViewsWithIds.put(R.id.iv_user_agreement, 13);
		sViewsWithIds.put(R.id.imageView, 14);
	}
	// views
	@NonNull
	public final Button btnDevaliasReturn;
	@NonNull
	public final ImageView imageView;
	@NonNull
	public final ImageView ivDevPrivacy;
	@NonNull
	public final ImageView ivLines;
	@NonNull
	public final ImageView ivLogoShowVision;
	@NonNull
	public final ImageView ivUserAgreement;
	@NonNull
	public final RelativeLayout rlAboutTitle;
	@NonNull
	public final RelativeLayout rlPrivacy;
	@NonNull
	public final RelativeLayout rlUserAgreement;
	@NonNull
	public final TextView tvNicknameTitle;
	@NonNull
	public final TextView tvPrivacy;
	@NonNull
	public final TextView tvShowVersion;
	@NonNull
	public final TextView tvShowVersionTwo;
	@NonNull
	public final TextView tvUserAgreement;
	// runtime
	@NonNull
	private final RelativeLayout rootLayout;
	// status bit map
	private long mDirtyFlags = -1;

	public ActivityAboutSoftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// The slot count 15 is the 14 mapped ids plus the root at slot 0. Each field then takes
		// its slot, e.g. btnDevaliasReturn reads slot 2 because R.id.btn_devalias_return was put
		// with 2.
		final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
		this.btnDevaliasReturn = (Button) bindings[2];
		this.imageView = (ImageView) bindings[14];
		this.ivDevPrivacy = (ImageView) bindings[9];
		this.ivLines = (ImageView) bindings[10];
		this.ivLogoShowVision = (ImageView) bindings[4];
		this.ivUserAgreement = (ImageView) bindings[13];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the "layout/activity_about_soft_0" marker from the root, so passing the same view
		// to bind a second time finds a null tag and throws.
		this.rootLayout.setTag(null);
		this.rlAboutTitle = (RelativeLayout) bindings[1];
		this.rlPrivacy = (RelativeLayout) bindings[7];
		this.rlUserAgreement = (RelativeLayout) bindings[11];
		this.tvNicknameTitle = (TextView) bindings[3];
		this.tvPrivacy = (TextView) bindings[8];
		this.tvShowVersion = (TextView) bindings[5];
		this.tvShowVersionTwo = (TextView) bindings[6];
		this.tvUserAgreement = (TextView) bindings[12];
		// setRootTag records this binding on the root view; invalidateAll then schedules the first
		// pass through executeBindings.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x1 is the only flag this class sets and stands for a full rebind; because
			// mDirtyFlags starts at -1, the binding already counts as pending before this call.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// No variable is stored: every id and value is accepted and reported as set.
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
		synchronized (this) {
			// Takes and clears the flags under the lock, so a later hasPendingBindings returns
			// false; no view is updated here.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityAboutSoftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAboutSoftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ActivityAboutSoftBinding>inflate(inflater, R.layout.activity_about_soft, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityAboutSoftBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAboutSoftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and attachToRoot false, so the root gets no parent layout
		// params, then routes through bind for the tag check.
		return bind(inflater.inflate(R.layout.activity_about_soft, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityAboutSoftBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAboutSoftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// A view from another layout, or one this class has already bound, fails here with a
		// RuntimeException naming the tag it found.
		if (!"layout/activity_about_soft_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityAboutSoftBinding(bindingComponent, view);
	}
}
