/*
 * Maps each GruntFieldType ordinal to the case number MailMessage switches on: VALUE to 1, END to
 * 2, any other type to 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;

final class MailMessageSwitchMap {

    static final int[] switchMap;
    static
    {
        switchMap = new int[com.prirevik.grunt.core.GruntFieldType.getValues().length];
        // A constant missing at runtime throws NoSuchFieldError, leaving its slot at 0.
        try
        {
            switchMap[GruntFieldType.VALUE.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex){}
        try
        {
            switchMap[com.prirevik.grunt.core.GruntFieldType.END.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex){}
    }

}
