/*
 * Hosts the forgotten-password steps as a stack of fragments in the fl_root container, starting
 * with FragmentFOldPwdA. addFragment pushes onto the FragmentStackManager stack for this activity
 * and shows the new top. removeTopFragment and back presses pop the stack and show the fragment
 * beneath. The toolbar shows a close icon with one fragment on the stack and a back icon with
 * more.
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
import com.priridex.aloe.ui.mine.fragment.FragmentFOldPwdA;
import com.priridex.common.widget.CommonToolBar;

public class ForgetOldPwdActivity extends CommonActivity {

    public static final int COUNT_DOWN_TIME = 60;

    @Bind(R.id.toolbar)
    protected CommonToolBar mToolBar;

    public int leftTime = 0;
    public String phoneNum;
    public String verifyCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_old_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        addFragment(new FragmentFOldPwdA(), false);
    }

    public void addFragment(Fragment fragment, boolean withAnim) {
        // The push happens before counting, so the first call sees a count of 1 and gets the close
        // icon, and the second sees 2 and gets the back icon.
        FragmentStackManager.getInstance().pushFragment(this, fragment);
        if (FragmentStackManager.getInstance().getFragmentCount(this) > 1) {
            mToolBar.setNavigationIcon(R.drawable.ic_btn_back);
        } else {
            mToolBar.setNavigationIcon(R.drawable.ic_close_black);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (withAnim) {
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_right_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_left_exit);
        }
        transaction.replace(R.id.fl_root, fragment);
        transaction.commit();
    }

    public void removeTopFragment(boolean withAnim) {
        // With only one fragment left there is nothing beneath it, so the call does nothing.
        if (FragmentStackManager.getInstance().getFragmentCount(this) == 1) {
            return;
        }

        FragmentStackManager.getInstance().popFragment(this);
        if (FragmentStackManager.getInstance().getFragmentCount(this) == 1) {
            mToolBar.setNavigationIcon(R.drawable.ic_close_black);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (withAnim) {
            transaction.setCustomAnimations(R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_left_exit);
        }

        // After the pop, the stack top is the fragment below the removed one, and replacing puts
        // it back in the container. For example, with two fragments the pop leaves 1, the icon
        // returns to close and the first fragment is shown again.
        transaction.replace(R.id.fl_root, FragmentStackManager.getInstance().peekFragment(this));
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (FragmentStackManager.getInstance().getFragmentCount(this) > 1) {
            removeTopFragment(true);
        } else {
            super.onBackPressed();
        }
    }
}
