/*
 * Robolectric tests of the shape designer screen: corner, elevation and stroke bars, the seven
 * fill-mode boxes, the ARGB colour picker, the code copied to the clipboard, the links,
 * back-to-exit and the no-internet dialog. Each test starts from a new activity built just before
 * it. Two previews, linear1 and linear65, must carry the same GradientDrawable settings, and
 * shape() checks that before any assertion on colours, radii, orientation or stroke. Delays are
 * tested by sleeping in real time and then idling the main looper.
 */
package com.veldabex.korner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGradientDrawable;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	/**
	 * Runs before every test, so no test sees bars, colours or dialogs left by another.
	 */
	@Before
	public void open() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Generic so callers can assign the result to any View type without a cast; a wrong type fails
	 * with ClassCastException at that assignment.
	 */
	private <T extends View> T view(int id) {
		return main.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private GradientDrawable preview(int id) {
		return (GradientDrawable) view(id).getBackground();
	}

	/** Both previews show the same shape; returns the first after checking they agree. */
	private GradientDrawable shape() {
		GradientDrawable a = preview(R.id.linear1), b = preview(R.id.linear65);
		assertArrayEquals(a.getColors(), b.getColors());
		assertArrayEquals(a.getCornerRadii(), b.getCornerRadii(), 0);
		assertEquals(a.getOrientation(), b.getOrientation());
		// GradientDrawable has no public getters for its stroke, so width and colour are read from
		// the Robolectric shadow.
		assertEquals(stroke(a).getStrokeWidth(), stroke(b).getStrokeWidth());
		assertEquals(stroke(a).getStrokeColor(), stroke(b).getStrokeColor());
		return a;
	}

	private static ShadowGradientDrawable stroke(GradientDrawable drawable) {
		return shadowOf(drawable);
	}

	/**
	 * Takes the text of the first item of the primary clip; with nothing copied, getPrimaryClip
	 * returns null and this throws.
	 */
	private String clipboard() {
		return main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
	}

	private void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	@Test
	public void startsInSolidModeWithWhitePreviewsAndBanners() {
		assertTrue(((CheckBox) view(R.id.checkbox8)).isChecked());
		for (int id : new int[]{R.id.checkbox1, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5, R.id.checkbox6, R.id.checkbox7}) {
			assertFalse(((CheckBox) view(id)).isChecked());
		}
		// In solid mode the second colour swatch and its label are INVISIBLE, hidden but still
		// taking their space.
		assertEquals(View.INVISIBLE, view(R.id.linear67).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.textview12).getVisibility());
		assertEquals(5, ((SeekBar) view(R.id.ele)).getProgress());
		assertEquals(5f, view(R.id.linear1).getElevation(), 0);
		assertEquals(5f, view(R.id.linear65).getElevation(), 0);
		// Solid mode starts with white for both gradient colours and a black stroke.
		GradientDrawable shape = shape();
		assertArrayEquals(new int[]{Color.WHITE, Color.WHITE}, shape.getColors());
		assertEquals(Color.BLACK, stroke(shape).getStrokeColor());
		assertEquals("fonts/sans.ttf", shadowOf(((TextView) view(R.id.textview4)).getTypeface()).getFontDescription().getFamilyName());
		// Each banner container holds exactly one view, added when the screen is built.
		assertEquals(1, ((android.view.ViewGroup) view(R.id.ad_view_container)).getChildCount());
		assertEquals(1, ((android.view.ViewGroup) view(R.id.banner_containerfb)).getChildCount());
	}

	@Test
	public void eachCornerBarRoundsItsCornerAndShowsTheValue() {
		// Bar, label, index of the corner's x radius in GradientDrawable's order (TL, TR, BR, BL).
		int[][] corners = {{R.id.lt, R.id.textview5, 0}, {R.id.rt, R.id.textview6, 2}, {R.id.rb, R.id.textview7, 4}, {R.id.lb, R.id.textview4, 6}};
		float[] radii = new float[8];
		for (int[] corner : corners) {
			// Gives 10, 90, 170 and 250 for indexes 0, 2, 4 and 6, so every corner gets a
			// different radius.
			int value = 10 + corner[2] * 40;
			((SeekBar) view(corner[0])).setProgress(value);
			// GradientDrawable keeps an x and a y radius per corner, so both slots are set; radii
			// keeps the earlier corners, so each step also checks that one bar moves only its own
			// corner.
			radii[corner[2]] = radii[corner[2] + 1] = value;
			assertArrayEquals(radii, shape().getCornerRadii(), 0);
			assertEquals(String.valueOf(value), text(corner[1]));
		}
		// Corner bars leave the elevation at its starting 5.
		assertEquals(5f, view(R.id.linear1).getElevation(), 0);
	}

	@Test
	public void cornerValueDialogSetsTheBarOnOkOnly() {
		// Value row, title, bar.
		Object[][] rows = {{R.id.linear79, "Left Bottom", R.id.lb}, {R.id.linear86, "Left Top", R.id.lt},
				{R.id.linear88, "Right Top", R.id.rt}, {R.id.linear90, "Right Bottom", R.id.rb}};
		for (Object[] row : rows) {
			// Each row opens a dialog titled after its corner with a 0 to 360 picker; button2
			// cancels it and leaves the bar at 0.
			view((int) row[0]).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(row[1], ((TextView) dialog.findViewById(R.id.textview1)).getText().toString());
			NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
			assertEquals(0, picker.getMinValue());
			assertEquals(360, picker.getMaxValue());
			picker.setValue(300);
			tap(dialog, R.id.button2);
			assertFalse(dialog.isShowing());
			assertEquals(0, ((SeekBar) view((int) row[2])).getProgress());

			// button1 confirms and sets the bar to 300, which also shows the bar's maximum reaches
			// at least 300.
			view((int) row[0]).performClick();
			dialog = ShadowDialog.getLatestDialog();
			((NumberPicker) dialog.findViewById(R.id.numberPicker1)).setValue(300);
			tap(dialog, R.id.button1);
			assertFalse(dialog.isShowing());
			assertEquals(300, ((SeekBar) view((int) row[2])).getProgress());
		}
		assertArrayEquals(new float[]{300, 300, 300, 300, 300, 300, 300, 300}, shape().getCornerRadii(), 0);
	}

	@Test
	public void allCornersBarSetsEveryCorner() {
		((SeekBar) view(R.id.all)).setProgress(45);
		// The all bar copies its value to the four corner bars and their labels, so every radius
		// becomes 45.
		assertEquals("45", text(R.id.textview2));
		for (int id : new int[]{R.id.lb, R.id.lt, R.id.rt, R.id.rb}) {
			assertEquals(45, ((SeekBar) view(id)).getProgress());
		}
		for (int id : new int[]{R.id.textview4, R.id.textview5, R.id.textview6, R.id.textview7}) {
			assertEquals("45", text(id));
		}
		assertArrayEquals(new float[]{45, 45, 45, 45, 45, 45, 45, 45}, shape().getCornerRadii(), 0);
	}

	@Test
	public void elevationAndStrokeBars() {
		SeekBar elevation = view(R.id.ele), stroke = view(R.id.strok);
		// Elevation is capped at 60 and stroke width at 70.
		assertEquals(60, elevation.getMax());
		assertEquals(70, stroke.getMax());
		elevation.setProgress(33);
		stroke.setProgress(12);
		assertEquals(33f, view(R.id.linear1).getElevation(), 0);
		assertEquals(33f, view(R.id.linear65).getElevation(), 0);
		assertEquals("33", text(R.id.textview3));
		assertEquals(12, stroke(shape()).getStrokeWidth());
		assertEquals("12", text(R.id.textview9));
	}

	@Test
	public void fillModesActAsOneRadioGroup() {
		// boxes and orientations are parallel: clicking boxes[i] should give orientations[i].
		int[] boxes = {R.id.checkbox3, R.id.checkbox5, R.id.checkbox1, R.id.checkbox4, R.id.checkbox6, R.id.checkbox7, R.id.checkbox8};
		// checkbox8, the solid box, expects TR_BL, the orientation of checkbox7 clicked just
		// before it; with both colours white the direction draws nothing different.
		Orientation[] orientations = {Orientation.TOP_BOTTOM, Orientation.BOTTOM_TOP, Orientation.TL_BR, Orientation.BR_TL,
				Orientation.BL_TR, Orientation.TR_BL, Orientation.TR_BL};
		((TextView) view(R.id.color2)).setText("000000");
		// color2 was set to 000000 just above, so gradient modes end in black while solid mode
		// uses white for both colours.
		for (int i = 0; i < boxes.length; i++) {
			view(boxes[i]).performClick();
			for (int box : boxes) {
				// Only the clicked box is checked after every click, as in a radio group.
				assertEquals(box == boxes[i], ((CheckBox) view(box)).isChecked());
			}
			boolean solid = boxes[i] == R.id.checkbox8;
			int visibility = solid ? View.INVISIBLE : View.VISIBLE;
			assertEquals(visibility, view(R.id.linear67).getVisibility());
			assertEquals(visibility, view(R.id.textview12).getVisibility());
			assertEquals(orientations[i], shape().getOrientation());
			assertArrayEquals(new int[]{Color.WHITE, solid ? Color.WHITE : Color.BLACK}, shape().getColors());
		}
	}

	/**
	 * Clicking a swatch opens an AlertDialog, and the latest one Robolectric saw is the picker.
	 */
	private AlertDialog openPicker(int swatch) {
		view(swatch).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private int bar(Dialog dialog, int id) {
		return ((SeekBar) dialog.findViewById(id)).getProgress();
	}

	@Test
	public void colourPickerBarsAndHexFollowEachOtherAndOkColoursTheSwatch() {
		AlertDialog picker = openPicker(R.id.linear42);
		EditText hex = picker.findViewById(R.id.edittext1);
		// The hex field holds eight digits, alpha first; a swatch never picked starts at opaque
		// black, FF000000, with the alpha bar at 255.
		assertEquals("FF000000", hex.getText().toString());
		assertEquals(255, bar(picker, R.id.seekbar1));
		((SeekBar) picker.findViewById(R.id.seekbar2)).setProgress(0x12);
		assertEquals("FF120000", hex.getText().toString());
		// Moving the red bar to 0x12 rewrites the hex as FF120000, and the bar's label shows the
		// value in decimal, 18.
		assertEquals("18", ((TextView) picker.findViewById(R.id.textview7)).getText().toString());

		// Eight hex digits set all four bars, alpha 0x80, red 0xFF, green 0x80 and blue 0x40, and
		// the text stays as typed after the bars move.
		hex.setText("80FF8040");
		assertArrayEquals(new int[]{0x80, 0xFF, 0x80, 0x40},
				new int[]{bar(picker, R.id.seekbar1), bar(picker, R.id.seekbar2), bar(picker, R.id.seekbar3), bar(picker, R.id.seekbar4)});
		assertEquals("80FF8040", hex.getText().toString());

		// linear20 copies the full eight-digit hex, alpha included, and confirms with a toast.
		tap(picker, R.id.linear20);
		assertEquals("80FF8040", clipboard());
		assertEquals("Copied hex code", ShadowToast.getTextOfLatestToast());

		// In this picker button2 confirms, the reverse of the corner dialog, where button2
		// cancels.
		tap(picker, R.id.button2);
		assertFalse(picker.isShowing());
		// The swatch label drops the alpha, giving FF8040, and the swatch is painted fully opaque,
		// 0xFFFF8040, though alpha 0x80 was picked.
		assertEquals("FF8040", text(R.id.color1));
		assertEquals(0xFFFF8040, shadowOf((GradientDrawable) view(R.id.linear42).getBackground()).getLastSetColor());
		// In solid mode colour one fills both gradient colours.
		assertArrayEquals(new int[]{0xFFFF8040, 0xFFFF8040}, shape().getColors());

		// Opening it again starts from the stored pick.
		picker = openPicker(R.id.linear42);
		// The stored pick keeps its alpha, so reopening shows 80FF8040 and the alpha bar at 0x80.
		assertEquals("80FF8040", ((EditText) picker.findViewById(R.id.edittext1)).getText().toString());
		assertEquals(0x80, bar(picker, R.id.seekbar1));
	}

	@Test
	public void colourPickerIgnoresPartialOrNonHexTypingAndCancelDropsThePick() {
		AlertDialog picker = openPicker(R.id.linear51);
		EditText hex = picker.findViewById(R.id.edittext1);
		// Four digits are too few and FFZZ0000 is not hex, so neither moves the green bar.
		hex.setText("FF12");
		assertEquals(0, bar(picker, R.id.seekbar2));
		hex.setText("FFZZ0000");
		assertEquals(0, bar(picker, R.id.seekbar2));
		hex.setText("FF123456789");
		// The field stops at eight characters, so the extra digits are cut.
		assertEquals("FF123456", hex.getText().toString());
		// button1 cancels, so the stroke swatch keeps 000000 and the stroke stays black.
		tap(picker, R.id.button1);
		assertFalse(picker.isShowing());
		assertEquals("000000", text(R.id.strokx));
		assertEquals(Color.BLACK, stroke(shape()).getStrokeColor());

		picker = openPicker(R.id.linear51);
		// A cancelled pick isn't stored: reopening starts again from FF000000.
		assertEquals("FF000000", ((EditText) picker.findViewById(R.id.edittext1)).getText().toString());
		((SeekBar) picker.findViewById(R.id.seekbar4)).setProgress(0xAB);
		// Blue at 0xAB, confirmed, gives the label 0000AB and the stroke colour 0xFF0000AB.
		tap(picker, R.id.button2);
		assertEquals("0000AB", text(R.id.strokx));
		assertEquals(0xFF0000AB, stroke(shape()).getStrokeColor());
	}

	@Test
	public void colourTwoSwatchFeedsTheGradient() {
		// checkbox1 turns on a gradient mode, which makes the second swatch visible; its pick
		// becomes the second colour after white.
		view(R.id.checkbox1).performClick();
		AlertDialog picker = openPicker(R.id.linear67);
		((EditText) picker.findViewById(R.id.edittext1)).setText("FF00FF00");
		tap(picker, R.id.button2);
		assertEquals("00FF00", text(R.id.color2));
		assertArrayEquals(new int[]{Color.WHITE, Color.GREEN}, shape().getColors());
	}

	@Test
	public void copyCodeNeedsAWidgetName() {
		// With the widget name field empty, nothing is copied and a toast asks for a name.
		view(R.id.linear57).performClick();
		assertEquals("Enter widget name e.g linear1", ShadowToast.getTextOfLatestToast());
		assertFalse(main.getSystemService(ClipboardManager.class).hasPrimaryClip());
	}

	@Test
	public void copyCodeCopiesTheShapeInSolidMode() {
		((SeekBar) view(R.id.lt)).setProgress(1);
		((SeekBar) view(R.id.rt)).setProgress(2);
		((SeekBar) view(R.id.rb)).setProgress(3);
		((SeekBar) view(R.id.lb)).setProgress(4);
		((SeekBar) view(R.id.strok)).setProgress(6);
		((TextView) view(R.id.color2)).setText("123456");
		((EditText) view(R.id.edittext3)).setText("card");
		// Solid mode ignores color2's 123456 and writes FFFFFF twice; radii follow the bars in TL,
		// TR, BR, BL order, each value twice, then stroke 6 in black and the default elevation 5.
		view(R.id.linear57).performClick();
		assertEquals("Copied code", ShadowToast.getTextOfLatestToast());
		String code = clipboard();
		// 17 is the length of "GradientDrawable ", so the substring starts at CRN and ends before
		// " = new".
		String name = code.substring(code.indexOf("GradientDrawable CRN") + 17, code.indexOf(" = new"));
		// The variable name is CRN plus two capital letters that can vary, so it is read from the
		// output rather than fixed.
		assertTrue(name, name.matches("CRN[A-Z]{2}"));
		// Only the text before the first "//" is compared; whatever follows it is not checked.
		assertEquals("int[] colors" + name + " = { Color.parseColor(\"#FFFFFF\"), Color.parseColor(\"#FFFFFF\") }; "
				+ "android.graphics.drawable.GradientDrawable " + name + " = new android.graphics.drawable.GradientDrawable("
				+ "android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors" + name + ");\n"
				+ name + ".setCornerRadii(new float[]{(int)1,(int)1,(int)2,(int)2,(int)3,(int)3,(int)4,(int)4});\n"
				+ name + ".setStroke((int) 6, Color.parseColor(\"#000000\"));\n"
				+ "card.setElevation((float) 5);\ncard.setBackground(" + name + ");\n\n", code.substring(0, code.indexOf("//")));
	}

	@Test
	public void copyCodeInAGradientModeUsesColourTwoAndItsOrientation() {
		((TextView) view(R.id.color2)).setText("123456");
		// checkbox6 selects BL_TR, and in a gradient mode color2's 123456 becomes the second
		// colour.
		view(R.id.checkbox6).performClick();
		((EditText) view(R.id.edittext3)).setText("card");
		view(R.id.linear57).performClick();
		String code = clipboard();
		assertTrue(code, code.contains("Color.parseColor(\"#FFFFFF\"), Color.parseColor(\"#123456\")"));
		assertTrue(code, code.contains("Orientation.BL_TR"));
	}

	@Test
	public void designDialogCopiesTheTappedColourCode() {
		// Tapping textview34 in the design dialog copies FF5722 and names it in the toast.
		view(R.id.textview226).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		tap(dialog, R.id.textview34);
		assertEquals("FF5722", clipboard());
		assertEquals("Copied FF5722", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenTheirPagesAndHelpOpensTheHelpScreen() {
		int[] links = {R.id.youtube, R.id.telegram, R.id.facebook, R.id.buy};
		String[] urls = {"https://youtube.com/channel/example-channel", "https://t.me/joinchat/example-invite",
				"https://web.facebook.com/example.page", "https://play.google.com/store/apps/details?id=com.example.app"};
		// getNextStartedActivity hands out started intents in order, so each click is checked
		// against its own view intent and URL.
		for (int i = 0; i < links.length; i++) {
			view(links[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(urls[i], intent.getDataString());
		}
		view(R.id.textview22).performClick();
		assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private void pressBack() {
		// Sends a full press, down then up, as a real key would; both go through dispatchKeyEvent.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceInsideThreeSecondsExits() {
		// The first press only warns with a toast; a second press within the window finishes the
		// activity.
		pressBack();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		pressBack();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backAfterTheWindowOnlyWarnsAgain() throws InterruptedException {
		pressBack();
		// 3300 ms outlasts the three-second window; resetting ShadowToast makes the next assertion
		// see a toast from the second press, not the first.
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		pressBack();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void closingTheScreenEndsItsExitTimer() throws InterruptedException {
		// java.util.Timer names its threads Timer-N, so the new ones started during setup are the
		// screen's timers; exactly one is expected.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before);
		timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
		assertEquals(1, timers.size());
		// Destroying the screen must cancel the timer, which lets its thread end within a second.
		screen.pause().stop().destroy();
		for (Thread timer : timers) {
			timer.join(1000);
			assertFalse(timer.isAlive());
		}
	}

	/**
	 * A null active network counts as offline; idling the main looper lets the broadcast reach the
	 * screen's receiver.
	 */
	private void connect(boolean online) {
		ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void droppedConnectionOpensTheNoInternetDialog() {
		connect(false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No internet connection", ((TextView) dialog.findViewById(R.id.textview1)).getText().toString());
		// button1 while offline keeps the dialog open and shows a toast; once online, the same
		// button closes the dialog.
		tap(dialog, R.id.button1);
		assertTrue(dialog.isShowing());
		assertEquals("No internet connection detected", ShadowToast.getTextOfLatestToast());
		connect(true);
		tap(dialog, R.id.button1);
		assertFalse(dialog.isShowing());

		connect(false);
		// A new drop opens the dialog again, and button2 finishes the activity.
		tap(ShadowAlertDialog.getLatestAlertDialog(), R.id.button2);
		assertTrue(main.isFinishing());
	}
}
