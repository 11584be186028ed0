/*
 * Handles press-and-hold on the hero panel's level-up button. While the tutorial still has the
 * hero level-up action pending, ticks show a locked message and release does nothing. Otherwise,
 * on the hero detail screen, each tick resets the screen header and resumes it when
 * HeroProgressPanel.canLevelUp allows. Release runs the currency and max-level checks, then
 * HeroProgressPanel.requestLevelUp. The ignoreNextClick flag carries state from ticks to release,
 * and the constant overrides supply fixed hold settings to the base class.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.HoldClickListener;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class LevelUpHoldListener extends HoldClickListener {
   private HeroProgressPanel _panel;
   /**
    * Set when a tick reports more than one click, so the release ending a repeated hold is
    * swallowed; cleared at hold start and when consumed.
    */
   private boolean ignoreNextClick = false;

   LevelUpHoldListener(HeroProgressPanel panel, CountBadge check) {
      super(check);
      this._panel = panel;
   }

   @Override
   protected final void onHoldStart(Object check) {
      this.ignoreNextClick = false;
   }

   @Override
   protected final void onHoldTick(Object check, int numClicks) {
      // The tutorial gate is checked on every tick, so a pending level-up lesson keeps the button
      // showing the locked message.
      if(TutorialManager.hasActAvailable(ActionId.HERO_LEVEL_UP)) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.LEVEL_UP_LOCKED);
      } else {
         if(numClicks > 1) {
            this.ignoreNextClick = true;
         }

         BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
         if(screen instanceof HeroDetailScreen) {
            ((HeroDetailScreen)screen).resetHeader();
            if(HeroProgressPanel.canLevelUp(this._panel)) {
               ((HeroDetailScreen)screen).resumeHeader();
            }
         }

      }
   }

   @Override
   protected final boolean onHoldEnd(Object check, int pointer, int button) {
      // Fired before every check, so the tutorial sees the press even when the release is
      // rejected.
      TutorialEventBuilder.firePressButton((CountBadge)check);
      if(TutorialManager.hasActAvailable(ActionId.HERO_LEVEL_UP)) {
         return false;
      } else if(this.ignoreNextClick) {
         this.ignoreNextClick = false;
         return false;
      } else if(this._panel.playerData.getCurrencyAmount(ResourceType.HERO_XP) < this._panel.getLevelUpCost()) {
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.NOT_ENOUGH_HERO_XP);
         return false;
      } else {
         // Snapshot of level and XP before the request; comparing them afterwards decides the
         // return value and whether the tutorial level event is posted.
         int oldCount = this._panel.unit.getLevel();
         int oldXp = this._panel.unit.getXp();
         if(this._panel.unit.getLevel() >= UnitStats.getMaxLevel()) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.ALREADY_MAX_LEVEL);
            return false;
         } else {
            HeroProgressPanel.requestLevelUp(this._panel);
            // Unchanged XP only refreshes the stats and returns false; changed XP returns true,
            // and a changed level also posts HERO_LEVEL_FROM_XP first.
            if(oldXp == this._panel.unit.getXp()) {
               this._panel.updateStats(true);
            } else {
               if(oldCount != this._panel.unit.getLevel()) {
                  EventBus.post(EventFactory.newContextEvent(this._panel.playerData, TutorialEvent.HERO_LEVEL_FROM_XP));
                  this._panel.updateStats(true);
               }

               return true;
            }

            return false;
         }
      }
   }

   @Override
   protected final int getMaxHoldCount() {
      return 8;
   }

   @Override
   protected final int getHoldTicks() {
      return 20;
   }

   @Override
   protected final int getStepCap() {
      return 30;
   }

   @Override
   protected final float getRepeatInterval() {
      return 0.1F;
   }

   @Override
   protected final float getAcceleratedInterval() {
      return 0.075F;
   }

   @Override
   protected final float getMinInterval() {
      return 0.075F;
   }
}
