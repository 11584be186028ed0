/*
 * Builds and drives the 3D view of one combat unit and its floating health, shield, buff and aggro
 * widgets. The constructor wires an AnimationPlayer, shadow sprite, face controller and event
 * listeners onto the unit's model instance. Each tick refreshes the health bar from the unit's
 * health and shield buffs, and render draws the model only while the unit is attackable. Buff
 * changes go through onBuffAdded for particles and through refreshBuffIcons for the icon row.
 * startDeath either fades the model through tintColor, which tick copies into material blending,
 * or disables the view at once.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IShieldBuff;
import com.prirevik.voxelgo.game.buff.ParticleStatus;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.audio.SoundEffects;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.KeyframeUtil;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.data.display.UnitFaceController;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.events.BuffApplyAction;
import com.prirevik.voxelgo.game.events.BuffHolderAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.LabeledEvent;
import com.prirevik.voxelgo.game.events.PlainEntityEvent;
import com.prirevik.voxelgo.game.events.SimpleAction;
import com.prirevik.voxelgo.game.events.TimedAction;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.StatusEffect;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.skills.ChosenOneSkill2;
import com.prirevik.voxelgo.simulation.skills.EngineerSkill2;
import com.prirevik.voxelgo.simulation.skills.GirlBackHomeSkill1;
import com.prirevik.voxelgo.simulation.skills.LadyKnifeFighterSkill2;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill2;
import com.prirevik.voxelgo.simulation.skills.TheGrizzSkill1;
import com.prirevik.voxelgo.simulation.skills.VeteranCaptainSkill2;
import com.prirevik.voxelgo.simulation.skills.VikingShieldmaidenSkill1;
import com.prirevik.voxelgo.simulation.skills.WileECoyoteSkill1;
import com.prirevik.voxelgo.simulation.skills.common.SneakySkill;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

public class UnitView extends EffectGroup {

    /**
     * Shared width of the health and shield bars; the shield bar's width is a share of this value.
     */
    private static final float barWidth = UiHelper.scaleDp(50);
    /**
     * Created lazily by createHealthBar; stays null until the bar is first needed, so every use
     * checks it or follows that call.
     */
    private ProgressBar healthBar;

    /**
     * Root widget holding the shield row, health bar row and buff row; null until createHealthBar
     * runs and again after dispose.
     */
    Table healthBarTable;
    private Table aggroTable;
    private Table shieldBarTable;
    private static Log log = LogFactory.getLog(UnitView.class);
    private Stack buffStack;
    /**
     * Cell for the buff row, kept so its layout can be toggled with ActorExtensions.ignore
     * whenever icons appear or vanish.
     */
    private Cell<?> buffCell;
    private float barHeight = UiHelper.scaleDp(5);
    protected boolean healthBarVisible = true;
    /**
     * Set the first tick the arena is paused or over, so the health bar fade-out is queued only
     * once.
     */
    private boolean hasPulsed;
    /**
     * Millisecond timestamp compared with System.currentTimeMillis in updateHealthBar; the bar
     * stays shown for 3000 ms after it.
     */
    long lastHitTime;

    /**
     * Alpha of this colour is the unit's opacity; the death timeline tweens it to zero and tick
     * copies it into the materials. Its RGB is changed only for the sneaky tint.
     */
    private Color tintColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
    protected float fadeDuration = 0.1F;
    /**
     * True once the fading death path starts; it makes tick apply tintColor's alpha every frame
     * and stops startDeath from running twice.
     */
    private boolean dying = false;
    CombatUnit unit;
    private ModelInstance modelInstance;

    protected boolean shadowEnabled;
    private AtlasSkin skin;
    private ShadowSprite subView;
    private RangeIndicator pathDebugView;
    private UnitFaceController faceController;

    /**
     * Builds the animation setup before anything else, because the kind-specific effects below
     * look up nodes on the unit's model.
     */
    public UnitView(BattleRenderer battleRenderer, CombatUnit combatUnit, ModelInstance instance, boolean shadows, ShadowData shadowData, Texture shadowTexture, String shadowName, TextureAtlas faceAtlas) {
        super(battleRenderer, combatUnit);
        this.unit = combatUnit;
        this.modelInstance = instance;
        this.shadowEnabled = shadows;
        this.skin = battleRenderer.getSkin();
        // Head and both toe joints are handed to the shadow sprite.
        Array<Node> joints = new Array<>();
        joints.add(instance.getNode("Head_Skn_J"));
        joints.add(instance.getNode("R_Toe_J"));
        joints.add(instance.getNode("L_Toe_J"));
        this.subView = new ShadowSprite(battleRenderer, combatUnit, joints, shadowData, shadowTexture, shadowName);
        // The path debug view exists only when DEBUG_PATHING is on; render and tick check it for
        // null.
        if(((Boolean)DebugFlags.flagValues.get(DebugFlag.DEBUG_PATHING)).booleanValue()) {
            this.pathDebugView = new RangeIndicator(battleRenderer, combatUnit);
        }

        if(combatUnit.getModel() != null) {
            log.warn("The Unit\'s AnimationElement != null but it is about to be overwritten.");
        }

        // Node transforms must be computed before the bounding box and animation controller read
        // the instance.
        instance.calculateTransforms();
        BoundingBox bounds = GdxPools.obtainBoundingBox();
        DisplayDataUtil.getIdleBoundingBox(combatUnit.getUnitData().getKind(), bounds);
        // Resets the transform to zero translation, the identity rotation quaternion (0,0,0,1) and
        // the unit's scale, so the idle bounds multiplied next match the scaled model. For
        // example, scale (2,2,2) doubles a 1-unit-tall box to 2.
        instance.transform.set(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, combatUnit.getScale().x, combatUnit.getScale().y, combatUnit.getScale().z);
        bounds.mul(instance.transform);
        // The player takes the scaled bounds and the keyframe events for this unit, then replaces
        // any model the unit already had.
        AnimationPlayer player = new AnimationPlayer(new AnimationController(instance), bounds, KeyframeUtil.getKeyframeEvents(combatUnit));
        combatUnit.setModel(player);
        AnimationEventListener baseVfx = VFXUtil.getBaseVFX(combatUnit);
        // Not every unit kind has base VFX, so the listener is added only when one is returned.
        if(baseVfx != null) {
            player.addListener(baseVfx);
        }

        player.addListener(SoundEffects.createEventListener(combatUnit));
        this.faceController = new UnitFaceController(combatUnit.getUnitData().getKind(), instance, faceAtlas);
        player.addListener(this.faceController.getAnimListener());
        // The pooled box goes back to the pool only after the AnimationPlayer has been built from
        // it.
        GdxPools.freeBoundingBox(bounds);
        // Only these three kinds get an effect bound to a named node at spawn. Every other kind
        // falls through with none.
        switch(this.unit.getUnitData().getKind()) {
            case PRINCESS_BUTTERCUP:
                Node weaponTip = this.state.getModel().getModelInstance().getNode("WeaponTip_1");
                this.addNodeEffect(ParticleType.PrincessButtercup_Idle_Outerglow, weaponTip, -1.0F, true, false, 1.0F, 1.0F);
                break;
            case PALADIN:
                Node weaponGlow = this.state.getModel().getModelInstance().getNode("WeaponGlow_Mount");
                this.addNodeEffect(ParticleType.Paladin_Attack_SwordGlow, weaponGlow, -1.0F, true, true, 1.0F, 1.0F);
                break;
            case WATER_ELEMENTAL:
                Node body = this.state.getModel().getModelInstance().getNode("WaterElemental");
                this.addNodeEffect(ParticleType.WaterElemental_Walktrail_bubble, body, -1.0F, true, true, 1.0F, 1.0F);
        }

        // Each event class gets one listener that holds a reference back to this view.
        this.registerListener(SimpleAction.class, new CastEffectListener(this));
        this.registerListener(LabeledEvent.class, new ChargeListener(this));
        this.registerListener(PlainEntityEvent.class, new NoOpListener(this));
        this.registerListener(TimedAction.class, new TargetCheckListener(this));
        this.registerListener(BuffHolderAction.class, new StatusListener(this));
        this.registerListener(BuffApplyAction.class, new ShieldBuffListener(this));
        this.registerListener(com.prirevik.voxelgo.game.events.SceneAction.class, new ResetListener(this));
    }

    /**
     * A highlighted unit gets a DesaturateAttribute on every material, added only where none
     * exists so repeat calls add no duplicates. Un-highlighting strips it from all materials.
     */
    public final void setHighlight(boolean highlighted) {
        for (Material material : this.modelInstance.materials) {
            if (highlighted) {
                if (!material.has(DesaturateAttribute.DESATURATE_TYPE)) {
                    material.set(new DesaturateAttribute());
                }
                continue;
            }
            material.remove(DesaturateAttribute.DESATURATE_TYPE);
        }
    }

    /**
     * A positive amount adds a FogDarkAttribute or updates the value of the existing one, and zero
     * or less removes it. For example, 0.4 then 0.7 changes one attribute's value, and a later 0.0
     * removes it.
     */
    public final void setFlashAmount(float amount) {
        for (Material material : this.modelInstance.materials) {
            if(amount > 0.0F) {
                if(!material.has(FogDarkAttribute.Type)) {
                    material.set(FogDarkAttribute.darken(amount));
                    continue;
                }
                ((FloatAttribute)material.get(FogDarkAttribute.Type)).value = amount;
                continue;
            }
            material.remove(FogDarkAttribute.Type);
        }
    }

    @Override
    public final void render(GameRenderContext context) {
        PerfStats.beginSection();
        // Units that are not attackable are skipped entirely: no model, shadow or debug drawing.
        // The begin and end sections stay paired on both paths.
        if(this.unit.isAttackable()) {
            PerfStats.beginSection();
            super.render(context);
            context.modelBatch.render(this.modelInstance, context.environment);
            this.subView.render(context);
            if(this.pathDebugView != null) {
                this.pathDebugView.render(context);
            }

            PerfStats.endSection();
        }

        PerfStats.endSection();
    }

    /**
     * Each call to refreshBuffIcons rebuilds the whole icon row from all buffs, so this rebuilds
     * it once per buff. If the bar does not exist yet, the first call only creates it and later
     * calls fill it.
     */
    public final void refreshBuffs() {
        for (int i = 0; i < state.getBuffs().size; i++){
            refreshBuffIcons(state.getBuffs().get(i), false);
        }
    }

    @Override
    public final void tick(float delta, float realDelta) {
        PerfStats.beginSection();
        super.tick(delta, realDelta);
        this.updateHealthBar();
        // The fade uses tween type 3 toward 0 over 0.5 s on the whole table and runs only once,
        // because hasPulsed is set here and never cleared in this code.
        if((this.state.getOwner().isPaused() || this.state.getOwner().isOver()) && !this.hasPulsed) {
            this.hasPulsed = true;
            Tween fadeOut = Tween.to(this.healthBarTable, 3, 0.5F).target(0.0F);
            this.context.getEffectTweens().add(fadeOut);
        }

        this.subView.tick(delta, realDelta);
        if(this.pathDebugView != null) {
            this.pathDebugView.tick(delta, realDelta);
        }

        // While dying, the tinted alpha tweened by startDeath is pushed into the material blending
        // every frame.
        if(this.dying) {
            this.setOpacity(this.tintColor.a);
        }

        PerfStats.endSection();
    }

    @Override
    public final void dispose(VGoAssetManager assets) {
        // Each part is released once and then nulled, so a second call skips the shadow, model and
        // widgets. The face atlas unload and the unit reset run on every call.
        super.dispose(assets);
        if(this.subView != null) {
            this.subView.dispose(assets);
            this.subView = null;
        }

        if(this.modelInstance != null) {
            // The model asset is unloaded through the asset manager rather than disposed here.
            assets.unloadAsset(this.modelInstance.model);
            this.modelInstance = null;
        }

        if(this.healthBarTable != null) {
            this.context.detachActor(this.healthBarTable);
            this.healthBarTable = null;
        }

        if(this.aggroTable != null) {
            this.context.detachActor(this.aggroTable);
            this.aggroTable = null;
        }

        if(this.faceController != null) {
            assets.unloadAsset(this.faceController.getAtlas());
        }

        // Clears the AnimationPlayer that the constructor installed on the unit.
        this.unit.setModel((AnimationPlayer)null);
    }

    /**
     * Scales the threat icon to 1 to show it or to 0 to hide it. The table is built lazily, and
     * only when the aggro preference is enabled; otherwise nothing happens while it is null.
     */
    protected final void showAggroIcon(boolean show) {
        float hiddenScale = 0.0F;
        if(this.aggroTable == null) {
            if(!NotificationPref.AGGRO_UI_ENABLED.isEnabled()) {
                return;
            }

            this.aggroTable = new Table();
            this.aggroTable.add(new Image(this.skin.getDrawable("base/combat/icon_threat"), Scaling.fit)).size(UiHelper.scaleDp(20)).padBottom(UiHelper.scaleDp(5));
            this.aggroTable.setTransform(true);
            // Origin at the table's centre so the scale tween grows and shrinks it around its
            // middle; it starts at scale 0, fully hidden.
            this.aggroTable.setOrigin(this.aggroTable.getPrefWidth() / 2.0F, this.aggroTable.getPrefHeight() / 2.0F);
            this.aggroTable.setScale(0.0F);
            this.context.attachActor(this.state, this.aggroTable);
        }

        // Kills any tweens on this table that are registered with the game's tween manager before
        // the new scale tween is queued in the effect tweens.
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(this.aggroTable);
        Tween scaleTween = Tween.to(this.aggroTable, 2, 0.15F).target(show?1.0F:hiddenScale);
        this.context.getEffectTweens().add(scaleTween);
    }

    /**
     * Decides each tick whether the bar is shown. It is shown when health is below getFraction()
     * and the last hit was under 3000 ms ago, when a shield buff is active on a living unit, or
     * when the buff row is visible.
     */
    protected final void updateHealthBar() {
        long sinceHit = System.currentTimeMillis() - this.lastHitTime;
        boolean show = this.state.getHealth() < this.state.getFraction() && sinceHit < 3000L;
        // A dead unit hides its buff row and aggro icon, so the buff-row test below cannot keep
        // the bar up.
        if(this.state.getHealth() <= 0.0F) {
            if(this.buffStack != null) {
                this.buffStack.setVisible(false);
            }

            if(this.aggroTable != null) {
                this.aggroTable.setVisible(false);
            }
        }

        boolean shielded = false;
        if(this.state.hasBuffOfType(IShieldBuff.class) && this.state.getHealth() > 0.0F) {
            shielded = true;
            show = true;
        }

        if(this.buffStack != null && this.buffStack.isVisible()) {
            show = true;
        }

        if(show) {
            if(this.healthBarTable == null) {
                this.createHealthBar();
            }

            // Showing forces full alpha on every part, which cancels any fade-out that lowered
            // them.
            this.healthBarTable.getColor().a = 1.0F;
            this.healthBar.getColor().a = 1.0F;
            this.shieldBarTable.getColor().a = 1.0F;
            if(shielded) {
                // The shield bar is rebuilt every tick while shielded. Its width is total absorb
                // over getFraction() times barWidth, clamped to the bar. Its fill is the
                // priority-weighted absorb over total absorb. For example, getFraction() 200 and
                // shields of 50 (priority 1) and 30 (priority 0) give width 80/200·50dp = 20dp and
                // fill 50/80 = 0.625.
                Array shields = this.state.getBuffsOfType(IShieldBuff.class);
                shields.sort(IShieldBuff.COMPARATOR);
                float weightedAbsorb = 0.0F;
                float totalAbsorb = 0.0F;

                for(int i = 0; i < shields.size; ++i) {
                    totalAbsorb += ((IShieldBuff)shields.get(i)).getMaxAbsorb();
                    float maxAbsorb = ((IShieldBuff)shields.get(i)).getMaxAbsorb();
                    weightedAbsorb += ((IShieldBuff)shields.get(i)).getShieldPriority() * maxAbsorb;
                }

                float shieldWidth = MathUtils.clamp(totalAbsorb / this.state.getFraction() * barWidth, 0.0F, barWidth);
                ProgressBar shieldBar = new ProgressBar(this.skin.getDrawable("base/combat/attack_bar_bg"), this.skin.getDrawable("base/combat/attack_bar_blue"));
                shieldBar.setProgressInstant(weightedAbsorb / totalAbsorb);
                this.shieldBarTable.clearChildren();
                this.shieldBarTable.add(shieldBar).width(shieldWidth).height(this.barHeight).expandX().left();
                // The shield array is returned to the GdxPools pool after use.
                GdxPools.freeArray(shields);
            } else {
                this.shieldBarTable.clearChildren();
            }

            this.updateHealthBarFill();
        } else {
            this.updateHealthBarFill();
            // Fade-outs start only while the bar is at exactly full alpha. Setting 0.99 first
            // makes the check fail on later ticks, so the one-second fades are queued once per
            // hide and not every frame.
            if(this.enabled && this.healthBar != null && this.healthBar.getColor().a == 1.0F) {
                this.shieldBarTable.getColor().a = 0.99F;
                Tween shieldFade = Tween.to(this.shieldBarTable, 3, 1.0F).target(0.0F);
                this.context.getEffectTweens().add(shieldFade);
                this.healthBar.getColor().a = 0.99F;
                Tween healthFade = Tween.to(this.healthBar, 3, 1.0F).target(0.0F);
                this.context.getEffectTweens().add(healthFade);
            }
        }

        // With healthBarVisible off, the bar is forced invisible after all the logic above,
        // whatever it decided.
        if(!this.healthBarVisible && this.healthBar != null) {
            this.healthBar.getColor().a = 0.0F;
        }

    }

    /**
     * Builds three rows: the shield table, the health bar, then the buff stack. The whole table
     * scales in from 0 to 1 over 0.15 s, and TransformResetListener runs after the same delay.
     */
    private void createHealthBar() {
        this.healthBarTable = new Table();
        this.buffStack = new Stack();
        this.shieldBarTable = new Table();
        // Layer 1 gets the green fill; any other layer gets red.
        boolean friendly = this.state.getLayer() == 1;
        // getFraction() of zero or less gives 0 progress instead of dividing by zero.
        float progress = this.state.getFraction() > 0.0F?this.state.getHealth() / this.state.getFraction():0.0F;
        this.healthBar = new ProgressBar(this.skin.getDrawable("base/combat/attack_bar_bg"),
                this.skin.getDrawable(friendly?"base/combat/attack_bar_green":"base/combat/attack_bar_red"));
        this.healthBar.setProgressInstant(progress);
        // A unit at or above full health starts with an invisible bar.
        if(this.state.getHealth() >= this.state.getFraction()) {
            this.healthBar.getColor().a = 0.0F;
        }

        this.healthBarTable.setUserObject(this.state.getModel());
        this.healthBarTable.add(this.shieldBarTable).width(barWidth);
        this.healthBarTable.row();
        this.healthBarTable.add(this.healthBar).width(barWidth).height(this.barHeight);
        // Half-transparent black square used as the buff row's backdrop.
        this.buffStack.add(WidgetFactory.colorSquareRgba(this.skin, 0.0F, 0.0F, 0.0F, 0.5F));
        this.healthBarTable.row();
        // A negative bottom pad equal to the row's 16dp height keeps the buff row from adding to
        // the table's height.
        this.buffCell = this.healthBarTable.add(this.buffStack).height(UiHelper.scaleDp(16)).left().padBottom(UiHelper.scaleDp(-16));
        this.buffStack.setVisible(false);
        ActorExtensions.ignore(this.buffCell);
        this.healthBarTable.setTransform(true);
        this.healthBarTable.setScale(0.0F);
        // Scaling origin is 15dp from the left and half a bar high.
        this.healthBarTable.setOrigin(UiHelper.scaleDp(15.0F), this.barHeight / 2.0F);
        Tween scaleIn = Tween.to(this.healthBarTable, 2, 0.15F).target(1.0F);
        this.context.getEffectTweens().add(scaleIn);
        Tween resetCall = (Tween)Tween.call(new TransformResetListener(this)).delay(0.15F);
        this.context.getEffectTweens().add(resetCall);
        // The table is not attached to the stage when GameConfig.logLevel equals
        // AppFlavor.HEADLESS, though all the widgets are still built.
        if(GameConfig.logLevel != AppFlavor.HEADLESS) {
            this.context.attachActor(this.state, this.healthBarTable);
        }

    }

    protected static void noOp() {
    }

    /** Plays a particle effect on this unit once. */
    public final void playEffect(ParticleEffect2 particle) {
        this.context.spawnEffectOnEntity(particle, this.unit, Vector3.Zero, true, 1.0F, 1.0F, -1.0F, false);
    }

    /**
     * Adds or removes the particles tied to a buff. A buff without a duration counts as active,
     * because its remaining time is Long.MAX_VALUE. The buff is treated as inactive when it has 0
     * remaining or when removed is true.
     */
    protected final void onBuffAdded(BuffNamed buff, boolean removed) {
        long remaining = buff instanceof SimpleDurationBuff?((SimpleDurationBuff)buff).getRemainingDuration():Long.MAX_VALUE;
        // Both sneaky buff types darken the RGB tint to 0.3 while keeping the current alpha, then
        // apply 50% blending to every material. When the buff ends, both attributes are stripped
        // and a smoke puff spawns at the unit.
        if(buff instanceof SneakySkill.SneakyBuff || buff instanceof LadyKnifeFighterSkill2.LadyKnifeFighterSneakyBuff) {
            if(remaining > 0L && !removed) {
                this.tintColor.set(0.3F, 0.3F, 0.3F, this.tintColor.a);
                for(int i = 0; i < this.modelInstance.materials.size; ++i) {
                    this.modelInstance.materials.get(i).set(new ColorAttribute(ColorAttribute.Diffuse, this.tintColor));
                }

                for(int i = 0; i < this.modelInstance.materials.size; ++i) {
                    this.modelInstance.materials.get(i).set(new BlendingAttribute(0.5F));
                }
            } else {
                for(int i = 0; i < this.modelInstance.materials.size; ++i) {
                    this.modelInstance.materials.get(i).remove(ColorAttribute.Diffuse);
                    this.modelInstance.materials.get(i).remove(BlendingAttribute.Type);
                }

                this.context.spawnEffectAt(ParticleType.combat_Smoke, this.unit.getPosition(), 1.0F, 1.0F, 1.0F);
            }
        }

        if(remaining > 0L && !removed) {
            // ParticleStatus buffs place their effect by hitLocation: on the HitLocation node, on
            // the kind's root bone, at a computed hit point, above the head at the bounds' height,
            // or at the buff's own position. Each uses the buff's scale.
            if(buff instanceof ParticleStatus) {
                ParticleStatus status = (ParticleStatus)buff;
                PooledParticleEffect effect;
                switch(status.hitLocation) {
                    case HIT_POS_BONE:
                        Node hitNode = this.state.getModel().getModelInstance().getNode("HitLocation", true);
                        effect = this.addBuffNodeEffect(buff, status.vfx, hitNode, -1.0F, true, true, status.scale, 1.0F);
                        break;
                    case ROOT_BONE:
                        Node rootNode = this.state.getModel().getModelInstance().getNode(DisplayDataUtil.getRootBone(this.unit.getUnitData().getKind()), true);
                        effect = this.addBuffNodeEffect(buff, status.vfx, rootNode, -1.0F, true, true, status.scale, 1.0F);
                        break;
                    case HIT_POS_LOC:
                        // The pooled vector is freed right after the effect is placed.
                        Vector3 hitLocation = GdxPools.obtainVector3();
                        UnitAiUtil.getHitLocation(this.state, hitLocation);
                        effect = this.addBuffEffect(buff, status.vfx, hitLocation, -1.0F, status.scale, 1.0F);
                        GdxPools.freeVector3(hitLocation);
                        break;
                    case ABOVE_HEAD:
                        Vector3 overHead = GdxPools.obtainVector3().set(0.0F, this.unit.getModel().getBounds().getHeight(), 0.0F);
                        effect = this.addBuffEffect(buff, status.vfx, overHead, -1.0F, status.scale, 1.0F);
                        GdxPools.freeVector3(overHead);
                        break;
                    default:
                        effect = this.addBuffEffect(buff, status.vfx, status.position, -1.0F, status.scale, 1.0F);
                }

                if(status.visible) {
                    effect.setPaused(true);
                }
            }

            // IHasVFX is checked separately from ParticleStatus, so a buff that is both gets two
            // effects. This branch always uses scale 1 and falls back to a zero offset.
            if(buff instanceof IHasVFX) {
                IHasVFX vfxBuff = (IHasVFX)buff;
                switch(vfxBuff.getHitLocation()) {
                    case HIT_POS_BONE:
                        Node hitNode = this.state.getModel().getModelInstance().getNode("HitLocation", true);
                        this.addBuffNodeEffect(buff, vfxBuff.getVfx(), hitNode, -1.0F, true, true, 1.0F, 1.0F);
                        break;
                    case ROOT_BONE:
                        Node rootNode = this.state.getModel().getModelInstance().getNode(DisplayDataUtil.getRootBone(this.unit.getUnitData().getKind()), true);
                        this.addBuffNodeEffect(buff, vfxBuff.getVfx(), rootNode, -1.0F, true, true, 1.0F, 1.0F);
                        break;
                    case HIT_POS_LOC:
                        Vector3 hitLocation = GdxPools.obtainVector3();
                        UnitAiUtil.getHitLocation(this.state, hitLocation);
                        this.addBuffEffect(buff, vfxBuff.getVfx(), hitLocation, -1.0F, 1.0F, 1.0F);
                        GdxPools.freeVector3(hitLocation);
                        break;
                    case ABOVE_HEAD:
                        Vector3 overHead = GdxPools.obtainVector3().set(0.0F, this.unit.getModel().getBounds().getHeight(), 0.0F);
                        this.addBuffEffect(buff, vfxBuff.getVfx(), overHead, -1.0F, 1.0F, 1.0F);
                        GdxPools.freeVector3(overHead);
                        break;
                    default:
                        this.addBuffEffect(buff, vfxBuff.getVfx(), Vector3.Zero, -1.0F, 1.0F, 1.0F);
                }
            } else if(!(buff instanceof GirlBackHomeSkill1.GirlBackHomeHasteBuff) && !(buff instanceof GirlBackHomeSkill1.GirlBackHomeRageBuff)) {
                // VeteranCaptainSnare skips this chain and gets the goo effect on HitLocation in
                // the matching else.
                if(!(buff instanceof VeteranCaptainSkill2.VeteranCaptainSnare)) {
                    Node node;
                    PooledParticleEffect effect;
                    if(buff instanceof EngineerSkill2.EngineerStun) {
                        this.addBuffLinkedEffect(buff, ParticleType.Engineer_Skill2_DizzySwirl, -1.0F, 1.0F, 0.75F, 0.8F, 0.8F, 1.5F, 1.0F, 1.0F);
                    } else if(buff instanceof ChosenOneSkill2.ChosenOneShieldBuff) {
                        // The sphere is scaled to the model height over 100, so a bounds height of
                        // 180 gives scale 1.8. Two layers are added with the same scale.
                        float sphereScale = this.state.getModel().getBounds().getHeight() / 100.0F;
                        this.addBuffLinkedEffect(buff, ParticleType.ChosenOne_Skill2_SphereAllie_bottom, -1.0F, sphereScale, 0.0F, 0.0F, 0.0F, 0.1F, 1.0F, 1.0F);
                        this.addBuffLinkedEffect(buff, ParticleType.ChosenOne_Skill2_SphereAllie, -1.0F, sphereScale, 0.0F, 0.0F, 0.0F, 0.1F, 1.0F, 1.0F);
                    } else if(buff instanceof WileECoyoteSkill1.WileECoyoteSleep) {
                        // Several branches check effectsByBuff first, so calling again for the
                        // same active buff spawns no second effect. The spawned effects are
                        // recorded in effectsByBuff under the buff.
                        if(!this.effectsByBuff.containsKey(buff)) {
                            node = this.state.getModel().getModelInstance().getNode("HitLocation", true);
                            this.addBuffNodeEffect(buff, ParticleType.WileECoyote_DOT_notes, node, -1.0F, true, false, 0.5F, 1.0F);
                        }
                    } else if(buff instanceof BlessBuff) {
                        node = this.state.getModel().getModelInstance().getNode(DisplayDataUtil.getRootBone(this.unit.getUnitData().getKind()), true);
                        this.addBuffNodeEffect(buff, ParticleType.BlueMage_Skill2_ALLY_root, node, -1.0F, true, false, 1.0F, 1.0F);
                    } else if(buff instanceof NoobHeroSkill2.NoobHeroPotionAttackBuff) {
                        if(!this.effectsByBuff.containsKey(buff)) {
                            effect = this.context.spawnEffectOnEntity(ParticleType.NoobHero_Victory_Buff_blue, this.unit, Vector3.Zero, true, 1.0F, 1.0F, -1.0F, false);
                            this.effectsByBuff.put(buff, effect);
                        }
                    } else if(buff instanceof NoobHeroSkill2.NoobHeroPotionHealBuff) {
                        if(!this.effectsByBuff.containsKey(buff)) {
                            effect = this.context.spawnEffectOnEntity(ParticleType.NoobHero_Victory_Buff_red, this.unit, Vector3.Zero, true, 1.0F, 1.0F, -1.0F, false);
                            this.effectsByBuff.put(buff, effect);
                        }
                    } else if(buff instanceof VikingShieldmaidenSkill1.VikingShieldMaidenWeaknessDebuff) {
                        if(!this.effectsByBuff.containsKey(buff)) {
                            effect = this.context.spawnEffectOnEntity(ParticleType.VikingShieldMaiden_Skill1_MarkedEnemy, this.unit, Vector3.Zero, true, 1.0F, 1.0F, -1.0F, false);
                            this.effectsByBuff.put(buff, effect);
                        }
                    } else if(buff instanceof TheGrizzSkill1.TheGrizzAvengerBuff && !this.effectsByBuff.containsKey(buff)) {
                        effect = this.context.spawnEffectOnEntity(ParticleType.TheGrizz_Skill1_buff, this.unit, Vector3.Zero, true, 1.0F, 1.0F, -1.0F, false);
                        this.effectsByBuff.put(buff, effect);
                    }
                } else {
                    Node hitNode = this.state.getModel().getModelInstance().getNode("HitLocation");
                    this.addBuffNodeEffect(buff, ParticleType.VeteranCaptain_Skill2_goo_DOT, hitNode, -1.0F, true, false, 1.0F, 1.0F);
                }
            } else {
                Node jointsNode = this.state.getModel().getModelInstance().getNode("Joints_Grp");
                this.addBuffNodeEffect(buff, ParticleType.GirlBackHome_Skill1_MusicPulseFeet, jointsNode, -1.0F, true, false, 1.0F, 1.0F);
            }
        } else {
            // Expired or removed buffs have their particles taken off through removeBuffEffect.
            this.removeBuffEffect(buff);
        }
    }

    /**
     * If the bar has not been built yet, this only builds it, with an empty, hidden buff row, and
     * adds no icons on this call. Otherwise the row is cleared and hidden, then rebuilt from all
     * current buffs.
     */
    protected final void refreshBuffIcons(BuffNamed changedBuff, boolean removed) {
        if (buffStack == null) {
            createHealthBar();
        } else {
            buffStack.clearChildren();
            buffStack.setVisible(false);
            ActorExtensions.ignore(this.buffCell);
            Table icons = new Table();
            icons.padLeft(UiHelper.scaleDp(2.0F)).padRight(UiHelper.scaleDp(2.0F));
            for (BuffNamed buff : this.state.getBuffs()) {
                // expired buffs and the buff being removed get no icon
                if (buff instanceof SimpleDurationBuff && ((SimpleDurationBuff) buff).getRemainingDuration() == 0L || buff == changedBuff && removed) {
                    continue;
                }

                // One buff can map to several status icons; each becomes a 12dp image.
                Array iconTypes = UiHelper.getBuffIconTypes(buff);

                for (int i = 0; i < iconTypes.size; ++i) {
                    String iconPath = UiHelper.getBuffIconPath((StatusEffect) iconTypes.get(i));
                    icons.add(new Image(this.skin.getDrawable(iconPath), Scaling.fit)).size(UiHelper.scaleDp(12.0F)).pad(UiHelper.scaleDp(2.0F));
                    // The row becomes visible and takes layout space again only if at least one
                    // icon is added, so a unit with no iconed buffs keeps it hidden.
                    this.buffStack.setVisible(true);
                    ActorExtensions.ignore(this.buffCell, false);
                }
            }
            buffStack.add(icons);
        }
    }

    /**
     * Fill is health over getFraction(), and 0 when getFraction() is zero or less. At zero or
     * below, the bar's pending tweens are killed and it is hidden at once.
     */
    private void updateHealthBarFill() {
        if(this.healthBar != null) {
            float progress;
            if(this.state.getFraction() > 0.0F) {
                progress = this.state.getHealth() / this.state.getFraction();
            } else {
                progress = 0.0F;
            }

            this.healthBar.setProgressInstant(progress);
            if(progress <= 0.0F) {
                this.context.getEffectTweens().killTarget(this.healthBar);
                this.healthBar.getColor().a = 0.0F;
            }

        }
    }

    /**
     * Runs only if not already dying. When not immediate, it queues a HitEffectListener call 0.1 s
     * later for each pending drop, and shows the death cube unless the arena sets
     * DONT_SHOW_DEATH_VFX.
     */
    public final void startDeath(float delay, boolean immediate) {
        if (!this.dying) {
            if (!immediate && this.unit.getPendingEffects().size != 0) {
                for (RewardDrop drop : this.unit.getPendingEffects()) {
                    Tween hitCall = (Tween) Tween.call(new HitEffectListener(this, drop)).delay(0.1F);
                    this.context.getEffectTweens().add(hitCall);
                }
            }

            Arena arena = this.state.getOwner();
            if(!immediate && arena != null && !arena.applyCondition(UnitFlag.DONT_SHOW_DEATH_VFX)) {
                Vector3 deathPosition = GdxPools.obtainVector3().set(this.unit.getPosition());
                // The death cube starts at the unit's position and is moved onto its HitLocation
                // node, then scaled by the unit's y scale.
                ProjectileSpawner.placeAtNode(this.unit.getModel(), deathPosition, "HitLocation");
                this.context.spawnEffectAt(ParticleType.combat_DeathCube, deathPosition, -1.0F, this.unit.getScale().y, 1.0F);
                GdxPools.freeVector3(deathPosition);
                Tween blockCall = (Tween)Tween.call(new BlockHitListener(this)).delay(0.1F);
                this.context.getEffectTweens().add(blockCall);
            }

            // The fade path sets dying, fades the shadow, puts blending at the current alpha on
            // every material, then runs a timeline: wait delay, tween tintColor type 1 to 0 over
            // fadeDuration, call CastEndListener. tick turns that alpha into material opacity.
            if(!immediate && !this.state.getOwner().applyCondition(UnitFlag.DONT_FADE_ON_REMOVE)) {
                this.dying = true;
                this.subView.fadeOut(delay);

                for(int i = 0; i < this.modelInstance.materials.size; ++i) {
                    this.modelInstance.materials.get(i).set(new BlendingAttribute(this.tintColor.a));
                }

                Timeline fadeSequence = Timeline.createSequence().pushPause(delay).push(Tween.to(this.tintColor, 1, this.fadeDuration).target(0.0F)).push(Tween.call(new CastEndListener(this)));
                this.context.getEffectTweens().add(fadeSequence);
            } else {
                // An immediate death, or an arena with DONT_FADE_ON_REMOVE, disables the view,
                // clears the unit's flag and posts an entity event right away, with no fade.
                this.enabled = false;
                this.unit.setFlagged(false);
                EventBus.post(EventFactory.newEntityValueEvent(this.unit));
            }
        }
    }

    @Override
    public final void setEnabled(boolean immediate) {
        this.startDeath(0.0F, immediate);
    }

    /**
     * Below 1, this updates each material's blending opacity, or adds blending where it is
     * missing. At 1 or above, it removes the BlendingAttribute from every material, whatever added
     * it. For example, 0.5 half-fades every material, and a later 1.0 strips blending entirely.
     */
    public final void setOpacity(float opacity) {
        this.tintColor.a = opacity;
        if(opacity < 1.0F) {
            for(int i = 0; i < this.modelInstance.materials.size; ++i) {
                Material material = this.modelInstance.materials.get(i);
                BlendingAttribute blending = (BlendingAttribute)material.get(BlendingAttribute.Type);
                if(blending != null) {
                    blending.opacity = opacity;
                } else {
                    material.set(new BlendingAttribute(this.tintColor.a));
                }
            }
        } else {
            for(int i = 0; i < this.modelInstance.materials.size; ++i) {
                this.modelInstance.materials.get(i).remove(BlendingAttribute.Type);
            }
        }

    }

}
