/*
 * Draws five overlapping star images, of which setStars makes the first few visible. As an
 * InfoWidgetHost, it opens a star-rating info panel near its top.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

public final class StarRating extends WidgetGroup implements InfoWidgetHost {

	private AtlasSkin uiContext;
	/**
	 * -1 matches no real star count, so the first setStars call always updates visibility.
	 */
	private int selected = -1;
	private float starSize = UiHelper.scaleDp(25f);

	public StarRating(AtlasSkin uiContext) {
		this.uiContext = uiContext;
		for (int x = 0; x < 5; ++x) {
			this.addActor(new Image(uiContext.getDrawable("common/common/icon_star"), Scaling.stretch));
		}
		this.setTouchable(Touchable.enabled);
	}

	/**
	 * Shows the first stars children and hides the rest. 0 or a negative value hides all of them,
	 * and anything above five shows all.
	 */
	public final void setStars(int stars) {
		if (this.selected != stars) {
			for (int x = 0; x < this.getChildren().size; ++x) {
				this.getChildren().get(x).setVisible(x < stars);
			}
			this.selected = stars;
		}
	}

	@Override
	public final float getPrefWidth() {
		return UiHelper.scaleDp(150f);
	}

	@Override
	public final float getPrefHeight() {
		return UiHelper.scaleDp(50f);
	}

	/**
	 * Each star is min(height, maxSize) square and steps by its size minus half a starSize, so
	 * neighbours overlap, and the row is centered. Example with scaleDp as identity: width 150 and
	 * height 50 give maxSize 54.8, size 50, step 37.5 and start x -25. The stars then sit at -25,
	 * 12.5, 50, 87.5 and 125.
	 */
	@Override
	public final void layout() {
		float width = this.getWidth();
		float height = this.getHeight();
		float maxSize = ((this.starSize * this.getChildren().size) - 1.0f + width) / this.getChildren().size;
		float size = Math.min(height, maxSize);
		float x = (width - ((this.starSize / 2.0f)
				+ ((size - (this.starSize / 2.0f)) * this.getChildren().size))) / 2.0f;
		
		for (Actor child : this.getChildren()) {
			child.setBounds(x, 0, size, size);
			x += size - (this.starSize / 2.0f);
		}
	}

	@Override
	public final InfoWidget getInfoWidget() {
		return new UnitInfoPanel(this.uiContext, AboutLabels.STAR_RATING_INFO, false);
	}

	@Override
	public final boolean isClosable() {
		return false;
	}

	@Override
	public final Vector2 getInfoPosition() {
		// The info panel is anchored at the horizontal center and 80% of the height, in stage
		// coordinates.
		return this.localToStageCoordinates(new Vector2(this.getWidth() / 2.0f, this.getHeight() * 0.8f));
	}

	@Override
	public final boolean isAnchored() {
		return false;
	}
}
