/*
 * Builds the top-bar card of ArenaChallengerScreen: the trophy icon for the top tier next to a
 * heading and a row of reward entries. The rewards shown are those for rank 1 in division 1 of the
 * screen's top tier and arena type. Each resource appears only when its amount is above zero, and
 * each is added through the screen's addRewardEntry.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.arena.ArenaReward;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ArenaRankPanel;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class ArenaRewardStack extends Stack {
   public ArenaRewardStack(ArenaChallengerScreen screen, AtlasSkin skin) {
      // The arena type's config supplies the currency used to show the token reward.
      MerchantTrader config = ArenaRules.getConfig(screen.info.type);
      Image tierIcon = new Image(skin.getDrawable(UiHelper.getTrophyIconPath(screen.info.topTier)), Scaling.fit);
      TextLabel heading = WidgetFactory.headingLabel(AboutLabels.rewardsHeading);
      // Arguments are tier, division 1 and rank 1, so the card shows the top reward of the tier
      // rather than one for the viewer's current division.
      ArenaReward reward = ArenaStats.getReward(screen.info.topTier, 1, 1, screen.info.type);
      Table rewardTable = new Table();
      // The default right padding puts 7 dp between reward entries.
      rewardTable.defaults().padRight(UiHelper.scaleDp(7.0F));
      if(reward.getDiamonds() > 0) {
         screen.addRewardEntry(rewardTable, reward.getDiamonds(), ResourceType.DIAMONDS);
      }

      if(reward.getGold() > 0) {
         screen.addRewardEntry(rewardTable, reward.getGold(), ResourceType.GOLD);
      }

      if(reward.getHeroXp() > 0) {
         screen.addRewardEntry(rewardTable, reward.getHeroXp(), ResourceType.HERO_XP);
      }

      if(reward.getTokens() > 0) {
         // Tokens have no fixed resource type; they are drawn with the config's currency icon.
         screen.addRewardEntry(rewardTable, reward.getTokens(), config.currency);
      }

      Table infoTable = new Table();
      infoTable.add(heading).expandX().left().padTop(UiHelper.scaleDp(10.0F));
      infoTable.row();
      infoTable.add(rewardTable).expand().top().left().padTop(UiHelper.scaleDp(3.0F));
      Table cardTable = new Table();
      // The icon uses ArenaRankPanel's card size and padding so it matches the rank panel's cards.
      cardTable.add(tierIcon).size(ArenaRankPanel.cardSize).pad(ArenaRankPanel.cardPadding);
      cardTable.add(infoTable).expand().fill();
      this.add(cardTable);
   }
}
