package com.badlogic.gdx.graphics.g2d;

/**
 * Particle representing texture with two color transitioning ability, including textures with alpha-channel
 * 
 */
public class ParticleEmitter$TwoColorParticle extends ParticleEmitter$Particle
{
	protected TwoColorSprite twoColorSprite;

	public ParticleEmitter$TwoColorParticle(TwoColorSprite sprite)
	{
		super();

		// Copies the given sprite, so later set calls from the pool change only this particle's
		// sprite.
		twoColorSprite = new TwoColorSprite(sprite);

		this.sprite = twoColorSprite;
	}
}
