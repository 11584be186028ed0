package com.prirevik.grunt.core;

/**
 * The type of one field slot in the tagged layout. Message.readFieldType returns the ordinal plus
 * one: VALUE (a value follows), SKIP (the slot carries no value), END (no further fields).
 */
public enum GruntFieldType {
    VALUE,
    SKIP,
    END;

    private static final GruntFieldType[] VALUES = values();

    /** The constants in ordinal order; shared, so callers must not write into it. */
    public static GruntFieldType[] getValues() {
        return VALUES;
    }
}
