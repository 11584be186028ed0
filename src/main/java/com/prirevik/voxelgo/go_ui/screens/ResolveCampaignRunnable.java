/*
 * Reopens the level info screen for the level stored in the global autoplay fields. For elite
 * autoplay with no attempts left on that level, it finds the first stone among the level's loot.
 * It then checks that stone's campaign sources for an accessible elite level with attempts
 * remaining and redirects autoplay there. If the level drops no stone, or no source qualifies,
 * autoRetry is turned off. A level info screen is opened in every case.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemSourceFinder;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ShopItem;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Iterator;

final class ResolveCampaignRunnable implements Runnable {
   private CampaignScreen screen;

   ResolveCampaignRunnable(CampaignScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      if(com.prirevik.voxelgo.GameHolder.game.autoPlayMode == BattleMode.CAMPAIGN_ELITE) {
         int stage = com.prirevik.voxelgo.GameHolder.game.autoPlayStage;
         int chapter = com.prirevik.voxelgo.GameHolder.game.autoPlayChapter;
         ItemType stoneItem = ItemType.DEFAULT;
         String levelName = CampaignStats.getLevelName(BattleMode.CAMPAIGN_ELITE, chapter, stage);
         // With no attempts left on this elite level, look for another elite level dropping the same stone.
         if(this.screen.gameSession.getNamedCount(levelName) == 0) {
            Array drops = new Array();
            // The loot list is taken from the screen's current campaign mode stats, using the
            // stored chapter and stage.
            CampaignStats.getLevelStats(this.screen.campaignMode).fillLoot(chapter, stage, drops);
            Iterator dropIterator = drops.iterator();

            while(dropIterator.hasNext()) {
               ItemType item = (ItemType)dropIterator.next();
               ItemStats.getShardOfItem(item);
               if(ItemStats.getCategory(item) == ItemCategory.STONE) {
                  stoneItem = item;
                  break;
               }

               // Resetting to DEFAULT after each non-stone item means DEFAULT after the loop
               // signals that no stone was found.
               stoneItem = ItemType.DEFAULT;
            }

            if(stoneItem != ItemType.DEFAULT) {
               boolean found = false;
               Iterator sources = ItemSourceFinder.getCampaignSources(stoneItem, this.screen.gameSession, 10).iterator();

               // Every source is checked and no break follows a match, so the last qualifying
               // source in iteration order wins. Both the local values and the global autoplay
               // fields are updated to it.
               while(sources.hasNext()) {
                  ShopItem source = (ShopItem)sources.next();
                  if(GameContext.isLevelAccessible(com.prirevik.voxelgo.GameHolder.game.getPlayer(), BattleMode.CAMPAIGN_ELITE, source.getKey().index, source.getKey().count)) {
                     String sourceLevelName = CampaignStats.getLevelName(BattleMode.CAMPAIGN_ELITE, source.getKey().index, source.getKey().count);
                     if(this.screen.gameSession.getNamedCount(sourceLevelName) > 0) {
                        chapter = source.getKey().index;
                        stage = source.getKey().count;
                        found = true;
                        com.prirevik.voxelgo.GameHolder.game.autoPlayChapter = chapter;
                        com.prirevik.voxelgo.GameHolder.game.autoPlayStage = stage;
                     }
                  }
               }

               if(!found) {
                  // No accessible elite source with attempts remains, so autoplay stops retrying.
                  // The screen still opens on the original level.
                  com.prirevik.voxelgo.GameHolder.game.autoRetry = false;
               }
            } else {
               com.prirevik.voxelgo.GameHolder.game.autoRetry = false;
            }
         }

         // Opens the original or redirected elite level, even when autoRetry was just cleared.
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new CampaignLevelInfoScreen(BattleMode.CAMPAIGN_ELITE, chapter, stage, null));
      } else {
         // Basic autoplay reopens the stored chapter and stage unchanged.
         com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new CampaignLevelInfoScreen(BattleMode.CAMPAIGN_BASIC, com.prirevik.voxelgo.GameHolder.game.autoPlayChapter, com.prirevik.voxelgo.GameHolder.game.autoPlayStage, null));
      }

   }
}
