/*
 * Change listener for the daily deal panel's info button. Each change event creates and shows a
 * new InfoDialog for the DAILY_DEAL navigation target.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.dialogs.InfoDialog;
import com.prirevik.voxelgo.network.messages.NavigationTarget;

final class DailyDealInfoListener extends ChangeListener {

    DailyDealInfoListener( DailyDealPanel dailyDealPanel ) 
    {
        
    }

    @Override
    public final void changed( ChangeEvent event, Actor actor )
    {
        InfoDialog dialog = new InfoDialog(NavigationTarget.DAILY_DEAL);
        dialog.show( );
    }

}
