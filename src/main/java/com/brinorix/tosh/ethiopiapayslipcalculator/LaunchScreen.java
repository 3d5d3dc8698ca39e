package com.brinorix.tosh.ethiopiapayslipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * This class screen is the first one which will be displayed to users asking them what language do they want to use for the app
 */
public class LaunchScreen extends AppCompatActivity {

    // Pass language setting user input
    public static final String EXTRA_LANGUAGE = "LANGUAGE";

    /**
     * Sets the layout and loads the banner ad
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language buttons pass exactly "English" or "Amharic" under EXTRA_LANGUAGE. These are
        // the strings the payslip screen compares with equals, so spelling and case matter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_screen);

        // Initialise admob and load banner ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback is empty, so the banner request below is sent without waiting for
            // initialisation.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Load banner Ad
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Launches the main activity in English
     * @param view
     */
    public void onSelectEnglish(View view) {

        // Go to Mainactivity
        Intent intent = new Intent(this, MainActivity.class);
        // Put language setting in the extra
        intent.putExtra(EXTRA_LANGUAGE,"English");
        // Start next activity
        startActivity(intent);
    }

    /**
     * Launches the main activity in Amharic
     * @param view
     */
    public void onSelectAmharic(View view) {
        // Go to Mainactivity
        Intent intent = new Intent(this, MainActivity.class);
        // Put language setting in the extra
        intent.putExtra(EXTRA_LANGUAGE,"Amharic");
        // Start next activity
        startActivity(intent);

    }
}
