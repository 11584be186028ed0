/*
 * Describes one purchasable product: its id, base and bonus diamond counts, base and bonus VIP
 * ticket counts, and sale badge. The stream constructor reads either the numbered layout through
 * readFull or the tagged layout field by field, and writeFull and writeCompact emit those layouts
 * in the same six-field order. IAPProductsMessage calls readFull with first false and writeFull
 * for each list entry, and it fills these public fields column by column in its compact form.
 * Changing the field order or types here therefore also changes that list format.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class IAPProductMessage extends Message {
	public String productId;
	public int baseDiamonds;
	public int bonusDiamonds;
	public int baseVIPTickets;
	public int bonusVIPTickets;
	public OfferBadge saleBadgeType;

	/**
	 * All counts start at zero and the badge at NONE, which is what a product keeps for any field
	 * the input does not supply.
	 */
	public IAPProductMessage() {
		super("IAPProduct1");
		this.productId = "";
		this.baseDiamonds = 0;
		this.bonusDiamonds = 0;
		this.baseVIPTickets = 0;
		this.bonusVIPTickets = 0;
		this.saleBadgeType = OfferBadge.NONE;
	}

	public IAPProductMessage(ByteSource input) throws IOException {
		super("IAPProduct1", input);
		this.productId = "";
		this.baseDiamonds = 0;
		this.bonusDiamonds = 0;
		this.baseVIPTickets = 0;
		this.bonusVIPTickets = 0;
		this.saleBadgeType = OfferBadge.NONE;
		if (input.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int gruntVersion = input.read();
			// 42 followed by three zero bytes: numbered-field encoding; 43: tagged-field encoding
			if (gruntVersion == 42) {
				// A nonzero byte among these three returns early, leaving the defaults in place.
				if ((input.read() != 0) || (input.read() != 0) || (input.read() != 0)) {
					return;
				}
				this.setVersion(ProtocolVersion.V1);
				this.readFull(input, true);
			} else {
				if (gruntVersion != 43) {
					throw new RuntimeException("Incompatable grunt version '" + gruntVersion + "'");
				}
				if (input.available() != 0) {
					// Each field's tag is read and mapped to GruntFieldType, and END returns at
					// once. For example, a message ending after baseDiamonds keeps zero bonuses,
					// zero tickets and a NONE badge.
					switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
						case VALUE: {
							this.productId = GameHelper.readString(input);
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
							this.baseDiamonds = GameHelper.readInt(input);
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
							this.bonusDiamonds = GameHelper.readInt(input);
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
							this.baseVIPTickets = GameHelper.readInt(input);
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
							this.bonusVIPTickets = GameHelper.readInt(input);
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
							// Badge ordinals outside OfferBadge.getValues() fall back to NONE; for
							// example, an ordinal of -3 gives NONE.
							this.saleBadgeType = ((__ordinal >= 0 && __ordinal < OfferBadge.getValues().length) ? OfferBadge.getValues()[__ordinal] : OfferBadge.NONE);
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
	 * With first false, as the products list uses it, the int before productId must be 42 or
	 * nothing is read. After that, each field needs its own 42 marker. For example, markers 42,
	 * 42, 7 read productId and baseDiamonds, consume the 7, and leave the other four fields at
	 * their current values.
	 */
	public final void readFull(ByteSource input, boolean first) throws IOException {
		if ((first || ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)))) {
			this.productId = GameHelper.readString(input);
			if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
				this.baseDiamonds = GameHelper.readInt(input);
				if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
					this.bonusDiamonds = GameHelper.readInt(input);
					if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
						this.baseVIPTickets = GameHelper.readInt(input);
						if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
							this.bonusVIPTickets = GameHelper.readInt(input);
							if ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)) {
								int __ordinal = GameHelper.readInt(input);
								this.saleBadgeType = ((__ordinal >= 0 && __ordinal < OfferBadge.getValues().length) ? OfferBadge.getValues()[__ordinal] : OfferBadge.NONE);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void writeCompact(GruntOutputStream output) throws IOException {
		// Tag byte 16 before every field matches the tag the constructor passes to readFieldType.
		output.write(16);
		GameHelper.writeString(output, this.productId);
		output.write(16);
		GameHelper.writeInt(output, this.baseDiamonds);
		output.write(16);
		GameHelper.writeInt(output, this.bonusDiamonds);
		output.write(16);
		GameHelper.writeInt(output, this.baseVIPTickets);
		output.write(16);
		GameHelper.writeInt(output, this.bonusVIPTickets);
		output.write(16);
		GameHelper.writeInt(output, this.saleBadgeType.ordinal());
	}

	@Override
	public final void writeFull(GruntOutputStream output) throws IOException {
		// The leading 42 is the marker that readFull checks when it is called with first false.
		GameHelper.writeInt(output, 42);
		GameHelper.writeString(output, this.productId);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.baseDiamonds);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.bonusDiamonds);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.baseVIPTickets);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.bonusVIPTickets);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.saleBadgeType.ordinal());
	}

	@Override
	public final String toString() {
		return (("IAPProduct" + " [") + (("productID=" + this.productId) + (", baseDiamonds=" + this.baseDiamonds) + (", bonusDiamonds=" + this.bonusDiamonds) + (", baseVIPTickets=" + this.baseVIPTickets) + (", bonusVIPTickets=" + this.bonusVIPTickets) + (", saleBadgeType=" + this.saleBadgeType)) + "]");
	}
}
