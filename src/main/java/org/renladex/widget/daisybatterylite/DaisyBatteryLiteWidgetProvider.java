/*
 * Shows the battery level on a home-screen widget as one of 51 images picked by
 * ProgressMultiImageView. It also shows a charging animation while the battery is charging and not
 * full, and shows a toast with the level when the image is tapped. onUpdate must run first: it
 * builds pmiv, wires the tap broadcast and registers this instance for ACTION_BATTERY_CHANGED,
 * whose readings then flow through onReceive into views. After a stored expiry time, a week past
 * the first check, the PleaseBuyMe view is shown. Changes go out as one partial widget update.
 */
package org.renladex.widget.daisybatterylite;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

public class DaisyBatteryLiteWidgetProvider extends AppWidgetProvider {
 
	/**
	 * Preference key, in the "DaisyBattery" preferences, holding the expiry time in epoch
	 * milliseconds.
	 */
	private static final String EXPIRATION_DATE = "ExpirationDate";
	
	/**
	 * Custom action for the tap broadcast that onUpdate wires and onReceive matches.
	 */
	private static final String ON_CLICK_ACTION = "ONCLICKACTION";
	
	/**
	 * Last battery level read, shared by all instances because it is static; the tap toast shows
	 * it.
	 */
	private static int levelForView = 0;
	
	/**
	 * Set by checkDate once the expiry has passed; nothing in this class sets it back to false.
	 */
	private static boolean expired = false;
	
	/**
	 * Expiry cached from preferences; stays null until a checkDate call finds the key already
	 * stored.
	 */
	private static Long expirationDate = null;
	
	/**
	 * 7*24*3600*1000 = 604,800,000 ms, one week.
	 */
	private static final Long EXPIRATION_PERIOD = 7*24*3600*1000L;
 
    private IProgressMultiImageView pmiv;

	private RemoteViews views;
	
	/**
	 * isAnimationVisible and isBuyMeVisible record what was last pushed, so each visibility change
	 * is sent only on a transition.
	 */
	private Boolean isAnimationVisible;
	
	private Boolean isBuyMeVisible;

	public DaisyBatteryLiteWidgetProvider() {
		views = new RemoteViews("org.renladex.widget.daisybatterylite", R.layout.widget_layout);
		isAnimationVisible = false;
		isBuyMeVisible = false;
	}
    
    /**
     * Pushes a blank layout to each widget, then one whose root tap broadcasts
     * ACTION_APPWIDGET_UPDATE with every id. AppWidgetProvider passes that action on to onUpdate.
     * The second updateAppWidget replaces the first.
     */
    protected static void update(Context context, String detail) {
		AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, DaisyBatteryLiteWidgetProvider.class);
        int[] allWidgetIds = widgetManager.getAppWidgetIds(thisWidget);
        for (int widgetId : allWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            Intent intent = new Intent(context, DaisyBatteryLiteWidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
            
            widgetManager.updateAppWidget(widgetId, remoteViews);
            
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    intent, 0);

            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            view.setOnClickPendingIntent(R.id.layout, pendingIntent);
            widgetManager.updateAppWidget(widgetId, view);
        }
    }
	
	private Date getDateFromLong(Long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		Date date = calendar.getTime();
		return date;
	}
	
	/**
	 * Returns false only once the expiry has passed. The first call on a fresh install stores now
	 * + EXPIRATION_PERIOD and returns true without caching, so the next call loads it from
	 * preferences. For example, a first run at t stores t + 604,800,000.
	 */
	private boolean checkDate(Context context) {
		Date currentDate = new Date();
		if(expirationDate == null) {
			SharedPreferences sharedPreferences = context.getSharedPreferences("DaisyBattery", Context.MODE_PRIVATE);
			if(!sharedPreferences.contains(EXPIRATION_DATE)) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				Long endDate = currentDate.getTime()+EXPIRATION_PERIOD;
				editor.putLong(EXPIRATION_DATE, endDate);
				editor.commit();
				return true;
			}
			expirationDate = sharedPreferences.getLong(EXPIRATION_DATE, -1);
		}
		// A stored value that is not positive, such as the -1 default, never counts as expired.
		if(expirationDate > 0 && currentDate.getTime() > expirationDate) {
			expired = true;
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=org.renladex.widget.daisybattery"));
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
			views.setOnClickPendingIntent(R.id.batteryLevel, pendingIntent);
			return false;
		}
		return true;
	}
 
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        checkDate(context);
        
        // 51 images mapped onto levels 0 to 100.
        pmiv = new ProgressMultiImageView(context, "a#", 51, 100);
        pmiv.getCurrentImage();

        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current reading to
        // onReceive at once. The application context keeps the registration past this call.
        context.getApplicationContext().registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        Intent active = new Intent(context.getApplicationContext(), DaisyBatteryLiteWidgetProvider.class);
        active.setAction(ON_CLICK_ACTION);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier tap intent built the same
        // way.
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(
                context.getApplicationContext(),
                0,
                active,
                PendingIntent.FLAG_CANCEL_CURRENT);
        views.setOnClickPendingIntent(R.id.batteryLevel, actionPendingIntent);

        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        
	    ComponentName thisWidget = new ComponentName(context, DaisyBatteryLiteWidgetProvider.class);
        manager.updateAppWidget(thisWidget, views);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String strAction = intent.getAction();
        boolean update = false;
        if (strAction.equals(ON_CLICK_ACTION)) {
        	Log.d("DaisyBatteryLite", "OnClick action");
        	checkDate(context);
        	if(!expired) {
        		Toast.makeText(context, "Battery "+levelForView+"%", Toast.LENGTH_SHORT).show();
        	} else {
        		if(!isBuyMeVisible) {
        			views.setViewVisibility(R.id.PleaseBuyMe, View.VISIBLE);
        			isBuyMeVisible = true;
        			update = true;
        		}
        	}
        }
        if (strAction.equals(Intent.ACTION_BATTERY_CHANGED)) {
        	// A fresh RemoteViews for each reading, pushed as a partial update below, so the actions
        	// of this long-lived instance don't pile up.
        	views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        	checkDate(context);
        	if(expired) {
        		if(!isBuyMeVisible) {
        			views.setViewVisibility(R.id.PleaseBuyMe, View.VISIBLE);
        			isBuyMeVisible = true;
        			update = true;
        		}
        	}
        	// The level is -1 if the extra is absent.
        	int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
	        levelForView = rawlevel;
        	int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        	boolean isCharging = status ==  BatteryManager.BATTERY_STATUS_CHARGING;
	        boolean isFull = status  == BatteryManager.BATTERY_STATUS_FULL;
	        int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
	        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
	        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
	        Log.i("DaisyBatteryLite", " BATTERY STATUS :: charging " + isCharging + 
	        		" :: full " + isFull + " :: usb " + usbCharge + " :: ac " + acCharge +
	        		" :: is animation visible " + isAnimationVisible);
	        // The animation appears only on the change to charging-and-not-full, and hides again
	        // on any status other than charging, or once full.
	        if (isCharging && !isFull && !isAnimationVisible) {
	        	isAnimationVisible = true;
	        	views.setViewVisibility(R.id.chargingAnimation, View.VISIBLE);
	        	update = true;
	        }
	        if (!isCharging || isFull) {
	        	if(isAnimationVisible) {
	        		isAnimationVisible = false;
	        		views.setViewVisibility(R.id.chargingAnimation, View.INVISIBLE);
	        		update = true;
	        	}
	        }
	        // pmiv starts at 100, so a first reading of 100 sends no new image. A reading of 50
	        // gives index 51*50/100 = 25.
	        if(pmiv.getCurrentValue() != rawlevel) {
	        	update = true;
	        	levelForView = rawlevel;
		        int resId = pmiv.setCurrentValue(rawlevel);
	
		        views.setImageViewResource(R.id.batteryLevel, resId);
	        }
        }
        if(update) {
      	    ComponentName thisWidget = new ComponentName(context, DaisyBatteryLiteWidgetProvider.class);
	        AppWidgetManager manager = AppWidgetManager.getInstance(context);
	        // A partial update merges these actions into the current widget views rather than
	        // replacing the whole layout.
	        manager.partiallyUpdateAppWidget(manager.getAppWidgetIds(thisWidget), views);
        }
        super.onReceive(context, intent);
    }
}
