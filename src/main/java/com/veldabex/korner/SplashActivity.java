/*
 * Shows a splash layout, then after 2.9 seconds opens MainActivity and closes itself.
 */
package com.veldabex.korner;

import android.content.Intent;
import android.os.Bundle;

import com.startapp.sdk.adsbase.StartAppAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity {
	private final Timer timer = new Timer();
	private final Intent launchIntent = new Intent();
	private TimerTask splashTask;

	private void scheduleLaunch() {
		splashTask = new TimerTask() {
			@Override
			public void run() {
				// The TimerTask runs on the Timer's background thread, so starting the activity
				// and finishing are posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						launchIntent.setClass(getApplicationContext(), MainActivity.class);
						startActivity(launchIntent);
						// Finishing removes the splash from the back stack.
						finish();
					}
				});
			}
		};
		timer.schedule(splashTask, 2900L);
	}

	@Override
	protected void onCreate(Bundle b){
		super.onCreate(b);
		setContentView(R.layout.splash);
		scheduleLaunch();
		StartAppAd.disableSplash();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending launch if the activity is destroyed before the delay ends.
		timer.cancel();
	}
}
