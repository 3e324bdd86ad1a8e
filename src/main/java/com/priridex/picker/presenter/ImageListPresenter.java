/*
 * Connects model and view for the folder list: loadFolders subscribes to the model's folder stream
 * and passes each emitted list to the view, or passes the error's message when the stream fails.
 * The subscription is handed to mRxManager.
 */
package com.priridex.picker.presenter;

import android.content.Context;

import com.priridex.picker.bean.Folder;
import com.priridex.picker.contract.ImageListContract;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Loads the picture folders from the model and hands them to the grid.
 */
public class ImageListPresenter extends ImageListContract.Presenter {

    /**
     * Nothing is loaded on start; loading begins only when loadFolders is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void loadFolders(Context context) {
        mRxManager.add(mModel.loadFolders(context).subscribe(new Consumer<List<Folder>>() {
            @Override
            public void accept(List<Folder> folders) throws Exception {
                mView.loadFoldersSuccess(folders);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.onFailed(throwable.getMessage());
            }
        }));
    }
}
