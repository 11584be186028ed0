/*
 * Describes one hero for the team editor: unit type, tier, level, stars, lock, skin, a skill list
 * and per-star toggles. create builds a ready config with every star toggled on and the skill list
 * filled by refreshSkills. The copy constructor gives a copy whose lists can be edited on their
 * own. Changing the unit type or tier rebuilds the skill list from scratch.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.ArrayList;
import java.util.Collections;

public final class HeroConfig {
    public CharacterType unitType;
    public ItemRarity tier;
    public int level;
    public int stars;
    public boolean locked;
    public ItemType skin;
    public ArrayList<SkillEntry> skills;
    /**
     * Keys are StarLevel names. UnitToggleTable and UnitToggleListener unbox these values, so each
     * star they show needs an entry, which create supplies.
     */
    public ObjectMap<String, Boolean> skillToggles;

    public HeroConfig() {
        this.skills = new ArrayList<SkillEntry>();
        this.skillToggles = new ObjectMap<String, Boolean>();
    }

    /**
     * Each SkillEntry is copied and the toggles go into a new map, so edits to the copy's lists
     * leave the source's lists unchanged.
     */
    public HeroConfig(HeroConfig config) {
        this.skills = new ArrayList<SkillEntry>();
        this.skillToggles = new ObjectMap<String, Boolean>();

        this.unitType = config.unitType;
        this.tier = config.tier;
        this.level = config.level;
        this.stars = config.stars;
        this.locked = config.locked;
        this.skin = config.skin;

        for (SkillEntry entry : config.skills)
        {
            this.skills.add(new SkillEntry(entry));
        }
        this.skillToggles.putAll(config.skillToggles);
    }

    public final void setUnitType(CharacterType unitType) {
        this.unitType = unitType;
        // refreshSkills only appends, so the old list has to be cleared first or the skills would
        // pile up.
        this.skills.clear();
        HeroConfig.refreshSkills(this);
    }

    public final void setTier(ItemRarity tier) {
        this.tier = tier;
        this.skills.clear();
        HeroConfig.refreshSkills(this);
    }

    /**
     * Only this path fills skillToggles, one true entry for each StarLevel; the no-arg constructor
     * leaves the map empty.
     */
    public static HeroConfig create(CharacterType unitType, ItemRarity tier, int level, int stars) {
        HeroConfig entry = new HeroConfig();

        entry.unitType = unitType;
        entry.tier = tier;
        entry.level = level;
        entry.stars = stars;
        entry.locked = false;
        entry.skin = ItemType.DEFAULT;
        HeroConfig.refreshSkills(entry);

        ObjectMap<String, Boolean> toggles = new ObjectMap<String, Boolean>();
        for (StarLevel star : StarLevel.values()) {
            toggles.put(star.name(), true);
        }
        entry.skillToggles = toggles;

        return entry;
    }

    private static void refreshSkills(HeroConfig entry) {
        // Keeps each cached UnitTag that SkillStats allows for the current unit type and tier, at
        // the level passThrough gives for the current stars.
        for (UnitTag skill : UnitTag.getCachedValues()) {
            if (SkillStats.isSkillWithinTier(entry.unitType, entry.tier, skill)) {
                entry.skills.add(new SkillEntry(skill, SkillStats.passThrough(entry.stars)));
            }
        }
        SkillComparator comparator = new SkillComparator(entry);
        // Collections.sort is stable, so skills of equal rarity keep the order of getCachedValues.
        Collections.sort(entry.skills, comparator);
    }
}
