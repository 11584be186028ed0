package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.io.InputStream;

public class ChampionRosterMessage extends Message
{
   private int season = 0;
   private long seasonStartTime = 0L;
   public long seasonEndTime = 0L;
   /**
    * Queue and preparations are written by both writers without a null check. Setting either to
    * null makes both writes throw.
    */
   public WarQueue queue = new WarQueue();
   public WarPreparationInfo preparations = new WarPreparationInfo();
   /**
    * The lists start empty. An empty list writes a zero count in both formats, and in the columnar
    * form also its markers and blocks with no values.
    */
   public List<WarInfo> wars = new ArrayList<>(0);
   public List<WarResult> unclaimedRewards = new ArrayList<>(0);
   public List<WarSeasonResult> unclaimedSeasonRewards = new ArrayList<>(0);
   public List<WarBox> unclaimedWarBoxes = new ArrayList<>(0);

    public ChampionRosterMessage()
    {
        super("GuildWarInfo1");
    }

    public ChampionRosterMessage(ByteSource in) throws IOException
    {
        super("GuildWarInfo1", in);
        if (in.available() == 0)
        {
            this.setVersion(ProtocolVersion.V1);
        }
        else
        {
            // 42 followed by three zero bytes selects the V1 layout, 43 the tagged fields
            int read = in.read();
            if (read == 42)
            {
                if (in.read() == 0 && in.read() == 0 && in.read() == 0)
                {
                    this.setVersion(ProtocolVersion.V1);
                    this.parseFields(in, true);
                }
            }
            else
            {
                if (read != 43)
                {
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                this.readFields(in);
            }
        }
    }

    private boolean readFields(ByteSource in) throws IOException
    {
        if (in.available() != 0)
        {
            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
            {
                case 1:
                    this.season = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0)
        {
            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
            {
                case 1:
                    this.seasonStartTime = GameHelper.readLong(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0)
        {
            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
            {
                case 1:
                    this.seasonEndTime = GameHelper.readLong(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        int queueOk;
        if (in.available() != 0)
        {
            queueBlock:
            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
            {
                case 1:
                    in.beginNested();
                    this.queue = new WarQueue();
                    if (in.available() != 0)
                    {
                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                        {
                            case 1:
                            {
                                int ordinal = GameHelper.readInt(in);
                                this.queue.status = ordinal >= 0 && ordinal < QueueStatus.getCachedValues().length ? QueueStatus.getCachedValues()[ordinal] : QueueStatus.NOT_QUEUED;
                                break;
                            }
                            case 2:
                                queueOk = 0;
                                break queueBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0)
                    {
                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                        {
                            case 1:
                                this.queue.nextMatchTime = GameHelper.readLong(in);
                                break;
                            case 2:
                                queueOk = 0;
                                break queueBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0)
                    {
                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                        {
                            case 1:
                                this.queue.enteredQueueTime = GameHelper.readLong(in);
                                break;
                            case 2:
                                queueOk = 0;
                                break queueBlock;
                            default:
                                break;
                        }
                    }
                    in.endNested();
                    queueOk = 1;
                    break;
                case 2:
                    queueOk = 0;
                    break;
                default:
                    queueOk = 1;
                    break;
            }
        }
        else
        {
            queueOk = 1;
        }
        boolean result;
        if (queueOk == 0)
        {
            result = false;
        }
        else
        {
            int seasonOk;
            if (in.available() != 0)
            {
                seasonBlock:
                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                {
                    case 1:
                        in.beginNested();
                        this.preparations = new WarPreparationInfo();
                        if (in.available() != 0)
                        {
                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                            {
                                case 1:
                                    if (!this.readProfile(in))
                                    {
                                        seasonOk = 0;
                                        break seasonBlock;
                                    }
                                    break;
                                case 2:
                                    seasonOk = 0;
                                    break seasonBlock;
                                default:
                                    break;
                            }
                        }
                        in.endNested();
                        seasonOk = 1;
                        break;
                    case 2:
                        seasonOk = 0;
                        break;
                    default:
                        seasonOk = 1;
                        break;
                }
            }
            else
            {
                seasonOk = 1;
            }
            if (seasonOk == 0)
            {
                result = false;
            }
            else if (!this.readFrom(in))
            {
                result = false;
            }
            else
            {
                int recordsOk;
                if (in.available() != 0)
                {
                    recordsBlock:
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                    {
                        case 1:
                        {
                            in.beginNested();
                            int count = GameHelper.readSize(in);
                            this.unclaimedRewards = new ArrayList<>(count);
                            for (int index = 0; index < count; index++)
                            {
                                WarResult record = new WarResult();
                                this.unclaimedRewards.add(record);
                            }
                            if (in.available() != 0)
                            {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarResult> iterator = this.unclaimedRewards.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().resultId = GameHelper.readLong(in);
                                        }
                                        break;
                                    }
                                    case 2:
                                        recordsOk = 0;
                                        break recordsBlock;
                                    default:
                                        break;
                                }
                            }
                            if (in.available() != 0)
                            {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarResult> iterator = this.unclaimedRewards.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().shardId = GameHelper.readInt(in);
                                        }
                                        break;
                                    }
                                    case 2:
                                        recordsOk = 0;
                                        break recordsBlock;
                                    default:
                                        break;
                                }
                            }
                            if (in.available() != 0)
                            {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarResult> iterator = this.unclaimedRewards.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().userId = GameHelper.readLong(in);
                                        }
                                        break;
                                    }
                                    case 2:
                                        recordsOk = 0;
                                        break recordsBlock;
                                    default:
                                        break;
                                }
                            }
                            if (in.available() != 0)
                            {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        in.beginNested();
                                        Iterator<WarResult> iterator = this.unclaimedRewards.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().war = new WarSummary();
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.summaryId = GameHelper.readLong(in);
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.warId = GameHelper.readLong(in);
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.shardId = GameHelper.readInt(in);
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.season = GameHelper.readInt(in);
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                    for (WarResult record : this.unclaimedRewards)
                                                    {
                                                        int ordinal = GameHelper.readInt(in);
                                                        record.war.type = ordinal >= 0 && ordinal < WarType.getValues().length ? WarType.getValues()[ordinal]
                                                                : WarType.UNKNOWN;
                                                    }
                                                    break;
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.startTime = GameHelper.readLong(in);
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.endTime = GameHelper.readLong(in);
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.ended = GameHelper.readBool(in);
                                                    }
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    in.beginNested();
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.yourGuild = new TeamState();
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                in.beginNested();
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.info = new BasicGuildInfo();
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult> infoIt = this.unclaimedRewards.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.yourGuild.info.guildId = GameHelper.readLong(in);
                                                                            }
                                                                            break;
                                                                        }
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult> infoIt = this.unclaimedRewards.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.yourGuild.info.name = GameHelper.readString(in);
                                                                            }
                                                                            break;
                                                                        }
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                            for (WarResult record : this.unclaimedRewards)
                                                                            {
                                                                                int ordinal = GameHelper.readInt(in);
                                                                                record.war.yourGuild.info.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                                                                        ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                                            }
                                                                            break;
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult> infoIt = this.unclaimedRewards.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.yourGuild.info.level = GameHelper.readInt(in);
                                                                            }
                                                                            break;
                                                                        }
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                            for (WarResult record : this.unclaimedRewards)
                                                                            {
                                                                                int ordinal = GameHelper.readInt(in);
                                                                                record.war.yourGuild.info.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                                        ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                            }
                                                                            break;
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                in.endNested();
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.rankSnapshot = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                                for (WarResult record : this.unclaimedRewards)
                                                                {
                                                                    int ordinal = GameHelper.readInt(in);
                                                                    record.war.yourGuild.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                            ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                }
                                                                break;
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.crownsSnapshot = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.crownsDelta = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.keepDestroyed = GameHelper.readBool(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.lineupsRemaining = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.totalLineups = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.offensiveWins = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.offensiveLosses = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.defensiveWins = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.defensiveLosses = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.staminaDonated = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.staminaReceived = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.staminaSpent = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.staminaAvailable = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    in.endNested();
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    in.beginNested();
                                                    Iterator<WarResult> warIt = this.unclaimedRewards.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.enemyGuild = new TeamState();
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                in.beginNested();
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.info = new BasicGuildInfo();
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult> infoIt = this.unclaimedRewards.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.enemyGuild.info.guildId = GameHelper.readLong(in);
                                                                            }
                                                                            break;
                                                                        }
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult> infoIt = this.unclaimedRewards.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.enemyGuild.info.name = GameHelper.readString(in);
                                                                            }
                                                                            break;
                                                                        }
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                            for (WarResult record : this.unclaimedRewards)
                                                                            {
                                                                                int ordinal = GameHelper.readInt(in);
                                                                                record.war.enemyGuild.info.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                                                                        ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                                            }
                                                                            break;
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult> infoIt = this.unclaimedRewards.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.enemyGuild.info.level = GameHelper.readInt(in);
                                                                            }
                                                                            break;
                                                                        }
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                            for (WarResult record : this.unclaimedRewards)
                                                                            {
                                                                                int ordinal = GameHelper.readInt(in);
                                                                                record.war.enemyGuild.info.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                                        ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                            }
                                                                            break;
                                                                        case 2:
                                                                            recordsOk = 0;
                                                                            break recordsBlock;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                in.endNested();
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.rankSnapshot = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                                for (WarResult record : this.unclaimedRewards)
                                                                {
                                                                    int ordinal = GameHelper.readInt(in);
                                                                    record.war.enemyGuild.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                            ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                }
                                                                break;
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.crownsSnapshot = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.crownsDelta = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.keepDestroyed = GameHelper.readBool(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.lineupsRemaining = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.totalLineups = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.offensiveWins = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.offensiveLosses = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.defensiveWins = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.defensiveLosses = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.staminaDonated = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.staminaReceived = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.staminaSpent = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult> guildIt = this.unclaimedRewards.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.staminaAvailable = GameHelper.readInt(in);
                                                                }
                                                                break;
                                                            }
                                                            case 2:
                                                                recordsOk = 0;
                                                                break recordsBlock;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    in.endNested();
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        in.endNested();
                                        break;
                                    }
                                    case 2:
                                        recordsOk = 0;
                                        break recordsBlock;
                                    default:
                                        break;
                                }
                            }
                            if (in.available() != 0)
                            {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarResult> iterator = this.unclaimedRewards.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().warTokenReward = GameHelper.readInt(in);
                                        }
                                        break;
                                    }
                                    case 2:
                                        recordsOk = 0;
                                        break recordsBlock;
                                    default:
                                        break;
                                }
                            }
                            in.endNested();
                            recordsOk = 1;
                            break;
                        }
                        case 2:
                            recordsOk = 0;
                            break;
                        default:
                            recordsOk = 1;
                            break;
                    }
                }
                else
                {
                    recordsOk = 1;
                }
                result = recordsOk == 0 ? false : !this.readUnitRecords(in) ? false : this.readGroupRecords(in);
            }
        }
        return result;
    }


    // Reads the wars in champions field by field; each nested record is read between
    // pushLevel and popLevel. Returns false as soon as a field tag ends the read early.
    private boolean readFrom(ByteSource source) throws IOException {
        if(source.available() != 0) {
            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                case 1: {
                    source.beginNested();
                    int size = GameHelper.readSize(source);
                    wars = new ArrayList<>(size);
                    for(int i = 0; i < size; i++) {
                        WarInfo war = new WarInfo();
                        wars.add(war);
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = wars.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().iD = GameHelper.readLong(source);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                for(WarInfo war : wars) {
                                    int ordinal = GameHelper.readInt(source);
                                    war.type = ordinal >= 0 && ordinal < WarType.getValues().length ? WarType.getValues()[ordinal] : WarType.UNKNOWN;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = wars.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().startTime = GameHelper.readLong(source);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = wars.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().endTime = GameHelper.readLong(source);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = wars.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().season = GameHelper.readInt(source);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = wars.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().ended = GameHelper.readBool(source);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1: {
                                source.beginNested();
                                Iterator<WarInfo> iterator = wars.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().enemyCastle = new WarCastleInfo();
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            source.beginNested();
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().enemyCastle.guild = new BasicGuildInfo();
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = wars.iterator();
                                                        while(warIterator.hasNext()) {
                                                            warIterator.next().enemyCastle.guild.guildId = GameHelper.readLong(source);
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = wars.iterator();
                                                        while(warIterator.hasNext()) {
                                                            warIterator.next().enemyCastle.guild.name = GameHelper.readString(source);
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for(WarInfo war : wars) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            war.enemyCastle.guild.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = wars.iterator();
                                                        while(warIterator.hasNext()) {
                                                            warIterator.next().enemyCastle.guild.level = GameHelper.readInt(source);
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for(WarInfo war : wars) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            war.enemyCastle.guild.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().enemyCastle.rankSnapshot = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for(WarInfo war : wars) {
                                                int ordinal = GameHelper.readInt(source);
                                                war.enemyCastle.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().enemyCastle.crownsSnapshot = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            List sizes = new ArrayList<>();
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().enemyCastle.members = new HashMap<>(0);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }
                                            List keyLists = new ArrayList<>();
                                            int i = 0;
                                            for(Object ignored : wars) {
                                                keyLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(i);
                                                for(int j = 0; j < count; j++) {
                                                    Long key = GameHelper.readLong(source);
                                                    ((List) keyLists.get(i)).add(key);
                                                }
                                                i++;
                                            }
                                            List valueLists = new ArrayList<>();
                                            source.beginNested();
                                            int j = 0;
                                            for(Object ignored : wars) {
                                                valueLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(j);
                                                for(int k = 0; k < count; k++) {
                                                    GuildMember member = new GuildMember();
                                                    ((List) valueLists.get(j)).add(member);
                                                }
                                                j++;
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        source.beginNested();
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).user = new BasicUserInfo();
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.userID = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.name = GameHelper.readString(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.userLastActive = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.teamLevel = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.vipLevel = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.guildID = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            member.user.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.creationTime = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    source.beginNested();
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.avatar = new Avatar();
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                                        member.user.frame = member.user.avatar.warRankTierLastSeason;
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.endNested();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        source.endNested();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        source.beginNested();
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).data = new Defense();
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            member.data.status = ordinal >= 0 && ordinal < Faction.getCachedValues().length ? Faction.getCachedValues()[ordinal] : Faction.UNKNOWN;
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int listSize = GameHelper.readSize(source);
                                                                            member.data.usedHeroes = new ArrayList<>(listSize);
                                                                            for(int n = 0; n < listSize; n++) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                CharacterType character = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                member.data.usedHeroes.add(character);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.stamina = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.lastStaminaGenerationTime = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaGenerationInterval = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaCap = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaDonated = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaReceived = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaSpent = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.offensiveWins = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.offensiveLosses = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.defensiveWins = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.defensiveLosses = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaReceivedCap = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaGenerationStartTime = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        source.endNested();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).heroesUnlocked = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.endNested();
                                            int k = 0;
                                            for(WarInfo war : wars) {
                                                List keys = (List) keyLists.get(k);
                                                List values = (List) valueLists.get(k);
                                                int count = (Integer) sizes.get(k);
                                                for(int m = 0; m < count; m++) {
                                                    ((Map) war.enemyCastle.members).put(keys.get(m), values.get(m));
                                                }
                                                k++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            List sizes = new ArrayList<>();
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().enemyCastle.nodes = new EnumMap<>(Tier.class);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }
                                            List keyLists = new ArrayList<>();
                                            int i = 0;
                                            for(Object ignored : wars) {
                                                keyLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(i);
                                                for(int j = 0; j < count; j++) {
                                                    int ordinal = GameHelper.readInt(source);
                                                    Tier nodeKey = ordinal >= 0 && ordinal < Tier.getCachedValues().length ? Tier.getCachedValues()[ordinal] : Tier.DEFAULT;
                                                    ((List) keyLists.get(i)).add(nodeKey);
                                                }
                                                i++;
                                            }
                                            List valueLists = new ArrayList<>();
                                            source.beginNested();
                                            int j = 0;
                                            for(Object ignored : wars) {
                                                valueLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(j);
                                                for(int k = 0; k < count; k++) {
                                                    WarNodeInfo node = new WarNodeInfo();
                                                    ((List) valueLists.get(j)).add(node);
                                                }
                                                j++;
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).level = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).bonusLevel = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(k)) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                node.bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[ordinal] : WarBonusType.NONE;
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        source.beginNested();
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(k)) {
                                                                int listSize = GameHelper.readSize(source);
                                                                node.lineups = new ArrayList<>(listSize);
                                                                for(int m = 0; m < listSize; m++) {
                                                                    WarLineupInfo defender = new WarLineupInfo();
                                                                    node.lineups.add(defender);
                                                                }
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().memberId = GameHelper.readLong(source);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator nodeIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(nodeIterator.hasNext()) {
                                                                            for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                defender.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    source.beginNested();
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().stage1 = new LineupSummary();
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(n)) {
                                                                                        Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                        while(defenderIterator.hasNext()) {
                                                                                            defenderIterator.next().stage1.power = GameHelper.readInt(source);
                                                                                        }
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                source.beginNested();
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    Iterator nodeIterator = ((List) valueLists.get(n)).iterator();
                                                                                    while(nodeIterator.hasNext()) {
                                                                                        for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                            int listSize = GameHelper.readSize(source);
                                                                                            defender.stage1.lineup = new ArrayList<>(listSize);
                                                                                            for(int p = 0; p < listSize; p++) {
                                                                                                ExtendedHeroSummary unit = new ExtendedHeroSummary();
                                                                                                defender.stage1.lineup.add(unit);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            source.beginNested();
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().summary = new HeroSummaryMessage();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.level = GameHelper.readInt(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.stars = GameHelper.readInt(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.isLegendary = GameHelper.readBool(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            source.endNested();
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().health = GameHelper.readInt(source);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().energy = GameHelper.readInt(source);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                source.endNested();
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.endNested();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    source.beginNested();
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().stage2 = new LineupSummary();
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(n)) {
                                                                                        Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                        while(defenderIterator.hasNext()) {
                                                                                            defenderIterator.next().stage2.power = GameHelper.readInt(source);
                                                                                        }
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                source.beginNested();
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    Iterator nodeIterator = ((List) valueLists.get(n)).iterator();
                                                                                    while(nodeIterator.hasNext()) {
                                                                                        for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                            int listSize = GameHelper.readSize(source);
                                                                                            defender.stage2.lineup = new ArrayList<>(listSize);
                                                                                            for(int p = 0; p < listSize; p++) {
                                                                                                ExtendedHeroSummary unit = new ExtendedHeroSummary();
                                                                                                defender.stage2.lineup.add(unit);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            source.beginNested();
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().summary = new HeroSummaryMessage();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.level = GameHelper.readInt(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.stars = GameHelper.readInt(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.isLegendary = GameHelper.readBool(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            source.endNested();
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().health = GameHelper.readInt(source);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().energy = GameHelper.readInt(source);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                source.endNested();
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.endNested();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().underAttack = GameHelper.readBool(source);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().defeated = GameHelper.readBool(source);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().defeatedBy = GameHelper.readString(source);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        source.endNested();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).totalPower = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).defeated = GameHelper.readBool(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).maxLineups = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).marked = GameHelper.readBool(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.endNested();
                                            int k = 0;
                                            for(WarInfo war : wars) {
                                                List keys = (List) keyLists.get(k);
                                                List values = (List) valueLists.get(k);
                                                int count = (Integer) sizes.get(k);
                                                for(int m = 0; m < count; m++) {
                                                    ((Map) war.enemyCastle.nodes).put(keys.get(m), values.get(m));
                                                }
                                                k++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                source.endNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1: {
                                source.beginNested();
                                Iterator<WarInfo> iterator = wars.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().yourCastle = new WarCastleInfo();
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            source.beginNested();
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().yourCastle.guild = new BasicGuildInfo();
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = wars.iterator();
                                                        while(warIterator.hasNext()) {
                                                            warIterator.next().yourCastle.guild.guildId = GameHelper.readLong(source);
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = wars.iterator();
                                                        while(warIterator.hasNext()) {
                                                            warIterator.next().yourCastle.guild.name = GameHelper.readString(source);
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for(WarInfo war : wars) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            war.yourCastle.guild.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = wars.iterator();
                                                        while(warIterator.hasNext()) {
                                                            warIterator.next().yourCastle.guild.level = GameHelper.readInt(source);
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for(WarInfo war : wars) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            war.yourCastle.guild.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().yourCastle.rankSnapshot = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for(WarInfo war : wars) {
                                                int ordinal = GameHelper.readInt(source);
                                                war.yourCastle.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().yourCastle.crownsSnapshot = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            List sizes = new ArrayList<>();
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().yourCastle.members = new HashMap<>(0);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }
                                            List keyLists = new ArrayList<>();
                                            int i = 0;
                                            for(Object ignored : wars) {
                                                keyLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(i);
                                                for(int j = 0; j < count; j++) {
                                                    Long key = GameHelper.readLong(source);
                                                    ((List) keyLists.get(i)).add(key);
                                                }
                                                i++;
                                            }
                                            List valueLists = new ArrayList<>();
                                            source.beginNested();
                                            int j = 0;
                                            for(Object ignored : wars) {
                                                valueLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(j);
                                                for(int k = 0; k < count; k++) {
                                                    GuildMember member = new GuildMember();
                                                    ((List) valueLists.get(j)).add(member);
                                                }
                                                j++;
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        source.beginNested();
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).user = new BasicUserInfo();
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.userID = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.name = GameHelper.readString(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.userLastActive = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.teamLevel = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.vipLevel = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.guildID = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            member.user.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.creationTime = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    source.beginNested();
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.avatar = new Avatar();
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                                        member.user.frame = member.user.avatar.warRankTierLastSeason;
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.endNested();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        source.endNested();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        source.beginNested();
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).data = new Defense();
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            member.data.status = ordinal >= 0 && ordinal < Faction.getCachedValues().length ? Faction.getCachedValues()[ordinal] : Faction.UNKNOWN;
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int listSize = GameHelper.readSize(source);
                                                                            member.data.usedHeroes = new ArrayList<>(listSize);
                                                                            for(int n = 0; n < listSize; n++) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                CharacterType character = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                member.data.usedHeroes.add(character);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.stamina = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.lastStaminaGenerationTime = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaGenerationInterval = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaCap = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaDonated = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaReceived = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaSpent = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.offensiveWins = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.offensiveLosses = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.defensiveWins = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.defensiveLosses = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaReceivedCap = GameHelper.readInt(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).data.staminaGenerationStartTime = GameHelper.readLong(source);
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        source.endNested();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).heroesUnlocked = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.endNested();
                                            int k = 0;
                                            for(WarInfo war : wars) {
                                                List keys = (List) keyLists.get(k);
                                                List values = (List) valueLists.get(k);
                                                int count = (Integer) sizes.get(k);
                                                for(int m = 0; m < count; m++) {
                                                    ((Map) war.yourCastle.members).put(keys.get(m), values.get(m));
                                                }
                                                k++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            List sizes = new ArrayList<>();
                                            Iterator<WarInfo> innerIterator = wars.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().yourCastle.nodes = new EnumMap<>(Tier.class);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }
                                            List keyLists = new ArrayList<>();
                                            int i = 0;
                                            for(Object ignored : wars) {
                                                keyLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(i);
                                                for(int j = 0; j < count; j++) {
                                                    int ordinal = GameHelper.readInt(source);
                                                    Tier nodeKey = ordinal >= 0 && ordinal < Tier.getCachedValues().length ? Tier.getCachedValues()[ordinal] : Tier.DEFAULT;
                                                    ((List) keyLists.get(i)).add(nodeKey);
                                                }
                                                i++;
                                            }
                                            List valueLists = new ArrayList<>();
                                            source.beginNested();
                                            int j = 0;
                                            for(Object ignored : wars) {
                                                valueLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(j);
                                                for(int k = 0; k < count; k++) {
                                                    WarNodeInfo node = new WarNodeInfo();
                                                    ((List) valueLists.get(j)).add(node);
                                                }
                                                j++;
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).level = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).bonusLevel = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(k)) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                node.bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[ordinal] : WarBonusType.NONE;
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        source.beginNested();
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(k)) {
                                                                int listSize = GameHelper.readSize(source);
                                                                node.lineups = new ArrayList<>(listSize);
                                                                for(int m = 0; m < listSize; m++) {
                                                                    WarLineupInfo defender = new WarLineupInfo();
                                                                    node.lineups.add(defender);
                                                                }
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().memberId = GameHelper.readLong(source);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        Iterator nodeIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(nodeIterator.hasNext()) {
                                                                            for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                defender.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    source.beginNested();
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().stage1 = new LineupSummary();
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(n)) {
                                                                                        Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                        while(defenderIterator.hasNext()) {
                                                                                            defenderIterator.next().stage1.power = GameHelper.readInt(source);
                                                                                        }
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                source.beginNested();
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    Iterator nodeIterator = ((List) valueLists.get(n)).iterator();
                                                                                    while(nodeIterator.hasNext()) {
                                                                                        for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                            int listSize = GameHelper.readSize(source);
                                                                                            defender.stage1.lineup = new ArrayList<>(listSize);
                                                                                            for(int p = 0; p < listSize; p++) {
                                                                                                ExtendedHeroSummary unit = new ExtendedHeroSummary();
                                                                                                defender.stage1.lineup.add(unit);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            source.beginNested();
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().summary = new HeroSummaryMessage();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.level = GameHelper.readInt(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.stars = GameHelper.readInt(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.isLegendary = GameHelper.readBool(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            source.endNested();
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().health = GameHelper.readInt(source);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().energy = GameHelper.readInt(source);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                source.endNested();
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.endNested();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    source.beginNested();
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().stage2 = new LineupSummary();
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(n)) {
                                                                                        Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                        while(defenderIterator.hasNext()) {
                                                                                            defenderIterator.next().stage2.power = GameHelper.readInt(source);
                                                                                        }
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                            case 1: {
                                                                                source.beginNested();
                                                                                int n = 0;
                                                                                for(Object ignored : wars) {
                                                                                    Iterator nodeIterator = ((List) valueLists.get(n)).iterator();
                                                                                    while(nodeIterator.hasNext()) {
                                                                                        for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                            int listSize = GameHelper.readSize(source);
                                                                                            defender.stage2.lineup = new ArrayList<>(listSize);
                                                                                            for(int p = 0; p < listSize; p++) {
                                                                                                ExtendedHeroSummary unit = new ExtendedHeroSummary();
                                                                                                defender.stage2.lineup.add(unit);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    n++;
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            source.beginNested();
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().summary = new HeroSummaryMessage();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.level = GameHelper.readInt(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.stars = GameHelper.readInt(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.isLegendary = GameHelper.readBool(source);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : wars) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                            q++;
                                                                                                        }
                                                                                                        break;
                                                                                                    }
                                                                                                    case 2:
                                                                                                        return false;
                                                                                                    default:
                                                                                                        break;
                                                                                                }
                                                                                            }
                                                                                            source.endNested();
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().health = GameHelper.readInt(source);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : wars) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().energy = GameHelper.readInt(source);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                source.endNested();
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.endNested();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().underAttack = GameHelper.readBool(source);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().defeated = GameHelper.readBool(source);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : wars) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().defeatedBy = GameHelper.readString(source);
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        source.endNested();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).totalPower = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).defeated = GameHelper.readBool(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).maxLineups = GameHelper.readInt(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : wars) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).marked = GameHelper.readBool(source);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.endNested();
                                            int k = 0;
                                            for(WarInfo war : wars) {
                                                List keys = (List) keyLists.get(k);
                                                List values = (List) valueLists.get(k);
                                                int count = (Integer) sizes.get(k);
                                                for(int m = 0; m < count; m++) {
                                                    ((Map) war.yourCastle.nodes).put(keys.get(m), values.get(m));
                                                }
                                                k++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                source.endNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    source.endNested();
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }


    /**
     * Reads the `attacks` section column by column. All element objects are created first. Each
     * later field is then read as one run of values, one per element, in list order. For example,
     * with size 3, the `id` column is three longs, then the `rank` column is three ints, and so
     * on. Returns false as soon as any status maps to 2, leaving later fields unread. Otherwise it
     * returns true.
     */
    private boolean readUnitRecords(ByteSource source) throws IOException {
        // An exhausted source means the section is absent, and that counts as success, not
        // failure.
        if (source.available() == 0) {
            return true;
        }

        // The status value is used as a one-based index into `ordinalMap`, so a status of 0 would
        // throw ArrayIndexOutOfBoundsException. Case 1 reads the section, case 2 aborts the whole
        // read, and any other mapped value skips it.
        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
            case 1: {
                // The section sits in its own block. `endBlock` below closes it only on the path
                // that reaches the end; early `return false` exits leave it open.
                source.beginNested();
                int size = GameHelper.readSize(source);
                // Allocates with the exact size. The list is rebuilt rather than appended to, so
                // earlier contents are dropped.
                unclaimedSeasonRewards = new ArrayList<>(size);
                // Placeholders must exist before any column is read, because each column loop
                // walks `attacks` and fills one field on every element. With size 0 the list stays
                // empty, but every column's status is still read.
                for (int index = 0; index < size; index++) {
                    WarSeasonResult attack = new WarSeasonResult();
                    unclaimedSeasonRewards.add(attack);
                }

                // Each column is guarded by `available()`, so a shorter stream that ends after any
                // column leaves the remaining fields at their defaults on every element. The
                // column order here must match the writer's order exactly. Swapping two reads
                // would shift every value that follows.
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                // All elements get a value in list order. The column has no
                                // per-element status, so the count of values on the wire must
                                // equal `size`.
                                it.next().id = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().shardId = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().season = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().startTime = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().endTime = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().ended = GameHelper.readBool(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().guildId = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().userId = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().warsWon = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().warsLost = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().warsTotal = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().crowns = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().rank = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1:
                            // The rank tier is sent as an enum ordinal, not a name. An ordinal
                            // that is negative or past the end of `getCachedValues()` becomes
                            // `UNRANKED` instead of throwing. For example, -1 maps to `UNRANKED`.
                            for (WarSeasonResult attack : unclaimedSeasonRewards) {
                                int ordinal = GameHelper.readInt(source);
                                attack.rankTier = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                            }
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().warTokenReward = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().diamondReward = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = unclaimedSeasonRewards.iterator();
                            while (it.hasNext()) {
                                it.next().warBoxReward = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }

                // Reached only after every present column has been read, so the block is consumed
                // in full before the next section.
                source.endNested();
                break;
            }
            case 2:
                return false;
            default:
                break;
        }

        return true;
    }

    /**
     * Reads the `rewards` section in the same column-by-column layout as `readUnitRecords`. The
     * reward-map column is itself split into counts, keys and a nested block of value columns.
     * Returns false on the first status that maps to 2; otherwise it returns true.
     */
    private boolean readGroupRecords(ByteSource source) throws IOException {
        if (source.available() == 0) {
            return true;
        }

        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
            case 1: {
                source.beginNested();
                int size = GameHelper.readSize(source);
                // Replaces any previous `rewards` list rather than merging into it.
                unclaimedWarBoxes = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    WarBox box = new WarBox();
                    unclaimedWarBoxes.add(box);
                }

                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = unclaimedWarBoxes.iterator();
                            while (it.hasNext()) {
                                it.next().warBoxId = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = unclaimedWarBoxes.iterator();
                            while (it.hasNext()) {
                                it.next().shardId = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = unclaimedWarBoxes.iterator();
                            while (it.hasNext()) {
                                it.next().userId = GameHelper.readLong((InputStream) source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                // The map column's wire order is: one entry count per box, then all keys box by
                // box, then the values inside a nested block, field by field. The counts must come
                // first because the key and value runs have no length of their own. Example: two
                // boxes with 2 and 1 entries give counts [2, 1], then three key ints (box 0 key 0,
                // box 0 key 1, box 1 key 0), and each value column then holds three entries in
                // that same order.
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            // Entry count of each box's reward map
                            List<Integer> counts = new ArrayList<>();
                            Iterator<WarBox> it = unclaimedWarBoxes.iterator();
                            while (it.hasNext()) {
                                // Each box gets a fresh EnumMap whenever this column is present,
                                // discarding any earlier map on that box.
                                it.next().rewards = new EnumMap<>(RewardType.class);
                                counts.add(Integer.valueOf(GameHelper.readSize(source)));
                            }

                            // Map keys, per box
                            List<List<RewardType>> keyLists = new ArrayList<>();
                            int keyBoxIndex = 0;
                            for (WarBox box : unclaimedWarBoxes) {
                                keyLists.add(new ArrayList<>());
                                int count = counts.get(keyBoxIndex);
                                for (int keyIndex = 0; keyIndex < count; keyIndex++) {
                                    int ordinal = GameHelper.readInt(source);
                                    // Keys are enum ordinals. Out-of-range values become
                                    // `UNKNOWN`, so several unrecognised keys in one box all land
                                    // on the same map key.
                                    RewardType type = ordinal >= 0 && ordinal < RewardType.getAll().length ? RewardType.getAll()[ordinal] : RewardType.UNKNOWN;
                                    keyLists.get(keyBoxIndex).add(type);
                                }
                                keyBoxIndex++;
                            }

                            // Map values, per box, read field by field inside their own block
                            List<List<RewardDrop>> dropLists = new ArrayList<>();
                            // The values have their own nested block inside the section block.
                            // Every column between here and the matching `endBlock` belongs to the
                            // drops, not to the boxes.
                            source.beginNested();
                            int dropBoxIndex = 0;
                            // Empty `RewardDrop` objects are created up front so each value column
                            // can fill one field across all drops. A box with count 0 gets an
                            // empty list and consumes nothing from any column.
                            for (WarBox box : unclaimedWarBoxes) {
                                dropLists.add(new ArrayList<>());
                                int count = counts.get(dropBoxIndex);
                                for (int dropIndex = 0; dropIndex < count; dropIndex++) {
                                    RewardDrop drop = new RewardDrop();
                                    dropLists.get(dropBoxIndex).add(drop);
                                }
                                dropBoxIndex++;
                            }

                            // As with the outer columns, a stream that ends early leaves the
                            // remaining drop fields at their defaults. A status that maps to 2
                            // aborts the whole read from inside the nested block.
                            if (source.available() != 0) {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : unclaimedWarBoxes) {
                                            // Iteration goes box by box and then drop by drop,
                                            // which is the same flattened order the keys were read
                                            // in. That shared order is what lets the pairing step
                                            // match index to index.
                                            for (RewardDrop drop : dropLists.get(boxIndex)) {
                                                int ordinal = GameHelper.readInt(source);
                                                // Out-of-range item ordinals fall back to
                                                // `ItemType.DEFAULT` rather than failing.
                                                drop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal]
                                                        : ItemType.DEFAULT;
                                            }
                                            boxIndex++;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if (source.available() != 0) {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : unclaimedWarBoxes) {
                                            for (RewardDrop drop : dropLists.get(boxIndex)) {
                                                int ordinal = GameHelper.readInt(source);
                                                // Out-of-range resource ordinals fall back to
                                                // `ResourceType.DEFAULT`.
                                                drop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal]
                                                        : ResourceType.DEFAULT;
                                            }
                                            boxIndex++;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if (source.available() != 0) {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : unclaimedWarBoxes) {
                                            Iterator<RewardDrop> dropIt = dropLists.get(boxIndex).iterator();
                                            while (dropIt.hasNext()) {
                                                dropIt.next().quantity = GameHelper.readInt(source);
                                            }
                                            boxIndex++;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            if (source.available() != 0) {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : unclaimedWarBoxes) {
                                            Iterator<RewardDrop> dropIt = dropLists.get(boxIndex).iterator();
                                            while (dropIt.hasNext()) {
                                                dropIt.next().wasHeroDrop = GameHelper.readBool(source);
                                            }
                                            boxIndex++;
                                        }
                                        break;
                                    }
                                    case 2:
                                        return false;
                                    default:
                                        break;
                                }
                            }
                            // Closes the value block before any more box columns are read.
                            // `season` and `boxIndex` follow outside it.
                            source.endNested();

                            // Pair keys with values
                            int boxIndex = 0;
                            // Keys and values are paired only after both are fully read, because
                            // they arrive in separate runs.
                            for (WarBox box : unclaimedWarBoxes) {
                                List<RewardType> keys = keyLists.get(boxIndex);
                                List<RewardDrop> drops = dropLists.get(boxIndex);
                                int count = counts.get(boxIndex);
                                for (int entryIndex = 0; entryIndex < count; entryIndex++) {
                                    // An EnumMap holds one entry per key, so a repeated key,
                                    // including repeated `UNKNOWN` fallbacks, keeps only the last
                                    // drop. The map can then end up smaller than its count. For
                                    // example, keys [GOLD, GOLD] with drops [a, b] leave one
                                    // entry, GOLD → b.
                                    box.rewards.put(keys.get(entryIndex), drops.get(entryIndex));
                                }
                                boxIndex++;
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = unclaimedWarBoxes.iterator();
                            while (it.hasNext()) {
                                it.next().season = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = unclaimedWarBoxes.iterator();
                            while (it.hasNext()) {
                                it.next().boxIndex = GameHelper.readInt(source);
                            }
                            break;
                        }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }

                // Closes the `rewards` section block. Only the successful path reaches this line.
                source.endNested();
                break;
            }
            case 2:
                return false;
            default:
                break;
        }

        return true;
    }


	
	// Reads the castle section of the preparations tag by tag; a tag of 2 aborts with false.
	private boolean readProfile(ByteSource reader) throws IOException {
		reader.beginNested();
		preparations.castle = new WarCastleInfo();
		switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
			default: 
				break;
			case 1: {
				reader.beginNested();
				preparations.castle.guild = new BasicGuildInfo();
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.guildId = GameHelper.readLong(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.name = GameHelper.readString(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						final int emblem = GameHelper.readInt(reader);
						preparations.castle.guild.emblem = ((emblem >= 0) && (emblem < ArtifactType.getValues().length)) ?
							ArtifactType.getValues()[emblem] :
							ArtifactType.ARCANE_CODEX;
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.level = GameHelper.readInt(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						final int warRankTierLastSeason = GameHelper.readInt(reader);
						preparations.castle.guild.warRankTierLastSeason =
							((warRankTierLastSeason >= 0) && (warRankTierLastSeason < RankTier.getCachedValues().length)) ?
								RankTier.getCachedValues()[warRankTierLastSeason] :
								RankTier.UNRANKED;
						break;
					case 2: 
						return false;
				}
				reader.endNested();
				break;
			}
			case 2: 
				return false;
		}
		switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
			default: 
				break;
			case 1: 
				preparations.castle.rankSnapshot = GameHelper.readInt(reader);
				break;
			case 2: 
				return false;
		}
		switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
			default: 
				break;
			case 1: 
				final int rankTierSnapshot = GameHelper.readInt(reader);
				preparations.castle.rankTierSnapshot =
					((rankTierSnapshot >= 0) && (rankTierSnapshot < RankTier.getCachedValues().length)) ?
						RankTier.getCachedValues()[rankTierSnapshot] :
						RankTier.UNRANKED;
				break;
			case 2: 
				return false;
		}
		switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
			default: 
				break;
			case 1: 
				preparations.castle.crownsSnapshot = GameHelper.readInt(reader);
				break;
			case 2: 
				return false;
		}
		
		switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
			default: 
				break;
			case 1: {
				final List<Integer> ignoreConverter1 = new ArrayList<>();
				preparations.castle.members = new HashMap<>(0);
				ignoreConverter1.add(GameHelper.readSize(reader));
				final List<List<Long>> sync = new ArrayList<>();
				sync.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter1.get(0); itemIndex < len; itemIndex++) {
					final Long item = GameHelper.readLong(reader);
					sync.get(0).add(item);
				}
				
				final List<List<GuildMember>> userInfo = new ArrayList<>();
				reader.beginNested();
				userInfo.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter1.get(0); itemIndex < len; itemIndex++) {
					final GuildMember item = new GuildMember();
					userInfo.get(0).add(item);
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						reader.beginNested();
						for (final GuildMember o : userInfo.get(0)) {
							o.user = new BasicUserInfo();
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.userID = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.name = GameHelper.readString(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.userLastActive = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.teamLevel = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.vipLevel = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.guildID = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									final int guildRole = GameHelper.readInt(reader);
									o.user.guildRole =
										((guildRole >= 0) && (guildRole < GuildRole.getCachedValues().length)) ?
											GuildRole.getCachedValues()[guildRole] :
											GuildRole.MEMBER;
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.creationTime = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								reader.beginNested();
								for (final GuildMember o : userInfo.get(0)) {
									o.user.avatar = new Avatar();
								}
								switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
									default: 
										break;
									case 1: 
										for (final GuildMember o : userInfo.get(0)) {
											final int unit = GameHelper.readInt(reader);
											o.user.avatar.unit =
												((unit >= 0) && (unit < CharacterType.getCachedValues().length)) ?
													CharacterType.getCachedValues()[unit] :
													CharacterType.DEFAULT;
										}
										break;
									case 2: 
										return false;
								}
								switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
									default: 
										break;
									case 1: 
										for (final GuildMember o : userInfo.get(0)) {
											final int skin = GameHelper.readInt(reader);
											o.user.avatar.skin =
												((skin >= 0) && (skin < ItemType.getValues().length)) ?
													ItemType.getValues()[skin] :
													ItemType.DEFAULT;
										}
										break;
									case 2: 
										return false;
								}
								switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
									default: 
										break;
									case 1: 
										for (final GuildMember o : userInfo.get(0)) {
											final int warRankTierLastSeason = GameHelper.readInt(reader);
											o.user.avatar.warRankTierLastSeason =
												((warRankTierLastSeason >= 0) && (warRankTierLastSeason < RankTier.getCachedValues().length)) ?
													RankTier.getCachedValues()[warRankTierLastSeason] :
													RankTier.UNRANKED;
										}
										break;
									case 2: 
										return false;
								}
								reader.endNested();
								break;
							case 2: 
								return false;
						}
						reader.endNested();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						reader.beginNested();
						for (final GuildMember o : userInfo.get(0)) {
							o.data = new Defense();
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									final int faction = GameHelper.readInt(reader);
									o.data.status =
										((faction >= 0) && (faction < Faction.getCachedValues().length)) ?
											Faction.getCachedValues()[faction] :
											Faction.UNKNOWN;
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									final List<Integer> sizeItems = new ArrayList<>();
									for (int itemIndex = 0, len = GameHelper.readSize(reader); itemIndex < len; itemIndex++) {
										sizeItems.add(GameHelper.readInt(reader));
									}
									
									o.data.usedHeroes = new ArrayList<>(sizeItems.size());
									for (final Integer unitClass : sizeItems) {
										final CharacterType item =
											((unitClass >= 0) && (unitClass < CharacterType.getCachedValues().length)) ?
												CharacterType.getCachedValues()[unitClass] :
												CharacterType.DEFAULT;
										o.data.usedHeroes.add(item);
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.stamina = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.lastStaminaGenerationTime = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.staminaGenerationInterval = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.staminaCap = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.staminaDonated = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.staminaReceived = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.staminaSpent = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.offensiveWins = GameHelper.readInt(reader);
									o.data.attacksUsed = o.data.offensiveWins + o.data.offensiveLosses;
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.offensiveLosses = GameHelper.readInt(reader);
									o.data.attacksUsed = o.data.offensiveWins + o.data.offensiveLosses;
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.defensiveWins = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.defensiveLosses = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.staminaReceivedCap = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.staminaGenerationStartTime = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						reader.endNested();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						for (final GuildMember o : userInfo.get(0)) {
							o.heroesUnlocked = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				
				reader.endNested();
				final List<List<GuildMember>> conversionTmp0 = userInfo;
				final List<List<Long>> conversionTmp1 = sync;
				for (int conversionIndex = 0, conversionSize = ignoreConverter1.get(0); conversionIndex < conversionSize; conversionIndex++) {
					preparations.castle.members.put(
						conversionTmp1.get(0).get(conversionIndex),
						conversionTmp0.get(0).get(conversionIndex));
				}
				break;
			}
			case 2: 
				return false;
		}
		
		switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
			default: 
				break;
			case 1: {
				final List<Integer> ignoreConverter2 = new ArrayList<>();
				preparations.castle.nodes = new EnumMap<>(Tier.class);
				ignoreConverter2.add(GameHelper.readSize(reader));
				final List<List<Tier>> sync0 = new ArrayList<>();
				sync0.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter2.get(0); itemIndex < len; itemIndex++) {
					final int tier = GameHelper.readInt(reader);
					final Tier item = ((tier >= 0) && (tier < Tier.getCachedValues().length)) ?
						Tier.getCachedValues()[tier] :
						Tier.DEFAULT;
					sync0.get(0).add(item);
				}
				
				final List<List<WarNodeInfo>> userInfo0 = new ArrayList<>();
				reader.beginNested();
				userInfo0.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter2.get(0); itemIndex < len; itemIndex++) {
					final WarNodeInfo item = new WarNodeInfo();
					userInfo0.get(0).add(item);
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.level = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.bonusLevel = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							final int bonus = GameHelper.readInt(reader);
							o.bonus =
								((bonus >= 0) && (bonus < WarBonusType.getCachedValues().length)) ?
									WarBonusType.getCachedValues()[bonus] :
									WarBonusType.NONE;
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						reader.beginNested();
						for (final WarNodeInfo o : userInfo0.get(0)) {
							final List<Integer> sizeItems0 = new ArrayList<>();
							for (int itemIndex = 0, len = GameHelper.readSize(reader); itemIndex < len; itemIndex++) {
								sizeItems0.add(-1);
							}
							
							o.lineups = new ArrayList<>(sizeItems0.size());
							for (final Integer lineupIndex : sizeItems0) {
								final WarLineupInfo item = new WarLineupInfo();
								o.lineups.add(item);
							}
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.memberId = GameHelper.readLong(reader);
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										final int lineupType = GameHelper.readInt(reader);
										lineup.lineupType =
											((lineupType >= 0) && (lineupType < BattleType.getCachedValues().length)) ?
												BattleType.getCachedValues()[lineupType] :
												BattleType.DEFAULT;
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								reader.beginNested();
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.stage1 = new LineupSummary();
									}
								}
								switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
									default: 
										break;
									case 1: 
										for (final WarNodeInfo o : userInfo0.get(0)) {
											for (final WarLineupInfo lineup : o.lineups) {
												lineup.stage1.power = GameHelper.readInt(reader);
											}
										}
										break;
									case 2: 
										return false;
								}
								switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
									default: 
										break;
									case 1: 
										reader.beginNested();
										for (final WarNodeInfo o : userInfo0.get(0)) {
											for (final WarLineupInfo lineup : o.lineups) {
												final List<Integer> sizeItems1 = new ArrayList<>();
												for (int itemIndex = 0, len = GameHelper.readSize(reader); itemIndex < len; itemIndex++) {
													sizeItems1.add(-1);
												}
												
												lineup.stage1.lineup = new ArrayList<>(sizeItems1.size());
												for (final Integer lineupIndex : sizeItems1) {
													final ExtendedHeroSummary item = new ExtendedHeroSummary();
													lineup.stage1.lineup.add(item);
												}
											}
										}
										switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
											default: 
												break;
											case 1: 
												reader.beginNested();
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
															stage1.summary = new HeroSummaryMessage();
														}
													}
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	final int type = GameHelper.readInt(reader);
																	stage1.summary.type =
																		((type >= 0) && (type < CharacterType.getCachedValues().length)) ?
																			CharacterType.getCachedValues()[type] :
																			CharacterType.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	final int rarity = GameHelper.readInt(reader);
																	stage1.summary.rarity =
																		((rarity >= 0) && (rarity < ItemRarity.getCachedValues().length)) ?
																			ItemRarity.getCachedValues()[rarity] :
																			ItemRarity.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	stage1.summary.level = GameHelper.readInt(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	stage1.summary.stars = GameHelper.readInt(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	stage1.summary.isLegendary = GameHelper.readBool(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	final int skin1 = GameHelper.readInt(reader);
																	stage1.summary.skin =
																		((skin1 >= 0) && (skin1 < ItemType.getValues().length)) ?
																			ItemType.getValues()[skin1] :
																			ItemType.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												reader.endNested();
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
											default: 
												break;
											case 1: 
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
															stage1.health = GameHelper.readInt(reader);
														}
													}
												}
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
											default: 
												break;
											case 1: 
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
															stage1.energy = GameHelper.readInt(reader);
														}
													}
												}
												break;
											case 2: 
												return false;
										}
										reader.endNested();
										break;
									case 2: 
										return false;
								}
								reader.endNested();
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								reader.beginNested();
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.stage2 = new LineupSummary();
									}
								}
								switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
									default: 
										break;
									case 1: 
										for (final WarNodeInfo o : userInfo0.get(0)) {
											for (final WarLineupInfo lineup : o.lineups) {
												lineup.stage2.power = GameHelper.readInt(reader);
											}
										}
										break;
									case 2: 
										return false;
								}
								switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
									default: 
										break;
									case 1: 
										reader.beginNested();
										for (final WarNodeInfo o : userInfo0.get(0)) {
											for (final WarLineupInfo lineup : o.lineups) {
												final List<Integer> sizeItems2 = new ArrayList<>();
												for (int itemIndex = 0, len = GameHelper.readSize(reader); itemIndex < len; itemIndex++) {
													sizeItems2.add(-1);
												}
												
												lineup.stage2.lineup = new ArrayList<>(sizeItems2.size());
												for (final Integer lineupIndex : sizeItems2) {
													final ExtendedHeroSummary item = new ExtendedHeroSummary();
													lineup.stage2.lineup.add(item);
												}
											}
										}
										switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
											default: 
												break;
											case 1: 
												reader.beginNested();
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
															stage2.summary = new HeroSummaryMessage();
														}
													}
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	final int type = GameHelper.readInt(reader);
																	stage2.summary.type =
																		((type >= 0) && (type < CharacterType.getCachedValues().length)) ?
																			CharacterType.getCachedValues()[type] :
																			CharacterType.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	final int rarity = GameHelper.readInt(reader);
																	stage2.summary.rarity =
																		((rarity >= 0) && (rarity < ItemRarity.getCachedValues().length)) ?
																			ItemRarity.getCachedValues()[rarity] :
																			ItemRarity.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	stage2.summary.level = GameHelper.readInt(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	stage2.summary.stars = GameHelper.readInt(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	stage2.summary.isLegendary = GameHelper.readBool(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	final int skin2 = GameHelper.readInt(reader);
																	stage2.summary.skin =
																		((skin2 >= 0) && (skin2 < ItemType.getValues().length)) ?
																			ItemType.getValues()[skin2] :
																			ItemType.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												reader.endNested();
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
											default: 
												break;
											case 1: 
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
															stage2.health = GameHelper.readInt(reader);
														}
													}
												}
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
											default: 
												break;
											case 1: 
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
															stage2.energy = GameHelper.readInt(reader);
														}
													}
												}
												break;
											case 2: 
												return false;
										}
										reader.endNested();
										break;
									case 2: 
										return false;
								}
								reader.endNested();
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.underAttack = GameHelper.readBool(reader);
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.defeated = GameHelper.readBool(reader);
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.defeatedBy = GameHelper.readString(reader);
									}
								}
								break;
							case 2: 
								return false;
						}
						reader.endNested();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.totalPower = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.defeated = GameHelper.readBool(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.maxLineups = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readFieldType(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.marked = GameHelper.readBool(reader);
						}
						break;
					case 2: 
						return false;
				}
				
				reader.endNested();
				final List<List<WarNodeInfo>> conversionTmp00 = userInfo0;
				final List<List<Tier>> conversionTmp11 = sync0;
				for (int conversionIndex0 = 0, conversionSize0 = ignoreConverter2.get(0); conversionIndex0 < conversionSize0; conversionIndex0++) {
					preparations.castle.nodes.put(
						conversionTmp11.get(0).get(conversionIndex0),
						conversionTmp00.get(0).get(conversionIndex0));
				}
				break;
			}
			case 2: 
				return false;
		}
		reader.endNested();
		return true;
	}

	
	// The capacity to reserve for a list whose length was read from the stream.
	private static int initialCapacity(final int itemsProvided, final ByteSource reader) throws IOException {
		return (int) Math.max(0, Math.min(itemsProvided, reader.available()));
	}

	
	// Each field after the header is present only if it is preceded by the marker 42.
	private void parseFields(final ByteSource reader, final boolean convertCasing) throws IOException {
		season = GameHelper.readInt(reader);
		//lastSyncTime
		if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
			seasonStartTime = GameHelper.readLong(reader);
			//serverTime
			if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
				seasonEndTime = GameHelper.readLong(reader);
				//ownSide
				if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
					queue = new WarQueue();
					queue.readFull(reader, false);
					//preparations
					if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
						{
							preparations = new WarPreparationInfo();
							preparations.readFull(reader, false);
						}
						//champions
						if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
							{
								final int itemsProvided = GameHelper.readInt(reader);
								wars = new ArrayList<>(initialCapacity(itemsProvided, reader));
								
								for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
									final WarInfo convertTmp = new WarInfo();
									convertTmp.readFull(reader, false);
									wars.add(convertTmp);
								}
							}
							//guildMembers
							if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
								{
									final int itemsProvided = GameHelper.readInt(reader);
									unclaimedRewards = new ArrayList<>(initialCapacity(itemsProvided, reader));
									
									for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
										final WarResult convertTmp0 = new WarResult();
										convertTmp0.readFull(reader, false);
										unclaimedRewards.add(convertTmp0);
									}
								}
								//attacks
								if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
									{
										final int itemsProvided = GameHelper.readInt(reader);
										unclaimedSeasonRewards = new ArrayList<>(initialCapacity(itemsProvided, reader));
										
										for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
											final WarSeasonResult convertTmp1 = new WarSeasonResult();
											convertTmp1.readFull(reader, false);
											unclaimedSeasonRewards.add(convertTmp1);
										}
									}
									//rewards
									if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
										{
											final int itemsProvided = GameHelper.readInt(reader);
											unclaimedWarBoxes = new ArrayList<>(initialCapacity(itemsProvided, reader));
											
											for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
												final WarBox convertTmp2 = new WarBox();
												convertTmp2.readFull(reader, false);
												unclaimedWarBoxes.add(convertTmp2);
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

   // Writes every field as one column across all entries, each column preceded by a marker byte.
   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      // Each field opens with a marker, and a reader matches markers and columns strictly by
      // position. A new field needs its marker and column in the same place on both sides, or
      // every later column is read as the wrong field.
      stream.write(16);
      GameHelper.writeInt(stream, this.season);
      stream.write(16);
      GameHelper.writeLong(stream, this.seasonStartTime);
      stream.write(16);
      GameHelper.writeLong(stream, this.seasonEndTime);
      stream.write(16);
      // A nested object is wrapped in its own block so that its columns form one unit within this
      // message.
      stream.beginNested();
      this.queue.writeCompact(stream);
      stream.endNested();
      stream.write(16);
      stream.beginNested();
      this.preparations.writeCompact(stream);
      stream.endNested();
      stream.write(16);
      stream.beginNested();
      // The war count is written once, inside the wars block. Every per-war column after it
      // carries exactly that many entries. An empty list still emits every marker and block, just
      // with no values between them.
      GameHelper.writeInt(stream, this.wars.size());
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeLong(stream, war.iD);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         // Enums travel as ordinals here and in every other ordinal() call. Reordering or
         // inserting constants in any of these enums changes what the reader decodes, even though
         // this code is unchanged.
         GameHelper.writeInt(stream, war.type.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeLong(stream, war.startTime);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeLong(stream, war.endTime);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.season);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeBool(stream, war.ended);
      }

      stream.write(16);
      // The enemy castle block stays open through the member and tier columns. It closes only
      // after the last castle column.
      stream.beginNested();
      stream.write(16);
      // Guild fields get their own nested block. Score, status, rank and members belong to the
      // castle and follow after it closes.
      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         // The guild fields are dereferenced without null checks. Every war needs an enemy castle
         // with a guild, emblem and region, or the write throws midway and leaves the stream
         // partly written.
         GameHelper.writeLong(stream, war.enemyCastle.guild.guildId);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeString(stream, war.enemyCastle.guild.name);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.enemyCastle.guild.emblem.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.enemyCastle.guild.level);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.enemyCastle.guild.warRankTierLastSeason.ordinal());
      }

      stream.endNested();
      // Score, status, rank and the member columns are castle fields, written after the guild
      // block closes.
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.enemyCastle.rankSnapshot);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.enemyCastle.rankTierSnapshot.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.enemyCastle.crownsSnapshot);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         // Per-war member counts come first, and the member ids follow them with no marker in
         // between. With two wars holding 3 and 2 members, this writes 3, 2 and then five ids, and
         // every member column below holds five values.
         GameHelper.writeInt(stream, war.enemyCastle.members.size());
      }

      // Key order is recorded per map so the value columns below follow the same order.
      Map enemyMemberIds = new HashMap<>();

      for(WarInfo war : this.wars) {
         // The recorded list is looked up by the members map itself, and HashMap hashes a map by
         // its contents. Every members map must stay unchanged until the last member column is
         // written. Otherwise the lookup finds no list and the loops below throw part-way through
         // the message.
         enemyMemberIds.put(war.enemyCastle.members, new ArrayList<>());

         // The key is unboxed here, so a null key in a members map throws before any value column
         // is written.
         for(Long memberId : war.enemyCastle.members.keySet()) {
            GameHelper.writeLong(stream, memberId.longValue());
            ((List)enemyMemberIds.get(war.enemyCastle.members)).add(memberId);
         }
      }

      // The members' value columns sit inside this block. Member counts and ids stay outside it,
      // at castle level.
      stream.beginNested();
      stream.write(16);
      // The player block holds the member's player fields, with the portrait nested inside.
      stream.beginNested();
      stream.write(16);

      // Member values are flattened in war order, then in the recorded key order. The n-th value
      // in each member column therefore belongs to the n-th id written above.
      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            // Each recorded id must still map to a member with a player. The column is read
            // through get() and dereferenced without a check.
            GameHelper.writeLong(stream, war.enemyCastle.members.get(memberId).user.userID);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeString(stream, war.enemyCastle.members.get(memberId).user.name);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeLong(stream, war.enemyCastle.members.get(memberId).user.userLastActive);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).user.teamLevel);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).user.vipLevel);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeLong(stream, war.enemyCastle.members.get(memberId).user.guildID);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).user.guildRole.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeLong(stream, war.enemyCastle.members.get(memberId).user.creationTime);
         }
      }

      stream.write(16);
      // Portrait columns form their own block inside the player block. The two endBlock calls
      // below close portrait and then player.
      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).user.avatar.unit.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).user.avatar.skin.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).user.avatar.warRankTierLastSeason.ordinal());
         }
      }

      stream.endNested();
      stream.endNested();
      stream.write(16);
      // Per-member war data gets its own block, separate from the player fields.
      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.status.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GuildMember member = war.enemyCastle.members.get(memberId);
            // Unlike the other member columns, this one is ragged: each member writes its class
            // count followed by that many ordinals. Two members with classes [A, B] and [] produce
            // 2, A, B, 0, so the reader cannot know the column length without reading the counts.
            GameHelper.writeInt(stream, member.data.usedHeroes.size());

            for(CharacterType unitClass : member.data.usedHeroes) {
               GameHelper.writeInt(stream, unitClass.ordinal());
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.stamina);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeLong(stream, war.enemyCastle.members.get(memberId).data.lastStaminaGenerationTime);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeLong(stream, war.enemyCastle.members.get(memberId).data.staminaGenerationInterval);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.staminaCap);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.staminaDonated);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.staminaReceived);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.staminaSpent);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.offensiveWins);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.offensiveLosses);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.defensiveWins);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.defensiveLosses);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).data.staminaReceivedCap);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeLong(stream, war.enemyCastle.members.get(memberId).data.staminaGenerationStartTime);
         }
      }

      // This closes the data block. Contribution is a field of the member itself, so it follows at
      // member level.
      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.writeInt(stream, war.enemyCastle.members.get(memberId).heroesUnlocked);
         }
      }

      // This closes the members block before the castle counts, which belong to the enemy castle.
      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         // Castle counts per war come first, then the tier keys of all wars with no marker in
         // between. This follows the same layout as the member counts and ids.
         GameHelper.writeInt(stream, war.enemyCastle.nodes.size());
      }

      // Tier order is recorded per castles map, just as member order was, so each castle column
      // below lines up with the tier keys. The same content-hash rule applies: the castles maps
      // must not change until the tier columns are done.
      Map enemyTiers = new HashMap<>();

      for(WarInfo war : this.wars) {
         enemyTiers.put(war.enemyCastle.nodes, new ArrayList<>());

         for(Tier tier : war.enemyCastle.nodes.keySet()) {
            GameHelper.writeInt(stream, tier.ordinal());
            ((List)enemyTiers.get(war.enemyCastle.nodes)).add(tier);
         }
      }

      // Castle value columns go inside this block, in the recorded tier order.
      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.writeInt(stream, war.enemyCastle.nodes.get(tier).level);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.writeInt(stream, war.enemyCastle.nodes.get(tier).bonusLevel);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.writeInt(stream, war.enemyCastle.nodes.get(tier).bonus.ordinal());
         }
      }

      stream.write(16);
      // The unit block starts with per-castle unit counts. It holds every unit column, including
      // both lineup blocks.
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            // These are unit counts per castle. The unit columns below are flattened across wars
            // and tiers in the recorded tier order. Castles with 2 and 1 units write 2, 1, and
            // each unit column then holds three values.
            GameHelper.writeInt(stream, war.enemyCastle.nodes.get(tier).lineups.size());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               GameHelper.writeLong(stream, unit.memberId);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.lineupType.ordinal());
            }
         }
      }

      stream.write(16);
      // The attack lineup block opens here. Power comes first, then the skill counts and skill
      // columns.
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            war.enemyCastle.nodes.get(tier);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.stage1.power);
            }
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               // These are skill counts per unit. The skill columns below hold their sum, ordered
               // by war, tier, unit and then skill. Units with 2 and 3 skills give counts 2, 3 and
               // five entries in each skill column.
               GameHelper.writeInt(stream, unit.stage1.lineup.size());
            }
         }
      }

      stream.write(16);
      // This block holds the columns read from each skill's info object. Level and cooldown come
      // after it closes because they belong to the skill itself, not to its info.
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(Object ignored : war.enemyCastle.nodes.get(tier).lineups) {}
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.type.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.rarity.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.level);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.stars);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeBool(stream, skill.summary.isLegendary);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.skin.ordinal());
               }
            }
         }
      }

      // This closes the skill info block. Level and cooldown follow at skill level.
      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.health);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.energy);
               }
            }
         }
      }

      // These calls close the skill block and then the attack lineup block.
      stream.endNested();
      stream.endNested();
      stream.write(16);
      // The defense lineup repeats the attack lineup layout column for column, reading
      // defenseLineup in place of attackLineup.
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            war.enemyCastle.nodes.get(tier);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.stage2.power);
            }
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.stage2.lineup.size());
            }
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(Object ignored : war.enemyCastle.nodes.get(tier).lineups) {}
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.type.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.rarity.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.level);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.stars);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeBool(stream, skill.summary.isLegendary);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.skin.ordinal());
               }
            }
         }
      }

      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.health);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.energy);
               }
            }
         }
      }

      stream.endNested();
      // This closes the defense lineup's skill block and the lineup block itself.
      stream.endNested();
      stream.write(16);

      // Health, energy and position are unit fields, so they follow both lineup blocks while the
      // unit block is still open.
      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               GameHelper.writeBool(stream, unit.underAttack);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               GameHelper.writeBool(stream, unit.defeated);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).lineups) {
               GameHelper.writeString(stream, unit.defeatedBy);
            }
         }
      }

      // This closes the unit block. The remaining columns hold one value per castle, not per unit.
      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.writeInt(stream, war.enemyCastle.nodes.get(tier).totalPower);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.writeBool(stream, war.enemyCastle.nodes.get(tier).defeated);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.writeInt(stream, war.enemyCastle.nodes.get(tier).maxLineups);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.writeBool(stream, war.enemyCastle.nodes.get(tier).marked);
         }
      }

      // These calls close the castles block and then the enemy castle block.
      stream.endNested();
      stream.endNested();
      stream.write(16);
      // Your castle mirrors the enemy castle block column for column. A change to the layout of
      // one side needs the same change on the other, or the reader shifts by the difference.
      stream.beginNested();
      stream.write(16);
      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeLong(stream, war.yourCastle.guild.guildId);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeString(stream, war.yourCastle.guild.name);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.yourCastle.guild.emblem.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.yourCastle.guild.level);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.yourCastle.guild.warRankTierLastSeason.ordinal());
      }

      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.yourCastle.rankSnapshot);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.yourCastle.rankTierSnapshot.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.yourCastle.crownsSnapshot);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.yourCastle.members.size());
      }

      // Same key-order recording as for enemy members, keyed by your castle's members map, with
      // the same rule that the map must not change during the write.
      Map ownMemberIds = new HashMap<>();

      for(WarInfo war : this.wars) {
         ownMemberIds.put(war.yourCastle.members, new ArrayList<>());

         for(Long memberId : war.yourCastle.members.keySet()) {
            GameHelper.writeLong(stream, memberId.longValue());
            ((List)ownMemberIds.get(war.yourCastle.members)).add(memberId);
         }
      }

      stream.beginNested();
      stream.write(16);
      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeLong(stream, war.yourCastle.members.get(memberId).user.userID);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeString(stream, war.yourCastle.members.get(memberId).user.name);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeLong(stream, war.yourCastle.members.get(memberId).user.userLastActive);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).user.teamLevel);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).user.vipLevel);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeLong(stream, war.yourCastle.members.get(memberId).user.guildID);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).user.guildRole.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeLong(stream, war.yourCastle.members.get(memberId).user.creationTime);
         }
      }

      stream.write(16);
      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).user.avatar.unit.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).user.avatar.skin.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).user.avatar.warRankTierLastSeason.ordinal());
         }
      }

      stream.endNested();
      stream.endNested();
      stream.write(16);
      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.status.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            // This column uses the same ragged layout as the enemy member classes: a count, then
            // that many ordinals per member.
            GuildMember member = war.yourCastle.members.get(memberId);
            GameHelper.writeInt(stream, member.data.usedHeroes.size());

            for(CharacterType unitClass : member.data.usedHeroes) {
               GameHelper.writeInt(stream, unitClass.ordinal());
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.stamina);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeLong(stream, war.yourCastle.members.get(memberId).data.lastStaminaGenerationTime);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeLong(stream, war.yourCastle.members.get(memberId).data.staminaGenerationInterval);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.staminaCap);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.staminaDonated);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.staminaReceived);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.staminaSpent);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.offensiveWins);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.offensiveLosses);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.defensiveWins);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.defensiveLosses);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).data.staminaReceivedCap);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeLong(stream, war.yourCastle.members.get(memberId).data.staminaGenerationStartTime);
         }
      }

      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.writeInt(stream, war.yourCastle.members.get(memberId).heroesUnlocked);
         }
      }

      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.writeInt(stream, war.yourCastle.nodes.size());
      }

      // Tier order is recorded for your castles exactly as for the enemy castles.
      Map ownTiers = new HashMap<>();

      for(WarInfo war : this.wars) {
         ownTiers.put(war.yourCastle.nodes, new ArrayList<>());

         for(Tier tier : war.yourCastle.nodes.keySet()) {
            GameHelper.writeInt(stream, tier.ordinal());
            ((List)ownTiers.get(war.yourCastle.nodes)).add(tier);
         }
      }

      stream.beginNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.writeInt(stream, war.yourCastle.nodes.get(tier).level);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.writeInt(stream, war.yourCastle.nodes.get(tier).bonusLevel);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.writeInt(stream, war.yourCastle.nodes.get(tier).bonus.ordinal());
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.writeInt(stream, war.yourCastle.nodes.get(tier).lineups.size());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeLong(stream, unit.memberId);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.lineupType.ordinal());
            }
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            war.yourCastle.nodes.get(tier);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.stage1.power);
            }
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.stage1.lineup.size());
            }
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(Object ignored : war.yourCastle.nodes.get(tier).lineups) {}
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.type.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.rarity.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.level);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.stars);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeBool(stream, skill.summary.isLegendary);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.summary.skin.ordinal());
               }
            }
         }
      }

      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.health);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.writeInt(stream, skill.energy);
               }
            }
         }
      }

      stream.endNested();
      stream.endNested();
      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            war.yourCastle.nodes.get(tier);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.stage2.power);
            }
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeInt(stream, unit.stage2.lineup.size());
            }
         }
      }

      stream.write(16);
      stream.beginNested();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(Object ignored : war.yourCastle.nodes.get(tier).lineups) {}
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.type.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.rarity.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.level);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.stars);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeBool(stream, skill.summary.isLegendary);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.summary.skin.ordinal());
               }
            }
         }
      }

      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.health);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).lineups.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.writeInt(stream, skill.energy);
               }
            }
         }
      }

      stream.endNested();
      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeBool(stream, unit.underAttack);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeBool(stream, unit.defeated);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).lineups) {
               GameHelper.writeString(stream, unit.defeatedBy);
            }
         }
      }

      stream.endNested();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.writeInt(stream, war.yourCastle.nodes.get(tier).totalPower);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.writeBool(stream, war.yourCastle.nodes.get(tier).defeated);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.writeInt(stream, war.yourCastle.nodes.get(tier).maxLineups);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.writeBool(stream, war.yourCastle.nodes.get(tier).marked);
         }
      }

      // These three calls close the castles block, your-castle block and the wars block opened
      // before the war count, in that order.
      stream.endNested();
      stream.endNested();
      stream.endNested();
      stream.write(16);
      stream.beginNested();
      // The reward count sits inside the rewards block, like the war count. Each reward column
      // then holds that many values.
      GameHelper.writeInt(stream, this.unclaimedRewards.size());
      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeLong(stream, reward.resultId);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.shardId);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeLong(stream, reward.userId);
      }

      stream.write(16);
      // The result block covers scores, outcome and both sides. The claimed flag is written after
      // it closes.
      stream.beginNested();
      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeLong(stream, reward.war.summaryId);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeLong(stream, reward.war.warId);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.shardId);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.season);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.type.ordinal());
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeLong(stream, reward.war.startTime);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeLong(stream, reward.war.endTime);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeBool(stream, reward.war.ended);
      }

      stream.write(16);
      // The own-side block nests the guild block. The side's own counters follow after the guild
      // block closes.
      stream.beginNested();
      stream.write(16);
      stream.beginNested();
      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeLong(stream, reward.war.yourGuild.info.guildId);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeString(stream, reward.war.yourGuild.info.name);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.info.emblem.ordinal());
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.info.level);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.info.warRankTierLastSeason.ordinal());
      }

      stream.endNested();
      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.rankSnapshot);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.rankTierSnapshot.ordinal());
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.crownsSnapshot);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.crownsDelta);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeBool(stream, reward.war.yourGuild.keepDestroyed);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.lineupsRemaining);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.totalLineups);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.offensiveWins);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.offensiveLosses);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.defensiveWins);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.defensiveLosses);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.staminaDonated);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.staminaReceived);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.staminaSpent);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.yourGuild.staminaAvailable);
      }

      stream.endNested();
      stream.write(16);
      // The enemy side repeats the own-side layout column for column.
      stream.beginNested();
      stream.write(16);
      stream.beginNested();
      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeLong(stream, reward.war.enemyGuild.info.guildId);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeString(stream, reward.war.enemyGuild.info.name);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.info.emblem.ordinal());
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.info.level);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.info.warRankTierLastSeason.ordinal());
      }

      stream.endNested();
      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.rankSnapshot);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.rankTierSnapshot.ordinal());
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.crownsSnapshot);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.crownsDelta);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeBool(stream, reward.war.enemyGuild.keepDestroyed);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.lineupsRemaining);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.totalLineups);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.offensiveWins);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.offensiveLosses);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.defensiveWins);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.defensiveLosses);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.staminaDonated);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.staminaReceived);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.staminaSpent);
      }

      stream.write(16);

      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.war.enemyGuild.staminaAvailable);
      }

      stream.endNested();
      // This closes the enemy-side block and the result block.
      stream.endNested();
      stream.write(16);

      // Claimed is a field of the reward, not of its result, so it is written after the result
      // block.
      for(WarResult reward : this.unclaimedRewards) {
         GameHelper.writeInt(stream, reward.warTokenReward);
      }

      stream.endNested();
      stream.write(16);
      stream.beginNested();
      // Season results have no nested objects. After the count, each marker is followed by exactly
      // one value per season result.
      GameHelper.writeInt(stream, this.unclaimedSeasonRewards.size());
      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeLong(stream, seasonReward.id);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.shardId);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.season);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeLong(stream, seasonReward.startTime);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeLong(stream, seasonReward.endTime);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeBool(stream, seasonReward.ended);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeLong(stream, seasonReward.guildId);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeLong(stream, seasonReward.userId);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.warsWon);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.warsLost);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.warsTotal);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.crowns);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.rank);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.rankTier.ordinal());
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.warTokenReward);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.diamondReward);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.writeInt(stream, seasonReward.warBoxReward);
      }

      stream.endNested();
      stream.write(16);
      stream.beginNested();
      // The box count opens the boxes block, and each box column then holds that many values.
      GameHelper.writeInt(stream, this.unclaimedWarBoxes.size());
      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         GameHelper.writeLong(stream, box.warBoxId);
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         GameHelper.writeInt(stream, box.shardId);
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         GameHelper.writeLong(stream, box.userId);
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         // Reward counts per box come first, then the reward type keys of all boxes with no marker
         // in between.
         GameHelper.writeInt(stream, box.rewards.size());
      }

      Map rewardTypes = new HashMap<>();

      for(WarBox box : this.unclaimedWarBoxes) {
         // Reward type order is recorded per rewards map so the value columns below line up with
         // the keys. The rewards maps must not change until those columns are written.
         rewardTypes.put(box.rewards, new ArrayList<>());

         for(RewardType rewardType : box.rewards.keySet()) {
            GameHelper.writeInt(stream, rewardType.ordinal());
            ((List)rewardTypes.get(box.rewards)).add(rewardType);
         }
      }

      stream.beginNested();
      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         for(RewardType rewardType : (List<RewardType>)rewardTypes.get(box.rewards)) {
            // Reward values follow the recorded key order across all boxes. The n-th value belongs
            // to the n-th reward type written above.
            GameHelper.writeInt(stream, box.rewards.get(rewardType).itemType.ordinal());
         }
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         for(RewardType rewardType : (List<RewardType>)rewardTypes.get(box.rewards)) {
            GameHelper.writeInt(stream, box.rewards.get(rewardType).resourceType.ordinal());
         }
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         for(RewardType rewardType : (List<RewardType>)rewardTypes.get(box.rewards)) {
            GameHelper.writeInt(stream, box.rewards.get(rewardType).quantity);
         }
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         for(RewardType rewardType : (List<RewardType>)rewardTypes.get(box.rewards)) {
            GameHelper.writeBool(stream, box.rewards.get(rewardType).wasHeroDrop);
         }
      }

      stream.endNested();
      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         // Open and expire times are box fields, so they come after the rewards block closes.
         GameHelper.writeInt(stream, box.season);
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         GameHelper.writeInt(stream, box.boxIndex);
      }

      stream.endNested();
   }

   // Writes the fields one after another, each preceded by a marker value.
   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      // Each top-level field is preceded by the marker 42. Nested objects and list elements write
      // their own fields through their own writeSequential.
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.season);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeLong(stream, this.seasonStartTime);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeLong(stream, this.seasonEndTime);
      GameHelper.writeInt(stream, 42);
      this.queue.writeFull(stream);
      GameHelper.writeInt(stream, 42);
      this.preparations.writeFull(stream);
      GameHelper.writeInt(stream, 42);
      // The count precedes the elements so a reader knows how many to read. A zero count is
      // followed directly by the next marker.
      GameHelper.writeInt(stream, this.wars.size());

      for(WarInfo war : this.wars) {
         // Each war writes itself whole here, unlike the columnar form, which spreads every war
         // field across separate columns.
         war.writeFull(stream);
      }

      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.unclaimedRewards.size());

      for(WarResult reward : this.unclaimedRewards) {
         reward.writeFull(stream);
      }

      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.unclaimedSeasonRewards.size());

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         seasonReward.writeFull(stream);
      }

      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.unclaimedWarBoxes.size());

      for(WarBox box : this.unclaimedWarBoxes) {
         box.writeFull(stream);
      }
   }

   @Override
   public String toString() {
      return "GuildWarInfo ["
         + "season="
         + this.season
         + ", seasonStartTime="
         + this.seasonStartTime
         + ", seasonEndTime="
         + this.seasonEndTime
         + ", queue="
         + this.queue
         + ", preparations="
         + this.preparations
         + ", wars="
         + this.wars
         + ", unclaimedRewards="
         + this.unclaimedRewards
         + ", unclaimedSeasonRewards="
         + this.unclaimedSeasonRewards
         + ", unclaimedWarBoxes="
         + this.unclaimedWarBoxes
         + "]";
   }
}
