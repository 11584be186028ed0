/*
 * Wraps a CampaignLevelPreviewScreen so that a delayed call can start its fight through
 * tryStartFight.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DelayedScreenRunnable implements Runnable {
	private CampaignLevelPreviewScreen screen;
	
	DelayedScreenRunnable(CampaignLevelPreviewScreen inputScreen) {
		screen = inputScreen;
	}
	
	@Override
	public final void run() {
		screen.tryStartFight();
	}
}
