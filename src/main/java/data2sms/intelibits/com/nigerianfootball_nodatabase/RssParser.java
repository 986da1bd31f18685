package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.data2sms.footballnigeria.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that turns an RSS feed into NewsItems and downloads one image per item during
 * parsing, so parse blocks on the network.
 */
public final class RssParser extends DefaultHandler {


    // List of news items parsed
    private List<NewsItem> items;

    // We have a NewsItem reference, or null if outside an item
    private NewsItem currentItem;
    private boolean addItem = true;
    // We have a StringBuilder to build the characters we need
    private StringBuilder textBuffer;

    // We also have a flag for are we "inAnItem", initially false
    private boolean inItem = false;

    // We have the current element we are interested in, initially null
    private String currentTag;
    private Context context;
    private Bitmap image;


    /**
     * A SAXException is logged, and the items collected up to that point are returned.
     */
    public List<NewsItem> parse(URL url, Context c) throws IOException, ParserConfigurationException {
        context = c;
        SAXParserFactory sfactory = SAXParserFactory.newInstance();
        // Do not resolve external entities of the remote feed
        try {
            // Feature support varies by parser; when a feature is unsupported, parsing continues
            // with the parser's defaults.
            sfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXException | ParserConfigurationException e) {
            Log.w("saxHandler", "External entity features not supported");
        }
        try {
            SAXParser sparser = sfactory.newSAXParser();
            InputStream in = url.openStream();
            try {
                InputSource is = new InputSource(in);
                sparser.parse(is, this);
            } finally {
                in.close();
            }
        } catch (SAXException e){
            Log.e("saxHandler", e.getMessage());
        }
        return items;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // textBuffer is null until the first non-item element starts, and each such start resets
        // it, so contents hold only the text since the latest start tag.
        if (textBuffer != null){
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endDocument(){

        Log.d("saxHandler", "End Document");

    }



    @Override
    public void endElement(String uri, String localName, String qName) {

        // Check if we're ending an item
        // We'll add it unless parsing its description failed
        // And null out currentItem
        if (inItem){
        // When an item ends it is added unless its description failed, and the flags then reset
        // for the next item.
        if (qName.equalsIgnoreCase("item")){
            Log.d("saxHandler", "End item");
            if (addItem){
                 items.add(currentItem);
                Log.d("saxHandler", "Title: " + currentItem.title + " date: " + currentItem.pubDate + "\n Description:" + currentItem.description + "\nUrl:" + currentItem.link + "\n");

            }
            addItem = true;
            inItem = false;
            currentItem = null;
        }

            String contents = textBuffer.toString();
            if (qName.equalsIgnoreCase("title")){
                Log.d("saxHandler", "End title");
                // Keeps the text before the first " - ", for example "Match report - Site" becomes
                // "Match report".
                currentItem.title = contents.split(" - ")[0];
            } else if (qName.equalsIgnoreCase("pubDate")){
                Log.d("saxHandler", "End pubDate");
                currentItem.pubDate = contents;
            } else if (qName.equalsIgnoreCase("link")){
                Log.d("saxHandler", "End link");
                // Keeps the text between the first and second "url=", for example "p?url=target"
                // gives "target"; a link without "url=" is kept whole.
                String[] parts = contents.split("url=");
                currentItem.link = parts.length > 1 ? parts[1] : contents;
            } else if (qName.equalsIgnoreCase("description")){
                Log.i("saxHandler", "End desc");
                String patt;
                String input;

                try{
                    // Only the first img with a src is used; with none, input is null, matcher
                    // throws the NullPointerException caught below, and the item is dropped.
                    Elements cons = Jsoup.parse(contents).select("img[src]");
                    input = cons.isEmpty() ? null : cons.get(0).toString();
                    // Matches protocol-relative sources only: for <img src="//host/a.jpg" ...
                    // group 1 is "host/a.jpg".
                    patt = "<img src=\"//([\\w\\d\\.=/_\\?\\:\\-]+)\" ";

                    Pattern r = Pattern.compile(patt);
                    Matcher m = r.matcher(input);

                    String imageAddress;
                    if (m.lookingAt()){
                        imageAddress = m.group(1);
                    }else{
                        imageAddress = "something fail safe";
                    }

                    image = NetworkHelper.downloadBitmap(imageAddress);
                    // Falls back to the launcher icon when the download returns null.
                    if (image == null){
                        image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                        currentItem.image = image;
                    }else{
                        currentItem.image = image;
                    }
                } catch(NullPointerException e){
                    Log.e("saxHandler: ", "Null pointer in jsoup parsing: "+e.getStackTrace());
                    addItem = false;

                }

                Log.d("saxHandler", "description parsing " + contents);
                // If there are at least three font elements with a size attribute, the third one's
                // text() value replaces the description; with fewer, the raw text is kept.
                Elements t = Jsoup.parse(contents).select("font[size]");
                int i =0 ;
                for (Element element: t){
                    i++;
                    if (i==3){
                        contents = element.text();
                    }
                }

                currentItem.description = contents;


            }

    }
    currentTag = "";


    }

    @Override
    public void startDocument(){
        Log.d("saxHander", "Start Doc");
        // Each document starts a fresh list, so a reused parser does not mix feeds.
        items = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {

        currentTag = qName;
        Log.d("saxHandler", "Start Element: " + qName);

        // If we started an item, allocate a new item
        if (currentTag.equalsIgnoreCase("item")) {
            // Item start tags do not reset textBuffer; every other start tag does.
            currentItem = new NewsItem();
            inItem = true;

            Log.d("saxHandler", "New item has started");
        } else {
            textBuffer = new StringBuilder();
        }

    }

}
