/*
 * Lays out one reward as a square icon above a size-12 heading label that shows the quantity. The
 * reward is converted with toMessage before it reaches the icon.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;

/**
 * A cell that contains a reward icon and a label displaying how many of this reward you will be receiving.
 */
public final class RewardCell extends Table {
    private RewardIcon rewardWidget;

    public RewardCell(final AtlasSkin context, UnitState reward) {        
        rewardWidget = new SquareRewardIcon(this, context, reward.toMessage());
        // A single abbreviated count shows when flags equals count. Otherwise quantityRange
        // formats the two values, so flags 2 and count 5 pass 2 and 5 to it.
        TextLabel quantityLabel = WidgetFactory.headingLabelSized(
                reward.flags == reward.count ? LocalizedStrings.formatAbbreviated(reward.count) : 
                        AboutLabels.quantityRange.format(reward.flags, reward.count), 
                        12);
        
        add(rewardWidget).expandX().fill();
        row();
        add(quantityLabel).expandX();
    }
    
    /**
     * Returns the icon so callers can set its level, highlight or info state.
     */
    public final RewardIcon getRewardWidget() {
        return rewardWidget;
    }
}
