/*
 * Change listener for the crypt panel's shop button. Any change event, such as a button click,
 * navigates to the crypt shop screen through UINavHelper.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class CryptShopListener extends ChangeListener {

    CryptShopListener( CryptInfoPanel cryptInfoPanel ) 
    {
        
    }

    @Override
    public final void changed( ChangeEvent event, Actor actor )
    {
        UINavHelper.navigateTo( ScreenType.CRYPT_SHOP );
    }

}
