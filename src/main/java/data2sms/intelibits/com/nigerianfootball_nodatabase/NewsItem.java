/*
 * Holds one feed entry; isRead records whether its full description is shown.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.graphics.Bitmap;

public final class NewsItem{
    
    String title;
    String pubDate;
    String description;
    String link;
    Bitmap image;
    boolean isRead=false;


}
