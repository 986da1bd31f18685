package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.data2sms.footballnigeria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's start, not a test: the app as the launcher starts it, with the feed stand-in serving
 * the folder -Dfeed names (src/test/feed when none), printing what each row of the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ListView list = App.list(App.launch(new File(System.getProperty("feed", "src/test/feed"))).get());
        ListAdapter rows = list.getAdapter();
        System.out.println(rows.getCount() + " rows");
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            System.out.println("title: " + text(row, R.id.titleTv) + "\n  date: " + text(row, R.id.pubDateTv)
                    + "\n  description: " + text(row, R.id.descTv)
                    + "\n  image: " + image(row));
        }
    }

    private static String image(View row) {
        Drawable image = ((ImageView) row.findViewById(R.id.imageV)).getDrawable();
        return image == null ? "none" : image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
