/*
 * Debug button handler that walks the content stats' available heroes. For each one it gives 100
 * of the item type UnitStats maps that unit to, through GameHolder.debugGiveItem.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Iterator;

/**
 * Calls GameHolder.game once per unit listed in the content stats, passing that unit's soulstone item and
 * 100.
 */
final class GiveUnitsXpListener extends ChangeListener {
   GiveUnitsXpListener(DebugMenuScreen screen) {
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The raw Iterator means each element is cast to CharacterType by hand, so any element of
      // another type would throw ClassCastException.
      Iterator units = ContentHelper.getContentStats().getAvailableHeroes().iterator();

      while(units.hasNext()) {
         CharacterType unitType = (CharacterType)units.next();
         GameHolder.debugGiveItem(UnitStats.getStoneItemType(unitType), 100);
      }

   }
}
