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

    // The names the message readers and writers open and close nested sections by.
    public final void beginGroup() {
        beginNested();
    }
    public final void beginBlock() {
        beginNested();
    }
    public final void beginStruct() {
        beginNested();
    }
    public final void pushLimit() {
        beginNested();
    }
    public final void startGroup() {
        beginNested();
    }
    public final void pushLevel() {
        beginNested();
    }
    public final void pushScope() {
        beginNested();
    }
    public final void enterNested() {
        beginNested();
    }
    public final void enterBlock() {
        beginNested();
    }
    public final void beginScope() {
        beginNested();
    }
    public final void enterGroup() {
        beginNested();
    }
    public final void push() {
        beginNested();
    }
    public final void beginObject() {
        beginNested();
    }
    public final void enterScope() {
        beginNested();
    }
    public final void pushSection() {
        beginNested();
    }
    public final void enterSection() {
        beginNested();
    }
    public final void startStruct() {
        beginNested();
    }
    public final void enterStruct() {
        beginNested();
    }
    public final void beginSection() {
        beginNested();
    }
    public final void beginRecord() {
        beginNested();
    }
    public final void beginMessage() {
        beginNested();
    }
    public final void startBlock() {
        beginNested();
    }
    public final void startList() {
        beginNested();
    }
    public final void startMessage() {
        beginNested();
    }
    public final void startLimit() {
        beginNested();
    }
    public final void openSection() {
        beginNested();
    }
    public final void startSection() {
        beginNested();
    }
    public final void beginCollection() {
        beginNested();
    }
    public final void startSubFields() {
        beginNested();
    }
    public final void startNested() {
        beginNested();
    }
    public final void beginList() {
        beginNested();
    }
    public final void beginArray() {
        beginNested();
    }
    public final void endGroup() throws IOException {
        endNested();
    }
    public final void endBlock() throws IOException {
        endNested();
    }
    public final void endStruct() throws IOException {
        endNested();
    }
    public final void popLimit() throws IOException {
        endNested();
    }
    public final void popLevel() throws IOException {
        endNested();
    }
    public final void exitNested() throws IOException {
        endNested();
    }
    public final void popScope() throws IOException {
        endNested();
    }
    public final void exitBlock() throws IOException {
        endNested();
    }
    public final void endScope() throws IOException {
        endNested();
    }
    public final void pop() throws IOException {
        endNested();
    }
    public final void exitSection() throws IOException {
        endNested();
    }
    public final void endObject() throws IOException {
        endNested();
    }
    public final void exitGroup() throws IOException {
        endNested();
    }
    public final void endMessage() throws IOException {
        endNested();
    }
    public final void exitScope() throws IOException {
        endNested();
    }
    public final void popSection() throws IOException {
        endNested();
    }
    public final void endSection() throws IOException {
        endNested();
    }
    public final void exitStruct() throws IOException {
        endNested();
    }
    public final void endRecord() throws IOException {
        endNested();
    }
    public final void endList() throws IOException {
        endNested();
    }
    public final void endLimit() throws IOException {
        endNested();
    }
    public final void closeSection() throws IOException {
        endNested();
    }
    public final void endCollection() throws IOException {
        endNested();
    }
    public final void endSubFields() throws IOException {
        endNested();
    }
    public final void endArray() throws IOException {
        endNested();
    }
    public final void pushStruct() {
        beginNested();
    }
    public final void beginLength() {
        beginNested();
    }
    public final void openBlock() {
        beginNested();
    }
    public final void popStruct() throws IOException {
        endNested();
    }
    public final void leaveGroup() throws IOException {
        endNested();
    }
    public final void endLength() throws IOException {
        endNested();
    }
    public final void closeBlock() throws IOException {
        endNested();
    }
}
