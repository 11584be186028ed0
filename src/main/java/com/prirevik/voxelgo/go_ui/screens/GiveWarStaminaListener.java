/*
 * Debug button handler that sends a giveWarStamina debug command for the current player through
 * CommandHandler, with a COUNT parameter of 5.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.HashMap;
import java.util.Map;

final class GiveWarStaminaListener extends ChangeListener {
   GiveWarStaminaListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      Map<ParamKey, String> params = new HashMap<>();
      params.put(ParamKey.ID, "giveWarStamina");
      int count = 5;
      // The count travels as a decimal string, since every value in the params map is a String.
      params.put(ParamKey.COUNT, Integer.toString(count));
      // Only the action type, player and params are filled in; the character, item, guild and
      // callback slots are null, so no reply is handled here.
      CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
   }
}
