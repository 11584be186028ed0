/*
 * Carries a clock-adjustment report: a source string followed by seven long timing values, always
 * in the same order. Decoding accepts three inputs: an empty body (defaults, V1), a V1 layout in
 * which each field after source must be preceded by an int marker equal to 0x2A, or a tagged
 * layout read slot by slot. In either layout decoding stops when input runs out, and fields not
 * yet reached keep their defaults of an empty string and 0. Both writers emit the eight fields in
 * declaration order, each behind a 0x10 byte (compact) or the int 0x2A (full).
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class ClockChange extends Message {
    /**
     * Starts as an empty string rather than null, so a message that never decoded a source still
     * has a value here.
     */
    public String source = "";
    /**
     * This and the six long fields below are 0 until decoded, and each one stays 0 whenever
     * decoding ends before its slot.
     */
    public long serverTime = 0L;
    public long clientTime = 0L;
    public long deviceRunningTime = 0L;
    public long roundTrip = 0L;
    public long timeSinceReceived = 0L;
    public long serverDelay = 0L;
    public long offsetDelta = 0L;

    public ClockChange() {
        super("ClockChange1");
    }

    /**
     * The first byte chooses the layout; the branches below show where each layout may stop early.
     */
    public ClockChange(ByteSource is) throws IOException {
        super("ClockChange1", is);

        // An empty body is a complete V1 message with every field at its default.
        if (is.available() == 0) {
            // we're done here

            setVersion(ProtocolVersion.V1);
            return;
        } else {
            int version_prefix = is.read();
            switch (version_prefix) {
            // Unlike the V1 branch, this path does not call setVersion.
            case 0x2B:
                // tagged fields follow
                break;

            case 0x2A:
                // version 1 header: three zero bytes follow

                if (is.read() != 0 || is.read() != 0 || is.read() != 0) {
                    // unknown header, leave everything at defaults
                    return;
                }

                // Reached only when the three header bytes are zero; otherwise the constructor has
                // already returned with no version set and all fields at their defaults.
                setVersion(ProtocolVersion.V1);
                // In V1 the source string comes first and carries no marker, unlike every later
                // field.
                source = GameHelper.readString(is);
                // Each later V1 field is optional: if input runs out after any field, decoding
                // ends with the rest at their defaults.
                if (is.available() == 0) {
                   return;
                }
                int nextfield = GameHelper.readInt(is);
                // A marker other than 0x2A stops decoding without reading the value, so later
                // fields stay at their defaults even if bytes remain; for example, a wrong marker
                // before roundTrip leaves roundTrip through offsetDelta at 0.
                if (nextfield == 0x2A) {
                    serverTime = GameHelper.readLong(is);
                } else {
                    // failed to read additional field, bombing out
                    return;
                }
                if (is.available() == 0) {
                   return;
                }
                nextfield = GameHelper.readInt(is);
                if (nextfield == 0x2A) {
                    clientTime = GameHelper.readLong(is);
                } else {
                    // failed to read additional field, bombing out
                    return;
                }
                if (is.available() == 0) {
                   return;
                }
                nextfield = GameHelper.readInt(is);
                if (nextfield == 0x2A) {
                    deviceRunningTime = GameHelper.readLong(is);
                } else {
                    // failed to read additional field, bombing out
                    return;
                }
                if (is.available() == 0) {
                   return;
                }
                nextfield = GameHelper.readInt(is);
                if (nextfield == 0x2A) {
                    roundTrip = GameHelper.readLong(is);
                } else {
                    // failed to read additional field, bombing out
                    return;
                }
                if (is.available() == 0) {
                   return;
                }
                nextfield = GameHelper.readInt(is);
                if (nextfield == 0x2A) {
                    timeSinceReceived = GameHelper.readLong(is);
                } else {
                    // failed to read additional field, bombing out
                    return;
                }
                if (is.available() == 0) {
                   return;
                }
                nextfield = GameHelper.readInt(is);
                if (nextfield == 0x2A) {
                    serverDelay = GameHelper.readLong(is);
                } else {
                    // failed to read additional field, bombing out
                    return;
                }
                if (is.available() == 0) {
                   return;
                }
                nextfield = GameHelper.readInt(is);
                // The last field needs no early return on a wrong marker, because decoding ends
                // here anyway.
                if (nextfield == 0x2A) {
                    offsetDelta = GameHelper.readLong(is);
                }
                return;

            default:
                // The message shows the prefix as a decimal int, so a 0x2C prefix appears as '44'.
                throw new RuntimeException("Incompatable grunt version '" + version_prefix + "'");
            }
        }


        // Tagged format
        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                source = GameHelper.readString(is);
                break;
            // Code 0x03 stops the whole decode, leaving source and every later field at their
            // defaults.
            case 0x03:
                // stop parsing
                return;
            // Any other code moves on to the next slot and leaves this field unchanged.
            default:
                break;
            }
        } while (false);

        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                // If readFieldType yields 0x01, then 0x00, then 0x01 for the first three slots,
                // source and clientTime are set but serverTime stays 0.
                serverTime = GameHelper.readLong(is);
                break;
            case 0x03:
                // stop parsing
                return;
            default:
                break;
            }
        } while (false);

        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                clientTime = GameHelper.readLong(is);
                break;
            case 0x03:
                // stop parsing
                return;
            default:
                break;
            }
        } while (false);

        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                deviceRunningTime = GameHelper.readLong(is);
                break;
            case 0x03:
                // stop parsing
                return;
            default:
                break;
            }
        } while (false);

        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                roundTrip = GameHelper.readLong(is);
                break;
            case 0x03:
                // stop parsing
                return;
            default:
                break;
            }
        } while (false);

        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                timeSinceReceived = GameHelper.readLong(is);
                break;
            case 0x03:
                // stop parsing
                return;
            default:
                break;
            }
        } while (false);

        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                serverDelay = GameHelper.readLong(is);
                break;
            case 0x03:
                // stop parsing
                return;
            default:
                break;
            }
        } while (false);

        // The final slot has no 0x03 case because nothing follows offsetDelta, and any trailing
        // bytes are left unread.
        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                offsetDelta = GameHelper.readLong(is);
                break;
            default:
                break;
            }
        } while (false);
    }

    /**
     * Writes a 0x10 byte before every field, eight in all, in the same order the tagged decoder
     * reads its slots.
     */
    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(0x10);
        GameHelper.writeString(output, source);
        output.write(0x10);
        GameHelper.writeLong(output, serverTime);
        output.write(0x10);
        GameHelper.writeLong(output, clientTime);
        output.write(0x10);
        GameHelper.writeLong(output, deviceRunningTime);
        output.write(0x10);
        GameHelper.writeLong(output, roundTrip);
        output.write(0x10);
        GameHelper.writeLong(output, timeSinceReceived);
        output.write(0x10);
        GameHelper.writeLong(output, serverDelay);
        output.write(0x10);
        GameHelper.writeLong(output, offsetDelta);
    }

    /**
     * Puts the int 0x2A before each of the eight fields, in declaration order.
     */
    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeString(output, source);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, serverTime);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, clientTime);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, deviceRunningTime);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, roundTrip);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, timeSinceReceived);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, serverDelay);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, offsetDelta);
    }

    /**
     * Lists all eight fields in declaration order, comma-separated, inside "ClockChange [...]".
     */
    @Override
    public final String toString() {
        String s = "";
        s += "source=" + source;
        s += ", serverTime=" + serverTime;
        s += ", clientTime=" + clientTime;
        s += ", deviceRunningTime=" + deviceRunningTime;
        s += ", roundTrip=" + roundTrip;
        s += ", timeSinceReceived=" + timeSinceReceived;
        s += ", serverDelay=" + serverDelay;
        s += ", offsetDelta=" + offsetDelta;
        return "ClockChange [" + s + "]";
    }
}
