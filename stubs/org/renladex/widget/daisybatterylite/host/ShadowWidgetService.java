/*
 * Stand-in for Android's widget service, for runs under Robolectric: on a phone the service applies
 * AppWidgetManager.updateAppWidget(ComponentName, RemoteViews) to every placed widget of that
 * provider, and merges partiallyUpdateAppWidget's views into the ones each widget shows; Robolectric's
 * ShadowAppWidgetManager leaves both out.
 */
package org.renladex.widget.daisybatterylite.host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@Implements(AppWidgetManager.class)
public class ShadowWidgetService extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        for (int widgetId : getAppWidgetIds(provider)) {
            updateAppWidget(widgetId, views);
        }
    }

    @Implementation
    protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
        for (int widgetId : appWidgetIds) {
            // Reapplies onto the shown view and stores nothing, unlike Android, which merges these
            // views into those it keeps per widget.
            views.reapply(RuntimeEnvironment.getApplication(), getViewFor(widgetId));
        }
    }
}
