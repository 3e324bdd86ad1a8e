/*
 * Shows web content in a WebView, choosing the source from what the launching Intent carries. The
 * sources are a URL with JSON headers, a plain URL, an HTML string, or, when none is given, a
 * model held in a static field by startUI, which a MainWebPresenter uses to fetch the address.
 * initView reads the extras and wires the toolbar, progress bar, title and close button, then
 * loads the first source present in that order. The presenter answers through getUrlSuccess. Back
 * navigation walks the WebView history before closing, and the WebView is destroyed with the
 * activity.
 */
package com.priridex.aloe.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.ui.main.contract.MainWebContract;
import com.priridex.aloe.ui.main.presenter.MainWebPresenter;
import com.priridex.common.widget.CommonToolBar;
import com.priridex.common.widget.refresh.CommonRefreshLayout;
import com.priridex.common.widget.refresh.RefreshCallback;

import java.util.Map;

/**
 * @describe 网页详情页
 */
public class MainWebActivity extends CommonActivity implements MainWebContract.View {

    @Bind(R.id.wv_content)
    protected WebView mWvContent;
    @Bind(R.id.pb_loading)
    protected ProgressBar mPbLoading;
    @Bind(R.id.common_toolbar)
    protected CommonToolBar mCommonToolbar;
    @Bind(R.id.iv_close)
    protected ImageView mIvClose;
    @Bind(R.id.tv_title)
    protected TextView mTvTitle;
    @Bind(R.id.refresh_layout)
    protected CommonRefreshLayout mRefreshLayout;
    /**
     * Static, so startUI can hand the model to the new activity without putting it in the Intent;
     * it is only ever replaced by a non-null model, so startUI with a null model leaves the last
     * one in place.
     */
    private static MainWebContract.Model msModel;
    private String url;
    private String headerJson;
    /**
     * Read from WITH_DATA; getUrlSuccess loads the presenter's string as HTML markup when true and
     * as a URL when false.
     */
    private boolean mWithBody;
    private String htmlData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_web;
    }

    /**
     * Nothing is set up here; initView creates a MainWebPresenter itself, and only on the path
     * where the page comes from msModel.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A failure while reading these two extras only prints a stack trace and leaves them null,
        // so setup continues and the later checks treat them as empty.
        try {
            headerJson = getIntent().getStringExtra("WEB_HEADER");
            htmlData = getIntent().getStringExtra("HTML_DATA");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Toolbar navigation steps back through the WebView history while there is any, and closes
        // the activity once there is none, the same rule onBackPressed uses.
        mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWvContent.canGoBack()) {
                    mWvContent.goBack();
                } else {
                    finish();
                }
            }
        });

        mWvContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (null != mPbLoading) {
                    // Progress runs up to 100; a page reporting 30 then 100 shows the bar at 30
                    // and then hides it.
                    if (progress == 100) {
                        mPbLoading.setVisibility(View.GONE);
                    } else {
                        mPbLoading.setVisibility(View.VISIBLE);
                        mPbLoading.setProgress(progress);
                    }

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are ignored, so the previous title stays; others are trimmed before
                // display.
                if (!TextUtils.isEmpty(title) && mTvTitle != null) {
                    mTvTitle.setText(title.trim());
                }
            }
        });
        WebSettings settings = mWvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        mWvContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL with this scheme is handed to another app through ACTION_VIEW, and
                // returning true keeps the WebView from loading it; every other URL gets the
                // default handling.
                if (url.startsWith("weixin://wap/pay")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } else return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The clients are set before any load below starts, so the first page already reports
        // progress and title.
        url = getIntent().getStringExtra("WEB_URL");
        mWithBody = getIntent().getBooleanExtra("WITH_DATA", false);

        // Only the first non-empty source is used: headers win even when a plain URL is also
        // present. The header JSON must map strings to strings, e.g. {"token":"abc"} adds one
        // header named token.
        if (!TextUtils.isEmpty(headerJson)) {
            Map<String, String> addHeaderMap = null;
            Log.d("headerJson", headerJson);
            try {
                addHeaderMap = new Gson().fromJson(headerJson, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Exception e) {
                // If parsing fails the map stays null and is still passed to loadUrl with the URL.
                e.printStackTrace();
            }
            mWvContent.loadUrl(url, addHeaderMap);
            mRefreshLayout.showLoadResult("", true);
        } else if (!TextUtils.isEmpty(url)) {
            mWvContent.loadUrl(url);
            mRefreshLayout.showLoadResult("", true);
        } else if (!TextUtils.isEmpty(htmlData)) {
            mWvContent.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8",null);
            mRefreshLayout.showLoadResult("", true);
        } else if (null != msModel) {
            // This path runs only when no URL, headers or HTML were given; the presenter gets the
            // model, this view and this activity as its context, and its result arrives in
            // getUrlSuccess.
            mPresenter = new MainWebPresenter();
            ((MainWebPresenter) mPresenter).setModelAndView(msModel, this);
            ((MainWebPresenter) mPresenter).mContext = this;
            ((MainWebPresenter) mPresenter).getUrl(context, mRefreshLayout);
        }

        mRefreshLayout.setRefreshListener(new RefreshCallback() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page, int itemTotal) {

            }

            @Override
            public void onReload() {
                // Reload only acts on the model path, where mPresenter is a MainWebPresenter; on
                // the other paths it does nothing, as do the remaining empty callbacks.
                if (null != mPresenter && mPresenter instanceof MainWebPresenter) {
                    ((MainWebPresenter) mPresenter).getUrl(context, mRefreshLayout);
                }
            }

            @Override
            public void onRefreshComplete() {

            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWvContent.canGoBack()) {
            mWvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class has run its own teardown.
        if (mWvContent != null) {
            mWvContent.destroy();
        }
    }

    public static void startUI(Context context, String url) {
        Intent intent = new Intent(context, MainWebActivity.class);
        intent.putExtra("WEB_URL", url);
        context.startActivity(intent);
    }

    /**
     * No extras are put, so initView finds no URL, headers or HTML and falls through to msModel.
     */
    public static void startUI(Context context, MainWebContract.Model model) {
        if (null != model) {
            MainWebActivity.msModel = model;
        }
        context.startActivity(new Intent(context, MainWebActivity.class));
    }

    /**
     * Same as the two-argument form, plus WITH_DATA, which decides how getUrlSuccess treats the
     * presenter's result.
     */
    public static void startUI(Context context, MainWebContract.Model model, boolean withData) {
        if (null != model) {
            MainWebActivity.msModel = model;
        }
        Intent intent = new Intent(context, MainWebActivity.class);
        intent.putExtra("WITH_DATA", withData);
        context.startActivity(intent);
    }

    /**
     * addHeaderJson is read as a JSON object of string pairs; when it is non-empty this source
     * takes priority in initView.
     */
    public static void startUI(Context context, String url, String addHeaderJson) {
        Intent intent = new Intent(context, MainWebActivity.class);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_HEADER", addHeaderJson);
        context.startActivity(intent);
    }

    /**
     * body is raw HTML, loaded with no base URL as text/html in UTF-8.
     */
    public static void startUIWithBody(Context context, String body) {
        Intent intent = new Intent(context, MainWebActivity.class);
        intent.putExtra("HTML_DATA", body);
        context.startActivity(intent);
    }

    @Override
    public void getUrlSuccess(String url) {
        // An empty or null string is ignored; otherwise mWithBody true loads it as markup and
        // false loads it as a URL.
        if (!TextUtils.isEmpty(url)&&mWithBody) {
            mWvContent.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            mWvContent.loadUrl(url);
        }
    }
}
