/*
 * Stand-in for the native banner ad service, which is not rebuilt here: no network, placeholder
 * content only, so that the app's ad code runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain view where the AdChoices icon would be. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, Ad ad, boolean expandable) {
        // Ignores both arguments and draws no AdChoices icon, unlike the SDK.
        super(context);
    }
}
