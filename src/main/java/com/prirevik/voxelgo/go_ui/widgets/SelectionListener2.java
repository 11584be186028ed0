package com.prirevik.voxelgo.go_ui.widgets;

import a.a.m;

/**
 * Refreshes the popup on any selection; the index is ignored.
 */
final class SelectionListener2 implements m {
    
    private CryptResultPopup popup;

    SelectionListener2( CryptResultPopup popup ) {
        this.popup = popup;
    }

    @Override
    public final void a( int index ) {
        popup.refresh();
    }

}
