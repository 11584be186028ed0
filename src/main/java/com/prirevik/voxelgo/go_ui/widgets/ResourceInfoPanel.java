/*
 * Builds a popup for a ResourceType showing its localized name, the amount the player has and a
 * wrapped description. The amount comes from the player's currency totals, except for WAR_STAMINA,
 * which is read from the active war. Both constructors are private, so panels come from create,
 * and every value is read once at construction.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ResourceType;

import com.prirevik.voxelgo.GameHolder;

/**
 * Shows a resource's name, the player's count of it and its description.
 */
public final class ResourceInfoPanel extends InfoWidget {



    private TextLabelStyle headingFont = WidgetFactory.markupLabel(FontStyle.Heading.getFontName(), 14, "white", true);
    private TextLabelStyle descriptionFont = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "soft_blue", false);
    private TextLabelStyle greenFont;


    private ResourceType resource;
    private Table nameTable;
    private Table countTable;
    private Table descriptionTable;


    /**
     * The layout is a name cell, a 35 scaled dp count column, and a description spanning both
     * columns below.
     */
    private ResourceInfoPanel(AtlasSkin skin, ResourceType resource, boolean closeOnTap, boolean forErrorText) {
        super(skin, closeOnTap);
        WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "white", false);
        this.greenFont = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "green", false);

        GameHolder.game.getPlayer();
        this.resource = resource;

        this.nameTable = new Table();
        this.countTable = new Table();
        this.descriptionTable = new Table();
        Table tempTable = new Table();


        // The 10 dp right pad on the name cell keeps the heading clear of the fixed-width count
        // column.
        this.content.add(this.nameTable).expand().top().fill().padRight(UiHelper.scaleDp(10.0f));
        this.content.add(this.countTable).width(UiHelper.scaleDp(35.0f)).expand().bottom().fill();
        this.content.row();
        this.content.add(this.descriptionTable).bottom().expand().fill().padLeft(UiHelper.scaleDp(5.0f)).colspan(2);

        Table nameLabelTable = new Table();
        TextLabel nameLabel = new TextLabel(LocalizedStrings.getResourceName(this.resource), this.headingFont, GameHolder.game.getFontProvider());
        nameLabelTable.add(nameLabel).padLeft(UiHelper.scaleDp(5.0f)).expandX().left();
        this.nameTable.add(nameLabelTable).left().top().expand().fill();


        Table valueTable = new Table();
        // An empty expanding first row pushes the count label to the bottom right of its column.
        valueTable.add().expand();
        valueTable.row();

        // Stays 0 when no war is active or the ally roster has no unit under the player's user id,
        // so the label then reads a count of 0.
        int resourceCount = 0;
        if (this.resource.equals(ResourceType.WAR_STAMINA)){
            BattleSnapshot battleSnap = GameHolder.game.getActiveWar();
            if (battleSnap != null){
                // For WAR_STAMINA the amount shown is the max health of the ally unit keyed by the
                // player's user id in the active war.
                CombatantImpl mc = battleSnap.getAllyRoster().getUnits().get(
                    GameHolder.game.getPlayer().getUserId());
                if (mc != null)
                    resourceCount = mc.getMaxHealth();
            }
        }else{
            // Every other resource shows the player's currency amount for it.
            resourceCount = GameHolder.game.getPlayer().getCurrencyAmount(this.resource);
        }

        TextLabel itemCountLabel = new TextLabel(AboutLabels.aboutOwnedCount.format(UiHelper.formatCompactInt(resourceCount)), this.greenFont, GameHolder.game.getFontProvider());
        valueTable.add(itemCountLabel).right();
        this.countTable.add(valueTable).bottom().right().expand().fill();

        TextLabel descriptionLabel = new TextLabel(LocalizedStrings.getResourceDescription(this.resource), this.descriptionFont, GameHolder.game.getFontProvider());
        // Wrapped so a long description breaks within the width of both columns.
        descriptionLabel.setWrap(true);
        this.descriptionTable.add(descriptionLabel).expand().fill().left();
    }

    /**
     * Creates the info panel for the given resource
     */
    public static ResourceInfoPanel create(AtlasSkin skin, ResourceType resource, boolean closeOnTap){
        // Delegates to the three-argument constructor, which passes false for forErrorText.
        return new ResourceInfoPanel(skin, resource, closeOnTap);
    }

    private ResourceInfoPanel(AtlasSkin skin, ResourceType resource, boolean closeOnTap) {
        this(skin, resource, closeOnTap, false);
    }
}
