/*
 * Layers a counter row (current value, a slash, total value and a skull icon) over a styled
 * progress bar, so the numbers read on top of the fill. The text and the fill are set
 * independently: the counts through setTotal and setCurrent, the fill through getBar. A caller
 * such as CryptInfoPanel must update both to keep them consistent.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class CryptProgress extends Table {

    private ProgressBar bar;
    private Table counterRow;
    private TextLabel currentLabel, totalLabel;

    public CryptProgress( CryptInfoPanel cryptInfoPanel, AtlasSkin context, String barstyle ) 
    {
        WidgetFactory.headingLabelSized(AboutLabels.aboutItem311, 14);
        
        Table flagTable = new Table();
        flagTable.add( new Image(context.getDrawable("base/crypt/icon_crypt_skull"), Scaling.fit) ).size( UiHelper.scaleDp( 20 ) );
        // The name lets the skull cell be found later by name lookup within the actor tree.
        flagTable.setName("crypt_flag");
        
        currentLabel = WidgetFactory.headingLabelColored( "", 14, "bright_blue" );
        totalLabel = WidgetFactory.headingLabelSized( "", 14 );
        
        counterRow = new Table();
        counterRow.add(currentLabel);
        counterRow.add(WidgetFactory.headingLabelSized( "/", 14 ));
        counterRow.add(totalLabel);
        counterRow.add(flagTable);
        
        bar = WidgetFactory.progressBar(context, barstyle);
        // A Stack draws its children in the order they are added, so the counter row is drawn over
        // the bar.
        Stack stack = new Stack();
        stack.add( bar );
        stack.add( counterRow );
        add( stack ).expandX().fillX();
    }
    
    /**
     * Only the label text changes here; animate and the 0.25f value are passed straight to
     * TextLabel.setValue.
     */
    public final void setTotal( int total, boolean animate )
    {
        totalLabel.setValue(total, animate,  0.25f );
    }
    
    public final void setCurrent( int current, boolean animate )
    {
        currentLabel.setValue(current, animate,  0.25f );
    }

    /**
     * Callers set the fill fraction through the returned bar, since setCurrent does not touch it.
     */
    public final ProgressBar getBar() {
        return bar;
    }

}
