/*
 * Carries one search string, nameSearch, under the message name "SearchGuilds1", and turns it into
 * bytes and back in two layouts. The reading constructor picks the layout from the first byte
 * after the header: 42 opens the V1 layout, 43 opens the tagged layout, and any other value
 * throws. writeFull puts the int 42 before the string, and writeCompact puts the byte 16 before
 * it.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * A request to search guilds by name
 */
public final class SearchGuildsRequest extends Message {
    /**
     * Constructs a SearchGuildsRequest
     */
    public SearchGuildsRequest() {
        super("SearchGuilds1");
    }

    /**
     * Constructs a SearchGuildsRequest by reading in its members from the stream
     */
    public SearchGuildsRequest(final ByteSource _stream) throws IOException {
        super("SearchGuilds1", _stream);
        // With no bytes after the header, the message is marked V1 and nameSearch stays the empty
        // string.
        if(_stream.available() == 0) {
                this.setVersion(ProtocolVersion.V1);
                return;
        }
        final int _version = _stream.read();
        // Marker 42 must be followed by three zero bytes. If any of them is non-zero, nothing is
        // set, so the version stays unset and nameSearch stays empty.
        if(_version == 42) {
                // three zero bytes follow the versioned marker
                if(_stream.read() == 0 && _stream.read() == 0 && _stream.read() == 0) {
                        this.setVersion(ProtocolVersion.V1);
                        this.nameSearch = GameHelper.readString(_stream);
                }
        } else if(_version == 43) {
                if(_stream.available() != 0) {
                        // readFieldType returns a 1-based code into GruntFieldType. Only VALUE
                        // reads the string; any other kind leaves nameSearch empty.
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        this.nameSearch = GameHelper.readString(_stream);
                                        break;
                                default:
                                        break;
                        }
                }
        } else {
                throw new RuntimeException("Incompatable grunt version '" + _version + "'");
        }
    }

    /**
     * Sends this SearchGuildsRequest over the given stream
     */
    @Override
    public final void writeCompact(final GruntOutputStream _stream) throws IOException {
        // The byte 16 is the same value the tagged reader passes to readFieldType.
        _stream.write(16);
        GameHelper.writeString(_stream, this.nameSearch);
    }

    /**
     * Sends this SearchGuildsRequest to the given versioned stream
     */
    @Override
    public final void writeFull(final GruntOutputStream _stream) throws IOException {
        GameHelper.writeInt(_stream, 42);
        GameHelper.writeString(_stream, this.nameSearch);
    }

    /**
     * Empty until a stream supplies a value, and still empty when it supplies none.
     */
    public String nameSearch = "";

    /**
     * Returns a human-readable string representation of this message
     */
    @Override
    public final String toString() {
        java.util.ArrayList<String> _fields = new java.util.ArrayList<String>();
        _fields.add("nameSearch=" + this.nameSearch);
        return "SearchGuilds [" + String.join(", ", _fields) + "]";
    }
}
