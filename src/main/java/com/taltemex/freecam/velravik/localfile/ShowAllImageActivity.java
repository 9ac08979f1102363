/*
 * Shows the image files from the current user's snapshot folder in a grid, in descending order of
 * path, and offers a selection mode for checking and deleting images. initView resolves the
 * folder, builds one Bean per qualifying file into dataList and binds that list to
 * MyGridViewAdapter. The isShow flag is shared state: the select button, long press, delete,
 * return button and Back key all flip or reset it, and isAuto copies it into every Bean so the
 * adapter shows or hides checkboxes. Checkbox changes keep selectedList in step, and delete uses
 * that list to remove files and then grid entries. A plain tap outside selection mode opens
 * ViewPagerActivity.
 */
package com.taltemex.freecam.velravik.localfile;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShowAllImageActivity extends BaseActivity {
	private GridView mGridView;
	private Button mBtn;
	Context context;
	private RelativeLayout rl_title;
	/**
	 * Filled by getAllImagePath and kept in descending string order.
	 */
	private ArrayList<String> paths = new ArrayList<>();
	private List<String> items = new ArrayList<>();
	private String imagpath;
	private String account;
	private String name;
	private ImageView iv_del;
	private ImageView iv_background;
	private Button tv_sel;
	/**
	 * Selection-mode flag for this instance; a new instance starts with selection mode off.
	 */
	private boolean isShow = false;
	/**
	 * One Bean per image; the adapter holds this same list object, so changes here reach the grid
	 * after notifyDataSetChanged.
	 */
	public List<Bean> dataList;
	/**
	 * Beans whose checkbox is checked, kept in step by onShowItemClick.
	 */
	public List<Bean> selectedList;
	MyGridViewAdapter adapter;
	private RelativeLayout rl_del;
	private  boolean isSel = true;
	private File file;
 
	public static void startActivity(Context mContext) {
		Intent intent = new Intent(mContext, ShowAllImageActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_all_img);
		context = ShowAllImageActivity.this;
		// initView must run first because SetUIBelowSystemBar reads rl_title, which initView
		// assigns.
		initView();
		SetUIBelowSystemBar();
	}
	/**
	 * Uses the platform's status_bar_height dimension as the title bar's top margin so the title
	 * sits below the status bar; if the resource id is not found, the margin is 0.
	 */
	private void SetUIBelowSystemBar() {
		int statusBarHeight = 0;
		int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
		}
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
		layoutParam.topMargin = statusBarHeight;
		rl_title.setLayoutParams(layoutParam);
	}
	/**
	 * On API 19 and above, makes the status bar translucent and tints it; below 19 nothing
	 * changes.
	 */
	public void setTitleColor(){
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
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	private void initView() {
		rl_title=(RelativeLayout)findViewById(R.id.rl_local_img_title);
		mGridView = (GridView) findViewById(R.id.gridview);
		mBtn = (Button) findViewById(R.id.btn_local_video_return);
		iv_del = (ImageView) findViewById(R.id.id_user_photoLib_del);
		tv_sel = (Button)findViewById(R.id.btn_selectpic);
		iv_background = (ImageView) findViewById(R.id.background2);
		rl_del = (RelativeLayout) findViewById(R.id.id_user_recordLibRB);
		account = LsvtApplication.get().getUsername();
		imagpath = FileUtils.getSnapshotDir(account).toString();
		dataList = new ArrayList<Bean>();
		selectedList = new ArrayList<Bean>();
		// The list is filled before the adapter is built so the first layout already has every
		// image.
		initDataList();
		adapter = new MyGridViewAdapter(dataList);
		mGridView.setAdapter(adapter);
		rl_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Deleting needs a non-empty selectedList. A file missing on disk is skipped, but
				// its bean still leaves dataList below.
				Log.e("============","删除前："+ Arrays.toString(getImgs(dataList).toArray()));
				if (selectedList!=null&&selectedList.size()>0){
					for (int i=0;i<selectedList.size();i++){
						 file = new File(selectedList.get(i).getFilePath());
						if(file.exists()){
							file.delete();
							//点击删除的时候，任然在选择状态，要讲删除按钮隐藏
							rl_del.setVisibility(View.GONE);
						}
					}

					Toast.makeText(ShowAllImageActivity.this,getResources().getString(R.string.del_pic),Toast.LENGTH_SHORT).show();
					Log.e("99999999","99999990===:"+dataList.size());
					// Removes by equals, so each selected bean leaves dataList and the grid.
					dataList.removeAll(selectedList);
					Log.e("99999999","99999991===:"+dataList.size());

					adapter.notifyDataSetChanged();
					Log.e("============","删除后："+ Arrays.toString(getImgs(dataList).toArray()));
					// When selection mode is on, this flip turns it off, and isAuto(false) then
					// unchecks every bean and clears selectedList.
					isShow = !isShow;
					isAuto(isShow);
				}else Toast.makeText(ShowAllImageActivity.this,getResources().getString(R.string.plz_select_pic),Toast.LENGTH_SHORT).show();

			}
		});
		tv_sel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the delete bar when entering selection mode and hides it when leaving,
				// before isAuto applies the new state.
				if (isShow){
				rl_del.setVisibility(View.GONE);
				}else {
					rl_del.setVisibility(View.VISIBLE);
				}
				isShow = !isShow;
                isAuto(isShow);
			}
		});
		mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
				//长按进入多选状态
			   if (isShow){
				   rl_del.setVisibility(View.GONE);
			   }else {
				   rl_del.setVisibility(View.VISIBLE);
			   }

				isShow = !isShow;
				isAuto(isShow);
				return true;
			}
		});
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               if (isShow){
				   // Only the bean's flag changes here; the redraw calls setChecked on the
				   // checkbox, whose listener then adds the bean to selectedList or removes it.
				   Bean bean = dataList.get(position);
				   boolean checked = bean.isChecked();
				   Log.i("tag","===isChecked==="+checked);
				   if (checked){
				   	   bean.setChecked(false);
				   }else {
					   bean.setChecked(true);
				   }
				   Log.i("tag","===isChecked=after=="+checked);
				   adapter.notifyDataSetChanged();
			   }else {
			   	//正常展示
				   Log.e("==========","=========="+dataList.size()+"========="+dataList.get(position).getFilePath()+"," +
						   "file:"+new File(dataList.get(position).getFilePath()).exists());
				   // The paths come from dataList in grid order, so position indexes the tapped
				   // image in imgs.
				   Intent intent = new Intent(ShowAllImageActivity.this, ViewPagerActivity.class);
				   intent.putExtra("position", position);
				   ArrayList<String> imgs = getImgs(dataList);
				   intent.putExtra("imgs",imgs);
				   startActivity(intent);
			   }
			}

		});
		mBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button label doubles as the mode test: the cancel text means selection mode
				// is on, so the first press leaves selection mode and a second press closes the
				// screen.
				if (tv_sel.getText().toString().equals(getString(R.string.cancel_pic))){
					tv_sel.setText(R.string.select_pic);
					if (selectedList!=null){
						selectedList.clear();
					}
					for (Bean bean:dataList) {
						isShow=false;
						bean.setChecked(false);
					}

					adapter.notifyDataSetChanged();
                     rl_del.setVisibility(View.GONE);
				}else {
					ShowAllImageActivity.this.finish();
					
				}
				// Runs in both branches, copying isShow into every bean so checkboxes hide after
				// cancelling.
				for (Bean bean:dataList){
					bean.setShow(isShow);
				}
					adapter.notifyDataSetChanged();
					isSel = !isSel;
					
				
			}
		});
	}

	/**
	 * Copies each bean's path in list order; an empty list gives an empty ArrayList.
	 */
	private ArrayList<String> getImgs(List<Bean> dataList) {
		ArrayList<String>strings = new ArrayList<>();
		for (int i=0;i<dataList.size();i++){
			String filePath = dataList.get(i).getFilePath();
			strings.add(filePath);

		}
		return strings;
	}


	/**
	 * Each bean starts unchecked, with its show flag taken from isShow, which is false for a new
	 * instance.
	 */
	private void initDataList() {
		getAllImagePath();
		for (int i=0;i<paths.size();i++) {
			Bean bean=new Bean();
			bean.setFilePath(paths.get(i));
			bean.setChecked(false);
			bean.setShow(isShow);
			dataList.add(bean);
		}
	}
	private  void onShowItemClick(Bean bean){
		if (bean.isChecked()){
			selectedList.add(bean);
		}else {
			// Removing through removeAll drops every occurrence of the bean, so an uncheck with
			// the bean absent changes nothing.
			selectedList.removeAll(Collections.singletonList(bean));
		}
	}
	/**
	 * With true, the label switches to the cancel text. With false, the label switches back, every
	 * bean is unchecked, isShow is cleared and selectedList is emptied. Both cases then copy
	 * isShow into every bean. isSel ends up as the opposite of b.
	 */
	private void isAuto(boolean b){
		isSel = b;
		if (isSel){
			tv_sel.setText(R.string.cancel_pic);
		}else{
			tv_sel.setText(R.string.select_pic);
			for (Bean bean:dataList) {
				isShow=false;
				bean.setChecked(false);
			}
			if (selectedList!=null){
				selectedList.clear();
				adapter.notifyDataSetChanged();
			}


		}
		for (Bean bean:dataList) {
			bean.setShow(isShow);
		}
		
		adapter.notifyDataSetChanged();
		isSel = !isSel;
	}
	private void getAllImagePath() {
		// The folder is created if missing; if listFiles returns null, paths stays empty.
		File f = new File(imagpath);

		if (!f.exists()) {
			f.mkdirs();
		}
		File [] files = f.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files){
			if (file.isFile()){
				 String filePath = file.getAbsolutePath();
				 String name = file.getName();
				 String[] scaned = name.split("[_]");
				 // Keeps files whose name splits on underscores into more than three parts:
				 // a_b_c_d.jpg gives four parts and is kept, a_b_c.jpg gives three and is skipped.
				 if(scaned.length>3) {
					 paths.add(filePath);
					 // The comparator reverses natural string order, so x_2 comes before x_1.
					 // Sorting after each add leaves the same final order as sorting once.
					 Collections.sort(paths, new Comparator<String>() {
						 @Override
						 public int compare(String o1, String o2) {
							 return o2.compareTo(o1);
						 }
					 });
				 }
			}

		}
	}

	/**
	 * Consumes Back and passes other keys on. Back leaves selection mode first and only closes the
	 * screen when selection is already off.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Uses the same label test as the return button.
			if (tv_sel.getText().toString().equals(getString(R.string.cancel_pic))){
				tv_sel.setText(R.string.select_pic);
				if (selectedList!=null){
					selectedList.clear();
				}

				for (Bean bean:dataList) {
					isShow=false;
					bean.setChecked(false);

				}
				rl_del.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			}else {

				finish();
			}
			// Runs after either branch, pushing isShow into every bean so checkboxes hide once
			// selection mode ends.
			for (Bean bean:dataList){
				bean.setShow(isShow);
			}
				adapter.notifyDataSetChanged();
				isSel = !isSel;
				return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Caches a cell's image and checkbox views so a recycled cell skips the findViewById lookups.
	 */
	class ViewHolder {
		ImageView imageView;
		CheckBox cb;
	}

	/**
	 * Reads the list passed at construction; each item's id is its position.
	 */
	class MyGridViewAdapter extends BaseAdapter {
		private List<Bean> items;

		public void setItems(List<Bean> items) {
			this.items = items;
		}

		public MyGridViewAdapter(List<Bean> list) {
			this.items = list;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled cell is reused through its ViewHolder. Checkbox visibility follows the bean's
		 * show flag, and Glide loads the file center-cropped into the image with disk caching for
		 * all content.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.gridview_item, null);
				vh = new ViewHolder();
				vh.imageView = (ImageView) convertView.findViewById(R.id.photo);
				vh.cb = (CheckBox)convertView.findViewById(R.id.checkBox);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			final Bean bean = items.get(position);
			if (bean.isShow()){
				vh.cb.setVisibility(View.VISIBLE);
			}else {
				vh.cb.setVisibility(View.GONE);
			}
			final String path = bean.getFilePath();
			Glide.with(context).load(new File(path))
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.centerCrop()
					.into(vh.imageView);
			// The new listener is attached before setChecked, so a recycled checkbox's old
			// listener, bound to another bean, never sees this state change. setChecked then fires
			// the new listener only when the state actually differs.
			vh.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked){
						bean.setChecked(true);
					}else {
						bean.setChecked(false);
					}
					onShowItemClick(bean);
				}
			});
			vh.cb.setChecked(bean.isChecked());


			return convertView;
		}

		private Bean bean;
	}

	/**
	 * Returns the same layout that onCreate passes to setContentView.
	 */
	@Override  
	protected int getContentView() {
		return R.layout.activity_show_all_img;
	}

	/**
	 * Left empty; the grid's data is loaded in initView instead.
	 */
	@Override  
	protected void initData() {

	}
}
