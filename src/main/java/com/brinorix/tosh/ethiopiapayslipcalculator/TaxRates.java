/*
 * Shows the tax rates screen with a banner ad. Its heading and label texts come from English or
 * Amharic string resources, chosen by the "LANGUAGE" extra it was started with. Each view is
 * looked up once and only its text is replaced.
 */
package com.brinorix.tosh.ethiopiapayslipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class TaxRates extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_rates);

        /**
         * Language selection
         */
        // Get the intent that started this activity
        Intent intent = getIntent();

        // Get language from the intent
        String langText = intent.getStringExtra(MainActivity.EXTRA_LANGUAGE3);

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

        // Print Tax rates values in the activity
        TextView lblMonthlyRates =  findViewById(R.id.lblMonthlyRates);
        TextView lblMonthlyFrom =  findViewById(R.id.lblMonthlyFrom);
        TextView lblMonthlyTo =  findViewById(R.id.lblMonthlyTo);
        TextView lblMonthlyRate =  findViewById(R.id.lblMonthlyRate);
        TextView lblMonthlyDed =  findViewById(R.id.lblMonthlyDed);

        TextView lblNonTaxableRate =  findViewById(R.id.lblNonTaxableRate);
        TextView lblMonthly35To =  findViewById(R.id.lblMonthly35To);

        TextView txtEmployeePens =  findViewById(R.id.txtEmployeePension);
        TextView lblCompanyPens =  findViewById(R.id.lblCompanyPension);
        
        // Any value other than exactly "English" selects the Am-suffixed resources. Both branches
        // set the same nine views, so a label added to one branch needs a matching line in the
        // other, or it keeps its layout text in that language.
        if (!langText.equals("English"))
        {
            lblMonthlyRates.setText(getResources().getString(R.string.strMonthlyPAYEAm));
            lblMonthlyFrom.setText(getResources().getString(R.string.strMonthlyFroAm));
            lblMonthlyTo.setText(getResources().getString(R.string.strMonthlyToAm));
            lblMonthlyDed.setText(getResources().getString(R.string.strMonthlyDedAm));
            lblNonTaxableRate.setText(getResources().getString(R.string.strNonTaxableRateAm));
            lblMonthly35To.setText(getResources().getString(R.string.strMonthly35ToAm));
            txtEmployeePens.setText(getResources().getString(R.string.strEmployeePension2Am));
            lblMonthlyRate.setText(getResources().getString(R.string.strMonthlyRateAm));
            lblCompanyPens.setText(getResources().getString(R.string.strCompanyPension2Am));

        }
        else
        {
            lblMonthlyRates.setText(getResources().getString(R.string.strMonthlyPAYE));
            lblMonthlyFrom.setText(getResources().getString(R.string.strMonthlyFro));
            lblMonthlyTo.setText(getResources().getString(R.string.strMonthlyTo));
            lblMonthlyDed.setText(getResources().getString(R.string.strMonthlyDed));
            lblNonTaxableRate.setText(getResources().getString(R.string.strNonTaxableRate));
            lblMonthly35To.setText(getResources().getString(R.string.strMonthly35To));
            txtEmployeePens.setText(getResources().getString(R.string.strEmployeePension));
            lblMonthlyRate.setText(getResources().getString(R.string.strMonthlyRate));
            lblCompanyPens.setText(getResources().getString(R.string.strCompanyPension));

        }

    }
}
