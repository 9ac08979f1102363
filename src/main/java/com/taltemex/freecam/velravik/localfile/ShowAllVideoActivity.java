/*
 * Shows the current user's recorded-video thumbnails in a grid, plays the matching video on tap,
 * and lets the user select and delete thumbnail/video pairs. On create, getAllImagePath scans the
 * thumbnail directory into paths, and initDataList wraps each path in a Bean in dataList, which
 * the adapter holds by reference. isShow is the selection mode: tv_sel, long press, the delete
 * bar, the return button and Back all switch it, and then copy it into every bean's show flag and
 * refresh the grid. Checkbox changes keep selectedList in step with the checked beans, and
 * deletion removes those beans' files and grid entries. WRITE_SETTINGS is requested on create and
 * again on each start while it is not granted.
 */
package com.taltemex.freecam.velravik.localfile;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShowAllVideoActivity extends BaseActivity {

    /**
     * Absolute paths of the qualifying thumbnails, newest name first; filled once at start and not
     * shrunk by deletion.
     */
    List<String> paths = new ArrayList<>();
    private Button mBtn;
    private GridView mGridView;
    private VideoMyGridViewAdapter adapter;
    private List<String> items = new ArrayList<>();

    Context context;
    /**
     * Grid rows; the adapter reads this same list object, so changes here show after
     * notifyDataSetChanged.
     */
    public List<Bean> dataList;
    /**
     * Beans whose checkbox is checked, kept by onShowItemClick and emptied whenever selection mode
     * ends.
     */
    public List<Bean> selectedList;
    /**
     * Selection mode of this instance; a new instance starts with it off. New beans in
     * initDataList take this value.
     */
    private boolean isShow = false;
    private ImageView iv_background;
    private RelativeLayout rl_del;
    private RelativeLayout rl_title;
    private ImageView iv_del;
    private Button tv_sel;
    /**
     * Set by isAuto and flipped again at its end and by the return and Back handlers; no shown
     * code reads it.
     */
    private boolean isSel = true;
    /**
     * Reused by the delete loop for the thumbnail currently being removed.
     */
    private File file;
    private String videopath;
    private String account;

    /**
     * Launches the screen with no extras; its data comes only from the user's thumbnail directory.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context,ShowAllVideoActivity.class);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_video);
        context = this;

        // initView must run first: SetUIBelowSystemBar reads rl_title, which initView looks up.
        initView();
        SetUIBelowSystemBar();
        promession();
    }

    /**
     * 获取状态栏高度，使title、返回键、标题不与状态栏重叠
     */
    private void SetUIBelowSystemBar()
    {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, leaving the margin at 0.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        //获取布局参数
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)rl_title.getLayoutParams();
        //修改上间距参数
        layoutParam.topMargin = statusBarHeight;
        //赋值
        rl_title.setLayoutParams(layoutParam);
    }

    /**
     * 权限校验
     */
    private void promession() {

        // Request code 3 identifies this request to BaseActivity's requestPermission.
        requestPermission(new String[]{android.Manifest.permission.WRITE_SETTINGS}, 3);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onStart() {
        super.onStart();
        //判读版本是否在6.0以上
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
            //检测是否有写的权限
            if (!Settings.System.canWrite(this)) {
                //申请权限
                promession();
            }
        }
    }

    /**
     * On API 19 and above, makes the status bar translucent and tints it with the title colour.
     */
    public void setTitleColor(){

        // 设置是否对状态栏进行染色
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets the translucent-status bit and AND-NOT clears it, leaving the other window flags
        // as they were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed attributes only take effect once they are written back to the window.
        win.setAttributes(winParams);
    }
    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_local_video_title);
        mGridView = (GridView) findViewById(R.id.gridview_video);
        mBtn = (Button) findViewById(R.id.btn_local_video_return);
        iv_del = (ImageView) findViewById(R.id.id_user_photoLib_del);
        tv_sel = (Button) findViewById(R.id.btn_selectpic);
        iv_background = (ImageView) findViewById(R.id.background2);
        rl_del = (RelativeLayout) findViewById(R.id.id_user_recordLibRB);

        account = LsvtApplication.get().getUsername();
        // Thumbnails live in a per-user directory named by the logged-in account.
        videopath = FileUtils.getRecordThumbsDir(account).toString();

        dataList = new ArrayList<>();
        selectedList = new ArrayList<>();

        // dataList must be filled before the adapter is attached so the first layout shows every
        // thumbnail.
        initDataList();
        adapter = new VideoMyGridViewAdapter(dataList);

        mGridView.setAdapter(adapter);

        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For a selected bean "/t/a_b_c_d.png", this deletes "/t/a_b_c_d.mp4" and then the
                // png if it still exists.
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        file = new File(selectedList.get(i).getFilePath());
                        new File(selectedList.get(i).getFilePath().replace(".png", ".mp4")).delete();
                        if (file.exists()) {
                            file.delete();
                            rl_del.setVisibility(View.GONE);
                        }
                    }
                    Toast.makeText(ShowAllVideoActivity.this, getResources().getString(R.string.del_pic), Toast.LENGTH_SHORT).show();
                    dataList.removeAll(selectedList);
                    adapter.notifyDataSetChanged();
                    // Here isShow goes from true to false, so isAuto(false) clears every check,
                    // empties selectedList and hides the checkboxes.
                    isShow = !isShow;
                    isAuto(isShow);
                } else {
                    Toast.makeText(ShowAllVideoActivity.this, getResources().getString(R.string.plz_select_video), Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles selection mode and shows the delete bar only while it is on.
                if (isShow) {
                    rl_del.setVisibility(View.GONE);
                } else {
                    rl_del.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                isAuto(isShow);
            }
        });

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (isShow) {
                    rl_del.setVisibility(View.GONE);
                } else {
                    rl_del.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                isAuto(isShow);
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In selection mode a tap flips the bean's check; the refresh rebinds the
                // checkbox, whose listener then adds or removes the bean in selectedList.
                if (isShow) {
                    Bean item = dataList.get(position);
                    boolean isChecked = item.isChecked();
                    Log.i("tag","===isChecked==="+isChecked);

                    if (isChecked) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                    }
                    Log.i("tag", "===isChecked=after=="+isChecked);

                    adapter.notifyDataSetChanged();
                } else {
                    String video_name = dataList.get(position).getFilePath();
                    String result = video_name.substring(0 ,video_name.indexOf(".png"));
                    String bpath = "file://" + result + ".mp4";
                    Intent intent = new Intent(ShowAllVideoActivity.this, LocalVideoPlayActivity.class);
                    intent.putExtra("paths", bpath);
                    startActivity(intent);
                }
            }
        });

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection mode is recognised by tv_sel's text, not by isShow: leave the mode if
                // on, else close the screen.
                if (tv_sel.getText().toString().equals(getString(R.string.cancel_pic))) {
                    tv_sel.setText(R.string.select_pic);

                    if (selectedList != null) {
                        selectedList.clear();
                    }
                    for (Bean item : dataList) {
                        isShow = false;
                        item.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                    rl_del.setVisibility(View.GONE);
                } else {
                    finish();
                }

                // Pushes the (possibly reset) isShow to every bean so the checkboxes hide when
                // selection mode ends.
                for (Bean item : dataList) {
                    item.setShow(isShow);
                }
                adapter.notifyDataSetChanged();
                isSel = !isSel;
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_show_all_video;
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds one unchecked bean per scanned path, in the sorted order of paths.
     */
    private void initDataList(){
        getAllImagePath();
        for (int i = 0;i<paths.size();i++){
            Bean bean = new Bean();
            bean.setFilePath(paths.get(i));
            bean.setChecked(false);
            bean.setShow(isShow);
            dataList.add(bean);
        }
    }

    /**
     * Keeps selectedList matching the bean's checked state without duplicates; for the first
     * scanned path an unchecked bean is added and then removed again.
     */
    private void onShowItemClick(Bean bean) {
        if (bean.getFilePath().equals(paths.get(0)) && !selectedList.contains(bean)) {
            selectedList.add(bean);
        }
        if (bean.isChecked()){
            if (!selectedList.contains(bean)) {
                selectedList.add(bean);
            }
        }else {
            selectedList.remove(bean);
        }
    }

    /**
     * Enters selection mode for true; for false, resets tv_sel's text, unchecks all beans, sets
     * isShow false and empties selectedList. Either way the show flag of each bean follows isShow,
     * and isSel ends as the opposite of the argument.
     */
    private void isAuto(boolean is) {
        isSel = is;
        if (isSel) {
            tv_sel.setText(R.string.cancel_pic);
        } else {
            tv_sel.setText(R.string.select_pic);

            for (Bean item : dataList) {
                isShow = false;
                item.setChecked(false);
            }

            if (selectedList != null) {
                selectedList.clear();
                adapter.notifyDataSetChanged();
            }
        }

        for (Bean item : dataList) {
            item.setShow(isShow);
        }
        adapter.notifyDataSetChanged();
        isSel = !isSel;
    }

    private void getAllImagePath() {

        File f = new File(videopath);                    //新建一个File，传入文件夹目录
        // The directory is created if absent; a still-unreadable directory makes listFiles return
        // null and leaves paths empty.
        if (!f.exists()) {
            f.mkdirs();                                  //创建文件夹
        }
        File[] files = f.listFiles();                    //将所有文件存入files数组中
        if (files == null) {
            return;
        }
        for (File file : files) {                        //将符合条件的文件路径存入list中
            if (file.isFile()) {
                String filePath = file.getAbsolutePath();
                String[] scaned = file.getName().split("[_]");
                // Only png files whose names split into more than three parts on "_" count:
                // "a_b_c_d.png" (4 parts) is kept, "a_b.png" (2 parts) is not.
                if (scaned.length > 3 && file.getName().endsWith("png")) {
                    paths.add(filePath);

                    //按文件名倒序排列
                    Collections.sort(paths, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            int ret = 0;
                            if(o1.compareTo(o1) >= 0 && o2.compareTo(o2) >= 0) {
                                if(o1.compareTo(o2) > o2.compareTo(o1)){
                                    ret = -1;
                                } else if(o1.compareTo(o2) < o2.compareTo(o1)){
                                    ret = 1;
                                }
                            }

                            return ret;
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds each bean to a thumbnail cell with a checkbox that is visible only when the bean's
     * show flag is set.
     */
    class VideoMyGridViewAdapter extends BaseAdapter {

        private List<Bean> items;
        /**
         * Last bean bound by getView; listeners capture a final copy instead, since this field
         * changes on every bind.
         */
        private Bean bean;

        public void setItems(List<Bean> items){
            this.items = items;
        }

        public VideoMyGridViewAdapter( List<Bean> list) {
            this.items = list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return  items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;

            // Inflates the cell only when no recycled view is offered and caches its views in a
            // ViewHolder tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.gridview_item_video, null);
                vh = new ViewHolder();
                vh.imageView = (ImageView) convertView.findViewById(R.id.photo);
                vh.cb = (CheckBox) convertView.findViewById(R.id.checkBox);
                convertView.setTag(vh);
            }else{

                vh = (ViewHolder) convertView.getTag();
            }
            bean = items.get(position);
            if(bean.isShow()){

                vh.cb.setVisibility(View.VISIBLE);
            }
            else{

                vh.cb.setVisibility(View.GONE);
            }
            final String path = bean.getFilePath();
            // Loads the thumbnail from its file, cropped to fill the cell, caching the result on
            // disk.
            Glide.with(context)
                    .load(new File(path))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(vh.imageView);
            final Bean currentBean = bean;
            // The listener is replaced before setChecked so a recycled checkbox updates the bean
            // now bound, not the one it last showed.
            vh.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    if(isChecked){
                        currentBean.setChecked(true);

                    }else{
                        currentBean.setChecked(false);
                    }
                    onShowItemClick(currentBean);

                }
            });
            // If this changes the checkbox's state, the listener above fires and syncs the bean
            // and selectedList.
            vh.cb.setChecked(bean.isChecked());

            return convertView;
        }
    }

    /**
     * Holds the views of one grid cell so rebinding skips findViewById.
     */
    class ViewHolder {
        CheckBox cb;
        ImageView imageView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first leaves selection mode if it is on, and closes the screen only when it is
        // already off.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tv_sel.getText().toString().equals(getString(R.string.cancel_pic))) {
                tv_sel.setText(R.string.select_pic);

                if (selectedList != null) {
                    selectedList.clear();
                }

                for (Bean item : dataList) {
                    isShow = false;
                    item.setChecked(false);
                }

                rl_del.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {

                finish();
            }
            for (Bean item : dataList) {
                item.setShow(isShow);
            }
            adapter.notifyDataSetChanged();

            // Flips isSel the same way the return button does.
            isSel = !isSel;
        }
        // Only Back is consumed here; other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
