/*
 * Holds the full record of one guild war (a summary, each guild's members and the battles) and
 * converts it to and from two byte layouts. The stream constructor reads a leading tag. '*' plus
 * three zero bytes leads to readFull. '+' leads to readMain, which decodes the summary and your
 * members inline and then calls readEnemyGuildMembers and readBattles. In the tagged layout each
 * field has a status read through readFieldType, and lists are stored as a count followed by one
 * column per field. writeCompact and writeFull emit these layouts, so each reader must follow its
 * writer's field order exactly.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

/**
 *
 * Full log of a war
 */
public class WarLog extends Message {
	
    /**
     * Replaced by a new WarSummary when a stream is decoded, so fields the stream leaves out take
     * that object's defaults rather than values from the initializer. Both writers call methods on
     * it, so it has to be non-null before writeCompact or writeFull runs.
     */
    public WarSummary war = new WarSummary();
	
    /**
     * Begins as an empty list, and both readers replace it with a new list presized to the decoded
     * count. writeCompact dereferences each member's user, user.avatar and data and calls
     * ordinal() on their enum fields. Every element therefore needs those sub-objects and enums
     * filled in before it is written.
     */
    public List<GuildMember> yourGuildMembers = new ArrayList<GuildMember>(0);
	
    /**
     * Opposing guild's roster, with the same encoding and the same non-null requirements as
     * yourGuildMembers. In the tagged layout readEnemyGuildMembers fills it, and that method runs
     * only after the summary and your members decoded without a status-2 field.
     */
    public List<GuildMember> enemyGuildMembers = new ArrayList<GuildMember>(0);
	
    /**
     * Decoded last in both layouts. For writeCompact each battle needs node, nodeBonusLost,
     * outcome, attacker, defender, both avatars and all three hero lists set, because each is
     * dereferenced or has ordinal() called on it. An empty list writes a zero count followed by
     * columns that contain no values.
     */
    public List<WarBattle> battles = new ArrayList<WarBattle>(0);
	
    /**
     * Creates an empty message to fill and send. Both constructors pass the same name to Message.
     */
    public WarLog()
    {
        super("WarLog1");
    }
	
	/**
	 * Decodes a message from in by looking at its first byte. An empty source gives the default
	 * message marked V1. An unknown tag raises a RuntimeException, not an IOException, so a caller
	 * that catches only IOException does not handle it. The '+' path sets no version in this
	 * constructor.
	 */
	public WarLog(ByteSource in) throws java.io.IOException {
		// The base class receives the same source before this constructor inspects it. The tag
		// checks below start from wherever in stands once super returns.
		super("WarLog1",in);
        // Zero remaining bytes is not treated as an error. No tag is read, and the field
        // initializers stand: an empty summary and three empty lists.
        if (in.available() == 0)
        {
        	setVersion(ProtocolVersion.V1);
        }
        else
        {
        	// read() returns one byte as an int, which is compared below with the character codes
        	// of '*' and '+'. Only these two values are accepted; every other byte, digits and
        	// letters included, reaches default.
        	int versionTag = in.read();
            switch (versionTag)
            {
                case '*': // legacy framed format, followed by three zero bytes
                {
                    // The && chain stops at the first non-zero byte, so it consumes between one
                    // and three bytes. If any of them is non-zero the branch ends quietly: no
                    // version is set, nothing else is read, and all fields keep their initial
                    // values.
                    if (in.read() == 0 &&
                        in.read() == 0 &&
                        in.read() == 0)
                    {
                        // The version is set before the body is read, so it is already recorded if
                        // readFull later throws an IOException partway through.
                        setVersion(ProtocolVersion.V1);
                        // Reads the summary first, then up to three sections that each start with
                        // a '*' int; readFull shows how a missing marker ends reading early.
                        readFull(in,true);
                    }
                    break;
                }
                case '+': // tagged format
                {
                	// The boolean that readMain returns is not checked. On a status-2 field,
                	// decoding stops at that point. Everything read so far stays in place, every
                	// later field or section keeps its initial value, and the constructor still
                	// completes normally.
                	readMain(in);
                    break;
                }
                default:
                {
                    // versionTag is an int, so the message shows the tag's numeric code rather
                    // than the character; a leading '-' byte would appear as 45.
                    throw new RuntimeException("Incompatable grunt version '"+versionTag+"'");                 
                }
            }
        }
    }

    // Each field is preceded by a status: 1 = value follows, 2 = read failure, anything else = skipped.
    private boolean readMain(ByteSource _i) throws java.io.IOException
    {
        // First top-level section: the war summary, with both teams nested inside it. Every field
        // read in this method is guarded by available(), so a stream that simply ends leaves the
        // remaining fields at their defaults without an error. The fields are positional: the
        // reads must follow the order in which the writer emitted them, or each read consumes
        // another field's bytes.
        if (_i.available()!=0) switch (readFieldType(16,_i))
        {
            case 1:
            {
                // Opens the summary's nested region. The matching endNested comes after the
                // enemyGuild block, and everything between them is read inside this region.
                _i.beginNested();
                {
                    // A fresh WarSummary is built only once the summary field's status is 1, so a
                    // skipped summary leaves the initializer's object in place.
                    war = new WarSummary();
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// The helper used for each field (readLong, readInt, readBool,
                        	// readString) is part of the layout. It must stay paired with the
                        	// writer's helper for that field, or the bytes that follow are read
                        	// from the wrong place.
                        	war.summaryId = GameHelper.readLong(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	war.warId = GameHelper.readLong(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// The summary's fields come in a fixed order: summaryId, warId,
                        	// shardId, season, type, startTime, endTime, ended, yourGuild,
                        	// enemyGuild.
                        	war.shardId = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            war.season = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            // Enums travel as ordinal indexes. An index outside
                            // WarType.getValues() becomes WarType.UNKNOWN instead of throwing. If
                            // WarType had five values, 4 would decode normally while 5 or -1 would
                            // give UNKNOWN. Reordering WarType's constants changes what every
                            // stored index means.
                            int $i = GameHelper.readInt(_i);
                            if ($i >= 0 && $i < WarType.getValues().length) 
                            	war.type = WarType.getValues()[$i]; 
                            else 
                            	war.type = WarType.UNKNOWN;
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// startTime and endTime are stored exactly as read, and nothing checks
                        	// their order. ended comes from its own boolean field and is not
                        	// derived from them.
                        	war.startTime = GameHelper.readLong(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	war.endTime = GameHelper.readLong(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	war.ended = GameHelper.readBool(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            // yourGuild is a nested region inside the summary, and its info field
                            // opens a third level. Each inner region is closed before its parent
                            // reads its next field status.
                            _i.beginNested();
                            {
                            	// The TeamState is replaced only when its status is 1. Otherwise
                            	// war.yourGuild stays as the new WarSummary created it.
                            	war.yourGuild = new TeamState();
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        _i.beginNested();
                                        {
                                        	// info is likewise replaced only on status 1, so a
                                        	// skipped info keeps the object that TeamState
                                        	// supplied.
                                        	war.yourGuild.info = new BasicGuildInfo();
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                	war.yourGuild.info.guildId = GameHelper.readLong(_i);
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                	// guildId and name are a long followed by a string,
                                                	// both inside the info region; emblem, level and the
                                                	// last-season tier follow.
                                                	war.yourGuild.info.name = GameHelper.readString(_i);
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    // An out-of-range emblem index becomes ARCANE_CODEX
                                                    // rather than a separate unknown value. After
                                                    // decoding, a bad index cannot be told apart from a
                                                    // real ARCANE_CODEX emblem; index -3, for example,
                                                    // decodes to ARCANE_CODEX.
                                                    int $i = GameHelper.readInt(_i);
                                                    if ($i >= 0 && $i < ArtifactType.getValues().length) 
                                                    	war.yourGuild.info.emblem = ArtifactType.getValues()[$i]; 
                                                    else 
                                                    	war.yourGuild.info.emblem = ArtifactType.ARCANE_CODEX;
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                	// level is a plain int placed between the emblem and
                                                	// the last-season tier.
                                                	war.yourGuild.info.level = GameHelper.readInt(_i);
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    // Last season's rank tier is checked against
                                                    // RankTier.getCachedValues(). An index below zero,
                                                    // or at or past the array's length, reads as
                                                    // UNRANKED.
                                                    int $i = GameHelper.readInt(_i);
                                                    if ($i >= 0 && $i < RankTier.getCachedValues().length) 
                                                    	war.yourGuild.info.warRankTierLastSeason = RankTier.getCachedValues()[$i]; 
                                                    else 
                                                    	war.yourGuild.info.warRankTierLastSeason = RankTier.UNRANKED;
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            // Closes the info region. rankSnapshot and the other
                                            // team fields that follow belong to the TeamState
                                            // region.
                                            _i.endNested();
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// rankSnapshot, rankTierSnapshot and crownsSnapshot record
                                    	// the team's standing as three separate fields, each with
                                    	// its own status.
                                    	war.yourGuild.rankSnapshot = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        // The tier snapshot uses the same UNRANKED fallback as the
                                        // info block's last-season tier.
                                        int $i = GameHelper.readInt(_i);
                                        if ($i >= 0 && $i < RankTier.getCachedValues().length) 
                                        	war.yourGuild.rankTierSnapshot = RankTier.getCachedValues()[$i]; 
                                        else 
                                        	war.yourGuild.rankTierSnapshot = RankTier.UNRANKED;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.yourGuild.crownsSnapshot = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.yourGuild.crownsDelta = GameHelper.readInt(_i);
                                    	// isVictor is not on the wire; it is derived from
                                    	// crownsDelta as that field arrives. A delta of 3 gives
                                    	// true, while 0 or -2 give false. If the crownsDelta field
                                    	// is skipped, isVictor keeps whatever TeamState held.
                                    	war.yourGuild.isVictor = war.yourGuild.crownsDelta > 0;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// keepDestroyed is a boolean read with readBool.
                                    	// lineupsRemaining and totalLineups follow as two
                                    	// independent ints, with no check that the first is at
                                    	// most the second.
                                    	war.yourGuild.keepDestroyed = GameHelper.readBool(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.yourGuild.lineupsRemaining = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.yourGuild.totalLineups = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// attacksUsed is derived, not read: it is recomputed after
                                    	// offensiveWins and again after offensiveLosses. With 4
                                    	// wins and 2 losses, this line gives 4 plus the losses
                                    	// value TeamState held so far, and the later line gives 6.
                                    	war.yourGuild.offensiveWins = GameHelper.readInt(_i);
                                    	war.yourGuild.attacksUsed = war.yourGuild.offensiveWins + war.yourGuild.offensiveLosses;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// The second recomputation sees both final values. Keeping
                                    	// the first one as well means attacksUsed still reflects
                                    	// the wins if the losses field is skipped or the stream
                                    	// ends before it.
                                    	war.yourGuild.offensiveLosses = GameHelper.readInt(_i);
                                    	war.yourGuild.attacksUsed = war.yourGuild.offensiveWins + war.yourGuild.offensiveLosses;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// defensiveWins and defensiveLosses have no derived
                                    	// counterpart and are stored as read.
                                    	war.yourGuild.defensiveWins = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.yourGuild.defensiveLosses = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// staminaDonated, staminaReceived and staminaSpent are
                                    	// stored as read, with no balance check against
                                    	// staminaAvailable.
                                    	war.yourGuild.staminaDonated = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.yourGuild.staminaReceived = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.yourGuild.staminaSpent = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.yourGuild.staminaAvailable = GameHelper.readInt(_i);
                                    	// attacksRemaining is copied straight from
                                    	// staminaAvailable rather than read, so 7 available gives
                                    	// 7 attacks remaining. It is set only when this field
                                    	// arrives with status 1.
                                    	war.yourGuild.attacksRemaining = war.yourGuild.staminaAvailable;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                // Closes the yourGuild region so that the enemyGuild status that
                                // follows is read at summary level.
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    // enemyGuild decodes the same TeamState layout as yourGuild, with the same
                    // fallbacks and the same derived isVictor, attacksUsed and attacksRemaining. A
                    // change to that layout needs the same change in both blocks.
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                            	war.enemyGuild = new TeamState();
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        _i.beginNested();
                                        {
                                        	// The enemy's info is rebuilt only on status 1, as for
                                        	// yourGuild.
                                        	war.enemyGuild.info = new BasicGuildInfo();
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                	war.enemyGuild.info.guildId = GameHelper.readLong(_i);
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                	war.enemyGuild.info.name = GameHelper.readString(_i);
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    // Same ARCANE_CODEX fallback for an out-of-range
                                                    // emblem index as on your side.
                                                    int $i = GameHelper.readInt(_i);
                                                    if ($i >= 0 && $i < ArtifactType.getValues().length) 
                                                    	war.enemyGuild.info.emblem = ArtifactType.getValues()[$i]; 
                                                    else 
                                                    	war.enemyGuild.info.emblem = ArtifactType.ARCANE_CODEX;
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                	war.enemyGuild.info.level = GameHelper.readInt(_i);
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    // Enemy last-season tier, which becomes UNRANKED
                                                    // when the index falls outside the cached array.
                                                    int $i = GameHelper.readInt(_i);
                                                    if ($i >= 0 && $i < RankTier.getCachedValues().length) 
                                                    	war.enemyGuild.info.warRankTierLastSeason = RankTier.getCachedValues()[$i]; 
                                                    else 
                                                    	war.enemyGuild.info.warRankTierLastSeason = RankTier.UNRANKED;
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            // Closes the enemy info region before the enemy team's
                                            // snapshot fields.
                                            _i.endNested();
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.rankSnapshot = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        // Enemy rank tier snapshot, with the UNRANKED fallback.
                                        int $i = GameHelper.readInt(_i);
                                        if ($i >= 0 && $i < RankTier.getCachedValues().length) 
                                        	war.enemyGuild.rankTierSnapshot = RankTier.getCachedValues()[$i]; 
                                        else 
                                        	war.enemyGuild.rankTierSnapshot = RankTier.UNRANKED;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.crownsSnapshot = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.crownsDelta = GameHelper.readInt(_i);
                                    	// Derived from this team's own delta only, with no
                                    	// comparison against yourGuild. Deltas of +2 here and -2
                                    	// on your side give true for the enemy and false for
                                    	// yours.
                                    	war.enemyGuild.isVictor = war.enemyGuild.crownsDelta > 0;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.keepDestroyed = GameHelper.readBool(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// The enemy's lineups remaining and total arrive as two
                                    	// separate ints, as on your side.
                                    	war.enemyGuild.lineupsRemaining = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.totalLineups = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.offensiveWins = GameHelper.readInt(_i);
                                    	// Enemy attacksUsed follows the same two-step rule:
                                    	// recomputed after wins, then again after losses.
                                    	war.enemyGuild.attacksUsed = war.enemyGuild.offensiveWins + war.enemyGuild.offensiveLosses;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.offensiveLosses = GameHelper.readInt(_i);
                                    	// Final enemy attacksUsed once both wins and losses are
                                    	// known; 0 wins and 5 losses gives 5.
                                    	war.enemyGuild.attacksUsed = war.enemyGuild.offensiveWins + war.enemyGuild.offensiveLosses;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.defensiveWins = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.defensiveLosses = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Enemy stamina fields are stored as read, in the same
                                    	// order as your team's.
                                    	war.enemyGuild.staminaDonated = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.staminaReceived = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.staminaSpent = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	war.enemyGuild.staminaAvailable = GameHelper.readInt(_i);
                                    	// Enemy attacksRemaining mirrors staminaAvailable one for
                                    	// one.
                                    	war.enemyGuild.attacksRemaining = war.enemyGuild.staminaAvailable;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                // Closes the enemyGuild region; the summary region is still open.
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    // Closes the summary region; the member list field comes next, at top level.
                    _i.endNested();
                }
                break;
            }
            case 2:
                return false;
        }
        // Second top-level section: your guild's members, stored in column layout.
        if (_i.available()!=0) switch (readFieldType(16,_i))
        {
            case 1:
            {
                _i.beginNested();
                {
                	// The element count comes first in the region, with no status of its own.
                	// boundedSize rejects a negative count or one above the bytes left. A count of
                	// 1,000,000 with 300 bytes remaining therefore raises an IOException before
                	// any list is allocated.
                	int $x = boundedSize(GameHelper.readSize(_i), _i);
                	yourGuildMembers = new ArrayList<GuildMember>($x);
                	// All members are created before any field is read, because each field that
                	// follows is a column with one value per member in list order. Member i gets
                	// the i-th value of every column. A count of 0 gives an empty list, and each
                	// column loop then reads nothing.
                	for (int $j = 0; $j < $x; $j++)
                	{
                		GuildMember $t = new GuildMember();
                		yourGuildMembers.add($t);
                	}
                    // The user group is its own nested region. It holds one column per
                    // BasicUserInfo field plus a further nested avatar region.
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                            	// A fresh BasicUserInfo goes to every member before the first user
                            	// column, because those columns assign through $t.user. A skipped
                            	// user group leaves what GuildMember created.
                            	for (GuildMember $t : yourGuildMembers) $t.user = new BasicUserInfo();
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// The userID column holds exactly one long per member, so
                                    	// with three members three longs are read before the name
                                    	// column's status. The count read above must match the
                                    	// writer's, or every later column starts at the wrong
                                    	// byte.
                                    	for (GuildMember $t : yourGuildMembers) $t.user.userID = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// name column: one string per member, in the same member
                                    	// order as every other column.
                                    	for (GuildMember $t : yourGuildMembers) $t.user.name = GameHelper.readString(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// userLastActive and, further on, creationTime are longs;
                                    	// teamLevel and vipLevel are ints.
                                    	for (GuildMember $t : yourGuildMembers) $t.user.userLastActive = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.user.teamLevel = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.user.vipLevel = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// guildID column: one long per member, read before the
                                    	// role column.
                                    	for (GuildMember $t : yourGuildMembers) $t.user.guildID = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (GuildMember $t : yourGuildMembers) 
                                        {
                                            // Each member's role is decoded separately. An index
                                            // outside GuildRole.getCachedValues() makes that
                                            // member a MEMBER rather than failing the read.
                                            int $i = GameHelper.readInt(_i);
                                            if ($i >= 0 && $i < GuildRole.getCachedValues().length) 
                                            	$t.user.guildRole = GuildRole.getCachedValues()[$i]; 
                                            else 
                                            	$t.user.guildRole = GuildRole.MEMBER;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// creationTime column, the last plain field before the
                                    	// nested avatar region.
                                    	for (GuildMember $t : yourGuildMembers) $t.user.creationTime = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        _i.beginNested();
                                        {
                                        	// The avatar region is nested inside the user region.
                                        	// Every member gets a new Avatar before the unit, skin
                                        	// and tier columns fill it.
                                        	for (GuildMember $t : yourGuildMembers) $t.user.avatar = new Avatar();
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (GuildMember $t : yourGuildMembers) 
                                                    {
                                                        // Avatar unit ordinal per member; out-of-range
                                                        // indexes give CharacterType.DEFAULT.
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                        	$t.user.avatar.unit = CharacterType.getCachedValues()[$i]; 
                                                        else 
                                                        	$t.user.avatar.unit = CharacterType.DEFAULT;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (GuildMember $t : yourGuildMembers) 
                                                    {
                                                        // Skin ordinals are checked against
                                                        // ItemType.getValues(), a different accessor from
                                                        // the getCachedValues() used for most other enums
                                                        // here. An out-of-range index gives
                                                        // ItemType.DEFAULT.
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < ItemType.getValues().length) 
                                                        	$t.user.avatar.skin = ItemType.getValues()[$i]; 
                                                        else 
                                                        	$t.user.avatar.skin = ItemType.DEFAULT;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (GuildMember $t : yourGuildMembers) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < RankTier.getCachedValues().length) 
                                                        	$t.user.avatar.warRankTierLastSeason = RankTier.getCachedValues()[$i]; 
                                                        else 
                                                        	$t.user.avatar.warRankTierLastSeason = RankTier.UNRANKED;
                                                        	$t.user.frame = $t.user.avatar.warRankTierLastSeason;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            // Closes the avatar region; the next endNested closes
                                            // the user region.
                                            _i.endNested();
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    // The data group is a second nested region of the member list, holding one
                    // column per Defense field.
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                            	// Each member receives a fresh Defense before any of its columns
                            	// are read.
                            	for (GuildMember $t : yourGuildMembers) $t.data = new Defense();
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (GuildMember $t : yourGuildMembers) 
                                        {
                                            // Defense status is a Faction ordinal, and unknown
                                            // indexes become Faction.UNKNOWN.
                                            int $i = GameHelper.readInt(_i);
                                            if ($i >= 0 && $i < Faction.getCachedValues().length) 
                                            	$t.data.status = Faction.getCachedValues()[$i]; 
                                            else 
                                            	$t.data.status = Faction.UNKNOWN;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (GuildMember $t : yourGuildMembers) 
                                        {
                                        	// usedHeroes is a column of lists: for each member in
                                        	// order, a count followed by that many CharacterType
                                        	// ordinals. With members holding 2 and 0 heroes, the
                                        	// reader takes count 2, two ordinals, then count 0.
                                        	// Each count is checked against the bytes left at that
                                        	// moment.
                                        	int $n = boundedSize(GameHelper.readSize(_i), _i);
                                        	$t.data.usedHeroes = new ArrayList<CharacterType>($n);
                                        	for (int $j = 0; $j < $n; $j++)
                                        	{
                                        		int $i = GameHelper.readInt(_i);
                                                CharacterType $k;
                                                if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                	$k = CharacterType.getCachedValues()[$i]; 
                                                else 
                                                	$k = CharacterType.DEFAULT;
                                        		// Out-of-range hero indexes are kept as
                                        		// CharacterType.DEFAULT entries, so the list length
                                        		// still equals the count read.
                                        		$t.data.usedHeroes.add($k);
                                        	}
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// stamina column: one int per member, placed first among
                                    	// the stamina values.
                                    	for (GuildMember $t : yourGuildMembers) $t.data.stamina = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// lastStaminaGenerationTime and staminaGenerationInterval
                                    	// are longs; staminaCap after them is an int.
                                    	for (GuildMember $t : yourGuildMembers) $t.data.lastStaminaGenerationTime = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.data.staminaGenerationInterval = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.data.staminaCap = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.data.staminaDonated = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.data.staminaReceived = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.data.staminaSpent = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// attacksUsed is derived per member in a second pass after
                                    	// the whole wins column is read. It uses the same
                                    	// wins-plus-losses rule as the team totals.
                                    	for (GuildMember $t : yourGuildMembers) $t.data.offensiveWins = GameHelper.readInt(_i);
                                    	for (GuildMember $t : yourGuildMembers) $t.data.attacksUsed = $t.data.offensiveWins + $t.data.offensiveLosses;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Losses column, followed by a final pass that sets each
                                    	// member's attacksUsed from both values; 3 wins and 1 loss
                                    	// gives 4.
                                    	for (GuildMember $t : yourGuildMembers) $t.data.offensiveLosses = GameHelper.readInt(_i);
                                    	for (GuildMember $t : yourGuildMembers) $t.data.attacksUsed = $t.data.offensiveWins + $t.data.offensiveLosses;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.data.defensiveWins = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.data.defensiveLosses = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// staminaReceivedCap and staminaGenerationStartTime come
                                    	// after the defensive columns, apart from the other
                                    	// stamina fields, because that is where the writer puts
                                    	// them.
                                    	for (GuildMember $t : yourGuildMembers) $t.data.staminaReceivedCap = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : yourGuildMembers) $t.data.staminaGenerationStartTime = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                // Closes the data region; heroesUnlocked below belongs to the
                                // member-list region.
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// heroesUnlocked is a plain int column read directly in the list
                        	// region, one value per member.
                        	for (GuildMember $t : yourGuildMembers) $t.heroesUnlocked = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    // Closes the member-list region that was opened before the count.
                    _i.endNested();
                }
                break;
            }
            case 2:
                return false;
        }
        // Enemy members and battles are read by separate methods that continue from the same
        // stream position. A false from readEnemyGuildMembers returns at once, so battles are not
        // read after a failed enemy section.
        if (!readEnemyGuildMembers(_i)) return false;
        if (!readBattles(_i)) return false;
        // Reached when all three sections decoded or the stream ran out first; both count as
        // success.
        return true;
    }

    /**
     * Decodes enemyGuildMembers with the same column layout as the yourGuildMembers section of
     * readMain: a count, the user region with its nested avatar region, the data region, then
     * heroesUnlocked. Returns false at the first status-2 field and true otherwise. That includes
     * a source already exhausted on entry, in which case the list keeps its initial value.
     */
    private boolean readEnemyGuildMembers(ByteSource _i) throws java.io.IOException
    {
        if (_i.available()!=0) switch (readFieldType(16,_i))
        {
            case 1:
            {
                _i.beginNested();
                {
                	// The enemy count gets the same bounds check. A count larger than the
                	// remaining bytes throws IOException rather than returning false.
                	int $x = boundedSize(GameHelper.readSize(_i), _i);
                    enemyGuildMembers = new ArrayList<GuildMember>($x);
                	for (int $j = 0; $j < $x; $j++)
                	{
                		// Enemy members are all created first so that the column loops below can
                		// fill them in order.
                		GuildMember $t = new GuildMember();
                		enemyGuildMembers.add($t);
                	}
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                            	// Every enemy member gets a fresh BasicUserInfo before the user
                            	// columns are read.
                            	for (GuildMember $t : enemyGuildMembers) $t.user = new BasicUserInfo();
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.user.userID = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Enemy name column: one string per member, in list order.
                                    	for (GuildMember $t : enemyGuildMembers) $t.user.name = GameHelper.readString(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.user.userLastActive = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.user.teamLevel = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.user.vipLevel = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.user.guildID = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (GuildMember $t : enemyGuildMembers) 
                                        {
                                            // Enemy roles fall back to GuildRole.MEMBER for
                                            // unknown indexes.
                                            int $i = GameHelper.readInt(_i);
                                            if ($i >= 0 && $i < GuildRole.getCachedValues().length) 
                                            	$t.user.guildRole = GuildRole.getCachedValues()[$i]; 
                                            else 
                                            	$t.user.guildRole = GuildRole.MEMBER;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.user.creationTime = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        _i.beginNested();
                                        {
                                        	// Avatar region for enemy members, nested in their
                                        	// user region.
                                        	for (GuildMember $t : enemyGuildMembers) $t.user.avatar = new Avatar();
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (GuildMember $t : enemyGuildMembers) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                        	$t.user.avatar.unit = CharacterType.getCachedValues()[$i]; 
                                                        else 
                                                        	$t.user.avatar.unit = CharacterType.DEFAULT;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (GuildMember $t : enemyGuildMembers) 
                                                    {
                                                        // Enemy avatar skins use ItemType.getValues() with
                                                        // the DEFAULT fallback.
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < ItemType.getValues().length) 
                                                        	$t.user.avatar.skin = ItemType.getValues()[$i]; 
                                                        else 
                                                        	$t.user.avatar.skin = ItemType.DEFAULT;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (GuildMember $t : enemyGuildMembers) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < RankTier.getCachedValues().length) 
                                                        	$t.user.avatar.warRankTierLastSeason = RankTier.getCachedValues()[$i]; 
                                                        else 
                                                        	$t.user.avatar.warRankTierLastSeason = RankTier.UNRANKED;
                                                        	$t.user.frame = $t.user.avatar.warRankTierLastSeason;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            _i.endNested();
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                            	// Every enemy member gets a fresh Defense before its columns are
                            	// read.
                            	for (GuildMember $t : enemyGuildMembers) $t.data = new Defense();
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (GuildMember $t : enemyGuildMembers) 
                                        {
                                            int $i = GameHelper.readInt(_i);
                                            // Enemy Defense status becomes Faction.UNKNOWN when
                                            // the index is out of range.
                                            if ($i >= 0 && $i < Faction.getCachedValues().length) 
                                            	$t.data.status = Faction.getCachedValues()[$i]; 
                                            else 
                                            	$t.data.status = Faction.UNKNOWN;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (GuildMember $t : enemyGuildMembers) 
                                        {
                                        	// Per-member hero list: a count, then that many
                                        	// ordinals, with each count bounded against the bytes
                                        	// left.
                                        	int $n = boundedSize(GameHelper.readSize(_i), _i);
                                        	$t.data.usedHeroes = new ArrayList<CharacterType>($n);
                                        	for (int $j = 0; $j < $n; $j++)
                                        	{
                                        		int $i = GameHelper.readInt(_i);
                                                CharacterType $k;
                                                if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                	$k = CharacterType.getCachedValues()[$i]; 
                                                else 
                                                	$k = CharacterType.DEFAULT;
                                        		$t.data.usedHeroes.add($k);
                                        	}
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Enemy stamina column: one int per member.
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.stamina = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.lastStaminaGenerationTime = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.staminaGenerationInterval = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.staminaCap = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.staminaDonated = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.staminaReceived = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.staminaSpent = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Per-member attacksUsed is set after the enemy wins
                                    	// column and recomputed again after losses.
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.offensiveWins = GameHelper.readInt(_i);
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.attacksUsed = $t.data.offensiveWins + $t.data.offensiveLosses;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Enemy losses column and the final attacksUsed pass; 2
                                    	// wins and 2 losses gives 4.
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.offensiveLosses = GameHelper.readInt(_i);
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.attacksUsed = $t.data.offensiveWins + $t.data.offensiveLosses;
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.defensiveWins = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.defensiveLosses = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Enemy staminaReceivedCap and staminaGenerationStartTime
                                    	// come last in the data region, matching the writer.
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.staminaReceivedCap = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (GuildMember $t : enemyGuildMembers) $t.data.staminaGenerationStartTime = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// Enemy heroesUnlocked column, read outside the data region.
                        	for (GuildMember $t : enemyGuildMembers) $t.heroesUnlocked = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    // Closes the enemy member-list region.
                    _i.endNested();
                }
                break;
            }
            case 2:
                return false;
        }
        // True also covers a source that ran out before or during this section.
        return true;
    }

    /**
     * Decodes battles in column style: a count, the scalar columns, the attacker and defender user
     * regions, three hero-list regions, then outcome. Returns false at the first status-2 field. A
     * battle count or hero count that is too large throws IOException instead.
     */
    private boolean readBattles(ByteSource _i) throws java.io.IOException
    {
        if (_i.available()!=0) switch (readFieldType(16,_i))
        {
            case 1:
            {
                _i.beginNested();
                {
                	// The battle count gets the same bounds check. A count of 0 gives an empty
                	// list, and every later loop then reads nothing.
                	int $x = boundedSize(GameHelper.readSize(_i), _i);
                    battles = new ArrayList<WarBattle>($x);
                	for (int $j = 0; $j < $x; $j++)
                	{
                		// Battles are created first so that each column fills them in list order.
                		WarBattle $t = new WarBattle();
                		battles.add($t);
                	}
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// battleId column: one long per battle.
                        	for (WarBattle $t : battles) $t.battleId = GameHelper.readLong(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// Each battle has its own shardId, season and warId columns. Nothing
                        	// here copies them from war or checks that they match it.
                        	for (WarBattle $t : battles) $t.shardId = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	for (WarBattle $t : battles) $t.season = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	for (WarBattle $t : battles) $t.warId = GameHelper.readLong(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            for (WarBattle $t : battles) 
                            {
                                // node is a Tier ordinal; unknown indexes fall back to
                                // Tier.DEFAULT.
                                int $i = GameHelper.readInt(_i);
                                if ($i >= 0 && $i < Tier.getCachedValues().length) 
                                	$t.node = Tier.getCachedValues()[$i]; 
                                else 
                                	$t.node = Tier.DEFAULT;
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// nodeLevel, then the node's lineups remaining and total, are read as
                        	// three int columns.
                        	for (WarBattle $t : battles) $t.nodeLevel = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	for (WarBattle $t : battles) $t.nodeLineupsRemaining = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	for (WarBattle $t : battles) $t.nodeLineupsTotal = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// attackTime column: one long per battle.
                        	for (WarBattle $t : battles) $t.attackTime = GameHelper.readLong(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// stars and staminaSpent are int columns stored as read.
                        	for (WarBattle $t : battles) $t.stars = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	for (WarBattle $t : battles) $t.staminaSpent = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            for (WarBattle $t : battles) 
                            {
                                // nodeBonusLost falls back to WarBonusType.NONE for unknown
                                // indexes.
                                int $i = GameHelper.readInt(_i);
                                if ($i >= 0 && $i < WarBonusType.getCachedValues().length) 
                                	$t.nodeBonusLost = WarBonusType.getCachedValues()[$i]; 
                                else 
                                	$t.nodeBonusLost = WarBonusType.NONE;
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                        	// powerDefeated column, the last scalar before the attacker region.
                        	for (WarBattle $t : battles) $t.powerDefeated = GameHelper.readInt(_i);
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                            	// attacker is a BasicUserInfo region with the same field order as
                            	// the member user region, nested avatar included. Each battle gets
                            	// a fresh attacker first.
                            	for (WarBattle $t : battles) $t.attacker = new BasicUserInfo();
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Attacker userID column: one long per battle.
                                    	for (WarBattle $t : battles) $t.attacker.userID = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.attacker.name = GameHelper.readString(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.attacker.userLastActive = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.attacker.teamLevel = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.attacker.vipLevel = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.attacker.guildID = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        {
                                            // Attacker roles fall back to GuildRole.MEMBER.
                                            int $i = GameHelper.readInt(_i);
                                            if ($i >= 0 && $i < GuildRole.getCachedValues().length) 
                                            	$t.attacker.guildRole = GuildRole.getCachedValues()[$i]; 
                                            else 
                                            	$t.attacker.guildRole = GuildRole.MEMBER;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.attacker.creationTime = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        _i.beginNested();
                                        {
                                        	// Each attacker gets a new Avatar before the unit,
                                        	// skin and tier columns are read.
                                        	for (WarBattle $t : battles) $t.attacker.avatar = new Avatar();
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (WarBattle $t : battles) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        // Attacker avatar unit, with the
                                                        // CharacterType.DEFAULT fallback.
                                                        if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                        	$t.attacker.avatar.unit = CharacterType.getCachedValues()[$i]; 
                                                        else 
                                                        	$t.attacker.avatar.unit = CharacterType.DEFAULT;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (WarBattle $t : battles) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < ItemType.getValues().length) 
                                                        	$t.attacker.avatar.skin = ItemType.getValues()[$i]; 
                                                        else 
                                                        	$t.attacker.avatar.skin = ItemType.DEFAULT;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (WarBattle $t : battles) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < RankTier.getCachedValues().length) 
                                                        	$t.attacker.avatar.warRankTierLastSeason = RankTier.getCachedValues()[$i]; 
                                                        else 
                                                        	$t.attacker.avatar.warRankTierLastSeason = RankTier.UNRANKED;
                                                        	$t.attacker.frame = $t.attacker.avatar.warRankTierLastSeason;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            _i.endNested();
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                            	// The defender region mirrors the attacker region field for field,
                            	// and each battle gets a fresh defender first.
                            	for (WarBattle $t : battles) $t.defender = new BasicUserInfo();
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	// Defender userID column: one long per battle.
                                    	for (WarBattle $t : battles) $t.defender.userID = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.defender.name = GameHelper.readString(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.defender.userLastActive = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.defender.teamLevel = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.defender.vipLevel = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.defender.guildID = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        {
                                            int $i = GameHelper.readInt(_i);
                                            // Defender roles fall back to GuildRole.MEMBER.
                                            if ($i >= 0 && $i < GuildRole.getCachedValues().length) 
                                            	$t.defender.guildRole = GuildRole.getCachedValues()[$i]; 
                                            else 
                                            	$t.defender.guildRole = GuildRole.MEMBER;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                    	for (WarBattle $t : battles) $t.defender.creationTime = GameHelper.readLong(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        _i.beginNested();
                                        {
                                        	// Defender avatar region, nested in the defender
                                        	// region.
                                        	for (WarBattle $t : battles) $t.defender.avatar = new Avatar();
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (WarBattle $t : battles) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                        	$t.defender.avatar.unit = CharacterType.getCachedValues()[$i]; 
                                                        else 
                                                        	$t.defender.avatar.unit = CharacterType.DEFAULT;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (WarBattle $t : battles) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < ItemType.getValues().length) 
                                                        	$t.defender.avatar.skin = ItemType.getValues()[$i]; 
                                                        else 
                                                        	$t.defender.avatar.skin = ItemType.DEFAULT;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            if (_i.available()!=0) switch (readFieldType(16,_i))
                                            {
                                                case 1:
                                                {
                                                    for (WarBattle $t : battles) 
                                                    {
                                                        int $i = GameHelper.readInt(_i);
                                                        if ($i >= 0 && $i < RankTier.getCachedValues().length) 
                                                        	$t.defender.avatar.warRankTierLastSeason = RankTier.getCachedValues()[$i]; 
                                                        else 
                                                        	$t.defender.avatar.warRankTierLastSeason = RankTier.UNRANKED;
                                                        	$t.defender.frame = $t.defender.avatar.warRankTierLastSeason;
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    return false;
                                            }
                                            _i.endNested();
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                // Closes the defender region before the attacker hero lists.
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                                // $total sums the hero counts of all battles and is used only for
                                // the bound check. Counts 3, 2 and 4 give running sums 3, 5 and 9,
                                // each checked against the bytes left. Both addends are
                                // non-negative ints, so a sum that overflows wraps negative and is
                                // rejected.
                                int $total = 0;
                                for (WarBattle $t : battles) 
                                {
                                	// All battles' hero counts come first, back to back, before
                                	// any hero field status. Two battles with 3 and 1 heroes start
                                	// this region with 3 and then 1.
                                	int $n = boundedSize(GameHelper.readSize(_i), _i);
                                	$total = boundedSize($total + $n, _i);
                                    // Each battle's list is filled with empty HeroSummaryMessage
                                    // objects that the columns below complete.
                                    $t.attackerHeroes = new ArrayList<HeroSummaryMessage>($n);
                                	for (int $j = 0; $j < $n; $j++)
                                	{
                                		HeroSummaryMessage $t$ = new HeroSummaryMessage();
                                		$t.attackerHeroes.add($t$);
                                	}
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        // Hero columns are flattened across battles: battle 0's
                                        // heroes, then battle 1's, in one run. With counts 3 and
                                        // 1, four type ordinals are read, and the first three
                                        // belong to battle 0.
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.attackerHeroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                	$t$.type = CharacterType.getCachedValues()[$i]; 
                                                else 
                                                	$t$.type = CharacterType.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.attackerHeroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                // Rarity ordinals fall back to ItemRarity.DEFAULT.
                                                if ($i >= 0 && $i < ItemRarity.getCachedValues().length) 
                                                	$t$.rarity = ItemRarity.getCachedValues()[$i]; 
                                                else 
                                                	$t$.rarity = ItemRarity.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        // level column, in the same flattened order across
                                        // battles.
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.attackerHeroes) 
                                			$t$.level = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.attackerHeroes) 
                                			$t$.stars = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        // isLegendary is a boolean column in the same order.
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.attackerHeroes) 
                                			$t$.isLegendary = GameHelper.readBool(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.attackerHeroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                // Hero skin uses ItemType.getValues() with the
                                                // DEFAULT fallback.
                                                if ($i >= 0 && $i < ItemType.getValues().length) 
                                                	$t$.skin = ItemType.getValues()[$i]; 
                                                else 
                                                	$t$.skin = ItemType.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                // Closes the attacker hero region; stage1Heroes has its own region
                                // and counts.
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                                // stage1Heroes repeats the attacker hero layout: counts for every
                                // battle, then six flattened columns. This region keeps its own
                                // $total.
                                int $total = 0;
                                for (WarBattle $t : battles) 
                                {
                                	// Per-battle stage1 counts, each bounded and summed as for
                                	// attackerHeroes.
                                	int $n = boundedSize(GameHelper.readSize(_i), _i);
                                	$total = boundedSize($total + $n, _i);
                                    $t.stage1Heroes = new ArrayList<HeroSummaryMessage>($n);
                                	for (int $j = 0; $j < $n; $j++)
                                	{
                                		HeroSummaryMessage $t$ = new HeroSummaryMessage();
                                		$t.stage1Heroes.add($t$);
                                	}
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        // Stage1 type column, flattened across battles in list
                                        // order.
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage1Heroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                	$t$.type = CharacterType.getCachedValues()[$i]; 
                                                else 
                                                	$t$.type = CharacterType.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage1Heroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                if ($i >= 0 && $i < ItemRarity.getCachedValues().length) 
                                                	$t$.rarity = ItemRarity.getCachedValues()[$i]; 
                                                else 
                                                	$t$.rarity = ItemRarity.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage1Heroes) 
                                			$t$.level = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage1Heroes) 
                                			$t$.stars = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage1Heroes) 
                                			$t$.isLegendary = GameHelper.readBool(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage1Heroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                if ($i >= 0 && $i < ItemType.getValues().length) 
                                                	$t$.skin = ItemType.getValues()[$i]; 
                                                else 
                                                	$t$.skin = ItemType.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            _i.beginNested();
                            {
                                // stage2Heroes uses the same layout again, with its own counts and
                                // running total.
                                int $total = 0;
                                for (WarBattle $t : battles) 
                                {
                                	int $n = boundedSize(GameHelper.readSize(_i), _i);
                                	$total = boundedSize($total + $n, _i);
                                    $t.stage2Heroes = new ArrayList<HeroSummaryMessage>($n);
                                	for (int $j = 0; $j < $n; $j++)
                                	{
                                		HeroSummaryMessage $t$ = new HeroSummaryMessage();
                                		$t.stage2Heroes.add($t$);
                                	}
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        // Stage2 type column, with DEFAULT for unknown indexes.
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage2Heroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                if ($i >= 0 && $i < CharacterType.getCachedValues().length) 
                                                	$t$.type = CharacterType.getCachedValues()[$i]; 
                                                else 
                                                	$t$.type = CharacterType.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage2Heroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                if ($i >= 0 && $i < ItemRarity.getCachedValues().length) 
                                                	$t$.rarity = ItemRarity.getCachedValues()[$i]; 
                                                else 
                                                	$t$.rarity = ItemRarity.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage2Heroes) 
                                			$t$.level = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage2Heroes) 
                                			$t$.stars = GameHelper.readInt(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        // Stage2 isLegendary column, in the same flattened order.
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage2Heroes) 
                                			$t$.isLegendary = GameHelper.readBool(_i);
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                if (_i.available()!=0) switch (readFieldType(16,_i))
                                {
                                    case 1:
                                    {
                                        for (WarBattle $t : battles) 
                                        	for (HeroSummaryMessage $t$ : $t.stage2Heroes) 
                                            {
                                                int $i = GameHelper.readInt(_i);
                                                if ($i >= 0 && $i < ItemType.getValues().length) 
                                                	$t$.skin = ItemType.getValues()[$i]; 
                                                else 
                                                	$t$.skin = ItemType.DEFAULT;
                                            }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                }
                                _i.endNested();
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    if (_i.available()!=0) switch (readFieldType(16,_i))
                    {
                        case 1:
                        {
                            for (WarBattle $t : battles) 
                            {
                                // outcome is the final column. It is checked against
                                // WarAttackOutcome.getAll() and falls back to UNKNOWN.
                                int $i = GameHelper.readInt(_i);
                                if ($i >= 0 && $i < WarAttackOutcome.getAll().length) 
                                	$t.outcome = WarAttackOutcome.getAll()[$i]; 
                                else 
                                	$t.outcome = WarAttackOutcome.UNKNOWN;
                            }
                            break;
                        }
                        case 2:
                            return false;
                    }
                    // Closes the battles region.
                    _i.endNested();
                }
                break;
            }
            case 2:
                return false;
        }
        // True when battles decoded or the stream ended before them.
        return true;
    }

    /**
     * Checks a count read from the stream before a list is built. A negative count, or one larger
     * than available(), throws IOException; otherwise size is returned unchanged. With 40 bytes
     * left, 12 and 40 pass while 41 and -1 fail. 0 always passes and yields an empty list.
     */
    private static int boundedSize(int size, ByteSource in) throws java.io.IOException
    {
        if (size < 0 || size > in.available())
            throw new java.io.IOException("Invalid collection size " + size);
        return size;
    }

	/**
	 * Decodes the '*'-framed layout. war reads its own full form first. Each list then needs an
	 * int equal to '*', an int count and that many self-decoding elements. The sections are
	 * nested: enemy members are read only after your members' marker matched, and battles only
	 * after the enemy marker matched. A missing or different marker ends reading and leaves the
	 * later lists at their initial values.
	 */
	private void readFull(ByteSource _i, boolean unused) throws java.io.IOException
    {
		// A new WarSummary is filled in place by its own readFull.
		war = new WarSummary();
		war.readFull(_i,false);
        // readInt consumes the marker even when it does not equal '*'. The value is then
        // discarded, and nothing after it is read.
        if (_i.available()!=0 && GameHelper.readInt(_i) == '*')
        {
            // Here the count is read with readInt, not with readSize as in the tagged layout, and
            // boundedSize applies the same check.
            int yourGuildMembersCount = boundedSize(GameHelper.readInt(_i), _i);
            yourGuildMembers = new ArrayList<GuildMember>(yourGuildMembersCount);
            for (int yourGuildMembersElementIndex = 0; yourGuildMembersElementIndex < yourGuildMembersCount; yourGuildMembersElementIndex++)
            {
            	GuildMember yourGuildMembersItem = new GuildMember();
            	// Each member decodes its own full form, and the next member starts where this one
            	// stops, so element order is kept.
            	yourGuildMembersItem.readFull(_i,false);
                yourGuildMembers.add(yourGuildMembersItem);
            }
            // Enemy section marker, read only after every one of your members has been decoded.
            if (_i.available()!=0 && GameHelper.readInt(_i) == '*')
            {
                int enemyGuildMembersCount = boundedSize(GameHelper.readInt(_i), _i);
                enemyGuildMembers = new ArrayList<GuildMember>(enemyGuildMembersCount);
                for (int enemyGuildMembersElementIndex = 0; enemyGuildMembersElementIndex < enemyGuildMembersCount; enemyGuildMembersElementIndex++)
                {
                	GuildMember enemyGuildMembersItem = new GuildMember();
                	enemyGuildMembersItem.readFull(_i,false);
                    enemyGuildMembers.add(enemyGuildMembersItem);
                }
                if (_i.available()!=0 && GameHelper.readInt(_i) == '*')
                {
                    int battlesCount = boundedSize(GameHelper.readInt(_i), _i);
                    battles = new ArrayList<WarBattle>(battlesCount);
                    for (int battlesElementIndex = 0; battlesElementIndex < battlesCount; battlesElementIndex++)
                    {
                    	WarBattle battlesItem = new WarBattle();
                    	// Battles decode through readFrom, while members use readFull. Each call
                    	// must leave the stream at the next battle's first byte.
                    	battlesItem.readFrom(_i,false);
                        battles.add(battlesItem);
                    }
                }
            }
        }
    }
	
    /**
     * Writes the tagged layout that readMain, readEnemyGuildMembers and readBattles decode: the
     * value 16 before each field, nested regions for sub-records, and lists as a count followed by
     * one column per field. Enums go out as ordinal(), which the reader maps back through the same
     * value arrays, so reordering an enum's constants changes how stored data decodes. Every field
     * is written for every element.
     */
    @Override
    public final void writeCompact(GruntOutputStream _o) throws java.io.IOException
    {
        // war writes itself inside its own region. readMain decodes that region field by field, so
        // WarSummary's compact writer and readMain's summary block have to agree on order.
        _o.write(16);
        _o.beginNested();
		war.writeCompact(_o);
        _o.endNested();
        _o.write(16);
        _o.beginNested();
        // The count is written right after the region opens, with no 16 before it. This matches
        // readMain, which reads the count before the first field status.
        GameHelper.writeInt(_o,yourGuildMembers.size());
        _o.write(16);
        _o.beginNested();
        _o.write(16);
        // User columns from here to the end of the user region must match readMain's user block
        // one for one.
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeLong(_o,$t.user.userID);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeString(_o,$t.user.name);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeLong(_o,$t.user.userLastActive);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.user.teamLevel);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.user.vipLevel);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeLong(_o,$t.user.guildID);}
        _o.write(16);
        // Roles go out as ordinals, and readMain maps unknown ones to MEMBER.
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.user.guildRole.ordinal());}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeLong(_o,$t.user.creationTime);}
        _o.write(16);
        // Avatar region nested in the user region, with three columns: unit, skin and tier.
        _o.beginNested();
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.user.avatar.unit.ordinal());}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.user.avatar.skin.ordinal());}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.user.avatar.warRankTierLastSeason.ordinal());}
        // Two endNested calls close the avatar region and then the user region, innermost first.
        _o.endNested();
        _o.endNested();
        _o.write(16);
        _o.beginNested();
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.status.ordinal());}
        _o.write(16);
        // usedHeroes column: for each member, the list size followed by its ordinals, the shape
        // readMain expects.
        for (GuildMember $t : yourGuildMembers) 
        {
            GameHelper.writeInt(_o,$t.data.usedHeroes.size());
            for (CharacterType $w : $t.data.usedHeroes)
            {
            	GameHelper.writeInt(_o,$w.ordinal());
            }
        }
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.stamina);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeLong(_o,$t.data.lastStaminaGenerationTime);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeLong(_o,$t.data.staminaGenerationInterval);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaCap);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaDonated);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaReceived);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaSpent);}
        _o.write(16);
        // Wins and losses are written but attacksUsed is not; the reader derives it from these
        // two.
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.offensiveWins);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.offensiveLosses);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.defensiveWins);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.defensiveLosses);}
        _o.write(16);
        // staminaReceivedCap and staminaGenerationStartTime go last in the data region, and
        // readMain reads them from that same place.
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaReceivedCap);}
        _o.write(16);
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeLong(_o,$t.data.staminaGenerationStartTime);}
        _o.endNested();
        _o.write(16);
        // heroesUnlocked is written after the data region closes, directly in the member-list
        // region.
        for (GuildMember $t : yourGuildMembers) {GameHelper.writeInt(_o,$t.heroesUnlocked);}
        _o.endNested();
        _o.write(16);
        _o.beginNested();
        // The enemy list repeats the yourGuildMembers layout exactly and is read back by
        // readEnemyGuildMembers.
        GameHelper.writeInt(_o,enemyGuildMembers.size());
        _o.write(16);
        _o.beginNested();
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeLong(_o,$t.user.userID);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeString(_o,$t.user.name);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeLong(_o,$t.user.userLastActive);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.user.teamLevel);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.user.vipLevel);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeLong(_o,$t.user.guildID);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.user.guildRole.ordinal());}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeLong(_o,$t.user.creationTime);}
        _o.write(16);
        _o.beginNested();
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.user.avatar.unit.ordinal());}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.user.avatar.skin.ordinal());}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.user.avatar.warRankTierLastSeason.ordinal());}
        _o.endNested();
        _o.endNested();
        _o.write(16);
        _o.beginNested();
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.status.ordinal());}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) 
        {
            GameHelper.writeInt(_o,$t.data.usedHeroes.size());
            for (CharacterType $w : $t.data.usedHeroes)
            {
            	GameHelper.writeInt(_o,$w.ordinal());
            }
        }
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.stamina);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeLong(_o,$t.data.lastStaminaGenerationTime);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeLong(_o,$t.data.staminaGenerationInterval);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaCap);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaDonated);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaReceived);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaSpent);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.offensiveWins);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.offensiveLosses);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.defensiveWins);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.defensiveLosses);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.data.staminaReceivedCap);}
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeLong(_o,$t.data.staminaGenerationStartTime);}
        _o.endNested();
        _o.write(16);
        for (GuildMember $t : enemyGuildMembers) {GameHelper.writeInt(_o,$t.heroesUnlocked);}
        _o.endNested();
        _o.write(16);
        _o.beginNested();
        // Battles count, followed by the scalar columns in the order readBattles expects.
        GameHelper.writeInt(_o,battles.size());
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.battleId);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.shardId);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.season);}
        _o.write(16);
        // warId is written per battle, independent of the summary's warId.
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.warId);}
        _o.write(16);
        // Node ordinals; readBattles turns unknown ones into Tier.DEFAULT.
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.node.ordinal());}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.nodeLevel);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.nodeLineupsRemaining);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.nodeLineupsTotal);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.attackTime);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.stars);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.staminaSpent);}
        _o.write(16);
        // nodeBonusLost as an ordinal; unknown values read back as NONE.
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.nodeBonusLost.ordinal());}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.powerDefeated);}
        _o.write(16);
        // Attacker region, using the same user layout as the members, with its avatar region
        // nested.
        _o.beginNested();
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.attacker.userID);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeString(_o,$t.attacker.name);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.attacker.userLastActive);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.attacker.teamLevel);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.attacker.vipLevel);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.attacker.guildID);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.attacker.guildRole.ordinal());}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.attacker.creationTime);}
        _o.write(16);
        _o.beginNested();
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.attacker.avatar.unit.ordinal());}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.attacker.avatar.skin.ordinal());}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.attacker.avatar.warRankTierLastSeason.ordinal());}
        _o.endNested();
        _o.endNested();
        _o.write(16);
        // Defender region, a mirror of the attacker region.
        _o.beginNested();
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.defender.userID);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeString(_o,$t.defender.name);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.defender.userLastActive);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.defender.teamLevel);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.defender.vipLevel);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.defender.guildID);}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.defender.guildRole.ordinal());}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeLong(_o,$t.defender.creationTime);}
        _o.write(16);
        _o.beginNested();
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.defender.avatar.unit.ordinal());}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.defender.avatar.skin.ordinal());}
        _o.write(16);
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.defender.avatar.warRankTierLastSeason.ordinal());}
        _o.endNested();
        _o.endNested();
        _o.write(16);
        // All attackerHeroes counts are written back to back as soon as the region opens, before
        // any 16, because readBattles reads one count per battle straight after entering the
        // region.
        _o.beginNested();
        for (WarBattle $t : battles) 
        {
            GameHelper.writeInt(_o,$t.attackerHeroes.size());
        }
        _o.write(16);
        // Hero columns are flattened across battles, battle 0's heroes first. The reader splits
        // them again using the counts above.
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.attackerHeroes)
            {
            	GameHelper.writeInt(_o,$t$.type.ordinal());
            }
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.attackerHeroes)
            {
            	GameHelper.writeInt(_o,$t$.rarity.ordinal());
            }
        // level and stars are int columns, followed by isLegendary as a boolean column.
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.attackerHeroes)
    			GameHelper.writeInt(_o,$t$.level);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.attackerHeroes)
    			GameHelper.writeInt(_o,$t$.stars);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.attackerHeroes)
    			GameHelper.writeBool(_o,$t$.isLegendary);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.attackerHeroes)
            {
            	GameHelper.writeInt(_o,$t$.skin.ordinal());
            }
        _o.endNested();
        _o.write(16);
        // stage1Heroes region, with the same shape as the attacker hero region.
        _o.beginNested();
        for (WarBattle $t : battles) 
        {
            GameHelper.writeInt(_o,$t.stage1Heroes.size());
        }
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage1Heroes)
            {
            	GameHelper.writeInt(_o,$t$.type.ordinal());
            }
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage1Heroes)
            {
            	GameHelper.writeInt(_o,$t$.rarity.ordinal());
            }
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage1Heroes)
    			GameHelper.writeInt(_o,$t$.level);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage1Heroes)
    			GameHelper.writeInt(_o,$t$.stars);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage1Heroes)
    			GameHelper.writeBool(_o,$t$.isLegendary);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage1Heroes)
            {
            	GameHelper.writeInt(_o,$t$.skin.ordinal());
            }
        _o.endNested();
        _o.write(16);
        // stage2Heroes region, with the same shape again.
        _o.beginNested();
        for (WarBattle $t : battles) 
        {
            GameHelper.writeInt(_o,$t.stage2Heroes.size());
        }
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage2Heroes)
            {
            	GameHelper.writeInt(_o,$t$.type.ordinal());
            }
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage2Heroes)
            {
            	GameHelper.writeInt(_o,$t$.rarity.ordinal());
            }
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage2Heroes)
    			GameHelper.writeInt(_o,$t$.level);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage2Heroes)
    			GameHelper.writeInt(_o,$t$.stars);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage2Heroes)
    			GameHelper.writeBool(_o,$t$.isLegendary);
        _o.write(16);
        for (WarBattle $t : battles) 
        	for (HeroSummaryMessage $t$ : $t.stage2Heroes)
            {
            	GameHelper.writeInt(_o,$t$.skin.ordinal());
            }
        _o.endNested();
        _o.write(16);
        // outcome is the final column inside the battles region.
        for (WarBattle $t : battles) {GameHelper.writeInt(_o,$t.outcome.ordinal());}
        _o.endNested();
    }
    /**
     * Writes the '*'-framed layout: an int '*', the summary's own full form, then for each list an
     * int '*', an int count and each element's full form. readFull reads the three list markers
     * but expects no marker before war.
     */
    @Override
    public final void writeFull(GruntOutputStream _o) throws java.io.IOException
    {
        GameHelper.writeInt(_o,'*');
		war.writeFull(_o);
		GameHelper.writeInt(_o,'*');
		// The count follows the marker, and each member writes its full form after it.
		GameHelper.writeInt(_o,yourGuildMembers.size());
        for (GuildMember $t : yourGuildMembers) {$t.writeFull(_o);}
		GameHelper.writeInt(_o,'*');
		GameHelper.writeInt(_o,enemyGuildMembers.size());
        for (GuildMember $t : enemyGuildMembers) {$t.writeFull(_o);}
		GameHelper.writeInt(_o,'*');
		// Battles come last: the count, then each battle's full form.
		GameHelper.writeInt(_o,battles.size());
        for (WarBattle $t : battles) {$t.writeFull(_o);}
    }

	/**
	 * Builds one line from the summary and the three lists. The list parts use ArrayList's own
	 * formatting, which calls each element's toString, so a long battle list gives a long string.
	 */
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append("WarLog [");
		sb.append("war="+war);
		sb.append(", yourGuildMembers="+yourGuildMembers);
		sb.append(", enemyGuildMembers="+enemyGuildMembers);
		sb.append(", battles="+battles);
		sb.append("]");
		
		return sb.toString();
		
	}
	
}
