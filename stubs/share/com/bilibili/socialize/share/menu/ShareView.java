// Stand-in for the bilibili share SDK (com.bilibili.socialize.share): the base of its share menus.
package com.bilibili.socialize.share.menu;

import android.support.v4.app.FragmentActivity;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.bilibili.socialize.share.core.SocializeMedia;

import java.util.Arrays;
import java.util.List;

/**
 * A list of share targets shown to the user. A tap goes to the item click listener, whose
 * AdapterView yields the tapped {@link ShareTarget}; closing goes to the dismiss listener.
 */
public abstract class ShareView {
    protected final FragmentActivity activity;
    protected final OnDismissListener dismissListener;
    protected final AdapterView.OnItemClickListener itemClickListener;

    protected ShareView(FragmentActivity activity, OnDismissListener dismissListener,
                        AdapterView.OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.dismissListener = dismissListener;
        this.itemClickListener = itemClickListener;
    }

    public abstract void show();

    public abstract void dismiss();

    protected ListAdapter createAdapter(List<ShareTarget> targets) {
        return new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, targets);
    }

    static List<ShareTarget> allTargets() {
        return Arrays.asList(new ShareTarget(SocializeMedia.WEIXIN), new ShareTarget(SocializeMedia.WEIXIN_MONMENT),
                new ShareTarget(SocializeMedia.GENERIC), new ShareTarget(SocializeMedia.COPY));
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * One entry of a share menu.
     */
    public static class ShareTarget {
        public final SocializeMedia media;

        public ShareTarget(SocializeMedia media) {
            this.media = media;
        }

        @Override
        public String toString() {
            switch (media) {
                case WEIXIN:
                    return "微信";
                case WEIXIN_MONMENT:
                    return "朋友圈";
                case COPY:
                    return "复制链接";
                default:
                    return "更多";
            }
        }
    }
}
