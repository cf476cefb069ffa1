/*
 * Each time the shown interstitial ad is closed, this listener requests a new one, so another ad
 * is loading for the next showing.
 */
package com.valrolio.outgoingcallerid;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialListener extends AdListener{

	final OutgoingCallerId activity;
	
	InterstitialListener(OutgoingCallerId activity){
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() {
		activity.interstitialAd.loadAd(new AdRequest.Builder().build());

	}

}
