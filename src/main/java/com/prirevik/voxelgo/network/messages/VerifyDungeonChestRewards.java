/*
 * Carries a battle mode and a list of RewardDrop entries, each with an item type, resource type,
 * quantity and hero-drop flag, in the two wire layouts these messages share. Enums travel as
 * ordinals, and each reader here maps an out-of-range ordinal to the enum's DEFAULT instead of
 * failing. In the tagged layout the drops are column-oriented inside a nested section: the count,
 * then all item types, all resource types, all quantities and all flags, each column behind tag
 * 16. In the marker layout, the mode is followed by 42, a count, and each drop's own full
 * encoding, handled through RewardDrop.readFull and writeFull.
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
import java.util.Iterator;
import java.util.List;

public final class VerifyDungeonChestRewards extends Message {

	/**
	 * Falls back to BattleMode.DEFAULT when the mode is absent or its ordinal is out of range on
	 * the wire.
	 */
	public BattleMode mode;
	public List<RewardDrop> rewardDrops;

	public VerifyDungeonChestRewards() {
		super("VerifyDungeonChestRewards1");
		this.mode = BattleMode.DEFAULT;
		this.rewardDrops = new ArrayList<RewardDrop>(0);

	}

	public VerifyDungeonChestRewards(ByteSource in) throws IOException {
		super("VerifyDungeonChestRewards1", in);
		this.mode = BattleMode.DEFAULT;
		this.rewardDrops = new ArrayList<RewardDrop>(0);

		// Empty input yields a V1 message with the DEFAULT mode and no drops.
		if (in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// 42 starts the legacy marker layout, 43 the field-tagged layout
			int headerMarker = in.read();
			if (headerMarker == 42) {
				// Any nonzero byte after 42 leaves the defaults in place and sets no version.
				if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
					return;
				}

				this.setVersion(ProtocolVersion.V1);
				this.readFull(in, true);
			} else {
				if (headerMarker != 43) {
					throw new RuntimeException("Incompatable grunt version '" + headerMarker + "'");
				}

				this.parseFields(in);
			}

		}
	}

	/**
	 * Returns false as soon as a tag read yields 3 and true otherwise, keeping whatever was filled
	 * up to that point.
	 */
	private boolean parseFields(ByteSource in) throws IOException {
		if (in.available() == 0) {
			return true;
		} else {
			switch (this.readFieldType(16, in)) {
				case 1:
					int modeIndex = GameHelper.readInt(in);
					// Bounds check: with four cached modes, for example, indices 0 to 3 pick a
					// mode, while -1 or 4 fall back to DEFAULT.
					this.mode = modeIndex < 0 || modeIndex >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode
							.getCachedValues()[modeIndex];
					break;
				case 3:
					return false;
				default:
			}

			if (in.available() == 0) {
				return true;
			} else {
				int value;
				switch (this.readFieldType(16, in)) {
					case 1:
						// Paired with the endNested below, matching the section that writeCompact
						// opens before the count.
						in.beginNested();
						value = GameHelper.readSize(in);
						this.rewardDrops = new ArrayList<RewardDrop>(value);

						// Drops are created empty first, so each column loop below can set one
						// field across all of them.
						for (int i = 0; i < value; ++i) {
							RewardDrop drop = new RewardDrop();
							this.rewardDrops.add(drop);
						}

						if (in.available() != 0) {
							switch (this.readFieldType(16, in)) {
								case 1:
									Iterator iterator = this.rewardDrops.iterator();

									while (iterator.hasNext()) {
										RewardDrop drop = (RewardDrop) iterator.next();
										// value is reused for each ordinal, but the loops walk the
										// list, so this does not change how many entries are read.
										value = GameHelper.readInt(in);
										// The ordinal is bounded against ItemType.getValues() in
										// the same way as the mode, with ItemType.DEFAULT for
										// out-of-range values.
										drop.itemType = value < 0 || value >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[value];
									}
									break;
								case 3:
									return false;
								default:
							}
						}

						if (in.available() != 0) {
							switch (this.readFieldType(16, in)) {
								case 1:
									Iterator iterator = this.rewardDrops.iterator();

									while (iterator.hasNext()) {
										RewardDrop drop = (RewardDrop) iterator.next();
										value = GameHelper.readInt(in);
										drop.resourceType = value < 0 || value >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[value];
									}
									break;
								case 3:
									return false;
								default:
							}
						}

						if (in.available() != 0) {
							switch (this.readFieldType(16, in)) {
								case 1:
									Iterator iterator = this.rewardDrops.iterator();

									while (iterator.hasNext()) {
										RewardDrop drop = (RewardDrop) iterator.next();
										// Quantities are plain ints and are taken without any
										// range check.
										drop.quantity = GameHelper.readInt(in);
									}
									break;
								case 3:
									return false;
								default:
							}
						}

						if (in.available() != 0) {
							switch (this.readFieldType(16, in)) {
								case 1:
									Iterator iterator = this.rewardDrops.iterator();

									while (iterator.hasNext()) {
										RewardDrop drop = (RewardDrop) iterator.next();
										drop.wasHeroDrop = GameHelper.readBool(in);
									}
									break;
								case 3:
									return false;
								default:
							}
						}

						in.endNested();
						return true;
					case 3:
						return false;
					default:
						// Any other field type skips the drop list and still reports success.
						return true;
				}
			}
		}
	}

	private void readFull(ByteSource in, boolean required) throws IOException {
		// mode is read first with no marker before it; the drop list follows only after a 42
		// marker, and otherwise stays empty.
		int value = GameHelper.readInt(in);
		this.mode = value < 0 || value >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[value];
		if (in.available() != 0) {
			value = GameHelper.readInt(in);
			if (value == 42) {
				int count = GameHelper.readSize(in);
				this.rewardDrops = new ArrayList<RewardDrop>(count);

				for (int i = 0; i < count; ++i) {
					RewardDrop drop = new RewardDrop();
					// Each drop decodes itself with required set to false, the same flag
					// UserPrototypeInfos passes for its entries.
					drop.readFull(in, false);
					this.rewardDrops.add(drop);
				}
			}
		}

	}

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		// Ordinals are written as raw ints; the readers map any value outside their enum to
		// DEFAULT.
		GameHelper.writeInt(out, this.mode.ordinal());
		out.write(16);
		out.beginNested();
		GameHelper.writeInt(out, this.rewardDrops.size());
		out.write(16);
		Iterator iterator = this.rewardDrops.iterator();

		RewardDrop drop;
		while (iterator.hasNext()) {
			drop = (RewardDrop) iterator.next();
			GameHelper.writeInt(out, drop.itemType.ordinal());
		}

		out.write(16);

		// The write sits in the update clause, so it runs after the body assigns drop, and each
		// resource ordinal follows in list order.
		for (iterator = this.rewardDrops.iterator(); iterator.hasNext(); GameHelper.writeInt(out, drop.resourceType.ordinal())) {
			drop = (RewardDrop) iterator.next();
		}

		out.write(16);

		for (iterator = this.rewardDrops.iterator(); iterator.hasNext(); GameHelper.writeInt(out, drop.quantity)) {
			drop = (RewardDrop) iterator.next();
		}

		out.write(16);

		for (iterator = this.rewardDrops.iterator(); iterator.hasNext(); GameHelper.writeBool(out, drop.wasHeroDrop)) {
			drop = (RewardDrop) iterator.next();
		}

		// Closes the section opened before the count, after all four columns.
		out.endNested();
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		// Marker 42 goes before the mode and again before the count, and each drop then writes its
		// own full form.
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.mode.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.rewardDrops.size());
		Iterator iterator = this.rewardDrops.iterator();

		while (iterator.hasNext()) {
			RewardDrop drop = (RewardDrop) iterator.next();
			drop.writeFull(out);
		}

	}

	@Override
	public final String toString() {
		String fields = "mode=" + this.mode;
		fields = fields + ", rewardDrops=" + this.rewardDrops;
		return "VerifyDungeonChestRewards [" + fields + "]";
	}
}
