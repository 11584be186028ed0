/*
 * Last step of the equip animation. It removes the flying icon clone from its parent, then updates
 * the equip panel with the hero, slot and item type read from the CraftResultCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RemoveAndCraftAction implements TweenCallback {
	@Override
	public final void onEvent(int eventType, BaseTween<?> source) {
		this.icon.remove();
		this.callback.owner.screen.equipPanel.setUnit(this.callback.hero, this.callback.slot, this.callback.itemType);
	}

	RemoveAndCraftAction(CraftResultCallback callback, ItemTypeCell icon) {
		this.callback = callback;
		this.icon = icon;
	}

	private CraftResultCallback callback;
	private ItemTypeCell icon;
}
