/*
 * Holds a player's public profile (ids, name, levels, guild data, creation time and a nested
 * avatar) and moves it in and out of two wire layouts. The stream constructor checks the first
 * byte. A 42 followed by three zero bytes selects the V1 layout, which readFull walks as
 * marker-prefixed fields. A 43 selects the tagged layout, read field by field until END or the
 * input runs out. writeFull produces the marker-prefixed fields and writeCompact the tagged
 * fields, both in the order the readers expect, so a new field must go in the same place in all
 * four. The avatar comes last, and its last-season war rank tier is copied into frame.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class BasicUserInfo extends Message {

	/**
	 * Each field keeps its initializer value when the incoming message stops before it or marks it
	 * as something other than VALUE.
	 */
	public long userID = 0L;
	public String name = "";
	public long userLastActive = 0L;
	public int teamLevel = 0;
	public int vipLevel = 0;
	public long guildID = 0L;
	/**
	 * Falls back to MEMBER when a read ordinal is outside GuildRole's cached values.
	 */
	public GuildRole guildRole = GuildRole.MEMBER;
	public long creationTime = 0L;
	/** The wire of this version does not carry it, so it stays at its default (0). */
	public int depth = 0;
	/**
	 * Replaced by a fresh Avatar whenever one is read, so avatar fields missing from the stream
	 * take Avatar's own defaults rather than earlier values.
	 */
	public Avatar avatar = new Avatar();

	/** The portrait frame: the avatar's war rank tier of last season, set when that is read. */
	public RankTier frame = RankTier.UNRANKED;
	/** The player's title (RankingsScreen sets it on the player's own row); this version's wire does not carry it. */
	public String title = "";

	public BasicUserInfo() {
		super("BasicUserInfo1");
	}

	public BasicUserInfo(ByteSource inputStream_) throws IOException {
		super("BasicUserInfo1", inputStream_);
		// An empty stream still yields a V1 message with every field at its default.
		if(inputStream_.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// 42 starts the V1 layout, 43 the tagged layout
			int firstByte = inputStream_.read();
			if(firstByte == 42) {
				// The three bytes after 42 must all be zero, and reading stops at the first
				// non-zero one; in that case setVersion is not called and every field keeps its
				// default.
				if(inputStream_.read() == 0 && inputStream_.read() == 0 && inputStream_.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					// true tells readFull the first marker is already consumed, so it starts
					// directly with userID.
					this.readFull(inputStream_, true);
				}
			} else {
				// Any first byte other than 42 or 43, for example 7, fails with that byte shown in
				// the message.
				if(firstByte != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
				}

				if(inputStream_.available() != 0) {
					// readFieldType gets the expected tag 16, and its result minus one indexes
					// GruntFieldType.values(). VALUE reads the field. END returns from the
					// constructor, leaving later fields at their defaults. Any other type leaves
					// this field untouched and moves on to the next check.
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.userID = GameHelper.readLong(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.name = GameHelper.readString(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.userLastActive = GameHelper.readLong(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.teamLevel = GameHelper.readInt(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.vipLevel = GameHelper.readInt(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.guildID = GameHelper.readLong(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							int pbmsg_enum_int = GameHelper.readInt(inputStream_);
							// The int is an ordinal mapped back through getCachedValues; anything
							// outside 0 to length-1, such as -1 or 99, becomes MEMBER instead of
							// throwing.
							this.guildRole = pbmsg_enum_int >= 0 && pbmsg_enum_int < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[pbmsg_enum_int]:GuildRole.MEMBER;
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.creationTime = GameHelper.readLong(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							// The avatar sits in its own nested section, matching the
							// beginNested/endNested pair around avatar.writeCompact.
							inputStream_.beginNested();
							this.avatar = new Avatar();
							if(inputStream_.available() != 0) {
								switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
									case VALUE: {
										int pbmsg_enum_int = GameHelper.readInt(inputStream_);
										this.avatar.unit = pbmsg_enum_int >= 0 && pbmsg_enum_int < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[pbmsg_enum_int]:CharacterType.DEFAULT;
										break;
									}
									// END inside the avatar returns from the whole constructor,
									// not only from the avatar section.
									case END: {
										return;
									}
									default: {
									}
								}
							}

							if(inputStream_.available() != 0) {
								switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
									case VALUE: {
										int pbmsg_enum_int = GameHelper.readInt(inputStream_);
										this.avatar.skin = pbmsg_enum_int >= 0 && pbmsg_enum_int < ItemType.getValues().length?ItemType.getValues()[pbmsg_enum_int]:ItemType.DEFAULT;
										break;
									}
									case END: {
										return;
									}
									default: {
									}
								}
							}

							if(inputStream_.available() != 0) {
								switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
									case VALUE: {
										int pbmsg_enum_int = GameHelper.readInt(inputStream_);
										this.avatar.warRankTierLastSeason = pbmsg_enum_int >= 0 && pbmsg_enum_int < RankTier.getCachedValues().length?RankTier.getCachedValues()[pbmsg_enum_int]:RankTier.UNRANKED;
										// frame follows the tier only when the tier is actually
										// read; otherwise it stays UNRANKED.
										this.frame = this.avatar.warRankTierLastSeason;
										break;
									}
									case END: {
										return;
									}
									default: {
									}
								}
							}

							inputStream_.endNested();
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

			}
		}
	}

	/**
	 * Reads the V1 layout, where each field follows an int marker of 42. With rr true the first
	 * marker is taken as already read; otherwise one is read and must equal 42. Each later field
	 * needs input left and a 42 marker, and the first absent or different marker ends the read,
	 * which still consumes that marker. For example, a stream holding only userID and name leaves
	 * userLastActive onward unchanged.
	 */
	public final void readFull(ByteSource inputStream_, boolean rr) throws IOException {
		if(rr || inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
			this.userID = GameHelper.readLong(inputStream_);
			if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
				this.name = GameHelper.readString(inputStream_);
				if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
					this.userLastActive = GameHelper.readLong(inputStream_);
					if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
						this.teamLevel = GameHelper.readInt(inputStream_);
						if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
							this.vipLevel = GameHelper.readInt(inputStream_);
							if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
								this.guildID = GameHelper.readLong(inputStream_);
								if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
									int pbmsg_enum_int = GameHelper.readInt(inputStream_);
									this.guildRole = pbmsg_enum_int >= 0 && pbmsg_enum_int < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[pbmsg_enum_int]:GuildRole.MEMBER;
									if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
										this.creationTime = GameHelper.readLong(inputStream_);
										if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
											// A new Avatar is built before reading so earlier
											// avatar values do not carry over; frame is then
											// synced to its tier.
											this.avatar = new Avatar();
											this.avatar.readFull(inputStream_, false);
											this.frame = this.avatar.warRankTierLastSeason;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes a 16 tag byte before each of the nine fields, in the order the 43 branch of the
	 * constructor reads them. Enums go out as ordinals, so reordering GuildRole constants changes
	 * what readers decode. The avatar is wrapped in a nested section, and depth, frame and title
	 * are not written.
	 */
	@Override
	public final void writeCompact(GruntOutputStream outputStream_) throws IOException {
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.userID);
		outputStream_.write(16);
		GameHelper.writeString(outputStream_, this.name);
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.userLastActive);
		outputStream_.write(16);
		GameHelper.writeInt(outputStream_, this.teamLevel);
		outputStream_.write(16);
		GameHelper.writeInt(outputStream_, this.vipLevel);
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.guildID);
		outputStream_.write(16);
		GameHelper.writeInt(outputStream_, this.guildRole.ordinal());
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.creationTime);
		outputStream_.write(16);
		outputStream_.beginNested();
		this.avatar.writeCompact(outputStream_);
		outputStream_.endNested();
	}

	/**
	 * Writes the layout readFull consumes, with an int 42 before every field including userID;
	 * depth, frame and title are not written.
	 */
	@Override
	public final void writeFull(GruntOutputStream outputStream_) throws IOException {
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.userID);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeString(outputStream_, this.name);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.userLastActive);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeInt(outputStream_, this.teamLevel);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeInt(outputStream_, this.vipLevel);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.guildID);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeInt(outputStream_, this.guildRole.ordinal());
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.creationTime);
		GameHelper.writeInt(outputStream_, 42);
		this.avatar.writeFull(outputStream_);
	}

	/**
	 * Builds a debug string in which userID is labelled iD; depth, frame and title are left out.
	 */
	@Override
	public final String toString() {
		String iDDomain = "iD=" + this.userID;
		iDDomain = iDDomain + ", name=" + this.name;
		iDDomain = iDDomain + ", userLastActive=" + this.userLastActive;
		iDDomain = iDDomain + ", teamLevel=" + this.teamLevel;
		iDDomain = iDDomain + ", vIPLevel=" + this.vipLevel;
		iDDomain = iDDomain + ", guildID=" + this.guildID;
		iDDomain = iDDomain + ", guildRole=" + this.guildRole;
		iDDomain = iDDomain + ", creationTime=" + this.creationTime;
		iDDomain = iDDomain + ", avatar=" + this.avatar;
		return "BasicUserInfo [" + iDDomain + "]";
	}

    // The name its callers read the full layout by.
    public final void readFields(ByteSource in, boolean tagSkipped) throws IOException {
        // tagSkipped true means the caller has already consumed the first 42 marker.
        readFull(in, tagSkipped);
    }
}
