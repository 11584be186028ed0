/*
 * Runs when the history panel opened by FortifyBuyListener finishes, and re-enables the button
 * that listener disabled.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.Callback;

final class FortifyBuyCallback implements Callback {

    private FortifyBuyListener parent;

    FortifyBuyCallback(FortifyBuyListener p) {
        parent = p;
    }

    @Override
    public void execute() {

        parent.button.setDisabled(false);
    }
}
