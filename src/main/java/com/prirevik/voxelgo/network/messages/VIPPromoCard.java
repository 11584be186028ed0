/*
 * Holds promo text (a header, a subheader and a list of bullet strings) in the same two wire
 * layouts as the other messages. The stream constructor dispatches on a header byte: 42 followed
 * by three zero bytes goes to readFull, 43 goes to parseFields, and any other value throws.
 * parseFields reads tagged fields in order and stops at the first tag whose type is 3. readFull
 * reads marker-separated fields and stops at the first missing or non-42 marker. In both layouts
 * the bullet list is a count followed by that many strings.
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

public final class VIPPromoCard extends Message {

	private String header;
	private String subHeader;
	/**
	 * Holds one entry per bullet string in wire order, and stays empty until a read supplies a
	 * count.
	 */
	private List<String> bulletPoints;

	public VIPPromoCard() {
		super("VIPPromoCard1");
		this.header = "";
		this.subHeader = "";
		this.bulletPoints = new ArrayList<String>(0);

	}

	public VIPPromoCard(ByteSource in) throws IOException {
		super("VIPPromoCard1", in);
		this.header = "";
		this.subHeader = "";
		this.bulletPoints = new ArrayList<String>(0);

		if (in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// 42 starts the legacy marker layout, 43 the field-tagged layout
			int headerMarker = in.read();
			if (headerMarker == 42) {
				// A nonzero byte after 42 ends construction with default fields and no version
				// set.
				if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
					return;
				}

				this.setVersion(ProtocolVersion.V1);
				this.readFull(in, true);
			} else {
				if (headerMarker != 43) {
					throw new RuntimeException("Incompatable grunt version '" + headerMarker + "'");
				}

				this.parseFields(in);
			}

		}
	}

	private boolean parseFields(ByteSource in) throws IOException {
		// Tracks whether a type-3 tag has been seen; once it is false, every later field is
		// skipped and keeps its default.
		boolean complete = true;
		if (in.available() != 0) {
			switch (this.readFieldType(16, in)) {
				case 1:
					this.header = GameHelper.readString(in);
					break;
				// Clears complete and falls through to the empty default, so no value is read for
				// this field.
				case 3:
					complete = false;
				default:
			}
		}

		if (complete && in.available() != 0) {
			switch (this.readFieldType(16, in)) {
				case 1:
					this.subHeader = GameHelper.readString(in);
					break;
				case 3:
					complete = false;
				default:
			}
		}

		if (complete && in.available() != 0) {
			switch (this.readFieldType(16, in)) {
				case 1:
					// Reads a count and then that many strings; a count of 0 yields an empty list.
					int count = GameHelper.readSize(in);
					this.bulletPoints = new ArrayList<String>(count);

					for (int i = 0; i < count; ++i) {
						String point = GameHelper.readString(in);
						this.bulletPoints.add(point);
					}
					break;
				case 3:
					complete = false;
				default:
			}
		}

		return complete;
	}

	private void readFull(ByteSource in, boolean required) throws IOException {
		// header is read with no marker before it; only subHeader and bulletPoints are each
		// preceded by a 42 marker.
		this.header = GameHelper.readString(in);
		// Because the checks are nested, an exhausted stream or a wrong marker leaves every later
		// field at its default. For example, a header followed by a marker of 7 keeps subHeader
		// empty and the bullet list empty.
		if (in.available() != 0) {
			int marker = GameHelper.readInt(in);
			if (marker == 42) {
				this.subHeader = GameHelper.readString(in);
				if (in.available() != 0) {
					marker = GameHelper.readInt(in);
					if (marker == 42) {
						int count = GameHelper.readSize(in);
						this.bulletPoints = new ArrayList<String>(count);

						for (int i = 0; i < count; ++i) {
							String point = GameHelper.readString(in);
							this.bulletPoints.add(point);
						}
					}
				}
			}
		}

	}

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		GameHelper.writeString(out, this.header);
		out.write(16);
		GameHelper.writeString(out, this.subHeader);
		// The bullet field is a single tag followed by the count and all strings, not one tag per
		// column as in the list messages.
		out.write(16);
		GameHelper.writeInt(out, this.bulletPoints.size());

		String point;
		// The write sits in the update clause, so each string is written just after the body
		// fetches it.
		for (Iterator iterator = this.bulletPoints.iterator(); iterator.hasNext(); GameHelper.writeString(out, point)) {
			point = (String) iterator.next();
		}

	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		// Marker 42 precedes every field here, including header.
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.header);
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.subHeader);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.bulletPoints.size());
		Iterator iterator = this.bulletPoints.iterator();

		while (iterator.hasNext()) {
			String point = (String) iterator.next();
			GameHelper.writeString(out, point);
		}

	}

	@Override
	public final String toString() {
		String fields = "header=" + this.header;
		fields = fields + ", subHeader=" + this.subHeader;
		fields = fields + ", bulletPoints=" + this.bulletPoints;
		return "VIPPromoCard [" + fields + "]";
	}
}
