/*
 * Before each test, RxJava's computation scheduler is replaced with a TestScheduler and its io
 * scheduler with trampoline, so the splash delay moves only when the test advances the clock.
 * FIRST_IN is also removed, so each test starts as a fresh install. The first launch must open the
 * guide, and a second launch in the same test must go straight to MapMainActivity. On the guide's
 * three pages the dots follow the page. The use button appears only on the last page; it opens the
 * home and finishes the guide. The scheduler hooks are cleared after each test.
 */
package com.priridex.aloe.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.priridex.aloe.TestUser;
import com.priridex.common.utils.PreferenceUtils;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start chain: splash, the guide on the first launch only, then the map home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * A TestScheduler runs nothing until advanceTimeBy moves it, and launchSplash is the only code
     * here that does.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void freshInstallWithAControlledClock() {
        // the splash timer runs on the test's clock; its subscription runs in place
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return clock;
            }
        });
        // Trampoline runs io work on the calling thread immediately, so results are ready when the
        // call returns.
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        // Without the key the app treats the launch as the first one and routes to the guide.
        PreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).removeKey("FIRST_IN");
    }

    @After
    public void resetSchedulers() {
        // Clears the handlers, so later tests in the same process get the real schedulers back.
        RxJavaPlugins.reset();
    }

    @Test
    public void firstLaunchPassesThroughTheGuideToItsEnd() {
        Intent next = launchSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(com.priridex.aloe.R.id.vp_guide);
        View dots = guide.findViewById(com.priridex.aloe.R.id.ll_circle);
        View use = guide.findViewById(com.priridex.aloe.R.id.tv_use);
        // Three pages; the use button starts hidden on the first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, use.getVisibility());

        // Passing false skips the smooth scroll, so the page changes at once. The idle call then
        // lets the page listeners update the dots.
        pager.setCurrentItem(1, false);
        TestUser.idle();
        assertTrue(((android.view.ViewGroup) dots).getChildAt(1).isSelected());
        assertFalse(((android.view.ViewGroup) dots).getChildAt(0).isSelected());
        assertEquals(View.GONE, use.getVisibility());

        pager.setCurrentItem(2, false);
        TestUser.idle();
        assertEquals(View.VISIBLE, use.getVisibility());
        // On page 2, the last, the dots give way to the use button.
        assertEquals(View.GONE, dots.getVisibility());

        use.performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void secondLaunchSkipsTheGuide() {
        // The first launch alone marks the install as seen; the guide is never built or finished
        // here.
        assertEquals(GuideActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals(MapMainActivity.class.getName(), launchSplash().getComponent().getClassName());
    }

    /**
     * Starts the splash, lets its 2 s pass and returns the screen it opens; the splash finishes.
     */
    private Intent launchSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1999 ms, one short of 2 s, nothing may have started yet.
        clock.advanceTimeBy(1999, TimeUnit.MILLISECONDS);
        TestUser.idle();
        // This null check proves the delay is not shorter than 2 s.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The last millisecond reaches 2000 ms, when the timer fires and the splash moves on.
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        TestUser.idle();
        assertTrue(splash.isFinishing());
        // Returns the one intent the splash started, for the caller to check its target.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
