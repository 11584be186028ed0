/*
 * Maps each GruntFieldType ordinal to a switch case: VALUE to 1, END to 2, others to 0. A constant
 * missing at run time leaves its entry at 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class WarLineupInfoSwitchMapA
{
    static final int[] switchMap;
    
    static
    {
        switchMap = new int[ GruntFieldType.getValues().length ];
        try
        {
            WarLineupInfoSwitchMapA.switchMap[ GruntFieldType.VALUE.ordinal() ] = 1;
        }
        catch( NoSuchFieldError noSuchFieldError )
        {
        }
        try
        {
            WarLineupInfoSwitchMapA.switchMap[ GruntFieldType.END.ordinal() ] = 2;
        }
        catch( NoSuchFieldError noSuchFieldError2 )
        {
        }
    }
}
