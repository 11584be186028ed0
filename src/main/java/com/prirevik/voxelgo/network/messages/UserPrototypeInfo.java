/*
 * Holds one prototype's id, name and protection flag and converts it to and from two wire layouts.
 * The stream constructor reads a one-byte header. A header of 43 selects the tagged layout, which
 * is parsed inline with a type tag read through readFieldType before each field. A header of 42
 * followed by three zero bytes selects the marker layout, which is handed to readFull.
 * writeCompact produces the tagged body and writeFull the marker body, and neither writes the
 * one-byte header; any field left unread keeps the default set at construction.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class UserPrototypeInfo extends Message{

    public long protoId;
    public String name;
    public boolean isProtected;

    public UserPrototypeInfo(){
	super("UserPrototypeInfo1");
	this.protoId = 0;
	this.name = "";
	this.isProtected = false;

    }
    public UserPrototypeInfo(ByteSource in) throws IOException{
	super("UserPrototypeInfo1", in );
	this.protoId = 0;
	this.name = "";
	this.isProtected = false;

	// An empty stream yields a V1 message with every field at its default.
	if(in.available() == 0){
	    this.setVersion(ProtocolVersion.V1);
	    return;
	}

	// 42 starts the legacy marker layout, 43 the field-tagged layout
	int headerMarker = in.read();
	if(headerMarker == 42){
	    // Any nonzero byte after 42 abandons parsing without setting a version, so the defaults
	    // remain.
	    if(in.read() != 0 || in.read() != 0 || in.read() != 0){
		return;
	    }
	    this.setVersion(ProtocolVersion.V1);
	}else if(headerMarker != 43){
	    throw new RuntimeException("Incompatable grunt version '" + headerMarker +"'");
	}else {
	    if (in.available() == 0) {
		return;
	    }

	    // Every field follows the same pattern: a result of 1 reads the value, 3 stops parsing,
	    // and anything else leaves the field at its default and moves on to the next tag.
	    switch (this.readFieldType(16, in)) {
		case 1:
		    this.protoId = GameHelper.readLong(in);
		    break;
		case 3:
		    return;
		default:
	    }

	    if (in.available() == 0) {
		return;
	    }

	    switch (this.readFieldType(16, in)) {
		case 1:
		    this.name = GameHelper.readString(in);
		    break;
		case 3:
		    return;
		default:
	    }

	    if (in.available() == 0) {
		return;
	    }

	    switch (this.readFieldType(16, in)) {
		case 1:
		    this.isProtected = GameHelper.readBool(in);
		    break;
		default:
	    }

	    return;
	}

	// Only the 42 path reaches this call; required is true, so protoId is read immediately after
	// the header with no marker before it.
	this.readFull(in, true);
    }

    /**
     * With required false, which is how list entries are read, a leading 42 marker must come
     * before protoId or nothing is read at all; with true, protoId comes first. After each field,
     * an exhausted stream or a marker other than 42 ends reading. For example, a stream holding
     * only protoId and name leaves isProtected false.
     */
    public final void readFull(ByteSource in, boolean required) throws IOException{
	if(!required){

	    if(in.available() == 0){
		return;
	    }

	    int marker = GameHelper.readInt(in);
	    if(marker != 42){
		return;
	    }
	}

	this.protoId = GameHelper.readLong(in);
	if(in.available() == 0){
	    return;
	}

	int marker = GameHelper.readInt(in);
	if(marker != 42){
	    return;
	}
	this.name = GameHelper.readString(in);
	if(in.available() == 0){
	    return;
	}

	marker = GameHelper.readInt(in);
	if(marker != 42){
	    return;
	}
	this.isProtected = GameHelper.readBool(in);
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException{

	// Tag 16 precedes each value, in the same order the tagged constructor path reads them.
	out.write(16);
	GameHelper.writeLong(out, this.protoId);
	out.write(16);
	GameHelper.writeString(out, this.name);
	out.write(16);
	GameHelper.writeBool(out, this.isProtected);

    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException{

	// A 42 precedes every field, including the first, which is the form readFull(in, false)
	// reads.
	GameHelper.writeInt(out, 42);
	GameHelper.writeLong(out, this.protoId);
	GameHelper.writeInt(out, 42);
	GameHelper.writeString(out, this.name);
	GameHelper.writeInt(out, 42);
	GameHelper.writeBool(out, this.isProtected);

    }

    @Override
    public final String toString(){
	String fields = "id=" + this.protoId;
	fields = fields + ", name=" + this.name;
	fields = fields + ", isProtected=" + this.isProtected;
	return "UserPrototypeInfo [" + fields + "]";
    }
}
