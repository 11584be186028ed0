package com.prirevik.common.ui.textfield;

/**
 * The platform's on-screen keyboard under the name the Android host implements.
 */
public interface Keyboard extends NativeKeyboard {
}
