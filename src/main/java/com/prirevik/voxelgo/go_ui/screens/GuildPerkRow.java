/*
 * Builds one scroll-list row for a guild perk, with the icon, name and current/max level text on
 * the left. A fixed-width right column shows a max-level note, the guild level needed for the next
 * perk level, or the influence cost of that level. Tapping the row opens the perk's detail panel
 * through OpenPerkListener. Every value is read from the current guild while the constructor runs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class GuildPerkRow extends ScrollRowPanel {
    public GuildPerkRow(GuildPerkScreen guildPerkScreen, AtlasSkin atlasSkin, GuildPerk guildPerk, int index) {
        super(atlasSkin, index, true);
        setTouchable(Touchable.enabled);
        addListener(new OpenPerkListener(this, guildPerkScreen, guildPerk));
        GuildView guildView = GameHolder.game.getGuild();
        int stat = guildView.getStat(guildPerk);
        int maxPerkLevel = GuildPerkStats.getMaxPerkLevel(guildPerk);
        // Math.min keeps the queried level within the perk's range, so a maxed perk asks about the
        // max level rather than max + 1.
        int requiredGuildLevel = GuildPerkStats.getRequiredGuildLevel(guildPerk, Math.min(maxPerkLevel, stat + 1));
        boolean locked = requiredGuildLevel > guildView.getGuildLevel();
        Table table = new Table();
        // The branches exclude each other, and a locked perk still at level 0 matches none of
        // them, which leaves the right column empty.
        if (stat >= maxPerkLevel) {
            table.add(WidgetFactory.contentLabelSized(AboutLabels.maxLevelText, 12));
        } else if (locked && stat > 0) {
            table.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.requiredLevelFormat.format(UiHelper.getWarStatLabel(GuildPerk.GUILD_LEVEL), Integer.valueOf(requiredGuildLevel)), 12, 1)).expandX().fillX();
        } else if (!locked) {
            table.add(new Image(atlasSkin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE)))).size(UiHelper.scaleDp(30.0f));
            // A cost of 0 or less is shown as the free text; positive costs go through
            // formatCompactInt.
            int influence = GameHolder.getNextPerkCost(guildView, guildPerk);
            Table table2 = table;
            table2.add(WidgetFactory.contentLabel(influence > 0 ? UiHelper.formatCompactInt(influence) : AboutLabels.freeText.toString())).expandX().left();
        }
        Table table3 = new Table();
        table3.pad(UiHelper.scaleDp(5.0f));
        Table table4 = new Table();
        table4.add(WidgetFactory.headingLabelSized(UiHelper.getWarStatLabel(guildPerk), 16)).padRight(UiHelper.scaleDp(5.0f)).expandX().left().padLeft(UiHelper.scaleDp(3.0f)).padBottom(UiHelper.scaleDp(4.0f));
        table4.row();
        table4.add(WidgetFactory.contentLabelSized(AboutLabels.perkLevelFormat.format(Integer.valueOf(stat), Integer.valueOf(maxPerkLevel)), 14)).expandX().left().padLeft(UiHelper.scaleDp(3.0f));
        table3.add(new Image(atlasSkin.getDrawable(UiHelper.getGuildPerkIcon(guildPerk)))).size(UiHelper.scaleDp(40.0f)).padRight(UiHelper.scaleDp(5.0f));
        table3.add(table4).expandX().left();
        // The right column is fixed at 75dp wide while the name column expands to take the
        // remaining width.
        table3.add(table).width(UiHelper.scaleDp(75.0f)).left();
        add(table3);
    }
}
