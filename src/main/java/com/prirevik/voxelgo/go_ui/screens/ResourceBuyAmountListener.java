/*
 * Change listener for buying several chests of one type at the card's multi-roll cost. It goes
 * ahead only when the tutorial offers no BUY_CHESTS action, and either the tutorial is active for
 * the session or the screen is not already rolling; otherwise it shows actionUnavailable. Even
 * then, rollChests runs only if syncChestCounts returns true. Unlike the single-buy listener, it
 * does not set the screen's rolling flag.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.logic.EventHeroesScreen;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ChestType;

final class ResourceBuyAmountListener extends ChangeListener {
   private ChestOptionCard screen;
   private ChestType currencyType;
   private int amount;

   ResourceBuyAmountListener(ChestOptionCard card, BasicChestsScreen chestsScreen, ChestType type, int count) {
      this.screen = card;
      this.currencyType = type;
      this.amount = count;
   }

   public final void changed(ChangeEvent event, Actor actor) {
      // Example: with no BUY_CHESTS action, no active tutorial and rolling already true, the
      // second part is false and the error is shown.
      if(!TutorialManager.hasActAvailable(ActionId.BUY_CHESTS) && (TutorialManager.isTutorialActive(this.screen.screen.gameSession) || !this.screen.screen.rolling)) {
         if(EventHeroesScreen.syncChestCounts()) {
            BasicChestsScreen.rollChests(this.currencyType, this.amount, this.screen.multiCost, null, this.screen.screen.chestData);
         }

      } else {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.actionUnavailable);
      }
   }
}
