/*
 * Robolectric tests that use MainActivity as a user would: they put digits into the two date
 * fields, click calculate or a menu item, then check the result texts, Toasts, dialogs,
 * preferences and started intents. Each test builds a fresh activity with start(). Preferences
 * outlive that activity within a test, so a later start() sees what an earlier one saved. The
 * settings tests build SettingsActivity from the intent that the menu recorded.
 */
package zalbelix.zalbelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts MainActivity from the launch intent that the manifest gives, as the launcher does. */
    private MainActivity start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // and whatever the activity shows at start-up is already showing.
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static void calculate(MainActivity activity, String today, String birthdate) {
        ((TextView) activity.findViewById(R.id.todaysDate)).setText(today);
        ((TextView) activity.findViewById(R.id.birthDate)).setText(birthdate);
        activity.findViewById(R.id.calculate).performClick();
    }

    /**
     * The upcoming-birthdays list is GONE at start and after clear, and VISIBLE after a successful
     * calculation.
     */
    private static int upcomingVisibility(MainActivity activity) {
        return activity.findViewById(R.id.nextBdsContainer).getVisibility();
    }

    @Test
    public void startsAsTheLauncherDoes() {
        MainActivity activity = start();
        assertEquals(MainActivity.class.getName(), activity.getIntent().getComponent().getClassName());
        assertEquals(0f, activity.getSupportActionBar().getElevation(), 0f);
        assertEquals("00", text(activity, R.id.totalSeconds));
        assertEquals(View.GONE, upcomingVisibility(activity));
    }

    @Test
    public void calculateShowsAgeNextBirthdayTotalsAndUpcomingBirthdays() {
        MainActivity activity = start();
        calculate(activity, "15122026", "05031950");
        assertEquals("15-12-2026", text(activity, R.id.todaysDate));
        // Born 5 Mar 1950, on 15 Dec 2026: 76 years to 5 Mar 2026, then 9 months to 5 Dec, then 10
        // days.
        assertEquals(Arrays.asList("76", "9", "10"), Arrays.asList(text(activity, R.id.age_year),
                text(activity, R.id.age_months), text(activity, R.id.age_days)));
        // The next birthday is 5 Mar 2027: 2 months to 15 Feb, then 13 days to the end of February
        // 2027, which has 28 days, plus 5 gives 18.
        assertEquals(Arrays.asList("2", "18"),
                Arrays.asList(text(activity, R.id.next_b_month), text(activity, R.id.next_b_day)));
        // 921 = 76*12+9 months; 28044 days = 76*365 plus 19 leap days plus 285 days from 5 Mar;
        // weeks are 28044/7 rounded down, then *24, *60, *60. 2423001600 is above
        // Integer.MAX_VALUE, so the seconds only come out right if counted wider than int.
        assertEquals(Arrays.asList("76", "921", "4006", "28044", "673056", "40383360", "2423001600"),
                Arrays.asList(text(activity, R.id.totalYears), text(activity, R.id.totalMonths),
                        text(activity, R.id.totalWeeks), text(activity, R.id.totalDays),
                        text(activity, R.id.totalHours), text(activity, R.id.totalMinutes),
                        text(activity, R.id.totalSeconds)));
        // b1 to b10 hold the next ten birthdays with unpadded day and month, and n1 to n10 hold
        // their weekdays: b1 is 2027 and b10 is nine years later.
        assertEquals("5-3-2027 Friday", text(activity, R.id.b1) + " " + text(activity, R.id.n1));
        assertEquals("5-3-2036 Wednesday", text(activity, R.id.b10) + " " + text(activity, R.id.n10));
        assertEquals(View.VISIBLE, upcomingVisibility(activity));
        // The birthdate is saved under "date" as the digits that were set, not the dashed form
        // shown.
        assertEquals("05031950", PrefLoader.LoadPrefString("date", activity));

        // A birthday on today's date is the next one, zero months and days away.
        calculate(activity, "05032027", "05031950");
        assertEquals("0 0", text(activity, R.id.next_b_month) + " " + text(activity, R.id.next_b_day));
        assertEquals("5-3-2027", text(activity, R.id.b1));

        // A 29 February birthday falls on the 28th in years that have no 29th.
        calculate(activity, "15122026", "29022000");
        // 2027 has no 29th, so b1 shows the 28th; 2028 is a leap year, so b2 keeps the 29th.
        assertEquals("28-2-2027 29-2-2028", text(activity, R.id.b1) + " " + text(activity, R.id.b2));
    }

    @Test
    public void wrongInputsShowTheirToastsAndNoResult() {
        MainActivity activity = start();
        // Both fields are checked on one click, each with its own Toast, so an empty today and a
        // four-digit birthdate give exactly two.
        calculate(activity, "", "0101");
        assertTrue(ShadowToast.showedToast("Today's date is not valid"));
        assertTrue(ShadowToast.showedToast("Birthdate is not valid"));
        assertEquals(2, ShadowToast.shownToastCount());

        // Numbers out of a day's or month's range are no date.
        calculate(activity, "15122026", "32131990");
        assertEquals("Birthdate is not valid", ShadowToast.getTextOfLatestToast());

        calculate(activity, "01012000", "02012000");
        assertEquals("Birthdate must be old than today's date", ShadowToast.getTextOfLatestToast());
        // No result is written, so the fields keep the start placeholder and the list stays
        // hidden.
        assertEquals("00", text(activity, R.id.age_days));
        assertEquals(View.GONE, upcomingVisibility(activity));
    }

    @Test
    public void eachCalendarButtonWritesThePickedDateIntoItsField() {
        MainActivity activity = start();
        int[][] buttonsAndFields = {{R.id.calendar1, R.id.todaysDate}, {R.id.calendar2, R.id.birthDate}};
        for (int[] buttonAndField : buttonsAndFields) {
            activity.findViewById(buttonAndField[0]).performClick();
            // Idling the main looper lets the dialog fragment's transaction commit, so
            // findFragmentByTag can find it.
            shadowOf(Looper.getMainLooper()).idle();
            DatePickerDialog dialog = (DatePickerDialog)
                    activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
            // The month argument is zero-based: 8 is September, shown as 09 with day and month
            // zero-padded.
            dialog.getOnDateSetListener().onDateSet(dialog, 2001, 8, 7);
            // Dismissing and idling again removes this dialog, so the next pass finds the new
            // dialog under the same tag.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("07-09-2001", text(activity, buttonAndField[1]));
        }
    }

    @Test
    public void clearEmptiesTheFieldsAndResetsTheResults() {
        MainActivity activity = start();
        calculate(activity, "15122026", "05031950");
        activity.findViewById(R.id.clear).performClick();
        assertEquals("", text(activity, R.id.birthDate) + text(activity, R.id.todaysDate));
        for (int id : new int[]{R.id.age_year, R.id.age_months, R.id.age_days, R.id.next_b_month,
                R.id.next_b_day, R.id.totalYears, R.id.totalMonths, R.id.totalWeeks, R.id.totalDays,
                R.id.totalHours, R.id.totalMinutes, R.id.totalSeconds}) {
            assertEquals("00", text(activity, id));
        }
        assertEquals(View.GONE, upcomingVisibility(activity));
        assertEquals("All data cleared", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks a menu item where only the given page has an app to open it; answers what was opened. */
    private static Uri openFromMenu(MainActivity activity, int itemId, String onlyHandledPage) {
        // With activity checks on, startActivity throws when no activity resolves the intent, as
        // on a device that lacks the app.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent handled = new Intent(Intent.ACTION_VIEW, Uri.parse(onlyHandledPage));
        // Only this URI resolves, so any other route the activity tries fails, and the returned
        // data shows which route was taken.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(handled, new ResolveInfo());
        shadowOf(activity).clickMenuItem(itemId);
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void moreAppsFallsBackToTheWebPageWithoutAStoreApp() {
        // Only the web page resolves, so opening the store app fails and More apps falls back to
        // the page.
        String web = "https://play.google.com/store/apps/dev?id=Google";
        assertEquals(Uri.parse(web), openFromMenu(start(), R.id.moreApps, web));
    }

    @Test
    public void rateUsOpensThisAppsPageInTheStoreApp() {
        String store = "market://details?id=zalbelix.zalbelix";
        assertEquals(Uri.parse(store), openFromMenu(start(), R.id.RateUs, store));
    }

    @Test
    public void shareOffersTheStoreLinkAsText() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.Share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Age Calculator", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=zalbelix.zalbelix",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsOnPutsTheLastBirthdateBackAtTheNextStart() {
        MainActivity activity = start();
        SettingsActivity settings = openSettings(activity);
        // The switch starts off because nothing was saved yet, so one click turns it on and stores
        // 1.
        settings.findViewById(R.id.saveDate).performClick();
        calculate(activity, "15122026", "05031950");
        // A new activity in the same test reads the flag and the saved birthdate, and shows the
        // birthdate dashed.
        assertEquals("05-03-1950", text(start(), R.id.birthDate));
    }

    @Test
    public void settingsOffStartsWithAnEmptyBirthdate() {
        MainActivity activity = start();
        SettingsActivity settings = openSettings(activity);
        settings.findViewById(R.id.saveDate).performClick();
        settings.findViewById(R.id.saveDate).performClick();
        calculate(activity, "15122026", "05031950");
        // calculate saves the birthdate whatever the flag is, as the "date" check in the
        // calculation test shows, so the empty field comes from the flag being 0.
        assertEquals("", text(start(), R.id.birthDate));
    }

    private static SettingsActivity openSettings(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.settings);
        // Robolectric only records started intents, so the settings screen is built here from the
        // recorded intent after its target is checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void consentFormShowsAtStartWithItsThreeChoices() {
        start();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Three items means all three options of the form's builder were enabled.
        assertEquals(3, shadowOf(form).getItems().length);
    }

    @Test
    public void bannerAdIsInflatedIntoItsContainer() {
        MainActivity activity = start();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        assertTrue(((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // The title and button texts are the fixed strings that NativeBannerAd returns, copied
        // into the layout once the ad has loaded.
        assertEquals("Placeholder ad", text(ad, R.id.native_ad_title));
        assertEquals("Learn more", text(ad, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }
}
