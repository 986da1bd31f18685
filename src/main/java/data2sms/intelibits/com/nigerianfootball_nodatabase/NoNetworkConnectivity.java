/*
 * Shows a no-connection message with a retry button; each tap rechecks connectivity through
 * NetworkHelper and, when the device is online, starts MainActivity. While offline, a tap changes
 * nothing on screen.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.data2sms.footballnigeria.R;

public class NoNetworkConnectivity extends Activity {
	private static boolean connected = false;
    String language;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nonetworkconnectivity);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Read from the default shared preferences, falling back to "English" when unset.
        language =  prefs.getString("pref_language", "English");




        Button b = findViewById(R.id.button1);
        final TextView tv = findViewById(R.id.textView1);


        // Both texts use the English string resources.
        b.setText(R.string.retry_en);
        tv.setText(R.string.no_connection_en);



        b.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // connected is static, so its value is shared by every instance of this screen.
                connected = NetworkHelper.isConnected(NoNetworkConnectivity.this);

                if (connected){
                    Intent intent = new Intent();
                    intent.setClass(NoNetworkConnectivity.this, MainActivity.class);
                    startActivityForResult(intent,0);


                }	else{
                    connected = false;
                }
            }
        });

	
	}
    

   
}
