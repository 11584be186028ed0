/*
 * Picks one gold chest hero as a reward, preferring heroes the team does not yet own, and reports
 * the same choice as stats. provideActions draws one hero at random from the preferred pool.
 * accumulateStats records which heroes could come out and raises the value when the pick is
 * certain.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.ExecutionContext;
import com.prirevik.common.behavior.Stat;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SecondGoldChestHeroBehavior extends NameListBase {
    /**
     * True when assertions are disabled for TeamBehaviorSet, so the empty-list checks below throw
     * only when assertions are on.
     */
    private static final boolean assertionsDisabled = (!TeamBehaviorSet.class.desiredAssertionStatus());

    SecondGoldChestHeroBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final List provideActions(ExecutionContext c) {
        List<CharacterType> possibleHeroes = new ArrayList<>(ContentHelper.getContentStats().getGoldChestHeroes());
        if (!assertionsDisabled && possibleHeroes.isEmpty()) {
            throw new AssertionError();
        }
        List<CharacterType> possibleHeroesMissingFromPlayerInv = new ArrayList<>(possibleHeroes.size());
        for (CharacterType type : possibleHeroes) {
            // A null inventory entry means the hero is not owned.
            if (((TeamBehaviorContext) c.getSubject()).getTeam().getInventory(type) == null) {
                possibleHeroesMissingFromPlayerInv.add(type);
            }
        }
        // If the team owns every gold chest hero, the draw falls back to the full list.
        if (!possibleHeroesMissingFromPlayerInv.isEmpty()) {
            possibleHeroes = possibleHeroesMissingFromPlayerInv;
        }
        // A uniform draw from the context's random source; an empty list here makes nextInt throw
        // IllegalArgumentException.
        return toEnumEntry(possibleHeroes.get(c.getRandom().nextInt(possibleHeroes.size())));
    }

    @Override
    public final void accumulateStats(ExecutionContext c, Map stats) {
        List<CharacterType> possibleHeroes = new ArrayList<>(ContentHelper.getContentStats().getGoldChestHeroes());
        if (!assertionsDisabled && possibleHeroes.isEmpty()) {
            throw new AssertionError();
        }
        int numHeroesMissingFromPlayerInv = 0;
        Stat lastMissingEntry = null;
        for (CharacterType type : possibleHeroes) {
            if (((TeamBehaviorContext) c.getSubject()).getTeam().getInventory(type) == null) {
                Stat stat = new Stat();
                lastMissingEntry = stat;
                stat.setValue(0.0f);
                stat.setName(type.name());
                // Each unowned hero is merged with value 0 as a possible pick.
                Stat.mergeInto(stat, stats);
                numHeroesMissingFromPlayerInv++;
            }
        }
        // Exactly one unowned hero means the pick is certain, so that hero's merged entry, looked
        // up by name, gains 1.
        if (numHeroesMissingFromPlayerInv == 1 && lastMissingEntry != null) {
            Stat firstStat = (Stat) stats.get(lastMissingEntry.getName());
            firstStat.setValue(firstStat.getValue() + 1.0f);
        } else if (numHeroesMissingFromPlayerInv == 0) {
            // When every hero is owned, all of them are listed with value 0, except a lone hero,
            // whose Stat keeps its default value.
            for (CharacterType type2 : possibleHeroes) {
                Stat stat2 = new Stat();
                if (possibleHeroes.size() > 1) {
                    stat2.setValue(0.0f);
                }
                stat2.setName(type2.name());
                Stat.mergeInto(stat2, stats);
            }
        }
    }
}
