/*
 * Local files entry from the main menu: two folders, the snapshots and the recordings of the
 * logged-in account. A folder opens its grid (ShowAllImageActivity / ShowAllVideoActivity). No
 * extras and no result.
 */
package com.taltemex.freecam.velravik.localfile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityShowLocalFolderBinding;

/**
 * Builds the folder screen with data binding in onCreate and wires three taps. The return button
 * closes the screen. The picture row and the video row each open their grid through that grid's
 * static startActivity, passing the inherited mContext. The screen keeps no state between taps.
 */
public class ShowLocalFileActivity extends BaseActivity {
    private ActivityShowLocalFolderBinding binding;

    /**
     * The intent carries no extras, so the screen needs nothing from its caller.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ShowLocalFileActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_show_local_folder;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView names the same layout that is inflated here.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_local_folder);
        // Keeps the title bar below the status bar.
        setBelowSystemBar(binding.rlLocalFolderTitle);
        binding.btnLocalFolderReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rlLocalPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a new grid screen above this one, so returning from the grid
                // lands back here.
                ShowAllImageActivity.startActivity(mContext);
            }
        });
        binding.rlLocalVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowAllVideoActivity.startActivity(mContext);
            }
        });
    }
}
