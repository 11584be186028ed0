/*
 * Carries a lineup's power and one ExtendedHeroSummary per hero, in two wire forms. The decoding
 * constructor reads a leading byte. 42 followed by three zero bytes selects the full form, which
 * readFull handles; 43 selects the header form, which parseEntries handles; any other byte throws.
 * The header form stores heroes column by column inside nested sections: every hero's type, then
 * every rarity, and so on. The full form writes each hero whole. Both readers pass their element
 * count through checkedLength before sizing the list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LineupSummary extends Message {
	
	public int power;

	/**
	 * Never null after construction. Both constructors start with an empty list, and a reader
	 * replaces it with a list sized to the decoded count.
	 */
	public List<ExtendedHeroSummary> lineup;

	/** Number of heroes in lineup, set when lineup is read. */
	public int count;

	public LineupSummary() {
		super("LineupSummary1");
		this.power = 0;
		this.lineup = new ArrayList<ExtendedHeroSummary>(0);
	}

	/**
	 * Defaults are assigned before any byte is read, so an empty or truncated source still leaves
	 * power at 0 and an empty lineup. An empty source also sets version V1.
	 */
	public LineupSummary(ByteSource src) throws IOException {
		super("LineupSummary1", src);
		this.power = 0;
		this.lineup = new ArrayList<ExtendedHeroSummary>(0);
		if (src.available() == 0) {
			this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
			return;
		}
		int version = src.read();
		switch (version) {
			case 42 : {
				// The && chain short-circuits, so a nonzero byte stops further reads. The message
				// then keeps its defaults and no version is set.
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
					// Passing true skips readFull's own check for a leading 42 marker, because the
					// version bytes have just been consumed, and power is read at once.
					readFull(src, true);
				}
				return;
			}
			case 43 : {
				// The boolean result of parseEntries is not used here; any fields left unread keep
				// their defaults.
				this.parseEntries(src);
				return;
			}
			default : {
				throw new RuntimeException("Incompatable grunt version '" + version + "'");
			}
			
		}
	}

	// Field header result: 1 = value follows, 3 = no more fields, anything else = field skipped
	private boolean parseEntries(ByteSource src) throws IOException {
		// Returns false once a header reports no more fields, and true otherwise. A header result
		// other than 1 or 3 leaves that field at its default and moves on to the next header.
		boolean _continueVal = true;
		if (_continueVal && src.available() != 0) {
			switch (this.readFieldType(16, src)) {
				case 1 : {
					
					this.power = com.prirevik.common.serial.GameHelper.readInt(src);
					break;
				}
				default : {
					
					break;
				}
				case 3 : {
					_continueVal = false;
					
					break;
				}
				
			}
			
		}
		if (_continueVal && src.available() != 0) {
			// A no-more-fields result anywhere inside the nested lineup section jumps out through
			// this label. That skips the remaining columns and both endNested calls.
			arrayHandler: switch (this.readFieldType(16, src)) {
				case 1 : {
					int i_addLabel = 0;
					src.beginNested();
					
					// Rejects a bad count before any list is allocated. For example, a count of
					// 500 with only 40 bytes left throws IOException.
					int _arrayLength = checkedLength(com.prirevik.common.serial.GameHelper.readSize(src), src);
					
					this.lineup = new ArrayList<ExtendedHeroSummary>(_arrayLength);
					this.count = _arrayLength;
					
					// Blank heroes are created first because the data that follows is
					// column-major. Each column below loops over this list and reads one value per
					// hero, so list order is hero order.
					for (i_addLabel=0; i_addLabel < _arrayLength; i_addLabel++) {
						ExtendedHeroSummary value_i_addLabel = new ExtendedHeroSummary();
						
						this.lineup.add(value_i_addLabel);
					}
					if (src.available() != 0) {
						
						switch (this.readFieldType(16, src)) {
							case 1 : {
								src.beginNested();
								
								for (ExtendedHeroSummary _d : this.lineup) {
									// Every hero gets its summary object before any column is
									// read, since each column loop writes into m.summary.
									_d.summary = new HeroSummaryMessage();
									
								}
								if (src.available() != 0) {
									
									switch (this.readFieldType(16, src)) {
										case 1 : {
											for (ExtendedHeroSummary m : this.lineup) {
												
												int entryValue = com.prirevik.common.serial.GameHelper.readInt(src);
												// An out-of-range ordinal, such as -1 or any value
												// at or past the number of CharacterType constants,
												// falls back to CharacterType.DEFAULT instead of
												// throwing.
												m.summary.type = (entryValue >= 0 && entryValue < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[entryValue] : CharacterType.DEFAULT;
												
											}
											break;
										}
										default : {
											
											break;
										}
										case 3 : {
											_continueVal = false;
											
											break arrayHandler;
										}
										
									}
									
								}
								if (src.available() != 0) {
									
									switch (this.readFieldType(16, src)) {
										case 1 : {
											for (ExtendedHeroSummary m : this.lineup) {
												
												int entryValue = com.prirevik.common.serial.GameHelper.readInt(src);
												// Same bounds check as type, with ItemRarity.DEFAULT
												// as the fallback.
												m.summary.rarity = (entryValue >= 0 && entryValue < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[entryValue] : ItemRarity.DEFAULT;
												
											}
											break;
										}
										default : {
											
											break;
										}
										case 3 : {
											_continueVal = false;
											
											break arrayHandler;
										}
										
									}
									
								}
								if (src.available() != 0) {
									
									switch (this.readFieldType(16, src)) {
										case 1 : {
											for (ExtendedHeroSummary m : this.lineup) {
												
												m.summary.level = com.prirevik.common.serial.GameHelper.readInt(src);
												
											}
											break;
										}
										default : {
											
											break;
										}
										case 3 : {
											_continueVal = false;
											
											break arrayHandler;
										}
										
									}
									
								}
								if (src.available() != 0) {
									
									switch (this.readFieldType(16, src)) {
										case 1 : {
											for (ExtendedHeroSummary m : this.lineup) {
												
												m.summary.stars = com.prirevik.common.serial.GameHelper.readInt(src);
												
											}
											break;
										}
										default : {
											
											break;
										}
										case 3 : {
											_continueVal = false;
											
											break arrayHandler;
										}
										
									}
									
								}
								if (src.available() != 0) {
									
									switch (this.readFieldType(16, src)) {
										case 1 : {
											for (ExtendedHeroSummary m : this.lineup) {
												
												m.summary.isLegendary = com.prirevik.common.serial.GameHelper.readBool(src);
												
											}
											break;
										}
										default : {
											
											break;
										}
										case 3 : {
											_continueVal = false;
											
											break arrayHandler;
										}
										
									}
									
								}
								if (src.available() != 0) {
									
									switch (this.readFieldType(16, src)) {
										case 1 : {
											for (ExtendedHeroSummary m : this.lineup) {
												
												int entryValue = com.prirevik.common.serial.GameHelper.readInt(src);
												// Skin uses ItemType.getValues() for the bounds
												// check and lookup, with ItemType.DEFAULT as the
												// fallback.
												m.summary.skin = (entryValue >= 0 && entryValue < ItemType.getValues().length) ? ItemType.getValues()[entryValue] : ItemType.DEFAULT;
												
											}
											break;
										}
										default : {
											
											break;
										}
										case 3 : {
											_continueVal = false;
											
											break arrayHandler;
										}
										
									}
									
								}
								// Closes the summary section opened above. Health and energy are
								// read after it, at the outer lineup level.
								src.endNested();
								break;
							}
							default : {
								
								break;
							}
							case 3 : {
								_continueVal = false;
								
								break arrayHandler;
							}
							
						}
						
					}
					if (src.available() != 0) {
						
						switch (this.readFieldType(16, src)) {
							case 1 : {
								for (ExtendedHeroSummary m : this.lineup) {
									
									// Health and energy are columns of ExtendedHeroSummary itself,
									// not of its summary, which is why they sit outside the inner
									// section.
									m.health = com.prirevik.common.serial.GameHelper.readInt(src);
									
								}
								break;
							}
							default : {
								
								break;
							}
							case 3 : {
								_continueVal = false;
								
								break arrayHandler;
							}
							
						}
						
					}
					if (src.available() != 0) {
						
						switch (this.readFieldType(16, src)) {
							case 1 : {
								for (ExtendedHeroSummary m : this.lineup) {
									
									m.energy = com.prirevik.common.serial.GameHelper.readInt(src);
									
								}
								break;
							}
							default : {
								
								break;
							}
							case 3 : {
								_continueVal = false;
								
								break arrayHandler;
							}
							
						}
						
					}
					// Closes the lineup section opened before the count was read.
					src.endNested();
					break;
				}
				default : {
					
					break;
				}
				case 3 : {
					_continueVal = false;
					
					break;
				}
				
			}
			
		}
		
		return _continueVal;
	}

	/**
	 * Because || binds looser than &&, couldBePartial true skips both the available() check and
	 * the marker read, and power is read at once. When it is false, power is read only if the next
	 * int equals 42. The lineup is replaced only when a second marker 42 follows; otherwise it
	 * keeps its earlier value. Each hero is read with false, so each one checks its own marker.
	 */
	public final void readFull(ByteSource src, boolean couldBePartial) throws IOException {
		if (couldBePartial || src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
			
			this.power = com.prirevik.common.serial.GameHelper.readInt(src);
			
			if (src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
				int i_readLineup = 0;
				
				// The full form stores the count as a plain int, unlike readSize in the header
				// form.
				int _arrayLength = checkedLength(com.prirevik.common.serial.GameHelper.readInt(src), src);
				
				this.lineup = new ArrayList<ExtendedHeroSummary>(_arrayLength);
				this.count = _arrayLength;
				
				for (i_readLineup=0; i_readLineup < _arrayLength; i_readLineup++) {
					ExtendedHeroSummary value_i_readLineup = new ExtendedHeroSummary();
					
					value_i_readLineup.readFull(src, false);
					
					this.lineup.add(value_i_readLineup);
				}
			}
		}
		
	}

	/**
	 * Rejects a negative count or one larger than available(); zero passes and gives an empty
	 * list. For example, length 3 with available() 2 throws "Invalid lineup length 3".
	 */
	private static int checkedLength(int length, ByteSource src) throws IOException {
		if (length < 0 || length > src.available()) {
			throw new IOException("Invalid lineup length " + length);
		}
		return length;
	}

	/**
	 * Writes header byte 16 before every field and column, in the same order parseEntries reads
	 * them, because the reader pairs each header with the next value by position. Every hero must
	 * have a non-null summary with non-null enum fields, or the ordinal() calls throw
	 * NullPointerException.
	 */
	@Override
	public final void writeCompact(GruntOutputStream _dst) throws IOException {
		// power
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.power);
		// lineup
		_dst.write(16);
		_dst.beginNested();
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.lineup.size());
		
		_dst.write(16);
		
		// The inner nested section holds the six summary columns, matching the second beginNested
		// in the reader.
		_dst.beginNested();
		
		
		_dst.write(16);
		for (ExtendedHeroSummary m : this.lineup) {
			com.prirevik.common.serial.GameHelper.writeInt(_dst, m.summary.type.ordinal());
		}
		_dst.write(16);
		for (ExtendedHeroSummary m : this.lineup) {
			com.prirevik.common.serial.GameHelper.writeInt(_dst, m.summary.rarity.ordinal());
		}
		_dst.write(16);
		for (ExtendedHeroSummary m : this.lineup) {
			com.prirevik.common.serial.GameHelper.writeInt(_dst, m.summary.level);
		}
		_dst.write(16);
		for (ExtendedHeroSummary m : this.lineup) {
			com.prirevik.common.serial.GameHelper.writeInt(_dst, m.summary.stars);
		}
		_dst.write(16);
		for (ExtendedHeroSummary m : this.lineup) {
			com.prirevik.common.serial.GameHelper.writeBool(_dst, m.summary.isLegendary);
		}
		_dst.write(16);
		for (ExtendedHeroSummary m : this.lineup) {
			com.prirevik.common.serial.GameHelper.writeInt(_dst, m.summary.skin.ordinal());
		}
		// The summary section is closed before health and energy, matching where the reader calls
		// endNested.
		_dst.endNested();
		_dst.write(16);
		for (ExtendedHeroSummary m : this.lineup) {
			com.prirevik.common.serial.GameHelper.writeInt(_dst, m.health);
		}
		_dst.write(16);
		for (ExtendedHeroSummary m : this.lineup) {
			com.prirevik.common.serial.GameHelper.writeInt(_dst, m.energy);
		}
		_dst.endNested();
	}

	/**
	 * Mirrors readFull: marker 42, power, marker 42, count, then each hero in its own full form.
	 */
	@Override
	public final void writeFull(GruntOutputStream _dst) throws IOException {
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.power);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.lineup.size());
		for (ExtendedHeroSummary m : this.lineup) {
			m.writeFull(_dst);
		}
	}

	@Override
	public final String toString() {
		return "LineupSummary [" + "power=" + this.power
		 + ", lineup=" + this.lineup
		 + "]";
	}
}
