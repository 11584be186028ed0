/*
 * Final step of a meter's animation sequence: when an animation is recorded, it removes it, clears
 * the reference and refreshes the meter to its live value.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class AnimationFinishedRunnable implements Runnable {

	private StaminaMeter owner;
	
	AnimationFinishedRunnable(StaminaMeter owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.activeAnimation != null) {
			owner.removeAction(owner.activeAnimation);
			owner.activeAnimation = null;
			owner.refresh();
		}
		
	}

}
