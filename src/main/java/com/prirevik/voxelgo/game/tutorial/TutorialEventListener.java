/*
 * Routes each TutorialEventBuilder posted on the event bus to the acts for the player's tutorial
 * objectives. After that, when GameHelper.isNotLive is true and the intro act completes, it sends
 * the "TutorialFinished" analytics event.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.Map;

/**
 * Listens for tutorial events
 * 
 *
 */
final class TutorialEventListener implements Listener {

    @Override
    public void onEvent(PooledEvent event) {
        TutorialEventBuilder t = (TutorialEventBuilder)event;
        PlayerContext context = t.getGameState();
        
        final TutorialEvent e = t.getEvent();
        final Map<TutorialParamKey, Object> params = t.getParams();
        
        // Every tutorial type that has an objective is checked, so one event can reach several
        // acts; acts whose isActive returns true are skipped.
        for (TutorialType type : TutorialType.getCachedValues()) {
            ICombatState latest = context.getObjective(type);
            if (latest != null) {
                TutorialStep currentAct = TutorialManager.getAct(latest);
                if (!currentAct.isActive(context, latest)) {
                    currentAct.onEvent(context, latest, e, params);
                }
            }
        }
        
        // Here TYPE must hold the TutorialType constant itself; a string value, such as the one
        // ThreatTutorialAct reads for button presses, never equals INTRO.
        if (GameHelper.isNotLive() && t.getEvent() == TutorialEvent.ACT_COMPLETE && TutorialType.INTRO.equals(t.getParams().get(TutorialParamKey.TYPE))) {
            ((GameMain)Gdx.app.getApplicationListener()).trackEvent("TutorialFinished");
        }
    }

    
}
