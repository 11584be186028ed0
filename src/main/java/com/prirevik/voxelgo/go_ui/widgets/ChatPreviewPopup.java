/*
 * Hero portrait that hosts a closable, anchored unit info panel, positioned relative to the
 * portrait image.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public final class ChatPreviewPopup extends HeroPortrait implements InfoWidgetHost {
	public ChatPreviewPopup(AtlasSkin context, RankDisplayStyle rankStyle) {
		super(context, rankStyle);
	}

	@Override
	public InfoWidget getInfoWidget() {
		return new UnitInfoPanel(skin, this);
	}

	@Override
	public boolean isClosable() {
		return true;
	}

	@Override
	public Vector2 getInfoPosition() {
		// Converts the portrait's local origin to stage coordinates, then moves it up by 93% of
		// the image height and right by half the portrait width; an 80-high, 60-wide portrait
		// gives an offset of (+30, +74.4).
		Vector2 position = portrait.localToStageCoordinates(new Vector2());
		position.y += portrait.getImageHeight() * 0.93f;
		position.x += portrait.getWidth() / 2f;
		return position;
	}

	@Override
	public boolean isAnchored() {
		return true;
	}
}
