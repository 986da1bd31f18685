/*
 * Fetches and shows the news feed on AsyncTask's threads. onPreExecute shows a progress dialog,
 * doInBackground parses the feed through RssParser into the list given by the caller, and
 * onPostExecute dismisses the dialog and binds that list to listViewNews through a NewsAdapter.
 * Since the list belongs to the caller, the items added here are also visible through the caller's
 * reference.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.data2sms.footballnigeria.R;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

public final class NewsTask extends AsyncTask {
    
    NewsAdapter adapter;
    private ProgressDialog progressDialog;
    private String  newsUrl;
    ArrayList<NewsItem> items;
    Activity activity;
    
    NewsTask(Activity activity, String newsUrl, ArrayList<NewsItem> items){
        this.activity = activity;
        this.newsUrl = newsUrl;
        this.items = items;
    }


    /**
     * Copies title, date, description, link and image of each parsed item into a new NewsItem;
     * isRead is not copied, so every item starts shortened. Returns the list passed to the
     * constructor, with the new items appended after any it already held.
     */
    private ArrayList<NewsItem> fetchNews(){
        List<NewsItem> newItems;
        RssParser saxRssParser = new RssParser();
        try {
            Log.d("getRSSTask","newsUrl is"+newsUrl);
            newItems = saxRssParser.parse(new URL(newsUrl), activity);
            for (NewsItem n: newItems){

                NewsItem i = new NewsItem();

                i.title = n.title;
                i.pubDate = n.pubDate;
                i.description = n.description;
                i.link = n.link;
                i.image = n.image;

                items.add(i);

            }
        } catch (IOException e) {
            // On either failure the caller's list is returned unchanged, because parse throws
            // before any item is copied.
            Log.e("MainActivity","IO Error in getNews()");
        } 
        catch (ParserConfigurationException e){
            Log.e("MainActivity","ParserConfiguration Error in getNews()");

        } 
         
        return items;

    }

    @Override
    protected ArrayList<NewsItem> doInBackground(Object[] params){
      // Runs off the main thread, because parsing and the per-item image downloads block on the
      // network.
      return fetchNews();
    	
    }
	
    @Override
    protected void onPostExecute(final Object result){
    	// The result is the list returned by fetchNews.
    	final ArrayList<NewsItem> newsList = (ArrayList<NewsItem>)result;    	
    	super.onPostExecute(newsList);

        // The dialog is only touched while the activity is not destroyed.
        if (!activity.isDestroyed()){
            if (progressDialog.isShowing()){
                Log.d("spinner","isshowing");
                progressDialog.dismiss();
    	   }
       	}

        ListView listView = activity.findViewById(R.id.listViewNews);

        adapter = new NewsAdapter(activity, newsList);
        listView.setAdapter(adapter);

    	
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override     
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    int position,long id) {

                NewsItem item = newsList.get(position);
                String url = item.link;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activity.startActivity(i);
                
                // Returning false reports the long click as not consumed.
                return false;
           }
        });
    }

    
    
	@Override
    protected void onPreExecute(){
        super.onPreExecute();
        if (!activity.isDestroyed()){
            progressDialog = new ProgressDialog(activity);
    	   progressDialog.setMessage("Please Wait...");
            progressDialog.show();
    	}
    }
}
