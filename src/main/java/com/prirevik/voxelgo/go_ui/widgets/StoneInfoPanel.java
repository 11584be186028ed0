/*
 * Item detail panel for STONE items: the stats cell shows owned stones against the stones needed,
 * and the description is a fixed stone text.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ItemType;

import com.prirevik.voxelgo.GameHolder;

public final class StoneInfoPanel extends ItemDetailPanel {
    public StoneInfoPanel(AtlasSkin skin, ItemType item, boolean closeOnTap) {
        super(skin, item, closeOnTap);
    }

    @Override
    protected final void addRequirements() {
        // The label is placed in the stats cell before its text is set; the later setText changes
        // that same label.
        Label nextLevelLabel = WidgetFactory.contentLabel("");
        this.statsTable.add(nextLevelLabel);
        // Starts from the total stone count for the item's unit type; if the player already has
        // the hero unit, the cost of the next star at its current stars replaces it.
        int neededLevel = UnitStats.getTotalStones(ItemStats.getUnitTypeOfItem(this.item));

        final int currentLevel = GameHolder.game.getPlayer().getCountOfTier(this.item);
        final UnitData heroState = GameHolder.game.getPlayer().getUnit(ItemStats.getUnitTypeOfItem(ItemStats.getHeroOfStone(this.item)));
        if(heroState != null) {
            neededLevel = UnitStats.getNextStoneCost(heroState.getStars());
        }
        // -1 means there is no further requirement
        if (neededLevel != -1) {
            // Red while owned is under needed, e.g. 4 of 10, and green at or above it.
            nextLevelLabel.setText(AboutLabels.aboutProgressCount.format(UiHelper.formatCompactInt(currentLevel), (UiHelper.formatCompactInt(neededLevel)), currentLevel < neededLevel ? "red" : "green", "green"));
        } else {
            // With -1 the label shows the unknown-level text instead of numbers.
            nextLevelLabel.setText(AboutLabels.aboutUnknownLevel);
        }


    }

    @Override
    protected final void addDescription() {
        TextLabel descriptionLabel = new TextLabel(AboutLabels.aboutStoneDescription, this.descriptionFont, GameHolder.game.getFontProvider());
        descriptionLabel.setWrap(true);
        this.descriptionTable.add(descriptionLabel).expand().fill().left();
    }
}
