/*
 * Callback with an empty execute, used for the war box reward dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.Callback;

final class NoOpCallback implements Callback {
    NoOpCallback(WarScreen paramWarScreen) {
    }
    
    @Override
	public final void execute() {
	}
}
