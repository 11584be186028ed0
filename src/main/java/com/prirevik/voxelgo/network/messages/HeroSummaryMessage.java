/*
 * Carries a hero's summary (character type, rarity, level, stars, legendary flag and skin) and
 * converts it to and from two wire layouts. The stream constructor picks the layout from the first
 * byte: 42 plus three zero bytes leads to readFull, which reads fields chained by int 42 markers,
 * while 43 leads to a per-field tagged read. writeFull and writeCompact produce those two layouts
 * in the same field order the readers expect, so the field order must stay in step across the
 * constructor, readFull and both writers. Enums travel as ordinals and fall back to DEFAULT when
 * out of range.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class HeroSummaryMessage extends Message {
	public CharacterType type;
	public ItemRarity rarity;
	public int level;
	public int stars;
	public boolean isLegendary;
	public ItemType skin;
	/** Equipped item per slot. The wire of this version does not carry it, so it stays empty. */
	public final java.util.Map<StarLevel, ItemType> items = new java.util.EnumMap<StarLevel, ItemType>(StarLevel.class);

	/**
	 * Every field starts at a default, so a fresh message writes a complete all-default record.
	 */
	public HeroSummaryMessage() {
		super("HeroSummary1");
		this.type = CharacterType.DEFAULT;
		this.rarity = ItemRarity.DEFAULT;
		this.level = 0;
		this.stars = 0;
		this.isLegendary = false;
		this.skin = ItemType.DEFAULT;
	}

	public HeroSummaryMessage(ByteSource input) throws IOException {
		super("HeroSummary1", input);
		// Defaults are set before reading, so any field the stream omits or stops before keeps its
		// default.
		this.type = CharacterType.DEFAULT;
		this.rarity = ItemRarity.DEFAULT;
		this.level = 0;
		this.stars = 0;
		this.isLegendary = false;
		this.skin = ItemType.DEFAULT;
		// An empty stream is taken as the numbered layout with nothing to read, so all defaults
		// stand.
		if (input.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int gruntVersion = input.read();
			// 42 followed by three zero bytes: numbered-field encoding; 43: tagged-field encoding
			if (gruntVersion == 42) {
				// If any of the three bytes after 42 is nonzero, construction ends here with the
				// defaults and no version set.
				if ((input.read() != 0) || (input.read() != 0) || (input.read() != 0)) {
					return;
				}
				this.setVersion(ProtocolVersion.V1);
				this.readFull(input, true);
			} else {
				if (gruntVersion != 43) {
					// Any first byte other than 42 or 43 is rejected; for example, a leading 7
					// throws with 7 named in the message.
					throw new RuntimeException("Incompatable grunt version '" + gruntVersion + "'");
				}
				if (input.available() != 0) {
					// readFieldType consumes the tag for a field, and its result minus one indexes
					// GruntFieldType. VALUE means the value follows, END ends the message so later
					// fields keep their defaults, and any other type reads nothing for this field.
					switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
						case VALUE: {
							int __ordinal = GameHelper.readInt(input);
							// An ordinal outside the cached array, such as -1 or the array length,
							// falls back to DEFAULT instead of throwing.
							this.type = (__ordinal >= 0 && __ordinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[__ordinal] : CharacterType.DEFAULT;
							break;
						}
						case END: {
							return;
						}
						default: {
							break;
						}
					}
				}
				// Each block checks available() first, so a stream that ends after a field leaves
				// the rest at their defaults.
				if (input.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
						case VALUE: {
							int __ordinal = GameHelper.readInt(input);
							this.rarity = ((__ordinal >= 0 && __ordinal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[__ordinal] : ItemRarity.DEFAULT);
							break;
						}
						case END: {
							return;
						}
						default: {
							break;
						}
					}
				}
				if (input.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
						case VALUE: {
							this.level = GameHelper.readInt(input);
							break;
						}
						case END: {
							return;
						}
						default: {
							break;
						}
					}
				}
				if (input.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
						case VALUE: {
							this.stars = GameHelper.readInt(input);
							break;
						}
						case END: {
							return;
						}
						default: {
							break;
						}
					}
				}
				if (input.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
						case VALUE: {
							this.isLegendary = GameHelper.readBool(input);
							break;
						}
						case END: {
							return;
						}
						default: {
							break;
						}
					}
				}
				if (input.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
						case VALUE: {
							int __ordinal = GameHelper.readInt(input);
							// The last field has no END case, since nothing follows it.
							this.skin = ((__ordinal >= 0 && __ordinal < ItemType.getValues().length) ? ItemType.getValues()[__ordinal] : ItemType.DEFAULT);
							break;
						}
						default: {
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the numbered layout as a chain in which each field after the first is read only if the
	 * int marker before it equals 42. When first is true, the marker check before type is skipped
	 * because the caller has already consumed that marker. A marker other than 42 stops the chain
	 * and leaves each later field at its current value, but the marker itself is still consumed.
	 */
	public final void readFull(ByteSource input, boolean first) throws IOException {
		if ((first || ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)))) {
			int __ordinal = GameHelper.readInt(input);
			this.type = (__ordinal >= 0 && __ordinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[__ordinal] : CharacterType.DEFAULT;
			if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
				int rarityOrdinal = GameHelper.readInt(input);
				this.rarity = ((rarityOrdinal >= 0 && rarityOrdinal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[rarityOrdinal] : ItemRarity.DEFAULT);
				if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
					this.level = GameHelper.readInt(input);
					if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
						this.stars = GameHelper.readInt(input);
						if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
							this.isLegendary = GameHelper.readBool(input);
							if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
								int skinOrdinal = GameHelper.readInt(input);
								this.skin = ((skinOrdinal >= 0 && skinOrdinal < ItemType.getValues().length) ? ItemType.getValues()[skinOrdinal] : ItemType.DEFAULT);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void writeCompact(GruntOutputStream output) throws IOException {
		// Each field is preceded by tag byte 16, the tag value the stream constructor passes to
		// readFieldType, and fields are written in the order the constructor reads them.
		output.write(16);
		GameHelper.writeInt(output, this.type.ordinal());
		output.write(16);
		GameHelper.writeInt(output, this.rarity.ordinal());
		output.write(16);
		GameHelper.writeInt(output, this.level);
		output.write(16);
		GameHelper.writeInt(output, this.stars);
		output.write(16);
		GameHelper.writeBool(output, this.isLegendary);
		output.write(16);
		GameHelper.writeInt(output, this.skin.ordinal());
	}

	@Override
	public final void writeFull(GruntOutputStream output) throws IOException {
		// Writes int 42 before every field as the marker readFull checks, including before type,
		// where readFull skips the check only when first is true.
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.type.ordinal());
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.rarity.ordinal());
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.level);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.stars);
		GameHelper.writeInt(output, 42);
		GameHelper.writeBool(output, this.isLegendary);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.skin.ordinal());
	}

	@Override
	public final String toString() {
		return (("HeroSummary" + " [") + (("type=" + this.type) + (", rarity=" + this.rarity) + (", level=" + this.level) + (", stars=" + this.stars) + (", isLegendary=" + this.isLegendary) + (", skin=" + this.skin)) + "]");
	}

    // The name its callers read the full layout by.
    public final void parseFields(ByteSource in, boolean tagSkipped) throws IOException {
        // tagSkipped is passed through as readFull's first flag.
        readFull(in, tagSkipped);
    }
}
