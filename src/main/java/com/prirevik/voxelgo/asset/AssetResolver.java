/*
 * Classifies asset paths against case-insensitive regex sets and chooses where each file is read
 * from. Its static initializer builds one matcher per load phase (world additions, dynamic UI,
 * non-streamed sounds), plus a combined matcher and a per-phase directory map. resolve() first
 * handles two special cases: absolute paths in DEV, and desktop sound overrides. It then
 * normalizes the name by stripping the download base, "Assets/" and the compression/density
 * folders. Paths the combined matcher accepts go to external storage on desktop and local storage
 * elsewhere; all others are read internally. Results are memoized in instance and static caches,
 * and the static ones, with the shared stateful Matchers, are guarded by one lock.
 */
package com.prirevik.voxelgo.asset;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.LoadPhase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resolves asset file handles; assets matching the dynamic patterns are read from external or local storage
 */
public class AssetResolver implements FileHandleResolver {
    /**
     * Stripped from incoming names and, on desktop, prefixed to external paths.
     */
    private static final String baseDir = GameContext.getDownloadDirectory() + "/Assets/";
    /**
     * Matchers are stateful, so every use resets one under the lock rather than sharing it freely.
     */
    private static final Map<LoadPhase, Matcher> patternMatchers;
    /**
     * The WORLD_ADDITIONAL entry holds the directory of the last extra set that has one, because
     * each put overwrites the previous value.
     */
    private static final Map<LoadPhase, String> dirByType;
    private static final String logTag = AssetResolver.class.getName();
    private static boolean initialized = false;
    private static final List<String> compressedExtensions;
    private static final List<String> streamExtensions;
    /**
     * Guards existsCache, typeCache and all Matcher instances, which are reused across calls.
     */
    private static final Object lock = new Object();
    /**
     * Keyed by the raw path as passed in; the value is whether it matched any dynamic pattern.
     */
    private static final ObjectMap<String, Boolean> existsCache;
    /**
     * Holds only positive matches, so a name stays bound to the first phase it matched. Later
     * checks for another phase then answer false from the cache.
     */
    private static final ObjectMap<String, LoadPhase> typeCache;
    /**
     * Union of the world, UI and sound patterns; this alone decides external versus internal.
     */
    private static final Matcher dynamicMatcher;

    static {
        existsCache = new ObjectMap<>(1024);
        typeCache = new ObjectMap<>(1024);
        
        // Init types and dirs
        AssetPatternSet patterns;
        patternMatchers = new HashMap<>();
        dirByType = new HashMap<>();
        
        // Extensions
        compressedExtensions = new ArrayList<>();
        compressedExtensions.add("ogg");
        compressedExtensions.add("atlas");
        compressedExtensions.add("etc1");
        compressedExtensions.add("animdata");
        streamExtensions = new ArrayList<>();
        streamExtensions.add("mp3");
        streamExtensions.add("atlas");
        streamExtensions.add("pvr");
        streamExtensions.add("animdata");

        // World Additional
        Set<String> worldPatterns = new HashSet<>();
        // Each pattern must match the whole normalized path, because matching uses matches() and
        // not find().
        worldPatterns.add("world/units/skins.*");
        worldPatterns.add("world/particles/skin_.*");

        worldPatterns.add("world/env/dungeon/.*");
        worldPatterns.add("world/particles/dungeon_.*");
        
        // The patterns set of each extra source is iterated directly, so it must be non-null; the
        // directory may be null and is then skipped.
        patterns = GameHolder.firstExtraWorldPatterns();
        if(patterns.directory != null) dirByType.put(LoadPhase.WORLD_ADDITIONAL, patterns.directory);
        for( String p : patterns.patterns ) {
            worldPatterns.add(p);
        }

        patterns = GameHolder.secondExtraWorldPatterns();
        if(patterns.directory != null) dirByType.put(LoadPhase.WORLD_ADDITIONAL, patterns.directory);
        for( String p : patterns.patterns ) {
            worldPatterns.add(p);
        }

        patterns = GameHolder.thirdExtraWorldPatterns();
        if(patterns.directory != null) dirByType.put(LoadPhase.WORLD_ADDITIONAL, patterns.directory);
        for( String p : patterns.patterns ) {
            worldPatterns.add(p);
        }

        // Dynamic UI
        Set<String> uiPatterns = new HashSet<>();
        uiPatterns.add("ui/external_challenges.*");
        uiPatterns.add("ui/external_expedition.*");
        uiPatterns.add("ui/external_war.*");
        uiPatterns.add("ui/external_fightpit.*");
        uiPatterns.add("ui/external_tournament.*");
        uiPatterns.add("ui/external_dungeon.*");
        uiPatterns.add("ui/external_items.*");
        uiPatterns.add("ui/external_events.*");
        
        // Entry for the dynamic UI patterns above
        dirByType.put(LoadPhase.UI_DYNAMIC, "ui/external_events.atlas");
        
        // Sound
        boolean setMetadata = true;
        Set<String> soundPatterns = new HashSet<>();
        // Only non-streamed sounds become patterns, so streamed sounds always resolve internally.
        // Each sound path is used verbatim as a regex, so a '.' in it matches any character.
        for (SoundId sound : SoundId.values()) {
            // setMetadata makes only the first non-streamed sound's path the SOUND entry of
            // dirByType.
            if (!sound.isStreamed()) {
                if(setMetadata ) {
                    dirByType.put(LoadPhase.SOUND, sound.getPath());
                    setMetadata = false;
                }
                soundPatterns.add(sound.getPath());
            }
        }
        
        // Add matchers
        patternMatchers.put(LoadPhase.WORLD_ADDITIONAL, buildMatcher(worldPatterns));
        patternMatchers.put(LoadPhase.UI_DYNAMIC, buildMatcher(uiPatterns));
        patternMatchers.put(LoadPhase.SOUND, buildMatcher(soundPatterns));

        // Add dynamic pattern match
        Set<String> allPatterns = new HashSet<>();
        allPatterns.addAll(worldPatterns);
        allPatterns.addAll(uiPatterns);
        allPatterns.addAll(soundPatterns);
        // Consulted by isExternal for every resolve.
        dynamicMatcher = buildMatcher(allPatterns);
    }
    
    /**
     * Joins the patterns into one alternation; for example, {"a.*", "b"} gives "a.*|b". Because
     * matches() must consume the whole input, each alternative effectively has to match the full
     * path. An empty set yields an empty regex that matches only "". The returned Matcher is bound
     * to "" and reused via reset(input).
     */
    private static Matcher buildMatcher(Set<String> patterns) {
        StringBuilder builder = new StringBuilder();
        for( String p : patterns) {
            if(builder.length() != 0) builder.append('|');
            builder.append(p);
        }
        return Pattern.compile(builder.toString(), Pattern.CASE_INSENSITIVE).matcher("");
    }
    

    // Cached resolved paths
    private com.badlogic.gdx.utils.StringBuilder pathBuilder = new com.badlogic.gdx.utils.StringBuilder();
    /**
     * resolvedPaths memoizes normalizePath and assetPaths memoizes resolvePath, both per instance;
     * pathBuilder is a scratch buffer shared by both methods.
     */
    private final ObjectMap<String, String> resolvedPaths = new ObjectMap<>(1024);
    private final ObjectMap<String, String> assetPaths = new ObjectMap<>(1024);

    /**
     * With compression name C and density D, "Assets/C/D/ui/a.png" becomes "ui/a.png". Because the
     * result is cached per input, a later change of format or density does not alter paths already
     * normalized.
     */
    private String normalizePath(String path) {
        String value = resolvedPaths.get(path);
        if(value == null) {
            value = (path.startsWith(baseDir) ? path.substring(baseDir.length()) : path);
            if (value.startsWith("Assets/")) value = value.substring(7); // "Assets/" is 7 characters long
            pathBuilder.setLength(0);
            
            Gdx.app.getApplicationListener();
            
            pathBuilder
                
                // Strip the compression format and density directories
                .append(GameMain.getCompressionFormat(false).name()).append('/')
                .append(((GameMain)Gdx.app.getApplicationListener()).getScreenDensity(false).name()).append('/');
            
            String subValue = pathBuilder.toString();
            // The prefix is removed only on an exact, case-sensitive match at the start.
            if(value.startsWith(subValue)) value = value.substring(subValue.length());
            resolvedPaths.put(path, value);
        }
        return value;
    }

    /**
     * Names without a '.' are returned as is and never cached. Otherwise "ui/external_war.atlas"
     * becomes "C/D/ui/external_war.atlas". isExternal normalizes that back and matches
     * "ui/external_war.*", so on non-desktop the result is "Assets/C/D/ui/external_war.atlas".
     */
    public final String resolvePath(String fileName) {
        String assetPath;
        if (fileName.indexOf(".") == -1) {
            assetPath = fileName;
        } else {
            assetPath = assetPaths.get(fileName);
            if (assetPath == null) {
                assetPath = (fileName.startsWith(baseDir) ? fileName.substring(baseDir.length()) : fileName);
                if (assetPath.startsWith("Assets/")) {
                    assetPath = assetPath.substring(7); // "Assets/" is 7 characters long
                }
                if (assetPath.startsWith("ui") || assetPath.startsWith("world")) {
                    this.pathBuilder.setLength(0);
                    this.pathBuilder
                    .append(GameMain.getCompressionFormat(false).name()).append('/')
                    .append(GameHolder.game.getScreenDensity(false).name()).append('/')
                    .append(assetPath);
                    assetPath = this.pathBuilder.toString();
                }
                // isExternal normalizes again, so the compression/density prefix just added does
                // not affect the match.
                if (isExternal(assetPath)) {
                    this.pathBuilder.setLength(0);
                    if (Gdx.app.getType() == ApplicationType.Desktop) {
                        this.pathBuilder.append(baseDir);
                    } else {
                        this.pathBuilder.append("Assets/");
                    }
                    this.pathBuilder.append(assetPath);
                    assetPath = this.pathBuilder.toString();
                    assetPaths.put(fileName, assetPath);
                } else {
                    assetPaths.put(fileName, assetPath);
                }
            }

        }
        return assetPath;
    }

    @Override
    public FileHandle resolve( String fileName ) {
        FileHandle file = null;
        // In DEV, a name containing ':' (such as a drive-letter path) bypasses all resolution and
        // is opened as absolute.
        if (GameConfig.logLevel == AppFlavor.DEV && fileName.contains(":")) {
            file = Gdx.files.absolute( fileName );
        } else {
            // Desktop only: load a sound override from the "test_sound" directory in place of "sound" if one exists
            if (Gdx.app.getType() == ApplicationType.Desktop && !GameConfig.liveEnvironment.isSecure() && fileName.contains("sound")) {
                // If the override file is missing, control falls through to normal resolution
                // below.
                String alternativeName = fileName.replace( "sound/", "test_sound/" );
                file = Gdx.files.external(GameContext.getDownloadDirectory()+"\\Assets\\" + alternativeName);
                if (file.exists()) {
                    Gdx.app.log( logTag, "Using test sound: " + alternativeName );
                    return file;
                }
            }
            
            // normalPath drives the storage choice, while resolvedPath is the string actually
            // opened.
            String normalPath = normalizePath(fileName);
            String resolvedPath = resolvePath(fileName);
            
            // Normalized will alter the path to remove certain hard-coded subdirectories
            if(isExternal(normalPath)){
                if ( Gdx.app.getType () == ApplicationType.Desktop ) {
                    file = Gdx.files.external(resolvedPath);
                } else {
                    file = Gdx.files.local(resolvedPath);
                }
            } else {
                file = Gdx.files.internal(resolvedPath);
            }
        }

        return file;
    }

    /**
     * The answer is cached by the raw path. Backslashes are turned into '/' before matching, so
     * Windows-style separators still match the '/'-based patterns.
     */
    private boolean isExternal(String path) {
        synchronized(lock) {
            Boolean b = existsCache.get( path );
            if(b != null) return b;
            String normalPath = normalizePath(path).replace('\\', '/');
            boolean ext = dynamicMatcher.reset(normalPath).matches();
            existsCache.put(path, ext);
            return ext;
        }
    }

    /**
     * Normalizes the name first, unlike isWorldAdditionalPath, which expects an already normalized
     * path; both share typeCache.
     */
    public final boolean isWorldAdditional(String fileName) {
        return matchesResolved(fileName, LoadPhase.WORLD_ADDITIONAL);
    }
    
    public static boolean isWorldAdditionalPath(String path) {
        return matchesCached(path, LoadPhase.WORLD_ADDITIONAL);
    }

    public static boolean isDisabled() {
        return false;
    }

    public final boolean isDynamicUi(String fileName) {
        return matchesResolved(fileName, LoadPhase.UI_DYNAMIC);
    }
    
    /**
     * Works on the given path as is, only converting backslashes; a miss is not cached, so the
     * regex runs again on each call for that name.
     */
    private static boolean matchesCached(String fileName, LoadPhase type) {
        synchronized(lock) {
            LoadPhase value = typeCache.get( fileName );
            if( value != null ) return (value == type);
            String path = fileName.replace('\\', '/');
            patternMatchers.get(type);
            boolean ext = patternMatchers.get(type).reset(path).matches();
            if(ext) typeCache.put(fileName, type);
            return ext;
        }
    }

    /**
     * Same caching as matchesCached, but the name is normalized first, so a raw file name with
     * base or compression/density folders still matches.
     */
    private boolean matchesResolved(String fileName, LoadPhase file) {
        synchronized(lock) {
            LoadPhase value = typeCache.get( fileName );
            if( value != null ) return (value == file);
            String path = normalizePath(fileName).replace('\\', '/');
            boolean ext = patternMatchers.get(file).reset(path).matches();
            if(ext) typeCache.put(fileName, file);
            return ext;
        }
    }

    /**
     * Returns null for phases with no entry.
     */
    public static String dirFor( LoadPhase type ) {
        return dirByType.get(type);
    }
}
