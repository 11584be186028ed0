package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

/**
 * Refreshes the popup on any selection; the index is ignored.
 */
final class SelectionListener2 implements TweenCallback {
    
    private CryptResultPopup popup;

    SelectionListener2( CryptResultPopup popup ) {
        this.popup = popup;
    }

    @Override
    public final void onEvent( int index, BaseTween<?> source ) {
        popup.refresh();
    }

}
