/*
 * Stand-in for the native banner ad service, which is not rebuilt here: no network, placeholder
 * content only, so that the app's ad code runs.
 */
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares loadAd and destroy.
 */
public interface Ad {
}
