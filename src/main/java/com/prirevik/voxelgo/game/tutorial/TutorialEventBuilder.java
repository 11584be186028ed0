/*
 * Pooled carrier for one tutorial event: the player context, the event kind and a parameter map
 * keyed by TutorialParamKey. Tutorial steps read SCREEN and TYPE entries from this map in onEvent.
 * reset clears all three so a pooled instance can be reused, and getKey returns the player
 * context.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.events.PooledEvent;

import java.util.HashMap;
import java.util.Map;

public class TutorialEventBuilder extends TutorialEventData {

    // Member -------------------------------------------------------------------------------------------
    private PlayerContext                     gameState;

    private TutorialEvent                             event;

    /**
     * The map is created once and cleared on reset rather than replaced, so getParams hands out
     * the same map object across reuses.
     */
    private Map<TutorialParamKey, Object> params = new HashMap<TutorialParamKey, Object>();

    // PooledEvent method implementation ----------------------------------------------------------------
    @Override
    public void reset() {
        this.gameState = null;
        this.event = null;
        this.params.clear();
    }

    @Override
    public final Object getKey() {
        return this.gameState;
    }

    // Getters & Setters --------------------------------------------------------------------------------
    public final PlayerContext getGameState() {
        return this.gameState;
    }

    public final void setGameState(PlayerContext gameState) {
        this.gameState = gameState;
    }

    public final TutorialEvent getEvent() {
        return this.event;
    }

    public final void setEvent(TutorialEvent event) {
        this.event = event;
    }

    public final Map<TutorialParamKey, Object> getParams() {
        return this.params;
    }

    // Public Interface ---------------------------------------------------------------------------------
    public static void firePressButton(Actor button) {
        // The player is taken from the running application listener, cast to GameMain.
        PlayerContext context = ((GameMain) Gdx.app.getApplicationListener()).getPlayer();
        // The TYPE parameter carries the actor's tutorial name. Steps compare it with ButtonAction
        // names, such as the QUEST_ROW_CLAIM_REWARD prefix or UNLOCK_HERO_CONFIRM_BUTTON_PALADIN.
        EventBus.post(EventFactory.newContextEvent(context, TutorialEvent.BUTTON_PRESSED)
                .putParam(TutorialParamKey.TYPE, ActorExtensions.getTutorialName(button)));
    }

    /**
     * A repeated key replaces the earlier value; returning this lets calls chain, as in
     * firePressButton.
     */
    public final TutorialEventBuilder putParam(TutorialParamKey param, Object value) {
        params.put(param, value);
        return this;
    }

}
