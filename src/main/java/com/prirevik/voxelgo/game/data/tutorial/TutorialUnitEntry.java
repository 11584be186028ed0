/*
 * Holds one tutorial slot's parsed row values; flushRow in TutorialStats fills every field, and
 * getUnitEntry returns the entry.
 */
package com.prirevik.voxelgo.game.data.tutorial;

import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;

public final class TutorialUnitEntry {
	
	public CharacterType unit;
	public int stars;
	public ItemRarity rarity;
	public int level;
	public float maxHp;
	public float attackPower;
	public boolean boss;
}
