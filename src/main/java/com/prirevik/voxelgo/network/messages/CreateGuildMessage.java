/*
 * Holds the fields of a guild-creation request and converts them to and from bytes in two wire
 * layouts. The ByteSource constructor reads the first byte to pick a layout: 42 selects the older
 * layout, where fields follow an int 42 marker, and 43 selects the newer one, where each field
 * follows a field type read with readFieldType. Both readers decode the fields in one fixed order,
 * name through timeZone, and stop early when the source runs out, leaving fields not reached at
 * their defaults. writeFull emits the marker layout and writeCompact the field-type layout, in
 * that same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;

public final class CreateGuildMessage extends Message {

	/**
	 * A decoded message keeps these defaults for any field the input ends before or skips.
	 */
	public String name = "";
	public String motto = "";
	/**
	 * Also the fallback when a decoded ordinal lies outside GuildPrivacy's cached values.
	 */
	public GuildPrivacy newMemberPolicy = GuildPrivacy.PRIVATE;
	public int minLevel = 0;
	/**
	 * Also the fallback when a decoded ordinal lies outside ArtifactType.getValues().
	 */
	public ArtifactType emblem = ArtifactType.ARCANE_CODEX;
private String country = "";
	/**
	 * timeZone is decoded and written last, and the no-arg constructor leaves every field at its
	 * default.
	 */
	public String timeZone = "";	public CreateGuildMessage() {

		super("CreateGuild1");

	}

	/**
	 * An empty source yields a V1 message with all defaults, and a first byte other than 42 or 43
	 * throws.
	 */
	public CreateGuildMessage(ByteSource byteSource) throws IOException {
		super("CreateGuild1", byteSource);
		if (byteSource.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int version = byteSource.read();
		// Old format: a 42 marker before every field after the first
		if (version == 42) {
			// The three bytes after the 42 must all be zero; otherwise decoding returns with no
			// version set and every field at its default.
			if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
				return;
			}
			setVersion(ProtocolVersion.V1);
			this.name = GameHelper.readString(byteSource);
			// Each later field is read only if bytes remain and the next int equals 42, so a
			// missing or different marker ends decoding at that point.
			if (byteSource.available() == 0)
				return;
			if (GameHelper.readInt(byteSource) != 42)
				return;
			this.motto = GameHelper.readString(byteSource);
			if (byteSource.available() == 0)
				return;
			if (GameHelper.readInt(byteSource) != 42)
				return;
			final int newMemberPolicy_rawOrdinal = GameHelper.readInt(byteSource);
			// An ordinal outside the cached values, such as -1, becomes PRIVATE rather than
			// causing an index error.
			this.newMemberPolicy = (newMemberPolicy_rawOrdinal < 0 || newMemberPolicy_rawOrdinal >= GuildPrivacy.getCachedValues().length ? GuildPrivacy.PRIVATE : GuildPrivacy.getCachedValues()[newMemberPolicy_rawOrdinal]);
			if (byteSource.available() == 0)
				return;
			if (GameHelper.readInt(byteSource) != 42)
				return;
			this.minLevel = GameHelper.readInt(byteSource);
			if (byteSource.available() == 0)
				return;
			if (GameHelper.readInt(byteSource) != 42)
				return;
			final int emblem_rawOrdinal = GameHelper.readInt(byteSource);
			this.emblem = (emblem_rawOrdinal < 0 || emblem_rawOrdinal >= ArtifactType.getValues().length ? ArtifactType.ARCANE_CODEX : ArtifactType.getValues()[emblem_rawOrdinal]);
			if (byteSource.available() == 0)
				return;
			if (GameHelper.readInt(byteSource) != 42)
				return;
			this.country = GameHelper.readString(byteSource);
			if (byteSource.available() == 0)
				return;
			if (GameHelper.readInt(byteSource) != 42)
				return;
			this.timeZone = GameHelper.readString(byteSource);
			return;
		}
		if (version != 43) {
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
		// New format: each field is preceded by a field type; END stops reading
		do {
			// The trailing break means each do-while body runs at most once; the loop only gives
			// the empty-source break a target, and the next block's own check then stops it too.
			if (byteSource.available() == 0)
				break;
			// The field type is one-based, so a result of 1 selects the first GruntFieldType
			// constant, while 0 would throw ArrayIndexOutOfBoundsException. END returns with all
			// later fields at their defaults, and any other type reads nothing, leaving this field
			// at its default.
			switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
				case VALUE:
					this.name = GameHelper.readString(byteSource);
					break;
				case END:
					return;
				default:
					break;
			}
			break;
		} while (true);
		do {
			if (byteSource.available() == 0)
				break;
			switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
				case VALUE:
					this.motto = GameHelper.readString(byteSource);
					break;
				case END:
					return;
				default:
					break;
			}
			break;
		} while (true);
		do {
			if (byteSource.available() == 0)
				break;
			switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
				case VALUE:
					final int newMemberPolicy_rawOrdinal = GameHelper.readInt(byteSource);
					this.newMemberPolicy = (newMemberPolicy_rawOrdinal < 0 || newMemberPolicy_rawOrdinal >= GuildPrivacy.getCachedValues().length ? GuildPrivacy.PRIVATE : GuildPrivacy.getCachedValues()[newMemberPolicy_rawOrdinal]);
					break;
				case END:
					return;
				default:
					break;
			}
			break;
		} while (true);
		do {
			if (byteSource.available() == 0)
				break;
			switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
				case VALUE:
					this.minLevel = GameHelper.readInt(byteSource);
					break;
				case END:
					return;
				default:
					break;
			}
			break;
		} while (true);
		do {
			if (byteSource.available() == 0)
				break;
			switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
				case VALUE:
					final int emblem_rawOrdinal = GameHelper.readInt(byteSource);
					this.emblem = (emblem_rawOrdinal < 0 || emblem_rawOrdinal >= ArtifactType.getValues().length ? ArtifactType.ARCANE_CODEX : ArtifactType.getValues()[emblem_rawOrdinal]);
					break;
				case END:
					return;
				default:
					break;
			}
			break;
		} while (true);
		do {
			if (byteSource.available() == 0)
				break;
			switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
				case VALUE:
					this.country = GameHelper.readString(byteSource);
					break;
				case END:
					return;
				default:
					break;
			}
			break;
		} while (true);
		do {
			if (byteSource.available() == 0)
				break;
			// The last field has no END case, so END here takes the default branch and reads
			// nothing.
			switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
				case VALUE:
					this.timeZone = GameHelper.readString(byteSource);
					break;
				default:
					break;
			}
			break;
		} while (true);
	}

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		// Each field is preceded by the byte 16, the same value the reader passes to
		// readFieldType.
		out.write(16);
		GameHelper.writeString(out, this.name);
		out.write(16);
		GameHelper.writeString(out, this.motto);
		out.write(16);
		GameHelper.writeInt(out, this.newMemberPolicy.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.minLevel);
		out.write(16);
		GameHelper.writeInt(out, this.emblem.ordinal());
		out.write(16);
		GameHelper.writeString(out, this.country);
		out.write(16);
		GameHelper.writeString(out, this.timeZone);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		// Each field, the first included, follows an int 42, the marker the old-format reader
		// checks.
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.name);
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.motto);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.newMemberPolicy.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.minLevel);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.emblem.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.country);
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.timeZone);
	}

	@Override
	public final String toString() {
		java.lang.StringBuilder builder = new java.lang.StringBuilder();
		String nameText = "name=" + this.name;
		String mottoText = ", motto=" + this.motto;
		String policyText = ", newMemberPolicy=" + this.newMemberPolicy;
		String minLevelText = ", minLevel=" + this.minLevel;
		String emblemText = ", emblem=" + this.emblem;
		String countryText = ", country=" + this.country;
		String timeZoneText = ", timeZone=" + this.timeZone;
		// For a new message named Ravens, the result starts CreateGuild [name=Ravens, motto=, and
		// ends with , timeZone=].
		return (((builder.append("CreateGuild [").append(nameText).append(mottoText).append(policyText).append(minLevelText).append(emblemText).append(countryText)).append(timeZoneText).append("]")).toString());
	}

}
