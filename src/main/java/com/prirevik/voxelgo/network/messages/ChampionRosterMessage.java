package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.io.InputStream;

public class ChampionRosterMessage extends Message2
{
    private int revision = 0;
    private long updatedAt = 0L;
    public long id = 0L;
    public WarQueue queue = new WarQueue();
    public WarSeason season = new WarSeason();
    public List<GuildMember> members = new ArrayList<>(0);
    public List<WarResult2> records = new ArrayList<>(0);
    public List<WarResult2> results = new ArrayList<>(0);
    public List<WarBattle> battles = new ArrayList<>(0);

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
                    this.readLegacy(in, true);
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
            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
            {
                case 1:
                    this.revision = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0)
        {
            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
            {
                case 1:
                    this.updatedAt = GameHelper.readLong(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0)
        {
            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
            {
                case 1:
                    this.id = GameHelper.readLong(in);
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
            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
            {
                case 1:
                    in.beginGroup();
                    this.queue = new WarQueue();
                    if (in.available() != 0)
                    {
                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                        {
                            case 1:
                            {
                                int ordinal = GameHelper.readInt(in);
                                this.queue.status = ordinal >= 0 && ordinal < QueueStatus.getValues().length ? QueueStatus.getValues()[ordinal] : QueueStatus.NOT_QUEUED;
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
                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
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
                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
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
                    in.endGroup();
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
                switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                {
                    case 1:
                        in.beginGroup();
                        this.season = new WarSeason();
                        if (in.available() != 0)
                        {
                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                            {
                                case 1:
                                    if (!this.readSeason(in))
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
                        in.endGroup();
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
            else if (!this.readMembers(in))
            {
                result = false;
            }
            else
            {
                int recordsOk;
                if (in.available() != 0)
                {
                    recordsBlock:
                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                    {
                        case 1:
                        {
                            in.beginGroup();
                            int count = GameHelper.readCount(in);
                            this.records = new ArrayList<>(count);
                            for (int index = 0; index < count; index++)
                            {
                                WarResult2 record = new WarResult2();
                                this.records.add(record);
                            }
                            if (in.available() != 0)
                            {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarResult2> iterator = this.records.iterator();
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
                                switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarResult2> iterator = this.records.iterator();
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
                                switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarResult2> iterator = this.records.iterator();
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
                                switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        in.beginGroup();
                                        Iterator<WarResult2> iterator = this.records.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().war = new WarSummary();
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult2> warIt = this.records.iterator();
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult2> warIt = this.records.iterator();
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult2> warIt = this.records.iterator();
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult2> warIt = this.records.iterator();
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                    for (WarResult2 record : this.records)
                                                    {
                                                        int ordinal = GameHelper.readInt(in);
                                                        record.war.type = ordinal >= 0 && ordinal < Outcome2.getValues().length ? Outcome2.getValues()[ordinal]
                                                                : Outcome2.UNKNOWN;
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult2> warIt = this.records.iterator();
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult2> warIt = this.records.iterator();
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarResult2> warIt = this.records.iterator();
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    in.beginGroup();
                                                    Iterator<WarResult2> warIt = this.records.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.yourGuild = new TeamState();
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                in.beginGroup();
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.info = new BasicGuildInfo();
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult2> infoIt = this.records.iterator();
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
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult2> infoIt = this.records.iterator();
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
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                            for (WarResult2 record : this.records)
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
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult2> infoIt = this.records.iterator();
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
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                            for (WarResult2 record : this.records)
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
                                                                in.endGroup();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                                for (WarResult2 record : this.records)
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                    in.endGroup();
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
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    in.beginGroup();
                                                    Iterator<WarResult2> warIt = this.records.iterator();
                                                    while (warIt.hasNext())
                                                    {
                                                        warIt.next().war.enemyGuild = new TeamState();
                                                    }
                                                    if (in.available() != 0)
                                                    {
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                in.beginGroup();
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.info = new BasicGuildInfo();
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult2> infoIt = this.records.iterator();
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
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult2> infoIt = this.records.iterator();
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
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                            for (WarResult2 record : this.records)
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
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarResult2> infoIt = this.records.iterator();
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
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                            for (WarResult2 record : this.records)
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
                                                                in.endGroup();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                                for (WarResult2 record : this.records)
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                        switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                        {
                                                            case 1:
                                                            {
                                                                Iterator<WarResult2> guildIt = this.records.iterator();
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
                                                    in.endGroup();
                                                    break;
                                                }
                                                case 2:
                                                    recordsOk = 0;
                                                    break recordsBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        in.endGroup();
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
                                switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarResult2> iterator = this.records.iterator();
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
                            in.endGroup();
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
                result = recordsOk == 0 ? false : !this.readResults(in) ? false : this.readBattles(in);
            }
        }
        return result;
    }

    public WarStatus status = new WarStatus();

    private long internalId = 0L;

    public long serverTime = 0L;

    public WarSummary summary = new WarSummary();

    public List<WarInfo> champions = new ArrayList<>(0);

    // Reads the wars in champions field by field; each nested record is read between
    // pushLevel and popLevel. Returns false as soon as a field tag ends the read early.
    private boolean readFrom(ByteSource source) throws IOException {
        if(source.available() != 0) {
            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                case 1: {
                    source.pushLevel();
                    int size = GameHelper.readSize(source);
                    champions = new ArrayList<>(size);
                    for(int i = 0; i < size; i++) {
                        WarInfo war = new WarInfo();
                        champions.add(war);
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = champions.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().warId = GameHelper.readLong(source);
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
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                            case 1:
                                for(WarInfo war : champions) {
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
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = champions.iterator();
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
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = champions.iterator();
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
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = champions.iterator();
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
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                            case 1: {
                                Iterator<WarInfo> iterator = champions.iterator();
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
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                            case 1: {
                                source.pushLevel();
                                Iterator<WarInfo> iterator = champions.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().enemyCastle = new WarCastleInfo();
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            source.pushLevel();
                                            Iterator<WarInfo> innerIterator = champions.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().enemyCastle.guild = new BasicGuildInfo();
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = champions.iterator();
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = champions.iterator();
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1:
                                                        for(WarInfo war : champions) {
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = champions.iterator();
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1:
                                                        for(WarInfo war : champions) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            war.enemyCastle.guild.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getValues().length ? RankTier.getValues()[ordinal] : RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.popLevel();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            Iterator<WarInfo> innerIterator = champions.iterator();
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
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1:
                                            for(WarInfo war : champions) {
                                                int ordinal = GameHelper.readInt(source);
                                                war.enemyCastle.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getValues().length ? RankTier.getValues()[ordinal] : RankTier.UNRANKED;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            Iterator<WarInfo> innerIterator = champions.iterator();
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
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            List sizes = new ArrayList<>();
                                            Iterator<WarInfo> innerIterator = champions.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().enemyCastle.members = new HashMap<>(0);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }
                                            List keyLists = new ArrayList<>();
                                            int i = 0;
                                            for(Object ignored : champions) {
                                                keyLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(i);
                                                for(int j = 0; j < count; j++) {
                                                    Long key = GameHelper.readLong(source);
                                                    ((List) keyLists.get(i)).add(key);
                                                }
                                                i++;
                                            }
                                            List valueLists = new ArrayList<>();
                                            source.pushLevel();
                                            int j = 0;
                                            for(Object ignored : champions) {
                                                valueLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(j);
                                                for(int k = 0; k < count; k++) {
                                                    GuildMember member = new GuildMember();
                                                    ((List) valueLists.get(j)).add(member);
                                                }
                                                j++;
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        source.pushLevel();
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).user = new BasicUserInfo();
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            member.user.guildRole = ordinal >= 0 && ordinal < GuildRole.getValues().length ? GuildRole.getValues()[ordinal] : GuildRole.MEMBER;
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    source.pushLevel();
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.avatar = new Avatar();
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getValues().length ? RankTier.getValues()[ordinal] : RankTier.UNRANKED;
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
                                                                    source.popLevel();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        source.popLevel();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        source.pushLevel();
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).data = new Defense();
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            member.data.status = ordinal >= 0 && ordinal < Faction.getValues().length ? Faction.getValues()[ordinal] : Faction.UNKNOWN;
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int listSize = GameHelper.readSize(source);
                                                                            member.data.usedHeroes = new ArrayList<>(listSize);
                                                                            for(int n = 0; n < listSize; n++) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                CharacterType character = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                        source.popLevel();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).points = GameHelper.readInt(source);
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
                                            source.popLevel();
                                            int k = 0;
                                            for(WarInfo war : champions) {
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
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            List sizes = new ArrayList<>();
                                            Iterator<WarInfo> innerIterator = champions.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().enemyCastle.nodes = new EnumMap<>(Tier.class);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }
                                            List keyLists = new ArrayList<>();
                                            int i = 0;
                                            for(Object ignored : champions) {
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
                                            source.pushLevel();
                                            int j = 0;
                                            for(Object ignored : champions) {
                                                valueLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(j);
                                                for(int k = 0; k < count; k++) {
                                                    WarNodeInfo node = new WarNodeInfo();
                                                    ((List) valueLists.get(j)).add(node);
                                                }
                                                j++;
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).hitPoints = GameHelper.readInt(source);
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(k)) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                node.state = ordinal >= 0 && ordinal < NodeState.getValues().length ? NodeState.getValues()[ordinal] : NodeState.NONE;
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        source.pushLevel();
                                                        int k = 0;
                                                        for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().userId = GameHelper.readLong(source);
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        Iterator nodeIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(nodeIterator.hasNext()) {
                                                                            for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                defender.type = ordinal >= 0 && ordinal < DefenderType.getValues().length ? DefenderType.getValues()[ordinal] : DefenderType.DEFAULT;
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    source.pushLevel();
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().stage1 = new LineupInfo();
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                source.pushLevel();
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            source.pushLevel();
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().summary = new HeroInfo();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.type = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getValues().length ? ItemRarity.getValues()[ordinal] : ItemRarity.DEFAULT;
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.awakened = GameHelper.readBool(source);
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                            source.popLevel();
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().slot = GameHelper.readInt(source);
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
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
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
                                                                                source.popLevel();
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.popLevel();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    source.pushLevel();
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().stage2 = new LineupInfo();
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                source.pushLevel();
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            source.pushLevel();
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().summary = new HeroInfo();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.type = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getValues().length ? ItemRarity.getValues()[ordinal] : ItemRarity.DEFAULT;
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.awakened = GameHelper.readBool(source);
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                            source.popLevel();
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().slot = GameHelper.readInt(source);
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
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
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
                                                                                source.popLevel();
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.popLevel();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().active = GameHelper.readBool(source);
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().name = GameHelper.readString(source);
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
                                                        source.popLevel();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).score = GameHelper.readInt(source);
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).destroyed = GameHelper.readBool(source);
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).attackCount = GameHelper.readInt(source);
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).locked = GameHelper.readBool(source);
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
                                            source.popLevel();
                                            int k = 0;
                                            for(WarInfo war : champions) {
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
                                source.popLevel();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if(source.available() != 0) {
                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                            case 1: {
                                source.pushLevel();
                                Iterator<WarInfo> iterator = champions.iterator();
                                while(iterator.hasNext()) {
                                    iterator.next().yourCastle = new WarCastleInfo();
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            source.pushLevel();
                                            Iterator<WarInfo> innerIterator = champions.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().yourCastle.guild = new BasicGuildInfo();
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = champions.iterator();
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = champions.iterator();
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1:
                                                        for(WarInfo war : champions) {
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = champions.iterator();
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1:
                                                        for(WarInfo war : champions) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            war.yourCastle.guild.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getValues().length ? RankTier.getValues()[ordinal] : RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.popLevel();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            Iterator<WarInfo> innerIterator = champions.iterator();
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
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1:
                                            for(WarInfo war : champions) {
                                                int ordinal = GameHelper.readInt(source);
                                                war.yourCastle.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getValues().length ? RankTier.getValues()[ordinal] : RankTier.UNRANKED;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            Iterator<WarInfo> innerIterator = champions.iterator();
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
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            List sizes = new ArrayList<>();
                                            Iterator<WarInfo> innerIterator = champions.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().yourCastle.members = new HashMap<>(0);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }
                                            List keyLists = new ArrayList<>();
                                            int i = 0;
                                            for(Object ignored : champions) {
                                                keyLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(i);
                                                for(int j = 0; j < count; j++) {
                                                    Long key = GameHelper.readLong(source);
                                                    ((List) keyLists.get(i)).add(key);
                                                }
                                                i++;
                                            }
                                            List valueLists = new ArrayList<>();
                                            source.pushLevel();
                                            int j = 0;
                                            for(Object ignored : champions) {
                                                valueLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(j);
                                                for(int k = 0; k < count; k++) {
                                                    GuildMember member = new GuildMember();
                                                    ((List) valueLists.get(j)).add(member);
                                                }
                                                j++;
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        source.pushLevel();
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).user = new BasicUserInfo();
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            member.user.guildRole = ordinal >= 0 && ordinal < GuildRole.getValues().length ? GuildRole.getValues()[ordinal] : GuildRole.MEMBER;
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    source.pushLevel();
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        Iterator memberIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(memberIterator.hasNext()) {
                                                                            ((GuildMember) memberIterator.next()).user.avatar = new Avatar();
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
                                                                                    for(GuildMember member : (List<GuildMember>) valueLists.get(n)) {
                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                        member.user.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getValues().length ? RankTier.getValues()[ordinal] : RankTier.UNRANKED;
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
                                                                    source.popLevel();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        source.popLevel();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        source.pushLevel();
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).data = new Defense();
                                                            }
                                                            k++;
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            member.data.status = ordinal >= 0 && ordinal < Faction.getValues().length ? Faction.getValues()[ordinal] : Faction.UNKNOWN;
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(GuildMember member : (List<GuildMember>) valueLists.get(m)) {
                                                                            int listSize = GameHelper.readSize(source);
                                                                            member.data.usedHeroes = new ArrayList<>(listSize);
                                                                            for(int n = 0; n < listSize; n++) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                CharacterType character = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                        source.popLevel();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator memberIterator = ((List) valueLists.get(k)).iterator();
                                                            while(memberIterator.hasNext()) {
                                                                ((GuildMember) memberIterator.next()).points = GameHelper.readInt(source);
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
                                            source.popLevel();
                                            int k = 0;
                                            for(WarInfo war : champions) {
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
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            List sizes = new ArrayList<>();
                                            Iterator<WarInfo> innerIterator = champions.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().yourCastle.nodes = new EnumMap<>(Tier.class);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }
                                            List keyLists = new ArrayList<>();
                                            int i = 0;
                                            for(Object ignored : champions) {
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
                                            source.pushLevel();
                                            int j = 0;
                                            for(Object ignored : champions) {
                                                valueLists.add(new ArrayList());
                                                int count = (Integer) sizes.get(j);
                                                for(int k = 0; k < count; k++) {
                                                    WarNodeInfo node = new WarNodeInfo();
                                                    ((List) valueLists.get(j)).add(node);
                                                }
                                                j++;
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).hitPoints = GameHelper.readInt(source);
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(k)) {
                                                                int ordinal = GameHelper.readInt(source);
                                                                node.state = ordinal >= 0 && ordinal < NodeState.getValues().length ? NodeState.getValues()[ordinal] : NodeState.NONE;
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        source.pushLevel();
                                                        int k = 0;
                                                        for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().userId = GameHelper.readLong(source);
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        Iterator nodeIterator = ((List) valueLists.get(m)).iterator();
                                                                        while(nodeIterator.hasNext()) {
                                                                            for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                defender.type = ordinal >= 0 && ordinal < DefenderType.getValues().length ? DefenderType.getValues()[ordinal] : DefenderType.DEFAULT;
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    source.pushLevel();
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().stage1 = new LineupInfo();
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                source.pushLevel();
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            source.pushLevel();
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().summary = new HeroInfo();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.type = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage1.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getValues().length ? ItemRarity.getValues()[ordinal] : ItemRarity.DEFAULT;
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.awakened = GameHelper.readBool(source);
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                            source.popLevel();
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage1.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().slot = GameHelper.readInt(source);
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
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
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
                                                                                source.popLevel();
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.popLevel();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    source.pushLevel();
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().stage2 = new LineupInfo();
                                                                            }
                                                                        }
                                                                        m++;
                                                                    }
                                                                    if(source.available() != 0) {
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                        switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                            case 1: {
                                                                                source.pushLevel();
                                                                                int n = 0;
                                                                                for(Object ignored : champions) {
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
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            source.pushLevel();
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().summary = new HeroInfo();
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                                p++;
                                                                                            }
                                                                                            if(source.available() != 0) {
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.type = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(q)) {
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(ExtendedHeroSummary unit : defenderIterator.next().stage2.lineup) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getValues().length ? ItemRarity.getValues()[ordinal] : ItemRarity.DEFAULT;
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
                                                                                                            Iterator nodeIterator = ((List) valueLists.get(q)).iterator();
                                                                                                            while(nodeIterator.hasNext()) {
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                                    Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().summary.awakened = GameHelper.readBool(source);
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
                                                                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                                    case 1: {
                                                                                                        int q = 0;
                                                                                                        for(Object ignored : champions) {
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
                                                                                            source.popLevel();
                                                                                            break;
                                                                                        }
                                                                                        case 2:
                                                                                            return false;
                                                                                        default:
                                                                                            break;
                                                                                    }
                                                                                }
                                                                                if(source.available() != 0) {
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
                                                                                                Iterator nodeIterator = ((List) valueLists.get(p)).iterator();
                                                                                                while(nodeIterator.hasNext()) {
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).lineups) {
                                                                                                        Iterator<ExtendedHeroSummary> unitIterator = defender.stage2.lineup.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().slot = GameHelper.readInt(source);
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
                                                                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                                        case 1: {
                                                                                            int p = 0;
                                                                                            for(Object ignored : champions) {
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
                                                                                source.popLevel();
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    source.popLevel();
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if(source.available() != 0) {
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().active = GameHelper.readBool(source);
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
                                                            switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                                case 1: {
                                                                    int m = 0;
                                                                    for(Object ignored : champions) {
                                                                        for(WarNodeInfo node : (List<WarNodeInfo>) valueLists.get(m)) {
                                                                            Iterator<WarLineupInfo> defenderIterator = node.lineups.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().name = GameHelper.readString(source);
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
                                                        source.popLevel();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).score = GameHelper.readInt(source);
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).destroyed = GameHelper.readBool(source);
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).attackCount = GameHelper.readInt(source);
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
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        int k = 0;
                                                        for(Object ignored : champions) {
                                                            Iterator nodeIterator = ((List) valueLists.get(k)).iterator();
                                                            while(nodeIterator.hasNext()) {
                                                                ((WarNodeInfo) nodeIterator.next()).locked = GameHelper.readBool(source);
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
                                            source.popLevel();
                                            int k = 0;
                                            for(WarInfo war : champions) {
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
                                source.popLevel();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    source.popLevel();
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

    private long lastSyncTime = 0L;

    public WarPreparationInfo preparations = new WarPreparationInfo();

    public List<WarSeasonResult> attacks = new ArrayList<>(0);

    public List<WarBox> rewards = new ArrayList<>(0);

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
        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
            case 1: {
                // The section sits in its own block. `endBlock` below closes it only on the path
                // that reaches the end; early `return false` exits leave it open.
                source.beginBlock();
                int size = GameHelper.readSize(source);
                // Allocates with the exact size. The list is rebuilt rather than appended to, so
                // earlier contents are dropped.
                attacks = new ArrayList<>(size);
                // Placeholders must exist before any column is read, because each column loop
                // walks `attacks` and fills one field on every element. With size 0 the list stays
                // empty, but every column's status is still read.
                for (int index = 0; index < size; index++) {
                    WarSeasonResult attack = new WarSeasonResult();
                    attacks.add(attack);
                }

                // Each column is guarded by `available()`, so a shorter stream that ends after any
                // column leaves the remaining fields at their defaults on every element. The
                // column order here must match the writer's order exactly. Swapping two reads
                // would shift every value that follows.
                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().score = GameHelper.readInt(source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().completed = GameHelper.readBool(source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().opponentGuildId = GameHelper.readLong((InputStream) source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().wins = GameHelper.readInt(source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().losses = GameHelper.readInt(source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().points = GameHelper.readInt(source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().attackCount = GameHelper.readInt(source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().defenseCount = GameHelper.readInt(source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1:
                            // The rank tier is sent as an enum ordinal, not a name. An ordinal
                            // that is negative or past the end of `getCachedValues()` becomes
                            // `UNRANKED` instead of throwing. For example, -1 maps to `UNRANKED`.
                            for (WarSeasonResult attack : attacks) {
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().previousRank = GameHelper.readInt(source);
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarSeasonResult> it = attacks.iterator();
                            while (it.hasNext()) {
                                it.next().bestRank = GameHelper.readInt(source);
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
                source.endBlock();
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

        switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
            case 1: {
                source.beginBlock();
                int size = GameHelper.readSize(source);
                // Replaces any previous `rewards` list rather than merging into it.
                rewards = new ArrayList<>(size);
                for (int index = 0; index < size; index++) {
                    WarBox box = new WarBox();
                    rewards.add(box);
                }

                if (source.available() != 0) {
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            // Entry count of each box's reward map
                            List<Integer> counts = new ArrayList<>();
                            Iterator<WarBox> it = rewards.iterator();
                            while (it.hasNext()) {
                                // Each box gets a fresh EnumMap whenever this column is present,
                                // discarding any earlier map on that box.
                                it.next().rewards = new EnumMap<>(RewardType.class);
                                counts.add(Integer.valueOf(GameHelper.readSize(source)));
                            }

                            // Map keys, per box
                            List<List<RewardType>> keyLists = new ArrayList<>();
                            int keyBoxIndex = 0;
                            for (WarBox box : rewards) {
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
                            source.beginBlock();
                            int dropBoxIndex = 0;
                            // Empty `RewardDrop` objects are created up front so each value column
                            // can fill one field across all drops. A box with count 0 gets an
                            // empty list and consumes nothing from any column.
                            for (WarBox box : rewards) {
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
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : rewards) {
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
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : rewards) {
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
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : rewards) {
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
                                switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                                    case 1: {
                                        int boxIndex = 0;
                                        for (WarBox box : rewards) {
                                            Iterator<RewardDrop> dropIt = dropLists.get(boxIndex).iterator();
                                            while (dropIt.hasNext()) {
                                                dropIt.next().bonus = GameHelper.readBool(source);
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
                            source.endBlock();

                            // Pair keys with values
                            int boxIndex = 0;
                            // Keys and values are paired only after both are fully read, because
                            // they arrive in separate runs.
                            for (WarBox box : rewards) {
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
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
                    switch (GuildRowAltFieldMap.ordinalMap[this.readFieldStatus(16, source) - 1]) {
                        case 1: {
                            Iterator<WarBox> it = rewards.iterator();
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
                source.endBlock();
                break;
            }
            case 2:
                return false;
            default:
                break;
        }

        return true;
    }

	private int headerFlags = 0;

	public WarQueue ownSide = new WarQueue();

	public List<WarResult2> guildMembers = new ArrayList<>(0);

	
	// Reads the castle section of the preparations tag by tag; a tag of 2 aborts with false.
	private boolean readProfile(ByteSource reader) throws IOException {
		reader.pushLimit();
		preparations.castle = new WarCastleInfo();
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: {
				reader.pushLimit();
				preparations.castle.guild = new BasicGuildInfo();
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.guildId = GameHelper.readLong(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.name = GameHelper.readString(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.level = GameHelper.readInt(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
				reader.popLimit();
				break;
			}
			case 2: 
				return false;
		}
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: 
				preparations.castle.rankSnapshot = GameHelper.readInt(reader);
				break;
			case 2: 
				return false;
		}
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: 
				preparations.castle.crownsSnapshot = GameHelper.readInt(reader);
				break;
			case 2: 
				return false;
		}
		
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
				reader.pushLimit();
				userInfo.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter1.get(0); itemIndex < len; itemIndex++) {
					final GuildMember item = new GuildMember();
					userInfo.get(0).add(item);
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						reader.pushLimit();
						for (final GuildMember o : userInfo.get(0)) {
							o.user = new BasicUserInfo();
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								reader.pushLimit();
								for (final GuildMember o : userInfo.get(0)) {
									o.user.avatar = new Avatar();
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
								reader.popLimit();
								break;
							case 2: 
								return false;
						}
						reader.popLimit();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						reader.pushLimit();
						for (final GuildMember o : userInfo.get(0)) {
							o.data = new Defense();
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.offensiveWins = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.offensiveLosses = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						reader.popLimit();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
				
				reader.popLimit();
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
		
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
				reader.pushLimit();
				userInfo0.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter2.get(0); itemIndex < len; itemIndex++) {
					final WarNodeInfo item = new WarNodeInfo();
					userInfo0.get(0).add(item);
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							final int bonus = GameHelper.readInt(reader);
							o.bonus =
								((bonus >= 0) && (bonus < Buff2.getCachedValues().length)) ?
									Buff2.getCachedValues()[bonus] :
									Buff2.NONE;
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						reader.pushLimit();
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								reader.pushLimit();
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.stage1 = new LineupSummary();
									}
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										reader.pushLimit();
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
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
											default: 
												break;
											case 1: 
												reader.pushLimit();
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
															stage1.summary = new HeroSummaryMessage();
														}
													}
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												reader.popLimit();
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
										reader.popLimit();
										break;
									case 2: 
										return false;
								}
								reader.popLimit();
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								reader.pushLimit();
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.stage2 = new LineupSummary();
									}
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										reader.pushLimit();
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
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
											default: 
												break;
											case 1: 
												reader.pushLimit();
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
															stage2.summary = new HeroSummaryMessage();
														}
													}
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
												reader.popLimit();
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
										reader.popLimit();
										break;
									case 2: 
										return false;
								}
								reader.popLimit();
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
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
						reader.popLimit();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.points = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.captured = GameHelper.readBool(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.damage = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.destroyed = GameHelper.readBool(reader);
						}
						break;
					case 2: 
						return false;
				}
				
				reader.popLimit();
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
		reader.popLimit();
		return true;
	}

	
	// The capacity to reserve for a list whose length was read from the stream.
	private static int initialCapacity(final int itemsProvided, final ByteSource reader) throws IOException {
		return (int) Math.max(0, Math.min(itemsProvided, reader.available()));
	}

	
	// Each field after the header is present only if it is preceded by the marker 42.
	private void parseFields(final ByteSource reader, final boolean convertCasing) throws IOException {
		headerFlags = GameHelper.readInt(reader);
		//lastSyncTime
		if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
			lastSyncTime = GameHelper.readLong(reader);
			//serverTime
			if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
				serverTime = GameHelper.readLong(reader);
				//ownSide
				if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
					ownSide = new WarQueue();
					ownSide.decodeFields(reader, false);
					//preparations
					if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
						{
							preparations = new WarPreparationInfo();
							preparations.readCastle(reader, false);
						}
						//champions
						if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
							{
								final int itemsProvided = GameHelper.readInt(reader);
								champions = new ArrayList<>(initialCapacity(itemsProvided, reader));
								
								for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
									final WarInfo convertTmp = new WarInfo();
									convertTmp.readFields(reader, false);
									champions.add(convertTmp);
								}
							}
							//guildMembers
							if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
								{
									final int itemsProvided = GameHelper.readInt(reader);
									guildMembers = new ArrayList<>(initialCapacity(itemsProvided, reader));
									
									for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
										final WarResult2 convertTmp0 = new WarResult2();
										convertTmp0.readFields(reader, false);
										guildMembers.add(convertTmp0);
									}
								}
								//attacks
								if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
									{
										final int itemsProvided = GameHelper.readInt(reader);
										attacks = new ArrayList<>(initialCapacity(itemsProvided, reader));
										
										for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
											final WarSeasonResult convertTmp1 = new WarSeasonResult();
											convertTmp1.readFields(reader, false);
											attacks.add(convertTmp1);
										}
									}
									//rewards
									if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
										{
											final int itemsProvided = GameHelper.readInt(reader);
											rewards = new ArrayList<>(initialCapacity(itemsProvided, reader));
											
											for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
												final WarBox convertTmp2 = new WarBox();
												convertTmp2.readWithHeader(reader, false);
												rewards.add(convertTmp2);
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
