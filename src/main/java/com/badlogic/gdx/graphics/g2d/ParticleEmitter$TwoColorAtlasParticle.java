package com.badlogic.gdx.graphics.g2d;

/**
 * Particle representing texture atlas with two color transitioning ability 
 *
 */
public class ParticleEmitter$TwoColorAtlasParticle extends ParticleEmitter$Particle
{
	protected TwoColorAtlasSprite twoColorSprite;

	public ParticleEmitter$TwoColorAtlasParticle(TwoColorAtlasSprite sprites)
	{
		super();

		// Builds a new sprite from the region, so reuse by the pool never changes the passed
		// sprite.
		twoColorSprite = new TwoColorAtlasSprite(sprites.region);

		sprite = twoColorSprite;
	}
}
