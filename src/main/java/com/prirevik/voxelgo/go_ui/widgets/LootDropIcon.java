/*
 * Stacks the generic dropped-loot icon over a reward icon that starts fully transparent.
 * showDroppedIcon swaps which one is visible by changing alpha only, so both keep their layout
 * space.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.RewardDrop;

public final class LootDropIcon extends Stack {
    private Image icon;
    private RewardIcon lootView;

    public LootDropIcon(AtlasSkin context, RewardDrop rewardDrop) {
        this.icon = new Image(context.getDrawable("common/common/icon_loot_dropped"), Scaling.fit);
        this.lootView = new RewardIcon(context, rewardDrop, false);
        this.lootView.setLevel(1);
        // Starts invisible so only the generic icon shows until showDroppedIcon runs.
        this.lootView.getColor().a = 0.0F;
        this.add(this.icon);
        this.add(this.lootView);
    }

    /**
     * Hides the generic icon and reveals the reward. It does not animate; the alpha change is
     * immediate.
     */
    public final void showDroppedIcon() {
        this.icon.getColor().a = 0.0F;
        this.lootView.getColor().a = 1.0F;
    }
}
