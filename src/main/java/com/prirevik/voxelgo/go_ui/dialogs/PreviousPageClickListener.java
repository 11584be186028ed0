/*
 * Moves the help panel back one page when tapped.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PreviousPageClickListener extends ClickTapListener
{
    private HelpPagesPanel panel;
    
    PreviousPageClickListener(final HelpPagesPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onTap(final InputEvent inputEvent) {
        // Relies on the previous arrow being hidden on page 0, so the index never drops below
        // zero.
        this.panel.showPage(this.panel.pageIndex - 1);
    }
}
