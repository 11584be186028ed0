package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.buff.ISoloStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Applies the skill's stat overrides and recomputes the max HP override at the start of each round.
 */
public class ElementalRaceSkill$ElementalHealthBuff extends BaseStatus implements IRoundStartBuff, ISoloStatus, IStatAmplificationBuff, IUnclearableBuff, BuffNamed {
        private ElementalRaceSkill skill;
        @Override
        public ObjectMap<ItemStat, Float> getStatAmplifications() {
            // This returns the skill's live map, so puts made in onRoundStart show through here.
            return skill.statOverrides;
        }

        /**
         * This must be called before the buff is used, because every method reads the skill.
         */
        public BuffNamed withSkill(ElementalRaceSkill skill) {
            this.skill = skill;
            return this;
        }

        @Override
        public void onRoundStart() {
            // The elemental count is taken afresh each round, so units that joined or left are
            // reflected.
            skill.statOverrides.put(ItemStat.MAX_HP, skill.computeMaxHp());
            // Stats are recomputed so the new max HP override takes effect now.
            skill.getOwner().recalculateStats();
        }
    }
