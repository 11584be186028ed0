/*
 * Shows or hides the soft keyboard for the application's graphics view, depending on the flag
 * captured at construction. Showing first makes the view focusable, including in touch mode, so it
 * can become the keyboard's target. Hiding uses the view's window token and then turns immersive
 * mode back on.
 */
package com.badlogic.gdx.backends.android;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AndroidInput$4 implements Runnable {
	final AndroidInput input;
	final /* synthetic */ boolean val$visible;

	AndroidInput$4(AndroidInput input, boolean visible) {
		this.input = input;
		this.val$visible = visible;
	}

	@Override
	public void run() {
		InputMethodManager manager = (InputMethodManager) this.input.context.getSystemService("input_method");
		if (this.val$visible) {
			View view = ((AndroidGraphics) this.input.app.getGraphics()).getView();
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			manager.showSoftInput(((AndroidGraphics) this.input.app.getGraphics()).getView(), 0);
		} else {
			manager.hideSoftInputFromWindow(((AndroidGraphics) this.input.app.getGraphics()).getView().getWindowToken(), 0);
			((AndroidApplication) this.input.app).useImmersiveMode(true);
		}
	}
}
