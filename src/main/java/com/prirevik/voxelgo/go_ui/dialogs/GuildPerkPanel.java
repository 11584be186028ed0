/*
 * Builds a dialog describing one guild perk: its icon, current level and text, then either a
 * max-level notice or the next level's text followed by an upgrade action. For the three mage
 * lineup perks it also lists the matching tier's war bonuses. The action depends on guild level
 * and on a feature flag checked against the player's display mode: a priced upgrade button, a
 * not-allowed note, or a red guild level requirement with a button to the guild level panel.
 * Upgrade taps run through PerkUpgradeClickListener and PurchaseCallback, which read the
 * package-visible perk and upgradeListener fields.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;

import com.prirevik.voxelgo.GameHolder;

import java.util.EnumSet;

public final class GuildPerkPanel extends ResourceDialog
{
    /**
     * Read by PerkUpgradeClickListener when it sends the upgrade request, so it stays
     * package-visible.
     */
    GuildPerk perk;
    /**
     * Optional hook fired with a null event after a successful upgrade; it is null when the panel
     * is built through the one-argument constructor.
     */
    ClickTapListener upgradeListener;
    
    public GuildPerkPanel(final GuildPerk perk) {
        this(perk, null);
    }
    
    public GuildPerkPanel(final GuildPerk perk, final ClickTapListener upgradeListener) {
        super(AboutLabels.guildPerkTitle);
        this.perk = perk;
        this.upgradeListener = upgradeListener;
        // Runs last because rebuild reads perk from the field set just above.
        this.rebuild();
    }
    
    /**
     * Clears topContent first, so calling this again (as PerkPanelRebuildCallback does) replaces the
     * layout instead of appending a second copy.
     */
    final void rebuild() {
        this.topContent.clearChildren();
        final GuildView guildView = GameHolder.game.getGuild();
        final int stat = guildView.getStat(this.perk);
        final int maxPerkLevel = GuildPerkStats.getMaxPerkLevel(this.perk);
        // Capped so the required-level lookup never asks past the maximum: stat 3 with max 5 gives
        // 4, while stat 5 with max 5 gives 5, whose requirement goes unused because the max-level
        // branch is taken.
        final int nextLevel = Math.min(stat + 1, maxPerkLevel);
        final int requiredGuildLevel = GuildPerkStats.getRequiredGuildLevel(this.perk, nextLevel);
        final Table table = new Table();
        table.add(WidgetFactory.headingLabelSized(UiHelper.getWarStatLabel(this.perk), 16)).left();
        table.row();
        table.add(WidgetFactory.headingLabelSized(AboutLabels.perkLevelFormat.format(stat, (stat == maxPerkLevel) ? AboutLabels.maxLevelTag : AboutLabels.currentLevelTag), 12)).left();
        table.row();
        table.add(WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getGuildPerkText(this.perk, stat), 12, 8)).expandX().fillX();
        // The icon takes the first column and the text table the second; later full-width rows use
        // colspan to cover both.
        this.topContent.add(new Image(this.skin.getDrawable(UiHelper.getGuildPerkIcon(this.perk)))).size(UiHelper.scaleDp(50.0F)).top().padTop(UiHelper.scaleDp(5.0F));
        this.topContent.add(table).expandX().fillX().minWidth(UiHelper.percentOfWidth(60.0F)).padLeft(UiHelper.scaleDp(5.0F)).top();
        // Mage lineup perks also list the bonuses of their tier
        Tier tier = Tier.DEFAULT;
        // Any other perk leaves tier at DEFAULT, which skips the bonus section below.
        switch (this.perk) {
            case WAR_MAX_LINEUPS_MAGE_TOP: {
                tier = Tier.MAGE_TOP;
                break;
            }
            case WAR_MAX_LINEUPS_MAGE_MIDDLE: {
                tier = Tier.MAGE_MIDDLE;
                break;
            }
            case WAR_MAX_LINEUPS_MAGE_BOTTOM: {
                tier = Tier.MAGE_BOTTOM;
                break;
            }
        }
        if (tier != Tier.DEFAULT) {
            final Table table2 = new Table();
            table2.add(WidgetFactory.headingLabelSized(UiHelper.getTowerLabel(tier) + " Bonuses:", 13)).colspan(2).left().padTop(UiHelper.scaleDp(10.0F));
            table2.row();
            // One icon-and-label row per bonus kind of the tier, under a heading that spans both
            // columns.
            for (final WarBonusType buff2 : WarStats.getBonusKinds(tier)) {
                table2.add(new Image(this.skin.getDrawable(UiHelper.getWarAbilityPerkIcon(buff2)))).size(UiHelper.scaleDp(15.0F)).padRight(UiHelper.scaleDp(5.0F));
                table2.add(WidgetFactory.contentLabelSized(UiHelper.getWarBonusLabel(buff2), 12)).expandX().left();
                table2.row();
            }
            this.topContent.row();
            this.topContent.add(table2).expandX().fillX().minWidth(UiHelper.percentOfWidth(60.0F)).padLeft(UiHelper.scaleDp(5.0F)).top().colspan(3);
        }
        // Sets colspan 2 as the default for cells in the new row, so the label below spans the
        // icon and text columns.
        this.topContent.row().colspan(2);
        if (stat == maxPerkLevel) {
            this.topContent.add(WidgetFactory.headingLabelSized(AboutLabels.maxLevelReached, 16)).padTop(UiHelper.scaleDp(10.0F));
        }
        else {
            this.topContent.add(WidgetFactory.headingLabelSized(AboutLabels.perkLevelFormat.format(nextLevel, AboutLabels.nextLevelTag), 14)).left().padTop(UiHelper.scaleDp(10.0F));
            this.topContent.row().colspan(2);
            this.topContent.add(WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getGuildPerkText(this.perk, nextLevel), 12, 8)).expandX().fillX();
            // Enough guild level plus the feature enabled gives a priced button; enough level with
            // the feature disabled gives a note; too low a level shows the requirement in red.
            if (guildView.getGuildLevel() >= requiredGuildLevel) {
                if (FeatureFlags.isEnabled(GameHolder.game.getPlayer().getDisplayMode())) {
                    // Cost is taken for the next level and shown on the button in guild influence.
                    final int perkCost = GameHolder.getNextPerkCost(guildView, this.perk);
                    final LabeledButton labeledButton = WidgetFactory.resourceButton(this.skin, AboutLabels.upgradePerk, ResourceType.GUILD_INFLUENCE, perkCost, StandardButtonTheme.BLUE);
                    labeledButton.addListener(new PerkUpgradeClickListener(this));
                    this.topContent.row().colspan(2);
                    this.topContent.add(labeledButton).padTop(UiHelper.scaleDp(15.0F));
                }
                else {
                    this.topContent.row().colspan(2);
                    this.topContent.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.upgradeNotAllowed, 14, 1)).expandX().fillX().padTop(UiHelper.scaleDp(15.0F));
                }
            }
            else {
                this.topContent.row().colspan(2);
                this.topContent.add(WidgetFactory.headingLabelColored(AboutLabels.requiredGuildLevelFormat.format(UiHelper.getWarStatLabel(GuildPerk.GUILD_LEVEL), requiredGuildLevel), 14, "red")).padTop(UiHelper.scaleDp(10.0F));
                this.topContent.row().colspan(2);
                final Button button = WidgetFactory.blueButton(this.skin, AboutLabels.viewGuildLevel);
                // The listener opens the guild level panel and rebuilds this one when that panel
                // closes, so a raised guild level updates this layout.
                button.addListener(new ReopenPanelClickListener(this));
                this.topContent.add(button).padTop(UiHelper.scaleDp(5.0F)).minWidth(UiHelper.scaleDp(80.0F));
            }
        }
        this.topContent.row();
        // Empty cell that takes the leftover height so the content stays at the top.
        this.topContent.add().expandY();
    }
    
    /**
     * Guild influence is the only resource listed, the same currency the upgrade button is priced
     * in.
     */
    @Override
    protected final EnumSet<ResourceType> getResourceTypes() {
        return EnumSet.of(ResourceType.GUILD_INFLUENCE);
    }
}
