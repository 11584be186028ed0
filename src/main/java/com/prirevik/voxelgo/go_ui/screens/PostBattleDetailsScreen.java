/*
 * Shows a post-battle breakdown as two blocks of bar rows, one for the ally lineup and one for the
 * enemy lineup. Four package-private fields drive it, and the four option classes rewrite them and
 * then call onShowContent again. Each rebuild clears the content table and adds the category
 * selector, plus the stat selector where it applies. Then, for each side, it adds a titled panel,
 * an optional wave selector and one BattleStatRow per unit. Ally values come from sumStat, which
 * adds across every getBattleStats entry, while enemy values come from statValue for the single
 * wave in secondWave. Bar length is each unit's value divided by the side's largest value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.simulation.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.Collection;

public final class PostBattleDetailsScreen extends ResourceBarScreen {
    /**
     * Source of the lineups and per-wave stats. getHealEvents supplies the ally lineups and
     * getDealtEvents the enemy lineups.
     */
    BattleStatsSource battleResults;
    /**
     * The category, the stat and both wave fields are written by the option classes, and each
     * change is followed by onShowContent.
     */
    SummaryCategory statCategory;
    SummaryStat statType;
    /**
     * Index into getHealEvents for the ally block.
     */
    Wave firstWave;
    /**
     * Index into getDealtEvents for the enemy block.
     */
    Wave secondWave;

    public PostBattleDetailsScreen(BattleStatsSource battleResults) {
        super("PostBattleDetailsScreen", AboutLabels.postBattleDetailsTitle);
        // The screen starts on the first category, the total stat and the first wave for both
        // sides.
        this.statCategory = SummaryCategory.DAMAGE_DEALT;
        this.statType = SummaryStat.TOTAL_DAMAGE;
        this.firstWave = Wave.WAVE_1;
        this.secondWave = Wave.WAVE_1;
        this.battleResults = battleResults;
    }
    
    @Override
    public final void onShowContent() {
        // The content is rebuilt from scratch, so a change from any selector shows at once.
        this.contentTable.clearChildren();
        int maxAllyBar = 0;
        boolean multipleWaves = false;
        // The ally wave selector appears when there is more than one ally lineup. maxAllyBar,
        // which enables the enemy selector, becomes 1 only when there is at most one ally lineup
        // and more than one enemy lineup.
        if (this.battleResults.getHealEvents().size > 1) {
            multipleWaves = true;
        }
        else if (this.battleResults.getDealtEvents().size > 1) {
            maxAllyBar = 1;
        }
        // Both selectors are built on every rebuild. subtypeSelector is added only for categories
        // that have sub-stats, but it is still brought to the front at the end.
        WidgetGroup categorySelector = WidgetFactory.itemGroup(this.skin, new StatCategoryOptions(this));
        WidgetGroup subtypeSelector = WidgetFactory.itemGroup(this.skin, new StatTypeOptions(this));
        // formatTagged wraps the label in color markup tags. For example, base "A\n", color green
        // and label "B" give "A\n[green]B[]".
        String barTitle = formatTagged(AboutLabels.allyTeamHeader.toString() + "\n", colorFor(this.statCategory, SummaryStat.TOTAL_DAMAGE, false), categoryLabel(this.statCategory, false));
        // Only DAMAGE_DEALT and DAMAGE_TAKEN append a stat label, and only when the chosen stat is
        // not TOTAL_DAMAGE. Other categories keep the title as built above.
        switch (this.statCategory) {
        case DAMAGE_DEALT:
        case DAMAGE_TAKEN:
            if (this.statType != SummaryStat.TOTAL_DAMAGE) {
                barTitle = formatTagged(barTitle + "  ", colorFor(this.statCategory, this.statType, false), statLabel(this.statType));
                break;
            }
            break;
        }
        this.contentTable.add(categorySelector).expandX().fillX();
        this.contentTable.row();
        // HEALING and SURVIVING_HEROES have no sub-stats, which matches StatTypeOptions and the
        // reset in StatCategoryOptions.
        if (this.statCategory != SummaryCategory.HEALING && this.statCategory != SummaryCategory.SURVIVING_HEROES) {
            this.contentTable.add(subtypeSelector).expandX().fillX();
            this.contentTable.row();
        }
        this.contentTable.add(WidgetFactory.titledPanel(this.skin, barTitle)).expandX().fillX();
        this.contentTable.row();
        if (multipleWaves) {
            WidgetGroup firstWaveSelector = WidgetFactory.itemGroup(this.skin, new FirstWaveOptions(this));
            this.contentTable.add(firstWaveSelector).expandX().fillX();
        }
        this.contentTable.row();
        // These two entries are shared by every row in both blocks, and their fields are
        // overwritten for each unit before setEntries.
        StatEntry bigEntry = new StatEntry((byte) 0);
        bigEntry.color = Colors.get(colorFor(this.statCategory, SummaryStat.TOTAL_DAMAGE, false));
        bigEntry.amount = 0.5f;
        StatEntry smallEntry = new StatEntry((byte) 0);
        smallEntry.isPercent = true;
        smallEntry.color = Colors.get("white");
        smallEntry.amount = 0.1f;
        // firstWave must index an existing ally lineup in getHealEvents.
        Lineup firstHalf = this.battleResults.getHealEvents().get(this.firstWave.getIndex());
        // This holds the largest unit value, not a sum, so the top unit's bar is full. For
        // example, values 200 and 100 give amounts 1.0 and 0.5. For ASPECT_LOSS each unit's loss
        // is added in first, so total plus loss stays within the bar.
        float totalFirstHalf = 0.0f;
        for (UnitData unit : firstHalf.units.values()) {
            float r = sumStat(this.battleResults, this.battleResults.getBattleStats(), unit, this.statCategory, SummaryStat.TOTAL_DAMAGE);
            totalFirstHalf = Math.max(totalFirstHalf, (this.statType == SummaryStat.ASPECT_LOSS) ? (r + sumStat(this.battleResults, this.battleResults.getBattleStats(), unit, this.statCategory, SummaryStat.ASPECT_LOSS)) : r);
        }
        int index2 = 0;
        for (UnitData unit2 : firstHalf.units.values()) {
            // For SURVIVING_HEROES the value is getHealing, taken through sumStat. The amount is
            // that value divided by getSurvivingHeroes for the unit, or 0 when that is 0.
            if (this.statCategory == SummaryCategory.SURVIVING_HEROES) {
                bigEntry.value = (long) sumStat(this.battleResults, this.battleResults.getBattleStats(), unit2, this.statCategory, SummaryStat.TOTAL_DAMAGE);
                bigEntry.amount = (this.battleResults.getSurvivingHeroes(unit2) == 0.0f) ? 0.0f : bigEntry.value / this.battleResults.getSurvivingHeroes(unit2);
            }
            else if (totalFirstHalf > 0.0f) {
                bigEntry.value = (long) sumStat(this.battleResults, this.battleResults.getBattleStats(), unit2, this.statCategory, SummaryStat.TOTAL_DAMAGE);
                bigEntry.amount = bigEntry.value / totalFirstHalf;
            }
            else {
                bigEntry.value = 0L;
                bigEntry.amount = 0.0f;
            }
            BattleStatRow row = new BattleStatRow(this, this.skin, index2++, false, unit2);
            if (this.statType != SummaryStat.TOTAL_DAMAGE) {
                smallEntry.color = Colors.get(colorFor(this.statCategory, this.statType, false));
                if (bigEntry.amount > 0.0f) {
                    // Splits one bar into a bonus part and the rest. For example, value 300, bonus
                    // 60 and largest 400 give a small amount of 0.75 (the old big amount), a big
                    // amount of 0.6 and a big value of 240. remainingAmount and smallEntry.amount
                    // must both be taken before bigEntry.amount is overwritten.
                    if (this.statType == SummaryStat.ASPECT_BONUS) {
                        long maxSmallEntryValue = (long) sumStat(this.battleResults, this.battleResults.getBattleStats(), unit2, this.statCategory, this.statType);
                        float remainingAmount = (bigEntry.value - maxSmallEntryValue) / totalFirstHalf;
                        smallEntry.value = maxSmallEntryValue;
                        smallEntry.amount = ((smallEntry.value == 0L) ? 0.0f : bigEntry.amount);
                        smallEntry.isNegative = false;
                        bigEntry.amount = remainingAmount;
                        bigEntry.value -= smallEntry.value;
                    }
                    else if (this.statType == SummaryStat.ASPECT_LOSS) {
                        long maxSmallEntryValue = (long) sumStat(this.battleResults, this.battleResults.getBattleStats(), unit2, this.statCategory, this.statType);
                        float lossAmount = (bigEntry.value + maxSmallEntryValue) / totalFirstHalf;
                        smallEntry.value = maxSmallEntryValue;
                        smallEntry.amount = ((smallEntry.value == 0L) ? 0.0f : lossAmount);
                        smallEntry.isNegative = true;
                    }
                }
                else {
                    // Units with an empty bar clear the small entry, so the previous row's values
                    // do not carry over.
                    smallEntry.value = 0L;
                    smallEntry.amount = 0.0f;
                    smallEntry.isNegative = false;
                }
                // Ally rows receive the big entry first.
                row.setEntries(false, bigEntry, smallEntry);
            }
            else {
                row.setEntries(false, bigEntry);
            }
            // Only SURVIVING_HEROES dims a portrait, and only for a unit whose ratio is 0 or
            // below.
            if (this.statCategory == SummaryCategory.SURVIVING_HEROES && bigEntry.amount <= 0.0f) {
                row.setPortraitDimmed(true);
            }
            else {
                row.setPortraitDimmed(false);
            }
            this.contentTable.add(row).expandX().fillX();
            this.contentTable.row();
            // toBack places the row behind actors added before it, so earlier selectors and panels
            // draw over it.
            row.toBack();
        }
        String barTitle2 = AboutLabels.enemyTeamHeader.toString() + "\n";
        switch (this.statCategory) {
        case DAMAGE_DEALT:
        case DAMAGE_TAKEN:
            if (this.statType != SummaryStat.TOTAL_DAMAGE) {
                // The enemy title puts the stat label before the category label, the reverse of
                // the ally title.
                barTitle2 = formatTagged(barTitle2, colorFor(this.statCategory, this.statType, true), statLabel(this.statType)) + "  ";
                break;
            }
            break;
        }
        // With flip true, categoryLabel swaps dealt and taken, and colorFor gives red for the
        // total.
        String barSubtitle = formatTagged(barTitle2, colorFor(this.statCategory, SummaryStat.TOTAL_DAMAGE, true), categoryLabel(this.statCategory, true));
        this.contentTable.add(WidgetFactory.titledPanel(this.skin, barSubtitle)).expandX().fillX();
        this.contentTable.row();
        if (maxAllyBar != 0) {
            WidgetGroup firstWaveSelector2 = WidgetFactory.itemGroup(this.skin, new SecondWaveOptions(this));
            this.contentTable.add(firstWaveSelector2).expandX().fillX();
        }
        this.contentTable.row();
        bigEntry.color = Colors.get(colorFor(this.statCategory, SummaryStat.TOTAL_DAMAGE, true));
        // Enemy values come only from the wave at secondWave's index.
        Lineup secondHalf = this.battleResults.getDealtEvents().get(this.secondWave.getIndex());
        int index3 = 0;
        float totalSecondHalf = 0.0f;
        for (UnitData unit : secondHalf.units.values()) {
            float s = statValue(this.battleResults, this.secondWave.getIndex(), unit, this.statCategory, SummaryStat.TOTAL_DAMAGE);
            totalSecondHalf = Math.max(totalSecondHalf, (this.statType == SummaryStat.ASPECT_LOSS) ? (s + statValue(this.battleResults, this.secondWave.getIndex(), unit, this.statCategory, this.statType)) : s);
        }
        for (UnitData unit3 : secondHalf.units.values()) {
            if (this.statCategory == SummaryCategory.SURVIVING_HEROES) {
                bigEntry.value = (long) statValue(this.battleResults, this.secondWave.getIndex(), unit3, this.statCategory, SummaryStat.TOTAL_DAMAGE);
                // An enemy with zero getDamageTaken shows a full bar with its MAX_HP as the value.
                if (this.battleResults.getDamageTaken(unit3) == 0.0f) {
                    bigEntry.value = (long) unit3.getItemValue(ItemStat.MAX_HP);
                    bigEntry.amount = 1.0f;
                }
                else {
                    bigEntry.amount = bigEntry.value / this.battleResults.getDamageTaken(unit3);
                }
            }
            else if (totalSecondHalf > 0.0f) {
                bigEntry.value = (long) statValue(this.battleResults, this.secondWave.getIndex(), unit3, this.statCategory, SummaryStat.TOTAL_DAMAGE);
                bigEntry.amount = bigEntry.value / totalSecondHalf;
            }
            else {
                bigEntry.value = 0L;
                bigEntry.amount = 0.0f;
            }
            BattleStatRow row = new BattleStatRow(this, this.skin, index3++, true, unit3);
            if (this.statType != SummaryStat.TOTAL_DAMAGE) {
                smallEntry.color = Colors.get(colorFor(this.statCategory, this.statType, true));
                if (bigEntry.amount > 0.0f) {
                    if (this.statType == SummaryStat.ASPECT_BONUS) {
                        long maxSmallEntryValue = (long) statValue(this.battleResults, this.secondWave.getIndex(), unit3, this.statCategory, this.statType);
                        float remainingAmount = (bigEntry.value - maxSmallEntryValue) / totalSecondHalf;
                        smallEntry.value = maxSmallEntryValue;
                        smallEntry.amount = ((smallEntry.value == 0L) ? 0.0f : bigEntry.amount);
                        smallEntry.isNegative = false;
                        bigEntry.amount = remainingAmount;
                        bigEntry.value -= smallEntry.value;
                    }
                    else if (this.statType == SummaryStat.ASPECT_LOSS) {
                        long maxSmallEntryValue = (long) statValue(this.battleResults, this.secondWave.getIndex(), unit3, this.statCategory, this.statType);
                        float lossAmount = (bigEntry.value + maxSmallEntryValue) / totalSecondHalf;
                        smallEntry.value = maxSmallEntryValue;
                        smallEntry.amount = ((smallEntry.value == 0L) ? 0.0f : lossAmount);
                        smallEntry.isNegative = true;
                    }
                }
                else {
                    smallEntry.amount = 0.0f;
                    smallEntry.value = 0L;
                    smallEntry.isNegative = false;
                }
                // Enemy rows receive the small entry first, the reverse of ally rows.
                row.setEntries(false, smallEntry, bigEntry);
            }
            else {
                row.setEntries(false, bigEntry);
            }
            if (this.statCategory == SummaryCategory.SURVIVING_HEROES && bigEntry.amount <= 0.0f) {
                row.setPortraitDimmed(true);
            }
            else {
                row.setPortraitDimmed(false);
            }
            this.contentTable.add(row).expandX().fillX();
            this.contentTable.row();
            row.toBack();
        }
        this.contentTable.row();
        // An empty expanding cell takes the spare height, so the rows stay at the top.
        this.contentTable.add().expandY();
        // Bringing the selectors to the front last makes them draw above every row.
        subtypeSelector.toFront();
        categorySelector.toFront();
    }

    /**
     * Adds one unit's stat across every BattleStats entry. The category and stat choose which map
     * is read, and a unit missing from a map counts as 0.
     */
    private static float sumStat(BattleStatsSource detailedResult, Iterable<BattleStats> result, UnitData unit, SummaryCategory subType, SummaryStat statRequested) {
        // summed as a whole number, truncating after each wave
        long total = 0L;
        for (BattleStats damageWave : result) {
            switch (subType) {
            case DAMAGE_DEALT: {
                switch (statRequested) {
                case TOTAL_DAMAGE: {
                    // For example, waves of 10.7 and 5.6 give 10 and then 15.
                    total = (long) (damageWave.damageDealt.get(unit, 0.0f) + total);
                    break;
                }
                case ASPECT_BONUS: {
                    total = (long) (damageWave.deaths.get(unit, 0.0f) + total);
                    break;
                }
                case ASPECT_LOSS: {
                    total = (long) (damageWave.criticalHits.get(unit, 0.0f) + total);
                    break;
                }
                }
                break;
            }
            case DAMAGE_TAKEN: {
                switch (statRequested) {
                case TOTAL_DAMAGE: {
                    total = (long) (damageWave.healingDone.get(unit, 0.0f) + total);
                    break;
                }
                case ASPECT_BONUS: {
                    total = (long) (damageWave.abilityUses.get(unit, 0.0f) + total);
                    break;
                }
                case ASPECT_LOSS: {
                    total = (long) (damageWave.manaGained.get(unit, 0.0f) + total);
                    break;
                }
                }
                break;
            }
            case HEALING: {
                total = (long) (damageWave.shieldAbsorbed.get(unit, 0.0f) + total);
                break;
            }
            case SURVIVING_HEROES: {
                // This returns on the first entry, so the result is getHealing however many
                // entries exist. An empty iterable gives 0.
                return detailedResult.getHealing(unit);
            }
            }
        }
        return total;
    }

    /**
     * Reads one unit's stat from a single wave. Any exception raised by the lookups, for example
     * from a wave index past the end of the list, ends in a return of 0.
     */
    private static float statValue(BattleStatsSource detailedResult, int waveIndex, UnitData unit, SummaryCategory subType, SummaryStat statRequested) {
        try {
            switch (subType) {
            case DAMAGE_DEALT: {
                switch (statRequested) {
                case TOTAL_DAMAGE: {
                    return detailedResult.getBattleStats().get(waveIndex).healingReceived.get(unit, 0.0f);
                }
                case ASPECT_BONUS: {
                    return detailedResult.getBattleStats().get(waveIndex).manaSpent.get(unit, 0.0f);
                }
                case ASPECT_LOSS: {
                    return detailedResult.getBattleStats().get(waveIndex).damageMitigated.get(unit, 0.0f);
                }
                }
                // any other stat falls back to the healing value
                return detailedResult.getBattleStats().get(waveIndex).kills.get(unit, 0.0f);
            }
            case DAMAGE_TAKEN: {
                switch (statRequested) {
                case TOTAL_DAMAGE: {
                    return detailedResult.getBattleStats().get(waveIndex).damageTaken.get(unit, 0.0f);
                }
                case ASPECT_BONUS: {
                    return detailedResult.getBattleStats().get(waveIndex).assists.get(unit, 0.0f);
                }
                case ASPECT_LOSS: {
                    return detailedResult.getBattleStats().get(waveIndex).dodges.get(unit, 0.0f);
                }
                }
                // DAMAGE_TAKEN with a stat outside its three cases reaches the final return of 0.
                break;
            }
            case HEALING: {
                return detailedResult.getBattleStats().get(waveIndex).kills.get(unit, 0.0f);
            }
            case SURVIVING_HEROES: {
                // A wave index past the last entry reads getDamageTaken; otherwise the method
                // reads getDamageDealt.
                if (detailedResult.getBattleStats().size - 1 < waveIndex) {
                    return detailedResult.getDamageTaken(unit);
                }
                return detailedResult.getDamageDealt(unit);
            }
            }
        }
        catch (Exception ex) {}
        return 0.0f;
    }

    /**
     * With flip true, dealt and taken labels swap, so the enemy block names the other side of the
     * same exchange. HEALING and SURVIVING_HEROES use the same label on both sides.
     */
    private static CharSequence categoryLabel(SummaryCategory statCategory, boolean flipButtons) {
        CharSequence label2 = "";
        switch (statCategory) {
        case DAMAGE_TAKEN: {
            if (flipButtons) {
                label2 = AboutLabels.damageDealtLabel;
                break;
            }
            label2 = AboutLabels.damageTakenLabel;
            break;
        }
        case DAMAGE_DEALT: {
            if (flipButtons) {
                label2 = AboutLabels.damageTakenLabel;
                break;
            }
            label2 = AboutLabels.damageDealtLabel;
            break;
        }
        case HEALING: {
            label2 = AboutLabels.healingLabel;
            break;
        }
        case SURVIVING_HEROES: {
            label2 = AboutLabels.survivingHeroesLabel;
            break;
        }
        }
        return label2;
    }

    /**
     * Only the two aspect stats have labels. TOTAL_DAMAGE gives an empty string, and onShowContent
     * never asks for it.
     */
    private static CharSequence statLabel(SummaryStat statType) {
        CharSequence label = "";
        switch (statType) {
        case ASPECT_LOSS: {
            label = AboutLabels.aspectLossLabel;
            break;
        }
        case ASPECT_BONUS: {
            label = AboutLabels.aspectBonusLabel;
            break;
        }
        }
        return label;
    }

    private static String formatTagged(String base, String color, CharSequence suffix) {
        return base + "[" + color + "]" + suffix + "[]";
    }

    /**
     * Returns color names for Colors.get and markup tags. flip picks the enemy color for totals,
     * healing and survivors, while aspect colors are the same on both sides; anything else is
     * white.
     */
    private static String colorFor(SummaryCategory category, SummaryStat statRequested, boolean flip) {
        switch (category) {
        case DAMAGE_TAKEN: {
            switch (statRequested) {
            case TOTAL_DAMAGE: {
                return flip ? "red" : "green";
            }
            case ASPECT_BONUS: {
                return "yellow";
            }
            case ASPECT_LOSS: {
                return "orange";
            }
            }
            break;
        }
        case DAMAGE_DEALT: {
            switch (statRequested) {
            case TOTAL_DAMAGE: {
                return flip ? "red" : "green";
            }
            case ASPECT_BONUS: {
                return "yellow";
            }
            case ASPECT_LOSS: {
                return "orange";
            }
            }
            break;
        }
        case HEALING: {
            return flip ? "bright_purple" : "bright_blue";
        }
        case SURVIVING_HEROES: {
            return flip ? "red" : "green";
        }
        }
        return "white";
    }
}
