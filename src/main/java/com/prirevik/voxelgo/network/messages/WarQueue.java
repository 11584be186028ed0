/*
 * Holds a queue status and two long values and converts them to and from bytes in a tagged compact
 * layout and a keyed full layout. The stream constructor reads one leading byte and dispatches on
 * it: it either decodes the compact layout inline or passes the keyed layout to readFull, and any
 * other byte throws. Both writers emit status, nextMatchTime and enteredQueueTime in that order,
 * and both readers depend on that order. Fields that a short stream leaves out keep their initial
 * values.
 */
package com.prirevik.voxelgo.network.messages;

public class WarQueue extends com.prirevik.grunt.core.Message {

    /**
     * An out-of-range ordinal on the wire also decodes to this default.
     */
    public com.prirevik.voxelgo.network.messages.QueueStatus status = com.prirevik.voxelgo.network.messages.QueueStatus.NOT_QUEUED;
    public long nextMatchTime = (long) 0;
    public long enteredQueueTime = (long) 0;

    public WarQueue() {
        super("WarQueueState1");
    }

    public WarQueue(com.prirevik.grunt.core.io.ByteSource from2) throws java.io.IOException {
        super("WarQueueState1", from2);
        // An empty stream is not an error: all fields keep their defaults and the version is set
        // to V1.
        if (from2.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }
        int ver = from2.read();
        switch (ver) {
            case 43: { // fields prefixed with a type tag
                boolean none = false;
                if (from2.available() == 0) {
                    return;
                }
                // A tag of 1 means the value follows and 3 ends decoding; any other tag reads no
                // value, leaves status at its default and moves on to the next tag.
                int field_status = readFieldType(16, from2);
                none = false;
                switch (field_status - 1) {
                    case 0: { // value follows
                        int tmp = com.prirevik.common.serial.GameHelper.readInt(from2);
                        // For example, 1 gives QUEUED, while 5 or -1 fall back to NOT_QUEUED
                        // instead of indexing outside the 3-element array.
                        this.status = (tmp < 0 || tmp >= com.prirevik.voxelgo.network.messages.QueueStatus.getCachedValues().length) ? com.prirevik.voxelgo.network.messages.QueueStatus.NOT_QUEUED : com.prirevik.voxelgo.network.messages.QueueStatus.getCachedValues()[tmp];
                        break;
                    }
                    case 2: { // no further fields
                        none = true;
                        break;
                    }
                }
                if (none == true) {
                    return;
                }
                if (from2.available() == 0) {
                    return;
                }
                int field_nextMatchTime = readFieldType(16, from2);
                none = false;
                switch (field_nextMatchTime - 1) {
                    case 0: { // value follows
                        this.nextMatchTime = com.prirevik.common.serial.GameHelper.readLong(from2);
                        break;
                    }
                    case 2: { // no further fields
                        none = true;
                        break;
                    }
                }
                if (none == true) {
                    return;
                }
                if (from2.available() == 0) {
                    return;
                }
                // No end-of-fields case is needed here, because decoding stops after this field
                // whatever the tag is.
                int field_enteredQueueTime = readFieldType(16, from2);
                none = false;
                switch (field_enteredQueueTime - 1) {
                    case 0: { // value follows
                        this.enteredQueueTime = com.prirevik.common.serial.GameHelper.readLong(from2);
                        break;
                    }
                }
                return;
            }
            case 42: { // fields prefixed with key 42
                // The && stops at the first nonzero byte; in that case no field is read and the
                // version is left unset.
                if (from2.read() == 0 && from2.read() == 0 && from2.read() == 0) {
                    setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                    readFull(from2, true);
                }
                return;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '" + ver + "'");
            }
        }
    }

    /**
     * With requireKeys true the status is read at once, because the constructor has already
     * consumed the header bytes; with false an int key of 42 must come first, or nothing is read.
     * Each later field needs its own 42 key, so a stream that ends after status leaves both longs
     * at their defaults.
     */
    public final void readFull(com.prirevik.grunt.core.io.ByteSource from2, boolean requireKeys) throws java.io.IOException {
        if (!requireKeys && (from2.available() == 0 ||
                (com.prirevik.common.serial.GameHelper.readInt(from2) != 42))) {
            return;
        }
        int tmp = com.prirevik.common.serial.GameHelper.readInt(from2);
        this.status = (tmp < 0 || tmp >= com.prirevik.voxelgo.network.messages.QueueStatus.getCachedValues().length) ? com.prirevik.voxelgo.network.messages.QueueStatus.NOT_QUEUED : com.prirevik.voxelgo.network.messages.QueueStatus.getCachedValues()[tmp];

        // Because of the nesting, enteredQueueTime is read only when nextMatchTime was.
        if (from2.available() != 0 &&
                (com.prirevik.common.serial.GameHelper.readInt(from2) == 42)) {
            this.nextMatchTime = com.prirevik.common.serial.GameHelper.readLong(from2);

            if (from2.available() != 0 &&
                    (com.prirevik.common.serial.GameHelper.readInt(from2) == 42)) {
                this.enteredQueueTime = com.prirevik.common.serial.GameHelper.readLong(from2);
            }
        }
    }

    /**
     * Writes the tag 16 before each field, in the order the compact decoder reads them, and sends
     * status as its ordinal, so status must be non-null.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream os) throws java.io.IOException {
        os.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(os, status.ordinal());
        os.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(os, this.nextMatchTime);
        os.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(os, this.enteredQueueTime);
    }

    /**
     * Puts the int key 42 before each field; readFull checks for it before the second and third
     * fields.
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream os) throws java.io.IOException {
        com.prirevik.common.serial.GameHelper.writeInt(os, 42);
        com.prirevik.common.serial.GameHelper.writeInt(os, status.ordinal());
        com.prirevik.common.serial.GameHelper.writeInt(os, 42);
        com.prirevik.common.serial.GameHelper.writeLong(os, this.nextMatchTime);
        com.prirevik.common.serial.GameHelper.writeInt(os, 42);
        com.prirevik.common.serial.GameHelper.writeLong(os, this.enteredQueueTime);
    }

    @Override
    public String toString() {
        return "WarQueueState [" + "status=" + status + ", " + "nextMatchTime=" + nextMatchTime + ", " + "enteredQueueTime=" + enteredQueueTime + "]";
    }

}
