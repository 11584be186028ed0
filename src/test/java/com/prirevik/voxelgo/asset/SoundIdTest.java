package com.prirevik.voxelgo.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ClasspathFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.lwjgl3.audio.OggInputStream;

public class SoundIdTest {
    private static HeadlessApplication app;

    @BeforeClass
    public static void startGdx() {
        app = new HeadlessApplication(new ApplicationAdapter() {});
    }

    @AfterClass
    public static void stopGdx() {
        app.exit();
    }

    /** A sound is resolved to a variant, loaded from its placeholder file and played. */
    @Test
    public void soundLoadsAndPlaysFromItsPlaceholder() throws Exception {
        SoundId id = SoundId.combat_blocks_1.resolve();
        assertTrue(id.getPath(), id.getPath().matches("sound/combat_blocks_[1-4]\\.ogg"));

        AssetManager assets = new AssetManager(new ClasspathFileHandleResolver());
        assets.load(id.getPath(), Sound.class);
        assets.finishLoading();
        assertTrue(assets.get(id.getPath(), Sound.class).play() >= 0);
        assets.dispose();

        // The placeholder is a real Ogg Vorbis stream, silent to the ear (16-bit samples near 0).
        try (InputStream in = SoundId.class.getClassLoader().getResourceAsStream(id.getPath());
             OggInputStream ogg = new OggInputStream(in)) {
            byte[] pcm = new byte[4096];
            int n = ogg.read(pcm);
            assertTrue(n > 0);
            for (int i = 0; i + 1 < n; i += 2) {
                assertTrue(Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))) < 64);
            }
        }
    }

    @Test
    public void everySoundHasItsFileAndOnlyMusicStreams() {
        for (SoundId id : SoundId.values()) {
            assertTrue(id.getPath(), Gdx.files.classpath(id.getPath()).exists());
            assertEquals(id.name().endsWith("_music"), id.isStreamed());
        }
    }

    @Test
    public void variantsChainsAndFormat() {
        assertEquals(Arrays.asList(SoundId.combat_blocks_1, SoundId.combat_blocks_2, SoundId.combat_blocks_3,
                SoundId.combat_blocks_4), SoundId.combat_blocks_3.getVariants());
        assertNull(SoundId.new_hero_a.getVariants());
        assertSame(SoundId.new_hero_b, SoundId.new_hero_b.resolve());
        assertEquals(Arrays.asList(SoundId.new_hero_a, SoundId.new_hero_b, SoundId.new_hero_c, SoundId.new_hero_d),
                SoundId.new_hero_c.getChainedSounds());
        assertNull(SoundId.combat_blocks_1.getChainedSounds());

        SoundId.setFormat("snd/", ".mp3");
        try {
            assertEquals("snd/battle_music.mp3", SoundId.battle_music.getPath());
            assertEquals(SoundId.battle_music.getPath(), SoundId.battle_music.getPath());
        } finally {
            SoundId.setFormat("sound/", ".ogg");
        }
    }
}
