/*
 * Shows one of several load states in place of content: a spinner while loading, an icon with a
 * message and a tap target for errors and empty results, or nothing once loaded. The layout is
 * inflated into this LinearLayout, and its four child views are looked up once in initView.
 * setLoadingTip then sets their visibility, image and text for the requested state. Taps on the
 * reload text go to the registered ReloadListener. The handleException flag, read from XML, lets a
 * host suppress the error, empty and login states.
 */
package com.priridex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priridex.common.R;
import com.priridex.common.utils.NetworkUtils;

public class SipLoadingTip extends LinearLayout {
    private ProgressBar loadingBar;
    private ImageView icon;
    private TextView tipText;
    private TextView reloadButton;
    /**
     * Receives reload taps; while it is null, taps do nothing.
     */
    private ReloadListener reloadListener;

    /**
     * When false, setLoadingTip ignores ServerError, NetWorkError, Empty and GoLogin and leaves
     * the view as it was.
     */
    private boolean handleException = true;



    public SipLoadingTip(Context context) {
        super(context);
        initView(context);
    }

    public SipLoadingTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the attribute. It defaults to true, as the field does for
        // the other constructors.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComLoadingTip);
        if(typedArray != null){
            handleException = typedArray.getBoolean(R.styleable.ComLoadingTip_exception_handle, true);
            typedArray.recycle();
        }
        initView(context);
    }

    public SipLoadingTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Success and Dismiss both hide the whole view; FavorEmpty, OrderEmpty and CommentEmpty are
     * shown even when handleException is false.
     */
    public enum LoadStatus {
        ServerError, NetWorkError, Loading, Empty, Success, Dismiss, GoLogin,FavorEmpty,OrderEmpty,CommentEmpty
    }

    /**
     * Fills the four child fields that setLoadingTip relies on, so it must run before any state is
     * set; each constructor calls it once after the superclass constructor.
     */
    public void initView(Context context) {
        inflate(context, R.layout.sip_loading_tips, this);

        icon = (ImageView) findViewById(R.id.iv_info);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        tipText = (TextView) findViewById(R.id.tv_tips);
        reloadButton = (TextView) findViewById(R.id.tv_reload);

        // The listener is read at click time, so it may be set at any point after initView.
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
    }

    public void setLoadingTip(LoadStatus loadStatus) {
        // For example, with handleException false, a ServerError call made while Loading is shown
        // leaves the spinner on screen.
        if(!handleException && (loadStatus == LoadStatus.ServerError || loadStatus == LoadStatus.NetWorkError
                || loadStatus == LoadStatus.Empty || loadStatus == LoadStatus.GoLogin)){
            return;
        }

        switch (loadStatus) {
            case Loading:
                // Each visible state sets every child it uses, because an earlier state may have
                // hidden or changed them; the reload label is reset here even though the button is
                // hidden.
                setVisibility(VISIBLE);
                loadingBar.setVisibility(VISIBLE);
                icon.setVisibility(GONE);
                tipText.setText(R.string.default_loading);
                reloadButton.setVisibility(GONE);
                reloadButton.setText(R.string.default_reload);
                break;
            case Success:
                // Only the container is hidden; the children keep their last state until the next
                // visible state rewrites them.
                setVisibility(GONE);
                break;
            case Empty:
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageResource(R.drawable.ic_empty2);
                tipText.setText(R.string.default_empty);
                reloadButton.setVisibility(VISIBLE);
                reloadButton.setText(R.string.default_reload);
                break;
            case ServerError:
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                tipText.setText("亲，你的网络状况不佳~");
                icon.setImageResource(R.mipmap.sip_network_error);
                reloadButton.setVisibility(VISIBLE);
                // The reload button stays visible and clickable with an empty label, so a tap
                // still calls onReload.
                reloadButton.setText("");

                break;
            case NetWorkError:
                // Shows the same message and image as ServerError.
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                tipText.setText("亲，你的网络状况不佳~");
                if (NetworkUtils.isNetworkConnected(getContext())) {
                    icon.setImageResource(R.mipmap.sip_network_error);
                } else {
                    icon.setImageResource(R.mipmap.sip_network_error);
                }
                reloadButton.setVisibility(VISIBLE);
                reloadButton.setText("");
                break;
            case GoLogin:
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageResource(R.mipmap.sip_go_login);
                tipText.setText("亲，你没有登录，去");
                // The button carries a login label here, but a tap goes to the same onReload
                // callback as in the other states.
                reloadButton.setText("登录");
                reloadButton.setVisibility(VISIBLE);
                break;
            case FavorEmpty:
                // The three empty variants differ only in their image and message.
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageResource(R.mipmap.sip_favor_empty);
                tipText.setText("亲，你还没有收藏哦~");
                reloadButton.setVisibility(VISIBLE);
                reloadButton.setText("");
                break;
            case OrderEmpty:
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageResource(R.mipmap.sip_order_empty);
                tipText.setText("亲，你还没有订单哦~");
                reloadButton.setVisibility(VISIBLE);
                reloadButton.setText("");
                break;
            case CommentEmpty:
                setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                icon.setVisibility(VISIBLE);
                icon.setImageResource(R.mipmap.sip_comment_empty);
                tipText.setText("亲，站点还没有评论哦~");
                reloadButton.setVisibility(VISIBLE);
                reloadButton.setText("");
                break;
            case Dismiss:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns reload taps into no-ops.
     */
    public void setOnReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Called on the UI thread from the reload text's click handler.
     */
    public interface ReloadListener {
        void onReload();
    }
}
