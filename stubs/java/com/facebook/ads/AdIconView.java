/*
 * Stand-in for the native banner ad service, which is not rebuilt here: no network, placeholder
 * content only, so that the app's ad code runs.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view where the ad's icon would be. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
