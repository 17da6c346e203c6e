/*
 * Stand-in for the ad consent service, which is not rebuilt here: no network; the form is a plain
 * dialog and the chosen status is kept in the app's shared preferences.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Shows one choice for each option that the builder enabled, and keeps the one chosen. */
public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final List<String> choices;
    private final List<ConsentStatus> statuses;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        choices = builder.choices;
        statuses = builder.statuses;
    }

    public void load() {
        // Calls onConsentFormLoaded at once with no fetch; the SDK loads its form asynchronously.
        listener.onConsentFormLoaded();
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Ad consent")
                .setItems(choices.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ad-free choice is held as no status: the user prefers no ads at all.
                        ConsentStatus status = statuses.get(which);
                        ConsentInformation.getInstance(context).setConsentStatus(status);
                        listener.onConsentFormClosed(status, status == ConsentStatus.UNKNOWN);
                    }
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private final List<String> choices = new ArrayList<>();
        private final List<ConsentStatus> statuses = new ArrayList<>();

        public Builder(Context context, URL privacyUrl) {
            // The privacy URL is ignored, unlike the SDK's form, which links to it.
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return withOption("Personalized ads", ConsentStatus.PERSONALIZED);
        }

        public Builder withNonPersonalizedAdsOption() {
            return withOption("Non-personalized ads", ConsentStatus.NON_PERSONALIZED);
        }

        public Builder withAdFreeOption() {
            return withOption("Ad-free", ConsentStatus.UNKNOWN);
        }

        private Builder withOption(String choice, ConsentStatus status) {
            choices.add(choice);
            statuses.add(status);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
