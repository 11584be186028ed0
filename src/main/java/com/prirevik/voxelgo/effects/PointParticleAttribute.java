/*
 * Material attribute holding one flag that marks particles to be drawn as points instead of quads.
 * It is registered under its own attribute type id and supports copying, hashing and ordering by
 * that flag.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attribute;

/**
 * Attribute used to tell if particles should be rendered with points instead
 * of quads.
 */
public final class PointParticleAttribute extends Attribute {
    /**
     * Registered once when the class loads, so every instance shares this type id.
     */
    public final static long IS_POINT_PARTICLE = register("isPointParticle");

    /** Whether to use point mode or not */
    protected boolean pointMode;

    public PointParticleAttribute() {
        super(IS_POINT_PARTICLE);
        pointMode = false;
    }
    
    public PointParticleAttribute(boolean enabled) {
        super(IS_POINT_PARTICLE);
        pointMode = enabled;
    }
    
    private PointParticleAttribute(final PointParticleAttribute other) {
        super(IS_POINT_PARTICLE);
        this.pointMode = other.pointMode;
    }
    
    @Override
    public Attribute copy() {
        return new PointParticleAttribute(this);
    }
    
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the flag into the base hash, so two attributes that differ only in mode hash
        // differently.
        result = 971 * result + (pointMode ? 1 : 0);
        return result;
    }
    
    @Override
    public int compareTo(Attribute o) {
        Attribute other = (Attribute)o;
        // Attributes of different types are ordered by type id.
        if (type != other.type) {
            return (int) (type - other.type);
        }
        final PointParticleAttribute otherAttribute = (PointParticleAttribute)other;
        // Within this type, point mode (true) sorts before quad mode, and equal flags compare as
        // 0.
        if (pointMode != otherAttribute.pointMode) {
            return pointMode ? -1 : 1;
        }
        return 0;
    }
}
