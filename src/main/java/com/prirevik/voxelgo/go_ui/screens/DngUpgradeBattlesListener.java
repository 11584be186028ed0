/*
 * Sends the dngUpgradeBattles debug command for the current player, then, if a dungeon board
 * exists, converts its battles through DungeonHelper.convertBattlesToBoss on the client side as
 * well.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.HashMap;
import java.util.Map;

final class DngUpgradeBattlesListener extends ChangeListener {
   DngUpgradeBattlesListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      Map<ParamKey, String> params = new HashMap<>();
      params.put(ParamKey.ID, "dngUpgradeBattles");
      // The command name travels under ParamKey.ID with null character, item, guild and callback,
      // so the result is not waited for before the local step below.
      CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType)null, (ItemType)null, com.prirevik.voxelgo.GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
      DungeonBoard board = com.prirevik.voxelgo.GameHolder.game.getDungeonBoard();
      // With no board the command is still sent but the local conversion is skipped.
      if(board != null) {
         DungeonHelper.convertBattlesToBoss(board);
      }

   }
}
