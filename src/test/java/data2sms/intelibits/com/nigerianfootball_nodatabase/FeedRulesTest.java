package data2sms.intelibits.com.nigerianfootball_nodatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ListAdapter;

import com.data2sms.footballnigeria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 2: how RssParser and NewsTask turn the feed into list items. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    @Test
    public void feedItemsFollowTheRules() throws Exception {
        ListAdapter rows = App.list(App.launch(App.FEED).get()).getAdapter();
        // Items are kept with the feed's <image> after them; the one whose description has no img is dropped.
        assertEquals(3, rows.getCount());
        NewsItem fetched = (NewsItem) rows.getItem(0);
        NewsItem notFound = (NewsItem) rows.getItem(1);
        NewsItem notProtocolRelative = (NewsItem) rows.getItem(2);
        assertEquals("http://sports.example/eagles-ghana", fetched.link);
        assertEquals(Color.rgb(200, 30, 30), fetched.image.getPixel(0, 0));
        // Fewer than three font elements: the description stays raw.
        assertEquals("<img src=\"//img.example/missing.png\" alt=\"\"><font size=\"-1\">Coach names 30 players.</font>",
                notFound.description);
        assertEquals("Matchday one is on Sunday.", notProtocolRelative.description);
        // A direct link, without "url=", is kept whole.
        assertEquals("http://kano.example/league", notProtocolRelative.link);
        Bitmap icon = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.mipmap.ic_launcher);
        assertTrue(icon.sameAs(notFound.image));
        assertTrue(icon.sameAs(notProtocolRelative.image));
    }

    @Test
    public void unreachableFeedGivesAnEmptyList() throws Exception {
        assertEquals(0, App.list(App.launch(new File("target/no-feed")).get()).getAdapter().getCount());
    }
}
