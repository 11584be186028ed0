/*
 * Feeds data messages to VGOFirebaseMessagingService and alarms to PushNotificationManager under
 * Robolectric, then reads back notification id 1 from the shadowed NotificationManager. Each
 * message carries its type, custom title and text as data entries. A second message's notification
 * keeps the first as an earlier inbox line and counts both. Queued notifications arm an alarm for
 * their due time, and firing it shows what is due and drops that type from the stored data.
 */
package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message from the game's server is shown as the game's notification; later messages
 * join it as inbox lines; a notification the game queues arms the alarm and is shown when it
 * fires; the queue's internal markers are never shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** The game's Application routes uncaught exceptions to its crash reports: not past this test. */
    @After
    public void releaseUncaughtExceptions() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static RemoteMessage message(String type, String title, String text) {
        // Every test message sets the same three data keys: messageType, customTitle and message.
        return new RemoteMessage.Builder("game").addData("messageType", type).addData("customTitle", title)
                .addData("message", text).build();
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only id 1 is looked at; null means nothing was posted under it.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void aPushMessageIsShownAsTheGamesNotification() {
        VGOFirebaseMessagingService service = Robolectric.setupService(VGOFirebaseMessagingService.class);
        // The customTitle is empty, so the title checked below comes from the service rather than
        // the message.
        service.onMessageReceived(message("SERVER_UPDATES", "", "New heroes have arrived!"));

        Notification notification = shown();
        assertEquals("Voxel Go", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New heroes have arrived!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aSecondMessageJoinsTheFirstAsInboxLines() throws Exception {
        VGOFirebaseMessagingService service = Robolectric.setupService(VGOFirebaseMessagingService.class);
        service.onMessageReceived(message("SERVER_UPDATES", "Update", "First"));
        // Keeps the two arrivals a few milliseconds apart; the lines then come out newest first.
        Thread.sleep(5);
        service.onMessageReceived(message("GENERIC", "News", "Second"));

        Notification notification = shown();
        // The title comes from the latest message, with the count of messages in parentheses.
        assertEquals("News (2)", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals("Second", lines[0].toString());
        assertEquals("First", lines[1].toString());
        assertEquals(2, notification.number);
    }

    @Test
    public void aQueuedNotificationArmsTheAlarmAndIsShownWhenItFires() {
        Context context = RuntimeEnvironment.getApplication();
        PushNotificationManager manager = new PushNotificationManager();
        // Due a minute from now, so the alarm is armed but nothing is shown yet.
        long due = System.currentTimeMillis() + 60000;
        manager.addNotification(context, "GENERIC", due, "Your chest is ready");
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm is set for exactly the due time.
        assertEquals(due, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertNull(shown());

        // Due a millisecond in the past, so it is ready when the alarm is delivered below.
        manager.addNotification(context, "GENERIC", System.currentTimeMillis() - 1, "Your chest is ready");
        // Delivers the alarm's broadcast to the manager directly.
        manager.onReceive(context, new Intent(context, PushNotificationManager.class));

        assertNotNull(shown());
        // Once shown, the stored data no longer names GENERIC.
        assertFalse(PushNotificationManager.getNotificationData(context).contains("GENERIC"));
    }

    @Test
    public void aQueueMarkerIsNeverShown() {
        VGOFirebaseMessagingService service = Robolectric.setupService(VGOFirebaseMessagingService.class);
        // A REMOVAL message posts no notification, whatever its title and text.
        service.onMessageReceived(message("REMOVAL", "Marker", "SERVER_UPDATES:0:1"));

        assertNull(shown());
    }
}
