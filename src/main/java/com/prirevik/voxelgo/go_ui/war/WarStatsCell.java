/*
 * Builds one row in a scrolling list of war bonuses: an icon for the bonus type, its name with
 * level-specific perk text, and a status label on the right. The active flag drives two things:
 * inactive bonuses get a desaturated icon, and their status label shows the other AboutLabels text
 * in gray instead of white.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.WarBonusType;

final class WarStatsCell extends ScrollRowPanel {
    public WarStatsCell(WarSummaryPanel summaryPanel, AtlasSkin skin, WarBonusType abilityType, int bonusLevel, boolean active, int index) {
        super(skin, index, false);
        DesaturableImage icon = new DesaturableImage(skin.getDrawable(UiHelper.getWarAbilityPerkIcon(abilityType)));
        icon.setDesaturated(!active);
        Stack iconStack = new Stack();
        iconStack.add(icon);
        Table textTable = new Table();
        textTable.add(WidgetFactory.headingLabelSized(UiHelper.getWarBonusLabel(abilityType), 16)).expandX().left().padBottom(UiHelper.scaleDp(3.0F));
        textTable.row();
        // The perk text comes from mapping the bonus type through WarStats and asking for the text
        // at bonusLevel; the 35 percent minimum width stops the wrapped text from collapsing
        // between the icon and the status label.
        textTable.add(WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getGuildPerkText(WarStats.getWarBonusType(abilityType), bonusLevel), 14, 8)).expandX().fillX().minWidth(UiHelper.percentOfWidth(35.0F));
        TextLabel statusLabel = WidgetFactory.headingLabelColored(active ? AboutLabels.assetZt : AboutLabels.assetZu, 20, active ? "white" : "gray");
        Table rowTable = new Table();
        rowTable.pad(UiHelper.scaleDp(5.0F));
        rowTable.add(iconStack).size(UiHelper.scaleDp(50.0F));
        rowTable.add(textTable).expandX().fillX().padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
        rowTable.add(statusLabel);
        // Coming after the 5 dp pad on all sides, this replaces only the bottom side, making it 10
        // dp.
        rowTable.padBottom(UiHelper.scaleDp(10.0F));
        this.add(rowTable);
    }
}
