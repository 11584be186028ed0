/*
 * Message carrying a war attack request: a war id, a Tier node, a member id, a BattleType lineup
 * type and a LineupMessage of attacking heroes. The ByteSource constructor decodes one of two
 * layouts. In the legacy full layout, each field after the first follows an int 42 marker. In the
 * compact layout, each field follows a type code read with tag 16, and END stops decoding early.
 * writeFull and writeCompact emit the same five fields in the same order, so the readers and the
 * writers must change together. Fields absent from the input keep the defaults set at the top of
 * each constructor.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class StartWarAttack extends Message {
    public long warId;
    /**
     * Decoded from an ordinal, with out-of-range ordinals becoming Tier.DEFAULT, and written as
     * node.ordinal(), so reordering the Tier constants changes what a given number means on the
     * wire.
     */
    public Tier node;
    public long memberId;
    /**
     * Encoded by ordinal like node, with BattleType.DEFAULT as the fallback for unknown values.
     */
    public BattleType lineupType;
    /**
     * Non-null after either constructor; the compact reader fills its heroes and mercenaries lists
     * directly.
     */
    public LineupMessage attackingHeroes;

    /**
     * Builds an outgoing message with zero ids and DEFAULT enums, for the caller to fill in before
     * writing.
     */
    public StartWarAttack() {
        super("StartWarAttack1");
        warId = 0L;
        node = Tier.DEFAULT;
        memberId = 0L;
        lineupType = BattleType.DEFAULT;
        attackingHeroes = new LineupMessage();
    }

    public StartWarAttack(ByteSource source) throws IOException {
        super("StartWarAttack1", source);
        warId = 0L;
        node = Tier.DEFAULT;
        memberId = 0L;
        lineupType = BattleType.DEFAULT;
        attackingHeroes = new LineupMessage();
        // An empty body is accepted as a V1 message with every field at its default.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
         } else {
            // The first byte picks the layout: 42 for legacy full, 43 for compact, and anything
            // else is rejected.
            int gruntProtocolVersion = source.read();
            if (gruntProtocolVersion == 42) {
               // The legacy layout needs three zero bytes after the 42; the && stops at the first
               // nonzero one, and then the version is never set and all fields stay default.
               if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                  setVersion(ProtocolVersion.V1);
                  warId = GameHelper.readLong((InputStream) source);
                  // Each later field is read only if bytes remain and the next int equals 42. The
                  // marker is consumed either way, so a wrong marker ends decoding without an
                  // error and leaves the remaining fields at default.
                  if (source.available() != 0) {
                     if (GameHelper.readInt(source) == 42) {
                        int nodeIndex = GameHelper.readInt(source);
                        // An index of -1, or one equal to the number of Tier constants, falls back
                        // to Tier.DEFAULT instead of throwing.
                        node = nodeIndex >= 0 && nodeIndex < Tier.getCachedValues().length ? Tier.getCachedValues()[nodeIndex] : Tier.DEFAULT;
                        if (source.available() != 0) {
                           if (GameHelper.readInt(source) == 42) {
                              memberId = GameHelper.readLong((InputStream) source);
                              if (source.available() != 0) {
                                 if (GameHelper.readInt(source) == 42) {
                                    int lineupIndex = GameHelper.readInt(source);
                                    lineupType = lineupIndex >= 0 && lineupIndex < BattleType.getCachedValues().length ? BattleType.getCachedValues()[lineupIndex] : BattleType.DEFAULT;
                                    if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                       attackingHeroes = new LineupMessage();
                                       attackingHeroes.readFull(source, false);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            } else {
               // Only a first byte of 43 continues past this check; any other value throws a
               // RuntimeException that names it.
               if (gruntProtocolVersion != 43) {
                  throw new RuntimeException("Incompatable grunt version '" + gruntProtocolVersion + "'");
               }

               if (source.available() != 0) {
                  // readFieldType is given 16, the tag writeCompact writes before each field, and
                  // its 1-based result is shifted to index GruntFieldType.values(). VALUE reads
                  // warId, END returns with all fields at default, and any other type skips this
                  // read.
                  switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        warId = GameHelper.readLong((InputStream) source);
                        break;
                     case END:
                        return;
                  }
               }

               if (source.available() != 0) {
                  switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        int nodeIndex = GameHelper.readInt(source);
                        node = nodeIndex >= 0 && nodeIndex < Tier.getCachedValues().length ? Tier.getCachedValues()[nodeIndex] : Tier.DEFAULT;
                        break;
                     case END:
                        return;
                  }
               }

               if (source.available() != 0) {
                  switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        memberId = GameHelper.readLong((InputStream) source);
                        break;
                     case END:
                        return;
                  }
               }

               if (source.available() != 0) {
                  switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        int lineupIndex = GameHelper.readInt(source);
                        lineupType = lineupIndex >= 0 && lineupIndex < BattleType.getCachedValues().length ? BattleType.getCachedValues()[lineupIndex] : BattleType.DEFAULT;
                        break;
                     case END:
                        return;
                  }
               }

               if (source.available() != 0) {
                  switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        // The lineup is framed by beginNested/endNested, mirroring writeCompact;
                        // its heroes list and then its mercenaries list are read inline.
                        source.beginNested();
                        attackingHeroes = new LineupMessage();
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                              case VALUE:
                                 // readSize gives the element count, then that many ordinals
                                 // follow. For a count of 2 with ordinals 0 and 7, two
                                 // CharacterType entries are added, and 7 becomes
                                 // CharacterType.DEFAULT if no constant has that ordinal.
                                 int sizeIndex = GameHelper.readSize(source);
                                 attackingHeroes.heroes = new ArrayList(sizeIndex);

                                 for(int i = 0; i < sizeIndex; ++i) {
                                    int index = GameHelper.readInt(source);
                                    CharacterType value = index >= 0 && index < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                    attackingHeroes.heroes.add(value);
                                 }
                                 break;
                              case END:
                                 return;
                           }
                        }

                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                              case VALUE:
                                 int sizeIndex = GameHelper.readSize(source);
                                 attackingHeroes.mercenaries = new ArrayList(sizeIndex);

                                 for(int i = 0; i < sizeIndex; ++i) {
                                    int index = GameHelper.readInt(source);
                                    CharacterType value = index >= 0 && index < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                    attackingHeroes.mercenaries.add(value);
                                 }
                                 break;
                              case END:
                                 return;
                           }
                        }

                        source.endNested();
                        break;
                     case END:
                        return;
                  }
               }
            }
         }

    }

    @Override
    public final void writeCompact(GruntOutputStream dataOut) throws IOException {
        // Each field is preceded by the byte 16 that the compact reader passes to readFieldType,
        // and the field order here must match the constructor's.
        dataOut.write(16);
        GameHelper.writeLong(dataOut, this.warId);
        dataOut.write(16);
        GameHelper.writeInt(dataOut, this.node.ordinal());
        dataOut.write(16);
        GameHelper.writeLong(dataOut, this.memberId);
        dataOut.write(16);
        GameHelper.writeInt(dataOut, this.lineupType.ordinal());
        dataOut.write(16);
        // Nesting frames the lineup so that the reader's beginNested/endNested pair can bound it.
        dataOut.beginNested();
        this.attackingHeroes.writeCompact(dataOut);
        dataOut.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream dataOut) throws IOException {
        // Every field, including the first, is preceded by an int 42 marker.
        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeLong(dataOut, this.warId);
        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeInt(dataOut, this.node.ordinal());
        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeLong(dataOut, this.memberId);
        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeInt(dataOut, this.lineupType.ordinal());
        GameHelper.writeInt(dataOut, 42);
        this.attackingHeroes.writeFull(dataOut);
    }

    @Override
    public final String toString() {
        String s = "warID=" + this.warId;
        s = s + ", node=" + this.node;
        s = s + ", memberID=" + this.memberId;
        s = s + ", lineupType=" + this.lineupType;
        s = s + ", attackingHeroes=" + this.attackingHeroes;
        return "StartWarAttack [" + s + "]";
    }
}
