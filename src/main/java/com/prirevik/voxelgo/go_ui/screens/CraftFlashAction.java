/*
 * Tween callback that shows the crafting flash effect over a gear slot. CraftResultCallback's
 * timeline runs it once the flying item icon has reached that slot.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.GearSlot;
import com.prirevik.voxelgo.shake.EffectAtlas;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CraftFlashAction implements TweenCallback {
	@Override
	public final void onEvent(int eventType, BaseTween<?> source) {
		EffectContainer effect = new EffectContainer(EffectAtlas.Crafting_Flash);
		// stagePosition is the slot's bottom-left corner in stage coordinates, so adding half the
		// size centres the effect: an 80x80 slot at (100, 200) puts the effect at (140, 240).
		effect.setPosition(this.stagePosition.x + this.gearSlot.getWidth() / 2.0F, this.stagePosition.y + this.gearSlot.getHeight() / 2.0F);
		effect.layout();
		// The effect goes onto the stage, not contentTable, because its position was computed in
		// stage coordinates.
		this.callback.owner.screen.contentTable.getStage().addActor(effect);
	}

	CraftFlashAction(CraftResultCallback callback, Vector2 stagePosition, GearSlot gearSlot) {
		this.callback = callback;
		this.stagePosition = stagePosition;
		this.gearSlot = gearSlot;
	}

	private CraftResultCallback callback;
	private Vector2 stagePosition;
	private GearSlot gearSlot;
}
