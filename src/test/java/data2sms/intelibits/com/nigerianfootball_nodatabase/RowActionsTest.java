/*
 * Checks single-pane row behaviour with the default qualifiers. Tapping the description toggles
 * between shortened and full text. Tapping the title, date or image, or long-pressing a row, sends
 * the item's link out as ACTION_VIEW. The About menu opens a dialog with a privacy-policy button
 * and a Back button. assertView is also used by LargeScreenTest to check a started intent's action
 * and data.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.data2sms.footballnigeria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 3, 4, 5 and 8 on the single-pane layout. */
@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    /**
     * Link of the first kept feed item, shown in row 0.
     */
    private static final String LINK = "http://sports.example/eagles-ghana";

    @Test
    public void descriptionTapTogglesFullText() throws Exception {
        TextView description = App.list(App.launch(App.FEED).get()).getChildAt(0).findViewById(R.id.descTv);
        String shortened = description.getText().toString();
        // The first tap shows the full text, which ends with a newline; the second tap restores
        // the shortened text read before.
        description.performClick();
        assertEquals("The Super Eagles came from behind to beat Ghana 2-1 in Lagos on Tuesday night, two late "
                + "goals sealing a win that lifts the mood before next month's qualifiers.\n", description.getText().toString());
        description.performClick();
        assertEquals(shortened, description.getText().toString());
    }

    @Test
    public void tapOnTitleDateOrImageOpensLinkOutside() throws Exception {
        MainActivity activity = App.launch(App.FEED).get();
        View row = App.list(activity).getChildAt(0);
        for (int id : new int[] {R.id.titleTv, R.id.pubDateTv, R.id.imageV}) {
            row.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so each of the three clicks
            // must start its own.
            assertView(LINK, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void longPressOpensLinkOutside() throws Exception {
        MainActivity activity = App.launch(App.FEED).get();
        ListView list = App.list(activity);
        // The listener is called directly for row 0, position 0, id 0, without a real long-press
        // gesture.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        assertView(LINK, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutFromTheMenu() throws Exception {
        MainActivity activity = App.launch(App.FEED).get();
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_about));
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("About", shadowOf(about).getTitle().toString());
        assertEquals("Privacy Policy", about.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        about.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Runs the posted click handling before checking that the privacy address was opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertView("http://privacy-policy.example", shadowOf(activity).getNextStartedActivity());

        // The menu is clicked again and the latest dialog is fetched anew, then the negative
        // button must dismiss it.
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Back", about.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isShowing());
    }

    static void assertView(String link, Intent started) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getDataString());
    }
}
