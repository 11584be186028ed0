/*
 * Decodes and encodes one message made of a nested BasicGuildInfo record followed by fifteen
 * scalar fields, plus three values derived from them while reading. The reading constructor picks
 * the format from the first byte. With 43, each field is preceded by a type tag checked through
 * readFieldType, and the record sits in a nested section. With 42 followed by three zero bytes, it
 * hands off to readFull, where each field is preceded by an int marker of 42. In both formats
 * fields are matched by position only, so the readers, writeCompact and writeFull must keep the
 * same field order; an end tag, a wrong marker or exhausted input stops reading and leaves the
 * later fields unread.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Every field is public and mutable: the readers fill them in place and both writers read them
 * directly, so a sender assigns fields before writing.
 */
public final class TeamState extends Message {

	/**
	 * Replaced with a fresh instance whenever a reader reaches this field, so members a partial
	 * read does not reach hold defaults, not earlier values.
	 */
	public BasicGuildInfo info = new BasicGuildInfo();
	public int rankSnapshot = 0;

	/**
	 * Sent as its ordinal; both readers map an ordinal outside RankTier.getCachedValues() back to
	 * UNRANKED, so an unknown value does not throw.
	 */
	public RankTier rankTierSnapshot = RankTier.UNRANKED;

	public int crownsSnapshot = 0;

	/**
	 * Its sign sets isVictor when read: 7 gives true, while 0 or -4 gives false.
	 */
	public int crownsDelta = 0;

	/**
	 * The only flag in the message, written and read with writeBool/readBool rather than as an
	 * int.
	 */
	public boolean keepDestroyed = false;

	public int lineupsRemaining = 0;

	public int totalLineups = 0;

	public int offensiveWins = 0;

	public int offensiveLosses = 0;

	public int defensiveWins = 0;

	public int defensiveLosses = 0;

	public int staminaDonated = 0;

	public int staminaReceived = 0;

	public int staminaSpent = 0;

	/**
	 * Last field of both formats; copied into attacksRemaining as it is read.
	 */
	public int staminaAvailable = 0;

	/** Derived when read: crownsDelta > 0 (the side that gains crowns won the war). */
	public boolean isVictor = false;

	/** Derived when read: offensiveWins + offensiveLosses. */
	public int attacksUsed = 0;

	/** Derived when read: staminaAvailable (one war attack costs one stamina). */
	public int attacksRemaining = 0;

	/**
	 * An empty source is taken as a message with no body: it is marked V1 and every field keeps
	 * its default. Otherwise the first byte selects the format, and any value other than 42 or 43
	 * throws a RuntimeException naming it.
	 */
	public TeamState(ByteSource in) throws IOException {
		super("WarGuildSummary1", in);

		if ( in.available() == 0 ) {
			this.setVersion(ProtocolVersion.V1);
		}
		else {
			// 42: fields prefixed by 42 markers, 43: fields prefixed by type tags
			int version = in.read();

			if ( version != 42 ) {
				if ( version != 43 ) {
					throw new RuntimeException("Incompatable grunt version '" + version + "'");
				}

				// Cleared when an end tag arrives at or inside the nested record, so the top-level
				// fields after it are skipped; the top-level reads below return directly instead.
				boolean markerValue = true;

				// An empty body after the 43 byte leaves every field at its default.
				if ( in.available() != 0 ) {
					readInfo:
					switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
						case 1:
							// Opens the section that writeCompact wraps around the record; its
							// five members are read in the order guildId, name, emblem, level,
							// warRankTierLastSeason.
							in.beginNested();
							this.info = new BasicGuildInfo();

							if ( in.available() != 0 ) {
								switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
									case 1:
										this.info.guildId = GameHelper.readLong((InputStream) in);
										break;
									case 2:
										markerValue = false;
										// The labeled break leaves the outer switch, ending the
										// record and, through markerValue, the whole message.
										break readInfo;
									default:
										break;
								}
							}

							if ( in.available() != 0 ) {
								switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
									case 1:
										this.info.name = GameHelper.readString(in);
										break;
									case 2:
										markerValue = false;
										break readInfo;
									default:
										break;
								}
							}

							if ( in.available() != 0 ) {
								switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
									case 1:
										int ordinal = GameHelper.readInt(in);
										// An ordinal outside ArtifactType.getValues() falls back
										// to ARCANE_CODEX instead of throwing.
										this.info.emblem =
												(ordinal >= 0) && (ordinal < ArtifactType.getValues().length) ? ArtifactType
														.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
										break;
									case 2:
										markerValue = false;
										break readInfo;
									default:
										break;
								}
							}

							if ( in.available() != 0 ) {
								switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
									case 1:
										this.info.level = GameHelper.readInt(in);
										break;
									case 2:
										markerValue = false;
										break readInfo;
									default:
										break;
								}
							}

						if ( in.available() != 0 ) {
							switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
								case 1:
									int ordinal = GameHelper.readInt(in);
									// Same range check as rankTierSnapshot, with UNRANKED as the
									// fallback.
									this.info.warRankTierLastSeason =
											(ordinal >= 0) && (ordinal < RankTier.getCachedValues().length) ? RankTier
													.getCachedValues()[ordinal] : RankTier.UNRANKED;
									break;
								case 2:
									markerValue = false;
									break readInfo;
								default:
									break;
							}


						}

							// Reached only when no end tag appeared inside the record.
							in.endNested();
							break;
						// An end tag before the record leaves info as its initializer instance and
						// skips everything after it.
						case 2:
							markerValue = false;
							break;
						default:
							break;
					}
				}

				// Field order from here must match writeCompact, since each value is identified
				// only by its position.
				if ( markerValue ) {
					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.rankSnapshot = GameHelper.readInt(in);
								break;
							case 2:
								// An end tag returns from the constructor at once; each later
								// field keeps its initializer value.
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								int ordinal = GameHelper.readInt(in);
								this.rankTierSnapshot =
										(ordinal >= 0) && (ordinal < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[ordinal]
												: RankTier.UNRANKED;
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.crownsSnapshot = GameHelper.readInt(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.crownsDelta = GameHelper.readInt(in);
								this.isVictor = this.crownsDelta > 0;
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.keepDestroyed = GameHelper.readBool(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.lineupsRemaining = GameHelper.readInt(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.totalLineups = GameHelper.readInt(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.offensiveWins = GameHelper.readInt(in);
								// Recomputed after each of the two counts because either may be
								// the last one read. With 3 wins and the stream ending,
								// attacksUsed is 3; a following 2 losses makes it 5.
								this.attacksUsed = this.offensiveWins + this.offensiveLosses;
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.offensiveLosses = GameHelper.readInt(in);
								this.attacksUsed = this.offensiveWins + this.offensiveLosses;
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.defensiveWins = GameHelper.readInt(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.defensiveLosses = GameHelper.readInt(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.staminaDonated = GameHelper.readInt(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.staminaReceived = GameHelper.readInt(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.staminaSpent = GameHelper.readInt(in);
								break;
							case 2:
								return;
							default:
								break;
						}
					}

					if ( in.available() != 0 ) {
						// There is no end-tag case for the final field; an end tag here falls to
						// default and the constructor finishes anyway.
						switch( TeamStateFieldTypeMap.CASES[readFieldType(16, in) - 1] ) {
							case 1:
								this.staminaAvailable = GameHelper.readInt(in);
								this.attacksRemaining = this.staminaAvailable;
								break;
							default:
								break;
						}
					}

				}
			}
			else {
				// In this branch the 42 byte must be followed by three bytes that are each zero.
				// If any is not, nothing else is read, the version is not set and all fields keep
				// their defaults.
				int next = (byte)in.read();

				if ( next == 0 ) {
					next = (byte)in.read();

					if ( next == 0 ) {
						next = (byte)in.read();

						if ( next == 0 ) {
							this.setVersion(ProtocolVersion.V1);
							// Passes readMarker true because the leading marker has already been
							// checked by the byte tests above, so readFull must not read it again.
							this.readFull(in, true);
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the marker format as a chain: each field is read only if the previous one was, input
	 * remains and the int before it equals 42. That marker int is consumed even when it is not 42.
	 * Fields are not reset first, so on an object read before, any field past the stopping point
	 * keeps its old value.
	 */
	public final void readFull(ByteSource in, boolean readMarker) throws IOException {
		// && binds tighter than ||, so with readMarker true neither available() nor readInt is
		// called for this first marker.
		if ( readMarker || in.available() != 0 && GameHelper.readInt(in) == 42 ) {
			this.info = new BasicGuildInfo();
			this.info.readFull(in, false);

			if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
				this.rankSnapshot = GameHelper.readInt(in);

				if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
					int ordinal = GameHelper.readInt(in);
					this.rankTierSnapshot =
							(ordinal >= 0) && (ordinal < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[ordinal]
									: RankTier.UNRANKED;

					if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
						this.crownsSnapshot = GameHelper.readInt(in);

						if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
							this.crownsDelta = GameHelper.readInt(in);
							this.isVictor = this.crownsDelta > 0;

							if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
								this.keepDestroyed = GameHelper.readBool(in);

								if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
									this.lineupsRemaining = GameHelper.readInt(in);

									if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
										this.totalLineups = GameHelper.readInt(in);

										if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
											this.offensiveWins = GameHelper.readInt(in);
											// Same recomputation as in the compact reader; if the
											// chain stops here, offensiveLosses still holds
											// whatever value it had before.
											this.attacksUsed = this.offensiveWins + this.offensiveLosses;

											if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
												this.offensiveLosses = GameHelper.readInt(in);
												this.attacksUsed = this.offensiveWins + this.offensiveLosses;

												if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
													this.defensiveWins = GameHelper.readInt(in);

													if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
														this.defensiveLosses = GameHelper.readInt(in);

														if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
															this.staminaDonated = GameHelper.readInt(in);

															if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
																this.staminaReceived = GameHelper.readInt(in);

																if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
																	this.staminaSpent = GameHelper.readInt(in);

																	if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
																		this.staminaAvailable = GameHelper.readInt(in);
																		this.attacksRemaining = this.staminaAvailable;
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
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes tag 16 before each of the sixteen fields, in the order the reading constructor
	 * expects, with the record wrapped in a nested section. It writes no format byte, no end tag
	 * and none of the three derived fields; a reader rebuilds those from the stored values.
	 */
	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		out.beginNested();
		this.info.writeCompact(out);
		out.endNested();
		out.write(16);
		GameHelper.writeInt(out, this.rankSnapshot);
		out.write(16);
		// Enums travel by ordinal, so reordering RankTier constants changes what earlier encoded
		// data decodes to.
		GameHelper.writeInt(out, this.rankTierSnapshot.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.crownsSnapshot);
		out.write(16);
		GameHelper.writeInt(out, this.crownsDelta);
		out.write(16);
		GameHelper.writeBool(out, this.keepDestroyed);
		out.write(16);
		GameHelper.writeInt(out, this.lineupsRemaining);
		out.write(16);
		GameHelper.writeInt(out, this.totalLineups);
		out.write(16);
		GameHelper.writeInt(out, this.offensiveWins);
		out.write(16);
		GameHelper.writeInt(out, this.offensiveLosses);
		out.write(16);
		GameHelper.writeInt(out, this.defensiveWins);
		out.write(16);
		GameHelper.writeInt(out, this.defensiveLosses);
		out.write(16);
		GameHelper.writeInt(out, this.staminaDonated);
		out.write(16);
		GameHelper.writeInt(out, this.staminaReceived);
		out.write(16);
		GameHelper.writeInt(out, this.staminaSpent);
		out.write(16);
		GameHelper.writeInt(out, this.staminaAvailable);
	}

	/**
	 * Writes the int 42 before each field, matching readFull's chain; a dropped or moved marker
	 * makes readFull stop at that point and leave the remaining fields unread.
	 */
	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		this.info.writeFull(out);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.rankSnapshot);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.rankTierSnapshot.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.crownsSnapshot);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.crownsDelta);
		GameHelper.writeInt(out, 42);
		// Uses writeBool rather than writeInt, so readFull must read this slot with readBool to
		// stay aligned.
		GameHelper.writeBool(out, this.keepDestroyed);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.lineupsRemaining);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.totalLineups);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.offensiveWins);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.offensiveLosses);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.defensiveWins);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.defensiveLosses);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.staminaDonated);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.staminaReceived);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.staminaSpent);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.staminaAvailable);
	}

	@Override
	public final String toString() {
		StringBuilder output = new StringBuilder();
		output.append("WarGuildSummary [");
		output.append("info=").append(this.info);
		output.append(", rankSnapshot=").append(this.rankSnapshot);
		output.append(", rankTierSnapshot=").append(this.rankTierSnapshot);
		output.append(", crownsSnapshot=").append(this.crownsSnapshot);
		output.append(", crownsDelta=").append(this.crownsDelta);
		output.append(", keepDestroyed=").append(this.keepDestroyed);
		output.append(", lineupsRemaining=").append(this.lineupsRemaining);
		output.append(", totalLineups=").append(this.totalLineups);
		output.append(", offensiveWins=").append(this.offensiveWins);
		output.append(", offensiveLosses=").append(this.offensiveLosses);
		output.append(", defensiveWins=").append(this.defensiveWins);
		output.append(", defensiveLosses=").append(this.defensiveLosses);
		output.append(", staminaDonated=").append(this.staminaDonated);
		output.append(", staminaReceived=").append(this.staminaReceived);
		output.append(", staminaSpent=").append(this.staminaSpent);
		output.append(", staminaAvailable=").append(this.staminaAvailable);
		return output.append("]").toString();
	}

	/**
	 * Builds a message under the same name as the reading constructor, with every field at its
	 * initializer value until a sender assigns it.
	 */
	public TeamState() {
		super("WarGuildSummary1");
	}
}
