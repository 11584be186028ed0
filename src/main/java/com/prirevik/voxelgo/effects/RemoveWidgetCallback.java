/*
 * Tween callback that, when fired, removes the loot icon from its parent. If the gold amount is
 * positive, it also starts the HUD's gold animation with that amount, so the animation begins only
 * after the icon's tween has fired.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.prirevik.voxelgo.go_ui.widgets.CombatHud;
import com.prirevik.voxelgo.go_ui.widgets.LootDropIcon;

final class RemoveWidgetCallback implements TweenCallback {
    
    private LootDropIcon widget;
    private int goldAmount;
    private CombatHud hud;
    
    RemoveWidgetCallback(BattleRenderer host, LootDropIcon widget, int goldAmount, CombatHud hud) {
        this.widget = widget;
        this.goldAmount = goldAmount;
        this.hud = hud;
    }

    @Override
    public void onEvent(int count, BaseTween<?> source) {
        widget.remove();
        if (goldAmount > 0) {
            hud.playGoldAnimation(goldAmount);
        }
    }
}
