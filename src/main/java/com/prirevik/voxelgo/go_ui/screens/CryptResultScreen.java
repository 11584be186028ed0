/*
 * Plays a crypt battle from a StartCryptAttackResponse and reports the result. The constructor
 * turns the response heroes into the defender lineup, sets up the battlefield, zeroes the
 * attackers' crypt totals and empties the stored crypt slot. During the fight each cleaned-up unit
 * pays gold scaled by the player's VIP crypt multiplier. endBattle writes each unit's remaining
 * health back into the response heroes, adds the value of defeated ones to totalValue, and settles
 * the crypt through CryptHeroRevive. It then sends a CryptAttackMessage before handing off to the
 * parent, and createVictoryDialog shows totalValue.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.game.combat.CryptHeroRevive;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.CryptSkullBar;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.CryptAttackMessage;
import com.prirevik.voxelgo.network.messages.Badge;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.StartCryptAttackResponse;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CryptResultScreen extends AttackScreen {
    /**
     * Server rank from the response, echoed back as CryptAttackMessage.rank.
     */
    private int level;
    /**
     * Server stage from the response, echoed back as CryptAttackMessage.stage.
     */
    private int tier;
    /**
     * Stage index picked in the chooser; it drives the skull bar and the victory dialog's next
     * floor.
     */
    private int floor;
    /**
     * Holds the stars argument (the chooser's difficulty) and is turned into a StarLevel when the
     * crypt completes.
     */
    private int cryptId;
    /**
     * Sum of base gold values for units left at 0 health in endBattle; the victory dialog shows
     * it.
     */
    private int totalValue = 0;
    /**
     * Response heroes; endBattle writes their crypt health in place and sends them back as
     * defenders.
     */
    private List<HeroData> heroes;
    private EventView cryptData;
    private LineupMessage setup;

    public CryptResultScreen(StartCryptAttackResponse data, Lineup attacker, LineupMessage heroSetup, int stage, int stars) {
        super(BattleMode.CRYPT, BattleType.CRYPT, false);
        this.level = data.rank;
        this.tier = data.stage;
        this.heroes = data.heroes;
        this.setup = heroSetup;
        this.floor = stage;
        this.cryptData = EventManager.getScheduledSnapshot();
        this.cryptId = stars;
        Array<Lineup> atkLineup = wrapAsArray(attacker);
        List<HeroData> defenders = data.heroes;
        Array<Lineup> defLineup = new Array();
        Lineup newLineup = new Lineup();

        // Units are keyed by their index in the response list, so DEFAULT entries and skipped
        // heroes leave gaps: heroes [A, DEFAULT, C] give keys 0 and 2.
        for(int i = 0; i < defenders.size(); ++i) {
            HeroData data2 = defenders.get(i);
            if (data2.type != CharacterType.DEFAULT) {
                if (data2.modePersistentData.containsKey(this.getType())) {
                    Badge battleData = data2.modePersistentData.get(this.getType());
                    // Same depletion rule as the chooser: health -1 keeps the hero, while 0 or any
                    // other negative value drops it.
                    if (battleData.health <= 0 && battleData.health != -1) {
                        continue;
                    }
                }

                newLineup.units.put(i, GameHelper.unitToState(data2));
            }
        }

        defLineup.add(newLineup);
        this.setupBattle(atkLineup, defLineup, com.prirevik.voxelgo.GameHolder.game.getPlayer().createRandom(LootSource.CRYPT));
        this.getBattleField().setStage(MapBackground.FORTRESS_1);
        this.getBattleField().setFlag(UnitFlag.DEFENDERS_GREEN_EYES, true);
        this.getBattleField().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
        Iterator<UnitData> unitIterator = attacker.units.values().iterator();
        while(unitIterator.hasNext()) {
            unitIterator.next().setItemTotal(this.getType(), 0);
        }
        // Replaces the selection that CryptHeroSelectScreen.onSetup stored as the crypt slot
        // state.
        com.prirevik.voxelgo.GameHolder.game.getPlayer().setSlotState(BattleType.CRYPT, new LineupMessage());
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // Show the crypt skull bar
        CryptSkullBar bar = new CryptSkullBar(this.skin, this.floor, 3);
        Table barTable = new Table();
        // Bottom padding of 82% of screen height lifts the bar near the top of the foreground
        // stack.
        barTable.add(bar).padBottom(UiHelper.percentOfHeight(82.0F));
        this.foregroundStack.addActor(barTable);
    }

    @Override
    public final void startStage(int stage) {
        super.startStage(stage);
        this.processDefenderUnits();
    }

    @Override
    protected final void cleanupUnit(CombatUnit unit) {
        // The reward is the VIP crypt multiplier times the power-based enemy gold value; for
        // example, a multiplier of 2 on a value of 50 gives 100.
        super.cleanupUnit(unit, VIPStats.getPerkValue(com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority(), BonusType.CRYPT_GOLD_MULT)
                * CryptStats.getEnemyGoldValue(unit.getUnitData().getPower()));
    }

    @Override
    protected final boolean isRetreatAllowed() {
        return false;
    }

    @Override
    protected final void endBattle(boolean victory, boolean retreated) {
        PlayerData player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        int skipsBurned = this.getRemainingSkips();
        // heroBurnPct holds the attacker count; it goes to onCryptComplete, and its nonzero test
        // goes to syncTeamFull.
        int heroBurnPct = this.getAttackerCount();
        // A retreat zeroes both the skip count and heroBurnPct.
        if (retreated) {
            heroBurnPct = 0;
            skipsBurned = 0;
        }

        // Retreat wins over victory; with neither, the outcome stays LOSS.
        BattleOutcome outcome = BattleOutcome.LOSS;
        if (retreated) {
            outcome = BattleOutcome.RETREAT;
        } else if (victory) {
            outcome = BattleOutcome.WIN;
        }

        List expectedMercs = new ArrayList();
        for(CombatUnit unit : this.currentUnits) {
            for(HeroData heroData : this.heroes) {
                // Units are matched to response heroes by kind, and the break stops at the first
                // match, so only the first hero of that kind is updated.
                if (heroData.type == unit.getUnitData().getKind()) {
                    Badge battleData = heroData.modePersistentData.get(this.getType());
                    if (battleData == null) {
                        battleData = new Badge();
                        heroData.modePersistentData.put(this.getType(), battleData);
                    }

                    // Health is clamped at 0 and rounded up: 0.3 stores 1 and -5 stores 0, so only
                    // a unit with no health left counts as defeated below.
                    battleData.health = (int)Math.ceil(Math.max(0.0F, unit.getHealth()));
                    if (battleData.health == 0) {
                        expectedMercs.add(unit.getUnitData());
                        // Adds the power-based gold value, without the VIP multiplier, to
                        // totalValue for the victory dialog.
                        this.totalValue += CryptStats.getEnemyGoldValue(unit.getUnitData().getPower());
                    }

                    for (GenericSkill onInit : unit.getSkills()) {
                        if (onInit != null) {
                            onInit.onInit();
                        }
                    }
                    break;
                }
            }
        }

        Iterator<CharacterType> set = this.setup.heroes.iterator();
        while(set.hasNext()) {
            CharacterType type = set.next();
            // If any non-DEFAULT hero in the setup is also listed as a mercenary, the stored crypt
            // mercenary is removed once.
            if (type != CharacterType.DEFAULT && this.setup.mercenaries.contains(type)) {
                player.removeOwnedItem(BattleMode.CRYPT);
                break;
            }
        }

        // A failure here only shows an error; the result message below is still sent.
        try {
            CryptHeroRevive.onCryptComplete(player, StarLevel.fromLevel(this.cryptId), this.setup, heroBurnPct, this.cryptData, outcome, expectedMercs);
        } catch (ClientErrorCodeException e) {
            this.showErrorFromResult(e.getErrorCode());
        }

        BattleOutcome realOutcome = BattleOutcome.WIN;
        player.setRandomSeed(LootSource.CRYPT);
        CryptAttackMessage message = new CryptAttackMessage();
        message.attackerHeroes = this.setup;

        // defenderHeroes carry the health values written in the loop above.
        for(CombatUnit defeatedUnit : this.currentUnits) {
            for(HeroData hero : this.heroes) {
                if (hero.type == defeatedUnit.getUnitData().getKind()) {
                    message.defenderHeroes.add(hero);
                }
            }
        }

        message.rank = this.level;
        message.stage = this.tier;
        // The final flag is false after a retreat, since heroBurnPct was zeroed.
        GameHelper.syncTeamFull(message.base, this, outcome, skipsBurned, this.cryptData, heroBurnPct != 0);
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(message);
        // The parent's end-of-battle handling runs only after the message has been sent.
        super.endBattle(victory, retreated);
    }

    @Override
    protected final ModalWindow createVictoryDialog() {
        // The next floor is floor + 1, so stage 2 shows 3; the first stage unit is passed along
        // with the gold total.
        return new CryptVictoryScreen(Collections.emptyList(), this.totalValue, this.stageUnits.first(), this.floor + 1, this.overlayHandler);
    }
}
