/*
 * Stand-in for Android's widget service, for runs under Robolectric: on a phone the service applies
 * AppWidgetManager.updateAppWidget(ComponentName, RemoteViews) to every placed widget of that
 * provider, and Robolectric's ShadowAppWidgetManager leaves that overload out.
 */
package org.renladex.widget.daisybatterylite.host;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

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
}
