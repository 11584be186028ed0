package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WarCastleExtraMessage extends Message2
{
    private BasicGuildInfo info = new BasicGuildInfo();
    private int rankSnapshot = 0;
    private RankTier rankTierSnapshot = RankTier.UNRANKED;
    private int crownsSnapshot = 0;
    private Map<Long, ChampionStats> members = new HashMap<>(0);
    private Map<WarPrepNode, WarNodeData> nodes = new EnumMap<>(WarPrepNode.class);
    private int fleesRemaining = 2;

    public WarCastleExtraMessage() {
        super("WarCastleExtra1");
    }

    public WarCastleExtraMessage(final ByteSource byteSource) throws IOException {
        super("WarCastleExtra1", byteSource);
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = byteSource.read();
        // 42 followed by three zero bytes marks the keyed layout, 43 the tagged layout
        if (read == 42) {
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                this.readFull(byteSource, true);
            }
            return;
        }
        if (read != 43) {
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        this.readPayload(byteSource);
    }

    // Reads the tagged layout written by writeTo.
    private boolean readPayload(final ByteSource byteSource) throws IOException {
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    byteSource.beginNested();
                    this.info = new BasicGuildInfo();
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.info.guildId = GameHelper.readLong(byteSource);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.info.name = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                final int ordinal = GameHelper.readInt(byteSource);
                                this.info.emblem = ordinal >= 0 && ordinal < ArtifactType.getCachedValues().length ? ArtifactType.getCachedValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                this.info.crowns = GameHelper.readInt(byteSource);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                final int ordinal = GameHelper.readInt(byteSource);
                                this.info.rankTier = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    byteSource.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.rankSnapshot = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    final int ordinal = GameHelper.readInt(byteSource);
                    this.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.crownsSnapshot = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    final List<Integer> memberCounts = new ArrayList<>();
                    this.members = new HashMap<>(0);
                    memberCounts.add(GameHelper.readSize(byteSource));
                    final List<List<Long>> memberKeys = new ArrayList<>();
                    memberKeys.add(new ArrayList<>());
                    final int keyCount = memberCounts.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        final Long key = GameHelper.readLong(byteSource);
                        memberKeys.get(0).add(key);
                    }
                    final List<List<ChampionStats>> memberValues = new ArrayList<>();
                    byteSource.beginNested();
                    memberValues.add(new ArrayList<>());
                    final int valueCount = memberCounts.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        final ChampionStats stats = new ChampionStats();
                        memberValues.get(0).add(stats);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    final int ordinal = GameHelper.readInt(byteSource);
                                    stats.status = ordinal >= 0 && ordinal < WarMemberStatus.getCachedValues().length ? WarMemberStatus.getCachedValues()[ordinal] : WarMemberStatus.UNKNOWN;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    final int count = GameHelper.readSize(byteSource);
                                    stats.heroTypes = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        final int ordinal = GameHelper.readInt(byteSource);
                                        final CharacterType type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                        stats.heroTypes.add(type);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.level = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.lastActiveTime = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.joinTime = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.attacksUsed = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.attacksWon = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.attacksLost = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.defensesWon = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.defensesLost = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.crownsEarned = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.crownsLost = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.nodesCaptured = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.fleesUsed = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final ChampionStats stats : memberValues.get(0)) {
                                    stats.lastAttackTime = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    byteSource.endNested();
                    final List<Long> keys = memberKeys.get(0);
                    final List<ChampionStats> values = memberValues.get(0);
                    final int entryCount = memberCounts.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        this.members.put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (!this.readNodes(byteSource)) {
            return false;
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.fleesRemaining = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    private boolean readNodes(final ByteSource byteSource) throws IOException {
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    final List<Integer> nodeCounts = new ArrayList<>();
                    this.nodes = new EnumMap<>(WarPrepNode.class);
                    nodeCounts.add(GameHelper.readSize(byteSource));
                    final List<List<WarPrepNode>> nodeKeys = new ArrayList<>();
                    nodeKeys.add(new ArrayList<>());
                    final int keyCount = nodeCounts.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        final int ordinal = GameHelper.readInt(byteSource);
                        final WarPrepNode node = ordinal >= 0 && ordinal < WarPrepNode.getCachedValues().length ? WarPrepNode.getCachedValues()[ordinal] : WarPrepNode.DEFAULT;
                        nodeKeys.get(0).add(node);
                    }
                    final List<List<WarNodeData>> nodeValues = new ArrayList<>();
                    byteSource.beginNested();
                    nodeValues.add(new ArrayList<>());
                    final int valueCount = nodeCounts.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        final WarNodeData nodeData = new WarNodeData();
                        nodeValues.get(0).add(nodeData);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    nodeData.health = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    nodeData.maxHealth = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    final int ordinal = GameHelper.readInt(byteSource);
                                    nodeData.ability = ordinal >= 0 && ordinal < WarAbilityType.getCachedValues().length ? WarAbilityType.getCachedValues()[ordinal] : WarAbilityType.NONE;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                byteSource.beginNested();
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    final int count = GameHelper.readSize(byteSource);
                                    nodeData.lineups = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        final WarLineupData lineup = new WarLineupData();
                                        nodeData.lineups.add(lineup);
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    lineup.ownerId = GameHelper.readLong(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                    lineup.lineupType = ordinal >= 0 && ordinal < LineupType.getCachedValues().length ? LineupType.getCachedValues()[ordinal] : LineupType.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            byteSource.beginNested();
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    final int count = GameHelper.readSize(byteSource);
                                                    lineup.heroes = new ArrayList<>(count);
                                                    for (int i = 0; i < count; i++) {
                                                        final HeroData hero = new HeroData();
                                                        lineup.heroes.add(hero);
                                                    }
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    hero.characterType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    hero.itemType = ordinal >= 0 && ordinal < ItemType.getCachedValues().length ? ItemType.getCachedValues()[ordinal] : ItemType.DEFAULT;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    hero.element = ordinal >= 0 && ordinal < HeroElement.getCachedValues().length ? HeroElement.getCachedValues()[ordinal] : HeroElement.DEFAULT;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.level = GameHelper.readInt(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.stars = GameHelper.readInt(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.power = GameHelper.readInt(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.alive = GameHelper.readBool(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.locked = GameHelper.readBool(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.health = GameHelper.readInt(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.rarityCounts = new EnumMap<>(Rarity.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<Rarity>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        final Rarity rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
                                                                        keyLists.get(keyIndex).add(rarity);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<Integer>> valueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    valueLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(valueIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final Integer value = GameHelper.readInt(byteSource);
                                                                        valueLists.get(valueIndex).add(value);
                                                                    }
                                                                    valueIndex++;
                                                                }
                                                            }
                                                        }
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    final List<Rarity> keys = keyLists.get(entryIndex);
                                                                    final List<Integer> values = valueLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.rarityCounts.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.starItems = new EnumMap<>(StarLevel.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<StarLevel>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        final StarLevel starLevel = ordinal >= 0 && ordinal < StarLevel.getCachedValues().length ? StarLevel.getCachedValues()[ordinal] : StarLevel.ONE;
                                                                        keyLists.get(keyIndex).add(starLevel);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<StarLevelItem>> itemLists = new ArrayList<>();
                                                        byteSource.beginNested();
                                                        int itemIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    itemLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(itemIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final StarLevelItem item = new StarLevelItem();
                                                                        itemLists.get(itemIndex).add(item);
                                                                    }
                                                                    itemIndex++;
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.heroes) {
                                                                                for (final StarLevelItem item : itemLists.get(heroIndex)) {
                                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                                    item.itemType = ordinal >= 0 && ordinal < ItemType.getCachedValues().length ? ItemType.getCachedValues()[ordinal] : ItemType.DEFAULT;
                                                                                }
                                                                                heroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    final List<StarLevel> keys = keyLists.get(entryIndex);
                                                                    final List<StarLevelItem> values = itemLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.starItems.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    hero.battleData = new EnumMap<>(BattleMode.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<BattleMode>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        final BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                                                        keyLists.get(keyIndex).add(mode);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<HeroBattleData>> dataLists = new ArrayList<>();
                                                        byteSource.beginNested();
                                                        int dataIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    dataLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(dataIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final HeroBattleData data = new HeroBattleData();
                                                                        dataLists.get(dataIndex).add(data);
                                                                    }
                                                                    dataIndex++;
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.heroes) {
                                                                                for (final HeroBattleData data : dataLists.get(heroIndex)) {
                                                                                    data.health = GameHelper.readInt(byteSource);
                                                                                }
                                                                                heroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.heroes) {
                                                                                for (final HeroBattleData data : dataLists.get(heroIndex)) {
                                                                                    data.energy = GameHelper.readInt(byteSource);
                                                                                }
                                                                                heroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    final List<Integer> extraSizes = new ArrayList<>();
                                                                    int sizeHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.heroes) {
                                                                                for (final HeroBattleData data : dataLists.get(sizeHeroIndex)) {
                                                                                    data.extras = new EnumMap<>(EffectType.class);
                                                                                    extraSizes.add(GameHelper.readSize(byteSource));
                                                                                }
                                                                                sizeHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    final List<List<EffectType>> extraKeyLists = new ArrayList<>();
                                                                    int keyExtraIndex = 0;
                                                                    int keyHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.heroes) {
                                                                                for (final HeroBattleData data : dataLists.get(keyHeroIndex)) {
                                                                                    extraKeyLists.add(new ArrayList<>());
                                                                                    final int size = extraSizes.get(keyExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                                        final EffectType type = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                                                                        extraKeyLists.get(keyExtraIndex).add(type);
                                                                                    }
                                                                                    keyExtraIndex++;
                                                                                }
                                                                                keyHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    final List<List<String>> extraValueLists = new ArrayList<>();
                                                                    int valueExtraIndex = 0;
                                                                    int valueHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.heroes) {
                                                                                for (final HeroBattleData data : dataLists.get(valueHeroIndex)) {
                                                                                    extraValueLists.add(new ArrayList<>());
                                                                                    final int size = extraSizes.get(valueExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        final String value = GameHelper.readString(byteSource);
                                                                                        extraValueLists.get(valueExtraIndex).add(value);
                                                                                    }
                                                                                    valueExtraIndex++;
                                                                                }
                                                                                valueHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    int entryExtraIndex = 0;
                                                                    int entryHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.heroes) {
                                                                                for (final HeroBattleData data : dataLists.get(entryHeroIndex)) {
                                                                                    final List<EffectType> keys = extraKeyLists.get(entryExtraIndex);
                                                                                    final List<String> values = extraValueLists.get(entryExtraIndex);
                                                                                    final int size = extraSizes.get(entryExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        data.extras.put(keys.get(k), values.get(k));
                                                                                    }
                                                                                    entryExtraIndex++;
                                                                                }
                                                                                entryHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.heroes) {
                                                                    final List<BattleMode> keys = keyLists.get(entryIndex);
                                                                    final List<HeroBattleData> values = dataLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.battleData.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            byteSource.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            byteSource.beginNested();
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    final int count = GameHelper.readSize(byteSource);
                                                    lineup.backupHeroes = new ArrayList<>(count);
                                                    for (int i = 0; i < count; i++) {
                                                        final HeroData hero = new HeroData();
                                                        lineup.backupHeroes.add(hero);
                                                    }
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    hero.characterType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    hero.itemType = ordinal >= 0 && ordinal < ItemType.getCachedValues().length ? ItemType.getCachedValues()[ordinal] : ItemType.DEFAULT;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    hero.element = ordinal >= 0 && ordinal < HeroElement.getCachedValues().length ? HeroElement.getCachedValues()[ordinal] : HeroElement.DEFAULT;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.level = GameHelper.readInt(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.stars = GameHelper.readInt(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.power = GameHelper.readInt(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.alive = GameHelper.readBool(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.locked = GameHelper.readBool(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.health = GameHelper.readInt(byteSource);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.rarityCounts = new EnumMap<>(Rarity.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<Rarity>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        final Rarity rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
                                                                        keyLists.get(keyIndex).add(rarity);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<Integer>> valueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    valueLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(valueIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final Integer value = GameHelper.readInt(byteSource);
                                                                        valueLists.get(valueIndex).add(value);
                                                                    }
                                                                    valueIndex++;
                                                                }
                                                            }
                                                        }
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    final List<Rarity> keys = keyLists.get(entryIndex);
                                                                    final List<Integer> values = valueLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.rarityCounts.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.starItems = new EnumMap<>(StarLevel.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<StarLevel>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        final StarLevel starLevel = ordinal >= 0 && ordinal < StarLevel.getCachedValues().length ? StarLevel.getCachedValues()[ordinal] : StarLevel.ONE;
                                                                        keyLists.get(keyIndex).add(starLevel);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<StarLevelItem>> itemLists = new ArrayList<>();
                                                        byteSource.beginNested();
                                                        int itemIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    itemLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(itemIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final StarLevelItem item = new StarLevelItem();
                                                                        itemLists.get(itemIndex).add(item);
                                                                    }
                                                                    itemIndex++;
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.backupHeroes) {
                                                                                for (final StarLevelItem item : itemLists.get(heroIndex)) {
                                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                                    item.itemType = ordinal >= 0 && ordinal < ItemType.getCachedValues().length ? ItemType.getCachedValues()[ordinal] : ItemType.DEFAULT;
                                                                                }
                                                                                heroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    final List<StarLevel> keys = keyLists.get(entryIndex);
                                                                    final List<StarLevelItem> values = itemLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.starItems.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    hero.battleData = new EnumMap<>(BattleMode.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<BattleMode>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        final BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                                                        keyLists.get(keyIndex).add(mode);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<HeroBattleData>> dataLists = new ArrayList<>();
                                                        byteSource.beginNested();
                                                        int dataIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    dataLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(dataIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final HeroBattleData data = new HeroBattleData();
                                                                        dataLists.get(dataIndex).add(data);
                                                                    }
                                                                    dataIndex++;
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.backupHeroes) {
                                                                                for (final HeroBattleData data : dataLists.get(heroIndex)) {
                                                                                    data.health = GameHelper.readInt(byteSource);
                                                                                }
                                                                                heroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.backupHeroes) {
                                                                                for (final HeroBattleData data : dataLists.get(heroIndex)) {
                                                                                    data.energy = GameHelper.readInt(byteSource);
                                                                                }
                                                                                heroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    final List<Integer> extraSizes = new ArrayList<>();
                                                                    int sizeHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.backupHeroes) {
                                                                                for (final HeroBattleData data : dataLists.get(sizeHeroIndex)) {
                                                                                    data.extras = new EnumMap<>(EffectType.class);
                                                                                    extraSizes.add(GameHelper.readSize(byteSource));
                                                                                }
                                                                                sizeHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    final List<List<EffectType>> extraKeyLists = new ArrayList<>();
                                                                    int keyExtraIndex = 0;
                                                                    int keyHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.backupHeroes) {
                                                                                for (final HeroBattleData data : dataLists.get(keyHeroIndex)) {
                                                                                    extraKeyLists.add(new ArrayList<>());
                                                                                    final int size = extraSizes.get(keyExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                                        final EffectType type = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                                                                        extraKeyLists.get(keyExtraIndex).add(type);
                                                                                    }
                                                                                    keyExtraIndex++;
                                                                                }
                                                                                keyHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    final List<List<String>> extraValueLists = new ArrayList<>();
                                                                    int valueExtraIndex = 0;
                                                                    int valueHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.backupHeroes) {
                                                                                for (final HeroBattleData data : dataLists.get(valueHeroIndex)) {
                                                                                    extraValueLists.add(new ArrayList<>());
                                                                                    final int size = extraSizes.get(valueExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        final String value = GameHelper.readString(byteSource);
                                                                                        extraValueLists.get(valueExtraIndex).add(value);
                                                                                    }
                                                                                    valueExtraIndex++;
                                                                                }
                                                                                valueHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    int entryExtraIndex = 0;
                                                                    int entryHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.backupHeroes) {
                                                                                for (final HeroBattleData data : dataLists.get(entryHeroIndex)) {
                                                                                    final List<EffectType> keys = extraKeyLists.get(entryExtraIndex);
                                                                                    final List<String> values = extraValueLists.get(entryExtraIndex);
                                                                                    final int size = extraSizes.get(entryExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        data.extras.put(keys.get(k), values.get(k));
                                                                                    }
                                                                                    entryExtraIndex++;
                                                                                }
                                                                                entryHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.backupHeroes) {
                                                                    final List<BattleMode> keys = keyLists.get(entryIndex);
                                                                    final List<HeroBattleData> values = dataLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.battleData.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            byteSource.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    lineup.defeated = GameHelper.readBool(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    lineup.ownerName = GameHelper.readString(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                byteSource.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    nodeData.crowns = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    nodeData.captured = GameHelper.readBool(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    nodeData.locked = GameHelper.readBool(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    byteSource.endNested();
                    final List<WarPrepNode> keys = nodeKeys.get(0);
                    final List<WarNodeData> values = nodeValues.get(0);
                    final int entryCount = nodeCounts.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        this.nodes.put(keys.get(i), values.get(i));
                    }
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

    // Reads the layout written by writeLegacy, where each field after the first is preceded by 42.
    private void readFull(final ByteSource byteSource, final boolean topLevel) throws IOException {
        this.info = new BasicGuildInfo();
        this.info.readFull(byteSource, false);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.rankSnapshot = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        final int tierOrdinal = GameHelper.readInt(byteSource);
        this.rankTierSnapshot = tierOrdinal >= 0 && tierOrdinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[tierOrdinal] : RankTier.UNRANKED;
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.crownsSnapshot = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        final int lc = GameHelper.readInt(byteSource);
        this.members = new HashMap<Long, ChampionStats>();
        for (int i = 0; i < lc && byteSource.available() != 0; ++i) {
            final Long n = GameHelper.readLong(byteSource);
            final ChampionStats champStats = new ChampionStats();
            champStats.readLegacy(byteSource, false);
            this.members.put(n, champStats);
        }
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        final int nc = GameHelper.readInt(byteSource);
        this.nodes = new HashMap<WarPrepNode, WarNodeData>();
        for (int j = 0; j < nc && byteSource.available() != 0; ++j) {
            final int nodeOrdinal = GameHelper.readInt(byteSource);
            final WarPrepNode warPrepNode = nodeOrdinal >= 0 && nodeOrdinal < WarPrepNode.getCachedValues().length ? WarPrepNode.getCachedValues()[nodeOrdinal] : WarPrepNode.DEFAULT;
            final WarNodeData warNodeData = new WarNodeData();
            warNodeData.readFull(byteSource, false);
            this.nodes.put(warPrepNode, warNodeData);
        }
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.fleesRemaining = GameHelper.readInt(byteSource);
    }

    // Map keys are written first; the recorded key order is then used for every value column.
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        this.info.writeCompact(gruntOutputStream);
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.rankSnapshot);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.rankTierSnapshot.ordinal());
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.crownsSnapshot);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.members.size());
        final Map<Map<Long, ChampionStats>, List<Long>> memberKeys = new HashMap<>();
        memberKeys.put(this.members, new ArrayList<>());
        for (final Long key : this.members.keySet()) {
            GameHelper.writeLong(gruntOutputStream, key.longValue());
            memberKeys.get(this.members).add(key);
        }
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).status.ordinal());
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            final ChampionStats stats = this.members.get(key);
            GameHelper.writeInt(gruntOutputStream, stats.heroTypes.size());
            for (final CharacterType type : stats.heroTypes) {
                GameHelper.writeInt(gruntOutputStream, type.ordinal());
            }
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).level);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeLong(gruntOutputStream, this.members.get(key).lastActiveTime);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeLong(gruntOutputStream, this.members.get(key).joinTime);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).attacksUsed);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).attacksWon);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).attacksLost);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).defensesWon);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).defensesLost);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).crownsEarned);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).crownsLost);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).nodesCaptured);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).fleesUsed);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeLong(gruntOutputStream, this.members.get(key).lastAttackTime);
        }
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.nodes.size());
        final Map<Map<WarPrepNode, WarNodeData>, List<WarPrepNode>> nodeKeys = new HashMap<>();
        nodeKeys.put(this.nodes, new ArrayList<>());
        for (final WarPrepNode node : this.nodes.keySet()) {
            GameHelper.writeInt(gruntOutputStream, node.ordinal());
            nodeKeys.get(this.nodes).add(node);
        }
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).health);
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).maxHealth);
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).ability.ordinal());
        }
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).lineups.size());
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                GameHelper.writeLong(gruntOutputStream, lineup.ownerId);
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                GameHelper.writeInt(gruntOutputStream, lineup.lineupType.ordinal());
            }
        }
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                GameHelper.writeInt(gruntOutputStream, lineup.heroes.size());
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.characterType.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.itemType.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.element.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.level);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.stars);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.power);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeBool(gruntOutputStream, hero.alive);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeBool(gruntOutputStream, hero.locked);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.health);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.rarityCounts.size());
                }
            }
        }
        final Map<Map<Rarity, Integer>, List<Rarity>> rarityKeys = new HashMap<>();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    rarityKeys.put(hero.rarityCounts, new ArrayList<>());
                    for (final Rarity rarity : hero.rarityCounts.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, rarity.ordinal());
                        rarityKeys.get(hero.rarityCounts).add(rarity);
                    }
                }
            }
        }
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    for (final Rarity rarity : rarityKeys.get(hero.rarityCounts)) {
                        GameHelper.writeInt(gruntOutputStream, hero.rarityCounts.get(rarity).intValue());
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.starItems.size());
                }
            }
        }
        final Map<Map<StarLevel, StarLevelItem>, List<StarLevel>> starKeys = new HashMap<>();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    starKeys.put(hero.starItems, new ArrayList<>());
                    for (final StarLevel starLevel : hero.starItems.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, starLevel.ordinal());
                        starKeys.get(hero.starItems).add(starLevel);
                    }
                }
            }
        }
        gruntOutputStream.beginNested();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {}
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    for (final StarLevel starLevel : starKeys.get(hero.starItems)) {
                        GameHelper.writeInt(gruntOutputStream, hero.starItems.get(starLevel).itemType.ordinal());
                    }
                }
            }
        }
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.battleData.size());
                }
            }
        }
        final Map<Map<BattleMode, HeroBattleData>, List<BattleMode>> battleKeys = new HashMap<>();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    battleKeys.put(hero.battleData, new ArrayList<>());
                    for (final BattleMode mode : hero.battleData.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, mode.ordinal());
                        battleKeys.get(hero.battleData).add(mode);
                    }
                }
            }
        }
        gruntOutputStream.beginNested();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {}
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    for (final BattleMode mode : battleKeys.get(hero.battleData)) {
                        GameHelper.writeInt(gruntOutputStream, hero.battleData.get(mode).health);
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    for (final BattleMode mode : battleKeys.get(hero.battleData)) {
                        GameHelper.writeInt(gruntOutputStream, hero.battleData.get(mode).energy);
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    for (final BattleMode mode : battleKeys.get(hero.battleData)) {
                        GameHelper.writeInt(gruntOutputStream, hero.battleData.get(mode).extras.size());
                    }
                }
            }
        }
        final Map<Map<EffectType, String>, List<EffectType>> extraKeys = new HashMap<>();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    for (final BattleMode mode : battleKeys.get(hero.battleData)) {
                        final HeroBattleData data = hero.battleData.get(mode);
                        extraKeys.put(data.extras, new ArrayList<>());
                        for (final EffectType type : data.extras.keySet()) {
                            GameHelper.writeInt(gruntOutputStream, type.ordinal());
                            extraKeys.get(data.extras).add(type);
                        }
                    }
                }
            }
        }
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.heroes) {
                    for (final BattleMode mode : battleKeys.get(hero.battleData)) {
                        final HeroBattleData data = hero.battleData.get(mode);
                        for (final EffectType type : extraKeys.get(data.extras)) {
                            GameHelper.writeString(gruntOutputStream, data.extras.get(type));
                        }
                    }
                }
            }
        }
        gruntOutputStream.endNested();
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                GameHelper.writeInt(gruntOutputStream, lineup.backupHeroes.size());
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.characterType.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.itemType.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.element.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.level);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.stars);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.power);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeBool(gruntOutputStream, hero.alive);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeBool(gruntOutputStream, hero.locked);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.health);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.rarityCounts.size());
                }
            }
        }
        final Map<Map<Rarity, Integer>, List<Rarity>> backupRarityKeys = new HashMap<>();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    backupRarityKeys.put(hero.rarityCounts, new ArrayList<>());
                    for (final Rarity rarity : hero.rarityCounts.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, rarity.ordinal());
                        backupRarityKeys.get(hero.rarityCounts).add(rarity);
                    }
                }
            }
        }
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    for (final Rarity rarity : backupRarityKeys.get(hero.rarityCounts)) {
                        GameHelper.writeInt(gruntOutputStream, hero.rarityCounts.get(rarity).intValue());
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.starItems.size());
                }
            }
        }
        final Map<Map<StarLevel, StarLevelItem>, List<StarLevel>> backupStarKeys = new HashMap<>();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    backupStarKeys.put(hero.starItems, new ArrayList<>());
                    for (final StarLevel starLevel : hero.starItems.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, starLevel.ordinal());
                        backupStarKeys.get(hero.starItems).add(starLevel);
                    }
                }
            }
        }
        gruntOutputStream.beginNested();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {}
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    for (final StarLevel starLevel : backupStarKeys.get(hero.starItems)) {
                        GameHelper.writeInt(gruntOutputStream, hero.starItems.get(starLevel).itemType.ordinal());
                    }
                }
            }
        }
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    GameHelper.writeInt(gruntOutputStream, hero.battleData.size());
                }
            }
        }
        final Map<Map<BattleMode, HeroBattleData>, List<BattleMode>> backupBattleKeys = new HashMap<>();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    backupBattleKeys.put(hero.battleData, new ArrayList<>());
                    for (final BattleMode mode : hero.battleData.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, mode.ordinal());
                        backupBattleKeys.get(hero.battleData).add(mode);
                    }
                }
            }
        }
        gruntOutputStream.beginNested();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {}
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.battleData)) {
                        GameHelper.writeInt(gruntOutputStream, hero.battleData.get(mode).health);
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.battleData)) {
                        GameHelper.writeInt(gruntOutputStream, hero.battleData.get(mode).energy);
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.battleData)) {
                        GameHelper.writeInt(gruntOutputStream, hero.battleData.get(mode).extras.size());
                    }
                }
            }
        }
        final Map<Map<EffectType, String>, List<EffectType>> backupExtraKeys = new HashMap<>();
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.battleData)) {
                        final HeroBattleData data = hero.battleData.get(mode);
                        backupExtraKeys.put(data.extras, new ArrayList<>());
                        for (final EffectType type : data.extras.keySet()) {
                            GameHelper.writeInt(gruntOutputStream, type.ordinal());
                            backupExtraKeys.get(data.extras).add(type);
                        }
                    }
                }
            }
        }
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.backupHeroes) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.battleData)) {
                        final HeroBattleData data = hero.battleData.get(mode);
                        for (final EffectType type : backupExtraKeys.get(data.extras)) {
                            GameHelper.writeString(gruntOutputStream, data.extras.get(type));
                        }
                    }
                }
            }
        }
        gruntOutputStream.endNested();
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                GameHelper.writeBool(gruntOutputStream, lineup.defeated);
            }
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                GameHelper.writeString(gruntOutputStream, lineup.ownerName);
            }
        }
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).crowns);
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            GameHelper.writeBool(gruntOutputStream, this.nodes.get(node).captured);
        }
        gruntOutputStream.write(16);
        for (final WarPrepNode node : nodeKeys.get(this.nodes)) {
            GameHelper.writeBool(gruntOutputStream, this.nodes.get(node).locked);
        }
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.fleesRemaining);
    }

    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        this.info.writeFull(gruntOutputStream);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.rankSnapshot);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.rankTierSnapshot.ordinal());
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.crownsSnapshot);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.members.size());
        for (final Map.Entry<Long, ChampionStats> entry : this.members.entrySet()) {
            GameHelper.writeLong(gruntOutputStream, entry.getKey().longValue());
            entry.getValue().writeFull(gruntOutputStream);
        }
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.nodes.size());
        for (final Map.Entry<WarPrepNode, WarNodeData> entry2 : this.nodes.entrySet()) {
            GameHelper.writeInt(gruntOutputStream, entry2.getKey().ordinal());
            entry2.getValue().writeFull(gruntOutputStream);
        }
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.fleesRemaining);
    }

    @Override
    public final String toString() {
        return "WarCastleExtra [info=" + this.info + ", rankSnapshot=" + this.rankSnapshot + ", rankTierSnapshot=" + this.rankTierSnapshot + ", crownsSnapshot=" + this.crownsSnapshot + ", members=" + this.members + ", nodes=" + this.nodes + ", fleesRemaining=" + this.fleesRemaining + "]";
    }
}
