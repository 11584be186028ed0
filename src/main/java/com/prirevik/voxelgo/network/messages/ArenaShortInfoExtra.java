/*
 * Decodes and encodes a message that holds one opponent arena row (an ArenaOpponentInfo) as a
 * single arenaRow field. The reading constructor picks a path from the first byte. An empty source
 * keeps a default row. Version 42 hands the row to ArenaOpponentInfo.readFull. Version 43 walks
 * the row field by field, descending through player, guild, avatar and lineup sub-objects in a
 * fixed order. writeCompact and writeFull delegate the row body to ArenaOpponentInfo, and toString
 * prints it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Message carrying the arena info of a single opponent row
 */
public final class ArenaShortInfoExtra extends Message {

  /**
   * Starts as an empty row, so every path that returns early still leaves a non-null row for
   * writeCompact, writeFull and toString.
   */
  private ArenaOpponentInfo arenaRow = new ArenaOpponentInfo();


  /**
   * Builds an outgoing message whose row stays at its defaults until the caller fills arenaRow
   * through other code.
   */
  public ArenaShortInfoExtra() {
    super("ArenaShortInfoExtra1");
  }

  /**
   * Reads a message from the source, choosing the wire layout by the first byte. Each optional
   * field is read only while bytes remain, and a case-2 field type stops decoding at once, so a
   * short or early-ended stream yields a partly filled row rather than an error.
   */
  public ArenaShortInfoExtra(ByteSource source) throws IOException {
    super("ArenaShortInfoExtra1", source);
    // With no bytes at all the message is treated as version V1 with the default row, and no
    // version byte is read.
    if (source.available() == 0) {
      this.setVersion(ProtocolVersion.V1);
      return;
    }
    else {
      // The first byte selects the layout. Only 42 and 43 are accepted; any other value throws
      // below.
      int version = source.read();
      // If any of the three following bytes is non-zero, the constructor returns without setting
      // the version and keeps the initial empty row.
      if (version == 42) {
        // compact form: the version byte is followed by three zero bytes
        if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
          this.setVersion(ProtocolVersion.V1);
          this.arenaRow = new ArenaOpponentInfo();
          this.arenaRow.readFull(source, false);
        }
        return;
      }
      else {
        // Any byte other than 42 or 43 ends the parse with an unchecked RuntimeException, not an
        // IOException, so callers catching only IOException will not see it.
        if (version != 43) {
          throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }

        // Set to true only when the whole version-43 walk finishes without an early return.
        // Nothing in this constructor reads it afterwards.
        boolean fullyRead = false;
        if (source.available() != 0) {
          // Every field step follows the same pattern. readFieldType(16, source) returns a value
          // whose minus-one index is looked up in WireTypeMapTwo.indexes. Result 1 means read the
          // field, and result 2 means stop decoding. Any other result skips this field and moves
          // on to the next one in the fixed order.
          switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
            case 1:
              source.beginNested();
              // The row is replaced only once its nested block is entered, so an empty version-43
              // body keeps the initial row object.
              this.arenaRow = new ArenaOpponentInfo();
              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    source.beginNested();
                    // Player sub-object, read inside its own nested scope. The fields below must
                    // stay in this exact order because each readFieldType call consumes the next
                    // field header from the stream.
                    this.arenaRow.playerRow = new GuildMemberProfile();
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          source.beginNested();
                          // Basic user info block, read in this order: id, name, last-active time,
                          // team level, VIP level, guild id, guild role, creation time, then
                          // avatar.
                          this.arenaRow.playerRow.info = new BasicUserInfo();
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.info.userID = GameHelper.readLong(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.info.name = GameHelper.readString(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.info.userLastActive = GameHelper.readLong(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.info.teamLevel = GameHelper.readInt(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.info.vipLevel = GameHelper.readInt(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.info.guildID = GameHelper.readLong(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                int ordinal = GameHelper.readInt(source);
                                // Enum ordinals are bounds-checked against the cached values. For
                                // example, with 4 roles, an ordinal of -1 or 4 becomes MEMBER
                                // instead of throwing ArrayIndexOutOfBoundsException, while an
                                // ordinal of 2 picks the third role.
                                this.arenaRow.playerRow.info.guildRole = ((ordinal < 0) || (ordinal >= GuildRole.getCachedValues().length)) ? GuildRole.MEMBER : GuildRole.getCachedValues()[ordinal];
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.info.creationTime = GameHelper.readLong(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                source.beginNested();
                                // The avatar gets its own nested scope, closed at the matching
                                // endNested below. Its three fields are unit, skin and last-season
                                // rank tier.
                                this.arenaRow.playerRow.info.avatar = new Avatar();
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      int ordinal = GameHelper.readInt(source);
                                      // The unit character type falls back to
                                      // CharacterType.DEFAULT when the ordinal is outside the
                                      // cached values.
                                      this.arenaRow.playerRow.info.avatar.unit = ((ordinal < 0) || (ordinal >= CharacterType.getCachedValues().length)) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      int ordinal = GameHelper.readInt(source);
                                      // The skin bound is checked against ItemType.getValues()
                                      // rather than a cached array. An out-of-range ordinal maps
                                      // to ItemType.DEFAULT.
                                      this.arenaRow.playerRow.info.avatar.skin = ((ordinal < 0) || (ordinal >= ItemType.getValues().length)) ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      int ordinal = GameHelper.readInt(source);
                                      this.arenaRow.playerRow.info.avatar.warRankTierLastSeason = ((ordinal < 0) || (ordinal >= RankTier.getCachedValues().length)) ? RankTier.UNRANKED : RankTier.getCachedValues()[ordinal];
                                      // The user's frame is not read separately. It is copied from
                                      // the avatar's last-season tier, so both fields hold the
                                      // same RankTier after this step, including the UNRANKED
                                      // fallback.
                                      this.arenaRow.playerRow.info.frame = this.arenaRow.playerRow.info.avatar.warRankTierLastSeason;
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                // Closes the avatar scope. This is reached only when all three
                                // avatar steps complete without a case-2 return.
                                source.endNested();
                                break;
                              case 2:
                                return;
                            }
                          }
                          // Closes the user-info scope opened for BasicUserInfo before the
                          // player's numeric power and rank fields are read.
                          source.endNested();
                          break;
                        case 2:
                          return;
                      }
                    }
                    // Six plain ints follow in fixed order: total power, team power, total stars,
                    // then the three matching ranks.
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          this.arenaRow.playerRow.totalPower = GameHelper.readInt(source);
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          this.arenaRow.playerRow.teamPower = GameHelper.readInt(source);
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          this.arenaRow.playerRow.totalStars = GameHelper.readInt(source);
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          this.arenaRow.playerRow.totalPowerRank = GameHelper.readInt(source);
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          this.arenaRow.playerRow.teamPowerRank = GameHelper.readInt(source);
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          this.arenaRow.playerRow.totalStarsRank = GameHelper.readInt(source);
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          source.beginNested();
                          // Guild block nested inside the player, read in this order: id, name,
                          // emblem, level and last-season rank tier.
                          this.arenaRow.playerRow.guildInfo = new BasicGuildInfo();
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.guildInfo.guildId = GameHelper.readLong(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.guildInfo.name = GameHelper.readString(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                int ordinal = GameHelper.readInt(source);
                                // An emblem ordinal outside ArtifactType.getValues() falls back to
                                // ARCANE_CODEX.
                                this.arenaRow.playerRow.guildInfo.emblem = ((ordinal < 0) || (ordinal >= ArtifactType.getValues().length)) ? ArtifactType.ARCANE_CODEX : ArtifactType.getValues()[ordinal];
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                this.arenaRow.playerRow.guildInfo.level = GameHelper.readInt(source);
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                int ordinal = GameHelper.readInt(source);
                                this.arenaRow.playerRow.guildInfo.warRankTierLastSeason = ((ordinal < 0) || (ordinal >= RankTier.getCachedValues().length)) ? RankTier.UNRANKED : RankTier.getCachedValues()[ordinal];
                                break;
                              case 2:
                                return;
                            }
                          }
                          source.endNested();
                          break;
                        case 2:
                          return;
                      }
                    }
                    // Closes the player scope. The fields that follow belong directly to the arena
                    // row.
                    source.endNested();
                    break;
                  case 2:
                    return;
                }
              }

              // Hero power is read at the row level, after the player block and before the single
              // hero lineup.
              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.heroPower = GameHelper.readInt(source);
                    break;
                  case 2:
                    return;
                }
              }

              // The lineup is stored column by column. A count comes first, then each property
              // appears once for every hero in turn, all types first, then all rarities, and so
              // on.
              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    source.beginNested();
                    // The hero count is capped by the bytes currently available. A declared count
                    // larger than the remaining input throws IOException before any list is
                    // allocated.
                    int heroCount = readBoundedCount(source, source.available());
                    this.arenaRow.lineup = new ArrayList<HeroSummaryMessage>(heroCount);

                    // All heroes are created up front so that each column loop below can fill the
                    // same objects by position.
                    for(int i = 0; i < heroCount; ++i) {
                      HeroSummaryMessage hero = new HeroSummaryMessage();
                      this.arenaRow.lineup.add(hero);
                    }

                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          // With 3 heroes, this reads 3 ints in sequence and assigns them to hero
                          // 0, 1 and 2. A stream that holds fewer values fails inside
                          // GameHelper.readInt, not here.
                          for(HeroSummaryMessage hero : this.arenaRow.lineup) {
                            int ordinal = GameHelper.readInt(source);
                            hero.type = ((ordinal < 0) || (ordinal >= CharacterType.getCachedValues().length)) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                          }
                          break;
                        case 2:
                          return;
                      }
                    }
                    // The rarity column uses the same positional fill, with ItemRarity.DEFAULT for
                    // out-of-range ordinals.
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          for(HeroSummaryMessage hero : this.arenaRow.lineup) {
                            int ordinal = GameHelper.readInt(source);
                            hero.rarity = ((ordinal < 0) || (ordinal >= ItemRarity.getCachedValues().length)) ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                          }
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          for(HeroSummaryMessage hero : this.arenaRow.lineup) {
                            hero.level = GameHelper.readInt(source);
                          }
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          for(HeroSummaryMessage hero : this.arenaRow.lineup) {
                            hero.stars = GameHelper.readInt(source);
                          }
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          for(HeroSummaryMessage hero : this.arenaRow.lineup) {
                            // The legendary flags are read as one bool per hero, in list order.
                            hero.isLegendary = GameHelper.readBool(source);
                          }
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          for(HeroSummaryMessage hero : this.arenaRow.lineup) {
                            int ordinal = GameHelper.readInt(source);
                            hero.skin = ((ordinal < 0) || (ordinal >= ItemType.getValues().length)) ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                          }
                          break;
                        case 2:
                          return;
                      }
                    }
                    // Closes the lineup scope. A case-2 return inside it leaves later columns at
                    // their defaults and skips this endNested.
                    source.endNested();
                    break;
                  case 2:
                    return;
                }
              }

              // The timing and status fields come next in fixed order: promotion end time,
              // provisional flag, demotion end time, rank delta, new flag, promotion freeze time,
              // then the float scalar.
              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.promotionEndTime = GameHelper.readLong(source);
                    break;
                  case 2:
                    return;
                }
              }

              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.provisional = GameHelper.readBool(source);
                    break;
                  case 2:
                    return;
                }
              }

              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.demotionEndTime = GameHelper.readLong(source);
                    break;
                  case 2:
                    return;
                }
              }

              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.rankDelta = GameHelper.readInt(source);
                    break;
                  case 2:
                    return;
                }
              }

              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.isNew = GameHelper.readBool(source);
                    break;
                  case 2:
                    return;
                }
              }

              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.promotionFreezeTime = GameHelper.readLong(source);
                    break;
                  case 2:
                    return;
                }
              }

              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.countUpScalar = GameHelper.readFloat(source);
                    break;
                  case 2:
                    return;
                }
              }

              // Multiple lineups use a two-level columnar layout: a lineup count, a power column,
              // then a nested block holding per-lineup hero counts followed by hero columns
              // spanning every lineup.
              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    source.beginNested();
                    // As with the single lineup, a count above the available bytes raises
                    // IOException.
                    int lineupCount = readBoundedCount(source, source.available());
                    this.arenaRow.lineups = new ArrayList<LineupSummary>(lineupCount);

                    for(int i = 0; i < lineupCount; ++i) {
                      LineupSummary lineupSummary = new LineupSummary();
                      this.arenaRow.lineups.add(lineupSummary);
                    }

                    // Power is read as one int per lineup, in list order.
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                            lineupSummary.power = GameHelper.readInt(source);
                          }
                          break;
                        case 2:
                          return;
                      }
                    }
                    if (source.available() != 0) {
                      switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                        case 1:
                          source.beginNested();
                          // A shared budget is taken once for all per-lineup hero counts, so
                          // together they cannot exceed the bytes available when the block opens.
                          int remaining = source.available();
                          for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                            // Each lineup's count is checked against what is left of the budget.
                            // For example, with 5 bytes available, a first count of 3 leaves 2,
                            // and a second count of 3 then throws IOException.
                            int heroCount = readBoundedCount(source, remaining);
                            remaining -= heroCount;
                            lineupSummary.lineup = new ArrayList<ExtendedHeroSummary>(heroCount);

                            for(int i = 0; i < heroCount; ++i) {
                              ExtendedHeroSummary extended = new ExtendedHeroSummary();
                              lineupSummary.lineup.add(extended);
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                source.beginNested();
                                for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                  ExtendedHeroSummary extendedHeroSummary;
                                  // The loop's update clause runs after each next(), so every
                                  // ExtendedHeroSummary gets a fresh HeroSummaryMessage before the
                                  // columns below write to extended.summary. Without this step
                                  // those writes would hit a null summary.
                                  for(Iterator<ExtendedHeroSummary> iterator = lineupSummary.lineup.iterator(); iterator.hasNext(); extendedHeroSummary.summary = new HeroSummaryMessage()) {
                                    extendedHeroSummary = iterator.next();
                                  }
                                }
                                // Each summary column walks lineups in order and heroes within
                                // each lineup. For example, with lineups of 2 and 1 heroes, three
                                // ints are read for lineup 0 hero 0, lineup 0 hero 1, then lineup
                                // 1 hero 0.
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                        for(ExtendedHeroSummary extended : lineupSummary.lineup) {
                                          int ordinal = GameHelper.readInt(source);
                                          extended.summary.type = ((ordinal < 0) || (ordinal >= CharacterType.getCachedValues().length)) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                        }
                                      }
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                        for(ExtendedHeroSummary extended : lineupSummary.lineup) {
                                          int ordinal = GameHelper.readInt(source);
                                          extended.summary.rarity = ((ordinal < 0) || (ordinal >= ItemRarity.getCachedValues().length)) ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                                        }
                                      }
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                        for(ExtendedHeroSummary extended : lineupSummary.lineup) {
                                          extended.summary.level = GameHelper.readInt(source);
                                        }
                                      }
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                        for(ExtendedHeroSummary extended : lineupSummary.lineup) {
                                          extended.summary.stars = GameHelper.readInt(source);
                                        }
                                      }
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                        for(ExtendedHeroSummary extended : lineupSummary.lineup) {
                                          extended.summary.isLegendary = GameHelper.readBool(source);
                                        }
                                      }
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                if (source.available() != 0) {
                                  switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                      for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                        for(ExtendedHeroSummary extended : lineupSummary.lineup) {
                                          int ordinal = GameHelper.readInt(source);
                                          extended.summary.skin = ((ordinal < 0) || (ordinal >= ItemType.getValues().length)) ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                        }
                                      }
                                      break;
                                    case 2:
                                      return;
                                  }
                                }
                                // Closes the summary sub-scope opened before the summary columns.
                                // Health and energy are read after it, in the enclosing hero-count
                                // scope.
                                source.endNested();
                                break;
                              case 2:
                                return;
                            }
                          }
                          // Health and energy are per-hero ints on the extended summary, filled
                          // with the same lineup-then-hero order as the summary columns.
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                  for(ExtendedHeroSummary extended : lineupSummary.lineup) {
                                    extended.health = GameHelper.readInt(source);
                                  }
                                }
                                break;
                              case 2:
                                return;
                            }
                          }
                          if (source.available() != 0) {
                            switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                              case 1:
                                for(LineupSummary lineupSummary : this.arenaRow.lineups) {
                                  for(ExtendedHeroSummary extended : lineupSummary.lineup) {
                                    extended.energy = GameHelper.readInt(source);
                                  }
                                }
                                break;
                              case 2:
                                return;
                            }
                          }
                          // Closes the scope that held the per-lineup hero counts and all hero
                          // columns.
                          source.endNested();
                          break;
                        case 2:
                          return;
                      }
                    }
                    // Closes the lineups scope opened after the lineup count was read.
                    source.endNested();
                    break;
                  case 2:
                    return;
                }
              }

              // Last attack time is the final row-level field, read just before the row scope
              // closes.
              if (source.available() != 0) {
                switch(WireTypeMapTwo.indexes[this.readFieldType(16, source) - 1]) {
                  case 1:
                    this.arenaRow.lastAttackTime = GameHelper.readLong(source);
                    break;
                  case 2:
                    return;
                }
              }

              // Closes the row scope opened under the top-level field. This is reached only when
              // no case-2 return occurred.
              source.endNested();
              break;
            case 2:
              return;
          }
        }
        fullyRead = true;
      }
    }

  }

  /**
   * Reads a size with GameHelper.readSize and accepts it only in the range 0 to limit inclusive.
   * This stops a corrupt or hostile count from sizing a huge ArrayList or driving a long loop.
   */
  private static int readBoundedCount(ByteSource source, int limit) throws IOException {
    int count = GameHelper.readSize(source);
    // A limit of 0 allows only an empty list, and any negative count is rejected outright.
    if (count < 0 || count > limit) {
      throw new IOException("Invalid element count " + count);
    }
    return count;
  }

  @Override
  public final void writeCompact(GruntOutputStream stream) throws IOException {
    // Writes the value 16 before the row, then wraps the row's compact encoding in a nested scope
    // opened and closed on the stream.
    stream.write(16);
    stream.beginNested();
    this.arenaRow.writeCompact(stream);
    stream.endNested();
  }

  @Override
  public final void writeFull(GruntOutputStream stream) throws IOException {
    // Writes 42 with GameHelper.writeInt, then appends the row's full encoding from
    // ArenaOpponentInfo.writeFull.
    GameHelper.writeInt(stream, 42);
    this.arenaRow.writeFull(stream);
  }

  @Override
  public final String toString() {
    // Produces text of the form ArenaShortInfoExtra [arenaRow=...], where the row's own toString
    // supplies the inner part.
    String fields = "";
    fields = fields + "arenaRow=" + this.arenaRow;
    return "ArenaShortInfoExtra" + " [" + fields + "]";
  }

}
