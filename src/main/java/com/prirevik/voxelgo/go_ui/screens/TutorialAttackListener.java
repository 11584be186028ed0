/*
 * Tween callback that reports a finished combat stage to the tutorial system. It builds a
 * COMBAT_STAGE_COMPLETED event that carries the next frame number and the screen. If the screen's
 * canAdvance allows it, the event is posted on the EventBus and the tutorial manager advances.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventData;
import com.prirevik.voxelgo.game.tutorial.TutorialParamKey;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class TutorialAttackListener implements TweenCallback {

    private TutorialAttackScreen screen;

    TutorialAttackListener(TutorialAttackScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // NEW_VALUE is frame + 1, so frame 2 reports 3. The event is built even when canAdvance is
        // false, but in that case nothing is posted.
        TutorialEventData event = EventFactory.newContextEvent(this.screen.appContext.getPlayer(), TutorialEvent.COMBAT_STAGE_COMPLETED).putParam(TutorialParamKey.NEW_VALUE, Integer.valueOf(this.screen.gameState.frame + 1)).putParam(TutorialParamKey.SCREEN, this.screen);
        if(this.screen.canAdvance()) {
            EventBus.post(event);
            // The event is posted before advance is called, so listeners receive the completed
            // stage before the tutorial moves on.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getTutorials().advance();
        }

    }
}
