/*
 * Material attribute carrying one boolean flag under a type id that is registered once at class
 * load, so materials can be sorted, hashed and copied by that flag.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attribute;

/**
 * A material attribute flagging whether the material has an alpha atlas.
 */
public final class AlphaAtlasAttribute extends Attribute {
    public static final long TYPE_ID = Attribute.register("hasAlphaAtlas");

    protected boolean enabled;

    /**
     * Attributes of different types order by type id; for this type, equal flags compare as 0 and
     * an enabled flag sorts before a disabled one.
     */
    @Override
    public final int compareTo(Attribute o) {
        Attribute other = (Attribute)o;
        if (type != other.type) return (int)(type - other.type);
        AlphaAtlasAttribute r = (AlphaAtlasAttribute)other;
        return (enabled == r.enabled) ? 0 : (enabled ? -1 : 1);
    }

    public AlphaAtlasAttribute() {
        super(TYPE_ID);
        enabled = false;
    }

    public AlphaAtlasAttribute(boolean enabled) {
        super(TYPE_ID);
        this.enabled = enabled;
    }

    private AlphaAtlasAttribute(AlphaAtlasAttribute other) {
        super(TYPE_ID);
        this.enabled = other.enabled;
    }

    @Override
    public final Attribute copy() {
        return new AlphaAtlasAttribute(this);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 971 + (enabled ? 1 : 0);
    }
}
