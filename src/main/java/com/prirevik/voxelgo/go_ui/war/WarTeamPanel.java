/*
 * Builds one scroll-list row for a WarLineupInfo on the war fortify screen. The row shows a tower
 * icon over a gloss background, then the lineup's heroes or five blank portraits, then a
 * right-hand column with an optional button and power label. The button follows a chain of cases.
 * The owner-info row gets an influence button that opens the perk panel, and an empty lineup gets
 * a lineup button for choosing teams. Another member's lineup outside an active war gets no button
 * but shows name and power, and every other lineup gets a lineup button plus name and power. In
 * the owner-info case a line about the maximum lineups perk takes the middle column's place.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.go_ui.widgets.UnitGrid;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.List;

public final class WarTeamPanel extends ScrollRowPanel {
    /**
     * Listeners reach the fortify screen's game data and team type through this field.
     */
    final WarFortifyScreen owner;

    public WarTeamPanel(WarFortifyScreen ref, AtlasSkin screenContext, WarLineupInfo lineup, int itemIndex, boolean showOwnerInfo, ClickTapListener action) {
        super(screenContext, itemIndex, false);
        this.owner = ref;
        
        Table heroesTab = new Table();
        heroesTab.pad(UiHelper.scaleDp(5f));
        
        Stack col0 = new Stack();
        Table decoration = new Table();
        Stack towerIconGroup = new Stack();
        Image towerIcon = new Image(screenContext.getDrawable("external_war/external_war/defensive_teams"));
        Image bg = new Image(screenContext.getDrawable("base/War/war_hud_gloss"));
        towerIconGroup.add(towerIcon);
        decoration.add(towerIconGroup).size(UiHelper.scaleDp(35f)).pad(UiHelper.scaleDp(2f)).expandY();
        col0.add(bg);
        col0.add(decoration);
        
        Table col1 = new Table();
        
        Table herosRow = new Table();
        herosRow.defaults().padLeft(UiHelper.scaleDp(-3f)).padRight(UiHelper.scaleDp(-3f));
        List<UnitData> units = new ArrayList<>();
        for (ExtendedHeroSummary ehs : lineup.stage2.lineup) {
            // Only the summary part of each hero entry is converted for display.
            units.add(UiHelper.toUnitData(ehs.summary));
        }

        // An empty lineup shows five blank portraits built from a new UnitData, using the same
        // 38dp size and -4dp spacing values passed to the grid.
        if (units.size() > 0) {
            UnitGrid observedUnits = new UnitGrid(screenContext, new SlotFactoryImpl(this, ref, screenContext));
            observedUnits.setUnits(units, BattleMode.DEFAULT, false, UiHelper.scaleDp(38f), UiHelper.scaleDp(-4f));
            herosRow.add(observedUnits).left();
        } else {
            for (int blanks = 0; blanks < 5; blanks++) {
                HeroPortrait blankPortrait = new HeroPortrait(screenContext, RankDisplayStyle.NORMAL);
                blankPortrait.setUnitData(new UnitData(), BattleMode.DEFAULT, false);
                herosRow.add(blankPortrait).size(UiHelper.scaleDp(38f)).padRight(UiHelper.scaleDp(-4f));
            }
        }
        
        Table col2 = new Table();
        
        // The button stays null and showInfo stays false unless a branch below sets them.
        LabeledButton button = null;
        boolean showInfo = false;
        
        // The owner-info check comes first, so it wins even when the lineup is empty.
        if (showOwnerInfo) {
            boolean isAlt = FeatureFlags.isAltInfluence(GameHolder.game.getPlayer().getDisplayMode());
            TextLabel lbl = WidgetFactory.buttonLabelColored(isAlt ? AboutLabels.ownerInfluenceAltText : AboutLabels.influenceButtonText, 14, "white");
            // The button starts with empty text and is then cleared, leaving a 30dp influence icon
            // scaled to fit and the white label as its content.
            button = WidgetFactory.blueButton(screenContext, (CharSequence) "");
            button.clearChildren();
            Image influenceIcon = new Image(screenContext.getDrawable("base/War/Resource_Influence"), Scaling.fit);
            button.add(influenceIcon).size(UiHelper.scaleDp(30f));
            button.add(lbl).space(UiHelper.scaleDp(2f));
            button.addListener(new OwnerInfoListener(this, ref, action));
        } else if (lineup.stage2.lineup.size() == 0) {
            button = WidgetFactory.blueButton(screenContext, AboutLabels.lineupButtonText);
            button.addListener(new ArmyLineupListener(this, ref));
        } else if (lineup.memberId != GameHolder.game.getPlayer().getLastUpdate()
                && !FeatureFlags.isWarActive(GameHolder.game.getPlayer().getDisplayMode())) {
            showInfo = true;
        } else {
            // Remaining case: the player's own lineup, or any lineup while war is active.
            button = WidgetFactory.blueButton(screenContext, AboutLabels.lineupButtonText);
            button.addListener(new LineupSelectListener(this, ref));
            showInfo = true;
        }

        if (showInfo) {
            // The member's name comes from the screen's game data, or an empty string when no unit
            // is found.
            col1.add(WidgetFactory.headingLabel(ref.gameData.lookupUnit(lineup.memberId) != null ? ref.gameData.lookupUnit(lineup.memberId).getData().user.name : "")).padBottom(UiHelper.scaleDp(3f)).left().padLeft(UiHelper.scaleDp(3f));
            col1.row();
        }

        if (button != null) {
            col2.add(button).width(UiHelper.scaleDp(90f));
            if (showInfo) {
                col2.row();
                // With power zero or less the cell holds a single space instead of a formatted
                // value.
                col2.add(WidgetFactory.contentLabelSized(lineup.stage2.power > 0 ? AboutLabels.powerFormat.format(UiHelper.formatCompactInt(lineup.stage2.power)) : " ", 14)).padTop(UiHelper.scaleDp(3f));
            }
        } else {
            // Without a button, an empty cell as tall as a blue button's preferred height stands
            // in its place.
            col2.add().height(WidgetFactory.blueButton(screenContext, (CharSequence) " ").getPrefHeight());
            if (showInfo) {
                col2.row();
                col2.add(WidgetFactory.contentLabelSized(lineup.stage2.power > 0 ? AboutLabels.powerFormat.format(UiHelper.formatCompactInt(lineup.stage2.power)) : " ", 14)).padTop(UiHelper.scaleDp(3f));
            }
        }

        col1.add(herosRow);
        // The icon stack is stretched to the row's height, with a negative 3dp pad on every side.
        heroesTab.add(col0).expandY().fillY().left().pad(UiHelper.scaleDp(-3f));
        if (showOwnerInfo) {
            GuildPerk maxTeams = WarStats.getMaxLineups(ref.teamType);
            Table infoRow = new Table();
            // The perk description is built from WarStats' lineup limit for the screen's team type
            // and wraps within its cell.
            infoRow.add(WidgetFactory.wrappedContentLabel(AboutLabels.maxLineupsFormat.format(UiHelper.getWarStatLabel(maxTeams)), 8)).expandX().fillX();
            heroesTab.add(infoRow).expandX().fillX().left().padLeft(UiHelper.scaleDp(10f));
        } else {
            heroesTab.add(col1).expandX().left().padLeft(UiHelper.scaleDp(10f));
        }
        // The button column is always the last cell and is right-aligned.
        heroesTab.add(col2).right().padRight(UiHelper.scaleDp(5f));
        add(heroesTab);
    }
}
