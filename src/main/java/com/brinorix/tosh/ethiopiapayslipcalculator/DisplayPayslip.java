/*
 * Takes a gross salary, an other-deductions amount and a language choice from the launching
 * intent. onCreate works out employee and company pension, income tax, total deductions and net
 * pay, and shows them under labels in English or the alternative language set. It also keeps each
 * shown figure and label as a formatted string in instance fields. onGeneratePayslip later packs
 * those strings into an intent for EmailPayslip, so the button handler relies on onCreate having
 * run to the end. An ad banner is loaded alongside the payslip.
 */
package com.brinorix.tosh.ethiopiapayslipcalculator;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;
import java.util.Locale;

public class DisplayPayslip extends AppCompatActivity {

    /**
     * Numeric results of the calculation, set in onCreate; tax and ded hold the bracket's rate
     * result and its subtracted constant for whichever bracket matched last.
     */
    private float gross2;
    private float PENS;
    private float Taxable;
    private float ded;
    private float tax;
    private float compPension;
    private float empPension;
    private float totalTax;
    private float otherDed2;
    private float totded2;
    private float NetPay;
    /**
     * Formatted copies of the figures and labels, kept so onGeneratePayslip can forward exactly
     * the text the screen shows.
     */
    public String languageStr;
    public String monthStr;
    public String grossStr;
    public String taxableStr;
    public String totTaxStr;
    public String NSSFStr;
    public String nhdfStr;
    public String totdedStr;
    public String netpayStr;
    public String coNSSFStr;
    public String otherdedStr;
    public String NSSFStr3;
    public String otherdedStr3;

    /**
     * Intent extra keys under which onGeneratePayslip hands values to EmailPayslip.
     */
    public static final String EXTRA_MONTH2 = "MONTH2";
    public static final String EXTRA_GROSS2 = "GROSS2";
    public static final String EXTRA_TAXABLE2  = "TAXABLE2";
    public static final String EXTRA_TOTALTAX2 = "TOTALTAX2";
    public static final String EXTRA_PAYE2 = "PAYE2";
    public static final String EXTRA_BENEFITS2 = "BENEFITS2";
    public static final String EXTRA_NSSF2 = "NSSF2";
    public static final String EXTRA_MPR2 = "MPR2";
    public static final String EXTRA_NHIF2 = "NHIF2";
    public static final String EXTRA_NHDF2 = "NHDF2";
    public static final String EXTRA_NETPAY2 = "NETPAY2";
    public static final String EXTRA_NSSFRELIEF2 = "NSSFRELIEF2";
    public static final String EXTRA_INSURANCE2 = "INSURANCE2";
    public static final String EXTRA_TOTDED2 = "TOTDED2";
    public static final String EXTRA_OTHDED2 = "OTHDED2";
    public static final String EXTRA_CONSSF2 = "CONSSF2";
    public static final String EXTRA_NSSF3 = "NSSF3";
    public static final String EXTRA_OTHDED3 = "OTHDED3";
    public static final String EXTRA_LANGUAGE8 = "LANGUAGE8";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_payslip);

        // The completion listener is empty, and the banner request below is issued straight away
        // rather than from this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // The incoming extras use plain keys, not the EXTRA_ constants; gross and other deductions
        // arrive as text and are parsed further down.
        String gross = intent.getStringExtra("GROSS");
        String othded = intent.getStringExtra("TOTDED");
        languageStr = intent.getStringExtra("LANGUAGE");

        TextView month = findViewById(R.id.txtMonth);
        // Month and year come from the device clock when the screen opens, not from any input,
        // giving the full month name followed by the four-digit year.
        String Month = (String) DateFormat.format("MMMM", new Date());
        String Year = (String) DateFormat.format("yyyy", new Date());
        month.setText(Month + " " + Year);
        monthStr = Month + " " + Year;

        TextView lblPayslip = findViewById(R.id.lblTitle);
        TextView lblPayslipDesc = findViewById(R.id.lblDescription);
        TextView lblGrossEarnings = findViewById(R.id.lblGrossEarnings);
        TextView lblTotalTax = findViewById(R.id.lblTotalTax);
        TextView lblDeductions = findViewById(R.id.lblDeductions);
        TextView lblEmployeePension = findViewById(R.id.lblEmployeePension);
        TextView lblOtherDed = findViewById(R.id.lblOtherDed);
        TextView lblNetPay = findViewById(R.id.lblNetPay);
        TextView lblCompanyPension = findViewById(R.id.lblCompanuyPension2);
        Button btnGeneratePayslip = findViewById(R.id.btnGeneratePayslip);

        // Only the exact string English selects the English resources; any other value, including
        // a different letter case, takes the Am branch. A missing extra makes equals throw
        // NullPointerException.
        if(languageStr.equals("English")) {
            // Display file value from R.string
            lblPayslip.setText(getResources().getString(R.string.strPayslip));
            lblPayslipDesc.setText(getResources().getString(R.string.strPayslipDesc));
            lblGrossEarnings.setText(getResources().getString(R.string.strGrossEarnings));
            lblTotalTax.setText(getResources().getString(R.string.strTotalTax));
            lblDeductions.setText(getResources().getString(R.string.strDeductions));
            lblEmployeePension.setText(getResources().getString(R.string.strEmployeePension2));
            // The label text is saved next to the numbers so the emailed payslip uses the same
            // language as the screen.
            NSSFStr3 = getResources().getString(R.string.strEmployeePension2);
            lblOtherDed.setText(getResources().getString(R.string.strOtherDed));

            otherdedStr3 = getResources().getString(R.string.strOtherDed);

            lblNetPay.setText(getResources().getString(R.string.strNetPay));
            lblCompanyPension.setText(getResources().getString(R.string.strCompanyPension2));
            btnGeneratePayslip.setText(getResources().getString(R.string.btnGeneratePayslip));
        }
        else{
            // Display file value from R.string
            lblPayslip.setText(getResources().getString(R.string.strPayslipAm));
            lblPayslipDesc.setText(getResources().getString(R.string.strPayslipDescAm));
            lblGrossEarnings.setText(getResources().getString(R.string.strGrossEarningsAm));
            lblTotalTax.setText(getResources().getString(R.string.strTotalTaxAm));
            lblDeductions.setText(getResources().getString(R.string.strDeductionsAm));
            lblEmployeePension.setText(getResources().getString(R.string.strEmployeePension2Am));
            NSSFStr3 = getResources().getString(R.string.strEmployeePension2Am);
            lblOtherDed.setText(getResources().getString(R.string.strOtherDedAm));

            otherdedStr3 = getResources().getString(R.string.strOtherDedAm);

            lblNetPay.setText(getResources().getString(R.string.strNetPayAm));
            lblCompanyPension.setText(getResources().getString(R.string.strCompanyPension2Am));
            btnGeneratePayslip.setText(getResources().getString(R.string.btnGeneratePayslipAm));
        }

        TextView numGrossEarnings = findViewById(R.id.numGrossEarnings);
        TextView numTotalTax = findViewById(R.id.numTotalTax);
        TextView numEmployeePension = findViewById(R.id.numEmployeePension2);
        TextView numOtherDed = findViewById(R.id.numOtherDed);
        TextView numNetPay = findViewById(R.id.numNetPay);
        TextView numCompanyPension = findViewById(R.id.numCompanyPension2);

        // Both extras must be present and numeric: parseFloat throws NullPointerException on null
        // and NumberFormatException on other text.
        gross2 = Float.parseFloat( gross );
        otherDed2 = Float.parseFloat( othded );


        // Locale.getDefault() decides the decimal separator, so the stored and forwarded strings
        // may use a comma instead of a point.
        numGrossEarnings.setText(String.format(Locale.getDefault(), "%.2f", gross2));
        numGrossEarnings.setPaintFlags(numGrossEarnings.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);

        grossStr = String.format(Locale.getDefault(), "%.2f", gross2);

        // Employee pension is 7% and company pension 11% of gross; for a gross of 2000 that is 140
        // and 220. Only the employee share is deducted later.
        empPension = (gross2 * 7) / 100;
        compPension = (gross2 * 11) / 100;

        // calculates Income Tax
        Taxable = gross2;
        // Tax is the bracket rate times gross minus a fixed amount. Each if is tested in turn, so
        // the last matching bracket wins. Gross below 1 matches no branch, and totalTax keeps the
        // field default of zero.
        if (1 <= gross2 && gross2 <= 600) {
            totalTax = 0;
        }
        // At 601 this gives 60.1 - 60 = 0.1, so tax rises from zero without a jump at the 600
        // boundary.
        if (600 < gross2 && gross2 <= 1650) {
            tax = (gross2 / 10);
            totalTax = tax - 60;
        }
        // Example: a gross of 2000 gives 300 - 142.5 = 157.5.
        if (1650 < gross2 && gross2 <= 3200) {
            tax = (gross2 * 15) / 100;
            ded = (float) 142.5;
            totalTax = tax - ded;
        }
        if (3200 < gross2 && gross2 <= 5250) {
            tax = (gross2 * 2) / 10;
            ded = (float) 302.5;
            totalTax = tax - ded;
        }
        if (5250 < gross2 && gross2 <= 7800) {
            tax = (gross2 * 25) / 100;
            ded = 565;
            totalTax = tax - ded;
        }
        if (7800 < gross2 && gross2 <= 10900) {
            tax = (gross2 * 3) / 10;
            ded = 955;
            totalTax = tax - ded;
        }
        // Exactly 10900 also satisfied the previous block; this block overwrites it with 3815 -
        // 1500 = 2315, the same result the 30% bracket gave (3270 - 955).
        if (gross2 >= 10900) {
            tax = (gross2 * 35) / 100;
            ded = 1500;
            totalTax = tax - ded;

        }
        numTotalTax.setText(String.format(Locale.getDefault(), "%.2f", totalTax));
        totTaxStr = String.format(Locale.getDefault(), "%.2f", totalTax);

        numOtherDed.setText(String.format(Locale.getDefault(), "%.2f", otherDed2));
        otherdedStr = String.format(Locale.getDefault(), "%.2f", otherDed2);

        numEmployeePension.setText(String.format(Locale.getDefault(), "%.2f", empPension));
        NSSFStr = String.format(Locale.getDefault(), "%.2f", empPension);

        numCompanyPension.setText(String.format(Locale.getDefault(), "%.2f", compPension));
        coNSSFStr = String.format(Locale.getDefault(), "%.2f", compPension);

        //Calculates Total Deductions
        totded2 = (totalTax + empPension) + otherDed2;
        totdedStr = String.format(Locale.getDefault(), "%.2f", totded2);

        //Calculates Net Pay
        NetPay = gross2 - totded2;
        // Net pay is gross minus tax, employee pension and other deductions; company pension is
        // not subtracted. For a gross of 2000 and other deductions of 100 it is 2000 - (157.5 +
        // 140 + 100) = 1602.5. It goes negative when other deductions are large enough.
        numNetPay.setText(String.format(Locale.getDefault(), "%.2f", NetPay));
        numNetPay.setPaintFlags(numNetPay.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);


        netpayStr = String.format(Locale.getDefault(), "%.2f", NetPay);


    }



    /**
     * Button handler that forwards the stored strings to EmailPayslip. Gross is sent as both gross
     * and taxable, and the tax string as both total tax and PAYE, so the receiver sees identical
     * values under each pair. Any field is still null if onCreate did not reach the end.
     */
    public void onGeneratePayslip(View v) {
        Intent intent = new Intent(this, EmailPayslip.class);
        intent.putExtra(EXTRA_GROSS2, grossStr);
        intent.putExtra(EXTRA_TAXABLE2, grossStr);
        intent.putExtra(EXTRA_TOTALTAX2, totTaxStr);
        intent.putExtra(EXTRA_PAYE2, totTaxStr);
        intent.putExtra(EXTRA_NSSF2, NSSFStr);
        intent.putExtra(EXTRA_TOTDED2, totdedStr);
        intent.putExtra(EXTRA_NETPAY2, netpayStr);
        intent.putExtra(EXTRA_MONTH2, monthStr);
        intent.putExtra(EXTRA_OTHDED2, otherdedStr);
        intent.putExtra(EXTRA_CONSSF2, coNSSFStr);
        intent.putExtra(EXTRA_NSSF3, NSSFStr3);
        intent.putExtra(EXTRA_OTHDED3, otherdedStr3);
        intent.putExtra(EXTRA_LANGUAGE8, languageStr);

        startActivity(intent);

    }
}
