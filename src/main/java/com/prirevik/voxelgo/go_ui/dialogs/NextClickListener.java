/*
 * Tap handler that asks the carousel for the entry after the captured index; showElementAt wraps
 * an index past the last entry back to 0.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class NextClickListener extends ClickTapListener
{
    private ElementCarousel owner;
    private int index;
    
    NextClickListener(ElementCarousel topFlavorCarousel, int adjustedVal)
    {
        this.owner = topFlavorCarousel;
        this.index = adjustedVal;
    }
    
    @Override
    public void onTap(InputEvent event)
    {
        owner.showElementAt(index + 1);
    }
}
