/*
 * Full-size viewer of the local snapshots. ShowAllImageActivity opens it with the extras "imgs"
 * (the file paths in grid order) and "position" (the tapped one); the user swipes between the
 * pictures and the title shows "current/total". No result.
 */
package com.taltemex.freecam.velravik.localfile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityViewPagerBinding;

import java.io.File;
import java.util.List;

public class ViewPagerActivity extends BaseActivity {
    private ActivityViewPagerBinding binding;
    private List<String> imgs;

    @Override
    protected int getContentView() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_pager);
        // The list order is the page order: page n shows imgs.get(n), and the title counts against
        // the list's size.
        imgs = getIntent().getStringArrayListExtra("imgs");
        binding.btnViewPagerReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter reads imgs on every call, so a changed list would need notifyDataSetChanged
        // before the pager picks up the new count.
        binding.vpLocalImg.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its key only by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A fresh ImageView per page; Glide loads the file off the main thread, and
                // fitCenter scales the whole picture into the view without cropping.
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                Glide.with(ViewPagerActivity.this).load(new File(imgs.get(position))).fitCenter().into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, when the pager drops a page
                // outside the range it keeps.
                container.removeView((View) object);
            }
        });
        binding.vpLocalImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title in step with swipes.
                showTitle(position);
            }
        });
        // Without the extra, the viewer opens on the first picture.
        int position = getIntent().getIntExtra("position", 0);
        binding.vpLocalImg.setCurrentItem(position);
        // Called directly because setCurrentItem fires no page-selected event when the item does
        // not change, as for position 0.
        showTitle(position);
    }

    private void showTitle(int position) {
        // The title is one-based: position 2 of five paths shows "3/5".
        binding.tvViewPagerTitle.setText((position + 1) + "/" + imgs.size());
    }
}
