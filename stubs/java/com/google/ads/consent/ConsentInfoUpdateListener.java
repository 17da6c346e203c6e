/*
 * Stand-in for the ad consent service, which is not rebuilt here: no network; the form is a plain
 * dialog and the chosen status is kept in the app's shared preferences.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String errorDescription);
}
