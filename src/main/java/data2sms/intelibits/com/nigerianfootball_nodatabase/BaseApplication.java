/*
 * Application subclass whose onCreate only calls the framework's own onCreate.
 */
package data2sms.intelibits.com.nigerianfootball_nodatabase;

import android.app.Application;

public class BaseApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	
}
