/*
 * Runs one screen for designing a rounded background, solid or a two-color gradient, with a stroke
 * and an elevation, and for exporting it as Java source text. Seek bars, number-picker dialogs and
 * a color-picker dialog write into shared fields: four corner radii, stroke width, elevation and
 * the shapeMode code. They also write into three hex TextViews, and each change redraws both
 * preview layouts through applyGradientBackground, which records the orientation name as it draws.
 * copyDrawableCode later reads the same fields and texts to fill a code template that it puts on
 * the clipboard. bindViews must run before applyInitialState, because the seek-bar setters in
 * applyInitialState fire the listeners that bindViews registers.
 */
package com.veldabex.korner;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import network.ConnectivityWatcher;
import toast.ToastHelper;
import util.AppUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity holds all editor state in plain fields that every listener reads. The numeric
 * shapeMode code decides both how the previews are drawn and which colors the exported code uses.
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * The two preview layouts get the same background and elevation; every refresh site calls each
	 * helper twice, once per preview.
	 */
	private LinearLayout previewMain;
	private LinearLayout previewAlt;
	/**
	 * Tapping a swatch row opens the color picker. applyPickedColor routes the result: swatch one
	 * sets the stroke color, swatch two the first fill color, and swatch three the second fill
	 * color.
	 */
	private LinearLayout swatchOneRow;
	private LinearLayout swatchTwoRow;
	private LinearLayout swatchThreeRow;
	/**
	 * Holds the stroke color as six hex digits, RRGGBB, with no '#' and no alpha. Every render
	 * adds '#' before Color.parseColor, so this text must stay a valid six-digit hex value.
	 */
	private TextView strokeColorText;
	/**
	 * Holds the first fill color as RRGGBB. In solid mode it is used for both gradient stops.
	 */
	private TextView colorOneText;
	private TextView gradientLabel;
	private TextView rightTopValue;
	/**
	 * Holds the second fill color as RRGGBB. It is read only when shapeMode is not 6.
	 */
	private TextView colorTwoText;
	/**
	 * The seven check boxes work as one exclusive choice. Each select handler checks its own box,
	 * clears the other six and sets the matching shapeMode code.
	 */
	private CheckBox solidCheck;
	private CheckBox topBottomCheck;
	private CheckBox bottomTopCheck;
	private CheckBox tlBrCheck;
	private CheckBox brTlCheck;
	private CheckBox blTrCheck;
	private CheckBox trBlCheck;
	/**
	 * Each corner gets a row container, which applyInitialState styles, a seek bar running from 0
	 * to 360, and a label that shows the current value.
	 */
	private LinearLayout leftBottomRow;
	private SeekBar leftBottomSeek;
	private TextView leftBottomValue;
	private LinearLayout leftTopRow;
	private SeekBar leftTopSeek;
	private TextView leftTopValue;
	private LinearLayout rightTopRow;
	private SeekBar rightTopSeek;
	private LinearLayout rightBottomRow;
	private SeekBar rightBottomSeek;
	private TextView rightBottomValue;
	/**
	 * The all-corners controls move all four corner radii together. See the allSeek listener for
	 * how they cascade.
	 */
	private LinearLayout allRow;
	private SeekBar allSeek;
	private TextView allValue;
	private LinearLayout elevationRow;
	private SeekBar elevationSeek;
	private TextView elevationValue;
	private LinearLayout strokeRow;
	private SeekBar strokeSeek;
	private TextView strokeValue;
	/**
	 * widgetNameInput takes the variable name that the exported code calls setElevation and
	 * setBackground on; an empty or blank name blocks the export.
	 */
	private LinearLayout nameRow;
	private EditText widgetNameInput;
	private LinearLayout copyCodeRow;
	private Button designButton;
	private ImageView facebookIcon;
	private ImageView youtubeIcon;
	private ImageView telegramIcon;
	private TextView helpText;
	private Button buyButton;

	/**
	 * Runs the task that resets the back-press counter. onDestroy cancels it, which discards any
	 * task still pending when the activity goes away.
	 */
	private final Timer exitTimer = new Timer();

	/**
	 * Only onConnectivityChanged sets this flag, and only the retry button of the offline dialog
	 * reads it.
	 */
	private Boolean isOnline;
	private AdView adView;

	/**
	 * Holds the last value of the all-corners seek bar; when that bar moves, the value is copied
	 * into all four corner radii.
	 */
	private double allRadius;
	/**
	 * Elevation in pixels, as View.setElevation takes it, from the elevation seek bar, whose range
	 * is 0 to 60.
	 */
	private double elevation = 0;
	/**
	 * Stroke width in pixels from the stroke seek bar, whose range is 0 to 70. It is cast to int
	 * both when drawn and when exported.
	 */
	private double strokeWidth = 0;
	/**
	 * Corner radii in pixels, each from 0 to 360. Each corner seek bar sets its own radius, or the
	 * all-corners bar sets all four. Every render and the code export read these values.
	 */
	private double leftTopRadius = 0;
	private double leftBottomRadius = 0;
	private double rightBottomRadius = 0;
	private double rightTopRadius = 0;
	private double randomIndex2 = 0;
	/**
	 * alphabet, randomIndex1, randomIndex2 and randomSuffix together build a two-letter suffix for
	 * the exported variable names. For example, indexes 2 and 0 pick 'C' and 'A', which gives
	 * "CA".
	 */
	private String alphabet = "";
	private String randomSuffix = "";
	private double randomIndex1 = 0;
	/**
	 * The asset path that applyFont builds; applyFontRecursive reads it again at each view it
	 * visits.
	 */
	private String fontPath = "";
	/**
	 * Counts back presses within a three-second window. The timer task resets it to 0 only while
	 * it is still 1.
	 */
	private double backPressCount = 0;
	/**
	 * Mode codes: 0 TOP_BOTTOM, 1 TL_BR, 2 BR_TL, 3 BOTTOM_TOP, 4 BL_TR, 5 TR_BL, 6 solid.
	 * applyGradientBackground branches on this value, and copyDrawableCode checks it for 6.
	 */
	private double shapeMode = 0;
	/**
	 * Name of the GradientDrawable.Orientation constant recorded by the last
	 * applyGradientBackground call. It is placed into the exported code, and solid mode records
	 * TOP_BOTTOM.
	 */
	private String gradientOrientation = "";
	/**
	 * The text most recently copied through copyTextToClipboard, kept with any '#' it had. The
	 * clipboard and the toast get the version with '#' removed.
	 */
	private String lastCopiedColor = "";
	/**
	 * Each swatch stores its full picked color as '#AARRGGBB'. The string is passed back to the
	 * picker to preset it the next time that swatch opens.
	 */
	private String firstSwatchColor = "";
	private String secondSwatchColor = "";
	/**
	 * Records which swatch, 1, 2 or 3, the open picker edits. It is set just before the picker
	 * opens and read by applyPickedColor when OK is pressed.
	 */
	private double selectedSwatch = 0;
	private String thirdSwatchColor = "";
	/**
	 * The Intent objects are reused: each link handler overwrites the data and the action before
	 * it starts the activity.
	 */
	private final Intent helpIntent = new Intent();
	/**
	 * The animators are reused. Each use sets the target, property, values, duration and
	 * interpolator again, so a new start replaces whatever that animator was running.
	 */
	private final ObjectAnimator copyFadeAnimator = new ObjectAnimator();
	private final ObjectAnimator warningFadeAnimator = new ObjectAnimator();
	private final Intent playStoreIntent = new Intent();
	private final Intent browserIntent = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be inflated before any findViewById call in bindViews can find views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Views and listeners come first, because applyInitialState uses the bound fields and its
		// setProgress calls fire the listeners registered here.
		bindViews();
		applyInitialState();
		// Registers onConnectivityChanged as the callback for connectivity changes.
		ConnectivityWatcher.observe(this, this::onConnectivityChanged);

		// The AdMob banner is built in code and added to its container. loadBannerAd then sets its
		// size before loading, since an AdMob AdView needs its size before loadAd.
		FrameLayout adContainer = findViewById(R.id.ad_view_container);
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
		adContainer.addView(adView);
		loadBannerAd();

		// A second banner, 50dp high, goes into its own container and starts loading right away.
		com.facebook.ads.AdView adViewFB = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		LinearLayout facebookAdContainer = findViewById(R.id.banner_containerfb);
		facebookAdContainer.addView(adViewFB);
		adViewFB.loadAd();
	}

	/**
	 * Computes the banner width in dp as pixels divided by density. For example, 1080 px at
	 * density 3.0 gives 360. AdMob then returns an anchored adaptive size, with a height that
	 * suits that width in the current orientation.
	 */
	private AdSize buildAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density); 
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth); 
	}

	/**
	 * Looks up every view and registers every handler. The four corner value rows are locals,
	 * because only their click listeners use them.
	 */
	private void bindViews() {
		previewMain = findViewById(R.id.linear1);
		previewAlt = findViewById(R.id.linear65);
		swatchOneRow = findViewById(R.id.linear51);
		swatchTwoRow = findViewById(R.id.linear42);
		swatchThreeRow = findViewById(R.id.linear67);
		strokeColorText = findViewById(R.id.strokx);
		colorOneText = findViewById(R.id.color1);
		gradientLabel = findViewById(R.id.textview12);
		rightTopValue = findViewById(R.id.textview6);
		colorTwoText = findViewById(R.id.color2);
		solidCheck = findViewById(R.id.checkbox8);
		topBottomCheck = findViewById(R.id.checkbox3);
		bottomTopCheck = findViewById(R.id.checkbox5);
		tlBrCheck = findViewById(R.id.checkbox1);
		brTlCheck = findViewById(R.id.checkbox4);
		blTrCheck = findViewById(R.id.checkbox6);
		trBlCheck = findViewById(R.id.checkbox7);
		leftBottomRow = findViewById(R.id.linear30);
		leftBottomSeek = findViewById(R.id.lb);
		LinearLayout leftBottomValueRow = findViewById(R.id.linear79);
		leftBottomValue = findViewById(R.id.textview4);
		leftTopRow = findViewById(R.id.linear33);
		leftTopSeek = findViewById(R.id.lt);
		LinearLayout leftTopValueRow = findViewById(R.id.linear86);
		leftTopValue = findViewById(R.id.textview5);
		rightTopRow = findViewById(R.id.linear35);
		rightTopSeek = findViewById(R.id.rt);
		LinearLayout rightTopValueRow = findViewById(R.id.linear88);
		rightBottomRow = findViewById(R.id.linear37);
		rightBottomSeek = findViewById(R.id.rb);
		LinearLayout rightBottomValueRow = findViewById(R.id.linear90);
		rightBottomValue = findViewById(R.id.textview7);
		allRow = findViewById(R.id.linear40);
		allSeek = findViewById(R.id.all);
		allValue = findViewById(R.id.textview2);
		elevationRow = findViewById(R.id.linear48);
		elevationSeek = findViewById(R.id.ele);
		elevationValue = findViewById(R.id.textview3);
		strokeRow = findViewById(R.id.linear55);
		strokeSeek = findViewById(R.id.strok);
		strokeValue = findViewById(R.id.textview9);
		nameRow = findViewById(R.id.linear59);
		widgetNameInput = findViewById(R.id.edittext3);
		copyCodeRow = findViewById(R.id.linear57);
		designButton = findViewById(R.id.textview226);
		facebookIcon = findViewById(R.id.facebook);
		youtubeIcon = findViewById(R.id.youtube);
		telegramIcon = findViewById(R.id.telegram);
		helpText = findViewById(R.id.textview22);
		buyButton = findViewById(R.id.buy);

		// Each swatch click records the swatch number, then opens the picker preset with that
		// swatch's stored '#AARRGGBB' color.
		swatchOneRow.setOnClickListener(this::selectFirstColor);
		swatchTwoRow.setOnClickListener(this::selectSecondColor);
		swatchThreeRow.setOnClickListener(this::selectThirdColor);
		// Each mode check box has its own handler that makes it the only checked box.
		solidCheck.setOnClickListener(this::selectSolidMode);
		topBottomCheck.setOnClickListener(this::selectTopBottomMode);
		bottomTopCheck.setOnClickListener(this::selectBottomTopMode);
		tlBrCheck.setOnClickListener(this::selectTlBrMode);
		brTlCheck.setOnClickListener(this::selectBrTlMode);
		blTrCheck.setOnClickListener(this::selectBlTrMode);
		trBlCheck.setOnClickListener(this::selectTrBlMode);

		// Stores the new left-bottom radius, then redraws both previews from every current field.
		// It runs on user drags and also on setProgress calls from the number dialog and from the
		// all-corners bar.
		leftBottomSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				leftBottomRadius = _progressValue;
				// In solid mode the first fill color is passed as both gradient stops, so the
				// drawable is one flat color.
				if (shapeMode == 6) {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				} else {
					// The gradient modes draw from colorOne to colorTwo in the orientation that
					// shapeMode selects.
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				}
				applyElevation(previewMain, elevation);
				applyElevation(previewAlt, elevation);
				// The label shows the progress as a whole number, for example progress 42 shows
				// "42".
				leftBottomValue.setText(String.valueOf((long)(_progressValue)));
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});

		// Opens a dialog with a number picker limited to 0 to 360, the same range as the seek bar,
		// so any value chosen is a valid progress.
		leftBottomValueRow.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.setTitle("NumberPicker");
				dialog.setContentView(R.layout.dialog);

				// In R.layout.dialog, button1 confirms and button2 cancels. textview1 is the
				// heading, which the other corners' dialogs rename.
				Button button1 = (Button) dialog.findViewById(R.id.button1);
				Button button2 = (Button) dialog.findViewById(R.id.button2);
				TextView textView = (TextView) dialog.findViewById(R.id.textview1);
				NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);

				{ 
					// The confirm button gets a blue rounded drawable and the cancel button a red
					// one, each its own GradientDrawable.
					GradientDrawable d = new GradientDrawable();
					d.setCornerRadius((int)10);
					d.setColor(0xFF2196F3);
					button1.setBackground(d);
				}
				{ 
					GradientDrawable d = new GradientDrawable();
					d.setCornerRadius((int)10);
					d.setColor(0xFFF44336);
					button2.setBackground(d);
				}
				// Each call loads the Typeface from assets again; the heading is bold and the
				// buttons normal.
				textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.BOLD);
				button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
				button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);

				numberPicker.setMaxValue(360);
				numberPicker.setMinValue(0);
				// With wrapping off, scrolling stops at 0 and 360 instead of cycling past the
				// ends.
				numberPicker.setWrapSelectorWheel(false);

				// Writes the picked value to the label, then parses it back into the seek bar.
				// setProgress fires the seek listener, which redraws the previews and writes the
				// same text again. For example, picking 90 gives label "90", then progress 90.
				button1.setOnClickListener(_v -> {
					int n = numberPicker.getValue();
					leftBottomValue.setText(Integer.toString(n));

					leftBottomSeek.setProgress((int)Double.parseDouble(leftBottomValue.getText().toString()));

					dialog.dismiss();
				});

				button2.setOnClickListener(_v -> {
					dialog.dismiss();
				});

				dialog.show();
			}
		});

		// The left-top radius follows the same path as left-bottom: store the value, redraw both
		// previews, then update the label.
		leftTopSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				leftTopRadius = _progressValue;
				if (shapeMode == 6) {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				} else {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				}
				applyElevation(previewMain, elevation);
				applyElevation(previewAlt, elevation);
				leftTopValue.setText(String.valueOf((long)(_progressValue)));
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});

		// The left-top dialog has the same picker range and buttons as the others, with a heading
		// that names the corner.
		leftTopValueRow.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.setTitle("NumberPicker");
				dialog.setContentView(R.layout.dialog);

				Button button1 = (Button) dialog.findViewById(R.id.button1);
				Button button2 = (Button) dialog.findViewById(R.id.button2);
				TextView textView = (TextView) dialog.findViewById(R.id.textview1);
				NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);

				textView.setText("Left Top");
				{ 
					GradientDrawable d = new GradientDrawable();
					d.setCornerRadius((int)10);
					d.setColor(0xFF2196F3);
					button1.setBackground(d);
				}
				{ 
					GradientDrawable d = new GradientDrawable();
					d.setCornerRadius((int)10);
					d.setColor(0xFFF44336);
					button2.setBackground(d);
				}
				textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.BOLD);
				button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
				button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);

				numberPicker.setMaxValue(360);
				numberPicker.setMinValue(0);
				numberPicker.setWrapSelectorWheel(false);

				// On confirm, the chosen value moves through the label into leftTopSeek, whose
				// listener then redraws the previews.
				button1.setOnClickListener(_v -> {
					int n = numberPicker.getValue();
					leftTopValue.setText(String.valueOf(n));

					leftTopSeek.setProgress((int)Double.parseDouble(leftTopValue.getText().toString()));

					dialog.dismiss();
				});

				button2.setOnClickListener(_v -> {
					dialog.dismiss();
				});

				dialog.show();
			}
		});

		// The right-top radius follows the same path as the other corners. rightTopValue is the
		// label that both this listener and the dialog write.
		rightTopSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				rightTopRadius = _progressValue;
				if (shapeMode == 6) {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				} else {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				}
				applyElevation(previewMain, elevation);
				applyElevation(previewAlt, elevation);
				rightTopValue.setText(String.valueOf((long)(_progressValue)));

			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});

		// The right-top dialog sets its heading after the typeface; the order does not affect the
		// text shown.
		rightTopValueRow.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.setTitle("NumberPicker");
				dialog.setContentView(R.layout.dialog);

				Button button1 = (Button) dialog.findViewById(R.id.button1);
				Button button2 = (Button) dialog.findViewById(R.id.button2);
				TextView textView = (TextView) dialog.findViewById(R.id.textview1);
				NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);

				{ 
					GradientDrawable d = new GradientDrawable();
					d.setCornerRadius((int)10);
					d.setColor(0xFF2196F3);
					button1.setBackground(d);
				}
				{ 
					GradientDrawable d = new GradientDrawable();
					d.setCornerRadius((int)10);
					d.setColor(0xFFF44336);
					button2.setBackground(d);
				}
				textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.BOLD);
				textView.setText("Right Top");
				button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
				button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);

				numberPicker.setMaxValue(360);
				numberPicker.setMinValue(0);
				numberPicker.setWrapSelectorWheel(false);

				// On confirm, the picker value moves through rightTopValue into rightTopSeek,
				// which fires that bar's listener.
				button1.setOnClickListener(_v -> {
					int n = numberPicker.getValue();

					rightTopValue.setText(String.valueOf(n));

					rightTopSeek.setProgress((int)Double.parseDouble(rightTopValue.getText().toString()));

					dialog.dismiss();
				});

				button2.setOnClickListener(_v -> {
					dialog.dismiss();
				});

				dialog.show();
			}
		});

		// The right-bottom radius follows the same path: store the value, redraw both previews,
		// then update the label.
		rightBottomSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				rightBottomRadius = _progressValue;
				if (shapeMode == 6) {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				} else {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				}
				applyElevation(previewMain, elevation);
				applyElevation(previewAlt, elevation);

				rightBottomValue.setText(String.valueOf((long)(_progressValue)));

			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});

		// The right-bottom number dialog has the same 0 to 360 range as its seek bar.
		rightBottomValueRow.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View _view) {
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.setTitle("NumberPicker");
				dialog.setContentView(R.layout.dialog);

				Button button1 = (Button) dialog.findViewById(R.id.button1);
				Button button2 = (Button) dialog.findViewById(R.id.button2);
				TextView textView = (TextView) dialog.findViewById(R.id.textview1);
				NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);

				{ 
					GradientDrawable d = new GradientDrawable();
					d.setCornerRadius((int)10);
					d.setColor(0xFF2196F3);
					button1.setBackground(d);
				}
				{ 
					GradientDrawable d = new GradientDrawable();
					d.setCornerRadius((int)10);
					d.setColor(0xFFF44336);
					button2.setBackground(d);
				}
				textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.BOLD);
				textView.setText("Right Bottom");
				button1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
				button2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);

				numberPicker.setMaxValue(360);
				numberPicker.setMinValue(0);

				numberPicker.setWrapSelectorWheel(false);

				button1.setOnClickListener(_v -> {
					// Passes the picker value straight into the label. The round trip through
					// Double.parseDouble gives back the same integer for the seek bar.
					rightBottomValue.setText(String.valueOf(numberPicker.getValue()));

					rightBottomSeek.setProgress((int)Double.parseDouble(rightBottomValue.getText().toString()));

					dialog.dismiss();
				});

				button2.setOnClickListener(_v -> {
					dialog.dismiss();
				});

				dialog.show();
			}
		});

		// Overwrites all four corner fields, redraws with allRadius for every corner, then pushes
		// the value into each corner seek bar. Each setProgress that changes a bar fires that
		// bar's listener, which renders again and updates its label. One move of this bar can
		// therefore render up to five times.
		allSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				// allRadius takes the new value first, because the four corner fields below are
				// copied from it.
				allRadius = _progressValue;
				leftTopRadius=allRadius;
				leftBottomRadius=allRadius;
				rightBottomRadius=allRadius;
				rightTopRadius=allRadius;

				// The elevation is applied as a whole number.
				applyElevation(previewMain, (long) elevation);
				applyElevation(previewAlt, (long) elevation);

				// Both branches pass allRadius for every corner rather than the four fields; the
				// two are equal at this point.
				if (shapeMode == 6) {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), allRadius, allRadius, allRadius, allRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), allRadius, allRadius, allRadius, allRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				} else {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), allRadius, allRadius, allRadius, allRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), allRadius, allRadius, allRadius, allRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				}
				allValue.setText(String.valueOf((long)(_progressValue)));
				// The corner bars follow this bar, and their own listeners update their labels. A
				// bar already at this value does not fire its listener.
				leftBottomSeek.setProgress(_progressValue);
				leftTopSeek.setProgress(_progressValue);
				rightTopSeek.setProgress(_progressValue);
				rightBottomSeek.setProgress(_progressValue);
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});

		// Stores the elevation, whose range is 0 to 60 from applyInitialState, redraws the
		// backgrounds, then applies the new elevation to both previews.
		elevationSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				elevation = _progressValue;
				if (shapeMode == 6) {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				} else {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				}
				applyElevation(previewMain, elevation);
				applyElevation(previewAlt, elevation);
				elevationValue.setText(String.valueOf((long)(_progressValue)));
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});

		// Stores the stroke width, whose range is 0 to 70, and redraws. The width is truncated to
		// whole pixels when drawn.
		strokeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				strokeWidth = _progressValue;
				if (shapeMode == 6) {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				} else {
					applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
					applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

				}
				applyElevation(previewMain, elevation);
				applyElevation(previewAlt, elevation);
				strokeValue.setText(String.valueOf((long)(_progressValue)));
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});

		// The export row, design dialog, external links, store page and help screen each get their
		// own handler.
		copyCodeRow.setOnClickListener(this::copyDrawableCode);
		designButton.setOnClickListener(this::showDesignDialog);
		youtubeIcon.setOnClickListener(this::openYoutube);
		telegramIcon.setOnClickListener(this::openTelegram);
		facebookIcon.setOnClickListener(this::openFacebook);
		buyButton.setOnClickListener(this::openPlayStore);
		helpText.setOnClickListener(this::openHelp);
	}

	/**
	 * Styles the controls, then sets the starting colors, mode, seek ranges and renders. The seek
	 * ranges are set before setProgress, so the elevation value 5 falls inside 0 to 60.
	 */
	private void applyInitialState() {
		// "sans" becomes "fonts/sans.ttf", applied to every TextView under the decor view. This
		// needs setContentView to have run already.
		applyFont("sans");

		{ 
			// Each styled view gets its own new GradientDrawable, so one view's bounds and color
			// stay apart from another's.
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			helpText.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			// A corner radius of 360 gives round ends to a view shorter than 720 px, since
			// GradientDrawable limits the radius to half the shorter side.
			d.setCornerRadius((int)360);
			d.setColor(0xFFFF5722);

			buyButton.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			leftBottomRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			leftTopRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			rightTopRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);

			rightBottomRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			elevationRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);

			allRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			strokeRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			nameRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFFECEFF1);
			swatchTwoRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			// The name input gets a white fill with a 2 px light border.
			d.setStroke((int)2, 0xFFECEFF1);
			d.setColor(0xFFFFFFFF);
			widgetNameInput.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)360);
			d.setStroke((int)0, 0xFFECEFF1);
			d.setColor(0xFFFF5722);
			designButton.setBackground(d);
		}

		// The picker presets start as opaque black, in the same '#AARRGGBB' form that
		// applyPickedColor stores.
		firstSwatchColor = "#FF000000";
		secondSwatchColor = "#FF000000";
		thirdSwatchColor = "#FF000000";
		gradientOrientation = "TOP_BOTTOM";
		// shapeMode is set to 6 before the renders below, so they draw solid and record
		// TOP_BOTTOM, which matches the solid box checked below.
		shapeMode = 6;
		// These maximums set the ranges the listeners see: elevation 0 to 60, stroke 0 to 70,
		// corners 0 to 360.
		elevationSeek.setMax(60);
		strokeSeek.setMax(70);
		leftBottomSeek.setMax(360);
		leftTopSeek.setMax(360);
		rightTopSeek.setMax(360);
		rightBottomSeek.setMax(360);
		allSeek.setMax(360);
		// Fires the elevation listener registered in bindViews. It sets the elevation field to 5
		// and renders from the current hex label texts.
		elevationSeek.setProgress(5);

		previewMain.setVisibility(View.VISIBLE);

		// Solid mode has no use for the second fill color, so its swatch and the gradient label
		// start hidden.
		swatchThreeRow.setVisibility(View.INVISIBLE);
		gradientLabel.setVisibility(View.INVISIBLE);
		solidCheck.setChecked(true);

		// Styles the export row as a blue pill with a 2 px white stroke. Because shapeMode is 6
		// here, it is drawn as solid.
		applyGradientBackground(copyCodeRow, "#2196f3", "#2196f3", 360, 360, 360, 360, 2, "#ffffff");
		// The previews start white with a black stroke color. The corner radii and stroke width
		// are still 0 at this point, since no corner or stroke bar has moved.
		applyGradientBackground(previewMain, "#ffffff", "#ffffff", leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#000000");
		applyGradientBackground(previewAlt, "#ffffff", "#ffffff", leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#000000");
		// Swatches two and three get a white rounded fill until a color is picked.
		applyRoundedColorBackground(10, 10, 10, 10, "#ffffff", swatchTwoRow);
		applyRoundedColorBackground(10, 10, 10, 10, "#ffffff", swatchThreeRow);
		// previewAlt ends at elevation 5, because the later call replaces the 4 set here.
		applyElevation(previewAlt, 4);
		applyElevation(copyCodeRow, 8);
		applyElevation(previewMain, 5);
		applyElevation(previewAlt, 5);

	}

	/**
	 * Saves the view's text, then shows and copies it with every '#' removed. For example,
	 * "#FF5722" is copied as "FF5722".
	 */
	private void copyTextToClipboard(final TextView _textView, View _view) {
		lastCopiedColor = _textView.getText().toString();

		AppUtil.showMessage(getApplicationContext(), "Copied ".concat(lastCopiedColor.replace("#", "")));
		
		((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", (lastCopiedColor.replace("#", ""))));
	}

	/**
	 * Copies the picker's hex text as it is, shows a success toast, then fades the hex row from
	 * invisible to opaque over 1000 ms, using the same animator as the export row.
	 */
	private void copyHexToClipboard(final EditText _edittext, final LinearLayout _linear, View _view) {
		
		((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _edittext.getText().toString()));
		ToastHelper.success(MainActivity.this, "Copied hex code", Toast.LENGTH_SHORT, true).show();

		copyFadeAnimator.setTarget(_linear);
		copyFadeAnimator.setPropertyName("alpha");
		copyFadeAnimator.setFloatValues(0f, 1f);
		copyFadeAnimator.setDuration(1000);
		copyFadeAnimator.setInterpolator(new LinearInterpolator());
		copyFadeAnimator.start();
	}

	/**
	 * Closes the picker without applying anything; the swatch keeps its previous color.
	 */
	private static void dismissDialog(final AlertDialog _dialog, View _view) {
		_dialog.dismiss();
	}

	/**
	 * Builds the hex text from the four bars, two uppercase digits each in the order A, R, G, B.
	 * For example, 255, 33, 150, 243 gives "FF2196F3". It then applies "#FF2196F3" to the selected
	 * swatch and closes the dialog.
	 */
	private void confirmColorPicker(final EditText _edittext, final SeekBar _aseek, final SeekBar _rseek, final SeekBar _gseek, final SeekBar _bseek, final TextView _aot, final TextView _rot, final TextView _got, final TextView _bot, final AlertDialog _dialog, View _view) {
		_edittext.setText(String.format("%02X%02X%02X%02X", _aseek.getProgress(), _rseek.getProgress(), _gseek.getProgress(), _bseek.getProgress()));

		// The value labels must hold numbers here, since Double.parseDouble throws on any other
		// text.
		applyPickedColor("#".concat(_edittext.getText().toString()), Double.parseDouble(_aot.getText().toString()), Double.parseDouble(_rot.getText().toString()), Double.parseDouble(_got.getText().toString()), Double.parseDouble(_bot.getText().toString()));
		_dialog.dismiss();
	}

	/**
	 * Retry closes the offline dialog only when the last connectivity report was online; otherwise
	 * it shows an error toast and keeps the dialog open.
	 */
	private void dismissIfOnline(final AlertDialog _dialog, View _view) {
		if (isOnline) {
			_dialog.dismiss();
		}
		else {
			ToastHelper.error(MainActivity.this, "No internet connection detected", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * finishAffinity closes this activity and the activities below it in the task that share its
	 * affinity.
	 */
	private void exitApp(View _view) {
		finishAffinity();
	}

	/**
	 * Mode 2 gives a gradient from bottom-right to top-left. It checks only its own box, shows the
	 * second-color swatch and redraws both previews from colorOne to colorTwo.
	 */
	private void selectBrTlMode(View _view) {
		shapeMode = 2;
		tlBrCheck.setChecked(false);
		topBottomCheck.setChecked(false);
		brTlCheck.setChecked(true);
		bottomTopCheck.setChecked(false);
		blTrCheck.setChecked(false);
		trBlCheck.setChecked(false);
		solidCheck.setChecked(false);

		gradientLabel.setVisibility(View.VISIBLE);
		swatchThreeRow.setVisibility(View.VISIBLE);
		applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
		applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

	}

	/**
	 * Mode 4 gives a gradient from bottom-left to top-right; the check boxes and swatches change
	 * in the same way as the other gradient modes.
	 */
	private void selectBlTrMode(View _view) {
		shapeMode = 4;
		tlBrCheck.setChecked(false);
		brTlCheck.setChecked(false);
		topBottomCheck.setChecked(false);
		bottomTopCheck.setChecked(false);
		blTrCheck.setChecked(true);
		trBlCheck.setChecked(false);
		solidCheck.setChecked(false);

		gradientLabel.setVisibility(View.VISIBLE);
		swatchThreeRow.setVisibility(View.VISIBLE);
		applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
		applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

	}

	/**
	 * Mode 5 gives a gradient from top-right to bottom-left; the check boxes and swatches change
	 * in the same way as the other gradient modes.
	 */
	private void selectTrBlMode(View _view) {
		shapeMode = 5;
		tlBrCheck.setChecked(false);
		brTlCheck.setChecked(false);
		topBottomCheck.setChecked(false);
		blTrCheck.setChecked(false);
		bottomTopCheck.setChecked(false);
		trBlCheck.setChecked(true);
		solidCheck.setChecked(false);

		gradientLabel.setVisibility(View.VISIBLE);
		swatchThreeRow.setVisibility(View.VISIBLE);
		applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
		applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

	}

	/**
	 * A widget name that is empty or all whitespace shows a warning and bounces the input's alpha
	 * from 0 to 1 over 2000 ms. Any other name exports code to the clipboard. The export row's
	 * fade below runs in both cases.
	 */
	private void copyDrawableCode(View _view) {
		if (widgetNameInput.getText().toString().trim().equals("")) {
			ToastHelper.warning(MainActivity.this, "Enter widget name e.g linear1", Toast.LENGTH_SHORT, true).show();
			warningFadeAnimator.setTarget(widgetNameInput);
			warningFadeAnimator.setPropertyName("alpha");
			warningFadeAnimator.setFloatValues(0f, 1f);
			warningFadeAnimator.setDuration(2000);
			warningFadeAnimator.setInterpolator(new BounceInterpolator());
			warningFadeAnimator.start();
		}
		else {
			// The 26 letters give the suffix. Each substring(i, i + 1) needs i between 0 and 25 to
			// stay inside this string.
			alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
			randomIndex2 = AppUtil.getRandom(0, 25);
			randomIndex1 = AppUtil.getRandom(0, 25);
			// The suffix is randomIndex1's letter followed by randomIndex2's letter; for example,
			// 7 and 11 give "HL".
			randomSuffix = alphabet.substring((int)(randomIndex1), (int)(randomIndex1 + 1)).concat(alphabet.substring((int)(randomIndex2), (int)(randomIndex2 + 1)));
			// Placeholders in the template are replaced in a fixed order. CRN gets the suffix
			// before _colors is replaced, because the text that replaces _colors itself holds CRN.
			// With suffix "CA", _colors becomes "colorsCRNCA", while the reverse order would yield
			// "colorsCRNCACA". The widget name replaces _view before the CRN, _color3, _colors and
			// _TOP_BOTTOM passes, so a name holding one of those strings is rewritten too.
			if (shapeMode == 6) {
				
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", ("int[] _colors = { Color.parseColor(_color1), Color.parseColor(_color2) }; android.graphics.drawable.GradientDrawable CRN = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation._TOP_BOTTOM, _colors);\n"
							.concat("CRN.setCornerRadii(new float[]{(int)_lt,(int)_lt,(int)_rt,(int)_rt,(int)_rb,(int)_rb,(int)_lb,(int)_lb});\n".concat("CRN.setStroke((int) _strox, Color.parseColor(_color3));\n".concat("_view.setElevation((float) _elevation);\n".concat("_view.setBackground(CRN);\n\n//Paste this code in (add source directly block) asd block\n//Alex"))))
							.replace("_color1", "\"#".concat(colorOneText.getText().toString().concat("\"")))
							.replace("_color2", "\"#".concat(colorOneText.getText().toString().concat("\"")))
							.replace("_elevation", String.valueOf((long)(elevation)))
							.replace("_strox", String.valueOf((long)(strokeWidth)))
							.replace("_lb", String.valueOf((long)(leftBottomRadius)))
							.replace("_rb", String.valueOf((long)(rightBottomRadius)))
							.replace("_lt", String.valueOf((long)(leftTopRadius)))
							.replace("_rt", String.valueOf((long)(rightTopRadius)))
							.replace("_view", widgetNameInput.getText().toString())
							.replace("CRN", "CRN".concat(randomSuffix))
							.replace("_color3", "\"#".concat(strokeColorText.getText().toString().concat("\"")))
							.replace("_colors", "colors".concat("CRN".concat(randomSuffix)))
							.replace("_TOP_BOTTOM", gradientOrientation))));
			}
			else {
				
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", ("int[] _colors = { Color.parseColor(_color1), Color.parseColor(_color2) }; android.graphics.drawable.GradientDrawable CRN = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation._TOP_BOTTOM, _colors);\n"
							.concat("CRN.setCornerRadii(new float[]{(int)_lt,(int)_lt,(int)_rt,(int)_rt,(int)_rb,(int)_rb,(int)_lb,(int)_lb});\n".concat("CRN.setStroke((int) _strox, Color.parseColor(_color3));\n".concat("_view.setElevation((float) _elevation);\n".concat("_view.setBackground(CRN);\n\n//Paste this code in (add source directly block) asd block\n//Alex"))))
							.replace("_color1", "\"#".concat(colorOneText.getText().toString().concat("\"")))
							.replace("_color2", "\"#".concat(colorTwoText.getText().toString().concat("\"")))
							.replace("_elevation", String.valueOf((long)(elevation)))
							.replace("_strox", String.valueOf((long)(strokeWidth)))
							.replace("_lb", String.valueOf((long)(leftBottomRadius)))
							.replace("_rb", String.valueOf((long)(rightBottomRadius)))
							.replace("_lt", String.valueOf((long)(leftTopRadius)))
							.replace("_rt", String.valueOf((long)(rightTopRadius)))
							.replace("_view", widgetNameInput.getText().toString())
							.replace("CRN", "CRN".concat(randomSuffix))
							.replace("_color3", "\"#".concat(strokeColorText.getText().toString().concat("\"")))
							.replace("_colors", "colors".concat("CRN".concat(randomSuffix)))
							.replace("_TOP_BOTTOM", gradientOrientation))));
			}
			// The success toast shows only when code was copied. Radii, stroke and elevation were
			// written as whole numbers, for example 12.0 as "12".
			ToastHelper.success(MainActivity.this, "Copied code", Toast.LENGTH_SHORT, true).show();
		}
		// The fade runs after both branches and restarts the shared animator, cutting off any fade
		// on the picker's hex row.
		copyFadeAnimator.setTarget(copyCodeRow);
		copyFadeAnimator.setPropertyName("alpha");
		copyFadeAnimator.setFloatValues(0f, 1f);
		copyFadeAnimator.setDuration(1000);
		copyFadeAnimator.setInterpolator(new LinearInterpolator());
		copyFadeAnimator.start();
	}

	/**
	 * Shows the design layout in a dialog with a transparent window, so only the layout's own
	 * shapes show. Tapping any of its six texts copies that text.
	 */
	private void showDesignDialog(View _view) {
		final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
		View inflate = getLayoutInflater().inflate(R.layout.design, null);

		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setView(inflate);

		TextView textView1 = (TextView) inflate.findViewById(R.id.textview31);
		TextView textView2 = (TextView) inflate.findViewById(R.id.textview10);
		TextView textView3 = (TextView) inflate.findViewById(R.id.textview34);
		TextView textView4 = (TextView) inflate.findViewById(R.id.textview36);
		TextView textView5 = (TextView) inflate.findViewById(R.id.textview38);
		TextView textView6 = (TextView) inflate.findViewById(R.id.textview40);

		bindCopyOnClick(textView1, lastCopiedColor);
		bindCopyOnClick(textView2, lastCopiedColor);
		bindCopyOnClick(textView3, lastCopiedColor);
		bindCopyOnClick(textView4, lastCopiedColor);
		bindCopyOnClick(textView5, lastCopiedColor);
		bindCopyOnClick(textView6, lastCopiedColor);

		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * The three link handlers share browserIntent. Each one replaces the URI and sets ACTION_VIEW,
	 * so the system picks an app that can open the link.
	 */
	private void openYoutube(View _view) {
		browserIntent.setData(Uri.parse("https://youtube.com/channel/example-channel"));
		browserIntent.setAction(Intent.ACTION_VIEW);
		startActivity(browserIntent);
	}

	private void openTelegram(View _view) {
		browserIntent.setData(Uri.parse("https://t.me/joinchat/example-invite"));
		browserIntent.setAction(Intent.ACTION_VIEW);
		startActivity(browserIntent);
	}

	private void openFacebook(View _view) {
		browserIntent.setData(Uri.parse("https://web.facebook.com/example.page"));
		browserIntent.setAction(Intent.ACTION_VIEW);
		startActivity(browserIntent);
	}

	/**
	 * Opens the store listing as an ACTION_VIEW of an https URI.
	 */
	private void openPlayStore(View _view) {
		playStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
		playStoreIntent.setAction(Intent.ACTION_VIEW);
		startActivity(playStoreIntent);
	}

	/**
	 * An explicit intent that opens HelpActivity inside this app.
	 */
	private void openHelp(View _view) {
		helpIntent.setClass(getApplicationContext(), HelpActivity.class);
		startActivity(helpIntent);
	}

	/**
	 * Swatch one edits the stroke color; see applyPickedColor.
	 */
	private void selectFirstColor(View _view) {
		selectedSwatch = 1;
		showColorPickerDialog(firstSwatchColor);
	}

	/**
	 * Swatch two edits the first fill color.
	 */
	private void selectSecondColor(View _view) {
		selectedSwatch = 2;
		showColorPickerDialog(secondSwatchColor);
	}

	/**
	 * Swatch three edits the second fill color. Its row is visible only in the gradient modes.
	 */
	private void selectThirdColor(View _view) {
		selectedSwatch = 3;
		showColorPickerDialog(thirdSwatchColor);
	}

	/**
	 * Mode 6 hides the second-color controls and redraws with the first fill color passed as both
	 * gradient stops.
	 */
	private void selectSolidMode(View _view) {
		shapeMode = 6;
		solidCheck.setChecked(true);
		tlBrCheck.setChecked(false);
		trBlCheck.setChecked(false);
		brTlCheck.setChecked(false);
		topBottomCheck.setChecked(false);
		blTrCheck.setChecked(false);
		bottomTopCheck.setChecked(false);
		gradientLabel.setVisibility(View.INVISIBLE);
		swatchThreeRow.setVisibility(View.INVISIBLE);
		applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
		applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

	}

	/**
	 * Mode 0 gives a vertical gradient from top to bottom.
	 */
	private void selectTopBottomMode(View _view) {
		shapeMode = 0;
		tlBrCheck.setChecked(false);
		topBottomCheck.setChecked(true);
		brTlCheck.setChecked(false);
		bottomTopCheck.setChecked(false);
		blTrCheck.setChecked(false);
		trBlCheck.setChecked(false);
		solidCheck.setChecked(false);

		gradientLabel.setVisibility(View.VISIBLE);
		swatchThreeRow.setVisibility(View.VISIBLE);
		applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
		applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
	}

	/**
	 * Mode 3 gives a vertical gradient from bottom to top.
	 */
	private void selectBottomTopMode(View _view) {
		shapeMode = 3;
		tlBrCheck.setChecked(false);
		brTlCheck.setChecked(false);
		bottomTopCheck.setChecked(true);
		topBottomCheck.setChecked(false);
		blTrCheck.setChecked(false);
		trBlCheck.setChecked(false);
		solidCheck.setChecked(false);

		gradientLabel.setVisibility(View.VISIBLE);
		swatchThreeRow.setVisibility(View.VISIBLE);
		applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
		applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

	}

	/**
	 * Mode 1 gives a gradient from top-left to bottom-right.
	 */
	private void selectTlBrMode(View _view) {
		shapeMode = 1;
				tlBrCheck.setChecked(true);
		topBottomCheck.setChecked(false);
		brTlCheck.setChecked(false);
		bottomTopCheck.setChecked(false);
		blTrCheck.setChecked(false);
		trBlCheck.setChecked(false);
		solidCheck.setChecked(false);

		gradientLabel.setVisibility(View.VISIBLE);
		swatchThreeRow.setVisibility(View.VISIBLE);
		applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
		applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

	}

	/**
	 * Each offline report opens a new no-internet dialog. An online report only sets the flag, and
	 * an open dialog stays until retry or exit.
	 */
	private void onConnectivityChanged(boolean online) {
		if (online) {
			isOnline = true;
		}
		else {
			isOnline = false;
			showNoInternetDialog();
		}
	}

	/**
	 * Builds a default request, sizes the banner for the current screen width and loads it.
	 */
	private void loadBannerAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		AdSize adSize = buildAdSize();
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);
	}

	/**
	 * Walks the view tree depth first. A ViewGroup only recurses into its children. A TextView,
	 * which includes Buttons and EditTexts, gets the font with its current style kept. Each call
	 * loads the Typeface from assets again. Any exception, such as a missing asset, is swallowed
	 * and stops only the branch in progress.
	 */
	@SuppressWarnings("all")
	private void applyFontRecursive(Context ctx, View v) {
		try {
			Typeface font = Typeface.createFromAsset(getAssets(), fontPath);
			int style = Typeface.NORMAL;
			if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					applyFontRecursive(ctx, ((ViewGroup) v).getChildAt(i));
				}
				return;
			}
			if (v instanceof TextView) {
				// A view with no typeface counts as NORMAL. BOLD, ITALIC and BOLD_ITALIC are each
				// kept as they are.
				if (((TextView) v).getTypeface() == null || ((TextView) v).getTypeface().getStyle() == Typeface.NORMAL) {
					style = Typeface.NORMAL;
				} else if (((TextView) v).getTypeface().getStyle() == Typeface.BOLD) {
					style = Typeface.BOLD;
				} else if (((TextView) v).getTypeface().getStyle() == Typeface.ITALIC) {
					style = Typeface.ITALIC;
				} else if (((TextView) v).getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
					style = Typeface.BOLD_ITALIC;
				}
				((TextView) v).setTypeface(font, style);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Each click copies the TextView's text as it reads at click time, through
	 * copyTextToClipboard.
	 */
	public void bindCopyOnClick(final TextView _textView, String value){
		_textView.setOnClickListener(v -> {
			MainActivity.this.copyTextToClipboard(
					_textView,
					v
			);
		});
	}

	/**
	 * Opens the color picker preset to _value, which should be '#AARRGGBB'. The '#' is removed
	 * before the digits are parsed, while the preview gets _value as passed. The dialog cannot be
	 * cancelled, so only Cancel or OK closes it, and OK writes the color to the swatch chosen in
	 * selectedSwatch.
	 */
	public void showColorPickerDialog(final String _value) {
		final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
		View inflate = getLayoutInflater().inflate(R.layout.color_picker_view, null);
		dialog.setView(inflate);
		LinearLayout colorPreview = inflate.findViewById(R.id.linear12);
		SeekBar alphaSeek = inflate.findViewById(R.id.seekbar1);
		SeekBar redSeek = inflate.findViewById(R.id.seekbar2);
		SeekBar greenSeek = inflate.findViewById(R.id.seekbar3);
		SeekBar blueSeek = inflate.findViewById(R.id.seekbar4);
		TextView alphaValue = inflate.findViewById(R.id.textview6);
		TextView redValue = inflate.findViewById(R.id.textview7);
		TextView greenValue = inflate.findViewById(R.id.textview8);
		TextView blueValue = inflate.findViewById(R.id.textview9);
		Button cancelButton = inflate.findViewById(R.id.button1);
		Button okButton = inflate.findViewById(R.id.button2);
		EditText hexInput = inflate.findViewById(R.id.edittext1);
		TextView alphaLabel = inflate.findViewById(R.id.textview2);
		TextView redLabel = inflate.findViewById(R.id.textview3);
		TextView greenLabel = inflate.findViewById(R.id.textview4);
		TextView blueLabel = inflate.findViewById(R.id.textview5);
		LinearLayout pickerRoot = inflate.findViewById(R.id.linear1);
		LinearLayout linear6 = inflate.findViewById(R.id.linear6);
		LinearLayout hexRow = inflate.findViewById(R.id.linear20);

		// A limit of 8 characters fits one AARRGGBB value, which is the only length the hex
		// watcher parses.
		setMaxLength(hexInput, 8);
		
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFFFFFFFF);
			pickerRoot.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setStroke((int)2, 0xFFECEFF1);
			d.setColor(0xFFFFFFFF);

			hexRow.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setStroke((int)2, 0xFFECEFF1);
			d.setColor(0xFFFFFFFF);
			hexInput.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			okButton.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFFE91E63);

			cancelButton.setBackground(d);
		}
		alphaLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		redLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		greenLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		blueLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		hexInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		okButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		cancelButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		// linear6 is hidden every time the picker opens.
		linear6.setVisibility(View.GONE);
		// Tapping the hex row copies the hex text and fades the row in.
		hexRow.setOnClickListener(v -> {
			MainActivity.this.copyHexToClipboard(
					hexInput,
					hexRow,
					v
			);
		});
		InputFilter[] filters = hexInput.getFilters();
		InputFilter[] newFilters = new InputFilter[filters.length + 1];
		System.arraycopy(filters, 0, newFilters, 0, filters.length);
		newFilters[filters.length] = new InputFilter.LengthFilter((int)8);
		hexInput.setFilters(newFilters);
		// SRC_IN repaints each bar's track and thumb in one flat color while keeping their shapes:
		// grey for alpha, red, green and blue.
		alphaSeek.getProgressDrawable().setColorFilter(0xff888888, android.graphics.PorterDuff.Mode.SRC_IN);

		alphaSeek.getThumb().setColorFilter(0xff888888, android.graphics.PorterDuff.Mode.SRC_IN);

		redSeek.getProgressDrawable().setColorFilter(0xffff0000, android.graphics.PorterDuff.Mode.SRC_IN);
		redSeek.getThumb().setColorFilter(0xffff0000, android.graphics.PorterDuff.Mode.SRC_IN);
		greenSeek.getProgressDrawable().setColorFilter(0xff00ff00, android.graphics.PorterDuff.Mode.SRC_IN);
		greenSeek.getThumb().setColorFilter(0xff00ff00, android.graphics.PorterDuff.Mode.SRC_IN);
		blueSeek.getProgressDrawable().setColorFilter(0xff0000ff, android.graphics.PorterDuff.Mode.SRC_IN);
		blueSeek.getThumb().setColorFilter(0xff0000ff, android.graphics.PorterDuff.Mode.SRC_IN);

		// hexInput and the seek bars get their listeners only after this block, so these setText
		// and setProgress calls do not loop back. That is why the four channels are parsed here by
		// hand.
		try {
			hexInput.setText(_value.replace("#",""));
			// Each channel is its low digit plus 16 times its high digit, with a to f mapped to 10
			// to 15 by text replacement. For "#FF2196F3": alpha 15+15*16=255, red 1+2*16=33, green
			// 6+9*16=150, blue 3+15*16=243.
			alphaValue.setText(String.valueOf((long)((Double.parseDouble(_value.replace("#", "").toLowerCase().substring(1, 2).replace("a", "10").replace("b", "11").replace("c", "12").replace("d", "13").replace("e", "14").replace("f", "15"))) + (Double.parseDouble(_value.replace("#", "").toLowerCase().substring(0, 1).replace("a", "10").replace("b", "11").replace("c", "12").replace("d", "13").replace("e", "14").replace("f", "15")) * 16))));

			alphaSeek.setProgress((int)Double.parseDouble(alphaValue.getText().toString()));
			redValue.setText(String.valueOf((long)((Double.parseDouble(_value.replace("#", "").toLowerCase().substring(3, 4).replace("a", "10").replace("b", "11").replace("c", "12").replace("d", "13").replace("e", "14").replace("f", "15"))) + (Double.parseDouble(_value.replace("#", "").toLowerCase().substring(2, 3).replace("a", "10").replace("b", "11").replace("c", "12").replace("d", "13").replace("e", "14").replace("f", "15")) * 16))));

			redSeek.setProgress((int)Double.parseDouble(redValue.getText().toString()));
			greenValue.setText(String.valueOf((long)((Double.parseDouble(_value.replace("#", "").toLowerCase().substring(5, 6).replace("a", "10").replace("b", "11").replace("c", "12").replace("d", "13").replace("e", "14").replace("f", "15"))) + (Double.parseDouble(_value.replace("#", "").toLowerCase().substring(4, 5).replace("a", "10").replace("b", "11").replace("c", "12").replace("d", "13").replace("e", "14").replace("f", "15")) * 16))));

			greenSeek.setProgress((int)Double.parseDouble(greenValue.getText().toString()));
			blueValue.setText(String.valueOf((long)((Double.parseDouble(_value.replace("#", "").toLowerCase().substring(7, 8).replace("a", "10").replace("b", "11").replace("c", "12").replace("d", "13").replace("e", "14").replace("f", "15"))) + (Double.parseDouble(_value.replace("#", "").toLowerCase().substring(6, 7).replace("a", "10").replace("b", "11").replace("c", "12").replace("d", "13").replace("e", "14").replace("f", "15")) * 16))));

			blueSeek.setProgress((int)Double.parseDouble(blueValue.getText().toString()));
			// A malformed or short _value throws inside this block. The catch swallows it, and the
			// fields and bars keep whatever the earlier lines already set.
			colorPreview.setBackground(new ColorDrawable(Color.parseColor(_value)));
		} catch(Exception e) {
		}
		// Parses typed text back into the four bars and the preview.
		TextWatcher hexWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				final String value = charSequence.toString();
				// Moves the cursor to the end after every change, including text set by the seek
				// listeners.
				hexInput.setSelection(hexInput.getText().length()) ;
				try {
					// Only a full eight-digit value is parsed; while it is shorter, the bars and
					// preview stay unchanged.
					if (hexInput.getText().toString().length() == 8) {
						alphaValue.setText(String.valueOf((long)((Double.parseDouble(value.replace("#","").toLowerCase().substring(1, 2).replace("a","10").replace("b","11").replace("c","12").replace("d","13").replace("e","14").replace("f","15")))  + (Double.parseDouble(value.replace("#","").toLowerCase().substring(0, 1).replace("a","10").replace("b","11").replace("c","12").replace("d","13").replace("e","14").replace("f","15")) * 16))));
						alphaSeek.setProgress((int)Double.parseDouble(alphaValue.getText().toString()));
						redValue.setText(String.valueOf((long)((Double.parseDouble(value.replace("#","").toLowerCase().substring(3, 4).replace("a","10").replace("b","11").replace("c","12").replace("d","13").replace("e","14").replace("f","15")))  + (Double.parseDouble(value.replace("#","").toLowerCase().substring(2, 3).replace("a","10").replace("b","11").replace("c","12").replace("d","13").replace("e","14").replace("f","15")) * 16))));
						redSeek.setProgress((int)Double.parseDouble(redValue.getText().toString()));
						greenValue.setText(String.valueOf((long)((Double.parseDouble(value.replace("#","").toLowerCase().substring(5, 6).replace("a","10").replace("b","11").replace("c","12").replace("d","13").replace("e","14").replace("f","15")))  + (Double.parseDouble(value.replace("#","").toLowerCase().substring(4, 5).replace("a","10").replace("b","11").replace("c","12").replace("d","13").replace("e","14").replace("f","15")) * 16))));
						greenSeek.setProgress((int)Double.parseDouble(greenValue.getText().toString()));
						blueValue.setText(String.valueOf((long)((Double.parseDouble(value.replace("#","").toLowerCase().substring(7, 8).replace("a","10").replace("b","11").replace("c","12").replace("d","13").replace("e","14").replace("f","15")))  + (Double.parseDouble(value.replace("#","").toLowerCase().substring(6, 7).replace("a","10").replace("b","11").replace("c","12").replace("d","13").replace("e","14").replace("f","15")) * 16))));
						blueSeek.setProgress((int)Double.parseDouble(blueValue.getText().toString()));
						// The preview takes '#' plus the typed text. Text that does not parse ends
						// in the catch below, leaving the old preview.
						colorPreview.setBackground(new ColorDrawable(Color.parseColor("#".concat(value))));
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable editable) {
			}
		};
		hexInput.addTextChangedListener(hexWatcher);
		// Cancel only closes the dialog; the swatch colors are left as they were.
		cancelButton.setOnClickListener(v -> {
			dismissDialog(
					dialog,
					v
			);
		});

		// OK passes the bars, labels and dialog to confirmColorPicker, which builds the hex value
		// and applies it.
		okButton.setOnClickListener(v -> {
			confirmColorPicker(
					hexInput,
					alphaSeek,
					redSeek,
					greenSeek,
					blueSeek,
					alphaValue,
					redValue,
					greenValue,
					blueValue,
					dialog,
					v
			);
		});

		// Each channel bar updates its own label and rewrites the hex text from all four bars.
		alphaSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				alphaValue.setText(String.valueOf((long)(_progressValue)));
				// Any channel change rebuilds all eight digits in the order A, R, G, B, with two
				// uppercase digits each. Progress 255, 0, 16, 128 gives "FF001080".
				hexInput.setText(String.format("%02X%02X%02X%02X", alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});
		// Setting hexInput fires the watcher, which sets the bars back to the same values. A bar
		// whose progress does not change reports nothing, so the cycle stops there.
		redSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				redValue.setText(String.valueOf((long)(_progressValue)));
				hexInput.setText(String.format("%02X%02X%02X%02X", alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});
		greenSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				greenValue.setText(String.valueOf((long)(_progressValue)));
				hexInput.setText(String.format("%02X%02X%02X%02X", alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});
		blueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override public void onProgressChanged(SeekBar _param1, int _param2, boolean _param3) {
				final int _progressValue = _param2;
				blueValue.setText(String.valueOf((long)(_progressValue)));
				hexInput.setText(String.format("%02X%02X%02X%02X", alphaSeek.getProgress(), redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
			}
			@Override public void onStartTrackingTouch(SeekBar _param1) {
			}
			@Override public void onStopTrackingTouch(SeekBar _param1) {
			}
		});
		// The transparent window shows only the layout's rounded root. Outside taps and back are
		// ignored.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * Shows a dialog that cannot be cancelled while offline. Retry checks isOnline through
	 * dismissIfOnline, and exit closes the app through exitApp.
	 */
	public void showNoInternetDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
		View inflate = getLayoutInflater().inflate(R.layout.internet, null);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setView(inflate);
		TextView textView = (TextView) inflate.findViewById(R.id.textview1);
		TextView exitButton = (TextView) inflate.findViewById(R.id.button2);
		TextView retryButton = (TextView) inflate.findViewById(R.id.button1);

		// Like the number dialogs, each view loads the sans typeface from assets again: bold for
		// the message, normal for the buttons.
		textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.BOLD);
		retryButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		exitButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/sans.ttf"), Typeface.NORMAL);
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFF2196F3);
			retryButton.setBackground(d);
		}
		{ 
			GradientDrawable d = new GradientDrawable();
			d.setCornerRadius((int)10);
			d.setColor(0xFFFF4336);
			exitButton.setBackground(d);
		}

		retryButton.setOnClickListener(v -> {
			dismissIfOnline(
					dialog,
					v
			);
		});
		exitButton.setOnClickListener(v -> {
			exitApp(
					v
			);
		});

		dialog.setCancelable(false);
		dialog.show();

	}
	/**
	 * Adds a LengthFilter after the existing filters rather than replacing them, so earlier
	 * filters still apply. The double is truncated to int, so 8.0 gives 8.
	 */
	public void setMaxLength(final TextView _view, final double _length) {
		InputFilter[] FArray = _view.getFilters();
		InputFilter[] newFArray = new InputFilter[FArray.length + 1];
		System.arraycopy(FArray, 0, newFArray, 0, FArray.length);
		newFArray[FArray.length] = new InputFilter.LengthFilter((int)_length);
		_view.setFilters(newFArray);
	}
	/**
	 * _value is '#AARRGGBB', and substring(3, 9) keeps RRGGBB, dropping '#' and alpha. For
	 * example, "#FF2196F3" gives "2196F3". The full string is kept in the swatch field to preset
	 * the picker later. Each branch stores the color, paints its swatch, redraws both previews and
	 * reapplies elevation.
	 */
	public void applyPickedColor(final String _value, final double _a, final double _r, final double _g, final double _b) {
		if (selectedSwatch == 1) {
			firstSwatchColor = _value;

			// Swatch one writes the stroke color, which every render then reads from
			// strokeColorText.
			strokeColorText.setText(_value.substring(3, 9));
			applyRoundedColorBackground(10, 10, 10, 10, "#".concat(strokeColorText.getText().toString()), swatchOneRow);
			if (shapeMode == 6) {
				applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
				applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

			} else {
				applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
				applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

			}
			applyElevation(previewMain, elevation);
			applyElevation(previewAlt, elevation);
		}
		if (selectedSwatch == 2) {
			secondSwatchColor = _value;

			// Swatch two writes the first fill color, used for both stops in solid mode.
			colorOneText.setText(_value.substring(3, 9));
			applyRoundedColorBackground(10, 10, 10, 10, "#".concat(colorOneText.getText().toString()), swatchTwoRow);
			if (shapeMode == 6) {
				applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
				applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

			} else {
				applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
				applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

			}
			applyElevation(previewMain, elevation);
			applyElevation(previewAlt, elevation);
		}
		if (selectedSwatch == 3) {
			thirdSwatchColor = _value;

			// Swatch three writes the second fill color, which only the gradient modes draw.
			colorTwoText.setText(_value.substring(3, 9));
			applyRoundedColorBackground(10, 10, 10, 10, "#".concat(colorTwoText.getText().toString()), swatchThreeRow);
			if (shapeMode == 6) {
				applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
				applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorOneText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

			} else {
				applyGradientBackground(previewMain, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));
				applyGradientBackground(previewAlt, "#".concat(colorOneText.getText().toString()), "#".concat(colorTwoText.getText().toString()), leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius, strokeWidth, "#".concat(strokeColorText.getText().toString()));

			}
			applyElevation(previewMain, elevation);
			applyElevation(previewAlt, elevation);
		}
	}
	/**
	 * Chooses the orientation by shapeMode: 0 TOP_BOTTOM, 1 TL_BR, 2 BR_TL, 3 BOTTOM_TOP, 4 BL_TR,
	 * 5 TR_BL, and 6 TR_BL, which records the name TOP_BOTTOM. Any other code draws nothing and
	 * leaves gradientOrientation unchanged. Colors must be in a form that Color.parseColor
	 * accepts, such as '#RRGGBB'; otherwise it throws IllegalArgumentException before the
	 * background is set.
	 */
	public void applyGradientBackground(final View _view, final String _color1, final String _color2, final double _leftTop, final double _rightTop, final double _rightBottom, final double _leftBottom, final double _strokeWidth, final String _strokeColor) {
		if (shapeMode == 0) {
			int[] colors = {
				Color.parseColor(_color1),
				Color.parseColor(_color2),
			};
			android.graphics.drawable.GradientDrawable gdt = new android.graphics.drawable.GradientDrawable(
				android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, colors);

			// The radii go clockwise from the top-left corner, two values per corner for x and y.
			// The fractions are dropped by the int cast.
			gdt.setCornerRadii(new float[]{ (int)_leftTop, (int)_leftTop, (int)_rightTop, (int)_rightTop, (int)_rightBottom, (int)_rightBottom, (int)_leftBottom, (int)_leftBottom });
			// The stroke width is truncated to whole pixels, so 3.0 gives 3.
			gdt.setStroke((int)_strokeWidth, Color.parseColor(_strokeColor));
			_view.setBackground(gdt);
			// Each branch records the constant name that copyDrawableCode puts after Orientation.
			// in the exported code.
			gradientOrientation = "TOP_BOTTOM";
		}
		 if (shapeMode == 1) {
			int[] colors = {
				Color.parseColor(_color1),
				Color.parseColor(_color2),
			};
			android.graphics.drawable.GradientDrawable gdt = new android.graphics.drawable.GradientDrawable(
				android.graphics.drawable.GradientDrawable.Orientation.TL_BR, colors);

			gdt.setCornerRadii(new float[]{ (int)_leftTop, (int)_leftTop, (int)_rightTop, (int)_rightTop, (int)_rightBottom, (int)_rightBottom, (int)_leftBottom, (int)_leftBottom });
			gdt.setStroke((int)_strokeWidth, Color.parseColor(_strokeColor));

			_view.setBackground(gdt);
			gradientOrientation = "TL_BR";
		}
		 if (shapeMode == 2) {
			int[] colors = {
				Color.parseColor(_color1),
				Color.parseColor(_color2),
			};
			android.graphics.drawable.GradientDrawable gdt = new android.graphics.drawable.GradientDrawable(
				android.graphics.drawable.GradientDrawable.Orientation.BR_TL, colors);

			gdt.setCornerRadii(new float[]{ (int)_leftTop, (int)_leftTop, (int)_rightTop, (int)_rightTop, (int)_rightBottom, (int)_rightBottom, (int)_leftBottom, (int)_leftBottom });
			gdt.setStroke((int)_strokeWidth, Color.parseColor(_strokeColor));

			_view.setBackground(gdt);
			gradientOrientation = "BR_TL";
		}
		 if (shapeMode == 3) {
			int[] colors = {
				Color.parseColor(_color1),
				Color.parseColor(_color2),
			};
			android.graphics.drawable.GradientDrawable gdt = new android.graphics.drawable.GradientDrawable(
				android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP, colors);

			gdt.setCornerRadii(new float[]{ (int)_leftTop, (int)_leftTop, (int)_rightTop, (int)_rightTop, (int)_rightBottom, (int)_rightBottom, (int)_leftBottom, (int)_leftBottom });
			gdt.setStroke((int)_strokeWidth, Color.parseColor(_strokeColor));

			_view.setBackground(gdt);
			gradientOrientation = "BOTTOM_TOP";
		}
		 if (shapeMode == 4) {
			int[] colors = {
				Color.parseColor(_color1),
				Color.parseColor(_color2),
			};
			android.graphics.drawable.GradientDrawable gdt = new android.graphics.drawable.GradientDrawable(
				android.graphics.drawable.GradientDrawable.Orientation.BL_TR, colors);

			gdt.setCornerRadii(new float[]{ (int)_leftTop, (int)_leftTop, (int)_rightTop, (int)_rightTop, (int)_rightBottom, (int)_rightBottom, (int)_leftBottom, (int)_leftBottom });
			gdt.setStroke((int)_strokeWidth, Color.parseColor(_strokeColor));

			_view.setBackground(gdt);
			gradientOrientation = "BL_TR";
		}
		 if (shapeMode == 5) {
			int[] colors = {
				Color.parseColor(_color1),
				Color.parseColor(_color2),
			};
			android.graphics.drawable.GradientDrawable gdt = new android.graphics.drawable.GradientDrawable(
				android.graphics.drawable.GradientDrawable.Orientation.TR_BL, colors);

			gdt.setCornerRadii(new float[]{ (int)_leftTop, (int)_leftTop, (int)_rightTop, (int)_rightTop, (int)_rightBottom, (int)_rightBottom, (int)_leftBottom, (int)_leftBottom });
			gdt.setStroke((int)_strokeWidth, Color.parseColor(_strokeColor));

			_view.setBackground(gdt);
			gradientOrientation = "TR_BL";
		}
		 // Solid mode receives the same color twice, so the TR_BL direction has no visible effect.
		 if (shapeMode == 6) {
			int[] colors = {
				Color.parseColor(_color1),
				Color.parseColor(_color2),
			};
			android.graphics.drawable.GradientDrawable gdt = new android.graphics.drawable.GradientDrawable(
				android.graphics.drawable.GradientDrawable.Orientation.TR_BL, colors);

			gdt.setCornerRadii(new float[]{ (int)_leftTop, (int)_leftTop, (int)_rightTop, (int)_rightTop, (int)_rightBottom, (int)_rightBottom, (int)_leftBottom, (int)_leftBottom });
			gdt.setStroke((int)_strokeWidth, Color.parseColor(_strokeColor));

			_view.setBackground(gdt);
			gradientOrientation = "TOP_BOTTOM";
		}
	}
	/**
	 * Draws a solid rounded rectangle. The radii are cast to float, so fractions are kept, and the
	 * corners go clockwise from the top-left, with x and y for each.
	 */
	public void applyRoundedColorBackground(final double _leftTop, final double _rightTop, final double _rightBottom, final double _leftBottom, final String _color, final View _view) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setShape(android.graphics.drawable.GradientDrawable.RECTANGLE);
		gd.setCornerRadii(new float[]{ (float)_leftTop, (float)_leftTop, (float)_rightTop, (float)_rightTop, (float)_rightBottom, (float)_rightBottom, (float)_leftBottom, (float)_leftBottom });
		gd.setColor(Color.parseColor(_color));
		_view.setBackground(gd);
	}
	/**
	 * Elevation is in pixels, and the double is narrowed to float.
	 */
	public void applyElevation(final View _view, final double _elevation) {
		_view.setElevation((float)_elevation);
	}
	/**
	 * Builds "fonts/<name>.ttf" and applies it from the decor view down, so it covers every view
	 * in the window at the time of the call.
	 */
	public void applyFont(final String _value) {
		fontPath = "fonts/".concat(_value.concat(".ttf"));
		applyFontRecursive(MainActivity.this, getWindow().getDecorView());
	}
	/**
	 * Cancelling the timer stops a pending reset task from running after the activity is
	 * destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		exitTimer.cancel();
	}

	/**
	 * The first press shows a warning and schedules a reset for 3000 ms later. A second press
	 * before the reset calls finishAffinity. For example, a press at 0 s and another at 2 s exits,
	 * while a second press at 4 s starts over as a first press.
	 */
	@Override
	public void onBackPressed() {
		backPressCount++;
		if (backPressCount == 1) {
			ToastHelper.warning(MainActivity.this, "Press again to exit", Toast.LENGTH_SHORT, true).show();
			TimerTask timertask = new TimerTask() {
				@Override
				public void run() {
					// The timer task runs on the Timer's own thread, so the reset is posted to the
					// UI thread, where onBackPressed also changes the count.
					runOnUiThread(  new Runnable() {
						public void run() {
							if (backPressCount == 1) {
								backPressCount = 0;
							}
						}
					});
				}
			};
			exitTimer.schedule(timertask, 3000);
		}
		else {
			// finishAffinity is reached only when the count is exactly 2.
			if (backPressCount == 2) {
				finishAffinity();
			}
		}
	}
}
