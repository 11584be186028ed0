/*
 * Lays out one GearSlot per StarLevel as a row of equal squares for a given unit. rebuildSlots
 * creates the slots and indexes them by level, and subclasses can change the slot type by
 * overriding createSlot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.StarLevel;

import java.util.HashMap;
import java.util.Map;

public class UnitSlotGroup extends WidgetGroup {

	protected AtlasSkin uiContext;
	protected boolean compact;
	protected Map<StarLevel,GearSlot> slots;

	public UnitSlotGroup(AtlasSkin uiContext) {
		this(uiContext, false);
	}
	
	public UnitSlotGroup(AtlasSkin uiContext, boolean compact) {
		super();
		this.uiContext = uiContext;
		this.compact = compact;
		com.prirevik.voxelgo.GameHolder.game.getPlayer();
		this.slots = new HashMap<StarLevel,GearSlot>();
	}
	
	/**
	 * Replaces all slots on each call. The map and children are rebuilt in StarLevel.getValues()
	 * order, which is also the left-to-right layout order.
	 */
	public void rebuildSlots(UnitData unit) {
		this.clearChildren();
		this.validate();
		this.slots.clear();

		for (StarLevel level : StarLevel.getValues()) {
			GearSlot slot = this.createSlot(unit, level);
			this.slots.put(level,slot);
			this.addActor(slot);
		}
	}
	
	protected GearSlot createSlot(UnitData unit, StarLevel level) {
		return new GearSlot(uiContext,this.compact, unit, level);
	}

	/**
	 * Each square is min(height, width / count), starting at x 0 with no gap. For example, width
	 * 300, height 80 and five slots give 60-unit squares at 0, 60, 120, 180 and 240.
	 */
	@Override
	public void layout() {
		float width = this.getWidth();
		float height = this.getHeight();
		float size = Math.min(height, width / this.getChildren().size);
		float x = 0;
		for (Actor child : this.getChildren()) {
			child.setBounds(x, 0, size, size);
			x += size;
		}
	}
}
