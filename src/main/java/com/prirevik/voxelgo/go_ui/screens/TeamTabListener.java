/*
 * Switches the team screen between three team tabs when a tab button changes. While
 * TutorialManager reports ActionId.O available, the tabs stay locked: an error is shown and the
 * first button is forced back to being the checked one. Otherwise the checked button sets the
 * screen's tier (0, 1 or 2), battle type and team, loads that team's heroes, refreshes the content
 * and recolors the slot and fight displays.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.network.messages.BattleType;

final class TeamTabListener extends ChangeListener {
	
	private RoyalTournamentTeamsScreen screen;
	private Button greenButton;
	private Button boldRedButton;
	private Button orangeButton;
	
	TeamTabListener(RoyalTournamentTeamsScreen screen, Button greenButton, Button boldRedButton, Button orangeButton) {
		this.screen = screen;
		this.greenButton = greenButton;
		this.boldRedButton = boldRedButton;
		this.orangeButton = orangeButton;
	}
	
	@Override
	public final void changed(final ChangeEvent event, final Actor actor) {
		if (TutorialManager.hasActAvailable(ActionId.O)) {
			this.screen.showErrorMessage(AboutLabels.TEAM_TABS_LOCKED);
			this.greenButton.setChecked(true);
			this.boldRedButton.setChecked(false);
			this.orangeButton.setChecked(false);
		}
		else {
			// Buttons are tested in this order, so if several are checked the first one wins; if
			// none is checked, only the tutorial press event fires.
			if (this.greenButton.isChecked()) {
				this.screen.selectedTier = 0;
				this.screen.chooserType = BattleType.ROYAL_T_DEFENSE_1;
				// For an empty team, canStartWithSelection runs before setHeroes loads that team.
				if (this.screen.attack1Team.isEmpty()) {
					this.screen.canStartWithSelection();
				}
	
				this.screen.setHeroes(this.screen.attack1Team);
				this.screen.onShowContent();
				this.screen.slotsView.setValueColor("green");
				this.screen.fightControl.setCaption("green");
			}
			else if (this.boldRedButton.isChecked()) {
				this.screen.selectedTier = 1;
				this.screen.chooserType = BattleType.ROYAL_T_DEFENSE_2;
				if (this.screen.attack2Team.isEmpty()) {
					this.screen.canStartWithSelection();
				}
	
				this.screen.setHeroes(this.screen.attack2Team);
				this.screen.onShowContent();
				this.screen.slotsView.setValueColor("bold_red");
				this.screen.fightControl.setCaption("bold_red");
			}
			else if (this.orangeButton.isChecked()) {
				this.screen.selectedTier = 2;
				this.screen.chooserType = BattleType.ROYAL_T_DEFENSE_3;
				if (this.screen.attack3Team.isEmpty()) {
					this.screen.canStartWithSelection();
				}
	
				this.screen.setHeroes(this.screen.attack3Team);
				this.screen.onShowContent();
				this.screen.slotsView.setValueColor("combat_meter_orange");
				this.screen.fightControl.setCaption("combat_meter_orange");
			}
	
			// The press is reported to the tutorial only on this unlocked path.
			TutorialEventBuilder.firePressButton(event.getListenerActor());
		}
	}
}
