package com.prirevik.voxelgo.go_ui.dialogs;

final class ShowChestCallback implements a.a.m {
    
    private DungeonTrapWindow screen;


    ShowChestCallback(DungeonTrapWindow screen) {
        this.screen = screen;
    }


    /**
     * The parameter is ignored. The dust poof is unhidden and then played.
     */
    @Override
    public final void a(int param) {
        screen.dustPoof.setVisible(true);
        screen.dustPoof.showNow();
    }
}
