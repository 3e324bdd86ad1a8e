/*
 * Hosts the login steps as a stack of fragments in the fl_root container, starting with
 * FragmentLoginA, and offers a toolbar menu item that leaves for registration. addFragment pushes
 * onto the FragmentStackManager stack for this activity and shows the new top. removeTopFragment
 * and back presses pop the stack and show the fragment beneath. The toolbar shows a close icon
 * with one fragment and a back icon with more.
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
import com.priridex.aloe.ui.mine.fragment.FragmentLoginA;
import com.priridex.common.widget.CommonToolBar;

public class LoginActivity extends CommonActivity {

    public static final int COUNT_DOWN_TIME = 60;

    @Bind(R.id.toolbar)
    protected CommonToolBar mToolBar;

    public int leftTime = 0;
    public String phoneNum;
    public String verifyCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        addFragment(new FragmentLoginA(), false);

        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Choosing register opens RegisterActivity and finishes this screen, so going back
                // from registration does not return here; any other item is ignored. Returning
                // false leaves the click unconsumed.
                if (id == R.id.menu_register) {
                    startUI(RegisterActivity.class);
                    finish();
                }
                return false;
            }
        });
    }

    public void addFragment(Fragment fragment, boolean withAnim) {
        // Pushing first makes the count include the new fragment: a count of 1 gives the close
        // icon, 2 or more the back icon.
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
        // A single fragment is never popped, so the stack keeps its root fragment and back presses
        // fall to super.onBackPressed instead.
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

        // After the pop, peekFragment returns the fragment beneath the removed one. With two on
        // the stack, the pop leaves 1, the icon turns back to close and the FragmentLoginA
        // instance is shown again.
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
