/*
 * Turns each incoming Firebase data message into a local notification through
 * PushNotificationManager.showPushNotification, reading userID, messageType, customTitle and
 * message from the payload. A missing or blank title becomes the app name, and the negative
 * removal delay means no timed removal is queued.
 */
package com.prirevik.voxelgo.android;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.dungeontown.R;
import com.prirevik.voxelgo.network.messages.NotificationType;

public class VGOFirebaseMessagingService extends FirebaseMessagingService {

    @Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		long iUserID = -1;
		if (remoteMessage.getData().containsKey("userID")) {
			try {
				// A missing or non-numeric userID stays -1, so only the global preferences decide
				// whether the message is shown.
				iUserID = Long.parseLong(remoteMessage.getData().get("userID"));
			} catch (NumberFormatException e) {
				
			}				
		}
		String sMessageType = remoteMessage.getData().get("messageType");
		// Unknown message types fall back to SERVER_UPDATES
		NotificationType type = GameHelper.enumByName(NotificationType.class, sMessageType, NotificationType.SERVER_UPDATES);
        // The raw messageType string is passed on unchanged as the launch extra, even when the
        // type fell back to SERVER_UPDATES.
        generateNotification(remoteMessage.getData().get("customTitle"), remoteMessage.getData().get("message"), type, sMessageType, iUserID);
    }
	
	private void generateNotification(String title, String body, NotificationType type, String sNType, long iUserID) {
		if (title == null || title.trim().length() == 0) {
			title = this.getString(R.string.app_name);
		}
		
		PushNotificationManager.showPushNotification(this, title, body, type, sNType, iUserID, -1l);
	}
}
