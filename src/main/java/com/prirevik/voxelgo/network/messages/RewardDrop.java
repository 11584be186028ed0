/*
 * Carries one reward: an item type, a resource type, a quantity and a hero-drop flag, in that
 * fixed order on the wire. The decoding constructor handles an empty source, hands a 42 header to
 * readFull, and for a 43 header reads up to four tagged fields. It stops early when bytes run out
 * or readFieldType returns 3. Enum fields travel as ordinals and decode with a range check that
 * falls back to DEFAULT. writeFull and writeCompact emit all four fields, each behind an int 42 or
 * a byte 16.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class RewardDrop extends Message {

	public RewardDrop() {
		super("RewardDrop1");
	}

	public RewardDrop(ByteSource src) throws IOException {
		super("RewardDrop1", src);
		if (src.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			// 42 followed by three zero bytes: V1 layout; 43: field-typed layout
			int fieldNumberAndType = src.read();
			if (fieldNumberAndType == 42) {
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					setVersion(ProtocolVersion.V1);
					// strict is true because the header's 42 already served as the first field's
					// marker.
					this.readFull(src, true);
				}
			} else if (fieldNumberAndType == 43) {
				if (src.available() != 0) {
					// field type ordinal 0: read the field, ordinal 2: stop decoding
					switch (readFieldType(16, src) - 1) {
					case 0: {
						// An ordinal outside ItemType.getValues() yields ItemType.DEFAULT rather
						// than an index error.
						this.itemType = (fieldNumberAndType = GameHelper.readInt(src)) >= 0 && fieldNumberAndType < ItemType.getValues().length ? ItemType.getValues()[fieldNumberAndType] : ItemType.DEFAULT;
						break;
					}
					case 2:
						return;
					}
				}
				if (src.available() != 0) {
					switch (readFieldType(16, src) - 1) {
					case 0: {
						this.resourceType = (fieldNumberAndType = GameHelper.readInt(src)) >= 0 && fieldNumberAndType < ResourceType.getValues().length ? ResourceType.getValues()[fieldNumberAndType] : ResourceType.DEFAULT;
						break;
					}
					case 2:
						return;
					}
				}
				if (src.available() != 0) {
					switch (readFieldType(16, src) - 1) {
					case 0: {
						this.quantity = GameHelper.readInt(src);
						break;
					}
					case 2:
						return;
					}
				}
				if (src.available() != 0) {
					// The last field has no stop case because nothing follows it.
					switch (readFieldType(16, src) - 1) {
					case 0: {
						this.wasHeroDrop = GameHelper.readBool(src);
						break;
					}
					}
				}
			} else {
				throw new RuntimeException("Incompatable grunt version '" + fieldNumberAndType + "'");
			}
		}
	}

	// With strict set, the first field is read without checking for a leading 42 marker
	public final void readFull(ByteSource src, boolean strict) throws IOException {
		// With strict false, readFull needs a leading int 42 and then reads the values in the same
		// order writeFull writes them. After the first field, each later value needs bytes left
		// and another int 42, or else the remaining fields keep their defaults.
		if (strict || src.available() != 0) {
			if (strict || GameHelper.readInt(src) == 42) {
				int fieldNumberAndType;
				this.itemType = (fieldNumberAndType = GameHelper.readInt(src)) >= 0 && fieldNumberAndType < ItemType.getValues().length ? ItemType.getValues()[fieldNumberAndType] : ItemType.DEFAULT;
				if (src.available() != 0) {
					if (GameHelper.readInt(src) == 42) {
						this.resourceType = (fieldNumberAndType = GameHelper.readInt(src)) >= 0 && fieldNumberAndType < ResourceType.getValues().length ? ResourceType.getValues()[fieldNumberAndType] : ResourceType.DEFAULT;
						if (src.available() != 0) {
							if (GameHelper.readInt(src) == 42) {
								this.quantity = GameHelper.readInt(src);
								if (src.available() != 0) {
									// The int read here is consumed even when it is not 42, and
									// decoding then stops with wasHeroDrop unchanged.
									if (GameHelper.readInt(src) == 42) {
										this.wasHeroDrop = GameHelper.readBool(src);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public ItemType itemType = ItemType.DEFAULT;
	public ResourceType resourceType = ResourceType.DEFAULT;
	public int quantity = 0;
	public boolean wasHeroDrop = false;

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		GameHelper.writeInt(out, this.itemType.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.resourceType.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.quantity);
		// The flag is tagged like the other fields, so the compact branch reads four tags in a
		// row.
		out.write(16);
		GameHelper.writeBool(out, this.wasHeroDrop);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.itemType.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.resourceType.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.quantity);
		GameHelper.writeInt(out, 42);
		GameHelper.writeBool(out, this.wasHeroDrop);
	}

	@Override
	public final String toString() {
		String ret = "";
		ret += "itemType=" + this.itemType;
		ret += ", resourceType=" + this.resourceType;
		ret += ", quantity=" + this.quantity;
		ret += ", wasHeroDrop=" + this.wasHeroDrop;
		return "RewardDrop [" + ret + "]";
	}
}
