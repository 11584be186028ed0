/*
 * Carries a list of raid campaign results plus one message-level ActionCost, and converts them to
 * and from two wire layouts. The ByteSource constructor looks at the first byte. A 42 followed by
 * three zero bytes selects the row-by-row layout read by readFull. A 43 selects the
 * column-by-column layout read by parseFields. An empty source keeps the defaults at version V1.
 * writeFull and writeCompact write fields in the order readFull and parseFields read them back, so
 * a field added or moved in a writer must move in its reader at the same position.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.InputStream;

public final class RaidAllCampaign extends Message {

	/**
	 * Campaign rows. The parsers replace this list rather than append to it, and the compact
	 * writer and parser walk it in list order so that each column lines up with its elements.
	 */
	private java.util.List<RaidCampaign> results = new java.util.ArrayList<>(0);
	/**
	 * Message-level ActionCost, separate from the ActionCost held by each RaidCampaign. It stays
	 * this default instance when the input leaves it out.
	 */
	private ActionCost specialEvents = new ActionCost();

	/**
	 * Builds an empty message with the same identifier string the parsing constructor passes,
	 * ready to be filled in before writing.
	 */
	public RaidAllCampaign() {
		super("RaidAllCampaign1");
	}

	/**
	 * Decodes a message from buf, choosing the layout from its first byte.
	 */
	public RaidAllCampaign(ByteSource buf) throws java.io.IOException {
		super("RaidAllCampaign1", buf);
		// An empty source is accepted as a V1 message holding the field initializers' defaults.
		if (buf.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			final int marker = buf.read();
			if (marker == 42) {
				// The three reads short-circuit, so the first non-zero byte ends the check. In
				// that case no version is set and no field is read, and the message keeps its
				// defaults.
				if (buf.read() == 0 && buf.read() == 0 && buf.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					this.readFull(buf, true);
				}
			} else if (marker == 43) {
				// The result of parseFields is discarded, so an early END code simply leaves the
				// later fields at their defaults.
				this.parseFields(buf);
			} else {
				// Any other first byte, for example 44, rejects the input with an unchecked
				// exception rather than an IOException.
				throw new RuntimeException("Incompatable grunt version '" + marker + "'");
			}
		}
	}

	// Fields are stored column by column: list sizes first, then each member across all elements.
	// A missing field is skipped, an invalid one stops parsing.
	private boolean parseFields(ByteSource dto_in) throws java.io.IOException {
		// Returns true once every field has been read or the input runs out, and false as soon as
		// a field-type code decodes to END.
		if (dto_in.available() != 0) {
			// The code from readFieldType minus one indexes GruntFieldType.values(), so code 1 is
			// the first constant. A type other than VALUE or END for the results field jumps
			// straight to the message-level specialEvents.
			switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
				case VALUE:
					break;
				case END:
					return false;
				default:
					return parseSpecialEvents(dto_in);
			}
			// Everything about results sits in one nested section, closed at the end of this
			// method, matching the beginNested/endNested pair the writer puts around the same
			// columns.
			dto_in.beginNested();
			{
				// This first pass only creates list_size empty RaidCampaign objects. Each later
				// column assigns one member to all of them in list order.
				int list_size = com.prirevik.common.serial.GameHelper.readSize(dto_in);
				this.results = new java.util.ArrayList<>(list_size);
				for (int i = 0 ; i < list_size; ++i) {
					RaidCampaign val;
					val = new RaidCampaign();
					this.results.add(val);
				}
			}
			if (dto_in.available() != 0) {
				switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
					case VALUE: {
						java.util.Iterator<RaidCampaign> iter = this.results.iterator();
						while(iter.hasNext()) {
							// Reads one int per campaign in list order. With 3 campaigns this
							// reads 3 ints, the first going to results[0].
							iter.next().chapter = com.prirevik.common.serial.GameHelper.readInt(dto_in);
						}
						break;
					}
					case END:
						return false;
					default:
						break;
				}
			}
			// level is a second per-campaign int column. If this column is skipped, each campaign
			// keeps whatever level its constructor set.
			if (dto_in.available() != 0) {
				switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
					case VALUE: {
						java.util.Iterator<RaidCampaign> iter = this.results.iterator();
						while(iter.hasNext()) {
							iter.next().level = com.prirevik.common.serial.GameHelper.readInt(dto_in);
						}
						break;
					}
					case END:
						return false;
					default:
						break;
				}
			}
			if (dto_in.available() != 0) {
				switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
					case VALUE:
						// The outcomes section is nested. It holds one count per campaign first,
						// then flattened columns over every outcome of every campaign.
						dto_in.beginNested();
						for (RaidCampaign item : this.results) {
							int list_size = com.prirevik.common.serial.GameHelper.readSize(dto_in);
							item.outcomes = new java.util.ArrayList<>(list_size);
							for (int i = 0 ; i < list_size; ++i) {
								RaidOutcome val;
								val = new RaidOutcome();
								item.outcomes.add(val);
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									// Outcomes are visited campaign by campaign, then in list
									// order. For outcome counts 2 and 1, the three ints go to
									// results[0] outcome 0, results[0] outcome 1, then results[1]
									// outcome 0.
									for (RaidCampaign item : this.results) {
										java.util.Iterator<RaidOutcome> iter = item.outcomes.iterator();
										while(iter.hasNext()) {
											iter.next().expEarned = com.prirevik.common.serial.GameHelper.readInt(dto_in);
										}
									}
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									for (RaidCampaign item : this.results) {
										java.util.Iterator<RaidOutcome> iter = item.outcomes.iterator();
										while(iter.hasNext()) {
											iter.next().goldEarned = com.prirevik.common.serial.GameHelper.readInt(dto_in);
										}
									}
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									// Loot counts come one per outcome, across all campaigns,
									// before any drop values are read.
									dto_in.beginNested();
									int lootTotal = 0;
									for (RaidCampaign item : this.results) {
										for (RaidOutcome item_1 : item.outcomes) {
											int list_size = com.prirevik.common.serial.GameHelper.readSize(dto_in);
											// The running total of loot counts must not exceed the
											// bytes still unread. For counts 3 then 4 with 5 bytes
											// left after the second count, 7 > 5 throws before a
											// list of that size is allocated.
											if ((lootTotal += list_size) > dto_in.available()) {
												throw new java.io.IOException("Invalid element count " + lootTotal);
											}
											item_1.loot = new java.util.ArrayList<>(list_size);
											for (int i = 0 ; i < list_size; ++i) {
												RewardDrop val;
												val = new RewardDrop();
												item_1.loot.add(val);
											}
										}
									}
									if (dto_in.available() != 0) {
										switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
											case VALUE:
												for (RaidCampaign item : this.results) {
													for (RaidOutcome item_1 : item.outcomes) {
														java.util.Iterator<RewardDrop> iter = item_1.loot.iterator();
														while(iter.hasNext()) {
															int enum_value = com.prirevik.common.serial.GameHelper.readInt(dto_in);
															// Ordinals outside ItemType.getValues() map to
															// ItemType.DEFAULT instead of throwing, so both -1
															// and an index one past the last constant decode as
															// DEFAULT.
															iter.next().itemType = (enum_value >= 0 && enum_value < ItemType.getValues().length) ? (ItemType.getValues()[enum_value]) : ItemType.DEFAULT;
														}
													}
												}
												break;
											case END:
												return false;
											default:
												break;
										}
									}
									if (dto_in.available() != 0) {
										switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
											case VALUE:
												for (RaidCampaign item : this.results) {
													for (RaidOutcome item_1 : item.outcomes) {
														java.util.Iterator<RewardDrop> iter = item_1.loot.iterator();
														while(iter.hasNext()) {
															int enum_value = com.prirevik.common.serial.GameHelper.readInt(dto_in);
															// Same range check as for itemType, against
															// ResourceType's values.
															iter.next().resourceType = (enum_value >= 0 && enum_value < ResourceType.getValues().length) ? (ResourceType.getValues()[enum_value]) : ResourceType.DEFAULT;
														}
													}
												}
												break;
											case END:
												return false;
											default:
												break;
										}
									}
									if (dto_in.available() != 0) {
										switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
											case VALUE:
												for (RaidCampaign item : this.results) {
													for (RaidOutcome item_1 : item.outcomes) {
														java.util.Iterator<RewardDrop> iter = item_1.loot.iterator();
														while(iter.hasNext()) {
															// quantity is a plain int column over the same
															// campaign, outcome and drop order.
															iter.next().quantity = com.prirevik.common.serial.GameHelper.readInt(dto_in);
														}
													}
												}
												break;
											case END:
												return false;
											default:
												break;
										}
									}
									if (dto_in.available() != 0) {
										switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
											case VALUE:
												for (RaidCampaign item : this.results) {
													for (RaidOutcome item_1 : item.outcomes) {
														java.util.Iterator<RewardDrop> iter = item_1.loot.iterator();
														while(iter.hasNext()) {
															// wasHeroDrop is read with readBool, mirroring
															// writeBool in writeCompact.
															iter.next().wasHeroDrop = com.prirevik.common.serial.GameHelper.readBool(dto_in);
														}
													}
												}
												break;
											case END:
												return false;
											default:
												break;
										}
									}
									// Closes the loot section. The outcomes section is still open
									// for memoryChanges.
									dto_in.endNested();
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									// memoryChanges follows the loot pattern: counts per outcome
									// first, then itemType, startingMemory and endingMemory
									// columns over every change.
									dto_in.beginNested();
									for (RaidCampaign item : this.results) {
										for (RaidOutcome item_1 : item.outcomes) {
											int list_size = com.prirevik.common.serial.GameHelper.readSize(dto_in);
											item_1.memoryChanges = new java.util.ArrayList<>(list_size);
											for (int i = 0 ; i < list_size; ++i) {
												UserLootMemoryChange val;
												val = new UserLootMemoryChange();
												item_1.memoryChanges.add(val);
											}
										}
									}
									if (dto_in.available() != 0) {
										switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
											case VALUE:
												for (RaidCampaign item : this.results) {
													for (RaidOutcome item_1 : item.outcomes) {
														java.util.Iterator<UserLootMemoryChange> iter = item_1.memoryChanges.iterator();
														while(iter.hasNext()) {
															int enum_value = com.prirevik.common.serial.GameHelper.readInt(dto_in);
															// Same ItemType range check as for loot drops.
															iter.next().itemType = (enum_value >= 0 && enum_value < ItemType.getValues().length) ? (ItemType.getValues()[enum_value]) : ItemType.DEFAULT;
														}
													}
												}
												break;
											case END:
												return false;
											default:
												break;
										}
									}
									if (dto_in.available() != 0) {
										switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
											case VALUE:
												for (RaidCampaign item : this.results) {
													for (RaidOutcome item_1 : item.outcomes) {
														java.util.Iterator<UserLootMemoryChange> iter = item_1.memoryChanges.iterator();
														while(iter.hasNext()) {
															// Memory values are floats read with readFloat,
															// matching writeFloat in writeCompact.
															iter.next().startingMemory = com.prirevik.common.serial.GameHelper.readFloat(dto_in);
														}
													}
												}
												break;
											case END:
												return false;
											default:
												break;
										}
									}
									if (dto_in.available() != 0) {
										switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
											case VALUE:
												for (RaidCampaign item : this.results) {
													for (RaidOutcome item_1 : item.outcomes) {
														java.util.Iterator<UserLootMemoryChange> iter = item_1.memoryChanges.iterator();
														while(iter.hasNext()) {
															iter.next().endingMemory = com.prirevik.common.serial.GameHelper.readFloat(dto_in);
														}
													}
												}
												break;
											case END:
												return false;
											default:
												break;
										}
									}
									dto_in.endNested();
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						// Closes the outcomes section opened before the per-campaign outcome
						// counts.
						dto_in.endNested();
						break;
					case END:
						return false;
					default:
						break;
				}
			}
			if (dto_in.available() != 0) {
				switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
					case VALUE:
						// bonusItems belong directly to each campaign, so both the counts and the
						// columns loop over campaigns only, not outcomes.
						dto_in.beginNested();
						for (RaidCampaign item : this.results) {
							int list_size = com.prirevik.common.serial.GameHelper.readSize(dto_in);
							item.bonusItems = new java.util.ArrayList<>(list_size);
							for (int i = 0 ; i < list_size; ++i) {
								RewardDrop val;
								val = new RewardDrop();
								item.bonusItems.add(val);
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									for (RaidCampaign item : this.results) {
										java.util.Iterator<RewardDrop> iter = item.bonusItems.iterator();
										while(iter.hasNext()) {
											int enum_value = com.prirevik.common.serial.GameHelper.readInt(dto_in);
											iter.next().itemType = (enum_value >= 0 && enum_value < ItemType.getValues().length) ? (ItemType.getValues()[enum_value]) : ItemType.DEFAULT;
										}
									}
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									for (RaidCampaign item : this.results) {
										java.util.Iterator<RewardDrop> iter = item.bonusItems.iterator();
										while(iter.hasNext()) {
											int enum_value = com.prirevik.common.serial.GameHelper.readInt(dto_in);
											iter.next().resourceType = (enum_value >= 0 && enum_value < ResourceType.getValues().length) ? (ResourceType.getValues()[enum_value]) : ResourceType.DEFAULT;
										}
									}
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									for (RaidCampaign item : this.results) {
										java.util.Iterator<RewardDrop> iter = item.bonusItems.iterator();
										while(iter.hasNext()) {
											iter.next().quantity = com.prirevik.common.serial.GameHelper.readInt(dto_in);
										}
									}
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									for (RaidCampaign item : this.results) {
										java.util.Iterator<RewardDrop> iter = item.bonusItems.iterator();
										while(iter.hasNext()) {
											iter.next().wasHeroDrop = com.prirevik.common.serial.GameHelper.readBool(dto_in);
										}
									}
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						dto_in.endNested();
						break;
					case END:
						return false;
					default:
						break;
				}
			}
			if (dto_in.available() != 0) {
				switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
					case VALUE:
						for (RaidCampaign item : this.results) {
							int enum_value = com.prirevik.common.serial.GameHelper.readInt(dto_in);
							// campaignType is checked against BattleMode.getCachedValues() and
							// falls back to BattleMode.DEFAULT for out-of-range ordinals.
							item.campaignType = (enum_value >= 0 && enum_value < BattleMode.getCachedValues().length) ? (BattleMode.getCachedValues()[enum_value]) : BattleMode.DEFAULT;
						}
						break;
					case END:
						return false;
					default:
						break;
				}
			}
			if (dto_in.available() != 0) {
				switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
					case VALUE:
						dto_in.beginNested();
						for (RaidCampaign item : this.results) {
							// Each campaign gets a fresh ActionCost before its columns are read,
							// so nothing carries over from the instance its constructor made.
							item.specialEvents = new ActionCost();
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									for (RaidCampaign item : this.results) {
										// One snapshotTime long per campaign, in list order.
										item.specialEvents.snapshotTime = com.prirevik.common.serial.GameHelper.readLong((InputStream) dto_in);
									}
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						if (dto_in.available() != 0) {
							switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
								case VALUE:
									for (RaidCampaign item : this.results) {
										// Unlike the other lists, eventIDs are stored row by row:
										// each campaign's count is followed immediately by its
										// longs, as writeCompact writes them.
										int list_size = com.prirevik.common.serial.GameHelper.readSize(dto_in);
										item.specialEvents.eventIDs = new java.util.ArrayList<>(list_size);
										for (int i = 0 ; i < list_size; ++i) {
											long val;
											val = com.prirevik.common.serial.GameHelper.readLong((InputStream) dto_in);
											item.specialEvents.eventIDs.add(val);
										}
									}
									break;
								case END:
									return false;
								default:
									break;
							}
						}
						dto_in.endNested();
						break;
					case END:
						return false;
					default:
						break;
				}
			}
			// Closes the results section opened at the start, so the next read is the
			// message-level specialEvents field.
			dto_in.endNested();
		}
		// Also reached when the stream was empty on entry, in which case parseSpecialEvents
		// returns true without reading anything.
		return parseSpecialEvents(dto_in);
	}

	/**
	 * Reads the message-level ActionCost: its field-type code, then a nested section holding
	 * snapshotTime and an eventIDs list written as a size followed by longs. Returns false on an
	 * END code at either level and true otherwise.
	 */
	private boolean parseSpecialEvents(ByteSource dto_in) throws java.io.IOException {
		if (dto_in.available() != 0) {
			switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
				case VALUE:
					dto_in.beginNested();
					// A VALUE code replaces the default ActionCost even when its inner fields are
					// then skipped.
					this.specialEvents = new ActionCost();
					if (dto_in.available() != 0) {
						switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
							case VALUE:
								this.specialEvents.snapshotTime = com.prirevik.common.serial.GameHelper.readLong((InputStream) dto_in);
								break;
							case END:
								return false;
							default:
								break;
						}
					}
					if (dto_in.available() != 0) {
						switch (GruntFieldType.values()[readFieldType(16, dto_in) - 1]) {
							case VALUE: {
								int list_size = com.prirevik.common.serial.GameHelper.readSize(dto_in);
								this.specialEvents.eventIDs = new java.util.ArrayList<>(list_size);
								for (int i = 0 ; i < list_size; ++i) {
									long val;
									val = com.prirevik.common.serial.GameHelper.readLong((InputStream) dto_in);
									this.specialEvents.eventIDs.add(val);
								}
								break;
							}
							case END:
								return false;
							default:
								break;
						}
					}
					dto_in.endNested();
					break;
				case END:
					return false;
				default:
					break;
			}
		}
		return true;
	}


	/**
	 * Reads the full layout after the constructor has consumed the marker. It reads a campaign
	 * count, then each campaign in turn through RaidCampaign.readFull, then an optional tagged
	 * ActionCost.
	 */
	private void readFull(ByteSource dto_in, boolean fieldSet) throws java.io.IOException {
		{
			int list_size = com.prirevik.common.serial.GameHelper.readSize(dto_in);
			this.results = new java.util.ArrayList<RaidCampaign>(list_size);
			for (int i = 0 ; i < list_size; ++i) {
				// sub item element
				RaidCampaign val;
				val = new RaidCampaign();
				// Each campaign reads all of its own fields before the next one starts, the
				// row-by-row opposite of parseFields.
				val.readFull(dto_in, false);
				this.results.add(val);
			}
		}

		// The ActionCost is read only when bytes remain and the next int is 42. Otherwise the
		// field-initializer default stays, and an int other than 42 is still consumed.
		if (dto_in.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(dto_in) == 42) {
			this.specialEvents = new ActionCost();
			this.specialEvents.readFull(dto_in, false);
		}
	}


	/**
	 * Writes the compact layout in the order parseFields reads it. Each write(16) comes before one
	 * field and is what the parser reads at that field's readFieldType call.
	 */
	@Override
	public final void writeCompact(GruntOutputStream dto_out) throws java.io.IOException {
		dto_out.write(16);
		dto_out.beginNested();
		// The campaign count goes inside the nested section, right after it opens, where the
		// parser reads it.
		com.prirevik.common.serial.GameHelper.writeInt(dto_out, this.results.size());
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.chapter);
		}
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.level);
		}
		dto_out.write(16);
		// Opens the outcomes section, which stays open through both the loot and memoryChanges
		// sub-sections.
		dto_out.beginNested();
		for (RaidCampaign item : this.results) {
			com.prirevik.common.serial.GameHelper.writeInt(dto_out, item.outcomes.size());
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome val : item.outcomes) {
				com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.expEarned);
			}
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome val : item.outcomes) {
				com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.goldEarned);
			}
		}
		dto_out.write(16);
		dto_out.beginNested();
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				com.prirevik.common.serial.GameHelper.writeInt(dto_out, item_1.loot.size());
			}
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				for (RewardDrop val : item_1.loot) {
					// Enums are written as ordinals, so reordering ItemType or ResourceType
					// constants changes what the parser maps them back to.
					com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.itemType.ordinal());
				}
			}
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				for (RewardDrop val : item_1.loot) {
					com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.resourceType.ordinal());
				}
			}
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				for (RewardDrop val : item_1.loot) {
					com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.quantity);
				}
			}
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				for (RewardDrop val : item_1.loot) {
					com.prirevik.common.serial.GameHelper.writeBool(dto_out, val.wasHeroDrop);
				}
			}
		}
		dto_out.endNested();
		dto_out.write(16);
		dto_out.beginNested();
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				com.prirevik.common.serial.GameHelper.writeInt(dto_out, item_1.memoryChanges.size());
			}
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				for (UserLootMemoryChange val : item_1.memoryChanges) {
					com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.itemType.ordinal());
				}
			}
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				for (UserLootMemoryChange val : item_1.memoryChanges) {
					com.prirevik.common.serial.GameHelper.writeFloat(dto_out, val.startingMemory);
				}
			}
		}
		dto_out.write(16);
		for (RaidCampaign item : this.results) {
			for (RaidOutcome item_1 : item.outcomes) {
				for (UserLootMemoryChange val : item_1.memoryChanges) {
					com.prirevik.common.serial.GameHelper.writeFloat(dto_out, val.endingMemory);
				}
			}
		}
		// These two calls close the memoryChanges section and then the outcomes section.
		dto_out.endNested();
		dto_out.endNested();
		dto_out.write(16);
		dto_out.beginNested();
		for (RaidCampaign val : this.results) {
			com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.bonusItems.size());
		}
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			for (RewardDrop val_1 : val.bonusItems) {
				com.prirevik.common.serial.GameHelper.writeInt(dto_out, val_1.itemType.ordinal());
			}
		}
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			for (RewardDrop val_1 : val.bonusItems) {
				com.prirevik.common.serial.GameHelper.writeInt(dto_out, val_1.resourceType.ordinal());
			}
		}
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			for (RewardDrop val_1 : val.bonusItems) {
				com.prirevik.common.serial.GameHelper.writeInt(dto_out, val_1.quantity);
			}
		}
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			for (RewardDrop val_1 : val.bonusItems) {
				com.prirevik.common.serial.GameHelper.writeBool(dto_out, val_1.wasHeroDrop);
			}
		}
		dto_out.endNested();
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.campaignType.ordinal());
		}
		dto_out.write(16);
		dto_out.beginNested();
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			com.prirevik.common.serial.GameHelper.writeLong(dto_out, val.specialEvents.snapshotTime);
		}
		dto_out.write(16);
		for (RaidCampaign val : this.results) {
			// Count and values are interleaved per campaign here, matching the row-by-row eventIDs
			// read in parseFields.
			com.prirevik.common.serial.GameHelper.writeInt(dto_out, val.specialEvents.eventIDs.size());
			for (long val_1 : val.specialEvents.eventIDs) {
				com.prirevik.common.serial.GameHelper.writeLong(dto_out, val_1);
			}
		}
		dto_out.endNested();
		// The second endNested closes the results section, so the message-level ActionCost lands
		// outside it, where parseSpecialEvents expects it.
		dto_out.endNested();
		dto_out.write(16);
		dto_out.beginNested();
		// The ActionCost writes its own inner fields inside this nested section.
		this.specialEvents.writeCompact(dto_out);
		dto_out.endNested();
	}


	@Override
	public final void writeFull(GruntOutputStream dto_out) throws java.io.IOException {
		// The leading 42 is the full-layout marker the parsing constructor checks before it calls
		// readFull.
		com.prirevik.common.serial.GameHelper.writeInt(dto_out, 42);
		com.prirevik.common.serial.GameHelper.writeInt(dto_out, this.results.size());
		for (RaidCampaign val : this.results) {
			// Each campaign is written whole, so readFull can rebuild the campaigns one at a time.
			val.writeFull(dto_out);
		}
		// Write the 42 marker for SpecialEventsUsed
		com.prirevik.common.serial.GameHelper.writeInt(dto_out, 42);
		// Always written here, whereas readFull treats it as optional.
		this.specialEvents.writeFull(dto_out);
	}


	@Override
	public final String toString() {
		// Relies on the list's and the ActionCost's own toString output for the nested content.
		String str_results = "results=" + this.results;
		String str_specialEvents = ", specialEvents=" + this.specialEvents;
		
		return "RaidAllCampaign [" + str_results + str_specialEvents + "]";
	}

}
