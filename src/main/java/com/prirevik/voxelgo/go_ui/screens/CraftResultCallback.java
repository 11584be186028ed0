/*
 * Handles the server's reply to an equip request sent by EquipItemCallback. On success it places a
 * clone of the selected item's icon over that icon in contentTable and animates the clone onto the
 * target gear slot. It then shows the flash through CraftFlashAction, and RemoveAndCraftAction
 * drops the clone and updates the equip panel. The equip sound is scheduled separately. On failure
 * the only effect is scrolling the pane back to the top.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.widgets.GearSlot;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

final class CraftResultCallback implements RequestCallback {
	@Override
	public final void onResult(boolean success, Object result) {
		if(success) {
			// The clone gets the source icon's bounds, so the animation starts exactly over the
			// selected item's icon.
			ItemTypeCell flyingIcon = new ItemTypeCell(this.owner.screen.skin, this.itemType);
			ItemTypeCell sourceIcon = this.owner.screen.equipPanel.getAbilityView(this.owner.screen.equipPanel.getSelectedItem()).getIcon();
			// Both points are converted into contentTable space, and the clone is a child of
			// contentTable, so the tween's start and target share one coordinate system.
			Vector2 sourcePosition = sourceIcon.localToAscendantCoordinates(this.owner.screen.contentTable, new Vector2());
			flyingIcon.setBounds(sourcePosition.x, sourcePosition.y, sourceIcon.getWidth(), sourceIcon.getHeight());
			this.owner.screen.contentTable.addActor(flyingIcon);
			GearSlot gearSlot = this.owner.screen.equipPanel.getAbilityView(this.slot);
			Vector2 targetPosition = gearSlot.localToAscendantCoordinates(this.owner.screen.contentTable, new Vector2());
			// Raises the target by half the slot height minus half the icon height. For example, a
			// 64 px icon and an 80 px slot give 40 - 32 = 8 px.
			targetPosition.y += gearSlot.getHeight() / 2.0F - flyingIcon.getHeight() / 2.0F;
			// Stage coordinates are taken separately because CraftFlashAction adds its effect to
			// the stage rather than to contentTable.
			Vector2 slotStagePosition = gearSlot.localToStageCoordinates(new Vector2());
			HeroEquipSoundAction sound = new HeroEquipSoundAction(this);
			// The sound tween is added on its own, outside the sequence, so it fires 0.05 s after
			// the reply while the icon is still moving.
			Tween soundTween = (Tween) Tween.call(sound).delay(0.05F);
			this.owner.screen.updater.add(soundTween);
			RemoveAndCraftAction action = new RemoveAndCraftAction(this, flyingIcon);
			Tween removeTween = (Tween) Tween.call(action).delay(0.0F);
			CraftFlashAction craft = new CraftFlashAction(this, slotStagePosition, gearSlot);
			// move the icon onto the gear slot, flash, then remove it and equip the item
			Timeline sequence = Timeline.createSequence().push(Tween.to(flyingIcon, 8, 0.35F).target(targetPosition.x, targetPosition.y)).push(Tween.call(craft)).push(removeTween);
			this.owner.screen.updater.add(sequence);
		} else {
			this.owner.screen.scrollPane.scrollTo(0.0F, 0.0F, 0.0F, 0.0F);
		}

	}

	/**
	 * owner, itemType, slot and hero are package-visible so RemoveAndCraftAction and
	 * CraftFlashAction can read them through this callback.
	 */
	final EquipItemCallback owner;
	final ItemType itemType;
	final StarLevel slot;
	final UnitData hero;

	CraftResultCallback(EquipItemCallback owner, ItemType itemType, StarLevel slot, UnitData hero) {
		this.owner = owner;
		this.itemType = itemType;
		this.slot = slot;
		this.hero = hero;
	}
}
