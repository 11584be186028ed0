/*
 * Extends the libGDX AssetManager so that load, get, isLoaded, isLoading, finishLoadingAsset and
 * unload pass names through an AssetResolver before reaching the base manager. On top of that it
 * adds game-specific loading: fonts scaled for screen density and language, sound and music with
 * desktop test overrides, pooled 2D UI particles, 3D particle effects with their render batches,
 * and unit display data. Several loaders take a cutoff mode: OFF skips queueing, ON only queues,
 * and IMMEDIATE queues and then blocks on finishLoading. Displays with models and 3D particle
 * names are tracked in load order, so trimDisplays and trimParticles can evict the oldest ones
 * beyond static limits.
 */
package com.prirevik.voxelgo.asset;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.MusicLoader.MusicParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool;
import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool.Pooled3DEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectLoader.ParticleEffectLoadParameter;
import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.graphics.g3d.particles.influencers.Influencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer.AspectTextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.UBJsonReader;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.effects.EffectBatchPool;
import com.prirevik.voxelgo.effects.G3dbModelLoader;
import com.prirevik.voxelgo.effects.GameParticleBatch;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.effects.ParticleModelLoader;
import com.prirevik.voxelgo.effects.VoxelBillboardBatch;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.data.display.AtlasDirectoryHelper;
import com.prirevik.voxelgo.game.data.display.BaseDisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.ShadowData;
import com.prirevik.voxelgo.game.data.display.UnitModelDisplayData;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.go_ui.ErrorWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.AnimatedRegionActor;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.shake.EffectManager;
import com.prirevik.voxelgo.shake.EffectTarget;
import com.prirevik.voxelgo.shake.ManagedEffect;

import com.prirevik.voxelgo.GameHolder;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VGoAssetManager extends AssetManager implements AssetErrorListener {
    /**
     * Set once by the static initializer and handed to SoundId.setFormat together with
     * audioExtension.
     */
    private static String soundDir;
    private static String audioExtension;
    /**
     * Appended by addExtension to bare texture names. The static initializer switches it to ".pvr"
     * on iOS.
     */
    private static String textureExtension = ".etc1";
    private static Log log;
    /**
     * Cap on tracked model displays. It starts at 10 from the static initializer, and each
     * constructor call raises it to 150 unless GameConfig.logLevel is AppFlavor.LOW_MEMORY.
     */
    private static int maxDisplays;
    /**
     * Cap on tracked 3D particle names, used by trimParticles. It starts at 90 and is raised to
     * 150-style treatment by the constructor, becoming 1350 on the same condition as maxDisplays.
     */
    private static int maxParticleNames;
    private EffectManager effectManager;
    private GameRenderContext particleRegistry;
    /**
     * False until setHasWorldAdditional(true). While false, loadAsset refuses world-additional
     * paths and getOrPlaceholder substitutes placeholder files for them.
     */
    private boolean hasWorldAdditional;
    /**
     * Model-bearing displays in least-recently-loaded order. The front entry is the first eviction
     * candidate, and loadDisplay moves a repeated display to the back.
     */
    private Array<DisplayData> displayQueue;
    /**
     * Names of 3D particle pools in the order they finished loading. trimParticles removes entries
     * from the front.
     */
    private Array<String> particleNames;
    private AssetResolver fileResolver;
    /**
     * Units waiting for loadNextUnit. pop takes from the end, so the most recently added unit is
     * loaded first.
     */
    private Array<CharacterType> unitQueue;
    /**
     * Render batches created per 3D effect type. An entry is created before the effect is queued,
     * so a second ON call for the same type does not queue it again. unloadParticle removes the
     * entry.
     */
    private ObjectMap<ParticleEffect2, Array<ParticleBatch<?>>> batchesByType;

    /**
     * Leaves names ending in .png, .etc1 or .pvr untouched and appends textureExtension to any
     * other name. For example, "ui/icon" becomes "ui/icon.etc1", or "ui/icon.pvr" on iOS.
     */
    public static String addExtension(String fileName) {
        if (!fileName.endsWith(".png") && !fileName.endsWith(".etc1") && !fileName.endsWith(".pvr")) {
            fileName = fileName + textureExtension;
        }

        return fileName;
    }

    /**
     * Registers the model loaders for .g3db and .p3db through the same resolver, and makes this
     * instance its own error listener. The resolver must be an AssetResolver, because the cast
     * stores it for later path resolution.
     */
    private VGoAssetManager(FileHandleResolver fileResolver, boolean pre) {
        super(fileResolver);
        this.hasWorldAdditional = false;
        this.displayQueue = new Array();
        this.particleNames = new Array();
        this.unitQueue = new Array();
        this.batchesByType = new ObjectMap();
        this.fileResolver = (AssetResolver)fileResolver;
        this.setLoader(Model.class, ".g3db", new G3dbModelLoader(new UBJsonReader(), fileResolver));
        this.setLoader(Model.class, ".p3db", new ParticleModelLoader(new UBJsonReader(), fileResolver));
        this.setErrorListener(this);
        this.effectManager = new EffectManager();
        if (GameConfig.logLevel != AppFlavor.LOW_MEMORY) {
            maxDisplays = 150;
            maxParticleNames = 1350;
        }
    }

    public VGoAssetManager() {
        this(new AssetResolver(), true);
    }

    /**
     * Resolves the name before queueing, so the base manager stores the resolved path. get,
     * isLoaded and unload resolve the same way, which keeps the keys consistent. A null or empty
     * name is not queued; the Throwable is logged only to capture the caller's stack.
     */
    public synchronized <T> void load(String fileName, Class<T> type, AssetLoaderParameters<T> parameter) {
        if (fileName != null && !fileName.isEmpty()) {
            super.load(this.fileResolver.resolvePath(fileName), type, parameter);
        } else {
            log.error("Trying to load an empty file name!", new Throwable());
        }
    }

    /**
     * Only queues these assets and does not wait for them. Atlases whose file is "ui_combat.atlas"
     * get their UI particle effect queued with ON, which returns before any pool is built. The two
     * music tracks are queued the same way.
     */
    public final void loadStartupAssets() {
        EffectAtlas[] atlasList = EffectAtlas.getAll();
        int listLen = atlasList.length;

        for (int i = 0; i < listLen; ++i) {
            EffectAtlas atlas = atlasList[i];
            if (EffectAtlas.getAtlas(atlas).equals("ui_combat.atlas")) {
                this.loadUiParticlePool(atlas, ModeConstants.ON);
            }
        }

        this.load(SoundId.campaign_music.getPath(), Music.class);
        this.load(SoundId.main_screen_music.getPath(), Music.class);
    }

    /**
     * Maps a requested size to a font file, in this order: a minimum of 10 unless the flavor is
     * UNCLAMPED_FONTS, then a density-bucket factor, then a factor of 1.45 for Korean. For
     * example, size 20 at HDPI with no UI scale and not Korean becomes 15, loaded from
     * "fonts/<id>.15.fnt". If that file is not loaded, the base "fonts/<id>.fnt" must already be
     * loaded, because get would fail otherwise.
     */
    public final BitmapFont loadFont(String id, int size) {
        if (GameConfig.logLevel != AppFlavor.UNCLAMPED_FONTS) {
            size = Math.max(10, size);
        }

        if (UiHelper.hasUiScale()) {
            switch (UiHelper.getDensityBucket()) {
                case HDPI:
                    // Without a break, the XHDPI case falls out of the switch. Any other density
                    // bucket keeps the size unchanged.
                    size = (int)((float)size * 0.75F * UiHelper.getUiScale());
                    break;
                case MDPI:
                    size = (int)((float)size * 0.5F * UiHelper.getUiScale());
                    break;
                case XHDPI:
                    size = (int)((float)size * 1.0F * UiHelper.getUiScale());
            }
        } else {
            switch (UiHelper.getDensityBucket()) {
                case HDPI:
                    size = (int)((float)size * 0.75F);
                    break;
                case MDPI:
                    size = (int)((float)size * 0.5F);
                    break;
                case XHDPI:
                    if (Gdx.app.getType() == ApplicationType.Android) {
                        if (UiHelper.getDensity() >= 2.5F) {
                            size = (int)((float)size * 1.75F);
                        } else {
                            size = (int)((float)size * 1.0F);
                        }
                    } else if (UiHelper.getDensity() >= 3.0F) {
                        size = (int)((float)size * 1.5F);
                    } else {
                        size = (int)((float)size * 1.0F);
                    }
            }
        }

        BitmapFont font;
        if (LocalizedStrings.getCurrentLanguage() == Language.KOREAN) {
            size = (int)((float)size * 1.45F);
        }

        String fontFile = "fonts/" + id + ".fnt";
        // Size 20 is the base font's native size, which is why the scaled copy below uses size /
        // 20 as its scale. Every other size gets its own cache name.
        if (size != 20) {
            fontFile = "fonts/" + id + "." + size + ".fnt";
        }

        if (super.isLoaded(fontFile)) {
            font = this.get(fontFile, BitmapFont.class);
        } else {
            // Derive a scaled copy from the base-size font and cache it under the sized name
            BitmapFont baseFont = this.get("fonts/" + id + ".fnt", BitmapFont.class);
            // The copy shares the base font's texture regions, so both fonts draw from the same
            // textures. Only the metrics and scale are separate.
            font = new BitmapFont(copyFontData(baseFont.getData()), baseFont.getRegions(), baseFont.usesIntegerPositions());
            font.getRegion().getTexture().setFilter(baseFont.getRegion().getTexture().getMinFilter(), baseFont.getRegion().getTexture().getMagFilter());
            font.getData().setScale((float)size / 20.0F);
            font.getData().markupEnabled = true;
            // Registers the derived font under the sized name, so the next call with the same id
            // and size is served by the isLoaded branch above.
            this.addAsset(fontFile, BitmapFont.class, font);
        }

        return font;
    }

    /**
     * Copies the metric fields and glyph entries one by one so that setScale on the copy leaves
     * the base font's scale untouched. Each glyph reference is shared, not cloned.
     */
    private static BitmapFontData copyFontData(BitmapFontData other) {
        BitmapFontData data = new BitmapFontData();
        data.ascent = other.ascent;
        data.capHeight = other.capHeight;
        data.descent = other.descent;
        data.down = other.down;
        data.flipped = other.flipped;
        data.fontFile = other.fontFile;
        data.imagePaths = other.imagePaths;
        data.lineHeight = other.lineHeight;
        data.scaleX = other.scaleX;
        data.scaleY = other.scaleY;
        data.spaceXadvance = other.spaceXadvance;
        data.xHeight = other.xHeight;

        for (int i = 0; i < other.glyphs.length; ++i) {
            data.glyphs[i] = other.glyphs[i];
        }

        return data;
    }

    public synchronized void unload(String fileName) {
        // The check goes through the overridden isLoaded, which resolves the name itself. The base
        // unload also receives the resolved path, so callers pass the same unresolved name they
        // used to load.
        if (this.isLoaded(fileName)) {
            super.unload(this.fileResolver.resolvePath(fileName));
        } else {
            log.error("Trying to unload asset that is not loaded: " + fileName);
        }

    }

    public static void noOp() {
    }

    public final void clearUnits() {
        this.unitQueue.clear();
    }

    /**
     * Meant to be called repeatedly, for example once per frame. Each call lets the base manager
     * work for up to 33 ms. Only when nothing is pending does it pop one unit and queue its
     * display, shadow, skill projectile displays and weapon particles. It returns true only when
     * loading has finished and no units remain.
     */
    public final boolean loadNextUnit() {
        if (this.update(33)) {
            if (this.unitQueue.size <= 0) {
                return true;
            }

            CharacterType charType = this.unitQueue.pop();
            // Null and CharacterType.DEFAULT entries are popped but load nothing.
            if (charType != null && charType != CharacterType.DEFAULT) {
                DisplayData display = DisplayDataUtil.getUnitDisplay(charType, false, ItemType.DEFAULT);
                ShadowData shadow = DisplayDataUtil.getShadowData(charType);
                Set<ParticleEffect2> weapons = ParticleEffect2.getEffectsForUnit(charType);
                this.loadDisplay(display, ModeConstants.ON);
                shadow.load(this);

                for (UnitTag skill : UnitStats.getAllSkills(charType)) {
                    AttackEffect tag = SkillStats.getElementType(skill);
                    // Only skills whose element type is not NONE have a projectile display to
                    // queue.
                    if (tag != AttackEffect.NONE) {
                        this.loadDisplay(DisplayDataUtil.getProjectileDisplay(tag), ModeConstants.ON);
                    }
                }

                for (ParticleEffect2 weapon : weapons) {
                    this.loadParticle3D(weapon, ModeConstants.ON);
                }
            }
        }

        return false;
    }

    // Looks for a same-named override file in ~/<dir>/test_sounds/
    private static String findTestSound(String path) {
        // The first file in the directory with exactly the same name wins. If the directory is
        // missing, cannot be listed (listFiles returns null) or has no match, the result is null.
        String name = path.substring(path.lastIndexOf(47) + 1);
        File base = new File(System.getProperty("user.home"), GameContext.getDownloadDirectory() + "/test_sounds/");
        if (base.isDirectory()) {
            File[] foundFile = base.listFiles();
            if (foundFile != null) {
                File[] files = foundFile;
                int fileCount = foundFile.length;

                for (int index = 0; index < fileCount; ++index) {
                    File f = files[index];
                    if (f.getName().equals(name)) {
                        path = base.getAbsolutePath() + "/" + name;
                        return path;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns null when the sound is not loaded, and never queues a load. In desktop test mode a
     * matching override file is loaded as a new Sound on every call. That Sound is created outside
     * this manager, so the manager does not unload it.
     */
    public final Sound getSound(String path, LoadedCallback callback) {
        Sound sound = null;
        if (!this.isLoaded(path, Sound.class)) {
            return sound;
        } else if (isDesktopMode()) {
            String testPath = findTestSound(path);
            if (testPath != null) {
                return Gdx.audio.newSound(Gdx.files.absolute(testPath));
            } else {
                return this.get(path, Sound.class);
            }
        } else {
            return this.get(path, Sound.class);
        }
    }

    /**
     * When the music is not loaded and there is no callback, the result is null. With a callback,
     * the load is queued and null is returned, and the callback fires when loading finishes. The
     * exception is desktop test mode, where an override file is returned at once as a new Music.
     * When the music is already loaded, the override still takes precedence on desktop.
     */
    public final Music getMusic(String path, LoadedCallback callback) {
        Music m = null;
        if (!this.isLoaded(path, Music.class)) {
            if (callback == null) {
                return m;
            }

            MusicParameter t = new MusicParameter();
            t.loadedCallback = callback;
            if (isDesktopMode()) {
                String testPath = findTestSound(path);
                if (testPath != null) {
                    return Gdx.audio.newMusic(Gdx.files.absolute(testPath));
                }
            }

            this.load(path, Music.class, t);
        } else if (isDesktopMode()) {
            String testPath = findTestSound(path);
            if (testPath != null) {
                return Gdx.audio.newMusic(Gdx.files.absolute(testPath));
            } else {
                return this.get(path, Music.class);
            }
        } else {
            return this.get(path, Music.class);
        }

        return m;
    }

    /**
     * Called by the base manager for a failed load. The checks run in order and only the first
     * match applies. Dynamic UI files and sounds are only logged. A world-additional file sets the
     * "missingAdditionalWorld" preference, reports the throwable and shows the loading screen. Any
     * other failure is reported and the application exits.
     */
    public void error(AssetDescriptor assetDescriptor, Throwable throwable) {
        AssetResolver.isDisabled();
        if (this.fileResolver.isDynamicUi(assetDescriptor.fileName)) {
            log.info("Missing dynamic UI: " + assetDescriptor.fileName);
        } else if (assetDescriptor.type == Sound.class) {
            log.info("Missing internal sound: " + assetDescriptor.fileName);
        } else if (this.fileResolver.isWorldAdditional(assetDescriptor.fileName)) {
            Gdx.app.error(
                    "VGoAssetManager", "Setting MISSING_ADDITIONAL flag for: " + assetDescriptor.fileName);
            // Flushing right away persists the flag before the loading screen takes over.
            Preferences pref = Gdx.app.getPreferences("voxelgoPrefs");
            pref.putBoolean("missingAdditionalWorld", true);
            pref.flush();
            GameHolder.game.getPlatformServices().handleSilentException(throwable);
            GameHolder.game.showLoadingScreen(true);
        } else {
            GameHolder.game.getPlatformServices().handleSilentException(throwable);
            Gdx.app.exit();
        }
    }

    public final ManagedEffect getEffect(long duration) {
        // Always obtains with key 0 from the shared EffectManager.
        return this.effectManager.obtain(0L);
    }

    public final ManagedEffect getEffect(EffectTarget target) {
        return this.effectManager.obtain(EffectManager.keyFor(target));
    }

    public final ManagedEffect getEffect(EffectTarget source, EffectTarget target) {
        return this.effectManager.obtain(EffectManager.keyFor(source, target));
    }

    public final synchronized <T> void unloadAsset(T asset) {
        // Reverse lookup from the loaded object to the name the base manager stored. If no name is
        // found, only an error is logged.
        String fileName = this.getAssetFileName(asset);
        if (fileName == null) {
            log.error("Trying to unload asset that we can't find a filename for: " + asset);
        } else {
            this.unload(fileName);
        }

    }

    public synchronized <T> T get(String fileName) {
        return super.get(this.fileResolver.resolvePath(fileName));
    }

    public synchronized <T> T get(String fileName, Class<T> type) {
        return super.get(this.fileResolver.resolvePath(fileName), type);
    }

    public synchronized boolean isLoading(String fileName) {
        String path = this.fileResolver.resolvePath(fileName);
        // True only between queueing and completion: the path is known to the manager but not yet
        // finished. An unknown path gives false.
        return super.contains(path) && !super.isLoaded(path);
    }

    public synchronized boolean isLoaded(String fileName) {
        return super.isLoaded(this.fileResolver.resolvePath(fileName));
    }

    public synchronized boolean isLoaded(String fileName, Class type) {
        return super.isLoaded(this.fileResolver.resolvePath(fileName), type);
    }

    /** Waits for one asset, named as the callers name it (resolved as load resolves it). */
    @Override
    public <T> T finishLoadingAsset(String fileName) {
        return super.finishLoadingAsset(this.fileResolver.resolvePath(fileName));
    }

    public final boolean assetExists(String fileName) {
        // Checks the file itself through the resolver, without consulting what the manager has
        // queued or loaded.
        return this.fileResolver.resolve(fileName).exists();
    }

    public final <T> void loadAsset(String fileName, Class<T> type) {
        this.loadAsset(fileName, type, (AssetLoaderParameters)null);
    }

    public final <T> void loadAsset(String fileName, Class<T> type, AssetLoaderParameters<T> callback) {
        // While the world-additional content is flagged absent, a request under its path is not
        // queued. Instead the preference flag is set and the loading screen is shown, which is the
        // same recovery the error listener uses.
        if (!this.hasWorldAdditional && AssetResolver.isWorldAdditionalPath(fileName)) {
            Preferences pref = Gdx.app.getPreferences("voxelgoPrefs");
            pref.putBoolean("missingAdditionalWorld", true);
            pref.flush();
            log.error("Missing asset=" + fileName + ", forcing reboot and re-download");
            GameHolder.game.showLoadingScreen(true);
        } else {
            this.load(fileName, type, callback);
        }

    }

    /**
     * Pools are cached as assets under the bare enum name, separate from the .pb effect file. Once
     * a pool exists, later calls return it whatever the cutoff. With ON the effect is only queued
     * and null is returned. With IMMEDIATE the method waits for all queued assets. Any other mode
     * reads the effect directly, so it must already be loaded.
     */
    private ParticleEffectPool loadUiParticlePool(EffectAtlas name, int cutoff) {
        ParticleEffectPool ret = null;
        String nameStr = name.name();
        if (!this.isLoaded(nameStr)) {
            FileHandle effectFile = this.fileResolver.resolve("ui_particles/ui_particles/" + nameStr + ".pb");
            String atlas = "ui_particles/ui_particles/" + EffectAtlas.getAtlas(name);
            if (cutoff != ModeConstants.OFF) {
                ParticleEffectParameter params = new ParticleEffectParameter();
                // The atlas path is resolved here because this parameter reaches the particle
                // loader as a plain string, not through the overridden load.
                params.atlasFile = this.fileResolver.resolvePath(atlas);
                this.load(effectFile.path(), ParticleEffect.class, params);
            }

            if (cutoff == ModeConstants.ON) {
                return null;
            }

            if (cutoff == ModeConstants.IMMEDIATE) {
                this.finishLoading();
            }

            ParticleEffect effect = this.get(effectFile.path(), ParticleEffect.class);
            // Each pool starts with capacity 32 and keeps at most 64 freed effects.
            ret = new ParticleEffectPool(effect, 32, 64);
            this.addAsset(nameStr, ParticleEffectPool.class, ret);
        } else {
            ret = this.get(nameStr, ParticleEffectPool.class);
        }

        return ret;
    }

    public final PooledEffect obtainUiParticle(EffectAtlas name) {
        // IMMEDIATE ensures the pool is built before obtain, so this never hits the null that ON
        // returns.
        return this.loadUiParticlePool(name, ModeConstants.IMMEDIATE).obtain();
    }

    public final void unloadParticle(ParticleEffect2 type) {
        // The reference count of the pool asset under the enum name decides whether to tear down.
        // For example, a count of 1 drops to 0, so the batches leave batchesByType and the render
        // registry, disposable batches are disposed, and the .p3 file is unloaded. With a count of
        // 3 only the single unload of the name below runs.
        if (this.isLoaded(type.name())) {
            int refCount = this.getReferenceCount(type.name());
            --refCount;
            if (refCount <= 0) {
                EffectBatchPool t = this.get(type.name(), EffectBatchPool.class);
                this.batchesByType.remove(type);
                // Removal is by identity, so only this type's batch instances leave the shared
                // render list.
                this.particleRegistry.particleBatches.removeAll(t.getBatches(), true);

                for (ParticleBatch batch : t.getBatches()) {
                    if (batch instanceof com.badlogic.gdx.utils.Disposable) ((com.badlogic.gdx.utils.Disposable) batch).dispose();
                }

                this.unload(this.resolveParticleFile(type).path());
            }

            this.unload(type.name());
        }
    }

    /**
     * Builds "world/particles/<atlas directory>/<name>.p3" for the type. A missing file returns
     * null after logging; the PerfStats calls bracket the existence check on both paths.
     */
    private FileHandle resolveParticleFile(ParticleEffect2 type) {
        String name = type.name();
        String atlasDirectory = AtlasDirectoryHelper.getAtlasDirectory(type);
        FileHandle effectFile = this.fileResolver.resolve("world/particles/" + atlasDirectory + File.separator + name + ".p3");
        FileHandle val;
        PerfStats.beginSection();
        if (!effectFile.exists()) {
            log.error(type + " not found in any particles subfolders.");
            val = null;
            PerfStats.getTime();
        } else {
            val = effectFile;
            PerfStats.getTime();
        }

        return val;
    }

    /**
     * Like loadUiParticlePool, this method caches a pool under the enum name and applies the same
     * cutoff rules. In addition, three batches per type are created before the effect is queued
     * and handed to the loader. When the pool is built, those batches are added to the registry's
     * particleBatches, so setParticleRegistry must be called first. A missing .p3 file returns
     * null.
     */
    public final Particle3DEffectPool loadParticle3D(ParticleEffect2 type, int cutoff) {
        EffectBatchPool ret = null;
        String name = type.name();
        if (!this.isLoaded(name)) {
            FileHandle effectFile = this.resolveParticleFile(type);
            if (effectFile == null) {
                log.error(type + " not found in any particles subfolders.");
                return ret;
            }

            // The containsKey check keeps a second call before loading completes from creating and
            // queueing a second set of batches for the same type.
            if (cutoff != ModeConstants.OFF && !this.batchesByType.containsKey(type)) {
                Array batches = new Array();
                batches.add(
                        new VoxelBillboardBatch(new BlendingAttribute(770, 771)));
                batches.add(
                        new VoxelBillboardBatch(new BlendingAttribute(770, 1)));
                batches.add(new GameParticleBatch());
                this.batchesByType.put(type, batches);
                ParticleEffectLoadParameter params = new ParticleEffectLoadParameter(batches);
                this.load(effectFile.path(), com.badlogic.gdx.graphics.g3d.particles.ParticleEffect.class, params);
            }

            if (cutoff == ModeConstants.ON) {
                return null;
            }

            if (cutoff == ModeConstants.IMMEDIATE) {
                this.finishLoading();
            }

            com.badlogic.gdx.graphics.g3d.particles.ParticleEffect effect = this.get(effectFile.path(),
                    com.badlogic.gdx.graphics.g3d.particles.ParticleEffect.class);
            if (Gdx.app.getType() != ApplicationType.iOS) {
                // Outside iOS the region v coordinates are doubled
                Iterator<ParticleController> controllers = effect.getControllers().iterator();

                while (controllers.hasNext()) {
                    for (Influencer influencer : controllers.next().influencers) {
                        if (influencer instanceof RegionInfluencer) {
                            RegionInfluencer reg = (RegionInfluencer)influencer;

                            for (AspectTextureRegion r : reg.regions) {
                                r.v *= 2.0F;
                                r.v2 *= 2.0F;
                            }
                        }
                    }
                }
            }

            ret = new EffectBatchPool(effect, 32, 64,
                    this.batchesByType.get(type));
            // The same batch instances that were passed to the loader are registered for
            // rendering. unloadParticle later removes them by identity.
            this.particleRegistry.particleBatches.addAll(this.batchesByType.get(type));
            this.addAsset(name, EffectBatchPool.class, ret);
            // Records load order so trimParticles can evict the oldest effects first.
            this.particleNames.add(name);
        } else {
            ret = this.get(name, EffectBatchPool.class);
        }

        return ret;
    }

    public final void clearParticles() {
        // Copies the keys into an array first, because unloadParticle removes entries from
        // batchesByType during the loop.
        Iterator keys = this.batchesByType.keys().toArray().iterator();

        while (keys.hasNext()) {
            ParticleEffect2 type = (ParticleEffect2) keys.next();
            System.out.println("clearing 3dParticleType: " + type);
            this.unloadParticle(type);
        }

        this.batchesByType.clear();
    }

    public final Pooled3DEffect obtainParticle3D(ParticleEffect2 type) {
        // IMMEDIATE guarantees a pool exists. The effect is initialised and started before it is
        // handed back, so callers receive a running effect.
        Pooled3DEffect effect = this.loadParticle3D(type, ModeConstants.IMMEDIATE)
                .obtain();
        effect.init();
        effect.start();
        return effect;
    }

    /**
     * Only TextureAtlas and Texture have placeholder files, and any other type under a
     * world-additional path throws. The substitution happens only while hasWorldAdditional is
     * false; otherwise the requested name is read unchanged and must be loaded.
     */
    public final synchronized <T> T getOrPlaceholder(String fileName, Class<T> type) {
        if (!this.hasWorldAdditional
                && AssetResolver.isWorldAdditionalPath(fileName)) {
            if (type == TextureAtlas.class) {
                fileName = "world/misc/Placeholder.atlas";
            } else {
                if (type != Texture.class) {
                    throw new UnsupportedOperationException("No placeholders for class " + type);
                }

                fileName = "world/misc/Placeholder.etc1";
            }
        }

        return this.get(fileName, type);
    }

    /**
     * Queues every part of the display, then tracks it in displayQueue only if some part is a
     * UnitModelDisplayData. A repeated display moves to the back. A new one is added if there is
     * room or the oldest idle display can be evicted, and otherwise goes untracked. Like
     * loadBaseDisplay, this returns false only for ON. For OFF it returns true without queueing
     * anything.
     */
    public final boolean loadDisplay(DisplayData data, int cutoff) {
        if (cutoff != ModeConstants.OFF && data != DisplayDataUtil.NULL_DATA) {
            this.loadDisplayParts(data);
            boolean hasModel = false;

            for (BaseDisplayData part : data.sortedDisplays) {
                if (part instanceof UnitModelDisplayData) {
                    hasModel = true;
                }
            }

            if (hasModel) {
                PerfStats.beginSection();

                try {
                    // The lookup uses identity, so two equal but distinct DisplayData objects are
                    // tracked separately.
                    int index = this.displayQueue.indexOf(data, true);
                    if (index != -1) {
                        this.displayQueue.removeIndex(index);
                        this.displayQueue.add(data);
                    } else if (this.displayQueue.size < maxDisplays
                            || this.unloadOldestDisplay()) {
                        this.displayQueue.add(data);
                    }
                } finally {
                    PerfStats.getTime();
                }
            }
        }

        if (cutoff == ModeConstants.ON) {
            return false;
        } else {
            if (cutoff == ModeConstants.IMMEDIATE) {
                this.finishLoading();
            }

            return true;
        }
    }

    /**
     * Applies the same cutoff rules as loadDisplay to a single part, without adding it to
     * displayQueue.
     */
    public final boolean loadBaseDisplay(BaseDisplayData data, int cutoff) {
        if (cutoff != ModeConstants.OFF) {
            data.load(this);
        }

        if (cutoff == ModeConstants.ON) {
            return false;
        } else {
            if (cutoff == ModeConstants.IMMEDIATE) {
                this.finishLoading();
            }

            return true;
        }
    }

    /**
     * Scans from the front, so the least recently loaded display that is not mid-load is unloaded
     * and dropped. Evicting only idle displays keeps assets that are still loading from being
     * unloaded.
     */
    private boolean unloadOldestDisplay() {
        for (int i = 0; i < this.displayQueue.size; ++i) {
            DisplayData try_unload = this.displayQueue.get(i);
            if (!this.isDisplayLoading(try_unload)) {
                this.unloadDisplay(try_unload);
                this.displayQueue.removeIndex(i);
                return true;
            }
        }

        return false;
    }

    /**
     * Only the model and face atlas paths of model parts are checked. Any other part types are
     * ignored here.
     */
    private boolean isDisplayLoading(DisplayData try_unload) {
        Iterator parts = try_unload.sortedDisplays.iterator();

        while (parts.hasNext()) {
            BaseDisplayData part = (BaseDisplayData) parts.next();
            if (part instanceof UnitModelDisplayData) {
                UnitModelDisplayData model = (UnitModelDisplayData) part;
                if (this.isLoading(model.modelPath) || this.isLoading(model.faceAtlasPath)) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void trimParticles() {
        PerfStats.beginSection();

        // Names are enum names, which lets valueOf recover the type. Entries that are no longer
        // loaded, for example after clearParticles, are simply dropped without counting toward any
        // unload.
        while (this.particleNames.size > maxParticleNames) {
            String oldest = this.particleNames.first();
            if (!this.isLoaded(oldest)) {
                this.particleNames.removeIndex(0);
            } else {
                ParticleEffect2 enumValue = ParticleEffect2.valueOf(oldest);
                this.unloadParticle(enumValue);
                this.particleNames.removeIndex(0);
            }
        }

        PerfStats.getTime();
    }

    public final void trimDisplays() {
        PerfStats.beginSection();

        // Each pass evicts at most one display, through the same idle-only rule that loadDisplay
        // uses.
        while (this.displayQueue.size > maxDisplays) {
            this.unloadOldestDisplay();
        }

        PerfStats.getTime();
    }

    /**
     * Unloads each part in order. The caller is responsible for removing the display from
     * displayQueue.
     */
    public final void unloadDisplay(DisplayData data) {
        for (int i = 0; i < data.sortedDisplays.size; ++i) {
            data.sortedDisplays.get(i).unload(this);
        }

    }

    private void loadDisplayParts(DisplayData data) {
        for (int i = 0; i < data.sortedDisplays.size; ++i) {
            data.sortedDisplays.get(i).load(this);
        }

    }

    public final void setHasWorldAdditional(boolean additionals) {
        this.hasWorldAdditional = additionals;
        Gdx.app.log("VGoAssetManager", "hasWorldAdditional=" + additionals);
    }

    public final boolean getHasWorldAdditional() {
        return this.hasWorldAdditional;
    }

    public final void setParticleRegistry(GameRenderContext registry) {
        this.particleRegistry = registry;
    }

    /**
     * Releases the tracked displays that are not mid-load and the loaded particle pools through
     * the same paths used for eviction, so batch disposal and reference counts are handled before
     * the base manager disposes everything else.
     */
    public synchronized void dispose() {
        int i;
        for (i = 0; i < this.displayQueue.size; ++i) {
            DisplayData try_unload = this.displayQueue.get(i);
            if (!this.isDisplayLoading(try_unload)) {
                this.unloadDisplay(try_unload);
                this.displayQueue.removeIndex(i);
            }
        }

        for (i = 0; i < this.particleNames.size; ++i) {
            String oldest = this.particleNames.get(i);
            if (this.isLoaded(oldest)) {
                ParticleEffect2 enumValue = ParticleEffect2.valueOf(oldest);
                this.unloadParticle(enumValue);
                this.particleNames.removeIndex(i);
            }
        }

        super.dispose();
    }

    /**
     * For each EffectAtlas this obtains a UI effect and advances every emitter in fixed 1/60 s
     * steps. An emitter is marked finished once it reports complete or has zero duration. The peak
     * total active particle count over the run decides the verdict: 50 or more is printed to
     * stderr and counted as a failure. The summary is printed and shown in an ErrorWindow for 5
     * seconds.
     */
    public final void testParticles() {
        int failCount = 0;
        EffectAtlas[] types = EffectAtlas.getAll();
        int typeCount = types.length;

        for (int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
            EffectAtlas type = types[typeIndex];
            System.out.println(
                    "Testing: ParticleType." + type);
            PooledEffect effect = this.obtainUiParticle(type);
            effect.reset();
            Object finishedEmitters = new HashSet();
            float timeStep = 0.016666668F;
            int maxActive = 0;

            int numSteps = 0;
            boolean finished;
            do {
                finished = true;
                int numActive = 0;
                Iterator emitters = effect.getEmitters().iterator();

                while (emitters.hasNext()) {
                    ParticleEmitter e = (ParticleEmitter)emitters.next();
                    if (!((Set)finishedEmitters).contains(e)) {
                        e.update(timeStep);
                        numActive += e.getActiveCount();
                        float percent = e.getPercentComplete();
                        // A zero-duration emitter is treated as complete at once, so it never
                        // keeps the loop running.
                        if (e.duration == 0.0F) {
                            percent = 1.0F;
                        }

                        if (percent == 1.0F) {
                            ((Set)finishedEmitters).add(e);
                        } else {
                            finished = false;
                        }
                    }
                }

                ++numSteps;
                maxActive = Math.max(maxActive, numActive);
            } while (!finished);

            if (maxActive < 50) {
                System.out.println(
                        type + " - maxActive:" + maxActive + ", numSteps" + numSteps);
            } else {
                System.err.println(
                        type + " - maxActive:" + maxActive + ", numSteps" + numSteps);
                ++failCount;
            }

            // Returns the effect to its pool, so the pool is reused across the test.
            effect.free();
        }

        String msg = "Particle tests complete, " + failCount
                + " particles with high performance demands of "
                + EffectAtlas.values().length + " total particles";
        System.out.println("-----------------------------");
        System.out.println(msg);
        (new ErrorWindow(msg, 5.0F)).show();
    }

    /**
     * With ON the atlas is only queued and null is returned. With OFF nothing is queued, so the
     * atlas must already be loaded or have a placeholder. Otherwise the frames are all regions
     * named regionPrefix, in atlas order, each shown for frameDuration seconds.
     */
    public final AnimatedRegionActor createAnimation(String atlasFile, String regionPrefix,
            int frameSkip, float frameDuration, PlayMode mode, int cutoff) {
        AnimatedRegionActor actor = null;
        if (cutoff != ModeConstants.OFF) {
            this.loadAsset(atlasFile, (Class<TextureAtlas>)TextureAtlas.class, (AssetLoaderParameters<TextureAtlas>)null);
            if (cutoff == ModeConstants.IMMEDIATE) {
                this.finishLoading();
            }
        }

        if (cutoff != ModeConstants.ON) {
            TextureAtlas atlas = this.getOrPlaceholder(atlasFile, TextureAtlas.class);
            Array quadsAnim = atlas.findRegions(regionPrefix);
            Animation quadAnim = new Animation(frameDuration, quadsAnim);
            quadAnim.setPlayMode(mode);
            actor = new AnimatedRegionActor(quadAnim);
            actor.setAtlas(atlas);
        }

        return actor;
    }

    /**
     * Test sound overrides apply only on a desktop build whose live environment is not secure.
     */
    private static boolean isDesktopMode() {
        return Gdx.app.getType() == ApplicationType.Desktop && !GameConfig.liveEnvironment.isSecure();
    }

    static {
        // Runs when the class loads, before any instance exists. If Gdx.app is null at that point,
        // the .ogg and .etc1 defaults stay even on iOS, which is why the message is printed.
        String[] subDirs = new String[] {"shared/", "map/", "combat/"};
        soundDir = "sound/";
        audioExtension = ".ogg";
        if (Gdx.app == null) {
            System.out.println("iOS extensions not initialized properly");
        } else if (Gdx.app.getType() == ApplicationType.iOS) {
            audioExtension = ".mp3";
            textureExtension = ".pvr";
        }

        SoundId.setFormat(soundDir, audioExtension);
        log = LogFactory.getLog(VGoAssetManager.class);
        // Conservative defaults, which the constructor raises for flavors other than LOW_MEMORY.
        maxDisplays = 10;
        maxParticleNames = 90;
    }

    /** Whether every queued asset is loaded. */
    public final boolean isReady() {
        return isFinished();
    }

    public final boolean isDone() {
        // Same result as isReady: whether the base manager has finished everything queued.
        return isFinished();
    }

    public final void finishAll() {
        // Blocks the calling thread until every queued asset is loaded.
        finishLoading();
    }

    /**
     * Loads the sound at once and hands it back (LoadingScreen's start sound); null when the file
     * is absent. The callback, if any, runs when the sound is in.
     */
    public final Sound load(String fileName, AssetLoaderParameters.LoadedCallback callback) {
        // A missing file returns null without queueing, so no error listener call is triggered.
        if (!assetExists(fileName)) {
            return null;
        }
        com.badlogic.gdx.assets.loaders.SoundLoader.SoundParameter parameter = new com.badlogic.gdx.assets.loaders.SoundLoader.SoundParameter();
        parameter.loadedCallback = callback;
        load(fileName, Sound.class, parameter);
        // Waits only for this sound, not for the rest of the queue, before reading it back.
        finishLoadingAsset(fileName);
        return get(fileName, Sound.class);
    }

    /** After the downloaded content is deleted, the world-additional content counts as absent. */
    public final void reset() {
        // Routes through the setter so the change is logged.
        setHasWorldAdditional(false);
    }
}
