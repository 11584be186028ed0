/*
 * Recycles particles by keeping a separate stack for each of the four particle kinds. obtain picks
 * a stack by the runtime type of the given sprite and pops a particle from it, then copies the
 * sprite's region or state into that particle. When the stack is empty, obtain builds a new
 * particle instead. free clears the particle's fields and pushes it onto the stack for its class,
 * unless that stack has reached maxPoolSize.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

/**
 * Particle pool used to hold available sprites of particles
 * 
 */
public class ParticleEmitter$ParticlePool
{
	protected Array<ParticleEmitter$SpriteParticle> spriteParticles;
	protected Array<ParticleEmitter$AtlasParticle> spriteAtlasParticles;

	protected Array<ParticleEmitter$TwoColorParticle> twoColorParticles;
	protected Array<ParticleEmitter$TwoColorAtlasParticle> twoColorAtlasParticles;

	/**
	 * The limit applies to each stack separately, so up to four times this many particles can be
	 * held. Lowering it later does not shrink larger stacks; it only stops further pushes.
	 */
	private int maxPoolSize = 1000;

	/**
	 * Creates empty pools for each particle type
	 */
	public ParticleEmitter$ParticlePool()
	{
		spriteParticles = new Array<ParticleEmitter$SpriteParticle>();
		spriteAtlasParticles = new Array<ParticleEmitter$AtlasParticle>();

		twoColorParticles = new Array<ParticleEmitter$TwoColorParticle>();
		twoColorAtlasParticles = new Array<ParticleEmitter$TwoColorAtlasParticle>();
	}

	/**
	 * Gets an unused particle matching the sprite type from the pool; if that pool is empty, a new particle is created
	 */
	public ParticleEmitter$Particle obtain(BaseSprite sprite)
	{
		ParticleEmitter$Particle particle;

		if (sprite instanceof TwoColorSprite) {
			// This check sits inside the TwoColorSprite branch, so it is reached only by sprites
			// that are also TwoColorSprite.
			if (sprite instanceof TwoColorAtlasSprite) {
				if (twoColorAtlasParticles.size == 0)
					particle = new ParticleEmitter$TwoColorAtlasParticle((TwoColorAtlasSprite) sprite);
				else {
					// A popped particle keeps its old sprite object, and only the region is
					// replaced from the given sprite.
					particle = twoColorAtlasParticles.pop();
					((ParticleEmitter$TwoColorAtlasParticle) particle).twoColorSprite.setAtlasRegion(((TwoColorAtlasSprite) sprite).getAtlasRegion());
				}
			} else {
				if (twoColorParticles.size == 0)
					particle = new ParticleEmitter$TwoColorParticle((TwoColorSprite) sprite);
				else {
					particle = twoColorParticles.pop();
					((ParticleEmitter$TwoColorParticle) particle).twoColorSprite.set((TwoColorSprite) sprite);
				}
			}
		} else if (sprite instanceof TextureAtlas$AtlasSprite) {
			if (spriteAtlasParticles.size == 0)
				particle = new ParticleEmitter$AtlasParticle((TextureAtlas$AtlasSprite) sprite);
			else {
				particle = spriteAtlasParticles.pop();
				((ParticleEmitter$AtlasParticle) particle).atlasSprite.setAtlasRegion(((TextureAtlas$AtlasSprite) sprite).getAtlasRegion());
			}
		} else {
			// Fallback for every other sprite. It is cast to Sprite, so any sprite that matches no
			// earlier branch must be a Sprite.
			if (spriteParticles.size == 0)
				particle = new ParticleEmitter$SpriteParticle((Sprite) sprite);
			else {
				particle = spriteParticles.pop();
				((ParticleEmitter$SpriteParticle) particle).simpleSprite.set((Sprite) sprite);
			}
		}

		return particle;
	}

	/**
	 * Returns particle into the pool and resets its properties
	 */
	public void free(ParticleEmitter$Particle particle)
	{
		particle.z = 0;

		particle.currentLife = 0;
		particle.life = 0;

		particle.scaleXDiff = 0;
		particle.particleScaleX = 0;

		particle.scaleYDiff = 0;
		particle.particleScaleY = 0;

		particle.rotationDiff = 0;
		particle.rotation = 0;

		particle.velocityDiff = 0;
		particle.velocity = 0;

		particle.velocityZDiff = 0;
		particle.velocityZ = 0;

		particle.angle = 0;
		particle.angleDiff = 0;
		particle.angleCos = 0;
		particle.angleSin = 0;

		particle.transparencyDiff = 0;
		particle.transparency = 0;

		particle.windDiff = 0;
		particle.wind = 0;

		particle.gravityDiff = 0;
		particle.gravity = 0;

		particle.tint = null;

		// Rotation and scale go back to 0 and 1 so a reused particle starts untransformed. Other
		// sprite state, such as position or color, is left as is.
		particle.sprite.setRotation(0);
		particle.sprite.setScale(1);

		// A particle matching none of the four classes, or whose stack is full, is reset but not
		// kept.
		if (particle instanceof ParticleEmitter$TwoColorAtlasParticle) {
			if (twoColorAtlasParticles.size < maxPoolSize) {
				twoColorAtlasParticles.add((ParticleEmitter$TwoColorAtlasParticle) particle);
			}
		} else if (particle instanceof ParticleEmitter$TwoColorParticle) {
			if (twoColorParticles.size < maxPoolSize) {
				twoColorParticles.add((ParticleEmitter$TwoColorParticle) particle);
			}
		} else if (particle instanceof ParticleEmitter$AtlasParticle) {
			if (spriteAtlasParticles.size < maxPoolSize) {
				spriteAtlasParticles.add((ParticleEmitter$AtlasParticle) particle);
			}
		} else if (particle instanceof ParticleEmitter$SpriteParticle) {
			if (spriteParticles.size < maxPoolSize) {
				spriteParticles.add((ParticleEmitter$SpriteParticle) particle);
			}
		}
	}

	public int getMaxPoolSize()
	{
		return maxPoolSize;
	}

	public void setMaxPoolSize(int maxPoolSize)
	{
		this.maxPoolSize = maxPoolSize;
	}
}
