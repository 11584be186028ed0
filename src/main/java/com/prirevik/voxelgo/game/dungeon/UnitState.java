/*
 * Holds an item type, a resource type, flags and a count, where DEFAULT marks an unset type, and
 * turns them into a RewardDrop message.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ItemType;

public final class UnitState {
	
	public ItemType primaryType;
	public ResourceType secondaryType;
	public int flags;
	public int count;
	
	public UnitState() {
		primaryType = ItemType.DEFAULT;
		secondaryType = ResourceType.DEFAULT;
		flags = 0;
		count = 0;
	}
	
	/**
	 * True only when the item type is set and the resource type is not.
	 */
	public final boolean hasOnlyPrimary() {
		return primaryType != ItemType.DEFAULT && secondaryType == ResourceType.DEFAULT;
	}
	
	public final boolean hasOnlySecondary() {
		return secondaryType != ResourceType.DEFAULT && primaryType == ItemType.DEFAULT;
	}
	
	public final RewardDrop toMessage() {
		RewardDrop msg = new RewardDrop();
		msg.itemType = primaryType;
		msg.resourceType = secondaryType;
		// Any positive count becomes a quantity of 1, so a count of 5 sends 1.
		msg.quantity = count > 0 ? 1 : 0;
		return msg;
	}
}
