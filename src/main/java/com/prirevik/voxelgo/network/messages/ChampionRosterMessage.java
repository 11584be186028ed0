package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChampionRosterMessage extends Message2
{
    private int revision = 0;
    private long updatedAt = 0L;
    public long id = 0L;
    public WarQueue queue = new WarQueue();
    public WarSeason season = new WarSeason();
    public List<GuildMember> members = new ArrayList<>(0);
    public List<WarRecord> records = new ArrayList<>(0);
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
                                this.queue.startTime = GameHelper.readLong(in);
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
                                this.queue.endTime = GameHelper.readLong(in);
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
                                WarRecord record = new WarRecord();
                                this.records.add(record);
                            }
                            if (in.available() != 0)
                            {
                                switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                {
                                    case 1:
                                    {
                                        Iterator<WarRecord> iterator = this.records.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().id = GameHelper.readLong(in);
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
                                        Iterator<WarRecord> iterator = this.records.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().points = GameHelper.readInt(in);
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
                                        Iterator<WarRecord> iterator = this.records.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().timestamp = GameHelper.readLong(in);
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
                                        Iterator<WarRecord> iterator = this.records.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().war = new WarInfo();
                                        }
                                        if (in.available() != 0)
                                        {
                                            switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                            {
                                                case 1:
                                                {
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                    for (WarRecord record : this.records)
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
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.guild = new BasicGuildInfo();
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarRecord> infoIt = this.records.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.yourGuild.guild.guildId = GameHelper.readLong(in);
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
                                                                            Iterator<WarRecord> infoIt = this.records.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.yourGuild.guild.name = GameHelper.readString(in);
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
                                                                            for (WarRecord record : this.records)
                                                                            {
                                                                                int ordinal = GameHelper.readInt(in);
                                                                                record.war.yourGuild.guild.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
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
                                                                            Iterator<WarRecord> infoIt = this.records.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.yourGuild.guild.level = GameHelper.readInt(in);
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
                                                                            for (WarRecord record : this.records)
                                                                            {
                                                                                int ordinal = GameHelper.readInt(in);
                                                                                record.war.yourGuild.guild.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.points = GameHelper.readInt(in);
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
                                                                for (WarRecord record : this.records)
                                                                {
                                                                    int ordinal = GameHelper.readInt(in);
                                                                    record.war.yourGuild.rankTier = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.memberCount = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.rankPosition = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.isOpen = GameHelper.readBool(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.wins = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.losses = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.draws = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.streak = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.bestStreak = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.attackCount = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.defenseCount = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.kills = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.deaths = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.yourGuild.rating = GameHelper.readInt(in);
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
                                                    Iterator<WarRecord> warIt = this.records.iterator();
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.guild = new BasicGuildInfo();
                                                                }
                                                                if (in.available() != 0)
                                                                {
                                                                    switch (GuildRowAltFieldMap.ordinalMap[this.readTag(16, in) - 1])
                                                                    {
                                                                        case 1:
                                                                        {
                                                                            Iterator<WarRecord> infoIt = this.records.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.enemyGuild.guild.guildId = GameHelper.readLong(in);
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
                                                                            Iterator<WarRecord> infoIt = this.records.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.enemyGuild.guild.name = GameHelper.readString(in);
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
                                                                            for (WarRecord record : this.records)
                                                                            {
                                                                                int ordinal = GameHelper.readInt(in);
                                                                                record.war.enemyGuild.guild.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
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
                                                                            Iterator<WarRecord> infoIt = this.records.iterator();
                                                                            while (infoIt.hasNext())
                                                                            {
                                                                                infoIt.next().war.enemyGuild.guild.level = GameHelper.readInt(in);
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
                                                                            for (WarRecord record : this.records)
                                                                            {
                                                                                int ordinal = GameHelper.readInt(in);
                                                                                record.war.enemyGuild.guild.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.points = GameHelper.readInt(in);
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
                                                                for (WarRecord record : this.records)
                                                                {
                                                                    int ordinal = GameHelper.readInt(in);
                                                                    record.war.enemyGuild.rankTier = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.memberCount = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.rankPosition = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.isOpen = GameHelper.readBool(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.wins = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.losses = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.draws = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.streak = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.bestStreak = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.attackCount = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.defenseCount = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.kills = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.deaths = GameHelper.readInt(in);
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
                                                                Iterator<WarRecord> guildIt = this.records.iterator();
                                                                while (guildIt.hasNext())
                                                                {
                                                                    guildIt.next().war.enemyGuild.rating = GameHelper.readInt(in);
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
                                        Iterator<WarRecord> iterator = this.records.iterator();
                                        while (iterator.hasNext())
                                        {
                                            iterator.next().rewardAmount = GameHelper.readInt(in);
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
}
