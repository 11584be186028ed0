/*
 * Runs the player's attack battle screen on top of CombatScreen. Both constructors register one
 * handler per battle event class, and the record methods those handlers reach add each event's
 * amounts into the unit summaries and into per-unit totals in the current frame's BattleStats.
 * buildContent must run before anything that touches the hud, the arrow or the bottom row, because
 * it creates all three. Between rounds, runAfterDelay tweens the bottom row in. A tap in the
 * middle band of the screen while that row is visible then calls startVictory. Taps also open loot
 * chests and, in MODE_A with the debug UI shown, open a debug window for the unit hit.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.UiHelper.percentOfHeight;
import static com.prirevik.voxelgo.go_ui.UiHelper.percentOfWidth;
import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;

import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.events.AnimationAction;
import com.prirevik.voxelgo.game.events.AttachAction;
import com.prirevik.voxelgo.game.events.BuffApplyAction;
import com.prirevik.voxelgo.game.events.BuffHolderAction;
import com.prirevik.voxelgo.game.events.ComplexAction;
import com.prirevik.voxelgo.game.events.EffectAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.FloatEntityEvent;
import com.prirevik.voxelgo.game.events.LabelCountAction;
import com.prirevik.voxelgo.game.events.LabeledEvent;
import com.prirevik.voxelgo.game.events.NamedTrailAction;
import com.prirevik.voxelgo.game.events.OffsetAction;
import com.prirevik.voxelgo.game.events.PathAction;
import com.prirevik.voxelgo.game.events.PlainEntityEvent;
import com.prirevik.voxelgo.game.events.PowerAction;
import com.prirevik.voxelgo.game.events.ScaleAction;
import com.prirevik.voxelgo.game.events.ScaledTargetEvent;
import com.prirevik.voxelgo.game.events.SimpleAction;
import com.prirevik.voxelgo.game.events.SkillLevelAction;
import com.prirevik.voxelgo.game.events.SkinAction;
import com.prirevik.voxelgo.game.events.SpeedAction;
import com.prirevik.voxelgo.game.events.TextAction;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.CombatHud;
import com.prirevik.voxelgo.go_ui.widgets.MeterView;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectListener;
import com.prirevik.voxelgo.go_ui.dialogs.CombatDebugWindow;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.effects.LootChest;
import com.prirevik.voxelgo.effects.TouchGestureDetector;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.localization.GdxPools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class AttackScreen extends CombatScreen implements GestureListener {
    /**
     * Countdown in milliseconds, set by setTimerSeconds. updateBattle lowers it each tick and
     * posts the tutorial timer event once when it reaches zero; zero means no timer is running.
     */
    private long timerMillis;
    /**
     * Created only when the tutorial allows the skip action and null otherwise, so every use
     * checks it for null.
     */
    private TextLabel skipButton;
    protected CombatHud hud;
    protected Stack arrowButton;
    protected Table bottomTable;
    protected int attackIndex;
    /**
     * Cleared by each startStage and set by skipAllAnimations.
     */
    protected boolean turnStarted;
    protected boolean isReady = false;
    /**
     * When true, onBattleFinished schedules TimerStartListener once the battle ends.
     */
    private boolean autoAdvance = true;
    /**
     * One shared listener is passed to every rebuildHeroButtons call, so the hero buttons report
     * skill choices back to this screen.
     */
    protected SkillSelectListener battleListener = new SkillActivationListener(this);
    protected BattleType battleMessage;
    /**
     * Handed to CombatHud in createHud, so setLocalMode only has an effect if it is called before
     * buildContent.
     */
    private boolean localMode;
    protected BattleMode attackType;
    /**
     * Placed first in the input chain from getInputProcessors, ahead of this screen's own
     * GestureDetector.
     */
    private TouchGestureDetector gestureListener;
    /**
     * Set only by the lineup constructor.
     */
    protected boolean autoAttack;

    /** Whether the battle runs locally, without the server (the hud reads it when built). */
    protected final void setLocalMode(boolean local) {
        this.localMode = local;
    }

    /**
     * Builds a screen for a battle given as a BattleType; the screen name is "Attack-" followed by
     * the mode name. Handler registration comes last, after the fields the handlers may read are
     * set.
     */
    public AttackScreen(BattleMode mode, BattleType compressedBattle, boolean local) {
        super("Attack-" + mode.name(), mode);
        this.battleMessage = compressedBattle;
        this.localMode = local;
        this.attackType = mode;
        this.gestureListener = new TouchGestureDetector(this.camera);
        this.navigateAfterBattle();
    }

    /**
     * Builds a screen from one attacking lineup, wrapped as a one-element array for the
     * superclass, and the defender lineups. localMode keeps its default of false here.
     */
    public AttackScreen(BattleMode mode, Lineup lineup, Array<Lineup> defenders, Random rand, boolean isAuto, BattleType compressedBattle) {
        super("Attack-" + mode.name(), mode, wrapAsArray(lineup), defenders, rand);
        this.autoAttack = isAuto;
        this.battleMessage = compressedBattle;
        this.attackType = mode;
        this.gestureListener = new TouchGestureDetector(this.camera);
        this.navigateAfterBattle();
    }

    // Adds the amount of a scale action to the per-unit totals of the current battle.
    void recordScaleAction(ScaleAction event) {
        // Positive scales go to the gain maps, and zero or negative ones to the loss maps as a
        // positive amount. For example, a scale of -3 adds 3 to the loss total.
        if (event.getAttacker() instanceof CombatUnit) {
            CombatUnit source = (CombatUnit) event.getAttacker();
            boolean attacker = this.gameState.isAttacker(source);
            float amount;
            ObjectFloatMap<UnitData> totals;
            if (event.getScale() > 0.0f) {
                amount = event.getScale();
                if (attacker) {
                    totals = this.getBattleStats().attackerGainDealt;
                } else {
                    totals = this.getBattleStats().defenderGainDealt;
                }
            } else {
                amount = -event.getScale();
                if (attacker) {
                    totals = this.getBattleStats().attackerLossDealt;
                } else {
                    totals = this.getBattleStats().defenderLossDealt;
                }
            }
            // The default of 0 makes a unit's first event start from zero; events of 2.5 and then
            // 1.5 leave 4.0.
            totals.put(source.getUnitData(), totals.get(source.getUnitData(), 0.0f) + amount);
        }
        // The target side is recorded separately, so one event can update both a dealt map and a
        // taken map.
        if (event.getTarget() instanceof CombatUnit) {
            CombatUnit target = (CombatUnit) event.getTarget();
            boolean attacker = this.gameState.isAttacker(target);
            float amount;
            ObjectFloatMap<UnitData> totals;
            if (event.getScale() > 0.0f) {
                amount = event.getScale();
                if (attacker) {
                    totals = this.getBattleStats().attackerGainTaken;
                } else {
                    totals = this.getBattleStats().defenderGainTaken;
                }
            } else {
                amount = -event.getScale();
                if (attacker) {
                    totals = this.getBattleStats().attackerLossTaken;
                } else {
                    totals = this.getBattleStats().defenderLossTaken;
                }
            }
            totals.put(target.getUnitData(), totals.get(target.getUnitData(), 0.0f) + amount);
        }
    }

    // Adds the amount of a complex action to the unit results and the per-unit totals of the current battle.
    void recordComplexAction(ComplexAction event) {
        if (event.getAttacker() instanceof CombatUnit) {
            CombatUnit source = (CombatUnit) event.getAttacker();
            // Units without a summary still get their totals; only the summary update is skipped.
            AttackUnitSummary result = this.unitMessages.get(source.getUnitData());
            if (result != null) {
                result.damageDone += event.getAmount();
            }
            ObjectFloatMap<UnitData> totals;
            if (this.gameState.isAttacker(source)) {
                totals = this.getBattleStats().attackerComplexDealt;
            } else {
                totals = this.getBattleStats().defenderComplexDealt;
            }
            totals.put(source.getUnitData(), totals.get(source.getUnitData(), 0.0f) + event.getAmount());
        }
        if (event.getTarget() instanceof CombatUnit) {
            CombatUnit target = (CombatUnit) event.getTarget();
            AttackUnitSummary result = this.unitMessages.get(target.getUnitData());
            if (result != null) {
                result.damageTaken += event.getAmount();
            }
            ObjectFloatMap<UnitData> totals;
            if (this.gameState.isAttacker(target)) {
                totals = this.getBattleStats().attackerComplexTaken;
            } else {
                totals = this.getBattleStats().defenderComplexTaken;
            }
            totals.put(target.getUnitData(), totals.get(target.getUnitData(), 0.0f) + event.getAmount());
        }
    }

    // Adds the amount of a scaled target event to the unit results and the per-unit totals of the current battle.
    void recordScaledTargetEvent(ScaledTargetEvent event) {
        // The scale is counted as healing. The target side only updates the summary and has no
        // taken totals.
        if (event.getAttacker() instanceof CombatUnit) {
            CombatUnit source = (CombatUnit) event.getAttacker();
            AttackUnitSummary result = this.unitMessages.get(source.getUnitData());
            if (result != null) {
                result.healingDone += event.getScale();
            }
            if (this.gameState.isAttacker(source)) {
                ObjectFloatMap<UnitData> totals = this.getBattleStats().attackerScaledDealt;
                totals.put(source.getUnitData(), totals.get(source.getUnitData(), 0.0f) + event.getScale());
            } else {
                ObjectFloatMap<UnitData> totals = this.getBattleStats().defenderScaledDealt;
                totals.put(source.getUnitData(), totals.get(source.getUnitData(), 0.0f) + event.getScale());
            }
        }
        if (event.getTarget() instanceof CombatUnit) {
            AttackUnitSummary result = this.unitMessages.get(((CombatUnit) event.getTarget()).getUnitData());
            if (result != null) {
                result.healingTaken += event.getScale();
            }
        }
    }

    // The names the event listeners call the three record methods by.
    static void recordDamage(AttackScreen screen, ComplexAction event) {
        screen.recordComplexAction(event);
    }

    static void applyScaleChange(AttackScreen screen, ScaleAction event) {
        screen.recordScaleAction(event);
    }

    /**
     * Called by both constructors, so every screen gets the same twenty-one handlers, one for each
     * event class listed.
     */
    protected void navigateAfterBattle() {
        this.registerListener(SkinAction.class, new BattleResultListener(this));
        this.registerListener(AttachAction.class, new AttachActionHandler(this));
        this.registerListener(PathAction.class, new GaleStrikeEffectHandler(this));
        this.registerListener(AnimationAction.class, new AnimationActionHandler(this));
        this.registerListener(TextAction.class, new TextActionHandler(this));
        this.registerListener(OffsetAction.class, new OffsetActionHandler(this));
        this.registerListener(NamedTrailAction.class, new TrailActionHandler(this));
        this.registerListener(PowerAction.class, new ResourceRewardHandler(this));
        this.registerListener(BuffApplyAction.class, new ActionEventListener(this));
        this.registerListener(BuffHolderAction.class, new BuffAddedListener(this));
        this.registerListener(SpeedAction.class, new NoopListener(this));
        this.registerListener(ComplexAction.class, new HitEffectListener(this));
        this.registerListener(LabelCountAction.class, new AnimationEventForwarder(this));
        this.registerListener(SkillLevelAction.class, new SkillCancelListener(this));
        this.registerListener(SimpleAction.class, new EntityDeathListener(this));
        this.registerListener(LabeledEvent.class, new HpChangeListener(this));
        this.registerListener(FloatEntityEvent.class, new EnergyChangeListener(this));
        this.registerListener(ScaledTargetEvent.class, new ValueChangedListener(this));
        this.registerListener(ScaleAction.class, new ScoreChangeListener(this));
        this.registerListener(PlainEntityEvent.class, new ProgressUpdateListener(this));
        this.registerListener(EffectAction.class, new ScreenEventListener(this));
    }

    /** A dead unit worth some gold: coins burst from it as it goes. */
    protected final void cleanupUnit(CombatUnit combatEntity, float goldValue) {
        // The cast truncates, so a gold value of 0.9 gives 0 and no coin burst is scheduled.
        this.performAttackDelayed(combatEntity, (int) goldValue);
    }

    protected void cleanupUnit(CombatUnit combatEntity) {
        // Cleanup without gold, so performAttackDelayed schedules nothing.
        this.performAttackDelayed(combatEntity, 0);
    }

    /**
     * The delay is 95% of the model's death animation, or 2 with no model, and the burst starts at
     * 85% of that. A 1.0 death animation gives 0.95 * 0.85, about 0.81. The tween goes into the
     * presenter's effect tweens rather than this screen's updater.
     */
    protected final void performAttackDelayed(CombatUnit combatEntity, int nHitScale) {
        float delay = 2.0f;
        AnimationPlayer animationController = combatEntity.getModel();
        if (animationController != null) {
            delay = animationController.getDuration(AnimState.death) * 0.95f;
        }
        if (nHitScale > 0) {
            Tween tween = (Tween) Tween.call(new CoinBurstCallback(this, combatEntity, nHitScale)).delay(delay * 0.85f);
            this.presenter.getEffectTweens().add(tween);
        }
    }

    protected final MeterView createListener() {
        // Returns a new ScreenControlListener on each call; createHud hands it to the hud.
        return new ScreenControlListener(this);
    }

    protected CombatHud createHud() {
        return new CombatHud(this.skin, this, this.localMode, this.getBattleType(), this.battleMessage, this.createListener());
    }

    @Override
    public void buildContent() {
        // The hud must exist before refreshWidgets, which may call hud.refreshVisibility depending
        // on the log level.
        this.hud = this.createHud();
        this.refreshWidgets();
        // Until the tutorial intro is done, the hud controls start hidden.
        if (!TutorialManager.isIntroDone((PlayerContext) com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
            this.hud.hideControls(true);
        }
        if (this.defenders != null) {
            // The reward text starts at stage 1 of defenders.size.
            this.hud.setRewardText(1, this.defenders.size);
        }
        // Requires stageUnits to hold at least one entry, since Array.first throws on an empty
        // array.
        this.hud.rebuildHeroButtons(this.stageUnits.first(), this.battleListener, false, false);
        this.arrowButton = new PressableStack();
        this.arrowButton.add(new Image(this.skin.getDrawable("base/buttons/button_arrow_double"), Scaling.fit));
        // Endless sway: 10 dp to the right over 0.5, then back, so the button returns to its start
        // position after each cycle. onResume rebuilds this same action.
        this.arrowButton.addAction(Actions.forever(Actions.sequence(Actions.moveBy(scaleDp(10.0f), 0.0f, 0.5f), Actions.moveBy(scaleDp(-10.0f), 0.0f, 0.5f))));
        // One listener instance serves both the arrow and the skip label.
        CloseClickListener clicker = new CloseClickListener(this);
        this.arrowButton.addListener(clicker);
        this.bottomTable = new Table();
        // An empty expanding cell pushes the skip label and the arrow to the right edge.
        this.bottomTable.add().expand();
        if (TutorialManager.hasActAvailable(ActionId.SKIP_BUTTON)) {
            this.skipButton = WidgetFactory.headingLabelColored(AboutLabels.skipText, 22, "yellow");
            this.skipButton.setTouchable(Touchable.enabled);
            this.skipButton.addListener(clicker);
            this.bottomTable.add(this.skipButton).right().padRight(scaleDp(5.0f));
            // The skip label starts invisible; runAfterDelay fades it in after a delay of 5 once
            // the row appears.
            this.skipButton.getColor().a = 0.0f;
        }
        this.bottomTable.add(this.arrowButton).right().padRight(scaleDp(5.0f)).size(percentOfWidth(15.0f), percentOfHeight(20.0f));
        // The row starts fully transparent. tap and onResume read this alpha to tell whether the
        // row is showing.
        this.bottomTable.getColor().a = 0.0f;
        this.foregroundStack.addActor(this.hud);
        this.foregroundStack.addActor(this.bottomTable);
    }

    @Override
    public final InputProcessor[] getInputProcessors() {
        // Order matters: the touch detector sees events first, then this screen's GestureDetector
        // (10 dp half tap square, 0.4 tap count interval, 0.5 long press duration, 0.15 maximum
        // fling delay), then the superclass processors. A new list and a new detector are made on
        // each call.
        Array<InputProcessor> processors = new Array<>();
        processors.add(this.gestureListener);
        processors.add(new GestureDetector(scaleDp(10.0f), 0.4f, 0.5f, 0.15f, this));
        processors.addAll(super.getInputProcessors());
        return (InputProcessor[]) processors.toArray(InputProcessor.class);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void pause() {
        super.pause();
        // On non-desktop platforms, pausing opens the hud controls unless the confirm view is
        // already visible; desktop pauses leave the hud as it is.
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            if (!this.hud.isConfirmVisible()) {
                this.hud.expandControls();
            }
        }
    }

    @Override
    public void startStage(int stage) {
        super.startStage(stage);
        this.turnStarted = false;
        // Stages 1 to attackers.size - 1 get their own stage's units with the third flag true.
        // Stage 0 keeps the buttons from buildContent, and any out-of-range stage falls back to
        // entry 0. For example, with 3 attackers, stage 2 uses entry 2 and stage 3 uses entry 0.
        if (stage <= 0 || this.attackers.size <= stage) {
            if (stage != 0) {
                this.hud.rebuildHeroButtons(this.stageUnits.get(0), this.battleListener, false, false);
            }
        } else {
            this.hud.rebuildHeroButtons(this.stageUnits.get(stage), this.battleListener, true, false);
        }
        if (this.defenders != null) {
            // The reward label is 1-based, so stage 0 shows 1.
            this.hud.setRewardText(stage + 1, this.defenders.size);
        }
    }

    @Override
    protected final void onTimeout(long elapsed) {
        // Guards against calls that arrive before buildContent has created the hud.
        if (this.hud != null) {
            this.hud.setTimeText(elapsed);
        }
    }

    @Override
    public final void updateBattle(long millis) {
        // The hero buttons tick before the superclass advances the battle.
        this.hud.tickHeroes(millis);
        super.updateBattle(millis);
        // The timer fires once. When the subtraction reaches or passes zero, the value is clamped
        // to 0, which stops further countdown. For example, 1500 with ticks of 1000 fires on the
        // second tick.
        if (this.timerMillis > 0L) {
            this.timerMillis -= millis;
            if (this.timerMillis <= 0L) {
                this.timerMillis = 0L;
                EventBus.post(EventFactory.newContextEvent(this.appContext.getPlayer(), TutorialEvent.GENERIC_TIMER_EVENT));
                // Refreshes whichever screen is current, which may not be this one.
                this.appContext.getScreenManager().getCurrentScreen().refreshWidgets();
            }
        }
    }

    public final void setTimerSeconds(float seconds) {
        // Converts seconds to milliseconds with truncation: 2.5 gives 2500. Zero or a negative
        // value leaves the timer inactive, because updateBattle only counts down values above 0.
        this.timerMillis = (long) (1000.0f * seconds);
    }

    @Override
    protected final void onBattleFinished() {
        if (this.autoAdvance) {
            // The delay is the battleSpeed value at the moment the battle finishes.
            Tween skipTwn = (Tween) Tween.call(new TimerStartListener(this)).delay(this.battleSpeed);
            this.updater.add(skipTwn);
        }
    }

    @Override
    protected ModalWindow createVictoryDialog() {
        // Both reward lists start empty and are handed to the dialog as they are.
        int skipRemaining = getRemainingSkips();
        ArrayList<RewardDrop> uiRewards = new ArrayList<>();
        ArrayList<RewardDrop> currencyRewards = new ArrayList<>();
        VictoryRewardDialog dialog = new VictoryRewardDialog(skipRemaining, uiRewards, currencyRewards, this.stageUnits.first(), this.overlayHandler);
        dialog.withCallback(new PopupDismissListener(this));
        return dialog;
    }

    public final CombatHud getHud() {
        return this.hud;
    }

    /** The battle mode (getBattleType), under the name the expedition battle keys unit state by. */
    public final BattleMode getBattleKey() {
        return this.getBattleType();
    }

    public final BattleType getBattleMessage() {
        return this.battleMessage;
    }

    @Override
    protected void runAfterDelay() {
        // With auto skills on, the superclass handles the pause between rounds. Otherwise, if
        // another round follows, the bottom row is tweened in from zero scale over 0.2, and
        // TransformResetListener runs when the tweens end.
        if (this.autoSkills) {
            super.runAfterDelay();
        } else if (this.hasNextRound()) {
            this.bottomTable.setScale(0.0f);
            this.bottomTable.setTransform(true);
            // Transform must be on, and the origin set, before the scale tweens start. The origin
            // is the right edge of the screen at half its height, so the row grows out from there.
            this.bottomTable.setOrigin(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2);
            Tween scaleTwn = Tween.to(this.bottomTable, 3, 0.2f).target(1.0f);
            this.updater.add(scaleTwn);
            Tween moveTwn = Tween.to(this.bottomTable, 2, 0.2f).target(1.0f);
            this.updater.add(moveTwn);
            Tween callTwn = (Tween) Tween.call(new TransformResetListener(this)).delay(0.2f);
            this.updater.add(callTwn);
            if (this.skipButton != null) {
                Tween fadeTwn = ((Tween) Tween.to(this.skipButton, 4, 0.2f).delay(5.0f)).target(1.0f);
                this.updater.add(fadeTwn);
            }
            // Keeps the device awake longer while the screen waits for the player.
            this.extendWakeLockTimeout();
        }
    }

    @Override
    protected final void onVictoryAnimationEnd() {
        // Mirrors runAfterDelay: the same two tween types go to 0 over 0.2, and
        // StageTransformResetListener runs once they end. Transform is switched on so the scale is
        // drawn.
        this.bottomTable.setTransform(true);
        Tween scaleTwn = Tween.to(this.bottomTable, 2, 0.2f).target(0.0f);
        this.updater.add(scaleTwn);
        Tween moveTwn = Tween.to(this.bottomTable, 3, 0.2f).target(0.0f);
        this.updater.add(moveTwn);
        Tween callTwn = (Tween) Tween.call(new StageTransformResetListener(this)).delay(0.2f);
        this.updater.add(callTwn);
    }

    @Override
    protected final void pauseTimers() {
        super.pauseTimers();
        // The arrow exists only after buildContent; onResume restores its sway action.
        if (this.arrowButton != null) {
            this.arrowButton.clearActions();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Uses bottomTable and arrowButton without checks, so it requires buildContent to have
        // run.
        this.bottomTable.invalidate();
        // Clearing first keeps a second sway from stacking on top of one that may still be
        // running.
        this.arrowButton.clearActions();
        this.arrowButton.addAction(Actions.forever(Actions.sequence(Actions.moveBy(scaleDp(10.0f), 0.0f, 0.5f), Actions.moveBy(scaleDp(-10.0f), 0.0f, 0.5f))));
        // The wake lock is turned on only while the bottom row is hidden, with alpha 0 or less.
        if (this.bottomTable.getColor().a <= 0.0f) {
            setWakeLock2(true);
        }
    }

    @Override
    public void finishBattle() {
        super.finishBattle();
        // After the last round, ScreenRefreshListener runs after a delay of 1.5, and the hero
        // buttons refresh at once.
        if (!this.hasNextRound()) {
            Tween callTwn = (Tween) Tween.call(new ScreenRefreshListener(this)).delay(1.5f);
            this.updater.add(callTwn);
            this.hud.refreshAllHeroes();
        }
    }

    @Override
    protected void startVictory() {
        super.startVictory();
        // Hides the skip label immediately and kills its pending fade-in so it cannot reappear.
        if (this.skipButton != null) {
            this.skipButton.getColor().a = 0.0f;
            this.updater.killTarget(this.skipButton);
        }
        this.skipAllAnimations();
    }

    /**
     * Marks the turn as started and opens every loot chest the presenter collects into a fresh
     * array.
     */
    void skipAllAnimations() {
        this.turnStarted = true;
        Array<LootChest> allLoot = new Array<>();
        this.presenter.collectChests(allLoot);
        for (int i = 0; i < allLoot.size; i++) {
            allLoot.get(i).open();
        }
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // Taps are handled in priority order. A loot chest under the pick ray is opened first.
        // Next, in MODE_A with the debug UI shown, the first unit whose box the ray hits gets a
        // debug window. Last, a tap in the middle band while the bottom row is visible starts
        // victory. Returning false lets later processors see the tap.
        Ray ray = this.camera.getPickRay(x, y);
        LootChest chest = this.presenter.pickChest(ray, this.camera);
        if (chest != null) {
            chest.open();
            return true;
        }
        if (GameConfig.defaultKind == LevelConstants.MODE_A && !com.prirevik.voxelgo.GameHolder.game.isDebugUiHidden()) {
            // Pooled scratch objects; all three are freed after both loops, before any return.
            Vector3 intersection = GdxPools.obtainVector3();
            BoundingBox hitBox = GdxPools.obtainBoundingBox();
            Matrix4 transformScratch = GdxPools.obtainMatrix4();
            hitBox.inf();
            CombatUnit nearestHitUnit = null;
            // Units are tested in iteration order and the loop stops at the first hit, so where
            // units overlap, the earlier one in the list wins regardless of distance.
            Iterator<CombatUnit> it = this.gameState.units.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CombatUnit entity = it.next();
                // Units without a model are skipped.
                if (entity.getModel() == null) {
                    continue;
                } else {
                    hitBox.set(DisplayDataUtil.getIdleBoundingBox(entity.getUnitData().getKind()));
                    // Moves the idle box of the unit's kind into world space: translate to the
                    // unit's position, rotate about Y by 90 degrees minus its heading, then scale
                    // by the unit's scale. For example, a unit whose angle around Y is 90 gets no
                    // rotation.
                    hitBox.mul(transformScratch.setToTranslation(entity.getPosition()).rotate(Vector3.Y, -entity.getRotation().getAngleAround(Vector3.Y) + 90.0f).scale(entity.getScale().x, entity.getScale().y, entity.getScale().z));
                    if (Intersector.intersectRayBounds(ray, hitBox, intersection) && intersection.sub(this.camera.position).len() < Float.MAX_VALUE) {
                        nearestHitUnit = entity;
                        break;
                    }
                }
            }
            // otherUnits are tried only when no unit in units was hit.
            if (nearestHitUnit == null) {
                Iterator<CombatUnit> it2 = this.gameState.otherUnits.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    CombatUnit unit = it2.next();
                    if (unit.getModel() != null) {
                        hitBox.set(DisplayDataUtil.getIdleBoundingBox(unit.getUnitData().getKind()));
                        hitBox.mul(transformScratch.setToTranslation(unit.getPosition()).rotate(Vector3.Y, -unit.getRotation().getAngleAround(Vector3.Y) + 90.0f).scale(unit.getScale().x, unit.getScale().y, unit.getScale().z));
                        if (Intersector.intersectRayBounds(ray, hitBox, intersection) && intersection.sub(this.camera.position).len() < Float.MAX_VALUE) {
                            nearestHitUnit = unit;
                            break;
                        }
                    }
                }
            }
            GdxPools.freeVector3(intersection);
            GdxPools.freeBoundingBox(hitBox);
            GdxPools.freeMatrix4(transformScratch);
            if (nearestHitUnit != null) {
                CombatDebugWindow cdw = new CombatDebugWindow(nearestHitUnit, this.attackType);
                cdw.withCallback(new DecisionActionHandler(this, cdw));
                // Speed drops to zero and the battle pauses before the window is shown;
                // DecisionActionHandler receives the window it acts on.
                setSpeed(0.0f);
                pauseBattle();
                cdw.show();
                cdw.toFront();
                return true;
            }
        }
        // With the bottom row transparent there is nothing to act on, so the tap is passed on.
        if (this.bottomTable.getColor().a <= 0.0f) {
            return false;
        }
        // y is divided by percentOfHeight(100), and only fractions from 0.3 to 0.7 inclusive
        // count. If that height is 1000, a tap at y 500 gives 0.5 and starts victory, while y 200
        // gives 0.2 and is passed on.
        float percentY = y / percentOfHeight(100.0f);
        if (percentY < 0.3f || percentY > 0.7f) {
            return false;
        }
        startVictory();
        return true;
    }

    @Override
    public boolean touchDown(float f, float f2, int i, int i2) {
        return false;
    }

    @Override
    public boolean longPress(float f, float f2) {
        return false;
    }

    @Override
    public boolean fling(float f, float f2, int i) {
        return false;
    }

    @Override
    public boolean pan(float f, float f2, float f3, float f4) {
        return false;
    }

    @Override
    public boolean panStop(float f, float f2, int i, int i2) {
        return false;
    }

    @Override
    public boolean zoom(float f, float f2) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 vector2, Vector2 vector22, Vector2 vector23, Vector2 vector24) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    @Override
    public void refreshWidgets() {
        super.refreshWidgets();
        // The hud visibility refresh runs only when the switch-map entry for the log level falls
        // outside 1 to 4. logLevel is used 1-based as the array index, and the hud must already
        // exist.
        switch (LogLevelSwitchMap.cases[GameConfig.logLevel - 1]) {
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            default:
                this.hud.refreshVisibility();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Auto play is switched on each time the screen is shown.
        this.hud.setAutoPlay(true);
    }

    public final float getHudProgress() {
        return this.hud.getHeroTableTop();
    }

    @Override
    public boolean consumeBackPress() {
        // While the tutorial offers the quit prompt, back shows it and returns false. Otherwise
        // back toggles the hud controls, expanding them when the confirm view is hidden and
        // collapsing them when it is visible, and reports the press as handled.
        if (TutorialManager.hasActAvailable(ActionId.QUIT_PROMPT)) {
            showQuitPrompt();
            return false;
        } else if (!this.hud.isConfirmVisible()) {
            this.hud.expandControls();
            return true;
        } else {
            this.hud.collapseControls();
            return true;
        }
    }

    public final int getHudValue() {
        // Returns -1 while the hero selection tutorial step is available for the player; otherwise
        // returns the hud's active hero index.
        if (TutorialManager.hasActAvailableFor(com.prirevik.voxelgo.GameHolder.game.getPlayer(), ActionId.HERO_SELECTION)) {
            return -1;
        }
        return this.hud.getActiveHeroIndex();
    }

    public final int getAttackIndex() {
        return this.attackIndex;
    }

    private BattleStats getBattleStats() {
        // Stats are kept per gameState.frame value, so the record methods write into the entry for
        // the current frame.
        return this.battleStats.get(this.gameState.frame);
    }

    @Override
    public void onShowContent() {
    }

    public final boolean isHudReady() {
        // Returns false until the hud exists.
        return this.hud == null ? false : this.hud.isFastForwardOn();
    }

    public final boolean isHudActive() {
        // The hud is checked only to confirm the screen is built; the answer itself comes from a
        // static CombatHud setting.
        return this.hud == null ? false : CombatHud.isAutoPlayAllowed();
    }

    @Override
    protected final void onRoundStart() {
        // At each round start, the buttons are rebuilt from all units in the game state, with the
        // fourth flag true.
        this.hud.rebuildHeroButtons(this.gameState.units, this.battleListener, false, true);
    }
}
