/*
 * Finishes a craft once the animation reaches it: it applies the craft to the local player data,
 * then sends the request and refreshes the UI. GameHelper.craftItem runs first and can throw
 * ClientErrorCodeException. Only when it returns normally is the network message sent and every
 * screen, sibling craft widget and the source hero widget redrawn; otherwise the error text is
 * shown.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CraftItem;
import com.prirevik.voxelgo.network.messages.ItemType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CraftConfirmCallback implements TweenCallback {
    private CraftWidget widget;

    CraftConfirmCallback(CraftWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        try {
            GameHelper.craftItem(com.prirevik.voxelgo.GameHolder.game.getPlayer(), (ItemType) widget.heroRow.getItem());
            CraftItem craftReq = new CraftItem();
            craftReq.itemType = (ItemType) widget.heroRow.getItem();
            com.prirevik.voxelgo.GameHolder.game.getNetwork().send(craftReq);
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().refreshAll();
            // Success; update the current crafting rows
            for (CraftWidget w : widget.host.getCraftWidgets()) {
                w.refresh();
            }
            widget.craftSource.refresh();

            BaseScreen owningScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
            if (owningScreen instanceof HeroDetailScreen) {
                ((HeroDetailScreen) owningScreen).refreshGearPanel();
            }
        } catch (ClientErrorCodeException cece) {
            // The error is shown sticky in the current language; the throw comes before the send,
            // so no request goes out.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen()
                    .showErrorMessageSticky(
                            GameHelper.getErrorMessage(LocalizedStrings.getCurrentLanguage(), cece.getErrorCode()), false);
        }
    }
}
