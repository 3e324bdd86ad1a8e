/*
 * Hosts registration as a series of fragment steps shown in the fl_root container.
 * FragmentStackManager keeps the ordered stack of steps for this activity in place of the fragment
 * manager's back stack. addFragment and removeTopFragment keep that stack, the visible fragment
 * and the toolbar's navigation icon in step with each other. onBackPressed walks back through the
 * steps before leaving the screen. The first step is FragmentRegisterA.
 */
package com.priridex.aloe.ui.mine.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.FragmentStackManager;
import com.priridex.aloe.ui.mine.fragment.FragmentRegisterA;
import com.priridex.common.widget.CommonToolBar;

/**
 * 注册界面
 */
public class RegisterActivity extends CommonActivity {
    public static final int COUNT_DOWN_TIME = 60;
    /**
     * These values sit on the activity, which stays alive while the step fragments are swapped.
     */
    public String phoneNum; //注册的手机号
    public String verifyCode; //短信验证码
    public int leftTime = 0; //发送验证码按钮剩余时间
    @Bind(R.id.toolbar)
    protected CommonToolBar mToolBar;


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_register:
                        // The register menu item opens LoginActivity and closes this screen.
                        startUI(LoginActivity.class);
                        finish();
                        break;
                }
                return false;
            }
        });
        addFragment(new FragmentRegisterA(), false);
    }

    /**
     * 添加fragment
     *
     * @param canAnimation 是否有动画
     */
    public void addFragment(Fragment fragment, boolean canAnimation) {
        FragmentStackManager.getInstance().pushFragment(this, fragment);
        // A stack of more than one step gets a back icon, and a single step gets a close icon; the
        // first call from initView pushes one fragment, so the close icon shows.
        if (FragmentStackManager.getInstance().getFragmentCount(this) > 1) {
            mToolBar.setNavigationIcon(R.drawable.ic_btn_back);
        } else {
            mToolBar.setNavigationIcon(R.drawable.ic_close_black);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (canAnimation) {
            // The four animations are enter, exit, pop enter and pop exit, with the slide moving
            // left when going forward.
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        }
        // replace is used without addToBackStack, so the fragment manager keeps no history and
        // going back relies on FragmentStackManager.
        transaction.replace(R.id.fl_root, fragment);
        transaction.commit();
    }


    /**
     * 移除栈顶fragment
     *
     * @param canAnimation 是否有动画
     */
    public void removeTopFragment(boolean canAnimation) {
        // The first step is never popped, so the stack cannot become empty.
        if (FragmentStackManager.getInstance().getFragmentCount(this) == 1) {
            return;
        }
        FragmentStackManager.getInstance().popFragment(this);
        if (FragmentStackManager.getInstance().getFragmentCount(this) == 1) {
            mToolBar.setNavigationIcon(R.drawable.ic_close_black);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (canAnimation) {
            // The slide direction is the reverse of addFragment, so going back moves right.
            transaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit, R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
        }
        // After the pop, the new top of the stack is shown again; with steps A, B and C, removing
        // C shows B.
        transaction.replace(R.id.fl_root, FragmentStackManager.getInstance().peekFragment(this));
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back pops a step while more than one remains; on the first step, the default behaviour
        // leaves the activity.
        if (FragmentStackManager.getInstance().getFragmentCount(this) > 1) {
            removeTopFragment(true);
        } else {
            super.onBackPressed();
        }
    }
}
