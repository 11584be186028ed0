package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Decision under the name some callbacks read it by.
 */
public final class DecisionResult extends Decision {
}
