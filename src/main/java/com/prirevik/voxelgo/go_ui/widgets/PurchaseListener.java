/*
 * Change listener for the daily deal purchase button. Each change event starts a purchase of the
 * panel's deal product through PurchasingScreen.doPurchase.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;

import java.util.UUID;

final class PurchaseListener extends ChangeListener {

    private DailyDealPanel panel;

    PurchaseListener( DailyDealPanel dailyDealPanel ) 
    {
        panel = dailyDealPanel;
    }

    @Override
    public final void changed( ChangeEvent event, Actor actor )
    {
        
        // A new random UUID string is generated on every event, so two clicks send two distinct
        // identifiers.
        PurchasingScreen.doPurchase( "diamond purchase", panel.deal.productId, UUID.randomUUID().toString() );
    }

}
