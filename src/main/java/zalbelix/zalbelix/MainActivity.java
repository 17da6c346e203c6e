/*
 * Computes a person's age and birthday figures from two dates typed or picked into masked fields,
 * and shows a consent form and a native banner ad. onCreate binds every view, wires the buttons
 * and starts the consent and ad requests. The Calculate button runs checkInputs, turns both texts
 * into midnight DateTimes with convertToDateTime, saves the birthdate, then four display methods
 * fill in the age, the totals, the time to the next birthday and the next ten birthdays. All of
 * them share only the view fields. The upcoming list stays hidden until a calculation passes every
 * check.
 */
package zalbelix.zalbelix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Weeks;

public class MainActivity extends AppCompatActivity {
    /**
     * The two masked inputs; every calculation reads their text, which convertToDateTime splits on
     * "-" into day, month and year parts.
     */
    MaskedEditText birthDate;
    MaskedEditText todaysDate;
    TextView nextBirthdayDay;
    TextView nextBirthdayMonth;
    TextView ageYears;
    TextView ageMonths;
    TextView ageDays;

    /**
     * Tag used by every log line in this activity.
     */
    private final String TAG = "tag1";
    TextView totalDayResult;
    TextView totalWeekResult;
    TextView totalMonthResult;
    TextView totalYearResult;
    TextView totalHourResult;
    TextView totalMinuteResult;
    TextView totalSecondResult;
    TextView b1;
    TextView n1;
    TextView b2;
    TextView n2;
    TextView b3;
    TextView n3;
    TextView b4;
    TextView n4;
    TextView b5;
    TextView n5;
    TextView b6;
    TextView n6;
    TextView b7;
    TextView n7;
    TextView b8;
    TextView n8;
    TextView b9;
    TextView n9;
    TextView b10;
    TextView n10;
    /**
     * Parallel lists filled in onCreate: index i of upComingBDates shows the date of the i-th
     * coming birthday and the same index of bDaysNames its weekday, so both lists must keep the
     * same length.
     */
    List<TextView> upComingBDates;
    List<TextView> bDaysNames;

    /**
     * Kept in a field because the listener given to its own builder calls show on it; the field is
     * assigned before load is called.
     */
    private ConsentForm form;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both update callbacks are empty, so the consent form below is loaded whatever status
        // comes back.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
        // privacyUrl stays null if the literal fails to parse, and the builder then receives null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://app-privacy.example/home");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers personalized, non-personalized and ad-free choices and shows itself as
        // soon as loading finishes, through onConsentFormLoaded; the closed and error callbacks do
        // nothing.
        form = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        form.load();

        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, hence the check.
        if(actionBar!=null){
            actionBar.setElevation(0f);
        }
        todaysDate = (MaskedEditText) findViewById(R.id.todaysDate);
        birthDate = (MaskedEditText) findViewById(R.id.birthDate);
        ageDays = (TextView) findViewById(R.id.age_days);
        ageMonths = (TextView) findViewById(R.id.age_months);
        ageYears = (TextView) findViewById(R.id.age_year);
        nextBirthdayDay = (TextView) findViewById(R.id.next_b_day);
        nextBirthdayMonth = (TextView) findViewById(R.id.next_b_month);
        totalDayResult = (TextView) findViewById(R.id.totalDays);
        totalWeekResult = (TextView) findViewById(R.id.totalWeeks);
        totalMonthResult = (TextView) findViewById(R.id.totalMonths);
        totalYearResult = (TextView) findViewById(R.id.totalYears);
        totalHourResult = (TextView) findViewById(R.id.totalHours);
        totalMinuteResult = (TextView) findViewById(R.id.totalMinutes);
        totalSecondResult = (TextView) findViewById(R.id.totalSeconds);
        b1 = (TextView) findViewById(R.id.b1);
        n1 = (TextView) findViewById(R.id.n1);
        b2 = (TextView) findViewById(R.id.b2);
        n2 = (TextView) findViewById(R.id.n2);
        b3 = (TextView) findViewById(R.id.b3);
        n3 = (TextView) findViewById(R.id.n3);
        b4 = (TextView) findViewById(R.id.b4);
        n4 = (TextView) findViewById(R.id.n4);
        b5 = (TextView) findViewById(R.id.b5);
        n5 = (TextView) findViewById(R.id.n5);
        b6 = (TextView) findViewById(R.id.b6);
        n6 = (TextView) findViewById(R.id.n6);
        b7 = (TextView) findViewById(R.id.b7);
        n7 = (TextView) findViewById(R.id.n7);
        b8 = (TextView) findViewById(R.id.b8);
        n8 = (TextView) findViewById(R.id.n8);
        b9 = (TextView) findViewById(R.id.b9);
        n9 = (TextView) findViewById(R.id.n9);
        b10 = (TextView) findViewById(R.id.b10);
        n10 = (TextView) findViewById(R.id.n10);

        // The upcoming-birthdays area starts hidden and is shown only after a calculation passes
        // every check; clear hides it again.
        View nextBdsContainer = findViewById(R.id.nextBdsContainer);
        nextBdsContainer.setVisibility(View.GONE);

        upComingBDates = new ArrayList<>();
        upComingBDates.add(b1);
        upComingBDates.add(b2);
        upComingBDates.add(b3);
        upComingBDates.add(b4);
        upComingBDates.add(b5);
        upComingBDates.add(b6);
        upComingBDates.add(b7);
        upComingBDates.add(b8);
        upComingBDates.add(b9);
        upComingBDates.add(b10);
        bDaysNames = new ArrayList<>();
        bDaysNames.add(n1);
        bDaysNames.add(n2);
        bDaysNames.add(n3);
        bDaysNames.add(n4);
        bDaysNames.add(n5);
        bDaysNames.add(n6);
        bDaysNames.add(n7);
        bDaysNames.add(n8);
        bDaysNames.add(n9);
        bDaysNames.add(n10);


        // Each calendar button opens the picker for its own field, and the picker writes its
        // choice back into that field.
        findViewById(R.id.calendar1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(todaysDate);
            }
        });
        findViewById(R.id.calendar2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(birthDate);
            }
        });
        View clear = findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        findViewById(R.id.calculate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInputs shows its own toasts, so the caller only stops here. It also
                // guarantees three int parts that make a real date, so convertToDateTime succeeds.
                if (!checkInputs())
                    return;
                DateTime endDate = convertToDateTime(todaysDate.getText().toString());
                DateTime startDate = convertToDateTime(birthDate.getText().toString());
                // Equal dates pass this check and give an age of zero years, months and days.
                if (endDate.getMillis() < startDate.getMillis()) {
                    Toast.makeText(MainActivity.this, "Birthdate must be old than today's date", Toast.LENGTH_LONG).show();
                    return;
                }

                // The birthdate is stored as eight digits, day then month then year, so 5 March
                // 1990 becomes "05031990". This is the same digit-only form that showDateDialog
                // writes into the field, and it is saved on every successful calculation.
                String save_date = startDate.getDayOfMonth() < 10 ? "0" + startDate.getDayOfMonth() + "" : startDate.getDayOfMonth() + "";
                save_date += startDate.getMonthOfYear() < 10 ? "0" + startDate.getMonthOfYear() + "" : startDate.getMonthOfYear() + "";
                save_date += startDate.getYear() + "";
                Log.e(TAG, "save bd " + save_date);
                PrefLoader.SavePrefString("date", save_date, MainActivity.this);

                // The four display calls can run in any order: each reads only the two dates and
                // writes its own views.
                displayCurrentBirthday(endDate, startDate);
                displayAgeAnalysis(endDate, startDate);
                displayNextBirthday(endDate, startDate);
                displayUpcomingBirthdays(endDate, startDate);
                View nextBdsContainer = findViewById(R.id.nextBdsContainer);
                nextBdsContainer.setVisibility(View.VISIBLE);

            }
        });
        // The stored "date" text is put back into the birth field only when the "saveDate"
        // preference equals 1.
        if (PrefLoader.LoadPref("saveDate", this) == 1) {

            String stringDate = PrefLoader.LoadPrefString("date", this);
            birthDate.setText(stringDate);
        }

        loadNativeBanner();

    }

    /**
     * Holds the latest ad request; onAdLoaded compares the loaded ad against it.
     */
    NativeBannerAd nativeBannerAd;
    private RelativeLayout nativeBannerAdContainer;
    private LinearLayout adView;

    void loadNativeBanner() {
        // Each call creates a new ad and replaces the field, so a callback from an earlier request
        // fails the identity check in onAdLoaded.
        nativeBannerAd = new NativeBannerAd(this, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Only show the ad that belongs to the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
               inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }
    /**
     * Builds the banner from the ad's metadata and attaches it; each call inflates a new view and
     * adds it to the container.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {


        // Unregister last ad
        nativeBannerAd.unregisterView();

        nativeBannerAdContainer = (RelativeLayout) findViewById(R.id.native_banner_ad_container);
        final LayoutInflater inflater = LayoutInflater.from(this);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_facebook_layout, nativeBannerAdContainer, false);
        nativeBannerAdContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = (RelativeLayout)
                adView.findViewById(R.id.ad_choices_container);
        // Inserted at index 0 so the AdChoices icon comes first in its container.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are registered as clickable; the icon view is passed
        // separately to hold the ad's icon.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);

    }
    /**
     * Resets both inputs and every age and total field to the "00" placeholder, while the display
     * methods write unpadded numbers. The upcoming rows keep their old text but are hidden.
     */
    private void clear() {
        todaysDate.setText("");
        birthDate.setText("");
        ageYears.setText("00");
        ageMonths.setText("00");
        ageDays.setText("00");
        nextBirthdayDay.setText("00");
        nextBirthdayMonth.setText("00");
        totalDayResult.setText("00");
        totalHourResult.setText("00");
        totalMinuteResult.setText("00");
        totalMonthResult.setText("00");
        totalSecondResult.setText("00");
        totalWeekResult.setText("00");
        totalYearResult.setText("00");
        View nextBdsContainer = findViewById(R.id.nextBdsContainer);
        nextBdsContainer.setVisibility(View.GONE);

        Toast.makeText(MainActivity.this, "All data cleared", Toast.LENGTH_LONG).show();
    }

    /**
     * Validates both fields the same way before showing any toast, so both messages can appear
     * together. A field passes when it has at least 9 characters, splits on "-" into exactly three
     * int parts and names a real date.
     */
    private boolean checkInputs() {
        boolean isBirthDateValid = true;
        boolean isTodaysDateValid = true;
        String db = birthDate.getText().toString();
        String td = todaysDate.getText().toString();
        Log.e(TAG, "db " + db + "/" + td);
        int length = db.length();
        // For example "1-1-2000" has 8 characters and is rejected, while "10-03-2024" has 10 and
        // goes on.
        if (length < 9) {
            isBirthDateValid = false;
        } else {
            String split[] = db.split("-");
            Log.e(TAG, "items count " + split.length);
            // "10-03-2024" gives three parts; "10/03/2024" gives one part and is rejected.
            if (split.length != 3) {
                isBirthDateValid = false;
            } else {
                for (int i = 0; i < split.length; i++) {
                    Log.e(TAG, i + "/" + split[i] + "\n");
                    if (!isNumeric(split[i])) {
                        isBirthDateValid = false;
                        break;
                    }
                }
                // isDate is reached only when the shape is right, so convertToDateTime cannot fail
                // there on parsing or a missing part.
                if (isBirthDateValid)
                    isBirthDateValid = isDate(db);
            }
        }

        if (td.length() < 9) {
            isTodaysDateValid = false;
        } else {
            String split[] = td.split("-");
            Log.e(TAG, "items count " + split.length);
            if (split.length != 3) {
                isTodaysDateValid = false;
            } else {
                for (int i = 0; i < split.length; i++) {
                    if (!isNumeric(split[i])) {
                        isTodaysDateValid = false;
                        break;
                    }
                }
                if (isTodaysDateValid)
                    isTodaysDateValid = isDate(td);
            }
        }
        if (!isTodaysDateValid) {
            Toast.makeText(MainActivity.this, "Today's date is not valid", Toast.LENGTH_LONG).show();
        }
        if (!isBirthDateValid) {
            Toast.makeText(MainActivity.this, "Birthdate is not valid", Toast.LENGTH_LONG).show();
        }
        return isBirthDateValid && isTodaysDateValid;
    }

    /**
     * True when s parses as an int; empty text, letters and values outside the int range give
     * false. There is no trimming, so " 5" is false even though convertToDateTime would trim it.
     */
    public static boolean isNumeric(String s) {
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /** Tells whether the day, month and year parts name a real date, as 31-02-2000 does not. */
    private boolean isDate(String text) {
        // Only IllegalFieldValueException is caught, which the LocalDate constructor throws for a
        // day or month out of range, such as month 13. The caller must already have checked the
        // shape.
        try {
            convertToDateTime(text);
            return true;
        } catch (IllegalFieldValueException e) {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    private void displayNextBirthday(DateTime endDate, DateTime startDate) {
        // The next birthday on or after endDate, the first date of the upcoming list: the one in
        // endDate's year, or in the year after once that has passed. The period runs from endDate
        // to it, because periodBetween takes its end argument first.
        DateTime nextBirthday = startDate.withYear(endDate.getYear());
        // Equal millis count as not passed, so a birthday falling on endDate gives 0 months and 0
        // days.
        if (nextBirthday.getMillis() < endDate.getMillis())
            nextBirthday = startDate.withYear(endDate.getYear() + 1);
        // The next birthday is always less than a year ahead, so the years field is zero and is
        // not shown. Born 15-08-1990: on 10-03-2024 this gives 5 months 5 days; on 20-09-2024 the
        // birthday moves to 15-08-2025 and gives 10 months 26 days.
        Period bthDayPeriod = periodBetween(nextBirthday, endDate);
        int days = bthDayPeriod.getDays();
        int months = bthDayPeriod.getMonths();

        nextBirthdayDay.setText(days + "");
        nextBirthdayMonth.setText(months + "");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        switch (id) {
            case R.id.settings:
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.moreApps:
                try {
                    // The store app is tried first through the market scheme, with the web store
                    // page as the fallback when no app handles that link.
                    Intent goToApps = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id="+ "Google"));
                    goToApps.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToApps);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent goToApps = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id="+ "Google"));
                    goToApps.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToApps);
                }
                break;
            case R.id.RateUs:
                String appPackageName = getPackageName();
                try {
                    // Same two-step pattern as above, opening this app's own store page.
                    Intent intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    intentRate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentRate);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName));
                    intentRate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentRate);
                }

                break;
            case R.id.Share:

                // Shares the app name as the subject and this app's store link as plain text,
                // through a chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                String subject =  getString(R.string.app_name);
                String url="https://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        subject);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(sharingIntent, "Share using"));

                break;
        }
        // Returns true for every item, including ids that match no case.
        return true;
    }

    private void displayUpcomingBirthdays(DateTime endDate, DateTime startDate) {
        boolean passedThisYear = false;
        // withYear puts a 29 February birthday on the 28th in years that have no 29th.
        DateTime nextBirthdayDate = startDate.withYear(endDate.getYear());

        if (nextBirthdayDate.getMillis() < endDate.getMillis()) {
            passedThisYear = true;
        }
        // Start with next year when this year's birthday has already passed
        int count = passedThisYear ? 1 : 0;
        // The loop runs once per row, ten times. Each year is computed afresh from startDate, not
        // from the previous entry, so a 29 February birthday moved to the 28th returns to the 29th
        // in leap years. Born 15-08-1990 with today 20-09-2024, the rows run from 15-8-2025 to
        // 15-8-2034.
        for (int i = 0; i < bDaysNames.size(); i++) {
            nextBirthdayDate = startDate.withYear(endDate.getYear() + count);
            // Day and month are written without zero padding, for example "5-3-2025".
            upComingBDates.get(i).setText(nextBirthdayDate.getDayOfMonth() + "-" + nextBirthdayDate.getMonthOfYear() + "-" + nextBirthdayDate.getYear());
            bDaysNames.get(i).setText(getDayOfTheWeek(nextBirthdayDate.getDayOfWeek()));
            count++;
        }

    }

    /**
     * Shows the age as the years, months and days from birth to endDate; born 15-08-1990 and
     * measured on 10-03-2024 this gives 33 years, 6 months, 24 days.
     */
    private void displayCurrentBirthday(DateTime endDate, DateTime startDate) {
        Period bthDayPeriod = periodBetween(endDate, startDate);
        int days = bthDayPeriod.getDays();
        int months = bthDayPeriod.getMonths();
        int years = bthDayPeriod.getYears();
        ageDays.setText(days + "");
        ageMonths.setText(months + "");
        ageYears.setText(years + "");
    }

    /**
     * Reads day, month and year from the "-"-separated parts, so "05-03-2024" becomes 5 March
     * 2024. A bad day or month throws IllegalFieldValueException, while non-numeric text or fewer
     * than three parts throw other exceptions, so callers must check the shape first.
     */
    private DateTime convertToDateTime(String text) {
        Log.e(TAG, "convert string to date " + text);
        String dateArray[] = convertStringToArray(text);
        int year = Integer.parseInt(dateArray[2].trim());
        int day = Integer.parseInt(dateArray[0].trim());
        int month = Integer.parseInt(dateArray[1].trim());
        LocalDate d = new LocalDate(year, month, day);
        // d.toDate() is the start of that day, so the result is midnight in the default zone.
        // Comparisons between two such values therefore compare whole days.
        LocalTime t = LocalTime.fromDateFields(d.toDate());
        return d.toDateTime(t);
    }

    private String[] convertStringToArray(String text) {
        return text.split("-");
    }

    /**
     * Takes the end first, the opposite of the Period constructor. The year-month-day-time type
     * has no weeks field, so leftover days stay days: 1 Jan 2000 to 15 Mar 2024 gives 24 years, 2
     * months, 14 days.
     */
    private Period periodBetween(DateTime endDate, DateTime startDate) {
        return new Period(startDate, endDate, PeriodType.yearMonthDayTime());
    }

    void displayAgeAnalysis(DateTime endDate, DateTime startDate) {
        Period betweenTwoDates = periodBetween(endDate, startDate);

        // Day, hour, minute and second totals count every day between the dates, while weeks
        // count whole weeks only. For example, 20 days apart gives 2 weeks and 20 days.
        int weeks = Weeks.weeksBetween(startDate, endDate).getWeeks();
        int totalDays = Days.daysBetween(startDate, endDate).getDays();
        int totalMonths = betweenTwoDates.getMonths();


        int totalYears = betweenTwoDates.getYears();
        // Whole months from the period's years and months; 33 years and 6 months give 402.
        totalMonths = (totalYears * 12) + totalMonths;

        // Hours and minutes derive from the day total: 20 days give 480 hours, 28,800 minutes and
        // 1,728,000 seconds. The minute total stays within int range for spans up to about 4,000
        // years.
        int totalHour = totalDays * DateTimeConstants.HOURS_PER_DAY;
        int totalMinute = totalHour * DateTimeConstants.MINUTES_PER_HOUR;
        // Seconds pass the int range after about 68 years, so they are counted in a long.
        long totalSeconds = (long) totalMinute * DateTimeConstants.SECONDS_PER_MINUTE;


        // Html.fromHtml on a string of plain digits yields the same digits.
        totalDayResult.setText(Html.fromHtml(totalDays + ""));
        totalWeekResult.setText(Html.fromHtml(weeks + ""));
        totalMonthResult.setText(Html.fromHtml(totalMonths + ""));
        totalYearResult.setText(Html.fromHtml(totalYears + ""));
        totalHourResult.setText(Html.fromHtml(totalHour + ""));
        totalMinuteResult.setText(Html.fromHtml(totalMinute + ""));
        totalSecondResult.setText(Html.fromHtml(totalSeconds + ""));
    }

    void showDateDialog(final MaskedEditText editText) {
        // The picker opens on the device's current date; Calendar.MONTH is already zero-based,
        // matching what the picker expects.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker reports months zero-based
                int month = monthOfYear + 1;
                // Writes day, month and year as eight digits with no separators, so 5 March 2024
                // becomes "05032024".
                editText.setText((dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "") + "" + (month < 10 ? "0" + month : month + "") + "" + year + "");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Uses the framework fragment manager to host the dialog.
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Maps Joda's ISO weekday numbers, 1 for Monday through 7 for Sunday, to names. The default
     * branch returns "Sunday" for 7 and for any other value.
     */
    private String getDayOfTheWeek(int day) {
        switch (day) {

            case DateTimeConstants.MONDAY:
                return "Monday";

            case DateTimeConstants.TUESDAY:
                return "Tuesday";

            case DateTimeConstants.WEDNESDAY:
                return "Wednesday";

            case DateTimeConstants.THURSDAY:
                return "Thursday";

            case DateTimeConstants.FRIDAY:
                return "Friday";

            case DateTimeConstants.SATURDAY:
                return "Saturday";

            default:
                return "Sunday";

        }
    }
}
