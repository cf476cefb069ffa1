package com.valrolio.outgoingcallerid;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way its host does: launches Splash under Robolectric, lets its loading task
 * finish, follows the intent it starts, and prints what each screen did.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Splash: shown, loading");
        Intent next = null;
        while (next == null) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        System.out.println("Splash: progress " + splash.progressBar.getProgress() + ", opened "
                + next.getComponent().getShortClassName());
        try {
            Robolectric.buildActivity(OutgoingCallerId.class, next).setup();
            System.out.println("OutgoingCallerId: started");
        } catch (RuntimeException e) {
            System.out.println("OutgoingCallerId: stopped at its origin check (" + e + ")");
        }
    }
}
