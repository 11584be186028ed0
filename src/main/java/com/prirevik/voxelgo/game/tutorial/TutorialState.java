package com.prirevik.voxelgo.game.tutorial;

/** Holder of the tutorial system's shared state (TutorialManager.state). */
public final class TutorialState {
}
