package com.brinorix.tosh.ethiopiapayslipcalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does and follows it from screen to screen as a user taps. */
class Taps {

    /** Starts the activity that the package manager's launch intent names. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The launch screen's button at the given place: 0 English, 1 Amharic, 2 the banner. */
    static android.view.View launchView(Activity launch, int place) {
        ViewGroup content = launch.findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(place);
    }

    /** The main screen in the given language, reached by tapping its button on the launch screen. */
    static MainActivity main(String language) throws ClassNotFoundException {
        Activity launch = launch();
        launchView(launch, language.equals("English") ? 0 : 1).performClick();
        return next(launch, MainActivity.class);
    }

    /** Starts the screen that the last tap on from started, checking that it is of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
