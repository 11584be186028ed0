package com.prirevik.voxelgo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message from the game's server is shown as the game's notification; later messages
 * join it as inbox lines; the queue's internal markers are never shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /** The game's Application routes uncaught exceptions to its crash reports: not past this test. */
    @After
    public void releaseUncaughtExceptions() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static RemoteMessage message(String type, String title, String text) {
        return new RemoteMessage.Builder("game").addData("messageType", type).addData("customTitle", title)
                .addData("message", text).build();
    }

    private static Notification shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void aPushMessageIsShownAsTheGamesNotification() {
        VGOFirebaseMessagingService service = Robolectric.setupService(VGOFirebaseMessagingService.class);
        service.onMessageReceived(message("SERVER_UPDATES", "", "New heroes have arrived!"));

        Notification notification = shown();
        assertEquals("Voxel Go", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New heroes have arrived!", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aSecondMessageJoinsTheFirstAsInboxLines() throws Exception {
        VGOFirebaseMessagingService service = Robolectric.setupService(VGOFirebaseMessagingService.class);
        service.onMessageReceived(message("SERVER_UPDATES", "Update", "First"));
        Thread.sleep(5);
        service.onMessageReceived(message("GENERIC", "News", "Second"));

        Notification notification = shown();
        assertEquals("News (2)", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals("Second", lines[0].toString());
        assertEquals("First", lines[1].toString());
        assertEquals(2, notification.number);
    }

    @Test
    public void aQueueMarkerIsNeverShown() {
        VGOFirebaseMessagingService service = Robolectric.setupService(VGOFirebaseMessagingService.class);
        service.onMessageReceived(message("REMOVAL", "Marker", "SERVER_UPDATES:0:1"));

        assertNull(shown());
    }
}
