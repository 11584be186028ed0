/*
 * When attached, gives its own FriendBuff to every unit that findHostileTargetsWith returns for
 * heroTag, except the owner. The buff raises MAX_HP and ATTACK_DAMAGE by statX if rollChanceFor
 * passes for that unit, or by statY if not. heroTag comes from onEvent and must be set before
 * onAttach, because targeting reads it only there. Each buff re-rolls its value at every round
 * start, or sets it to zero once the skill owner's health is 0 or less. It then marks the holder's
 * buffs changed so the new values are picked up.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IBuff;
import com.prirevik.voxelgo.game.buff.IOtherBuffAddAwareBuff;
import com.prirevik.voxelgo.game.buff.IRoundStartBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.ActionFilter;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

/**
 * Every unit found with the configured tag, other than the owner, gets a MAX_HP and ATTACK_DAMAGE bonus of (statX)
 * if rollChanceFor passes for it and (statY) otherwise. The bonus drops to zero at round start once the owner is dead.
 * 
 * Configure with an instance of a HeroTag. Will use HeroTag.DEFAULT if not configured.
 *
 */
public class FriendSkill extends InertSkill {
    
    /**
     * Used both as the targeting filter and as the label appended to each buff's name.
     */
    private UnitTag heroTag = UnitTag.DEFAULT;
    
    @Override
    public final void onAttach() { 
        super.onAttach();
        
        // One scratch map is reused for every target; copyStats copies it into each buff, so later
        // puts here do not alter buffs already added.
        ObjectMap<ItemStat, Float> stats;
        stats = new ObjectMap<ItemStat, Float>();
        Array<CombatUnit> targets = Targeting.findHostileTargetsWith(this.owner, ActionFilter.forType(heroTag));
        for (int i = 0; i < targets.size; i++) {
            CombatUnit friend = targets.get(i);
            // Skips the owner in case the search returns it.
            if (this.owner != friend){

                float buffValue;
                if(rollChanceFor(friend)) {
                    buffValue = SkillStats.getStatXForContext(this);
                } else {
                    buffValue = SkillStats.getStatYForContext(this);
                }
                
                stats.put(ItemStat.MAX_HP, buffValue);
                stats.put(ItemStat.ATTACK_DAMAGE, buffValue);
                
                FriendBuff buff = new FriendBuff().setTargets(friend, this.owner);
                buff.copyStats(stats);
                buff.setTag(heroTag);
                friend.addBuff(buff, this.owner);
            }
        }
        // Returns the pooled array after the loop; targets must not be used after this.
        GdxPools.freeArray(targets);
    }
    
    @Override
    protected final void onEvent(Object param) {
        if (param instanceof SkillMessageHolder) {
            // we were given something
            heroTag = ((SkillMessageHolder)param).message;
        } else {
            // Any other payload leaves heroTag unchanged.
            log.warn(this + " was configured with a data paramter that is not an instance of a HeroTag. It needs an instance of a HeroTag to function.");
        }
    }

    public class FriendBuff extends BaseStatus implements IBuff, IOtherBuffAddAwareBuff, IRoundStartBuff, IStatAmplificationBuff, IUnclearableBuff {
        
        /**
         * The unit holding this buff, set by setTargets; it is also the unit rolled for and marked
         * changed at round start.
         */
        private BaseEntity source;
        /**
         * The skill owner that granted the buff; inside this class it hides the outer skill's
         * owner field.
         */
        private BaseEntity owner;
        private UnitTag tag;
        
        /**
         * Per-buff map returned live by getStatAmplifications, so the puts in onRoundStart change
         * the amplification directly.
         */
        private ObjectMap<ItemStat, Float> stats = new ObjectMap<ItemStat, Float>();
        
        public final void setTag(UnitTag tag) {
            this.tag = tag;
        }
        
        public final void copyStats(ObjectMap<ItemStat, Float> stats) {
            for (ObjectMap.Entry<ItemStat, Float> stat : stats) {
                this.stats.put(stat.key, stat.value);
            }
        }
        
        @Override
        public final ObjectMap<ItemStat, Float> getStatAmplifications() {
            return this.stats;
        }

        @Override
        public final void onRoundStart() {
            // Checks the granting skill's owner, not this buff's holder.
            if(FriendSkill.this.getOwner().getHealth() <= 0) {
                stats.put(ItemStat.MAX_HP, 0.0f);
                stats.put(ItemStat.ATTACK_DAMAGE, 0.0f);
            } else {
                float buffValue;
                if(FriendSkill.this.rollChanceFor(source)) {
                    buffValue = SkillStats.getStatXForContext(FriendSkill.this);
                } else {
                    buffValue = SkillStats.getStatYForContext(FriendSkill.this);
                }
                
                stats.put(ItemStat.MAX_HP, buffValue);
                stats.put(ItemStat.ATTACK_DAMAGE, buffValue);
            }
            
            // Runs on both branches so the zeroed or re-rolled values are picked up.
            source.markBuffsChanged();
        }

        @Override
        public final boolean onOtherBuffAdd(BaseEntity target, BaseEntity addSource, BuffNamed buff) {
            if (buff instanceof FriendBuff) {
                FriendBuff friendBuff = (FriendBuff) buff;
                // True only for another FriendBuff granted by the same owning unit, compared by
                // reference; any other buff gives false.
                return friendBuff.owner == this.owner;
            }
            return false;
        }

        @Override
        public final String getName() {
            // tag stays null if setTag was never called, and then the plain name is used.
            if (this.tag == null) {
                return super.getName();
            }
            return super.getName() + " (" + this.tag.name() + ")";
        }
        
        public final FriendBuff setTargets(BaseEntity source, BaseEntity owner) {
            this.source = source;
            this.owner = owner;
            return this;
        }
    }

}
