/*
 * Single no-argument action; TeamButtonBar keeps one as closeAction, which MapButtonListener runs.
 */
package com.prirevik.voxelgo.go_ui.widgets;

public interface ActionCallback {
	public void run();
}
