/*
 * Maps a field-tag code minus one to a parser case: index 0 selects 1 (read the value), index 2
 * selects 2 (stop), and every other index stays 0 (skip).
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class MerchantUpdateSwitchMap {
    static final int[] typeSwitchMap;

    static {
        typeSwitchMap = new int[GruntFieldType.getValues().length];
        try {
            int match = GruntFieldType.VALUE.ordinal();
            typeSwitchMap[0] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            int end = GruntFieldType.END.ordinal();
            typeSwitchMap[2] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
    }
}
