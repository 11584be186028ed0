package com.prirevik.voxelgo.go_ui.widgets;

public interface PanelSelectionListener {

    /**
     * Called when a HeroPortrait is tapped. PortraitTapListener skips the call when no listener is
     * set.
     */
    void onSelected(HeroPortrait panel);
}
