package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChampionRosterMessage extends Message2
{
    private long internalId = 0L;
    public long serverTime = 0L;
    public WarSummary summary = new WarSummary();
    public WarStatus status = new WarStatus();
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
                                                                            member.data.memberStatus = ordinal >= 0 && ordinal < Faction.getValues().length ? Faction.getValues()[ordinal] : Faction.UNKNOWN;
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
                                                                            member.data.characters = new ArrayList<>(listSize);
                                                                            for(int n = 0; n < listSize; n++) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                CharacterType character = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
                                                                                member.data.characters.add(character);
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
                                                                            ((GuildMember) memberIterator.next()).data.attacksUsed = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.lastAttackTime = GameHelper.readLong(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.lastDefenseTime = GameHelper.readLong(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.attacksWon = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.attacksLost = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.defensesWon = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.defensesLost = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.crownsEarned = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.crownsLost = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.starsEarned = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.starsLost = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.teamPower = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.lastUpdateTime = GameHelper.readLong(source);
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
                                                                node.defenders = new ArrayList<>(listSize);
                                                                for(int m = 0; m < listSize; m++) {
                                                                    WarLineupInfo defender = new WarLineupInfo();
                                                                    node.defenders.add(defender);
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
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
                                                                            for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().primaryLineup = new LineupInfo();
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
                                                                                        Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                        while(defenderIterator.hasNext()) {
                                                                                            defenderIterator.next().primaryLineup.power = GameHelper.readInt(source);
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
                                                                                        for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                            int listSize = GameHelper.readSize(source);
                                                                                            defender.primaryLineup.units = new ArrayList<>(listSize);
                                                                                            for(int p = 0; p < listSize; p++) {
                                                                                                LineupUnit unit = new LineupUnit();
                                                                                                defender.primaryLineup.units.add(unit);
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().hero = new HeroInfo();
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().primaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.type = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().primaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.rarity = ordinal >= 0 && ordinal < HeroRarity.getValues().length ? HeroRarity.getValues()[ordinal] : HeroRarity.DEFAULT;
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.stars = GameHelper.readInt(source);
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.level = GameHelper.readInt(source);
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.awakened = GameHelper.readBool(source);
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().primaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().secondaryLineup = new LineupInfo();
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
                                                                                        Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                        while(defenderIterator.hasNext()) {
                                                                                            defenderIterator.next().secondaryLineup.power = GameHelper.readInt(source);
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
                                                                                        for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                            int listSize = GameHelper.readSize(source);
                                                                                            defender.secondaryLineup.units = new ArrayList<>(listSize);
                                                                                            for(int p = 0; p < listSize; p++) {
                                                                                                LineupUnit unit = new LineupUnit();
                                                                                                defender.secondaryLineup.units.add(unit);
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().hero = new HeroInfo();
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().secondaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.type = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().secondaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.rarity = ordinal >= 0 && ordinal < HeroRarity.getValues().length ? HeroRarity.getValues()[ordinal] : HeroRarity.DEFAULT;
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.stars = GameHelper.readInt(source);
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.level = GameHelper.readInt(source);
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.awakened = GameHelper.readBool(source);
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().secondaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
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
                                    iterator.next().ownCastle = new WarCastleInfo();
                                }
                                if(source.available() != 0) {
                                    switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                        case 1: {
                                            source.pushLevel();
                                            Iterator<WarInfo> innerIterator = champions.iterator();
                                            while(innerIterator.hasNext()) {
                                                innerIterator.next().ownCastle.guild = new BasicGuildInfo();
                                            }
                                            if(source.available() != 0) {
                                                switch(GuildRowAltFieldMap.ordinalMap[readFieldTag(16, source) - 1]) {
                                                    case 1: {
                                                        Iterator<WarInfo> warIterator = champions.iterator();
                                                        while(warIterator.hasNext()) {
                                                            warIterator.next().ownCastle.guild.guildId = GameHelper.readLong(source);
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
                                                            warIterator.next().ownCastle.guild.name = GameHelper.readString(source);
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
                                                            war.ownCastle.guild.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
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
                                                            warIterator.next().ownCastle.guild.level = GameHelper.readInt(source);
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
                                                            war.ownCastle.guild.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getValues().length ? RankTier.getValues()[ordinal] : RankTier.UNRANKED;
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
                                                innerIterator.next().ownCastle.rankSnapshot = GameHelper.readInt(source);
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
                                                war.ownCastle.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getValues().length ? RankTier.getValues()[ordinal] : RankTier.UNRANKED;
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
                                                innerIterator.next().ownCastle.crownsSnapshot = GameHelper.readInt(source);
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
                                                innerIterator.next().ownCastle.members = new HashMap<>(0);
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
                                                                            member.data.memberStatus = ordinal >= 0 && ordinal < Faction.getValues().length ? Faction.getValues()[ordinal] : Faction.UNKNOWN;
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
                                                                            member.data.characters = new ArrayList<>(listSize);
                                                                            for(int n = 0; n < listSize; n++) {
                                                                                int ordinal = GameHelper.readInt(source);
                                                                                CharacterType character = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
                                                                                member.data.characters.add(character);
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
                                                                            ((GuildMember) memberIterator.next()).data.attacksUsed = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.lastAttackTime = GameHelper.readLong(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.lastDefenseTime = GameHelper.readLong(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.attacksWon = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.attacksLost = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.defensesWon = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.defensesLost = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.crownsEarned = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.crownsLost = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.starsEarned = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.starsLost = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.teamPower = GameHelper.readInt(source);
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
                                                                            ((GuildMember) memberIterator.next()).data.lastUpdateTime = GameHelper.readLong(source);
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
                                                    ((Map) war.ownCastle.members).put(keys.get(m), values.get(m));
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
                                                innerIterator.next().ownCastle.nodes = new EnumMap<>(Tier.class);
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
                                                                node.defenders = new ArrayList<>(listSize);
                                                                for(int m = 0; m < listSize; m++) {
                                                                    WarLineupInfo defender = new WarLineupInfo();
                                                                    node.defenders.add(defender);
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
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
                                                                            for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().primaryLineup = new LineupInfo();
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
                                                                                        Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                        while(defenderIterator.hasNext()) {
                                                                                            defenderIterator.next().primaryLineup.power = GameHelper.readInt(source);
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
                                                                                        for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                            int listSize = GameHelper.readSize(source);
                                                                                            defender.primaryLineup.units = new ArrayList<>(listSize);
                                                                                            for(int p = 0; p < listSize; p++) {
                                                                                                LineupUnit unit = new LineupUnit();
                                                                                                defender.primaryLineup.units.add(unit);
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().hero = new HeroInfo();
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().primaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.type = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().primaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.rarity = ordinal >= 0 && ordinal < HeroRarity.getValues().length ? HeroRarity.getValues()[ordinal] : HeroRarity.DEFAULT;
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.stars = GameHelper.readInt(source);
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.level = GameHelper.readInt(source);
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.awakened = GameHelper.readBool(source);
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().primaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.primaryLineup.units.iterator();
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                            while(defenderIterator.hasNext()) {
                                                                                defenderIterator.next().secondaryLineup = new LineupInfo();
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
                                                                                        Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                        while(defenderIterator.hasNext()) {
                                                                                            defenderIterator.next().secondaryLineup.power = GameHelper.readInt(source);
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
                                                                                        for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                            int listSize = GameHelper.readSize(source);
                                                                                            defender.secondaryLineup.units = new ArrayList<>(listSize);
                                                                                            for(int p = 0; p < listSize; p++) {
                                                                                                LineupUnit unit = new LineupUnit();
                                                                                                defender.secondaryLineup.units.add(unit);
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
                                                                                                        while(unitIterator.hasNext()) {
                                                                                                            unitIterator.next().hero = new HeroInfo();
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().secondaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.type = ordinal >= 0 && ordinal < CharacterType.getValues().length ? CharacterType.getValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().secondaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.rarity = ordinal >= 0 && ordinal < HeroRarity.getValues().length ? HeroRarity.getValues()[ordinal] : HeroRarity.DEFAULT;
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.stars = GameHelper.readInt(source);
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.level = GameHelper.readInt(source);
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
                                                                                                                for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                                    Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
                                                                                                                    while(unitIterator.hasNext()) {
                                                                                                                        unitIterator.next().hero.awakened = GameHelper.readBool(source);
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
                                                                                                                Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
                                                                                                                while(defenderIterator.hasNext()) {
                                                                                                                    for(LineupUnit unit : defenderIterator.next().secondaryLineup.units) {
                                                                                                                        int ordinal = GameHelper.readInt(source);
                                                                                                                        unit.hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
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
                                                                                                    for(WarLineupInfo defender : ((WarNodeInfo) nodeIterator.next()).defenders) {
                                                                                                        Iterator<LineupUnit> unitIterator = defender.secondaryLineup.units.iterator();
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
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
                                                                            Iterator<WarLineupInfo> defenderIterator = node.defenders.iterator();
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
                                                    ((Map) war.ownCastle.nodes).put(keys.get(m), values.get(m));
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
    }}
