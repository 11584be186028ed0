/*
 * Sends analytics events when a counter action of the CurrencyIds.UNUSED_6 kind finds that the
 * player's getSize value has crossed the 5, 7, 10 or 15 threshold. This happens only while
 * GameHelper.isNotLive is true.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.PooledEvent;
import com.prirevik.voxelgo.network.messages.TierLevel;

/**
 * Listens for player level ups
 *
 */
final class LevelUpRewardListener implements Listener {

    @Override
    public void onEvent(PooledEvent raw) {
        CounterAction event = (CounterAction)raw;
        
        if (GameHelper.isNotLive() && event.getCount() == CurrencyIds.UNUSED_6) {
            int old = event.getLimit();
            int current = GameHolder.game.getPlayer().getSize();
            
            // Each threshold is checked on its own against the old limit and the current size, so
            // one jump can send several events: going from 4 to 12 sends TL5, TL7 and TL10, while
            // going from 7 to 9 sends none.
            if (old < 5 && current >= 5) {
                GameHolder.game.trackEvent(TierLevel.TL5.name());
            }
            
            if (old < 7 && current >= 7) {
                GameHolder.game.trackEvent(TierLevel.TL7.name());
            }
            
            if (old < 10 && current >= 10) {
                GameHolder.game.trackEvent(TierLevel.TL10.name());
            }
            
            if (old < 15 && current >= 15) {
                GameHolder.game.trackEvent(TierLevel.TL15.name());
            }
        }
        
    }

    
}
