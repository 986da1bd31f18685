package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Connection check and image download shared by the list, the feed parser and the no-network
 * screen.
 */
final class NetworkHelper {

    /** True when the system's active network is connected. */
    static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Fetches a protocol-relative address given without its "//" ("host/path?query") over http and
     * decodes it; null when it can't be fetched or decoded.
     */
    static Bitmap downloadBitmap(String address) {
        try {
            InputStream in = new URL("http://" + address).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
