/*
 * Draws a battle: its 3D scene, its particle and shatter effects, and the screen-space labels that
 * follow units. Views for heroes, enemies and obstacles are loaded by enterBattle. Units,
 * projectiles and placed entities that arrive mid-battle are loaded through addListener. Every
 * view is a SceneEntity in one delayed-removal list that update() ticks and prunes and render()
 * draws inside a single ModelBatch pass. Particle assets are counted per ParticleEffect2 type in
 * loadCounts, so loads and unloads for several units can overlap. The expected order is
 * construction, enterBattle, then update and render each frame, and reset when the battle is left.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool.Pooled3DEffect;
import com.badlogic.gdx.graphics.g3d.particles.batches.BufferedParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.display.AnimatedRegionDisplayData;
import com.prirevik.voxelgo.game.data.display.AtlasRegionDisplayData;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.BlockHitData;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.ModelDisplayData;
import com.prirevik.voxelgo.game.data.display.ParticleEffectDisplayData;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.data.display.TrailDisplayData;
import com.prirevik.voxelgo.game.data.display.UnitModelDisplayData;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.dungeon.Observable;
import com.prirevik.voxelgo.game.dungeon.PlacedEntity;
import com.prirevik.voxelgo.game.dungeon.Progressive;
import com.prirevik.voxelgo.game.dungeon.SimEntity;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.events.AnimationAction;
import com.prirevik.voxelgo.game.events.AttachAction;
import com.prirevik.voxelgo.game.events.SkinAction;
import com.prirevik.voxelgo.game.events.NamedTrailAction;
import com.prirevik.voxelgo.game.events.OffsetAction;
import com.prirevik.voxelgo.game.events.PathAction;
import com.prirevik.voxelgo.game.events.TextAction;
import com.prirevik.voxelgo.game.events.ToggleEvent;
import com.prirevik.voxelgo.game.logic.EntityEvents;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.screens.CombatScreen;
import com.prirevik.voxelgo.go_ui.widgets.CombatHud;
import com.prirevik.voxelgo.go_ui.widgets.LootDropIcon;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.shake.DamageInfo;
import com.prirevik.voxelgo.shake.DamageText;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.ai.GridPathAI;
import com.prirevik.voxelgo.simulation.pathfinding.GridNode;
import com.prirevik.common.serial.Pair;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public class BattleRenderer implements Observable {

    private static final Log log = LogFactory.getLog(BattleRenderer.class);

    /**
     * These shared styles double as the keys of textPools, so a pooled DamageText is only ever
     * reused with the style it was built with; the boolean is true only for the two outlined
     * variants.
     */
    private static final DamageInfo WHITE_INFO = new DamageInfo(18, "white", false);
    private static final DamageInfo largeWhiteText = new DamageInfo(28, "white", false);
    private static final DamageInfo greenText = new DamageInfo(18, "green", false);
    private static final DamageInfo yellowText = new DamageInfo(18, "yellow", false);
    private static final DamageInfo smallYellowText = new DamageInfo(16, "yellow", false);
    private static final DamageInfo brightBlueText = new DamageInfo(20, "bright_blue", false);
    private static final DamageInfo orangeText = new DamageInfo(18, "orange", false);
    private static final DamageInfo orangeOutlinedText = new DamageInfo(18, "orange", true);
    private static final DamageInfo redText = new DamageInfo(18, "red", false);
    private static final DamageInfo redOutlinedText = new DamageInfo(18, "red", true);

    /**
     * Supplies the camera, model batch, shape renderer, particle batches, the per-draw environment
     * slot and worldToScreen; update and render read all of these from it.
     */
    private GameRenderContext renderContext;
    /**
     * Taken from the render context's callbacks field; every load, obtain and unload in this class
     * goes through it.
     */
    protected VGoAssetManager assets;

    /**
     * Block-hit shatter pieces; their mesh is built once in the constructor, they are stepped with
     * wall time in update, and cleared by enterBattle, reset, cleanupBattle and clearStage.
     */
    private BlockShatterEffect effectManager = new BlockShatterEffect();

    /**
     * While true, the three trail factory methods return null without loading anything.
     */
    private boolean lowEndDevice = false;

    // environment used for regular drawing
    private Environment environment;
    // copy of the environment that is darkened by the current fade amount
    private Environment fadedEnvironment;

    /**
     * Set by enterBattle and cleared by reset; while set, its isActive() drives the fade and its
     * unit lists feed the debug overlays.
     */
    private Arena battle;

    /**
     * Built by setupEnvironment on the game's background and foreground stages, tinted by the fade
     * in update, removed and nulled by reset.
     */
    private DesaturableImage backgroundImage;
    private Image foregroundImage;

    /**
     * fadeAmount stays in 0..1. fadeSpeed is the seconds a full 0 to 1 ramp takes, so at 0.2 a
     * 0.05 s wall step moves it by 0.25. fadeTarget is the brightness at full fade.
     */
    private float fadeAmount = 0;
    private float fadeSpeed = 0.2f;
    private float fadeTarget = 0.5f;

    /**
     * One counter per ParticleEffect2 constant, indexed by ordinal, holding the outstanding load
     * requests; the first request queues the asset and the drop from 1 to 0 unloads it.
     */
    private int[] loadCounts = new int[ParticleEffect2.getAll().length];
    /**
     * Projectile displays queued by loadUnitView; an entry is added per request, so one display
     * can appear several times and releaseDisplays unloads it once per entry.
     */
    private Array<DisplayData> loadedDisplays = new Array<>();
    /**
     * Removals made between begin() and end() are deferred to end(), so loops can call
     * removeIndex(i) without shifting the elements still to be visited.
     */
    private DelayedRemovalArray<SceneEntity> entities = new DelayedRemovalArray<>();
    /**
     * Each pair ties a screen actor to a world entity; update moves the actor to the entity's
     * projected position every frame.
     */
    private DelayedRemovalArray<Pair<BaseEntity, Actor>> attachedActors = new DelayedRemovalArray<>();

    /**
     * Stepped only when GameConfig.defaultKind is DEBUG; a task whose step() returns false is
     * dropped.
     */
    private DelayedRemovalArray<DebugAnimator> animators = new DelayedRemovalArray<>();

    /**
     * effectTweens advance with update's deltaTime and carry the floating damage texts; uiTweens
     * advance with wallTime and carry fadeToBlack and the reward icons.
     */
    private TweenManager effectTweens = new TweenManager();
    private TweenManager uiTweens = new TweenManager();

    /**
     * Parent group handed to the constructor; uiRoot is placed before its first child and
     * fadeToBlack inserts its black image at index 0.
     */
    private Group stage;
    private WidgetGroup uiRoot;
    private AtlasSkin skin;
    /**
     * Passed as lowLevelLoad when addListener loads a unit, so true makes that unit's particle
     * assets load immediately.
     */
    private boolean skillEffectsEnabled = true;

    /**
     * Free DamageText actors per style; recycleDamageText fills these pools and showFloatingText
     * pops from them before building a new text.
     */
    ObjectMap<DamageInfo, Array<DamageText>> textPools = new ObjectMap<>();

    private Array<ParticleBatch<?>> particleBatches;
    /**
     * showFloatingText holds this lock for the whole pick, pool, attach and tween sequence.
     */
    private Object textLock = new Object();

    /**
     * Returns a finished damage text to the pool of its style.
     */
    void recycleDamageText(DamageText text) {
        // The pool is found by the text's own style and created on first use as an unordered array
        // with room for 32, so pop and add stay cheap.
        DamageInfo info = text.getInfo();
        Array<DamageText> pool = this.textPools.get(info);
        if (pool == null) {
            pool = new Array<>(false, 32);
            this.textPools.put(info, pool);
        }
        // Drops the owner's model that showFloatingText stored here, so a pooled text holds no
        // reference to a past unit.
        text.setUserObject(null);
        pool.add(text);
    }

    /**
     * Builds the full-screen uiRoot for attached actors and slots it into the given stage, takes
     * the asset manager and particle batches from the render context, and builds the shatter mesh
     * once before any hit can spawn pieces.
     */
    public BattleRenderer(GameRenderContext gameRenderContext, Group stage, AtlasSkin skin) {
        this.renderContext = gameRenderContext;
        this.assets = gameRenderContext.callbacks;

        this.uiRoot = new WidgetGroup();
        this.uiRoot.setFillParent(true);

        this.stage = stage;
        this.skin = skin;
        // Putting uiRoot before the first existing child makes everything already on the stage,
        // and anything added later, draw over the world-attached labels.
        if (stage.getChildren().size > 0)
            stage.addActorBefore(stage.getChildren().first(), this.uiRoot);
        else
            stage.addActor(this.uiRoot);

        // A null phone model counts as no match, which leaves lowEndDevice false.
        String modelName = com.prirevik.voxelgo.GameHolder.game.getPlatformInfo().getPhoneModel();
        if (modelName == null || !CombatConstants.shouldDisableTrails(modelName)) {
            this.lowEndDevice = false;
        } else {
            this.lowEndDevice = true;
        }

        // trails stay enabled whatever the device check above found
        this.lowEndDevice = false;
        // These batches are shared with the render context; render begins, ends and submits each
        // of them every frame.
        this.particleBatches = gameRenderContext.particleBatches;
        this.effectManager.buildMesh();
    }

    /**
     * Brightness of the scene for the current fade amount.
     */
    private float computeBrightness() {
        // Linear blend from full brightness toward fadeTarget: fadeAmount 0 gives 1.0, 0.5 gives
        // 0.75 and 1 gives 0.5 with the default target.
        return MathUtils.lerp(1f, this.fadeTarget, this.fadeAmount);
    }

    /**
     * @param deltaTime time step for the effects
     * @param wallTime  time step for the UI and the fading
     */
    public final void update(float deltaTime, float wallTime) {
        // Outer section times the whole update; the inner one covers tweens, fading and entity
        // ticks, and a second inner section at the end covers actor layout, keeping begin and end
        // calls balanced.
        PerfStats.beginSection();
        PerfStats.beginSection();
        // The two managers use different clocks, so texts on effectTweens follow the effect time
        // step while UI tweens keep to wall time.
        this.effectTweens.update(deltaTime);
        this.uiTweens.update(wallTime);

        if (this.battle != null) {
            // The absolute value keeps the fade moving toward the battle's state even if a
            // negative wall step is passed.
            float timeStep = Math.abs(wallTime);
            // Records whether the scene was faded before this step, so the tint below can tell the
            // frame on which the fade reaches zero.
            boolean arenaOpen = this.fadeAmount > 0;
            if (this.battle != null && this.battle.isActive()) {
                // Example: fadeAmount 0.9 with a 0.05 s step and fadeSpeed 0.2 gives 0.9 + 0.25 =
                // 1.15, clamped to 1.
                this.fadeAmount = Math.min(1.0f, this.fadeAmount + (timeStep / this.fadeSpeed));
            } else {
                this.fadeAmount = Math.max(0f, this.fadeAmount - (timeStep / this.fadeSpeed));
            }

            if (this.fadeAmount > 0 || arenaOpen != this.fadeAmount > 0) { // while faded, or when the fade just ended
                // On the frame the fade reaches zero this writes brightness 1.0 back, restoring
                // the images' full color; after that nothing is written while the scene stays
                // unfaded.
                float val = this.computeBrightness();
                if (this.backgroundImage != null)
                    this.backgroundImage.setColor(val, val, val, 1.0f);
                if (this.foregroundImage != null)
                    this.foregroundImage.setColor(val, val, val, 1.0f);
                // fadedEnvironment stays null until setupEnvironment builds it for a background
                // other than UI or DUNGEON_HALLWAY; the cast relies on the FogDarkAttribute set
                // there.
                if (this.fadedEnvironment != null) {
                    ((FloatAttribute) this.fadedEnvironment.get(FogDarkAttribute.TYPE)).value = val;
                }
            }
        }

        // Invisible entities are disposed first and removed from the list only at end(), so index
        // i stays valid through the whole loop.
        this.entities.begin();
        for (int i = 0; i < this.entities.size; ++i) {
            SceneEntity d = entities.get(i);
            if (d.isVisible()) {
                d.tick(deltaTime, wallTime);
            } else {
                d.dispose(this.assets);
                this.entities.removeIndex(i);
            }
        }
        this.entities.end();
        // Shatter pieces advance with wall time, not the effect time step.
        this.effectManager.update(wallTime);

        // Animators are stepped only when defaultKind is DEBUG. A task whose step() is false is
        // dropped.
        if (GameConfig.defaultKind == ModeConstants.DEBUG) {
            //Update animators
            this.animators.begin();
            for (int i = 0; i < this.animators.size; ++i) {
                DebugAnimator task = this.animators.get(i);
                if (!task.step()) {
                    this.animators.removeIndex(i);
                }
            }
            this.animators.end();
        }

        // Closes the tween and entity section and opens the one for laying out attached actors.
        PerfStats.endSection();
        PerfStats.beginSection();
        // Pooled temporaries for the projection, given back after the loop.
        final Vector2 temp = GdxPools.obtainVector2();
        Vector3 tempV = GdxPools.obtainVector3();
        for (int i = 0, n = this.attachedActors.size; i < n; i++) {
            Pair<BaseEntity, Actor> attach = this.attachedActors.get(i);
            BaseEntity entity = attach.getFirst();
            Actor actor = attach.getSecond();

            // For an Envelope actor, getStart, getEnd and getSpeed shift the world anchor on x, y
            // and z before it is projected to the screen.
            tempV.set(entity.getPosition());
            if (actor instanceof Envelope) {
                tempV.x += ((Envelope) actor).getStart();
                tempV.y += ((Envelope) actor).getEnd();
                tempV.z += ((Envelope) actor).getSpeed();
            }
            this.renderContext.worldToScreen(tempV, temp);

            // Screen offsets by actor kind: a DamageText rises by riseSpeed plus driftSpeed and
            // moves right by its age, a TutorialArrow sits 15 dp lower, and an Envelope takes
            // getDecay and getOffset; a later check overwrites an earlier one.
            float offY = 0f;
            float offX = 0f;
            if (actor instanceof DamageText) {
                offY = ((DamageText) actor).getRiseSpeed() + ((DamageText) actor).getDriftSpeed();
                offX = ((DamageText) actor).getAge();
            }

            if (actor instanceof TutorialArrow) {
                offY = -UiHelper.scaleDp(15f);
            }

            if (actor instanceof Envelope) {
                offY = ((Envelope) actor).getDecay();
                offX = ((Envelope) actor).getOffset();
            }

            // Only attackable entities get a placed actor; the others are parked at -1000, -1000,
            // off screen, while staying attached.
            if (entity.isAttackable()) {
                actor.setX(offX + temp.x);
                // getActorOffset lifts the actor above the entity's projected height.
                actor.setY(offY + temp.y + this.getActorOffset(entity));

                // Widget groups are sized to their preferred size and centered on the anchor: a
                // preferred width of 80 at screen x 300 ends at x 260.
                if (actor instanceof WidgetGroup) {
                    WidgetGroup wg = (WidgetGroup) actor;
                    wg.setWidth(wg.getPrefWidth());
                    wg.setHeight(wg.getPrefHeight());
                    wg.setX(wg.getX() - wg.getPrefWidth() / 2f);
                }
            } else {
                actor.setX(-1000f);
                actor.setY(-1000f);
            }
        }

        // Both temporaries are returned to the pools they came from.
        GdxPools.freeVector3(tempV);
        GdxPools.freeVector2(temp);

        PerfStats.endSection();
        PerfStats.endSection();
    }

    public final void render() {
        // Always call begin/end
        PerfStats.beginSection();
        PerfStats.beginSection();
        // renderContext.begin and end bracket the whole pass; the debug shapes are drawn and ended
        // before modelBatch.begin, so the shape renderer and the model batch are never open
        // together.
        this.renderContext.begin();
        ModelBatch modelBatch = this.renderContext.modelBatch;

        if (this.battle != null) {
            // The pathing overlay needs both the DEBUG_PATHING flag and a CombatScreen as the
            // current screen; it draws in the y = 0 ground plane, using world x and z.
            if (DebugFlags.flagValues.get(DebugFlag.DEBUG_PATHING) && com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() instanceof CombatScreen) {
                Arena arena = this.battle;
                ShapeRenderer shape = this.renderContext.shapeRenderer;
                shape.setProjectionMatrix(this.renderContext.camera.combined);
                shape.begin(ShapeType.Line);

                // DRAW THE RECT BOUNDING
                Rectangle bounds = ArenaBounds.bounds;
                shape.setColor(Color.WHITE);
                // VERTICALY
                for (int i = 0; i < 10 + 1; ++i) {
                    // Eleven vertical lines bound ten columns that start two cells before the
                    // arena: with bounds.x 0 and cellWidth 50 they run from x -100 to x 400, each
                    // spanning two cells past the top and bottom of the arena.
                    float x = bounds.x - (GridPathAI.cellWidth * 2) + ((float) i * GridPathAI.cellWidth);
                    shape.line(x, 0, bounds.y - (GridPathAI.cellHeight * 2), x, 0, bounds.y + bounds.height + (GridPathAI.cellHeight * 2));
                }
                // HORIZONTALY
                for (int i = 0; i < 16 + 1; ++i) {
                    // Seventeen horizontal lines bound sixteen rows, again starting two cells
                    // before the arena bounds.
                    float y = bounds.y - (GridPathAI.cellHeight * 2) + ((float) i * GridPathAI.cellHeight);
                    shape.line(bounds.x - (GridPathAI.cellWidth * 2), 0, y, bounds.x + bounds.width + (GridPathAI.cellWidth * 2), 0, y);
                }
                shape.end();

                shape.begin(ShapeType.Filled);
                shape.setColor(Color.RED);
                // DRAW UNITS AS SMALL BOXES
                for (CombatUnit unit : arena.getActions()) {
                    // ShapeRenderer boxes extend from the given z toward negative z, so z + 2 with
                    // a depth of 4 centers a flat 4 by 4 marker on the unit.
                    shape.box(unit.getPosition().x - 2f, 0f, unit.getPosition().z + 2f, 4f, 0f, 4f);
                }

                for (CombatUnit unit : arena.getPendingActions()) {
                    shape.box(unit.getPosition().x - 2f, 0f, unit.getPosition().z + 2f, 4f, 0f, 4f);
                }

                // DRAW GRID CELL CENTERS
                Vector2[][] cellCenters = GridPathAI.getCellCenters();
                // cellCenters is read as 10 by 16 by these loops; a center's x is world x and its
                // y is world z.
                shape.setColor(Color.BLACK);
                for (int r = 0; r < 10; ++r) {
                    for (int c = 0; c < 16; ++c) {
                        shape.box(cellCenters[r][c].x - 3f, 0f, cellCenters[r][c].y + 3f, 6f, 0f, 6f);
                    }
                }
                // DRAW OCCUPIED CELLS
                shape.setColor(Color.MAGENTA);
                // Each occupied cell gets a 30-unit marker, larger than the 6-unit center marks,
                // so occupied cells stand out.
                CombatUnit[][] occupancy = GridPathAI.buildOccupancy(arena);
                for (int r = 0; r < 10; ++r) {
                    for (int c = 0; c < 16; ++c) {
                        if (occupancy[r][c] != null) {
                            shape.box(cellCenters[r][c].x - 15f, 0f, cellCenters[r][c].y + 15f, 30f, 0f, 30f);
                        }
                    }
                }

                // DRAW NODES FOR EACH UNIT
                for (CombatUnit unit : arena.getActions()) {
                    // The cast truncates the tick stamp before the modulo, spreading units over
                    // five colors: a stamp of 7 gives 2, ORANGE. A negative stamp gives a negative
                    // remainder and falls to the default.
                    switch ((int) unit.getTickStamp() % 5) {
                        case 1:
                            shape.setColor(Color.CYAN);
                            break;
                        case 2:
                            shape.setColor(Color.ORANGE);
                            break;
                        case 3:
                            shape.setColor(Color.GREEN);
                            break;
                        case 4:
                            shape.setColor(Color.WHITE);
                            break;
                        default:
                            shape.setColor(Color.NAVY);
                            break;
                    }
                    for (GridNode node : unit.getStateEvents().nodes) {
                        // The first index of cellCenters is taken from node.column and the second
                        // from node.row.
                        int r = node.column;
                        int c = node.row;
                        shape.box(cellCenters[r][c].x - 10f, 0f, cellCenters[r][c].y + 10f, 20f, 0f, 20f);
                    }
                }

                // The pending units' paths use a second five-color palette, so the two lists can
                // be told apart.
                for (CombatUnit unit : arena.getPendingActions()) {
                    switch ((int) unit.getTickStamp() % 5) {
                        case 1:
                            shape.setColor(Color.YELLOW);
                            break;
                        case 2:
                            shape.setColor(Color.PURPLE);
                            break;
                        case 3:
                            shape.setColor(Color.RED);
                            break;
                        case 4:
                            shape.setColor(Color.BLUE);
                            break;
                        default:
                            shape.setColor(Color.GOLD);
                            break;
                    }
                    for (GridNode node : unit.getStateEvents().nodes) {
                        int r = node.column;
                        int c = node.row;
                        shape.box(cellCenters[r][c].x - 10f, 0f, cellCenters[r][c].y + 10f, 20f, 0f, 20f);
                    }
                }

                shape.end();

                // DRAW COLLISION BOUNDS
                shape.rotate(1, 0, 0, 90f);
                // The 90 degree turn about x, set just above, maps a polygon's (x, y) onto world
                // (x, 0, y), laying the collision outlines on the ground; the transform is reset
                // to identity before end().
                shape.begin(ShapeType.Line);
                shape.setColor(Color.BLUE);
                for (CombatUnit unit : arena.getActions()) {
                    shape.polygon(com.prirevik.voxelgo.GameHolder.getCollisionBounds(unit, true).getTransformedVertices());
                }

                for (CombatUnit unit : arena.getPendingActions()) {
                    shape.polygon(com.prirevik.voxelgo.GameHolder.getCollisionBounds(unit, true).getTransformedVertices());
                }
                shape.getTransformMatrix().idt();
                shape.end();
            }
            // The boundaries overlay traces the arena rectangle in red on the ground plane; it
            // needs DEBUG_BOUNDARIES and a CombatScreen as the current screen.
            if (DebugFlags.flagValues.get(DebugFlag.DEBUG_BOUNDARIES) && com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() instanceof CombatScreen) {
                ShapeRenderer shape = this.renderContext.shapeRenderer;
                shape.setProjectionMatrix(this.renderContext.camera.combined);
                shape.begin(ShapeType.Line);

                // DRAW THE RECT BOUNDING
                Rectangle bounds = ArenaBounds.bounds;
                shape.setColor(Color.RED);
                // TOP
                shape.line(bounds.x, 0, bounds.y, bounds.x + bounds.width, 0, bounds.y);
                // BOTTOM
                shape.line(bounds.x, 0, bounds.y + bounds.height, bounds.x + bounds.width, 0, bounds.y + bounds.height);
                // LEFT
                shape.line(bounds.x, 0, bounds.y, bounds.x, 0, bounds.y + bounds.height);
                // RIGHT
                shape.line(bounds.x + bounds.width, 0, bounds.y, bounds.x + bounds.width, 0, bounds.y + bounds.height);

                shape.end();
            }
        }

        // Buffered particle batches get the main camera every frame before begin(), so their draws
        // match the model batch's view.
        Camera mainCam = this.renderContext.camera;
        modelBatch.begin(mainCam);
        for (ParticleBatch<?> particleBatch : this.particleBatches) {
            if (particleBatch instanceof BufferedParticleBatch) {
                ((BufferedParticleBatch) particleBatch).setCamera(mainCam);
            }
            particleBatch.begin();
        }

        PerfStats.endSection();
        PerfStats.beginSection();
        // Draw all of the renderables.
        int n = this.entities.size;
        // The environment slot is set before each draw: animated entries that are not UnitViews
        // take the faded environment and all others the regular one; drawMore remembers whether
        // any faded entry appeared.
        boolean drawMore = false;
        for (int i = 0; i < n; ++i) {
            SceneEntity entry = entities.get(i);
            if (entry.isAnimated() && !(entry instanceof UnitView)) {
                this.renderContext.environment = this.fadedEnvironment;
                drawMore = true;
            } else {
                this.renderContext.environment = this.environment;
            }
            entry.render(this.renderContext);
        }

        // With one animated entry among, say, three, the shatter pieces are drawn under the faded
        // environment; with none, under the regular one.
        this.renderContext.environment = drawMore ? this.fadedEnvironment : this.environment;
        // Draw all of the 3d effect attachments.
        this.effectManager.render(this.renderContext);
        PerfStats.endSection();
        PerfStats.beginSection();

        // Each particle batch is ended first and then submitted to the model batch, and that batch
        // draws everything at modelBatch.end.
        for (ParticleBatch<?> particleBatch : this.particleBatches)
            particleBatch.end();
        for (ParticleBatch<?> particleBatch : this.particleBatches)
            modelBatch.render(particleBatch);

        PerfStats.endSection();
        PerfStats.beginSection();
        modelBatch.end();
        this.renderContext.end();

        PerfStats.endSection();
        PerfStats.endSection();

        // In DEBUG builds the unit bounding boxes are drawn after the main pass has ended, so the
        // shape renderer is free to open its own begin and end.
        if (GameConfig.defaultKind == ModeConstants.DEBUG) {
            this.animators.begin();
            for (int i = 0; i < this.animators.size; ++i) {
                this.animators.get(i);
            }
            this.animators.end();

            if (this.battle != null && DebugFlags.flagValues.get(DebugFlag.DEBUG_BOUNDARIES)) {
                drawBoundingBoxes(battle.getActions());
                drawBoundingBoxes(battle.getPendingActions());
            }
        }
    }

    /**
     * Draws each unit's idle bounding box as 12 edges, with a separate shape begin and end for
     * every unit that has a model; units without a model are skipped.
     */
    private void drawBoundingBoxes(Array<CombatUnit> units) {
        ShapeRenderer shapeRenderer = renderContext.shapeRenderer;
        Matrix4 matrix = GdxPools.obtainMatrix4();
        BoundingBox boundingBox = GdxPools.obtainBoundingBox();

        for (CombatUnit unit : units) {
            if (unit.getModel() != null) {
                shapeRenderer.setProjectionMatrix(renderContext.camera.combined);
                shapeRenderer.begin(ShapeType.Line);

                // The idle box of the unit's kind is copied into the pooled box, so the transform
                // below never alters the shared data.
                boundingBox.set(DisplayDataUtil.getIdleBoundingBox(unit.getUnitData().getKind()));
                // Translation, a rotation of 90 degrees minus the unit's angle around Y, then
                // scale. BoundingBox.mul transforms the corners and re-fits an axis-aligned box,
                // so the drawn box stays aligned with the world axes.
                boundingBox.mul(matrix
                        .setToTranslation(unit.getPosition())
                        .rotate(Vector3.Y, -unit.getRotation().getAngleAround(Vector3.Y) + 90f)
                        .scale(unit.getScale().x, unit.getScale().y, unit.getScale().z));
                Vector3 min = boundingBox.min;
                Vector3 max = boundingBox.max;

                // Draw the base
                shapeRenderer.line(min.x, min.y, min.z, min.x, min.y, max.z);
                shapeRenderer.line(min.x, min.y, max.z, max.x, min.y, max.z);
                shapeRenderer.line(max.x, min.y, max.z, max.x, min.y, min.z);
                shapeRenderer.line(max.x, min.y, min.z, min.x, min.y, min.z);

                // Draw the top
                shapeRenderer.line(min.x, max.y, min.z, min.x, max.y, max.z);
                shapeRenderer.line(min.x, max.y, max.z, max.x, max.y, max.z);
                shapeRenderer.line(max.x, max.y, max.z, max.x, max.y, min.z);
                shapeRenderer.line(max.x, max.y, min.z, min.x, max.y, min.z);

                // Draw the vertical lines
                shapeRenderer.line(min.x, min.y, min.z, min.x, max.y, min.z);
                shapeRenderer.line(min.x, min.y, max.z, min.x, max.y, max.z);
                shapeRenderer.line(max.x, min.y, min.z, max.x, max.y, min.z);
                shapeRenderer.line(max.x, min.y, max.z, max.x, max.y, max.z);

                shapeRenderer.end();
            }
        }

        GdxPools.freeBoundingBox(boundingBox);
    }

    /**
     * targetMode is one of QUEUED, IMMEDIATE or LOADED. QUEUED only counts the request and queues
     * the load; LOADED only fetches the loaded effect; IMMEDIATE counts, finishes every pending
     * load, then fetches.
     */
    private void setAssetLoadState(ParticleEffect2 type, int targetMode) {
        if (targetMode != LevelConstants.LOADED) {
            // The counter goes up on every non-LOADED request, but only the first, from 0 to 1,
            // queues the asset.
            if (this.loadCounts[type.ordinal()]++ == 0) {
                this.assets.loadParticle3D(type, LevelConstants.QUEUED);
            }
        }
        if (targetMode != LevelConstants.QUEUED) {
            if (targetMode == LevelConstants.IMMEDIATE) {
                this.assets.finishLoading();
            }
            // Takes one effect from the loaded pool and gives it straight back.
            this.assets.loadParticle3D(type, LevelConstants.LOADED).obtain().free();
        }
    }

    /**
     * Applies the same mode to every particle type that ParticleEffect2 lists for the unit kind.
     */
    public final void loadAssets(CharacterType unit, int targetMode) {
        for (ParticleEffect2 effect : ParticleEffect2.getEffectsForUnit(unit)) {
            this.setAssetLoadState(effect, targetMode);
        }
    }

    /**
     * Drops one request per effect type of the unit kind and unloads a type when its count falls
     * from 1 to 0: a count of 2 becomes 1 and the asset stays.
     */
    public final void unloadAssets(CharacterType unit) {
        for (ParticleEffect2 effect : ParticleEffect2.getEffectsForUnit(unit)) {
            int count = this.loadCounts[effect.ordinal()];
            if (count > 0) {
                --this.loadCounts[effect.ordinal()];
            } else {
                // A count already at zero trips this assert only when assertions are enabled; in
                // either case it is neither decremented nor unloaded.
                assert false;
            }
            if (count == 1) {
                this.assets.unloadParticle(effect);
            }
        }
    }

    /**
     * Adds the models, particles and atlas regions of the display data to the given effect.
     */
    private void addDisplayNodes(ModelEffectGroup poen, DisplayData display) {
        // Parts are added in sortedDisplays order, each sub-display becoming one kind of part; a
        // sub-display of any other type is skipped.
        for (int i = 0; i < display.sortedDisplays.size; i++) {
            BaseDisplayData subDisplay = display.sortedDisplays.get(i);
            if (subDisplay instanceof ModelDisplayData) {
                ModelDisplayData modelD = (ModelDisplayData) subDisplay;
                // createModelInstance returns null when the model asset is missing.
                poen.addModel(BattleRenderer.createModelInstance(this.assets.get(modelD.modelPath, Model.class), modelD.profileKey));
            } else if (subDisplay instanceof ParticleEffectDisplayData) {
                ParticleEffectDisplayData peData = (ParticleEffectDisplayData) subDisplay;
                Pooled3DEffect effect = this.assets.obtainParticle3D(peData.particleType);

                // For a non-bubble effect this flag is true; it reaches createTransformUpdater in
                // its ignoreParentTranslation slot, and bubbles pass false.
                boolean particleFollowsTranslationAndRotation = !peData.particleType.isBubble();

                // Create a translation with the given offset.
                Transformable xform = createTransformUpdater(peData.offset.x, peData.offset.y, peData.offset.z, poen.getWorld(), null,
                        peData.particleType.getScale(), true, true,
                        particleFollowsTranslationAndRotation, false);

                poen.addPart(new PooledParticleEffect(peData.particleType, effect, xform, poen.getWorld(), -1, 1));

            } else if (subDisplay instanceof AnimatedRegionDisplayData) {
                AnimatedRegionDisplayData a = (AnimatedRegionDisplayData) subDisplay;

                // A cheap identity transform
                Transformable xform = createTransformUpdater(0f, 0f, 0f, poen.getWorld(), null,
                        1f, true, true, true, true);

                if (a.isBillboarded()) {
                    BillboardRegionAnimation boardAminated = new BillboardRegionAnimation(this,
                            poen.getWorld(), xform, a, a.indexStart, a.indexEnd, a.playMode,
                            a.frameDuration, -1);
                    poen.addPart(boardAminated);
                } else {
                    AtlasRegionAnimation regionAnim = new AtlasRegionAnimation(this,
                            poen.getWorld(), xform, a, a.indexStart, a.indexEnd, a.playMode,
                            a.frameDuration, -1);
                    poen.addPart(regionAnim);
                }
            } else if (subDisplay instanceof AtlasRegionDisplayData) {
                AtlasRegionDisplayData atlasRegionData = (AtlasRegionDisplayData) subDisplay;

                Transformable xform = createTransformUpdater(0f, 0f, 0f, poen.getWorld(), null,
                        1f, true, true, true, true);

                if (atlasRegionData.isBillboarded()) {
                    LookAtRenderable lookAtR = new LookAtRenderable(this, poen.getWorld(), xform, atlasRegionData, -1.0f);
                    poen.addPart(lookAtR);
                } else {
                    AtlasQuadEffect atlasEntry = new AtlasQuadEffect(this, poen.getWorld(), xform, atlasRegionData, -1.0f);
                    poen.addPart(atlasEntry);
                }
            }
        }
    }

    private void loadEnvEntity(PlacedEntity ent, int targetMode) {
        DungeonFeature type = ent.entityType;
        DisplayData disp = DisplayDataUtil.getEnvEntityDisplay(type);
        // loadDisplay gates the whole build: when it returns false no part is made, nothing is
        // added, and no loaded event fires.
        if (this.assets.loadDisplay(disp, targetMode)) {

            // create the whole thing
            ModelDisplayPart modelPart = new ModelDisplayPart(this, ent);
            this.addDisplayNodes(modelPart, disp);
            modelPart.finish();

            // colorize
            if (type == DungeonFeature.DUNGEON_WELL && ent.data instanceof DungeonObject) {
                // A well's color comes from its count; one DarkenGrayAttribute is shared by every
                // material of every part that has a model instance.
                DungeonObject well = (DungeonObject) ent.data;
                int pts = well.getCount();
                DarkenGrayAttribute grayAttribute = new DarkenGrayAttribute(DarkenGrayAttribute.grayColor, DisplayDataUtil.getWellColor(pts));
                for (ModelPart part : modelPart.parts) {
                    if (part.instance != null) {
                        for (Material material : part.instance.materials) {
                            material.set(grayAttribute);
                        }
                    }
                }
            }
            this.entities.add(modelPart);
            EntityEvents.onEnvironmentEntityLoaded();
        }
    }

    public final void reset() {
        if (this.backgroundImage != null) {
            this.backgroundImage.remove();
            this.backgroundImage = null;
        }

        if (this.foregroundImage != null) {
            this.foregroundImage.remove();
            this.foregroundImage = null;
        }

        // Entities are disposed directly and the list cleared outright, without the begin and end
        // used elsewhere.
        for (int i = 0, n = this.entities.size; i < n; ++i) {
            this.entities.get(i).dispose(this.assets);
        }
        this.entities.clear();

        for (int i = 0, n = this.animators.size; i < n; ++i) {
            this.animators.get(i);
        }
        this.animators.clear();

        // Killing both managers stops floating texts, fades and reward icons before their
        // callbacks run.
        this.effectTweens.killAll();
        this.uiTweens.killAll();

        if (this.battle != null) {
            this.battle.removeListener(this);
            this.battle = null;
        }
        // The particle counters are released first, then the queued projectile displays, then the
        // shatter pieces.
        this.releaseAllAssets();
        this.releaseDisplays();
        this.effectManager.clear();
    }

    public final void stopParticleEffects() {
        // Only emission stops; the effects stay in the list until they report themselves
        // invisible, and update then disposes them.
        for (SceneEntity d : this.entities) {
            if (d instanceof PooledParticleEffect) {
                ((PooledParticleEffect) d).stopEmitting();
            }
        }
    }

    public final void releaseAllAssets() {
        ParticleEffect2[] particleTypes = ParticleEffect2.getAll();
        int index = 0;
        // A type with any positive count is unloaded once whatever its count, so a count of 3
        // gives one unload; then every counter is reset to zero.
        for (int count : this.loadCounts) {
            if (count > 0) {
                this.assets.unloadParticle(particleTypes[index]);
            }
            ++index;
        }
        Arrays.fill(this.loadCounts, 0);
    }

    public final void releaseDisplays() {
        // Each entry is unloaded once, including repeated entries, and the list is emptied.
        for (DisplayData display : this.loadedDisplays) {
            this.assets.unloadDisplay(display);
        }
        this.loadedDisplays.clear();
    }

    public final void setupEnvironment(MapBackground bg, int targetMode) {
        // With a QUEUED mode the assets may not exist yet, so neither the stages nor the
        // environment are touched.
        if (targetMode == LevelConstants.QUEUED) {
            // nothing to set up while the loads are only queued
            return;
        }

        // clear the current ui
        com.prirevik.voxelgo.GameHolder.game.getBackgroundStage().clear();
        // Both stages are cleared, then acted and drawn once while empty.
        com.prirevik.voxelgo.GameHolder.game.getForegroundStage().clear();

        com.prirevik.voxelgo.GameHolder.game.getBackgroundStage().act();
        com.prirevik.voxelgo.GameHolder.game.getForegroundStage().act();

        com.prirevik.voxelgo.GameHolder.game.getBackgroundStage().draw();
        com.prirevik.voxelgo.GameHolder.game.getForegroundStage().draw();

        // UI backgrounds get only their display's environment: no faded copy and no images are
        // built.
        if (bg == MapBackground.UI) {
            EnvironmentDisplayData disp = EnvironmentDisplayDataUtil.getEnvironmentData(bg);
            this.environment = disp.createEnvironment(bg);
            return;
        }
        if (bg == MapBackground.DUNGEON_HALLWAY) {
            // The hallway uses a bare environment with one ambient light, set from a packed
            // RGBA8888 value, and no images.
            this.environment = new Environment();
            AmbientLightAttribute ambient = new AmbientLightAttribute();
            ambient.color.set(0x99A7FFFF);
            this.environment.set(ambient);

            return;
        }

        EnvironmentDisplayData disp = EnvironmentDisplayDataUtil.getEnvironmentData(bg);

        this.environment = disp.createEnvironment(bg);

        // A second, separate environment carries the darkening, so fading never changes the one
        // used for units; it starts at the current brightness, so a mid-fade start matches.
        this.fadedEnvironment = disp.createEnvironment(bg);
        this.fadedEnvironment.set(FogDarkAttribute.darken(this.computeBrightness()));

        // background image
        if (disp.atlasRegion.getAtlasPath() != null) {
            // The display is loaded with IMMEDIATE so the atlas can be read right away; the
            // drawable is named atlasPath:regionName.
            this.assets.loadDisplay(disp, LevelConstants.IMMEDIATE);
            AtlasRegion region = this.assets.getOrPlaceholder(disp.atlasRegion.getAtlasPath(), TextureAtlas.class).findRegion(disp.atlasRegion.getRegionName());
            TextureRegionDrawable backgroundDrawable = new TextureRegionDrawable(region);
            backgroundDrawable.setName(disp.atlasRegion.getAtlasPath() + ":" + disp.atlasRegion.getRegionName());

            // Only the background is desaturated; both images fill their parents and are tinted by
            // the fade.
            this.backgroundImage = new DesaturableImage(backgroundDrawable, Scaling.fillY);
            this.backgroundImage.setDesaturated(true);

            this.backgroundImage.setFillParent(true);
            com.prirevik.voxelgo.GameHolder.game.getBackgroundStage().addActor(this.backgroundImage);
        }

        // foreground image
        if (disp.foregroundRegion.getAtlasPath() != null) {
            this.assets.loadDisplay(disp, LevelConstants.IMMEDIATE);
            AtlasRegion region = this.assets.getOrPlaceholder(disp.foregroundRegion.getAtlasPath(), TextureAtlas.class).findRegion(disp.foregroundRegion.getRegionName());
            TextureRegionDrawable foregroundDrawable = new TextureRegionDrawable(region);
            foregroundDrawable.setName(disp.foregroundRegion.getAtlasPath() + ":" + disp.foregroundRegion.getRegionName());

            this.foregroundImage = new DesaturableImage(foregroundDrawable, Scaling.fillY);

            this.foregroundImage.setFillParent(true);
            com.prirevik.voxelgo.GameHolder.game.getForegroundStage().addActor(this.foregroundImage);
        }
    }

    public final void enterBattle(BattleSimulation battle1, int targetMode, boolean lowLevelLoad) {
        // The battle is stored before loading because loadUnitView reads its conditions; battle1
        // must not be null, since its fields are read directly.
        this.battle = battle1;
        effectManager.clear();
        // The death effects load immediately except on the UI stage, and the cube is skipped when
        // the DONT_SHOW_DEATH_VFX condition holds.
        boolean showDeath = battle1.stage != MapBackground.UI;
        if (showDeath) {
            if (this.battle != null && !this.battle.applyCondition(UnitFlag.DONT_SHOW_DEATH_VFX)) {
                this.setAssetLoadState(ParticleEffect2.combat_DeathCube, LevelConstants.IMMEDIATE);
            }
            this.setAssetLoadState(ParticleEffect2.MagicShrek_Death_Explosion, LevelConstants.IMMEDIATE);
        }
        // Heroes, enemies, obstacles and the battle's extra effects all load with the caller's
        // mode; the environment is set up last.
        for (CombatUnit heroUnit : battle1.heroes) {
            this.loadUnitView(heroUnit, targetMode, lowLevelLoad);
        }
        for (CombatUnit enemyUnit : battle1.enemies) {
            this.loadUnitView(enemyUnit, targetMode, lowLevelLoad);
        }
        for (PlacedEntity obstacle : battle1.obstacles) {
            this.loadEnvEntity(obstacle, targetMode);
        }
        for (ParticleEffect2 effect : battle1.effects) {
            this.setAssetLoadState(effect, targetMode);
        }
        // The chest model is preloaded unless the flavor is NO_CHEST_PRELOAD or the stage is UI;
        // spawnChest relies on it being loaded.
        if (GameConfig.logLevel != AppFlavor.NO_CHEST_PRELOAD && battle1.stage != MapBackground.UI) {
            DisplayDataUtil.getModelDisplayData(DisplayDataUtil.getDisplayData("CHEST")).load(this.assets);
        }
        this.setupEnvironment(battle1.stage, targetMode);
    }

    public final void disableSkillEffects(boolean onOff) {
        // The argument is stored as given and used later as lowLevelLoad for units added
        // mid-battle.
        this.skillEffectsEnabled = onOff;
    }

    private static ModelInstance createModelInstance(Model base, String profileKey) {
        // A null model yields a null instance and the material loop is skipped.
        ModelInstance instance = base == null ? null : new ModelInstance(base);
        if (instance != null) {
            for (int i = 0, n = instance.materials.size; i < n; i++) {
                Material mat = instance.materials.get(i);

                // Remove blending from the model's materials.
                mat.remove(BlendingAttribute.Type);

                // Attach a default HeroShaderAttribute to the model if the model
                // already hasn't.
                if (!mat.has(HeroShaderAttribute.HERO_TAG)) {
                    mat.set(HeroShaderAttribute.NONE);
                }
            }

            // Every instance this method builds carries an IndexedSlot of 0 and the given profile
            // key as userData.
            instance.userData = new IndexedSlot(0, profileKey);
        }
        return instance;
    }

    private ModelInstance createModel(Model base, String profileKey) {
        return BattleRenderer.createModelInstance(base, profileKey);
    }

    private void loadUnitView(CombatUnit unit, int targetMode, boolean lowLevelLoad) {
        // The green variant applies when the battle has DEFENDERS_GREEN_EYES and the unit's layer
        // is not 1.
        boolean isGreen = false;
        if (this.battle != null) {
            isGreen = this.battle.applyCondition(UnitFlag.DEFENDERS_GREEN_EYES) && unit.getLayer() != 1;
        }

        DisplayData displayData = DisplayDataUtil.getUnitDisplay(unit.getUnitData().getKind(), isGreen, unit.getUnitData().getItemType());

        // When no green display exists for the kind, the regular display is used, but isGreen
        // stays true for the view.
        if (isGreen && displayData == DisplayDataUtil.NULL_DATA) {
            displayData = DisplayDataUtil.getUnitDisplay(unit.getUnitData().getKind(), false, unit.getUnitData().getItemType());
        }
        ShadowData shadowData = DisplayDataUtil.getShadowData(unit.getUnitData().getKind());

        // Shadow and skill projectile displays are requested only when the mode is not LOADED;
        // skills whose element is NONE have no projectile display.
        if (targetMode != LevelConstants.LOADED) {
            shadowData.load(this.assets);
            for (UnitTag tag : UnitStats.getStartingSkills(unit.getUnitData().getKind())) {
                AttackEffect effect = SkillStats.getElementType(tag);
                if (effect == AttackEffect.NONE)
                    continue;
                final DisplayData particleDisplay = DisplayDataUtil.getProjectileDisplay(effect);
                // Tracked so releaseDisplays() can unload it.
                this.loadedDisplays.add(particleDisplay);
                this.assets.loadDisplay(particleDisplay, LevelConstants.QUEUED);
            }

            // lowLevelLoad also loads the unit's particle effects immediately and adds to their
            // counts.
            if (lowLevelLoad) {
                this.loadAssets(unit.getUnitData().getKind(), LevelConstants.IMMEDIATE);
            }
        }

        final UnitModelDisplayData unitModelDisplayData = DisplayDataUtil.getUnitModelDisplayData(displayData);

        // With no model data nothing is shown for the unit; when loadDisplay returns false the
        // view is not built either.
        if (unitModelDisplayData == null) {
            log.warn(unit.getUnitData().getKind() + " has invalid display data - no display is being loaded");
        } else if (this.assets.loadDisplay(displayData, targetMode)) {
            ModelInstance model = this.createModel((Model) this.assets.get(unitModelDisplayData.modelPath), unitModelDisplayData.profileKey);
            Texture shadow = this.assets.get(shadowData.getTexturePath(), Texture.class);
            String shadowTex = shadowData.getTexturePath();
            TextureAtlas faces = this.assets.getOrPlaceholder(unitModelDisplayData.faceAtlasPath, TextureAtlas.class);
            UnitView view = new UnitView(this, unit, model, isGreen, shadowData, shadow, shadowTex, faces);
            // Buffs are refreshed before the view joins the list, so its first draw already shows
            // them.
            view.refreshBuffs();
            this.entities.add(view);
        }
    }

    private static Node findBoneNode(BaseEntity entity, String boneId) {
        // Returns null when the entity, its animation player or its model instance is missing, or
        // when no node has that id.
        Node node = null;
        if (entity != null) {
            AnimationPlayer apply = entity.getModel();
            if (apply != null) {
                ModelInstance instance = apply.getModelInstance();
                if (instance != null) {
                    node = instance.getNode(boneId);
                }
            }
        }
        return node;
    }

    /**
     * Something that provides a transformation.
     * <p>
     * Various types of entities in the game handle their translations differently and this
     * method encapsulates that fact.
     */
    public static Transformable createTransformUpdater(float offsetX, float offsetY, float offsetZ,
                                                       BaseEntity entity, Node node, float scale,
                                                       boolean followEntityTranslation, boolean followEntityRotation,
                                                       boolean ignoreParentTranslation, boolean ignoreParentRotation) {
        // A zero offset is treated as no offset, so a call with no entity and a zero offset has
        // nothing to place.
        Vector3 offset = (offsetX == 0f && offsetY == 0f && offsetZ == 0f) ? null : new Vector3(
                offsetX, offsetY, offsetZ);
        Transformable updater = null;
        // Without translation following, a position is worked out now from the entity, its bone or
        // the offset; a call with none of these is logged and returns null.
        if (!followEntityTranslation) {
            Vector3 pos = GdxPools.obtainVector3();
            if (entity != null && node != null) {
                pos.set(entity.getPosition());
                ProjectileSpawner.placeAtNode(entity.getModel(), pos, node.id);
                if (followEntityRotation) {
                    pos.mul(entity.getRotation());
                }
            } else if (entity != null) {
                pos.set(entity.getPosition());
                if (offset != null) {
                    pos.add(offset);
                    if (followEntityRotation) {
                        pos.mul(entity.getRotation());
                    }
                }
            } else if (offset != null) {
                pos.set(offset);
            } else {
                logInvalidTransform(offset, entity, node, scale, followEntityTranslation, followEntityRotation);
                return updater;
            }

            // With rotation following, a node-driven source is returned; otherwise the position is
            // fixed into a ScaledTranslation.
            if (followEntityRotation) {
                NodeTransformSource source = new NodeTransformSource(entity, node);
                updater = source;
                source.setFollowsNodeTranslation(followEntityTranslation)
                        .setIgnoresRotation(followEntityRotation)
                        .setScale(scale);
                GdxPools.freeVector3(pos);
            } else {
                // If we are not following the entity's position, then create a static translation
                ScaledTranslation translation = new ScaledTranslation(pos);
                updater = translation;
                translation.setScale(scale);
                GdxPools.freeVector3(pos);
            }
        } else {
            // With translation following, a bone gives a NodeTransformSource and an entity alone
            // gives a ModelTransform configured from the flags.
            if (entity != null && node != null) {
                NodeTransformSource source = new NodeTransformSource(entity, node);
                updater = source;
                source.setIgnoresRotation(followEntityRotation)
                        .setScale(scale);
            } else if (entity != null) {
                ModelTransform transform = new ModelTransform(entity);
                transform.setPositional(followEntityRotation)
                        .setRotated(ignoreParentTranslation)
                        .setOffset(offset)
                        .setScale(scale).setScaledByVector(ignoreParentRotation);
                updater = transform;
            } else if (offset != null) {
                // followEntityTranslation is always true in this branch, so outside RELEASE an
                // offset-only call always logs the warning before its static translation is built.
                if (GameConfig.defaultKind != ModeConstants.RELEASE
                        && (followEntityTranslation || followEntityRotation)) {
                    logInvalidTransform(offset, entity, node, scale, followEntityTranslation, followEntityRotation);
                }
                ScaledTranslation translation = new ScaledTranslation(offset);
                translation.setScale(scale);
                updater = translation;
            } else {
                // No entity, no bone and no offset: nothing to follow, so null is returned.
                updater = null;
            }
        }

        return updater;
    }

    private static void logInvalidTransform(Vector3 offset, BaseEntity entity, Node node, float scale,
                                            boolean ignoreParentTranslation, boolean ignoreParentRotation) {
        log.warn("Invalid transform updater params: position=" + offset + ",entity=" + entity
                + ",bone=" + node + ",scale=" + scale + ",parentPosition=" + ignoreParentTranslation
                + ",parentRotation=" + ignoreParentRotation);
    }

    private float getActorOffset(BaseEntity entity) {
        // Screen-space lift for labels: a unit or other entity without a model gets 10 dp; units
        // with a model get their projected height times a per-kind factor plus 10 dp; placed
        // entities get their projected height minus 100.
        float offZ;
        if (entity instanceof CombatUnit) {
            CombatUnit unit1 = (CombatUnit) entity;
            // unit
            AnimationPlayer model = unit1.getModel();
            if (model == null) {
                offZ = UiHelper.scaleDp(10f);
            } else {
                // Example: a projected height of 120 for V_TKG becomes 108, then 10 dp is added.
                offZ = this.measureHeightOffset(unit1.getPosition(), model);
                // OG and the V_ heroes are not character types of this build: matched by name.
                switch (unit1.getUnitData().getKind().name()) {
                    case "OG":
                        offZ *= 0.85f;
                        break;
                    case "V_TKG":
                    case "V_WHISKERS":
                        offZ *= 0.90f;
                        break;
                    case "V_CSZJ":
                        offZ *= 0.95f;
                        break;
                }
                offZ += UiHelper.scaleDp(10f);
            }
        } else if (entity instanceof PlacedEntity) {
            PlacedEntity obs = (PlacedEntity) entity;
            // obstacle
            offZ = this.measureHeightOffset(entity.getPosition(), obs.getModel());
            // No dungeon feature is an OBSTACLE in this build: matched by name.
            switch (obs.entityType.name()) {
                case "OBSTACLE":
                    offZ -= 0f;
                    break;
                default:
                    break;
            }

            offZ -= 100f;
        } else {
            // neither a unit nor an obstacle
            AnimationPlayer model = entity.getModel();
            if (model == null) {
                offZ = UiHelper.scaleDp(10f);
            } else {
                offZ = this.measureHeightOffset(entity.getPosition(), model);
            }
            offZ += 0f;
        }
        return offZ;
    }

    private float measureHeightOffset(Vector3 position, AnimationPlayer model) {
        // Projects the entity's base and a point raised by the model's height and returns the
        // screen-y difference: a base at 200 and a top at 320 give 120. The result changes with
        // the camera.
        float z = model.getHeight();
        Vector2 temp = GdxPools.obtainVector2();
        Vector3 tempV = GdxPools.obtainVector3();

        tempV.set(position.x, position.y + z, position.z);
        this.renderContext.worldToScreen(tempV, temp);

        float baseline = temp.y;
        Vector2 base = GdxPools.obtainVector2();
        this.renderContext.worldToScreen(position, base);
        float diff = baseline - base.y;

        GdxPools.freeVector2(temp);
        GdxPools.freeVector3(tempV);
        GdxPools.freeVector2(base);
        return diff;
    }

    public final void attachActor(BaseEntity entity, Actor actor) {
        // The actor is placed once at once, without the kind-specific offsets that update adds, so
        // it has a position before the next update.
        this.attachedActors.add(new Pair<>(entity, actor));
        this.uiRoot.addActor(actor);
        if (this.renderContext.camera != null && entity != null) {
            Vector2 sPos = GdxPools.obtainVector2();
            this.renderContext.worldToScreen(entity.getPosition(), sPos);
            actor.setX(sPos.x);
            actor.setY(sPos.y + this.getActorOffset(entity));
            GdxPools.freeVector2(sPos);
        }
    }

    public final void detachActor(Actor actor) {
        this.attachedActors.begin();
        // Every pair holding this exact actor is removed; the actor leaves its parent through a
        // removeActor action on its next act.
        for (int i = 0; i < this.attachedActors.size; ++i) {
            Pair<BaseEntity, Actor> pair = this.attachedActors.get(i);
            if (pair.getSecond() == actor) {
                this.attachedActors.removeIndex(i);
                pair.getSecond().addAction(Actions.removeActor());
            }
        }
        this.attachedActors.end();
    }

    public final void hideUi() {
        // Hiding uiRoot hides every attached actor at once; update still keeps positioning them.
        this.uiRoot.setVisible(false);
    }

    public final void showUi() {
        this.uiRoot.setVisible(true);
    }

    public final void removeFinishedEntities() {
        // The same pruning as in update, without ticking the visible entities.
        this.entities.begin();
        for (int i = 0; i < this.entities.size; ++i) {
            SceneEntity d = this.entities.get(i);
            if (!d.isVisible()) {
                d.dispose(this.assets);
                this.entities.removeIndex(i);
            }
        }
        this.entities.end();
    }

    public final void showBlockHit(BlockHitData blockData, Vector3 position, Vector3 normal, int blockAmount, float originalDamage) {
        // The block amount is not passed on; only the hit data, position, normal and original
        // damage reach the shatter effect.
        this.effectManager.spawn(blockData, position, normal, originalDamage, 15f, 60f, 400f);
    }

    private void addEntity(SceneEntity entity) {
        this.entities.add(entity);
    }

    public final void cleanupBattle() {
        // Only the shatter pieces are cleared; entities and loaded assets stay.
        if (this.effectManager != null) {
            this.effectManager.clear();
        }
    }

    public final LootChest pickChest(Ray ray, Camera camera) {
        // Returns the first chest, in list order, whose world-space bounds the ray hits, not the
        // nearest one; null when none is hit.
        Vector3 tmp = GdxPools.obtainVector3();
        BoundingBox boundingBox = GdxPools.obtainBoundingBox();
        boundingBox.inf();
        for (SceneEntity entry : this.entities) {
            if (entry instanceof LootChest) {
                LootChest chest = (LootChest) entry;
                // Transforms are recalculated first so the box follows the chest's current pose;
                // the box is then multiplied into world space as an axis-aligned fit.
                chest.instance.calculateTransforms();
                chest.instance.calculateBoundingBox(boundingBox);
                // Transform to world coordinates
                boundingBox.mul(chest.instance.transform);
                // Any hit at a finite distance from the camera passes the distance check.
                if (Intersector.intersectRayBounds(ray, boundingBox, tmp)
                        && tmp.sub(camera.position).len() < Float.MAX_VALUE) {
                    return chest;
                }
            }
        }
        GdxPools.freeVector3(tmp);
        GdxPools.freeBoundingBox(boundingBox);
        return null;
    }

    @SuppressWarnings("unchecked")
    /**
     * Returns the first entity of the given type whose bounds the ray hits.
     */
    public final <T extends BoundedRenderable> T pickEntityOfType(Ray ray, Camera camera, Class<T> type) {
        // hit stays null unless an entity of the type is hit; isAssignableFrom means subclasses of
        // type match too.
        T hit = null;

        Vector3 tmp = GdxPools.obtainVector3();
        BoundingBox boundingBox = GdxPools.obtainBoundingBox();
        boundingBox.inf();

        for (SceneEntity entity : this.entities) {
            if (type.isAssignableFrom(entity.getClass())) {
                T poss = (T) entity;
                // Each candidate fills the shared box with its own bounds before the ray test.
                poss.updateBounds(boundingBox);
                if (Intersector.intersectRayBounds(ray, boundingBox, tmp)
                        && tmp.sub(camera.position).len() < Float.MAX_VALUE) {
                    return poss;
                }
            }
        }

        GdxPools.freeVector3(tmp);
        GdxPools.freeBoundingBox(boundingBox);
        return hit;
    }

    /**
     * The black image starts fully transparent and is put at index 0, below every other child of
     * the stage. RemoveImageCallback runs after the tween. length is the whole fade, half of it
     * to black and half back.
     */
    public final void fadeToBlack(float length) {
        // The image is sized to the full graphics area as well as set to fill its parent.
        Image actor = new Image(this.skin.getDrawable("common/common/white_square"));
        actor.setColor(0f, 0f, 0f, 0f);
        actor.setFillParent(true);
        actor.setVisible(true);
        actor.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.stage.addActorAt(0, actor);

        // repeatYoyo(1, 0) plays the tween once forward and once back with no pause, each half of
        // length: a length of 2 gives 1 s in and 1 s out.
        Tween sub = Tween.to(actor, 3, length / 2f).target(1f).repeatYoyo(1, 0f);
        // The removal callback runs only after both halves of the yoyo have finished.
        Timeline seq = Timeline.createSequence().push(sub).push(Tween.call(new RemoveImageCallback(this, actor)));
        this.uiTweens.add(seq);
    }

    public final PooledParticleEffect spawnEffectAt(ParticleEffect2 particle,
                                                    Vector3 offset,
                                                    float timeScale,
                                                    float sizeFactor,
                                                    float duration) {
        // A world-fixed effect: with no entity and no following, createTransformUpdater takes the
        // static branch and places the effect at offset; a zero offset gives a null updater and a
        // logged warning.
        Pooled3DEffect effect = this.assets.obtainParticle3D(particle);
        Transformable updater = createTransformUpdater(offset.x, offset.y, offset.z, null,
                null, particle.getScale() * sizeFactor, false,
                false, false, false);
        // The particle's size factor scales the duration: 2 s with a factor of 1.5 gives 3 s.
        float duration1 = duration * particle.getSizeFactor();
        PooledParticleEffect fx = new PooledParticleEffect(particle, effect, updater, null, timeScale, duration1);
        // Whether the effect loops comes from the particle type's isValid().
        fx.setLooping(particle.isValid());
        this.entities.add(fx);
        return fx;
    }

    public final PooledParticleEffect spawnFixedEffect(PathAction action) {
        // The action's start time in milliseconds is divided by 1000 and passed in the timeScale
        // slot; its target is the transform updater and its visible value the duration.
        return this.spawnEffect(action.getEntity(), action.getAttachment(), action.getTarget(), action.getStartTime() / 1000.0F, action.getVisible(), false);
    }

    public final PooledParticleEffect spawnEffect(BaseEntity entity, ParticleEffect2 particle, Transformable updater,
                                                  float timeScale, float duration, boolean paused) {
        // Shared path for effects with a ready-made updater: the duration is scaled by the type's
        // size factor, and looping and paused are set before the effect joins the list.
        Pooled3DEffect effect = this.assets.obtainParticle3D(particle);
        float duration1 = duration * particle.getSizeFactor();
        PooledParticleEffect fx = new PooledParticleEffect(particle, effect, updater, entity, timeScale, duration1);
        fx.setLooping(particle.isValid());
        fx.setPaused(paused);
        this.entities.add(fx);
        return fx;
    }

    public final TrailEffect createNamedTrail(NamedTrailAction action) {
        // All three trail factories return null on a low-end device, so callers must handle null.
        TrailEffect trail;
        if (this.lowEndDevice) {
            trail = null;
        } else {
            // The trail display is loaded synchronously, with finishLoading, before the trail
            // reads its assets.
            action.getTrail().load(this.assets);
            this.assets.finishLoading();
            trail = new TrailEffect(this, action.getTrail(), action.getOwner());
            // The motion follows the owner by the action's trail name and time; the listener
            // passes ToggleEvents to that motion.
            BoneFollowMotion path = new BoneFollowMotion(action.getOwner(), action.getTrailName(), action.getTime());
            trail.setMotion(path);
            trail.registerListener(ToggleEvent.class, new ActionEventListener(this, path));
            this.entities.add(trail);
        }
        return trail;
    }

    public final TrailEffect createTrail(TrailDisplayData data, BaseEntity entity) {
        TrailEffect trail;
        if (this.lowEndDevice) {
            trail = null;
        } else {
            data.load(this.assets);
            this.assets.finishLoading();
            trail = new TrailEffect(this, data, entity);
            // This motion follows the entity alone, with no named bone or time.
            BoneFollowMotion path = new BoneFollowMotion(entity);
            trail.setMotion(path);
            trail.registerListener(ToggleEvent.class, new ActionEventListenerAlt(this, path));
            this.entities.add(trail);
        }
        return trail;
    }

    public final TrailEffect createOscillatingTrail(TrailDisplayData data, BaseEntity entity, float amplitude, float frequency,
                                                    float radius, float speed, float length, float width, float phase,
                                                    float period) {
        TrailEffect trail;
        if (this.lowEndDevice) {
            trail = null;
        } else {
            data.load(this.assets);
            this.assets.finishLoading();
            trail = new TrailEffect(this, data, entity);
            // the path always uses these fixed settings, the parameters are not used
            OrbitMotion path = new OrbitMotion(entity, 3.5F, 0.35F, 3.0F, 1.0F, 3.75F, 0.6F, 0.0F, 1.75F);
            trail.setMotion(path);
            trail.registerListener(ToggleEvent.class, new SecondaryActionEventListener(this, path));
            this.entities.add(trail);
        }
        return trail;
    }

    public final PooledParticleEffect spawnEntityEffect(AttachAction action) {
        // A duration of -1 ms stays -1; any other value becomes seconds, so 1500 gives 1.5.
        float duration = action.getDurationMillis() == -1L ? -1.0f : action.getDurationMillis() / 1000.0f;
        return this.spawnEffectWithOffset(action.getEffect(), action.getEntity(), action.getOffset(),
                action.ignoresParentTranslation(), true, action.getTimeScale(), action.getSizeFactor(), duration,
                action.followsRotation());
    }

    public final PooledParticleEffect spawnEffectOnEntity(ParticleEffect2 particle, BaseEntity entity, Vector3 offset, boolean ignoreParentTranslation, float timeScale, float sizeFactor, float duration, boolean walk) {
        // The walk flag is not used; rotation following is always off here.
        return this.spawnEffectWithOffset(particle, entity, offset, ignoreParentTranslation, true,
                timeScale, sizeFactor, duration, false);
    }

    public final PooledParticleEffect spawnEffectWithOffset(ParticleEffect2 particle,
                                                            BaseEntity toAttach, Vector3 offset,
                                                            boolean ignoreParentTranslation,
                                                            boolean ignoreParentRotation, float timeScale,
                                                            float sizeFactor, float duration,
                                                            boolean followRotation) {
        // Example: a timeScale of 2 and a particle scale of 0.5 give a transform scale of 1.
        Pooled3DEffect effect = this.assets.obtainParticle3D(particle);
        // By their use, timeScale is the drawn scale, sizeFactor the speed (PooledParticleEffect
        // takes lifespan, then time scale) and followRotation keeps the effect running while its
        // owner is frozen.
        timeScale *= particle.getScale();
        // bubbles are always upright
        if (particle.isBubble()) {
            // Bubbles always get false for rotation, whatever the caller passed.
            ignoreParentRotation = false;
        }
        ModelTransform xform = new ModelTransform(toAttach)
                .setPositional(ignoreParentTranslation)
                .setRotated(ignoreParentRotation).setScale(timeScale).setOffset(offset);
        // The speed is scaled by the type's size factor, then passed after the lifespan.
        sizeFactor *= particle.getSizeFactor();
        PooledParticleEffect fx = new PooledParticleEffect(particle, effect, xform, toAttach, duration, sizeFactor);
        fx.setLooping(particle.isValid());
        fx.setPaused(followRotation);
        this.entities.add(fx);
        return fx;
    }

    public final void spawnBoneAttachedEffect(SkinAction action) {
        // Nothing is spawned when the target has no model or no bone with the tag.
        Node node = BattleRenderer.findBoneNode(action.getTarget(), action.getTag());
        if (node != null) {
            this.spawnEffectOnBone(action.getEffect(), action.getTarget(), node, action.getOffset(),
                    action.getTimeScale(), action.isEnabled(), action.isActive(),
                    action.getScale(), action.getWeight());
        }
    }

    public final PooledParticleEffect spawnEffectOnBone(ParticleEffect2 particle, BaseEntity entity, Node node,
                                                        Vector3 offset, float timeScale, boolean followTranslation,
                                                        boolean followRotation, float scale, float sizeFactor) {
        // Forwards with translation and rotation following on, a size factor of 1 and not paused;
        // the offset and the action's flags are not passed on.
        return this.attachEffectToNode(particle, entity, node, timeScale, true, true, scale, 1.0f, false);
    }

    private PooledParticleEffect attachEffectToNode(ParticleEffect2 particle, BaseEntity entity, Node node,
                                                    float timeScale, boolean followTranslation,
                                                    boolean followRotation, float scale, float sizeFactor,
                                                    boolean paused) {
        Pooled3DEffect effect = this.assets.obtainParticle3D(particle);
        // With an entity, a bone and translation following, this yields a NodeTransformSource; the
        // scale is the caller's times the type's scale, and non-bubbles pass true as
        // ignoreParentTranslation.
        Transformable updater = createTransformUpdater(0f, 0f, 0f, entity, node, scale * particle.getScale(),
                followTranslation, followRotation, !particle.isBubble(), false);
        // By their use, timeScale is the lifespan and sizeFactor the speed.
        float duration = sizeFactor * particle.getSizeFactor();
        PooledParticleEffect fx = new PooledParticleEffect(particle, effect, updater, entity, timeScale, duration);
        fx.setLooping(particle.isValid());
        fx.setPaused(paused);
        this.entities.add(fx);
        return fx;
    }

    public final PooledParticleEffect spawnAttachedEffect(OffsetAction action) {
        // The action's speed goes in the sizeFactor slot and its weight in the duration slot.
        return this.spawnEffectAt(action.getEffect(), action.getOffset(), action.getTimeScale(),
                action.getSpeed(), action.getWeight());
    }

    public final AtlasQuadEffect spawnAtlasRegionEffect(TextAction action) {
        Node node = BattleRenderer.findBoneNode(null, null);
        AtlasQuadEffect animation1 = null;
        if (node != null) {
            AtlasRegionDisplayData regionData = new AtlasRegionDisplayData(action.getName(), action.getDescription(), 0f, 0f, 0f, false);
            if (this.assets.loadBaseDisplay(regionData, LevelConstants.IMMEDIATE)) {
                Transformable updater = BattleRenderer.createTransformUpdater(0f, 0f, 0f, null,
                        node, action.getScale(), false, false, true, false);
                animation1 = new AtlasQuadEffect(this, null, updater, regionData, 0f);
                this.entities.add(animation1);
            }
        }
        return animation1;
    }

    public final AtlasRegionAnimation spawnAnimatedRegionEffect(AnimationAction action) {
        Node node = BattleRenderer.findBoneNode(null, null);
        AtlasRegionAnimation animation1 = null;
        if (node != null) {
            AtlasRegionDisplayData regionData = new AtlasRegionDisplayData(action.getAtlasPath(), action.getRegionName(), 0f, 0f, 0f, false);
            if (this.assets.loadBaseDisplay(regionData, LevelConstants.IMMEDIATE)) {
                Transformable updater = BattleRenderer.createTransformUpdater(0f, 0f, 0f, null,
                        node, action.getScale(), false, false, true, false);
                animation1 = new AtlasRegionAnimation(this, null, updater,
                        regionData, 0, action.getEndFrame(), action.getPlayMode(),
                        action.getInterval(), 0f);
                this.entities.add(animation1);
            }
        }
        return animation1;
    }

    public final LootChest spawnChest(Vector3 startPos, float lifeTime, RewardDrop type) {
        // Relies on the CHEST model loaded by enterBattle; if it is not loaded, no chest is made
        // and null is returned.
        Model chestModel = this.assets.get(DisplayDataUtil.getModelDisplayData(DisplayDataUtil.getDisplayData("CHEST")).modelPath, Model.class);
        LootChest chest = null;
        if (chestModel != null) {
            ModelInstance instance = BattleRenderer.createModelInstance(chestModel, null);
            chest = new LootChest(this.renderContext, this, instance, startPos, lifeTime, type);
            chest.launch();
            this.addEntity(chest);
        }
        return chest;
    }

    public final void showFloatingText(BaseEntity owner, String label, int heat, boolean outline) {
        synchronized (this.textLock) {
            boolean isPlayer = owner.getLayer() == 1;
            // The switch map is indexed by heat minus 1, so heat must be at least 1 and within the
            // map's length. Case 5 is orange for the player's layer (1) and red otherwise, each
            // with an outlined variant.
            DamageInfo details;
            // picks the text style for the given text type
            switch (BattleRendererSwitchMaps.floatingTextTypes[heat - 1]) {
                case 1:
                    details = greenText;
                    break;
                case 2:
                    details = yellowText;
                    break;
                case 5:
                    if (isPlayer) {
                        details = outline ? orangeOutlinedText : orangeText;
                    } else if (outline) {
                        details = redOutlinedText;
                    } else {
                        details = redText;
                    }
                    break;
                default:
                    details = WHITE_INFO;
                    break;
            }
            // A pooled text of the chosen style is reused with its label replaced; otherwise a new
            // one is built.
            Array<DamageText> pool = this.textPools.get(details);
            if (pool == null) {
                pool = new Array<>(false, 32);
                this.textPools.put(details, pool);
            }

            DamageText title = null;
            if (pool.size > 0) {
                title = pool.pop();
                title.getLabel().setText(label);
            } else {
                title = new DamageText(this.skin, label, details);
            }

            title.reset();
            this.attachActor(owner, title);
            title.layout();

            // Texts other than NORMAL start at zero scale and fully transparent, so the fade-in
            // below brings them up.
            if (heat != FloatingTextType.NORMAL) {
                title.setScale(0f);
                title.getColor().a = 0f;
            }

            // With a model the text joins the front of the owner's effect list and each text
            // drifts 17 dp per index: index 0 by 0, index 2 by 34 dp.
            if (owner.getModel() != null) {
                title.setUserObject(owner.getModel());
                title.setRiseSpeed(UiHelper.scaleDp(15.0f));
                owner.getEffects().insert(0, title);

                for (int i = 0; i < owner.getEffects().size; i++) {
                    ((DamageText) owner.getEffects().get(i)).setDriftSpeed(i * UiHelper.scaleDp(17.0f));
                }
            } else {
                // Without a model the text rises 100 dp instead of 15 and is not stacked.
                title.setRiseSpeed(UiHelper.scaleDp(100.0f));
            }

            Timeline riseSeq = Timeline.createParallel();
            riseSeq.push(Tween.to(title, 1, 0.6f).target(UiHelper.scaleDp(50f)));
            riseSeq.push(Tween.to(title, 2, 0.6f).target(0f));
            riseSeq.push(Tween.to(title, 3, 0.6f).target(0.5f));
            riseSeq.delay(0.2f);

            Timeline fadeSeq = Timeline.createParallel();

            fadeSeq.push(Tween.to(title, 2, 0.2f).target(1f));
            fadeSeq.push(Tween.to(title, 3, 0.2f).target(1f));

            // Timeline: 0.2 s fade-in, then a 0.2 s delay and a 0.6 s rise, then the removal
            // callback 0.5 s later, 1.5 s in all on effect time.
            Timeline sequence = Timeline.createSequence();
            sequence.push(fadeSeq);
            sequence.push(riseSeq);
            sequence.push(Tween.call(new BuffRemovalCallback(this, owner, title)).delay(0.5f));

            this.effectTweens.add(sequence);

            // Texts past the two newest lose their running tweens and leave over 0.15 s before
            // their own removal callback.
            int start = 0;
            for (DamageText text : owner.getEffects()) {
                if (start < 2) {
                    start++;
                    continue;
                }
                this.effectTweens.killTarget(text);
                Timeline foads = Timeline.createSequence();

                Timeline f = Timeline.createParallel();
                f.push(Tween.to(text, 1, 0.15f).target(UiHelper.scaleDp(50)));
                f.push(Tween.to(text, 2, 0.15f).target(0f));
                foads.push(f);

                foads.push(Tween.call(new BuffRemovalCallbackAlt(this, owner, text)));
                this.effectTweens.add(foads);
            }
        }
    }

    public final void showRewardIcon(Vector3 position, int rewardAmount, CombatHud actors) {
        // The icon is a 35 dp gold drop placed 10 dp left of and 5 dp below the projected
        // position, starting at zero scale.
        float dim = UiHelper.scaleDp(35.0f);

        RewardDrop drop = new RewardDrop();
        drop.resourceType = ResourceType.GOLD;
        LootDropIcon icon = new LootDropIcon(this.skin, drop);

        Vector2 temp = GdxPools.obtainVector2();
        this.renderContext.worldToScreen(position, temp);

        // offset from the screen position
        float x = temp.x - UiHelper.scaleDp(10.0f);
        float y = temp.y - UiHelper.scaleDp(5.0f);

        GdxPools.freeVector2(temp);
        icon.setBounds(x, y, dim, dim);
        icon.setTransform(true);
        icon.setOrigin(dim / 2, dim / 2);
        icon.setScale(0);
        actors.addActor(icon);

        // Make sure these display below other UI elements.
        icon.setZIndex(1);

        // Z-index 1 keeps the icon below most other HUD elements.
        icon.showDroppedIcon();

        // The hero table's top, at the middle of the HUD.
        Vector2 targetVector = new Vector2(actors.getWidth() / 2f, actors.getHeroTableTop());
        // The target is the HUD's horizontal middle moved 15 dp left, at the top of the hero
        // table: a HUD 720 wide gives 360 minus 15 dp.
        targetVector.x += UiHelper.scaleDp(-15.0f);

        Timeline seq = Timeline.createSequence();

        // Everything here runs in parallel from time zero: the coin callback at 0.25 s, one tween
        // up by 0.4 s and back to zero by 1.04 s, and the nested move sequence.
        seq.beginParallel();
        {
            seq.push(Tween.call(new LootCoinsCallback(this, rewardAmount)).delay(0.25f));
            seq.push(Tween.to(icon, 2, 0.2f).target(0.8f).delay(0.2f));
            seq.push(Tween.to(icon, 2, 0.1f).target(0.0f).delay(0.84000003f));
        }
        // The nested sequence starts the 0.6 s move after 0.45 s, so it arrives at 1.05 s, and the
        // remove callback follows at once.
        seq.beginSequence();

        seq.push(Tween.to(icon, 8, 0.6f).target(targetVector.x, targetVector.y).delay(0.45f));
        seq.push(Tween.call(new RemoveWidgetCallback(this, icon, rewardAmount, actors)));
        // The first end closes the nested sequence, the second the parallel block.
        seq.end();
        seq.end();

        this.uiTweens.add(seq);
    }

    public final TweenManager getEffectTweens() {
        return this.effectTweens;
    }

    public final TweenManager getUiTweens() {
        return this.uiTweens;
    }

    public final VGoAssetManager getAssets() {
        return this.assets;
    }

    public final AtlasSkin getSkin() {
        return this.skin;
    }

    public final DelayedRemovalArray<SceneEntity> getEntities() {
        return this.entities;
    }

    public final void collectChests(Array<LootChest> chests) {
        // The output array is cleared first, so it holds only the chests found now.
        chests.clear();
        for (SceneEntity entry : this.entities) {
            if (entry instanceof LootChest) {
                chests.add((LootChest) entry);
            }
        }
    }

    public final TexturedPlane createGroundTile() {
        String texturePath = DisplayDataUtil.DUNGEON_HALLWAY_GROUND_TEXTURE.getTexturePath();
        DisplayDataUtil.DUNGEON_HALLWAY_GROUND_TEXTURE.load(this.assets);
        // finish loading so the texture can be fetched right away
        this.assets.finishLoading();
        Texture trailTexture = this.assets.get(texturePath, Texture.class);
        TexturedPlane tile = new TexturedPlane(trailTexture, texturePath);
        this.addEntity(tile);
        return tile;
    }

    @Override
    public final void addListener(Progressive listener) {
        // Checked in this order, so a listener matching more than one type takes the first branch;
        // any other type is ignored.
        if (listener instanceof CombatUnit) {
            CombatUnit unit = (CombatUnit) listener;
            this.loadUnitView(unit, LevelConstants.IMMEDIATE, this.skillEffectsEnabled);
        } else if (listener instanceof SimEntity) {
            // Projectiles get their attack effect's display loaded immediately and are drawn
            // through a ProjectileTrailEffect built from its nodes.
            SimEntity entity = (SimEntity) listener;
            int targetMode = LevelConstants.IMMEDIATE;
            DisplayData display = DisplayDataUtil.getProjectileDisplay(entity.getAttackEffect());
            if (this.assets.loadDisplay(display, targetMode)) {
                ProjectileTrailEffect poen = new ProjectileTrailEffect(this, entity);
                this.addDisplayNodes(poen, display);
                this.entities.add(poen);
            }
        } else if (listener instanceof PlacedEntity) {
            this.loadEnvEntity((PlacedEntity) listener, LevelConstants.IMMEDIATE);
        }
    }

    @Override
    public final void removeListener(Progressive listener) {
        // Only tweens targeting the listener object are killed in both managers; its views stay in
        // the list.
        this.effectTweens.killTarget(listener);
        this.uiTweens.killTarget(listener);
    }

    // The names below are the ones the screens and effects use for the members above.
    public final PooledParticleEffect addParticleEffect(BaseEntity entity, ParticleEffect2 particle, Transformable updater,
                                                        float duration, float timeScale, boolean paused) {
        // Reorders the arguments to match spawnEffect, which takes timeScale before duration.
        return spawnEffect(entity, particle, updater, timeScale, duration, paused);
    }

    /** Stage change of the tutorial and contest battles: removals wait until endTransition. */
    public final void beginTransition() {
        // DelayedRemovalArray counts nested begin calls, so update's own loops can run in between;
        // deferred removals apply only when endTransition brings the count back to zero.
        this.entities.begin();
    }

    public final void endTransition() {
        this.entities.end();
    }

    /**
     * Clears the previous round's effects (royal tournament rounds); the asset manager has dropped
     * the particles, so the next round's units load theirs again.
     */
    public final void clearStage() {
        stopParticleEffects();
        cleanupBattle();
        // Only pooled particle effects are disposed and removed; trails, unit views, chests and
        // tiles stay.
        this.entities.begin();
        for (int i = 0; i < this.entities.size; ++i) {
            SceneEntity d = this.entities.get(i);
            if (d instanceof PooledParticleEffect) {
                d.dispose(this.assets);
                this.entities.removeIndex(i);
            }
        }
        this.entities.end();
        releaseAllAssets();
    }

    /** A world-fixed effect (spawnEffectAt), arguments in the hit listener's order. */
    public final PooledParticleEffect spawnEffect(ParticleEffect2 particle, Vector3 position, float duration, float timeScale, float sizeFactor) {
        // Reorders the arguments to match spawnEffectAt, which takes timeScale and sizeFactor
        // before duration.
        return spawnEffectAt(particle, position, timeScale, sizeFactor, duration);
    }
}
