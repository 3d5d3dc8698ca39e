/*
 * Serves as the start screen. It reads a language name from the launching intent, labels its
 * inputs and buttons with English or Amharic string resources, and hosts a navigation drawer and a
 * banner ad. The buttons and drawer items open the payslip, tax rates, notes and net-to-gross
 * screens, and each one passes the language on under the "LANGUAGE" extra as either "English" or
 * "Amharic". Every handler reads the language field that onCreate sets, so onCreate must run
 * before any of them. The payslip button also sends the gross pay and other deductions as strings.
 */
package com.brinorix.tosh.ethiopiapayslipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{

    public static final String EXTRA_GROSS = "GROSS";
    /**
     * EXTRA_LANGUAGE2 through EXTRA_LANGUAGE5 all hold the same key, "LANGUAGE", so every
     * receiving screen reads the language under one key, whichever constant it names.
     */
    public static final String EXTRA_LANGUAGE2 = "LANGUAGE";
    public static final String EXTRA_TOTDED = "TOTDED";
    public static final String EXTRA_LANGUAGE3 = "LANGUAGE";
    public static final String EXTRA_LANGUAGE4 = "LANGUAGE";
    public static final String EXTRA_LANGUAGE5 = "LANGUAGE";
    private DrawerLayout drawer;
    /**
     * Set once in onCreate from the launching intent, and compared against "English" by every
     * handler, so it must be set before any button or drawer item is used.
     */
    public String language;
    /**
     * gross and totded are filled by onButtonClick just before it sends them; each holds the raw
     * field text, or "0" when the field is empty.
     */
    public String gross;
    public String totded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        /**
         * Language selection
         */
        // Get the intent that started this activity
        Intent intent = getIntent();

        // Get language from the intent
        String langText = intent.getStringExtra("LANGUAGE");

        // Get the input fields and buttons
        TextView txtGrossPay = findViewById(R.id.txtGross);
        TextView txtOtherDed = findViewById(R.id.txtTotalDed);
        Button cmdCalculate = findViewById(R.id.btnCalculate);
        Button cmdNetToGross = findViewById(R.id.cmdNetToGross);
        Button cmdPAYERates = findViewById(R.id.btnPAYERates);
        Button cmdNotes = findViewById(R.id.btnNotes);

        // Capture the layout's TextView and set the string as its text
        TextView txtLanguage =  findViewById(R.id.txtLanguage);
        // Shows the received language name exactly as given, before it is turned into "English" or
        // "Amharic".
        txtLanguage.setText(langText);

        language = langText;

        // Any value other than exactly "English" (the comparison is case-sensitive) selects the
        // Amharic resources, the ones with the Am suffix.
        if (!language.equals("English"))
        {

            TextInputLayout numberInputLayoutGross = findViewById(R.id.input_layout_Gross);
            numberInputLayoutGross.setHint(getResources().getString(R.string.hintEnterGrossPayAm));

            TextInputLayout numberInputLayoutOther = findViewById(R.id.input_layout_OtherDed);
            numberInputLayoutOther.setHint(getResources().getString(R.string.hintEnterOtherDedAm));

            cmdCalculate.setText(getResources().getString(R.string.btnCalculateAm));

            cmdNetToGross.setText(getResources().getString(R.string.cmdNetToGrossAm));

            cmdPAYERates.setText(getResources().getString(R.string.btnPAYERatesAm));

            // The Notes button gets no Amharic label; INVISIBLE hides it but keeps its space in
            // the layout, so the other views do not move.
            cmdNotes.setVisibility(View.INVISIBLE);

        }else
        {
            TextInputLayout numberInputLayoutGross = findViewById(R.id.input_layout_Gross);
            numberInputLayoutGross.setHint(getResources().getString(R.string.hintEnterGrossPay));

            TextInputLayout numberInputLayoutOther = findViewById(R.id.input_layout_OtherDed);
            numberInputLayoutOther.setHint(getResources().getString(R.string.hintEnterOtherDed));

            cmdCalculate.setText(getResources().getString(R.string.btnCalculate));

            cmdNetToGross.setText(getResources().getString(R.string.cmdNetToGross));

            cmdPAYERates.setText(getResources().getString(R.string.btnPAYERates));

            cmdNotes.setText(getResources().getString(R.string.btnNotes));

        }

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
        // The ad is requested with a default AdRequest; the SDK initialization above does nothing
        // when it completes, so loading does not wait on it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // variables for Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Navigation Menu
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle links the toolbar's navigation button to the drawer, and syncState then draws
        // the icon to match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

    }

    /**
     * Navigation Menu
     */
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch(id) {
            case R.id.notes:

                Intent notesIntent = new Intent(MainActivity.this, Notes.class);

                // Any language other than "English" is forwarded as "Amharic", so the next screen
                // only ever sees one of these two values.
                if (language.equals("English"))
                {
                    notesIntent.putExtra("LANGUAGE", "English");

                }
                else
                {
                    notesIntent.putExtra("LANGUAGE", "Amharic");

                }

                startActivity(notesIntent);

                break;

            case R.id.payerates:

                Intent taxRatesIntent = new Intent(MainActivity.this, TaxRates.class);

                if (language.equals("English"))
                {
                    taxRatesIntent.putExtra("LANGUAGE", "English");

                }
                else
                {
                    taxRatesIntent.putExtra("LANGUAGE", "Amharic");

                }

                startActivity(taxRatesIntent);

                break;

            case R.id.nav_share:

                try {
                    // Builds a plain-text share message and lets the user pick the receiving app
                    // through a chooser; if starting it throws, the error is only logged and the
                    // drawer still closes below.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "\nLet me recommend to you this application for generating an Ethiopian Payslip\n\n";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ethiopia Payslip Calculator");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody+"https://play.google.com/store/apps/details?id="+ "com.brinorix.tosh.ethiopiapayslipcalculator"+"\n\n");
                    startActivity(Intent.createChooser(sharingIntent, "Choose one of these"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }

        // Runs for every item, including ids that match no case; returning true marks the item as
        // handled so it shows as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void onButtonClick(View view) {

        // Do something in response to the button
        //Init Intent
        Intent i = new Intent(MainActivity.this, DisplayPayslip.class);
        ////Getting View object from the screen
        EditText txtGrossPay = findViewById(R.id.txtGross);
        EditText txtTotalDeductions = findViewById(R.id.txtTotalDed);

        //Converting View to String
        if (txtGrossPay.getText().toString().matches(""))
        {
            gross = "0";
        }
        else
        {
            gross = txtGrossPay.getText().toString();
        }

        if (txtTotalDeductions.getText().toString().matches(""))
        {
            totded = "0";
        }
        else
        {
            totded = txtTotalDeductions.getText().toString();
        }

        //Attaching data to intent object
        i.putExtra(EXTRA_GROSS, gross);
        // Both amounts are sent as strings under "GROSS" and "TOTDED"; this screen does not parse
        // them as numbers.
        i.putExtra(EXTRA_TOTDED, totded);
        if (language.equals("English"))
        {
            i.putExtra(EXTRA_LANGUAGE2, "English");

        }
        else
        {
            i.putExtra(EXTRA_LANGUAGE2, "Amharic");

        }
        //Fire That Damn intent
        startActivity(i);

    }

    /**
     * Takes a View so it can serve as a button click handler; it opens the tax rates screen and
     * sends only the language. onNotes and onNetToGrossCalc below follow the same pattern for
     * their own screens.
     */
    public void onPAYERates(View view) {

        // Do something in response to the button
        //Init Intent
        Intent i = new Intent(MainActivity.this, TaxRates.class);

        if (language.equals("English"))
        {
            i.putExtra(EXTRA_LANGUAGE3, "English");

        }
        else
        {
            i.putExtra(EXTRA_LANGUAGE3, "Amharic");

        }
        //Fire That Damn intent
        startActivity(i);

    }

    public void onNotes(View view) {

        // Do something in response to the button
        //Init Intent
        Intent i = new Intent(MainActivity.this, Notes.class);

        if (language.equals("English"))
        {
            i.putExtra(EXTRA_LANGUAGE4, "English");

        }
        else
        {
            i.putExtra(EXTRA_LANGUAGE4, "Amharic");

        }
        //Fire That Damn intent
        startActivity(i);

    }

    public void onNetToGrossCalc(View view) {

        // Do something in response to the button
        //Init Intent
        Intent i = new Intent(MainActivity.this, NetToGrossCalc.class);

        // The calculator reads this extra through EXTRA_LANGUAGE5, which is the same "LANGUAGE"
        // key.
        if (language.equals("English"))
        {
            i.putExtra(EXTRA_LANGUAGE5, "English");

        }
        else
        {
            i.putExtra(EXTRA_LANGUAGE5, "Amharic");

        }
        //Fire That Damn intent
        startActivity(i);

    }

}
