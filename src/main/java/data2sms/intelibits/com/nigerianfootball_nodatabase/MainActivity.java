package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.data2sms.footballnigeria.R;

public class MainActivity extends AppCompatActivity {

    // This contains the ArticleViewFragment on a two-pane layout
    private WebView webView;

    @Override
    public void onBackPressed() {
        // Get references to any ArticleViewFragment / WebView
        // if it is available, now that an article may be shown
        if (getResources().getBoolean(R.bool.has_detail_pane)) {
            // On single-pane layouts webView stays null, so Back falls through to the default
            // behaviour.
            webView = findViewById(R.id.fragment_article_web_view);
        }
        // While the WebView pane has page history, Back steps back in it; otherwise it leaves as usual.
        if (webView != null && webView.canGoBack()) {
            // Allows web pages to handle back button
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masterdetail);
    }

    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // The saved flag is only written for the two-pane layout, so a missing key reads as false
        // here.
        if (getResources().getBoolean(R.bool.has_detail_pane)) {
            // Ensure that the default WebView message doesn't show if the user viewed an article
            if (inState.getBoolean("hasViewedArticle")) {
                TextView defaultText = findViewById(R.id.default_web_view_text);
                defaultText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Track whether the user has viewed an article
        if (getResources().getBoolean(R.bool.has_detail_pane)) {
            // Only INVISIBLE counts as viewed; VISIBLE or GONE leave the flag unset.
            TextView defaultText = findViewById(R.id.default_web_view_text);
            // Check if the text is hidden
            if (defaultText.getVisibility() == View.INVISIBLE) {
                // Put flag in the bundle so on rotation of the device,
                // we don't see the default WebView text
                outState.putBoolean("hasViewedArticle", true);
            }
        }
    }
}
