/*
 * Launches the app under Robolectric the way the launcher would, with a local HTTP proxy
 * (FeedServer) answering from a feed folder, then waits until the news list has rows. launch()
 * stops any earlier server, starts a new one, resolves the launcher activity from the package's
 * launch intent, sets it up and calls list(), so the controller it returns already shows rows. The
 * static server field is shared by every launch in the same JVM.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.data2sms.footballnigeria.R;
import com.sun.net.httpserver.HttpServer;
import feedserver.FeedServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

/** Starts the app as the launcher does, with the feed stand-in serving a feed folder. */
final class App {

    /**
     * Default feed folder, resolved against the working directory; its host-named subfolders
     * answer the http addresses the app requests.
     */
    static final File FEED = new File("src/test/feed");
    private static HttpServer server;

    static ActivityController<? extends MainActivity> launch(File feed) throws Exception {
        // Only one server runs at a time: start() points the JVM proxy properties at the new port,
        // so the previous server is stopped first with no grace period.
        if (server != null) {
            server.stop(0);
        }
        server = FeedServer.start(feed);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent's component, so the test starts whichever
        // MainActivity subclass the launcher names; asSubclass throws ClassCastException if it is
        // not one.
        Class<? extends MainActivity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
        ActivityController<? extends MainActivity> controller = Robolectric.buildActivity(launcher, launch).setup();
        list(controller.get());
        return controller;
    }

    /** listViewNews once NewsTask has filled it and the rows are laid out. */
    static ListView list(MainActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listViewNews);
        // Polls up to 400 times, 25 ms apart (about 10 seconds), running queued main-looper tasks
        // each round, until the adapter is set.
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advances the paused main looper 100 ms so layout and delayed posts run and getChildAt
        // returns laid-out rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }
}
