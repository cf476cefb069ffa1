// Stand-in for the Google Mobile Ads start-up call: there is no ad service here to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
