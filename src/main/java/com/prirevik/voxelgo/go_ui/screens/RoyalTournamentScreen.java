/*
 * Runs a three-round tournament attack against one opponent. The constructor builds three opponent
 * lineups from the opponent data, sets up the battle and notifies the server that the attack
 * began. For each round, startStage shows a fading round title and advances roundIndex.
 * finishBattle then records the round's win, snapshots every unit's health into a
 * RoyalTournamentBattle, scores it, animates that round's score and drops a gold chest when the
 * score is positive. endBattle sums the stored round scores, grants gold, updates the player's
 * counters and progress, and sends the result to the server, while the result dialogs read
 * roundResults and roundWins.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.text.TextKey;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.game.combat.RoyalTournamentRules;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.NameAction;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.TournamentResult;
import com.prirevik.voxelgo.go_ui.widgets.ValueIconLabel;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.Badge;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RoyalTournamentAttack;
import com.prirevik.voxelgo.network.messages.RoyalTournamentBattle;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import aurelienribon.tweenengine.Tween;

public class RoyalTournamentScreen extends AttackScreen {

    private RoyalTournamentOpponent tournamentInfo;
    /**
     * One entry per finished round, true when no enemy was left alive; its size tells
     * rebuildRoundIndicators how many rounds already have a result.
     */
    private Array<Boolean> roundWins;
    /**
     * Holds the division from the tournament info; it goes with the tier into both gold-rule
     * lookups.
     */
    private int battleSeed;
    /**
     * Counts started rounds. startStage passes the current value to the base class and then
     * increments it, so during finishBattle it holds the 1-based number of the round just fought.
     */
    private int roundIndex;
    /**
     * Per-round snapshots appended in finishBattle; endBattle sums their scores and sends the
     * whole list to the server.
     */
    private ArrayList<RoyalTournamentBattle> roundResults;
    /**
     * Tier from the tournament info; with the division and the player's rank it picks the
     * per-fight gold multiplier and the gold granted at the end.
     */
    private ArenaTier battleStatsMessage;
    /**
     * Bracket tier from the caller, passed only to the two result dialogs.
     */
    private int tier;
    private Table resultTable;
    private Label resultTitleLabel;
    private Label roundLabel;
    private RoundScoreTable roundOneScore;
    private RoundScoreTable roundTwoScore;
    private RoundScoreTable roundThreeScore;
    private Table roundIndicatorTable;
    private Table roundLabelTable;
    /**
     * Gold per score point for this tier, division and rank; finishBattle multiplies a round's
     * score by it and truncates the product to an int.
     */
    private float rewardMultiplier;
    /**
     * Where the next gold chest spawns. It is reset to zero at each round start and set by
     * TournamentEventListener when a NameAction event arrives.
     */
    Vector3 focusPosition = new Vector3();
    /**
     * Gold counter created in buildContent and left package-visible so that GoldRewardAnimation
     * can raise it.
     */
    ValueIconLabel goldIcon;
    private Table goldTable;

    public RoyalTournamentScreen(Array<Lineup> attackers, int tournamentStage, EventView eventView, RoyalTournamentOpponent info, int bracketTier, RoyalTournamentInfo tournamentInfo) {
        // Stage 0 maps to the first attack type, stage 1 to the second, and any other value to the
        // third.
        super(BattleMode.ROYAL_TOURNAMENT,
              tournamentStage == 0
                      ? BattleType.ROYAL_T_ATTACK_1
                      : tournamentStage == 1
                              ? BattleType.ROYAL_T_ATTACK_2
                              : BattleType.ROYAL_T_ATTACK_3,
              false);
        this.attackers = attackers;
        roundIndex = 0;
        this.tournamentInfo = info;
        tier = bracketTier;
        // Here tournamentInfo is the RoyalTournamentInfo parameter, which shadows the field set
        // from info just above.
        battleStatsMessage = tournamentInfo.tier;
        battleSeed = tournamentInfo.division;
        requireSounds(SoundId.tournament_result_ui);
        requireSounds(SoundId.tournament_result_win_a);
        requireSounds(SoundId.tournament_result_loss_1);
        // Created once and reused: each call to rebuildRoundIndicators re-adds these same three
        // tables to a fresh layout.
        roundOneScore = new RoundScoreTable(this);
        roundTwoScore = new RoundScoreTable(this);
        roundThreeScore = new RoundScoreTable(this);
        // Example: with a multiplier of 0.5, a round score of 30 later yields a chest of (int)(30
        // * 0.5) = 15 gold.
        rewardMultiplier = RoyalTournamentStats.getPerFightReward(battleStatsMessage, battleSeed, tournamentInfo.yourRank).getGoldMultiplier();
        roundWins = new Array<>();
        roundResults = new ArrayList<>();
        roundLabel = WidgetFactory.titleLabel("");
        // Random stream from the player for combat loot, handed to setupBattle along with both
        // sides' lineups.
        Random random = com.prirevik.voxelgo.GameHolder.game.getPlayer().createRandom(LootSource.COMBAT);
        // buildOpponentLineups reads this.attackers and this.tournamentInfo, so both must be assigned
        // before this call. attackers must also hold at least one lineup.
        setupBattle(attackers, buildOpponentLineups(), random);
        getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
        getGameState().setFlag(UnitFlag.DEFENDERS_GREEN_EYES, false);
        getGameState().setStage(MapBackground.MINES_1);
        // Tells the server that the attack on this opponent id began; the matching result message
        // is sent in endBattle.
        ServerRequests.startRoyalTAttack(info.opponentId);
        roundLabel = WidgetFactory.titleLabel("");
        roundLabelTable = new Table();
        // The round title sits 68% of the screen height up and starts fully transparent;
        // startStage tweens it in and out for each round.
        roundLabelTable.add(roundLabel).expandX().center().padBottom(UiHelper.percentOfHeight(68));
        foregroundStack.add(roundLabelTable);
        roundLabelTable.getColor().a = 0;
        // NameAction events move focusPosition, so each round's chest appears at the position of
        // the entity named in the last event.
        registerListener(NameAction.class, new TournamentEventListener(this));
        roundIndicatorTable = new Table();
        foregroundStack.addActor(roundIndicatorTable);
        // The gold table stays empty until buildContent fills it with goldIcon.
        goldTable = new Table();
        foregroundStack.addActor(goldTable);
    }

    @Override
    public void startStage(int stage) {
        // Cleared here so that a round with no NameAction event spawns its chest at the origin.
        focusPosition.setZero();
        // Redrawn without the stamp animation; rounds already lost still show their red X, based
        // on roundWins.
        rebuildRoundIndicators(false);
        // Stage 0 skips this cleanup because no earlier round has left particles or entities
        // behind.
        if (stage > 0) {
            com.prirevik.voxelgo.GameHolder.game.getAssetManager().clearParticles();
            presenter.clearStage();
            presenter.removeFinishedEntities();
        }
        // The base class gets roundIndex rather than the stage argument, so rounds advance by this
        // screen's own counter.
        super.startStage(roundIndex);
        // Read before the increment below, so the first call shows round 1.
        int round = roundIndex + 1;
        roundLabel.setText(AboutLabels.assetRound + " " + LocalizedStrings.formatAbbreviated(round));
        // Two type-3 tweens start on the title now: one reaches 1 between 0.5 s and 1.0 s, and the
        // other returns to 0 between 2.25 s and 2.75 s.
        Tween fadeIn = ((Tween) Tween.to(roundLabelTable, 3, 0.5f).delay(0.5f)).target(1.0f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(fadeIn);
        Tween fadeOut = ((Tween) Tween.to(roundLabelTable, 3, 0.5f).delay(2.25f)).target(0.0f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(fadeOut);
        // Incremented last, so finishBattle sees 1, 2 or 3 for the round just played.
        ++roundIndex;
    }

    @Override
    protected boolean hasNextRound() {
        for (int i = 0; i < roundWins.size; ++i) {
            boolean wonFight = roundWins.get(i);
        }
        return super.hasNextRound();
    }

    @Override
    protected void endBattle(boolean won, boolean autoSkipped) {
        PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        // A retreat (autoSkipped) takes precedence over the won flag; otherwise won gives WIN and
        // anything else stays LOSS.
        BattleOutcome outcome = BattleOutcome.LOSS;
        if (autoSkipped) {
            outcome = BattleOutcome.RETREAT;
        } else if (won) {
            outcome = BattleOutcome.WIN;
        }
        java.util.List<CharacterType> heroTypes = new java.util.ArrayList<>();
        // Hero kinds are gathered from every stage's units for progress tracking.
        for (Array<CombatUnit> units : stageUnits) {
            for (CombatUnit unit : units) {
                heroTypes.add(unit.getUnitData().getKind());
            }
        }
        RoyalTournamentAttack result = new RoyalTournamentAttack();
        result.opponentID = tournamentInfo.opponentId;
        result.battles = roundResults;
        // The base quantity carries the number of rounds played.
        result.base.quantity = roundResults.size();
        // Example: round scores of 40, 0 and 25 give a totalScore of 65, which sets the gold grant
        // and makes the level increment below happen.
        int totalScore = 0;
        for (RoyalTournamentBattle battle : result.battles) {
            totalScore = battle.score + totalScore;
        }
        // If the gold grant fails, the error is shown, but the result is still recorded and sent.
        try {
            RoyalTournamentRules.grantBattleGold(playerData, totalScore, battleStatsMessage, battleSeed, tournamentInfo.yourRank);
        } catch (ClientErrorCodeException e) {
            showErrorFromResult(e.getErrorCode());
        }
        // The play count rises on every call; the level rises only when the rounds scored more
        // than zero in total.
        playerData.setTypeCount(BattleMode.ROYAL_TOURNAMENT, playerData.getCountOfType(BattleMode.ROYAL_TOURNAMENT) + 1);
        if (totalScore > 0) {
            playerData.setTypeLevel(BattleMode.ROYAL_TOURNAMENT, playerData.getTypeLevel(BattleMode.ROYAL_TOURNAMENT) + 1);
        }
        playerData.removeNamed("royal_tournament");
        try {
            // Counts surviving attacker heroes across all rounds, so one hero alive in each of
            // three rounds counts as 3.
            int heroesAlive = 0;
            for (RoyalTournamentBattle battle : result.battles) {
                for (HeroData unitState : battle.attackerHeroes) {
                    heroesAlive = unitState.modePersistentData.get(getType()).health > 0 ? heroesAlive + 1 : heroesAlive;
                }
            }
            ProgressTriggers.recordRoyalTournamentResult(playerData, outcome, heroTypes, getAttackerCount(), getTotalStats(), heroesAlive);
        } catch (ClientErrorCodeException e) {
        }
        // The result is synced and sent before the base endBattle runs. The base receives true
        // only for a WIN outcome, so a retreat passes false.
        GameHelper.syncTeam(result.base, this, outcome, 0, EventView.NONE);
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(result);
        super.endBattle(outcome == BattleOutcome.WIN, autoSkipped);
    }

    @Override
    public void finishBattle() {
        // A round counts as won when no enemy is alive. The argument to rebuildRoundIndicators is
        // true when no attacker hero is alive, and only that case enables the stamp animation for
        // the current round.
        roundWins.add(gameState.countAliveEnemies() <= 0);
        rebuildRoundIndicators(gameState.countAliveHeroes() <= 0);

        RoyalTournamentBattle battle = new RoyalTournamentBattle();
        ArrayList<HeroData> attackerHeroes = new ArrayList<>();
        ArrayList<HeroData> defenderHeroes = new ArrayList<>();
        // Max HP is keyed by unit kind, so when two units share a kind, only the later one's value
        // is kept.
        Map<CharacterType, Float> attackerMaxHp = new HashMap<>();
        Map<CharacterType, Float> defenderMaxHp = new HashMap<>();
        // Remaining health is rounded up and floored at 0; for example, health 12.3 is stored as
        // 13 and health -4 as 0.
        for (int i = 0; i < gameState.attackerUnits.size; ++i) {
            CombatUnit unit = gameState.attackerUnits.get(i);
            HeroData heroData = GameHelper.profileToUnit(unit);
            Badge heroBattleData = new Badge();
            heroData.modePersistentData.put(getType(), heroBattleData);
            heroBattleData.health = (int) Math.ceil(Math.max(0, unit.getHealth()));
            attackerHeroes.add(heroData);
            attackerMaxHp.put(unit.getUnitData().getKind(), unit.getUnitData().getItemValue(ItemStat.MAX_HP));
        }

        for (int i = 0; i < gameState.defenderUnits.size; ++i) {
            CombatUnit unit = gameState.defenderUnits.get(i);
            HeroData heroData = GameHelper.profileToUnit(unit);
            Badge heroBattleData = new Badge();
            heroData.modePersistentData.put(getType(), heroBattleData);
            heroBattleData.health = (int) Math.ceil(Math.max(0, unit.getHealth()));
            defenderHeroes.add(heroData);
            defenderMaxHp.put(unit.getUnitData().getKind(), unit.getUnitData().getItemValue(ItemStat.MAX_HP));
        }

        battle.attackerHeroes = attackerHeroes;
        battle.defenderHeroes = defenderHeroes;
        // Uses the same no-enemy-alive test as roundWins, so the stored outcome and the indicator
        // agree.
        battle.outcome = gameState.countAliveEnemies() <= 0 ? BattleOutcome.WIN : BattleOutcome.LOSS;
        // The score depends on the snapshots and the max-HP maps; it is recomputed below with the
        // same inputs for the animation.
        battle.score = RoyalTournamentRules.getBattleScore(battle, attackerMaxHp, defenderMaxHp);
        roundResults.add(battle);

        // roundIndex is 1-based here, and any value other than 1 or 2 animates the third table.
        // Until the tournament tutorial is completed, round 1 also turns off auto skills and posts
        // a win or loss tutorial event.
        if (roundIndex == 1) {
            roundOneScore.playDamageAnimation(RoyalTournamentRules.getBattleScore(battle, attackerMaxHp, defenderMaxHp));
            if (!TutorialManager.isCompleted(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialType.ROYAL_TOURNAMENT)) {
                setAutoSkills(false);
                if (battle.outcome.equals(BattleOutcome.LOSS)) {
                    EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.TOURNAMENT_ROUND_1_LOSS));
                } else {
                    EventBus.post(EventFactory.newContextEvent(com.prirevik.voxelgo.GameHolder.game.getPlayer(), TutorialEvent.TOURNAMENT_ROUND_1_WIN));
                }
            }
        } else if (roundIndex == 2) {
            roundTwoScore.playDamageAnimation(RoyalTournamentRules.getBattleScore(battle, attackerMaxHp, defenderMaxHp));
        } else {
            roundThreeScore.playDamageAnimation(RoyalTournamentRules.getBattleScore(battle, attackerMaxHp, defenderMaxHp));
        }

        TextKey resultText = gameState.countAliveEnemies() <= 0 ? AboutLabels.assetWin : AboutLabels.assetLoss;

        // Win text is green and loss text red; the title sits 60% of the height up and is tweened
        // to 1 at 0.5 s and back to 0 from 2.0 s.
        String color = gameState.countAliveEnemies() <= 0 ? "green" : "red";
        resultTitleLabel =
                new TextLabel(resultText, WidgetFactory.styledLabel(resultText, FontStyle.Title, 38, color), com.prirevik.voxelgo.GameHolder.game.getFontProvider());
        resultTable = new Table();
        resultTable.add(resultTitleLabel).expandX().center().padBottom(UiHelper.percentOfHeight(60));
        foregroundStack.add(resultTable);

        resultTable.getColor().a = 0;
        Tween fadeIn = ((Tween) Tween.to(resultTable, 3, 0.5f).delay(0.5f)).target(1.0f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(fadeIn);
        Tween fadeOut = ((Tween) Tween.to(resultTable, 3, 0.5f).delay(2.0f)).target(0.0f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(fadeOut);

        // Only a positive score drops gold: the chest spawns at focusPosition, and 3 s later the
        // screen's updater fires GoldRewardAnimation to raise the counter.
        if (battle.score > 0) {
            RewardDrop goldReward = new RewardDrop();
            goldReward.resourceType = ResourceType.GOLD;
            // The cast truncates toward zero: a score of 7 with a multiplier of 1.5 gives 10 gold.
            goldReward.quantity = (int) (battle.score * rewardMultiplier);
            presenter.spawnChest(focusPosition, 1, goldReward);
            Tween updateGold = (Tween) Tween.call(new GoldRewardAnimation(this, goldReward)).delay(3.0f);
            updater.add(updateGold);
        }
        // The base finishBattle runs last, after this round has been recorded and scheduled.
        super.finishBattle();
    }

    @Override
    public void buildContent() {
        super.buildContent();
        hud.setSimplified(true);
        // goldIcon exists only after this method has run, so GoldRewardAnimation depends on
        // buildContent running before any round ends.
        goldIcon = new ValueIconLabel(skin, "common/common/icon_gold", UiHelper.scaleDp(30));
        goldTable.add(goldIcon);
        // The padding pushes the counter toward the top right, with 92% of the height below it and
        // 70% of the width to its left.
        goldTable.padBottom(UiHelper.percentOfHeight(92)).padLeft(UiHelper.percentOfWidth(70));
    }

    /**
     * Rebuilds the three fight icons from roundWins. A won round is bright with no X, a lost round
     * is dark with a red X, and an unplayed round is dark with a hidden X; for example, [true,
     * false] gives bright, dark with X, dark.
     */
    private void rebuildRoundIndicators(boolean won) {
        roundIndicatorTable.clearChildren();
        Table groupTable = new Table();
        for (int i = 0; i < 3; ++i) {
            boolean broken = false;
            boolean wonRound = false;
            if (roundWins.size > i) {
                // There is a result to this battle
                broken = true;
                wonRound = roundWins.get(i);
            }
            boolean dark = broken && !wonRound || !broken;

            Stack stack = new Stack();
            Table fightItem = new Table();
            DesaturableImage i_fight_icon = new DesaturableImage(skin.getDrawable("external_tournament/external_tournament/fight_icon"));
            stack.add(i_fight_icon);
            fightItem.add(stack).size(UiHelper.scaleDp(40)).padRight(UiHelper.scaleDp(3));
            i_fight_icon.setDesaturated(dark);
            fightItem.row();
            if (i == 0) {
                fightItem.add(roundOneScore);
            } else if (i == 1) {
                fightItem.add(roundTwoScore);
            } else {
                fightItem.add(roundThreeScore);
            }
            groupTable.add(fightItem);

            Table brokenStamp = new Table();
            Image i_broken_stamp = new Image(skin.getDrawable("common/common/red_x_thin"), Scaling.fit);
            brokenStamp.add(i_broken_stamp);
            stack.add(brokenStamp);

            // For the round just finished (roundIndex equals i + 1), the stamp starts at scale 5
            // and gets two tweens toward 1: type 2 at once and type 3 after 0.5 s.
            if (won && roundIndex == i + 1) {
                brokenStamp.setTransform(true);

                brokenStamp.setScale(5);
                Tween fadeIn = ((Tween) Tween.to(brokenStamp, 2, 0.4f).delay(0.0f)).target(1.0f);
                com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(fadeIn);
                Tween scaleDown = ((Tween) Tween.to(brokenStamp, 3, 1.0f).delay(0.5f)).target(1.0f);
                com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(scaleDown);
            }
            // Set after the tweens are queued, so a won round's stamp still ends up at alpha 0
            // here.
            brokenStamp.getColor().a = broken && !wonRound ? 1 : 0;
        }

        roundIndicatorTable.add(groupTable).padBottom(UiHelper.percentOfHeight(82));
    }

    @Override
    protected ModalWindow createDefeatDialog() {
        // Both dialogs get the same round results, wins and tier; they differ only in the stats
        // source and the callback, and both callbacks bring the arena screen to the top.
        TournamentResult defeatScreen =
                new TournamentResult(roundResults, roundWins, tier, new TournamentBattleData(this));
        defeatScreen.withCallback(new NextScreenAction(this));
        return defeatScreen;
    }

    @Override
    protected ModalWindow createVictoryDialog() {
        TournamentResult victoryScreen =
                new TournamentResult(roundResults, roundWins, tier, new TournamentBattleDataAlt(this));
        victoryScreen.withCallback(new RetryScreenAction(this));
        return victoryScreen;
    }

    /**
     * Builds three lineups, each using the first attacker lineup's formation, so attackers must
     * not be empty. A missing opponent lineup leaves an empty lineup that is still compacted and
     * added, and each unit is keyed by the lineup's current size: 0, 1, 2 and so on.
     */
    private Array<Lineup> buildOpponentLineups() {
        Array<Lineup> skippedAttackers = new Array<>();
        Array<UnitData> skippedDefenders = new Array<>();
        for (int i = 0; i < 3; ++i) {
            Lineup skippedLineup = new Lineup();
            skippedLineup.formation = attackers.get(0).formation;
            if (tournamentInfo.lineups.size() > i) {
                for (int j = 0; j < tournamentInfo.lineups.get(i).units.size(); ++j) {
                    UnitData defender = GameHelper.unitToState(tournamentInfo.lineups.get(i).units.get(j));
                    skippedDefenders.add(defender);
                    skippedLineup.units.put(skippedLineup.units.size, defender);
                }
            }
            Formations.compactLineup(skippedLineup);
            skippedAttackers.add(skippedLineup);
        }
        return skippedAttackers;
    }
}
