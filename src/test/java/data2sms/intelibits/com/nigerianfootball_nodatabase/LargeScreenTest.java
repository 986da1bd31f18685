/*
 * Exercises the two-pane layout chosen by a 960x600 dp qualifier. Tapping a row title loads its
 * link into the article pane's WebView instead of starting an activity. The pane's chrome and web
 * clients drive the progress bar, the action bar title and the handling of outside links. Back
 * first walks the pane's history and then finishes the activity. Each test launches the app
 * against the default feed through App, and open() idles the main looper after the tap so the pane
 * is in place before its WebView is looked up.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.data2sms.footballnigeria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 6 and 7 and Back on the two-pane layout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp")
public class LargeScreenTest {

    /** Taps a row's title and returns the article pane's WebView. */
    private static WebView open(MainActivity activity, int row) throws Exception {
        // list() is called again so the rows are laid out before getChildAt; rows 0 and 1 are the
        // first two kept feed items.
        App.list(activity).getChildAt(row).findViewById(R.id.titleTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.fragment_article_web_view);
    }

    @Test
    public void tapShowsArticleInPaneAndPlaceholderStaysHiddenAfterTurn() throws Exception {
        ActivityController<? extends MainActivity> controller = App.launch(App.FEED);
        MainActivity activity = controller.get();
        // Before any tap, the placeholder text is shown in the empty pane.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.default_web_view_text).getVisibility());
        assertEquals("http://sports.example/eagles-ghana", shadowOf(open(activity, 0)).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.default_web_view_text).getVisibility());
        assertEquals("http://abuja.example/squad", shadowOf(open(activity, 1)).getLastLoadedUrl());
        // After both taps the manager holds two fragments, and neither tap started an activity.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Switching to a narrow portrait qualifier and recreating checks that the placeholder
        // stays hidden across the configuration change once an article has been shown.
        RuntimeEnvironment.setQualifiers("w600dp-h960dp");
        activity = controller.recreate().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.default_web_view_text).getVisibility());
    }

    @Test
    public void articlePaneShowsProgressTitleAndKeepsWebLinks() throws Exception {
        MainActivity activity = App.launch(App.FEED).get();
        WebView web = open(activity, 0);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().supportZoom());
        ProgressBar bar = activity.findViewById(R.id.fragment_article_view_progress_bar);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The client is called directly: at 40 the bar is visible with progress 40, and at 100 it
        // is gone.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        chrome.onReceivedTitle(web, "Eagles beat Ghana");
        assertEquals("Eagles beat Ghana", activity.getSupportActionBar().getTitle().toString());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the WebView loads https links itself and nothing is started; true for mailto
        // means the activity hands the address off as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://sports.example/next"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:desk@sports.example"));
        RowActionsTest.assertView("mailto:desk@sports.example", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backStepsBackInTheArticleThenLeaves() throws Exception {
        MainActivity activity = App.launch(App.FEED).get();
        WebView pane = open(activity, 0);
        // The pages the pane has shown: the article, then a link followed in it.
        shadowOf(pane).pushEntryToHistory("http://sports.example/eagles-ghana");
        shadowOf(pane).pushEntryToHistory("http://sports.example/next");
        // The first Back moves the pane to the previous entry and leaves the activity open.
        activity.onBackPressed();
        assertEquals("http://sports.example/eagles-ghana", pane.getOriginalUrl());
        assertFalse(activity.isFinishing());
        // With no page left to go back to, Back leaves.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp")
    public void backLeavesOnOnePane() throws Exception {
        MainActivity activity = App.launch(App.FEED).get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
