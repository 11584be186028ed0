/*
 * Handles a CombatEffectType chosen in the picker. It closes the picker, then sends a
 * dngTrapEffect debug command with the effect's name and a newly drawn random seed. Finally it
 * applies that trap effect to the current dungeon board locally, using the same seed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class TrapEffectCallback implements EnumCallback {
   TrapEffectCallback(TrapEffectListener listener) {
   }

   @Override
   public final void onSelected(WireTypeSwitchMap picker, Enum value) {
      CombatEffectType effect = (CombatEffectType)value;
      picker.close();
      // One seed feeds both the INDEX parameter and the local Random, so the command sent and the
      // local trap application draw from the same random sequence.
      long seed = RandomPicker.getRandom().nextLong();
      Map<ParamKey, String> params = new HashMap<>();
      params.put(ParamKey.ID, "dngTrapEffect");
      params.put(ParamKey.INDEX, Long.toString(seed));
      // The effect is identified by its enum name in MODE, so renaming a CombatEffectType constant
      // changes the value sent.
      params.put(ParamKey.MODE, effect.name());
      CommandHandler.handlePlayerCommand(ServerActionType.DEBUG_COMMAND, (CharacterType)null, (ItemType)null, GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
      DungeonBoard board = GameHolder.game.getDungeonBoard();
      // If no dungeon board is loaded, the debug command still goes out but no trap is applied
      // locally.
      if(board != null) {
         DungeonHelper.applyTrap(GameHolder.game.getPlayer(), board, new Random(seed), effect);
      }

   }
}
