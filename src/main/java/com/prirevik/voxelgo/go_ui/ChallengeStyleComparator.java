/*
 * Orders units so that those with the hero tag of the ready challenge mode come ahead of the rest,
 * and two tagged units are settled by UnitComparators.byOrder. It asks UiHelper about FINESSE,
 * then FURY, then FOCUS against one schedule snapshot from EventManager, so only the first ready
 * mode counts. With no mode ready, every pair compares equal.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroTag;

import java.util.Comparator;

final class ChallengeStyleComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        UnitData unit1 = (UnitData) obj;
        UnitData unit2 = (UnitData) obj2;
        // Fetched once per comparison and reused for every readiness check below.
        EventView scheduledSnapshot = EventManager.getScheduledSnapshot();
        // Units whose tag matches the active challenge come first
        if (UiHelper.isChallengeReady(BattleMode.CHALLENGES_FINESSE, scheduledSnapshot)) {
            if (UnitStats.getHeroTag(unit1.getKind()).equals(HeroTag.FINESSE)) {
                if (UnitStats.getHeroTag(unit2.getKind()).equals(HeroTag.FINESSE)) {
                    return UnitComparators.byOrder.compare(unit1, unit2);
                }
            } else {
                return UnitStats.getHeroTag(unit2.getKind()).equals(HeroTag.FINESSE) ? 1 : 0;
            }
        } else if (UiHelper.isChallengeReady(BattleMode.CHALLENGES_FURY, scheduledSnapshot)) {
            if (UnitStats.getHeroTag(unit1.getKind()).equals(HeroTag.FURY)) {
                if (UnitStats.getHeroTag(unit2.getKind()).equals(HeroTag.FURY)) {
                    return UnitComparators.byOrder.compare(unit1, unit2);
                }
            } else {
                return UnitStats.getHeroTag(unit2.getKind()).equals(HeroTag.FURY) ? 1 : 0;
            }
        } else if (!UiHelper.isChallengeReady(BattleMode.CHALLENGES_FOCUS, scheduledSnapshot) || !UnitStats.getHeroTag(unit1.getKind()).equals(HeroTag.FOCUS)) {
            return UiHelper.isChallengeReady(BattleMode.CHALLENGES_FOCUS, scheduledSnapshot) && UnitStats.getHeroTag(unit2.getKind()).equals(HeroTag.FOCUS) ? 1 : 0;
        } else {
            if (UnitStats.getHeroTag(unit2.getKind()).equals(HeroTag.FOCUS)) {
                return UnitComparators.byOrder.compare(unit1, unit2);
            }
        }
        // Reached only when unit1 has the active challenge's tag and unit2 does not. Two tagged
        // units go to byOrder, a tagged unit2 against an untagged unit1 gives 1, and other pairs return 0.
        return -1;
    }
}
