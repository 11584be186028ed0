/*
 * Builds an item detail popup inside the InfoWidget content table: a heading with the item's
 * localized name, a stats cell, a description cell, a gold price cell and a footer for hero lines.
 * The constructor lays out the empty tables, then calls the overridable addRequirements and
 * addDescription, which category subclasses replace to fill the stats and description cells
 * differently. The static create methods pick the subclass from the item's category and append
 * rows afterwards, so the hero footer and unlock line only appear on panels built through create.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.Pair;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import com.prirevik.voxelgo.GameHolder;

import java.util.List;

public abstract class ItemDetailPanel extends InfoWidget {
    private TextLabelStyle headingFont = WidgetFactory.markupLabel(FontStyle.Heading.getFontName(), 14, "white", true);
    protected TextLabelStyle descriptionFont = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "soft_blue", false);
    private TextLabelStyle valueFont = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "white", false);
    private TextLabelStyle greenFont = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "green", false);

    protected ItemType item;
    private Table nameTable;
    protected Table statsTable;
    protected Table descriptionTable;
    private Table valueTable;
    private Table footerTable;

    /**
     * addRequirements and addDescription run inside this constructor, so an override executes
     * before the subclass constructor body and its field initializers; overrides may only rely on
     * state set here, such as item, statsTable, descriptionTable and descriptionFont.
     */
    public ItemDetailPanel(AtlasSkin skin, ItemType item, boolean closeOnTap) {
        super(skin, closeOnTap);
        this.item = item;

        this.nameTable = new Table();
        this.statsTable = new Table();
        this.descriptionTable = new Table();
        this.valueTable = new Table();
        this.footerTable = new Table();

        // Three rows: name beside stats, then the description (at least 40 percent of the screen
        // width) beside the price, then the footer spanning both columns.
        this.content.add(this.nameTable).expand().top().fill();
        this.content.add(this.statsTable).expand().bottom().fill().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(5.0f));
        this.content.row();
        this.content.add(this.descriptionTable).minWidth(UiHelper.percentOfWidth(40.0f)).bottom().expand().fill().padLeft(UiHelper.scaleDp(5.0f));
        this.content.add(this.valueTable).bottom().right().padRight(UiHelper.scaleDp(2.0f));
        this.content.row();
        this.content.add(this.footerTable).expandX().fillX().colspan(2);

        Table nameLabelTable = new Table();
        TextLabel nameLabel = new TextLabel(LocalizedStrings.getItemDisplayName(this.item), this.headingFont, GameHolder.game.getFontProvider());
        nameLabelTable.add(nameLabel).padLeft(UiHelper.scaleDp(5.0f)).expandX().left();
        this.nameTable.add(nameLabelTable).left().top().expand().fill();


        addRequirements();

        Table valueTable = new Table();
        // The vend value is truncated to an int, so 0.9 gives 0 and no price icon is added, though
        // the price cell is still placed.
        final int vendItemPrice = (int) ItemStats.getValue(item, ItemStat.VEND_VALUE);
        if(vendItemPrice > 0) {
            ItemCountIcon countIcon = new ItemCountIcon(context, ResourceType.GOLD, vendItemPrice);
            // The red font is set to the normal font so the count draws in the normal style in
            // either case; invalidateContent rebuilds the icon with the edited style.
            countIcon.getStyle().redFont = countIcon.getStyle().font;
            countIcon.invalidateContent();
            valueTable.add(countIcon).right();
        }
        // This local table shadows the valueTable field and sits inside the field's cell; the
        // negative 5 dp bottom pad pulls the price below the cell's bottom edge.
        this.valueTable.add(valueTable).right().bottom().padBottom(UiHelper.scaleDp(-5.0f));

        addDescription();
    }

    /**
     * Builds through the category factory, then appends a row after the footer with the unlock
     * line; unlockLevel is zero-based, so 0 shows as the first ordinal and 2 as the third.
     */
    public static ItemDetailPanel create(AtlasSkin skin, ItemType type, boolean closeOnTap, int unlockLevel, List<Pair<CharacterType, Boolean>> herosList) {
        ItemDetailPanel panel = create(skin, type, closeOnTap, herosList);

        panel.content.row();
        TextLabel label = WidgetFactory.wrappedContentLabel(AboutLabels.aboutUnlockOrdinal.format(LocalizedStrings.formatOrdinal(unlockLevel + 1)), 8);
        panel.content.add(label).colspan(2).fill().expand().padLeft(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(5.0f)).padTop(UiHelper.scaleDp(5.0f));

        return panel;
    }

    /**
     * Picks the subclass by item category, with StatsDetailSection for every category not listed,
     * then adds one footer line per hero entry.
     */
    public static ItemDetailPanel create(AtlasSkin skin, ItemType type, boolean closeOnTap, List<Pair<CharacterType, Boolean>> herosList) {
        ItemDetailPanel panel = null;
        switch (ItemStats.getCategory(type)) {
            case STONE:
                panel = new StoneInfoPanel(skin, type, closeOnTap);
                break;
            case REEL:
                panel = new ReelInfoPanel(skin, type, closeOnTap);
                break;
            case SHARD:
                panel = new ShardInfoPanel(skin, type, closeOnTap);
                break;
            case MISC:
                panel = new MiscInfoPanel(skin, type, closeOnTap);
                break;
            case HERO:
                panel = new ItemTypeSection(skin, type, closeOnTap);
                break;
            case TRASH:
                panel = new DescriptionSection(skin, type, closeOnTap);
                break;
            default:
                panel = new StatsDetailSection(skin, type, closeOnTap);
                break;
        }

        // A null or empty hero list leaves the footer empty and unpadded.
        if(herosList == null || herosList.isEmpty()) {
            return panel;
        }

        panel.footerTable.padTop(UiHelper.scaleDp(3.0f));

        int unlockHeroIndex = 0;
        // Each entry gets the same red icon and either the enabled or the disabled text with the
        // hero's unit name. With five heroes, three are listed, heroRest is then 2, and one line
        // with count 2 ends the loop; with four heroes heroRest is 1 after the third, so all four
        // are listed.
        for(Pair<CharacterType, Boolean> pair : herosList) {
            Image icon = new Image(panel.context.getDrawable("common/common/icon_red"), Scaling.fit);
            TextLabel characterUnlock = WidgetFactory.wrappedContentLabelSized(pair.getSecond() ? AboutLabels.aboutHeroEntryEnabled.format(LocalizedStrings.getUnitName(pair.getFirst())) :
                AboutLabels.aboutHeroEntryDisabled.format(LocalizedStrings.getUnitName(pair.getFirst())), 12, 8);
            panel.footerTable.add(icon).size(UiHelper.scaleDp(12.0f));
            panel.footerTable.add(characterUnlock).expandX().fillX().padLeft(UiHelper.scaleDp(2.0f));
            panel.footerTable.row();

            unlockHeroIndex++;
            int heroRest = herosList.size() - unlockHeroIndex;
            // after three entries, the rest collapse into one count line unless only one is left
            if(unlockHeroIndex > 2 && heroRest > 1) {
                icon = new Image(panel.context.getDrawable("common/common/icon_red"), Scaling.fit);
                characterUnlock = WidgetFactory.wrappedContentLabelSized(AboutLabels.aboutMoreCount.format(heroRest), 12, 8);
                panel.footerTable.add(icon).size(UiHelper.scaleDp(12.0f));
                panel.footerTable.add(characterUnlock).expandX().fillX().padLeft(UiHelper.scaleDp(2.0f));
                panel.footerTable.row();

                break;
            }
        }

        return panel;
    }

    /**
     * Default description: a left-aligned label with no wrap set here, raised 5 dp toward the row
     * above by the negative top pad.
     */
    protected void addDescription() {
        Table descriptionLabelTable = new Table();
        TextLabel descriptionLabel = new TextLabel(LocalizedStrings.getItemDescription(this.item), this.descriptionFont, GameHolder.game.getFontProvider());
        descriptionLabelTable.add(descriptionLabel).padLeft(UiHelper.scaleDp(5.0f)).expand().left().padTop(UiHelper.scaleDp(-5.0f));
        this.descriptionTable.add(descriptionLabelTable).left().bottom();
    }

    /**
     * Fills the stats cell with a two-row right-aligned table: the required level when above zero,
     * and under it the owned count for this item from getCountOfTier, in green.
     */
    protected void addRequirements() {
        Table requirementsTable = new Table();
        if (ItemStats.getValue(item, ItemStat.REQUIRED_LEVEL) > 0.0f) {
            TextLabel requiredLevelLabel = new TextLabel(AboutLabels.aboutRequiredLevel.format(UiHelper.formatCompactFloat(ItemStats.getValue(item, ItemStat.REQUIRED_LEVEL))), this.valueFont, GameHolder.game.getFontProvider());
            requirementsTable.add(requiredLevelLabel).right();
        } else {
            // With no required level an empty expanding cell takes the first row, keeping the
            // owned count in the bottom row.
            requirementsTable.add().expand();
        }
        requirementsTable.row();
        TextLabel itemCountLabel = new TextLabel(AboutLabels.aboutOwnedCount.format(UiHelper.formatCompactInt(GameHolder.game.getPlayer().getCountOfTier(item))), this.greenFont, GameHolder.game.getFontProvider());
        requirementsTable.add(itemCountLabel).right();
        this.statsTable.add(requirementsTable).bottom().right().expand().fill();
    }
}
