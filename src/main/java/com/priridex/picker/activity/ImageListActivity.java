/*
 * Shows the device's images in a three-column grid, with a camera tile first, plus a bottom sheet
 * for switching between image folders. The presenter's loadFolders call ends in
 * loadFoldersSuccess, which fills the shared folders list, picks the first folder to show and
 * hands it to update, which rebuilds the grid. Tapping an image records it in the ImagePicker
 * singleton and, when cropping is on, opens the crop screen with request 1002; the camera tile
 * asks for camera permission and then takes a photo with request 1001. onActivityResult turns a
 * finished crop or photo into this screen's own result, code 1004, and closes it.
 */
package com.priridex.picker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priridex.common.base.adapter.CommonAdapter;
import com.priridex.common.adapter.recyclerview.MultiItemAdapter;
import com.priridex.common.base.adapter.ViewHolder;
import com.priridex.common.adapter.recyclerview.support.MultiItemSupport;
import com.priridex.common.base.BaseActivity;
import com.priridex.common.widget.dialog.sheet.SheetDialogHelper;
import com.priridex.picker.R;
import com.priridex.picker.core.ImagePicker;
import com.priridex.picker.bean.Folder;
import com.priridex.picker.bean.Image;
import com.priridex.picker.contract.ImageListContract;
import com.priridex.picker.model.ImageListModel;
import com.priridex.picker.presenter.ImageListPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ImageListActivity extends BaseActivity<ImageListModel, ImageListPresenter>
		implements ImageListContract.View {
	
	protected RecyclerView       mRvRecycle;
	private CommonAdapter<Image> commonAdapter;
	private List<Image>          images = new ArrayList<>();
	private LinearLayout mLlDrop;
	SheetDialogHelper<List<Folder>> dialogHelper;
	List<Folder> folders = new ArrayList<>();
	/**
	 * Index in folders of the folder now shown; loadFoldersSuccess sets it and the sheet's radio
	 * buttons read and change it.
	 */
	int selectedPos = 0;
	private TextView mTvFolderName;
	private ImagePicker imagePicker;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_image_list;
	}
	
	@Override
	public void initPresenter() {
		mPresenter.setModelAndView(mModel, this);
	}
	
	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		mRvRecycle = findViewById(R.id.rv_recycle);
		mLlDrop = findViewById(R.id.ll_drop);
		mTvFolderName = findViewById(R.id.tv_folder_name);
		imagePicker = ImagePicker.getInstance();
		
		mLlDrop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sheet is built once, on the first tap; later taps reuse it through show().
				if (dialogHelper == null) {
					dialogHelper = new SheetDialogHelper<List<Folder>>(context, R.layout.sheet_dialog_pick_folder,
							folders) {
						@Override
						public void convert(ViewHolder holder, List<Folder> list) {
							final RecyclerView folderList = holder.getView(R.id.rv_folder);
							folderList.setLayoutManager(new LinearLayoutManager(ImageListActivity.this.context));
							folderList.setAdapter(new CommonAdapter<Folder>(ImageListActivity.this.context,
									R.layout.item_folder, folders) {
								@Override
								public void convert(ViewHolder holder, final Folder folder, final int position) throws Exception {
									// Both branches set the checked state, because recycled rows
									// keep the state of the row they last showed.
									if (selectedPos == position) {
										RadioButton view = holder.getView(R.id.rb_select);
										view.setChecked(true);
									} else {
										RadioButton view = holder.getView(R.id.rb_select);
										view.setChecked(false);
									}
									// The model only makes a folder when it has an image to put in
									// it, so get(0) always has an element.
									Glide.with(ImageListActivity.this.context).load(folder.getImages().get(0).getUrl())
											.diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().placeholder(R.mipmap.image_default).centerCrop()
											.into((ImageView) holder.getView(R.id.iv_header));
									holder.setText(R.id.tv_folder, folder.getFolderName() + "(" + folder.getImages().size() + ")");
									holder.setOnClickListener(R.id.ll_root,
											new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													
													// Both the old and the new row are redrawn so that
													// only one radio stays checked; moving from folder 0
													// to folder 2 redraws rows 0 and 2.
													int oldPos = selectedPos;
													selectedPos = position;
													notifyItemChanged(oldPos);
													notifyItemChanged(position);
													
												
													update(folder);
													dismiss();
													folderList.scrollToPosition(0);
												}
											});
								}
							});
						}
					};
				} else {
					dialogHelper.show();
				}
			}
		});
		
		commonAdapter = new MultiItemAdapter<Image>(context, images,
				new MultiItemSupport<Image>() {
					@Override
					public int getLayoutId(int itemType) {
						// A view type other than camera or image gets layout id 0.
						if (itemType == Image.Type.CAMERA.getType()) {
							return R.layout.item_camera;
						} else if (itemType == Image.Type.IMAGE.getType()) {
							return R.layout.item_image;
						}
						return 0;
					}
					
					@Override
					public int getItemViewType(int position, Image image) {
						// The view type is the Image's own type value, so camera and photo tiles
						// use different layouts.
						return image.getType();
					}
				}) {
			@Override
			public void convert(ViewHolder holder, final Image image, int position) throws Exception {
				if (image.getType() == Image.Type.IMAGE.getType()) {
					Glide.with(ImageListActivity.this.context).load(image.getUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().placeholder(
							R.mipmap.image_default
					).centerCrop().into((ImageView) holder.getView(R.id.iv_image));
					
					holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Without cropping, the tap only records the selection here; with
							// cropping, the crop result comes back through onActivityResult.
							imagePicker.selectImage(image);
							if (imagePicker.isCrop()) {
								//需要裁剪 即跳转到裁剪界面
								Intent targetIntent = new Intent(ImageListActivity.this.context, ImageCropActivity.class);
								startActivityForResult(targetIntent, 1002);
							}
						}
					});
				} else if (image.getType() == Image.Type.CAMERA.getType()) {
					holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mRxManager.add(rxPermissions.request(Manifest.permission.CAMERA)
									.subscribe(new Consumer<Boolean>() {
										@Override
										public void accept(Boolean obj) throws Exception {
											handlePermission(obj);
										}
										
										public void handlePermission(Boolean aBoolean) throws Exception {
											// The photo is taken only when permission is granted;
											// on denial the tap does nothing.
											if (aBoolean) {
												imagePicker.takePhoto(ImageListActivity.this, 1001);
												
											}
										}
									}));
							
						}
					});
				}
			}
		};
		
		mRvRecycle.setLayoutManager(new GridLayoutManager(context, 3));
		mRvRecycle.setAdapter(commonAdapter);
		// Loading starts only after commonAdapter exists, since loadFoldersSuccess calls update,
		// which notifies it.
		mPresenter.loadFolders(context);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A crop that ends with 1004 has its data passed on unchanged as this screen's result.
		if (requestCode == 1002 && resultCode == 1004) {
			setResult(1004, data);
			finish();
		} else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
			
			// The captured file is added to the gallery, then wrapped in a new Image and selected
			// the same way a tapped tile would be.
			ImagePicker.galleryAddPic(this,imagePicker.getTakeImageFile());
			
			String path = imagePicker.getTakeImageFile().getAbsolutePath();
			Image item = new Image();
			item.setUrl(path);
			imagePicker.selectImage(item);  //将取得的图片作为单独的一个item对象后，添加到结果中
			if (imagePicker.isCrop()) {
				Intent cropIntent = new Intent(this, ImageCropActivity.class);
				startActivityForResult(cropIntent, 1002);  //需要裁剪，进入裁剪界面
			} else {
				Intent intent = new Intent();
				// Without cropping, the picker's selected images go back under
				// "extra_result_items" with code 1004.
				intent.putExtra("extra_result_items", imagePicker.getSelectedImages());
				setResult(1004, intent);   //不需要裁剪，返回数据
				finish();
			}
		}
	}
	
	@Override
	public void loadFoldersSuccess(List<Folder> obj) {
		// All folders are kept for the sheet before the empty check; an empty list leaves the grid
		// and title untouched.
		folders.addAll(obj);
		if (obj.isEmpty()) {
			return;
		}

// 取图片比第一个文件夹多、而且更新时间更新的文件夹
		Folder newFolder = obj.get(0);
		// A folder replaces the current pick only if it is both newer and larger than that pick;
		// for A(time 10, 5 images), B(20, 3), C(30, 8), B fails on size and C wins, so selectedPos
		// becomes 2.
		int position = 0;
		for (Folder folder : obj) {
			if (newFolder.getLastModify() < folder.getLastModify() && newFolder.getImages().size() < folder.getImages().size()) {
				newFolder = folder;
				selectedPos = position;
			}
			position++;
		}

		update(newFolder);
	}

	
	
	/**
	 * Rebuilds the grid as the camera placeholder at index 0 followed by the folder's images, so a
	 * folder of 4 images gives 5 tiles, and shows the folder's name as the title.
	 */
	public void update(Folder newFolder) {
		images.clear();
		images.add(new Image("", Image.Type.CAMERA.getType()));
		images.addAll(newFolder.getImages());
		
		commonAdapter.notifyDataSetChanged();
		mTvFolderName.setText(newFolder.getFolderName());
	}
	
	/**
	 * The view's status callbacks are left empty, so loading and failure messages are not shown on
	 * this screen.
	 */
	@Override
	public void onSuccess(String result) {
	
	}
	
	public void onSuccess(String result, int tag) {
	
	}
	
	@Override
	public void onFailed(String msg) {
	
	}
	
	@Override
	public void onFailed(String result, boolean isNet) {
	
	}
	
	public void onRequest(String msg) {
	
	}
	
	public void safe(String msg) {
	
	}
	
	@Override
	public void onLoading(String msg) {
	
	}
	
	@Override
	public void onReqFailed(String msg) {
	
	}
}
