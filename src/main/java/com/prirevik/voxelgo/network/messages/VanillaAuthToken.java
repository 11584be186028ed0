/*
 * Carries three strings (url, redirect and authToken) and reads them directly in its constructor
 * from either wire layout, with no separate reader methods. After a header byte of 42 and three
 * zero bytes, it reads url, then reads redirect and authToken only if each is preceded by a 42
 * marker. After a header of 43, each field sits behind a tag read with readFieldType. writeCompact
 * and writeFull produce the two bodies in the same field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public class VanillaAuthToken extends Message {
    public String url;
    public String redirect;
    public String authToken;

    public VanillaAuthToken(){
	super("VanillaAuthToken1");
	this.url = "";
	this.redirect = "";
	this.authToken = "";

    }

    public VanillaAuthToken(ByteSource in) throws IOException {
	super("VanillaAuthToken1",in);
	this.url = "";
	this.redirect = "";
	this.authToken = "";

	// Empty input gives a V1 message with all three strings empty.
	if(in.available() == 0){
	    this.setVersion(ProtocolVersion.V1);
	}else{

	    // 42 starts the legacy marker layout, 43 the field-tagged layout
	    int marker = in.read();
	    if(marker == 42){
		if(in.read() != 0 || in.read() != 0 || in.read() != 0){
		    return;
		}
		this.setVersion(ProtocolVersion.V1);
		// url needs no marker, because it follows the header bytes directly.
		this.url = GameHelper.readString(in);

		if(in.available() == 0){
		    return;
		}
		// A marker other than 42 stops reading here, so redirect and authToken stay empty.
		marker = GameHelper.readInt(in);
		if(marker != 42){
		    return;
		}
		this.redirect = GameHelper.readString(in);
		if(in.available() == 0){
		    return;
		}
		marker = GameHelper.readInt(in);
		if(marker != 42){
		    return;
		}
		this.authToken = GameHelper.readString(in);
	    } else if(marker != 43){
		throw new RuntimeException("Incompatable grunt version '" + marker +"'");
	    }else{
		if(in.available() == 0){
		    return;
		}

		// A result of 1 reads the field, 3 ends parsing, and any other value moves on to the next
		// tag.
		switch(this.readFieldType(16,in)){
		    case 1:
			this.url = GameHelper.readString(in);
			break;
		    case 3:
			return;
		    default:
		}

		if(in.available() == 0){
		    return;
		}

		switch(this.readFieldType(16,in)){
		    case 1:
			this.redirect = GameHelper.readString(in);
			break;
		    case 3:
			return;
		    default:
		}

		if(in.available() == 0){
		    return;
		}

		switch(this.readFieldType(16,in)){
		    case 1:
			// Falls through to the empty default, and the constructor ends either way.
			this.authToken = GameHelper.readString(in);
		    default:
		}
	    }
	}

    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
	out.write(16);
	GameHelper.writeString(out, this.url);
	out.write(16);
	GameHelper.writeString(out, this.redirect);
	out.write(16);
	GameHelper.writeString(out, this.authToken);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
	// Marker 42 precedes each field, including url.
	GameHelper.writeInt(out, 42);
	GameHelper.writeString(out, this.url);
	GameHelper.writeInt(out, 42);
	GameHelper.writeString(out, this.redirect);
	GameHelper.writeInt(out, 42);
	GameHelper.writeString(out, this.authToken);
    }

    @Override
    public String toString() {
	String fields = "url=" + this.url;
	fields = fields + ", redirect=" + this.redirect;
	fields = fields + ", authToken=" + this.authToken;
	return "VanillaAuthToken [" + fields + "]";

    }
}
