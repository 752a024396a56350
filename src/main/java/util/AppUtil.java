package util;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

public class AppUtil {

	private static final Random random = new Random();

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns a random int from min to max, both included.
	 */
	public static int getRandom(int min, int max) {
		// nextInt throws unless max >= min; e.g. 3..5 draws 0..2, then adds 3.
		return random.nextInt(max - min + 1) + min;
	}
}
