/*
 * Shows one ranking row: a portrait with the rank overlaid, name, guild, level, a power or stars
 * figure, and a highlight border for the player's own row. update fills the labels from a
 * GuildMemberProfile for the chosen RankingType and picks the background by row count. layout then
 * grows the rank label's font until it spans the portrait or reaches the font's own scale.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;
import com.prirevik.voxelgo.network.messages.RankingType;
import com.prirevik.voxelgo.localization.LocalizedStrings;

public final class TeamPowerCard extends com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel {

   /**
    * Portrait of the user
    */
   private com.prirevik.voxelgo.go_ui.widgets.HeroPortrait portrait;
   /**
    * Name of user
    */
   private Label nameLabel;
   /**
    * Name of user's guild
    */
   private Label guildNameLabel;
   /**
    * User's level
    */
   private Label levelLabel;
   /**
    * User's team power, total power or total stars
    */
   private Label powerLabel;
   /**
    * User's rank
    */
   private Label valueLabel;
   /**
    * Maximum size to scale value label up to
    */
   private float maxFontScale;
   /**
    * Marker for highlighting which row is the user's
    */
   private Table selfMarker;

   public TeamPowerCard(RankingsScreen parent, com.prirevik.voxelgo.go_ui.AtlasSkin skin) {
      super(skin, 0, false);

      this.portrait = new com.prirevik.voxelgo.go_ui.widgets.HeroPortrait(skin);
      this.nameLabel = WidgetFactory.headingLabelSized(" ", 16);
      this.guildNameLabel = WidgetFactory.contentLabelSized(" ", 14);
      this.levelLabel = WidgetFactory.contentLabelSized(" ", 14);
      this.powerLabel = WidgetFactory.contentLabelSized(" ", 14);
      // The rank label is an InvalidatingLabel so that changing its font scale inside layout does
      // not invalidate this card again.
      this.valueLabel = new InvalidatingLabel(this, " ", WidgetFactory.styledLabel(" ", FontStyle.Heading, 18, "white"), com.prirevik.voxelgo.GameHolder.game.getFontProvider(), parent);
      // The upper bound for growth is the style font's X scale at construction time.
      this.maxFontScale = this.valueLabel.getStyle().font.getScaleX();
      this.selfMarker = WidgetFactory.highlightBorder(skin);
      this.selfMarker.setVisible(false);

      Stack portraitTable = new Stack();
      portraitTable.add(this.portrait);

      Table rankPanel = new Table();
      // A negative bottom pad of a quarter of the label's height lets the rank text hang below the
      // portrait's bottom edge.
      rankPanel.add(this.valueLabel).expand().bottom().left().padBottom(-1 * this.valueLabel.getPrefHeight() * 0.25f);
      portraitTable.add(rankPanel);

      Table levelRow = new Table();
      levelRow.add(new Image(skin.getDrawable("common/common/icon_team_level"), Scaling.fit)).size(this.levelLabel.getPrefHeight() * 1.5f);
      levelRow.add(this.levelLabel).padLeft(UiHelper.scaleDp(5));

      Table middleTextColumn = new Table();
      middleTextColumn.add(this.nameLabel).left().expandX();
      middleTextColumn.row();
      middleTextColumn.add(this.guildNameLabel).left().expandX();
      middleTextColumn.row();
      middleTextColumn.add(levelRow).left().expandX();

      Table rowInside = new Table();
      rowInside.pad(UiHelper.scaleDp(5), UiHelper.scaleDp(10), UiHelper.scaleDp(5), UiHelper.scaleDp(10));
      // The portrait area is fixed at 75 by 50 dp.
      rowInside.add(portraitTable).height(UiHelper.scaleDp(50)).width(UiHelper.scaleDp(75)).padRight(UiHelper.scaleDp(10));
      rowInside.add(middleTextColumn).expandX().left();
      rowInside.add(this.powerLabel).bottom();

      this.add(rowInside);
      this.add(this.selfMarker);
   }

   @Override
   public final void layout() {
      super.layout();
      // The null check covers layout calls made before the constructor has assigned valueLabel.
      if(this.valueLabel != null) {
         // Each pass restarts at 0.45 and grows in 0.05 steps while the label is narrower than the
         // portrait and below maxFontScale. With a ceiling of 1.0 and a wide portrait, it steps
         // through 0.45, 0.5 and onward until it reaches about 1.0.
         this.valueLabel.setFontScale(0.45f);
         while(this.valueLabel.getPrefWidth() < this.portrait.getWidth() && this.valueLabel.getFontScaleX() < maxFontScale) {
            this.valueLabel.setFontScale(this.valueLabel.getFontScaleX() + 0.05f);
            this.valueLabel.layout();
         }
         this.valueLabel.validate();
      }
      // The second layout places the cells again using the label's new preferred size.
      super.layout();
   }

   /**
    * Update the card with the specified data
    */
   public final void update(GuildMemberProfile row, RankingType rankType, int rowCount) {
      this.updateBackground(rowCount);

      // The highlight shows only when the row's userID equals the current player's.
      this.selfMarker.setVisible(row.info.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());

      this.portrait.setFromInfo(row.info.avatar);
      this.nameLabel.setText(row.info.name);

      // A guildId of 0 or less shows noGuildText instead of a name.
      if(row.guildInfo.guildId > 0) {
         this.guildNameLabel.setText(row.guildInfo.name);
      } else {
         this.guildNameLabel.setText(AboutLabels.noGuildText);
      }

      this.levelLabel.setText(UiHelper.formatCompactInt(row.info.teamLevel));

      // Both values start at 0, so a rankType that matches no case shows a power formatted from 0
      // and the no-rank text.
      int powerValue = 0;
      int rankValue = 0;

      switch(rankType) {
         case TEAM_POWER:
            powerValue = row.teamPower;
            rankValue = row.teamPowerRank;
            break;
         case TOTAL_POWER:
            powerValue = row.totalPower;
            rankValue = row.totalPowerRank;
            break;
         case TOTAL_STARS:
            powerValue = row.totalStars;
            rankValue = row.totalStarsRank;
            break;
      }
      this.powerLabel.setText(AboutLabels.powerFormat.format(UiHelper.formatCompactInt(powerValue)));

      // A rank of 0 or less shows noRankText; a rank of 3, for example, shows formatOrdinal(3).
      if(rankValue > 0) {
         this.valueLabel.setText(LocalizedStrings.formatOrdinal(rankValue));
      } else {
         this.valueLabel.setText(AboutLabels.noRankText);
      }
   }
}
