/*
 * Item detail panel for SHARD items that replaces the stats cell with owned versus needed shard
 * progress, and the description with how many shards make the item returned by getHeroOfShard. The
 * needed number is that item's part quantity at index 0 from CraftingStats, read separately in
 * each override.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;

import com.prirevik.voxelgo.GameHolder;

public final class ShardInfoPanel extends ItemDetailPanel {
    public ShardInfoPanel(AtlasSkin skin, ItemType item, boolean closeOnTap) {
        super(skin, item, closeOnTap);
    }

    @Override
    protected final void addRequirements() {
        Label nextLevelLabel = WidgetFactory.contentLabel("");
        final int shardHeart = CraftingStats.getPartQuantity(ItemStats.getHeroOfShard(this.item), 0);
        final int shardQuantity = GameHolder.game.getPlayer().getCountOfTier(this.item);
        // The owned number is red while below the needed one, e.g. 30 of 50, and green once it
        // reaches it, e.g. 50 of 50.
        nextLevelLabel.setText(AboutLabels.aboutProgressCount.format(UiHelper.formatCompactInt(shardQuantity), (UiHelper.formatCompactInt(shardHeart)), shardQuantity < shardHeart ? "red" : "green", "green"));
        this.statsTable.add(nextLevelLabel);
    }

    @Override
    protected final void addDescription() {
        final ItemType heart = ItemStats.getHeroOfShard(this.item);
        final int shardHeart = CraftingStats.getPartQuantity(heart, 0);
        // The message combines the part 0 quantity with the display name of that item.
        TextLabel descriptionLabel = new TextLabel(AboutLabels.aboutShardsNeeded.format(shardHeart, LocalizedStrings.getItemDisplayName(heart)), this.descriptionFont, GameHolder.game.getFontProvider());
        descriptionLabel.setWrap(true);
        this.descriptionTable.add(descriptionLabel).expand().fill().left();
    }
}
