/*
 * Shows an arena challenger league: a top-bar card with rewards, then one row per challenger, then
 * a reward bar for the next reward rank past the current challenger count. The constructor stores
 * the ArenaInfo. buildContent creates contentTable3 and fills it through onShowContent.
 * handleMessage swaps in each new ArenaInfo and refills the same table. onShowContent relies on
 * contentTable3, so it only works after buildContent. ArenaRewardStack, built in createTopBar,
 * reads info and calls back into addRewardEntry, so info must already be assigned when the top bar
 * is created.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ArenaOpponentRow;
import com.prirevik.voxelgo.go_ui.widgets.RewardBar;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.localization.LocalizedStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ArenaChallengerScreen extends ResourceBarScreen {
   /**
    * Latest arena data, replaced by handleMessage and read by onShowContent and ArenaRewardStack.
    */
   ArenaInfo info;
   private Table rootTable2;
   private ArenaRewardStack challengerCard;
   private Table contentTable3;

   // Adds an icon with an amount label for one reward resource
   void addRewardEntry(Table table, int amount, ResourceType type) {
      // The icon is sized from the label's preferred height so it scales with the text: a 20 px
      // label gives a 30 px icon.
      Label amountLabel = WidgetFactory.contentLabel(UiHelper.formatCompactInt(amount));
      Table entry = new Table();
      entry.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(type)))).size(amountLabel.getPrefHeight() * 1.5F);
      entry.add(amountLabel).left().padLeft(UiHelper.scaleDp(2.0F));
      table.add(entry);
   }

   public ArenaChallengerScreen(ArenaInfo arenaInfo) {
      super("BattleArenaChallengerScreen", LocalizedStrings.getLeagueName(arenaInfo.topTier, arenaInfo.topDivision));
      this.info = arenaInfo;
   }

   public final void buildContent() {
      super.buildContent();
      this.contentTable3 = new Table();
      // contentTable comes from the base screen; the inner table takes all of its space so rows
      // can fill the width.
      this.contentTable.add(this.contentTable3).expand().fill();
      this.onShowContent();
   }

   protected final Table createTopBar() {
      this.rootTable2 = new Table();
      this.challengerCard = new ArenaRewardStack(this, this.skin);
      this.rootTable2.add(this.challengerCard).expandX().fillX();
      return this.rootTable2;
   }

   /**
    * Only ArenaInfo is consumed (returns true); any other message returns false so other handlers
    * can take it.
    */
   public final boolean handleMessage(Message message) {
      if(message instanceof ArenaInfo) {
         this.info = (ArenaInfo)message;
         this.onShowContent();
         return true;
      } else {
         return false;
      }
   }

   public final void onShowContent() {
      this.contentTable3.top();
      // Clearing first stops a repeated refresh from handleMessage from stacking a second copy of
      // every row.
      this.contentTable3.clearChildren();
      this.durationFor(LocalizedStrings.getLeagueName(this.info.topTier, this.info.topDivision));

      for(int index = 0; index < this.info.challengerLeagueData.size(); ++index) {
         ArenaOpponentInfo opponent = (ArenaOpponentInfo)this.info.challengerLeagueData.get(index);
         ArenaOpponentRow row = new ArenaOpponentRow(this.skin, this.info.type);
         boolean isSelf;
         // The row is marked as the player's own when the challenger's user id equals the local
         // player's id.
         if(opponent.playerRow.info.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) {
            isSelf = true;
         } else {
            isSelf = false;
         }

         row.bindOpponent(index, opponent, this.info.topTier, this.info.topDivision, isSelf, false, this.info.promotePositions, false);
         this.contentTable3.add(row).expandX().fillX();
         this.contentTable3.row();
      }

      Set rankSet = ArenaStats.getRewardRanks(this.info.topTier, this.info.topDivision, this.info.type);
      // Copying the set into a list and sorting it ascending lets the loop below stop at the
      // smallest qualifying rank. Example: ranks {10, 1, 5, 3} with 4 challengers sort to 1, 3, 5,
      // 10; ranks 1 and 3 are skipped as at most 4, and 5 is chosen.
      ArrayList ranks = new ArrayList(rankSet);
      Collections.sort(ranks);
      Iterator rankIterator = ranks.iterator();

      // first reward rank beyond the current number of challengers, or null
      Integer nextRank;
      do {
         if(!rankIterator.hasNext()) {
            nextRank = null;
            break;
         }

         nextRank = (Integer)rankIterator.next();
      } while(nextRank.intValue() <= this.info.challengerLeagueData.size());

      // No bar is added when every reward rank is at or below the challenger count, for example 10
      // challengers with ranks up to 10.
      if(nextRank != null) {
         RewardBar rewardBar = new RewardBar(this.skin);
         rewardBar.showRewards(ArenaStats.getReward(this.info.topTier, this.info.topDivision, nextRank.intValue(), this.info.type), this.info.type);
         this.contentTable3.add(rewardBar).expandX().fillX();
         this.contentTable3.row();
      }

      // Bottom padding is applied after the rows so the last row or reward bar keeps space below
      // it.
      this.contentTable3.padBottom(UiHelper.scaled30);
   }

   protected final boolean showHeaderButton() {
      return false;
   }
}
