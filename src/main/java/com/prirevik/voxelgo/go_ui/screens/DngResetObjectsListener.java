/*
 * Sends the dngResetObjects debug command for the current player on each change, putting the
 * command name under ParamKey.ID and routing it through CommandHandler as a DEBUG_COMMAND action.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.HashMap;
import java.util.Map;

final class DngResetObjectsListener extends ChangeListener {
   DngResetObjectsListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      Map<ParamKey, String> params = new HashMap<>();
      params.put(ParamKey.ID, "dngResetObjects");
      // Character, item, guild and callback are all null, so no reply is handled here; the player
      // is read from GameHolder.game at press time.
      CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType)null, (ItemType)null, com.prirevik.voxelgo.GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
   }
}
