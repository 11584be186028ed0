/*
 * Renders one row of the war rankings list: a guild's emblem, name, crown total, crown rank and
 * rank tier. On the last row of each tier it adds a strip with that tier's war-victory and
 * season-end rewards. The adapter recycles cells, so populate rebuilds the contents each time a
 * cell is bound to a new position. It reuses the content table and the header stack built once in
 * the constructor.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;

public final class RankingEntryCell extends ScrollRowPanel {

    private WarRankingsScreen screen;

    /**
     * Built once with an empty title and placed behind each reward strip. In scene2d an actor has
     * one parent, so adding it to a new strip detaches it from the previous one.
     */
    private com.badlogic.gdx.scenes.scene2d.ui.Stack headerStack;

    /**
     * Outer table holding the guild row and, for a tier's last row, the reward strip; it is kept
     * across binds and emptied on each rebind.
     */
    private com.badlogic.gdx.scenes.scene2d.ui.Table content;

    public RankingEntryCell(WarRankingsScreen screen, com.prirevik.voxelgo.go_ui.AtlasSkin skin, int pos) {
        super(skin, pos, false);
        this.screen = screen;
        this.headerStack = WidgetFactory.titledHeader(skin, "");
    }

    /**
     * Fills the cell for row pos of the given tier; type is the flat list position and only drives
     * the background choice. pos must be a valid index into rankings.rows, or get throws.
     */
    public final void populate(com.prirevik.voxelgo.network.messages.WarRankingsTier rankings, int pos, int type) {
        com.prirevik.voxelgo.network.messages.WarRankingsRow row = rankings.rows.get(pos);
        // The first bind creates the table; later binds clear it so a recycled cell does not keep
        // the previous row's widgets.
        if (this.content == null) {
            this.content = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        } else {
            this.content.clearChildren();
        }
        // Left block: emblem icon, then the guild name above a crown icon and the abbreviated
        // crown count.
        com.badlogic.gdx.scenes.scene2d.ui.Table table = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        ItemIcon itemIcon = new ItemIcon(this.screen.skin, row.guild.emblem);
        com.badlogic.gdx.scenes.scene2d.ui.Table table2 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.badlogic.gdx.scenes.scene2d.ui.Table table3 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
        com.prirevik.common.textfield.TextLabel headingLabel = WidgetFactory.headingLabel(row.guild.name);
        com.prirevik.common.textfield.TextLabel contentLabel = WidgetFactory.contentLabel(com.prirevik.voxelgo.localization.LocalizedStrings.formatAbbreviated(row.crowns));
        com.badlogic.gdx.scenes.scene2d.ui.Image image = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.skin.getDrawable("external_war/external_war/icon_war_crown"), com.badlogic.gdx.utils.Scaling.fit);
        table2.add(headingLabel).left().colspan(2);
        table2.row();
        table2.add(image).size(UiHelper.scaleDp(30.0f));
        table2.add(contentLabel).expandX().left();
        // A crown rank of 0 is shown as "--"; any other rank is formatted as a localized ordinal,
        // so rank 12 shows as the locale's ordinal for 12.
        table3.add(WidgetFactory.headingLabelSized(row.crownRank == 0 ? "--" : com.prirevik.voxelgo.localization.LocalizedStrings.formatOrdinal(row.crownRank), 22)).right();
        table3.row();
        // The tier label is looked up by key: a tier constant named X reads the string WAR_RANK_X
        // in the current locale.
        table3.add(WidgetFactory.contentLabel(com.prirevik.voxelgo.localization.LocalizedStrings.getGenericString("WAR_RANK_" + row.crownRankTier.name(), com.prirevik.voxelgo.localization.LocalizedStrings.getLocale()))).right();
        table.add(itemIcon).pad(UiHelper.scaleDp(8.0f)).size(UiHelper.scaleDp(45.0f));
        table.add(table2).left();
        // expandX on the rank column pushes it to the right edge, leaving the emblem and name
        // block at the left.
        table.add(table3).expandX().right().padRight(UiHelper.scaleDp(5.0f));
        com.badlogic.gdx.scenes.scene2d.ui.Stack stack = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
        stack.add(table);
        this.content.add(stack).expandX().fillX();
        if (row.guild.guildId == com.prirevik.voxelgo.GameHolder.game.getPlayer().getBonusTime()) {
            stack.add(WidgetFactory.highlightBorder(this.screen.skin));
        }
        add(this.content);
        // The background is chosen by the absolute list position, not by the row index inside the
        // tier.
        updateBackground(type);
        // The last row of a tier is followed by the tier's reward summary
        if (rankings.rows.size() - 1 == pos) {
            this.content.row();
            com.badlogic.gdx.scenes.scene2d.ui.Stack stack2 = new com.badlogic.gdx.scenes.scene2d.ui.Stack();
            com.badlogic.gdx.scenes.scene2d.ui.Image image2 = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.skin.getDrawable("base/fightpit/list_arrow"), com.badlogic.gdx.utils.Scaling.fit);
            com.badlogic.gdx.scenes.scene2d.ui.Image image3 = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.skin.getDrawable("base/fightpit/list_arrow"), com.badlogic.gdx.utils.Scaling.fit);
            com.badlogic.gdx.scenes.scene2d.ui.Table table4 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
            // Padding is 3 at top and bottom, 10 at left and 20 at right in scaled units, and
            // every cell defaults to expanding and filling horizontally.
            table4.pad(UiHelper.scaleDp(3.0f), UiHelper.scaleDp(10.0f), UiHelper.scaleDp(3.0f), UiHelper.scaleDp(20.0f)).defaults().expandX().fillX();
            com.prirevik.common.textfield.TextLabel contentLabelSized = WidgetFactory.contentLabelSized(AboutLabels.WAR_VICTORY_REWARD, 14);
            com.badlogic.gdx.scenes.scene2d.ui.Image image4 = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.skin.getDrawable(UiHelper.getResourceIconPath(com.prirevik.voxelgo.network.messages.ResourceType.WAR_TOKENS)), com.badlogic.gdx.utils.Scaling.fit);
            com.prirevik.common.textfield.TextLabel contentLabelSized2 = WidgetFactory.contentLabelSized(UiHelper.formatPlainInt(rankings.warVictoryTokens), 12);
            com.badlogic.gdx.scenes.scene2d.ui.Table table5 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
            // Left half: the war-victory token reward, always shown, even when the count is 0.
            table5.add(contentLabelSized).left();
            table5.add(image4).size(UiHelper.scaleDp(20.0f));
            table5.add(contentLabelSized2).expandX().left();
            com.prirevik.common.textfield.TextLabel contentLabelSized3 = WidgetFactory.contentLabelSized(AboutLabels.SEASON_END_REWARD, 14);
            com.badlogic.gdx.scenes.scene2d.ui.Image image5 = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.skin.getDrawable(UiHelper.getResourceIconPath(com.prirevik.voxelgo.network.messages.ResourceType.WAR_TOKENS)), com.badlogic.gdx.utils.Scaling.fit);
            com.prirevik.common.textfield.TextLabel contentLabelSized4 = WidgetFactory.contentLabelSized(UiHelper.formatPlainInt(rankings.seasonEndTokens), 12);
            com.badlogic.gdx.scenes.scene2d.ui.Image image6 = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.skin.getDrawable(UiHelper.getResourceIconPath(com.prirevik.voxelgo.network.messages.ResourceType.DIAMONDS)), com.badlogic.gdx.utils.Scaling.fit);
            com.prirevik.common.textfield.TextLabel contentLabelSized5 = WidgetFactory.contentLabelSized(UiHelper.formatPlainInt(rankings.seasonEndDiamonds), 12);
            com.badlogic.gdx.scenes.scene2d.ui.Image image7 = new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.skin.getDrawable("base/War/war_box"), com.badlogic.gdx.utils.Scaling.fit);
            com.prirevik.common.textfield.TextLabel contentLabelSized6 = WidgetFactory.contentLabelSized(UiHelper.formatPlainInt(rankings.seasonEndWarBoxes), 12);
            com.badlogic.gdx.scenes.scene2d.ui.Table table6 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
            table6.add(contentLabelSized3).expandX().right().padRight(UiHelper.scaleDp(5.0f));
            // Each season-end reward is added only when its count is above zero, so a tier with
            // tokens and war boxes but no diamonds shows two icon-count pairs.
            if (rankings.seasonEndTokens > 0) {
                table6.add(image5).size(UiHelper.scaleDp(20.0f));
                table6.add(contentLabelSized4).width(UiHelper.scaleDp(20.0f)).padRight(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(10.0f));
            }
            if (rankings.seasonEndDiamonds > 0) {
                table6.add(image6).size(UiHelper.scaleDp(20.0f));
                table6.add(contentLabelSized5).width(UiHelper.scaleDp(20.0f)).padRight(UiHelper.scaleDp(10.0f));
            }
            if (rankings.seasonEndWarBoxes > 0) {
                table6.add(image7).size(UiHelper.scaleDp(20.0f));
                table6.add(contentLabelSized6).width(UiHelper.scaleDp(20.0f)).padRight(UiHelper.scaleDp(10.0f));
            }
            // An empty expanding cell after the pairs takes up the spare width at the end of the
            // row.
            table6.add().expandX();
            table4.add(table5).left();
            // The divider is 85 percent as tall as the arrow image. At this point that height is
            // the drawable's own, because a new Image is sized to its preferred size and has not
            // been laid out yet.
            table4.add(new com.badlogic.gdx.scenes.scene2d.ui.Image(this.screen.skin.getDrawable("common/common/divider_vert"))).width(UiHelper.scaleDp(2.0f)).height(image2.getHeight() * 0.85f);
            table4.add(table6).right();
            // Arrow row: one arrow at each end, split by an expanding empty cell.
            com.badlogic.gdx.scenes.scene2d.ui.Table table7 = new com.badlogic.gdx.scenes.scene2d.ui.Table();
            table7.add(image2).size(UiHelper.scaleDp(15.0f)).padLeft(UiHelper.scaleDp(6.0f)).padRight(UiHelper.scaleDp(2.0f));
            table7.add().expandX();
            table7.add(image3).size(UiHelper.scaleDp(15.0f)).padRight(UiHelper.scaleDp(6.0f));
            // Layer order in the stack: header at the back, then the arrows, then the reward table
            // on top.
            stack2.add(this.headerStack);
            stack2.add(table7);
            stack2.add(table4);
            this.content.add(stack2).expandX().fillX();
        }
    }
}
