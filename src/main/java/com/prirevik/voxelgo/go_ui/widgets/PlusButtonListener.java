/*
 * Handles taps on a StaminaMeter. It always plays the plus-button sound and fires a tutorial
 * button event, then takes the first matching action. Diamond meters open the purchasing screen.
 * With donations enabled during a war, it checks both players on the ally roster and either opens
 * a donation dialog or shows an error. War stamina with no war shows an unavailable message;
 * otherwise the open-menu flag decides whether a get-resource prompt appears.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.war.WarStaminaDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class PlusButtonListener extends ClickTapListener {
	
	private StaminaMeter meter;
	private boolean donateEnabled;
	private boolean openMenu;
	
	PlusButtonListener(StaminaMeter meter, boolean donateEnabled, boolean openMenu) {
		super();
		this.meter = meter;
		this.donateEnabled = donateEnabled;
		this.openMenu = openMenu;
	}

	@Override
	public void onTap(InputEvent event) {
		com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_plus_button);
		TutorialEventBuilder.firePressButton(meter);
		if (meter.resourceType == ResourceType.DIAMONDS) {
			UINavHelper.navigateTo(ScreenType.PURCHASING, "DiamondMeter");
		} else if (donateEnabled && com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null) {
			// meter.warInfo must be set on this path, because its user ID is looked up.
			BattleSnapshot battle = com.prirevik.voxelgo.GameHolder.game.getActiveWar();
			CombatantImpl me = battle.getAllyRosterView().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId());
			CombatantImpl them = battle.getAllyRosterView().lookupUnit(meter.warInfo.user.userID);
			
			
			// If either player is missing from the roster, or the tapping player's max health is 0
			// or less, the error reported is not enough war stamina.
			if (me == null || them == null || me.getMaxHealth() <= 0) {
				com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.NOT_ENOUGH_WAR_STAMINA);
			} else if (WarHelper.getMaxAttackableStamina(com.prirevik.voxelgo.GameHolder.game.getGuild(), me, them) > 0) {
				// A positive attackable stamina between the two players allows the donation dialog
				// to open.
				new WarStaminaDialog(meter.warInfo.user.userID, meter.warInfo.user.name, 5).show();
			} else {
				com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorFromResult(ErrorCode.WAR_STAMINA_DONATIONS_MAXED);
			}
		} else if (meter.resourceType == ResourceType.WAR_STAMINA && com.prirevik.voxelgo.GameHolder.game.getActiveWar() == null) {
			com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.warStaminaUnavailable);
		} else if (openMenu) {
			// Reached only when no earlier branch matched; with openMenu false, the tap does
			// nothing beyond the sound and the tutorial event.
			UINavHelper.showGetResourcePrompt(meter.resourceType, "MainMenu", null);
		}
	}
	
}
