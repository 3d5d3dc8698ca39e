/*
 * Drives the app as a user would, through Taps, to check the calculated payslip in English and
 * Amharic, the tax at bracket edges, and the PDF that the email screen writes and offers to share.
 * Each calculation starts fresh from the launcher. It types gross pay and other deductions, taps
 * Calculate, and reads the text views of the DisplayPayslip that this starts. Robolectric records
 * started activities in a queue that is read in order, so the PDF test must take the storage
 * permission request off the queue before it can reach the share chooser.
 */
package com.brinorix.tosh.ethiopiapayslipcalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

/** Calculating a payslip, then making and sharing it as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class PayslipTest {

    /**
     * Returns the payslip screen that the Calculate tap starts, built from the intent that
     * MainActivity sent.
     */
    private static DisplayPayslip calculate(String language, String gross, String other) throws Exception {
        MainActivity main = Taps.main(language);
        Taps.type(main, R.id.txtGross, gross);
        Taps.type(main, R.id.txtTotalDed, other);
        Taps.tap(main, R.id.btnCalculate);
        return Taps.next(main, DisplayPayslip.class);
    }

    @Test
    public void calculateShowsThePayslip() throws Exception {
        DisplayPayslip payslip = calculate("English", "5000", "100");
        assertEquals(DateFormat.format("MMMM yyyy", new Date()).toString(), Taps.text(payslip, R.id.txtMonth));
        assertEquals("Gross Earnings", Taps.text(payslip, R.id.lblGrossEarnings));
        assertEquals("5000.00", Taps.text(payslip, R.id.numGrossEarnings));
        // The payslip for 5000 gross with 100 other deductions: employee pension is 7% (350.00)
        // and company pension 11% (550.00), and net pay is 5000 - 697.50 - 350.00 - 100.00 =
        // 3852.50.
        assertEquals("697.50", Taps.text(payslip, R.id.numTotalTax));
        assertEquals("350.00", Taps.text(payslip, R.id.numEmployeePension2));
        assertEquals("100.00", Taps.text(payslip, R.id.numOtherDed));
        assertEquals("3852.50", Taps.text(payslip, R.id.numNetPay));
        assertEquals("550.00", Taps.text(payslip, R.id.numCompanyPension2));

        DisplayPayslip empty = calculate("English", "", "");
        // Empty fields still calculate: the gross travels to the payslip as the extra "0", and
        // every amount shows as zero.
        assertEquals("0", empty.getIntent().getStringExtra("GROSS"));
        assertEquals("0.00", Taps.text(empty, R.id.numNetPay));
    }

    @Test
    public void taxFollowsTheBracketsAtTheirEdges() throws Exception {
        // Each bracket edge is paired with a value just above it, so the rate of the next band
        // shows in the difference. For example, 601 gives 0.10 (10% of the birr past 600), and
        // 1651 gives 105.15 (15% of the birr past 1650). 3200.5 gives 337.60, which is 337.50 at
        // 3200 plus 20% of the half birr, so a fraction past 3200 is already taxed at the next
        // rate.
        String[][] grossAndTax = {{"600", "0.00"}, {"601", "0.10"}, {"1650", "105.00"}, {"1651", "105.15"},
                {"3200.5", "337.60"}, {"10900", "2315.00"}, {"20000", "5500.00"}};
        for (String[] row : grossAndTax) {
            // The gross is the failure message, so a failing row names itself.
            assertEquals(row[0], row[1], Taps.text(calculate("English", row[0], "0"), R.id.numTotalTax));
        }
    }

    @Test
    public void amharicPayslipAndMonths() throws Exception {
        DisplayPayslip payslip = calculate("Amharic", "5000", "100");
        assertEquals("ጠቅላላ ክፍያ", Taps.text(payslip, R.id.lblGrossEarnings));
        assertEquals("የተጣራ ደመወዝ", Taps.text(payslip, R.id.lblNetPay));
        assertEquals("3852.50", Taps.text(payslip, R.id.numNetPay));

        // The payslip screen passes the language on, so the email form's hints, labels and its
        // 12-month spinner are in Amharic too.
        Taps.tap(payslip, R.id.btnGeneratePayslip);
        EmailPayslip email = Taps.next(payslip, EmailPayslip.class);
        assertEquals("ስም", ((TextInputLayout) email.findViewById(R.id.input_layout_Name)).getHint());
        assertEquals("ወር", Taps.text(email, R.id.lblMonth));
        Spinner months = email.findViewById(R.id.monthSelector);
        assertEquals(12, months.getCount());
        assertEquals("ጥር", months.getItemAtPosition(0));
    }

    @Test
    public void createPdfWritesThePayslipAndOffersItToShare() throws Exception {
        DisplayPayslip payslip = calculate("English", "5000", "100");
        Taps.tap(payslip, R.id.btnGeneratePayslip);
        EmailPayslip email = Taps.next(payslip, EmailPayslip.class);
        // EmailPayslip asks for storage permissions as it starts, which Robolectric records as a
        // started activity. That request has to be taken off the queue here, or the chooser check
        // below would read it instead.
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(email).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        assertEquals("3852.50", email.getIntent().getStringExtra("NETPAY2"));
        Taps.type(email, R.id.txtName, "Abebe Kebede");
        Taps.type(email, R.id.txtEmpNo, "E-17");
        Taps.type(email, R.id.txtCoName, "Blue Nile Ltd");
        ((Spinner) email.findViewById(R.id.monthSelector)).setSelection(2);
        // Running the main looper lets the spinner deliver its selection before the tap reads it,
        // so index 2 becomes "March" in the file name.
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(email, R.id.btnGeneratePayslip);

        // The file is named from the typed name, the chosen month and the current year, in the
        // external storage root.
        File pdf = new File(Environment.getExternalStorageDirectory(),
                "Abebe Kebede March " + DateFormat.format("yyyy", new Date()) + " Payslip.pdf");
        // Only the PDF header is checked.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF"));
        Intent chooser = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The shared stream must be the FileProvider URI for this file under the authority
        // application ID + ".provider".
        Uri uri = FileProvider.getUriForFile(email, BuildConfig.APPLICATION_ID + ".provider", pdf);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A name that points into a missing folder fails the write: a toast, and nothing to share.
        Taps.type(email, R.id.txtName, "no such folder/Abebe");
        Taps.tap(email, R.id.btnGeneratePayslip);
        assertEquals("Error creating pdf payslip", ShadowToast.getTextOfLatestToast());
        // A null next activity means the failed write offered no chooser.
        assertNull(shadowOf(email).getNextStartedActivity());
    }
}
