/*
 * Runs on the main thread after act posts it: creates the BattleRenderer for its owner, marks it
 * LOADED and starts loading the simulation's assets.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.effects.BattleRenderer;
import com.prirevik.voxelgo.network.messages.MapBackground;

final class Scene3DLoadTask implements Runnable {
	private Scene3DDisplay owner;

	Scene3DLoadTask(final Scene3DDisplay owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// A task whose owner has already left LOAD_PENDING does nothing.
		if (owner.state != SceneState.LOAD_PENDING) return;
		// A scene with the UI background is first attached to the main stage, so the stage check
		// below can pass.
		if (owner.gameState.stage == MapBackground.UI) {
			owner.setStage(com.prirevik.voxelgo.GameHolder.game.getMainStage());
		}
		if (owner.getStage() == null) {
			Gdx.app.log("Scene3DDisplay", "Scene3DDisplay stage is null, not loading");
			return;
		}
		owner.sceneRenderer = new BattleRenderer(owner.renderContext, owner, owner.context);
		owner.sceneRenderer.disableSkillEffects(false);
		owner.setState(SceneState.LOADED);
		// act polls the assets started here and enters START once they finish.
		owner.sceneRenderer.enterBattle(owner.gameState, ModeConstants.LOAD_ASSETS, false);
	}
}
