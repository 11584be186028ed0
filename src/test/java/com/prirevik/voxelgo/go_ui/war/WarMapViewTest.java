package com.prirevik.voxelgo.go_ui.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;

/**
 * The war map opened from a small war state: a war is running, the guild's castle holds two
 * occupied towers and empty ones, and the map shows a card for each occupied tower only.
 */
public class WarMapViewTest {

    @Test
    public void mapShowsACardForEachOccupiedTower() throws Exception {
        UiTestHost.start();
        WarCastleInfo castle = new WarCastleInfo();
        castle.nodes.put(Tier.KEEP, node(2));
        castle.nodes.put(Tier.TIER_1_TOP, node(1));
        for (Tier tier : Tier.values()) {
            if (!castle.nodes.containsKey(tier)) {
                castle.nodes.put(tier, node(0));
            }
        }
        WarInfo war = new WarInfo();
        war.yourCastle = castle;
        BattleSnapshot snapshot = new BattleSnapshot(war);
        Roster roster = snapshot.getAllyRoster();
        UiTestHost.set("primaryTeam", roster);
        UiTestHost.set("secondaryTeam", snapshot);

        GuildWarMapView map = new GuildWarMapView(UiTestHost.placeholderSkin(), false, roster, null, false);
        map.setSize(1000, 1000);
        map.validate();

        assertNotEquals(new Vector2(0, 0), map.getEntryPosition(Tier.KEEP, true));
        assertNotEquals(new Vector2(0, 0), map.getEntryPosition(Tier.TIER_1_TOP, true));
        assertEquals(new Vector2(0, 0), map.getEntryPosition(Tier.TIER_2_TOP, true));
        assertEquals(new Vector2(0, 0), map.getEntryPosition(Tier.DEFAULT, true));
        // No enemy castle yet, so no enemy cards.
        assertEquals(new Vector2(0, 0), map.getEntryPosition(Tier.KEEP, false));
    }

    private static WarNodeInfo node(int lineups) {
        WarNodeInfo node = new WarNodeInfo();
        node.level = lineups;
        return node;
    }
}
