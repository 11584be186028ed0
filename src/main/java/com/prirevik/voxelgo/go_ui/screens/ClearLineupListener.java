/*
 * Empties the lineup of the current tab, pads all three lineups back to five empty slots and shows
 * the cleared lineup. It changes nothing when tab is outside 0 to 2, but it still sets forceReady.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ClearLineupListener extends ClickTapListener {
   private RoyalTournamentLineupScreen screen;

   ClearLineupListener(RoyalTournamentLineupScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onTap(InputEvent event) {
      // clear() leaves an empty list, so validateHeroes must run before setHeroes to put back five
      // empty UnitData entries. A setHeroes call on the bare list would show no slots.
      if(this.screen.tab == 0) {
         this.screen.defenseSlots1.clear();
         this.screen.validateHeroes();
         this.screen.setHeroes(this.screen.defenseSlots1);
      } else if(this.screen.tab == 1) {
         this.screen.defenseSlots2.clear();
         this.screen.validateHeroes();
         this.screen.setHeroes(this.screen.defenseSlots2);
      } else if(this.screen.tab == 2) {
         this.screen.defenseSlots3.clear();
         this.screen.validateHeroes();
         this.screen.setHeroes(this.screen.defenseSlots3);
      }

      this.screen.forceReady = true;
   }
}
