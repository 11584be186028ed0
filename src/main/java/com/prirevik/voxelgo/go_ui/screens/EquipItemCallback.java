/*
 * Reacts to the craft list asking to equip an item on a hero. It checks the request locally and
 * either shows an error or sends an equip request to the server, and CraftResultCallback handles
 * the reply. onChanged re-lays out the equip panel and the scroll pane's content, then returns the
 * pane to the top.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

final class EquipItemCallback implements com.prirevik.voxelgo.go_ui.widgets.CraftListListener {
	EquipItemCallback(HeroDetailScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onRefresh(UnitData hero, ItemType itemType, StarLevel slot) {
		// The checks run in order and the first failure wins: a missing hero, a slot that already
		// holds a skill, an item that is not the one this hero's kind and rarity expect for the
		// slot, and then the level requirement.
		if(hero == null) {
			this.screen.showErrorFromResult(ErrorCode.ERROR);
		} else if(hero.findSkill(slot) != null) {
			this.screen.showErrorFromResult(ErrorCode.ITEM_SLOT_FULL);
		} else if(UnitStats.getGearStat(hero.getKind(), hero.getRarity(), slot) != itemType) {
			this.screen.showErrorFromResult(ErrorCode.WRONG_ITEM);
		} else {
			// The required level is truncated to int and compared against
			// getLevel().
			int level = (int)ItemStats.getValue(itemType, ItemStat.REQUIRED_LEVEL);
			if(hero.getLevel() < level) {
				this.screen.showErrorFromResult(ErrorCode.HERO_LEVEL_TOO_LOW);
			} else if(GameHolder.game.getPlayer().getCountOfTier(itemType) > 0) {
				ServerRequests.equipItem(hero, itemType, slot, new CraftResultCallback(this, itemType, slot, hero));
			} else if(CraftingStats.getPartCount(itemType) > 0) {
				this.screen.showErrorMessageOnce(AboutLabels.itemNeedsCraftingMessage);
			} else {
				// With no parts and none owned, a sticky error is shown and the list scrolls back
				// to the top.
				this.screen.showErrorMessageSticky(GameHelper.getErrorMessage(this.screen.appContext.getPlayer().getCurrentSession(), ErrorCode.DONT_HAVE_ITEM), false);
				this.screen.scrollPane.scrollTo(0.0F, 0.0F, 0.0F, 0.0F);
			}
		}

	}

	@Override
	public final void onChanged() {
		WidgetGroup widget = (WidgetGroup)this.screen.scrollPane.getWidget();
		// Layout runs inner to outer (panel, then the pane's widget, then the pane), so the pane
		// measures the new content size before scrollTo resets it to the top.
		this.screen.equipPanel.layout();
		widget.layout();
		this.screen.scrollPane.layout();
		this.screen.scrollPane.scrollTo(0.0F, 0.0F, 0.0F, 0.0F);
	}

	final HeroDetailScreen screen;
}
