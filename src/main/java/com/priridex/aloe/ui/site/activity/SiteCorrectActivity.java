/*
 * Lets the user report a problem with one site by picking a correction type, adding a comment and
 * submitting it. The site id comes from the SITE_ID intent extra, and the screen closes at once
 * without it. The radio listener writes the chosen type into a single request object; confirm then
 * fills in the comment and site id and hands it to the presenter, whose success callback closes
 * the screen.
 */
package com.priridex.aloe.ui.site.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.bean.po.enums.CorrectionType;
import com.priridex.aloe.bean.request.site.SiteCorrectReq;
import com.priridex.aloe.ui.site.contract.SiteCorrectContract;
import com.priridex.aloe.ui.site.model.SiteCorrectModel;
import com.priridex.aloe.ui.site.presenter.SiteCorrectPresenter;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.LoadingDialog;
import com.priridex.common.widget.compoundlayout.RadioLayoutGroup;

public class SiteCorrectActivity extends CommonActivity<SiteCorrectModel, SiteCorrectPresenter> implements SiteCorrectContract.View {

    @Bind(R.id.rg_correct)
    protected RadioLayoutGroup mRgCorrect;
    @Bind(R.id.et_comment)
    protected AppCompatEditText mEtComment;
    @Bind(R.id.tv_cancel)
    protected TextView mTvCancel;
    @Bind(R.id.tv_confirm)
    protected TextView mTvConfirm;


    /**
     * One request object is reused across taps: the radio listener sets its type before confirm
     * reads it, and each confirm overwrites its comment and site id.
     */
    private SiteCorrectReq correctReq = new SiteCorrectReq();
    private String siteId;

    @Override
    public void initPresenter() {
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_correction;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        siteId = getIntent().getStringExtra("SITE_ID");
        if (TextUtils.isEmpty(siteId)) {
            finish();
            return;
        }
        mRgCorrect.setOnCheckedChangeListener(new RadioLayoutGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioLayoutGroup radio, int checkId) {
                // An id other than the three listed leaves the type chosen earlier in place.
                switch (checkId) {
                    case R.id.rl_location_error:
                        correctReq.setCorrectionType(CorrectionType.LOCATION_ERROR);
                        break;
                    case R.id.rl_not_find_site:
                        correctReq.setCorrectionType(CorrectionType.NOT_FIND_SITE);
                        break;
                    case R.id.rl_pile_cannot_charge:
                        correctReq.setCorrectionType(CorrectionType.CANNOT_CHARGE);
                        break;
                }

            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is sent until a type is selected; checkForm shows the warning itself.
                if (checkForm()) {
                    correctReq.setComment(mEtComment.getText().toString());
                    correctReq.setSiteId(siteId);
                    // Each submit creates a new loading dialog for the presenter.
                    mPresenter.correctSite(context, correctReq, new LoadingDialog(context));
                }

            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                finish();
            }
        });


    }

    public static void startUI(Context context, String siteId) {
        Intent intent = new Intent(context, SiteCorrectActivity.class);
        intent.putExtra("SITE_ID", siteId);
        context.startActivity(intent);
    }

    private boolean checkForm() {
        // A checked id of 0 counts as no selection. The comment is not checked, so an empty box is
        // sent as an empty string.
        if (mRgCorrect.getCheckedRadioLayoutId() == 0) {
            SnackbarUtils.showLongOrange(this, getString(R.string.choose_correct_type));
            return false;
        }


        return true;
    }

    @Override
    public void correctSiteSuccess(String s) {
        // The returned string is ignored; success only closes the screen.
        finish();
    }
}
