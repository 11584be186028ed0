package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.prirevik.voxelgo.asset.UnitTypeLookup;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Static registry of trails per unit type and per projectile type. init must run before any
 * lookup, because both maps start out null.
 */
public class TrailDisplayDataUtil {

    /** Path prefix for all the trail data files. */
    public static final String TRAIL_DISPLAY_DATA_FOLDER = "display_data/trails/";

    public static final String FILE_EXT = ".json";

    /** File containing a list of all files to load for trail data in this folder. */
    public static final String TRAIL_MASTER_FILE = "trail_list.json";

    /** File mapping projectile types to trail names. */
    public static final String PROJECTILE_TRAIL_FILE = "display_data/projectiles/projectile_trail_mapping.json";

    private static Logger LOGGER = Logger.getLogger(TrailDisplayDataUtil.class.toString());

    /**
     * Map containing all the trails.
     * Key = Unit type.
     * Value = Array of all the trails for that unit type
     */
    private static ObjectMap<CharacterType, ArrayList<TrailDisplayDataJSON>> trailMap;

    /**
     * Map containing the trails for each projectile type
     */
    private static ObjectMap<AttackEffect, ArrayList<TrailDisplayData>> projectileTrailMap;

    public static final TrailDisplayData NULL_TRAIL = new TrailDisplayData();

    /**
     * Initializes & Parses all the Trail data
     */
    public static void init() {
        // Order matters: projectile links resolve trail names through getTrail, which searches
        // trailMap.
        parseTrailData();
        parseProjectileTrailData();
    }

    /**
     *
     * @return The map that contains all of the trail data
     */
    public static ObjectMap<CharacterType, ArrayList<TrailDisplayDataJSON>> parseTrailData() {
        // Rebuilds trailMap from scratch on every call.
        trailMap = new ObjectMap<>();
        ArrayList<FileHandle> accountFiles = new ArrayList<>();

        Json trailDisplayLoader = new Json();

        // Get the name of each Trail file
        ArrayList<String> trails = trailDisplayLoader.fromJson(ArrayList.class, Gdx.files.internal(TRAIL_DISPLAY_DATA_FOLDER + TRAIL_MASTER_FILE));
        // Each entry in the master list is a file name without extension, in the same folder.
        for (String trail : trails) {
            accountFiles.add(Gdx.files.internal(TRAIL_DISPLAY_DATA_FOLDER + trail + FILE_EXT));
        }

        for (FileHandle file : accountFiles) {
            @SuppressWarnings ("unchecked")
            ArrayList<TrailDisplayDataJSON> trailsForAccount = trailDisplayLoader.fromJson(ArrayList.class, file);
            // The unit type is looked up from the part of the file name before its first dot.
            CharacterType charType = UnitTypeLookup.fromName(file.name().substring(0, file.name().indexOf(".")));
            // A file with no list, or with no matching unit type, is logged and skipped.
            if (trailsForAccount == null) {
                LOGGER.warning("No trails in " + file.path());
                continue;
            }
            if (charType == null) {
                LOGGER.warning("No Unit Type found for trail data: " + file.path());
                continue;
            }
            // A later file for the same unit type replaces the earlier list.
            trailMap.put(charType, new ArrayList<TrailDisplayDataJSON>());
            for (TrailDisplayDataJSON trail : trailsForAccount) {
                trailMap.get(charType).add(trail);
            }
        }

        return trailMap;
    }

    public static ObjectMap<AttackEffect, ArrayList<TrailDisplayData>> parseProjectileTrailData() {
        projectileTrailMap = new ObjectMap<>();

        Json trailLoader = new Json();
        ArrayList<ProjectileTrailLink> links = trailLoader.fromJson(ArrayList.class, Gdx.files.internal(PROJECTILE_TRAIL_FILE));

        // An empty mapping file returns null. projectileTrailMap is left empty but not null.
        if (links.isEmpty()) {
            return null;
        }

        for (ProjectileTrailLink link : links) {
            ArrayList<TrailDisplayData> trails = projectileTrailMap.get(link.type, null);
            if (trails == null) {
                trails = new ArrayList<>();
                projectileTrailMap.put(link.type, trails);
            }
            // An unknown trail name adds NULL_TRAIL, not null. If several unit types share a name,
            // the first one met in map iteration order wins.
            trails.add(getTrail(link.trailName));
        }

        return projectileTrailMap;
    }

    /**
     * Returns null for a type with no mapped trails.
     */
    public static ArrayList<TrailDisplayData> getTrailsForProjectile(AttackEffect type) {
        return projectileTrailMap.get(type, null);
    }

    /**
     * Searches every unit type, so the cost is linear in the total number of trails.
     */
    public static TrailDisplayData getTrail(String name) {
        for (Entry<CharacterType, ArrayList<TrailDisplayDataJSON>> account : trailMap) {
            for (TrailDisplayDataJSON json : account.value) {
                if (json.name.equals(name)) {
                    return json.displayData;
                }
            }
        }
        return NULL_TRAIL;
    }

    /**
     * @param unitType specifies what unit type to get trail data for.
     * @param name a string that corresponds to the trail data name.
     * @return The trail data for the given trail, or NULL_TRAIL if none matches.
     */
    public static TrailDisplayData getTrail(CharacterType unitType, String name) {
        if (trailMap.containsKey(unitType)) {
            for (TrailDisplayDataJSON json : trailMap.get(unitType)) {
                if (json.name.equals(name)) {
                    return json.displayData;
                }
            }
        }
        return NULL_TRAIL;
    }

    /**
     * @return All of the trail data assigned to the specified unit type, or null if there is none.
     */
    public static ArrayList<TrailDisplayDataJSON> getTrails(CharacterType unitType) {
        return trailMap.containsKey(unitType) ? trailMap.get(unitType) : null;
    }

    /**
     * @return Full data structure for all the trails
     */
    public static ObjectMap<CharacterType, ArrayList<TrailDisplayDataJSON>> getTrailMap() {
        return trailMap;
    }

}
