/*
 * Callback for a lineup challenge that is either accepted with its lineup or cancelled.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.LineupMessage;

public interface ChallengeListener {
	void onAccept(LineupMessage lineup);
	void onCancel();
}
