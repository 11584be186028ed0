/*
 * Defines a libGDX material attribute that carries no data of its own and is registered under the
 * type "desaturate", so its presence on a material is the whole signal.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.Attribute;

/** Desaturation attribute that can be used to desaturate rendered geometry 
 */
public final class DesaturateAttribute extends Attribute {

    public final static long DESATURATE_TYPE = register( "desaturate" );
    
    @Override
    public int compareTo( Attribute obj ) {
        Attribute attribute = (Attribute)obj;
        return type != attribute.type ? (int)(type - attribute.type) : 0;
    }
    
    public DesaturateAttribute() {
        super( DESATURATE_TYPE );
    }
    
    @Override
    public Attribute copy() {
        return new DesaturateAttribute();
    }
    
    @Override
    public int hashCode() {
        return super.hashCode() * 971 + 1;
    }
    
}
