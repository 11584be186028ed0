/*
 * Carries a list of IAPProductMessage entries in two layouts. The numbered layout is an int count
 * followed by each product's own full record, read by readFull and written by writeFull. The
 * tagged layout wraps the list in a nested section holding a count, then six columns, each a tag
 * byte 16 followed by one value per product. All ids therefore come first, then all base diamond
 * counts, and so on, and parseProducts and writeCompact must keep the same column order.
 * checkLength bounds the count against the bytes left before any list is allocated.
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
import java.util.List;

public class IAPProductsMessage extends Message {
	public List<IAPProductMessage> products;

	public IAPProductsMessage() {
		super("IAPProducts1");
		// Starts as an empty list, so an empty or stopped stream yields size zero rather than
		// null.
		this.products = new ArrayList<>(0);
	}

	public IAPProductsMessage(ByteSource input) throws IOException {
		super("IAPProducts1", input);
		this.products = new ArrayList<>(0);
		if (input.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int gruntVersion = input.read();
			// 42 followed by three zero bytes: numbered-field encoding; 43: tagged-field encoding
			if (gruntVersion == 42) {
				if ((input.read() != 0) || (input.read() != 0) || (input.read() != 0)) {
					return;
				}
				this.setVersion(ProtocolVersion.V1);
				this.readFull(input, true);
			} else {
				if (gruntVersion != 43) {
					throw new RuntimeException("Incompatable grunt version '" + gruntVersion + "'");
				}
				// A false result means an END marker stopped the read; the list keeps whatever it
				// holds at that point.
				if (!(parseProducts(input))) {
					return;
				}
			}
		}
	}

	/** Reads the product list column by column; returns false when an end marker stops the read. */
	private boolean parseProducts(ByteSource input) throws IOException {
		if (input.available() != 0) {
			switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
				case VALUE: {
					input.beginNested();
					// The count is bounded before allocation; for example, a count of 1000 with 40
					// bytes left throws before any list is made.
					int repeatedLength = checkLength(GameHelper.readSize(input), input);
					this.products = new ArrayList<>(repeatedLength);
					for (int __index = 0; __index < repeatedLength; ++__index) {
						// Products are created empty first so that each column read below can fill
						// the same field across all of them.
						IAPProductMessage __items = new IAPProductMessage();
						this.products.add(__items);
					}
					if (input.available() != 0) {
						switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
							case VALUE: {
								// One value is read per product in list order, so the nth id
								// belongs to the nth product.
								for (IAPProductMessage item : this.products) {
									item.productId = GameHelper.readString(input);
								}
								break;
							}
							case END: {
								// An END here leaves later columns at product defaults, for
								// example ids set but every diamond count zero.
								return false;
							}
							default: {
								break;
							}
						}
					}
					if (input.available() != 0) {
						switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
							case VALUE: {
								for (IAPProductMessage item : this.products) {
									item.baseDiamonds = GameHelper.readInt(input);
								}
								break;
							}
							case END: {
								return false;
							}
							default: {
								break;
							}
						}
					}
					if (input.available() != 0) {
						switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
							case VALUE: {
								for (IAPProductMessage item : this.products) {
									item.bonusDiamonds = GameHelper.readInt(input);
								}
								break;
							}
							case END: {
								return false;
							}
							default: {
								break;
							}
						}
					}
					if (input.available() != 0) {
						switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
							case VALUE: {
								for (IAPProductMessage item : this.products) {
									item.baseVIPTickets = GameHelper.readInt(input);
								}
								break;
							}
							case END: {
								return false;
							}
							default: {
								break;
							}
						}
					}
					if (input.available() != 0) {
						switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
							case VALUE: {
								for (IAPProductMessage item : this.products) {
									item.bonusVIPTickets = GameHelper.readInt(input);
								}
								break;
							}
							case END: {
								return false;
							}
							default: {
								break;
							}
						}
					}
					if (input.available() != 0) {
						switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
							case VALUE: {
								for (IAPProductMessage item : this.products) {
									int __ordinal = GameHelper.readInt(input);
									item.saleBadgeType = ((__ordinal >= 0 && __ordinal < OfferBadge.getValues().length) ? OfferBadge.getValues()[__ordinal] : OfferBadge.NONE);
								}
								break;
							}
							case END: {
								return false;
							}
							default: {
								break;
							}
						}
					}
					// Reached after all six columns, or when the input runs out between them.
					input.endNested();
					return true;
				}
				case END: {
					return false;
				}
				// A list field type other than VALUE or END reads nothing and keeps the empty
				// list.
				default: {
					return true;
				}
			}
		}
		return true;
	}

	/** Each listed product takes at least one byte of the remaining input. */
	private static int checkLength(int length, ByteSource input) throws IOException {
		if (length < 0 || length > input.available()) {
			throw new IOException("Invalid list length " + length);
		}
		return length;
	}

	/**
	 * With first false, the int before the count must be 42. Each product is then read with its
	 * own readFull(first false), so its record must start with its own 42 marker, as
	 * IAPProductMessage.writeFull writes it. For example, a stream of 42, 2 and then two product
	 * records yields two products.
	 */
	public final void readFull(ByteSource input, boolean first) throws IOException {
		if ((first || ((input.available() != 0) && ((GameHelper.readInt(input)) == 42)))) {
			int repeatedLength = checkLength(GameHelper.readInt(input), input);
			this.products = new ArrayList<>(repeatedLength);
			for (int __index = 0; __index < repeatedLength; ++__index) {
				IAPProductMessage __items = new IAPProductMessage();
				__items.readFull(input, false);
				this.products.add(__items);
			}
		}
	}

	@Override
	public final void writeCompact(GruntOutputStream output) throws IOException {
		output.write(16);
		output.beginNested();
		// The count is written inside the nested section, where parseProducts reads it after
		// beginNested.
		GameHelper.writeInt(output, this.products.size());
		output.write(16);
		for (IAPProductMessage item : this.products) {
			GameHelper.writeString(output, item.productId);
		}
		output.write(16);
		for (IAPProductMessage item : this.products) {
			GameHelper.writeInt(output, item.baseDiamonds);
		}
		output.write(16);
		for (IAPProductMessage item : this.products) {
			GameHelper.writeInt(output, item.bonusDiamonds);
		}
		output.write(16);
		for (IAPProductMessage item : this.products) {
			GameHelper.writeInt(output, item.baseVIPTickets);
		}
		output.write(16);
		for (IAPProductMessage item : this.products) {
			GameHelper.writeInt(output, item.bonusVIPTickets);
		}
		output.write(16);
		for (IAPProductMessage item : this.products) {
			GameHelper.writeInt(output, item.saleBadgeType.ordinal());
		}
		output.endNested();
	}

	@Override
	public final void writeFull(GruntOutputStream output) throws IOException {
		GameHelper.writeInt(output, 42);
		// Writes the count, then each product's full record, which is the shape readFull reads
		// back.
		GameHelper.writeInt(output, this.products.size());
		for (IAPProductMessage item : this.products) {
			item.writeFull(output);
		}
	}

	@Override
	public String toString() {
		return (("IAPProducts" + " [") + (("products=" + this.products)) + "]");
	}
}
