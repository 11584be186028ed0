/*
 * Holds one friendship record (friend id, the other user's BasicUserInfo, status, two user ids and
 * a request message) and moves it to and from two wire formats. The ByteSource constructor
 * dispatches on a leading byte. An empty source only sets V1. A 42 header followed by three zero
 * bytes hands off to readFull. A 43 header reads the fields one tagged slot at a time in
 * writeCompact's order, stopping at the first END. readFull and writeFull form the legacy pair,
 * with an int 42 marker before each field, and in both pairs the writer's field order must match
 * its reader's.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class Friend extends Message {
	public long friendID = 0L;
	public BasicUserInfo otherUserInfo = new BasicUserInfo();
	/**
	 * Default status, and also the fallback for any out-of-range status ordinal read from the
	 * wire.
	 */
	public FriendStatus status = FriendStatus.NOT_FRIENDS;
	public long userID1 = 0L;
	public long userID2 = 0L;
	public String requestMessage = "";

	public Friend() {
		super("Friend1");
	}

	/**
	 * Starts from the field defaults and overwrites only the fields the input actually carries, so
	 * a message cut short keeps defaults for everything after the cut.
	 */
	public Friend(ByteSource in) throws IOException {
		super("Friend1", in);
		// An empty source is taken as a V1 message with every field at its default.
		if(in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int version = in.read();
			// 42 starts the legacy format, 43 the tagged field format
			if(version == 42) {
				// The legacy body is read only when the three bytes after 42 are all zero;
				// otherwise nothing more is read and setVersion is not called here.
				if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					// markerRead is true because the header bytes just checked take the place of
					// readFull's first 42 marker.
					this.readFull(in, true);
				}
			} else {
				if(version != 43) {
					// Any first byte other than 42 or 43 aborts construction with an unchecked
					// RuntimeException rather than an IOException.
					throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
				}

				if(in.available() != 0) {
					// Every tagged slot follows this pattern: readFieldType's result less one
					// indexes FriendTypeMap, case 1 (VALUE) reads the field, case 2 (END) stops,
					// and any other type leaves the field at its default and moves on; 16 is the
					// tag byte writeCompact puts before each field.
					switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
						case 1:
							this.friendID = GameHelper.readLong(in);
							break;
						case 2:
							// END in the first slot: every field keeps its default.
							return;
						default:
							break;
					}
				}

				// false when the nested user info ended early; the remaining fields are then skipped
				boolean complete;
				if(in.available() != 0) {
					userInfo:
					switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
						case 1:
							// Opens the nested section writeCompact wraps around otherUserInfo; a
							// fresh BasicUserInfo means slots missing from the input keep
							// BasicUserInfo's own defaults.
							in.beginNested();
							this.otherUserInfo = new BasicUserInfo();
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.otherUserInfo.userID = GameHelper.readLong(in);
										break;
									case 2:
										complete = false;
										// break userInfo leaves the outer switch directly, so the
										// closing endNested after the avatar slot is not reached.
										break userInfo;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.otherUserInfo.name = GameHelper.readString(in);
										break;
									case 2:
										complete = false;
										break userInfo;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.otherUserInfo.userLastActive = GameHelper.readLong(in);
										break;
									case 2:
										complete = false;
										break userInfo;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.otherUserInfo.teamLevel = GameHelper.readInt(in);
										break;
									case 2:
										complete = false;
										break userInfo;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.otherUserInfo.vipLevel = GameHelper.readInt(in);
										break;
									case 2:
										complete = false;
										break userInfo;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.otherUserInfo.guildID = GameHelper.readLong(in);
										break;
									case 2:
										complete = false;
										break userInfo;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1: {
										int ordinal = GameHelper.readInt(in);
										// Ordinals outside GuildRole's range, for example -1,
										// become MEMBER instead of throwing.
										this.otherUserInfo.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[ordinal]:GuildRole.MEMBER;
										break;
									}
									case 2:
										complete = false;
										break userInfo;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.otherUserInfo.creationTime = GameHelper.readLong(in);
										break;
									case 2:
										complete = false;
										break userInfo;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1: {
										// The avatar is a second section nested inside the user
										// info; on normal completion its own endNested runs before
										// the user info's.
										in.beginNested();
										this.otherUserInfo.avatar = new Avatar();
										boolean displayComplete;
										displayInfo: {
											if(in.available() != 0) {
												switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1: {
														int ordinal = GameHelper.readInt(in);
														// Out-of-range ordinal falls back to
														// CharacterType.DEFAULT.
														this.otherUserInfo.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
														break;
													}
													case 2:
														displayComplete = false;
														break displayInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1: {
														int ordinal = GameHelper.readInt(in);
														// Out-of-range ordinal falls back to
														// ItemType.DEFAULT.
														this.otherUserInfo.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length?ItemType.getValues()[ordinal]:ItemType.DEFAULT;
														break;
													}
													case 2:
														displayComplete = false;
														break displayInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1: {
														int ordinal = GameHelper.readInt(in);
														this.otherUserInfo.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length?RankTier.getCachedValues()[ordinal]:RankTier.UNRANKED;
														// frame is set to the same tier just decoded,
														// including the UNRANKED fallback.
														this.otherUserInfo.frame = this.otherUserInfo.avatar.warRankTierLastSeason;
														in.endNested();
														displayComplete = true;
														break;
													}
													case 2:
														displayComplete = false;
														// END in the last avatar slot ends the avatar early
														// without closing it; the check below then skips the
														// rest of the message.
														break;
													default:
														// A non-VALUE rank slot still closes the avatar,
														// leaving the tier at its default.
														in.endNested();
														displayComplete = true;
														break;
												}
											} else {
												in.endNested();
												displayComplete = true;
											}
										}
										// An avatar that ended early is treated as an incomplete
										// user info.
										if(!displayComplete) {
											complete = false;
											break userInfo;
										}
										break;
									}
									case 2:
										complete = false;
										break userInfo;
									default:
										break;
								}
							}
							// Closes the user info section after its nine slots, or fewer if the
							// input ran out.
							in.endNested();
							complete = true;
							break;
						case 2:
							complete = false;
							break;
						default:
							// A non-VALUE user info slot keeps the default BasicUserInfo, and
							// status and the later fields are still read.
							complete = true;
							break;
					}
				} else {
					// No bytes left after friendID: complete is true, but the later available
					// checks find nothing to read.
					complete = true;
				}

				if(complete) {
					if(in.available() != 0) {
						switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
							case 1: {
								int ordinal = GameHelper.readInt(in);
								// FriendStatus has four constants, so 3 maps to APPROVED while 4
								// or -1 becomes NOT_FRIENDS.
								this.status = ordinal >= 0 && ordinal < FriendStatus.getValues().length?FriendStatus.getValues()[ordinal]:FriendStatus.NOT_FRIENDS;
								break;
							}
							case 2:
								return;
							default:
								break;
						}
					}

					if(in.available() != 0) {
						switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
							case 1:
								this.userID1 = GameHelper.readLong(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if(in.available() != 0) {
						switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
							case 1:
								this.userID2 = GameHelper.readLong(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if(in.available() != 0) {
						// The last slot has no END case: END or any other type simply ends the
						// constructor with requestMessage unchanged.
						switch(FriendTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
							case 1:
								this.requestMessage = GameHelper.readString(in);
								break;
							default:
								break;
						}
					}
				}
			}

		}
	}

	/**
	 * Legacy reader: each field is read only when the int before it equals 42, and the first
	 * missing or different marker stops reading, leaving that field and all later ones at their
	 * current values. markerRead true skips the check for the first marker when the caller has
	 * already consumed it.
	 */
	public final void readFull(ByteSource in, boolean markerRead) throws IOException {
		if(markerRead || in.available() != 0 && GameHelper.readInt(in) == 42) {
			this.friendID = GameHelper.readLong(in);
			if(in.available() != 0 && GameHelper.readInt(in) == 42) {
				this.otherUserInfo = new BasicUserInfo();
				this.otherUserInfo.readFull(in, false);
				if(in.available() != 0 && GameHelper.readInt(in) == 42) {
					int ordinal = GameHelper.readInt(in);
					this.status = ordinal >= 0 && ordinal < FriendStatus.getValues().length?FriendStatus.getValues()[ordinal]:FriendStatus.NOT_FRIENDS;
					if(in.available() != 0 && GameHelper.readInt(in) == 42) {
						this.userID1 = GameHelper.readLong(in);
						if(in.available() != 0 && GameHelper.readInt(in) == 42) {
							this.userID2 = GameHelper.readLong(in);
							if(in.available() != 0 && GameHelper.readInt(in) == 42) {
								this.requestMessage = GameHelper.readString(in);
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Writes the six fields in the exact order the tagged constructor reads them, each behind the
	 * 16 tag that readFieldType is called with.
	 */
	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		GameHelper.writeLong(out, this.friendID);
		out.write(16);
		// The beginNested/endNested pair produces the section the reader opens before decoding the
		// user info slots.
		out.beginNested();
		this.otherUserInfo.writeCompact(out);
		out.endNested();
		out.write(16);
		// status goes out as its ordinal, so reordering FriendStatus constants changes what
		// existing data decodes to.
		GameHelper.writeInt(out, this.status.ordinal());
		out.write(16);
		GameHelper.writeLong(out, this.userID1);
		out.write(16);
		GameHelper.writeLong(out, this.userID2);
		out.write(16);
		GameHelper.writeString(out, this.requestMessage);
	}

	/**
	 * Legacy writer: an int 42 marker before each of the six fields, in readFull's order; readFull
	 * stops at the first marker it does not find.
	 */
	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.friendID);
		GameHelper.writeInt(out, 42);
		this.otherUserInfo.writeFull(out);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.status.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.userID1);
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.userID2);
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.requestMessage);
	}

	/**
	 * Concatenates every field; otherUserInfo is printed through its own toString.
	 */
	@Override
	public final String toString() {
		String text = "friendID=" + this.friendID;
		text = text + ", otherUserInfo=" + this.otherUserInfo;
		text = text + ", status=" + this.status;
		text = text + ", userID1=" + this.userID1;
		text = text + ", userID2=" + this.userID2;
		text = text + ", requestMessage=" + this.requestMessage;
		return "Friend [" + text + "]";
	}
}
