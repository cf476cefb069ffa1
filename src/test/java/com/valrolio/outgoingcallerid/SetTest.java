/*
 * Tests the about screen: it checks the version text, and checks that the share and mail panels
 * each start a chooser. The share panel's chooser wraps a plain-text share; the mail panel's wraps
 * a SENDTO mail with a fixed subject.
 */
package com.valrolio.outgoingcallerid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetTest {

    /**
     * Sends a released touch, which dispatchTouchEvent passes on only when the button is enabled.
     * It then checks that the started intent is a chooser and returns the intent the chooser
     * wraps.
     */
    private static Intent chosen(Set about, android.view.View button) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsTheVersionSharesTheStoreLinkAndMailsSupport() {
        Set about = Robolectric.buildActivity(Set.class).setup().get();
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.txtvers)).getText().toString());

        Intent share = chosen(about, about.shareLayout);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.valrolio.outgoingcallerid",
                share.getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = chosen(about, about.mailLayout);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("postmaster@support.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Outgoingcallerid:", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
