/*
 * Debug screen with one button per grantable item type, each showing its icon and localized name.
 * Pressing a button grants one of that item through GiveItemListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;

public final class GiveItemsDebugScreen extends ResourceBarScreen {
    public GiveItemsDebugScreen() {
        super("DebugGiveItems", "Give Items");
        this.contentTable = new Table();
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        final Table innerTable = new Table();
        // Counts only listed items, so skipped types do not break the two-per-row layout. A row
        // ends after each even-numbered listed button.
        int currentIndex = 1;
        for (final ItemType itemType : ItemType.getValues()) {
            // Hero, hidden and resource categories are left out of the list.
            if (ItemStats.getCategory(itemType).equals(ItemCategory.HERO)
                    || ItemStats.getCategory(itemType).equals(ItemCategory.HIDDEN)
                    || ItemStats.getCategory(itemType).equals(ItemCategory.RESOURCE)) {
                continue;
            }
            final String typeString = LocalizedStrings.getItemDisplayName(itemType);
            final Button button = WidgetFactory.sizedColorButton(this.skin, typeString, 12, StandardButtonTheme.BLUE);
            button.addListener(new GiveItemListener(this, itemType));
            final ItemTypeCell icon = new ItemTypeCell(this.skin, itemType);
            // A fill-parent table added as a child of the button lays the icon over the button's
            // left edge, beside its label.
            final Table table = new Table();
            table.setFillParent(true);
            table.add(icon).size(UiHelper.scaleDp(25.0f)).expand().left()
                .padLeft(UiHelper.scaleDp(5.0f));
            button.addActor(table);
            // A width of 48 percent of the screen fits two buttons side by side.
            innerTable.add(button).width(UiHelper.percentOfWidth(48.0f));
            if (currentIndex % 2 == 0) {
                innerTable.row();
            }
            ++currentIndex;
        }
        this.contentTable.add(innerTable).width(UiHelper.percentOfWidth(100.0f)).expandY().fillY();
    }

    @Override
    public final void onShowContent() {
    }
}
