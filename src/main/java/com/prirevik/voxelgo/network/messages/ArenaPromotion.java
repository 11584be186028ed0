/*
 * Carries an unclaimed promotion tier, a division number and a promotion type, and encodes them in
 * two layouts. The ByteSource constructor decodes inline. A leading 43 reads three field slots
 * through readFieldType. A 42 followed by three zero bytes reads the tier directly, then each
 * later value only after an int 42. Both enums travel as ordinal ints, so reordering the constants
 * of ArenaTier or ArenaPromotionType changes what the same bytes decode to.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.common.serial.GameHelper;

public class ArenaPromotion extends com.prirevik.grunt.core.Message {
    
    /**
     * These public fields keep their defaults when a slot is absent, the stream ends early, or an
     * ordinal read is out of range.
     */
    public ArenaTier unclaimedPromotionTier = ArenaTier.DEFAULT;
    public int unclaimedPromotionDivision = 0;
    public ArenaPromotionType type = ArenaPromotionType.DEFAULT;
    
    public ArenaPromotion() {
        super("ArenaPromotion1");
    }
    
    /**
     * An empty source gives V1 with defaults, and a first byte other than 42 or 43 throws a
     * RuntimeException.
     */
    public ArenaPromotion(com.prirevik.grunt.core.io.ByteSource _byteSource) throws IOException {
        super("ArenaPromotion1", _byteSource);
        if(_byteSource.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
        } else {
            int _firstByte = _byteSource.read();
            switch(_firstByte) {
                case (byte) (43):
                    // field state 1: the field follows, 3: no more fields, anything else: the field is absent
                    if(_byteSource.available() != 0) {
                        switch(readFieldType(16, _byteSource)) {
                        case (byte) (1): {
                                int ordinal0 = GameHelper.readInt(_byteSource);
                                // ArenaTier has seven constants, so ordinals 0 to 6 map directly
                                // (4 gives GOLD), while 7 or -1 falls back to DEFAULT instead of
                                // throwing.
                                if(ordinal0 >= 0 && ordinal0 < ArenaTier.getValues().length) {
                                    unclaimedPromotionTier = ArenaTier.getValues()[ordinal0];
                                } else {
                                    unclaimedPromotionTier = ArenaTier.DEFAULT;
                                }
                            }
                            break;
                        case (byte) (3):
                            // Returning from the constructor ends decoding here, leaving later
                            // fields at their defaults; this branch never calls setVersion.
                            return;
                        default:
                        }
                    }
                    if(_byteSource.available() != 0) {
                        switch(readFieldType(16, _byteSource)) {
                        case (byte) (1):
                            unclaimedPromotionDivision = GameHelper.readInt(_byteSource);
                            break;
                        case (byte) (3):
                            return;
                        default:
                        }
                    }
                    if(_byteSource.available() != 0) {
                        // This last slot has no case for state 3, and any state other than 1
                        // leaves type at DEFAULT.
                        switch(readFieldType(16, _byteSource)) {
                        case (byte) (1): {
                                int ordinal1 = GameHelper.readInt(_byteSource);
                                // ArenaPromotionType has three constants, so 2 gives COLISEUM and
                                // 3 falls back to DEFAULT.
                                if(ordinal1 >= 0 && ordinal1 < ArenaPromotionType.getValues().length) {
                                    this.type = ArenaPromotionType.getValues()[ordinal1];
                                } else {
                                    this.type = ArenaPromotionType.DEFAULT;
                                }
                            }
                            break;
                        default:
                        }
                    }
                    break;
                case (byte) (42):
                    // The && chain stops reading at the first nonzero byte, and if any of the
                    // three is nonzero nothing else is read and every field keeps its default.
                    if(_byteSource.read() == 0 && _byteSource.read() == 0 && _byteSource.read() == 0) {
                        setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                        // The tier is read right after the header with no int check. The division
                        // and the type each need bytes remaining and a next int equal to 42, and a
                        // miss leaves them and everything after at defaults.
                        int ordinal0 = GameHelper.readInt(_byteSource);
                        if(ordinal0 >= 0 && ordinal0 < ArenaTier.getValues().length) {
                            this.unclaimedPromotionTier = ArenaTier.getValues()[ordinal0];
                        } else {
                            this.unclaimedPromotionTier = ArenaTier.DEFAULT;
                        }
                        if(_byteSource.available() != 0 && GameHelper.readInt(_byteSource) == 42) {
                            this.unclaimedPromotionDivision = GameHelper.readInt(_byteSource);
                            if(_byteSource.available() != 0 && GameHelper.readInt(_byteSource) == 42) {
                                int ordinal1 = GameHelper.readInt(_byteSource);
                                if(ordinal1 >= 0 && ordinal1 < ArenaPromotionType.getValues().length) {
                                    this.type = ArenaPromotionType.getValues()[ordinal1];
                                } else {
                                    this.type = ArenaPromotionType.DEFAULT;
                                }
                            }
                        }
                    }
                    break;
                default:
                    throw new RuntimeException("Incompatable grunt version '" + _firstByte + "'");
            }
        }
    }
    
    /**
     * Writes byte 16 before each of the three values in the order the 43 branch reads them, with
     * both enums written as ordinal().
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream _bitStream) throws IOException {
        _bitStream.write(16);
        GameHelper.writeInt(_bitStream, unclaimedPromotionTier.ordinal());
        _bitStream.write(16);
        GameHelper.writeInt(_bitStream, unclaimedPromotionDivision);
        _bitStream.write(16);
        GameHelper.writeInt(_bitStream, type.ordinal());
    }
    
    /**
     * Writes int 42 before each value, including the tier, followed by that value, with enums as
     * ordinal().
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream _bitStream) throws IOException {
        GameHelper.writeInt(_bitStream, 42);
        GameHelper.writeInt(_bitStream, unclaimedPromotionTier.ordinal());
        GameHelper.writeInt(_bitStream, 42);
        GameHelper.writeInt(_bitStream, unclaimedPromotionDivision);
        GameHelper.writeInt(_bitStream, 42);
        GameHelper.writeInt(_bitStream, type.ordinal());
    }
    
    @Override
    public String toString() {
        // The labels read unclaimedArenaPromotionTier and unclaimedArenaPromotionDivision rather
        // than the field names, so searches through logged output must use those labels.
        String resultResult = "ArenaPromotion [";
        String resultResult0 = "unclaimedArenaPromotionTier=" + unclaimedPromotionTier;
        resultResult += resultResult0;
        String resultResult1 = ", unclaimedArenaPromotionDivision=" + unclaimedPromotionDivision;
        resultResult += resultResult1;
        String resultResult2 = ", type=" + type;
        resultResult += resultResult2;
        resultResult += "]";
        return resultResult;
    }
}
