package com.prirevik.voxelgo.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.go_ui.about.AtlasRegions;
import com.prirevik.voxelgo.shake.EffectAtlas;

/**
 * The placeholder art that the loading screen and the main screen load, read as the desktop run
 * reads it: internal files under ETC/MDPI/ (the compression format and density that AssetResolver
 * puts before "ui/..." and "world/..." names at a density under 1.25), falling back to the
 * classpath. VGoAssetManager's class does not compile yet, so libGDX's own loaders read them.
 */
public class PlaceholderArtTest {
    private static final String DIR = "ETC/MDPI/";
    private static HeadlessApplication app;
    private static AssetManager assets;

    @BeforeClass
    public static void startGdx() {
        app = new HeadlessApplication(new ApplicationAdapter() {});
        // No GL without a window: textures are decoded for real, their uploads go nowhere.
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        assets = new AssetManager(new InternalFileHandleResolver());
    }

    @AfterClass
    public static void stopGdx() {
        assets.dispose();
        app.exit();
    }

    /** LoadingScreen's atlases and splash load, and every region the region index sends to them is there. */
    @Test
    public void loadingScreenAtlasesHoldEveryIndexedRegion() throws Exception {
        String[] atlases = {"ui/ds_boot.atlas", "ui/common.atlas", "ui/base.atlas"};
        for (String atlas : atlases) {
            assets.load(DIR + atlas, TextureAtlas.class);
        }
        assets.load(DIR + "ui/splash_normal.png", Texture.class);
        assets.finishLoading();

        Field field = AtlasRegions.class.getDeclaredField("regionAtlases");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        ObjectMap<String, String> index = (ObjectMap<String, String>) field.get(null);
        int checked = 0;
        for (ObjectMap.Entry<String, String> entry : index) {
            for (String atlas : atlases) {
                if (atlas.equals(entry.value)) {
                    assertNotNull(entry.key, assets.get(DIR + atlas, TextureAtlas.class).findRegion(entry.key));
                    checked++;
                }
            }
        }
        assertTrue(checked > 890);
        // The drawables the loading screen itself builds (logo, overlay, progress bar).
        TextureAtlas common = assets.get(DIR + "ui/common.atlas", TextureAtlas.class);
        assertNotNull(assets.get(DIR + "ui/ds_boot.atlas", TextureAtlas.class).findRegion("ds_boot/ds_boot/logo_prirevik"));
        assertNotNull(common.findRegion("common/common/progress_fill"));
        assertEquals("ui/common.atlas", AtlasRegions.findAtlas("common/common/white_square"));
    }

    /** The main screen's island scene, its frame animations, the font and every UI particle effect load; one effect runs to its end. */
    @Test
    public void mainScreenArtFontAndParticlesLoad() {
        assets.load(DIR + "world/env/MainMenu/MainMenu_foreground.atlas", TextureAtlas.class);
        assets.load("fonts/NanumBarunGothic.fnt", BitmapFont.class);
        for (EffectAtlas effect : EffectAtlas.getAll()) {
            ParticleEffectParameter params = new ParticleEffectParameter();
            params.atlasFile = DIR + "ui_particles/ui_particles/" + EffectAtlas.getAtlas(effect);
            assets.load(DIR + "ui_particles/ui_particles/" + effect.name() + ".pb", ParticleEffect.class, params);
        }
        assets.finishLoading();

        TextureAtlas scene = assets.get(DIR + "world/env/MainMenu/MainMenu_foreground.atlas", TextureAtlas.class);
        assertNotNull(scene.findRegion("midground"));
        assertNotNull(scene.findRegion("dungeon_glow"));
        TextureAtlas mainScreen = assets.get(DIR + "ui_particles/ui_particles/main_screen.atlas", TextureAtlas.class);
        assertTrue(mainScreen.findRegions("FLAG").size > 0);

        BitmapFont font = assets.get("fonts/NanumBarunGothic.fnt", BitmapFont.class);
        assertNotNull(font.getData().getGlyph('A'));
        assertNotNull(font.getData().getGlyph('\u00e9'));

        ParticleEffect torch = assets.get(DIR + "ui_particles/ui_particles/Torch_burning.pb", ParticleEffect.class);
        torch.start();
        int steps = 0;
        while (!torch.isComplete() && steps++ < 600) {
            torch.update(1 / 60f);
        }
        assertTrue(torch.isComplete());
    }
}
