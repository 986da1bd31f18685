/*
 * Tests the offline path. connect() sets Robolectric's active network to Wi-Fi in the CONNECTED or
 * DISCONNECTED state, which NetworkHelper.isConnected reads. Launching while disconnected must
 * start NoNetworkConnectivity. On that screen, Retry starts MainActivity only once the network
 * reports connected.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Button;
import android.widget.TextView;

import com.data2sms.footballnigeria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 9: the no-connection screen and its Retry. */
@RunWith(RobolectricTestRunner.class)
public class NoConnectionTest {

    private static void connect(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The info is marked available (true) in both cases, so only the state argument decides
        // what isConnected returns.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void offlineStartOpensTheScreen() throws Exception {
        connect(false);
        MainActivity activity = App.launch(App.FEED).get();
        // The launch still completes through App.launch; only the started intent is checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoNetworkConnectivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void retryOpensTheListOnlyOnceOnline() {
        connect(false);
        NoNetworkConnectivity screen = Robolectric.setupActivity(NoNetworkConnectivity.class);
        assertEquals(screen.getString(R.string.no_connection_en),
                ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
        Button retry = screen.findViewById(R.id.button1);
        assertEquals("Retry", retry.getText().toString());
        retry.performClick();
        // While still disconnected, Retry starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        connect(true);
        // The same button is pressed again after the network flips to connected, with no new
        // screen set up.
        retry.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
