/*
 * Countdown callback for the stamina panel's regen timer. When a countdown ends it picks the value
 * view, restarts the timer and refreshes the meter, writing into the panel's package-visible
 * valueContainer and detailTable.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.prirevik.voxelgo.game.battle.Combatant;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.localization.TimeUtil;

final class StaminaValueListener implements CountdownListener {

	private WarStaminaPanel parent;

	private Combatant staminaData;

	private StaminaMeter refillWidget;

	StaminaValueListener(WarStaminaPanel warStaminaPanel, Combatant combatant, StaminaMeter staminaMeter) {
		this.parent = warStaminaPanel;
		this.staminaData = combatant;
		this.refillWidget = staminaMeter;
	}

	@Override
	public final void onCountdownEnd(TimedCountdownLabel timedCountdownLabel) {
		// This is the same test the panel constructor uses: full stamina shows the fixed heading,
		// otherwise the countdown table is shown. For example, getMaxHealth 30 against a max of 30
		// counts as full.
		boolean z = this.staminaData.getMaxHealth() >= WarHelper.getMaxStamina(this.staminaData);
		Container<Actor> container = this.parent.valueContainer;
		Actor[] actorArr = new Actor[1];
		actorArr[0] = z ? WidgetFactory.headingLabelSized(AboutLabels.assetAO, 14) : this.parent.detailTable;
		container.setActor(actorArr[0]);
		// Restarts the same label from the current server time plus the remaining regen time
		// rather than creating a new one.
		timedCountdownLabel.formatTime(TimeUtil.serverNow() + WarHelper.getRegenTimeRemaining(this.staminaData));
		this.refillWidget.refresh();
	}
}
