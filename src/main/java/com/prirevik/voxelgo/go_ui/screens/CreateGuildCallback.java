/*
 * Receives the result of the create-guild player command. On success it builds a
 * CreateGuildMessage from the screen's current settings, swaps in a disabled waiting button, marks
 * a guild request as pending and sends the message. The screen keeps the message so its error
 * handler can match a reply by request id.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.CreateGuildMessage;

final class CreateGuildCallback implements RequestCallback {
   private CreateGuildScreen owner;
   private String name;
   private String description;

   CreateGuildCallback(CreateGuildScreen screen, String name, String description) {
      this.owner = screen;
      this.name = name;
      this.description = description;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      // On failure nothing changes, so the gold create button stays in place.
      if(success) {
         CreateGuildMessage request = new CreateGuildMessage();
         request.emblem = this.owner.iconType;
         request.minLevel = this.owner.memberStepper.getValue();
         // createGuild passes the description text as name and the name text as description. As a
         // result, motto receives the description field and name receives the name field.
         request.motto = this.name;
         request.name = this.description;
         request.newMemberPolicy = this.owner.accessType;
         request.timeZone = this.owner.timeZone.getID();
         Button waitButton = WidgetFactory.colorButton(this.owner.skin, AboutLabels.guildPendingLabel, StandardButtonTheme.GREEN);
         waitButton.setDisabled(true);
         this.owner.buttonHolder.setActor(waitButton);
         com.prirevik.voxelgo.GameHolder.game.setGuildRequestPending(true);
         // Stored before sending so onKeyEvent can match an ErrorResponse against this request's
         // id and restore the gold button.
         this.owner.pendingRequest = request;
         this.owner.appContext.getNetwork().send(request);
      }

   }
}
