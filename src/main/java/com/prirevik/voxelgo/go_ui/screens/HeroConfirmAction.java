package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmCallback;

/**
 * Accepting sends the crypt revive request and refreshes content. The hero is not placed into the
 * slot here.
 */
final class HeroConfirmAction implements ConfirmCallback {
   private HeroLineupHandler parent;
   private UnitData hero;

   HeroConfirmAction(HeroLineupHandler parent, UnitData hero) {
      this.parent = parent;
      this.hero = hero;
   }

   @Override
   public final void onAccept() {
      ServerRequests.reviveCryptHeroKorea(this.hero.getKind());
      this.parent.screen.onShowContent();
   }
}
