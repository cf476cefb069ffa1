/*
 * When the user closes the Splash interstitial, it requests a new ad so interstitialAd has one
 * ready to show again.
 */
package com.valrolio.outgoingcallerid;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener extends AdListener
{
    final Splash splash;

    InterstitialAdListener(Splash splash) {
        this.splash = splash;
    }

    public void onAdClosed() {
        splash.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
