/*
 * Loads, per NPC character type, the growth per level in percent of max HP and attack damage from
 * npcscalingstats.tab, which UnitStats.getNpcScalingMultiplier turns into 1 + growth * level /
 * 100. Hero rows are rejected, so heroes never scale this way.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.HashMap;
import java.util.Map;

/**
 * Linear scaling params for NPCs by level
 */
class NpcScalingStats extends VGOGeneralStats<CharacterType, StatGrowthType> {
    // Unit type to linear growth per level
    protected Map<CharacterType, Float> maxHpLinear;
    protected Map<CharacterType, Float> attackDamageLinear;

    @Override
    protected final void onParsed(int rowCount, int colCount) {
        this.maxHpLinear = new HashMap<CharacterType, Float>();
        this.attackDamageLinear = new HashMap<CharacterType, Float>();
    }
    
    @Override
    protected final void logMissingRow(String rowString, CharacterType type) {
        // Heroes, DEFAULT and TEST_DUMMY are expected to have no row, so only other types report a
        // missing row.
        if (!UnitStats.isHero(type) && type != CharacterType.DEFAULT && type != CharacterType.TEST_DUMMY) {
            super.logMissingRow(rowString, type);
        }
    }

    @Override
    protected final void storeCell(CharacterType type, StatGrowthType growthType, String data) {
        // A hero row is logged and dropped, leaving both maps without that type so its multiplier
        // stays 1.
        if (UnitStats.isHero(type)) {
            UnitStats.log.warn("NPC Scaling row for for Hero type: " + type);
            return;
        }
        switch (growthType) {
        case MAX_HP_LINEAR:
            this.maxHpLinear.put(type, Float.valueOf(ValueParser.parseFloatOrDefault(data, 0)));
            break;
        case ATTACK_DAMAGE_LINEAR:
            this.attackDamageLinear.put(type, Float.valueOf(ValueParser.parseFloatOrDefault(data, 0)));
            break;
        }
    }

    protected NpcScalingStats() {
        super(new ClassRef<>(CharacterType.class), new ClassRef<>(StatGrowthType.class));
        this.loadFile("npcscalingstats.tab");
    }
}
