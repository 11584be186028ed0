package com.prirevik.grunt.net;

import java.io.IOException;

/**
 * Transforms the bytes of each frame: encode before a frame is written, decode after one is read.
 * A connection makes its own instance, since a codec may keep state from frame to frame.
 */
public interface Codec {
    byte[] encode(byte[] data) throws IOException;

    byte[] decode(byte[] data) throws IOException;

    /** The read side has ended. */
    void closeDecoder();

    /** The connection has closed. */
    void close();
}
