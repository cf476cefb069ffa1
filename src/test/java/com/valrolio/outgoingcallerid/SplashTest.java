/*
 * Checks under Robolectric that Splash, once set up, opens OutgoingCallerId and leaves its
 * progress bar full.
 */
package com.valrolio.outgoingcallerid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.BackgroundExecutor;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void loadingFillsTheBarThenOpensTheMainScreen() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Polling stops after ten seconds, so a Splash that never opens the next screen cannot
        // hang the test.
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // Runs work queued on the main looper so Splash can reach the point where it starts
            // the next activity.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(OutgoingCallerId.class.getName(), next.getComponent().getClassName());
        assertEquals(100, splash.progressBar.getProgress());
    }
}
