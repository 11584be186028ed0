/*
 * Handles taps on the pause glyph in the combat HUD's control bar. Apart from the locked case, it
 * toggles the pause prompt: if visible it hides it with the same three steps as collapseControls,
 * otherwise it calls expandControls.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class PauseClickListener extends ClickTapListener {

	private CombatHud hud;
	private BattleMode hero;
	private MeterView controls;

	PauseClickListener(CombatHud hud, BattleMode level, MeterView controls) {
		super();
		this.hud = hud;
		this.hero = level;
		this.controls = controls;
	}

	@Override
	public final void onTap(InputEvent event) {
		// Endless-dungeon battles refuse to pause unless the endless-dungeon tutorial is active;
		// the tap then only shows the locked message.
		if ( this.hero.equals( BattleMode.DUNGEON_ENDLESS ) && !TutorialManager.isActive( TutorialType.DUNGEON_ENDLESS ) ) {
			GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage( AboutLabels.pauseLockedMessage );
		} else if ( this.hud.confirmTable.isVisible() ) {
			this.hud.confirmTable.setVisible( false );
			this.controls.setAnimated( false );
			this.hud.pauseIcon.setColor( CombatHud.DIM_COLOR );
		} else {
			this.hud.expandControls();
		}
	}
}
