/*
 * Wraps the activity_add_last layout, exposing its seven id-tagged views as typed final fields.
 * The factories either inflate through DataBindingUtil or inflate the layout themselves and pass
 * the view to bind, which checks the root tag and then calls the constructor. mDirtyFlags, guarded
 * by the instance lock, is the only state: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings resets it to zero without changing any view.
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

public class ActivityAddLastBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.rl_named_title, 1);
		sViewsWithIds.put(R.id.btn_return, 2);
		sViewsWithIds.put(R.id.tv_named_title, 3);
		sViewsWithIds.put(R.id.rl_input_device_name, 4);
		sViewsWithIds.put(R.id.edt_input_device_name, 5);
		sViewsWithIds.put(R.id.tv_show_input_dev_name, 6);
		sViewsWithIds.put(R.id.btn_send_bind_dev, 7);
	}
	// views
	@NonNull
	public final Button btnReturn;
	@NonNull
	public final Button btnSendBindDev;
	@NonNull
	public final AutoCompleteTextView edtInputDeviceName;
	@NonNull
	public final RelativeLayout rlInputDeviceName;
	@NonNull
	public final RelativeLayout rlNamedTitle;
	@NonNull
	public final TextView tvNamedTitle;
	@NonNull
	public final TextView tvShowInputDevName;
	// runtime
	@NonNull
	private final RelativeLayout rootLayout;
	// status bit map
	private long mDirtyFlags = -1;

	public ActivityAddLastBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Eight slots are the seven ids plus the root; edtInputDeviceName, for example, reads slot
		// 5, where R.id.edt_input_device_name was put.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
		this.btnReturn = (Button) bindings[2];
		this.btnSendBindDev = (Button) bindings[7];
		this.edtInputDeviceName = (AutoCompleteTextView) bindings[5];
		this.rootLayout = (RelativeLayout) bindings[0];
		// Removing the "layout/activity_add_last_0" marker means a second bind on this same view
		// sees a null tag and throws.
		this.rootLayout.setTag(null);
		this.rlInputDeviceName = (RelativeLayout) bindings[4];
		this.rlNamedTitle = (RelativeLayout) bindings[1];
		this.tvNamedTitle = (TextView) bindings[3];
		this.tvShowInputDevName = (TextView) bindings[6];
		setRootTag(root);
		// Sets flag 0x1 and schedules the first executeBindings pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value counts as pending, including the initial -1 that is in place
			// before invalidateAll runs.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Every variable id is reported as set, but nothing is kept.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With zero observed fields given to super, no field change ever requests a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Swapping the flags to zero under the lock is what makes hasPendingBindings return
			// false after a pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}

	@NonNull
	public static ActivityAddLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAddLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ActivityAddLastBinding>inflate(inflater, R.layout.activity_add_last, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static ActivityAddLastBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAddLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates detached, with no parent, and relies on bind to verify the layout marker on the
		// result.
		return bind(inflater.inflate(R.layout.activity_add_last, null, false), bindingComponent);
	}

	@NonNull
	public static ActivityAddLastBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ActivityAddLastBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// Fails with a RuntimeException for a view whose tag is not this layout's marker, such as
		// one from another layout or one this class has already bound.
		if (!"layout/activity_add_last_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityAddLastBinding(bindingComponent, view);
	}
}
