/*
 * Runs the battle for one expedition node. The constructor turns the node's stored defender squad
 * into the right-hand lineup: it skips heroes whose saved health marks them dead, raises their
 * levels for the run's difficulty and hands out the node's item and gold drops. cleanupUnit later
 * pays out each defender's gold share. When the battle ends, the victory dialog, the defeat dialog
 * or a retreat calls finishExpedition, and only the first call takes effect. If the result is
 * accepted, that call writes both sides' remaining health and energy back into the run and player
 * data and grants rewards on a win. In every case it sends an ExpeditionAttackMessage over the
 * network.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.game.buff.expedition.ExpeditionModeRoundEndBuff;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ExpeditionSquad;
import com.prirevik.voxelgo.network.messages.ExpeditionAttackMessage;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.Badge;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.NodeReward;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class ExpeditionBattleScreen extends AttackScreen {

    /**
     * Set by the first finishExpedition call; any later call returns at once, so the result is
     * sent and rewards are granted only once.
     */
    private boolean finished = false;
    private int expeditionIndex;
    private EventView goldSource;
    /**
     * Even share of the node's difficulty-scaled gold for each defender unit, paid out by
     * cleanupUnit.
     */
    private int goldPerUnit;
    /**
     * Share paid instead of goldPerUnit once the battle is no longer ongoing: the even share plus
     * what the integer division left over.
     */
    private int goldRemainder;
    
    /** The attacker units of each wave (stageUnits) and the battle's stats (overlayHandler). */
    final Array<Array<CombatUnit>> attackerWaves = this.stageUnits;
    final BattleStatsSource battleRecord = this.overlayHandler;

    /**
     * node must be a valid index into both defenders and nodeRewards of the current run data; it
     * also chooses the stage environment.
     */
    public ExpeditionBattleScreen(Lineup inLineup, int node, EventView eventView) {
        super(BattleMode.EXPEDITION, BattleType.EXPEDITION, true);

        this.expeditionIndex = node;
        this.goldSource = eventView;

        // The player's combat loot stream. This one Random places the item drops below and is
        // handed to setupBattle; finishExpedition later calls setRandomSeed on this stream if the
        // result is accepted, or resetRandom otherwise.
        Random random = GameHolder.game.getPlayer().createRandom(LootSource.COMBAT);
        Array<Lineup> leftSide = wrapAsArray(inLineup);

        Array<Lineup> rightSide = new Array<>();
        Lineup rightUnits = new Lineup();
        Array<UnitData> rightStates = new Array<>();
        ExpeditionRunData expeditionData = GameHolder.game.getExpeditionData();
        ExpeditionSquad defenderData = expeditionData.defenders.get(expeditionIndex);

        // Bonus levels for the run's difficulty; ExpeditionScreen.loadHeroes adds the same amount,
        // so the chooser shows the levels fought here.
        int extraLevels = ExpeditionStats.getExtraLevels(expeditionData.difficulty);

        // Get the heroes in the team
        for (int i = 0; i < defenderData.lineup.size(); i++) {
            HeroData hero = defenderData.lineup.get(i);
            // DEFAULT entries are skipped as empty slots.
            if (hero.type != CharacterType.DEFAULT) {

                // Check to see if the hero is dead
                if (hero.modePersistentData.containsKey(getBattleKey())) {
                    Badge battleData = hero.modePersistentData.get(getBattleKey());
                    // A saved health of zero or below keeps the defender out of the battle, but -1
                    // is excluded from that test, so such a hero still fights. finishExpedition
                    // writes these badges after an accepted battle, so defenders killed then stay
                    // out.
                    if (battleData.health <= 0 && battleData.health != -1) {
                        continue;
                    }
                }

                // Convert the basic data representation of a hero to a full simulation unit
                UnitData unitState = GameHelper.unitToState(hero);
                unitState.setLevel(unitState.getLevel() + extraLevels);
                // Keyed by lineup index, so the remaining defenders keep their original positions
                // and skipped slots leave gaps.
                rightUnits.units.put(i, unitState);
                // rightStates holds the same UnitData objects that sit in the lineup, so items
                // added below end up on the defenders themselves.
                rightStates.add(unitState);
            }
        }

        rightSide.add(rightUnits);

        // Get the rewards and distribute them: gold is split across the units, items go to random units
        for (RewardDrop reward : expeditionData.nodeRewards.get(expeditionIndex).rewardDrops) {
            if (reward.itemType != ItemType.DEFAULT) {
                for (int i = 0; i < reward.quantity; i++) {
                    // There is one random pick per unit of quantity, so a drop of quantity 3 can
                    // land on three defenders or all on one. This needs at least one defender in
                    // rightStates.
                    rightStates.get(random.nextInt(rightStates.size)).addItem(reward);
                }
            } else if (reward.resourceType == ResourceType.GOLD) {
                int goldReward = GameHelper.scaleByDifficulty(reward.quantity, expeditionData.difficulty);
                // Math.max avoids a division by zero when no defender is present. Example: 100
                // gold over 3 units gives 33 each, and goldRemainder = (33 + 100) - 99 = 34, so
                // the shares 33, 33 and 34 add up to 100 again.
                this.goldPerUnit = goldReward / Math.max(1, rightUnits.units.size);
                this.goldRemainder = (goldPerUnit + goldReward) - (goldPerUnit * rightUnits.units.size);
            }
        }

        // Items are placed before this call, so the defender UnitData handed to setupBattle
        // already carries them.
        setupBattle(leftSide, rightSide, random);

        // Add the node environment to the game world
        this.gameState.setStage(ExpeditionStats.getNodeEnvironment(node));
        this.getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
    }

    @Override
    public void startStage(int stage) {
        // The header and hero buttons refresh only after the superclass has started the stage.
        super.startStage(stage);
        updateHeader();
        updateUnitDisplays();
    }

    /** The header shows which node of the run this battle is (1-based) of how many. */
    private void updateHeader() {
        // For node index 2 of a run with 5 defender squads, this shows 3 of 5.
        this.hud.setRewardText(this.expeditionIndex + 1, GameHolder.game.getExpeditionData().defenders.size());
    }

    /** The hero buttons show the health and energy the heroes carry into the battle. */
    private void updateUnitDisplays() {
        this.hud.refreshAllHeroes();
    }

    /** The battle is over: its timer no longer shows. */
    private void onBattleEnding() {
        this.hud.hideTimer();
    }

    @Override
    public void finishBattle() {
        // The timer is hidden before the superclass finishes the battle. Afterwards every unit on
        // either side still above zero health gets the round-end buff, which is built from the run
        // data.
        onBattleEnding();
        super.finishBattle();
        for (int i = 0; i < gameState.units.size; i++) {
            CombatUnit unit = gameState.units.get(i);
            if (unit.getHealth() > 0) {
                unit.addBuff(new ExpeditionModeRoundEndBuff(unit, GameHolder.game.getExpeditionData()), unit);
            }
        }
    }

    @Override
    protected boolean isBattleOver() {
        return super.isBattleOver(true);
    }

    /**
     * Callers pass these sets: victory confirm (true, false, true); defeat choice 1 (false, false,
     * false); defeat choices 2 and 3 and the autoplay exit (false, false, true); retreat (false,
     * true, false). accepted decides whether health, energy, lineup slots, rewards and progress
     * are saved. The message is sent either way.
     */
    public void finishExpedition(boolean leftWon, boolean retreat, boolean accepted) {
        if (!finished) {
            finished = true;

            PlayerData playerData = GameHolder.game.getPlayer();

            // The remaining skip count travels in the message as the seed; a retreat sends 0
            // instead.
            int seed = this.getRemainingSkips();
            this.getGameState().endSimulation();

            // Retreat handling
            if (retreat) {
                seed = 0;
                // A retreat also switches autoplay off.
                if (this.appContext.autoPlay) {
                    this.appContext.autoPlay = false;
                }
            }

            // Victory/Defeat handling
            BattleOutcome outcome = BattleOutcome.LOSS;
            // A retreat takes precedence over leftWon; if there is neither a retreat nor a win,
            // the outcome stays LOSS.
            if (retreat) {
                outcome = BattleOutcome.RETREAT;
            } else if (leftWon) {
                outcome = BattleOutcome.WIN;
            }

            // Set attacker health and energy
            ExpeditionRunData expeditionData = GameHolder.game.getExpeditionData();
            ExpeditionSquad defenderData = expeditionData.defenders.get(expeditionIndex);
            if (accepted) {
                int aliveHeroes = 0;

                java.util.List<CharacterType> attackerIds = new java.util.ArrayList<>();
                // Only the first wave's attackers are saved and reported.
                for (CombatUnit unit : attackerWaves.first()) {
                    attackerIds.add(unit.getUnitData().getKind());
                    unit.getUnitData();

                    float energy = unit.getEnergy();
                    // Health is clamped at zero and both values are rounded up. So 12.2 energy is
                    // stored as 13, and a unit with 0.3 health is stored as 1.
                    float health = Math.max(0.0F, unit.getHealth());
                    if (unit.getUnitData().isMercenary()) {
                        // Handle mercenaries differently.
                        MercenaryHeroData mercenaryHeroData = playerData.getOwnedItem(getBattleType());
                        if (mercenaryHeroData != null) {
                            Badge itemData = mercenaryHeroData.heroData.modePersistentData.get(getBattleKey());
                            if (itemData == null) {
                                mercenaryHeroData.heroData.modePersistentData.put(getBattleKey(), itemData = new Badge());
                            }

                            itemData.energy = (int) Math.ceil(energy);
                            itemData.health = (int) Math.ceil(health);
                            for (GenericSkill skill : unit.getSkills()) {
                                if (skill != null) {
                                    skill.onInit();
                                }
                            }
                        }
                    } else {
                        UnitData slotState = playerData.getHero(unit.getUnitData().getKind());
                        if (slotState != null) {
                            // A player hero keeps energy and health per battle key through the
                            // item cap and item total setters; a kind the player does not have is
                            // skipped.
                            slotState.setItemCap(this.getBattleKey(), (int) Math.ceil(energy));
                            slotState.setItemTotal(this.getBattleKey(), (int) Math.ceil(health));
                            slotState.getOrCreateEquipment(this.getBattleKey());
                            for (GenericSkill skill : unit.getSkills()) {
                                if (skill != null) {
                                    skill.onInit();
                                }
                            }
                        }
                    }

                    // Our hero is dead
                    if (unit.getHealth() <= 0) {
                        LineupMessage expeditionSlots = playerData.getSlotState(BattleType.EXPEDITION);

                        // Remove the character from each of the lineup slots that
                        // have one.
                        for (int i = 0; i < expeditionSlots.heroes.size(); i++) {
                            if (expeditionSlots.heroes.get(i) == unit.getUnitData().getKind()) {
                                expeditionSlots.heroes.set(i, CharacterType.DEFAULT);
                            }
                        }
                    } else {
                        aliveHeroes++;
                    }
                }

                // Update Expedition Heroes
                for (CombatUnit unit : currentUnits) {
                    for (HeroData heroData : defenderData.lineup) {
                        if (heroData.type == unit.getUnitData().getKind()) {
                            Badge itemData = heroData.modePersistentData.get(this.getBattleKey());
                            if (itemData == null) {
                                heroData.modePersistentData.put(getBattleKey(), itemData = new Badge());
                            }
                            itemData.energy = (int) Math.ceil(unit.getEnergy());
                            itemData.health = (int) Math.ceil(Math.max(0, unit.getHealth()));
                            for (GenericSkill skill : unit.getSkills()) {
                                if (skill != null) {
                                    skill.onInit();
                                }
                            }
                            break;
                        }
                    }
                }

                // Add any rewards to the inventory, if the client won
                if (outcome == BattleOutcome.WIN) {
                    // The win counter rises before the grant and stays raised even if the grant
                    // throws; in that case the error is shown and the rest of the method still
                    // runs.
                    expeditionData.nodesDefeated++;
                    try {
                        // The gold that the grant returns is added to the run's running total.
                        expeditionData.totalGoldEarned = GameHelper.grantExpeditionRewards(playerData, expeditionData.nodeRewards.get(expeditionIndex), expeditionIndex, expeditionData.difficulty, goldSource) + expeditionData.totalGoldEarned;
                    } catch (GameException ex) {
                        showErrorFromResult(ex.getErrorCode());
                    }

                    playerData.removeNamed("expedition_any");
                    // Each win with 15 or more nodes defeated asks for the max difficulty to be
                    // raised to one above the current run's.
                    if (expeditionData.nodesDefeated >= 15) {
                        GameHelper.raiseMaxDifficulty(playerData, expeditionData.difficulty + 1);
                    }
                }

                try {
                    // A failure here is swallowed, so the result message is still built and sent.
                    ProgressTriggers.recordExpeditionResult(GameHolder.game.getPlayer(), expeditionData.difficulty, outcome, attackerIds, aliveHeroes, this.getTotalStats());
                } catch (GameException ignored) {

                }
            }

            // Finish the battle result
            if (accepted) {
                playerData.setRandomSeed(LootSource.COMBAT);
            } else {
                playerData.resetRandom(LootSource.COMBAT);
            }

            // Build the result
            ExpeditionAttackMessage expeditionAttackMessage = new ExpeditionAttackMessage();
            GameHelper.syncTeamFull(expeditionAttackMessage.base, this, outcome, seed, goldSource, accepted);
            expeditionAttackMessage.acceptBattle = accepted;
            expeditionAttackMessage.nodeIndex = expeditionIndex;

            // Add each of the villians heroes to the message
            for (CombatUnit unit : currentUnits) {
                for (HeroData heroData : defenderData.lineup) {
                    if (heroData.type == unit.getUnitData().getKind()) {
                        expeditionAttackMessage.defenderHeroes.add(heroData);
                    }
                }
            }

            // Add each of our heroes to the message
            for (CombatUnit unit : attackerWaves.first()) {
                if (unit.getUnitData().isMercenary()) {
                    MercenaryHeroData mercenaryHeroData = playerData.getOwnedItem(getBattleType());
                    if (mercenaryHeroData != null) {
                        expeditionAttackMessage.attackerHeroes.add(mercenaryHeroData.heroData);
                    }
                } else {
                    UnitData slotState = playerData.getHero(unit.getUnitData().getKind());
                    if (slotState != null) {
                        expeditionAttackMessage.attackerHeroes.add(GameHelper.stateToUnit(slotState));
                    }
                }
            }

            // Send it off
            GameHolder.game.getNetwork().send(expeditionAttackMessage);
        }
    }

    @Override
    protected ModalWindow createVictoryDialog() {
        // This dialog is built before the player confirms, and only confirmation calls
        // finishExpedition. So totalGoldEarned does not yet include this node, and totalGold is
        // the stored total plus this node's boosted gold.
        int seed = this.getRemainingSkips();
        ExpeditionRunData expeditionData = this.appContext.getExpeditionData();
        NodeReward rewards = expeditionData.nodeRewards.get(expeditionIndex);
        List<RewardDrop> gearRewards = new ArrayList<>();
        int goldToday = 0;

        // Item drops are copied into gearRewards. Only GOLD resource drops, scaled by difficulty,
        // are summed; other resource drops do not appear in the dialog.
        for (RewardDrop reward : rewards.rewardDrops) {
            if (reward.itemType == ItemType.DEFAULT) {
                if (reward.resourceType == ResourceType.GOLD) {
                    goldToday += GameHelper.scaleByDifficulty(reward.quantity, expeditionData.difficulty);
                }
            } else {
                gearRewards.add(GameHelper.copyReward(reward));
            }
        }

        List<RewardDrop> goldRewards = new ArrayList<>();
        // The event's gold drop bonus multiplies the sum: 120 scaled gold with a bonus of 2 shows
        // 240. The dialog always gets one gold entry, even when the amount is 0.
        int goldBoost = goldToday * goldSource.getDropBonusForResource(getBattleType(), ResourceType.GOLD);
        int totalGold = expeditionData.totalGoldEarned + goldBoost;
        RewardDrop goldReward = new RewardDrop();
        goldReward.resourceType = ResourceType.GOLD;
        goldReward.quantity = goldBoost;
        goldRewards.add(goldReward);

        ExpeditionDialog expeditionDialog = new ExpeditionDialog(seed, goldRewards, gearRewards, totalGold, attackerWaves.first(), this, battleRecord);
        expeditionDialog.setConfirmCallback(new ExpeditionConfirmListener(this));
        return expeditionDialog;
    }

    @Override
    protected ModalWindow createDefeatDialog() {

        String message = AboutLabels.defeatMessage.toString();
        String title = AboutLabels.defeatTitle.toString();

        // The popup cannot be closed by clicking outside it; ExpeditionDecisionHandler turns the
        // chosen button into a finishExpedition call.
        final ExpeditionPopup expeditionPopup = new ExpeditionPopup(this, title, true);
        expeditionPopup.setChoiceOneText(AboutLabels.defeatFirstChoice);
        expeditionPopup.setChoiceTwoText(AboutLabels.defeatSecondChoice);
        expeditionPopup.setMessage(message);
        expeditionPopup.setOutsideClosable(false);

        expeditionPopup.setCallback(new ExpeditionDecisionHandler(this, expeditionPopup));

        // Under autoplay, ExpeditionDelayedExit accepts the defeat after half a second without
        // waiting for a choice.
        if (GameHolder.game.autoPlay) {
            UiHelper.runAfterDelay(new ExpeditionDelayedExit(this), 0.5f);
        }
        return expeditionPopup;
    }

    @Override
    protected void leaveOnRetreat() {
        // Sends the retreat result, unaccepted, before the superclass leaves; the finished flag
        // keeps any later call from sending it again.
        this.finishExpedition(false, true, false);
        super.leaveOnRetreat();
    }

    @Override
    protected void cleanupUnit(CombatUnit unit) {
        int goldAmount = 0;
        // Only units with movement enabled pay gold. A unit cleaned up after the battle stops
        // being ongoing gets goldRemainder instead of goldPerUnit; with 100 gold over 3 units that
        // is 33, 33 and then 34. Each amount is multiplied by the event's gold bonus.
        if (unit.isMoveEnabled()) {
            goldAmount = goldPerUnit;
            if (!this.gameState.isBattleOngoing()) {
                goldAmount = goldRemainder;
            }
        }
        super.performAttackDelayed(unit, goldAmount * goldSource.getDropBonusForResource(BattleMode.EXPEDITION, ResourceType.GOLD));
    }
}
