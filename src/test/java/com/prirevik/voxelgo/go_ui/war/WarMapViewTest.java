/*
 * Builds a WarInfo by hand, wraps it in a BattleSnapshot, and gives the host the snapshot's ally
 * roster and the snapshot itself before constructing a GuildWarMapView from a skin. The view is
 * sized and validated, then probed. The first test reads getEntryPosition, which returns (0, 0)
 * for a tower that has no card. The second test sizes the view as the war screen does and
 * hit-tests the centre of each non-keep card. A node's level field carries the lineup count, and
 * zero means an empty tower.
 */
package com.prirevik.voxelgo.go_ui.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarInfo;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;

/**
 * The war map opened from a small war state: a war is running, the guild's castle holds two
 * occupied towers and empty ones, and the map shows a card for each occupied tower only; with the
 * stand-in's war map picture, drawn at the war screen's size, a tap on each enemy tower's card
 * reaches that card.
 */
public class WarMapViewTest {

    @Test
    public void mapShowsACardForEachOccupiedTower() throws Exception {
        UiTestHost.start();
        WarCastleInfo castle = new WarCastleInfo();
        // Only KEEP (two lineups) and TIER_1_TOP (one lineup) are occupied; every other tier is
        // filled with an empty node so that every tier has an entry.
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
        // Both values must be set in the host before the view is built, since the view is
        // constructed after them.
        UiTestHost.set("primaryTeam", roster);
        UiTestHost.set("secondaryTeam", snapshot);

        // The enemy roster passed in is null, which is why the check on the enemy keep below
        // expects no card.
        GuildWarMapView map = new GuildWarMapView(UiTestHost.placeholderSkin(), false, roster, null, false);
        map.setSize(1000, 1000);
        map.validate();

        assertNotEquals(new Vector2(0, 0), map.getEntryPosition(Tier.KEEP, true));
        assertNotEquals(new Vector2(0, 0), map.getEntryPosition(Tier.TIER_1_TOP, true));
        // TIER_2_TOP and DEFAULT hold empty nodes, so they get no card and read (0, 0).
        assertEquals(new Vector2(0, 0), map.getEntryPosition(Tier.TIER_2_TOP, true));
        assertEquals(new Vector2(0, 0), map.getEntryPosition(Tier.DEFAULT, true));
        // No enemy castle yet, so no enemy cards.
        assertEquals(new Vector2(0, 0), map.getEntryPosition(Tier.KEEP, false));
    }

    @Test
    public void eachEnemyTowerTakesATapOnTheStandInsMap() throws Exception {
        UiTestHost.start();
        WarInfo war = new WarInfo();
        for (Tier tier : Tier.values()) {
            // Every tier on both sides holds one lineup, so every tower gets a card.
            war.yourCastle.nodes.put(tier, node(1));
            war.enemyCastle.nodes.put(tier, node(1));
        }
        BattleSnapshot snapshot = new BattleSnapshot(war);
        UiTestHost.set("primaryTeam", snapshot.getAllyRoster());
        UiTestHost.set("secondaryTeam", snapshot);
        AtlasSkin skin = UiTestHost.placeholderSkin();
        TextureAtlas atlas = new TextureAtlas(Gdx.files.classpath("stubserver/content/UI_DYNAMIC/ui/external_war.atlas"));
        String map = "external_war/external_war/GuildWarMap";
        // Registers the atlas region under the same name the view looks up, so the map is drawn
        // with this picture.
        skin.add(map, new TextureRegionDrawable(atlas.findRegion(map)), Drawable.class);

        GuildWarMapView view = new GuildWarMapView(skin, false, snapshot.getAllyRoster(), snapshot.getEnemyRoster(), false);
        // The size at which the war screen draws the map in a 540x960 window.
        view.setSize(1368, 912);
        view.validate();
        for (Actor child : view.getChildren()) {
            // The keep's card is left out of the tap check.
            if (child instanceof WarTowerCard && ((WarTowerCard) child).getTowerType() != Tier.KEEP) {
                // The card is a direct child of the view, so its parent coordinates are the view's
                // own coordinates, which is what view.hit expects.
                Vector2 centre = child.localToParentCoordinates(new Vector2(child.getWidth() / 2, child.getHeight() / 2));
                Actor hit = view.hit(centre.x, centre.y, true);
                // The hit may land on a part inside a card, so the search climbs parents until it
                // reaches a WarTowerCard or runs out.
                while (hit != null && !(hit instanceof WarTowerCard)) {
                    hit = hit.getParent();
                }
                // The failure message names the tower whose card another actor covers.
                assertSame(((WarTowerCard) child).getTowerType() + " is covered", child, hit);
            }
        }
        // Disposing the atlas frees the texture it loaded.
        atlas.dispose();
    }

    /**
     * Stores the lineup count in the node's level; the tests use 0 to mean an empty tower.
     */
    private static WarNodeInfo node(int lineups) {
        WarNodeInfo node = new WarNodeInfo();
        node.level = lineups;
        return node;
    }
}
