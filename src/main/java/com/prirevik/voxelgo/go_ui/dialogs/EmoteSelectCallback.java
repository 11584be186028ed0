/*
 * Receives the ArtifactType picked in EmoteSelectorPanel's icon grid.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ArtifactType;

public interface EmoteSelectCallback {
	public void onSelect(ArtifactType type);
}
