/*
 * Hero chooser shown in a dungeon, with a revive button whenever any inventory hero has a zero
 * item total for the mode. The chooser's filter keeps only units with a nonzero total, and
 * startFight refuses to start unless the built lineup contains at least one such unit. The
 * confirmed lineup goes to the BattleResultHandler through onBattleResult, and an incoming
 * DungeonFloorInfo message goes through onReviveResult. The board constructor takes mode and level
 * from the board and also keeps the board, which ReviveClickListener uses to open the confirm
 * dialog.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

import java.util.Iterator;
import java.util.List;

public class TeamReviveScreen extends HeroChooserScreen {

   /**
    * Assigned by the board constructor and left null by the other two constructors;
    * package-visible so ReviveClickListener can read it.
    */
   com.prirevik.voxelgo.game.dungeon.map.DungeonBoard team;
   private BattleResultHandler resultHandler;
   /**
    * Shown by the top bar's stairs label; the board constructor fills it from the board level.
    */
   private int slot;


   public TeamReviveScreen(com.prirevik.voxelgo.network.messages.BattleMode mode, com.prirevik.voxelgo.network.messages.BattleType battleType, int slot, BattleResultHandler resultHandler) {
      // UnitAliveFilter narrows the chooser to units whose item total for this mode is nonzero.
      super(com.prirevik.voxelgo.go_ui.about.AboutLabels.reviveScreenName, mode, battleType, new UnitAliveFilter(mode));
      this.resultHandler = resultHandler;
      this.slot = slot;
   }

   public TeamReviveScreen(com.prirevik.voxelgo.game.dungeon.map.DungeonBoard team, BattleResultHandler resultHandler) {
      // team is assigned only after the chained constructors return, so anything that reads it
      // during those constructors sees null.
      this(team.getState(), team.getLevel(), resultHandler);
      this.team = team;
   }

   private TeamReviveScreen(com.prirevik.voxelgo.network.messages.BattleMode mode, int slot, BattleResultHandler resultHandler) {
      // The battle type is derived from the mode through DungeonHelper.
      this(mode, com.prirevik.voxelgo.game.combat.DungeonHelper.getGameMode(mode), slot, resultHandler);
   }

   @Override
   protected final boolean isStandardMode() {
      return false;
   }

   @Override
   protected final WidgetGroup createHeaderWidget() {
      Table header = new Table();
      Table upgrades;
      // The pair's first element becomes the wrapped body label; the second, prefixed with two
      // dashes, becomes a right-aligned line below it.
      com.prirevik.common.serial.Pair flavorText = com.prirevik.voxelgo.localization.LocalizedStrings.getRandomFlavorText();
      header.add(com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedContentLabel((CharSequence)flavorText.getFirst(), 8)).width(com.prirevik.voxelgo.go_ui.UiHelper.percentOfWidth(75.0F));
      header.row();
      header.add(com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedContentLabel("--" + (String)flavorText.getSecond(), 16)).width(com.prirevik.voxelgo.go_ui.UiHelper.percentOfWidth(75.0F)).expand().right().padRight(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(20.0F)).expand().top();
      (upgrades = new Table()).add(com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabel(com.prirevik.voxelgo.go_ui.about.AboutLabels.upgradesHeading));
      upgrades.row();
      Table upgradeIcons = new Table();
      // Only upgrades whose guild stat is above zero get an icon; if there are none, the upgrades
      // block shows just its heading.
      Iterator perks = com.prirevik.voxelgo.game.combat.DungeonHelper.getDungeonUpgrades().iterator();

      while(perks.hasNext()) {
         com.prirevik.voxelgo.network.messages.GuildPerk perk;
         if(com.prirevik.voxelgo.GameHolder.game.getGuild().getStat(perk = (com.prirevik.voxelgo.network.messages.GuildPerk)perks.next()) > 0) {
            upgradeIcons.add(new TeamIconWidget(this, perk)).padRight(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
         }
      }

      upgrades.add(upgradeIcons);
      header.row();
      // The negative bottom pad is 75 percent of the upgrades table's scaled preferred height,
      // which pulls the block below the header's bottom edge; with a scale of 1 and a preferred
      // height of 40, the pad is -30.
      header.add(upgrades).expand().bottom().padBottom(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(-upgrades.getPrefHeight()) * 0.75F);
      return header;
   }

   @Override
   public final String getScreenTitle() {
      return "";
   }

   @Override
   protected final CharSequence getTitle() {
      return com.prirevik.voxelgo.go_ui.about.AboutLabels.reviveTitle;
   }

   @Override
   protected final Table createTopBar() {
      Table bar;
      (bar = new Table()).padLeft(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F)).padRight(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
      // Same three-cell layout as the map panel's top bar, but built from this screen's mode and
      // slot instead of a board.
      com.prirevik.voxelgo.go_ui.widgets.TorchWidget torch = new com.prirevik.voxelgo.go_ui.widgets.TorchWidget(this.skin, this.mode);
      bar.add(new com.prirevik.voxelgo.go_ui.widgets.HeroLevelBar(this.skin, this.mode)).uniformX().expandX().left();
      bar.add(com.prirevik.voxelgo.go_ui.WidgetFactory.stairsLabel(this.skin, this.slot)).expandX();
      bar.add(torch).uniformX().expandX().right();
      return bar;
   }

   @Override
   protected final boolean isSpecialMode() {
      return true;
   }

   @Override
   protected final Stack wrapInStack(Table content) {
      Stack stack = super.wrapInStack(content);
      // Counts inventory heroes whose item total for this mode is zero; only whether the count is
      // zero affects the result.
      int downedCount = 0;
      Iterator heroes = com.prirevik.voxelgo.GameHolder.game.getPlayer().getInventories().iterator();

      while(heroes.hasNext()) {
         com.prirevik.voxelgo.game.dungeon.UnitData hero = (com.prirevik.voxelgo.game.dungeon.UnitData)heroes.next();
         if(hero.getItemTotal(this.mode) == 0) {
            ++downedCount;
         }
      }

      // The revive button is only shown while at least one hero is down.
      if(downedCount != 0) {
         Table buttonTable = new Table();
         Button reviveButton = com.prirevik.voxelgo.go_ui.WidgetFactory.colorButton(this.skin, (CharSequence)"", com.prirevik.voxelgo.go_ui.StandardButtonTheme.BLUE);
         // clear empties the button before the custom icon-and-label content is added.
         reviveButton.clear();
         Table buttonContent = new Table();
         Table iconTable = new Table();
         Label label = com.prirevik.voxelgo.go_ui.WidgetFactory.wrappedButtonLabelColored(com.prirevik.voxelgo.go_ui.about.AboutLabels.reviveButtonLabel, 13, "white", 1);
         iconTable.add(new Image(this.skin.getDrawable("external_dungeon/external_dungeon/team"))).size(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(20.0F));
         buttonContent.add(iconTable).left().padLeft(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
         buttonContent.add(label).expand();
         // The content and the button's own cell are both 21 percent of the screen width, so the
         // label wraps within that width.
         reviveButton.add(buttonContent).width(com.prirevik.voxelgo.go_ui.UiHelper.percentOfWidth(21.0F));
         reviveButton.addListener(new ReviveClickListener(this));
         ActorExtensions.setTutorialName(reviveButton, com.prirevik.voxelgo.game.tutorial.ButtonId.REVIVE_BUTTON.name());
         buttonTable.add(reviveButton).width(com.prirevik.voxelgo.go_ui.UiHelper.percentOfWidth(21.0F));
         // The Container pins the button table to the top of the stack, above the chooser content
         // added by super.
         stack.add((new Container(buttonTable)).top().padTop(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(1.0F)).padRight(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(1.0F)));
         return stack;
      } else {
         return stack;
      }
   }

   @Override
   protected final List<com.prirevik.voxelgo.game.dungeon.UnitData> loadHeroes(int index) {
      return null;
   }

   @Override
   public final boolean isInteractive() {
      return false;
   }

   @Override
   protected final void onSetup() {
      // Confirming hands the built lineup to the handler; this screen does not switch screens
      // itself.
      this.resultHandler.onBattleResult(this.buildSetup());
   }

   @Override
   public final boolean handleMessage(com.prirevik.grunt.core.Message message) {
      boolean handled;
      // Only DungeonFloorInfo is consumed; every other message returns false, which marks it as
      // unhandled.
      if(message instanceof com.prirevik.voxelgo.network.messages.DungeonFloorInfo) {
         this.resultHandler.onReviveResult((com.prirevik.voxelgo.network.messages.DungeonFloorInfo)message);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   protected final void startFight() {
      // Scans the built lineup for any unit with a nonzero item total; for example, totals of 0, 0
      // and 2 start the fight, while all zeros show noUnitsMessage and the fight does not start.
      boolean anyAlive = false;
      Iterator units = this.buildSetup().units.values().iterator();

      while(units.hasNext()) {
         com.prirevik.voxelgo.game.dungeon.UnitData unit = (com.prirevik.voxelgo.game.dungeon.UnitData)units.next();
         if(unit.getItemTotal(this.mode) != 0) {
            anyAlive = true;
         }
      }

      if(anyAlive) {
         super.startFight();
      } else {
         this.showErrorMessageSticky(com.prirevik.voxelgo.go_ui.about.AboutLabels.noUnitsMessage, false);
      }

   }
}
