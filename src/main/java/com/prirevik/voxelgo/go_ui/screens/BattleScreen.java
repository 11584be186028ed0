/*
 * Runs a spar battle between two lineups. The constructor sets up combat with a random source from
 * the player's combat loot stream, the training arena stage and a flag that freezes attacker
 * actives. When the battle ends, the victory dialog, the defeat dialog or a retreat first reports
 * the result to the server through sendResult. The two dialogs' callbacks then bring the screen
 * class stored in opponentClass back to the top.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.dialogs.PostGameTipsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.VictoryRewardDialog;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.SparAttack;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.Random;

public final class BattleScreen extends AttackScreen {

	/**
	 * Screen class brought back to the top when either result dialog is confirmed;
	 * ResultConfirmListener and ResultRetryListener read it.
	 */
	Class<? extends BaseScreen> opponentClass;

    public BattleScreen(Lineup localLineup, Lineup partnerLineup, Class<? extends BaseScreen> attackerClass) {
		super(BattleMode.SPAR, BattleType.SPAR_ATTACK, true);
        this.opponentClass = attackerClass;

        Random random = GameHolder.game.getPlayer().createRandom(LootSource.COMBAT);
		
		// Each lineup is wrapped into a one-entry array for the parent's setup, which receives the
		// random source created above.
		setupBattle(wrapAsArray(localLineup), wrapAsDefenderArray(partnerLineup), random);
		gameState.setStage(MapBackground.HUMAN_TRAINING_ARENA);
		
        getGameState().setFlag(UnitFlag.ATTACKERS_ACTIVES_FREEZE, true);
	}
	
	@Override
	public void finishBattle() {
		// Round-end effects are applied before the parent's finish logic runs.
		applyRoundEndEffects();
		super.finishBattle();
	}
	
	@Override
	protected boolean isBattleOver() {
		return super.isBattleOver(true);
	}
	
	private void sendResult(boolean victory, boolean retreat) {
		GameHolder.game.getPlayer().setChestOpened(getBattleMessage(), isAutoSkills());
		GameHolder.game.getPlayer().setChestClaimed(getBattleMessage(), isHudReady());

        SparAttack attack = new SparAttack();
        // Retreat wins over victory: (false, true) gives RETREAT, (true, false) gives WIN and
        // (false, false) gives LOSS.
        attack.body.outcome = retreat ? BattleOutcome.RETREAT : victory ? BattleOutcome.WIN : BattleOutcome.LOSS;
        attack.body.kills = getAttackIndex();
        attack.body.heroesRemaining = getAttackerCount();
        attack.body.twoXEnabled = isHudReady();
        attack.body.autoEnabled = isAutoSkills();
		attack.body.attackLineupType = BattleType.SPAR_ATTACK;

		// A retreat always reports zero stars, whatever the remaining skips are.
		attack.body.stars = (retreat ? 0 : getRemainingSkips());
		// Both summary lists are cleared and then filled in order from the screen's attacker and
		// defender summaries.
		attack.body.attackers.clear();
        for (com.prirevik.voxelgo.network.messages.AttackLineupSummary summary : getAttackerMessages()) attack.body.attackers.add(summary);
        attack.body.defenders.clear();
		for (com.prirevik.voxelgo.network.messages.AttackLineupSummary summary : getDefenderMessages()) attack.body.defenders.add(summary);

        GameHolder.game.getNetwork().send(attack);
	}

	@Override
	protected ModalWindow createVictoryDialog() {
		sendResult(true, false);
		// The result is sent before the dialog is built, and the dialog gets empty reward lists.
		VictoryRewardDialog dialog = new VictoryRewardDialog(getRemainingSkips(), new ArrayList<>(), new ArrayList<>(), stageUnits.first(), overlayHandler);
		dialog.withCallback(new ResultConfirmListener(this));
		return dialog;
    }

    @Override
    protected ModalWindow createDefeatDialog() {
		sendResult(false, false);
		PostGameTipsDialog dialog = new PostGameTipsDialog(overlayHandler);
		dialog.withCallback(new ResultRetryListener(this));
		return dialog;
	}

	@Override
	protected void leaveOnRetreat() {
		sendResult(false, true);
		super.leaveOnRetreat();
	}

	@Override
	protected void cleanupUnit(CombatUnit unit) {
		// A unit that can still move triggers a refresh of the unit state before its attack is
		// queued with zero delay.
		if (unit.isMoveEnabled()) {
			gameState.refreshUnits();
		}
		
		super.performAttackDelayed(unit, 0);
	}
}
