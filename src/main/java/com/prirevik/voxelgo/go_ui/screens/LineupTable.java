/*
 * Builds the lineup panel of a hero chooser screen. refreshSlots loads the heroes for the screen's
 * tier and lays out five portrait cards in a staggered two-row formation, or shows a hint or
 * header widget when no lineup is loaded. In royal tournament mode it also shows the summed power
 * of the first five heroes above the cards, and setValueColor can later recolor that total.
 * createSlot turns one unit, or null for an empty position, into a portrait styled for the current
 * battle mode.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.LineupFormation;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class LineupTable extends Table {
    private Label valueLabel;
    private Label titleLabel;
    private int totalValue;
    HeroChooserScreen screen;
    /**
     * Battle modes whose portraits use the HIGHLIGHT rank style; every other mode uses NORMAL.
     */
    private Set<BattleMode> modes = EnumSet.of(BattleMode.CRYPT, BattleMode.EXPEDITION, BattleMode.CASTLE_WAR, BattleMode.DUNGEON_ENDLESS);
    private LineupFormation lineup;
    private Table slotTable;
    private List<UnitData> slots;

    public LineupTable(HeroChooserScreen heroChooserScreen, LineupFormation lineupFormation) {
        this.screen = heroChooserScreen;
        this.lineup = lineupFormation;
        if (this.slots != null) {
            this.slots.clear();
        } else {
            this.slots = new ArrayList();
        }
        // slotTable must exist before refreshSlots runs, because refreshSlots clears it and adds
        // every child into it.
        this.slotTable = new Table();
        add(this.slotTable).expandX().top().fillX();
        refreshSlots();
    }

    public final void refreshSlots() {
        this.slotTable.clearChildren();
        // A null list means there is no lineup to draw; an empty list still draws five placeholder
        // cards.
        this.slots = this.screen.loadHeroes(this.screen.tier);
        if (this.slots == null) {
            WidgetGroup createHeaderWidget = this.screen.createHeaderWidget();
            // Without a header widget, the screen's hint text is shown instead, wrapped to 85% of
            // the width.
            if (createHeaderWidget == null) {
                TextLabel wrappedHeadingLabelSized = WidgetFactory.wrappedHeadingLabelSized(this.screen.getHint(), 18, 1);
                Table table = new Table();
                table.add(wrappedHeadingLabelSized).width(UiHelper.percentOfWidth(85.0f));
                if (this.screen instanceof RoyalTournamentLineupScreen) {
                    // Example: if the last lineup change cooldown ends at T, the countdown badge
                    // is added only while server time is before T plus REFRESH_INTERVAL_MILLIS.
                    long timestamp = this.screen.gameSession.getCooldownEnd(DurationKind.LAST_RT_LINEUP_CHANGE) + HeroChooserScreen.REFRESH_INTERVAL_MILLIS;
                    if (TimeUtil.serverNow() < timestamp) {
                        Table table2 = new Table();
                        TimedCountdownLabel numberBadge = WidgetFactory.numberBadge(timestamp, FontStyle.Button, 16, "green");
                        numberBadge.setTimeFormat(2);
                        numberBadge.updateText();
                        numberBadge.setAlignment(8);
                        table2.add(WidgetFactory.headingLabelSized(AboutLabels.lineupChangeCooldown, 15));
                        table2.add(numberBadge).padLeft(UiHelper.scaleDp(3.0f));
                        table.row();
                        table.add(table2).padTop(UiHelper.scaleDp(7.0f));
                    }
                }
                this.slotTable.add(table).expand().fillX().padTop(UiHelper.percentOfHeight(8.0f)).padBottom(UiHelper.percentOfHeight(8.0f));
                return;
            }
            this.slotTable.add(createHeaderWidget).expand().fill();
            return;
        }
        if (this.screen.mode == BattleMode.ROYAL_TOURNAMENT) {
            Table table3 = this.slotTable;
            List heroes = this.slots;
            int i = 0;
            // Sums the power of at most five heroes and stops early when the list is shorter:
            // powers 100, 200 and 300 give 600, and a sixth hero is never counted.
            for (int i2 = 0; i2 < 5; i2++) {
                i = heroes.size() > i2 ? ((UnitData) heroes.get(i2)).getPower() + i : i;
            }
            // Kept so setValueColor can redraw the same number in another color.
            this.totalValue = i;
            this.valueLabel = WidgetFactory.headingLabelColored(UiHelper.formatCompactInt(i), 18, "green");
            this.titleLabel = WidgetFactory.headingLabelSized(AboutLabels.lineupTotal + ":", 14);
            Table table4 = new Table();
            table4.add(this.titleLabel);
            table4.row();
            table4.add(this.valueLabel);
            table3.add(table4);
            // row() places the formation below the total.
            this.slotTable.row();
        }
        Table table5 = this.slotTable;
        List slots = this.slots;
        Table table6 = new Table();
        HeroPortrait slot;
        // The top row holds indices 3, 2 and 4 with empty cells between them; the bottom row holds
        // 0 and 1, shifted by one cell so those cards sit in the gaps. Any index the list lacks
        // becomes a faded placeholder.
        if (slots.size() > 3) {
            slot = createSlot((UnitData) slots.get(3));
        } else {
            slot = createSlot((UnitData) null);
        }
        // Negative padding of 35% of CARD_HEIGHT pulls the side cards toward the center so
        // neighbouring cards overlap.
        table6.add(slot).size(HeroChooserScreen.CARD_HEIGHT).padRight(-HeroChooserScreen.CARD_HEIGHT * 0.35f);
        table6.add();
        if (slots.size() > 2) {
            slot = createSlot((UnitData) slots.get(2));
        } else {
            slot = createSlot((UnitData) null);
        }
        table6.add(slot).size(HeroChooserScreen.CARD_HEIGHT);
        table6.add();
        if (slots.size() > 4) {
            slot = createSlot((UnitData) slots.get(4));
        } else {
            slot = createSlot((UnitData) null);
        }
        table6.add(slot).size(HeroChooserScreen.CARD_HEIGHT).padLeft(-HeroChooserScreen.CARD_HEIGHT * 0.35f);
        table6.row();
        table6.add();
        if (!slots.isEmpty()) {
            slot = createSlot((UnitData) slots.get(0));
        } else {
            slot = createSlot((UnitData) null);
        }
        table6.add(slot).size(HeroChooserScreen.CARD_HEIGHT).padRight(-HeroChooserScreen.CARD_HEIGHT * 0.35f);
        table6.add();
        if (slots.size() > 1) {
            slot = createSlot((UnitData) slots.get(1));
        } else {
            slot = createSlot((UnitData) null);
        }
        table6.add(slot).size(HeroChooserScreen.CARD_HEIGHT).padLeft(-HeroChooserScreen.CARD_HEIGHT * 0.35f);
        table6.add();
        table5.add(table6).expand().fillX();
    }

    /**
     * The label is rebuilt rather than recolored: the parent table is emptied and refilled with
     * the title and a new value label in the given color. It does nothing unless refreshSlots ran
     * in royal tournament mode, the only path that sets valueLabel.
     */
    public final void setValueColor(String str) {
        if (this.valueLabel != null) {
            // Assumes the value label still sits in the title/value table that refreshSlots built.
            Table parent = (Table) this.valueLabel.getParent();
            parent.clear();
            this.valueLabel = WidgetFactory.headingLabelColored(UiHelper.formatCompactInt(this.totalValue), 18, str);
            parent.add(this.titleLabel);
            parent.row();
            parent.add(this.valueLabel);
        }
    }

    /**
     * Null yields a faded placeholder at 45% opacity with info enabled and bars hidden. A unit of
     * kind DEFAULT gets the same look on a new portrait, which replaces the one already given its
     * data. Other units get their data, a pending bonus, an aspect icon and a role icon, each icon
     * shown according to the chooser panel's sort settings.
     */
    protected HeroPortrait createSlot(UnitData unitState2) {
        HeroPortrait heroPortrait = new HeroPortrait(this.screen.skin, this.modes.contains(this.screen.mode) ? RankDisplayStyle.HIGHLIGHT : RankDisplayStyle.NORMAL);
        heroPortrait.setHealthBarHidden(false);
        if (unitState2 != null) {
            heroPortrait.setUnitData(unitState2, this.screen.mode, true);
            if (unitState2.getItemTotal(this.screen.mode) == 0) {
                heroPortrait.hideBars(true);
            }
            heroPortrait.setHealthBarHidden(false);
            if (unitState2.getKind().equals(CharacterType.DEFAULT)) {
                heroPortrait = new HeroPortrait(this.screen.skin, RankDisplayStyle.NORMAL);
                heroPortrait.hideBars(true);
                heroPortrait.enableInfo(true);
                heroPortrait.getColor().a = 0.45f;
            } else {
                heroPortrait.setBonusPending(true);
                boolean isAspectSortOn = HeroChooserPanel.isAspectSortOn();
                heroPortrait.setAspectIcon(isAspectSortOn, UnitStats.getHeroTag(unitState2.getKind()), 0.0f, 0.0f, 0.0f);
                boolean isRoleSortOn = HeroChooserPanel.isRoleSortOn();
                RoleType role = UnitStats.getRole(unitState2.getKind());
                this.screen.mode.equals(BattleMode.EXPEDITION);
                heroPortrait.setTypeIcon(isRoleSortOn, role);
                if (unitState2.getItemTotal(this.screen.mode) > 0 && !this.screen.mode.equals(BattleMode.CRYPT) && !this.screen.mode.equals(BattleMode.EXPEDITION) && this.screen.mode.equals(BattleMode.CASTLE_WAR)) {
                }
            }
        } else {
            heroPortrait.hideBars(true);
            heroPortrait.enableInfo(true);
            heroPortrait.getColor().a = 0.45f;
        }
        return heroPortrait;
    }
}
