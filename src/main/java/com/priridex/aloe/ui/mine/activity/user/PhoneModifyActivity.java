/*
 * Runs a sequence of fragments in one container, starting with FragmentMPhoneA, and keeps a
 * per-activity stack in FragmentStackManager matched to what the container shows. addFragment
 * pushes a fragment and shows it. removeTopFragment pops and shows the new top, and the back key
 * pops while more than one fragment is stacked. The toolbar icon follows the stack depth: close at
 * one fragment, back above that.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.FragmentStackManager;
import com.priridex.aloe.ui.mine.fragment.FragmentMPhoneA;
import com.priridex.common.widget.CommonToolBar;

public class PhoneModifyActivity extends CommonActivity {

    /**
     * Public, like leftTime, phoneNum and verifyCode, so other classes holding this activity can
     * read and set them.
     */
    public static final int COUNT_DOWN_TIME = 60;//倒计时时长

    public int leftTime = 0;

    public String phoneNum;//手机号码
    public String verifyCode;//短信验证码

    @Bind(R.id.toolbar)
    protected CommonToolBar mToolBar;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The first fragment goes in without animation.
        addFragment(new FragmentMPhoneA(),false);
    }

    public void addFragment(Fragment fragment,boolean isAnim){
        // Pushing before counting makes the count include the new fragment. The first call sees 1
        // and shows close; the second sees 2 and shows back.
        FragmentStackManager.getInstance().pushFragment(PhoneModifyActivity.this,fragment);

        if(FragmentStackManager.getInstance().getFragmentCount(PhoneModifyActivity.this) > 1){
            mToolBar.setNavigationIcon(R.drawable.ic_btn_back);
        }else {
            mToolBar.setNavigationIcon(R.drawable.ic_close_black);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(isAnim){
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,R.anim.fragment_slide_right_exit,
                    R.anim.fragment_slide_right_enter,R.anim.fragment_slide_left_exit);
        }

        // replace swaps the container's content, and FragmentStackManager, not the transaction,
        // keeps the history.
        transaction.replace(R.id.fl_root,fragment);
        transaction.commit();
    }

    /**
     * 弹出顶部碎片（返回的时候调用）
     * @param isAnim 是否有动画
     */
    public void removeTopFragment(boolean isAnim){

        // The bottom fragment is never popped here; leaving the screen from it is left to
        // onBackPressed.
        if(FragmentStackManager.getInstance().getFragmentCount(PhoneModifyActivity.this) == 1){
            return;
        }

        //栈，先弹出要退出的碎片
        FragmentStackManager.getInstance().popFragment(PhoneModifyActivity.this);

        // Back at one fragment, the icon returns to close.
        if(FragmentStackManager.getInstance().getFragmentCount(PhoneModifyActivity.this) == 1){
            mToolBar.setNavigationIcon(R.drawable.ic_close_black);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if(isAnim){
            transaction.setCustomAnimations(R.anim.fragment_slide_right_enter,R.anim.fragment_slide_right_exit,
                    R.anim.fragment_slide_right_enter,R.anim.fragment_slide_left_exit);
        }

        // Shows the fragment left on top of the stack after the pop.
        transaction.replace(R.id.fl_root,FragmentStackManager.getInstance().peekFragment(PhoneModifyActivity.this));
        transaction.commit();
    }

    //拦截返回键，有多个碎片时先弹出顶部碎片
    @Override
    public void onBackPressed() {
        if(FragmentStackManager.getInstance().getFragmentCount(PhoneModifyActivity.this) > 1){
            removeTopFragment(true);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_modify;
    }
}
