/*
 * Debug button handler that gathers every character type passing a set of hero filters into an
 * EnumSet. It then sends one server message, built by debugUnlockAndMaxHeroes, for the current
 * player.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

final class ShowUnlockedUnitsListener extends ChangeListener {
   ShowUnlockedUnitsListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      Set units = EnumSet.noneOf(CharacterType.class);
      Iterator unitTypes = java.util.Arrays.asList(CharacterType.getCachedValues()).iterator();

      while(unitTypes.hasNext()) {
         CharacterType unitType = (CharacterType)unitTypes.next();
         // A type is kept only if all of these hold: it is not DEFAULT, it is an available hero in
         // the content stats, it is a special type and it is a hero.
         if(unitType != CharacterType.DEFAULT && ContentHelper.getContentStats().isAvailableHero(unitType) && ContentHelper.getContentStats().isAvailableHero(unitType) && UnitStats.isSpecialType(unitType) && UnitStats.isHero(unitType)) {
            units.add(unitType);
         }
      }

      // The set is sent in a single message even when no type passed the filters and it is empty.
      GameHolder.sendToServer(GameHolder.debugUnlockAndMaxHeroes(GameHolder.game.getPlayer(), units));
   }
}
