package com.prirevik.grunt.net;

import com.prirevik.grunt.core.GruntFieldType;

/**
 * The field types of {@link GruntFieldType} under the names that FieldActionSwitchMap reads: READ
 * (a value follows) and STOP (no further fields), as ordinals.
 */
public final class FieldAction {
    public static final int READ = GruntFieldType.VALUE.ordinal();
    public static final int STOP = GruntFieldType.END.ordinal();

    private FieldAction() {
    }

    public static GruntFieldType[] values() {
        return GruntFieldType.getValues();
    }
}
