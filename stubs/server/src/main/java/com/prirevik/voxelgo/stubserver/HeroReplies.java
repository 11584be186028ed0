package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.UpdateStats;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in game server: its answers about heroes, items, chests and alchemy, built
 * from the request and the {@link StubPlayer}; null for a request that is not one of these.
 */
final class HeroReplies {
    private final StubPlayer player;

    HeroReplies(StubPlayer player) {
        this.player = player;
    }

    List<Message> answer(Message request) {
        if (request instanceof DebugEditHeroes) {
            // The client changed the heroes itself and reads no reply: the player takes the edit.
            for (HeroData hero : ((DebugEditHeroes) request).heroes) {
                player.editHero(hero);
            }
            return Collections.emptyList();
        }
        return null;
    }

    /**
     * The content schedule of the shard (which heroes are out, the level caps): the client reads a
     * shard's table from the server's stats update, here the shipped stats/content.N.tab.
     */
    static UpdateStats contentStats(int shard) {
        UpdateStats update = new UpdateStats();
        update.shardId = shard;
        String name = "content." + shard + ".tab";
        try (InputStream in = HeroReplies.class.getResourceAsStream("/stats/" + name)) {
            if (in != null) {
                update.statData.put(name, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            StubServer.log.warning("content table: " + e);
        }
        return update;
    }
}
