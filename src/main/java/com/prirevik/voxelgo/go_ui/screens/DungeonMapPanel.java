/*
 * Full-screen modal map of the current dungeon board. The constructor builds a stack from bottom
 * to top: an empty map layer, the DungeonMapView, two overlay buttons, a top bar, and a bottom row
 * with the icon-label checkbox. The checkbox state lives in the voxelgoPrefs preferences under
 * DUNGEON_ICON_LABEL_TOGGLE. It is read here at construction and written back by
 * IconLabelToggleListener through the package-visible prefs and iconLabel fields. Position updates
 * reach the view through onPosition.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DungeonMapPanel extends com.prirevik.voxelgo.go_ui.ModalWindow implements DungeonMapCoordinateListener {

   private com.prirevik.voxelgo.game.dungeon.map.DungeonBoard team;
   /**
    * Package-visible so IconLabelToggleListener can write the toggle state back and flush it.
    */
   Preferences prefs = Gdx.app.getPreferences("voxelgoPrefs");
   /**
    * Package-visible so IconLabelToggleListener can call setMapEnabled on the view directly when
    * the checkbox changes.
    */
   com.prirevik.voxelgo.go_ui.dungeonlog.DungeonMapView iconLabel;
   com.prirevik.voxelgo.go_ui.dungeonlog.MapSelectListener iconCallback;
   private com.prirevik.voxelgo.go_ui.widgets.CampaignOverlay dungeonHeader;
   private com.prirevik.voxelgo.go_ui.widgets.CampaignOverlay dungeonFooter;


   public DungeonMapPanel(com.prirevik.voxelgo.game.dungeon.map.DungeonBoard team, com.prirevik.voxelgo.go_ui.dungeonlog.MapSelectListener iconCallback) {
      this.team = team;
      this.iconCallback = iconCallback;
      // ScreenSizedStack reports the window's pixel size as its preferred size, so the panel's
      // content fills the screen.
      Stack root = new ScreenSizedStack(this);
      this.add(root);
      Stack mapLayer = new Stack();
      // The view receives a select-and-close tile listener, 10 scaled dp and twice
      // DungeonMapWidget.tileHeight as sizing arguments, and ClosePanelListener for closing.
      this.iconLabel = new com.prirevik.voxelgo.go_ui.dungeonlog.DungeonMapView(this.skin, this.team, new SelectTileAndCloseListener(this), com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(10.0F), com.prirevik.voxelgo.go_ui.dungeonlog.DungeonMapWidget.tileHeight * 2.0F, new ClosePanelListener(this));
      // getBoolean returns false for a key that was never written, so on first use the labels
      // start hidden.
      this.iconLabel.setMapEnabled(this.prefs.getBoolean("DUNGEON_ICON_LABEL_TOGGLE"));
      this.dungeonHeader = new DungeonMapPanelHeader(this, this.skin, "dungeonMapScreen");
      // The header overlay is visible only while the player's bonus time is above zero; this class
      // sets it once, at construction.
      this.dungeonHeader.setVisible(com.prirevik.voxelgo.GameHolder.game.getPlayer().getBonusTime() > 0L);
      this.dungeonFooter = new DungeonMapPanelFooter(this, this.skin, "dungeonMapScreen");
      // A Stack draws its children in the order they are added. The map therefore sits beneath the
      // overlays, and the top and bottom tables added last draw above everything.
      root.add(mapLayer);
      root.add(this.iconLabel);
      root.add(this.dungeonHeader);
      root.add(this.dungeonFooter);
      Table bottomTable = new Table();
      com.prirevik.common.text.TextKey toggleText = com.prirevik.voxelgo.go_ui.about.AboutLabels.iconLabelsToggle;
      boolean labelsShown = this.prefs.getBoolean("DUNGEON_ICON_LABEL_TOGGLE");
      Button checkButton;
      (checkButton = new Button(null, this.skin.getDrawable("external_dungeon/external_dungeon/white_check"), this.skin.getDrawable("external_dungeon/external_dungeon/white_check"))).setTouchable(Touchable.disabled);
      checkButton.setChecked(labelsShown);
      Table checkBackground = new Table();
      float offset = com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(0.0F);
      // pad(top, left, bottom, right) receives offset, -offset, -offset, offset, which shifts the
      // blue background against the check mark by offset.
      checkBackground.add(new Image(this.skin.getDrawable(com.prirevik.voxelgo.go_ui.StandardButtonTheme.BLUE.offTexture))).pad(offset, -offset, -offset, offset);
      Stack checkStack = new Stack();
      checkStack.add(checkBackground);
      checkStack.add(checkButton);
      com.prirevik.common.textfield.TextLabel toggleLabel = com.prirevik.voxelgo.go_ui.WidgetFactory.headingLabelSized(toggleText, 14);
      Table topTable;
      Table row;
      (row = new Table()).add(checkStack).size(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(30.0F)).padLeft(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
      row.add(toggleLabel).expandY().padTop(offset).padLeft(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
      row.setTouchable(Touchable.enabled);
      // The listener receives the button to toggle and the row to report as the pressed tutorial
      // target.
      row.addListener(new IconLabelToggleListener(this, checkButton, row));
      // The tutorial name lets tutorial steps locate this row by the ICON_LABELS_CHECKBOX id.
      ActorExtensions.setTutorialName(row, com.prirevik.voxelgo.game.tutorial.ButtonId.ICON_LABELS_CHECKBOX.name());
      bottomTable.add(row).expand().bottom().left().padBottom(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(10.0F));
      topTable = new Table();
      // row is reassigned here to build the top bar.
      row = new Table();
      row.padLeft(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F)).padRight(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
      com.prirevik.voxelgo.go_ui.widgets.TorchWidget torch = new com.prirevik.voxelgo.go_ui.widgets.TorchWidget(this.skin, this.team.getState());
      com.prirevik.voxelgo.go_ui.widgets.HeroLevelBar levelBar = new com.prirevik.voxelgo.go_ui.widgets.HeroLevelBar(this.skin, this.team.getState());
      Table stairs = com.prirevik.voxelgo.go_ui.WidgetFactory.stairsLabel(this.skin, this.team.getLevel());
      // uniformX on the level bar and the torch gives both side cells the same width, which keeps
      // the stairs label centered between them.
      row.add(levelBar).uniformX().expandX().left();
      row.add(stairs).expandX();
      row.add(torch).uniformX().expandX().right();
      topTable.add(row).expand().fillX().top().padTop(com.prirevik.voxelgo.go_ui.UiHelper.scaleDp(5.0F));
      root.add(topTable);
      root.add(bottomTable);
   }

   @Override
   protected final boolean shouldLayoutOnOpen() {
      return false;
   }

   @Override
   protected final boolean shouldAnimateOpen() {
      return false;
   }

   /**
    * All three ModalWindow hooks here return false. The panel closes when ClosePanelListener calls
    * close().
    */
   @Override
   public final boolean isCloseable() {
      return false;
   }

   @Override
   public final void refreshHighlights() {
      super.refreshHighlights();
   }

   @Override
   public final void onPosition(float x, float y) {
      this.iconLabel.onPosition(x, y);
   }
}
