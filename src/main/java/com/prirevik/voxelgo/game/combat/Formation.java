/*
 * Builds a battle lineup as a map from slot index to hero for a given formation and battle type.
 * placeHeroes copies the candidates and optionally adds a required hero. It removes heroes that
 * the battle type, other saved lineups or a difficulty stat rule exclude, and keeps one hero of
 * the required hero's kind. It then sorts by priority and, through pickUnit, takes a tank, two
 * damage heroes and a support before filling the remaining front and back slots, using the filler
 * hero where nothing matches. A mutable pair of free front and back counts is shared by every
 * pick, and placeInSlot turns each pick into a slot index.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.common.StatMatcher;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.simulation.formation.Formations;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class Formation {
    
    /**
     * The comparator holds no state, so this one instance serves every call.
     */
    public static final Comparator<Inventory> sortOrder = new UnitPriorityComparator();
    /** The same order under the name the lineup panel uses. */
    public static final Comparator<Inventory> unitComparator = sortOrder;
    /**
     * None of these predicates has fields, so one instance of each is shared by every call.
     */
    private static Predicate<Inventory> tankFilter = new TankFilter();
    private static Predicate<Inventory> supportFilter = new SupportFilter();
    private static Predicate<Inventory> damageFilter = new DamageFilter();
    public static final Predicate<Inventory> frontRowFilter = new FrontRowFilter();
    public static final Predicate<Inventory> backRowFilter = new BackRowFilter();

    /**
     * Front slots get keys 0 to front count minus one, and back slots get the keys that follow;
     * with 2 front and 3 back slots the keys run 0 to 4. When no hero survives the filters, the
     * method returns an immutable empty map and places no filler. Once pickUnit leaves fullSize or
     * fewer candidates, it empties the list, and every open slot after that gets fillerHero.
     */
    public static <Hero extends Inventory> Map<Integer, Hero> placeHeroes(PlayerContext battleState, LineupFormation formation, BattleType battleType, Array<Hero> heroes, Hero alwaysInclude, Hero fillerHero, Object unused, int fullSize) {
        // Works on a copy so that the adds and removals below leave the caller's array unchanged.
        Array eligibleHeroes = new Array(heroes);
        if (alwaysInclude != null) {
            // For expeditions the required hero is added only when its expedition item total is
            // positive; for every other battle type it is always added.
            if (battleType == BattleType.EXPEDITION) {
                if (alwaysInclude.getItemTotal(BattleMode.EXPEDITION) > 0) {
                    eligibleHeroes.add(alwaysInclude);
                }
            } else {
                eligibleHeroes.add(alwaysInclude);
            }
        }
        // Drop heroes the battle type does not allow
        Array filteredHeroes = new Array(eligibleHeroes);
        switch (battleType) {
            case CRYPT: {
                for (Inventory hero : (Iterable<Inventory>)filteredHeroes.select(new CryptEmptyPredicate())) {
                    eligibleHeroes.removeValue(hero, true);
                }
                break;
            }
            case EXPEDITION: {
                for (Inventory hero : (Iterable<Inventory>)filteredHeroes.select(new LowLevelOrNoExpeditionPredicate())) {
                    eligibleHeroes.removeValue(hero, true);
                }
                break;
            }
            case CASTLE_WAR_DEFENSE_1:
            case CASTLE_WAR_DEFENSE_2:
            case CASTLE_WAR_DEFENSE_3:
            case CASTLE_WAR_DEFENSE_4:
            case CASTLE_WAR_DEFENSE_5: {
                for (Inventory hero : (Iterable<Inventory>)filteredHeroes.select(new BattleTypeExclusionFilter(battleType, battleState))) {
                    eligibleHeroes.removeValue(hero, true);
                }
                break;
            }
            case ROYAL_T_DEFENSE_1:
            case ROYAL_T_DEFENSE_2:
            case ROYAL_T_DEFENSE_3: {
                // Royal tournament defense and attack rounds are checked as separate groups: a
                // defense lineup excludes kinds used in other defense rounds, and an attack
                // lineup, below, excludes kinds used in other attack rounds.
                for (Inventory hero : (Iterable<Inventory>)filteredHeroes.select(new RoyalTDefenseExclusionFilter(battleType, battleState))) {
                    eligibleHeroes.removeValue(hero, true);
                }
                break;
            }
            case ROYAL_T_ATTACK_1:
            case ROYAL_T_ATTACK_2:
            case ROYAL_T_ATTACK_3: {
                for (Inventory hero : (Iterable<Inventory>)filteredHeroes.select(new RoyalTAttackExclusionFilter(battleType, battleState))) {
                    eligibleHeroes.removeValue(hero, true);
                }
                break;
            }
            default: {
                break;
            }
        }
        // This step is skipped when the battle type has no difficulty mode or the mode has no
        // matcher; otherwise heroes the matcher rejects are removed.
        BattleMode difficultyMode = DifficultyModeHelper.toMode(battleType);
        if (difficultyMode != null) {
            StatMatcher statMatcher = DifficultyModeHelper.getMatcher(difficultyMode);
            if (statMatcher != null) {
                for (Inventory hero : (Iterable<Inventory>)filteredHeroes.select(new StatFilter(statMatcher))) {
                    eligibleHeroes.removeValue(hero, true);
                }
            }
        }
        // The check runs before any filler placement, so an empty candidate list yields no slots
        // at all.
        if (eligibleHeroes.size == 0) {
            return Collections.emptyMap();
        }
        // Keep only one of the heroes sharing the included hero's kind
        if (alwaysInclude != null) {
            // Only the first non-mercenary hero of that kind is checked. If its max size is below the
            // included hero's, it is removed; otherwise the included hero is removed. At most one
            // hero goes.
            for (int i = 0; i < eligibleHeroes.size; ++i) {
                if (eligibleHeroes.get(i) == alwaysInclude || ((Inventory)eligibleHeroes.get(i)).isMercenary() || !((Inventory)eligibleHeroes.get(i)).getKind().equals(alwaysInclude.getKind())) continue;
                // Ties go against the required hero: at equal power 1000 the required hero is
                // removed, while a match at 800 against a required hero at 1000 is removed
                // instead.
                if (((Inventory)eligibleHeroes.get(i)).getPower() < alwaysInclude.getPower()) {
                    eligibleHeroes.removeValue(eligibleHeroes.get(i), true);
                    break;
                }
                eligibleHeroes.removeValue(alwaysInclude, true);
                break;
            }
        }
        // Puts mercenaries first, then larger max size, so each pick below takes the
        // highest-priority match.
        eligibleHeroes.sort(sortOrder);
        // Only placeInSlot and the front filler loop below write to this map.
        HashMap placedUnits = new HashMap();
        // Free front and back slots still to fill
        Pair rowCounts = new Pair(Formations.getFrontSlots(formation), Formations.getBackSlots(formation));
        // Role picks come first and in this order, so the tank claims a row slot before the damage
        // and support heroes do. Any of these picks is null when no remaining hero of that role
        // fits a free row.
        Inventory tankHero = pickUnit(eligibleHeroes, tankFilter, rowCounts, fullSize);
        Inventory damageHero = pickUnit(eligibleHeroes, damageFilter, rowCounts, fullSize);
        Inventory damageHero2 = pickUnit(eligibleHeroes, damageFilter, rowCounts, fullSize);
        Inventory supportHero = pickUnit(eligibleHeroes, supportFilter, rowCounts, fullSize);
        // placeInSlot ignores null picks, so a missing role leaves its slot to the row fill below.
        Formation.placeInSlot(tankHero, placedUnits, formation);
        Formation.placeInSlot(damageHero, placedUnits, formation);
        Formation.placeInSlot(damageHero2, placedUnits, formation);
        Formation.placeInSlot(supportHero, placedUnits, formation);
        // Each pass lowers the front count by exactly one, through pickUnit on a match or through
        // the filler branch otherwise, so the loop runs once per remaining front slot.
        while (((Integer)rowCounts.getFirst()).intValue() > 0) {
            Inventory frontHero = pickUnit(eligibleHeroes, frontRowFilter, rowCounts, fullSize);
            if (frontHero == null) {
                // Filler is put straight into the lowest free front index rather than through
                // placeInSlot, which would choose a row from the filler's own kind.
                for (int i = 0; i < Formations.getFrontSlots(formation); ++i) {
                    if (placedUnits.containsKey(i)) continue;
                    placedUnits.put(i, fillerHero);
                    break;
                }
                rowCounts.setFirst((Integer)rowCounts.getFirst() - 1);
            }
            // frontHero is null after the filler branch, so only a real pick is placed here.
            Formation.placeInSlot(frontHero, placedUnits, formation);
        }
        // Back slots fill the same way, except that filler goes through placeInSlot, which chooses
        // its row from the filler's kind.
        while (((Integer)rowCounts.getSecond()).intValue() > 0) {
            Inventory backHero = pickUnit(eligibleHeroes, backRowFilter, rowCounts, fullSize);
            if (backHero == null) {
                Formation.placeInSlot(fillerHero, placedUnits, formation);
                rowCounts.setSecond((Integer)rowCounts.getSecond() - 1);
            }
            Formation.placeInSlot(backHero, placedUnits, formation);
        }
        return placedUnits;
    }

    // Takes the first matching hero whose row still has a free slot
    private static <Hero extends Inventory> Hero pickUnit(Array<Hero> heroes, Predicate<Hero> predicate, Pair<Integer, Integer> rowCounts, int fullSize) {
        // Matches are walked in sorted order, and a hero whose row has no free slot is passed
        // over. A pick removes the hero from the list, so later calls cannot choose it again, and
        // lowers that row's count.
        for (Hero hero : heroes.select(predicate)) {
            PanelSide side = UnitStats.getPanelSide(hero.getKind());
            if (side == PanelSide.FRONT && rowCounts.getFirst().intValue() > 0) {
                heroes.removeValue(hero, true);
                rowCounts.setFirst(rowCounts.getFirst().intValue() - 1);
                // Example: with fullSize 3 and four heroes left, one pick leaves 3, so the list is
                // emptied and every later pick returns null, sending the remaining slots to
                // filler.
                Formation.clearIfAtMost(heroes, fullSize);
                return hero;
            }
            if (side != PanelSide.BACK || rowCounts.getSecond().intValue() <= 0) continue;
            heroes.removeValue(hero, true);
            rowCounts.setSecond(rowCounts.getSecond().intValue() - 1);
            Formation.clearIfAtMost(heroes, fullSize);
            return hero;
        }
        return null;
    }

    /**
     * With fullSize 0 the list is cleared only when it is already empty; a negative fullSize never
     * clears it.
     */
    private static <Hero extends Inventory> void clearIfAtMost(Array<Hero> heroes, int fullSize) {
        if (heroes.size <= fullSize) {
            ((Array)heroes).clear();
        }
    }

    // Puts the hero into the first free slot of its row
    private static <Hero extends Inventory> void placeInSlot(Inventory hero, Map<Integer, Hero> placedUnits, LineupFormation formation) {
        // A null pick is ignored and its slot stays open.
        if (hero == null) {
            return;
        }
        // Front heroes take indexes from 0, and all others take indexes after the front slots.
        // When the row is full, the hero is not placed.
        if (UnitStats.getPanelSide(hero.getKind()) == PanelSide.FRONT) {
            for (int i = 0; i < Formations.getFrontSlots(formation); ++i) {
                if (placedUnits.containsKey(i)) continue;
                ((Map)placedUnits).put(i, hero);
                return;
            }
        } else {
            // Example: 2 front and 3 back slots give back indexes 2, 3 and 4.
            int offset = Formations.getFrontSlots(formation);
            int limit = offset + Formations.getBackSlots(formation);
            int i = offset;
            while (i < limit) {
                if (!placedUnits.containsKey(i)) {
                    ((Map)placedUnits).put(i, hero);
                    return;
                }
                ++i;
            }
        }
    }
}
