/*
 * Forwards a tap on a DungeonTile to its board as a tile selection, but only when DungeonTutorial
 * allows that tile for the current player at the tile's gridX and gridY. Otherwise the current
 * screen shows a sticky locked-tile message.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.DungeonTutorial;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class FormationClickListener extends ClickTapListener
{
    private DungeonTile owner;
    
    FormationClickListener(DungeonTile owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onTap( InputEvent event )
    {
        GameHolder.game.getPlayer();
        // The check runs on each tap, so a locked tile becomes selectable as soon as isAllowedTile
        // returns true for it.
        if(DungeonTutorial.isAllowedTile( GameHolder.game.getPlayer(),
                owner.gridX,
                owner.gridY ))
        {
            owner.board.notifyTileSelected( owner.gridX, owner.gridY );
        }
        else
        {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky( AboutLabels.tileLockedMessage, false );
        }
    }
}
