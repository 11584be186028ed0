package com.prirevik.voxelgo.network.messages;

final class MailMessageSwitchMap {

    static final int[] switchMap;
    static
    {
        switchMap = new int[com.prirevik.grunt.core.GruntFieldType.getValues().length];
        try
        {
            switchMap[com.prirevik.grunt.core.GruntFieldType.PRESENT.ordinal()] = 1;
        }
        catch (NoSuchFieldError ex){}
        try
        {
            switchMap[com.prirevik.grunt.core.GruntFieldType.END.ordinal()] = 2;
        }
        catch (NoSuchFieldError ex){}
    }

}
