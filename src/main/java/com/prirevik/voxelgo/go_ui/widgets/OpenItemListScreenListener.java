/*
 * Tap handler that opens a SparScreen for the given items and title, passing the current screen's
 * class along. On an attack screen it shows a one-time unavailable message instead. The owner
 * table passed to the constructor is not kept.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.AttackScreen;
import com.prirevik.voxelgo.go_ui.screens.SparScreen;

import java.util.List;

final class OpenItemListScreenListener extends ClickTapListener {
    private List items;
    private String title;
    
    OpenItemListScreenListener(SortedItemsTable owner, List items, String title) {
        this.items = items;
        this.title = title;
    }
    
    @Override
    public void onTap(InputEvent event) {
    	// The battle check uses the screen that is current at tap time, not the screen from when
    	// the listener was built.
    	if (com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() instanceof AttackScreen) {
    		com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.unavailableInBattleText);
    	} else {
    		com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new SparScreen(items, com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getClass(), title));
    	}
    }
}
