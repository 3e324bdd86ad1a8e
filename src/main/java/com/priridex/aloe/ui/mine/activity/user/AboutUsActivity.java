/*
 * Shows the app name and version and offers three actions: opening the user agreement page,
 * checking for an update and sharing the app. The update and share clicks go to the presenter with
 * a loading dialog, and the presenter answers through checkUpdateSuccess or requestShareSuccess.
 * If an update is available, the screen asks for confirmation and storage permission before
 * handing the download address to UpdateService. A share result is turned into a web-page share,
 * shown as a menu anchored on the share row.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.enums.ShareType;
import com.priridex.aloe.bean.po.user.AppShare;
import com.priridex.aloe.bean.request.user.AppShareReq;
import com.priridex.aloe.bean.request.user.UpdateReq;
import com.priridex.aloe.bean.response.user.UpdateRes;
import com.priridex.aloe.service.UpdateService;
import com.priridex.aloe.sheet.ShareHelper;
import com.priridex.aloe.ui.main.activity.MainWebActivity;
import com.priridex.aloe.ui.mine.contract.user.AboutUsContract;
import com.priridex.aloe.ui.mine.model.user.AboutUsModel;
import com.priridex.aloe.ui.mine.presenter.user.AboutUsPresenter;
import com.priridex.aloe.widget.DialogHelper;
import com.priridex.common.utils.AppInfoUtils;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingDialog;

import io.reactivex.functions.Consumer;

public class AboutUsActivity extends CommonActivity<AboutUsModel, AboutUsPresenter> implements AboutUsContract.View {

    @Bind(R.id.tv_name_version)
    protected TextView mTvNameVersion;

    @Bind(R.id.ll_user_protocol)
    protected LinearLayout mLlUserProtocol;

    @Bind(R.id.ll_update)
    protected LinearLayout mLlUpdate;

    @Bind(R.id.ll_share)
    protected LinearLayout mLlShare;

    /**
     * Created on the first startShare call and reused afterwards.
     */
    private ShareHelper mShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to the model and to this activity as its view, so its results come
        // back to the callbacks below.
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Index 0 is shown as the name. Index 1 follows it on screen and is also sent as the
        // current version, so for an array {"A", "1.0"} the text reads "A 1.0".
        final String[] versionInfo = AppInfoUtils.getNameAndVersion(context);
        mTvNameVersion.setText(versionInfo[0] + " " + versionInfo[1]);

        mLlUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainWebActivity.startUI(context, getString(R.string.user_agreement_url));
            }
        });

        mLlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click passes a fresh LoadingDialog along with the request.
                mPresenter.checkUpdate(context, new UpdateReq(versionInfo[1]), new LoadingDialog(context));
            }
        });

        mLlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.appShare(context, new AppShareReq(ShareType.APP_SHARE), new LoadingDialog(context));
            }
        });
    }

    @Override
    public void checkUpdateSuccess(final UpdateRes updateRes) {
        // getNeedUpdate is a Boolean that may be null; both null and false end in the
        // already-latest message.
        if (updateRes.getNeedUpdate() != null && updateRes.getNeedUpdate()) {
            DialogHelper.showPromptDialog(this, getString(R.string.update_tip), new DialogHelper.ResultCallback() {
                @Override
                public void onResult(Object obj) {
                    // Confirming the prompt requests write access to external storage. The
                    // download only starts if access is granted; otherwise a red snackbar reports
                    // the missing permission. The subscription is added to mRxManager.
                    mRxManager.add(rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    onPermissionResult(aBoolean);
                                }

                                public void onPermissionResult(Boolean result) throws Exception {
                                    if (result) {
                                        UpdateService.start(context, updateRes.getDownloadUrl());
                                        SnackbarUtils.showLongGray(AboutUsActivity.this, getString(R.string.download_tip));
                                    } else {
                                        SnackbarUtils.showLongRed(AboutUsActivity.this, getString(R.string.no_write_permission_tip));
                                    }
                                }
                            }));
                }
            });
        } else {
            SnackbarUtils.showLongGray(this, getString(R.string.already_latest));
        }
    }

    @Override
    public void requestShareSuccess(final AppShare appShare) {
        // Anchors the share on the share row and asks for the menu style.
        startShare(mLlShare, true, new ShareHelper.ShareListener() {
            @Override
            public BaseShareParam buildParam(ShareHelper helper, SocializeMedia media) {
                // Title, link and thumbnail come from the server's AppShare, while the description
                // is a fixed text. buildParam returns the same page whichever SocializeMedia is
                // picked.
                ShareParamWebPage webPage = new ShareParamWebPage(appShare.getTitle(), "示例应用", appShare.getUrl());
                webPage.setThumb(new ShareImage(appShare.getIcon()));
                return webPage;
            }

            @Override
            public void onShareSuccess(ShareHelper helper) {
            }

            @Override
            public void onShareFailed(ShareHelper helper, int errCode) {
            }

            @Override
            public void onDismiss(ShareHelper helper) {
            }
        });
    }

    /**
     * isMenu only matters when view is non-null, where it chooses the menu over the popup, both
     * anchored on view. The helper is built once with the first listener passed in; later calls
     * reuse it, so later listeners are not used.
     */
    public void startShare(@Nullable View view, boolean isMenu, ShareHelper.ShareListener listener) {
        if (mShare == null) {
            mShare = ShareHelper.create(this, listener);
        }

        // Without an anchor view the share starts directly
        if (view == null) {
            mShare.showDirectShare();
        } else {
            if (isMenu) {
                mShare.showMenuShare(view);
            } else {
                mShare.showPopupShare(view);
            }
        }
    }
}
