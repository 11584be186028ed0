/*
 * Holds one war member's record and moves it to and from the grunt message wire: faction status,
 * heroes already used, stamina counters and timers, and offensive and defensive win and loss
 * counts. The reading constructor looks at the first byte to choose a format. Byte 42 followed by
 * three zero bytes leads to readFull, which expects the int 42 before each field. Byte 43 leads to
 * readFields, where each field is preceded by a field type looked up in WarMemberDataSwitchMap.
 * writeFull and writeCompact emit the same fields in the same order, prefixed by int 42 or byte
 * 16, so reader and writer orders must change together. Fields the input does not reach keep the
 * defaults set by the constructors.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Defense extends Message {
   /**
    * Ordinals read from the wire that fall outside the Faction values become UNKNOWN instead of
    * failing, and writing calls ordinal(), so this must not be null when a write method runs.
    */
   public Faction status;
   /**
    * Replaced on read by a new list sized to the count read, with out-of-range ordinals turned
    * into CharacterType.DEFAULT, so the list length on read equals the count from the wire.
    */
   public List<CharacterType> usedHeroes;
   public int stamina;
   /**
    * The three time fields are written and read as longs, unlike the int counters; both formats
    * must keep that width or every later field is read from the wrong bytes.
    */
   public long lastStaminaGenerationTime;
   public long staminaGenerationInterval;
   public int staminaCap;
   public int staminaDonated;
   public int staminaReceived;
   public int staminaSpent;
   /**
    * Feeds attacksUsed together with offensiveLosses whenever either one is read.
    */
   public int offensiveWins;
   public int offensiveLosses;
   public int defensiveWins;
   public int defensiveLosses;
   public int staminaReceivedCap;
   public long staminaGenerationStartTime;
   /** Derived when read: offensiveWins + offensiveLosses. */
   public int attacksUsed;
   /** The wire of this version does not carry these, so they stay at their default (0). */
   public int attacksMax;
   public int pointsEarned;
   public int pointsSpent;
   public int pointsTotal;
   public int warScore;

   /**
    * Builds a message locally with every wire field at its default; no protocol version is set
    * here.
    */
   public Defense() {
      super("WarMemberData1");
      this.status = Faction.UNKNOWN;
      this.usedHeroes = new ArrayList(0);
      this.stamina = 0;
      this.lastStaminaGenerationTime = 0L;
      this.staminaGenerationInterval = 0L;
      this.staminaCap = 0;
      this.staminaDonated = 0;
      this.staminaReceived = 0;
      this.staminaSpent = 0;
      this.offensiveWins = 0;
      this.offensiveLosses = 0;
      this.defensiveWins = 0;
      this.defensiveLosses = 0;
      this.staminaReceivedCap = 0;
      this.staminaGenerationStartTime = 0L;
   }

   /**
    * An empty source yields a V1 message with every field left at its default.
    */
   public Defense(ByteSource in) throws IOException {
      super("WarMemberData1", in);
      this.status = Faction.UNKNOWN;
      this.usedHeroes = new ArrayList(0);
      this.stamina = 0;
      this.lastStaminaGenerationTime = 0L;
      this.staminaGenerationInterval = 0L;
      this.staminaCap = 0;
      this.staminaDonated = 0;
      this.staminaReceived = 0;
      this.staminaSpent = 0;
      this.offensiveWins = 0;
      this.offensiveLosses = 0;
      this.defensiveWins = 0;
      this.defensiveLosses = 0;
      this.staminaReceivedCap = 0;
      this.staminaGenerationStartTime = 0L;
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // The first byte selects the format: 42 for the tagged layout, 43 for the field-type
         // layout.
         int version = in.read();
         if(version == 42) {
            // the tagged format marker is followed by three zero bytes
            int padding = in.read();
            // If any of the three bytes is nonzero, nothing more is read and no version is set, so
            // the fields keep their defaults.
            if(padding == 0) {
               padding = in.read();
               if(padding == 0) {
                  padding = in.read();
                  if(padding == 0) {
                     this.setVersion(ProtocolVersion.V1);
                     // After the marker and its padding the first tag counts as consumed, so
                     // readFull is told to skip it and begins directly at status.
                     this.readFull(in, true);
                  }
               }
            }
         } else if(version == 43) {
            // Byte 43 hands the rest of the source to readFields; no version is set on this path.
            this.readFields(in);
         } else {
            // Any other first byte, such as 7, stops construction with an unchecked exception that
            // names that byte.
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }
   }

   // Each field is preceded by a field type; an end type stops reading and returns false.
   private boolean readFields(ByteSource in) throws IOException {
      // Every field repeats one pattern. When input runs out the field is skipped. Otherwise a
      // field type is read with 16 as argument, and one less than it indexes
      // WarMemberDataSwitchMap.ordinalMap. Slot 0 holds 1, so case 1 reads the value. Slot 2 holds
      // 2, so case 2 returns false. Every other slot holds 0 and lands in default, which reads
      // nothing more and keeps the field's current value.
      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1: {
               int statusOrdinal = GameHelper.readInt(in);
               // An ordinal of -1, or one equal to the number of Faction values, falls back to
               // UNKNOWN.
               if(statusOrdinal >= 0 && statusOrdinal < Faction.getCachedValues().length) {
                  this.status = Faction.getCachedValues()[statusOrdinal];
               } else {
                  this.status = Faction.UNKNOWN;
               }
               break;
            }
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1: {
               // The count comes first, then one int ordinal per hero; a count of 0 leaves an
               // empty list.
               int heroCount = GameHelper.readSize(in);
               this.usedHeroes = new ArrayList(heroCount);

               for(int index = 0; index < heroCount; ++index) {
                  int heroOrdinal = GameHelper.readInt(in);
                  CharacterType hero;
                  if(heroOrdinal >= 0 && heroOrdinal < CharacterType.getCachedValues().length) {
                     hero = CharacterType.getCachedValues()[heroOrdinal];
                  } else {
                     // Unknown hero ordinals keep their place in the list as DEFAULT, so later
                     // heroes stay at their positions.
                     hero = CharacterType.DEFAULT;
                  }

                  this.usedHeroes.add(hero);
               }
               break;
            }
            case 2:
               return false;
            default:
               break;
         }
      }

      // The fields follow the order writeCompact writes them, so any reordering here must be
      // mirrored there.
      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.stamina = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.lastStaminaGenerationTime = GameHelper.readLong((InputStream)in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.staminaGenerationInterval = GameHelper.readLong((InputStream)in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.staminaCap = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.staminaDonated = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.staminaReceived = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.staminaSpent = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.offensiveWins = GameHelper.readInt(in);
               // attacksUsed is recomputed after each of the two offensive counters, so it stays
               // current wherever the input stops: wins 3 then losses 2 gives 3, then 5.
               this.attacksUsed = this.offensiveWins + this.offensiveLosses;
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.offensiveLosses = GameHelper.readInt(in);
               // Losses usually arrive after wins, so this second sum is the one that normally
               // stays.
               this.attacksUsed = this.offensiveWins + this.offensiveLosses;
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.defensiveWins = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.defensiveLosses = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.staminaReceivedCap = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if(in.available() != 0) {
         switch(WarMemberDataSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.staminaGenerationStartTime = GameHelper.readLong((InputStream)in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      // True means every field slot was visited without meeting an end type, even if some slots
      // were skipped or the input ran out.
      return true;
   }

   /**
    * Reads the tagged layout: each field is read only while input remains and the next int equals
    * 42, and the first failed check ends reading, leaving every later field at its default. The
    * tag int is consumed even when it is not 42. With skipFirstTag true, status is read with no
    * tag before it; with false, the first int must be 42 or nothing is read at all.
    */
   public final void readFull(ByteSource in, boolean skipFirstTag) throws IOException {
      if(skipFirstTag || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int value = GameHelper.readInt(in);
         // Status uses the same range check as readFields: an ordinal outside the Faction values
         // becomes UNKNOWN.
         if(value >= 0 && value < Faction.getCachedValues().length) {
            this.status = Faction.getCachedValues()[value];
         } else {
            this.status = Faction.UNKNOWN;
         }

         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            // value is reused after status to hold the hero count.
            value = GameHelper.readSize(in);
            this.usedHeroes = new ArrayList(value);

            for(int index = 0; index < value; ++index) {
               int heroOrdinal = GameHelper.readInt(in);
               CharacterType hero;
               if(heroOrdinal >= 0 && heroOrdinal < CharacterType.getCachedValues().length) {
                  hero = CharacterType.getCachedValues()[heroOrdinal];
               } else {
                  // An out-of-range hero ordinal becomes DEFAULT, as in readFields.
                  hero = CharacterType.DEFAULT;
               }

               this.usedHeroes.add(hero);
            }

            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.stamina = GameHelper.readInt(in);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.lastStaminaGenerationTime = GameHelper.readLong((InputStream)in);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.staminaGenerationInterval = GameHelper.readLong((InputStream)in);
                     if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        this.staminaCap = GameHelper.readInt(in);
                        if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                           this.staminaDonated = GameHelper.readInt(in);
                           if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                              this.staminaReceived = GameHelper.readInt(in);
                              if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                 this.staminaSpent = GameHelper.readInt(in);
                                 if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                    this.offensiveWins = GameHelper.readInt(in);
                                    // offensiveLosses has not been read at this point, so this sum
                                    // is the wins plus whatever losses the object already held,
                                    // which is 0 on a fresh object.
                                    this.attacksUsed = this.offensiveWins + this.offensiveLosses;
                                    if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                       this.offensiveLosses = GameHelper.readInt(in);
                                       // Once losses arrive, the sum is final; wins 4 and losses 1
                                       // leave attacksUsed at 5.
                                       this.attacksUsed = this.offensiveWins + this.offensiveLosses;
                                       if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                          this.defensiveWins = GameHelper.readInt(in);
                                          if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                             this.defensiveLosses = GameHelper.readInt(in);
                                             if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                                this.staminaReceivedCap = GameHelper.readInt(in);
                                                if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                                   // This is the last tagged field; nothing after it is
                                                   // read, even if input remains.
                                                   this.staminaGenerationStartTime = GameHelper.readLong((InputStream)in);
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

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Byte 16 before each field is the field type that readFields reads back. No end type is
      // written, so a reader stops by running out of input after staminaGenerationStartTime.
      out.write(16);
      GameHelper.writeInt(out, this.status.ordinal());
      out.write(16);
      // Writes the count, then one ordinal per hero in list order, the layout the reader's hero
      // loop expects.
      GameHelper.writeInt(out, this.usedHeroes.size());
      Iterator heroes = this.usedHeroes.iterator();

      while(heroes.hasNext()) {
         CharacterType hero = (CharacterType)heroes.next();
         GameHelper.writeInt(out, hero.ordinal());
      }

      out.write(16);
      GameHelper.writeInt(out, this.stamina);
      out.write(16);
      GameHelper.writeLong(out, this.lastStaminaGenerationTime);
      out.write(16);
      GameHelper.writeLong(out, this.staminaGenerationInterval);
      out.write(16);
      GameHelper.writeInt(out, this.staminaCap);
      out.write(16);
      GameHelper.writeInt(out, this.staminaDonated);
      out.write(16);
      GameHelper.writeInt(out, this.staminaReceived);
      out.write(16);
      GameHelper.writeInt(out, this.staminaSpent);
      out.write(16);
      GameHelper.writeInt(out, this.offensiveWins);
      out.write(16);
      GameHelper.writeInt(out, this.offensiveLosses);
      out.write(16);
      GameHelper.writeInt(out, this.defensiveWins);
      out.write(16);
      GameHelper.writeInt(out, this.defensiveLosses);
      out.write(16);
      GameHelper.writeInt(out, this.staminaReceivedCap);
      out.write(16);
      // attacksUsed is not written; readers rebuild it from the two offensive counters.
      GameHelper.writeLong(out, this.staminaGenerationStartTime);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Writes int 42 before each field, status included; readFull with skipFirstTag false expects
      // this first tag.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.status.ordinal());
      GameHelper.writeInt(out, 42);
      // The hero count follows its tag, and the ordinals follow with no tags between them,
      // matching the loop in readFull.
      GameHelper.writeInt(out, this.usedHeroes.size());
      Iterator heroes = this.usedHeroes.iterator();

      while(heroes.hasNext()) {
         CharacterType hero = (CharacterType)heroes.next();
         GameHelper.writeInt(out, hero.ordinal());
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.stamina);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.lastStaminaGenerationTime);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.staminaGenerationInterval);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.staminaCap);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.staminaDonated);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.staminaReceived);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.staminaSpent);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.offensiveWins);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.offensiveLosses);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.defensiveWins);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.defensiveLosses);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.staminaReceivedCap);
      GameHelper.writeInt(out, 42);
      // Ends without a trailing marker; readFull stops here because this is its last field.
      GameHelper.writeLong(out, this.staminaGenerationStartTime);
   }

   @Override
   public final String toString() {
      // The label reads WarMemberData, and only the fifteen wire fields appear; attacksUsed and
      // the fields declared after it are left out.
      StringBuilder builder = new StringBuilder();
      String statusText = "status=" + this.status;
      String usedHeroesText = ", usedHeroes=" + this.usedHeroes;
      String staminaText = ", stamina=" + this.stamina;
      String lastGenerationText = ", lastStaminaGenerationTime=" + this.lastStaminaGenerationTime;
      String generationIntervalText = ", staminaGenerationInterval=" + this.staminaGenerationInterval;
      String staminaCapText = ", staminaCap=" + this.staminaCap;
      String donatedText = ", staminaDonated=" + this.staminaDonated;
      String receivedText = ", staminaReceived=" + this.staminaReceived;
      String spentText = ", staminaSpent=" + this.staminaSpent;
      String offensiveWinsText = ", offensiveWins=" + this.offensiveWins;
      String offensiveLossesText = ", offensiveLosses=" + this.offensiveLosses;
      String defensiveWinsText = ", defensiveWins=" + this.defensiveWins;
      String defensiveLossesText = ", defensiveLosses=" + this.defensiveLosses;
      String receivedCapText = ", staminaReceivedCap=" + this.staminaReceivedCap;
      // The hero list is printed through the list's own toString, so an empty list shows as [].
      return builder.append("WarMemberData [").append(statusText).append(usedHeroesText).append(staminaText).append(lastGenerationText).append(generationIntervalText).append(staminaCapText).append(donatedText).append(receivedText).append(spentText).append(offensiveWinsText).append(offensiveLossesText).append(defensiveWinsText).append(defensiveLossesText).append(receivedCapText).append(", staminaGenerationStartTime=").append(this.staminaGenerationStartTime).append("]").toString();
   }
}
