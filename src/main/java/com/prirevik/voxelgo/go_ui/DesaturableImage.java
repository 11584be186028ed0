/*
 * Image that can draw itself through a ColorEffect in desaturated or tinted mode. The setters only
 * store flags, and draw reads them. Around the image, draw ends and restarts the batch so that the
 * effect covers only this image's vertices. Afterwards it resets the effect to normal mode with no
 * tint.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.render.ColorEffect;
import com.prirevik.voxelgo.render.ColorMode;

import com.prirevik.voxelgo.GameHolder;

/**
 * An Image that can be drawn desaturated or tinted.
 */
public class DesaturableImage extends Image {
	private boolean desaturated = false;
	private boolean highlighted = false;
	private boolean tinted = false;
	/**
	 * Read from GameHolder.game when each instance is created, so the game object must exist
	 * before any image is constructed.
	 */
	private ColorEffect colorEffect = GameHolder.game.getColorEffect();
	
	public DesaturableImage() {
		super();
	}

	public DesaturableImage(Drawable drawable) {
		super(drawable);
	}

	public DesaturableImage(Drawable drawable, Scaling scaling) {
		super(drawable, scaling);
	}

	/** Stretched fills the whole area, ignoring the aspect ratio; otherwise the image fits inside it. */
	public final void setStretched(boolean stretched) {
		setScaling(stretched ? Scaling.stretch : Scaling.fit);
	}

	public final void setDesaturated(boolean desaturated) {
		this.desaturated = desaturated;
	}
	
	public final void setTinted(boolean tinted) {
		this.tinted = tinted;
	}
	
	@Override
	public void draw(Batch batch, float alpha) {
		if (desaturated) {
			// Ending and restarting the batch flushes vertices already queued, so earlier actors
			// are drawn before the mode changes.
			batch.end();
			batch.begin();
			colorEffect.setMode(ColorMode.DESATURATED);
			colorEffect.setTinted(tinted);
			super.draw(batch, alpha);
			// Flushes this image under the effect, then restores the defaults so that the actors
			// drawn after it look normal.
			batch.end();
			batch.begin();
			colorEffect.setMode(ColorMode.NORMAL);
			colorEffect.setTinted(false);
		} else if (tinted) {
			// Tint without desaturation uses the same flush pattern but leaves the mode untouched.
			batch.end();
			batch.begin();
			colorEffect.setTinted(tinted);
			super.draw(batch, alpha);
			batch.end();
			batch.begin();
			colorEffect.setTinted(false);
		} else {
			super.draw(batch, alpha);		
		}
	}
	
	@Override
	public String toString() {
		// Labels the image with its drawable. A BaseDrawable gives its name, which may itself be
		// null. Any other drawable gives its toString, and no drawable gives "null".
		Drawable drawable = this.getDrawable();
		String name = "null";
		if (drawable instanceof BaseDrawable) {
			name = ((BaseDrawable) drawable).getName();
		} else if (drawable != null) {
			name = drawable.toString();
		}

		return super.toString() + " (" + name + ")";
	}
}
