/*
 * Holds a GuildMemberProfile together with rank, points and contestRankIndex, and moves them to
 * and from a byte stream in two layouts. writeFull puts an int 42 marker before every field, and
 * readFull checks that marker before reading each field. writeCompact puts a 16 tag before each
 * field and brackets the profile as a nested struct. The byte-source constructor picks the layout
 * from the first byte: 42 leads to readFull, and 43 leads to an inline tagged reader that fills
 * the profile and its nested user info, avatar and guild info field by field. Any field the input
 * does not supply keeps the default set before parsing.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public final class ContestRankingRow extends com.prirevik.grunt.core.Message {

  /**
   * Reads the marker-prefixed layout that writeFull produces. Each field is nested inside the
   * previous field's check, so reading stops at the first field whose marker is missing, is not
   * 42, or lies past the end of the source, and later fields keep their prior values. Passing
   * readField true skips the first marker check, for callers that have already consumed it.
   * Example: a source that ends right after rank leaves points and contestRankIndex as they were,
   * which is 0 after either constructor.
   */
  public final void readFull(com.prirevik.grunt.core.io.ByteSource byteSource, boolean readField) throws IOException {

    // The marker int is consumed even when it is not 42, so a mismatched marker ends the row at
    // that point.
    if (readField || (byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(byteSource) == 42)) {
      // A new profile object replaces the current one before reading, so profile values from an
      // earlier row are not carried over.
      this.playerRow = new GuildMemberProfile();
      this.playerRow.readFull(byteSource, false);

      if (byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(byteSource) == 42) {
        this.rank = com.prirevik.common.serial.GameHelper.readInt(byteSource);

        if (byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(byteSource) == 42) {
          this.points = com.prirevik.common.serial.GameHelper.readLong(byteSource);

          if (byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(byteSource) == 42) {
            this.contestRankIndex = com.prirevik.common.serial.GameHelper.readInt(byteSource);
          }
        }
      }
    }
  }

  @Override
  public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {

    // Each field is preceded by the 16 tag, the same value the tagged reader passes to
    // readFieldType. The profile sits between beginNested and endNested, so it lines up with the
    // reader's own beginNested and endNested pair. playerRow must be non-null here.
    gruntOutputStream.write(16);
    gruntOutputStream.beginNested();
    this.playerRow.writeCompact(gruntOutputStream);
    gruntOutputStream.endNested();

    gruntOutputStream.write(16);
    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.rank);

    gruntOutputStream.write(16);
    com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.points);

    gruntOutputStream.write(16);
    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.contestRankIndex);
  }

  @Override
  public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {

    // Writes one 42 marker before each of the four fields, in the same fixed order readFull checks
    // them. playerRow must be non-null.
    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
    this.playerRow.writeFull(gruntOutputStream);

    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.rank);

    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
    com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.points);

    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
    com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.contestRankIndex);
  }

  @Override
  public final String toString() {

    // String concatenation prints "null" for a null playerRow, so toString does not throw on it.
    String playerRowText = "playerRow=" + this.playerRow;
    String rankText = ", rank=" + this.rank;
    String pointsText = ", points=" + this.points;
    String contestRankIndexText = ", contestRankIndex=" + this.contestRankIndex;
    return "ContestRankingRow [" + playerRowText + rankText + pointsText + contestRankIndexText + "]";
  }

  /**
   * Starts from an empty profile and zero numbers; nothing is read and setVersion is not called
   * here.
   */
  public ContestRankingRow() {
    super("ContestRankingRow1");
    this.playerRow = new GuildMemberProfile();
    this.rank = 0;
    this.points = 0L;
    this.contestRankIndex = 0;
  }

  /**
   * An empty source yields the defaults with version V1. A first byte other than 42 or 43 throws
   * RuntimeException naming that byte.
   */
  public ContestRankingRow(com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {

    super("ContestRankingRow1", byteSource);
    // Defaults are assigned before any reading, so a field the stream omits or cuts short still
    // holds a value.
    this.playerRow = new GuildMemberProfile();
    this.rank = 0;
    this.points = 0L;
    this.contestRankIndex = 0;
    if (byteSource.available() == 0) {
      setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
    } else {
      int hashCode = byteSource.read();

      switch(hashCode) {
        case 42:
          // The 42 byte must be followed by three zero bytes. Otherwise the constructor returns
          // with the defaults and without setting a version. The || short-circuits, so the first
          // nonzero byte stops further reads.
          if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
            return;
          }

          setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
          // Passing true tells readFull that the leading marker bytes were already consumed just
          // above.
          this.readFull(byteSource, true);
          return;
        case 43:
          // A 43 byte selects the tagged layout handled below, and this path does not call
          // setVersion.
          break;
        default:
          throw new RuntimeException("Incompatable grunt version '" + hashCode + "'");
      }

      // Tagged format: case 1 reads a present field, case 2 stops reading, nested structs are bracketed.
      boolean continueReading;
      if (byteSource.available() != 0) {
        // readFieldType returns a tag, and ordinalMap[tag - 1] turns it into a case. Tag 1 gives
        // case 1, which reads the value, and tag 3 gives case 2, which stops. Tag 2 maps to 0 and
        // falls to default, which reads no value and keeps the field's default.
        playerRowField: switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
          case 1:
            byteSource.beginNested();
            // This new profile replaces the one made by the constructor, so profile fields the
            // stream omits hold this instance's defaults.
            this.playerRow = new GuildMemberProfile();
            if (byteSource.available() != 0) {
              switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1: {
                  byteSource.beginNested();
                  this.playerRow.info = new BasicUserInfo();
                  boolean infoComplete;
                  // Inside the infoFields block, any end tag sets infoComplete to false and jumps
                  // past the block. The check after the block then stops the whole row.
                  infoFields: {
                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.info.userID = com.prirevik.common.serial.GameHelper.readLong(byteSource);
                          break;
                        case 2:
                          infoComplete = false;
                          break infoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.info.name = com.prirevik.common.serial.GameHelper.readString(byteSource);
                          break;
                        case 2:
                          infoComplete = false;
                          break infoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.info.userLastActive = com.prirevik.common.serial.GameHelper.readLong(byteSource);
                          break;
                        case 2:
                          infoComplete = false;
                          break infoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.info.teamLevel = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                          break;
                        case 2:
                          infoComplete = false;
                          break infoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.info.vipLevel = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                          break;
                        case 2:
                          infoComplete = false;
                          break infoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.info.guildID = com.prirevik.common.serial.GameHelper.readLong(byteSource);
                          break;
                        case 2:
                          infoComplete = false;
                          break infoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1: {
                          int i = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                          // An out-of-range ordinal falls back instead of throwing. With n
                          // GuildRole constants, -1 or n gives GuildRole.MEMBER.
                          this.playerRow.info.guildRole = i >= 0 && i < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[i] : GuildRole.MEMBER;
                          break;
                        }
                        case 2:
                          infoComplete = false;
                          break infoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.info.creationTime = com.prirevik.common.serial.GameHelper.readLong(byteSource);
                          break;
                        case 2:
                          infoComplete = false;
                          break infoFields;
                        default:
                          break;
                      }
                    }

                    // The avatar is the last info field, so every branch of this switch also
                    // settles the info struct and infoComplete.
                    if (byteSource.available() != 0) {
                      avatarField: switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          // Opens the avatar struct. An end tag inside it breaks out of
                          // avatarField with infoComplete false, and that stops the row.
                          byteSource.beginNested();
                          this.playerRow.info.avatar = new Avatar();
                          if (byteSource.available() != 0) {
                            switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                              case 1: {
                                int j = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                // Ordinals outside CharacterType's range become
                                // CharacterType.DEFAULT.
                                this.playerRow.info.avatar.unit = j >= 0 && j < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[j] : CharacterType.DEFAULT;
                                break;
                              }
                              case 2:
                                infoComplete = false;
                                break avatarField;
                              default:
                                break;
                            }
                          }

                          if (byteSource.available() != 0) {
                            switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                              case 1: {
                                int j = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                // The bound comes from ItemType.getValues(), and out-of-range
                                // ordinals become ItemType.DEFAULT.
                                this.playerRow.info.avatar.skin = j >= 0 && j < ItemType.getValues().length ? ItemType.getValues()[j] : ItemType.DEFAULT;
                                break;
                              }
                              case 2:
                                infoComplete = false;
                                break avatarField;
                              default:
                                break;
                            }
                          }

                          if (byteSource.available() != 0) {
                            switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                              case 1: {
                                int tier = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                this.playerRow.info.avatar.warRankTierLastSeason = tier >= 0 && tier < RankTier.getCachedValues().length ? RankTier.getCachedValues()[tier] : RankTier.UNRANKED;
                                // The tier read here is also copied to info.frame, so both fields
                                // hold the same RankTier.
                                this.playerRow.info.frame = this.playerRow.info.avatar.warRankTierLastSeason;
                                break;
                              }
                              case 2:
                                infoComplete = false;
                                break avatarField;
                              default:
                                break;
                            }
                          }

                          // Closes the avatar struct and then the user info struct.
                          byteSource.endNested();
                          byteSource.endNested();
                          infoComplete = true;
                          break;
                        // An end tag in place of the avatar stops the row, and no endNested is
                        // called on this path.
                        case 2:
                          infoComplete = false;
                          break;
                        // A skipped avatar tag still closes the info struct, so beginNested and
                        // endNested stay paired.
                        default:
                          byteSource.endNested();
                          infoComplete = true;
                          break;
                      }
                    } else {
                      // If the source runs out before the avatar tag, the info struct is closed
                      // here instead.
                      byteSource.endNested();
                      infoComplete = true;
                    }
                  }

                  // Carries an end tag from inside the info struct out to the profile level, which
                  // skips the rest of the row.
                  if (!infoComplete) {
                    continueReading = false;
                    break playerRowField;
                  }
                  break;
                }
                case 2:
                  continueReading = false;
                  break playerRowField;
                default:
                  break;
              }
            }

            // This field and the five after it (teamPower, totalStars and the three ranks) follow
            // one pattern. Case 1 reads an int, case 2 stops the row, and any other tag keeps the
            // default.
            if (byteSource.available() != 0) {
              switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                  this.playerRow.totalPower = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                  break;
                case 2:
                  continueReading = false;
                  break playerRowField;
                default:
                  break;
              }
            }

            if (byteSource.available() != 0) {
              switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                  this.playerRow.teamPower = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                  break;
                case 2:
                  continueReading = false;
                  break playerRowField;
                default:
                  break;
              }
            }

            if (byteSource.available() != 0) {
              switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                  this.playerRow.totalStars = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                  break;
                case 2:
                  continueReading = false;
                  break playerRowField;
                default:
                  break;
              }
            }

            if (byteSource.available() != 0) {
              switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                  this.playerRow.totalPowerRank = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                  break;
                case 2:
                  continueReading = false;
                  break playerRowField;
                default:
                  break;
              }
            }

            if (byteSource.available() != 0) {
              switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                  this.playerRow.teamPowerRank = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                  break;
                case 2:
                  continueReading = false;
                  break playerRowField;
                default:
                  break;
              }
            }

            if (byteSource.available() != 0) {
              switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                  this.playerRow.totalStarsRank = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                  break;
                case 2:
                  continueReading = false;
                  break playerRowField;
                default:
                  break;
              }
            }

            // guildInfo is the last profile field and opens its own nested struct, which is
            // handled the same way as the info struct.
            if (byteSource.available() != 0) {
              switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                case 1: {
                  byteSource.beginNested();
                  this.playerRow.guildInfo = new BasicGuildInfo();
                  boolean guildInfoComplete;
                  guildInfoFields: {
                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.guildInfo.guildId = com.prirevik.common.serial.GameHelper.readLong(byteSource);
                          break;
                        case 2:
                          guildInfoComplete = false;
                          break guildInfoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.guildInfo.name = com.prirevik.common.serial.GameHelper.readString(byteSource);
                          break;
                        case 2:
                          guildInfoComplete = false;
                          break guildInfoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1: {
                          int i = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                          // Ordinals outside ArtifactType's range become
                          // ArtifactType.ARCANE_CODEX.
                          this.playerRow.guildInfo.emblem = i >= 0 && i < ArtifactType.getValues().length ? ArtifactType.getValues()[i] : ArtifactType.ARCANE_CODEX;
                          break;
                        }
                        case 2:
                          guildInfoComplete = false;
                          break guildInfoFields;
                        default:
                          break;
                      }
                    }

                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                          this.playerRow.guildInfo.level = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                          break;
                        case 2:
                          guildInfoComplete = false;
                          break guildInfoFields;
                        default:
                          break;
                      }
                    }

                    // The tier is the last guild field, so its case 1 and its default both close
                    // the guild struct. An end tag here returns no endNested and stops the row.
                    if (byteSource.available() != 0) {
                      switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
                        case 1: {
                          int j = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                          // With n RankTier constants, -1 or n gives RankTier.UNRANKED.
                          this.playerRow.guildInfo.warRankTierLastSeason = j >= 0 && j < RankTier.getCachedValues().length ? RankTier.getCachedValues()[j] : RankTier.UNRANKED;
                          byteSource.endNested();
                          guildInfoComplete = true;
                          break;
                        }
                        case 2:
                          guildInfoComplete = false;
                          break;
                        default:
                          byteSource.endNested();
                          guildInfoComplete = true;
                          break;
                      }
                    } else {
                      // If the source runs out before the tier tag, the guild struct is closed
                      // here.
                      byteSource.endNested();
                      guildInfoComplete = true;
                    }
                  }

                  // Carries an end tag from inside the guild struct out to the profile level.
                  if (!guildInfoComplete) {
                    continueReading = false;
                    break playerRowField;
                  }
                  break;
                }
                case 2:
                  continueReading = false;
                  break playerRowField;
                default:
                  break;
              }
            }

            // Closes the profile struct once all of its fields have been read, skipped or cut off
            // by the end of the source.
            byteSource.endNested();
            continueReading = true;
            break;
          case 2:
            continueReading = false;
            break;
          // A skipped profile tag keeps the constructor's empty profile, and reading moves on to
          // rank.
          default:
            continueReading = true;
            break;
        }
      } else {
        // A source holding only the 43 byte leaves every field at its default.
        continueReading = true;
      }

      // Example: if a tag 3 arrives where rank is expected, case 2 returns at once, leaving rank,
      // points and contestRankIndex at 0.
      if (continueReading) {
        if (byteSource.available() != 0) {
          switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
            case 1:
              this.rank = com.prirevik.common.serial.GameHelper.readInt(byteSource);
              break;
            case 2:
              return;
            default:
              break;
          }
        }

        if (byteSource.available() != 0) {
          switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
            case 1:
              this.points = com.prirevik.common.serial.GameHelper.readLong(byteSource);
              break;
            case 2:
              return;
            default:
              break;
          }
        }

        if (byteSource.available() != 0) {
          // contestRankIndex is the last field. An end tag maps to case 2, which has no branch
          // here, so it falls to default and nothing more is read.
          switch (ContestRankingRowSwitchMap.ordinalMap[readFieldType(16, byteSource) - 1]) {
            case 1:
              this.contestRankIndex = com.prirevik.common.serial.GameHelper.readInt(byteSource);
              break;
            default:
              break;
          }
        }
      }
    }
  }

  /**
   * Both constructors set this to a non-null profile, but as a public field it can be reassigned;
   * both write methods dereference it.
   */
  public com.prirevik.voxelgo.network.messages.GuildMemberProfile playerRow;
  /**
   * Read and written as an int, and 0 until a value is decoded.
   */
  public int rank;
  /**
   * Read and written as a long, unlike the int fields around it.
   */
  public long points;
  /**
   * Read and written as an int; it is the last field in every layout.
   */
  public int contestRankIndex;
}
