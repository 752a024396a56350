package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * Tells a listener, on the main thread, whether the active network is connected each time the
 * connection comes or goes, for as long as the activity lives.
 */
public class ConnectivityWatcher {

	public interface Listener {
		void onConnectivityChanged(boolean online);
	}

	public static void observe(ComponentActivity activity, Listener listener) {
		final BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// No active network gives null, which counts as offline.
				NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				listener.onConnectivityChanged(info != null && info.isConnected());
			}
		};
		activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Unregistering on ON_DESTROY ties the receiver to the activity; left registered, it would
		// outlive and leak the activity.
		activity.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
			if (event == Lifecycle.Event.ON_DESTROY) {
				activity.unregisterReceiver(receiver);
			}
		});
	}
}
