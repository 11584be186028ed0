/*
 * Adds the buff chosen in AddBuffDialog to the debug window's unit, then closes both dialogs. The
 * type is found by testing the buttons in a fixed order and taking the first whose style's down
 * drawable is the same object as selectedStyle.down. Stat buffs take the window's itemStatMap, and
 * duration buffs take their length from the dialog's field. If no button matches, nothing is added
 * but both dialogs still close.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.BlindBuff;
import com.prirevik.voxelgo.game.buff.InvincibleBuff;
import com.prirevik.voxelgo.game.buff.InvisibleBuff;
import com.prirevik.voxelgo.game.buff.SilenceDebuff;
import com.prirevik.voxelgo.game.buff.SimpleCharmed;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.buff.StatAdditionBuff;
import com.prirevik.voxelgo.game.buff.StatSubtractionBuff;
import com.prirevik.voxelgo.go_ui.LabeledButton;

final class ConfirmBuffListener extends ChangeListener {

	/**
	 * The window closed together with the buff dialog after confirming.
	 */
	private ResourceDialog closeable;
	private AddBuffDialog dialog;
	private LabeledButton blindButton;
	private LabeledButton silenceButton;
	private LabeledButton charmButton;
	private LabeledButton stunButton;
	private LabeledButton invincibleButton;
	private LabeledButton statAdditionButton;
	private LabeledButton statSubtractionButton;
	private LabeledButton invisibleButton;
	
	ConfirmBuffListener(AddBuffDialog dialog, CombatDebugWindow parent, LabeledButton blindButton, LabeledButton silenceButton, LabeledButton charmButton,
			LabeledButton stunButton, LabeledButton invincibleButton, LabeledButton statAdditionButton, LabeledButton statSubtractionButton,
			LabeledButton invisibleButton, ResourceDialog closeable) {
		this.dialog = dialog;
		this.blindButton = blindButton;
		this.silenceButton = silenceButton;
		this.charmButton = charmButton;
		this.stunButton = stunButton;
		this.invincibleButton = invincibleButton;
		this.statAdditionButton = statAdditionButton;
		this.statSubtractionButton = statSubtractionButton;
		this.invisibleButton = invisibleButton;
		this.closeable = closeable;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		BaseStatus buff = null;
		
		// Compares drawable references with ==, not equality, so only buttons currently given
		// selectedStyle match.
		if(blindButton.getStyle().down == dialog.selectedStyle.down) {
			buff = new BlindBuff();
		} else if(silenceButton.getStyle().down == dialog.selectedStyle.down) {
			buff = new SilenceDebuff();
		} else if(charmButton.getStyle().down == dialog.selectedStyle.down) {
			buff = new SimpleCharmed();
		} else if(stunButton.getStyle().down == dialog.selectedStyle.down) {
			buff = new SimpleStunBuff();
		} else if(invincibleButton.getStyle().down == dialog.selectedStyle.down) {
			buff = new InvincibleBuff();
		} else if(statAdditionButton.getStyle().down == dialog.selectedStyle.down) {
			// Stat changes come from the parent window's itemStatMap as it stands at click time.
			buff = new StatAdditionBuff();
			((StatAdditionBuff)buff).setStatAdditions(dialog.parent.itemStatMap);
			// Overwrites the typed text before the parse below, so this text is what gets parsed
			// if this buff is a SimpleDurationBuff, giving 9999000.
			dialog.durationField.setText("9999");
		} else if(statSubtractionButton.getStyle().down == dialog.selectedStyle.down) {
			buff = new StatSubtractionBuff();
			((StatSubtractionBuff)buff).setStatSubtractions(dialog.parent.itemStatMap);
			dialog.durationField.setText("9999");
		} else if(invisibleButton.getStyle().down == dialog.selectedStyle.down) {
			buff = new InvisibleBuff();
		}
		
		if(buff != null) {
			// Only duration buffs read the field. Text that is not a number leaves the dialogs open
			// and adds nothing; "10" gives 10000.
			if(buff instanceof SimpleDurationBuff) {
				// Fractions survive the parse and the cast to long truncates: "2.5" gives 2500,
				// "0.0015" gives 1.
				try {
					((SimpleDurationBuff)buff).setDuration((long)(Float.parseFloat(dialog.durationField.getText()) * 1000.0F));
				} catch (NumberFormatException e) {
					return;
				}
			}
			// The same unit is passed for both arguments.
			dialog.parent.unit.addBuff(buff, dialog.parent.unit);
		}
		
		// Both windows close with result 2, the outer one first.
		closeable.closeWithResult(2, true);
		dialog.closeWithResult(2, true);
	}
}
