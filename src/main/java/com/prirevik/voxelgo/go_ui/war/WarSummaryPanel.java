/*
 * Dialog class with three unrelated layouts, chosen by constructor. The first is a war box summary
 * with a count and close and open buttons. The second is a join battle prompt with a stamina meter
 * and refresh and join buttons. The third is a list of war bonuses for the three mage nodes. Each
 * constructor fills topContent once, and the join prompt also fills bottomContent; nothing here
 * rebuilds them. open is a shorthand that passes false to the inherited open method.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.WarBox;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.localization.LocalizedStrings;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class WarSummaryPanel extends ResourceDialog {

    /**
     * rewards must not be null: its size is displayed, and the same list is handed to the open
     * button's listener.
     */
    public WarSummaryPanel(List<WarBox> rewards) {
        super(AboutLabels.warBoxesTitle);

        Table buttonTable = new Table();

        final LabeledButton closeButton = WidgetFactory.blueButton(skin, AboutLabels.closeLabel);
        closeButton.addListener(new WarSummaryCloseListener(this));

        LabeledButton actionButton = WidgetFactory.blueButton(skin, AboutLabels.openLabel);
        actionButton.addListener(new ListActionClickListener(this, rewards));

        buttonTable.add(closeButton).width(UiHelper.scaleDp(100.0f));
        buttonTable.add(actionButton).space(UiHelper.scaleDp(10.0f)).width(UiHelper.scaleDp(100.0f));

        topContent.add(WidgetFactory.contentLabelSized(AboutLabels.warBoxesText.format(""),16)).space(UiHelper.scaleDp(10.0f));
        topContent.row();
        topContent.add(
                UiHelper.createIconLabel(skin, "base/War/war_box", WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(rewards.size()), 24), false))
                  .space(UiHelper.scaleDp(10.0f));
        topContent.row();
        topContent.add(buttonTable).space(UiHelper.scaleDp(10.0f));
    }

    public WarSummaryPanel(BattleSnapshot battle, CombatantImpl imp, RequestCallback callback) {
        super(AboutLabels.joinBattleTitle);

        TextLabel nameText = WidgetFactory.contentLabelSized(AboutLabels.joinBattleText,14);
        TextLabel costText = WidgetFactory.contentLabelSized(LocalizedStrings.getResourceName(ResourceType.WAR_STAMINA),14);

        Table locationText = new Table();
        StaminaMeter warStamina = new StaminaMeter(skin,ResourceType.WAR_STAMINA,false);

        locationText.add(warStamina).width(UiHelper.percentOfWidth(30.0f)).padTop(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(5.0f));

        Stack locationBackground = WidgetFactory.panelBackground(skin);
        locationBackground.add(locationText);

        Button refresh = WidgetFactory.colorButton(skin, AboutLabels.refreshLabel, StandardButtonTheme.BLUE);
        refresh.addListener(new RefreshClickListener(this));

        // The join button shows the hero refresh cost from war stats as its war stamina price.
        int cost = WarStats.getRefreshHeroesCost();

        final Button join = WidgetFactory.resourceButtonSized(skin, AboutLabels.joinLabel, ResourceType.WAR_STAMINA , cost, StandardButtonTheme.GREEN, 16, 14,
                                                                     imp.getMaxHealth());
        join.addListener(new ConfirmJoinListener(this, battle, callback));

        Table buttonTranche = new Table();

        Table nameTable = new Table();
        nameTable.add(nameText).center();
        nameTable.row();
        nameTable.add(costText).center();

        buttonTranche.add(refresh).width(UiHelper.percentOfWidth(22.0f)).padRight(UiHelper.scaleDp(10.0f));
        buttonTranche.add(join).width(UiHelper.percentOfWidth(22.0f)).padLeft(UiHelper.scaleDp(10.0f));

        this.bottomContent.add(locationBackground).expand().top().fillX().padTop(UiHelper.scaleDp(1.0f));

        this.topContent.row();
        // Top padding equals the stamina table's preferred height at this moment, so the name text
        // sits below a band of that height.
        this.topContent.add(nameTable).expand().center().pad(locationText.getPrefHeight(), UiHelper.scaleDp(20.0f),
                                                             UiHelper.scaleDp(20.0f), UiHelper.scaleDp(20.0f));
        this.topContent.row();
        this.topContent.add(buttonTranche).expandX().center().bottom();
    }


    /** Same as show(): opens the panel on the current screen. */
    public final ModalWindow open() {
        // Passes false to the inherited open(boolean); what that flag controls is decided there.
        return this.open(false);
    }

    public WarSummaryPanel(boolean prefight) {
        super(AboutLabels.warBonusesTitle);

        // prefight picks the roster: the active war's ally roster, otherwise the game's roster.
        final Roster src;
        if (prefight) {
            src = com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster();
        } else {
            src = com.prirevik.voxelgo.GameHolder.game.getRoster();
        }
        // EnumSet iterates in the enum's declaration order, not the order written here, so rows
        // follow Tier's own ordering.
        Set<Tier> teams = EnumSet.of(Tier.MAGE_TOP, Tier.MAGE_MIDDLE, Tier.MAGE_BOTTOM);

        Stack extraLabelModal = new Stack();
        Drawable white = skin.getDrawable("base/retheme/scrolling_panel_dark");
        extraLabelModal.add(new Image(white));

        // Heading text depends on the mode: snapshot bonuses before a fight, current bonuses
        // otherwise.
        TextLabel extraLabelText = WidgetFactory.wrappedHeadingLabelSized(prefight ? AboutLabels.snapshotBonusesText : AboutLabels.currentBonusesText,14, 1);
        extraLabelModal.add(new Container<>(extraLabelText).fill().pad(UiHelper.scaleDp(5.0f)));
        extraLabelModal.add(WidgetFactory.borderFrame(skin));
        this.topContent.add(extraLabelModal).expandX().fillX().space(UiHelper.scaleDp(10.0f));
        this.topContent.row();
        // Counts only the rows actually added, so skipped nodes leave no gaps in the indexes
        // passed to the cells.
        int i = 0;

        for (Tier node : teams) {
            Squad squad = src.lookupSquad(node);
            // Nodes with no formation bonus get no row; if all three are NONE, only the heading
            // remains.
            if (squad.getFormation() == WarBonusType.NONE) {
                continue;
            }
            // The guild's current stat level for this formation's perk; it is shown only outside
            // prefight, where otherwise the squad's own level is used.
            int level = com.prirevik.voxelgo.GameHolder.game.getGuild().getStat(WarStats.getWarBonusType(squad.getFormation()));
            // The flag passed after the level is the inverse of the squad's active state.
            topContent.add(new WarStatsCell(this, skin, squad.getFormation(), prefight ? squad.getLevel() : level, !squad.isActive(), i++)).expandX().fillX();
            topContent.row();

        }
    }
}
