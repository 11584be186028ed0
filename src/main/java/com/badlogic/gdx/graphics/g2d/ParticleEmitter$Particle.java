/*
 * Holds the per-particle state shared by the sprite, atlas and two-color particle kinds, and each
 * subclass constructor puts its own sprite copy into the sprite field. ParticlePool.free zeroes
 * every numeric field here, nulls tint and resets the sprite's rotation and scale before the
 * particle is reused.
 */
package com.badlogic.gdx.graphics.g2d;

/**
 * Common properties and methods for particle types.
 * 
 */
abstract public class ParticleEmitter$Particle
{
	protected BaseSprite sprite;

	protected int currentLife; //particle current life
	protected int life; //init particle life

	protected float z;

	protected float scaleXDiff;
	protected float particleScaleX;

	protected float scaleYDiff;
	protected float particleScaleY;

	protected float rotationDiff;
	protected float rotation;

	protected float velocityDiff;
	protected float velocity;

	protected float velocityZDiff;
	protected float velocityZ;

	protected float angle;
	protected float angleDiff;
	/**
	 * Cached cosine and sine of the angle. setAngle does not update them, so callers must keep all
	 * three in step.
	 */
	protected float angleCos;
	protected float angleSin;

	protected float transparencyDiff;
	protected float transparency;

	protected float windDiff;
	protected float wind;

	protected float gravityDiff;
	protected float gravity;

	protected float[] tint;

	public float getAngle()
	{
		return angle;
	}

	public void setAngle(float angle)
	{
		this.angle = angle;
	}

	public float getAngleCos()
	{
		return angleCos;
	}

	public void setAngleCos(float angleCos)
	{
		this.angleCos = angleCos;
	}

	public float getAngleSin()
	{
		return angleSin;
	}

	public void setAngleSin(float angleSin)
	{
		this.angleSin = angleSin;
	}
}
