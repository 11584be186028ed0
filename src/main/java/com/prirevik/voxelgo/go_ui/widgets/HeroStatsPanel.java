/*
 * Rebuilds a hero's info sheet from scratch on every setUnit call. The sheet has a header panel
 * with the localized title, a 50 dp portrait and a wrapped description, then a traits panel with
 * badges for role, race tag and panel side, separated by divider lines. The constructor adds
 * nothing, so the table stays empty until setUnit runs.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.war.PlayerBadge;
import com.prirevik.voxelgo.localization.LocalizedStrings;

public final class HeroStatsPanel extends Table {

   private AtlasSkin game;

   public HeroStatsPanel(AtlasSkin skin) {
      this.game = skin;
   }

   public final void setUnit(UnitData unitState) {
      // Clears the previous sheet so consecutive calls replace content rather than append it. The
      // defaults set further down persist between calls but are reset to the same values.
      this.clearChildren();
      TextLabel titleLabel = WidgetFactory.headingLabelSized(AboutLabels.heroTitleFormat.format(new Object[]{LocalizedStrings.getUnitName(unitState.getKind())}), 16);
      TextLabel descriptionLabel = WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getUnitDescription(unitState.getKind()), 14, 8);
      HeroPortrait portrait = new HeroPortrait(this.game);
      portrait.setUnitType(unitState.getKind());
      Table headerTable = new Table();
      headerTable.pad(UiHelper.scaleDp(5.0F));
      headerTable.add(titleLabel).colspan(2).expandX().left();
      headerTable.row();
      headerTable.add(portrait).size(UiHelper.scaleDp(50.0F));
      headerTable.add(descriptionLabel).expandX().fillX();
      Stack headerStack = WidgetFactory.panelBackground(this.game);
      headerStack.add(headerTable);
      Table traitsTable = new Table();
      traitsTable.defaults().space(UiHelper.scaleDp(5.0F));
      traitsTable.add(WidgetFactory.headingLabelSized(AboutLabels.traitsHeader, 16)).left().padLeft(UiHelper.scaleDp(10.0F));
      traitsTable.row();
      traitsTable.add(new PlayerBadge(this.game, UnitStats.getRole(unitState.getKind()))).expandX().fillX();
      traitsTable.row();
      traitsTable.row();
      traitsTable.add(WidgetFactory.dividerLine(this.game)).expandX();
      traitsTable.row();
      // Unlike the role and side badges, the race badge also receives the unit and a true flag.
      traitsTable.add(new PlayerBadge(this.game, UnitStats.getRaceTag(unitState.getKind()), unitState, true)).expandX().fillX();
      traitsTable.row();
      traitsTable.row();
      traitsTable.add(WidgetFactory.dividerLine(this.game)).expandX();
      traitsTable.row();
      traitsTable.add(new PlayerBadge(this.game, UnitStats.getPanelSide(unitState.getKind()))).expandX().fillX();
      traitsTable.row();
      Stack traitsStack = WidgetFactory.panelBackground(this.game);
      traitsStack.add(traitsTable);
      // Defaults are set before the two adds, so both panels get 5 dp spacing and fill the width.
      this.defaults().space(UiHelper.scaleDp(5.0F)).expandX().fillX();
      this.add(headerStack).padTop(UiHelper.scaleDp(10.0F));
      this.row();
      this.add(traitsStack);
   }

}
