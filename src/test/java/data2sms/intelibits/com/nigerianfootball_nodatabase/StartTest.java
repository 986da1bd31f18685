/*
 * Checks the first screen after launch. The "Please Wait..." progress dialog was created and is
 * already dismissed. The list has one row per kept feed item, three with the default folder. Row 0
 * shows the title, publication date, shortened description and an image.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.data2sms.footballnigeria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the launcher starts MainActivity and the list fills from the feed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsOneRowPerItem() throws Exception {
        MainActivity activity = App.launch(App.FEED).get();

        // The latest dialog Robolectric recorded is the progress dialog shown during the load.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait...", shadowOf(wait).getMessage().toString());
        // By the time launch() returns, list() has waited for the adapter, so the dialog is
        // already closed.
        assertFalse(wait.isShowing());

        ListView list = App.list(activity);
        assertEquals(3, list.getAdapter().getCount());
        // The child count matches the adapter count, so all three rows fit and are laid out.
        assertEquals(3, list.getChildCount());
        TextView title = list.getChildAt(0).findViewById(R.id.titleTv);
        TextView date = list.getChildAt(0).findViewById(R.id.pubDateTv);
        TextView description = list.getChildAt(0).findViewById(R.id.descTv);
        ImageView image = list.getChildAt(0).findViewById(R.id.imageV);
        assertEquals("Super Eagles beat Ghana in friendly", title.getText().toString());
        assertEquals("Tue, 15 Dec 2026 18:00:00 GMT", date.getText().toString());
        // The shortened text stops partway into "qualifiers" and ends with "..."; RowActionsTest
        // checks the full text after a tap.
        assertEquals("The Super Eagles came from behind to beat Ghana 2-1 in Lagos on Tuesday night, two late "
                + "goals sealing a win that lifts the mood before next month's qualifier...",
                description.getText().toString());
        // The item's downloaded bitmap, or the fallback icon, gives the ImageView a drawable.
        assertNotNull(image.getDrawable());
        TextView second = list.getChildAt(1).findViewById(R.id.titleTv);
        assertEquals("Flying Eagles squad named", second.getText().toString());
    }
}
