/*
 * Boots a StubPlayer and checks its heroes against the unit rows read through UnitStats. The
 * avatar's unit must be one of the booted types. Each booted type must be a hero, have starting
 * skills and carry a hero tag other than NONE. HeadlessFiles gives Gdx.files a file system without
 * a window, so the rows can be read.
 */
package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroTag;

/** The heroes (and the avatar) the stand-in boots are heroes of the shipped unit rows. */
public class BootedHeroRowsTest {

    @BeforeClass
    public static void files() {
        Gdx.files = new HeadlessFiles();
    }

    @Test
    public void bootedHeroesHaveTheirRows() {
        BootData boot = new StubPlayer().boot();
        assertTrue(boot.config.itemsByType.containsKey(boot.config.avatar.unit));
        for (Object key : boot.config.itemsByType.keySet()) {
            // The keys are cast to CharacterType, so a key of any other type fails with a
            // ClassCastException.
            CharacterType type = (CharacterType) key;
            assertTrue(type + " is a hero", UnitStats.isHero(type));
            assertNotNull(type + " skills", UnitStats.getStartingSkills(type));
            assertTrue(type + " tag", UnitStats.getHeroTag(type) != HeroTag.NONE);
        }
        // One fixed row checked by value, apart from the loop above.
        assertEquals(HeroTag.FOCUS, UnitStats.getHeroTag(CharacterType.MOTHER_NATURE));
    }
}
