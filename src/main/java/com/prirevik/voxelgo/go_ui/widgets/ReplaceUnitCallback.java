/*
 * On a positive answer, shows a NewHeroDialog for the panel's unit kind and tells the panel's
 * parent screen that this kind was selected.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.go_ui.dialogs.NewHeroDialog;

final class ReplaceUnitCallback implements RequestCallback
{
    private HeroProgressPanel parent;
    
    ReplaceUnitCallback(HeroProgressPanel p)
    {
        this.parent = p;
    }
    
    @Override
    public final void onResult(boolean result, Object arg1)
    {
        if (result)
        {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new NewHeroDialog(this.parent.unit.getKind(), ""));
            this.parent.parentScreen.onUnitSelected(this.parent.unit.getKind());
            // The panel's unit reference is replaced by the player's hero of that kind, so later
            // reads see current hero data.
            this.parent.unit = com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(this.parent.unit.getKind());
        }
    }
}
