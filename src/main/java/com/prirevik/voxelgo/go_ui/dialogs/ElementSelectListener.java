/*
 * On change, empties the owner's content table and adds a new EffectContainer for the element
 * captured at construction. This replaces the effect on screen while leaving the carousel's other
 * widgets untouched.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;

final class ElementSelectListener extends ChangeListener
{
    private ElementCarousel owner;
    private EffectAtlas element;
    
    ElementSelectListener(ElementCarousel topFlavorCarousel, EffectAtlas element)
    {
        this.owner = topFlavorCarousel;
        this.element = element;
    }
    
    @Override
    public void changed(final ChangeEvent event, final Actor actor)
    {
        
        // content is the table from the latest showElementAt call.
        owner.content.clearChildren();
        
        EffectContainer effect = new EffectContainer(element);
        owner.content.add(effect).expand().fill();
        
    }
};
