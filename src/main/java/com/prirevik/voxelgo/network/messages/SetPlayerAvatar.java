/*
 * Carries one Avatar and reads or writes it in the two layouts chosen by the constructor's leading
 * byte. The full branch creates a fresh Avatar and hands the rest of the stream to
 * Avatar.readFull. The packed branch instead parses Avatar's three fields inline, inside a nested
 * region, without calling into Avatar. writeCompact and writeFull delegate to Avatar's own
 * writers, so the inline reader's field order must stay in line with what Avatar.writeCompact
 * produces.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class SetPlayerAvatar extends Message {
    /**
     * Starts as a new Avatar, which is what remains when the body is empty.
     */
    public Avatar avatar = new Avatar();

    public SetPlayerAvatar() {
        super( "SetPlayerAvatar1" );
    }

    public SetPlayerAvatar( ByteSource in ) throws IOException {
        super( "SetPlayerAvatar1", in );
        if ( in.available() == 0 ) {
            setVersion( ProtocolVersion.V1 );
        } else {
            int readVal = in.read();
            if ( readVal == 42 ) {
                if ( ( in.read() == 0 )
                        && ( in.read() == 0 )
                        && ( in.read() == 0 ) ) {
                    setVersion( ProtocolVersion.V1 );
                    avatar = new Avatar();
                    avatar.readFull( in, false );
                }
            } else if ( readVal == 43 ) {
                if ( in.available() != 0 ) {
                    switch ( GruntFieldType.getValues()[readFieldType( 16, in ) - 1] ) {
                    case VALUE:
                        // The inner region holds three tagged fields, each an ordinal checked
                        // against its enum's range.
                        in.beginNested();
                        avatar = new Avatar();

                        if ( in.available() != 0 ) {
                            switch ( GruntFieldType.getValues()[readFieldType( 16, in ) - 1] ) {
                            case VALUE: {
                                int nestedOrdinal = GameHelper.readInt( in );
                                // An out-of-range unit ordinal, such as -1, becomes
                                // CharacterType.DEFAULT.
                                avatar.unit = ( nestedOrdinal >= 0 && nestedOrdinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[nestedOrdinal] : CharacterType.DEFAULT );
                                break;
                            }
                            case END:
                                // An END tag ends the whole constructor here, so the later avatar
                                // fields keep the values a new Avatar starts with.
                                return;
                            default:
                                break;
                            }
                        }

                        if ( in.available() != 0 ) {
                            switch ( GruntFieldType.getValues()[readFieldType( 16, in ) - 1] ) {
                            case VALUE: {
                                int nestedOrdinal = GameHelper.readInt( in );
                                avatar.skin = ( nestedOrdinal >= 0 && nestedOrdinal < ItemType.getValues().length ? ItemType.getValues()[nestedOrdinal] : ItemType.DEFAULT );
                                break;
                            }
                            case END:
                                return;
                            default:
                                break;
                            }
                        }

                        if ( in.available() != 0 ) {
                            switch ( GruntFieldType.getValues()[readFieldType( 16, in ) - 1] ) {
                            case VALUE: {
                                int nestedOrdinal = GameHelper.readInt( in );
                                // Unlike the other two fields, this one falls back to
                                // RankTier.UNRANKED.
                                avatar.warRankTierLastSeason = ( nestedOrdinal >= 0 && nestedOrdinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[nestedOrdinal] : RankTier.UNRANKED );
                                break;
                            }
                            case END:
                                return;
                            default:
                                break;
                            }
                        }
                        in.endNested();
                        break;
                    case END:
                        return;
                    default:
                        // keep going
                        break;
                    }
                }
            } else {
                throw new RuntimeException( "Incompatable grunt version '" + readVal + "'" );
            }
        }
    }

    @Override
    public final void writeCompact( GruntOutputStream output ) throws IOException {
        output.write( 16 );
        // The nested region wraps only Avatar's compact output, matching the beginNested and
        // endNested calls in the packed reader.
        output.beginNested();
        avatar.writeCompact(output);
        output.endNested();
    }

    @Override
    public final void writeFull( GruntOutputStream output ) throws IOException {
        // Int 42 then Avatar's full record.
        GameHelper.writeInt( output, 42 );
        avatar.writeFull(output);
    }

    @Override
    public final String toString() {
        final StringBuilder _ret;
        _ret = new StringBuilder();
        _ret.append( "avatar=" ).append( avatar );
        return "SetPlayerAvatar [" + _ret.toString() + "]";
    }
}
