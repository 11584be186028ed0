/*
 * Holds a battle type and a LineupMessage and moves them between the two message layouts. In the
 * tagged layout, the type comes as a checked enum index, and the lineup follows in a nested
 * section with two list slots: heroes, then mercenaries. writeCompact emits that tagged order.
 * writeFull emits the legacy order, with a 42 marker before the lineup.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * Carries a battle type and a lineup. The reading constructor takes the legacy layout (first byte
 * 42) or the tagged layout (43), like other Message types.
 */
public class HeroLineupUpdate extends Message {
   public BattleType type;
   public LineupMessage lineup;

   public HeroLineupUpdate() {
      super("HeroLineupUpdate1");
      this.type = BattleType.DEFAULT;
      this.lineup = new LineupMessage();
   }

   public HeroLineupUpdate(ByteSource in) throws IOException {
      super("HeroLineupUpdate1", in);
      // This counter drives the mercenaries loop. It is declared at the top, so it counts only the
      // entries read on the tagged path.
      int mercenaryIndex = 0;
      this.type = BattleType.DEFAULT;
      this.lineup = new LineupMessage();
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         if(format == 42) {
            // As in other messages, only 42 followed by three zero bytes is taken as legacy. Any
            // other byte values leave the type and lineup at their defaults.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               int index = GameHelper.readInt(in);
               this.type = index >= 0 && index < BattleType.getCachedValues().length
                     ? BattleType.getCachedValues()[index] : BattleType.DEFAULT;

               // The lineup is read only when more bytes remain and the next int is 42, the marker
               // writeFull puts before it. A missing or different marker keeps the default lineup,
               // and that int has still been consumed.
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.lineup = new LineupMessage();
                  this.lineup.readFull(in, false);
               }
            }
         } else {
            // Any first byte other than 42 or 43 throws an unchecked RuntimeException.
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + '\'');
            }

            if(in.available() != 0) {
               // The first tagged slot is the battle type. An index of -1 or past the end of
               // getCachedValues() becomes DEFAULT. END stops decoding with every field still at
               // its default.
               switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE: {
                  int index = GameHelper.readInt(in);
                  this.type = index >= 0 && index < BattleType.getCachedValues().length
                        ? BattleType.getCachedValues()[index] : BattleType.DEFAULT;
                  break;
               }
               case END:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  in.beginNested();
                  this.lineup = new LineupMessage();
                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE: {
                        int count = GameHelper.readSize(in);
                        // The initial capacity is capped at the bytes still available. For
                        // example, a size of 1,000,000 with 20 bytes left starts the list at
                        // capacity 20, while the loop still runs count times.
                        this.lineup.heroes = new ArrayList<>(Math.min(count, in.available()));

                        for(int i = 0; i < count; ++i) {
                           int index = GameHelper.readInt(in);
                           CharacterType unit = index >= 0 && index < CharacterType.getCachedValues().length
                                 ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                           this.lineup.heroes.add(unit);
                        }
                        break;
                     }
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE: {
                        int count = GameHelper.readSize(in);
                        this.lineup.mercenaries = new ArrayList<>(Math.min(count, in.available()));

                        // Mercenaries are read the same way as heroes. Bad indexes become
                        // CharacterType.DEFAULT.
                        for(; mercenaryIndex < count; ++mercenaryIndex) {
                           int index = GameHelper.readInt(in);
                           CharacterType unit = index >= 0 && index < CharacterType.getCachedValues().length
                                 ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                           this.lineup.mercenaries.add(unit);
                        }
                        break;
                     }
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  // This closes the lineup section. An END in either list slot returns before this
                  // point.
                  in.endNested();
                  break;
               case END:
                  return;
               default:
                  break;
               }
            }
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each field is preceded by the value 16, which the reader passes to readFieldType. The type
      // is sent as its ordinal, and the reader turns it back into a constant with a range check.
      out.write(16);
      GameHelper.writeInt(out, this.type.ordinal());
      out.write(16);
      out.beginNested();
      this.lineup.writeCompact(out);
      out.endNested();
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The 42 before the lineup is the marker that the legacy reader checks before calling
      // LineupMessage.readFull.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.type.ordinal());
      GameHelper.writeInt(out, 42);
      this.lineup.writeFull(out);
   }

   @Override
   public String toString() {
      String typeText = "type=" + this.type;
      String lineupText = ", lineup=" + this.lineup;
      return "HeroLineupUpdate [" + typeText + lineupText + "]";
   }
}
