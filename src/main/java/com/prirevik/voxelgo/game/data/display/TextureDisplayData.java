/*
 * Describes one texture file together with the TextureParameter used to load it, set up through
 * fluent setters that each return this. applyParams copies the same wrap and filter settings onto
 * a TextureAttribute, so a material samples the texture the way it was loaded. setTexturePath must
 * be called before getPaths, load or unload, since all three use the stored path.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.prirevik.voxelgo.asset.VGoAssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TextureDisplayData implements BaseDisplayData {

    protected TextureParameter loadParams = new TextureParameter();
    private String texturePath;

    /**
     * Defaults are linear min and mag filtering and clamp-to-edge wrapping on both axes, kept
     * unless a setter changes them.
     */
    public TextureDisplayData() {
        loadParams.minFilter = TextureFilter.Linear;
        loadParams.magFilter = TextureFilter.Linear;
        loadParams.wrapU = TextureWrap.ClampToEdge;
        loadParams.wrapV = TextureWrap.ClampToEdge;
    }

    public String getTexturePath() {
        return texturePath;
    }

    public TextureDisplayData setTexturePath(String texturePath) {
        // The path is stored after VGoAssetManager.addExtension, so getTexturePath can differ from
        // the string passed in.
        this.texturePath = VGoAssetManager.addExtension(texturePath);
        return this;
    }

    /**
     * The setters write into loadParams, which load passes on and applyParams reads, so both see
     * the same values.
     */
    public TextureDisplayData setWrapU(TextureWrap wrapU) {
        loadParams.wrapU = wrapU;
        return this;
    }

    public TextureDisplayData setWrapV(TextureWrap wrapV) {
        loadParams.wrapV = wrapV;
        return this;
    }

    public TextureDisplayData setMinFilter(TextureFilter minFilter) {
        loadParams.minFilter = minFilter;
        return this;
    }

    public TextureDisplayData setMagFilter(TextureFilter magFilter) {
        loadParams.magFilter = magFilter;
        return this;
    }

    /**
     * Returns the live parameter object, not a copy, so changes through it affect later load and
     * applyParams calls.
     */
    public TextureParameter getLoadParams() {
        return loadParams;
    }

    public void applyParams(TextureAttribute attribute) {
        attribute.textureDescription.uWrap = loadParams.wrapU;
        attribute.textureDescription.vWrap = loadParams.wrapV;
        attribute.textureDescription.minFilter = loadParams.minFilter;
        attribute.textureDescription.magFilter = loadParams.magFilter;
    }

    @Override
    public Collection<String> getPaths() {
        List<String> toReturn = new ArrayList<>(1);
        toReturn.add(texturePath);
        return toReturn;
    }

    @Override
    public void load(VGoAssetManager assets) {
        assets.loadAsset(texturePath, Texture.class, loadParams);
    }

    @Override
    public void unload(VGoAssetManager assets) {
        assets.unload(texturePath);
    }
}
