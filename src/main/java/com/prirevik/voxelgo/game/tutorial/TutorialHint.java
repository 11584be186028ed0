/*
 * Bundles one hint's anchor, text, character, target and x/y offsets, all fixed at construction,
 * plus a priority that can change later.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.asset.SoundId;

public final class TutorialHint
{
	private final HintAnchor anchor;
	private final String text;
	private final HintCharacter character;
	private final SoundId target;
	/**
	 * The offsets are stored as given; nothing here applies them.
	 */
	private final float offsetX;
	private final float offsetY;
	/**
	 * This is the only mutable field, and it stays 0 until setPriority is called.
	 */
	private int priority;
	
	public TutorialHint(HintAnchor anchor, String text, HintCharacter character, SoundId target, float offsetX, float offsetY)
	{
		super();
		this.anchor = anchor;
		this.text = text;
		this.character = character;
		this.target = target;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public HintAnchor getAnchor() { return this.anchor; }
	public String getText() { return this.text; }
	public HintCharacter getCharacter() { return this.character; }
	public SoundId getTarget() { return this.target; }
	public float getOffsetX() { return this.offsetX; }
	public float getOffsetY() { return this.offsetY; }
	
	public void setPriority(final int priority) { this.priority = priority; }
	public int getPriority() { return this.priority; }
}
