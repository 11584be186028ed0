/*
 * Plays a random one-shot animation on a HeroPreview's model when the widget is tapped, unless the
 * tap ended a drag or tap animations are turned off.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.voxelgo.simulation.SimulationFactory;

final class PreviewClickListener extends ClickListener
{
    private HeroPreview view;
    
    PreviewClickListener(HeroPreview p)
    {
        super();
        this.view = p;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);

        // The drag flag is consumed on every click, so a drag's release is ignored once and the
        // next real tap works.
        boolean innerDragged = this.view.dragged;
        this.view.dragged = false;

        if (!innerDragged && this.view.autoAnimate
            && (this.view.model != null)
            && (this.view.model.getModel() != null)
            && (this.view.animationNames.size()!=0))
        {
            // MathUtils.random(n) is inclusive, so with three names the index is 0, 1 or 2.
            String animName = this.view.animationNames.get(MathUtils.random(this.view.animationNames.size()-1));
            // Pending synchronous actions on the unit are finished before the new effect is
            // applied.
            this.view.model.finishSyncActions(true);                    
            // Play a random animation once, not looped
            this.view.model.applyEffect(SimulationFactory.createNamedAnimationLooped(this.view.model, animName, 1, false));

        }
    }
}
