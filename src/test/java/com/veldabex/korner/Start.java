/*
 * Opens each screen from the intent that led to it, so it follows whatever class the launcher and
 * the splash name rather than a fixed activity. Sleeping 3000 ms lets the splash's delay pass;
 * idling the main looper then runs what it queued, and idling again after the next screen opens
 * settles it before printing and drawing.
 */
package com.veldabex.korner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host: opens the launcher activity with the manifest's
 * Application, lets the splash pass, follows it to the next screen, prints that screen's visible
 * views and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = open(launch);
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity is null if the splash started nothing, and open then throws on
		// it.
		Activity screen = open(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(screen.getClass().getSimpleName() + " (after " + splash.getClass().getSimpleName() + "):");
		View root = screen.getWindow().getDecorView();
		print(root);
		// createBitmap throws if the decor view has not been laid out to a non-zero size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		// An invisible or gone view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without an id aren't printed, but their children still are.
		if (view.getId() != View.NO_ID) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " " + view.getClass().getSimpleName() + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
