/*
 * Encodes and decodes an arena demotion message carrying a tier, a division number and a promotion
 * type. The reading constructor picks a layout from the first byte and fills the fields in the
 * fixed order tier, division, type, keeping defaults for anything absent or out of range. Both
 * writers emit that same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.io.StreamUtils;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class ArenaDemotion extends Message {
    /**
     * Enums travel as ordinals, and an ordinal read outside the enum's range falls back to DEFAULT
     * instead of failing.
     */
    public ArenaTier unclaimedArenaDemotionTier = ArenaTier.DEFAULT;
    public int unclaimedArenaDemotionDivision = 0;
    public ArenaPromotionType type = ArenaPromotionType.DEFAULT;

    public ArenaDemotion() {
        super("ArenaDemotion1");
    }

    public ArenaDemotion(ByteSource ds) throws IOException {
        super("ArenaDemotion1", ds);
        // An empty source is a valid message, marked V1 with every default kept.
        if (ds.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the compact layout, 43 the tagged field layout
        int grunt = ds.read();
        if (grunt == 42) {
            // The && stops at the first nonzero byte. If any of the three is nonzero, nothing more
            // is read, the version stays unset and all fields keep their defaults.
            if (ds.read() == 0 && ds.read() == 0 && ds.read() == 0) {
                setVersion(ProtocolVersion.V1);
                int fValue = StreamUtils.readInt(ds);
                // Example: with N tier values, reading -1 or N gives DEFAULT, while 0 to N-1 picks
                // that tier.
                this.unclaimedArenaDemotionTier = fValue < 0 || fValue >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[fValue];
                // Division, then type, are read only while bytes remain and the next int is the 42
                // marker, so a stream ending after the tier leaves both at their defaults.
                if (ds.available() != 0 && StreamUtils.readInt(ds) == 42) {
                    this.unclaimedArenaDemotionDivision = StreamUtils.readInt(ds);
                    if (ds.available() != 0 && StreamUtils.readInt(ds) == 42) {
                        int fValue2 = StreamUtils.readInt(ds);
                        this.type = fValue2 < 0 || fValue2 >= ArenaPromotionType.getValues().length ? ArenaPromotionType.DEFAULT : ArenaPromotionType.getValues()[fValue2];
                    }
                }
            }
        } else if (grunt == 43) {
            if (ds.available() != 0) {
                // Case 1 from the tag map reads this field, case 2 stops parsing at once, and any
                // other value moves on to the next field without reading this one.
                switch (MessageTypeMap.typeMap[readFieldType(16, ds) - 1]) {
                    case 1:
                        int fValue3 = StreamUtils.readInt(ds);
                        this.unclaimedArenaDemotionTier = fValue3 < 0 || fValue3 >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[fValue3];
                        break;
                    case 2:
                        return;
                }
            }
            if (ds.available() != 0) {
                switch (MessageTypeMap.typeMap[readFieldType(16, ds) - 1]) {
                    case 1:
                        this.unclaimedArenaDemotionDivision = StreamUtils.readInt(ds);
                        break;
                    case 2:
                        return;
                }
            }
            if (ds.available() != 0) {
                switch (MessageTypeMap.typeMap[readFieldType(16, ds) - 1]) {
                    case 1:
                        int fValue4 = StreamUtils.readInt(ds);
                        this.type = fValue4 < 0 || fValue4 >= ArenaPromotionType.getValues().length ? ArenaPromotionType.DEFAULT : ArenaPromotionType.getValues()[fValue4];
                        return;
                    default:
                        return;
                }
            }
        } else {
            throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream s) throws IOException {
        // Tag 16 precedes each field, in the order the tagged branch of the reading constructor
        // reads them.
        s.write(16);
        StreamUtils.writeInt(s, this.unclaimedArenaDemotionTier.ordinal());
        s.write(16);
        StreamUtils.writeInt(s, this.unclaimedArenaDemotionDivision);
        s.write(16);
        StreamUtils.writeInt(s, this.type.ordinal());
    }

    @Override
    public final void writeFull(GruntOutputStream s) throws IOException {
        // An int 42 precedes each field, the same marker the 42 branch checks before division and
        // before type.
        StreamUtils.writeInt(s, 42);
        StreamUtils.writeInt(s, this.unclaimedArenaDemotionTier.ordinal());
        StreamUtils.writeInt(s, 42);
        StreamUtils.writeInt(s, this.unclaimedArenaDemotionDivision);
        StreamUtils.writeInt(s, 42);
        StreamUtils.writeInt(s, this.type.ordinal());
    }

    @Override
    public String toString() {
        String e = "unclaimedArenaDemotionTier=" + this.unclaimedArenaDemotionTier;
        String e2 = ", unclaimedArenaDemotionDivision=" + this.unclaimedArenaDemotionDivision;
        String e3 = ", type=" + this.type;
        return "ArenaDemotion [" + e + e2 + e3 + "]";
    }
}
