/*
 * Wraps the process-wide BiliShare instance behind a small API. Creating a helper configures that
 * instance with the QQ, WeChat and Sina settings held in the static fields. A dialog, popup or
 * menu is then opened, and an item click in any of them calls shareTo and dismisses the view.
 * shareTo asks the listener for the share parameters and hands them to BiliShare, whose result
 * callbacks are passed back to the same listener, as is the dismissal of each view.
 */
package com.priridex.aloe.sheet;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.BiliShare;
import com.bilibili.socialize.share.core.SocializeListeners;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.menu.ShareDialog;
import com.bilibili.socialize.share.menu.ShareMenu;
import com.bilibili.socialize.share.menu.SharePopup;
import com.bilibili.socialize.share.menu.ShareView;
import com.priridex.aloe.R;

/**
 * 使用 {@link BiliShare} , 为了给开发者提供一个简单的API，使用方式如下：
 * 使用一句话创建分享实例，返回一个 {@link ShareHelper}，
 * 并且监听分享回调，设置分享内容创建器：
 *
 * <pre>
 * mShareHelper = ShareHelper.create(this, mListener)
 * </pre>
 * <p>
 * 接下来使用对应的方法开启分享。
 */
public final class ShareHelper {

    /**
     * These statics are shared by every helper; appName and shareDesc have to be set before create
     * to reach the configuration, while wxAppId is overwritten from resources by each constructor.
     */
    public static String appName = "";
    public static String wxAppId = "";
    public static String shareDesc = "";

    private ShareListener listener;
    private ShareView currentShare;

    /**
     * The listener is null-checked in both result callbacks; onShareFailed receives the status
     * code passed to onComplete.
     */
    protected SocializeListeners.ShareListener shareCallback = new SocializeListeners.ShareListenerAdapter() {
        @Override
        public void onSuccess(SocializeMedia media) {
            if (listener != null) {
                listener.onShareSuccess(ShareHelper.this);
            }
        }

        @Override
        protected void onComplete(SocializeMedia media, int stCode, Throwable error) {
            if (listener != null) {
                listener.onShareFailed(ShareHelper.this, stCode);
            }
        }
    };

    private FragmentActivity activity;

    public static ShareHelper create(FragmentActivity activity, ShareListener listener) {
        return new ShareHelper(activity, listener);
    }

    private ShareHelper(FragmentActivity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The null check runs after the fields are assigned but before the resources are read, so
        // a null activity fails here with an explicit NullPointerException.
        if (activity == null) {
            throw new NullPointerException();
        }
        wxAppId = activity.getResources().getString(R.string.wx_app_id);

        //微信配置
        BiliShareConfiguration configuration = new BiliShareConfiguration.Builder(activity)
                .qq(appName)
                .weixin(wxAppId)
                .sina(shareDesc, null, null)
                .build();
        // Configures the global BiliShare instance, not this helper alone, and runs again each
        // time a helper is created.
        getShareManager().config(configuration);

    }

    /**
     * The listener must be non-null for any show method, because onShareDone calls onDismiss on it
     * without a check.
     */
    public void showDirectShare() {
        currentShare = new ShareDialog(activity,
                new ShareView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        onShareDone();
                    }
                }, itemClickListener);
        currentShare.show();
    }

    public void showPopupShare(View v) {
        currentShare = new SharePopup(activity, v,
                new ShareView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        onShareDone();
                    }
                }, itemClickListener);
        currentShare.show();
    }

    public void showMenuShare(View v) {

        // The four media entries are passed to ShareMenu.setItems in this order, before the instance is
        // built.
        ShareMenu.setItems(
                new ShareView.ShareTarget(SocializeMedia.WEIXIN),
                new ShareView.ShareTarget(SocializeMedia.WEIXIN_MONMENT),
                new ShareView.ShareTarget(SocializeMedia.GENERIC),
                new ShareView.ShareTarget(SocializeMedia.COPY)
        );

        // Replaces currentShare without dismissing any view opened earlier by this helper.
        currentShare = new ShareMenu(activity, v,
                new ShareView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        onShareDone();
                    }
                }, itemClickListener);
        currentShare.show();
    }

    void onShareDone() {
        listener.onDismiss(this);
    }

    /**
     * Does nothing until a show method has set currentShare.
     */
    public void dismiss() {
        if (currentShare != null) {
            currentShare.dismiss();
        }
    }

    /**
     * Instance initializers run before the constructor body, so this listener is already set when
     * a show method passes it on.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int position, long id) {
            // Assumes that every adapter item is a ShareTarget; any other item type fails with a
            // ClassCastException.
            ShareView.ShareTarget item = (ShareView.ShareTarget) adapterView
                    .getItemAtPosition(position);
            // The share starts before the view is dismissed, so it uses the selected item while
            // the view is still open.
            shareTo(item);
            dismiss();
        }
    };

    /**
     * If the listener returns null parameters, nothing is shared and no callback fires.
     */
    public void shareTo(ShareView.ShareTarget item) {
        BaseShareParam param = listener.buildParam(this, item.media);
        if (param == null) {
            return;
        }
        getShareManager().share(activity, item.media, param, shareCallback);
    }

    /**
     * Every helper uses the same BiliShare.global() instance, so configuration and sharing are
     * process-wide.
     */
    public static BiliShare getShareManager() {
        return BiliShare.global();
    }


    /**
     * 简单分享的监听
     */
    public interface ShareListener {
        /**
         * Returning null for the selected media cancels that share.
         */
        BaseShareParam buildParam(ShareHelper helper, SocializeMedia selectedMeta);

        void onShareSuccess(ShareHelper helper);

        /**
         * Receives the status code given to the BiliShare completion callback.
         */
        void onShareFailed(ShareHelper helper, int code);

        /**
         * Called when a dialog, popup or menu opened by a show method reports that it was
         * dismissed.
         */
        void onDismiss(ShareHelper helper);
    }
}
