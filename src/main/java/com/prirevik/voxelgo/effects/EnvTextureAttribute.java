/*
 * Registers three extra texture attribute types and offers a helper that builds diffuse attributes
 * from atlas regions.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

public final class EnvTextureAttribute extends TextureAttribute
{

    /**
     * TextureAttribute rejects types that are missing from its Mask, so the static block below
     * adds all three types after these initializers run.
     */
    public static final long fogTextureType = TextureAttribute.register("fogTexture");
    public static final long lightDarkTextureType = TextureAttribute.register("lightDarkTexture");
    private static long rampTextureType = TextureAttribute.register("rampTexture");

    static
    {
        TextureAttribute.Mask |= fogTextureType | lightDarkTextureType | rampTextureType;
    }

    /**
     * Builds a diffuse attribute from the region's UV rectangle and, on every platform except iOS,
     * doubles offsetV: a region starting at v 0.25 ends with offsetV 0.5.
     */
    public static TextureAttribute createDiffuseAttribute(TextureRegion region)
    {
        TextureAttribute diffuseAttribute = new TextureAttribute(Diffuse, region);
        if (Gdx.app.getType() != Application.ApplicationType.iOS)
        {
            diffuseAttribute.offsetV *= 2.0F;
        }
        return diffuseAttribute;
    }

    protected EnvTextureAttribute()
    {
        super(0L);
    }
}
