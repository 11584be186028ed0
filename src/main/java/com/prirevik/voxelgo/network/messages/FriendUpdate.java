/*
 * Wraps a single Friend and carries it in the same two wire formats that Friend uses. The
 * ByteSource constructor mirrors Friend's header handling: empty input yields V1, and a 42 header
 * followed by three zeros hands the rest to Friend.readFull. With a 43 header, the tagged form is
 * decoded here field by field using FriendUpdateTypeMap, without calling Friend's constructor. In
 * that path the friend, its user info and the avatar are three nested sections, and an END at any
 * depth returns from the constructor at once. writeCompact nests Friend.writeCompact behind one 16
 * tag, while writeFull puts an int 42 marker before Friend.writeFull.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class FriendUpdate extends Message {
	/**
	 * Default Friend, kept as is when the input is empty or its slot is not VALUE.
	 */
	public Friend friend = new Friend();

	public FriendUpdate() {
		super("FriendUpdate1");
	}

	public FriendUpdate(ByteSource in) throws IOException {
		super("FriendUpdate1", in);
		if(in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int version = in.read();
			// 42 starts the legacy format, 43 the tagged field format
			if(version == 42) {
				// readFull gets false because Friend.writeFull writes its own 42 marker after the
				// one FriendUpdate.writeFull writes, so Friend must still check it.
				if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					this.friend = new Friend();
					this.friend.readFull(in, false);
				}
			} else {
				if(version != 43) {
					// Any first byte other than 42 or 43 aborts construction with an unchecked
					// RuntimeException.
					throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
				}

				if(in.available() != 0) {
					// Slot pattern as in Friend: case 1 is VALUE and reads the field, case 2 is
					// END, and anything else keeps the default.
					switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
						case 1:
							// Opens the friend's section; a fresh Friend means fields missing from
							// the input take Friend's defaults.
							in.beginNested();
							this.friend = new Friend();
							if(in.available() != 0) {
								switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.friend.friendID = GameHelper.readLong(in);
										break;
									case 2:
										// Unlike Friend's own reader, END at any depth here
										// returns at once, leaving open sections unclosed and all
										// later fields at their defaults.
										return;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1: {
										// User info section, nested inside the friend's.
										in.beginNested();
										this.friend.otherUserInfo = new BasicUserInfo();
										boolean infoComplete;
										userInfo: {
											if(in.available() != 0) {
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1:
														this.friend.otherUserInfo.userID = GameHelper.readLong(in);
														break;
													case 2:
														infoComplete = false;
														// break userInfo jumps to the infoComplete check
														// below, which returns from the constructor.
														break userInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1:
														this.friend.otherUserInfo.name = GameHelper.readString(in);
														break;
													case 2:
														infoComplete = false;
														break userInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1:
														this.friend.otherUserInfo.userLastActive = GameHelper.readLong(in);
														break;
													case 2:
														infoComplete = false;
														break userInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1:
														this.friend.otherUserInfo.teamLevel = GameHelper.readInt(in);
														break;
													case 2:
														infoComplete = false;
														break userInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1:
														this.friend.otherUserInfo.vipLevel = GameHelper.readInt(in);
														break;
													case 2:
														infoComplete = false;
														break userInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1:
														this.friend.otherUserInfo.guildID = GameHelper.readLong(in);
														break;
													case 2:
														infoComplete = false;
														break userInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1: {
														int ordinal = GameHelper.readInt(in);
														// Ordinals outside GuildRole's range become MEMBER.
														this.friend.otherUserInfo.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[ordinal]:GuildRole.MEMBER;
														break;
													}
													case 2:
														infoComplete = false;
														break userInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1:
														this.friend.otherUserInfo.creationTime = GameHelper.readLong(in);
														break;
													case 2:
														infoComplete = false;
														break userInfo;
													default:
														break;
												}
											}
											if(in.available() != 0) {
												displayInfo:
												switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
													case 1:
														// Avatar section, a third level inside the user
														// info.
														in.beginNested();
														this.friend.otherUserInfo.avatar = new Avatar();
														if(in.available() != 0) {
															switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
																case 1: {
																	int ordinal = GameHelper.readInt(in);
																	// Out-of-range ordinal falls back to
																	// CharacterType.DEFAULT.
																	this.friend.otherUserInfo.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
																	break;
																}
																case 2:
																	infoComplete = false;
																	break displayInfo;
																default:
																	break;
															}
														}
														if(in.available() != 0) {
															switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
																case 1: {
																	int ordinal = GameHelper.readInt(in);
																	// Out-of-range ordinal falls back to
																	// ItemType.DEFAULT.
																	this.friend.otherUserInfo.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length?ItemType.getValues()[ordinal]:ItemType.DEFAULT;
																	break;
																}
																case 2:
																	infoComplete = false;
																	break displayInfo;
																default:
																	break;
															}
														}
														if(in.available() != 0) {
															switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
																case 1: {
																	int ordinal = GameHelper.readInt(in);
																	this.friend.otherUserInfo.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length?RankTier.getCachedValues()[ordinal]:RankTier.UNRANKED;
																	// frame copies the decoded tier, including the
																	// UNRANKED fallback.
																	this.friend.otherUserInfo.frame = this.friend.otherUserInfo.avatar.warRankTierLastSeason;
																	break;
																}
																case 2:
																	infoComplete = false;
																	break displayInfo;
																default:
																	break;
															}
														}
														// closes both the display info and the user info
														in.endNested();
														in.endNested();
														infoComplete = true;
														break;
													case 2:
														infoComplete = false;
														// END in the avatar slot: nothing is closed and the
														// constructor returns.
														break;
													default:
														// A non-VALUE avatar slot leaves only the user info
														// section to close.
														in.endNested();
														infoComplete = true;
														break;
												}
											} else {
												// Input ran out before the avatar slot; this still
												// closes the user info section.
												in.endNested();
												infoComplete = true;
											}
										}
										if(!infoComplete) {
											return;
										}
										break;
									}
									case 2:
										return;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1: {
										int ordinal = GameHelper.readInt(in);
										// Same fallback as Friend: ordinals outside 0 to 3 become
										// NOT_FRIENDS.
										this.friend.status = ordinal >= 0 && ordinal < FriendStatus.getValues().length?FriendStatus.getValues()[ordinal]:FriendStatus.NOT_FRIENDS;
										break;
									}
									case 2:
										return;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.friend.userID1 = GameHelper.readLong(in);
										break;
									case 2:
										return;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.friend.userID2 = GameHelper.readLong(in);
										break;
									case 2:
										return;
									default:
										break;
								}
							}
							if(in.available() != 0) {
								switch(FriendUpdateTypeMap.typeMap[this.readFieldType(16, in) - 1]) {
									case 1:
										this.friend.requestMessage = GameHelper.readString(in);
										break;
									// This slot handles END, unlike Friend's reader, though either
									// way nothing more is read.
									case 2:
										return;
									default:
										break;
								}
							}
							// Closes the friend's section once all six slots are read or the input
							// runs out.
							in.endNested();
							break;
						case 2:
							return;
						default:
							// A non-VALUE top-level slot leaves the default Friend.
							break;
					}
				}
			}

		}
	}

	/**
	 * Matches the tagged reader: one 16 tag, then the friend inside a nested section, whose own
	 * writeCompact nests the user info again.
	 */
	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		out.beginNested();
		this.friend.writeCompact(out);
		out.endNested();
	}

	/**
	 * Legacy form: one 42 marker, then Friend's legacy body with its own markers.
	 */
	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		this.friend.writeFull(out);
	}

	/**
	 * Delegates field text to Friend's toString.
	 */
	@Override
	public String toString() {
		String text = "friend=" + this.friend;
		return "FriendUpdate [" + text + "]";
	}
}
