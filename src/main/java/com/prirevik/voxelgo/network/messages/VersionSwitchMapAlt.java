/*
 * Maps GruntFieldType ordinals to the case numbers that parseFields switches on: VALUE gives 1,
 * END gives 2, any other ordinal 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

/*synthetic*/ class VersionSwitchMapAlt {

    /*synthetic*/ static final int[] versionMap = new int[GruntFieldType.getValues().length];

    static {
        // A constant missing at run time raises NoSuchFieldError. The error is swallowed, so that
        // slot keeps 0 and no parseFields case matches it.
        try {
            VersionSwitchMapAlt.versionMap[GruntFieldType.VALUE.ordinal()] = 1;
        }catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            VersionSwitchMapAlt.versionMap[GruntFieldType.END.ordinal()] = 2;
        }catch (NoSuchFieldError ignored) {
            ;
        }

    }

}
