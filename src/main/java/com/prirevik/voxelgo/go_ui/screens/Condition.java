/*
 * Declares a single yes-or-no check that callers query through isMet.
 */
package com.prirevik.voxelgo.go_ui.screens;

interface Condition {
	boolean isMet();
}
