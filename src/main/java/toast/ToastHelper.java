package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's warning, success and error toasts; the caller shows them. The boolean of
 * warning and success asks for the kind's icon, which these plain toasts don't draw.
 */
public class ToastHelper {

	/**
	 * All three return the same plain, unshown toast; withIcon is never read, so the kinds look
	 * alike.
	 */
	public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
		return Toast.makeText(context, message, duration);
	}

	public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
		return Toast.makeText(context, message, duration);
	}

	public static Toast error(Context context, CharSequence message, int duration) {
		return Toast.makeText(context, message, duration);
	}
}
