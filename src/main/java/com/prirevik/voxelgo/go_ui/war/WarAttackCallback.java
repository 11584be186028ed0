/*
 * When the war summary request returns, pass or fail, asks the owning row's tower screen to show
 * its content again.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.RequestCallback;

final class WarAttackCallback implements RequestCallback {

    private WarAttackListener parent;

    WarAttackCallback(WarAttackListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean passed, Object dataObject) {
        parent.owner.warScreen.onShowContent();
    }
}
