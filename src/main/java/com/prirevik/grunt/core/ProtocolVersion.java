package com.prirevik.grunt.core;

/**
 * The wire layout a message was read in, and so is written back in. A message read from the full
 * layout (lead int 42) is marked V1; a message with no version set uses the tagged layout (lead
 * byte 43).
 */
public enum ProtocolVersion {
    V1
}
