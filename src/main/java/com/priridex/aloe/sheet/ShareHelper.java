package com.priridex.aloe.sheet;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.bilibili.socialize.share.core.BiliShareConfiguration;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.a_2;
import com.bilibili.socialize.share.core.b_2;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.priridex.aloe.R;

/**
 * 使用 {@link a_2} , 为了给开发者提供一个简单的API，使用方式如下：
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
     * These are static and read in the constructor, so appName and shareDesc must be set before
     * create. wxAppId is overwritten from R.string.wx_app_id on every construction.
     */
    public static String appName = "";
    public static String wxAppId = "";
    public static String shareDesc = "";

    private ShareListener listener;
    /**
     * Holds only the most recently built share; dismiss acts on that one alone.
     */
    private com.bilibili.socialize.share.c.a.a currentShare;

    /**
     * Forwards results only when a listener is set. On failure the Throwable is dropped and only
     * stCode reaches onShareFailed.
     */
    protected b_2.a shareCallback = new b_2.b() {
        @Override
        public void a(SocializeMedia media) {
            if (listener != null) {
                listener.onShareSuccess(ShareHelper.this);
            }
        }

        @Override
        protected void b(SocializeMedia media, int stCode, Throwable error) {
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
        // A null activity throws here, before any configuration is built.
        if (activity == null) {
            throw new NullPointerException();
        }
        wxAppId = activity.getResources().getString(R.string.wx_app_id);

        //微信配置
        BiliShareConfiguration configuration = new BiliShareConfiguration.a(activity)
                .a(appName)
                .b(wxAppId)
                .a(shareDesc, null, null)
                .a();
        getShareManager().a(configuration);

    }

    public void showDirectShare() {
        currentShare = new com.bilibili.socialize.share.c.a.b(activity,
                new com.bilibili.socialize.share.c.a.a.a_2() {
                    @Override
                    public void a() {
                        onShareDone();
                    }
                }, itemClickListener);
        currentShare.a();
    }

    public void showPopupShare(View v) {
        currentShare = new com.bilibili.socialize.share.c.a.d(activity, v,
                new com.bilibili.socialize.share.c.a.a.a_2() {
                    @Override
                    public void a() {
                        onShareDone();
                    }
                }, itemClickListener);
        currentShare.a();
    }

    public void showMenuShare(View v) {

        // The four media entries are passed to c.a.c.a in this order, before the instance is
        // built.
        com.bilibili.socialize.share.c.a.c.a(
                new com.bilibili.socialize.share.c.a.a.b(SocializeMedia.WEIXIN),
                new com.bilibili.socialize.share.c.a.a.b(SocializeMedia.WEIXIN_MONMENT),
                new com.bilibili.socialize.share.c.a.a.b(SocializeMedia.GENERIC),
                new com.bilibili.socialize.share.c.a.a.b(SocializeMedia.COPY)
        );

        currentShare = new com.bilibili.socialize.share.c.a.c(activity, v,
                new com.bilibili.socialize.share.c.a.a.a_2() {
                    @Override
                    public void a() {
                        onShareDone();
                    }
                }, itemClickListener);
        currentShare.a();
    }

    /**
     * Unlike shareCallback, this calls the listener without a null check, so a listener is
     * required here.
     */
    void onShareDone() {
        listener.onDismiss(this);
    }

    public void dismiss() {
        if (currentShare != null) {
            currentShare.b();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view,
                                int position, long id) {
            com.bilibili.socialize.share.c.a.a.b item = (com.bilibili.socialize.share.c.a.a.b) adapterView
                    .getItemAtPosition(position);
            // Shares the tapped item first, then dismisses the current share.
            shareTo(item);
            dismiss();
        }
    };

    public void shareTo(com.bilibili.socialize.share.c.a.a.b item) {
        BaseShareParam param = listener.buildParam(this, item.c);
        // A null param from buildParam stops here: nothing is sent and no callback fires.
        if (param == null) {
            return;
        }
        getShareManager().a(activity, item.c, param, shareCallback);
    }

    public static a_2 getShareManager() {
        return a_2.a();
    }


    /**
     * 简单分享的监听
     */
    public interface ShareListener {
        BaseShareParam buildParam(ShareHelper helper, SocializeMedia selectedMeta);

        void onShareSuccess(ShareHelper helper);

        void onShareFailed(ShareHelper helper, int code);

        void onDismiss(ShareHelper helper);
    }
}
