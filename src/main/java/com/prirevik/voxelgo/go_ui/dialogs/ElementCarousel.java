/*
 * Dialog that pages through every EffectAtlas entry, showing its name, a live EffectContainer
 * between previous and next arrows, and a Play button. Each showElementAt call clears topContent
 * and rebuilds every widget, giving the arrow listeners the index just shown.
 * ElementSelectListener later refills the content field in place, so Play swaps only the effect.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.shake.EffectAtlas;

import java.util.ArrayList;
import java.util.List;

public final class ElementCarousel extends ResourceDialog
{
    
    private List<EffectAtlas> elements;
    
    Table content;
    
    public ElementCarousel()
    {
        super("");
        elements = new ArrayList<EffectAtlas>();
        
        for (EffectAtlas i : EffectAtlas.getAll())
        {
            elements.add(i);
        }
        
        // Starts on the first entry, so getAll must yield at least one; with an empty list,
        // elements.get(0) throws.
        showElementAt(0);
    }
    
    void showElementAt(int elementIndex)
    {
        topContent.clearChildren();
        // Wraps both ways: with 5 entries, index -1 becomes 4 and index 5 becomes 0.
        if (elementIndex < 0)
        {
            elementIndex = elements.size() - 1;
        }
        
        if (elementIndex > elements.size() - 1)
        {
            elementIndex = 0;
        }
        
        WidgetGroup prevBtn = WidgetFactory.arrowButton(skin, true);
        prevBtn.addListener(new PreviousClickListener(this, elementIndex));
        
        WidgetGroup nextBtn = WidgetFactory.arrowButton(skin, false);
        nextBtn.addListener(new NextClickListener(this, elementIndex));
        
        EffectAtlas element = elements.get(elementIndex);
        
        // A new table on each call; ElementSelectListener reaches it through the owner, so it
        // always targets the effect on screen.
        content = new Table();
        
        EffectContainer effect = new EffectContainer(element);
        content.add(effect).expand().fill();
        
        TextLabel desc = WidgetFactory.contentLabel(element.toString());
        
        Button chooseBtn = WidgetFactory.blueButton(skin, (CharSequence) "Play");
        chooseBtn.addListener(new ElementSelectListener(this, element));
        
        // colspan(3) lets the name and the Play button span the arrow, effect and arrow columns of
        // the middle row.
        topContent.add(desc).colspan(3).expandX();
        topContent.row();
        topContent.add(prevBtn).size(UiHelper.scaleDp(50));
        topContent.add(content).size(UiHelper.scaleDp(150));
        topContent.add(nextBtn).size(UiHelper.scaleDp(50));
        topContent.row();
        topContent.add(chooseBtn).colspan(3).expandX();
    }
    
}
