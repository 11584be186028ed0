package com.prirevik.grunt.core;

import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.grunt.net.MessageListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of every protocol message. A message travels as its name (an int length, least
 * significant byte first, then UTF-8 bytes) followed by its body in one of two layouts:
 * <ul>
 * <li>full (version V1): every field is preceded by the int 42, so the body starts 42 0 0 0;
 * written by {@link #writeFull};</li>
 * <li>tagged: the byte 43, then every field preceded by a tag byte (16 for a value), nested
 * messages framed by {@link GruntOutputStream#beginNested()}; written by {@link #writeCompact}.</li>
 * </ul>
 * Subclasses read their body in their ByteSource constructor.
 */
public abstract class Message {
    /** Lead byte of the tagged layout. */
    public static final int TAGGED_MARKER = 43;

    private final String name;
    private ProtocolVersion version;
    private final Map<Class<? extends Message>, MessageListener<?>> listeners =
            new LinkedHashMap<Class<? extends Message>, MessageListener<?>>();

    protected Message(String name) {
        this.name = name;
    }

    /**
     * For the reading constructors: the name has already been read from the source (see
     * MessageFactory); the subclass reads the body that follows.
     */
    protected Message(String name, ByteSource in) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    /** This version's wire carries no request id: every message answers 0, so a reply matches any pending request. */
    public int getRequestId() {
        return 0;
    }

    public final ProtocolVersion getVersion() {
        return version;
    }

    public final void setVersion(ProtocolVersion version) {
        this.version = version;
    }

    /**
     * Asks the connection that sends this message to hand the next reply of the given type to the
     * listener.
     */
    public final void addResponseListener(Class<? extends Message> replyType, MessageListener<?> listener) {
        listeners.put(replyType, listener);
    }

    /** The reply listeners added to this message, by reply type. */
    public final Map<Class<? extends Message>, MessageListener<?>> getListeners() {
        return listeners;
    }

    /** Takes back the reply listener of a type, so a later send of this message does not carry it. */
    public final void removeResponseListener(Class<? extends Message> replyType) {
        listeners.remove(replyType);
    }

    /**
     * Reads the tag byte of one field slot and returns its type counted from 1 (the ordinal of
     * {@link GruntFieldType} plus one), which is the tag's high nibble: 16 gives VALUE (a value
     * follows), 32 SKIP (the writer put only the tag, no value), 48 END. The type does not depend
     * on the tag the reader expects: a slot that a reader checks against 32 still reads SKIP from
     * a bare 32. The end of the data throws EOFException.
     */
    public final int readFieldType(int tag, ByteSource in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("Missing field tag");
        }
        return b >> 4;
    }

    /** Writes the tagged body: each field after the tag byte 16. */
    public abstract void writeCompact(GruntOutputStream out) throws IOException;

    /** Writes the full body: each field after the int 42. */
    public abstract void writeFull(GruntOutputStream out) throws IOException;

    /** The tagged body, under the name some messages write it by. */
    public void writeFields(GruntOutputStream out) throws IOException {
        writeCompact(out);
    }

    /** The full body, under the name some messages write it by. */
    public void writeTagged(GruntOutputStream out) throws IOException {
        writeFull(out);
    }

    /** The full body, under another name some messages write it by. */
    public void writeFieldsWithKeys(GruntOutputStream out) throws IOException {
        writeFull(out);
    }

    /** The full body, under another name some messages write it by. */
    public void writeContent(GruntOutputStream out) throws IOException {
        writeFull(out);
    }

    /** The full body, under the name the nested writers call it by. */
    public void write(GruntOutputStream out) throws IOException {
        writeFull(out);
    }

    /** Writes the body in this message's layout: full when the version is V1, else tagged. */
    public final void writeBody(GruntOutputStream out) throws IOException {
        if (version == ProtocolVersion.V1) {
            writeFull(out);
        } else {
            out.write(TAGGED_MARKER);
            writeCompact(out);
        }
    }

    /** Writes the name, then the body, as MessageFactory.readMessage reads them. */
    public final void writeTo(GruntOutputStream out) throws IOException {
        writeName(out, name);
        writeBody(out);
    }

    /** The whole message (name and body) as bytes. */
    public final byte[] serialize() throws IOException {
        GruntOutputStream out = new GruntOutputStream();
        writeTo(out);
        return out.toByteArray();
    }

    private static void writeName(OutputStream out, String name) throws IOException {
        byte[] utf8 = name.getBytes(StandardCharsets.UTF_8);
        GruntOutputStream.writeIntLE(out, utf8.length);
        out.write(utf8);
    }
}
