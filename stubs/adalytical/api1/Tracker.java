package adalytical.api1;

import android.app.Activity;

/**
 * Stand-in for the analytics service's tracker, which no registry serves: start() is accepted and
 * does nothing, so the app's code runs without the service.
 */
public final class Tracker {

    private Tracker() {
    }

    public static void start(Activity activity) {
    }
}
