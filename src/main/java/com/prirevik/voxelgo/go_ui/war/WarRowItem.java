/*
 * One row of the war history panel: a stacked background plus a table with a bonus icon, its name
 * and level, its description and a button bar. The bar can hold a perk button and a status cell,
 * which is either an active mark or a select button. The perk button appears only when the guild
 * level meets the requirement checked below. Tapping the perk button opens the perk panel. Tapping
 * select sends the bonus to the server and closes the panel.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class WarRowItem extends Stack {

    /**
     * Owning panel; the select listener closes it through this field.
     */
    final WarHistoryPanel panel;

    public WarRowItem(WarHistoryPanel panel, AtlasSkin skin, Tier team, WarBonusType data, int val, boolean enabled, boolean active) {
        this.panel = panel;
        this.add(WidgetFactory.panelBackground(skin));
        // Perk tied to this bonus, used for the perk button's listener and for the guild level
        // check below.
        GuildPerk level = WarStats.getWarBonusType(data);
        Table t = new Table();
        t.add(WidgetFactory.headingLabelSized(UiHelper.getWarBonusLabel(data), 14));
        t.add(WidgetFactory.headingLabelSized(AboutLabels.levelFormat.format(val), 14))
                .padLeft(UiHelper.scaleDp(2.0f)).expandX().left();

        t.row();
        t.add(WidgetFactory.wrappedContentLabelSized(LocalizedStrings.getGuildBonusName(data, val), 12, 8)).expandX()
           .colspan(2).width(UiHelper.percentOfWidth(65.0f)).left();
        // With enabled set, the label reads as an upgrade, otherwise as info; either way a tap
        // opens the same perk panel.
        LabeledButton purchaseLevel = WidgetFactory.blueButton(skin,
                                                               enabled ? AboutLabels.upgradePerkLabel : AboutLabels.perkInfoLabel);
        purchaseLevel.setPadding(0.0f, UiHelper.scaleDp(30.0f), 0.0f, UiHelper.scaleDp(10.0f));
        Table inf = new Table();
        inf.setFillParent(true);
        inf.add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GUILD_INFLUENCE)))).expandX()
           .padLeft(UiHelper.scaleDp(3.0f)).left().size(UiHelper.scaleDp(25.0f));
        purchaseLevel.addActor(inf);
        purchaseLevel.addListener(new InfoClickListener(this, panel, level));
        Table activeIcon = new Table();
        activeIcon.add(new Image(skin.getDrawable("common/common/icon_checkmark"))).size(UiHelper.scaleDp(20.0f));
        activeIcon.row();
        activeIcon.add(WidgetFactory.contentLabelColored(AboutLabels.activeLabel, 14, "green"));


        LabeledButton button = WidgetFactory.blueButton(skin, AboutLabels.selectLabel);
        button.addListener(new JoinClickListener(this, panel, team, data));
        Table p = new Table();
        p.add(button).minWidth(UiHelper.scaleDp(80.0f));
        // The select button is always built but stays hidden when selection is disabled.
        p.setVisible(enabled);
        activeIcon.setVisible(active);
        Table buttons = new Table();
        buttons.defaults().space(UiHelper.scaleDp(8.0f));
        // The required level is looked up with 2 as the second argument; for example, if that
        // gives 3, a guild at level 2 gets no perk button.
        if (com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildLevel() >= GuildPerkStats.getRequiredGuildLevel(level, 2)) {
            // Empty cell sharing uniformX with the status cell balances the bar around the perk
            // button.
            buttons.add().uniformX().expandX();
            buttons.add(purchaseLevel);
        }
        // Active wins over enabled: an active row shows the checkmark, an enabled but inactive row
        // shows select, and a row that is neither gets no status cell.
        if (enabled || active) {
            buttons.add(active ? activeIcon : p).uniformX().expandX();
        }
        Table inner = new Table();
        inner.pad(UiHelper.scaleDp(5.0f));
        inner.add(new Image(skin.getDrawable(UiHelper.getWarAbilityPerkIcon(data))))
             .size(UiHelper.scaleDp(40.0f)).padRight(UiHelper.scaleDp(5.0f));
        inner.add(t).left();
        inner.row();
        inner.add(buttons).colspan(2).expandX().padTop(UiHelper.scaleDp(5.0f));
        this.add(inner);
    }
}
