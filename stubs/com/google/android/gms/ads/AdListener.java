// Stand-in for the Google Mobile Ads listener: with no ad ever shown, onAdClosed is never called
// by the stand-ins.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
