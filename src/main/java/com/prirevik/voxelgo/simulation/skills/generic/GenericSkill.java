/*
 * Holds one unit's skill in the combat simulation: its cooldown, its targets and whether a cast is
 * running. initialize must run first; after that update is called each tick, counting the cooldown
 * down and, while idle, trying tryActivate and then activate. activate sets the cooldown, applies
 * the skill's health cost, adds the threat effects and posts an ACTIVATE event. Targets are kept
 * either as a single primaryTarget, when the targeting profile has a selector, or as targetList
 * when it has none. A cast stays open while the sync actions recorded by trackTask are still on
 * the owner; it is closed by update or by SkillCompleteRunner. Subclasses supply getState and
 * hasTargetsReady.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.LongArray;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.FeatureFlags;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.ICharmed;
import com.prirevik.voxelgo.game.buff.ISkillActivationAwareBuff;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.buff.RelativeThreatTargetOverride;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SteadfastBuff;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlacedEntity;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.EventPhase;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.DamageType;
import com.prirevik.voxelgo.simulation.SimTask;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.TargetFinder;
import com.prirevik.voxelgo.simulation.TargetGroup;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.skills.common.IPreventsSkills;
import com.prirevik.voxelgo.simulation.targeting.Filters;
import com.prirevik.voxelgo.simulation.targeting.TargetGroupFilter;
import com.prirevik.voxelgo.simulation.targeting.TargetPriorities;
import com.prirevik.voxelgo.localization.GdxPools;

import java.util.Comparator;
import java.util.Iterator;

import org.apache.commons.logging.Log;

public abstract class GenericSkill {
    public static final Log log = CallerLogFactory.getLog();
    /**
     * The level the skill was created with; resetLevel copies it back into effectiveLevel.
     */
    private int skillLevel;
    public CombatUnit owner;
    public UnitTag skillDef;
    /**
     * The level used for chance rolls; subclasses may change it, and resetLevel restores the base
     * level.
     */
    protected int effectiveLevel;
    protected Arena battleState;
    /**
     * Used in selector mode: retarget picks one unit and hasTargets needs it to have health above
     * zero.
     */
    public CombatUnit primaryTarget;
    /**
     * Counts down by the tick time in update, never below zero; tryActivate requires it to be zero
     * or less.
     */
    public long cooldownRemaining;
    /**
     * Casts completed since the count was last reset.
     */
    public long castCount;
    /**
     * Set by onCastStart and cleared by onCastFinished, update or SkillCompleteRunner; while it is
     * true, tryActivate refuses to start another cast.
     */
    boolean casting;
    /**
     * Used when the profile has no selector: retarget refills it from the spec, and
     * getNearestTarget reorders it in place.
     */
    protected Array<CombatUnit> targetList = new Array<>();
    protected TargetFinder targetingProfile = new TargetFinder();
    private boolean enabled = true;
    private boolean autoCast;
    /**
     * Counts successful activations.
     */
    private int activationCount = 0;
    /**
     * Counts finished casts, incremented in onCastFinished.
     */
    private int resetCount = 0;
    /**
     * Ids of the sync actions the current cast waits on, oldest first.
     */
    private LongArray pendingRemovals = new LongArray();
    /**
     * The SteadfastBuff added in activate, kept so that onCastFinished can remove that exact
     * instance.
     */
    private BuffNamed steadfastBuff = null;
    protected boolean steadfastEnabled = true;
    /**
     * A single runner reused by every tryFinishCast call.
     */
    private Runnable castFinish = new SkillCompleteRunner(this);
    protected Comparator<CombatUnit> distanceSorter = new DistanceComparator(this);

    public GenericSkill() {
        new Array<>();
    }

    public final boolean isCasting() {
        return this.casting;
    }

    /**
     * Order matters: owner, level and battleState are set before getState and registerListeners
     * run, which may read them.
     */
    protected final void initialize(CombatUnit owner, UnitTag skillDef, int skillLevel) {
        this.owner = owner;
        this.skillDef = skillDef;
        this.skillLevel = skillLevel;
        this.battleState = owner.getOwner();
        // A fresh skill starts with a full cooldown, so update cannot activate it until that much
        // time has passed.
        this.cooldownRemaining = SkillStats.getCooldownTicks(this.skillDef);
        this.resetLevel();
        this.getState();
        this.registerListeners();
    }

    protected void trackTask(SimTask<?> task) {
        // Repeating tasks are added as blocking actions. The task's timestamp is stored and later
        // looked up as the action's id, so update keeps the cast open while the action is still on
        // the owner.
        boolean blocking = task.isRepeat();
        this.owner.addSyncAction(task, blocking);
        this.pendingRemovals.add(task.getTimestamp());
    }

    public final CombatUnit getOwner() {
        return this.owner;
    }

    public final UnitTag getSkillDef() {
        return this.skillDef;
    }

    public final int getLevel() {
        return this.effectiveLevel;
    }

    public final void resetLevel() {
        this.effectiveLevel = this.skillLevel;
    }

    public final long getBaseDuration() {
        return SkillStats.getCostMillis(this.skillDef);
    }

    /**
     * How long the effects that the skill applies last, in milliseconds.
     */
    public final long getEffectDuration() {
        return SkillStats.getDurationMillis(this.skillDef);
    }

    /**
     * The strength of the effects that the skill applies: its Y stat.
     */
    public final float getEffectAmount() {
        return SkillStats.getStatYForContext(this);
    }

    /**
     * Milliseconds between the ticks of the skill's effects over time.
     */
    public final long getTickInterval() {
        return SkillStats.getTickInterval(this.skillDef, this.owner.getUnitData(), null);
    }

    public final long getCooldownRemaining() {
        return this.cooldownRemaining;
    }

    /**
     * Clears the owner's cooldown as well, the value that activate sets in step with this field.
     */
    public final void clearCooldown() {
        this.cooldownRemaining = 0L;
        this.owner.setCooldown(0L);
    }

    public final void createSimple(BaseEntity b) {
        // The hook runs before the target is cleared, so an override still sees the old target.
        if (this.primaryTarget == b) {
            this.onTargetsChanged();
            this.primaryTarget = null;
        }

        // The cast requires b to be a CombatUnit or null. Identity comparison removes at most one
        // entry, and the hook runs only if something was removed.
        if (this.targetList.removeValue((CombatUnit) b, true)) {
            this.onTargetsChanged();
        }

    }

    public final void clearTargets() {
        // Unlike clearTargetList, this always runs the onTargetsChanged hook, even if no targets
        // were held.
        this.onTargetsChanged();
        this.primaryTarget = null;
        this.targetList.clear();
    }

    protected void onTargetsChanged() {
    }

    public final boolean canAct() {
        // A charmed owner can act even while the skill is disabled.
        return this.enabled || this.owner.hasBuffOfType(ICharmed.class);
    }

    /**
     * Sets whether the skill casts on its own; returns whether the skill may act: while enabled, or
     * in a cast that was started by hand (auto skills off disable the skill card's skill).
     */
    public final boolean setAutoCast(boolean autoCast) {
        this.autoCast = autoCast;
        // The autoCast value does not affect the result; a running cast still counts as able to
        // act.
        return this.canAct() || this.casting;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Runs every gate in order and returns true only when all of them pass. It refreshes targets
     * as a side effect, but only the silence case changes the cooldown.
     */
    public boolean tryActivate(boolean checkRange) {
        boolean result = false;
        // A paused arena, a dead owner or an owner outside the bounds fails at once.
        if (!this.owner.getOwner().isPaused() && !(this.owner.getHealth() <= 0.0F) && UnitAiUtil.isInBounds(this.owner.getPosition())) {
            Array<IStunBuff> stuns = this.owner.getBuffsOfType(IStunBuff.class);
            // The pooled array is freed on both branches; any stun buff blocks activation.
            if (stuns.size > 0) {
                GdxPools.freeArray(stuns);
            } else {
                GdxPools.freeArray(stuns);
                if (this.hasEnoughEnergy()) {
                    Rarity rarity = SkillStats.getRarityForSkill(this.skillDef, this.owner.getUnitData().getKind());
                    if (rarity != Rarity.RARITY_WHITE && rarity != Rarity.RARITY_BLUE || !this.owner.hasBuffOfType(SilenceDebuff.class)) {
                        // Charm blocks only active skills. IPreventsSkills, cooldown and a running
                        // cast block every skill. isReady is consulted only while the skill is
                        // enabled.
                        if ((!SkillStats.isActiveSkill(this.skillDef) || !this.owner.hasBuffOfType(ICharmed.class))
                                && !this.owner.hasBuffOfType(IPreventsSkills.class)
                                && this.cooldownRemaining <= 0L
                                && !this.casting
                                && (!this.enabled || this.isReady())) {
                            // Passing true skips turning the owner toward its targets; activate
                            // does that itself once the checks pass.
                            this.retarget(true);
                            // A skill whose targeting is disabled skips the target check.
                            // Otherwise the targets just found must be valid, and
                            // retargetAndCheck(false) does not search again. The range check then
                            // uses these same targets.
                            if ((!this.targetingProfile.isEnabled() || this.retargetAndCheck(false)) && (!checkRange || this.isInRange(false))) {
                                result = true;
                            }
                        }
                    } else {
                        // A silenced basic skill goes back on cooldown.
                        this.cooldownRemaining = SkillStats.getCostMillis(this.skillDef);
                    }
                }
            }
        }
        return result;
    }

    public final boolean hasValidTarget() {
        return this.isInRange(true);
    }

    /**
     * Pass true to search for targets first; false measures against the targets already held.
     */
    protected final boolean isInRange(boolean refresh) {
        if (refresh) {
            this.retarget(false);
        }
        CombatUnit target = this.getNearestTarget();
        // The comparison is strict: with a range of 5, a target exactly 5 away is out of range.
        return target != null && UnitAiUtil.distanceBetween(this.owner, target) < SkillStats.getRangeValue(this.skillDef);
    }

    public boolean hasEnoughEnergy() {
        // The skill weight (getBaseRange, never below -100) is added to the energy. For example,
        // energy 20 with weight -30 gives -10, so the skill cannot be cast.
        if (this.owner.getEnergy() + this.getBaseRange() < 0.0f) {
            return false;
        }
        return true;
    }

    public boolean isReady() {
        return true;
    }

    /**
     * Returns true only when a cast actually started. Every false return leaves the cooldown and
     * counters unchanged.
     */
    public boolean activate() {
        if (!this.tryActivate(true)) {
            return false;
        }
        // Only a hidden owner or a layer 1 owner continues; each skill-activation-aware buff gets
        // a veto.
        if (this.owner.isHidden2() || this.owner.getLayer() == 1) {
            Array<ISkillActivationAwareBuff> buffs = this.owner.getBuffsOfType(ISkillActivationAwareBuff.class);
            for (ISkillActivationAwareBuff buff : buffs) {
                // A buff answering true blocks the activation.
                if (buff.canActivateSkill()) {
                    GdxPools.freeArray(buffs);
                    return false;
                }
            }
            GdxPools.freeArray(buffs);
        } else {
            // Any other owner gets a 50 ms delay queued, is hidden, and returns false without
            // casting on this call.
            this.owner.addSyncAction(SimulationFactory.createDelay(this.owner, 50L));
            this.owner.setHidden(true);
            return false;
        }
        if (this.targetingProfile.isFiltered()) {
            this.applyTargetingHighlight();
        }
        // The subclass decides whether its targets allow the cast; if they do not, nothing below
        // runs.
        boolean activated = this.hasTargetsReady();
        if (activated) {
            this.onCastStart();
            boolean featureFlag = FeatureFlags.getInstance().flagTwo;
            if (this.steadfastEnabled) {
                // The buff lasts the skill's effect duration and is removed early when the cast
                // finishes.
                this.owner.addBuff(this.steadfastBuff = new SteadfastBuff().setDuration(SkillStats.getDurationMillis(this.skillDef)), this.owner);
            }
            // Auto attacks scale their cooldown by the inverse of the owner's speed. For example,
            // speed 2 and a cost of 1000 ms give 0.5 × 1000 = 500 ms; other skills use the full
            // cost.
            float val = (float) 1 / this.owner.getSpeedMultiplier();
            if (SkillStats.getSkillType(this.skillDef) == SkillCategory.AUTO_ATTACK) {
                this.cooldownRemaining = (long) (val * (float) SkillStats.getCostMillis(this.skillDef));
            } else {
                this.cooldownRemaining = SkillStats.getCostMillis(this.skillDef);
            }
            this.owner.setCooldown(this.cooldownRemaining);
            // The same clamped weight that hasEnoughEnergy checked is applied to the owner as a
            // health change, which is the cast's cost.
            val = this.getBaseRange();
            CombatHelper.applyHealthChange(this.owner, val, false, this);
            if (this.isReadyToCast()) {
                // Threat effects apply here at full scale, unless a subclass overrides
                // isReadyToCast to return false.
                this.applyEffectsNow();
            }
            EventBus.post(EventFactory.newSkillEvent(this.owner, this, EventPhase.ACTIVATE));
            ++this.activationCount;
        }
        return activated;
    }

    protected boolean isReadyToCast() {
        return true;
    }

    public final void flushPendingRemovals() {
        for (int i = 0; i < this.pendingRemovals.size; i++) {
            // Each tracked action is removed from the owner by id, then the list is emptied so
            // update sees no pending work.
            this.owner.removeSyncActionById(this.pendingRemovals.get(i), true);
        }
        this.pendingRemovals.clear();
    }

    public final void tryFinishCast() {
        if (this.casting) {
            // While the arena is ready, the finish is deferred as a scheduled task; otherwise it
            // runs now.
            if (this.owner.getOwner().isReady()) {
                this.owner.getOwner().scheduleTask(this.castFinish);
            } else {
                this.castFinish.run();
            }
        }

    }

    public void update(long time) {
        // For example, 30 ms remaining and a 50 ms tick gives max(-20, 0) = 0.
        this.cooldownRemaining = Math.max(this.cooldownRemaining - time, 0);
        if (this.casting) {
            // Drops leading ids whose actions have already left the owner before the tick hook
            // runs.
            while(this.pendingRemovals.size > 0 && !this.owner.hasActionWithId(this.pendingRemovals.get(0))) {
                this.pendingRemovals.removeIndex(0);
            }

            this.onTick(time);
            boolean stillRunning = true;

            // Checks again after onTick, which may have ended actions. Only the oldest id is
            // tested: the cast stays open while that action exists, and closes once the list is
            // empty.
            while(true) {
                if (this.pendingRemovals.size > 0) {
                    long actionId = this.pendingRemovals.get(0);
                    if (this.owner.hasActionWithId(actionId)) {
                        break;
                    }

                    this.pendingRemovals.removeIndex(0);
                    continue;
                }

                stillRunning = false;
                break;
            }

            if (!stillRunning) {
                this.casting = false;
                this.onCastFinished();
                // A cast that ends this way posts CANCEL, while SkillCompleteRunner posts
                // COMPLETE.
                EventBus.post(EventFactory.newSkillEvent(this.owner, this, EventPhase.CANCEL));
            }
        } else if (SkillStats.isActiveSkill(this.skillDef)
            && this.enabled
            && this.tryActivate(true)) {
            // Layer 1 owners check the arena's pending actions and others its actions. Every entry
            // is cast to CombatUnit and must be inside the bounds before the skill fires.
            Array units = this.owner.getLayer() == 1 ? this.owner.getOwner().getPendingActions() : this.owner.getOwner().getActions();
            boolean allInBounds = true;
            Iterator iterator = units.iterator();

            while(iterator.hasNext()) {
                CombatUnit unit = (CombatUnit)iterator.next();
                if (!UnitAiUtil.isInBounds(unit.getPosition())) {
                    allInBounds = false;
                }
            }

            if (allInBounds) {
                // Current actions are interrupted and sync actions finished before activate runs,
                // which repeats the tryActivate checks.
                this.owner.interruptActions();
                this.owner.finishSyncActions(false);
                EventBus.post(EventFactory.newVisibilityEvent(this.owner));
                this.activate();
            }
        }

    }

    public void onCastStart() {
        this.casting = true;
        if (SkillStats.isActiveSkill(this.skillDef)) {
            // The caster lifts its own freeze so that it alone can act.
            this.owner.removeBuffsOfType(CastingFreeze.class);
            Arena arena = this.owner.getOwner();
            // Only layer 1 and layer 2 owners can freeze others, each side behind its own arena
            // condition.
            boolean attacker = this.owner.getLayer() == 1;
            if (attacker) {
                if (arena.applyCondition(UnitFlag.ATTACKERS_ACTIVES_FREEZE)) {
                    this.freezeCasters();
                }
            } else if (this.owner.getLayer() == 2
                    && arena.applyCondition(UnitFlag.DEFENDERS_ACTIVES_FREEZE)) {
                this.freezeCasters();
            }
        }
    }

    private void freezeCasters() {
        // The freeze lasts the skill's cooldown in milliseconds; zero or a negative value freezes
        // nothing.
        long duration = SkillStats.getCooldownMillis(this.skillDef);
        if (duration > 0L) {
            int i;
            CombatUnit unit;
            GenericSkill skill;
            SimEntity entity;
            for(i = this.owner.getOwner().getActions().size - 1; i >= 0; --i) {
                unit = this.owner.getOwner().getActions().get(i);
                if (unit != this.owner) {
                    // Same-side units whose passive skill is mid-cast are left running; all other
                    // units are frozen.
                    if (this.owner.getLayer() == unit.getLayer()) {
                        skill = unit.findPassiveSkill();
                        if (skill != null && skill.casting) {
                            continue;
                        }
                    }

                    unit.addBuff(new CastingFreeze().setDuration(duration), this.owner);
                }
            }

            for(i = this.owner.getOwner().getPendingActions().size - 1; i >= 0; --i) {
                unit = this.owner.getOwner().getPendingActions().get(i);
                if (unit != this.owner) {
                    if (this.owner.getLayer() == unit.getLayer()) {
                        skill = unit.findPassiveSkill();
                        if (skill != null && skill.casting) {
                            continue;
                        }
                    }

                    unit.addBuff(new CastingFreeze().setDuration(duration), this.owner);
                }
            }

            // This runs after the unit loops, so an entity whose source skill's owner was just
            // frozen is frozen too. Entities whose path has no skill are always frozen.
            for(i = this.owner.getOwner().getEntityList().size - 1; i >= 0; --i) {
                entity = (SimEntity)this.owner.getOwner().getEntityList().get(i);
                if (entity != null && entity.getPath() != null) {
                    GenericSkill sourceSkill = entity.getPath().getSkill();
                    if (sourceSkill == null) {
                        entity.addBuff(new CastingFreeze().setDuration(duration), this.owner);
                    } else if (sourceSkill.owner.hasBuffOfType(CastingFreeze.class)) {
                        entity.addBuff(new CastingFreeze().setDuration(duration), this.owner);
                    }
                }
            }

            // Every event and placed effect in the arena is frozen without any check.
            for(i = this.owner.getOwner().getEvents().size - 1; i >= 0; --i) {
                ((BaseEntity) this.owner.getOwner().getEvents().get(i)).addBuff(new CastingFreeze().setDuration(duration), this.owner);
            }

            for(i = this.owner.getOwner().getEffects().size - 1; i >= 0; --i) {
                ((PlacedEntity) this.owner.getOwner().getEffects().get(i)).addBuff(new CastingFreeze().setDuration(duration), this.owner);
            }
        }

    }

    protected void onEvent(Object eventData) {
    }

    public void onAttach() {
    }

    public final void clearTargetList() {
        this.primaryTarget = null;
        this.targetList.clear();
    }

    protected void onTick(long delta) {
    }

    protected void onCastStarted() {
    }

    public void onSkillEnd() {
    }

    protected void registerListeners() {
        // By default targeting is off: hasTargets then returns false, and tryActivate skips its
        // target check.
        this.targetingProfile.setEnabled(false);
    }

    public final boolean retargetAndCheck() {
        return this.retargetAndCheck(true);
    }

    /**
     * With update false, this only reads the current targets without searching again.
     */
    private boolean retargetAndCheck(boolean update) {
        if (update) {
            this.retarget(true);
        }

        return this.hasTargets();
    }

    public final boolean hasTargets() {
        // In selector mode the result depends on primaryTarget alone; otherwise it depends on
        // targetList alone.
        if (!this.targetingProfile.isEnabled()) {
            return false;
        } else {
            boolean result;
            if (this.targetingProfile.getSelector() != null) {
                result = this.primaryTarget != null && this.primaryTarget.getHealth() > 0.0F;
            } else {
                result = this.targetList.size > 0;
            }

            return result;
        }
    }

    /**
     * Refreshes targets and returns hasTargets. Passing true skips turning the owner toward the
     * new targets.
     */
    protected final boolean retarget(boolean skipHighlight) {
        if (this.targetingProfile.isEnabled()) {
            if (this.targetingProfile.getFilters().size > 0) {
                if (this.targetingProfile.getSelector() == null) {
                    this.targetList.clear();
                    Targeting.collectFromSpec(this.owner, this.targetList, this.targetingProfile);
                } else {
                    this.primaryTarget = null;
                    if (TargetPriorities.isPositional(this.targetingProfile.getSelector())) {
                        // Positional priorities let a RelativeThreatTargetOverride buff with a
                        // target take precedence over the normal pick.
                        RelativeThreatTargetOverride override = this.owner.getFirstBuffOfType(RelativeThreatTargetOverride.class);
                        if (override != null && override.getTarget() != null) {
                            this.primaryTarget = override.getTarget();
                        }
                    }
                    if (this.primaryTarget == null) {
                        this.primaryTarget = Targeting.pickTargetFromSpec(this.owner, this.targetingProfile);
                    }
                }

                if (!skipHighlight && this.targetingProfile.isFiltered()) {
                    this.applyTargetingHighlight();
                }
            } else {
                // With no filters, the old targets are kept and only an error is printed.
                System.err.println("Error: targeting profile not set correctly");
            }
        }

        return this.hasTargets();
    }

    /**
     * Faces the single target, or forward when the target is the owner itself. A list is faced as
     * a whole once the profile is done, otherwise by its first entry.
     */
    private void applyTargetingHighlight() {
        if (this.primaryTarget != null) {
            if (this.primaryTarget != this.owner) {
                UnitAiUtil.faceUnit(this.owner, this.primaryTarget);
            } else {
                UnitAiUtil.faceForward(this.owner);
            }
        } else if (this.targetList != null && this.targetList.size > 0) {
            if (this.targetingProfile.isDone()) {
                UnitAiUtil.faceAverageOf(this.owner, this.targetList);
            }else{
                UnitAiUtil.faceUnit(this.owner, this.targetList.first());
            }
        }
    }

    public final CombatUnit getPrimaryTarget() {
        return this.primaryTarget;
    }

    public final CombatUnit getNearestTarget() {
        if (this.targetList != null && this.targetList.size > 0) {
            // The sort changes the order of targetList itself, so later uses of first() also get
            // the nearest unit.
            this.targetList.sort(this.distanceSorter);
            return this.targetList.first();
        } else {
            return this.primaryTarget;
        }
    }

    public final TargetFinder getTargeting() {
        return this.targetingProfile;
    }

    public final boolean rollChance(int baseStat) {
        this.owner.getUnitData();
        float chance = SkillStats.getRangeFactor(this.effectiveLevel, baseStat);
        // The roll succeeds when the arena's random float is below the chance for the current
        // effective level.
        return this.owner.getOwner().getRandom().nextFloat() < chance;
    }

    public final boolean rollChanceFor(BaseEntity be) {
        // Non-combat entities always pass, which matches getChanceFor returning 1.0 for them.
        if (!(be instanceof CombatUnit)) {
            return true;
        }
        CombatUnit cbu = (CombatUnit)be;
        float chance = SkillStats.getStatMultiplier(this.owner.getUnitData().getKind(), this.skillDef, this.effectiveLevel, cbu);
        return this.owner.getOwner().getRandom().nextFloat() < chance;
    }

    public final float getChanceFor(BaseEntity b) {
        if (!(b instanceof CombatUnit)) {
            return 1.0F;
        }
        CombatUnit cbu = (CombatUnit)b;
        return SkillStats.getStatMultiplier(this.owner.getUnitData().getKind(), this.skillDef, this.effectiveLevel, cbu);
    }

    public final AttackEffect getTargetType() {
        return SkillStats.getElementType(this.skillDef);
    }

    public final float getCooldownBase() {
        return SkillStats.getRangeValue(this.skillDef);
    }

    public float getDamageScale() {
        return SkillStats.getRadiusValue(this.skillDef);
    }

    public final float getCooldownScale() {
        return SkillStats.getScaleValue(this.skillDef);
    }

    public float getBaseRange() {
        // For example, a weight of -250 is clamped to -100, while a weight of 30 stays 30.
        return Math.max(-100.0F, SkillStats.getWeight(this.skillDef));
    }

    public final DamageType getRange() {
        return SkillStats.getTargetingData(this.skillDef);
    }

    public final int getMaxTargets() {
        int targets = SkillStats.getTickInterval(this.skillDef, this.owner.getUnitData(), null);
        // A value of zero or less means no real limit and becomes 1000; for example, 3 stays 3.
        return targets <= 0 ? 1000 : targets;
    }

    public final long getCastDelay() {
        return (long) SkillStats.getEffectDuration(this.skillDef, this.owner.getUnitData(), null);
    }

    protected void onCastFinished() {
        // Removes only the SteadfastBuff that activate added, and clears the reference so it is
        // not removed twice.
        if (this.steadfastBuff != null) {
            this.owner.removeBuff(this.steadfastBuff);
            this.steadfastBuff = null;
        }

        this.casting = false;
        ++this.resetCount;
    }

    public void onOtherSkill(GenericSkill skill) {
    }

    public static void onInit() {
    }

    public static void onLoad() {
    }

    protected final void applyEffectsNow() {
        this.applyEffects(1.0F);
    }

    /**
     * Pairs each target group with its coefficient and adds coefficient × scale to the threat of
     * the matching units. For example, a coefficient of 2 at scale 0.5 adds 1.
     */
    protected final void applyEffects(float scale) {
        TargetGroup[] groups = SkillStats.getTargetTypes(this.skillDef);
        float[] coefficients = SkillStats.getCoefficients(this.skillDef);
        if (groups != null && coefficients != null) {
            // Extra entries in the longer array are ignored.
            int count = Math.min(groups.length, coefficients.length);
            for (int i = 0; i < count; i++) {
                if (coefficients[i] != 0.0F) {
                    TargetGroup group = groups[i];
                    float amount = coefficients[i] * scale;
                    Array<CombatUnit> units = null;
                    switch (group) {
                        case SELF:
                            this.owner.setThreat(amount + this.owner.getThreat());
                            break;
                        case ALLIES:
                            units = Targeting.findHostileTargetsWith(this.owner, Filters.OTHER);
                            addToTargets(amount, units);
                            break;
                        case ENEMIES:
                            units = Targeting.findNeutralTargets(this.owner);
                            addToTargets(amount, units);
                            break;
                        case TARGETS:
                            if (this.primaryTarget != null) {
                                this.primaryTarget.setThreat(this.primaryTarget.getThreat() + amount);
                            }

                            // targetList is used directly and never assigned to units, so the
                            // skill's own list is not freed below.
                            if (this.targetList != null && this.targetList.size > 0) {
                                addToTargets(amount, this.targetList);
                            }
                            break;
                        default:
                            break;
                    }

                    // Frees the pooled array fetched for ALLIES or ENEMIES; for the other groups
                    // units is still null.
                    Targeting.freeArray(units);
                }
            }
        }
    }

    private static void addToTargets(float value, Array<CombatUnit> list) {
        for(int i = 0; i < list.size; ++i) {
            list.get(i).setThreat(list.get(i).getThreat() + value);
        }
    }

    /**
     * Refreshes the receiver's skills when it is a combat unit. Units from two searches limited to
     * the owner's target group then apply their effect to the receiver, and each pooled result is
     * freed after use.
     */
    public final void propagateToAllies(BaseEntity receiver) {
        if (receiver instanceof CombatUnit) {
            ((CombatUnit)receiver).updateSkills();
        }
        Array units = Targeting.findTargetsFiltered(receiver, Filters.OTHER, TargetGroupFilter.of(this.owner));
        for(int i = 0; i < units.size; ++i) {
            CombatUnit cbu = (CombatUnit)units.get(i);
            cbu.applyEffect(receiver);
        }

        Targeting.freeArray(units);
        units = Targeting.findHostileTargetsWith(receiver, TargetGroupFilter.of(this.owner));
        for(int i = 0; i < units.size; ++i) {
            CombatUnit cbu = (CombatUnit)units.get(i);
            cbu.applyEffect(receiver);
        }

        Targeting.freeArray(units);
    }

    /**
     * Called from initialize after level and arena are set, before registerListeners.
     */
    protected abstract void getState();

    /**
     * Called by activate after tryActivate has passed; returning false cancels the cast before any
     * cooldown or cost is applied.
     */
    protected abstract boolean hasTargetsReady();
}
