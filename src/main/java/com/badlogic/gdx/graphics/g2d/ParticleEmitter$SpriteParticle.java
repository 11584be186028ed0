package com.badlogic.gdx.graphics.g2d;

/**
 * Particle using simple sprite, pretty much an aggregate of Sprite, much easier to initialize it than to extend
 * 
 */
public class ParticleEmitter$SpriteParticle extends ParticleEmitter$Particle
{
	protected Sprite simpleSprite;

	public ParticleEmitter$SpriteParticle(Sprite sprite)
	{
		super();

		// Copies the given sprite, so pooled reuse changes this particle's sprite and not the
		// caller's.
		simpleSprite = new Sprite(sprite);

		this.sprite = simpleSprite;
	}
}
