/*
 * Shows a shrine popup for one dungeon cell: a narrator panel with a shrine name chosen by dungeon
 * level, a heading, one BlessingEntry row per perk, and a button that leads to the lineup screen.
 * The listed perks depend on the cell. No cell gives a fixed list of three, a flagged cell shows
 * the board's room types, and otherwise DungeonHelper rolls the rewards from the cell's stamp.
 * PerkSelectionCallback fills or clears selectedType and selectedData depending on whether the
 * perk request succeeded.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;

import java.util.ArrayList;
import java.util.List;

/**
 * Shrine dialog that lists perks for a dungeon cell. A perk pick is sent through ServerRequests,
 * and the stored result is reported to the listener in onOpened().
 */
public class EndlessDungeonDialog extends TitledPopupWindow {
   /**
    * These fields are package-visible so that LineupButtonListener and DungeonMapCallback can read
    * the board and the listener, and PerkSelectionCallback can write the selection.
    */
   DungeonGameListener callback;
   DungeonBoard dungeonState;
   private List<DungeonPerk> rewardTypes;
   /**
    * Assigned only on the finished branch of the constructor, from the board's start room.
    */
   DungeonPerk nextType;
   /**
    * Both stay null until a perk request succeeds, and a failed request sets them back to null, so
    * onOpened then reports no perk.
    */
   DungeonPerk selectedType = null;
   Object selectedData = null;
   CellView dungeon;
   /**
    * Mirrors the cell's flag and chooses both the perk source and the heading text; a null cell
    * counts as not finished.
    */
   boolean finished;
   private Table listTable = new Table();

   // Asks the game to apply the perk to the current cell; the callback records the selection.
   void selectPerk(DungeonPerk perk) {
      if (this.dungeon != null) {
         // With no cell nothing is sent, so the fixed three-perk list built for a null cell cannot
         // be applied through this method.
         ServerRequests.dungeonUseObjectWithPerk(this.dungeonState, this.dungeon, perk, new PerkSelectionCallback(this, perk));
      }
   }

   public EndlessDungeonDialog(DungeonGameListener listener, DungeonBoard dungeonState, CellView dungeonCell) {
      super(AboutLabels.shrineTitle);
      BattleType battleType = BattleType.DUNGEON_ENDLESS;
      BattleMode battleMode = BattleMode.DUNGEON_ENDLESS;
      this.callback = listener;
      this.dungeonState = dungeonState;
      this.dungeon = dungeonCell;
      this.finished = dungeonCell == null ? false : dungeonCell.isFlagged();
      // The null-cell case always lists the same three perks, in this order.
      if (dungeonCell == null) {
         this.rewardTypes = new ArrayList();
         this.rewardTypes.add(DungeonPerk.REVEAL_MAP);
         this.rewardTypes.add(DungeonPerk.ENERGY_FILL);
         this.rewardTypes.add(DungeonPerk.GRAND_REVIVE);
      } else if (this.finished) {
         // A flagged cell shows the board's room types instead of a fresh roll.
         this.rewardTypes = this.dungeonState.getRoomTypes();
         this.nextType = this.dungeonState.getStartRoom();
      } else {
         this.rewardTypes = DungeonHelper.rollShrineRewards(GameHolder.game.getPlayer(), this.dungeonState, dungeonCell, dungeonCell.getStamp());
      }

      Stack narratorFrame = WidgetFactory.panelBackground(this.skin);
      Table narratorTable = new Table();
      narratorTable
         .add(
            WidgetFactory.wrappedContentLabel(LocalizedStrings.getRandomShrineName(this.dungeonState != null ? this.dungeonState.getLevel() - 1 : 0), 1)
         )
         .width(UiHelper.percentOfWidth(83.0F))
         .padTop(UiHelper.scaleDp(12.0F))
         .padBottom(UiHelper.scaleDp(12.0F));
      narratorFrame.add(narratorTable);
      this.rightPanel.add(narratorFrame).width(UiHelper.percentOfWidth(85.0F)).top().expand();
      this.rightPanel.row();
      // refreshList fills listTable before it is added, so the perk rows appear under the narrator
      // panel.
      this.refreshList();
      this.rightPanel.add(this.listTable);
      this.rightPanel.row();
      Button viewTeamButton = WidgetFactory.colorButton(this.skin, "", StandardButtonTheme.BLUE);
      // clear() removes the button's default content so that the icon-and-text row built below
      // replaces it.
      viewTeamButton.clear();
      Table buttonContents = new Table();
      Table iconContainer = new Table();
      Label label = WidgetFactory.wrappedButtonLabelColored(AboutLabels.switchLineupText, 13, "white", 1);
      Image lineupIcon = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/team"));
      iconContainer.add(lineupIcon).size(UiHelper.scaleDp(25.0F));
      buttonContents.add(iconContainer).left().padLeft(UiHelper.scaleDp(2.0F));
      buttonContents.add(label).expand().padRight(UiHelper.scaleDp(5.0F));
      viewTeamButton.add(buttonContents).width(UiHelper.percentOfWidth(30));
      viewTeamButton.addListener(new LineupButtonListener(this));
      // Tags the button with the SWITCH_LINEUP_BUTTON name so the tutorial can find it.
      ActorExtensions.setTutorialName(viewTeamButton, ButtonId.SWITCH_LINEUP_BUTTON.name());
      Table bottomContainer = new Table();
      bottomContainer.add(viewTeamButton).expandX();
      this.rightPanel.add(bottomContainer).expandX().fillX().pad(UiHelper.scaleDp(10.0F));
   }

   @Override
   protected final Table createNarratorFrame() {
      // The shrine image is added as a plain child rather than a table cell, so its placement
      // comes only from ShrineIconTable.layout.
      Image background = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/Shrine_Icon"));
      ShrineIconTable result = new ShrineIconTable(this, background);
      result.addActor(background);
      return result;
   }

   public static Table createBlackOverlay(AtlasSkin skin) {
      // Returns a half-transparent black fill whose slight negative side padding lets it reach
      // just past its cell's edges.
      DesaturableImage colorSquare = new DesaturableImage(skin.getDrawable("common/common/white_square"));
      colorSquare.setColor(Color.BLACK);
      colorSquare.getColor().a = 0.5F;
      Table result = new Table();
      result.add(colorSquare).expand().fill().padLeft(UiHelper.scaleDp(-0.3F)).padRight(UiHelper.scaleDp(-0.3F));
      return result;
   }

   public static Table createHighlightBorder(AtlasSkin skin) {
      // Returns a desaturated highlight border that extends 2 dp beyond its cell on every side.
      DesaturableImage highlight = new DesaturableImage(skin.getDrawable("base/gear_state/border_highlight"));
      highlight.setDesaturated(true);
      Table result = new Table();
      result.add(highlight).expand().fill().padLeft(UiHelper.scaleDp(-2.0F)).padRight(UiHelper.scaleDp(-2.0F)).padTop(UiHelper.scaleDp(-2.0F)).padBottom(UiHelper.scaleDp(-2.0F));
      return result;
   }

   private void refreshList() {
      // Clearing first means another call rebuilds the list instead of appending to it; only the
      // heading text depends on finished.
      this.listTable.clearChildren();
      if (!this.finished) {
         TextLabel label = WidgetFactory.headingLabel(AboutLabels.shrineActiveHeading);
         this.listTable.add(label).expand().top().pad(UiHelper.scaleDp(10.0F));
         this.listTable.row();
      } else {
         TextLabel label = WidgetFactory.headingLabel(AboutLabels.shrineFinishedHeading);
         this.listTable.add(label).expand().top().pad(UiHelper.scaleDp(10.0F));
         this.listTable.row();
      }

      // Counts the entries from 0 in list order, and each BlessingEntry receives its position.
      int index = 0;

      for(DungeonPerk type : this.rewardTypes) {
         Table entry = new Table();
         BlessingEntry content = new BlessingEntry(this, this.skin, index, type);
         entry.add(content).width(UiHelper.percentOfWidth(85.0F)).expandX().fillX();
         this.listTable.add(entry);
         this.listTable.row();
         ++index;
      }
   }

   @Override
   protected final void onOpened() {
      if (this.callback != null) {
         // Passes the cell and the current selection. If no perk request has succeeded by then,
         // the perk and its data are null.
         this.callback.onEventAction(this.dungeon, this.selectedType, this.selectedData);
      }
   }
}
