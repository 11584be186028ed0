/*
 * Carries a list of UserPrototypeInfo entries and converts it to and from the same two layouts
 * that single entries use. The tagged layout is column-oriented: inside one nested section it
 * holds the count, then every protoId, then every name, then every isProtected flag, with each
 * column behind its own tag 16. The marker layout is row-oriented: writeFull writes 42 and the
 * count, then hands each entry to UserPrototypeInfo.writeFull. readFull mirrors this by calling
 * UserPrototypeInfo.readFull(in, false) for each entry, and the constructor picks the reader from
 * the one-byte header.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserPrototypeInfos extends Message {

    /**
     * Replaced by a new list on each read that reaches a count; entries keep their order on the
     * wire.
     */
    public List<UserPrototypeInfo> protos;

    public UserPrototypeInfos() {
	super("UserPrototypeInfos1");
	this.protos = new ArrayList(0);
	
    }
    public UserPrototypeInfos(ByteSource in) throws IOException {
	super("UserPrototypeInfos1", in);
	this.protos = new ArrayList(0);
	

	if (in.available() == 0) {
	    this.setVersion(ProtocolVersion.V1);
	} else {
	    // 42 starts the legacy marker layout, 43 the field-tagged layout
	    int headerMarker = in.read();
	    if (headerMarker == 42) {
		// Only 42 followed by three zero bytes is accepted here; otherwise the list stays empty
		// and no version is set.
		if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
		    this.setVersion(ProtocolVersion.V1);
		    this.readFull(in, true);
		}
	    } else if (headerMarker == 43) {
		this.parseFields(in);
	    } else {
		throw new RuntimeException("Incompatable grunt version '" + headerMarker + "'");
	    }
	}
    }

    /**
     * Returns false as soon as a tag read yields 3 and true otherwise; entries keep whatever
     * columns were filled before that point.
     */
    private boolean parseFields(ByteSource in) throws IOException {
	if (in.available() == 0) {
	    return true;
	} else {
	    switch (this.readFieldType(16, in)) {
		case 1:
		    // This must pair with the endNested below, matching the section that writeCompact
		    // opens before the count and closes after the last column.
		    in.beginNested();
		    int count = GameHelper.readSize(in);
		    this.protos = new ArrayList(count);

		    // All entries are created with defaults first, so each column loop can fill one field
		    // across the whole list. With a count of 2, the id column reads two longs and the name
		    // column reads two strings.
		    for (int i = 0; i < count; ++i) {
			UserPrototypeInfo info = new UserPrototypeInfo();
			this.protos.add(info);
		    }

		    // If a column is missing, that field stays at its default in every entry.
		    if (in.available() != 0) {
			switch (this.readFieldType(16, in)) {
			    case 1:
				Iterator iterator = this.protos.iterator();

				while (iterator.hasNext()) {
				    UserPrototypeInfo info = (UserPrototypeInfo) iterator.next();
				    info.protoId = GameHelper.readLong(in);
				}
				break;
			    case 3:
				return false;
			    default:
			}
		    }

		    if (in.available() != 0) {
			switch (this.readFieldType(16, in)) {
			    case 1:
				Iterator iterator = this.protos.iterator();

				while (iterator.hasNext()) {
				    UserPrototypeInfo info = (UserPrototypeInfo) iterator.next();
				    info.name = GameHelper.readString(in);
				}
				break;
			    case 3:
				return false;
			    default:
			}
		    }

		    if (in.available() != 0) {
			switch (this.readFieldType(16, in)) {
			    case 1:
				Iterator iterator = this.protos.iterator();

				while (iterator.hasNext()) {
				    UserPrototypeInfo info = (UserPrototypeInfo) iterator.next();
				    info.isProtected = GameHelper.readBool(in);
				}
				break;
			    case 3:
				return false;
			    default:
			}
		    }

		    in.endNested();
		    return true;
		case 3:
		    return false;
		default:
		    return true;
	    }
	}
    }

    /**
     * The count is read directly after the header, and each entry then reads its own leading 42
     * marker through readFull(in, false).
     */
    private void readFull(ByteSource in, boolean required) throws IOException {
	int count = GameHelper.readSize(in);
	this.protos = new ArrayList(count);

	for (int i = 0; i < count; ++i) {
	    UserPrototypeInfo info = new UserPrototypeInfo();
	    info.readFull(in, false);
	    this.protos.add(info);
	}

    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
	out.write(16);
	out.beginNested();
	GameHelper.writeInt(out, this.protos.size());
	out.write(16);

	UserPrototypeInfo info;
	Iterator iterator;
	// The write sits in the loop's update clause, so it runs only after the body assigns info, and
	// each protoId is written in list order.
	for (iterator = this.protos.iterator(); iterator.hasNext(); GameHelper.writeLong(out, info.protoId)) {
	    info = (UserPrototypeInfo) iterator.next();
	}

	out.write(16);

	for (iterator = this.protos.iterator(); iterator.hasNext(); GameHelper.writeString(out, info.name)) {
	    info = (UserPrototypeInfo) iterator.next();
	}
	
	out.write(16);

	for (iterator = this.protos.iterator(); iterator.hasNext(); GameHelper.writeBool(out, info.isProtected)) {
	    info = (UserPrototypeInfo) iterator.next();
	}

	// Closes the section opened before the count, after all three columns.
	out.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
	// Writes marker 42, then the count, then each entry in its own marker layout, whose leading 42
	// is what readFull(in, false) expects.
	GameHelper.writeInt(out, 42);
	GameHelper.writeInt(out, this.protos.size());
	Iterator iterator = this.protos.iterator();

	while (iterator.hasNext()) {
	    UserPrototypeInfo info = (UserPrototypeInfo) iterator.next();
	    info.writeFull(out);
	}

    }

    @Override
    public String toString() {
	String fields = "protos=" + this.protos;
	return "UserPrototypeInfos [" + fields + "]";
    }
}
