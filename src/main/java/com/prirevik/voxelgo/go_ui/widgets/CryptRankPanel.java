/*
 * Builds one list row for a crypt opponent: a framed rank number over a three-skull bar, a grid of
 * the opponent's heroes, and an action button with the rank score beneath it. The constructor
 * picks the button's label, colour and listener from the opponent and crypt state. Only the attack
 * branch gets a listener that opens a fight; every other branch just shows a message. refresh then
 * fills in the rank ordinal, skulls, score and hero grid, so the labels hold placeholders until it
 * runs. A hidden reserved badge sits over the row as a full-size overlay.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.util.ArrayList;
import java.util.List;

public final class CryptRankPanel extends ScrollRowPanel {
   private Table root;
   private Label rankLabel;
   private Label pointsLabel;
   private Table overlay;
   private CryptSkullBar rankIcon;
   private Table infoTable;
   private Table pendingIcon;
   private Label titleLabel;
   /**
    * Package-visible so the start listener can read the difficulty when the button is pressed.
    */
   com.prirevik.voxelgo.network.messages.CryptData cryptInfo;
   /**
    * Unit data rebuilt on each refresh and handed to the reward grid; it is cleared first so units
    * from an earlier opponent don't pile up.
    */
   private List<com.prirevik.voxelgo.game.dungeon.UnitData> rewards;
   private UnitGrid rewardList;

   public CryptRankPanel(final com.prirevik.voxelgo.go_ui.AtlasSkin skin, com.prirevik.voxelgo.network.messages.CryptOpponentSummary cryptOppInfo, com.prirevik.voxelgo.network.messages.CryptData cryptInfo, int listIndex, boolean tutorial) {
      super(skin, listIndex, false);
      this.cryptInfo = cryptInfo;
      this.rewards = new ArrayList();
      this.root = new Table();
      // Placeholder text for both labels; refresh replaces it.
      this.rankLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabel("--");
      this.pointsLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized("----", 14);
      Table icons = new Table();
      Stack stack = new Stack();
      Image frame = new Image(skin.getDrawable("base/crypt/rank_container"), Scaling.fit);
      Table frameTable = new Table();
      frameTable.add(frame).size(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(60.0F));
      stack.add(frameTable);
      icons.add(this.rankLabel).expandX().center();
      icons.row();
      // A null opponent shows zero of three skulls here.
      this.rankIcon = new CryptSkullBar(skin, cryptOppInfo != null ? cryptOppInfo.skullCount : 0, 3);
      icons.add(this.rankIcon).expandX().center();
      stack.add(icons);
      // The supplier gives the grid a new wide hero portrait for each slot it needs.
      this.rewardList = new UnitGrid(skin, new CryptRankSupplier(this, skin));
      // No opponent, all three skulls taken, or no hero left alive counts as defeated
      boolean deadDefense = true;
      if (cryptOppInfo != null && cryptOppInfo.skullCount != 3) {
         // Looks at the lineup at index skullCount, the one still to be beaten; any hero with
         // health above zero clears the flag, while an empty lineup leaves it true.
         for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary hero : cryptOppInfo.lineups.get(cryptOppInfo.skullCount).lineup) {
            deadDefense = deadDefense && hero.health <= 0;
         }
      }

      Button startButton;
      boolean canAttack;
      // The branches are tested in order and the first match wins, so a defeated opponent shows as
      // defeated even when the crypt has also ended or no attacks remain.
      if (deadDefense) {
         startButton = WidgetFactory.sizedColorButton(skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.cryptDefeatedButton, 12, com.prirevik.voxelgo.go_ui.StandardButtonTheme.GRAY);
         startButton.addListener(new CryptInfoListener(this));
         canAttack = false;
      } else if (this.cryptInfo.endTime < com.prirevik.voxelgo.localization.TimeUtil.serverNow()) {
         startButton = WidgetFactory.sizedColorButton(skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.cryptEndedButton, 12, com.prirevik.voxelgo.go_ui.StandardButtonTheme.GRAY);
         startButton.addListener(new CryptFightListener(this));
         canAttack = false;
      } else if (this.cryptInfo.attacksRemaining <= 0) {
         startButton = WidgetFactory.sizedColorButton(skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.noAttacksButton, 12, com.prirevik.voxelgo.go_ui.StandardButtonTheme.GRAY);
         startButton.addListener(new CryptRewardListener(this));
         canAttack = false;
      } else if (cryptOppInfo != null && cryptOppInfo.attackInProgress) {
         startButton = WidgetFactory.sizedColorButton(skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.attackInProgressButton, 12, com.prirevik.voxelgo.go_ui.StandardButtonTheme.GRAY);
         startButton.addListener(new CryptReserveListener(this));
         canAttack = false;
      } else if (!this.cryptInfo.youCanParticipate) {
         startButton = WidgetFactory.sizedColorButton(skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.cryptLockedButton, 12, com.prirevik.voxelgo.go_ui.StandardButtonTheme.GRAY);
         startButton.addListener(new CryptHelpListener(this));
         canAttack = false;
      } else if (this.cryptInfo.skullGoal > 0 && this.cryptInfo.skullsEarned + this.cryptInfo.skullsBonus >= this.cryptInfo.skullGoal) {
         // Reached only when the goal is above zero and earned plus bonus skulls meet it; for
         // example, a goal of 5 with 3 earned and 2 bonus gives 5, which greys the button.
         startButton = WidgetFactory.sizedColorButton(skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.skullGoalReachedButton, 12, com.prirevik.voxelgo.go_ui.StandardButtonTheme.GRAY);
         startButton.addListener(new CryptSpeedListener(this));
         canAttack = false;
      } else {
         // In tutorial mode the live attack button is orange and tagged with the
         // recommended-button tutorial name; otherwise it is blue.
         if (tutorial) {
            startButton = WidgetFactory.sizedColorButton(skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.attackButton, 12, com.prirevik.voxelgo.go_ui.StandardButtonTheme.ORANGE);
            ActorExtensions.setTutorialName(startButton, com.prirevik.voxelgo.game.tutorial.ButtonId.CRYPT_SCREEN_RECOMENDED_BUTTON.name());
         } else {
            startButton = WidgetFactory.sizedColorButton(skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.attackButton, 12, com.prirevik.voxelgo.go_ui.StandardButtonTheme.BLUE);
         }

         startButton.addListener(new CryptStartListener(this, cryptOppInfo));
         canAttack = true;
      }

      this.infoTable = new Table();
      this.titleLabel = WidgetFactory.contentLabel(com.prirevik.voxelgo.go_ui.about.AboutLabels.aboutRank + ":");
      this.infoTable.add(this.titleLabel).padLeft(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(-6.0F));
      this.infoTable.add(this.pointsLabel).padLeft(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(3.0F));
      Table buttonTable = new Table();
      Label recomendedLabel = WidgetFactory.headingLabelSized(com.prirevik.voxelgo.go_ui.about.AboutLabels.recommendedLabel, 14);
      // The negative bottom pad of three quarters of its own height lets the label overlap the
      // button below, and toFront further down draws it on top.
      buttonTable.add(recomendedLabel).padBottom(-recomendedLabel.getPrefHeight() * 0.75F);
      buttonTable.row();
      // Shown only on the tutorial path when the attack button is live.
      recomendedLabel.setVisible(tutorial && canAttack);
      buttonTable.add(startButton).minWidth(com.prirevik.voxelgo.go_ui.UiHelper.percentOfWidth(25.0F)).padTop(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
      buttonTable.row();
      buttonTable.add(this.infoTable);
      recomendedLabel.toFront();
      Image reservedBackground = new Image(skin.getDrawable("base/fightpit/new_reserved"), Scaling.fit);
      com.prirevik.common.textfield.TextLabel reservedText = WidgetFactory.contentLabelSized(com.prirevik.voxelgo.go_ui.about.AboutLabels.reservedLabel, 12);
      Table reservedTable = new Table();
      reservedTable.add(reservedText).expand().padLeft(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(3.0F)).padRight(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(3.0F));
      Stack reservedStack = new Stack();
      reservedStack.add(reservedBackground);
      reservedStack.add(reservedTable);
      this.overlay = new Table();
      this.overlay.setFillParent(true);
      // Pinned top-left and pulled out by a fifth of the badge's width and a tenth of its height,
      // so it hangs partly past the row's corner.
      this.overlay.add(reservedStack).expand().top().left().padLeft(reservedBackground.getPrefWidth() * -0.2F).padTop(reservedBackground.getPrefHeight() * -0.1F);
      this.overlay.setVisible(false);
      this.root.add(stack).pad(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(1.0F)).padTop(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
      this.root.add(this.rewardList);
      this.root.add(buttonTable).padRight(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(3.0F)).expandX().right();
      this.pendingIcon = WidgetFactory.highlightBorder(skin);
      this.pendingIcon.setVisible(false);
      this.add(this.root);
      // Added as a plain child rather than a table cell, so with fill-parent it covers the whole
      // row instead of taking a layout slot.
      this.addActor(this.overlay);
   }

   /**
    * Expects a non-null opponent whose lineups list has an entry at skullCount, or at index 2 once
    * skullCount reaches 3.
    */
   public final void refresh(int listIndex, com.prirevik.voxelgo.network.messages.CryptOpponentSummary cryptOppInfo, boolean tutorial) {
      this.pendingIcon.setVisible(false);
      this.rankIcon.buildSkulls(cryptOppInfo.skullCount, 3);
      List newLineup = new ArrayList();
      if (cryptOppInfo.skullCount < 3) {
         for (int i = 0; i < cryptOppInfo.lineups.get(cryptOppInfo.skullCount).lineup.size(); ++i) {
            newLineup.add(cryptOppInfo.lineups.get(cryptOppInfo.skullCount).lineup.get(i).summary);
         }
      } else {
         for (int i = 0; i < cryptOppInfo.lineups.get(2).lineup.size(); ++i) {
            newLineup.add(cryptOppInfo.lineups.get(2).lineup.get(i).summary);
         }
      }

      // Once all three skulls are taken, the last lineup stays on show
      int lineupIndex = cryptOppInfo.skullCount < 3 ? cryptOppInfo.skullCount : cryptOppInfo.skullCount - 1;
      // The score under the button is the power of the shown lineup; with skullCount 3 it reads
      // lineups[2].power.
      int totalPoints = cryptOppInfo.lineups.get(lineupIndex).power;

      // listIndex is zero-based, so row 0 shows the first ordinal.
      this.rankLabel.setText(com.prirevik.voxelgo.localization.LocalizedStrings.formatOrdinal(listIndex + 1));
      this.titleLabel.setColor(Colors.get("green"));
      // Alpha and visibility are reset to full and hidden on every call, so nothing an earlier
      // state set carries over.
      this.rewardList.getColor().a = 1.0F;
      this.overlay.setVisible(false);
      this.infoTable.getColor().a = 1.0F;
      this.pointsLabel.setText(com.prirevik.voxelgo.go_ui.UiHelper.formatCompactInt(totalPoints));
      this.rewards.clear();

      // Adds one unit state per hero of the shown lineup, converted for the crypt battle mode.
      for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary hero : cryptOppInfo.lineups.get(lineupIndex).lineup) {
         this.rewards.add(com.prirevik.common.serial.GameHelper.teamToState(hero, com.prirevik.voxelgo.network.messages.BattleMode.CRYPT));
      }

      this.rewardList.setUnits(this.rewards, com.prirevik.voxelgo.network.messages.BattleMode.CRYPT, false, com.prirevik.voxelgo.go_ui.UiHelper.percentOfWidth(10.0F), com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(-4.0F));
   }

}
