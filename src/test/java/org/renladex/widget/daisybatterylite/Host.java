/*
 * Plays Android's widget host for the tests. place creates one widget of the provider and keeps
 * its id, and view, frame and shows then read from the view Robolectric builds for that id.
 * broadcast and tap drain the main looper, so work the widget posts is done before a test asserts.
 */
package org.renladex.widget.daisybatterylite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Plays Android's part for the widget under Robolectric: places it, broadcasts readings, taps it. */
class Host {
    final Application app = RuntimeEnvironment.getApplication();

    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    private int widgetId;

    /** Places the widget as a launcher does; Android replaces its whole view on each full update. */
    Host place() {
        // Makes each full update rebuild the view from the new views rather than reapplying them
        // onto the old one.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        widgetId = widgets.createWidget(DaisyBatteryLiteWidgetProvider.class, R.layout.widget_layout);
        return this;
    }

    static Intent reading(int level, int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(int id) {
        return widgets.getViewFor(widgetId).findViewById(id);
    }

    /** The name of the frame that batteryLevel shows. */
    String frame() {
        // Reads the resource id the drawable was created from and turns it into its entry name,
        // such as a15.
        int frame = shadowOf(((ImageView) view(R.id.batteryLevel)).getDrawable()).getCreatedFromResId();
        return app.getResources().getResourceEntryName(frame);
    }

    boolean shows(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }
}
