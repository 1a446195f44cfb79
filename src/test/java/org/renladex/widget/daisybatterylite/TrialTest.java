/*
 * Checks that placing the widget with no stored expiry writes one a week ahead, and that within
 * that week a tap gives the level toast with no notice.
 */
package org.renladex.widget.daisybatterylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The trial's start, in a class of its own: the provider keeps the expiry time in static fields. */
@RunWith(RobolectricTestRunner.class)
public class TrialTest {
    /**
     * 604,800,000 ms; the L on the last factor makes the product a long.
     */
    private static final long WEEK = 7 * 24 * 3600 * 1000L;

    private final Host host = new Host();

    @Test
    public void firstUseStoresSevenDaysAndShowsNoNoticeWithinThem() {
        long before = System.currentTimeMillis();
        host.place();
        long stored = host.app.getSharedPreferences("DaisyBattery", Context.MODE_PRIVATE).getLong("ExpirationDate", 0);
        // The window from before to after place allows for whatever clock time place read.
        assertTrue(stored >= before + WEEK && stored <= System.currentTimeMillis() + WEEK);
        host.broadcast(Host.reading(42, BatteryManager.BATTERY_STATUS_DISCHARGING));
        host.tap(R.id.batteryLevel);
        assertFalse(host.shows(R.id.PleaseBuyMe));
        assertEquals("Battery 42%", ShadowToast.getTextOfLatestToast());
    }
}
