/*
 * Draws an artifact image, scaled to fit, beneath a thick item frame. The image comes from the
 * skin at the path UiHelper.getGuildIconPath gives for the type.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.ArtifactType;

public final class ItemIcon extends Stack {
	private AtlasSkin skin;
	private Image icon;
	private ArtifactType item;

	public ItemIcon(AtlasSkin uiContext) {
		this(uiContext, null);
	}

	public ItemIcon(AtlasSkin uiContext, ArtifactType item) {
		this.skin = uiContext;
		this.item = item;
		this.rebuild();
	}

	private void rebuild() {
		this.clearChildren();
		// With no item the image has no drawable, so only the frame shows.
		icon = new Image(this.item == null ? null : this.itemDrawable(item), Scaling.fit);
		Image frame = new Image(this.skin.getDrawable("base/gear_state/item_frame_thick"));
		this.add(icon);
		this.add(frame);
	}

	/**
	 * rebuild replaces both children, so the image shown is the new one that rebuild makes from
	 * the stored item.
	 */
	public final void setItem(ArtifactType item) {
		this.icon.setDrawable(this.itemDrawable(item));
		this.item = item;
		this.rebuild();
	}

	private Drawable itemDrawable(ArtifactType item2) {
		return skin.getDrawable(UiHelper.getGuildIconPath(item2));
	}

}
