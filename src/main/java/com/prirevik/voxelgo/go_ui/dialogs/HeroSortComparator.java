/*
 * Orders hire entries for the picker grid. Entries whose unit level is at most the player's
 * getSize() value come before those above it, then higher levels come before lower, then more
 * stars before fewer. Anything else compares as equal.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.widgets.InfoData;

import java.util.Comparator;

final class HeroSortComparator implements Comparator<InfoData> {
    @Override
    public final int compare(InfoData first, InfoData second) {
        int result = 0;
        int value = first.unit.getLevel();
        boolean firstAvailable;
        boolean secondAvailable;
        // Example with getSize() 10: levels 8 and 12 make the first available and the second not,
        // so compare returns -1 and the level 8 hero is listed first.
        if (value <= GameHolder.game.getPlayer().getSize()) {
            firstAvailable = true;
        } else {
            firstAvailable = false;
        }

        value = second.unit.getLevel();
        if (value <= GameHolder.game.getPlayer().getSize()) {
            secondAvailable = true;
        } else {
            secondAvailable = false;
        }

        // heroes within the team level come first, then higher level, then higher stars
        if (firstAvailable != secondAvailable) {
            if (firstAvailable) {
                result = -1;
            } else {
                result = 1;
            }
        } else {
            value = first.unit.getLevel();
            int otherValue = second.unit.getLevel();
            // Within the same availability, levels 9 and 6 give -1 and levels 6 and 9 give 1, a
            // descending order; equal levels fall through to the star comparison.
            if (value != otherValue) {
                result = first.unit.getLevel();
                value = second.unit.getLevel();
                if (result > value) {
                    result = -1;
                } else {
                    result = first.unit.getLevel();
                    value = second.unit.getLevel();
                    if (result < value) {
                        result = 1;
                    }
                }
            } else {
                value = first.unit.getStars();
                otherValue = second.unit.getStars();
                // Stars are compared the same way, descending; equal level and stars leave result
                // at 0, and since Collections.sort is stable those entries keep their list order.
                if (value != otherValue) {
                    result = first.unit.getStars();
                    value = second.unit.getStars();
                    if (result > value) {
                        result = -1;
                    } else {
                        result = first.unit.getStars();
                        value = second.unit.getStars();
                        if (result < value) {
                            result = 1;
                        }
                    }
                }
            }
        }

        return result;
    }
}
