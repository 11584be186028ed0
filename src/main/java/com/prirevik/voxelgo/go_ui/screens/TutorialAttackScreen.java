/*
 * A tutorial version of the attack battle screen that runs staged fights, scripting unit stats,
 * buffs and the flow between stages. setupBattle stores the player and enemy lineups, and each
 * startStage call uses them to buff the attackers and set per-stage stats from the tutorial data,
 * but only once enableTutorialAttack has been called. advanceTutorialStep increments
 * gameState.frame and passes it to startStage, so frame doubles as the stage index. Ending a
 * battle does not hand control to the base class: units are frozen and a tutorial ACT_COMPLETE
 * event is posted for the tutorial flow to act on.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.LevelConstants;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.game.buff.PreventActiveCast;
import com.prirevik.voxelgo.game.buff.StatSettingBuff;
import com.prirevik.voxelgo.game.buff.SteadfastBuff;
import com.prirevik.voxelgo.game.buff.TutorialSturdyBuff;
import com.prirevik.voxelgo.game.buff.TutorialUnkillableBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.tutorial.TutorialSide;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialUnitEntry;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.ActionConstants;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.LabeledEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import aurelienribon.tweenengine.Tween;

import java.util.Iterator;
import java.util.Random;
import aurelienribon.tweenengine.TweenEquations;

public class TutorialAttackScreen extends AttackScreen {

    /**
     * Holds the optional corner button and is stacked over the battle in buildContent.
     */
    private Table hudTable;
    /**
     * Set only by skipAllAnimations; while true, startStage shifts every defender along x.
     */
    private boolean attackersReady = false;
    /**
     * Gates the tutorial buffs and stat overrides in startStage.
     */
    private boolean tutorialAttackEnabled = false;
    /** The player's and the enemy's lineups of each stage (attackers / defenders), set in setupBattle. */
    private Array<Lineup> playerLineups;
    /**
     * Indexed directly by stage in startStage with no fallback, so it needs an entry for every
     * stage that is started.
     */
    private Array<Lineup> enemyLineups;

    public TutorialAttackScreen(MapBackground backgroundId, Lineup lineup, Array<Lineup> enemyLineups, Random rand) {
        super(BattleMode.CAMPAIGN_BASIC, lineup, enemyLineups, rand, false, BattleType.CAMPAIGN);
        gameState.setStage(backgroundId);
        getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
        getGameState().setFlag(UnitFlag.DEFENDERS_GREEN_EYES, true);
        overlayEnabled = true;
        // godMode is a static field on CombatScreen, so clearing it here affects every screen that
        // reads it.
        CombatScreen.godMode = false;
        battleSpeed = 2.0f;
    }

    @Override
    protected final void navigateAfterBattle() {
        super.navigateAfterBattle();
        // The listener is registered after the base navigation has run and keeps a reference to
        // this screen.
        registerListener(LabeledEvent.class, new UnitHpChangeListener(this));
    }

    @Override
    public final void buildContent() {
        super.buildContent();

        hud.setAutoPlay(true);

        final AtlasSkin skin = this.skin;
        hudTable = new Table();
        // The button is only added when the debug UI is shown or the default kind is MODE_A;
        // otherwise the table stays empty.
        if (com.prirevik.voxelgo.GameHolder.game.isDebugUiShown() || GameConfig.defaultKind == LevelConstants.MODE_A) {
            Button button = WidgetFactory.sizedColorButton(skin, AboutLabels.assetWM, 12, StandardButtonTheme.BLUE);
            button.addListener(new ButtonSoundListener());
            hudTable.add(button).expand().top().right().padRight(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(5.0f));
        }

        setSpeed(1.0f);

        foregroundStack.add(hudTable);
    }

    @Override
    public final void initialize() {
        super.initialize();
        getOverlayImage().setVisible(true);
    }

    @Override
    protected final void endBattle(boolean attackerVictory, boolean playedScoreArt) {
        // The base endBattle is not called, so the tutorial flow decides what follows once it
        // receives ACT_COMPLETE for the player.
        freezeAllUnits();
        EventBus.post(EventFactory.newContextEvent(appContext.getPlayer(), TutorialEvent.ACT_COMPLETE));
    }

    public final void skipAllAnimations() {
        attackersReady = true;
    }

    @Override
    public final void startStage(int index) {
        Array<Vector3> oldPositions = new Array<Vector3>();
        Iterator<CombatUnit> iterator = gameState.attackers.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            iterator.next();
            oldPositions.add(gameState.attackers.get(i).getPosition());
            i++;
        }

        // The base class builds the stage first, so the buffs and stat buffs below go onto units
        // that already exist for this stage.
        super.startStage(index);

        if (tutorialAttackEnabled) {
            // the attackers always start ready
            isReady = true;
            // Delay the attackers' active abilities and make them unkillable and sturdy
            for (CombatUnit unit : gameState.attackers) {
                unit.addBuff(new PreventActiveCast().setDuration(25), unit);
                unit.addBuff(new TutorialUnkillableBuff(), unit);
                unit.addBuff(new TutorialSturdyBuff(), unit);
            }

            // Adjust the stats of each combat unit according to the tutorial data.
            Lineup indexLineup = (index > 0 && playerLineups.size > index) ? playerLineups.get(index) : playerLineups.get(0);
            for (IntMap.Entry<UnitData> entry : indexLineup.units.entries()) {
                UnitData unitState = entry.value;
                for (CombatUnit unit : gameState.attackers) {
                    // Units are matched by UnitData reference, not by kind, so only units built
                    // from this lineup's data get stats, and the map key is passed on as their
                    // position.
                    if (unit.getUnitData() == unitState) {
                        applyTutorialStats(index, true, entry.key, unit);
                        break;
                    }
                }
            }
            for (IntMap.Entry<UnitData> entry : enemyLineups.get(index).units.entries()) {
                UnitData unitState = entry.value;
                for (CombatUnit unit : gameState.defenders) {
                    if (unit.getUnitData() == unitState) {
                        applyTutorialStats(index, false, entry.key, unit);
                        break;
                    }
                }
            }
        }
        for (CombatUnit unit : gameState.defenders) {
            if (attackersReady) {
                // Defenders are pushed 525 along x on the first stage and 5 on later stages,
                // keeping their y and z.
                unit.setPositionXYZ((index == 0 ? 525 : 5) + unit.getPosition().x, unit.getPosition().y, unit.getPosition().z);
            }
        }
    }

    public final void getBattleStats() {
        for (CombatUnit unit : gameState.attackers) {
            // Existing buffs and pending sync actions are cleared first so the queued move starts
            // at once and the two buffs added below are not removed.
            unit.clearBuffs(false);
            unit.finishSyncActions(false);
            // Sends each attacker far along negative x at double speed, then the Long.MAX_VALUE
            // delay keeps its action queue occupied after the move.
            unit.addSyncAction(SimulationFactory.createMoveTo(unit, -100000f, unit.getPosition().y, unit.getPosition().z).setSpeedScale(2.0f));
            unit.addSyncAction(SimulationFactory.createDelay(unit, Long.MAX_VALUE));
            unit.addBuff(new SteadfastBuff().setDuration(-1L), unit);
            unit.addBuff(new InvincibleBuff().setDuration(-1L), unit);

        }
    }

    @Override
    public final void playBattleMusic() {
        // plays the battle music and fades the music volume in
        settings.playSound(SoundId.battle_music.getPath(), 1.0f);
        // After a one second delay the volume state is eased to 0.6 over three seconds with an
        // in-out quadratic curve.
        Tween fadeInTween = Tween.to(settings.getVolumeState(), 1, 3.0f).delay(1.0f).target(0.6f).cast(Music.class).ease(TweenEquations.easeInOutQuad);
        stage.add(fadeInTween);
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    public final void enableTutorialAttack() {
        tutorialAttackEnabled = true;
    }

    @Override
    protected final void runAfterDelay() {
        // Set before the base call so it is already true while super.runAfterDelay runs.
        autoSkills = true;
        super.runAfterDelay();

        if (arrowButton != null) {
            arrowButton.setVisible(false);
        }
    }

    @Override
    protected final void startVictory() {
        // Nothing is scheduled unless the battle is won; winning is what canAdvance later checks.
        if (!isVictory()) {
            return;
        }
        winning = true;
        if (appContext.getActiveWindow() != null) {
            appContext.getActiveWindow().close();
        }
        setWakeLock2(true);
        // TutorialAttackListener is called once, 1.25 seconds later, through the updater.
        Tween pulseTween = Tween.call(new TutorialAttackListener(this)).delay(1.25f);
        updater.add(pulseTween);
    }

    /** After a tutorial stage advance the hero buttons are rebuilt for the new stage. */
    private void onStageAdvanced() {
        this.onRoundStart();
    }

    /** The stage is won and this battle still shows, so the tutorial may move on. */
    final boolean canAdvance() {
        // False if another screen has been pushed on top, even after a win.
        return this.winning && com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() == this;
    }

    /** The tutorial ends the fight: the battle stops and every unit is frozen. */
    public final void endTutorialCombat() {
        this.pauseBattle();
        this.freezeAllUnits();
    }

    public final void advanceTutorialStep() {
        // The advance event is posted before the transition; frame is incremented and that stage
        // started inside begin/endTransition, so after stage 0 the next call starts stage 1.
        EventBus.post(EventFactory.newActorEvent(gameState, ActionConstants.STAGE_ADVANCE));
        presenter.beginTransition();

        gameState.frame++;
        startStage(gameState.frame);

        presenter.endTransition();
        onStageAdvanced();
    }

    public final int indexOfUnitType(CharacterType type) {
        // Only the first stage's units are searched; the index of the first unit of that kind is
        // returned, or -1 if there is none.
        Array<CombatUnit> units = stageUnits.first();
        for (int i = 0; i < units.size; i++) {
            if (units.get(i).getUnitData().getKind() == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void setupBattle(Array<Lineup> players, Array<Lineup> enemies, Random rand) {
        super.setupBattle(players, enemies, rand);
        // Kept after the base setup because startStage reads both arrays whenever tutorial attack
        // is enabled.
        this.playerLineups = players;
        this.enemyLineups = enemies;

        // Registers the portal effects and the capture sounds this tutorial uses.
        gameState.addEffect(ParticleEffect2.Portal_Close);
        gameState.addEffect(ParticleEffect2.Portal_Looping);
        gameState.addEffect(ParticleEffect2.Portal_Smoke);

        gameState.addHitEvent(SoundId.tutorial_dark_capture_swirl);
        gameState.addHitEvent(SoundId.tutorial_dark_captured1);
        gameState.addHitEvent(SoundId.tutorial_dark_captured2);
        gameState.addHitEvent(SoundId.tutorial_dark_captured3);
    }

    @Override
    public final void finishBattle() {
        super.finishBattle();
        for (CombatUnit unit : gameState.attackers) {
            // Each attacker turns toward the average of the attackers, which it is itself part of.
            UnitAiUtil.faceAverageOf(unit, gameState.attackers);
        }
    }

    private static void applyTutorialStats(int stage, boolean player, int position, CombatUnit unit) {
        // The stage index here is zero-based while the data is keyed from one, so stage 0 reads
        // tutorial stage 1 for that side and position.
        TutorialUnitEntry unitEntry = TutorialStats.getUnitEntry(stage + 1, player ? TutorialSide.PLAYER : TutorialSide.ENEMY, position);
        if (unitEntry == null) {
            // With no entry for this side and position the unit keeps its stats unchanged.
            return;
        }

        TutorialStatSettingBuff buff = new TutorialStatSettingBuff()
                .setStat(ItemStat.ATTACK_DAMAGE, unitEntry.attackPower)
                .setStat(ItemStat.MAX_HP, unitEntry.maxHp);

        if (player) {
            // Player units also get zero energy regeneration, which works alongside the
            // PreventActiveCast buff added in startStage.
            buff.setStat(ItemStat.ENERGY_REGEN_PER_SEC, 0.0f);
        }

        unit.addBuff(buff, unit);
    }

    /** Stat setting buff whose per-stat values are filled in for the tutorial units */
    public static class TutorialStatSettingBuff extends StatSettingBuff {
        public TutorialStatSettingBuff() {
            super();
            // Each buff gets its own map, so stat settings are never shared between units.
            setStatSettings(new ObjectMap<ItemStat, Float>());
        }

        /**
         * Adds a setting for the given {@link ItemStat}.
         */
        final TutorialStatSettingBuff setStat(ItemStat stat, float baseValue) {
            // Putting a stat again replaces its value; returning this allows the chained calls in
            // applyTutorialStats.
            this.statSettings.put(stat, baseValue);
            return this;
        }
    }
}
