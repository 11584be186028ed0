/*
 * On tap, flips the panel's chat-preview flag, stores the new value in the panel's preferences
 * under the ChatPreviews key, and toggles the button so its checked state follows the flag.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class GuildChatPreviewToggleListener extends ClickTapListener {
	private GuildChatPanel chatWindow;
	private Button button;

	GuildChatPreviewToggleListener(GuildChatPanel chatWindow, Button button) {
		this.chatWindow = chatWindow;
		this.button = button;
	}

	@Override
	public final void onTap(InputEvent event) {
		chatWindow.chatPreviews = !chatWindow.chatPreviews;
		chatWindow.prefs.putBoolean("ChatPreviews", chatWindow.chatPreviews);
		button.toggle();
	}
}
