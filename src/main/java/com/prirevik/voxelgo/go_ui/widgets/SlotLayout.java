package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Rectangle;
import com.prirevik.voxelgo.shake.EffectAtlas;

public final class SlotLayout extends TabData {
	
	/**
	 * Public mutable fields. Bounds default to a 1x1 rectangle at the origin, scales to 1, offsets
	 * to 0 and types to null.
	 */
	/** The atlas region of the button's art; region id + "_glow" is its pressed glow. */
	public String id;
	public Rectangle bounds = new Rectangle(0f, 0f, 1f, 1f);
	public EffectAtlas primaryType = null;
	public EffectAtlas secondaryType = null;
	public float scaleX = 1f;
	public float scaleY = 1f;
	public float offsetX;
	public float offsetY;
}
