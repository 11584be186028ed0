/*
 * Gives each atlas particle its own atlas sprite, built from the passed sprite's region and stored
 * as both atlasSprite and sprite.
 */
package com.badlogic.gdx.graphics.g2d;

/**
 * Particle representing texture atlas region 
 *
 */
public class ParticleEmitter$AtlasParticle extends ParticleEmitter$Particle
{
	protected TextureAtlas$AtlasSprite atlasSprite;

	public ParticleEmitter$AtlasParticle(TextureAtlas$AtlasSprite sprites)
	{
		super();

		atlasSprite = new TextureAtlas$AtlasSprite(sprites.region);

		sprite = atlasSprite;
	}
}
