/*
 * Shows the notes screen with a banner ad and sets its title from the English or Amharic string
 * resource, chosen by the "LANGUAGE" extra it was started with.
 */
package com.brinorix.tosh.ethiopiapayslipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Notes extends AppCompatActivity
{

    String[] fiilliste;
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        /**
         * Ads
         */
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Get the intent that started this activity
        Intent intent = getIntent();

        // Get language from the intent
        String langText = intent.getStringExtra(MainActivity.EXTRA_LANGUAGE4);

        /**
         * Display notes
         */
        // Capture the layout's TextView and set the string as its text
        TextView mainTitle = findViewById(R.id.txtNotesTitle);

        // Only the exact value "English" picks the English title; any other value gets the Amharic
        // one.
        if (langText.equals("English"))
        {
            mainTitle.setText(getResources().getString(R.string.NotesTitle));

        }
        else
        {
            mainTitle.setText(getResources().getString(R.string.NotesTitleAm));

        }

    }
}
