/*
 * FormationGrid subclass that passes each slot change's power to the chooser screen's fight
 * control. It animates toward the new value when immediate is false and sets it at once when
 * immediate is true. The screen reference is kept only for that fight control.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.StatMatcher;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.FormationGrid;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupFormation;

import java.util.List;
import java.util.Map;

final class LineupSlotListener extends FormationGrid {
   private HeroChooserScreen screen;

   LineupSlotListener(HeroChooserScreen screen, AtlasSkin skin, Map<Integer, UnitData> slotHeroes, LineupFormation formation, BattleMode mode, HeroChooserPanel chooserPanel, List<UnitData> heroes, StatMatcher matcher) {
      super(skin, slotHeroes, formation, mode, chooserPanel, matcher);
      this.screen = screen;
   }

   @Override
   public final void onSlotsChanged(int power, boolean immediate) {
      if(!immediate) {
         this.screen.fightControl.animateValue(power);
      } else {
         this.screen.fightControl.setValue(power);
      }

   }
}
