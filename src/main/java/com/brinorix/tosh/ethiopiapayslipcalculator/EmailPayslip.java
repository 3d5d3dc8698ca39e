package com.brinorix.tosh.ethiopiapayslipcalculator;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * This class is used to assign layout of a PDF document and generate payslip
 */
public class EmailPayslip extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    // Strings which will be used to print PDF payslip
    public String coPensionStr,empPensionStr,coDeductionsStr,deductionsStr,taxDescStr,grossDescStr,taxableDescStr,
            taxationDescStr,netPayStr,totalDedStr,taxDeductedStr,otherdedStr3,titleStr,empNoStr,nameStr,descStr,
            amountStr,NSSFStr3,benefitsStr2,taxableStr2,totTaxStr2,grossStr2,MPRStr2,insuranceStr2,nhdfStr2,NSSFStr2,
            PAYEStr2,NHIFStr2,NSSFReliefStr2,totdedStr2,netpayStr2,otherdedStr2,coNSSFStr2,coNHDFStr2,monthStr;

    /**
     * languageStr decides every language branch. In onCreate, exactly "English" picks the English
     * month list and any other value picks the Amharic one, but only exactly "Amharic" switches
     * the hints and labels.
     */
    public String languageStr, monthStr2 ;

    private EditText myName, myEmpNo, myConame;

    /**
     * Both month arrays must keep 12 entries in the same order, since onItemSelected indexes
     * whichever one matches the language with the spinner position.
     */
    String[] months = {"January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October", "November", "December"};
    String[] monthsAm = {"ጥር","የካቲት","መጋቢት","ሚያዚያ","ግንቦት","ሰኔ","ሀምሌ","ነሐሴ","መስከረም","ጥቅምት","ህዳር","ታህሳስ"};


    /**
     * Sets up the layout, the month selector and the values passed from the previous activity
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_payslip);

        // Initialise admob and load banner ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The callback is empty, so the banner request below is sent straight away without
            // waiting for initialisation to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Load banner Ad
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Connect edittexts to layout
        myName = findViewById(R.id.txtName);
        myEmpNo = findViewById(R.id.txtEmpNo);
        myConame = findViewById(R.id.txtCoName);

        // Month label
        TextView lblMonth = findViewById(R.id.lblMonth);

        // Get all values were sent from the previous activity
        Intent intent = this.getIntent();

        String gross2 = intent.getStringExtra("GROSS2");
        String taxable2 = intent.getStringExtra("TAXABLE2");
        String nssfRelief2 = intent.getStringExtra("NSSFRELIEF2");
        String totalTax2 = intent.getStringExtra("TOTALTAX2");
        String benefits2 = intent.getStringExtra("BENEFITS2");
        String MPR2 = intent.getStringExtra("MPR2");
        String Insurance2 = intent.getStringExtra("INSURANCE2");
        String nhdf2 = intent.getStringExtra("NHDF2");
        String PAYE2 = intent.getStringExtra("PAYE2");
        String NSSF2 = intent.getStringExtra("NSSF2");
        String NHIF2 = intent.getStringExtra("NHIF2");
        String totDed2 = intent.getStringExtra("TOTDED2");
        String netPay2 = intent.getStringExtra("NETPAY2");
        String month2 = intent.getStringExtra("MONTH2");
        String othDed2 = intent.getStringExtra("OTHDED2");
        String conssf2 = intent.getStringExtra("CONSSF2");
        String nssf3 = intent.getStringExtra("NSSF3");
        String othDed3 = intent.getStringExtra("OTHDED3");
        languageStr = intent.getStringExtra("LANGUAGE8");

        // Button which generates the payslip
        Button btnGeneratePayslip = findViewById(R.id.btnGeneratePayslip);

        // Create the spinner.
        Spinner spinner = findViewById(R.id.monthSelector);

        // The selection callback reads languageStr and the month arrays, both of which are set
        // before the spinner can report a selection.
        spinner.setOnItemSelectedListener(this);

        // Check first what language user had selected in the previous activity
        if (languageStr.equals("English")){
            // Create an ArrayAdapter using the string array and a default spinner layout
            ArrayAdapter adapter = new ArrayAdapter(this,
                    android.R.layout.simple_dropdown_item_1line, months);
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            // Apply the adapter to the spinner
            spinner.setAdapter(adapter);
        } else {
            // Create an ArrayAdapter using the string array and a default spinner layout
            ArrayAdapter adapter = new ArrayAdapter(this,
                    android.R.layout.simple_dropdown_item_1line, monthsAm);
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            // Apply the adapter to the spinner
            spinner.setAdapter(adapter);
        }

        // Check first what language user had selected in the previous activity
        if (languageStr.equals("Amharic")) {  // Check if this activity was in Amharic

            TextInputLayout inputName = findViewById(R.id.input_layout_Name);
            inputName.setHint(getResources().getString(R.string.hintEnterNameAm));

            TextInputLayout inputEmpNo = findViewById(R.id.input_layout_EmpNo);
            inputEmpNo.setHint(getResources().getString(R.string.hintEmploymentNoAm));

            TextInputLayout inputCoName = findViewById(R.id.input_layout_CoName);
            inputCoName.setHint(getResources().getString(R.string.hintEnterCompanyNameAm));

            lblMonth.setText(getResources().getString(R.string.strMonthAm));

            btnGeneratePayslip.setText(getResources().getString(R.string.btnGeneratePayslipAm));


        } else { // In case it was English

            TextInputLayout inputName = findViewById(R.id.input_layout_Name);
            inputName.setHint(getResources().getString(R.string.hintEnterName));

            TextInputLayout inputEmpNo = findViewById(R.id.input_layout_EmpNo);
            inputEmpNo.setHint(getResources().getString(R.string.hintEmploymentNo));

            TextInputLayout inputCoName = findViewById(R.id.input_layout_CoName);
            inputCoName.setHint(getResources().getString(R.string.hintEnterCompanyName));

            lblMonth.setText(getResources().getString(R.string.strMonth));

            btnGeneratePayslip.setText(getResources().getString(R.string.btnGeneratePayslip));

        }

        // Assign string values to string formats
        grossStr2 = String.valueOf(gross2);
        // String.valueOf on a missing (null) extra gives the text "null", so an absent amount
        // shows up as the word "null" instead of throwing.
        taxableStr2 = String.valueOf(taxable2);
        NSSFReliefStr2 = String.valueOf(nssfRelief2);
        totTaxStr2 = String.valueOf(totalTax2);
        benefitsStr2 = String.valueOf(benefits2);
        MPRStr2 = String.valueOf(MPR2);
        insuranceStr2 = String.valueOf(Insurance2);
        nhdfStr2 = String.valueOf(nhdf2);
        PAYEStr2 = String.valueOf(PAYE2);
        NSSFStr2 = String.valueOf(NSSF2);
        NHIFStr2 = String.valueOf(NHIF2);
        totdedStr2 = String.valueOf(totDed2);
        netpayStr2 = String.valueOf(netPay2);
        // This is only the starting value from MONTH2. onItemSelected replaces it with the picked
        // month and year, and the PDF title and file name use whatever it holds last.
        monthStr2 = String.valueOf(month2);
        otherdedStr2 = String.valueOf(othDed2);
        coNSSFStr2 = String.valueOf(conssf2);
        NSSFStr3 = String.valueOf(nssf3);
        // createPDF overwrites this field with the "Other Deductions" label, so the OTHDED3 value
        // only lasts until the first payslip is built.
        otherdedStr3 = String.valueOf(othDed3);

        // Request for user permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }

    /**
     * Method that selects which month user had selected
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
        // Get the current year using Date and format pattern
        String formattedDate = (String) DateFormat.format("yyyy", new java.util.Date());

        // Assign the selected month followed by the year
        if(languageStr.equals("English")) {
            // The same equals("English") test chose the adapter's array, so pos always indexes the
            // array that was shown. For example, pos 2 in English gives "March" followed by a
            // space and the four-digit year from the device clock.
            monthStr = String.valueOf(months[pos]);
            monthStr2 = monthStr + " "+formattedDate;
        } else {
            monthStr = String.valueOf(monthsAm[pos]);
            monthStr2 = monthStr + " "+formattedDate;
        }

    }

    /**
     * Called when no month is selected
     */
    public void onNothingSelected(AdapterView<?> arg0) {
        // Do nothing.
    }

    /**
     * Responds to onclick event of creating payslip. This method also prints the payslip
     *
     * @param view
     */
    public void createPDF(View view) {

        // Create pdf document
        PdfDocument document = new PdfDocument();

        // Create page info
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300, 600, 1).create();

        // Start a page
        PdfDocument.Page page = document.startPage(pageInfo);
        // Prepare company name paint style
        Paint companyTextPaint = new Paint();

        // Prepate other labels paint style
        Paint otherTextPaint = new Paint();
        // Section headings and the total and net rows use bold size 9. The company name and title
        // keep Paint's default size.
        otherTextPaint.setTextSize(9);
        otherTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Prepare rest of the text paint style
        Paint regTextPaint = new Paint();
        regTextPaint.setTextSize(9);

        // Paint style for the outer border
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        // Paint style for the separation lines inside
        Paint linePaint = new Paint();

        // Check first what language user had selected in the previous activity
        if (languageStr.equals("English")) {
            titleStr = "Payslip For ";
            empNoStr = "Employment No ";
            nameStr = "Name ";
            descStr = "Description";
            amountStr = "Amount (ETB)";
            grossDescStr = "Gross Earnings";
            taxationDescStr = "Taxation";
            taxableDescStr = "Taxable Pay";
            taxDescStr = "Total Tax";
            deductionsStr = "Deductions";
            taxDeductedStr = "Tax Deducted";
            empPensionStr = "Employee Pension (7%)";
            // From here on the field holds this label, not the OTHDED3 value read in onCreate.
            otherdedStr3 = "Other Deductions";
            totalDedStr = "Total Deductions";
            netPayStr = "Net Pay";
            coDeductionsStr  = "Employer Deductions";
            coPensionStr = "Employer Pension Deduction (11%)";
        } else {
            titleStr = "\nየደመወዝ ክፍያ ለ ";
            empNoStr = "\nየቅጥር ቁጥር ";
            nameStr = "ስም። ";
            descStr = "\nንጥል";
            amountStr= "\nመጠን። (ETB)";
            grossDescStr = "\nጠቅላላ ክፍያ";
            taxationDescStr = "ግብር";
            taxableDescStr = "ግብር ከፋይ";
            taxDescStr = "\nጠቅላላ ግብር።";
            deductionsStr = "\nተቀናሾች";
            taxDeductedStr = "\nግብር ተቀናሽ ፡፡";
            empPensionStr = "\nየሰራተኛ ጡረታ መጠን። (7%)";
            otherdedStr3 = "\nሌሎች ተቀናሾች።";
            totalDedStr = "\nጠቅላላ ተቀናሾች።";
            netPayStr = "\nየተጣራ ደመወዝ ፡፡";
            coDeductionsStr = "\nየአሠሪ ተቀናሾች ፡፡";
            coPensionStr = "\nየአሰሪ የጡረታ ክፍያ ፡፡ (11%)";
        }

        // Format all the strings which will be printed on the pdf
        // Company name
        String coNameStr = myConame.getText().toString();
        // Title which is the month i.e January 2020, Feb 2021 etc
        String titleStr2 = titleStr + monthStr2;
        // Employment number
        String empNoStr = this.empNoStr + myEmpNo.getText().toString();
        // Employee nameStr
        String nameStr = this.nameStr + myName.getText().toString();
        // Employee nameStr without inserted strings
        String name = myName.getText().toString();
        // Format and align the column headers
        String descStr = String.format("%-60s %30s", this.descStr, amountStr);
        // Gross pay strings
        String grossDescStr = this.grossDescStr;
        // These locals shadow the fields with the same names, and the text drawn below comes from
        // the locals. The label fields keep their bare wording, and only the locals carry the
        // typed name and number.
        String grossStr = String.format("%10s", grossStr2);
        String taxationDescStr = this.taxationDescStr;
        String taxableDescStr = this.taxableDescStr;
        String taxableStr = String.format("%10s", taxableStr2);
        String taxDescStr = this.taxDescStr;
        String taxStr = String.format("%10s", totTaxStr2);
        String deductionsStr = this.deductionsStr;
        String taxDeductedStr = this.taxDeductedStr;
        String PAYEStr = String.format("%10s", PAYEStr2);
        String empPensionStr = this.empPensionStr;
        String nssfStr = String.format("%10s", NSSFStr2);
        String otherdedStr3 = this.otherdedStr3;
        String othdedStr = String.format("%10s", otherdedStr2);
        String totalDedStr  = this.totalDedStr;
        String totdedStr = String.format("%10s", totdedStr2);
        String netPayStr = this.netPayStr ;
        String netpayStr = String.format("%10s", netpayStr2);
        String coDeductionsStr = this.coDeductionsStr;
        String coPensionStr = this.coPensionStr;
        String coNssfStr = String.format("%10s", coNSSFStr2);

        // Right-align the amounts to a width of 10 characters
        grossStr2 = String.format("%10s", grossStr);
        NSSFReliefStr2 = String.format("%10s", NSSFReliefStr2);
        totTaxStr2 = String.format("%10s", totTaxStr2);
        benefitsStr2 = String.format("%10s", benefitsStr2);
        MPRStr2 = String.format("%10s", MPRStr2);
        insuranceStr2 = String.format("%10s", insuranceStr2);
        nhdfStr2 = String.format("%10s", nhdfStr2);
        NSSFStr2 = String.format("%10s", NSSFStr2);
        NHIFStr2 = String.format("%10s",NHIFStr2);
        taxableStr2 = String.format("%10s", taxableStr2);
        PAYEStr2 = String.format("%10s", PAYEStr2);
        totdedStr2 = String.format("%10s", totdedStr2);
        netpayStr2 = String.format("%10s", netpayStr2);
        otherdedStr2 = String.format("%10s", otherdedStr2);
        coNSSFStr2 = String.format("%10s", coNSSFStr2);
        coNHDFStr2 = String.format("%10s", coNHDFStr2);


        // Print all the strings
        // Company name
        page.getCanvas().drawText(coNameStr, 17, 55, companyTextPaint);
        // Title
        page.getCanvas().drawText(titleStr2, 17, 70, companyTextPaint);
        // Name
        page.getCanvas().drawText(nameStr, 17, 100, regTextPaint);
        // Employee number
        page.getCanvas().drawText(empNoStr, 17, 85, regTextPaint);
        // Column headers
        page.getCanvas().drawText(descStr, 17, 120, otherTextPaint);
        // Gross descriptions
        page.getCanvas().drawText(grossDescStr, 17, 135, otherTextPaint);
        // Labels start at x=17, just inside the border at x=15, and amounts start at x=220, right
        // of the divider at x=200. The employee number (y=85) appears above the name (y=100) even
        // though it is drawn later.
        page.getCanvas().drawText(grossStr, 220, 135, otherTextPaint);
        page.getCanvas().drawText(taxationDescStr, 17, 155, otherTextPaint);
        // Rows within a section are 10 units apart, with a 20-unit gap before each bold heading.
        // The last row is at y=285.
        page.getCanvas().drawText(taxableDescStr, 17, 165, regTextPaint);
        page.getCanvas().drawText(taxableStr, 220, 165, regTextPaint);
        page.getCanvas().drawText(taxDescStr, 17, 175, regTextPaint);
        page.getCanvas().drawText(taxStr, 220, 175, regTextPaint);
        page.getCanvas().drawText(deductionsStr, 17, 195, otherTextPaint);
        page.getCanvas().drawText(taxDeductedStr, 17, 205, regTextPaint);
        page.getCanvas().drawText(PAYEStr, 220, 205, regTextPaint);
        page.getCanvas().drawText(empPensionStr, 17, 215, regTextPaint);
        page.getCanvas().drawText(nssfStr, 220, 215, regTextPaint);
        page.getCanvas().drawText(otherdedStr3, 17, 225, regTextPaint);
        page.getCanvas().drawText(othdedStr, 220, 225, regTextPaint);
        page.getCanvas().drawText(totalDedStr , 17, 235, otherTextPaint);
        page.getCanvas().drawText(totdedStr, 220, 235, otherTextPaint);
        page.getCanvas().drawText(netPayStr, 17, 255, otherTextPaint);
        page.getCanvas().drawText(netpayStr, 220, 255, otherTextPaint);
        page.getCanvas().drawText(coDeductionsStr, 17, 275, otherTextPaint);
        page.getCanvas().drawText(coPensionStr, 17, 285, regTextPaint);
        page.getCanvas().drawText(coNssfStr, 220, 285, regTextPaint);

        // Draw boundaries
        page.getCanvas().drawLine(15, 45, 280, 45, borderPaint);
        // The border runs from (15,45) to (280,290) on the 300x600 page. Adding rows below y=285
        // means moving the bottom edge, both side edges and the divider's lower end.
        page.getCanvas().drawLine(15, 45, 15, 290, borderPaint);
        page.getCanvas().drawLine(15, 290, 280, 290, borderPaint);
        page.getCanvas().drawLine(280, 45, 280, 290, borderPaint);

        // Draw lines in the boundaries
        page.getCanvas().drawLine(15, 72, 280, 72, linePaint);
        // linePaint keeps stroke width 0, which Android draws as a hairline, thinner than the
        // border. These lines sit under the title (72), under the name (105), under the column
        // headers (122) and above the net pay row (260).
        page.getCanvas().drawLine(15, 105, 280, 105, linePaint);
        page.getCanvas().drawLine(15, 122, 280, 122, linePaint);
        page.getCanvas().drawLine(15, 260, 280, 260, linePaint);
        // This vertical divider starts at the name separator (y=105), so the company and title
        // rows span the full width.
        page.getCanvas().drawLine(200, 105, 200, 290, linePaint);

        // Finish page
        document.finishPage(page);
        // Create and save final file, we use employee name as the default filename
        String tpath = Environment.getExternalStorageDirectory().getPath() + "/"+ name +  " " + monthStr2 + " Payslip.pdf";
        // Create file object
        File f = new File(tpath);
        // Catch error
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Commit pdf file to its path
            document.writeTo(out);
        } catch (Exception e) {
            // After a failed write the document is still closed below, and the part written is
            // deleted, so the share step, which runs only if a file exists at the path, is skipped.
            e.printStackTrace();
            f.delete();
            Toast.makeText(this, "Error creating pdf payslip", Toast.LENGTH_SHORT).show();
        }
        // close the document
        document.close();

        // The file sits at the external storage root, named from the employee name, month label
        // and " Payslip.pdf". The same name and month overwrite an earlier file. The authority
        // must match a declared provider whose paths cover that location, otherwise getUriForFile
        // throws, and this call sits outside both try blocks.
        Uri pdfUri  = FileProvider.getUriForFile(EmailPayslip.this, getApplicationContext().getPackageName() + ".provider", f);
        try{

            final Intent intent = new Intent();
            // Only share when the file was written
            if (f.exists()) {
                // What action to send
                intent.setAction(Intent.ACTION_SEND);
                // Define datatype
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Emailing Payslip");
                intent.putExtra(Intent.EXTRA_TEXT, "Hi See attached payslip");
                intent.putExtra(Intent.EXTRA_STREAM, pdfUri);
                // The chooser offers any app that accepts a PDF stream, not only email apps.
                startActivity(Intent.createChooser(intent, "Share Payslip"));
            }
        } catch(Exception e){
            e.printStackTrace();
            Toast.makeText(this, "This payslip cant be shared", Toast.LENGTH_SHORT).show();
        }
    }

}
