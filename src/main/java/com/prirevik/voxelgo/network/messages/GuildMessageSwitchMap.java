/*
 * Builds, once at class load, an int table indexed by field-type ordinal, in the same form as the
 * other two guild switch maps.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

// Maps field types to switch cases: 1 reads the field, 2 stops reading
final class GuildMessageSwitchMap {
    /**
     * Sized to the number of field types; every entry other than VALUE and END stays 0.
     */
    static final int[] caseMap;

    static {
        caseMap = new int[GruntFieldType.getValues().length];
        // Catching NoSuchFieldError lets the class still load if the constant is missing at run
        // time, leaving that entry 0.
        try {
            GuildMessageSwitchMap.caseMap[GruntFieldType.VALUE.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            GuildMessageSwitchMap.caseMap[GruntFieldType.END.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
