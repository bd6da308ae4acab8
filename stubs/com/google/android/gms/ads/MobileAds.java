package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's entry point (an ad service, not rebuilt here): it only
 * records that the SDK was initialised.
 */
public class MobileAds {
    static boolean initialized;

    public static void initialize(Context context, String applicationCode) {
        initialized = true;
    }
}
