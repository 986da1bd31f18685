/*
 * Binds each NewsItem to a row of news_item_layout, reusing rows through a ViewHolder stored as
 * the view's tag. Tapping the title, date or image opens the item's link, in the detail pane when
 * the layout has one and otherwise in another app through a view intent. Tapping the description
 * toggles it between a shortened and a full form, and the choice is kept in the item's isRead
 * flag, so a recycled row shows the same form.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.data2sms.footballnigeria.R;

import java.util.ArrayList;

public final class NewsAdapter extends ArrayAdapter<NewsItem>{
	

	private ArrayList<NewsItem> items;

	private Activity activity;

    /**
     * items is the same list passed to the superclass, so positions in getView index the items the
     * adapter reports.
     */
    public NewsAdapter(Activity a, ArrayList<NewsItem> items) {
        super(a, R.id.listViewNews, items);
        this.items = items;
        this.activity = a;

    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public static final class ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView dateView;
        public TextView descriptionView;
   
    }

    
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        
     final NewsItem item;
     ViewHolder holder;
     item = items.get(position);
     // Looked up on every call, but only dereferenced when has_detail_pane is true.
     final TextView defaultText = activity.findViewById(R.id.default_web_view_text);
     View.OnClickListener listener = new View.OnClickListener() {
         @Override
         public void onClick(final View v) {
             // On a two-pane layout the default message is hidden and the article pane's fragment
             // is replaced with an ArticleViewFragment for this link; MainActivity saves that
             // hidden state to keep it across rotation.
             if (activity.getResources().getBoolean(R.bool.has_detail_pane)) {
                 defaultText.setVisibility(View.INVISIBLE);
                 final ArticleViewFragment newFragment =
                         ArticleViewFragment.newInstance(Uri.parse(item.link));

                 ((AppCompatActivity) activity).
                         getSupportFragmentManager().beginTransaction().
                         replace(R.id.article_pane, newFragment).commit();


             } else {
                 String url = item.link;
                 Intent i = new Intent(Intent.ACTION_VIEW);
                 i.setData(Uri.parse(url));
                 activity.startActivity(i);
             }
         }
     };

        // A null view means no recycled row is available, so one is inflated and its holder
        // created; otherwise the holder is taken from the tag.
        if (view == null){
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.news_item_layout, null);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.imageV);
            holder.titleView = view.findViewById(R.id.titleTv);
            holder.dateView = view.findViewById(R.id.pubDateTv);
            holder.descriptionView = view.findViewById(R.id.descTv);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag(); 
        }
        
        if (item != null){
        String description;
        final String displayText;
            
         holder.titleView.setText(item.title);
         holder.titleView.setOnClickListener(listener);

         holder.dateView.setText(item.pubDate);
    		    
         holder.dateView.setOnClickListener(listener);

         description = item.description;

         // Full description, shown when the item is expanded
         final String displayFullText = description.concat("\n");

         // Shorten descriptions longer than 157 characters and add an ellipsis
         if (description.length() > 157){
             // For a 200-character description the short form is the first 157 characters plus
             // "...", 160 characters in all; descriptions of 157 or fewer are shown whole.
             description = description.substring(0, 157);
             description = description.concat("...");
         }

          displayText = description;

         if (holder.descriptionView != null){
             // isRead picks the form when a row is rebound, so it matches the last toggle even
             // after scrolling.
             holder.descriptionView.setText(item.isRead ? displayFullText : displayText);
    // set an onclick listener to the textView
             holder.descriptionView.setOnClickListener(new View.OnClickListener() {

                 @Override
                 public void onClick(View v) {
                     // toggle between the full and the shortened description
                     if (!item.isRead){
                         item.isRead = true;
                         holder.descriptionView.setText(displayFullText);

                     } else{
                         item.isRead = false;
                         holder.descriptionView.setText(displayText);

                     }
                     }

     		     });

         }
          
         // Bounds adjustment must be on for the 70-pixel maximum height and width to take effect.
         holder.imageView.setAdjustViewBounds(true);
         holder.imageView.setMaxHeight(70);
      	   holder.imageView.setMaxWidth(70);
         holder.imageView.setImageBitmap(item.image);
         holder.imageView.setOnClickListener(listener);
            
        }
        
        return view;
        
    }

   




}
