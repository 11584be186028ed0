/*
 * Skin that loads texture atlases lazily as resources are looked up by name. Each drawable,
 * nine-patch, region, sprite and tiled-drawable lookup first calls ensureLoaded. That method finds
 * the atlas holding the name, loads it synchronously through the asset manager and adds all its
 * regions to the skin before the parent lookup runs. The typed get does not trigger loading, so it
 * only sees resources already added. hasResource also loads first, so an unknown name throws
 * instead of returning false.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.go_ui.about.AtlasRegions;

public final class AtlasSkin extends Skin {
	private VGoAssetManager atlasManager;

	public AtlasSkin(VGoAssetManager atlasManager) {
		super();
		this.atlasManager = atlasManager;
	}

	@Override
	public final <T> T get(String resourceName, Class<T> resourceType) {
		return super.get(resourceName, resourceType);
	}

	@Override
	public final Drawable getDrawable(String resourceName) {
		this.ensureLoaded(resourceName);
		return super.getDrawable(resourceName);
	}

	@Override
	public final NinePatch getPatch(String resourceName) {
		this.ensureLoaded(resourceName);
		return super.getPatch(resourceName);
	}

	@Override
	public final TextureRegion getRegion(String resourceName) {
		this.ensureLoaded(resourceName);
		return super.getRegion(resourceName);
	}

	@Override
	public final Sprite getSprite(String resourceName) {
		this.ensureLoaded(resourceName);
		return super.getSprite(resourceName);
	}

	@Override
	public final TiledDrawable getTiledDrawable(String resourceName) {
		this.ensureLoaded(resourceName);
		return super.getTiledDrawable(resourceName);
	}

	/**
	 * Does nothing when the name is already present as a TextureRegion or Texture, so each atlas
	 * is loaded once per name.
	 */
	private void ensureLoaded(String resourceName) {
		if (!this.has(resourceName, TextureRegion.class) && !this.has(resourceName, Texture.class)) {
			String atlasName = AtlasRegions.findAtlas(resourceName);
			if (atlasName == null) {
				// A name with no registered atlas still resolves when it contains the external
				// events substring; any other unknown name fails here.
				if (resourceName.contains("external_events")) {
					atlasName = "ui/external_events.atlas";
				} else {
					throw new GdxRuntimeException("Failed to find atlas associated with: " + resourceName);
				}
			}

			this.atlasManager.load(atlasName, TextureAtlas.class);
			// finishLoading blocks until queued assets are ready, which guarantees the get below
			// finds the atlas, at the cost of stalling the calling frame.
			this.atlasManager.finishLoading();
			TextureAtlas atlas = (TextureAtlas) this.atlasManager.get(atlasName);
			this.addRegions(atlas);
		}
	}

	/**
	 * Loads the backing atlas before checking, so it throws GdxRuntimeException for names with no
	 * known atlas.
	 */
	public final boolean hasResource(String resourceName, Class<?> resourceType) {
		this.ensureLoaded(resourceName);
		return this.has(resourceName, resourceType);
	}
}
