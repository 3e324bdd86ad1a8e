/*
 * Defines the image list's model-view-presenter contract: the presenter's loadFolders starts the
 * work, the model supplies folders as an Observable, and the view receives them in
 * loadFoldersSuccess.
 */
package com.priridex.picker.contract;

import android.content.Context;

import com.priridex.common.base.BaseModel;
import com.priridex.common.base.BasePresenter;
import com.priridex.common.base.BaseView;
import com.priridex.picker.bean.Folder;

import io.reactivex.Observable;

import java.util.List;

public interface ImageListContract {
    abstract class Presenter extends BasePresenter<ImageListContract.Model, ImageListContract.View>{
        public abstract void loadFolders(Context context);
    }

    interface Model extends BaseModel{
        Observable<List<Folder>> loadFolders(Context context);
    }

    interface View extends BaseView{
        void loadFoldersSuccess(List<Folder> obj);
    }
}
