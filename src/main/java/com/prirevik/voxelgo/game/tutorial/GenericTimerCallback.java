/*
 * Tween callback that, when fired, posts a GENERIC_TIMER_EVENT context event for the current
 * player and then refreshes the current screen's widgets; TutorialManager.updateScreen schedules
 * it on any screen other than the attack screen.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class GenericTimerCallback implements TweenCallback {
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        GameMain game = GameHolder.game;
        EventBus.post(EventFactory.newContextEvent(game.getPlayer(), TutorialEvent.GENERIC_TIMER_EVENT));
        game.getScreenManager().getCurrentScreen().refreshWidgets();
    }
}
