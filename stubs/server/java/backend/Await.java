/* Test utility beside the backend replacement (stubs/server): waits for a condition under Robolectric. */
package backend;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

/**
 * Waits for a condition while running Robolectric's main looper, since requests run on RxJava's
 * io threads and answer on the main looper.
 */
public final class Await {

    private Await() {
    }

    /** Idles the main looper until the condition holds; fails after timeoutMs. */
    public static void until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
