/*
 * Shows the news list screen: when the view is built it checks connectivity, opens
 * NoNetworkConnectivity when offline, then starts a NewsTask that downloads the feed into
 * newsItems and binds it to the list in the activity. It also adds an About menu item whose dialog
 * can open the privacy policy in another app. The list is created here and handed to NewsTask,
 * which fills and shows it, so both share one instance.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.data2sms.footballnigeria.R;

import java.util.ArrayList;

public class MainActivityFragment extends Fragment {

    private static boolean isConnected = false;
    private static boolean networkAvailable = false;
    ArrayList<NewsItem> newsItems;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag the host activity would not call onCreateOptionsMenu or
		// onOptionsItemSelected on this fragment.
		setHasOptionsMenu(true);
	
		
	}
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.fragment_main, menu);
	}
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
    	
    	View rootView = inflater.inflate(R.layout.fragment_main, container, false);
    	final FragmentActivity activity = getActivity();

        networkAvailable = false;
        networkAvailable = NetworkHelper.isConnected(activity);
        if (!networkAvailable){
            Intent intent = new Intent();
            intent.setClass(activity, NoNetworkConnectivity.class);
            // Execution continues past this call, so the feed fetch below starts whether or not
            // the device is online.
            startActivityForResult(intent,0);
        }

    	adalytical.api1.Tracker.start(getActivity());



    	String newsUrl  = getResources().getString(R.string.news_url);

        // Set and run the Async task to fetch items
        newsItems = new ArrayList<>();
    	// The task keeps a reference to this fresh list and appends parsed items to it off the
    	// main thread; building a new list each time the view is created keeps an earlier task's
    	// items out of it.
    	NewsTask rssTask = new NewsTask(activity, newsUrl, newsItems);
    	rssTask.execute();

    	return rootView;
     
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
            case R.id.menu_about:
                AlertDialog about = new AlertDialog.Builder(getActivity(),R.style.updateDialogStyle)
                        .setTitle("About")
                        .setMessage("")
                        .setNeutralButton("Privacy Policy",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dlg, int which) {

                                        String url = "http://privacy-policy.example";
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(i);
                                    }
                                })

                        .setNegativeButton("Back", new DialogInterface.OnClickListener() {
                            // Empty listener: the dialog's own button handling closes it.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).create();
                about.show();
                // Returning true marks the About item as handled; every other id goes to the
                // superclass.
                ret=true;
	 		    break;
			default:
				ret= super.onOptionsItemSelected(item);
		}
		return ret;
	}



}
