/*
 * Robolectric tests of the app outside its main screen: the Application class, the launcher splash
 * and its timed start of MainActivity, the registered colour picker, and the help screen's rows,
 * banner and font loading. Timing tests sleep in real time before idling the main looper, so work
 * due after a wall-clock delay has been queued by then.
 */
package com.veldabex.korner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldabex.korner.utils.FirebaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void theApplicationIsFirebaseHandler() {
		assertTrue(context instanceof FirebaseHandler);
	}

	@Test
	public void splashOpensTheMainScreenAfter2900Ms() throws InterruptedException {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// The content frame's first child is the splash layout, and its first child is the title.
		ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Korner", ((TextView) layout.getChildAt(0)).getText().toString());
		// The 2000 ms and 3200 ms checks bracket the 2900 ms delay: nothing has started after the
		// first, MainActivity has started after the second, and the splash finishes itself.
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingTheSplashEarlyOpensNothing() throws InterruptedException {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		// Leaving before the delay must drop the pending start: 3200 ms later, past the 2900 ms
		// mark, nothing has been launched.
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		Thread.sleep(3200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void colorPickerViewActivityIsRegisteredAndShowsThePicker() throws Exception {
		// getActivityInfo throws NameNotFoundException for an activity the manifest doesn't
		// declare.
		assertNotNull(context.getPackageManager().getActivityInfo(new ComponentName(context, ColorPickerViewActivity.class), 0));
		Activity picker = Robolectric.buildActivity(ColorPickerViewActivity.class).setup().get();
		assertNotNull(picker.findViewById(R.id.seekbar1));
		assertNotNull(picker.findViewById(R.id.edittext1));
	}

	@Test
	public void helpScreenStylesItsRowsAndShowsTheBanner() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		for (int id : new int[]{R.id.linear66, R.id.linear67, R.id.linear68, R.id.linear69, R.id.linear70, R.id.linear71, R.id.linear72, R.id.linear73}) {
			// Each of the eight help rows must be raised to an elevation of 4.
			assertEquals(4f, help.findViewById(id).getElevation(), 0);
		}
		TextView row = (TextView) ((ViewGroup) help.findViewById(R.id.linear66)).getChildAt(0);
		// Robolectric's shadow reports the asset path the typeface was loaded from as its family
		// name.
		assertEquals("fonts/sans.ttf", shadowOf(row.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(1, ((ViewGroup) help.findViewById(R.id.banner_containerfb)).getChildCount());
		assertNull(ShadowToast.getLatestToast());

		TextView plain = new TextView(help);
		// A row child added after setup, with no typeface, gets the font once loadFont runs again,
		// and a successful load shows no toast.
		plain.setTypeface(null);
		((ViewGroup) help.findViewById(R.id.linear66)).addView(plain);
		help.loadFont("sans");
		assertEquals("fonts/sans.ttf", shadowOf(plain.getTypeface()).getFontDescription().getFamilyName());
		assertNull(ShadowToast.getLatestToast());

		// A font with no matching asset makes loadFont show an error toast rather than throw.
		help.loadFont("missing");
		assertEquals("Error Loading Font", ShadowToast.getTextOfLatestToast());
	}
}
