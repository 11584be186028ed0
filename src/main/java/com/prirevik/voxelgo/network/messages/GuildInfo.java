/*
 * Holds one guild's profile and statistics as a protocol message and converts it to and from two
 * byte layouts. The stream constructor reads one leading byte to pick the layout: 43 selects the
 * compact tagged reader readFields, 42 followed by three zero bytes selects readFull, an empty
 * stream only sets V1, and any other byte throws. In the compact layout each field is preceded by
 * a type byte and may be absent. In the full layout each field is preceded by the int 42, and
 * reading stops at the first missing marker. writeCompact and writeFull emit the two layouts in
 * the same fixed field order the readers expect, and both readers copy the guild's name, emblem,
 * level, member count and motto into the card view fields.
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
import java.util.List;
import java.util.Map;

/**
 * Fields are read and written in declaration order from basicInfo to seasonWarsWon; neither reader
 * resets a field it does not reach, so a message that ends early leaves the later fields at their
 * defaults or earlier values.
 */
public class GuildInfo extends Message {
  /**
   * Replaced with a fresh BasicGuildInfo by a reader when this field is present, so nested values
   * from an earlier read are not mixed with new ones.
   */
  public BasicGuildInfo basicInfo = new BasicGuildInfo();
  public int memberCount = 0;
  public String motto = "";
  /**
   * Sent as its ordinal; an ordinal outside GuildPrivacy.getCachedValues() decodes back to
   * PRIVATE, the same as this default.
   */
  public GuildPrivacy newMemberPolicy = GuildPrivacy.PRIVATE;
  public int minTeamLevel = 0;
  public String country = "";
  public String timeZone = "";
  public int totalPower = 0;
  public int totalStars = 0;
  public int totalPowerRank = 0;
  public int totalStarsRank = 0;
  public int teamPower = 0;
  public int teamPowerRank = 0;
  public int cryptsWon = 0;
  public int cryptsEnded = 0;
  public int cryptDifficulty = 0;
  public int highestCryptDifficulty = 0;
  public int cryptMaxAttacks = 0;
  /**
   * lastExtraCrypt and guildHallPortalID are the only fields here carried as longs on the wire;
   * the other numeric fields are ints.
   */
  public long lastExtraCrypt = 0L;
  public long guildHallPortalID = 0L;
  public int influence = 0;
  /**
   * Starts as an EnumMap; readFields replaces it with a new EnumMap and readFull with a HashMap,
   * so its concrete type and iteration order depend on which reader last filled it.
   */
  public Map<GuildPerk, Integer> perkLevels = new EnumMap<>(GuildPerk.class);
  public int warRankLastSeason = 0;
  /**
   * Sent as its ordinal; an out-of-range ordinal decodes to NOT_QUEUED.
   */
  public QueueStatus warStatus = QueueStatus.NOT_QUEUED;
  public int seasonWarsWon = 0;

  /** The guild card view of basicInfo (name, emblem as itemType) and of level, memberCount and
   * motto (as level, value, description); set when those are read. */
  public final Definition definition = new Definition();
  /**
   * level, value and description mirror basicInfo.level, memberCount and motto; only the readers
   * copy them, so assigning the source fields directly leaves these mirrors stale.
   */
  public int level = 0;
  public int value = 0;
  public String description = "";
  /** The wire of this version does not carry these, so they stay at their default. */
  public long duration = 0L;

  /**
   * Holds the name and emblem copied from basicInfo by the readers; until then they keep the empty
   * name and ARCANE_CODEX.
   */
  public static final class Definition {
    public String name = "";
    public ArtifactType itemType = ArtifactType.ARCANE_CODEX;
  }
  // GuildSummaryScreen's rows. This version's wire does not carry these four: they stay at their defaults.
  public long createdAt;
  public int creationTime;
  public int lastActiveMs;
  public int warScore;
  /** Set by GuildSummaryScreen when the guild's data arrives: members active in the last day, and
   *  the crypt difficulty as a StarLevel index. */
  public int activeMembers;
  public int starLevel;

  /**
   * Leaves every field at its default; the message name passed to Message matches the one the
   * stream constructor uses.
   */
  public GuildInfo() {
    super("GuildInfo1");
  }

  /**
   * Reads one version byte, then dispatches on it. For 42, the && chain stops reading at the first
   * nonzero byte of the three that follow, and in that case nothing else is read and no version is
   * set.
   */
  public GuildInfo(ByteSource byteSource) throws IOException {
    super("GuildInfo1", byteSource);
    if(byteSource.available() == 0) {
      this.setVersion(ProtocolVersion.V1);
    } else {
      int version = byteSource.read();
      if(version == 42) {
        // keyed format: the marker byte is followed by three zero bytes
        boolean tagPresent0 = true;
        tagPresent0 = tagPresent0 && byteSource.read() == 0;
        tagPresent0 = tagPresent0 && byteSource.read() == 0;
        tagPresent0 = tagPresent0 && byteSource.read() == 0;
        if(tagPresent0) {
          this.setVersion(ProtocolVersion.V1);
          // ignoreTag is true because the 42 header has just been consumed, so readFull starts
          // straight at basicInfo.
          this.readFull(byteSource, true);
        }
      } else if(version != 43) {
        // Example: a first byte of 7 throws with a message naming version 7, after that byte has
        // already been consumed.
        throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
      } else {
        // The boolean result is dropped; a field that reports status 2 stops reading, but the
        // constructor still completes with the fields read so far.
        this.readFields(byteSource);
      }
    }
  }

  /**
   * Reads the compact layout in writeCompact's order. Before each field, if bytes remain,
   * readFieldType's result is mapped through TagStatusSwitch.cases: status 1 reads the value,
   * status 2 returns false at once, and any other status leaves the field unchanged and moves on.
   * Once the source is empty, every later field is skipped.
   */
  private boolean readFields(ByteSource byteSource) throws IOException {
    boolean basicInfoOk;
    if(byteSource.available() != 0) {
      // The label lets status 2 inside the nested basicInfo block jump straight to the false
      // result, skipping the endNested call below.
      readBasicInfo:
      switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
      case 1:
        // basicInfo's own fields are read inside a nested section opened here, each under the same
        // status rule as the outer fields.
        byteSource.beginNested();
        this.basicInfo = new BasicGuildInfo();
        if(byteSource.available() != 0) {
          switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
          case 1:
            this.basicInfo.guildId = GameHelper.readLong((InputStream) byteSource);
            break;
          case 2:
            basicInfoOk = false;
            break readBasicInfo;
          default:
            break;
          }
        }

        if(byteSource.available() != 0) {
          switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
          case 1:
            this.basicInfo.name = GameHelper.readString(byteSource);
            this.definition.name = this.basicInfo.name;
            break;
          case 2:
            basicInfoOk = false;
            break readBasicInfo;
          default:
            break;
          }
        }

        if(byteSource.available() != 0) {
          switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
          case 1: {
            int emblemIndex = GameHelper.readInt(byteSource);
            // Example: an index of -1, or one equal to the number of ArtifactType values, yields
            // ARCANE_CODEX, which is also Definition's default.
            this.basicInfo.emblem = emblemIndex >= 0 && emblemIndex < ArtifactType.getValues().length?ArtifactType.getValues()[emblemIndex]:ArtifactType.ARCANE_CODEX;
            this.definition.itemType = this.basicInfo.emblem;
            break;
          }
          case 2:
            basicInfoOk = false;
            break readBasicInfo;
          default:
            break;
          }
        }

        if(byteSource.available() != 0) {
          switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
          case 1:
            this.basicInfo.level = GameHelper.readInt(byteSource);
            this.level = this.basicInfo.level;
            break;
          case 2:
            basicInfoOk = false;
            break readBasicInfo;
          default:
            break;
          }
        }

        if(byteSource.available() != 0) {
          switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
          case 1: {
            int tierIndex = GameHelper.readInt(byteSource);
            // An index outside RankTier.getCachedValues() falls back to UNRANKED.
            this.basicInfo.warRankTierLastSeason = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierIndex]:RankTier.UNRANKED;
            break;
          }
          case 2:
            basicInfoOk = false;
            break readBasicInfo;
          default:
            break;
          }
        }

        // Reached only when no nested field reported status 2; the nested section is closed before
        // the outer fields continue.
        byteSource.endNested();
        basicInfoOk = true;
        break;
      case 2:
        basicInfoOk = false;
        break;
      default:
        // basicInfo absent: the current basicInfo object is kept and reading continues with
        // memberCount.
        basicInfoOk = true;
        break;
      }
    } else {
      // With nothing left to read, the result is true and every field keeps its value.
      basicInfoOk = true;
    }

    if(!basicInfoOk) {
      return false;
    } else {
      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.memberCount = GameHelper.readInt(byteSource);
          this.value = this.memberCount;
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.motto = GameHelper.readString(byteSource);
          this.description = this.motto;
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1: {
          int policyIndex = GameHelper.readInt(byteSource);
          this.newMemberPolicy = policyIndex >= 0 && policyIndex < GuildPrivacy.getCachedValues().length?GuildPrivacy.getCachedValues()[policyIndex]:GuildPrivacy.PRIVATE;
          break;
        }
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.minTeamLevel = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.country = GameHelper.readString(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.timeZone = GameHelper.readString(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.totalPower = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.totalStars = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.totalPowerRank = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.totalStarsRank = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        // This position passes 32 instead of 16 as the expected type, the same byte writeCompact
        // emits here.
        switch(TagStatusSwitch.cases[readFieldType(32, byteSource) - 1]) {
        case 1:
          // a long value that is read and discarded
          GameHelper.readLong((InputStream) byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.teamPower = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.teamPowerRank = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.cryptsWon = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.cryptsEnded = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.cryptDifficulty = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.highestCryptDifficulty = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.cryptMaxAttacks = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.lastExtraCrypt = GameHelper.readLong((InputStream) byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.guildHallPortalID = GameHelper.readLong((InputStream) byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1:
          this.influence = GameHelper.readInt(byteSource);
          break;
        case 2:
          return false;
        default:
          break;
        }
      }

      boolean perkLevelsOk;
      if(byteSource.available() != 0) {
        switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
        case 1: {
          // all keys are written first, then all values
          List sizes = new ArrayList();
          this.perkLevels = new EnumMap<>(GuildPerk.class);
          sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
          List keyLists = new ArrayList();
          keyLists.add(new ArrayList());
          int keyCount = ((Integer)sizes.get(0)).intValue();

          for(int keyIndex = 0; keyIndex < keyCount; ++keyIndex) {
            int perkIndex = GameHelper.readInt(byteSource);
            // Any ordinal outside GuildPerk.getCachedValues() becomes UNKNOWN, so two such keys
            // collapse into one entry holding the later value.
            GuildPerk perk = perkIndex >= 0 && perkIndex < GuildPerk.getCachedValues().length?GuildPerk.getCachedValues()[perkIndex]:GuildPerk.UNKNOWN;
            ((List)keyLists.get(0)).add(perk);
          }

          List valueLists = new ArrayList();
          valueLists.add(new ArrayList());
          int valueCount = ((Integer)sizes.get(0)).intValue();

          for(int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
            Integer value = GameHelper.readInt(byteSource);
            ((List)valueLists.get(0)).add(value);
          }

          List keys = (List)keyLists.get(0);
          List values = (List)valueLists.get(0);
          int entryCount = ((Integer)sizes.get(0)).intValue();

          // Pairs keys and values by position: keys [a, b] followed by values [3, 7] give a→3 and
          // b→7; a repeated key keeps the value at its last position.
          for(int index = 0; index < entryCount; ++index) {
            ((Map)this.perkLevels).put(keys.get(index), values.get(index));
          }
          perkLevelsOk = true;
          break;
        }
        case 2:
          perkLevelsOk = false;
          break;
        default:
          perkLevelsOk = true;
          break;
        }
      } else {
        perkLevelsOk = true;
      }

      // A status 2 on the map field returns false before the last three fields are read.
      if(!perkLevelsOk) {
        return false;
      } else {
        if(byteSource.available() != 0) {
          switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
          case 1:
            this.warRankLastSeason = GameHelper.readInt(byteSource);
            break;
          case 2:
            return false;
          default:
            break;
          }
        }

        if(byteSource.available() != 0) {
          switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
          case 1: {
            int statusIndex = GameHelper.readInt(byteSource);
            this.warStatus = statusIndex >= 0 && statusIndex < QueueStatus.getCachedValues().length?QueueStatus.getCachedValues()[statusIndex]:QueueStatus.NOT_QUEUED;
            break;
          }
          case 2:
            return false;
          default:
            break;
          }
        }

        if(byteSource.available() != 0) {
          switch(TagStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
          case 1:
            this.seasonWarsWon = GameHelper.readInt(byteSource);
            break;
          case 2:
            return false;
          default:
            break;
          }
        }

        // true means no field reported status 2, not that every field was present.
        return true;
      }
    }
  }

  /**
   * Reads the full layout: each field is preceded by an int that must equal 42, checked only while
   * bytes remain. The marker int is consumed even when it is not 42; reading then stops and every
   * later field stays untouched. ignoreTag skips only the check before basicInfo.
   */
  public final void readFull(ByteSource byteSource, boolean ignoreTag) throws IOException {
    // every field is preceded by the marker value 42
    if(ignoreTag || byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
      this.basicInfo = new BasicGuildInfo();
      this.basicInfo.readFull(byteSource, false);
      // The card view is refreshed right after basicInfo is read, whether or not any later marker
      // is found.
      this.definition.name = this.basicInfo.name; this.definition.itemType = this.basicInfo.emblem; this.level = this.basicInfo.level;
      if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
        this.memberCount = GameHelper.readInt(byteSource);
        this.value = this.memberCount;
        if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
          this.motto = GameHelper.readString(byteSource);
          this.description = this.motto;
          if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            // Despite its name, this local holds the GuildPrivacy ordinal, not the guild level; an
            // out-of-range value gives PRIVATE.
            int level = GameHelper.readInt(byteSource);
            this.newMemberPolicy = level >= 0 && level < GuildPrivacy.getCachedValues().length?GuildPrivacy.getCachedValues()[level]:GuildPrivacy.PRIVATE;
            if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
              this.minTeamLevel = GameHelper.readInt(byteSource);
              if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                this.country = GameHelper.readString(byteSource);
                if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                  this.timeZone = GameHelper.readString(byteSource);
                  if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                    this.totalPower = GameHelper.readInt(byteSource);
                    if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                      this.totalStars = GameHelper.readInt(byteSource);
                      if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                        this.totalPowerRank = GameHelper.readInt(byteSource);
                        if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                          this.totalStarsRank = GameHelper.readInt(byteSource);
                          if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                            // a long value that is read and discarded
                            GameHelper.readLong((InputStream) byteSource);
                            if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                              this.teamPower = GameHelper.readInt(byteSource);
                              if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                this.teamPowerRank = GameHelper.readInt(byteSource);
                                if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                  this.cryptsWon = GameHelper.readInt(byteSource);
                                  if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                    this.cryptsEnded = GameHelper.readInt(byteSource);
                                    if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                      this.cryptDifficulty = GameHelper.readInt(byteSource);
                                      if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                        this.highestCryptDifficulty = GameHelper.readInt(byteSource);
                                        if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                          this.cryptMaxAttacks = GameHelper.readInt(byteSource);
                                          if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                            this.lastExtraCrypt = GameHelper.readLong((InputStream) byteSource);
                                            if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                              this.guildHallPortalID = GameHelper.readLong((InputStream) byteSource);
                                              if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                this.influence = GameHelper.readInt(byteSource);
                                                if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                  // The pair count is read with readInt here, whereas
                                                  // readFields uses readSize; a count of zero or less
                                                  // leaves the new map empty.
                                                  int mapSize = GameHelper.readInt(byteSource);
                                                  // Keys and values alternate on the wire here, the
                                                  // order writeFull uses, unlike the keys-then-values
                                                  // order of the compact layout.
                                                  this.perkLevels = new HashMap<>();

                                                  for(int index = 0; index < mapSize; ++index) {
                                                    int keyInt = GameHelper.readInt(byteSource);
                                                    GuildPerk first = keyInt >= 0 && keyInt < GuildPerk.getCachedValues().length ? GuildPerk.getCachedValues()[keyInt] : GuildPerk.UNKNOWN;
                                                    Integer second = Integer.valueOf(GameHelper.readInt(byteSource));
                                                    // A repeated key, or a second UNKNOWN one,
                                                    // overwrites the earlier entry.
                                                    this.perkLevels.put(first,second);
                                                  }

                                                  // The marker check resumes after the map; the map
                                                  // entries themselves carry no markers.
                                                  if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                    this.warRankLastSeason = GameHelper.readInt(byteSource);
                                                    if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                      int statusIndex = GameHelper.readInt(byteSource);
                                                      this.warStatus = statusIndex >= 0 && statusIndex < QueueStatus.getCachedValues().length?QueueStatus.getCachedValues()[statusIndex]:QueueStatus.NOT_QUEUED;
                                                      if(byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                                        this.seasonWarsWon = GameHelper.readInt(byteSource);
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
   * Writes the byte 16 before each field, the expected type readFields passes, and every field is
   * always written, so a compact message is never missing a field. Enums go out as ordinals, and
   * the readers map them back by index.
   */
  @Override
  public final void writeCompact(GruntOutputStream grunt) throws IOException {
    grunt.write(16);
    // basicInfo is written between beginNested and endNested, matching the nested section
    // readFields opens for it.
    grunt.beginNested();
    this.basicInfo.writeCompact(grunt);
    grunt.endNested();
    grunt.write(16);
    GameHelper.writeInt(grunt, this.memberCount);
    grunt.write(16);
    GameHelper.writeString(grunt, this.motto);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.newMemberPolicy.ordinal());
    grunt.write(16);
    GameHelper.writeInt(grunt, this.minTeamLevel);
    grunt.write(16);
    GameHelper.writeString(grunt, this.country);
    grunt.write(16);
    GameHelper.writeString(grunt, this.timeZone);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.totalPower);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.totalStars);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.totalPowerRank);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.totalStarsRank);
    // tag only, no value follows
    grunt.write(32);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.teamPower);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.teamPowerRank);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.cryptsWon);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.cryptsEnded);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.cryptDifficulty);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.highestCryptDifficulty);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.cryptMaxAttacks);
    grunt.write(16);
    GameHelper.writeLong(grunt, this.lastExtraCrypt);
    grunt.write(16);
    GameHelper.writeLong(grunt, this.guildHallPortalID);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.influence);
    grunt.write(16);
    // The count comes first, then every key ordinal, then every value.
    GameHelper.writeInt(grunt, this.perkLevels.size());
    // all keys are written first, then the values in the same order
    HashMap keyLists = new HashMap<>();
    keyLists.put(this.perkLevels, new ArrayList<>());

    for(GuildPerk perk : this.perkLevels.keySet()) {
      GameHelper.writeInt(grunt, perk.ordinal());
      ((List)keyLists.get(this.perkLevels)).add(perk);
    }

    for(GuildPerk perk : (List<GuildPerk>)keyLists.get(this.perkLevels)) {
      GameHelper.writeInt(grunt, this.perkLevels.get(perk).intValue());
    }

    grunt.write(16);
    GameHelper.writeInt(grunt, this.warRankLastSeason);
    grunt.write(16);
    GameHelper.writeInt(grunt, this.warStatus.ordinal());
    grunt.write(16);
    GameHelper.writeInt(grunt, this.seasonWarsWon);
  }

  @Override
  public final void writeFull(GruntOutputStream grunt) throws IOException {
    // Writes the int 42 before every field, including basicInfo, which is the marker readFull
    // checks.
    GameHelper.writeInt(grunt, 42);
    this.basicInfo.writeFull(grunt);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.memberCount);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeString(grunt, this.motto);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.newMemberPolicy.ordinal());
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.minTeamLevel);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeString(grunt, this.country);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeString(grunt, this.timeZone);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.totalPower);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.totalStars);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.totalPowerRank);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.totalStarsRank);
    GameHelper.writeInt(grunt, 42);
    // Writes 0 at the position whose long the readers read and discard, so this position always
    // carries zero.
    GameHelper.writeLong(grunt, 0L);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.teamPower);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.teamPowerRank);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.cryptsWon);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.cryptsEnded);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.cryptDifficulty);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.highestCryptDifficulty);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.cryptMaxAttacks);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeLong(grunt, this.lastExtraCrypt);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeLong(grunt, this.guildHallPortalID);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.influence);
    GameHelper.writeInt(grunt, 42);
    // The count is followed by interleaved ordinal/value pairs, the order readFull reads them in,
    // following the map's own iteration order.
    GameHelper.writeInt(grunt, this.perkLevels.size());

    for(Map.Entry<GuildPerk, Integer> entry : this.perkLevels.entrySet()) {
      GameHelper.writeInt(grunt, entry.getKey().ordinal());
      GameHelper.writeInt(grunt, entry.getValue().intValue());
    }

    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.warRankLastSeason);
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.warStatus.ordinal());
    GameHelper.writeInt(grunt, 42);
    GameHelper.writeInt(grunt, this.seasonWarsWon);
  }

  @Override
  public String toString() {
    String fields = "basicInfo=" + this.basicInfo;
    fields = fields + ", memberCount=" + this.memberCount;
    fields = fields + ", motto=" + this.motto;
    fields = fields + ", newMemberPolicy=" + this.newMemberPolicy;
    fields = fields + ", minTeamLevel=" + this.minTeamLevel;
    fields = fields + ", country=" + this.country;
    fields = fields + ", timeZone=" + this.timeZone;
    fields = fields + ", totalPower=" + this.totalPower;
    fields = fields + ", totalStars=" + this.totalStars;
    fields = fields + ", totalPowerRank=" + this.totalPowerRank;
    fields = fields + ", totalStarsRank=" + this.totalStarsRank;
    fields = fields + ", teamPower=" + this.teamPower;
    fields = fields + ", teamPowerRank=" + this.teamPowerRank;
    fields = fields + ", cryptsWon=" + this.cryptsWon;
    fields = fields + ", cryptsEnded=" + this.cryptsEnded;
    fields = fields + ", cryptDifficulty=" + this.cryptDifficulty;
    fields = fields + ", highestCryptDifficulty=" + this.highestCryptDifficulty;
    fields = fields + ", cryptMaxAttacks=" + this.cryptMaxAttacks;
    fields = fields + ", lastExtraCrypt=" + this.lastExtraCrypt;
    fields = fields + ", guildHallPortalID=" + this.guildHallPortalID;
    fields = fields + ", influence=" + this.influence;
    fields = fields + ", perkLevels=" + this.perkLevels;
    fields = fields + ", warRankLastSeason=" + this.warRankLastSeason;
    fields = fields + ", warStatus=" + this.warStatus;
    fields = fields + ", seasonWarsWon=" + this.seasonWarsWon;
    return "GuildInfo [" + fields + "]";
  }
}
