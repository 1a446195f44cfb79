package org.renladex.widget.daisybatterylite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: plays the host for the widget and prints what it shows.
 * mvn -q test -Dtest=WidgetHost -Dreadings=70:3,42:2 (level:status, as BatteryManager numbers).
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetHost {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() {
        String[] readings = System.getProperty("readings", "70:3,42:2").split(",");
        // Android keeps the last battery reading on hand as a sticky broadcast.
        app.sendStickyBroadcast(reading(readings[0]));
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int widgetId = widgets.createWidget(DaisyBatteryLiteWidgetProvider.class, R.layout.widget_layout);
        show("placed, reading " + readings[0], widgets.getViewFor(widgetId));
        for (int i = 1; i < readings.length; i++) {
            app.sendBroadcast(reading(readings[i]));
            shadowOf(Looper.getMainLooper()).idle();
            show("reading " + readings[i], widgets.getViewFor(widgetId));
        }
        widgets.getViewFor(widgetId).findViewById(R.id.batteryLevel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("tap: " + (started != null ? "opens " + started.getData() : "toast \"" + ShadowToast.getTextOfLatestToast() + "\""));
    }

    private static Intent reading(String levelAndStatus) {
        String[] parts = levelAndStatus.split(":");
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", Integer.parseInt(parts[0]))
                .putExtra("status", Integer.parseInt(parts[1]));
    }

    private void show(String step, View widget) {
        int frame = shadowOf(((android.widget.ImageView) widget.findViewById(R.id.batteryLevel)).getDrawable()).getCreatedFromResId();
        System.out.println(step + ": frame " + app.getResources().getResourceEntryName(frame)
                + ", charging " + shows(widget, R.id.chargingAnimation) + ", PleaseBuyMe " + shows(widget, R.id.PleaseBuyMe));
    }

    private static String shows(View widget, int id) {
        return widget.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
