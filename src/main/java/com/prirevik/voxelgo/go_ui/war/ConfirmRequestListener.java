/*
 * Tap handler for the stamina panel's confirm button: it checks the member's war status and
 * remaining stamina, then either shows an error or asks the server for the stored amount, and it
 * closes the panel in most cases.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Combatant;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.Faction;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ConfirmRequestListener extends ClickTapListener {

	private WarStaminaPanel owner;

	private int amount;

	private Combatant staminaData;

	private BattleSnapshot war;

	private Tier request;

	ConfirmRequestListener(WarStaminaPanel warStaminaPanel, int i, Combatant combatant, BattleSnapshot battleSnapshot, Tier warPrepNode) {
		this.owner = warStaminaPanel;
		this.amount = i;
		this.staminaData = combatant;
		this.war = battleSnapshot;
		this.request = warPrepNode;
	}

	@Override
	public final void onTap(InputEvent inputEvent) {
		// A negative amount sends nothing and just closes. The panel passes min(requested, defense
		// minus range), so this happens when range exceeds defense, e.g. defense 4 and range 6
		// give -2.
		if (this.amount < 0) {
			this.owner.onBackPressed();
			return;
		}
		// Members who may not use stamina get a notice and the dialog stays open
		if (this.staminaData.getKind() == Faction.JOINED_LATE) {
			GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.assetZR);
			return;
		}
		else {
			if (this.staminaData.getKind() == Faction.RECENTLY_LEFT_GUILD) {
				GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.assetAH);
				return;
			}
			else {
				// Range at or above defense leaves no stamina, e.g. defense 10 and range 10; the
				// error is shown, and the panel still closes below.
				if (this.staminaData.getRange() >= this.staminaData.getDefense()) {
					GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.assetZZ);
				}
				else {
					ServerRequests.requestWarStamina(this.war, this.request, this.amount);
				}
			}
		}
		// Reached after either the error or the request; only the two faction cases above return
		// early without closing.
		this.owner.onBackPressed();
	}
}
