/*
 * Toggles the HUD's fast-forward flag on each tap. The icon turns bright while fast-forward is on
 * and dim while it is off. The meter is locked exactly while fast-forward is on.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class ToggleClickListener extends ClickTapListener
{
	ToggleClickListener(CombatHud combatHud, Image image, MeterView meter) {
		this.owner = combatHud;
		this.icon = image;
		this.toggle = meter;
	}

	@Override
	public void onTap(InputEvent inputEvent)
	{
		CombatHud.isAutoPlayAllowed();
		// The tutorial sees the button press before the flag flips.
		TutorialEventBuilder.firePressButton(this.owner.controlBar);
		owner.fastForwardOn = (! owner.fastForwardOn);
		this.icon.setColor(owner.fastForwardOn ? CombatHud.BRIGHT_COLOR : CombatHud.DIM_COLOR);
		this.toggle.setLocked(owner.fastForwardOn);
	}

	private MeterView toggle;
	private Image icon;
	private CombatHud owner;
}
