/*
 * Holds one guild member's row and converts it to and from two wire layouts. The row covers the
 * member profile, two hero lists, the join time, for-hire gold, influence totals and check-in
 * counts. The ByteSource constructor reads one leading byte to pick the layout: 42 plus three zero
 * bytes selects the full layout, decoded by readFull, and 43 selects the compact layout, decoded
 * by readFields and readForHireHeroes. writeFull and writeCompact emit the fields in the same
 * order as their readers, so a field added, removed or moved must change in both the writer and
 * the reader of that layout. Decoders fill the public fields in place and replace nested objects
 * and lists with fresh instances.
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
import java.util.List;

/**
 * Message subclass registered under the name "PlayerGuildRow1". All data sits in public mutable
 * fields that callers read and set directly. Both constructors start the three object fields
 * (profile and both lists) as non-null values.
 */
public final class PlayerGuildRow extends Message {
  /**
   * Member profile. Decoders drop the current instance and build a new GuildMemberProfile before
   * filling it, so code holding the old reference sees none of the decoded values.
   */
  public GuildMemberProfile playerRow;
  
  /**
   * Counted list of heroes. The compact layout sends each hero attribute as a column across all
   * heroes. The full layout lets each hero encode itself through its own writeFull and readFull.
   */
  public List<HeroSummaryMessage> topHeroes;
  
  /**
   * Carried as a long in both layouts. If the field is absent or skipped, it keeps its prior
   * value, which is 0 after construction.
   */
  public long joinGuildTime;
  
  /**
   * Same encoding as topHeroes. In the compact layout it is decoded by readForHireHeroes, not
   * inline in readFields.
   */
  public List<HeroSummaryMessage> forHireHeroes;
  
  public int forHireGoldEarned;
  
  /**
   * The only long among the counters. The weekly influence and check-in counts around it are ints,
   * so this field alone must keep writeLong/readLong in both layouts.
   */
  public long lifetimeInfluence;
  
  public int influenceThisWeek;
  
  public int influenceLastWeek;
  
  /**
   * Encoded with writeBool/readBool in both layouts. It sits between the two weekly influence
   * counts and the two weekly check-in counts.
   */
  public boolean checkedInToday;
  
  public int checkinsThisWeek;
  
  public int checkinsLastWeek;
  
  /**
   * Builds an empty row with a non-null profile, empty lists and zero or false scalars. Both
   * writers dereference the profile and iterate both lists, so the row can be written immediately.
   */
  public PlayerGuildRow() {
    super("PlayerGuildRow1");
    this.playerRow = new GuildMemberProfile();
    this.topHeroes = new ArrayList<HeroSummaryMessage>(0);
    this.joinGuildTime = 0L;
    this.forHireHeroes = new ArrayList<HeroSummaryMessage>(0);
    this.forHireGoldEarned = 0;
    this.lifetimeInfluence = 0L;
    this.influenceThisWeek = 0;
    this.influenceLastWeek = 0;
    this.checkedInToday = false;
    this.checkinsThisWeek = 0;
    this.checkinsLastWeek = 0;
  }
  
  /**
   * Resets every field to the no-argument constructor's defaults before decoding. Any field the
   * stream omits, or that comes after the point where decoding stops, keeps that default.
   */
  public PlayerGuildRow(ByteSource bs) throws IOException {
    super("PlayerGuildRow1", bs);
    this.playerRow = new GuildMemberProfile();
    this.topHeroes = new ArrayList<HeroSummaryMessage>(0);
    this.joinGuildTime = 0L;
    this.forHireHeroes = new ArrayList<HeroSummaryMessage>(0);
    this.forHireGoldEarned = 0;
    this.lifetimeInfluence = 0L;
    this.influenceThisWeek = 0;
    this.influenceLastWeek = 0;
    this.checkedInToday = false;
    this.checkinsThisWeek = 0;
    this.checkinsLastWeek = 0;
    // An empty stream carries no payload, so the row keeps its defaults and is only marked V1.
    if (bs.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      // A single raw byte chooses the layout. Unlike the markers inside readFull, it is read with
      // bs.read(), not GameHelper.readInt.
      int tag = bs.read();
      switch (tag) {
        case 42:
          // The full layout needs three zero bytes after the 42. The && chain stops at the first
          // nonzero byte, including the -1 that read() returns at end of stream, so fewer bytes
          // are consumed and the constructor returns with defaults and no version set.
          if (bs.read() == 0 && bs.read() == 0 && bs.read() == 0) {
            setVersion(ProtocolVersion.V1);
            // Passing clean=true tells readFull that the header was already consumed here, so it
            // starts directly at the profile.
            readFull(bs, true);
          } 
          return;
        case 43:
          // The boolean that readFields returns is discarded. A case-2 stop therefore leaves the
          // fields decoded up to that point plus defaults after it, with no exception.
          readFields(bs);
          return;
      } 
      // Any other leading byte, for example 44, ends construction with a RuntimeException whose
      // message contains that byte value.
      throw new RuntimeException("Incompatable grunt version '" + tag + "'");
    } 
  }
  
  /**
   * Decodes the compact layout field by field, in the order writeCompact writes them. Before each
   * field, the value from readFieldType(16, bs) is shifted down by one to index
   * TagSwitchMap.CASES. Case 1 decodes the field, case 2 makes the method return false, and any
   * other case skips the field and leaves its current value. Once the stream runs out, later
   * fields are left untouched and the result is true. Nested structures are bracketed by
   * beginNested/endNested to match the writer's groups.
   */
  private boolean readFields(ByteSource bs) throws IOException {
    boolean infoOk;
    if (bs.available() != 0) {
      // The readLoop label lets a case-2 result anywhere in the profile, its user info or its
      // guild info jump straight to the infoOk check after this switch, with infoOk false.
      readLoop: switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          // Opens the profile group that writeCompact wraps around playerRow.writeCompact. The
          // endNested after the guild-info block closes it.
          bs.beginNested();
          // A fresh profile is built only when the profile field is present. A skipped profile
          // field keeps the existing one.
          this.playerRow = new GuildMemberProfile();
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              // User info is a group nested inside the profile group. bui records whether that
              // group ended normally (true) or through a case-2 stop (false).
              case 1: {
                bs.beginNested();
                this.playerRow.info = new BasicUserInfo();
                boolean bui;
                // Each break infoLoop below jumps past the remaining user-info fields directly to
                // the bui check after this block.
                infoLoop: {
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.info.userID = GameHelper.readLong((InputStream)bs);
                        break;
                      case 2:
                        bui = false;
                        break infoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.info.name = GameHelper.readString((ByteSource)bs);
                        break;
                      case 2:
                        bui = false;
                        break infoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.info.userLastActive = GameHelper.readLong((InputStream)bs);
                        break;
                      case 2:
                        bui = false;
                        break infoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.info.teamLevel = GameHelper.readInt((ByteSource)bs);
                        break;
                      case 2:
                        bui = false;
                        break infoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.info.vipLevel = GameHelper.readInt((ByteSource)bs);
                        break;
                      case 2:
                        bui = false;
                        break infoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.info.guildID = GameHelper.readLong((InputStream)bs);
                        break;
                      case 2:
                        bui = false;
                        break infoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1: {
                        // An out-of-range ordinal falls back to a default instead of throwing. For
                        // example, -1, or any value at or above the number of GuildRole values,
                        // gives MEMBER.
                        int roleOrdinal = GameHelper.readInt((ByteSource)bs);
                        if (roleOrdinal >= 0 && roleOrdinal < GuildRole.getCachedValues().length) {
                          this.playerRow.info.guildRole = GuildRole.getCachedValues()[roleOrdinal];
                        } else {
                          this.playerRow.info.guildRole = GuildRole.MEMBER;
                        } 
                        break;
                      }
                      case 2:
                        bui = false;
                        break infoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.info.creationTime = GameHelper.readLong((InputStream)bs);
                        break;
                      case 2:
                        bui = false;
                        break infoLoop;
                      default:
                        break;
                    } 
                  } 
                  // The avatar is a third nesting level. When the avatar is read, its group is
                  // closed together with the user-info group.
                  if (bs.available() != 0) {
                    // break avatarLoop exits with bui false. The check after infoLoop then turns
                    // that into infoOk false.
                    avatarLoop: switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        bs.beginNested();
                        this.playerRow.info.avatar = new Avatar();
                        if (bs.available() != 0) {
                          switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                            case 1: {
                              int avatarOrdinal = GameHelper.readInt((ByteSource)bs);
                              // Same fallback rule as the role: an ordinal outside CharacterType's
                              // cached values gives CharacterType.DEFAULT.
                              if (avatarOrdinal >= 0 && avatarOrdinal < CharacterType.getCachedValues().length) {
                                this.playerRow.info.avatar.unit = CharacterType.getCachedValues()[avatarOrdinal];
                              } else {
                                this.playerRow.info.avatar.unit = CharacterType.DEFAULT;
                              } 
                              break;
                            }
                            case 2:
                              bui = false;
                              break avatarLoop;
                            default:
                              break;
                          } 
                        } 
                        if (bs.available() != 0) {
                          switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                            case 1: {
                              int skinOrdinal = GameHelper.readInt((ByteSource)bs);
                              // Skin ordinals are checked against ItemType.getValues(), not a
                              // cached array, and fall back to ItemType.DEFAULT.
                              if (skinOrdinal >= 0 && skinOrdinal < ItemType.getValues().length) {
                                this.playerRow.info.avatar.skin = ItemType.getValues()[skinOrdinal];
                              } else {
                                this.playerRow.info.avatar.skin = ItemType.DEFAULT;
                              } 
                              break;
                            }
                            case 2:
                              bui = false;
                              break avatarLoop;
                            default:
                              break;
                          } 
                        } 
                        if (bs.available() != 0) {
                          switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                            case 1: {
                              int tierOrdinal = GameHelper.readInt((ByteSource)bs);
                              // The decoded tier is stored twice, on the avatar and, as the same
                              // value, in info.frame. An out-of-range ordinal sets both to
                              // UNRANKED.
                              if (tierOrdinal >= 0 && tierOrdinal < RankTier.getCachedValues().length) {
                                this.playerRow.info.avatar.warRankTierLastSeason = RankTier.getCachedValues()[tierOrdinal];
                                this.playerRow.info.frame = this.playerRow.info.avatar.warRankTierLastSeason;
                              } else {
                                this.playerRow.info.avatar.warRankTierLastSeason = RankTier.UNRANKED;
                                this.playerRow.info.frame = this.playerRow.info.avatar.warRankTierLastSeason;
                              } 
                              break;
                            }
                            case 2:
                              bui = false;
                              break avatarLoop;
                            default:
                              break;
                          } 
                        } 
                        // closes the avatar group and the user info group
                        bs.endNested();
                        bs.endNested();
                        bui = true;
                        break;
                      // A case-2 result for the avatar field itself stops decoding without
                      // entering the avatar group.
                      case 2:
                        bui = false;
                        break;
                      // When the avatar is skipped, only the user-info group is open, so a single
                      // endNested closes it.
                      default:
                        bs.endNested();
                        bui = true;
                        break;
                    } 
                  } else {
                    // The stream ended before the avatar field, so only the user-info group needs
                    // closing.
                    bs.endNested();
                    bui = true;
                  } 
                } 
                // Turns a failed user-info group into a stop for the whole readFields call.
                if (!bui) {
                  infoOk = false;
                  break readLoop;
                } 
                break;
              }
              case 2:
                infoOk = false;
                break readLoop;
              default:
                break;
            } 
          } 
          // Six int values follow the user info inside the same profile group: the three totals,
          // then their three ranks. Each one is independently optional.
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                this.playerRow.totalPower = GameHelper.readInt((ByteSource)bs);
                break;
              case 2:
                infoOk = false;
                break readLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                this.playerRow.teamPower = GameHelper.readInt((ByteSource)bs);
                break;
              case 2:
                infoOk = false;
                break readLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                this.playerRow.totalStars = GameHelper.readInt((ByteSource)bs);
                break;
              case 2:
                infoOk = false;
                break readLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                this.playerRow.totalPowerRank = GameHelper.readInt((ByteSource)bs);
                break;
              case 2:
                infoOk = false;
                break readLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                this.playerRow.teamPowerRank = GameHelper.readInt((ByteSource)bs);
                break;
              case 2:
                infoOk = false;
                break readLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                this.playerRow.totalStarsRank = GameHelper.readInt((ByteSource)bs);
                break;
              case 2:
                infoOk = false;
                break readLoop;
              default:
                break;
            } 
          } 
          // Guild info is the last field of the profile group. Its own group is closed by the
          // final field's handler, or when that field is skipped or the stream ends.
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1: {
                bs.beginNested();
                this.playerRow.guildInfo = new BasicGuildInfo();
                boolean guildOk;
                guildInfoLoop: {
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.guildInfo.guildId = GameHelper.readLong((InputStream)bs);
                        break;
                      case 2:
                        guildOk = false;
                        break guildInfoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.guildInfo.name = GameHelper.readString((ByteSource)bs);
                        break;
                      case 2:
                        guildOk = false;
                        break guildInfoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1: {
                        // Emblem ordinals outside ArtifactType.getValues() fall back to
                        // ARCANE_CODEX.
                        int emblemOrdinal = GameHelper.readInt((ByteSource)bs);
                        if (emblemOrdinal >= 0 && emblemOrdinal < ArtifactType.getValues().length) {
                          this.playerRow.guildInfo.emblem = ArtifactType.getValues()[emblemOrdinal];
                        } else {
                          this.playerRow.guildInfo.emblem = ArtifactType.ARCANE_CODEX;
                        } 
                        break;
                      }
                      case 2:
                        guildOk = false;
                        break guildInfoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1:
                        this.playerRow.guildInfo.level = GameHelper.readInt((ByteSource)bs);
                        break;
                      case 2:
                        guildOk = false;
                        break guildInfoLoop;
                      default:
                        break;
                    } 
                  } 
                  if (bs.available() != 0) {
                    switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
                      case 1: {
                        int tierOrdinal = GameHelper.readInt((ByteSource)bs);
                        if (tierOrdinal >= 0 && tierOrdinal < RankTier.getCachedValues().length) {
                          this.playerRow.guildInfo.warRankTierLastSeason = RankTier.getCachedValues()[tierOrdinal];
                        } else {
                          this.playerRow.guildInfo.warRankTierLastSeason = RankTier.UNRANKED;
                        } 
                        // The tier is the last guild-info field, so its handler also closes the
                        // guild-info group and marks the group complete.
                        bs.endNested();
                        guildOk = true;
                        break;
                      }
                      // Case 2 on the last field leaves guildOk false without calling endNested.
                      case 2:
                        guildOk = false;
                        break;
                      default:
                        bs.endNested();
                        guildOk = true;
                        break;
                    } 
                  } else {
                    bs.endNested();
                    guildOk = true;
                  } 
                } 
                if (!guildOk) {
                  infoOk = false;
                  break readLoop;
                } 
                break;
              }
              case 2:
                infoOk = false;
                break readLoop;
              default:
                break;
            } 
          } 
          // Closes the profile group opened at the top of this case. It is reached once every
          // profile sub-field was read, skipped or cut off by the end of the stream.
          bs.endNested();
          infoOk = true;
          break;
        case 2:
          infoOk = false;
          break;
        // The profile field was skipped, so no group was opened and playerRow keeps its current
        // value.
        default:
          infoOk = true;
          break;
      } 
    } else {
      // The stream is empty, so every later availability check also fails and the method ends up
      // returning true.
      infoOk = true;
    } 
    // A stop inside the profile block skips every later field, including both hero lists.
    if (!infoOk)
      return false; 
    boolean tophOk;
    if (bs.available() != 0) {
      // Top heroes are stored in columns: a count, then one optional column per attribute, each
      // holding one value per hero in list order.
      heroLoop: switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1: {
          bs.beginNested();
          // readSize gives the hero count. The list is filled with that many blank
          // HeroSummaryMessage objects first, so each column loop below can write into them in
          // place.
          int count = GameHelper.readSize(bs);
          this.topHeroes = new ArrayList<HeroSummaryMessage>(count);
          for (int descriptionIndex = 0; descriptionIndex < count; descriptionIndex++) {
            HeroSummaryMessage hsm = new HeroSummaryMessage();
            this.topHeroes.add(hsm);
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                // Each column reads exactly one value per hero. With count 3 and type ordinals 0,
                // -1, 0, the middle hero gets CharacterType.DEFAULT because -1 fails the range
                // check.
                for (HeroSummaryMessage hsm : this.topHeroes) {
                  int typeOrdinal = GameHelper.readInt((ByteSource)bs);
                  if (typeOrdinal >= 0 && typeOrdinal < CharacterType.getCachedValues().length) {
                    hsm.type = CharacterType.getCachedValues()[typeOrdinal];
                  } else {
                    hsm.type = CharacterType.DEFAULT;
                  } 
                } 
                break;
              case 2:
                tophOk = false;
                break heroLoop;
              // A skipped column leaves that attribute at the HeroSummaryMessage constructor's
              // value for every hero.
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.topHeroes) {
                  int rarityOrdinal = GameHelper.readInt((ByteSource)bs);
                  if (rarityOrdinal >= 0 && rarityOrdinal < ItemRarity.getCachedValues().length) {
                    hsm.rarity = ItemRarity.getCachedValues()[rarityOrdinal];
                  } else {
                    hsm.rarity = ItemRarity.DEFAULT;
                  } 
                } 
                break;
              case 2:
                tophOk = false;
                break heroLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.topHeroes)
                  hsm.level = GameHelper.readInt((ByteSource)bs);  
                break;
              case 2:
                tophOk = false;
                break heroLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.topHeroes)
                  hsm.stars = GameHelper.readInt((ByteSource)bs);  
                break;
              case 2:
                tophOk = false;
                break heroLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.topHeroes)
                  hsm.isLegendary = GameHelper.readBool((ByteSource)bs);  
                break;
              case 2:
                tophOk = false;
                break heroLoop;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.topHeroes) {
                  int skinOrdinal = GameHelper.readInt((ByteSource)bs);
                  if (skinOrdinal >= 0 && skinOrdinal < ItemType.getValues().length) {
                    hsm.skin = ItemType.getValues()[skinOrdinal];
                  } else {
                    hsm.skin = ItemType.DEFAULT;
                  } 
                } 
                break;
              case 2:
                tophOk = false;
                break heroLoop;
              default:
                break;
            } 
          } 
          // Closes the top-heroes group once all six columns were read, skipped or cut off by the
          // end of the stream.
          bs.endNested();
          tophOk = true;
          break;
        }
        // Case 2 on the list field itself stops before a new list is built, so topHeroes keeps its
        // previous contents.
        case 2:
          tophOk = false;
          break;
        default:
          tophOk = true;
          break;
      } 
    } else {
      tophOk = true;
    } 
    // A failed top-heroes block stops decoding before joinGuildTime, leaving it and every later
    // field unchanged.
    if (!tophOk)
      return false; 
    // From here on, each field is a single value outside any group, so a case-2 result simply
    // returns false.
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          this.joinGuildTime = GameHelper.readLong((InputStream)bs);
          break;
        case 2:
          return false;
        default:
          break;
      } 
    } 
    // The for-hire list uses the same column layout as topHeroes and is decoded by the helper. A
    // false result from the helper stops decoding here.
    boolean forhireOk = readForHireHeroes(bs);
    if (!forhireOk)
      return false; 
    // The remaining scalars follow in writeCompact's order: gold as an int, lifetime influence as
    // a long, the two weekly influence ints, the check-in flag, then the two weekly check-in ints.
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          this.forHireGoldEarned = GameHelper.readInt((ByteSource)bs);
          break;
        case 2:
          return false;
        default:
          break;
      } 
    } 
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          this.lifetimeInfluence = GameHelper.readLong((InputStream)bs);
          break;
        case 2:
          return false;
        default:
          break;
      } 
    } 
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          this.influenceThisWeek = GameHelper.readInt((ByteSource)bs);
          break;
        case 2:
          return false;
        default:
          break;
      } 
    } 
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          this.influenceLastWeek = GameHelper.readInt((ByteSource)bs);
          break;
        case 2:
          return false;
        default:
          break;
      } 
    } 
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          this.checkedInToday = GameHelper.readBool((ByteSource)bs);
          break;
        case 2:
          return false;
        default:
          break;
      } 
    } 
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          this.checkinsThisWeek = GameHelper.readInt((ByteSource)bs);
          break;
        case 2:
          return false;
        default:
          break;
      } 
    } 
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1:
          this.checkinsLastWeek = GameHelper.readInt((ByteSource)bs);
          break;
        case 2:
          return false;
        default:
          break;
      } 
    } 
    // Reached when every field was read, skipped or cut off by the end of the stream.
    return true;
  }
  
  /**
   * Decodes forHireHeroes with the same column layout and ordinal fallbacks as the top-heroes
   * block in readFields. It returns false on a case-2 result and true otherwise, including when
   * the stream is empty or the field is skipped.
   */
  private boolean readForHireHeroes(ByteSource bs) throws IOException {
    if (bs.available() != 0) {
      switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
        case 1: {
          bs.beginNested();
          // The list is replaced only when the field is present, and it is sized and pre-filled
          // before any column is read.
          int count = GameHelper.readSize(bs);
          this.forHireHeroes = new ArrayList<HeroSummaryMessage>(count);
          for (int descriptionIndex = 0; descriptionIndex < count; descriptionIndex++) {
            HeroSummaryMessage hsm = new HeroSummaryMessage();
            this.forHireHeroes.add(hsm);
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.forHireHeroes) {
                  int typeOrdinal = GameHelper.readInt((ByteSource)bs);
                  if (typeOrdinal >= 0 && typeOrdinal < CharacterType.getCachedValues().length) {
                    hsm.type = CharacterType.getCachedValues()[typeOrdinal];
                  } else {
                    hsm.type = CharacterType.DEFAULT;
                  } 
                } 
                break;
              case 2:
                // Returning here leaves the list already replaced by blank heroes, with only the
                // earlier columns filled in.
                return false;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.forHireHeroes) {
                  int rarityOrdinal = GameHelper.readInt((ByteSource)bs);
                  if (rarityOrdinal >= 0 && rarityOrdinal < ItemRarity.getCachedValues().length) {
                    hsm.rarity = ItemRarity.getCachedValues()[rarityOrdinal];
                  } else {
                    hsm.rarity = ItemRarity.DEFAULT;
                  } 
                } 
                break;
              case 2:
                return false;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.forHireHeroes)
                  hsm.level = GameHelper.readInt((ByteSource)bs);  
                break;
              case 2:
                return false;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.forHireHeroes)
                  hsm.stars = GameHelper.readInt((ByteSource)bs);  
                break;
              case 2:
                return false;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.forHireHeroes)
                  hsm.isLegendary = GameHelper.readBool((ByteSource)bs);  
                break;
              case 2:
                return false;
              default:
                break;
            } 
          } 
          if (bs.available() != 0) {
            switch (TagSwitchMap.CASES[readFieldType(16, bs) - 1]) {
              case 1:
                for (HeroSummaryMessage hsm : this.forHireHeroes) {
                  int skinOrdinal = GameHelper.readInt((ByteSource)bs);
                  if (skinOrdinal >= 0 && skinOrdinal < ItemType.getValues().length) {
                    hsm.skin = ItemType.getValues()[skinOrdinal];
                  } else {
                    hsm.skin = ItemType.DEFAULT;
                  } 
                } 
                break;
              case 2:
                return false;
              default:
                break;
            } 
          } 
          // Closes the group opened for the list, after the last column.
          bs.endNested();
          break;
        }
        case 2:
          return false;
        default:
          break;
      } 
    } 
    return true;
  }
  
  /**
   * Reads a list length for the full layout and throws IOException when it is negative or larger
   * than bs.available(), so a bad count fails before the ArrayList is sized. For example, count 10
   * with 5 bytes left throws "Invalid list size 10", while 0 gives an empty list.
   */
  private static int readListCount(ByteSource bs) throws IOException {
    int count = GameHelper.readInt((ByteSource)bs);
    if (count < 0 || count > bs.available())
      throw new IOException("Invalid list size " + count); 
    return count;
  }
  
  /**
   * Decodes the full layout, where every field is preceded by an int marker that must equal 42.
   * With clean false, it first reads the profile's marker itself and returns early on an empty
   * stream. With clean true, the caller has already consumed the header. Fields are read strictly
   * in writeFull's order, and each one is tried only if the previous one was read and data
   * remains.
   */
  public final void readFull(ByteSource bs, boolean clean) throws IOException {
    // descriptionIndex holds each list length from readListCount. tag holds the last marker read
    // and stays 0 when clean is true.
    int descriptionIndex, tag = 0;
    if (!clean) {
      if (bs.available() == 0)
        return; 
      tag = GameHelper.readInt((ByteSource)bs);
    } 
    // When clean is false, a first marker other than 42 ends the call with no field changed.
    if (clean || tag == 42) {
      this.playerRow = new GuildMemberProfile();
      this.playerRow.readFull(bs, false);
      // This end-of-stream check follows every field, so a stream cut after any field keeps the
      // rest at their current values. For example, data ending after joinGuildTime leaves
      // forHireHeroes and every counter untouched.
      if (bs.available() == 0)
        return; 
      tag = GameHelper.readInt((ByteSource)bs);
      // A marker other than 42 is consumed, and then nothing more is read. All later fields keep
      // their values.
      if (tag == 42) {
        descriptionIndex = readListCount(bs);
        this.topHeroes = new ArrayList<HeroSummaryMessage>(descriptionIndex);
        for (int i = 0; i < descriptionIndex; i++) {
          HeroSummaryMessage tmp = new HeroSummaryMessage();
          // Each hero decodes itself through its own readFull, unlike the column layout of the
          // compact reader.
          tmp.readFull(bs, false);
          this.topHeroes.add(tmp);
        } 
        if (bs.available() == 0)
          return; 
        tag = GameHelper.readInt((ByteSource)bs);
        if (tag == 42) {
          this.joinGuildTime = GameHelper.readLong((InputStream)bs);
          if (bs.available() == 0)
            return; 
          tag = GameHelper.readInt((ByteSource)bs);
          if (tag == 42) {
            descriptionIndex = readListCount(bs);
            this.forHireHeroes = new ArrayList<HeroSummaryMessage>(descriptionIndex);
            for (int i = 0; i < descriptionIndex; i++) {
              HeroSummaryMessage tmp = new HeroSummaryMessage();
              tmp.readFull(bs, false);
              this.forHireHeroes.add(tmp);
            } 
            if (bs.available() == 0)
              return; 
            tag = GameHelper.readInt((ByteSource)bs);
            if (tag == 42) {
              this.forHireGoldEarned = GameHelper.readInt((ByteSource)bs);
              if (bs.available() == 0)
                return; 
              tag = GameHelper.readInt((ByteSource)bs);
              if (tag == 42) {
                this.lifetimeInfluence = GameHelper.readLong((InputStream)bs);
                if (bs.available() == 0)
                  return; 
                tag = GameHelper.readInt((ByteSource)bs);
                if (tag == 42) {
                  this.influenceThisWeek = GameHelper.readInt((ByteSource)bs);
                  if (bs.available() == 0)
                    return; 
                  tag = GameHelper.readInt((ByteSource)bs);
                  if (tag == 42) {
                    this.influenceLastWeek = GameHelper.readInt((ByteSource)bs);
                    if (bs.available() == 0)
                      return; 
                    tag = GameHelper.readInt((ByteSource)bs);
                    if (tag == 42) {
                      this.checkedInToday = GameHelper.readBool((ByteSource)bs);
                      if (bs.available() == 0)
                        return; 
                      tag = GameHelper.readInt((ByteSource)bs);
                      if (tag == 42) {
                        this.checkinsThisWeek = GameHelper.readInt((ByteSource)bs);
                        if (bs.available() == 0)
                          return; 
                        tag = GameHelper.readInt((ByteSource)bs);
                        // This is the last field. Nothing is read after it, even if bytes remain.
                        if (tag == 42)
                          this.checkinsLastWeek = GameHelper.readInt((ByteSource)bs); 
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
   * Writes the compact layout that readFields reads. A 16 comes before each field, and the profile
   * and each hero list sit inside beginNested/endNested groups. Each hero list is a count followed
   * by six columns (type, rarity, level, stars, legendary flag, skin), each column prefixed by 16
   * and holding one value per hero. Enums go out as ordinals, so every hero's type, rarity and
   * skin must be non-null, and both ends must share the same enum declaration order.
   */
  @Override
  public final void writeCompact(GruntOutputStream out) throws IOException {
    out.write(16);
    out.beginNested();
    this.playerRow.writeCompact(out);
    out.endNested();
    out.write(16);
    out.beginNested();
    // The count comes first so that the reader can pre-build the list before the columns arrive.
    // It is read back with readSize.
    GameHelper.writeInt(out, this.topHeroes.size());
    out.write(16);
    for (HeroSummaryMessage hsm : this.topHeroes)
      GameHelper.writeInt(out, hsm.type.ordinal()); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.topHeroes)
      GameHelper.writeInt(out, hsm.rarity.ordinal()); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.topHeroes)
      GameHelper.writeInt(out, hsm.level); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.topHeroes)
      GameHelper.writeInt(out, hsm.stars); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.topHeroes)
      GameHelper.writeBool(out, hsm.isLegendary); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.topHeroes)
      GameHelper.writeInt(out, hsm.skin.ordinal()); 
    out.endNested();
    // joinGuildTime and the later scalars are written outside any group, matching the flat tail of
    // readFields.
    out.write(16);
    GameHelper.writeLong(out, this.joinGuildTime);
    out.write(16);
    out.beginNested();
    GameHelper.writeInt(out, this.forHireHeroes.size());
    out.write(16);
    for (HeroSummaryMessage hsm : this.forHireHeroes)
      GameHelper.writeInt(out, hsm.type.ordinal()); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.forHireHeroes)
      GameHelper.writeInt(out, hsm.rarity.ordinal()); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.forHireHeroes)
      GameHelper.writeInt(out, hsm.level); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.forHireHeroes)
      GameHelper.writeInt(out, hsm.stars); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.forHireHeroes)
      GameHelper.writeBool(out, hsm.isLegendary); 
    out.write(16);
    for (HeroSummaryMessage hsm : this.forHireHeroes)
      GameHelper.writeInt(out, hsm.skin.ordinal()); 
    // Closing the for-hire group here pairs with the endNested in readForHireHeroes.
    out.endNested();
    out.write(16);
    GameHelper.writeInt(out, this.forHireGoldEarned);
    out.write(16);
    GameHelper.writeLong(out, this.lifetimeInfluence);
    out.write(16);
    GameHelper.writeInt(out, this.influenceThisWeek);
    out.write(16);
    GameHelper.writeInt(out, this.influenceLastWeek);
    out.write(16);
    GameHelper.writeBool(out, this.checkedInToday);
    out.write(16);
    GameHelper.writeInt(out, this.checkinsThisWeek);
    out.write(16);
    GameHelper.writeInt(out, this.checkinsLastWeek);
  }
  
  /**
   * Writes the full layout that readFull reads: an int marker 42 before each of the eleven fields,
   * hero lists as a count followed by each hero's own writeFull, and scalars through writeInt,
   * writeLong or writeBool. The order must match readFull exactly, because readFull stops at the
   * first marker that is not 42.
   */
  @Override
  public final void writeFull(GruntOutputStream out) throws IOException {
    GameHelper.writeInt(out, 42);
    this.playerRow.writeFull(out);
    GameHelper.writeInt(out, 42);
    // readFull reads this count back through readListCount, which rejects counts above the bytes
    // remaining.
    GameHelper.writeInt(out, this.topHeroes.size());
    for (HeroSummaryMessage hsm : this.topHeroes)
      hsm.writeFull(out); 
    GameHelper.writeInt(out, 42);
    GameHelper.writeLong(out, this.joinGuildTime);
    GameHelper.writeInt(out, 42);
    GameHelper.writeInt(out, this.forHireHeroes.size());
    for (HeroSummaryMessage hsm : this.forHireHeroes)
      hsm.writeFull(out); 
    GameHelper.writeInt(out, 42);
    GameHelper.writeInt(out, this.forHireGoldEarned);
    GameHelper.writeInt(out, 42);
    GameHelper.writeLong(out, this.lifetimeInfluence);
    GameHelper.writeInt(out, 42);
    GameHelper.writeInt(out, this.influenceThisWeek);
    GameHelper.writeInt(out, 42);
    GameHelper.writeInt(out, this.influenceLastWeek);
    GameHelper.writeInt(out, 42);
    GameHelper.writeBool(out, this.checkedInToday);
    GameHelper.writeInt(out, 42);
    GameHelper.writeInt(out, this.checkinsThisWeek);
    GameHelper.writeInt(out, 42);
    GameHelper.writeInt(out, this.checkinsLastWeek);
  }
  
  /**
   * Lists all eleven fields in declaration order. The profile and the lists are rendered by their
   * own toString.
   */
  @Override
  public final String toString() {
    return "PlayerGuildRow [" + ("playerRow=" + this.playerRow) + ", " + ("topHeroes=" + this.topHeroes) + ", " + ("joinGuildTime=" + this.joinGuildTime) + ", " + ("forHireHeroes=" + this.forHireHeroes) + ", " + ("forHireGoldEarned=" + this.forHireGoldEarned) + ", " + ("lifetimeInfluence=" + this.lifetimeInfluence) + ", " + ("influenceThisWeek=" + this.influenceThisWeek) + ", " + ("influenceLastWeek=" + this.influenceLastWeek) + ", " + ("checkedInToday=" + this.checkedInToday) + ", " + ("checkinsThisWeek=" + this.checkinsThisWeek) + ", " + ("checkinsLastWeek=" + this.checkinsLastWeek) + "]";
  }
}
