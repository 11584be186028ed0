package com.prirevik.voxelgo.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.shake.EffectAtlas;

/**
 * One sound played through SoundManager and one UI particle effect run to its end through
 * VGoAssetManager, both on the placeholder files, on libGDX's headless backend.
 */
public class EffectAndSoundManagersTest {

    /**
     * A fresh host before and none after: another test's HeadlessApplication in between (as
     * NetworkClientTest starts) would leave Gdx.app pointing away from the host's game.
     */
    @After
    public void dropHost() {
        UiTestHost.game = null;
    }

    @Test
    public void soundAndEffectPlayThroughTheGameManagers() throws Exception {
        UiTestHost.game = null;
        GameMain game = UiTestHost.start();
        VGoAssetManager assets = game.getAssetManager();

        // The headless audio, with each sound it makes recording the files read and the plays.
        final Audio mock = Gdx.audio;
        final List<String> played = new ArrayList<>();
        Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class},
                (proxy, method, args) -> {
                    Object result = method.invoke(mock, args);
                    if (!method.getName().equals("newSound")) {
                        return result;
                    }
                    final Sound sound = (Sound) result;
                    final String file = ((FileHandle) args[0]).name();
                    return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                            (p, m, a) -> {
                                if (m.getName().equals("play")) {
                                    played.add(file);
                                }
                                return m.invoke(sound, a);
                            });
                });
        try {
            // The screen's way of making a sound ready, then SoundManager plays it.
            SoundId id = SoundId.arena_promote;
            assets.load(id.getPath(), Sound.class);
            assets.finishLoading();
            assertTrue(assets.isLoaded(id.getPath(), Sound.class));
            game.getSoundManager().play(id);
            assertEquals(java.util.Collections.singletonList("arena_promote.ogg"), played);
        } finally {
            Gdx.audio = mock;
        }

        // A UI particle effect from its placeholder .pb and atlas, run to its end.
        PooledEffect torch = assets.obtainUiParticle(EffectAtlas.Torch_burning);
        assertNotNull(torch);
        torch.start();
        int steps = 0;
        while (!torch.isComplete() && steps++ < 600) {
            torch.update(1 / 60f);
        }
        assertTrue(torch.isComplete());
        torch.free();
    }
}
