/*
 * Decodes and encodes a guild ranking message made of a ranking type, two int values and a list of
 * guild rows, using two byte layouts. The stream constructor reads one leading byte and sends the
 * rest of the stream either to readFull, for the layout where a 42 marker comes before each field,
 * or to readFields, for the layout where a field type comes before each slot. writeFull and
 * writeCompact write the same field sequences in the same order. In the tagged layout the rows are
 * stored column by column: the row count comes first, then every row's value for one field, then
 * every row's value for the next field. Any change to one reader or writer must therefore be
 * matched in its counterpart.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is held in four public fields. The read paths overwrite these fields and the write
 * paths read them directly, so callers set the fields before calling a write method.
 */
public class GuildRankingsMessage extends Message
{
    /**
     * DEFAULT is also the value both read paths assign when a decoded ordinal lies outside
     * RankingType's cached constants.
     */
    public RankingType rankType = RankingType.DEFAULT;
    /**
     * This stays 0 when decoding ends or stops before its slot, in either layout.
     */
    public int yourGuildValue = 0;
    /**
     * This is the third positional field in both layouts, so it is only reached after the rank
     * type and yourGuildValue have each been handled.
     */
    public int yourGuildRank = 0;
    /**
     * The list starts empty. Both read paths replace it with a new list instead of appending to
     * it, so rows from an earlier read are dropped. Both write methods dereference every row's
     * guildInfo and its nested objects, so each row must be fully populated before writing.
     */
    public List<GuildRow> topGuilds = new ArrayList<>( 0 );

    /**
     * Builds a message that holds only the field defaults. Callers fill the public fields
     * afterwards and then call writeFull or writeCompact.
     */
    public GuildRankingsMessage()
    {
        // Passes the same message name string as the decoding constructor below.
        super( "GuildRankings1" );
    }

    /**
     * Decodes a message from the bytes left after the base constructor has taken its share. The
     * first remaining byte decides which layout follows.
     */
    public GuildRankingsMessage( ByteSource bs ) throws IOException
    {
        super( "GuildRankings1", bs );
        // An empty remainder is accepted as a V1 message with every field at its default value.
        if ( bs.available() == 0 )
        {
            this.setVersion( ProtocolVersion.V1 );
        }
        else
        {
            // 42 followed by three zero bytes selects the legacy layout, 43 the field-tagged layout
            int fileVersion = bs.read();
            // Example: the bytes 42, 0, 0, 0 lead to V1 and readFull. The bytes 43, ... lead to
            // readFields. A first byte of 44 throws a RuntimeException whose message contains 44.
            switch ( fileVersion )
            {
                case 42:
                    // If any of the three following bytes is not zero, decoding stops at that
                    // byte. No version is set here, every field keeps its default, and the rest of
                    // the stream is not read. Example: 42, 0, 5 stops after reading the 5.
                    if ( bs.read() == 0 )
                    {
                        if ( bs.read() == 0 )
                        {
                            if ( bs.read() == 0 )
                            {
                                // Only the fully matched four-byte prefix sets V1 before the
                                // legacy fields are read.
                                this.setVersion( ProtocolVersion.V1 );
                                this.readFull( bs, true );
                            }
                        }
                    }
                    break;
                case 43:
                    // The tagged path does not call setVersion. The boolean result of readFields
                    // is discarded, so an early stop inside it leaves no trace in the message
                    // beyond the fields that stayed at their defaults.
                    this.readFields( bs );
                    break;
                default:
                    // Any other leading byte aborts decoding with an unchecked exception rather
                    // than an IOException, so callers that catch only IOException will not see it.
                    throw new RuntimeException( "Incompatable grunt version '" + fileVersion + "'" );
            }
        }
    }

    /**
     * Reads the tagged layout as a fixed sequence of slots. Each slot runs only while bool is true
     * and bytes remain. For each slot a field type is read and passed through
     * GuildSwitchMap.ordinals. Outcome 1 reads that slot's payload. Outcome 2 clears bool, which
     * skips every later slot at every nesting level. Any other outcome reads nothing and moves on
     * to the next slot. The method returns false only when some slot produced outcome 2.
     */
    private boolean readFields( ByteSource bs ) throws IOException
    {
        // This flag is cleared by any outcome-2 slot. Once it is false, it also blocks each
        // endNested call guarded by it further down.
        boolean bool = true;
        // Running out of bytes skips a slot without clearing bool. Every later slot then also
        // finds no bytes and is skipped, so all of their fields keep their defaults.
        if ( bool && bs.available() != 0 )
        {
            // The value from readFieldType minus one is the index into the ordinals table, so the
            // returned type is used as 1-based. The 16 passed here is the same value writeCompact
            // writes before this slot.
            switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
            {
                case 1:
                    int value = GameHelper.readInt( bs );
                    // Example: a value of -1, or any value at least as large as the number of
                    // RankingType constants, gives DEFAULT instead of throwing.
                    this.rankType = ( value < 0 || value >= RankingType.getCachedValues().length ) ? RankingType.DEFAULT : RankingType.getCachedValues()[ value ];
                    break;
                case 2:
                    bool = false;
                    break;
            }
        }
        // The second slot holds yourGuildValue as a single int. Like every top-level slot, it is
        // read only when the previous slot did not stop decoding.
        if ( bool && bs.available() != 0 )
        {
            switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
            {
                case 1:
                    this.yourGuildValue = GameHelper.readInt( bs );
                    break;
                case 2:
                    bool = false;
                    break;
            }
        }
        // The third slot holds yourGuildRank. Order is the only way slots are told apart, so
        // reordering these blocks would put values in the wrong fields.
        if ( bool && bs.available() != 0 )
        {
            switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
            {
                case 1:
                    this.yourGuildRank = GameHelper.readInt( bs );
                    break;
                case 2:
                    bool = false;
                    break;
            }
        }
        // The fourth slot holds the row list: a count, then a nested block with one column for
        // each GuildInfo field.
        if ( bool && bs.available() != 0 )
        {
            switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
            {
                case 1:
                    // Opens the row-list block. It is closed by the matching endNested further
                    // down, but only when no slot inside it stopped decoding.
                    bs.beginNested();
                    // Empty rows are created first so that each later column loop can fill one
                    // field for all rows in list order. Example: with a size of 3, each column
                    // below reads exactly three values before the next field type is read.
                    int size = GameHelper.readSize( bs );
                    // This replaces any previous list. With a size of 0, every column loop reads
                    // no values, but each slot's field type is still read.
                    this.topGuilds = new ArrayList<>( size );
                    for ( int i = 0; i < size; i++ )
                    {
                        GuildRow e = new GuildRow();
                        this.topGuilds.add( e );
                    }
                    // If the stream ends right after the count, the rows exist but keep whatever
                    // GuildRow's constructor gives them.
                    if ( bs.available() != 0 )
                    {
                        switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                        {
                            case 1:
                                bs.beginNested();
                                for ( GuildRow e : this.topGuilds )
                                {
                                    // Each row gets a new GuildInfo before any column is read, so
                                    // every column below can assign through e.guildInfo.
                                    e.guildInfo = new GuildInfo();
                                }
                                // The first slot inside the GuildInfo block is itself a nested
                                // block holding the basic info columns.
                                if ( bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            // This is the third nesting level: the basic info
                                            // columns sit in their own block inside the GuildInfo
                                            // block.
                                            bs.beginNested();
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                // Each row's new GuildInfo gets a new BasicGuildInfo
                                                // before the guildId column is read.
                                                e.guildInfo.basicInfo = new BasicGuildInfo();
                                            }
                                            if ( bs.available() != 0 )
                                            {
                                                switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                                {
                                                    case 1:
                                                        // The guildId column holds one long per row, read in
                                                        // list order.
                                                        for ( GuildRow e : this.topGuilds )
                                                        {
                                                            e.guildInfo.basicInfo.guildId = GameHelper.readLong( bs );
                                                        }
                                                        break;
                                                    case 2:
                                                        bool = false;
                                                        break;
                                                }
                                            }
                                            if ( bool && bs.available() != 0 )
                                            {
                                                switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                                {
                                                    case 1:
                                                        for ( GuildRow e : this.topGuilds )
                                                        {
                                                            // The name is stored in two places, basicInfo and
                                                            // guildInfo.definition. The definition object is
                                                            // only assigned into here and never created, so it
                                                            // must already exist on each GuildInfo.
                                                            e.guildInfo.basicInfo.name = GameHelper.readString( bs );
                                                            e.guildInfo.definition.name = e.guildInfo.basicInfo.name;
                                                        }
                                                        break;
                                                    case 2:
                                                        bool = false;
                                                        break;
                                                }
                                            }
                                            // The emblem column holds one int ordinal per row.
                                            if ( bool && bs.available() != 0 )
                                            {
                                                switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                                {
                                                    case 1:
                                                        for ( GuildRow e : this.topGuilds )
                                                        {
                                                            int value = GameHelper.readInt( bs );
                                                            // Emblem ordinals out of range fall back to
                                                            // ARCANE_CODEX. This lookup uses
                                                            // ArtifactType.getValues(), while the other enum
                                                            // lookups in this method use getCachedValues().
                                                            e.guildInfo.basicInfo.emblem = ( ( value < 0 || value >= ArtifactType.getValues().length ) ? ArtifactType.ARCANE_CODEX : ArtifactType.getValues()[ value ] );
                                                            // The decoded emblem is mirrored into
                                                            // definition.itemType, so both hold the same
                                                            // constant after this column is read.
                                                            e.guildInfo.definition.itemType = e.guildInfo.basicInfo.emblem;
                                                        }
                                                        break;
                                                    case 2:
                                                        bool = false;
                                                        break;
                                                }
                                            }
                                            if ( bool && bs.available() != 0 )
                                            {
                                                switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                                {
                                                    case 1:
                                                        for ( GuildRow e : this.topGuilds )
                                                        {
                                                            e.guildInfo.basicInfo.level = GameHelper.readInt( bs );
                                                            // level is mirrored from basicInfo into
                                                            // guildInfo.level. writeCompact sends only the
                                                            // basicInfo copy.
                                                            e.guildInfo.level = e.guildInfo.basicInfo.level;
                                                        }
                                                        break;
                                                    case 2:
                                                        bool = false;
                                                        break;
                                                }
                                            }
                                            // The last basic info column is the previous season's
                                            // war rank tier.
                                            if ( bool && bs.available() != 0 )
                                            {
                                                switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                                {
                                                    case 1:
                                                        for ( GuildRow e : this.topGuilds )
                                                        {
                                                            int value = GameHelper.readInt( bs );
                                                            // Tier ordinals out of range become UNRANKED.
                                                            e.guildInfo.basicInfo.warRankTierLastSeason = ( ( value < 0 || value >= RankTier.getCachedValues().length ) ? RankTier.UNRANKED : RankTier.getCachedValues()[ value ] );
                                                        }
                                                        break;
                                                    case 2:
                                                        bool = false;
                                                        break;
                                                }
                                            }
                                            // Closes the basic info block. This is skipped when a
                                            // slot inside it stopped decoding.
                                            if ( bool )
                                            {
                                                bs.endNested();
                                            }
                                            break;
                                        // Outcome 2 here stops decoding before any GuildInfo
                                        // column is read, so the rows hold GuildInfo objects with
                                        // no basic info data.
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // Back in the GuildInfo block, the remaining columns belong to
                                // GuildInfo itself, in the order writeCompact writes them.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.memberCount = GameHelper.readInt( bs );
                                                // memberCount is copied into guildInfo.value.
                                                // writeCompact sends only memberCount, so after this
                                                // column is read, value equals memberCount for every
                                                // row.
                                                e.guildInfo.value = e.guildInfo.memberCount;
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.motto = GameHelper.readString( bs );
                                                // motto is copied into description. writeCompact
                                                // writes only motto, so description is rebuilt from
                                                // it on each tagged read.
                                                e.guildInfo.description = e.guildInfo.motto;
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                int value = GameHelper.readInt( bs );
                                                // Policy ordinals out of range become PRIVATE.
                                                e.guildInfo.newMemberPolicy = ( ( value < 0 || value >= GuildPrivacy.getCachedValues().length ) ? GuildPrivacy.PRIVATE : GuildPrivacy.getCachedValues()[ value ] );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // minTeamLevel is a plain int column with no range check.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.minTeamLevel = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // country and timeZone come in two consecutive slots, each holding
                                // one string per row.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.country = GameHelper.readString( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.timeZone = GameHelper.readString( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // Four int columns follow in fixed order: totalPower, totalStars,
                                // totalPowerRank and totalStarsRank.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.totalPower = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.totalStars = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.totalPowerRank = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.totalStarsRank = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    // This slot passes 32 instead of 16 to readFieldType.
                                    // writeCompact writes only a 32 marker for this slot and no
                                    // per-row values.
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 32, bs ) - 1 ] )
                                    {
                                        case 1:
                                            // Values of this field are read and discarded
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                GameHelper.readLong( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // teamPower and teamPowerRank follow as two int columns.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.teamPower = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.teamPowerRank = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // Five crypt int columns follow in order: cryptsWon, cryptsEnded,
                                // cryptDifficulty, highestCryptDifficulty and cryptMaxAttacks.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.cryptsWon = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.cryptsEnded = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.cryptDifficulty = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.highestCryptDifficulty = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.cryptMaxAttacks = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // lastExtraCrypt and guildHallPortalID are long columns. They are
                                // read with readLong to match the writeLong calls in writeCompact,
                                // and reading them as ints would shift every later column.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.lastExtraCrypt = GameHelper.readLong( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.guildHallPortalID = GameHelper.readLong( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // influence is the last plain int column before the perk map slot.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.influence = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            // Map sizes first, then all keys, then all values
                                            List<Integer> perksCount = new ArrayList<>();
                                            // Each row gets a new EnumMap and its entry count. The
                                            // counts are stored by row index because keys and
                                            // values are read in two separate passes.
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.perkLevels = new EnumMap<>( GuildPerk.class );
                                                perksCount.add( GameHelper.readSize( bs ) );
                                            }
                                            List<List<GuildPerk>> perks = new ArrayList<>();
                                            int n = 0;
                                            // Example: two rows with 2 and 1 perks arrive as
                                            // counts 2, 1, then keys kA1, kA2, kB1, then values
                                            // vA1, vA2, vB1. n tracks the row index in each pass.
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                perks.add( new ArrayList<>() );
                                                int size2 = perksCount.get( n );
                                                for ( int i = 0; i < size2; i++ )
                                                {
                                                    int value = GameHelper.readInt( bs );
                                                    // Perk ordinals out of range become UNKNOWN. If two
                                                    // keys in one row decode to the same constant, the
                                                    // EnumMap keeps only the later value when the pairs
                                                    // are put below.
                                                    GuildPerk v = ( GuildPerk ) ( ( value < 0 || value >= GuildPerk.getCachedValues().length ) ? GuildPerk.UNKNOWN : GuildPerk.getCachedValues()[ value ] );
                                                    perks.get( n ).add( v );
                                                }
                                                ++n;
                                            }
                                            List<List<Integer>> perkValues = new ArrayList<>();
                                            n = 0;
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                perkValues.add( new ArrayList<>() );
                                                int size2 = perksCount.get( n );
                                                for ( int i = 0; i < size2; i++ )
                                                {
                                                    // Perk values are raw ints with no range check.
                                                    Integer v = GameHelper.readInt( bs );
                                                    perkValues.get( n ).add( v );
                                                }
                                                ++n;
                                            }
                                            n = 0;
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                List<GuildPerk> keys = perks.get( n );
                                                List<Integer> values = perkValues.get( n );
                                                int size3 = perksCount.get( n );
                                                // Keys and values are paired by position within each
                                                // row. The order in which they are put does not
                                                // matter, because EnumMap iterates in ordinal order.
                                                for ( int i = 0; i < size3; i++ )
                                                {
                                                    e.guildInfo.perkLevels.put( keys.get( i ), values.get( i ) );
                                                }
                                                ++n;
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // warRankLastSeason is an int column, separate from the tier enum
                                // held in basicInfo.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.warRankLastSeason = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                int value = GameHelper.readInt( bs );
                                                // War status ordinals out of range become
                                                // NOT_QUEUED.
                                                e.guildInfo.warStatus = ( ( value < 0 || value >= QueueStatus.getCachedValues().length ) ? QueueStatus.NOT_QUEUED : QueueStatus.getCachedValues()[ value ] );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // seasonWarsWon is the final GuildInfo column. Any slots after it
                                // are never read.
                                if ( bool && bs.available() != 0 )
                                {
                                    switch ( GuildSwitchMap.ordinals[ readFieldType( 16, bs ) - 1 ] )
                                    {
                                        case 1:
                                            for ( GuildRow e : this.topGuilds )
                                            {
                                                e.guildInfo.seasonWarsWon = GameHelper.readInt( bs );
                                            }
                                            break;
                                        case 2:
                                            bool = false;
                                            break;
                                    }
                                }
                                // Closes the GuildInfo block when no slot inside it stopped
                                // decoding.
                                if ( bool )
                                {
                                    bs.endNested();
                                }
                                break;
                            case 2:
                                bool = false;
                                break;
                        }
                    }
                    // Closes the row-list block opened before the count, under the same condition.
                    if ( bool )
                    {
                        bs.endNested();
                    }
                    break;
                case 2:
                    bool = false;
                    break;
            }
        }
        // Returns true when decoding reached the end of the slots or of the data, and false when a
        // slot stopped it early.
        return bool;
    }

    // Legacy layout: every field after the first is preceded by a 42 marker
    private void readFull( ByteSource bs, boolean topLevel ) throws IOException
    {
        // The first field has no marker before it, because the constructor has already read the
        // leading byte and the three zero bytes.
        int value = GameHelper.readInt( bs );
        // Uses the same range-checked fallback to DEFAULT as the tagged path.
        this.rankType = ( ( value < 0 || value >= RankingType.getCachedValues().length ) ? RankingType.DEFAULT : RankingType.getCachedValues()[ value ] );
        // The stream may end right after any field, and the remaining fields then keep their
        // defaults.
        if ( bs.available() == 0 )
        {
            return;
        }
        // This variable holds the marker read before each later field. Any value other than 42
        // ends decoding silently, and every field after it keeps its default.
        int sizeOfString1D = GameHelper.readInt( bs );
        if ( sizeOfString1D == 42 )
        {
            this.yourGuildValue = GameHelper.readInt( bs );
            if ( bs.available() == 0 )
            {
                return;
            }
            sizeOfString1D = GameHelper.readInt( bs );
            if ( sizeOfString1D == 42 )
            {
                this.yourGuildRank = GameHelper.readInt( bs );
                if ( bs.available() == 0 )
                {
                    return;
                }
                sizeOfString1D = GameHelper.readInt( bs );
                if ( sizeOfString1D == 42 )
                {
                    int size = GameHelper.readInt( bs );
                    // A negative count is rejected with an IOException before any row is built.
                    if ( size < 0 )
                    {
                        throw new IOException( "Invalid list size " + size );
                    }
                    // The initial capacity is capped by the bytes still available, so a large
                    // declared count does not preallocate a huge list. Example: a count of 1000000
                    // with 200 bytes left gives a capacity of 200, and the loop still tries to
                    // read all 1000000 rows.
                    this.topGuilds = new ArrayList<>( Math.min( size, Math.max( 0, bs.available() ) ) );
                    for ( int i = 0; i < size; i++ )
                    {
                        GuildRow e = new GuildRow();
                        // Each row decodes its own legacy encoding from the same stream, in list
                        // order.
                        e.readFull( bs, false );
                        this.topGuilds.add( e );
                    }
                }
            }
        }
    }

    /**
     * Writes the tagged layout in exactly the slot order readFields expects: a 16 marker before
     * each slot, the same three nested blocks, and every row's value for one field before the next
     * field. Every row's guildInfo, basicInfo, enum fields and perkLevels are dereferenced without
     * checks, so none may be null. This method does not write the 43 byte that the stream
     * constructor dispatches on.
     */
    @Override
    public final void writeCompact( GruntOutputStream bs ) throws IOException
    {
        bs.write( 16 );
        // Enums are written as ordinals. Readers map them back with a range-checked lookup that
        // falls back to a fixed constant.
        GameHelper.writeInt( bs, this.rankType.ordinal() );
        bs.write( 16 );
        GameHelper.writeInt( bs, this.yourGuildValue );
        bs.write( 16 );
        GameHelper.writeInt( bs, this.yourGuildRank );
        bs.write( 16 );
        // The row-list block wraps the count and everything below it. It is closed by the second
        // of the two final endNested calls.
        bs.beginNested();
        GameHelper.writeInt( bs, this.topGuilds.size() );
        bs.write( 16 );
        // This opens the GuildInfo block, which is closed by the first of the two final endNested
        // calls.
        bs.beginNested();
        bs.write( 16 );
        // This opens the basic info block, which is closed right after the war rank tier column.
        bs.beginNested();
        bs.write( 16 );
        // The guildId column comes first inside the basic info block, one long per row.
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeLong( bs, e.guildInfo.basicInfo.guildId );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeString( bs, e.guildInfo.basicInfo.name );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // The emblem ordinal is written from basicInfo. The reader also copies it into
            // definition.itemType.
            GameHelper.writeInt( bs, e.guildInfo.basicInfo.emblem.ordinal() );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // Only basicInfo.level is sent. The reader copies it into guildInfo.level.
            GameHelper.writeInt( bs, e.guildInfo.basicInfo.level );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.basicInfo.warRankTierLastSeason.ordinal() );
        }
        // The basic info block ends here, so the next column belongs to GuildInfo itself.
        bs.endNested();
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // Only memberCount is sent. The reader also stores it in value.
            GameHelper.writeInt( bs, e.guildInfo.memberCount );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // Only motto is sent. The reader also stores it in description.
            GameHelper.writeString( bs, e.guildInfo.motto );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // newMemberPolicy goes out as an ordinal, so a null policy would throw here.
            GameHelper.writeInt( bs, e.guildInfo.newMemberPolicy.ordinal() );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.minTeamLevel );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // country and timeZone are written as two string columns, matching the reader's two
            // string slots.
            GameHelper.writeString( bs, e.guildInfo.country );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeString( bs, e.guildInfo.timeZone );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // These four int columns must keep the same order as in readFields: power, stars, then
            // the two ranks.
            GameHelper.writeInt( bs, e.guildInfo.totalPower );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.totalStars );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.totalPowerRank );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.totalStarsRank );
        }
        // This writes a marker with no payload for the slot that readFields reads with type 32.
        bs.write( 32 );
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // The teamPower column follows directly after that empty slot.
            GameHelper.writeInt( bs, e.guildInfo.teamPower );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.teamPowerRank );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // The crypt counters are written in the same five-column order that readFields
            // expects.
            GameHelper.writeInt( bs, e.guildInfo.cryptsWon );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.cryptsEnded );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.cryptDifficulty );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.highestCryptDifficulty );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.cryptMaxAttacks );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // lastExtraCrypt and guildHallPortalID are written as longs.
            GameHelper.writeLong( bs, e.guildInfo.lastExtraCrypt );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeLong( bs, e.guildInfo.guildHallPortalID );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // influence is the last plain int column before the perk map slot.
            GameHelper.writeInt( bs, e.guildInfo.influence );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // All entry counts are written first. The matching keys and values follow in two
            // further passes.
            GameHelper.writeInt( bs, e.guildInfo.perkLevels.size() );
        }
        // Keys are written for every row before any values, in the same order
        Map<Map<GuildPerk, Integer>, List<GuildPerk>> map = new HashMap<>();
        // The map records, for each perk map, the key order used when writing the keys, so the
        // values can be written in that same order. HashMap compares its map keys by content, so
        // rows with equal perk maps share one entry, and the later row's list replaces the earlier
        // one.
        for ( GuildRow e : this.topGuilds )
        {
            map.put( e.guildInfo.perkLevels, new ArrayList<>() );
            for ( GuildPerk perk : e.guildInfo.perkLevels.keySet() )
            {
                GameHelper.writeInt( bs, perk.ordinal() );
                map.get( e.guildInfo.perkLevels ).add( perk );
            }
        }
        for ( GuildRow e : this.topGuilds )
        {
            // Each value is looked up by its recorded key, giving one int per key in key order.
            for ( GuildPerk perk : map.get( e.guildInfo.perkLevels ) )
            {
                GameHelper.writeInt( bs, e.guildInfo.perkLevels.get( perk ) );
            }
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // warRankLastSeason, warStatus and seasonWarsWon finish the GuildInfo columns in
            // reader order.
            GameHelper.writeInt( bs, e.guildInfo.warRankLastSeason );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            // warStatus goes out as an ordinal, so a null status would throw here.
            GameHelper.writeInt( bs, e.guildInfo.warStatus.ordinal() );
        }
        bs.write( 16 );
        for ( GuildRow e : this.topGuilds )
        {
            GameHelper.writeInt( bs, e.guildInfo.seasonWarsWon );
        }
        // Closes the GuildInfo block and then the row-list block, in the reverse of the order they
        // were opened.
        bs.endNested();
        bs.endNested();
        return;
    }

    /**
     * Writes the layout with a 42 int before each of the four top-level fields, then each row's
     * own legacy encoding. readFull expects a 42 marker before every field after the rank type.
     */
    @Override
    public final void writeFull( GruntOutputStream bs ) throws IOException
    {
        GameHelper.writeInt( bs, 42 );
        GameHelper.writeInt( bs, this.rankType.ordinal() );
        GameHelper.writeInt( bs, 42 );
        GameHelper.writeInt( bs, this.yourGuildValue );
        GameHelper.writeInt( bs, 42 );
        GameHelper.writeInt( bs, this.yourGuildRank );
        GameHelper.writeInt( bs, 42 );
        // The count is written before the rows so that readFull knows how many times to call
        // GuildRow.readFull.
        GameHelper.writeInt( bs, this.topGuilds.size() );
        for ( GuildRow e : this.topGuilds )
        {
            // Each row writes its own legacy encoding in list order. readFull reads the rows back
            // in that same order.
            e.writeFull(bs);
        }
    }

    @Override
    public String toString()
    {
        // Lists the fields in declaration order. Rows are printed through the list's toString,
        // which calls each GuildRow's toString.
        String result = "rankType=" + this.rankType;
        result = result + ", yourGuildValue=" + this.yourGuildValue;
        result = result + ", yourGuildRank=" + this.yourGuildRank;
        result = result + ", topGuilds=" + this.topGuilds;
        // Wraps the field list in a GuildRankings prefix and square brackets.
        return "GuildRankings [" + result + "]";
    }
}
