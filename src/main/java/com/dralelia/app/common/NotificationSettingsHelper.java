/*
 * Schedules weekly reminder alarms per weekday and keeps the chosen times in a serialized map in
 * the private file CLNotifications, keyed by Calendar day-of-week values (1 Sunday to 7 Saturday).
 * scheduleNotification and removeNotification each load the map, change one entry, save the whole
 * map and then set or cancel the matching alarm. Each weekday's number is its PendingIntent
 * request code, so cancelAlarm rebuilds the same PendingIntent that scheduleAlarm registered.
 */
package com.dralelia.app.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TimePicker;

import com.dralelia.app.receiver.NotificationReceiver;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Class to manage the creation and maintenance of scheduled notification alarms.
 * Stores day of week and local time in a private file.
 */
public class NotificationSettingsHelper {

	/**
	 * Captured once when the class is first used, so the application context must already be
	 * available by then.
	 */
	public static final Context context = DraleLiaApplication.getAppContext();

	/**
	 * Used only to format the log message in scheduleAlarm.
	 */
	public static final DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");

	public static Map<Integer, TimeOfDay> loadNotifications() {
		Map<Integer, TimeOfDay> timesByDay = new HashMap<Integer, TimeOfDay>();
		try {
			// A missing file or unreadable content leaves the empty map.
			FileInputStream fis = context.openFileInput("CLNotifications");
			ObjectInputStream input = new ObjectInputStream (fis);
			timesByDay = (Map<Integer, TimeOfDay>) input.readObject();
			input.close();
			fis.close();
		} catch (IOException e) {
			Log.e(HiddenContactUtils.class.toString(), "Error Reading Notifications File "+ e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			Log.e(HiddenContactUtils.class.toString(), "Class not found exception "+ e.getMessage(), e);
		}
		return timesByDay;

	}

	public static void removeNotification(int dayOfWeek) {
		Map<Integer, TimeOfDay> notifications = NotificationSettingsHelper.loadNotifications();
		// Removing an absent day does no harm; the alarm is cancelled either way.
		notifications.remove(dayOfWeek);
		NotificationSettingsHelper.saveNotifications(notifications);

		cancelAlarm(dayOfWeek);
	}

	public static void scheduleNotification(int dayOfWeek, TimePicker timePicker){
		Map<Integer, TimeOfDay> notifications = NotificationSettingsHelper.loadNotifications();
		// getCurrentHour returns 0 to 23, matching the HOUR_OF_DAY field set in scheduleAlarm.
		TimeOfDay timeOfDay = new TimeOfDay(timePicker.getCurrentHour(), timePicker.getCurrentMinute());

		// A new time for a day replaces the old one, and the alarm set below replaces the earlier
		// alarm that has the same PendingIntent.
		notifications.put(dayOfWeek, timeOfDay);
		NotificationSettingsHelper.saveNotifications(notifications);

		scheduleAlarm(dayOfWeek, notifications);
	}

	public static void scheduleAlarm(int dayOfWeek, Map<Integer, TimeOfDay> notifications) {
		// The map must contain dayOfWeek; otherwise timeOfDay is null and reading its hour throws.
		TimeOfDay timeOfDay = notifications.get(dayOfWeek);
		Context context = DraleLiaApplication.getAppContext();

		Calendar calendar = Calendar.getInstance();
		int currentDOW = calendar.get(Calendar.DAY_OF_WEEK);
		// Example: on Thursday (5) with a Monday (2) target, the calendar moves a week ahead and
		// then to Monday. With a Wednesday (4) 09:00 target at Wednesday 10:00, the day is not
		// greater, so the time is set to today 09:00, found to be past, and moved a week ahead.
		if(currentDOW > dayOfWeek){
			calendar.add(Calendar.WEEK_OF_YEAR, 1);
		}
		calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
		calendar.set(Calendar.HOUR_OF_DAY, timeOfDay.hour);
		calendar.set(Calendar.MINUTE, timeOfDay.minute);
		calendar.set(Calendar.SECOND, 0);
		if(calendar.getTimeInMillis() < System.currentTimeMillis()){
			calendar.add(Calendar.WEEK_OF_YEAR, 1);
		}

		Log.d("NotificationsSettingsHelper", "Setting Notification Alarm for "+dateFormat.format(calendar.getTimeInMillis()));

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, dayOfWeek, new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);		

		try{			
			// Repeats every seven days from the first trigger, and RTC counts wall-clock time.
			alarms.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);
		}catch(Exception e){
			Log.e("NotificationsSettingsHelper", "Error Setting Alarm for Notification "+e.getMessage(), e);
		}

	}

	public static void saveNotifications(Map<Integer, TimeOfDay> notifications) {
		try {
			FileOutputStream fos;
			// Replaces the file with the whole map; a failure is only logged, so callers cannot
			// detect it.
			fos = context.openFileOutput("CLNotifications", Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(notifications);
			oos.close();
			fos.close();
		} catch (IOException e) {
			Log.e(HiddenContactUtils.class.toString(), "Error writing notifications "+ e.getMessage(), e);			
		}		
	}		

	private static void cancelAlarm(int dayOfWeek) {
		Intent intent = new Intent(context, NotificationReceiver.class);
		// Uses the same component and request code as scheduleAlarm, so this PendingIntent matches
		// the scheduled one and cancel removes that alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, dayOfWeek, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		try {
			alarms.cancel(pendingIntent);
		} catch (Exception e) {
			Log.e("NotificationsSettingsHelper", "Error Cancelling Alarm for Notification "+e.getMessage(), e);
		}		
	}		

}
