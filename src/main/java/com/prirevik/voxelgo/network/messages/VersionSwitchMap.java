/*
 * Translates GruntFieldType ordinals into small case numbers: VALUE becomes 1, END becomes 2, and
 * every other ordinal stays 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

/*synthetic*/ class VersionSwitchMap {

    /*synthetic*/ static final int[] versionMap = new int[GruntFieldType.getValues().length];

    static {
        // If a constant is missing from GruntFieldType at run time, the NoSuchFieldError is
        // ignored and its slot stays 0.
        try {
            VersionSwitchMap.versionMap[GruntFieldType.VALUE.ordinal()] = 1;
        }catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            VersionSwitchMap.versionMap[GruntFieldType.END.ordinal()] = 2;
        }catch (NoSuchFieldError ignored) {
            ;
        }

    }

}
