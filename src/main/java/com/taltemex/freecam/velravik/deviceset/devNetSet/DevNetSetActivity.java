/*
 * Shows a screen with a title bar and a return button: the title bar is pushed below the status
 * bar, and the return button closes the activity. onCreate inflates the layout through data
 * binding before the two helpers run, because both helpers read views from the binding.
 */
package com.taltemex.freecam.velravik.deviceset.devNetSet;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityDevNetSetBinding;

public class DevNetSetActivity extends BaseActivity{

    private ActivityDevNetSetBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_dev_net_set);
        SetUIBelowSystemBar();
        setListerView();

    }

    /**
     * Looks up the platform's status_bar_height dimension by name and uses 0 when it is absent.
     * The title bar's parent must be a RelativeLayout, or the cast throws.
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)binding.rlDevaliasTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlDevaliasTitle.setLayoutParams(layoutParam);
    }

    private void setListerView() {
        binding.btnDevaliasReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns the same layout that onCreate inflates with data binding.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_dev_net_set;
    }

    @Override
    protected void initData() {

    }
}
