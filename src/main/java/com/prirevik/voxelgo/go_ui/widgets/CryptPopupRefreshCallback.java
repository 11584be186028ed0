/*
 * Tween callback that calls refresh on its CryptResultPopup each time the tween engine fires it,
 * whatever the event type or source.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

final class CryptPopupRefreshCallback implements TweenCallback {
    
    private CryptResultPopup popup;

    CryptPopupRefreshCallback( CryptResultPopup popup ) {
        this.popup = popup;
    }

    @Override
    public final void onEvent( int index, BaseTween<?> source ) {
        popup.refresh();
    }

}
