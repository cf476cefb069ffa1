/*
 * Runs the splash progress off the main thread and then opens the main screen. doInBackground
 * calls loadProgress, which adds 30 to Splash.progress each second until it reaches 100.
 * onPostExecute then calls openMainActivity on the main thread, which starts OutgoingCallerId and
 * shows the interstitial if it has loaded.
 */
package com.valrolio.outgoingcallerid;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

public class SplashLoadTask extends AsyncTask<Void, Integer, Void>
{
    final Splash splash;

    public SplashLoadTask(Splash splash) {
        this.splash = splash;
    }

    protected void onPreExecute(){}

    protected Void loadProgress(Void... voids) {
        // If progress starts at 0 it goes 30, 60, 90, 120, so the loop ends after four steps,
        // about four seconds.
        while (this.splash.progress < 100) {
            try {
                Thread.sleep(1000);
                this.splash.progress += 30;
                this.splash.progressBar.setProgress(this.splash.progress);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void openMainActivity(Void result) {
        Intent mainActivity = new Intent(this.splash, OutgoingCallerId.class);

        this.splash.startActivity(mainActivity);
        // The main screen is started first, so a loaded ad appears over it; if no ad is loaded,
        // the app carries on without one.
        if (this.splash.interstitialAd.isLoaded()) {

            this.splash.interstitialAd.show();
        }
        else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadProgress(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        openMainActivity(result);
    }
}
