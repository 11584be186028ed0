/*
 * Contract for a view that exposes a chat entry, reacts to preview changes and supplies its own
 * actor.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.game.data.social.ChatEntry;

public interface ChatPreviewSource {
	ChatEntry getMessage();
	void onPreviewChanged(ChatEntry messageIfSet, boolean position);
	Actor getView();
}
