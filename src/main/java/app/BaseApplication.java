package app;

import android.app.Application;

/**
 * The app's base Application; utils.FirebaseHandler extends it and runs its onCreate first.
 */
public class BaseApplication extends Application {
}
