/*
 * Holds twelve login fields, eleven strings and one long, as a network message and converts them
 * to and from two wire layouts. The reading constructor picks the layout from the first byte. 42
 * selects the full layout, which is parsed by readFull. 43 selects the compact layout, which is
 * parsed inline field by field, and any other byte throws. writeFull and writeCompact produce
 * those two layouts, emitting the fields in the fixed declaration order the readers expect, and a
 * stream that ends early leaves the remaining fields at their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/** Contains user info that the user shouldn't share with other players. */
public final class PrivateLoginInfo extends com.prirevik.grunt.core.Message {
	/**
	 * Wire order is fixed by the hand-written readers and writers, which follow this declaration
	 * order, so a new field must be added at the same position in the compact reader, readFull,
	 * writeCompact and writeFull. Each string field starts as an empty string and keeps that value
	 * when its field is absent from the input.
	 */
	public String email = "";

	/**
	 * The only long field; it stays 0 when absent from the input, and it is read and written with
	 * the long helpers rather than the string ones.
	 */
	public long facebookID = 0;

	public String googlePlusID = "";

	public String gameCenterID = "";

	public String gameCircleID = "";

	public String facebookName = "";

	public String googlePlusName = "";

	public String gameCenterName = "";

	public String gameCircleName = "";

	public String zendeskUserToken = "";

	public String googleSignInID = "";

	public String googleSignInName = "";

	/**
	 * Creates a message for sending with every field at its default; the reading constructor
	 * passes the same message name to super.
	 */
	public PrivateLoginInfo() {
		super("PrivateUserInfo1");
	}

	public PrivateLoginInfo(ByteSource input) throws IOException {
		super("PrivateUserInfo1", input);
		// An empty source is accepted as a V1 message with every field left at its default.
		if (input.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			// This byte is consumed here, so the readers below start after it.
			int read = input.read();
			if (read == 42) {
				// The full layout's first marker is checked byte by byte here, as 42 followed by
				// three zero bytes; if any of the three is non-zero the constructor returns
				// without calling setVersion and with all fields at their defaults.
				if (input.read() != 0 || input.read() != 0 || input.read() != 0) {
					return;
				}
				setVersion(ProtocolVersion.V1);
				// readFull(input, false) would read the first marker with readInt, but that marker
				// was already checked above, so true makes it read the first field straight away.
				readFull(input, true);
				return;
			} else if (read == 43) {
				// Compact layout: each field is preceded by a field type obtained with
				// readFieldType(16, input), 16 being the tag byte writeCompact writes before every
				// field. VALUE reads the field, and END returns, leaving later fields at their
				// defaults. Any other type reads nothing for that field, so the next block treats
				// the following bytes as the next field's type.
				if (input.available() != 0) {
					// The value from readFieldType is shifted down by one to index
					// GruntFieldType.values(), so a returned 1 selects the first constant, and a
					// returned 0 would index -1 and throw.
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.email = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				// Every following block repeats this pattern for the next field in declaration
				// order. Once available() reaches 0 the remaining blocks are skipped, so a stream
				// cut short after any field is accepted without error.
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							// The long field is read through the InputStream overload of readLong,
							// matching writeLong in both writers.
							this.facebookID = com.prirevik.common.serial.GameHelper.readLong((InputStream) input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.googlePlusID = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.gameCenterID = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.gameCircleID = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.facebookName = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.googlePlusName = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.gameCenterName = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.gameCircleName = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.zendeskUserToken = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.googleSignInID = com.prirevik.common.serial.GameHelper.readString(input);
							break;
						case END:
							return;
					}
				}
				// The final field has no END case, and the method returns after it, leaving any
				// further bytes in the source unread.
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.googleSignInName = com.prirevik.common.serial.GameHelper.readString(input);
							break;
					}
				}
				return;
			} else {
				// Any first byte other than 42 or 43, for example 0, aborts parsing with an
				// unchecked exception rather than an IOException.
				throw new RuntimeException("Incompatable grunt version '" + read + "'");
			}
		}
	}

	/**
	 * Reads the full layout, where every field is preceded by an int marker that must equal 42; z
	 * true means the caller already consumed the first marker. Reading stops at the first field
	 * whose marker cannot be read because the source is empty, or whose marker differs from 42.
	 * That wrong marker is consumed and nothing is thrown, so the later fields keep their current
	 * values.
	 */
	public final void readFull(ByteSource input, boolean z) throws IOException {
		// With z false the first marker is checked like the others; short-circuiting means readInt
		// only runs while bytes remain.
		if (z || (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42)) {
			this.email = com.prirevik.common.serial.GameHelper.readString(input);
			// The nesting makes each field depend on the one before it. For example, if markers
			// are present for the first three fields and the stream then ends, only those three
			// are assigned and the other nine are left untouched.
			if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
				this.facebookID = com.prirevik.common.serial.GameHelper.readLong((InputStream) input);
				if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
					this.googlePlusID = com.prirevik.common.serial.GameHelper.readString(input);
					if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
						this.gameCenterID = com.prirevik.common.serial.GameHelper.readString(input);
						if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
							this.gameCircleID = com.prirevik.common.serial.GameHelper.readString(input);
							if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
								this.facebookName = com.prirevik.common.serial.GameHelper.readString(input);
								if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
									this.googlePlusName = com.prirevik.common.serial.GameHelper.readString(input);
									if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
										this.gameCenterName = com.prirevik.common.serial.GameHelper.readString(input);
										if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
											this.gameCircleName = com.prirevik.common.serial.GameHelper.readString(input);
											if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
												this.zendeskUserToken = com.prirevik.common.serial.GameHelper.readString(input);
												if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
													this.googleSignInID = com.prirevik.common.serial.GameHelper.readString(input);
													if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
														// The last field has no marker check after it, so
														// any trailing bytes stay in the source.
														this.googleSignInName = com.prirevik.common.serial.GameHelper.readString(input);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the compact layout read by the constructor's 43 branch, made of the tag byte 16
	 * followed by the value, for all twelve fields in declaration order. No END field type is
	 * written, so the reader stops when the source runs out.
	 */
	@Override
	public final void writeCompact(GruntOutputStream output) throws IOException {
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.email);
		// The same tag precedes the long field, written with writeLong to match readLong in the
		// reader.
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeLong(output, this.facebookID);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.googlePlusID);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.gameCenterID);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.gameCircleID);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.facebookName);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.googlePlusName);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.gameCenterName);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.gameCircleName);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.zendeskUserToken);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.googleSignInID);
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeString(output, this.googleSignInName);
	}

	/**
	 * Writes the layout read by readFull, with an int marker of 42 before each of the twelve
	 * fields in declaration order.
	 */
	@Override
	public final void writeFull(GruntOutputStream output) throws IOException {
		// readFull(input, false) reads this first marker with readInt, while the reading
		// constructor checks the first four bytes itself and then calls readFull with true.
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.email);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeLong(output, this.facebookID);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.googlePlusID);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.gameCenterID);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.gameCircleID);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.facebookName);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.googlePlusName);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.gameCenterName);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.gameCircleName);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.zendeskUserToken);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.googleSignInID);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeString(output, this.googleSignInName);
	}

	/**
	 * Prints all twelve fields under the PrivateUserInfo label, which matches the message name
	 * passed to super rather than the class name.
	 */
	@Override
	public final String toString() {
		return "PrivateUserInfo [email=" + this.email + ", facebookID=" + this.facebookID + ", googlePlusID=" + this.googlePlusID + ", gameCenterID=" + this.gameCenterID + ", gameCircleID=" + this.gameCircleID + ", facebookName=" + this.facebookName + ", googlePlusName=" + this.googlePlusName + ", gameCenterName=" + this.gameCenterName + ", gameCircleName=" + this.gameCircleName + ", zendeskUserToken=" + this.zendeskUserToken + ", googleSignInID=" + this.googleSignInID + ", googleSignInName=" + this.googleSignInName + "]";
	}
}
