/*
 * Drives the widget provider through Host. Each test places the widget, sends battery readings or
 * taps, then checks the frame batteryLevel shows, which views are visible, the latest toast or the
 * size of the pushed views. The last two tests check MultiImageView and ProgressMultiImageView on
 * their own, with no widget placed.
 */
package org.renladex.widget.daisybatterylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Parcel;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DaisyBatteryLiteWidgetProviderTest {
    private final Host host = new Host();

    @Test
    public void placingShowsTheReadingOnHand() {
        // Sent sticky before place, so the widget starts from the reading already on hand.
        host.app.sendStickyBroadcast(Host.reading(70, BatteryManager.BATTERY_STATUS_DISCHARGING));
        host.place();
        assertEquals("a15", host.frame());
        assertFalse(host.shows(R.id.PleaseBuyMe));
    }

    @Test
    public void readingShowsItsFrame() {
        host.place().broadcast(Host.reading(42, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals("a29", host.frame());
        // Sending 42 more readings must leave the parcelled size unchanged, so each reading
        // replaces what the pushed views hold instead of piling actions onto them.
        int size = pushedSize();
        for (int level = 41; level >= 0; level--) {
            host.broadcast(Host.reading(level, BatteryManager.BATTERY_STATUS_DISCHARGING));
        }
        assertEquals(size, pushedSize());
    }

    /** The size of the views that the registered provider pushes, as Android parcels them. */
    private int pushedSize() {
        // Reads the private views field of the receiver registered for battery changes; get throws
        // if no such receiver is registered.
        Object provider = shadowOf(host.app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction(Intent.ACTION_BATTERY_CHANGED))
                .findFirst().get().getBroadcastReceiver();
        Parcel parcel = Parcel.obtain();
        ((RemoteViews) ReflectionHelpers.getField(provider, "views")).writeToParcel(parcel, 0);
        return parcel.dataSize();
    }

    @Test
    public void framesAtTheEnds() {
        host.place().broadcast(Host.reading(0, BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Frames run backwards: level 0 gives the last frame, a50, and level 100 gives the first,
        // a0.
        assertEquals("a50", host.frame());
        host.broadcast(Host.reading(100, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertEquals("a0", host.frame());
        // A broadcast with no level extra gives the same frame as level 0.
        host.broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        assertEquals("a50", host.frame());
    }

    @Test
    public void chargingShowsTheAnimationAndFullOrDischargingHidesIt() {
        host.place().broadcast(Host.reading(50, BatteryManager.BATTERY_STATUS_CHARGING));
        assertTrue(host.shows(R.id.chargingAnimation));
        host.broadcast(Host.reading(100, BatteryManager.BATTERY_STATUS_FULL));
        assertFalse(host.shows(R.id.chargingAnimation));
        host.broadcast(Host.reading(60, BatteryManager.BATTERY_STATUS_CHARGING));
        assertTrue(host.shows(R.id.chargingAnimation));
        host.broadcast(Host.reading(59, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertFalse(host.shows(R.id.chargingAnimation));
    }

    @Test
    public void tapShowsTheLastLevel() {
        host.place().broadcast(Host.reading(42, BatteryManager.BATTERY_STATUS_DISCHARGING));
        host.tap(R.id.batteryLevel);
        assertEquals("Battery 42%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateGivesAFreshLayoutWhoseTapRunsOnUpdate() {
        host.place().broadcast(Host.reading(42, BatteryManager.BATTERY_STATUS_DISCHARGING));
        DaisyBatteryLiteWidgetProvider.update(host.app, "refresh");
        // a0 instead of the earlier a29 shows that the fresh layout drops the last reading's
        // frame.
        assertEquals("a0", host.frame());
        // The fresh layout has no click on batteryLevel until the layout itself is tapped; the
        // toast still reports 42, so the last level survives.
        assertFalse(host.view(R.id.batteryLevel).hasOnClickListeners());
        host.tap(R.id.layout);
        host.tap(R.id.batteryLevel);
        assertEquals("Battery 42%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiImageViewStepsAndWrapsAtBothEnds() {
        MultiImageView images = new MultiImageView(host.app, "a#", 51);
        assertEquals(51, images.getImageCount());
        // Index 0 is a50 and each step up counts one frame down. Prev from 0 wraps to index 50
        // (a0), and next from 50 wraps back to 0 (a50).
        assertEquals(R.drawable.a50, images.setCurrentImage(0));
        assertEquals(R.drawable.a49, images.nextImage());
        assertEquals(R.drawable.a50, images.prevImage());
        assertEquals(R.drawable.a0, images.prevImage());
        assertEquals(50, images.getCurrentIndex());
        assertEquals(R.drawable.a50, images.nextImage());
        assertEquals(0, images.getCurrentIndex());
    }

    @Test
    public void progressPicksItsFrameHeldWithinTheEnds() {
        ProgressMultiImageView images = new ProgressMultiImageView(host.app, "a#", 51, 100);
        // The frames fit index = value × 50 / max, counted down from a50: 70 gives 35, so a15; at
        // max 200, 100 gives 25, so a25. Values past either end hold at a0 or a50.
        assertEquals(R.drawable.a15, images.setCurrentValue(70));
        assertEquals(70, images.getCurrentValue());
        assertEquals(R.drawable.a0, images.setCurrentValue(100));
        assertEquals(R.drawable.a50, images.setCurrentValue(-5));
        images.setMaxValue(200);
        assertEquals(R.drawable.a25, images.setCurrentValue(100));
    }
}
