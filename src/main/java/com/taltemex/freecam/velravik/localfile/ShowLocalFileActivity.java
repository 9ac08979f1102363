/*
 * Local files entry from the main menu: two folders, the snapshots and the recordings of the
 * logged-in account, each with its first picture and its file count. A folder opens its grid
 * (ShowAllImageActivity / ShowAllVideoActivity); counts refresh whenever the screen comes back,
 * so deletions made in a grid show here. No extras and no result.
 */
package com.taltemex.freecam.velravik.localfile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.databinding.ActivityShowLocalFolderBinding;
import com.taltemex.freecam.util.FileUtils;

import java.io.File;

public class ShowLocalFileActivity extends BaseActivity {
    private ActivityShowLocalFolderBinding binding;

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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_local_folder);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.rlLocalFolderTitle.getLayoutParams();
            lp.topMargin = getResources().getDimensionPixelSize(resourceId);
            binding.rlLocalFolderTitle.setLayoutParams(lp);
        }
        binding.btnLocalFolderReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rlLocalPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    protected void onResume() {
        super.onResume();
        String account = LsvtApplication.get().getUsername();
        showFolder(FileUtils.getSnapshotDir(account), false, binding.ivLocalPic, binding.tvLocalPicNum);
        showFolder(FileUtils.getRecordThumbsDir(account), true, binding.ivLocalVideo, binding.tvLocalVideoNum);
    }

    /**
     * Counts the files the grids list (names of more than three "_" parts; for recordings only
     * the .png thumbnails) and shows the one the grids put first, the greatest name, as the cover.
     */
    private void showFolder(File dir, boolean pngOnly, ImageView cover, TextView count) {
        File[] files = dir.listFiles();
        String newest = null;
        int n = 0;
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (file.isFile() && name.split("[_]").length > 3 && (!pngOnly || name.endsWith("png"))) {
                    n++;
                    if (newest == null || name.compareTo(new File(newest).getName()) > 0) {
                        newest = file.getAbsolutePath();
                    }
                }
            }
        }
        count.setText(String.valueOf(n));
        if (newest == null) {
            cover.setImageDrawable(null);
        } else {
            Glide.with(this).load(new File(newest)).centerCrop().into(cover);
        }
    }
}
