/*
 * Lists thirty artifact kinds as enum constants and keeps one array of them, built once at class
 * load, so callers need not build a new array on each lookup.
 */
package com.prirevik.voxelgo.network.messages;

public enum ArtifactType {
    ARCANE_CODEX,
    ARTISANS_TOUCH,
    BANES_BREATH,
    BERSERKERS_FRENZY,
    CONQUERORS_WRATH,
    DEEP_HAMMER,
    DEPLETED_SHARD,
    DWARVEN_BLADE,
    ELEMENTALIST_CANE,
    ENDLESS_HOURGLASS,
    EYE_OF_THE_KEEN,
    HEROES_EDGES,
    KATHOS_ROOT,
    LEATHER_BANDOLIER,
    LUNESTRA_MIRROR,
    LUNESTRAS_OCULUS,
    MALIKS_SIGNET,
    MALIKS_WARDRUMS,
    ORB_OF_ELEMENTS,
    RAVENCLAW_FETISH,
    RELIC_OF_THE_WISE_KING,
    RING_OF_INSIGHT,
    ROD_OF_CUNNING,
    SCRIBES_JOURNAL,
    SERPENTS_KISS,
    SERRATED_DAGGER,
    SINNERS_REMORSE,
    TOTEM_OF_RAE,
    VANQUISHER_AMULET,
    LUNESTRAS_BRILLIANCE;

    /**
     * Each values() call builds a fresh array, but this one is built only once; getValues hands
     * every caller this same array instance, so a write to it is seen by all.
     */
    private static ArtifactType[] VALUES = values();

    public static ArtifactType[] getValues() {
        return VALUES;
    }
}
