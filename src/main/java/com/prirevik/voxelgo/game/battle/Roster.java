/*
 * Builds one side's view of a war from a WarCastleInfo. Every member becomes a CombatantImpl keyed
 * by member id, and every node becomes a Squad keyed by Tier. Both maps are filled once in the
 * constructor, so members or nodes added to the message later are not seen, while the wrappers
 * share the underlying message objects. getCastleById scans those squads to gather one member's
 * defending lineups and hero types.
 */
package com.prirevik.voxelgo.game.battle;

import com.prirevik.voxelgo.network.messages.RankTier;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.HashMap;
import java.util.Map;

/**
 * The units and squads of one side, built from a WarCastleInfo message.
 */
public class Roster {
    public Roster(WarCastleInfo source) {
        this.source = source;
        this.unitsById = new HashMap<Long, CombatantImpl>();
        this.squadsByKey = new HashMap<Tier, Squad>();
        
        // Copies the entries into a new map; the wrapped GuildMember objects are shared, not
        // copied.
        for (Map.Entry<Long, GuildMember> member : this.source.members.entrySet()) {
            this.unitsById.put(member.getKey(), new CombatantImpl(member.getValue()));
        }
        
        for (Map.Entry<Tier, WarNodeInfo> node : this.source.nodes.entrySet()) {
            this.squadsByKey.put(node.getKey(), new Squad(node.getKey(), node.getValue()));
        }
    }
    
    /**
     * Gets the backing castle message.
     */
    public WarCastleInfo getSource() { return this.source; }
    
    /**
     * Gets the guild Id of the data source.
     */
    public long getSourceId() { return this.source.guild.guildId; }
    
    /**
     * Gets the rank tier snapshot.
     */
    public RankTier getSourceClock() { return this.source.rankTierSnapshot; }

    /**
     * Gets the crowns snapshot.
     */
    public int getSourceLevel() { return this.source.crownsSnapshot; }
    
    /**
     * Retrieves information on a single unit based on id.
     */
    public Combatant findUnit(long unitId) {
        // Returns null for an unknown id, as HashMap.get does.
        return this.lookupUnit(unitId);
    }
    
    /**
     * Mapping of all squads in the roster. 
     */
    public Map<Tier, Squad> getSquads() {
        // Returns the internal map itself, so changes made by callers alter this roster.
        return this.squadsByKey;
    }
    
    private WarCastleInfo source;
    
    public CombatantImpl lookupUnit(long unitId) {
        return this.unitsById.get(unitId);
    }
    
    public Squad lookupSquad(Tier key) {
        return this.squadsByKey.get(key);
    }
    
    public Map<Long, CombatantImpl> getUnits() {
        return this.unitsById;
    }
    
    private Map<Long, CombatantImpl> unitsById;
    private Map<Tier, Squad> squadsByKey;

    /** The heroes the member has used in this war. */
    public java.util.Collection<com.prirevik.voxelgo.network.messages.CharacterType> lookup(long userId) { return lookupUnit(userId).getUnits(); }

    /** A member's castle: the lineups they defend this roster's nodes with, and their heroes. */
    public Castle getCastleById(long userId) {
        // Example: a member with two lineups on different nodes that both use the same hero yields
        // two lineup entries and one defender type, because defenders is a Set. An unknown id
        // yields an empty castle.
        Castle castle = new Castle();
        for (Squad squad : getSquads().values()) {
            for (Soldier soldier : squad.getMembers()) {
                com.prirevik.voxelgo.network.messages.WarLineupInfo lineup = soldier.getRecord();
                // Lineups of other members are skipped; matching is by memberId only, so every
                // lineup type the member has is collected.
                if (lineup.memberId != userId) continue;
                castle.lineups.entries.items.add(lineup);
                // Heroes from both stages of the lineup are added, and duplicates collapse in the
                // HashSet.
                for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary hero : lineup.stage1.lineup) castle.defenders.add(hero.summary.type);
                for (com.prirevik.voxelgo.network.messages.ExtendedHeroSummary hero : lineup.stage2.lineup) castle.defenders.add(hero.summary.type);
            }
        }
        return castle;
    }

    /**
     * Result holder whose getters return its live collections.
     */
    public static final class Castle {
        final java.util.Set<com.prirevik.voxelgo.network.messages.CharacterType> defenders = new java.util.HashSet<com.prirevik.voxelgo.network.messages.CharacterType>();
        final DefenseLineups lineups = new DefenseLineups();
        public java.util.Collection<com.prirevik.voxelgo.network.messages.CharacterType> getDefenders() { return this.defenders; }
        public DefenseLineups getDefenseLineups() { return this.lineups; }
    }

    public static final class DefenseLineups {
        public final Entries entries = new Entries();
    }

    public static final class Entries {
        public final java.util.List<com.prirevik.voxelgo.network.messages.WarLineupInfo> items = new java.util.ArrayList<com.prirevik.voxelgo.network.messages.WarLineupInfo>();
    }
}
