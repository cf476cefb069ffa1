/*
 * Shows the splash screen with its progress bar at zero and starts SplashLoadTask with this
 * activity. It then initializes the ads SDK and loads an interstitial ad whose events go to
 * InterstitialAdListener.
 */
package com.valrolio.outgoingcallerid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Splash extends Activity {
	
	ProgressBar progressBar;
	/**
	 * Starts at 0 and sets the bar's first shown value.
	 */
	int progress = 0;
	InterstitialAd interstitialAd;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		// Defining Progress Bar
		progressBar = (ProgressBar) findViewById(R.id.prgLoading);

		progressBar.setProgress(progress);
		new SplashLoadTask(this).execute();
		
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		
		interstitialAd = new InterstitialAd(Splash.this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
		
		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}
}
