/*
 * Tween callback that runs the text field's key repeat task each time the repeating tween started
 * in keyDown fires.
 */
package com.prirevik.common.textfield;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

final class KeyRepeatCallback implements TweenCallback {

    private FieldInputListener owner;

    KeyRepeatCallback(FieldInputListener fil) {
        this.owner = fil;
    }

    @Override
    public final void onEvent(int eventId, BaseTween<?> source) {
        this.owner.textField.keyRepeat.run();
    }

}
