/*
 * Runnable that, each time it runs, builds a parameter map with the stored id as a decimal string
 * and the StorePlatform constant's name, and passes it to CommandHandler.handlePlayerCommand as a
 * THIRD_PARTY_QUEST_UPDATE for the current game player, with every other argument null. Both
 * fields are set only in the constructor, so repeated runs send the same request.
 */
package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.StorePlatform;

import java.util.HashMap;
import java.util.Map;

final class QuestUpdateTask implements Runnable
{
    private int id;
    private StorePlatform type;
    
    QuestUpdateTask(int id, StorePlatform type) {
        this.id = id;
        this.type = type;
    }
    
    @Override
    public final void run() {
        final Map<ParamKey, String> params = new HashMap<ParamKey, String>();
        params.put(ParamKey.ID, Integer.toString(this.id));
        // name() gives the constant's declared name, so a null type makes run throw a
        // NullPointerException here before anything is sent.
        params.put(ParamKey.TYPE, this.type.name());
        CommandHandler.handlePlayerCommand(ServerActionType.THIRD_PARTY_QUEST_UPDATE, (CharacterType)null, (ItemType)null, com.prirevik.voxelgo.GameHolder.game.getPlayer(), (GuildView)null, params, (RequestCallback)null);
    }
}
