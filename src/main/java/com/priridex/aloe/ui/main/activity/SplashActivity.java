/*
 * Shows a splash layout for two seconds, then opens the guide screen on the first launch or the
 * main map screen otherwise, and closes itself. The timer is held by mRxManager and composed with
 * RxSchedulers.ioToMain before the screen is chosen.
 */
package com.priridex.aloe.ui.main.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.priridex.aloe.R;
import com.priridex.aloe.app.CommonActivity;
import com.priridex.aloe.app.session.UserSession;
import com.priridex.common.rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends CommonActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mRxManager.add(Observable.timer(2, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (UserSession.getInstance(context).isFirstIn()) {
                            startActivity(GuideActivity.class);
                            // The first-launch flag is cleared only after the guide is started, so
                            // every later launch goes straight to MapMainActivity.
                            UserSession.getInstance(context).markNotFirstIn();
                        } else {
                            startActivity(MapMainActivity.class);
                        }
                        // Finishing removes the splash, so back from the next screen does not
                        // return to it.
                        finish();
                    }
                }));
    }
}
