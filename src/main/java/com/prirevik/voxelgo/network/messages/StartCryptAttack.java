/*
 * Carries a request to attack a crypt at a given rank and stage with a lineup of heroes and
 * mercenaries, and converts it to and from bytes. The stream constructor does the decoding and
 * picks a layout from the first byte: 42 for a marker-separated layout that writeFull produces, or
 * 43 for a tagged layout whose field tags writeCompact emits. Fields missing from the input keep
 * the defaults set before parsing: zero rank, zero stage and an empty lineup. The tagged path
 * turns each tag into a case label through StartCryptAttackSwitchMap.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class StartCryptAttack extends Message {

    public int rankToAttack;

    public int stageToAttack;

    /**
     * Never null once constructed, because both constructors install an empty LineupMessage before
     * any parsing.
     */
    public LineupMessage attackingHeroes;

    public StartCryptAttack() {
        super("StartCryptAttack1");
        this.rankToAttack = 0;
        this.stageToAttack = 0;
        this.attackingHeroes = new LineupMessage();
    }

    public StartCryptAttack(ByteSource source) throws IOException {
        super("StartCryptAttack1", source);
        this.rankToAttack = 0;
        this.stageToAttack = 0;
        this.attackingHeroes = new LineupMessage();
        // An empty payload is accepted as V1 with every field left at its default.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = source.read();
        switch (version) {
            // 42: untagged format, fields separated by 42 markers
            case 42:
                // A nonzero byte among the next three stops decoding. The fields keep their
                // defaults and no version is set. Because of short-circuiting, fewer than three
                // bytes may be consumed.
                if (source.read() != 0 || source.read() != 0 || source.read() != 0) {
                    break;
                }
                setVersion(ProtocolVersion.V1);
                this.rankToAttack = GameHelper.readInt(source);
                // Each later field is read only if input remains and the next int equals the 42
                // marker. Otherwise parsing stops and the remaining fields keep their defaults.
                if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                    this.stageToAttack = GameHelper.readInt(source);
                    if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                        this.attackingHeroes = new LineupMessage();
                        this.attackingHeroes.readFull(source, false);
                    }
                }
                break;
            // 43: tagged format, each field preceded by a field type
            case 43:
                if (source.available() != 0) {
                    // Field type minus one indexes StartCryptAttackSwitchMap: 1 means a field follows, 2 means
                    // END, so return and keep defaults for the rest.
                    switch (StartCryptAttackSwitchMap.ordinals[readFieldType(16, source) - 1]) {
                        case 1:
                            this.rankToAttack = GameHelper.readInt(source);
                            break;
                        case 2:
                            return;
                    }
                }
                // A slot holding 0 matches neither case, so that tag reads nothing and control
                // falls through to the next field check.
                if (source.available() != 0) {
                    switch (StartCryptAttackSwitchMap.ordinals[readFieldType(16, source) - 1]) {
                        case 1:
                            this.stageToAttack = GameHelper.readInt(source);
                            break;
                        case 2:
                            return;
                    }
                }
                if (source.available() != 0) {
                    switch (StartCryptAttackSwitchMap.ordinals[readFieldType(16, source) - 1]) {
                        case 1:
                            // The lineup is read as a nested region, matching the
                            // beginNested/endNested pair that writeCompact wraps around it. Its
                            // heroes and mercenaries are two tagged lists inside that region.
                            source.beginNested();
                            this.attackingHeroes = new LineupMessage();
                            if (source.available() != 0) {
                                switch (StartCryptAttackSwitchMap.ordinals[readFieldType(16, source) - 1]) {
                                    case 1:
                                        int index = com.prirevik.common.serial.GameHelper.readSize(source);
                                        // The capacity is clamped so a bogus size cannot force a
                                        // huge allocation. For example, size 1000 with 12 bytes
                                        // available gives capacity 12. A negative size gives
                                        // capacity 0 and the loop runs zero times.
                                        this.attackingHeroes.heroes = new ArrayList<>(Math.max(0, Math.min(index, source.available())));
                                        for (int i = 0; i < index; i++) {
                                            int value = GameHelper.readInt(source);
                                            // Any ordinal outside the enum's range becomes
                                            // CharacterType.DEFAULT, so -1 or a value equal to the
                                            // array length never throws.
                                            CharacterType r = (value < 0 || value >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[value];
                                            this.attackingHeroes.heroes.add(r);
                                        }
                                        break;
                                    case 2:
                                        return;
                                }
                            }
                            if (source.available() != 0) {
                                switch (StartCryptAttackSwitchMap.ordinals[readFieldType(16, source) - 1]) {
                                    case 1:
                                        int index = com.prirevik.common.serial.GameHelper.readSize(source);
                                        this.attackingHeroes.mercenaries = new ArrayList<>(Math.max(0, Math.min(index, source.available())));
                                        for (int i = 0; i < index; i++) {
                                            int value = GameHelper.readInt(source);
                                            CharacterType r = (value < 0 || value >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[value];
                                            this.attackingHeroes.mercenaries.add(r);
                                        }
                                        break;
                                    case 2:
                                        return;
                                }
                            }
                            source.endNested();
                            // Parsing ends after the lineup, so any bytes left beyond it are not
                            // examined.
                            return;
                        case 2:
                            return;
                    }
                }
                return;
            default:
                // Any other first byte, such as 7, fails with an unchecked exception instead of
                // IOException.
                throw new RuntimeException(new StringBuilder("Incompatable grunt version '").append(version).append("'").toString());
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream sink) throws IOException {
        // Tag 16 before each field is the same value the tagged reader passes to readFieldType.
        sink.write(16);
        GameHelper.writeInt(sink, this.rankToAttack);
        sink.write(16);
        GameHelper.writeInt(sink, this.stageToAttack);
        sink.write(16);
        sink.beginNested();
        this.attackingHeroes.writeCompact(sink);
        sink.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream sink) throws IOException {
        // The first 42 sits where the reader expects its layout selector. The next two precede the
        // fields that the reader reads only after seeing a 42 marker.
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, this.rankToAttack);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, this.stageToAttack);
        GameHelper.writeInt(sink, 42);
        this.attackingHeroes.writeFull(sink);
    }

    @Override
    public final String toString() {
        // The lineup is rendered through its own toString.
        StringBuilder out = new StringBuilder("StartCryptAttack [");
        out.append("rankToAttack=").append(this.rankToAttack);
        out.append(", stageToAttack=").append(this.stageToAttack);
        out.append(", attackingHeroes=").append(this.attackingHeroes);
        out.append("]");
        return out.toString();
    }
}
