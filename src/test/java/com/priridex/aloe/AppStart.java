package com.priridex.aloe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (`mvn -B test -Dtest=AppStart`): starts the backend replacement (stubs/server) and
 * points the app at it through the system property aloe.api.baseUrl, then, under Robolectric,
 * the application and the launcher activity named in the manifest. It lets the splash timer run,
 * follows the screens (the guide's pages, its start button; on the map home a location fix),
 * prints each screen it reaches and
 * saves a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private int screens;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        // the user allows the permissions the app asks for (location, phone, storage, camera)
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            intent = follow(app, intent);
        }
    }

    /**
     * Starts the activity the intent names, shows it, and returns the intent of the next screen
     * it opens, or null where the walk ends.
     */
    private Intent follow(Application app, Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            System.out.println("[start] the screen opens " + intent + ", outside the app: the walk ends here");
            return null;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] " + intent.getComponent().getShortClassName() + " is not in the build yet");
            return null;
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shot(activity, type.getSimpleName());
        if (activity.findViewById(R.id.mv_amap) != null) {
            // the phone gets a location fix at the app's default centre; the map asks for the sites
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(31.308068);
            fix.setLongitude(120.581654);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            for (int i = 0; i < 40; i++) {
                idle();
                Thread.sleep(50);
            }
            shot(activity, type.getSimpleName() + "-sites");
        }
        ViewPager pager = activity.findViewById(R.id.vp_guide);
        if (pager != null) {
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                // the start button fades in over 600 ms
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
                shot(activity, type.getSimpleName() + "-page" + (page + 1));
            }
            View use = activity.findViewById(R.id.tv_use);
            System.out.println("[start] tapping tv_use");
            use.performClick();
        }
        return nextScreen(app, 10000);
    }

    /**
     * Runs the main looper, in real time, until the app starts another activity (the splash
     * waits 2 s on a background timer).
     */
    private Intent nextScreen(Application app, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        System.out.println("[start] no further screen");
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void shot(Activity activity, String name) throws Exception {
        idle();
        View decor = activity.getWindow().getDecorView();
        String file = String.format("%02d-%s.png", ++screens, name);
        System.out.println("[start] screen " + name + " -> target/screens/" + file);
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Starts stubs/server's backend (the run's shared instance, which also sets aloe.api.baseUrl,
     * the setting ApiConfig reads) when the build has it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Class<?> type;
        try {
            type = Class.forName("backend.Backend");
        } catch (ClassNotFoundException e) {
            System.out.println("[start] no backend replacement in the build: starting without it");
            return;
        }
        Object backend = type.getMethod("shared").invoke(null);
        System.out.println("[start] backend replacement at " + type.getMethod("baseUrl").invoke(backend));
    }
}
