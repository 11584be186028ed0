/*
 * Builds, once at class load, the table GuildInfluenceData uses to turn each read field type into
 * a switch case.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types to switch cases: 1 reads the field, 2 stops reading
final class GuildInfluenceSwitchMap {
    /**
     * Sized to the number of field types; entries left at 0 reach the readers' default case, which
     * skips the slot.
     */
    static final int[] caseMap;

    static {
        caseMap = new int[GruntFieldType.getValues().length];
        // Catching NoSuchFieldError lets the class still load if the constant is missing at run
        // time, leaving that entry 0.
        try {
            GuildInfluenceSwitchMap.caseMap[GruntFieldType.VALUE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            GuildInfluenceSwitchMap.caseMap[GruntFieldType.END.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
