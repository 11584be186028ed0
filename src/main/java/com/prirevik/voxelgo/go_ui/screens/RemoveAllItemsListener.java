/*
 * Debug button handler that sends a removeAllItems debug command for the current player through
 * CommandHandler, with no confirmation step before it goes out.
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

final class RemoveAllItemsListener extends ChangeListener {
   RemoveAllItemsListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      Map<ParamKey, String> params = new HashMap<>();
      params.put(ParamKey.ID, "removeAllItems");
      // Only the ID parameter is sent; the null character, item, guild and callback arguments mean
      // the click targets no single item and waits for no result.
      CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
   }
}
