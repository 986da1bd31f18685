package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.data2sms.footballnigeria.R;

/**
 * Shows one article URL in a WebView with a progress bar; create it through newInstance so the URL
 * argument is present.
 */
public final class ArticleViewFragment extends Fragment {

    private ProgressBar progressBar;
    private WebView webView;
    private Uri articleUrl;

    public static ArticleViewFragment newInstance(Uri articleUrl) {
        final Bundle args = new Bundle();
        args.putParcelable("article_view_url", articleUrl);
        final ArticleViewFragment fragment = new ArticleViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance; without them getArguments() returns null and this
        // line throws.
        this.articleUrl = getArguments().getParcelable("article_view_url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_article_view, container, false);

        // Set up the progress spinner on the view
        progressBar = v.findViewById(R.id.fragment_article_view_progress_bar);
        progressBar.setMax(100);
        // Raises the bar above its sibling views so the WebView cannot cover it.
        progressBar.bringToFront();
        // Initialize the webview
        webView = v.findViewById(R.id.fragment_article_web_view);
        webView.getSettings().setJavaScriptEnabled(true);


        // Set a WebChromeClient that updates the progress bar with the percentage of
        // the web page that has loaded
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, matching setMax(100); any load below 100 shows the
                // bar again.
                if (newProgress == 100) {
                    // When page is fully loaded, hide the progress bar
                    progressBar.setVisibility(View.GONE);

                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // Whenever a new page loads, set the action bar title to the
            // page title
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // If an app-specific URI is clicked, open it in the app
            // If it is a web URI, let the webview load it
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                // URLs starting with http, https included, stay in the WebView (false means not
                // handled); any other scheme goes to an external app through ACTION_VIEW.
                if (url.startsWith("http")) {
                    Log.d("ArticleViewFragment", "Opening web URI");
                } else {
                    Log.d("ArticleViewFragment", "Opening app URI");
                    final Intent appIntent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(appIntent);
                    handled = true;
                }
                return handled;
            }
        });



        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);


        // Loaded after both clients are set, so the first page already reports its progress and
        // title.
        webView.loadUrl(articleUrl.toString());
        return v;
    }

}
