/*
 * Waits for the champion roster reply to a guild war info request. It then detaches itself from
 * that request and queues the reply, together with the dialog and the values captured at
 * construction, for the render thread.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;

final class MessageHandler implements MessageListener {
	   final WarStaminaDialog dialog;
	   private RequestGuildWarInfo request;
	   final long id;
	   final String title;
	   final int warStamina;

	   MessageHandler(WarStaminaDialog dialog, RequestGuildWarInfo request, long id, String title, int warStamina) {
	      this.dialog = dialog;
	      this.request = request;
	      this.id = id;
	      this.title = title;
	      this.warStamina = warStamina;
	   }

	   @Override
	   public final void onReceive(Connection connection, Message message) {
	      // The cast expects a roster reply. Removing the listener by the reply's class stops
	      // further replies of that type from reaching this handler.
	      ChampionRosterMessage response = (ChampionRosterMessage)message;
	      this.request.removeResponseListener(response.getClass());
	      // Gdx.app.postRunnable runs the task on the libGDX render thread at the start of a later
	      // frame, where UI widgets may be changed.
	      Gdx.app.postRunnable(new SendMessageTask(this, response));
	   }

	}
