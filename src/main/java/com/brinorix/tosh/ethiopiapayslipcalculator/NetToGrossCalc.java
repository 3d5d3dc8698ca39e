/*
 * Turns a typed monthly net pay into the gross pay that produces it, along with the income tax,
 * the 7% employee pension and the 11% company pension. onCreate picks English or Amharic hints and
 * labels from the "LANGUAGE" extra, then installs a TextWatcher whose onTextChanged does all of
 * the work on every edit. The result fields are shared across edits: the band that matches
 * overwrites them, and they are then formatted into the output views.
 */
package com.brinorix.tosh.ethiopiapayslipcalculator;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

public class NetToGrossCalc extends AppCompatActivity {

    /**
     * Results of the latest calculation; they are written only inside onTextChanged and read back
     * right away for display.
     */
    private double Net3;
    private double Gross3;
    private double PAYE3;
    private double empPens;
    private double companyPens;
    private double Gross4;
    /**
     * The gross-up multiplier for the current band, 100 / (100 - tax rate % - 7), where 7 is the
     * employee pension percent; with a 10% rate this is 100/83.
     */
    private float factor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_to_gross_calc);

        /**
         * Language selection
         */
        // Get the intent that started this activity
        Intent intent = getIntent();

        // Get language from the intent
        String langText = intent.getStringExtra(MainActivity.EXTRA_LANGUAGE5);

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

        final EditText txtNet = findViewById(R.id.numNet);
        final TextView lblNetPay = findViewById(R.id.lblNetPay);
        final TextView lblGross = findViewById(R.id.lblGross);
        final TextView lblPAYE = findViewById(R.id.lblPAYE);
        final TextView lblNSSF = findViewById(R.id.lblNSSF);
        final TextView lblNHIF = findViewById(R.id.lblNHIF);

        // Any value other than exactly "English" selects the Amharic hint and labels.
        if (!langText.equals("English"))
        {

            TextInputLayout numberInputLayout = findViewById(R.id.input_layout_Net);
            numberInputLayout.setHint(getResources().getString(R.string.hintEnterNetPayAm));

            lblGross.setText(getResources().getString(R.string.strNetToGrossPayGrossAm));

            lblPAYE.setText(getResources().getString(R.string.strNetToGrossTaxAm));

            lblNSSF.setText(getResources().getString(R.string.strNetToGrossEmpPensionAm));

            lblNHIF.setText(getResources().getString(R.string.strNetToGrossCompanyPensionAm));

        }else
        {
            TextInputLayout numberInputLayout = findViewById(R.id.input_layout_Net);
            numberInputLayout.setHint(getResources().getString(R.string.hintEnterNetPay));

            lblGross.setText(getResources().getString(R.string.strNetToGrossPayGross));

            lblPAYE.setText(getResources().getString(R.string.strNetToGrossTax));

            lblNSSF.setText(getResources().getString(R.string.strNetToGrossEmpPension));

            lblNHIF.setText(getResources().getString(R.string.strNetToGrossCompanyPension));

        }

        txtNet.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field counts as a net pay of 0, so clearing the input sets every output
                // to 0.00.
                if (s.toString().matches("")){
                    s="0";
                }
                final TextView txtGross = findViewById(R.id.txtGross);
                final TextView txtTax = findViewById(R.id.txtPAYE2);
                final TextView txtEmpPension = findViewById(R.id.txtEmpPension);
                final TextView txtCompanyPension = findViewById(R.id.txtCompanyPension);
                // Integer.parseInt takes whole numbers only. The band limits below are whole
                // numbers with no gaps between them (558/559, 1430/1431 and so on), so each
                // non-negative input matches exactly one band.
                Net3 = Integer.parseInt(s.toString());

                // Each band solves net = gross - (gross × rate - deduction) - gross × 0.07 for
                // gross, which gives gross = (net - deduction) × 100 / (100 - rate% - 7). In this
                // band the rate is 0, so a net of 930 gives a gross of 1000 with 70 of employee
                // pension.
                if (Net3 >= 0 && Net3 <= 558) {
                    factor = (float)100/93;
                    Gross4 = Net3;
                    Gross3 = Gross4*factor;
                    PAYE3 = 0;
                    empPens = Gross3*0.07;
                    companyPens = Gross3*0.11;
                }

                // Example with net 1000: Gross4 = 940, and 940 × 100/83 gives a gross of 1132.53.
                // Tax is 113.25 - 60 = 53.25 and employee pension is 79.28, and 1132.53 - 53.25 -
                // 79.28 = 1000.00.
                if (Net3 >= 559 && Net3 <= 1430) {
                    factor = (float)100/83;
                    Gross4 = Net3-60;
                    Gross3 = Gross4*factor;
                    PAYE3 = Gross3*0.1;
                    // Tax is the band rate times gross minus the band's fixed deduction, which is
                    // the same amount subtracted from net above.
                    PAYE3 = PAYE3 - 60;
                    empPens = Gross3*0.07;
                    companyPens = Gross3*0.11;
                }

                if (Net3 >= 1431 && Net3 <= 2639) {
                    factor = (float)100/78;
                    Gross4 = Net3-142.5;
                    Gross3 = Gross4*factor;
                    PAYE3 = Gross3*0.15;
                    PAYE3 = PAYE3 - 142.5;
                    empPens = Gross3*0.07;
                    companyPens = Gross3*0.11;
                }

                if (Net3 >= 2640 && Net3 <= 4135) {
                    factor = (float)100/73;
                    Gross4 = Net3-302.5;
                    Gross3 = Gross4*factor;
                    PAYE3 = Gross3*0.2;
                    PAYE3 = PAYE3 - 302.5;
                    empPens = Gross3*0.07;
                    companyPens = Gross3*0.11;
                }

                if (Net3 >= 4136 && Net3 <= 5869) {
                    factor = (float)100/68;
                    Gross4 = Net3-565;
                    Gross3 = Gross4*factor;
                    PAYE3 = Gross3*0.25;
                    PAYE3 = PAYE3 - 565;
                    empPens = Gross3*0.07;
                    companyPens = Gross3*0.11;
                }

                if (Net3 >= 5870 && Net3 <= 7822) {
                    factor = (float)100/63;
                    Gross4 = Net3-955;
                    Gross3 = Gross4*factor;
                    PAYE3 = Gross3*0.3;
                    PAYE3 = PAYE3 - 955;
                    empPens = Gross3*0.07;
                    companyPens = Gross3*0.11;
                }

                // The top band has no upper limit and covers every net of 7823 or more.
                if (Net3 >= 7823) {
                    factor = (float)100/58;
                    Gross4 = Net3-1500;
                    Gross3 = Gross4*factor;
                    PAYE3 = Gross3*0.35;
                    PAYE3 = PAYE3 - 1500;
                    empPens = Gross3*0.07;
                    companyPens = Gross3*0.11;
                }

                // Tax is floored at zero before it is shown.
                if (PAYE3 < 0){
                    PAYE3 = 0;
                }

                // Formats to two decimals in the device's locale, so the decimal separator follows
                // the user's settings.
                txtTax.setText(String.format(Locale.getDefault(),"%.2f", PAYE3));

                txtEmpPension.setText(String.format(Locale.getDefault(),"%.2f", empPens));

                txtCompanyPension.setText(String.format(Locale.getDefault(),"%.2f", companyPens));

                txtGross.setText(String.format(Locale.getDefault(),"%.2f", Gross3));

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }
}
