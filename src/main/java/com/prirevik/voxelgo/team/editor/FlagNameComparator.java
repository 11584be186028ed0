/*
 * Orders flag map entries by enum name ignoring case, so ALWAYS_AUTO sorts before
 * ATTACKERS_FREEZE; any other argument type throws ClassCastException.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.team.DebugFlag;

import java.util.Comparator;
import java.util.Map;

final class FlagNameComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2)
    {
        return ((Map.Entry<DebugFlag, Boolean>)obj1).getKey().name().compareToIgnoreCase(((Map.Entry<DebugFlag, Boolean>)obj2).getKey().name());
    }
}
