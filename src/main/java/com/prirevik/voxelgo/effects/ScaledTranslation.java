/*
 * Transformable that writes a stored translation and a uniform scale into a matrix; the vector is
 * copied on construction and on setTranslation, so later changes to the caller's vector do not
 * move it.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/**
 * Helper used to apply a uniform scale to a translation
 */
public final class ScaledTranslation implements Transformable {

    protected Vector3 translation;
    private float scale;
    
    public ScaledTranslation(Vector3 translation) {
    	this.translation = new Vector3();
        this.translation.set(translation);
        scale = 1f;
    }
    
    @Override
    public final void applyTransform(Matrix4 m) {
        // The translation is written first. scl then multiplies only the diagonal scale entries,
        // so the translation is not scaled, while any scale or rotation already in m is scaled
        // further.
        m.setTranslation(translation);
        m.scl(scale);
    }
    
    public final ScaledTranslation setScale(float scale) {
        this.scale = scale;
    	return this;
    }

    public final void setTranslation(Vector3 translation) {
    	this.translation.set(translation);
    }
}
