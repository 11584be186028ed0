package com.prirevik.grunt.core.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Collects the bytes of messages being sent. A nested section (a message inside a message) is
 * written as its length, an int least significant byte first, then its bytes; ByteSource reads it
 * back with the same pair of calls.
 */
public class GruntOutputStream extends OutputStream {
    private ByteArrayOutputStream current = new ByteArrayOutputStream();
    private final Deque<ByteArrayOutputStream> outer = new ArrayDeque<ByteArrayOutputStream>();

    @Override
    public void write(int b) {
        current.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        current.write(b, off, len);
    }

    /** Starts a nested section; its bytes are held until {@link #endNested()}. */
    public void beginNested() {
        outer.push(current);
        current = new ByteArrayOutputStream();
    }

    /** Ends the innermost nested section and writes it, length first, into the enclosing one. */
    public void endNested() throws IOException {
        byte[] section = current.toByteArray();
        current = outer.pop();
        writeIntLE(current, section.length);
        current.write(section);
    }

    /** All bytes written, once every nested section is closed. */
    public byte[] toByteArray() {
        if (!outer.isEmpty()) {
            throw new IllegalStateException(outer.size() + " nested section(s) still open");
        }
        return current.toByteArray();
    }

    /** Writes an int least significant byte first, the order GameHelper.writeInt uses. */
    public static void writeIntLE(OutputStream out, int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }
}
