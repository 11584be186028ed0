package com.prirevik.grunt.core.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The bytes of a received message. available() counts what is left in the innermost nested
 * section (see {@link GruntOutputStream#beginNested()}), so a message reader stops at the end of
 * its own section.
 */
public class ByteSource extends InputStream {
    private final byte[] data;
    private int pos;
    private int limit;
    private final Deque<Integer> limits = new ArrayDeque<Integer>();

    public ByteSource(byte[] data) {
        this(data, 0, data.length);
    }

    public ByteSource(byte[] data, int offset, int length) {
        this.data = data;
        this.pos = offset;
        this.limit = offset + length;
    }

    @Override
    public int read() {
        return pos < limit ? data[pos++] & 0xff : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        if (len == 0) {
            return 0;
        }
        int n = Math.min(len, limit - pos);
        if (n <= 0) {
            return -1;
        }
        System.arraycopy(data, pos, b, off, n);
        pos += n;
        return n;
    }

    @Override
    public int available() {
        return limit - pos;
    }

    /**
     * Opens a nested section: reads its length (an int, least significant byte first) and limits
     * reading to that many bytes. A length beyond the bytes left is refused.
     */
    public void beginNested() throws IOException {
        int length = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int b = read();
            if (b < 0) {
                throw new EOFException("Missing nested section length");
            }
            length |= b << shift;
        }
        if (length < 0 || length > available()) {
            throw new IOException("Nested section of " + length + " bytes exceeds the " + available() + " available");
        }
        limits.push(limit);
        limit = pos + length;
    }

    /** Closes the innermost nested section, skipping what of it was not read. */
    public void endNested() {
        pos = limit;
        limit = limits.pop();
    }
}
