/*
 * Tap handler that asks for the entry before the captured index; showElementAt turns -1 into the
 * last index, so index 0 wraps to the end.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PreviousClickListener extends ClickTapListener
{
    private ElementCarousel owner;
    private int index;
    
    PreviousClickListener(ElementCarousel topFlavorCarousel, int adjustedVal)
    {
        this.owner = topFlavorCarousel;
        this.index = adjustedVal;
    }
    
    @Override
    public void onTap(InputEvent event)
    {
        owner.showElementAt(index - 1);
    }
}
