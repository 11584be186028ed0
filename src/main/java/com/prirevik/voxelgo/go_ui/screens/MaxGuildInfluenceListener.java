/*
 * Debug button handler that sends a maxGuildInfluence debug command for the current player; the
 * params map holds only the command ID.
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

final class MaxGuildInfluenceListener extends ChangeListener {
   MaxGuildInfluenceListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      Map<ParamKey, String> params = new HashMap<>();
      params.put(ParamKey.ID, "maxGuildInfluence");
      // The call has the same shape as the other debug commands here: every argument except the
      // action type, player and params is null, and no callback receives the result.
      CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
   }
}
