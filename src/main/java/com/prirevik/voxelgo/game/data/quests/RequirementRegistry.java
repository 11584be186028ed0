package com.prirevik.voxelgo.game.data.quests;

/**
 * Requirements known by name, so that a name used again in a requirement text is parsed once.
 */
interface RequirementRegistry {
    ParsedRequirement find(String name);

    void register(String name, ParsedRequirement requirement);
}
