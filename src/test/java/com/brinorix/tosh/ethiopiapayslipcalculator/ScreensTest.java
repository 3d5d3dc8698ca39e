/*
 * Checks the main screen's text in both languages, where its buttons and navigation drawer lead,
 * and the net-to-gross calculator's results. The drawer tests open it without animation, pick an
 * item through the menu, then step the looper and drawer by hand so its closing slide finishes
 * before the next screen is checked. Started activities are read from Robolectric's queue in the
 * order they were started.
 */
package com.brinorix.tosh.ethiopiapayslipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen, its drawer, and the tax rates, notes and net-to-gross screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Field hints live on the TextInputLayout, not the EditText inside it, so they are read from
     * the layout.
     */
    private static CharSequence hint(Activity screen, int id) {
        return ((TextInputLayout) screen.findViewById(id)).getHint();
    }

    /**
     * Performing the menu item's action reaches the navigation listener just as a tap on the
     * drawer item would.
     */
    private static void pick(MainActivity main, int item) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void mainScreenInEnglishAndAmharic() throws Exception {
        MainActivity main = Taps.main("English");
        assertEquals("English", Taps.text(main, R.id.txtLanguage));
        assertEquals("Enter gross pay", hint(main, R.id.input_layout_Gross));
        assertEquals("Calculate", Taps.text(main, R.id.btnCalculate));
        assertEquals("Notes", Taps.text(main, R.id.btnNotes));
        // A navigation icon on the toolbar shows that the drawer toggle was installed.
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());
        assertNotNull(main.getSupportActionBar());

        MainActivity amharic = Taps.main("Amharic");
        assertEquals("ጠቅላላ ክፍያ ያስገቡ", hint(amharic, R.id.input_layout_Gross));
        assertEquals("ሌሎች ተቀናሾች ያስገቡ", hint(amharic, R.id.input_layout_OtherDed));
        assertEquals("አስላ", Taps.text(amharic, R.id.btnCalculate));
        // In Amharic the Notes button is hidden but, being INVISIBLE rather than GONE, keeps its
        // place in the layout.
        assertEquals(View.INVISIBLE, amharic.findViewById(R.id.btnNotes).getVisibility());
    }

    @Test
    public void buttonsAndDrawerOpenTheirScreensInTheLanguage() throws Exception {
        MainActivity main = Taps.main("English");
        // The two arrays pair by index: each button must start the screen at the same index,
        // carrying the language.
        int[] buttons = {R.id.btnPAYERates, R.id.btnNotes, R.id.cmdNetToGross};
        Class<?>[] screens = {TaxRates.class, Notes.class, NetToGrossCalc.class};
        for (int i = 0; i < buttons.length; i++) {
            Taps.tap(main, buttons[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals("English", intent.getStringExtra("LANGUAGE"));
        }

        main = Taps.main("Amharic");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Each drawer item must shut the drawer and start its screen in the chosen language, shown
        // by an Amharic label.
        assertEquals("ከግብር ነፃ", Taps.text(open(main, drawer, R.id.payerates, TaxRates.class), R.id.lblNonTaxableRate));
        assertEquals("ማስታወሻዎች", Taps.text(open(main, drawer, R.id.notes, Notes.class), R.id.txtNotesTitle));

        // Share wraps a plain-text ACTION_SEND in a chooser, and the text must contain the
        // application ID.
        pick(main, R.id.nav_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(BuildConfig.APPLICATION_ID));
    }

    /** Runs the drawer's slide to its end: Robolectric draws no frames, which would run it. */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms steps advance about 0.96 s of looper time. Each step calls computeScroll so
        // the drawer's drag helper can move on.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer, picks an item, and checks that the drawer shuts before starting its screen. */
    private static Activity open(MainActivity main, DrawerLayout drawer, int item, Class<? extends Activity> screen) {
        // With animation off the drawer opens at once, so the later closed check proves that
        // picking the item closed it.
        drawer.openDrawer(GravityCompat.START, false);
        pick(main, item);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return Taps.next(main, screen);
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() throws Exception {
        MainActivity main = Taps.main("English");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer and leaves the activity running; the second
        // back finishes it.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void taxRatesInAmharic() throws Exception {
        MainActivity main = Taps.main("Amharic");
        Taps.tap(main, R.id.btnPAYERates);
        TaxRates rates = Taps.next(main, TaxRates.class);
        assertEquals("የወር የገቢ ግብር መጣኔዎች", Taps.text(rates, R.id.lblMonthlyRates));
        assertEquals("የሰራተኛ ጡረታ መጠን (7%)", Taps.text(rates, R.id.txtEmployeePension));
        assertEquals("የአሰሪ የጡረታ ክፍያ (11%)", Taps.text(rates, R.id.lblCompanyPension));
    }

    private static NetToGrossCalc netToGrossScreen() throws Exception {
        MainActivity main = Taps.main("English");
        Taps.tap(main, R.id.cmdNetToGross);
        return Taps.next(main, NetToGrossCalc.class);
    }

    /**
     * Typing alone must update the results, with no button. They are read as gross, PAYE, employee
     * pension and company pension.
     */
    private static String[] netToGross(NetToGrossCalc screen, String net) {
        Taps.type(screen, R.id.numNet, net);
        return new String[] {Taps.text(screen, R.id.txtGross), Taps.text(screen, R.id.txtPAYE2),
                Taps.text(screen, R.id.txtEmpPension), Taps.text(screen, R.id.txtCompanyPension)};
    }

    @Test
    public void netToGrossRecomputesOnEachKeystroke() throws Exception {
        NetToGrossCalc screen = netToGrossScreen();
        assertEquals("Gross Pay", Taps.text(screen, R.id.lblGross));
        // For a net of 1000 the expected gross is 1132.53: its tax is 10% of 1132.53 - 60 = 53.25
        // and its pension is 7% = 79.28, so 1132.53 - 53.25 - 79.28 = 1000.00. The company share
        // is 11% = 124.58.
        assertEquals("[1132.53, 53.25, 79.28, 124.58]", java.util.Arrays.toString(netToGross(screen, "1000")));
        assertEquals("[0.00, 0.00, 0.00, 0.00]", java.util.Arrays.toString(netToGross(screen, "")));
    }

    @Test
    public void netToGrossBandsMeetAtTheirEdges() throws Exception {
        NetToGrossCalc screen = netToGrossScreen();
        // Each net sits at a band edge or one birr past it. 558 = 600 - 42 pension, while 559
        // needs 601.20 with tax 0.12 (10% of 1.20). 7822 = 10900 - 2315 - 763. 7823 needs
        // 10901.72, where the extra 1.72 is taxed at 35%, giving 2315.60.
        String[][] netGrossTax = {{"558", "600.00", "0.00"}, {"559", "601.20", "0.12"},
                {"7822", "10900.00", "2315.00"}, {"7823", "10901.72", "2315.60"}};
        for (String[] row : netGrossTax) {
            String[] shown = netToGross(screen, row[0]);
            assertEquals(row[0], row[1], shown[0]);
            assertEquals(row[0], row[2], shown[1]);
        }
    }
}
