/*
 * Starts the app from the package manager's launch intent and checks that the launch screen shows
 * its ad banner and that its first two buttons open MainActivity, in English and in Amharic.
 */
package com.brinorix.tosh.ethiopiapayslipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the README's start command runs this class. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsLaunchScreenWhoseButtonsPickTheLanguage() throws Exception {
        Activity launch = Taps.launch();
        assertTrue(launch instanceof LaunchScreen);
        View banner = launch.findViewById(R.id.adView);
        // The banner must be an AdView that is actually on screen, not merely present in the
        // layout.
        assertTrue(banner instanceof AdView && banner.isShown());

        String[] languages = {"English", "Amharic"};
        for (int place = 0; place < 2; place++) {
            // Places 0 and 1 are the English and Amharic buttons; each click's intent is taken off
            // the queue before the next.
            Taps.launchView(launch, place).performClick();
            Intent intent = shadowOf(launch).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(languages[place], intent.getStringExtra("LANGUAGE"));
        }
    }
}
