/*
 * Runs the widget through readings taken from the readings system property. After placing and
 * after each reading, it prints the frame shown and whether the charging animation and the
 * PleaseBuyMe notice are visible, then taps batteryLevel once and prints what the tap did.
 */
package org.renladex.widget.daisybatterylite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: plays the host for the widget and prints what it shows.
 * mvn -q test -Dtest=WidgetHost -Dreadings=70:3,42:2 (level:status, as BatteryManager numbers).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHost {
    private final Host host = new Host();

    @Test
    public void run() {
        // Each entry is level:status; an empty property or an entry without a colon fails when
        // parsed.
        String[] readings = System.getProperty("readings", "70:3,42:2").split(",");
        // Android keeps the last battery reading on hand as a sticky broadcast.
        host.app.sendStickyBroadcast(reading(readings[0]));
        host.place();
        show("placed, reading " + readings[0]);
        for (int i = 1; i < readings.length; i++) {
            host.broadcast(reading(readings[i]));
            show("reading " + readings[i]);
        }
        host.tap(R.id.batteryLevel);
        // A started activity means the tap opened a link instead of showing a toast.
        Intent started = shadowOf(host.app).getNextStartedActivity();
        System.out.println("tap: " + (started != null ? "opens " + started.getData() : "toast \"" + ShadowToast.getTextOfLatestToast() + "\""));
    }

    private static Intent reading(String levelAndStatus) {
        String[] parts = levelAndStatus.split(":");
        return Host.reading(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    private void show(String step) {
        System.out.println(step + ": frame " + host.frame() + ", charging " + (host.shows(R.id.chargingAnimation) ? "shown" : "hidden")
                + ", PleaseBuyMe " + (host.shows(R.id.PleaseBuyMe) ? "shown" : "hidden"));
    }
}
