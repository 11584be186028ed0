/*
 * Moves the help panel forward one page when tapped.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NextPageClickListener extends ClickTapListener
{
    private HelpPagesPanel panel;
    
    NextPageClickListener(final HelpPagesPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onTap(final InputEvent inputEvent) {
        // Relies on the next arrow being hidden on the last page, so the index never goes past the
        // final page.
        this.panel.showPage(this.panel.pageIndex + 1);
    }
}
