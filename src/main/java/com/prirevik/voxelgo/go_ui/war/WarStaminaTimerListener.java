/*
 * Updates the stamina dialog when its regeneration countdown runs out. It re-reads the combatant's
 * stamina and switches the dialog's timer slot between a full label and the timer table. It then
 * restarts the countdown and refreshes the meter.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.battle.Combatant;
import com.prirevik.voxelgo.go_ui.CountdownListener;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.localization.TimeUtil;

final class WarStaminaTimerListener implements CountdownListener {
	
	private WarStaminaInfoPanel panel;
	private Combatant staminaData;
	private StaminaMeter staminaCard;

	WarStaminaTimerListener(WarStaminaInfoPanel panel, Combatant staminaData, StaminaMeter staminaCard) {
		this.panel = panel;
		this.staminaData = staminaData;
		this.staminaCard = staminaCard;
	}

	@Override public void onCountdownEnd(TimedCountdownLabel countdownLabel) {
		// With no combatant nothing happens, and the countdown is not restarted.
		if (staminaData != null) {
            int stamina = staminaData.getMaxHealth();
            int maxStamina = WarHelper.getMaxStamina(staminaData);
            panel.timerContainer.setActor(stamina >= maxStamina ? WidgetFactory.headingLabelSized(AboutLabels.staminaFull, 14) : panel.timerTable);
            // Restarting from serverNow plus the remaining regen time keeps the label counting
            // toward the next point.
            countdownLabel.formatTime(TimeUtil.serverNow() + WarHelper.getRegenTimeRemaining(staminaData));
            staminaCard.refresh();
        }
	}
}
