/*
 * Toggles the meter's visibility on tap, coloring the icon to match. The on state is read once
 * from the meter at construction and then flipped only by taps here. In arena modes, taps change
 * nothing and only show a notice. In other modes the toggle works only while isAutoPlayAllowed
 * returns true; otherwise a tap does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ToggleOptionListener extends ClickTapListener
{
	ToggleOptionListener(CombatHud combatHud, MeterView meter, com.prirevik.voxelgo.network.messages.BattleMode battleMode, Image image) {
		this.owner = combatHud;
		this.toggle = meter;
		this.mode = battleMode;
		this.icon = image;
		// Seeds the local on state from the meter, so the first tap inverts the meter's current
		// state.
		this.enabled = toggle.isActive();
	}

	@Override
	public void onTap(InputEvent inputEvent) {
		// While the toggle is disabled for this mode, a tap only shows a notice and changes
		// nothing. Which notice is shown depends on forceArenaMode.
		if (CombatHud.isArenaMode(this.mode)) {
			if (com.prirevik.voxelgo.GameHolder.game.forceArenaMode) {
				com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(com.prirevik.voxelgo.go_ui.about.AboutLabels.aboutItem368);
			} else {
				com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(com.prirevik.voxelgo.go_ui.about.AboutLabels.aboutItem135);
			}
		} else if (CombatHud.isAutoPlayAllowed()) {
			// The tutorial sees the button press before the state flips.
			TutorialEventBuilder.firePressButton(this.owner.controlBar);
			this.enabled = (! this.enabled);
			this.icon.setColor(this.enabled ? CombatHud.BRIGHT_COLOR : CombatHud.DIM_COLOR);
			// The meter's visibility follows the new state, and the icon color follows the same
			// flag.
			this.toggle.setVisibleFlag(this.enabled);
		}
	}

	private boolean enabled;
	private com.prirevik.voxelgo.network.messages.BattleMode mode;
	private MeterView toggle;
	private Image icon;
	private CombatHud owner;
}
