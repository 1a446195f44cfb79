/*
 * Stores an expiry one second in the past, places the widget and taps it twice. The first tap
 * shows the PleaseBuyMe notice instead of the level toast, and the second starts an activity for
 * the store's market link.
 */
package org.renladex.widget.daisybatterylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The trial's end, in a class of its own: nothing clears the provider's static expired flag. */
@RunWith(RobolectricTestRunner.class)
public class TrialEndTest {
    private final Host host = new Host();

    @Test
    public void afterTheTrialATapShowsTheNoticeAndTheNextOpensTheStore() {
        // Written before place, so the widget finds an expiry that has already passed instead of
        // storing a fresh week.
        host.app.getSharedPreferences("DaisyBattery", Context.MODE_PRIVATE).edit()
                .putLong("ExpirationDate", System.currentTimeMillis() - 1000).commit();
        host.place().tap(R.id.batteryLevel);
        assertTrue(host.shows(R.id.PleaseBuyMe));
        assertNull(ShadowToast.getTextOfLatestToast());
        host.tap(R.id.batteryLevel);
        assertEquals("market://details?id=org.renladex.widget.daisybattery",
                shadowOf(host.app).getNextStartedActivity().getDataString());
    }
}
