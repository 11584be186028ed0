/*
 * Compares two LineupEntry objects only by whether each lineup's key equals the local player's
 * user ID. Because Collections.sort is stable, the existing order is kept within each group.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.GameHolder;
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
        boolean firstIsOwn = firstEntry.lineup.getKey() == GameHolder.game.getPlayer().getUserId();
        if (secondEntry.lineup.getKey() != GameHolder.game.getPlayer().getUserId()) {
            secondIsOwn = false;
        }
        // Example: own versus other gives -1, other versus own gives 1, and two owns or two others
        // give 0.
        if (firstIsOwn && !secondIsOwn) {
            return -1;
        }
        if (firstIsOwn || !secondIsOwn) {
            return 0;
        }
        return 1;
    }
}
