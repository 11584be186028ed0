package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.PagedScroller;

/**
 * Always five pages, one per round of the screen's bracket.
 */
final class ExpeditionPager extends PagedScroller {

    private ExpeditionScreen2 screen;

    ExpeditionPager(ExpeditionScreen2 screen, AtlasSkin skin, float width) {
        super(width);
        this.screen = screen;
    }

    @Override
    public final void setPageContent(int index, WidgetGroup page) {
        ExpeditionPanel p = (ExpeditionPanel)page;

        // Pages requested before any response arrives are left empty.
        if (this.screen.bracket != null) {
            boolean canUnlock = true;

            // A round unlocks only once the previous round's last node is claimed, and round 0 is
            // always unlocked.
            if (index > 0) {
                ExpeditionChapter previous = this.screen.bracket.rounds.get(index-1);
                canUnlock = previous.nodes.get(2).claimed;
            }

            ExpeditionChapter chapter = this.screen.bracket.rounds.get(index);
            p.showChapter(chapter, index, canUnlock);
        }
    }

    @Override
    public final WidgetGroup createPage() {
        return new ExpeditionPanel(this.screen, this.screen.skin);
    }

    @Override
    public final int getPageCount() {
        // Must match the five rounds buildBracket creates.
        return 5;
    }

}
