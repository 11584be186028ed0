/*
 * Keeps a queue of timed local notifications in shared preferences, wakes itself with AlarmManager
 * to deliver those that fall due, and merges every shown message into one inbox-style system
 * notification. addNotification queues an entry and pulls the alarm earlier if needed. onReceive
 * runs checkAllQueuedNotifications, which shows due entries and returns the earliest pending time
 * to re-arm the alarm. Shown messages are kept in a second preferences file keyed by type name. A
 * REMOVAL entry queued alongside them lets a later pass drop one message and rebuild the
 * notification. Remote pushes skip the queue and call showPushNotification directly.
 */
package com.prirevik.voxelgo.android;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import com.prirevik.voxelgo.GameHolder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.prirevik.common.mode.Mode;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.dungeontown.R;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.localization.NotificationConfig;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class PushNotificationManager extends BroadcastReceiver {

	/**
	 * Holds the time of the next alarm, stored as a long in the same queue file as the entries,
	 * which all hold strings.
	 */
	private static final String NEXT_KEY = "next_notif_time";
	/**
	 * Separates the parts of queue keys, queue values and saved values; the first part of a queue
	 * key is read as the NotificationType.
	 */
	private static final String DELIMITER = ":";
	private static final String NOTIFICATION_QUEUE_KEY = "voxelgo_notifs_queue";
	private static final String NOTIFS_ENABLED_KEY = "voxelgo_notifs_enabled";
	
	public static final String SAVED_NOTIFICATIONS = "voxelgo_saved_notifications_v2";
	/**
	 * Every type shares this one ID, so each show replaces the single notification that lists all
	 * saved messages.
	 */
	private static final int NOTIFICATION_ID = 1;
	// Sorts newest first
	private static final Comparator<Pair<Long, String>> NOTIFICATION_COMPARATOR = new Comparator<Pair<Long,String>>() {
		@Override
		public int compare(Pair<Long, String> o1, Pair<Long, String> o2) {
			return Long.compare(o2.getFirst(), o1.getFirst());
		}
	};
	
	/**
	 * No-argument constructor, needed so the system can create the receiver when the alarm
	 * broadcast is delivered.
	 */
	public PushNotificationManager() { }
	
	public PushNotificationManager(Context context) {
		// Re-arms the alarm from the stored next time whenever the manager is built with a
		// context.
		startAlarm(context);
	}
	
	public static void clearCurrentNotifications(Context context) {
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		DeleteNotificationListener.clearSavedNotifications(context);
	}
	
	public void startAlarm(Context context) {
		long nextCheckTime = getNextNotificationTime(context);
		setNextAlarmTime(context, nextCheckTime);
	}
	
	public static SharedPreferences getNotificationData(Context context) {
		return context.getSharedPreferences(NOTIFICATION_QUEUE_KEY, Context.MODE_PRIVATE);
	}
	
	public static SharedPreferences getSavedNotifications(Context context) {
		return context.getSharedPreferences(SAVED_NOTIFICATIONS, Context.MODE_PRIVATE);
	}
	
	public void setNotificationsEnabled(Context context, boolean enabled) {
		// The flag lives in the global UserPrefs file, which isNotificationEnabled checks before
		// any per-type setting.
		SharedPreferences.Editor editor = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE).edit();
		editor.putBoolean(NOTIFS_ENABLED_KEY, enabled);
		editor.apply();
	}
	
	// -1 or 0 for userID means it applies to all userIDs
	public static boolean isNotificationEnabled(Context context, NotificationType type, long userID) {
		boolean result = true;
		SharedPreferences sp = context.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
		// A missing flag counts as enabled.
		if (sp != null && !sp.getBoolean(NOTIFS_ENABLED_KEY, true)) {
			return false;
		}
		if (sp != null && NotificationPref.fromType(type) != null) {
			result = sp.getBoolean(NotificationPref.fromType(type).name(), true);
		}
		// The global preference is read first. The per-user file can only turn a type off, never
		// back on. Types with no NotificationPref stay enabled unless all are disabled.
		if (result && userID > 0) {
			sp = context.getSharedPreferences("UserPrefs_" + userID, Context.MODE_PRIVATE);
			NotificationPref pref = NotificationPref.fromType(type);
			if (sp != null && pref != null) {
				result = sp.getBoolean(pref.name(), true);
			}
		}

		return result;
	}
	
	public static boolean isAppRunning() {
		GameMain game = GameHolder.game;
		// Counts as running only while a game instance exists and is not paused, so notifications
		// are still shown while the game is paused.
		return game != null && !game.getPaused();
	}
	
	public void addNotification(Context context, String key, long timestamp, String description) {
		
		SharedPreferences container = getNotificationData(context);
		SharedPreferences.Editor editor = container.edit();
		
		// The value's first part must be the due time, because checkAllQueuedNotifications parses
		// it as a long; the key's first part is read there as the notification type.
		editor.putString(key, String.valueOf(timestamp) + DELIMITER + description);
		editor.apply();
		
		// With no stored time this is Long.MAX_VALUE, so the first queued entry always sets an
		// alarm.
		long nextCheckTime = getNextNotificationTime(context);
		
		// If the new push is sooner than the next check time, set a new alarm for it
		if (timestamp < nextCheckTime) {
			// For example, with the alarm at 5000 an entry due at 3000 moves it to 3000, while one
			// due at 7000 leaves it at 5000; this method never moves the alarm later.
			setNextAlarmTime(context, timestamp);
		}
	}
	
	public void applyNotificationData(Context context) {
		getNotificationData(context).edit().apply();
	}
	
	public void removeNotification(Context context, String key) {
		SharedPreferences container = getNotificationData(context);
		// Only the entry is dropped and the alarm is left armed, so it may still wake and find
		// nothing due.
		container.edit().remove(key).apply();
	}
	
	public static long getNextNotificationTime(Context context) {
		SharedPreferences container = getNotificationData(context);
		return container.getLong(NEXT_KEY, Long.MAX_VALUE);
	}
	
	public static void setNextAlarmTime(Context context, long time) {
		SharedPreferences.Editor editor = getNotificationData(context).edit();
		// addNotification compares new entries against this stored time, so it has to match the
		// alarm armed below.
		editor.putLong(NEXT_KEY, time);
		editor.apply();
		
		AlarmManager alarmer = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// The PendingIntent always uses request code 0 and the same target, so AlarmManager
		// replaces any earlier alarm instead of adding another.
		alarmer.set(AlarmManager.RTC_WAKEUP, 
				time, PendingIntent.getBroadcast(context, 0, 
						new Intent(context, PushNotificationManager.class), 0));
	}

	@Override
	public void onReceive(Context context, Intent bIntent) {
		// Shows what is due, then arms the alarm for the earliest time still pending.
		setNextAlarmTime(context, checkAllQueuedNotifications(context));
	}

	// Returns the time of the next check in milliseconds
	public long checkAllQueuedNotifications(Context context) {
		GameHelper.setMode(Mode.DEFAULT);
		SharedPreferences container = getNotificationData(context);
		SharedPreferences.Editor containerEditor = getSavedNotifications(context).edit();

		Set<String> allKeys = container.getAll().keySet();
		Set<String> keysToRemove = new HashSet<String>();
		
		long now = System.currentTimeMillis();
		long nextPush = Long.MAX_VALUE;
		
		// Keys to drop are collected and removed after the loop rather than while iterating the
		// key set.
		for (String key : allKeys) {
			String[] splitString = key.split(DELIMITER);
			if (splitString.length <= 0) {
				continue;
			}
			
			NotificationType type = GameHelper.enumByName(NotificationType.class, splitString[0], NotificationType.INVALID);
			try {
				switch (type) {
				case INVALID:
					break;
				// A REMOVAL value is savedKey:dueTime:userID, as written by showPushNotification;
				// FOO:9000:42 at now 9500 deletes saved message FOO and rebuilds the notification
				// for user 42, while at now 8000 it only lowers nextPush to 9000.
				case REMOVAL: {
					  String val = container.getString(key, "");
					  String[] removalArray = val.split(DELIMITER);
					  long removeNotifTime = Long.parseLong(removalArray[1]);
					  if (removeNotifTime < now) {
						keysToRemove.add(key);
						containerEditor.remove(removalArray[0]);
						// Applied before the rebuild so generateNotification no longer sees the
						// removed message.
						containerEditor.apply();
						refreshPushNotification(context, Long.parseLong(removalArray[2]));						
					} else {
						nextPush = Math.min(removeNotifTime, nextPush);
					}
				}
				  break;
				default: {
					// Queued event values are dueTime:description; the description is not
					// displayed, since the title and body come from NotificationConfig.
					long userID = NotificationConfig.getUserID(type, key);
					String val = container.getString(key, "");
					String[] eventArray = val.split(DELIMITER);
					long eventTime = Long.parseLong(eventArray[0]);
					if (eventTime < now) {
						keysToRemove.add(key);
						showNotification(context, NotificationConfig.getTitle(type), NotificationConfig.getBody(type), type, userID);
						// showNotification uses this same lifetime as its removal delay, so a
						// positive value means a REMOVAL entry may fall due at about this time and
						// the alarm must wake for it.
						long repeat = NotificationConfig.getLifetime(type);
						if (repeat > 0) {
							long nextTime = System.currentTimeMillis() + repeat;
							nextPush = Math.min(nextPush, nextTime);
						}
					} else {
						nextPush = Math.min(eventTime, nextPush);
					}
				}
					break;
				}
			} catch (Throwable t) {
				// Remove entries that fail to process instead of crashing
				keysToRemove.add(key);
			}
		}
		
		// Entries written during the loop, such as new REMOVAL entries, are not in keysToRemove
		// and stay queued.
		SharedPreferences.Editor containerEd = container.edit();
		for (String key : keysToRemove) {
			containerEd.remove(key);
		}
		
		containerEd.apply();
		
		// Long.MAX_VALUE when nothing is left pending.
		return nextPush;
	}
	
	public static void showNotification(Context context, CharSequence title, CharSequence body, NotificationType type, long iUserID) {
		// Supplies the NotificationConfig lifetime as the removal delay and the type name as the
		// launch message type.
		showPushNotification(context, title.toString(), body.toString(), type, type.name(), iUserID, NotificationConfig.getLifetime(type));
	}
	
	public static void refreshPushNotification(Context context, long iUserID) {
		// An empty title and body make generateNotification take both from the newest saved
		// message; updateOnly lets the rebuild replace the shown notification without alerting
		// again.
		Notification notif = generateNotification(context, "", "", iUserID, null, true);
		if (notif == null) {
			((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);					
		} else {
			((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notif);					
		}
	}

	public static void showPushNotification(Context context, String title, String body, NotificationType type, String messageType, long iUserID, long removalDelay) {
		// These two types are queue markers and are never displayed.
		if (type == NotificationType.INVALID || type == NotificationType.REMOVAL) {
			return;
		}
		
		if (!isNotificationEnabled(context, type, iUserID)) {
			return;
		}
		
		// Don't show notifications while the app is running
		if (isAppRunning()) {
			return;
		}
		
		long now = System.currentTimeMillis();
		
		// Saved messages are keyed by type name, so a new message of a type replaces the older one
		// of the same type.
		String key = type.name();
		String timestamp = Long.toString(now + removalDelay);
		
		// Only schedule a removal when a positive removal delay is given
		if (removalDelay > 0) {
			SharedPreferences container = getNotificationData(context);
			SharedPreferences.Editor containerEd = container.edit();
			// The key REMOVAL:TYPE keeps only the latest pending removal per type; a non-positive
			// delay, as remote pushes pass, leaves the message saved with no timed removal.
			containerEd.putString(NotificationType.REMOVAL.name() + DELIMITER + key,
					key + DELIMITER + timestamp + DELIMITER + Long.toString(iUserID));
			containerEd.apply();
		}
		SharedPreferences.Editor containerEd = getSavedNotifications(context).edit();
		// Stored as sendTime:body, the format generateNotification reads back.
		containerEd.putString(key, now + DELIMITER + body);
		containerEd.apply();
		
		Notification notif = generateNotification(context, title, body, iUserID, messageType, false);
		if (notif == null) {
			// Nothing left to show, so cancel the notification
			((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
		} else {
			((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notif);
		}
	}
	
	/**
	 * Builds one inbox notification from every saved message, newest line first, and returns null
	 * when no message is saved and no body was given.
	 */
	private static Notification generateNotification(Context context, String title, String body, long iUserID, String messageType, boolean updateOnly) {
		SharedPreferences container = getSavedNotifications(context);
		List<Pair<Long, String>> notifList = new ArrayList<Pair<Long, String>>();
		List<Pair<Long, String>> reverseLookupList = new ArrayList<Pair<Long, String>>();
		
		Set<String> allKeys = container.getAll().keySet();
		for (String key : allKeys) {
			String val = container.getString(key, "");
			// A split limit of 2 keeps colons in the text: 1500:Hi: there gives time 1500 and line
			// Hi: there.
			String[] array = val.split(DELIMITER, 2);
			
			long eventTime = 0;
			try {
				eventTime = Long.parseLong(array[0]);
			} catch (Exception e) {
				continue;
			}
			String description = "";
			if (array.length >= 2) {
				description = array[1];
			}
			
			// Entries with unparsable or non-positive times are skipped.
			if (eventTime > 0) {
				notifList.add(new Pair<Long, String>(eventTime, description));
				reverseLookupList.add(new Pair<Long, String>(eventTime, key));
			}
		}
		
		Collections.sort(notifList, NOTIFICATION_COMPARATOR);
		// Both lists get the same times in the same insertion order and the sort is stable, so the
		// first key belongs to the newest line.
		Collections.sort(reverseLookupList, NOTIFICATION_COMPARATOR);
		
		// Set the title to the most recent notification type
		if (title.isEmpty()) {
			if (reverseLookupList.size() > 0) {
				String firstKey = reverseLookupList.get(0).getSecond();
				String[] splitString = firstKey.split(DELIMITER);
				if (splitString.length > 0) {
					title = NotificationConfig.getTitle(GameHelper.enumByName(NotificationType.class, splitString[0], NotificationType.INVALID)).toString();
				}
			} else {
				title = NotificationConfig.getTitle(NotificationType.INVALID).toString();
			}
		}
		
		LinkedList<String> messageLines = new LinkedList<String>();
		for (Pair<Long, String> pair : notifList) {
			messageLines.add(pair.getSecond());
		}
		
		if (!messageLines.isEmpty() || !body.isEmpty()) {
			if (body.length() == 0) {
				// With no body given, the newest saved line becomes the collapsed text.
				body = messageLines.getFirst();
			}
			NotificationCompat.InboxStyle inBoxStyle = new NotificationCompat.InboxStyle();
			inBoxStyle.setBigContentTitle(title);
			for (String line : messageLines) {
				inBoxStyle.addLine(line);
			}
			
			if (messageLines.size() > 1) {
				// For example three lines turn the title Raid into Raid (3).
				title += " (" + messageLines.size() + ")";
			}
			
			Intent intent = new Intent(context, AndroidLauncher.class);
			intent.putExtra(context.getPackageName() + ".type", messageType);
			if (iUserID > 0) {
				intent.putExtra(context.getPackageName() + ".userID", iUserID);
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The request code comes from the current time, so each build gets its own
			// PendingIntent rather than updating one created earlier with the same code.
			PendingIntent pendIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = 
					new NotificationCompat.Builder(context)
			        .setContentTitle(title)
			        .setContentText(body)
			        .setSmallIcon(R.drawable.notif_icon)
			        .setContentIntent(pendIntent)
			        .setDeleteIntent(getDeleteIntent(context))
			        .setAutoCancel(true)
			        .setWhen(System.currentTimeMillis())
			        .setStyle(inBoxStyle)
			        .setNumber(messageLines.size())
			        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setColor(ContextCompat.getColor(context, R.color.notification_accent))
					.setLights(ContextCompat.getColor(context, R.color.notification_accent), 1000, 1000)
			        .setOnlyAlertOnce(updateOnly)
			        .build();
			return notification;			
		} else {
			return null;
		}
	}
	
	protected static PendingIntent getDeleteIntent(Context context) {
		// The notification fires this broadcast to DeleteNotificationListener when the user
		// dismisses it.
		return PendingIntent.getBroadcast(context, 0, new Intent(context, DeleteNotificationListener.class), PendingIntent.FLAG_CANCEL_CURRENT);
	}
}
