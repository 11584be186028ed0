/*
 * Change listener for buying one chest at the card's single cost. The check depends on the chest
 * type: a non-gold buy is blocked only while the tutorial offers BUY_CHESTS, and a gold buy is
 * blocked only when no tutorial is active and the screen is already rolling. A successful buy
 * needs syncChestCounts to return true, then rolls one chest and marks the screen as rolling.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.logic.EventHeroesScreen;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ChestType;

final class ResourceBuyListener extends ChangeListener {
   private ChestOptionCard screen;
   private ChestType currencyType;

   ResourceBuyListener(ChestOptionCard card, BasicChestsScreen chestsScreen, ChestType type) {
      this.screen = card;
      this.currencyType = type;
   }

   public final void changed(ChangeEvent event, Actor actor) {
      if(this.currencyType != ChestType.GOLD) {
         if(TutorialManager.hasActAvailable(ActionId.BUY_CHESTS)) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.actionUnavailable);
            return;
         }
      } else if(!TutorialManager.isTutorialActive(this.screen.screen.gameSession) && this.screen.screen.rolling) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.actionUnavailable);
         return;
      }

      if(EventHeroesScreen.syncChestCounts()) {
         BasicChestsScreen.rollChests(this.currencyType, 1, this.screen.singleCost, null, this.screen.screen.chestData);
         // Rolling is set only after rollChests runs. While it stays true, further gold buys
         // outside a tutorial hit the error above.
         this.screen.screen.setRolling(true);
      }

   }
}
