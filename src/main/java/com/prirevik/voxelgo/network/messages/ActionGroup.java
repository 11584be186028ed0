/*
 * Holds two ordered lists of ServerAction entries, the main actions and the upsell actions, and
 * moves them to and from a byte stream in one of two layouts. The decoding constructor reads the
 * first byte to choose the layout. Marker 42 selects the legacy layout, where each entry reads and
 * writes itself in turn (readFull and writeFull). Marker 43 selects the compact layout, where all
 * entries of a list are written field by field as columns (readActions, readUpsellActions and
 * writeCompact). Both layouts handle the main list first and the upsell list second, and decoding
 * replaces the two list fields outright.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ActionGroup extends Message {
	/**
	 * Main list. Decoding swaps in a new list rather than clearing this one. Both writers walk it
	 * in order and read every field of every entry, so each entry must have its command, heroType,
	 * itemType, extra and specialEvents (with eventIDs) set before writing.
	 */
	public List<ServerAction> actions;
	/**
	 * Upsell list, with the same entry layout and the same rules as actions. It is always encoded
	 * after actions, and it stays empty when the legacy input has no trailing upsell block.
	 */
	public List<ServerAction> upsellActions;

	/**
	 * Builds an outgoing message. Both lists start empty, so writing it straight away produces
	 * zero counts for both groups.
	 */
	public ActionGroup() {
		super("ActionGroup1");
		this.actions = new ArrayList(0);
		this.upsellActions = new ArrayList(0);
	}

	/**
	 * Decodes a message from the remaining bytes of in. The lists are set to empty first, so any
	 * path that reads nothing still leaves usable, non-null lists.
	 */
	public ActionGroup(ByteSource in) throws IOException {
		super("ActionGroup1", in);
		this.actions = new ArrayList(0);
		this.upsellActions = new ArrayList(0);
		// An empty body is read as a V1 message with no actions and no upsell actions.
		if (in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// The first byte picks the layout: 42 means legacy and 43 means compact. Any other
			// value throws a RuntimeException rather than an IOException, so callers that catch
			// only IOException will not see it.
			int version = in.read();
			if (version == 42) {
				// Legacy format: marker 42 followed by three zero bytes
				if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					// The four marker bytes are already consumed here, so readFull starts directly
					// at the action count.
					this.readFull(in, true);
				}
			} else {
				if (version != 43) {
					throw new RuntimeException("Incompatable grunt version '" + version + "'");
				}
				// The boolean result is not checked here. Whatever columns were decoded before a
				// stop result stay in the lists.
				this.readActions(in);
			}
		}
	}

	// Fields are stored column by column across all entries of the list
	private boolean readActions(ByteSource in) throws IOException {
		// Every column below follows one pattern. readFieldType(16, in) is looked up in
		// BaseOrdinalMap.ordinalMap: 1 means the column is present and is read, 2 stops the whole
		// decode with false, and any other value leaves the column untouched. Each column is also
		// guarded by available(), so input that ends early leaves the later columns at their
		// ServerAction defaults.
		if (in.available() != 0) {
			switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
				case 1: {
					in.beginNested();
					// All entries are created before any column is read. Each column loop then
					// fills the same entries in list order, which is what lets a column be one
					// value per entry with no per-entry framing.
					int count = GameHelper.readSize(in);
					this.actions = new ArrayList(count);
					for (int i = 0; i < count; ++i) {
						ServerAction entry = new ServerAction();
						this.actions.add(entry);
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								Iterator iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									// The id column holds one int per entry, in the same order as
									// the entries.
									entry.actionId = GameHelper.readInt(in);
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								Iterator iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									int ordinal = GameHelper.readInt(in);
									// An ordinal outside the enum's range falls back to DEFAULT.
									// For example, with five values an ordinal of 5 or -1 yields
									// DEFAULT, where indexing directly would throw.
									entry.command = ordinal >= 0 && ordinal < ServerActionType.getValues().length
											? ServerActionType.getValues()[ordinal]
											: ServerActionType.DEFAULT;
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								Iterator iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									int ordinal = GameHelper.readInt(in);
									entry.heroType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
											? CharacterType.getCachedValues()[ordinal]
											: CharacterType.DEFAULT;
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								Iterator iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									int ordinal = GameHelper.readInt(in);
									entry.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length
											? ItemType.getValues()[ordinal]
											: ItemType.DEFAULT;
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								// The extra column arrives as three runs under a single field
								// marker: every map's size, then every key ordinal, then every
								// string value. For two entries with sizes 2 and 1, the stream is
								// 2,1, then keys k0,k1,k2, then values v0,v1,v2. The first entry
								// gets k0→v0 and k1→v1, and the second gets k2→v2.
								List sizes = new ArrayList();
								Iterator iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									// Every entry gets a fresh EnumMap even when its size is 0, so
									// extra is never null after this column is decoded.
									entry.extra = new EnumMap(ParamKey.class);
									sizes.add(GameHelper.readSize(in));
								}

								List keyLists = new ArrayList();
								int index = 0;
								iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									iterator.next();
									keyLists.add(new ArrayList());
									int size = ((Integer) sizes.get(index)).intValue();

									// The sizes from the first run decide how many key ordinals
									// belong to each entry. A wrong size shifts every later
									// entry's keys.
									for (int i = 0; i < size; ++i) {
										int ordinal = GameHelper.readInt(in);
										ParamKey key = ordinal >= 0 && ordinal < ParamKey.getValues().length
												? ParamKey.getValues()[ordinal]
												: ParamKey.DEFAULT;
										((List) keyLists.get(index)).add(key);
									}

									++index;
								}

								List valueLists = new ArrayList();
								index = 0;
								iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									iterator.next();
									valueLists.add(new ArrayList());
									int size = ((Integer) sizes.get(index)).intValue();

									// Values are read in the same per-entry counts as the keys, so
									// value j of an entry pairs with key j of that entry.
									for (int i = 0; i < size; ++i) {
										String stringVal = GameHelper.readString(in);
										((List) valueLists.get(index)).add(stringVal);
									}

									++index;
								}

								index = 0;
								iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									List keyList = (List) keyLists.get(index);
									List valueList = (List) valueLists.get(index);
									int size = ((Integer) sizes.get(index)).intValue();

									for (int j = 0; j < size; ++j) {
										((Map) entry.extra).put(keyList.get(j), valueList.get(j));
									}

									++index;
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								// specialEvents is its own nested group inside the list group.
								// Every entry gets a new ActionCost before its sub-columns are
								// read, so entries keep a non-null ActionCost even when both
								// sub-columns are absent.
								in.beginNested();
								Iterator iterator = this.actions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									entry.specialEvents = new ActionCost();
								}

								if (in.available() != 0) {
									switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
										case 1:
											iterator = this.actions.iterator();

											while (iterator.hasNext()) {
												ServerAction entry = (ServerAction) iterator.next();
												// The snapshot-time sub-column holds one long per
												// entry, in list order.
												entry.specialEvents.snapshotTime = GameHelper.readLong((InputStream) in);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}

								if (in.available() != 0) {
									switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
										case 1:
											iterator = this.actions.iterator();

											while (iterator.hasNext()) {
												ServerAction entry = (ServerAction) iterator.next();
												// Unlike the extra column, each entry's eventIDs
												// count comes right before that entry's own longs.
												// For example, counts 2 and 0 give the stream
												// 2,a,b,0.
												int size = GameHelper.readSize(in);
												entry.specialEvents.eventIDs = new ArrayList(size);

												for (int i = 0; i < size; ++i) {
													Long longValue = GameHelper.readLong((InputStream) in);
													entry.specialEvents.eventIDs.add(longValue);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}

								// Closes the specialEvents group opened above. The list group is
								// closed separately just below.
								in.endNested();
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					// Closes the group opened before the action count was read.
					in.endNested();
					break;
				}
				case 2:
					return false;
				default:
					break;
			}
		}

		// The upsell group comes after the action group. It is still read when the action group
		// was absent or skipped, but not after a stop result.
		return this.readUpsellActions(in);
	}

	/**
	 * Mirrors readActions for upsellActions, with the same column order: id, command, heroType,
	 * itemType, extra, then specialEvents with snapshot time and event ids. It must stay in step
	 * with the second half of writeCompact.
	 */
	private boolean readUpsellActions(ByteSource in) throws IOException {
		if (in.available() != 0) {
			switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
				case 1: {
					in.beginNested();
					int count = GameHelper.readSize(in);
					// The upsell count is read with readSize, and all entries are created before
					// the columns so that each column fills them in order.
					this.upsellActions = new ArrayList(count);
					for (int i = 0; i < count; ++i) {
						ServerAction entry = new ServerAction();
						this.upsellActions.add(entry);
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								Iterator iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									entry.actionId = GameHelper.readInt(in);
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								Iterator iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									int ordinal = GameHelper.readInt(in);
									entry.command = ordinal >= 0 && ordinal < ServerActionType.getValues().length
											? ServerActionType.getValues()[ordinal]
											: ServerActionType.DEFAULT;
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								Iterator iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									int ordinal = GameHelper.readInt(in);
									entry.heroType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
											? CharacterType.getCachedValues()[ordinal]
											: CharacterType.DEFAULT;
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								Iterator iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									int ordinal = GameHelper.readInt(in);
									entry.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length
											? ItemType.getValues()[ordinal]
											: ItemType.DEFAULT;
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								// The same three-run layout as the actions extra column: all
								// sizes, then all key ordinals, then all values.
								List sizes = new ArrayList();
								Iterator iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									entry.extra = new EnumMap(ParamKey.class);
									sizes.add(GameHelper.readSize(in));
								}

								List keyLists = new ArrayList();
								int index = 0;
								iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									iterator.next();
									keyLists.add(new ArrayList());
									int size = ((Integer) sizes.get(index)).intValue();

									for (int i = 0; i < size; ++i) {
										int ordinal = GameHelper.readInt(in);
										ParamKey key = ordinal >= 0 && ordinal < ParamKey.getValues().length
												? ParamKey.getValues()[ordinal]
												: ParamKey.DEFAULT;
										((List) keyLists.get(index)).add(key);
									}

									++index;
								}

								List valueLists = new ArrayList();
								index = 0;
								iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									iterator.next();
									valueLists.add(new ArrayList());
									int size = ((Integer) sizes.get(index)).intValue();

									for (int i = 0; i < size; ++i) {
										String stringVal = GameHelper.readString(in);
										((List) valueLists.get(index)).add(stringVal);
									}

									++index;
								}

								index = 0;
								iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									List keyList = (List) keyLists.get(index);
									List valueList = (List) valueLists.get(index);
									int size = ((Integer) sizes.get(index)).intValue();

									for (int j = 0; j < size; ++j) {
										((Map) entry.extra).put(keyList.get(j), valueList.get(j));
									}

									++index;
								}
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					if (in.available() != 0) {
						switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								// A nested group for the upsell entries' specialEvents, closed by
								// the endNested below before the outer group is closed.
								in.beginNested();
								Iterator iterator = this.upsellActions.iterator();

								while (iterator.hasNext()) {
									ServerAction entry = (ServerAction) iterator.next();
									entry.specialEvents = new ActionCost();
								}

								if (in.available() != 0) {
									switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
										case 1:
											iterator = this.upsellActions.iterator();

											while (iterator.hasNext()) {
												ServerAction entry = (ServerAction) iterator.next();
												entry.specialEvents.snapshotTime = GameHelper.readLong((InputStream) in);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}

								if (in.available() != 0) {
									switch (BaseOrdinalMap.ordinalMap[this.readFieldType(16, in) - 1]) {
										case 1:
											iterator = this.upsellActions.iterator();

											while (iterator.hasNext()) {
												ServerAction entry = (ServerAction) iterator.next();
												int size = GameHelper.readSize(in);
												entry.specialEvents.eventIDs = new ArrayList(size);

												for (int i = 0; i < size; ++i) {
													Long longValue = GameHelper.readLong((InputStream) in);
													entry.specialEvents.eventIDs.add(longValue);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}

								in.endNested();
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}

					in.endNested();
					break;
				}
				case 2:
					return false;
				default:
					break;
			}
		}

		// Returns true when no field marker mapped to the stop result.
		return true;
	}

	/**
	 * Legacy layout: an int count followed by that many entries, each decoded by its own readFull.
	 * After that comes an optional block made of another 42 int, a count and the upsell entries.
	 */
	private void readFull(ByteSource in, boolean fromTagged)
			throws IOException {
		int count = GameHelper.readInt(in);
		// The capacity is capped by initialCapacity, but the loop still runs count times, so the
		// list grows as entries are actually read.
		this.actions = new ArrayList(initialCapacity(count, in));

		for (int i = 0; i < count; ++i) {
			ServerAction entry = new ServerAction();
			entry.readFull(in, false);
			this.actions.add(entry);
		}

		// Any trailing int other than 42 is consumed and ignored, which leaves upsellActions
		// empty.
		if (in.available() != 0 && GameHelper.readInt(in) == 42) {
			int upsellCount = GameHelper.readInt(in);
			this.upsellActions = new ArrayList(initialCapacity(upsellCount, in));

			for (int i = 0; i < upsellCount; ++i) {
				ServerAction entry = new ServerAction();
				entry.readFull(in, false);
				this.upsellActions.add(entry);
			}
		}

	}

	// Each entry occupies at least one byte, so the remaining input bounds the capacity
	private static int initialCapacity(int count, ByteSource in) throws IOException {
		// A negative count is rejected as an IOException. Otherwise the capacity is the smaller of
		// count and the remaining bytes. For example, a count of 1000 with 10 bytes left gives a
		// capacity of 10, and a count of 3 with 50 bytes left gives 3.
		if (count < 0) {
			throw new IOException("Invalid list size '" + count + "'");
		}
		return Math.min(count, Math.max(0, in.available()));
	}

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		// Writes each group and each column behind a 16 byte, which is the value the readers pass
		// to readFieldType. The column order must match readActions and readUpsellActions exactly.
		out.write(16);
		out.beginNested();
		// The entry count opens the group. Every column after it has one value per entry, in list
		// order.
		GameHelper.writeInt(out, this.actions.size());
		out.write(16);
		Iterator iterator = this.actions.iterator();

		ServerAction entry;
		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.actionId);
		}

		out.write(16);
		iterator = this.actions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			// Enums are written as their ordinals, so reordering ServerActionType, CharacterType,
			// ItemType or ParamKey changes how existing data decodes.
			GameHelper.writeInt(out, entry.command.ordinal());
		}

		out.write(16);
		iterator = this.actions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.heroType.ordinal());
		}

		out.write(16);
		iterator = this.actions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.itemType.ordinal());
		}

		// Only one marker covers the whole extra column. Sizes, keys and values follow in three
		// runs, matching the reader's three passes.
		out.write(16);
		iterator = this.actions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.extra.size());
		}

		// Remember each map's key order so the values are written in the same order
		HashMap keyLists = new HashMap();
		iterator = this.actions.iterator();

		Iterator keyIterator;
		ParamKey key;
		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			// Key lists are stored by map equality, not identity. Entries with equal maps share
			// one slot, and since those maps hold the same keys, the values written still match.
			keyLists.put(entry.extra, new ArrayList());
			keyIterator = entry.extra.keySet().iterator();

			while (keyIterator.hasNext()) {
				key = (ParamKey) keyIterator.next();
				GameHelper.writeInt(out, key.ordinal());
				((List) keyLists.get(entry.extra)).add(key);
			}
		}

		iterator = this.actions.iterator();

		List keyList;
		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			keyList = (List) keyLists.get(entry.extra);
			keyIterator = keyList.iterator();

			while (keyIterator.hasNext()) {
				key = (ParamKey) keyIterator.next();
				// Each value is fetched by the key recorded for it, so values come out in the same
				// order the keys were written.
				GameHelper.writeString(out, entry.extra.get(key));
			}
		}

		// specialEvents is written as a nested group holding two sub-columns, snapshot times and
		// then event ids.
		out.write(16);
		out.beginNested();
		out.write(16);
		iterator = this.actions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeLong(out, entry.specialEvents.snapshotTime);
		}

		out.write(16);
		iterator = this.actions.iterator();

		Iterator idIterator;
		Long eventId;
		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			// For each entry, its event-id count is written immediately before that entry's ids,
			// matching how the reader interleaves them.
			GameHelper.writeInt(out, entry.specialEvents.eventIDs.size());
			idIterator = entry.specialEvents.eventIDs.iterator();

			while (idIterator.hasNext()) {
				eventId = (Long) idIterator.next();
				GameHelper.writeLong(out, eventId.longValue());
			}
		}

		// The first call closes the specialEvents group and the second closes the actions group.
		// Only after both does the upsell group begin.
		out.endNested();
		out.endNested();
		// The upsell group repeats the actions layout column for column.
		out.write(16);
		out.beginNested();
		GameHelper.writeInt(out, this.upsellActions.size());
		out.write(16);
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.actionId);
		}

		out.write(16);
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.command.ordinal());
		}

		out.write(16);
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.heroType.ordinal());
		}

		out.write(16);
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.itemType.ordinal());
		}

		out.write(16);
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.extra.size());
		}

		// A separate key-order map for the upsell entries, so it never mixes with the actions' key
		// lists.
		HashMap upsellKeyLists = new HashMap();
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			upsellKeyLists.put(entry.extra, new ArrayList());
			keyIterator = entry.extra.keySet().iterator();

			while (keyIterator.hasNext()) {
				key = (ParamKey) keyIterator.next();
				GameHelper.writeInt(out, key.ordinal());
				((List) upsellKeyLists.get(entry.extra)).add(key);
			}
		}

		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			keyList = (List) upsellKeyLists.get(entry.extra);
			keyIterator = keyList.iterator();

			while (keyIterator.hasNext()) {
				key = (ParamKey) keyIterator.next();
				GameHelper.writeString(out, entry.extra.get(key));
			}
		}

		// The nested specialEvents group for the upsell entries.
		out.write(16);
		out.beginNested();
		out.write(16);
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeLong(out, entry.specialEvents.snapshotTime);
		}

		out.write(16);
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			entry = (ServerAction) iterator.next();
			GameHelper.writeInt(out, entry.specialEvents.eventIDs.size());
			idIterator = entry.specialEvents.eventIDs.iterator();

			while (idIterator.hasNext()) {
				eventId = (Long) idIterator.next();
				GameHelper.writeLong(out, eventId.longValue());
			}
		}

		// Closes the upsell specialEvents group and then the upsell list group, leaving every
		// nested level balanced.
		out.endNested();
		out.endNested();
	}

	@Override
	public final void writeFull(GruntOutputStream out)
			throws IOException {
		// The leading 42 int is the legacy marker the decoding constructor checks. The count and
		// entries that follow are what readFull consumes.
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.actions.size());
		Iterator iterator = this.actions.iterator();

		while (iterator.hasNext()) {
			ServerAction action = (ServerAction) iterator.next();
			action.writeFull(out);
		}

		// The second 42 int is the marker readFull looks for before it reads the upsell count and
		// entries.
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.upsellActions.size());
		iterator = this.upsellActions.iterator();

		while (iterator.hasNext()) {
			ServerAction upsellAction = (ServerAction) iterator.next();
			upsellAction.writeFull(out);
		}

	}

	@Override
	public final String toString() {
		// Each list is printed through its own toString, which in turn shows every entry's
		// toString.
		StringBuilder sb = (new StringBuilder("ActionGroup ["))
				.append("actions=").append(this.actions);
		sb.append(", upsellActions=").append(this.upsellActions);
		sb.append("]");
		return sb.toString();
	}
}
