/*
 * Runs one difficulty-mode battle. The constructor builds a defender lineup per level, scatters
 * the run's loot across those defenders with a seeded Random, then sets up the battle with that
 * same Random. endBattle turns the fight into a BattleOutcome, applies it to local player data,
 * reseeds or resets the loot random sources, and sends a DifficultyModeAttack message before the
 * base class finishes. createVictoryDialog shows the rewards and routes onward through
 * CombatResultListener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.DifficultyModeRewards;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DifficultyModeAttack;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.common.serial.GameHelper;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class DifficultyModeCombatScreen extends AttackScreen {

    /**
     * Star level chosen for this run; its ordinal plus one is sent as the difficulty.
     */
    private StarLevel          data;
    /**
     * Per-run state created from the mode's stats. It supplies the loot list and the event
     * context, which are used both when placing loot and when reporting the result.
     */
    private DifficultyModeRewards<?> combatState;

    public DifficultyModeCombatScreen(Lineup lineup, BattleMode type, StarLevel data, EventView ctx) {
        // Draws the Random from the player's COMBAT loot source, so loot placement and battle
        // setup consume one stream.
        this(lineup, type, data, ctx, GameHolder.game.getPlayer().createRandom(LootSource.COMBAT));
    }

    private DifficultyModeCombatScreen(Lineup lineup, BattleMode type, StarLevel data, EventView ctx, Random random) {
        super(type, DifficultyModeHelper.getBattleType(type), GameHolder.game.getPlayer().hasUnlocked(type, data));
        this.data = data;
        this.combatState = DifficultyModeHelper.getModeStats(type).createRun(GameHolder.game.getPlayer(), data, ctx);

        Array<Lineup> attackerLineups = wrapAsArray(lineup);
        Array<UnitData> promotedCharacters = new Array<UnitData>();
        Array<UnitData> allCharacters = new Array<UnitData>();
        Array<Lineup> defenderLineups = new Array<Lineup>();
        // Builds one defender lineup per level of the battle type. Every unit goes into
        // allCharacters, and promoted units also go into promotedCharacters, so a promoted unit
        // can be picked from either list.
        for (int ndx = 0; ndx < DifficultyModeHelper.getLevelCount(getBattleType()); ++ndx) {
            Lineup sliceLineup = DifficultyModeHelper.createLineup(GameHolder.game.getPlayer(), getBattleType(), this.data, ndx);
            for (UnitData character : sliceLineup.units.values()) {
                if (character.isPromoted()) {
                    promotedCharacters.add(character);
                }
                allCharacters.add(character);
            }
            defenderLineups.add(sliceLineup);
        }

        // Sync all hero skills.
        HeroActions.syncAllHeroSkills(allCharacters);

        // Distribute the loot items among the created units.
        for (RewardDrop item : this.combatState.getLootItems()) {
            if (item.itemType == ItemType.DEFAULT) {
                int splitCount = DifficultyModeHelper.getSplitCount(this.data);
                int per = item.quantity / splitCount;
                // Splits a stack into splitCount parts and puts the remainder on part 0. For
                // quantity 10 and splitCount 3, per is 3 and remaining is 10 - 2*3 = 4, giving
                // parts of 4, 3 and 3.
                int remaining = item.quantity - ((splitCount - 1) * per);
                for (int splitId = 0; splitId < splitCount; splitId++) {
                    int count = splitId == 0 ? remaining : per;
                    // With fewer items than parts, for example quantity 2 and splitCount 3, per is
                    // 0, so parts 1 and 2 are skipped and part 0 gets both items.
                    if (count == 0) {
                        continue;
                    }
                    // When promoted units exist, each part goes to one of them with probability
                    // one half and otherwise to any unit. If there are no units at all, the part
                    // is not placed.
                    if (promotedCharacters.size > 0 && random.nextFloat() < 0.5f) {
                        promotedCharacters.get(random.nextInt(promotedCharacters.size)).addItemWithCount(item, count);
                    } else if (allCharacters.size > 0) {
                        allCharacters.get(random.nextInt(allCharacters.size)).addItemWithCount(item, count);
                    }
                }
            } else {
                // Other item types are placed one copy at a time, and each copy draws its own
                // holder.
                for (int count = 0; count < item.quantity; ++count) {
                    if (promotedCharacters.size > 0 && random.nextFloat() < 0.5f) {
                        promotedCharacters.get(random.nextInt(promotedCharacters.size)).addItem(item);
                    } else if (allCharacters.size > 0) {
                        allCharacters.get(random.nextInt(allCharacters.size)).addItem(item);
                    }
                }
            }
        }

        // Battle setup reuses the same Random after loot placement, so the order of these steps
        // affects every later draw.
        setupBattle(attackerLineups, defenderLineups, random);
        this.gameState.setStage(DifficultyModeHelper.getMapBackground(GameHolder.game.getPlayer(), type, data));
        getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
        getGameState().setFlag(UnitFlag.DEFENDERS_GREEN_EYES, true);
    }

    @Override
    protected void endBattle(boolean wasAttackPause, boolean didFlee) {
        PlayerData conn = GameHolder.game.getPlayer();

        // Get some contextual values.
        int skipsRemaining = getRemainingSkips();
        int attacksRemaining = getAttackerCount();
        if (didFlee) {
            // Fleeing forfeits the remaining skips and attacks, both in the applied result and in
            // the sent message.
            skipsRemaining = 0;
            attacksRemaining = 0;
        }

        // Fleeing takes precedence over the flag: a flee is RETREAT even if wasAttackPause is
        // true. Otherwise true maps to WIN and false maps to LOSS.
        BattleOutcome outcome = didFlee ? BattleOutcome.RETREAT : (wasAttackPause ? BattleOutcome.WIN : BattleOutcome.LOSS);
        // Only a win carries loot; any other outcome reports an empty list.
        List<RewardDrop> combatRewards = outcome == BattleOutcome.WIN ? this.combatState.getLootItems() : Collections.<RewardDrop> emptyList();

        // Construct the list of attacking hero types
        Array<CharacterType> heroTypes = new Array<CharacterType>();
        for (CombatUnit hero : this.stageUnits.first()) {
            heroTypes.add(hero.getUnitData().getKind());
        }

        // Note the end time.
        long attackEndTime = TimeUtil.serverNow();

        // Apply the battle result to the player data.
        try {
            DifficultyModeHelper.applyBattleResult(conn, getBattleType(), this.data, this.combatState.getContext(),
                outcome, skipsRemaining, attacksRemaining, combatRewards, heroTypes, this.attackIndex, getTotalStats(), attackEndTime);
        } catch (ClientErrorCodeException ex) {
            // A failed local apply only shows the error; the reseed and the network message below
            // still happen.
            showErrorFromResult(ex.getErrorCode());
        }

        // A win counts one more cleared stage.
        int stagesCleared = this.gameState.frame;
        if (outcome == BattleOutcome.WIN) {
            stagesCleared += 1;
        }

        if (outcome == BattleOutcome.WIN) {
            conn.setRandomSeed(LootSource.DIFFICULTY_MODE_LOOT);
            conn.setRandomSeed(LootSource.COMBAT);
        } else {
            conn.resetRandom(LootSource.DIFFICULTY_MODE_LOOT);
            conn.resetRandom(LootSource.COMBAT);
        }

        // Build the network message
        BattleMode battleMode = getBattleType();
        StarLevel starLevel = this.data;
        EventView eventContext = this.combatState.getContext();
        DifficultyModeAttack msg = new DifficultyModeAttack();
        // syncTeam fills the shared base fields of the message from this screen, the outcome, the
        // skips left and the event context.
        GameHelper.syncTeam(msg.base, this, outcome, skipsRemaining, eventContext);
        msg.gameMode = battleMode;
        // Difficulty is one-based: the first StarLevel constant sends 1.
        msg.modeDifficulty = starLevel.ordinal() + 1;
        msg.lootEarned.addAll(combatRewards);
        for (CharacterType hero : heroTypes) {
            msg.heroes.add(hero);
        }
        msg.stagesCleared = stagesCleared;
        msg.attackEndTime = attackEndTime;

        // Send the message.
        GameHolder.game.getNetwork().send(msg);

        // Passes true only for a real win, so a flee reports false to the base class even when
        // wasAttackPause was true.
        super.endBattle(outcome == BattleOutcome.WIN, didFlee);
    }

    @Override
    protected ModalWindow createVictoryDialog() {
        List<RewardDrop> resourceDrops = new ArrayList<RewardDrop>();

        // Gold

        RewardDrop goldDrop = new RewardDrop();
        goldDrop.resourceType = ResourceType.GOLD;
        goldDrop.quantity = 0;
        if (goldDrop.quantity > 0) {
            resourceDrops.add(goldDrop);
        }

        // Hero XP

        RewardDrop heroXpDrop = new RewardDrop();
        heroXpDrop.resourceType = ResourceType.HERO_XP;
        // Hero XP is always listed, with the mode's minimum level for this star level as its
        // quantity.
        heroXpDrop.quantity = DifficultyModeHelper.getMinLevel(getBattleType(), this.data);
        resourceDrops.add(heroXpDrop);

        // Build the vic dialog.
        int skipsRemaining = getRemainingSkips();
        // The dialog shows the run's full loot list alongside the resource drops and the attacking
        // heroes.
        VictoryRewardDialog dialog = new VictoryRewardDialog(skipsRemaining, resourceDrops, this.combatState.getLootItems(), this.stageUnits.first(), this.overlayHandler);
        dialog.withCallback(new CombatResultListener(this));
        return dialog;
    }

    @Override
    protected void cleanupUnit(CombatUnit unit) {
        performAttackDelayed(unit, 0);
    }

}
