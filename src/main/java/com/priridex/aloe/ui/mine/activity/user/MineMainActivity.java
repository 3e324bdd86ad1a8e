/*
 * Shows the user's profile page: name, avatar, personal and company balances, coupon count, points
 * and daily sign-in state, with rows that open related screens. initView registers two event
 * listeners, asks the presenter to load user info and balances, wires the click handlers, and
 * fills the page at once when userInfo is already present. The presenter's callbacks split the
 * work. getUserInfoAndAccSuccess saves the data and repaints through fillData, while signSuccess
 * updates the points and sign flag in place and animates the sign row into the signed row.
 * fillData and signSuccess both read the inherited userInfo field, so it must be non-null whenever
 * they run.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.aloe.bean.po.enums.UserType;
import com.priridex.aloe.bean.po.user.UserInfo;
import com.priridex.aloe.bean.request.user.SignReq;
import com.priridex.aloe.ui.main.activity.MainWebActivity;
import com.priridex.aloe.ui.mine.activity.CouponListActivity;
import com.priridex.aloe.ui.mine.activity.order.OrderListActivity;
import com.priridex.aloe.ui.mine.activity.order.ReserveListActivity;
import com.priridex.aloe.ui.mine.contract.user.MineMainContract;
import com.priridex.aloe.ui.mine.model.user.MineMainModel;
import com.priridex.aloe.ui.mine.presenter.user.MineMainPresenter;
import com.priridex.common.rx.RxBus;
import com.priridex.common.utils.SnackbarUtils;
import com.priridex.common.widget.CommonToolBar;

import io.reactivex.functions.Consumer;

/**
 * 个人中心
 */
public class MineMainActivity extends CommonActivity<MineMainModel, MineMainPresenter> implements MineMainContract.View {

    /**
     * Each field is filled by MineMainActivity$$ViewBinder in bind and set back to null in unbind;
     * the fields are protected so that binder can assign them.
     */
    @Bind(R.id.toolbar)
    protected CommonToolBar mToolbar;
    @Bind(R.id.iv_avatar)
    protected ImageView mIvAvatar;
    @Bind(R.id.tv_username)
    protected TextView mTvUsername;
    @Bind(R.id.tv_person_balance)
    protected TextView mTvPersonBalance;
    @Bind(R.id.tv_company_balance)
    protected TextView mTvCompanyBalance;
    @Bind(R.id.tv_coupon)
    protected TextView mTvCoupon;
    @Bind(R.id.tv_integration)
    protected TextView mTvIntegration;
    @Bind(R.id.ll_person_acc)
    protected LinearLayout mLlPersonAcc;
    @Bind(R.id.ll_coupon)
    protected LinearLayout mLlCoupon;
    @Bind(R.id.ll_order_record)
    protected LinearLayout mLlOrderRecord;
    @Bind(R.id.ll_my_reserve)
    protected LinearLayout mLlMyReserve;
    @Bind(R.id.ll_sign)
    protected LinearLayout mLlSign;
    @Bind(R.id.ll_signed)
    protected LinearLayout mLlSigned;
    @Bind(R.id.ll_about_us)
    protected LinearLayout mLlAboutUs;
    @Bind(R.id.ll_company_money)
    protected LinearLayout mLlCompanyMoney;
    @Bind(R.id.ll_helper_center)
    protected LinearLayout mLlHelperCenter;


    @Override
    public void initPresenter() {
        // Pairs the presenter with its model and this view; this activity supplies the View
        // callbacks getUserInfoAndAccSuccess and signSuccess.
        mPresenter.setModelAndView(mModel, this);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //用户删除账号
        mRxManager.on("USER_DELETE", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean flag) throws Exception {
                // Only a true value closes the page; false leaves it open.
                if (flag) {
                    //此时关闭当前Activity
                    finish();
                }
            }
        });
        //用户信息发生改变
        mRxManager.on("USER_INFO_CHANGE", new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Listens for the same event name that NicknameActivity and
                // getUserInfoAndAccSuccess post with true, and repaints from userInfo.
                if (aBoolean) {
                    fillData();
                }
            }
        });

        //获取用户信息和余额
        mPresenter.getUserInfoAndAcc(context, null);

        //个人账户
        mLlPersonAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUI(PersonAccActivity.class);
            }
        });

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only the settings item is handled; any other menu item does nothing here.
                if (menuItem.getItemId() == R.id.menu_setting) {
                    startUI(SettingActivity.class);
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        mLlOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUI(OrderListActivity.class);
            }
        });
        mLlCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUI(CouponListActivity.class);
            }
        });
        mLlMyReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUI(ReserveListActivity.class);
            }
        });
        mLlSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sign-in sends an empty request; on success signSuccess makes this row
                // unclickable so it cannot fire again.
                mPresenter.sign(context, new SignReq());
            }
        });
        mLlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startUI(AboutUsActivity.class);
            }
        });
        //帮助中心
        mLlHelperCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row does nothing until user info with a non-empty helper URL is present.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getHelperUrl())) {
                    MainWebActivity.startUI(context, userInfo.getHelperUrl());
                }
            }
        });

        // Without user info at this point, the fields keep their layout values until the load
        // above succeeds or a change event arrives.
        if (userInfo != null) {
            fillData();
        }
    }

    /**
     * 签到动画
     */
    private void startSignAnimation(final View view, boolean gone) {
        //已处于目标状态时不再执行动画
        if (view.getAlpha() >= 1 && gone || view.getAlpha() <= 0 && !gone) {
            // A view already in its end state is skipped: gone true fades in, so alpha 1 means
            // done; gone false fades out, so alpha 0 means done.
            return;
        }
        int animationTime = 300;
        ValueAnimator valueAnimator = null;
        // The slide distance is the view's own current width; a view not yet laid out has width 0
        // and only fades.
        int windowWidth = view.getWidth();
        // This cast requires the parent to give the view margin layout params; otherwise it throws
        // ClassCastException.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ObjectAnimator animator = null;
        // With gone false the offset runs 0 to width while alpha falls 1 to 0, sliding the view
        // right as it fades; gone true runs both in reverse.
        if (!gone) {
            valueAnimator = ValueAnimator.ofInt(0, windowWidth);
            animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        } else {
            valueAnimator = ValueAnimator.ofInt(windowWidth, 0);
            animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated int is negated, so for a 200-pixel view rightMargin moves 0 to -200
                // when fading out, or -200 to 0 when fading in. Calling setLayoutParams each frame
                // is what makes the new margin take effect.
                layoutParams.rightMargin = -(int) animation.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animationTime);
        // Both animators share the 300 ms duration set on the AnimatorSet and start together.
        animatorSet.playTogether(valueAnimator, animator);
        animatorSet.start();
    }

    /**
     * 信息填充
     */
    private void fillData() {
        mTvUsername.setText(userInfo.getNickName() + "");
        // A null amount shows as --; otherwise the number is followed by the yuan string, so 12.5
        // becomes 12.5 plus that suffix.
        mTvPersonBalance.setText(userInfo.getMoney() == null ? "--" : userInfo.getMoney() + getString(R.string.yuan));
        mTvCompanyBalance.setText(userInfo.getCorporateMoney() == null ? "--" : userInfo.getCorporateMoney() + getString(R.string.yuan));
        // The coupon count takes the sheet string as its unit, while points below are shown with
        // no unit.
        mTvCoupon.setText(userInfo.getCouponQty() == null ? "--" : userInfo.getCouponQty() + getString(R.string.sheet));
        mTvIntegration.setText(userInfo.getPoint() == null ? "--" : userInfo.getPoint() + "");
        // Only alpha changes, so both views keep their space in the layout. The value 1 shows the
        // signed view and makes sign unclickable; any other value makes it clickable again.
        if (userInfo.getIsChecked() == 1) {
            mLlSigned.setAlpha(1);
            mLlSign.setAlpha(0);
            mLlSign.setClickable(false);
        } else {
            mLlSigned.setAlpha(0);
            mLlSign.setAlpha(1);
            mLlSign.setClickable(true);
        }
        // The placeholder shows while the avatar loads; DiskCacheStrategy.ALL keeps both the
        // source image and the center-cropped result on disk.
        Glide.with(context).load(userInfo.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().placeholder(R.mipmap.freeride_default_user_header_portrait).centerCrop().into(mIvAvatar);
        //显示公司账户
        if (userInfo.getIsCorporateUser() == UserType.COMPANY.getType()) {
            mLlCompanyMoney.setVisibility(View.VISIBLE);
        } else {
            mLlCompanyMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_main;
    }

    @Override
    public void getUserInfoAndAccSuccess(UserInfo userInfo) {
        // The parameter shadows the inherited userInfo field, and fillData below reads that field,
        // not this argument.
        UserSession.getInstance(context).saveUserInfo(userInfo);
        //用户信息发生改变
        RxBus.getInstance().post("USER_INFO_CHANGE", true);
        fillData();
    }

    @Override
    public void signSuccess(String successMsg) {
        // Setting the flag to 1 matches the value fillData tests, so a later repaint keeps the
        // signed row shown.
        userInfo.setIsChecked(1);
        // Points rise by one only when already known; a null stays null and keeps showing --.
        if (userInfo.getPoint() != null) userInfo.setPoint(userInfo.getPoint() + 1);
        // The row turns unclickable before the animation starts, so a tap during the 300 ms slide
        // cannot send a second sign request.
        mLlSign.setClickable(false);
        UserSession.getInstance(context).saveUserInfo(userInfo);
        mTvIntegration.setText(userInfo.getPoint() == null ? "--" : userInfo.getPoint() + "");
        SnackbarUtils.showLongGray(MineMainActivity.this, successMsg);
        // The sign row fades and slides out while the signed row fades and slides in, both over
        // 300 ms; each call returns early if its view is already in its end state.
        startSignAnimation(mLlSign, false);
        startSignAnimation(mLlSigned, true);
    }
}
