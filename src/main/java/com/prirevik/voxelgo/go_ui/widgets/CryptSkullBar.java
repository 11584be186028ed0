/*
 * Draws a row of skull icons for a count: filled skulls up to the count, a glowing empty slot
 * immediately after them, and disabled skulls for the rest. The constructor always builds three
 * slots from value. buildSkulls clears and rebuilds the row, so it can be called again to show a
 * new count.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;

public final class CryptSkullBar extends Table 
{
    
    private AtlasSkin context;
    
    public CryptSkullBar( AtlasSkin context, int value, int max )
    {
        this.context = context;
        buildSkulls(value, 3);
    }

    public final void buildSkulls( int flagCount, int totalNumberOfSkulls )
    {
        clearChildren();
        
        for( int i = 0; i < totalNumberOfSkulls; ++i )
        {
            // With flagCount 1 and three slots, slot 0 is filled, slot 1 glows and slot 2 is
            // disabled. With flagCount 3 all three are filled and no slot glows, because i never
            // reaches 3. With flagCount 0 the first slot glows.
            boolean active = i < flagCount;
            boolean nextEmptySlot = i == flagCount;
            String skullString = "base/crypt/icon_crypt_skull";
            // Slots from index 2 onward use the gold skull when filled.
            if(i >= 2)
                skullString = "base/crypt/icon_crypt_skull_gold";
            boolean first = i == 0;
            boolean last = i == (totalNumberOfSkulls -1);
            
            if(nextEmptySlot)
            {
                // The glowing slot stacks a glow image over a disabled skull and is drawn at 20 dp
                // rather than 18, so it stands out.
                Image imgBack = new Image(context.getDrawable("base/crypt/icon_crypt_skull_disabled"), Scaling.fit);
                Image imgFront = new Image(context.getDrawable("base/crypt/glow_crypt_skull"), Scaling.fit);
                Stack skull = new Stack();
                skull.add(imgBack);
                skull.add(imgFront);
                // The -2 padding makes neighbouring skulls overlap. The first and last slots keep
                // a zero outer edge so the row does not spill past its bounds.
                add( skull ).size( UiHelper.scaleDp( 20 ) ).padLeft( UiHelper.scaleDp(  first ? 0 : -2 ) ).padRight( UiHelper.scaleDp( last ? 0 : -2 ) );
            }
            else if(active)
            {
                add( new Image(context.getDrawable(skullString), Scaling.fit) ).size( UiHelper.scaleDp( 18 ) ).padLeft( UiHelper.scaleDp(  first ? 0 : -2 ) ).padRight( UiHelper.scaleDp( last ? 0 : -2 ) );
            }
            else
            {
                add( new Image(context.getDrawable("base/crypt/icon_crypt_skull_disabled"), Scaling.fit) ).size( UiHelper.scaleDp( 18 ) ).padLeft( UiHelper.scaleDp(  first ? 0 : -2 ) ).padRight( UiHelper.scaleDp( last ? 0 : -2 ) );
            }
        }
    }
  
}
