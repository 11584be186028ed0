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

    // The names the message readers and writers open and close nested sections by.
    public final void beginGroup() throws IOException {
        beginNested();
    }
    public final void beginBlock() throws IOException {
        beginNested();
    }
    public final void beginStruct() throws IOException {
        beginNested();
    }
    public final void pushLimit() throws IOException {
        beginNested();
    }
    public final void startGroup() throws IOException {
        beginNested();
    }
    public final void pushLevel() throws IOException {
        beginNested();
    }
    public final void pushScope() throws IOException {
        beginNested();
    }
    public final void enterNested() throws IOException {
        beginNested();
    }
    public final void enterBlock() throws IOException {
        beginNested();
    }
    public final void beginScope() throws IOException {
        beginNested();
    }
    public final void enterGroup() throws IOException {
        beginNested();
    }
    public final void push() throws IOException {
        beginNested();
    }
    public final void beginObject() throws IOException {
        beginNested();
    }
    public final void enterScope() throws IOException {
        beginNested();
    }
    public final void pushSection() throws IOException {
        beginNested();
    }
    public final void enterSection() throws IOException {
        beginNested();
    }
    public final void startStruct() throws IOException {
        beginNested();
    }
    public final void enterStruct() throws IOException {
        beginNested();
    }
    public final void beginSection() throws IOException {
        beginNested();
    }
    public final void beginRecord() throws IOException {
        beginNested();
    }
    public final void beginMessage() throws IOException {
        beginNested();
    }
    public final void startBlock() throws IOException {
        beginNested();
    }
    public final void startList() throws IOException {
        beginNested();
    }
    public final void startMessage() throws IOException {
        beginNested();
    }
    public final void startLimit() throws IOException {
        beginNested();
    }
    public final void openSection() throws IOException {
        beginNested();
    }
    public final void startSection() throws IOException {
        beginNested();
    }
    public final void beginCollection() throws IOException {
        beginNested();
    }
    public final void startSubFields() throws IOException {
        beginNested();
    }
    public final void startNested() throws IOException {
        beginNested();
    }
    public final void beginList() throws IOException {
        beginNested();
    }
    public final void beginArray() throws IOException {
        beginNested();
    }
    public final void endGroup() {
        endNested();
    }
    public final void endBlock() {
        endNested();
    }
    public final void endStruct() {
        endNested();
    }
    public final void popLimit() {
        endNested();
    }
    public final void popLevel() {
        endNested();
    }
    public final void exitNested() {
        endNested();
    }
    public final void popScope() {
        endNested();
    }
    public final void exitBlock() {
        endNested();
    }
    public final void endScope() {
        endNested();
    }
    public final void pop() {
        endNested();
    }
    public final void exitSection() {
        endNested();
    }
    public final void endObject() {
        endNested();
    }
    public final void exitGroup() {
        endNested();
    }
    public final void endMessage() {
        endNested();
    }
    public final void exitScope() {
        endNested();
    }
    public final void popSection() {
        endNested();
    }
    public final void endSection() {
        endNested();
    }
    public final void exitStruct() {
        endNested();
    }
    public final void endRecord() {
        endNested();
    }
    public final void endList() {
        endNested();
    }
    public final void endLimit() {
        endNested();
    }
    public final void closeSection() {
        endNested();
    }
    public final void endCollection() {
        endNested();
    }
    public final void endSubFields() {
        endNested();
    }
    public final void endArray() {
        endNested();
    }
    public final void pushStruct() throws IOException {
        beginNested();
    }
    public final void beginLength() throws IOException {
        beginNested();
    }
    public final void openBlock() throws IOException {
        beginNested();
    }
    public final void popStruct() {
        endNested();
    }
    public final void leaveGroup() {
        endNested();
    }
    public final void endLength() {
        endNested();
    }
    public final void closeBlock() {
        endNested();
    }
}
