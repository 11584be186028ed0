/*
 * Reads the per-unit stats table, one row per CharacterType and one column per UnitStatKey, into
 * EnumMaps keyed by unit type. onParsed replaces every map with a fresh one and gives each unit an
 * empty list in the list-valued maps, and storeCell relies on that prefill as it parses each cell
 * into the map for its column. RACE, CORE_SKILL and RARITY_SKILLS cells also add to the unit's
 * combined allSkills list. The single instance is built during class initialization and loads the
 * file from its constructor.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.ObjectType;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Per-unit stats loaded from unitstats.tab, such as starting stars, sections and skills.
 */
public class GeneralUnitStats extends VGOGeneralStats {
    
    /**
     * Declared above INSTANCE, so static initialization sets it before the constructor runs and
     * warnings from storeCell can use it.
     */
    private static final Log LOG = CallerLogFactory.getLog();
    
    /**
     * These maps hold one parsed value per unit and get an entry only when storeCell handles that
     * unit's cell in the matching column, so a lookup for a unit without that cell returns null.
     */
    protected Map<CharacterType, Integer> startingStars;
    protected Map<CharacterType, PanelSide> sections;
    protected Map<CharacterType, Integer> subSections;
    protected Map<CharacterType, RoleType> roles;
    protected Map<CharacterType, Integer> maxHp;
    protected Map<CharacterType, Integer> attackDamage;
    protected Map<CharacterType, Float> energyRegenPerSec;
    protected Map<CharacterType, Float> attackSpeed;
    protected Map<CharacterType, Float> threatThreshold;
    /**
     * startingSkills gets a new list for each STARTING_SKILLS cell, while allSkills, raritySkills,
     * tags and extraSkills get a list for every unit type in onParsed and are only appended to.
     */
    protected Map<CharacterType, Collection<UnitTag>> startingSkills;
    protected Map<CharacterType, ObjectType> races;
    protected Map<CharacterType, Collection<UnitTag>> allSkills;
    protected Map<CharacterType, Collection<UnitTag>> raritySkills;
    protected Map<CharacterType, UnitTag> coreSkills;
    protected Map<CharacterType, UnitTag> basicSkills;
    protected Map<CharacterType, Boolean> combatSim;
    protected Map<CharacterType, UnitTier> tiers;
    
	private Map<CharacterType, Collection<UnitTag>> extraSkills;
	private Map<CharacterType, Collection<HeroTag>> tags;

    
    /**
     * Rows whose label starts with "#" are not reported as unknown; all other labels go to the
     * default logging.
     */
    @Override
    protected final void logUnknownRow(String rowName, String rowLabel) {
        if (!rowLabel.startsWith("#")) super.logUnknownRow(rowName, rowLabel);
    }
    
    /**
     * Routes one cell by its column; the casts assume row keys are CharacterType and column keys
     * UnitStatKey, as passed to the constructor.
     */
    @Override
    protected final void storeCell(Object rowKey, Object columnKey, String data) {
        CharacterType characterType = (CharacterType)rowKey;
        UnitStatKey key = (UnitStatKey) columnKey;
        switch (key) {
            // The numeric columns pass defaults of 1 star, sub-section 100, 400 HP, 40 damage and
            // 0 for the three float rates.
            case STARTING_STARS:
                startingStars.put(characterType, ValueParser.parseIntOrDefault(data, 1));
                break;
            case SECTION:
                sections.put(characterType, GameHelper.enumByName(PanelSide.class, data, PanelSide.FRONT));
                break;
            case SUB_SECTION:
            	subSections.put(characterType, ValueParser.parseIntOrDefault(data, 100));
            	break;
            case ROLE:
                roles.put(characterType, GameHelper.enumByName(RoleType.class, data, RoleType.NONE));
                break;
            case MAX_HP:
                maxHp.put(characterType, ValueParser.parseIntOrDefault(data, 400));
                break;
            case ATTACK_DAMAGE:
                attackDamage.put(characterType, ValueParser.parseIntOrDefault(data, 40));
                break;
            case ENERGY_REGEN_PER_SEC:
                energyRegenPerSec.put(characterType, ValueParser.parseFloatOrDefault(data, 0.0f));
                break;
            case ATTACK_SPEED:
                attackSpeed.put(characterType, ValueParser.parseFloatOrDefault(data, 0.0f));
                break;
            case THREAT_THRESHOLD:
                threatThreshold.put(characterType, ValueParser.parseFloatOrDefault(data, 0.0f));
                break;
            case TIER:
            	tiers.put(characterType, GameHelper.enumByName(UnitTier.class, data, UnitTier.NPC));
            	break;
            case STARTING_SKILLS:
                // The pattern splits on commas and trims spaces around them, so "A , B" gives "A"
                // and "B"; names that match no UnitTag are dropped without a warning, and each
                // cell replaces the unit's earlier list.
                String[] skillStrings = data.split("\\s*,\\s*");
                Collection<UnitTag> skills;
                if (GameHelper.isNotLive()) {
                	skills = new ArrayList<UnitTag>();
                } else {
                	skills = new ArrayList<UnitTag>();
                }
                for (String skillString : skillStrings) {
                    UnitTag tag = GameHelper.enumByName(UnitTag.class, skillString, null);
                    if (tag != null) skills.add(tag);
                }
                startingSkills.put(characterType, skills);
                break;
            case TAGS:
				// An empty cell splits into one empty string, which is skipped without a warning;
				// only non-empty unknown names are logged.
				String[] tagStrings = data.split("\\s*,\\s*");
				ArrayList<HeroTag> heroTags = new ArrayList<HeroTag>();
				for (String tagString : tagStrings) {
					HeroTag tag = GameHelper.enumByName(HeroTag.class, tagString, null);
					if (tag != null) {
						heroTags.add(tag);
					} else if (!tagString.isEmpty()) {
						LOG.warn("Invalid tag: " + tagString + " for unit type: " + characterType);
					}
				}
				// Appends to the list onParsed created, so a second TAGS cell for the same unit
				// adds to the earlier tags.
				tags.get(characterType).addAll(heroTags);
                break;
            case RACE:
                // The same text is also looked up as a UnitTag, with DEFAULT as the fallback, and
                // added to allSkills; an empty cell stores ObjectType.DEFAULT and adds no skill.
                ObjectType race = GameHelper.enumByName(ObjectType.class, data, ObjectType.DEFAULT);
                races.put(characterType, race);
                if (!data.isEmpty()) {
                    UnitTag raceSkill = GameHelper.enumByName(UnitTag.class, data, UnitTag.DEFAULT);
                    allSkills.get(characterType).add(raceSkill);
                }
            	break;
            case BASIC_SKILL: 
            	basicSkills.put(characterType, GameHelper.enumByName(UnitTag.class, data, UnitTag.DEFAULT));
            	break;
            case CORE_SKILL:
                // An empty or unknown name stores FINESSE as the core skill, but only a non-empty
                // cell adds it to allSkills, so an unknown name still adds FINESSE there.
                UnitTag coreSkill = GameHelper.enumByName(UnitTag.class, data, UnitTag.FINESSE);
                coreSkills.put(characterType, coreSkill);
                if (!data.isEmpty()) {
                    allSkills.get(characterType).add(coreSkill);
                }
                break;
            case RARITY_SKILLS:
                // Valid names are appended to both the raritySkills and allSkills lists prefilled
                // for the unit; unknown non-empty names are logged and skipped.
                String[] raritySkillStrings = data.split("\\s*,\\s*");
                ArrayList<UnitTag> raritySkillset = new ArrayList<UnitTag>();
                for (String skillString : raritySkillStrings) {
                    UnitTag tag = GameHelper.enumByName(UnitTag.class, skillString, null);
                    if (tag != null) {
                    	raritySkillset.add(tag);
                    } else if (!skillString.isEmpty()) {
                        LOG.warn("Invalid skill: " + skillString + " for unit type: " + characterType);
                    }
                }
                raritySkills.get(characterType).addAll(raritySkillset);
                allSkills.get(characterType).addAll(raritySkillset);
                break;
            case COMBAT_SIM:
            	// Only the exact text "TRUE" counts, so "true" or "1" store false.
            	combatSim.put(characterType, data.equals("TRUE"));
            	break;
        }
    }
    
    /**
     * Missing rows are reported for every unit type except DEFAULT and TEST_DUMMY.
     */
    @Override
    protected final void logMissingRow(String rowName, Object rowKey) {
        CharacterType characterType = (CharacterType)rowKey;
        if (characterType != CharacterType.DEFAULT && characterType != CharacterType.TEST_DUMMY) super.logMissingRow(rowName, characterType);
    }
    
	/**
	 * Built eagerly during class initialization, so the first use of GeneralUnitStats loads
	 * unitstats.tab through the constructor.
	 */
	private static final GeneralUnitStats INSTANCE = new GeneralUnitStats();

    public static GeneralUnitStats getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    private GeneralUnitStats() {
        super(new ClassRef<CharacterType>(CharacterType.class), new ClassRef<UnitStatKey>(UnitStatKey.class));
        loadFile("unitstats.tab");
    }

    /**
     * Creates fresh maps, dropping values from any earlier parse; the list-valued maps get an
     * empty ArrayList for every CharacterType, which storeCell needs when it calls get(...).add.
     */
    @SuppressWarnings("unused")
    @Override
    protected final void onParsed(int rows, int columns) {
        startingStars = new EnumMap<CharacterType, Integer>(CharacterType.class);
        sections = new EnumMap<CharacterType, PanelSide>(CharacterType.class);
        subSections = new EnumMap<CharacterType, Integer>(CharacterType.class);
        maxHp = new EnumMap<CharacterType, Integer>(CharacterType.class);
        attackDamage = new EnumMap<CharacterType, Integer>(CharacterType.class);
        energyRegenPerSec = new EnumMap<CharacterType, Float>(CharacterType.class);
        attackSpeed = new EnumMap<CharacterType, Float>(CharacterType.class);
        threatThreshold = new EnumMap<CharacterType, Float>(CharacterType.class);
        roles = new EnumMap<CharacterType, RoleType>(CharacterType.class);
        new EnumMap<CharacterType, Object>(CharacterType.class);
        startingSkills = new EnumMap<CharacterType, Collection<UnitTag>>(CharacterType.class);
        tags = new EnumMap<CharacterType, Collection<HeroTag>>(CharacterType.class);
        coreSkills = new EnumMap<CharacterType, UnitTag>(CharacterType.class);
        basicSkills = new EnumMap<CharacterType, UnitTag>(CharacterType.class);
        races = new EnumMap<CharacterType, ObjectType>(CharacterType.class);
        extraSkills = new EnumMap<CharacterType, Collection<UnitTag>>(CharacterType.class);
        raritySkills = new EnumMap<CharacterType, Collection<UnitTag>>(CharacterType.class);
        allSkills = new EnumMap<CharacterType, Collection<UnitTag>>(CharacterType.class);
        tiers = new EnumMap<CharacterType, UnitTier>(CharacterType.class);
        
        if (GameHelper.isNotLive()) {
			for (CharacterType unit : CharacterType.values()) {
				tags.put(unit, new ArrayList<HeroTag>());
				extraSkills.put(unit, new ArrayList<UnitTag>());
				raritySkills.put(unit, new ArrayList<UnitTag>());
				allSkills.put(unit, new ArrayList<UnitTag>());
			}
        } else {
			for (CharacterType unit : CharacterType.values()) {
				tags.put(unit, new ArrayList<HeroTag>());
				extraSkills.put(unit, new ArrayList<UnitTag>());
				raritySkills.put(unit, new ArrayList<UnitTag>());
				allSkills.put(unit, new ArrayList<UnitTag>());
			}
		}
        combatSim = new EnumMap<CharacterType, Boolean>(CharacterType.class);
    }
}
