/*
 * Shows the player's owned items as a five-column grid, with a detail panel for the selected item,
 * filtered by the tab chosen in CategoryTabs. unregisterListeners builds the detail widgets and
 * buildContent builds the grid. filterItems then narrows allItems to the current tab and to owned
 * counts, and selectItem fills the panel and picks a Use or Sell action. The package's listeners
 * and callbacks write the category and selectedItem fields, then call filterItems or onShowContent
 * to redraw.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.widgets.CellGrid;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public final class ItemsScreen extends ResourceBarScreen {
    private Table detailPanel;
    private ItemTypeCell itemCell;
    private Label nameLabel;
    private Label subtitleLabel2;
    private Label descriptionLabel;
    private Table valueTable;
    private Table buttonTable;
    private CellGrid<ItemType,ItemTypeCell> itemGrid;
    private Label emptyLabel;
    /**
     * Current tab; CategoryTabs.addEntry writes it, and onShowContent and ItemUseCallback read it
     * when refreshing.
     */
    ItemTab category = ItemTab.ALL;
    /**
     * Selected item type, or null. filterItems keeps it only while it matches the tab and is still
     * owned, and SellCallback clears it once the last one is sold.
     */
    ItemType selectedItem;
    /**
     * Filled once in the constructor from the player's tier entries. filterItems only narrows it,
     * so a type missing at construction never shows on this screen instance.
     */
    private List<ItemType> allItems = new ArrayList<>();
    /**
     * Rebuilt by every filterItems call and handed to the grid, so it reflects the last filter
     * applied.
     */
    private List<ItemType> visibleItems = new ArrayList<>();

    public ItemsScreen() {
        super("ItemsScreen", AboutLabels.itemsTitle);
        this.allItems.addAll(ItemsScreen.collectOwnedItems());
        requireSounds(SoundId.ui_sell);
    }

    private static List<ItemType> collectOwnedItems() {
        List<ItemType> itemTypes = new ArrayList<>();
        // No count check happens here; filterItems drops types with zero or fewer.
        for (Map.Entry<ItemType, Integer> entry : GameHolder.game.getPlayer().getTierEntries()) {
            itemTypes.add(entry.getKey());
        }
        return itemTypes;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // Five columns per row; ItemCellPool supplies the cells and ItemBinder writes each cell's
        // count.
        this.itemGrid = new CellGrid<>(new ItemCellPool(this), 5, new ItemBinder(this));
        float hMargin = UiHelper.scaleDp(10.0f);
        // Splits the screen width, minus both margins and four 10 dp gaps, across five columns. If
        // scaleDp(10) were 20 px on a 1080 px screen, width = (1080 - 40 - 80) / 5 = 192.
        float width = ((Gdx.graphics.getWidth() - (hMargin * 2)) - (UiHelper.scaleDp(10.0f) * 4.0f)) / 5.0f;
        this.itemGrid.defaults().size(width).space(UiHelper.scaleDp(10.0f));
        this.emptyLabel = WidgetFactory.contentLabelSized(AboutLabels.noItems, 18);
        // The empty-state label sits in the same Stack as the grid, pinned to the top, and
        // filterItems toggles its visibility.
        Stack stack = new Stack();
        stack.add(this.itemGrid);
        stack.add(new Container<>(this.emptyLabel).top());
        contentTable.add(stack).expand().fill().padLeft(hMargin).padRight(hMargin).padTop(UiHelper.scaleDp(10.0f));
        // filterItems uses detailPanel and buttonTable, so unregisterListeners must already have
        // built them.
        this.filterItems(ItemTab.ALL);
    }

    @Override
    protected final Table unregisterListeners() {
        // Builds the detail panel returned to the base screen: a 75 dp icon cell on the left and a
        // column of title, description, gold value and action buttons. selectItem reuses every
        // widget created here and changes only their text, children and visibility.
        this.buttonTable = new Table();
        this.detailPanel = new Table();
        this.itemCell = new ItemTypeCell(this.skin);
        this.nameLabel = WidgetFactory.wrappedTitleLabel("", 20, 8);
        this.subtitleLabel2 = WidgetFactory.wrappedTitleLabel("", 16, 8);
        // Both name labels share one stack cell, and selectItem shows exactly one of them. The
        // zero-width stack lets the cell's fillX set the width, so long names wrap.
        Stack titleCell = new ZeroWidthStack(this);
        titleCell.add(this.nameLabel);
        titleCell.add(this.subtitleLabel2);
        this.descriptionLabel = WidgetFactory.wrappedContentLabelSized("", 14, 8);
        this.valueTable = new Table();
        Table detailCell = new Table();
        detailCell.add(titleCell).expandX().fillX();
        detailCell.row();
        detailCell.add(this.descriptionLabel).expandX().fillX().top();
        detailCell.row();
        detailCell.add(this.valueTable).expand().fillX().left().top().padTop(UiHelper.scaleDp(-1.0f));
        detailCell.row();
        detailCell.add(this.buttonTable).expandX().right();
        this.detailPanel.padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(20.0f));
        this.detailPanel.add(this.itemCell).size(UiHelper.scaleDp(75.0f)).top();
        this.detailPanel.add(detailCell).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).height(UiHelper.percentOfHeight(20.0f));
        return this.detailPanel;
    }

    void filterItems(ItemTab itemCategory) {
        this.visibleItems.clear();
        PlayerData player = GameHolder.game.getPlayer();
        for (ItemType itemType : this.allItems) {
            // Keeps a type only if the player holds at least one and it matches the tab's filter.
            if (player.getCountOfTier(itemType) <= 0 || !itemCategory.filter.matches(itemType)) continue;
            this.visibleItems.add(itemType);
        }
        // A selection from another tab, or one no longer owned, is dropped so that the first
        // visible item is selected below.
        if (!itemCategory.filter.matches(this.selectedItem)) {
            this.selectedItem = null;
        }
        if (this.selectedItem != null && player.getCountOfTier(this.selectedItem) == 0) {
            this.selectedItem = null;
        }
        if (this.visibleItems.isEmpty()) {
            Label label = this.emptyLabel;
            String string;
            // ALL and MISC fall through to the generic noItems text.
            switch (itemCategory) {
                case STONES:
                    string = AboutLabels.noStones.toString();
                    break;
                case GEAR:
                    string = AboutLabels.noGear.toString();
                    break;
                case SCROLLS:
                    string = AboutLabels.noScrolls.toString();
                    break;
                case SCRAPS:
                    string = AboutLabels.noScraps.toString();
                    break;
                default:
                    string = AboutLabels.noItems.toString();
                    break;
            }
            label.setText(string);
            this.detailPanel.setVisible(false);
        } else {
            this.detailPanel.setVisible(true);
        }
        // Sorted before it goes to the grid, so index 0, used as the default selection, follows
        // UnitComparators.byItemType.
        Collections.sort(this.visibleItems, UnitComparators.byItemType);
        this.emptyLabel.setVisible(this.visibleItems.isEmpty());
        this.itemGrid.setItems(this.visibleItems);
        // Re-selecting an unchanged item still runs selectItem, which rebuilds the buttons and
        // highlights its cell in the new grid.
        if (this.selectedItem == null) {
            this.selectItem(this.visibleItems.isEmpty() ? null : this.visibleItems.get(0));
        } else {
            this.selectItem(this.selectedItem);
        }
    }

    void selectItem(ItemType itemType) {
        ItemTypeCell selectedCell = itemGrid.getCell(this.selectedItem);
        if (selectedCell != null) {
            selectedCell.setHighlight(false);
        }
        this.selectedItem = itemType;
        this.buttonTable.clearChildren();
        this.buttonTable.defaults().space(UiHelper.scaleDp(10.0f));
        // Vendor value as an int; 0 when nothing is selected.
        int value = itemType != null ? (int)ItemStats.getValue(itemType, ItemStat.VEND_VALUE) : 0;
        // Everything is hidden first and shown again only for a non-null item, so a null selection
        // leaves the panel blank.
        this.itemCell.setVisible(false);
        this.nameLabel.setVisible(false);
        this.subtitleLabel2.setVisible(false);
        this.descriptionLabel.setVisible(false);
        this.valueTable.setVisible(false);
        this.contentTable.invalidateHierarchy();
        this.detailPanel.invalidateHierarchy();
        boolean hasItem = itemType != null;
        if (hasItem) {
            boolean isConsumable = ItemStats.isConsumable(itemType);
            this.itemCell.setVisible(true);
            this.itemCell.setItem(itemType);
            this.itemCell.setCount(GameHolder.game.getPlayer().getCountOfTier(itemType));
            this.nameLabel.setText(LocalizedStrings.getItemDisplayName(itemType));
            this.nameLabel.setVisible(true);
            // Names too wide for the space beside the icon use the smaller label instead
            if (this.nameLabel.getPrefWidth() > UiHelper.percentOfWidth(100.0f) - UiHelper.scaleDp(95.0f)) {
                this.nameLabel.setVisible(false);
                this.subtitleLabel2.setText(LocalizedStrings.getItemDisplayName(itemType));
                this.subtitleLabel2.setVisible(true);
            }
            this.descriptionLabel.setVisible(true);
            this.descriptionLabel.setText(LocalizedStrings.getItemDescription(itemType));
            // The gold value shows only for non-consumables worth more than 0; the stone branch
            // below may hide it again.
            this.valueTable.setVisible(!isConsumable && value > 0);
            this.valueTable.clearChildren();
            this.valueTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)))).size(UiHelper.scaleDp(28.0f));
            this.valueTable.add(WidgetFactory.headingLabel(LocalizedStrings.formatAbbreviated(value))).expandX().left();
            ItemTypeCell newSelectedCell = itemGrid.getCell(this.selectedItem);
            if (newSelectedCell != null) {
                newSelectedCell.setHighlight(true);
            }
            // A VIP5 consumable counts as non-consumable once priority is at least 5, so it gets
            // no Use button and may get Sell instead.
            if (itemType == ItemType.VIP5_CONSUMABLE && GameHolder.game.getPlayer().getPriority() >= 5) {
                isConsumable = false;
            }
            // Guild trophies offer Use only while getBonusTime is nonzero; other consumables
            // always do.
            if (isConsumable && (ItemStats.getCategory(itemType) != com.prirevik.voxelgo.game.data.item.ItemCategory.GUILD_TROPHY || GameHolder.game.getPlayer().getBonusTime() != 0L)) {
                Button button = WidgetFactory.colorButton(this.skin, AboutLabels.useButtonText, StandardButtonTheme.GREEN);
                button.addListener(new ItemActionListener(this, itemType));
                this.buttonTable.add(button).minWidth(UiHelper.percentOfWidth(30.0f)).expandX();
            } else if (ItemStats.isVendorSellable(itemType)) {
                Button button = WidgetFactory.blueButton(this.skin, AboutLabels.sellButtonText);
                button.addListener(new SellClickListener(this, itemType));
                this.buttonTable.add(button).minWidth(UiHelper.percentOfWidth(30.0f));
                // Stones can be sold only when the player owns the matching hero at 5 stars or
                // more. Otherwise the Sell button and the value stay hidden but are still laid
                // out.
                if (ItemStats.getCategory(itemType).equals(com.prirevik.voxelgo.game.data.item.ItemCategory.STONE)) {
                    CharacterType type = ItemUsage.getStoneHeroType(itemType);
                    UnitData ownedStone = this.gameSession.getUnit(type);
                    if (ownedStone != null) {
                        button.setVisible(ownedStone.getStars() >= 5);
                        this.valueTable.setVisible(ownedStone.getStars() >= 5);
                    } else {
                        button.setVisible(false);
                        this.valueTable.setVisible(false);
                    }
                }
            }
        }
    }

    @Override
    public final void onShowContent() {
        // Called after chest rolls and sales, so the grid and the counts are rebuilt for the
        // current tab.
        this.filterItems(this.category);
        this.contentTable.invalidate();
        this.overlayTable.invalidateHierarchy();
    }

    @Override
    public final boolean isIdle() {
        return false;
    }

    @Override
    protected final ExpeditionTextSource getTopWidget() {
        return new CategoryTabs(this);
    }

    @Override
    protected final EnumSet<ResourceType> releaseFocus() {
        return EnumSet.of(ResourceType.DIAMONDS, ResourceType.GOLD, ResourceType.STAMINA);
    }
}
