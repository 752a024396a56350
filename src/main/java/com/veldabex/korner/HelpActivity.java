/*
 * Shows the help screen, styles it and adds a banner ad. onCreate inflates the layout, then
 * initViews looks up the eight help rows, and applyStyles loads a bundled font into every text
 * view and gives each row an elevation. The font is applied by walking the whole window view tree
 * from the decor view, and the banner is placed in a container from the same layout.
 */
package com.veldabex.korner;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import util.AppUtil;

public class HelpActivity extends AppCompatActivity {

	private LinearLayout helpRow1;
	private LinearLayout helpRow2;
	private LinearLayout helpRow3;
	private LinearLayout helpRow4;
	private LinearLayout helpRow5;
	private LinearLayout helpRow6;
	private LinearLayout helpRow7;
	private LinearLayout helpRow8;

	/**
	 * Asset path built by loadFont and read by applyFontToTree; it stays empty until loadFont
	 * runs.
	 */
	private String fontPath = "";

	private void initViews() {
		helpRow1 = (LinearLayout) findViewById(R.id.linear66);
		helpRow2 = (LinearLayout) findViewById(R.id.linear67);
		helpRow3 = (LinearLayout) findViewById(R.id.linear68);
		helpRow4 = (LinearLayout) findViewById(R.id.linear69);
		helpRow5 = (LinearLayout) findViewById(R.id.linear70);
		helpRow6 = (LinearLayout) findViewById(R.id.linear71);
		helpRow7 = (LinearLayout) findViewById(R.id.linear72);
		helpRow8 = (LinearLayout) findViewById(R.id.linear73);
	}

	private void applyStyles() {
		loadFont("sans");

		applyElevation(helpRow1, 4);
		applyElevation(helpRow2, 4);
		applyElevation(helpRow3, 4);
		applyElevation(helpRow4, 4);
		applyElevation(helpRow5, 4);
		applyElevation(helpRow6, 4);
		applyElevation(helpRow7, 4);
		applyElevation(helpRow8, 4);
	}
	
	public void applyElevation(View v, double dp) {
		v.setElevation((float) dp);
	}

	public void loadFont(String name) {
		// For "sans" this gives "fonts/sans.ttf", resolved against the app's assets.
		fontPath = "fonts/".concat(name.concat(".ttf"));
		applyFontToTree(getWindow().getDecorView());
	}

	private void applyFontToTree(View view) {
		try {
			// If the asset is missing, this throws on the top-level call before any child is
			// visited, so the error message shows once.
			Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
			if (view instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) view;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					// recursion
					applyFontToTree(child);
				}
			} else if (view instanceof TextView) {
				// Keeps each text view's current style, such as bold or italic, while swapping the
				// font family.
				int typefaceValue = Typeface.NORMAL;
				// A TextView with no typeface set returns null here and counts as NORMAL.
				if (((TextView) view).getTypeface() == null || ((TextView) view).getTypeface().getStyle() == Typeface.NORMAL) {
					typefaceValue = Typeface.NORMAL;
				} else if (((TextView) view).getTypeface().getStyle() == Typeface.BOLD) {
					typefaceValue = Typeface.BOLD;
				} else if (((TextView) view).getTypeface().getStyle() == Typeface.ITALIC) {
					typefaceValue = Typeface.ITALIC;
				} else if (((TextView) view).getTypeface().getStyle() == Typeface.BOLD_ITALIC) {
					typefaceValue = Typeface.BOLD_ITALIC;
				}
				((TextView) view).setTypeface(typeface, typefaceValue);
			}
		} catch (Exception e) {
			AppUtil.showMessage(getApplicationContext(), "Error Loading Font");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		// Must follow setContentView, since findViewById only finds views in the inflated layout;
		// applyStyles relies on the rows this assigns.
		initViews();
		applyStyles();

		AdView adView;
		LinearLayout adContainer;

		// The banner is 50 dp high.
		adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		adContainer = (LinearLayout) findViewById(R.id.banner_containerfb);

		// Add the ad view to the Ad Container
		adContainer.addView(adView);

		// Requesting an Ad
		adView.loadAd();
	}
}
