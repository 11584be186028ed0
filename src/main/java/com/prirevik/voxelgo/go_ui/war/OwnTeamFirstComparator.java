package com.prirevik.voxelgo.go_ui.war;

import android.support.a.a_2;
import java.util.Comparator;

// Orders the local player's lineups before all others.
final class OwnTeamFirstComparator implements Comparator {
    OwnTeamFirstComparator(WarChooseTeamsScreen warChooseTeamsScreen) {
    }

    @Override
    public final int compare(Object first, Object second) {
        boolean secondIsOwn = true;
        LineupEntry firstEntry = (LineupEntry) first;
        LineupEntry secondEntry = (LineupEntry) second;
        boolean firstIsOwn = firstEntry.lineup.getKey() == a_2.a.getPlayer().getUserId();
        if (secondEntry.lineup.getKey() != a_2.a.getPlayer().getUserId()) {
            secondIsOwn = false;
        }
        if (firstIsOwn && !secondIsOwn) {
            return -1;
        }
        // Returns 0 when both entries are own or both are foreign, so the stable sort keeps their
        // order. It returns 1 only when just the second entry is own.
        if (firstIsOwn || !secondIsOwn) {
            return 0;
        }
        return 1;
    }
}
