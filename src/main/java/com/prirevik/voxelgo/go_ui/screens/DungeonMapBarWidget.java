/*
 * A chat-channel button whose top offset is always 117 dp, scaled through UiHelper, and whose
 * layout is invalidated every time that offset is read.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.ChatChannelButton;

final class DungeonMapBarWidget extends ChatChannelButton {

	DungeonMapBarWidget(final DungeonMapScreen screen, AtlasSkin skin, String message) {
		super(skin, message);
	}

	@Override
	protected final float getTopOffset() {
		// Invalidate on every call so the layout is recomputed
		invalidate();
		return UiHelper.scaleDp(117.0f);
	}

}
