/*
 * Queries the media store for JPEG and PNG images, groups their file paths by parent directory,
 * and emits one Folder per directory with its images. The scan runs inside Observable.create, so
 * it starts on each subscription, and its result comes out as a single list.
 */
package com.priridex.picker.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.priridex.common.rx.RxSchedulers;
import com.priridex.picker.bean.Folder;
import com.priridex.picker.bean.Image;
import com.priridex.picker.contract.ImageListContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageListModel implements ImageListContract.Model {
	@Override
	public Observable<List<Folder>> loadFolders(final Context context) {
		return Observable.create(new ObservableOnSubscribe<List<Folder>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Folder>> e) throws Exception {
				List<Folder> folders = new ArrayList<>();
				Map<File, List<Image>> folderMaps = new HashMap<>();
				
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = context.getContentResolver();
				
				//只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=?" + " or " + MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
				
				// A null cursor returns without emitting, so the subscriber gets neither a folder
				// list nor completion.
				if (mCursor == null) {
					return;
				}
				try {
				while (mCursor.moveToNext()) {
					// 获取图片的路径
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
					
					// 获取该图片的父路径名
					File parentFile = new File(path).getParentFile();
					
					// Images are keyed by their parent File; File equality compares paths, so
					// images in one directory share one list.
					if (!folderMaps.containsKey(parentFile)) {
						List<Image> imageList = new ArrayList<>();
						folderMaps.put(parentFile, imageList);
					}
					folderMaps.get(parentFile).add(new Image(path, Image.Type.IMAGE.getType()));
				}
				} finally {
					mCursor.close();
				}
				
				
				// Folder order follows HashMap iteration and is not sorted; lastModify is the
				// directory's own timestamp, not that of its newest image.
				for (File file : folderMaps.keySet()) {
					Folder folder = new Folder();
					folder.setFolderPath(file.getPath());
					folder.setFolderName(file.getName());
					folder.setImages(folderMaps.get(file));
					folder.setLastModify(file.lastModified());
					folders.add(folder);
				}
				// The whole list is emitted once; the stream never calls onComplete.
				e.onNext(folders);
			}
		}).compose(RxSchedulers.ioToMain());
		
	}
}
