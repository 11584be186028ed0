/*
 * Holds a merchant type, an int index, a nested reward and a nested cost, and converts them to and
 * from two wire layouts chosen by the first byte read. In the full layout, marked by 42, the
 * scalar fields are read directly and the nested objects through their own readFull. In the
 * compact layout, marked by 43, the constructor parses both nested objects inline between
 * beginNested and endNested calls on the source. Wire order is merchant type, index, reward, cost,
 * which differs from declaration order.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/** A user wants to purchase the specified merchant item */
public final class PurchaseMerchantItem extends com.prirevik.grunt.core.Message {
	/**
	 * Sent as its ordinal; a received ordinal out of range decodes to DEFAULT.
	 */
	public MerchantType merchantType = MerchantType.DEFAULT;

	/**
	 * Written last on the wire despite being declared second; it starts non-null so both writers
	 * can call its write methods on a fresh instance.
	 */
	public ActionCost specialEvents = new ActionCost();

	public RewardDrop itemToPurchase = new RewardDrop();

	/**
	 * Carried as a raw int with no range check on either side.
	 */
	public int typeIndex = 0;

	public PurchaseMerchantItem() {
		super("PurchaseMerchantItem1");
	}

	public PurchaseMerchantItem(ByteSource input) throws IOException {
		super("PurchaseMerchantItem1", input);
		// cleared when the nested reward ends the message early
		boolean keepReading = true;
		// An empty source yields a V1 message with every field at its default.
		if (input.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int read = input.read();
		if (read == 42) {
			// If the three bytes after 42 are not all zero, the constructor returns without
			// setting a version and with all fields at their defaults.
			if (input.read() != 0 || input.read() != 0 || input.read() != 0) {
				return;
			}
			setVersion(ProtocolVersion.V1);
			// In the full layout the merchant ordinal follows the header directly; every later
			// field needs an int 42 marker, and a missing or wrong marker stops reading and leaves
			// the rest at their defaults.
			int merchantOrdinal = com.prirevik.common.serial.GameHelper.readInt(input);
			this.merchantType = (merchantOrdinal < 0 || merchantOrdinal >= MerchantType.getValues().length) ? MerchantType.DEFAULT : MerchantType.getValues()[merchantOrdinal];
			if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
				this.typeIndex = com.prirevik.common.serial.GameHelper.readInt(input);
				if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
					this.itemToPurchase = new RewardDrop();
					this.itemToPurchase.readFull(input, false);
					if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
						this.specialEvents = new ActionCost();
						this.specialEvents.readFull(input, false);
					}
				}
			}
		} else if (read == 43) {
			if (input.available() != 0) {
				// Compact layout: readFieldType(16, input) returns a 1-based index into
				// GruntFieldType.values(), where VALUE reads the field, END returns, and any other
				// type reads nothing for that field.
				GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
				switch (fieldType) {
					case VALUE:
						int merchantOrdinal = com.prirevik.common.serial.GameHelper.readInt(input);
						this.merchantType = (merchantOrdinal < 0 || merchantOrdinal >= MerchantType.getValues().length) ? MerchantType.DEFAULT : MerchantType.getValues()[merchantOrdinal];
						break;
					case END:
						return;
				}
			}
			if (input.available() != 0) {
				GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
				switch (fieldType) {
					case VALUE:
						this.typeIndex = com.prirevik.common.serial.GameHelper.readInt(input);
						break;
					case END:
						return;
				}
			}
			if (input.available() != 0) {
			// The label lets an END met inside the nested reward break out of both switches at
			// once, and keepReading then skips the cost block.
			readReward:
				switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
					case VALUE:
						// The reward's four fields are read inline between beginNested and
						// endNested; endNested is called only on the path where none of them
						// returned END.
						input.beginNested();
						this.itemToPurchase = new RewardDrop();
						if (input.available() != 0) {
							GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
							switch (fieldType) {
								case VALUE:
									int itemOrdinal = com.prirevik.common.serial.GameHelper.readInt(input);
									// Reward ordinals are range-checked the same way as the
									// merchant ordinal, falling back to DEFAULT.
									this.itemToPurchase.itemType = (itemOrdinal < 0 || itemOrdinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[itemOrdinal];
									break;
								case END:
									keepReading = false;
									break readReward;
							}
						}
						if (input.available() != 0) {
							GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
							switch (fieldType) {
								case VALUE:
									int resourceOrdinal = com.prirevik.common.serial.GameHelper.readInt(input);
									this.itemToPurchase.resourceType = (resourceOrdinal < 0 || resourceOrdinal >= ResourceType.getValues().length) ? ResourceType.DEFAULT : ResourceType.getValues()[resourceOrdinal];
									break;
								case END:
									keepReading = false;
									break readReward;
							}
						}
						if (input.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
								case VALUE:
									this.itemToPurchase.quantity = com.prirevik.common.serial.GameHelper.readInt(input);
									break;
								case END:
									keepReading = false;
									break readReward;
							}
						}
						if (input.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
								case VALUE:
									this.itemToPurchase.wasHeroDrop = com.prirevik.common.serial.GameHelper.readBool(input);
									break;
								case END:
									keepReading = false;
									break readReward;
							}
						}
						input.endNested();
						break readReward;
					case END:
						keepReading = false;
						break readReward;
					// Any other field type at the reward position reads nothing and still lets the
					// cost block run.
					default:
						keepReading = true;
						break;
				}
			}
			// keepReading is false only when an END was met at the reward position or inside the
			// reward.
			if (keepReading) {
				if (input.available() != 0) {
					switch (GruntFieldType.values()[readFieldType(16, input) - 1]) {
						case VALUE:
							input.beginNested();
							this.specialEvents = new ActionCost();
							if (input.available() != 0) {
								GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
								switch (fieldType) {
									case VALUE:
										this.specialEvents.snapshotTime = com.prirevik.common.serial.GameHelper.readLong((InputStream) input);
										break;
									case END:
										// An END inside the cost returns immediately, skipping the
										// rest of the cost and the endNested call.
										return;
								}
							}
							if (input.available() != 0) {
								GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
								switch (fieldType) {
									case VALUE:
										// The count is checked against the bytes still available
										// before any list is allocated. For example, a count of 10
										// with 8 bytes left, or any negative count, throws an
										// IOException.
										int count = com.prirevik.common.serial.GameHelper.readSize(input);
										if (count < 0 || count > input.available()) {
											throw new IOException("Invalid event count " + count);
										}
										// The list is sized to the validated count, and each id is
										// read as a long and appended in wire order.
										this.specialEvents.eventIDs = new ArrayList<>(count);
										for (int i = 0; i < count; i++) {
											Long eventID = Long.valueOf(com.prirevik.common.serial.GameHelper.readLong((InputStream) input));
											this.specialEvents.eventIDs.add(eventID);
										}
										break;
									case END:
										return;
								}
							}
							input.endNested();
							break;
						case END:
							return;
					}
				}
			}
		} else {
			throw new RuntimeException("Incompatable grunt version '" + read + "'");
		}
	}

	/**
	 * Emits tag 16 before each of the four fields in wire order. Each nested object is wrapped in
	 * beginNested and endNested, matching the calls the compact reader makes around the inline
	 * reward and cost.
	 */
	@Override
	public final void writeCompact(GruntOutputStream output) throws IOException {
		output.write(16);
		// ordinal() ties the wire value to MerchantType's declaration order, so reordering its
		// constants changes what receivers decode.
		com.prirevik.common.serial.GameHelper.writeInt(output, this.merchantType.ordinal());
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeInt(output, this.typeIndex);
		output.write(16);
		output.beginNested();
		this.itemToPurchase.writeCompact(output);
		output.endNested();
		output.write(16);
		output.beginNested();
		this.specialEvents.writeCompact(output);
		output.endNested();
	}

	/**
	 * Writes an int 42 marker before each of the four fields, with each nested object writing its
	 * own full form; the reader checks the first marker byte by byte.
	 */
	@Override
	public final void writeFull(GruntOutputStream output) throws IOException {
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeInt(output, this.merchantType.ordinal());
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeInt(output, this.typeIndex);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		this.itemToPurchase.writeFull(output);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		this.specialEvents.writeFull(output);
	}

	/**
	 * Lists the fields in wire order rather than declaration order.
	 */
	@Override
	public final String toString() {
		return "PurchaseMerchantItem [merchantType=" + this.merchantType + ", typeIndex=" + this.typeIndex + ", itemToPurchase=" + this.itemToPurchase + ", specialEvents=" + this.specialEvents + "]";
	}
}
