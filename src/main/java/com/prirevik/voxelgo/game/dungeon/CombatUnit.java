package com.prirevik.voxelgo.game.dungeon;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.FeatureFlags;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.game.buff.Buff;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.IPaused;
import com.prirevik.voxelgo.game.buff.IStatAdditionBuff;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IStatReductionBuff;
import com.prirevik.voxelgo.game.buff.IStatSettingBuff;
import com.prirevik.voxelgo.game.buff.IStatSubtractionBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil.ScalingType;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.ai.MoveBehavior;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.pathfinding.GridNode;
import com.prirevik.voxelgo.simulation.pathfinding.SmoothableGridPath;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill1;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.targeting.Filters;

import java.util.Comparator;

/**
 * Simulation counterpart for a combat unit.
 */
public class CombatUnit extends BaseEntity {
	
	/**
	 * Used by addSkill to re-sort the skill list after every addition.
	 */
	private static final Comparator<GenericSkill> SKILL_ORDER = new SkillOrderComparator();
	
	UnitData			  unitData = new UnitData();

	// Stats cache so we can do expensive build-up operations once and reuse
	// the results.
	private ObjectFloatMap<ItemStat>			  statCache = new ObjectFloatMap<ItemStat>();
	
	// Skill list
	private Array<GenericSkill> skills = new Array<GenericSkill>();
	
	// Skill queue
	private Array<EffectTypeInfo> skillQueue = new Array<EffectTypeInfo>();
	
	// Pending effects to handle
	private Array<RewardDrop> pendingEffects = new Array<RewardDrop>();

	private boolean hidden;
	private long cooldown2;
	
	// Whether or not the attack behavior is enabled
	private boolean canAttack = true;
	
	// Whether or not the move behavior is enabled
	private boolean canMove = true;
	
	private CombatUnit linkedUnit = null;
	
	// Owner of this unit
	private MoveBehavior owner4 = null;
	
	// Move speed multiplier
	private float speedMultiplier = 1f;
	
	// Scale of this model
	private float scale2 = 1f;
	
	private boolean flagged;
	
	// State events
	private SmoothableGridPath<GridNode> stateEvents = new SmoothableGridPath<GridNode>();
	
	public CombatUnit() {
	}
	
	public CombatUnit(Arena owner) {
		super(owner);
	}

	@Override
	public final void reset() {
		super.reset();
		// Skills are cleared before the stats are recalculated, so no skill level is reset by that
		// pass.
		stateEvents.clear();
		owner4 = null;
		hidden = false;
		cooldown2 = 0;
		skillQueue.clear();
		pendingEffects.clear();
		clearSkills();
		recalculateStats();
	}
	
	/**
	 * Clears the sync actions and queues each skill of the unit's kind.
	 */
	public final void refreshSkills() {
		// A null tag list leaves the queue alone. A tag the unit has no skill for drops the queue
		// head instead of adding.
		Array<UnitTag> abilities = UnitStats.getStartingSkills(unitData.getKind());
		syncActions.clear();
		if (abilities != null) {
			for (UnitTag skill : abilities) {
				enqueueSkill(skill, false);
			}
		}
	}

	@Override
	public String toString() {
		// The ID shown is the tick stamp, and the level shown is the unit data's capacity.
		return String.format("%s[ID: %d, Lvl: %d, HP:%.0f]", unitData.getKind(), tickStamp, unitData.getLevel(), getHealth());
	}

	/**
	 * Returns the unit this combat unit represents.
	 */
	public final UnitData getUnitData() {
		return unitData;
	}
	
	/**
	 * Stores the unit this combat unit represents.
	 */
	public final void setUnitData(UnitData data, ScalingType defaultScaleType) {
		unitData = data;
		// The data refreshes its own stats before the cache is rebuilt from it. Scaling comes last
		// because setUniformScale reads unitData. For example, speed scale 1.5 and unit scale 2
		// give 3.
		unitData.refreshStats();
		recalculateStats();
		this.scale2 = data.getSpeedScale() * DisplayDataUtil.getUnitScale(data.getKind(), defaultScaleType);
		this.setUniformScale(scale2);
	}
	
	/**
	 * Changes the scale of the model and updates the bounding height from the given factor.
	 */
	@Override
	public final void setUniformScale(float factor) {
		super.setUniformScale(factor);
		// Height comes from the factor passed in.
		this.height = factor * DisplayDataUtil.getBoundingRadius(unitData.getKind());
	}
	
	/**
	 * Changes the scale of the model and updates the bounding height from the larger horizontal factor.
	 */
	@Override
	public final void setScale(Vector3 factor) {
		super.setScale(factor);
		// Y is ignored, so a factor of (2, 5, 3) gives a height of 3 × the bounding radius.
		this.height = Math.max(factor.x, factor.z) * DisplayDataUtil.getBoundingRadius(unitData.getKind());
	}

	/**
	 * Changes the scale of the model and updates the bounding height from the larger horizontal factor.
	 */
	@Override
	public final void setScaleXYZ(float x, float y, float z) {
		super.setScaleXYZ(x, y, z);
		this.height = Math.max(x, z) * DisplayDataUtil.getBoundingRadius(unitData.getKind());
	}
	
	/**
	 * Uses the slot amount as max health when one is set, else the MAX_HP stat.
	 */
	@Override
	public final float getFraction() {
		// A slot index of 0 or less falls back to the MAX_HP stat.
		return slotIndex > 0 ? slotIndex : getStat(ItemStat.MAX_HP); 
	}
	
	public final PanelSide getBaseStats() {
		return UnitStats.getPanelSide(unitData.getKind());
	}

    /**
     * Get a stat for this unit from the cache.
     */
    public final float getStat(ItemStat stat) {
        // Fills the cache lazily. recalculateStats rewrites only the scaling stats, so any other
        // stat keeps the first value read here.
        if (statCache.containsKey(stat)) {
            return statCache.get(stat, 0);
        }
        float value = unitData.getItemValue(stat);
        statCache.put(stat, value);
        return value;
    }

    /**
     * Recalculate each stat this unit can accumulate, and entries in the cache.
     */
    public final void recalculateStats() {
		PerfStats.beginSection();

        // Read before the cache is rebuilt, so this is the previous computed max HP, or the raw
        // value if it was never cached.
        float oldMaxHP = getStat(ItemStat.MAX_HP);

		// Reset cache so its fresh
		for (ItemStat stat : ItemStat.scalingStats) {
			// Resetting to base values stops buffs from compounding on the last pass's results.
			statCache.put(stat, unitData.getItemValue(stat));
		}

		// Scratch data
		Array<Buff> buffList = GdxPools.obtainArray();

		// Additions
		ObjectFloatMap<ItemStat> additions = GdxPools.obtainObjectFloatMap();
		for (IStatAdditionBuff addBuff : collectBuffsOfType(IStatAdditionBuff.class, buffList)) {
            for (ObjectFloatMap.Entry<ItemStat> addMapEntry : addBuff.getStatAdditions().entries()) {
                // Several buffs on the same stat add together.
                additions.put(addMapEntry.key, addMapEntry.value + additions.get(addMapEntry.key, 0));
			}
		}

		// Subtractions
		ObjectFloatMap<ItemStat> subtractions = GdxPools.obtainObjectFloatMap();
		for (IStatSubtractionBuff subtractionBuff : collectBuffsOfType(IStatSubtractionBuff.class, buffList)) {
			ObjectFloatMap<ItemStat> modMap = subtractionBuff.getStatSubtractions();
			// A buff with no map only logs a warning and contributes nothing.
			if (modMap != null) {
				for (ObjectFloatMap.Entry<ItemStat> subMapEntry : modMap.entries()) {
                    subtractions.put(subMapEntry.key, subMapEntry.value + subtractions.get(subMapEntry.key, 0));
				}
			} else {
				System.err.println("Warning: no modifications set for buff: " + subtractionBuff.getName());
			}
		}

		// Stat boosts
		ObjectFloatMap<ItemStat> amplifications = GdxPools.obtainObjectFloatMap();
		for (IStatAmplificationBuff amplificationBuff : collectBuffsOfType(IStatAmplificationBuff.class, buffList)) {
			ObjectMap<ItemStat, Float> modMap = amplificationBuff.getStatAmplifications();
			if (modMap != null) {
				for (ObjectMap.Entry<ItemStat, Float> mapEntry : modMap.entries()) {
                    amplifications.put(mapEntry.key, mapEntry.value + amplifications.get(mapEntry.key, 0));
				}
			} else {
				System.err.println("Warning: no modifications set for buff: " + amplificationBuff.getName());
			}
		}

		// Stat reductions
		ObjectFloatMap<ItemStat> reductions = GdxPools.obtainObjectFloatMap();
		for (IStatReductionBuff reductionBuff : collectBuffsOfType(IStatReductionBuff.class, buffList)) {
			ObjectMap<ItemStat, Float> modMap = reductionBuff.getStatReductions();
			if (modMap != null) {
				for (ObjectMap.Entry<ItemStat, Float> mapEntry : modMap.entries()) {
                    reductions.put(mapEntry.key, mapEntry.value + reductions.get(mapEntry.key, 0));
				}
 			} else {
				System.err.println("Warning: no modifications set for buff: " + reductionBuff.getName());
			}
		}

		// Stat settings
		ObjectFloatMap<ItemStat> settings = GdxPools.obtainObjectFloatMap();
		for (IStatSettingBuff buff : collectBuffsOfType(IStatSettingBuff.class, buffList)) {
			ObjectMap<ItemStat, Float> modMap = buff.getStatSettings();
			if (modMap != null) {
				for (ObjectMap.Entry<ItemStat, Float> mapEntry : modMap.entries()) {
                    // Settings are not summed; for the same stat, the last buff collected wins.
                    settings.put(mapEntry.key, mapEntry.value);
				}
			} else {
				System.err.println("Warning: no modifications set for buff: " + buff.getName());
			}
		}

		GdxPools.freeArray(buffList);

		// Nothing fills this map, so each stat's extra term is 0.
		ObjectFloatMap<ItemStat> extraStats = GdxPools.obtainObjectFloatMap();

		// Total up the stat changes
		for (ItemStat stat : ItemStat.scalingStats) {
            float baseValue = statCache.get(stat, 0);
            float addition = additions.get(stat, 0);
            float subtraction = subtractions.get(stat, 0);
            float reduction = reductions.get(stat, 0);
            float amplification = amplifications.get(stat, 0);
            float extraStat = extraStats.get(stat, 0);
			if (unitData.isPromoted()) {
				if (stat == ItemStat.MAX_HP) {
					// A health scale of 1.2 adds 0.2 to the amplification, and 0.8 adds 0.2 to the
					// reduction.
					float heroTierBoost = unitData.getHealthScale() - 1f;
					if (heroTierBoost < 0.0f) {
						reduction -= heroTierBoost;
					} else {
						amplification += heroTierBoost;
					}
				} else if (stat == ItemStat.ATTACK_DAMAGE) {
					float heroTierBoost = unitData.getDamageScale() - 1f;
					if (heroTierBoost < 0.0f) {
						reduction -= heroTierBoost;
					} else {
						amplification += heroTierBoost;
					}
				}
			}

			// Example: base 100, addition 20, subtraction 10, amplification 0.5, reduction 0.1
			// gives 110 × 1.4 = 154.
			float finalValue = (baseValue + addition - subtraction + extraStat) * (1f + amplification - reduction);
			// A setting replaces the computed value outright, but it is still clamped below.
			if (settings.containsKey(stat)) {
                finalValue = settings.get(stat, 0);
			}

			float min = UnitStats.getStatMin(stat);
			// If the maximum is below the minimum, the minimum wins.
			float val = Math.max(Math.min(finalValue, UnitStats.getStatMax(stat)), min);

			statCache.put(stat, val);
		}

		GdxPools.freeObjectFloatMap(additions);
		GdxPools.freeObjectFloatMap(subtractions);
		GdxPools.freeObjectFloatMap(reductions);
		GdxPools.freeObjectFloatMap(amplifications);
		GdxPools.freeObjectFloatMap(settings);
		GdxPools.freeObjectFloatMap(extraStats);

		// Reset the level of all the skills we have
		for (GenericSkill skill : skills) {
			// Skill levels are reset only after every stat is final.
			skill.resetLevel();
		}

		float newMaxHP = getStat(ItemStat.MAX_HP);
		float deltaHP = newMaxHP - oldMaxHP;

		if (deltaHP != 0) {
            // Full health allows a tolerance under 1 HP. Max 100 → 120 with health 99.5 gives
            // 119.5. A rise while below full leaves health as it is, and a drop clamps health to
            // the new max.
            if (deltaHP > 0 && Math.abs(health - oldMaxHP) < 1) {
				// New max HP, and player was at full health; keep them at max HP
				applyHealthChange(health + deltaHP);
            } else if (deltaHP < 0) {
                applyHealthChange(Math.min(health, newMaxHP));
			}
		}

		// Overrides run after clamping and after the HP adjustment, so they can leave the stat
		// range, and that adjustment used the pre-override max.
		UnitStats.applyStatOverrides(unitData, statCache);

		PerfStats.getTime();
	}

    @Override
    public final void die() {
        super.die();
        // A zero-delay, cancelled delay is queued as a sync action before the death task is
        // applied.
        addSyncAction(SimulationFactory.createDelay(this, 0).cancel(true));
        getOwner().scheduleTask(new UnitDeathTask(this));
    }

	@Override
	protected final boolean isDeathDeferred() {
		// See if we can use a resurrection skill to keep the unit alive
		GenericSkill resurrectSkill = findSkill(UnitTag.RESURRECT);
		// The victory animation is queued even if activation then fails.
		if (resurrectSkill != null) {
			// Perform the victory animation
			addSyncAction(SimulationFactory.createNamedAnimationLooped(this, AnimState.victory.name(), 1, false));
			
			// If we can use the support now, we don't get removed from here.
			if (resurrectSkill.activate()) {
				GenericSkill unstableSkill = findSkill(UnitTag.UNSTABLE);
				if (unstableSkill != null) {
					unstableSkill.activate();
				}
				// The death is deferred only when the resurrect skill activates. Any unstable
				// skill fires as well.
				return true;
			}
		}
		
		// Immortal units on layer 1 leave a non-interactable copy with no-op AI behind
		GenericSkill immortalSkill = findSkill(UnitTag.IMMORTAL);
		if (immortalSkill != null && getLayer() == 1) {
			CombatUnit immortalCU = new CombatUnit();
			// The copy holds this same UnitData instance.
			UnitData immortalDude = unitData;
			immortalCU.setTickStamp(getTickStamp());
			immortalCU.setUnitData(immortalDude, ScalingType.COMBAT);
			// The copy's health comes from the immortal skill's X stat, and it starts with no
			// energy.
			immortalCU.applyHealthChange(SkillStats.getStatXForContext(immortalSkill));
			immortalCU.setEnergy2(0);
			immortalCU.setLayer(this.getLayer());
			immortalCU.setInteractable(false);
			immortalCU.setOwner(UnitAiUtil.noOpAi);
			immortalCU.setModel(this.getModel());
			owner.addEvent(immortalCU);
		}
		
		CharacterType type = unitData.getKind();
		switch (type) {
		default:
			break;
		}
		// Leaving an immortal copy behind does not defer this unit's own death.
		return super.isDeathDeferred();
	}
	
	/**
	 * Adds a skill to the unit and keeps the skill list ordered
	 */
	public final void addSkill(GenericSkill skill) {
		skills.add(skill);
		skills.sort(SKILL_ORDER);
	}
	
	/**
	 * Finds a matching skill if the unit has one
	 */
	public final GenericSkill findSkill(UnitTag skillType) {
		// Returns the first match in the sorted order.
		for (int i = 0; i < skills.size; i++) {
			if (skills.get(i).getSkillDef() == skillType) {
				return skills.get(i);
			}
		} 
		return null;
	}
	
	/**
	 * Finds a passive skill on the unit
	 */
	public final GenericSkill findPassiveSkill() {
		for (int i = 0; i < skills.size; i++) {
			GenericSkill skill = skills.get(i);
			// Returns the first skill, in sorted order, for which SkillStats.isActiveSkill holds.
			if (SkillStats.isActiveSkill(skill.getSkillDef())) {
				return skill;
			}
		}
		return null;
	}
	
	/**
	 * Returns all the skills on the combat unit.
	 */
	public final Array<GenericSkill> getSkills() {
		return skills;
	}
	
	/**
	 * Returns the skill at the head of the queue if the unit has it; otherwise drops that queue entry
	 */
	public final GenericSkill popQueuedSkill() {
		if (skillQueue.size > 0) {
			// A found skill stays at the queue head and has its cooldown cleared on every call. A
			// missing one is dropped, and null is returned without trying the next entry.
			UnitTag skillType = skillQueue.first().getType();
			GenericSkill skill = findSkill(skillType);
			if (skill != null) {
				skill.clearCooldown();
				return skill;
			}
			
			// Matching skill not found
			skillQueue.removeIndex(0);
		}
		return null;
	}
	
	/**
	 * Adds a skill to the bottom of the queue
	 */
	public final void queueSkill(UnitTag skill) {
		enqueueSkill(skill, false);
	}
		
	/**
	 * Enqueues a skill for processing.
	 */
	public final void enqueueSkill(UnitTag skill, boolean immediate) {
		// A null or unknown tag pops the current head instead of being queued.
		if (skill == null || findSkill(skill) == null) {
			if (skillQueue.size > 0) {
				skillQueue.removeIndex(0);
			}
		} else {
			if (immediate) {
				// Immediate replaces the whole queue with this skill.
				skillQueue.clear();
			}
			skillQueue.add(new EffectTypeInfo(skill, false));
		}
	}
	
	/**
	 * Clears the entire skill list
	 */
	public final void clearSkills() {
		// Casts are finished before the list is emptied, so no skill is dropped mid-cast.
		finishCasts();
		for (GenericSkill skill : skills) {
			skill.clearTargetList();
		}
		skills.clear();
	}
	
	/**
	 * Adds a pending effect for processing when the unit can be affected
	 */
	public final void addPendingEffect(RewardDrop battleEntity) {
		pendingEffects.add(battleEntity);
	}
	
	/**
	 * Retrieves all pending effects
	 */
	public final Array<RewardDrop> getPendingEffects() {
		return pendingEffects;
	}
	
	/**
	 * True if this combat unit has pending effects to process
	 */
	public final boolean hasPendingEffects() {
		return pendingEffects.size > 0;
	}
	
	@Override
	protected final void onTick(long dt, boolean notify) {
		super.onTick(dt, notify);
		
		// Without notify, only the base tick runs. Cooldown and skills do not advance.
		if (!notify) {
			return;
		}
		
		if (hasBuffOfType(CastingFreeze.class) || hasBuffOfType(IPaused.class)) {
			// Cooldown and skills are held while frozen or paused
			return;
		}
		
		// Update the active cooldown
		cooldown2 -= dt;
		// Cooldown floors at 0 and never goes negative.
		cooldown2 = Math.max(cooldown2, 0);
		
		// Tick all skills
		for (int i = 0; i < skills.size; i++) {
			GenericSkill skill = skills.get(i);
			boolean flagOne = FeatureFlags.getInstance().flagOne;
			skill.update(dt);
		}
	}
	
	@Override
	protected final void clearBuffsChanged() {
		// Stats are rebuilt before the flag is cleared.
		recalculateStats();
		buffsChanged = false;
	}

	/**
	 * Forces all skills on this unit that are casting to finish their cast.
	 */
	public final void finishCasts() {
		for (int i = 0; i < skills.size; i++) {
			GenericSkill skill = skills.get(i);
			if (skill.isCasting()) {
				skill.tryFinishCast();
			}
		}
	}
	
	/**
	 * Sets the cooldown for the active skill
	 */
	public final void setCooldown(long newCD) {
		cooldown2 = newCD;
	}
	
	/**
	 * Gets the cooldown for the active skill
	 */
	public final long getCooldown() {
		return cooldown2;
	}
	
	/**
	 * Returns the move speed of the character
	 */
	public final float getMoveSpeed() {
		float speedMult = getStat(ItemStat.MOVEMENT_SPEED_MODIFIER);
		float speedStat = getStat(ItemStat.SPEED);
		float baseSpeed = CombatConstants.getBaseMoveSpeed();
		
		float speedVal = speedMult * speedStat * baseSpeed;
		// The floor applies after the local multiplier, so a zero speed stat still gives 0.1.
		return Math.max(0.1f, speedVal * speedMultiplier);
	}
	
	/**
	 * Returns the animation speed of the character
	 */
	@Override
	public final float getSpeedMultiplier() {
		float baseSpeed = CombatConstants.getBaseAnimateSpeed();
		float speedMult = getStat(ItemStat.ATTACK_SPEED_MODIFIER);
		float speedStat = getStat(ItemStat.SPEED);
		
		float speedVal = baseSpeed * speedMult * speedStat;
		return Math.max(0.1f, speedVal);
	}
	
	/**
	 * True if the attack behavior is enabled
	 */
	public final boolean isAttackEnabled() {
		return canAttack;
	}
	
	/**
	 * True if the move behavior is enabled
	 */
	public final boolean isMoveEnabled() {
		return canMove;
	}
	
	/**
	 * Sets energy directly, without the locking buff check and clamping. Use with caution.
	 */
	public final void setEnergy2(float amt) {
		float oldEnergy = energy;
		energy = amt;
		// There is no lock check or clamp, so energy can go negative or above 100. An event fires
		// only on a change.
		if (eventsEnabled && oldEnergy != amt) {
			EventBus.post(EventFactory.newFloatEntityEvent(this, amt - oldEnergy));
		}
	}
	
	@Override
	public final float setEnergy(float amount) {
		// Check to see if energy add/subtract is allowed by locking buff
		if (hasBuffOfType(ILockedEnergy.class)) {
			// A locked unit keeps its energy and reports a delta of 0.
			return 0;
		}

		float initEnergy = energy;
		// The cap is the larger of 100 and the current energy, so a raise never lowers energy. At
		// 120, asking 150 keeps 120 and asking 90 gives 90. At 50, asking 130 gives 100, and a
		// negative amount gives 0.
		float newEnergy = Math.max(0, Math.min(amount, Math.max(initEnergy, 100f)));
		energy = newEnergy;
		float delta = energy - initEnergy;

		if (eventsEnabled) {
			if (delta != 0) {
				EventBus.post(EventFactory.newFloatEntityEvent(this, delta));
			}
		}
		return delta;
	}

	@Override
	protected final void tickThreatCooldown(long dt, boolean pause) {
		super.tickThreatCooldown(dt, pause);
		// The base tick still runs while paused; only regeneration and decay stop.
		if (pause || getOwner().isPaused()) {
			return;
		}
		
		// Energy regeneration
		if (GameConfig.defaultKind  != LevelConstants.MODE_A || (!DebugFlags.flagValues.get(DebugFlag.DISABLE_MANA_REGEN).booleanValue())) {
			// The rate is per second and dt is in milliseconds: 5 per second over 200 ms gives 1.
			float energyRegen = getStat(ItemStat.ENERGY_REGEN_PER_SEC) * dt / 1000f;
			CombatHelper.applyHealthChange(this, energyRegen, false, null);
		}
			
		// Threat decay
		if (GameConfig.defaultKind  != LevelConstants.MODE_A || (!DebugFlags.flagValues.get(DebugFlag.DISABLE_THREAT_DECAY).booleanValue())) {
			// Interpolation runs by threat / 100 and is not clamped. With a min of 2 and a max of
			// 10, threat 50 gives 6 per second, and threat above 100 goes past the max.
			float decayRate = MathUtils.lerp(CombatConstants.getMinThreatDecayRate(), CombatConstants.getMaxThreatDecayRate(), getThreat() / 100f);
			float amtThreatDecayed = decayRate * dt / 1000f;
			// Passing tick=true skips the leader-change events.
			setThreatInternal(getThreat() - amtThreatDecayed, true);
		}
	}
	
	@SuppressWarnings("unused")
	public final void checkUnitType() {
		switch (unitData.getKind()) {
		default:
			break;
		}
	}

	public final MoveBehavior getOwner3() {
		return owner4;
	}
	
	public final void setOwner(MoveBehavior owner2) {
		this.owner4 = owner2;
	}
	
	/**
	 * Returns true if the unit is hidden
	 */
	public final boolean isHidden2() {
		return hidden;
	}
	
	/**
	 * Sets whether the unit is hidden
	 */
	public final void setHidden(boolean hidden2) {
		this.hidden = hidden2;
	}
	
	public final void updateSkills() {
		for (int i = 0; i < skills.size; i++) {
			GenericSkill activeSkill = skills.get(i);
			activeSkill.clearTargets();
		}
	}

	/**
	 * Passes the given entity to every skill on this unit
	 */
	/** Queues a task on the unit, like a hit animation after a cast (addSyncAction). */
	public final void applyEffect(com.prirevik.voxelgo.simulation.SimTask<?> effect) {
		addSyncAction(effect);
	}

	public final void applyEffect(BaseEntity activated) {
		for (int i = 0; i < skills.size; i++) {
			GenericSkill skill = skills.get(i);
			skill.createSimple(activated);
		}
	}
	
	/**
	 * Returns the way points last collected for this unit
	 */
	public final SmoothableGridPath<GridNode> getStateEvents() {
		return stateEvents;
	}
	
	public final boolean isEngaged() {
		// Any cancelled sync or parallel action counts as engaged.
		for (SimTask task : syncActions) {
			if (task.isCancelled()) {
				return true;
			}
		}
		for (SimTask task : parallelActions) {
			if (task.isCancelled()) {
				return true;
			}
		}
		// The flag counts only while CombatHelper allows reviving attackers.
		if (CombatHelper.canReviveAttackers() && flagged == true) {
			return true;
		}
		return false;
	}
	
	public final void setFlagged(boolean bool)
	{
		flagged = bool;
	}

	@Override
	public final String getTypeName() {
		CharacterType type = unitData.getKind();
		if (type == CharacterType.NOOB_HERO && hasBuffOfType(com.prirevik.voxelgo.simulation.skills.NoobHeroSkill1.NoobReflectBuff.class)) {
			return "Helmet";
		}
		return "HitLocation";
	}

	@Override
	public final boolean finishSyncActions(boolean ignoreInterruptible) {
		// Finish pending casts before finishing the actions.
		finishCasts();
		return super.finishSyncActions(ignoreInterruptible);
	}

	@Override
	protected final void setThreatInternal(float threat, boolean tick) {
		// Check energy buff; do not allow this behavior
		if (hasBuffOfType(ILockedEnergy.class)) {
			return;
		}
		
		float initThreat = this.threat;
		super.setThreatInternal(threat, tick);
		
		// If this is the *final* call to set threat, try to issue events for the transferred threat
		if (!tick) {
			float maxThreat = 0;
			CombatUnit highestThreat = null;
			Array<CombatUnit> others = Targeting.findHostileTargetsWith(this, Filters.OTHER);
			for (int i = 0; i < others.size; i++) {
				CombatUnit unit = others.get(i);
				// A strict comparison from 0: units with 0 or less threat never become
				// highestThreat, and on ties the first unit wins.
				if (unit.getThreat() > maxThreat) {
					maxThreat = unit.getThreat();
					highestThreat = unit;
				}
			}
			
			// Taking the lead: start 40, opposing max 50, new 60. Equalling the max does not count
			// as passing it.
			if (threat > maxThreat && maxThreat >= initThreat) {
				// The threat from this unit has surpassed the opposing max threat
				EventBus.post(EventFactory.newEntityStartEvent(this));
				if (getLayer() == 2) {
					// On layer 2, every pending unit is told the new leader's tick stamp.
					for (CombatUnit pendingUnit : owner.getPendingActions()) {
						EventBus.post(EventFactory.newDurationEvent(pendingUnit, this.getTickStamp()));
					}
				}
			} else if (highestThreat != null && initThreat > maxThreat && maxThreat >= threat) {
				// This unit no longer has the highest threat; report the new highest threat unit
				EventBus.post(EventFactory.newEntityStartEvent(highestThreat));
				if (getLayer() == 2) {
					for (CombatUnit pendingUnit : owner.getPendingActions()) {
						EventBus.post(EventFactory.newDurationEvent(pendingUnit, highestThreat.getTickStamp()));
					}
				}
			}
		}
	}
	
	public final CharacterType getUnitType() {
		return unitData.getKind();
	}

	private boolean pushable = true;
	private boolean defaultAttackDetermined;

	/** The AI set on this unit in place of its type's AI, or null. */
	public final MoveBehavior getAiOverride() {
		return owner4;
	}

	public final void setDefaultAttackDetermined(boolean determined) {
		this.defaultAttackDetermined = determined;
	}

	public final void setPushable(boolean pushable) {
		this.pushable = pushable;
	}

	/** Marks the cast preparation done, so the next activate() starts the cast at once. */
	public final void endCastPreparation() {
		setHidden(true);
	}

	/** Cuts the cast preparation short, as a player's skill press does. */
	public final void interruptActions() {
		endCastPreparation();
		setFlagged(false);
	}

	public final void addTimer(SimTask<?> timer) {
		addParallelAction(timer);
	}

	/** Restores the given percentage of max health. */
	public final void restoreHealth(float percent) {
		setHealth(getFraction() * percent / 100f, "");
	}

	public final void onBattleEnd() {
		finishSyncActions(true);
	}

	/** The unit itself is the tween target of its view (see PositionAccessor). */
	public final CombatUnit getView() {
		return this;
	}

	public final float getOverlayValue() {
		return getEnergy();
	}

	public final float getHealthBarValue() {
		return getThreat();
	}
}
