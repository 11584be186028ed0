package com.prirevik.voxelgo.game.data.audio;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.asset.UnitTypeLookup;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SoundEffects {
	private static final Log log = LogFactory.getLog(SoundEffects.class);
	/**
	 * A map from unit tag to impact sound id.
	 */
	public static final Map<UnitTag, SoundId> impactsByType = new HashMap<>();
	
	/**
	 * Set of all our impact sounds
	 */
	public static final Array<SoundId> allImpacts = new Array<>();
	/**
	 * A map from sound path to sound id
	 */
	public static final Map<String, SoundId> impactsByName;
	
	/**
	 * A map from character type to the sounds loaded for it
	 */
	private static final Map<CharacterType, Set<SoundId>> setsByType;
	static {
		// Impact sounds for specific units, grouped by hero
		registerImpact(UnitTag.DARK_MAGICAL_GIRL_0, SoundId.dark_magical_girl_attack_impact_1);
		registerImpact(UnitTag.DARK_MAGICAL_GIRL_1, SoundId.dark_magical_girl_skill1_impact);
		registerImpact(UnitTag.DARK_MAGICAL_GIRL_2, SoundId.dark_magical_girl_skill2_impact_1);
		registerImpact(UnitTag.PROFESSOR_MCGONAGALL_0, SoundId.professor_mcgonagall_attack_impact);
		registerImpact(UnitTag.MOTHER_NATURE_0, SoundId.mother_nature_attack_impact);
		registerImpact(UnitTag.MOTHER_NATURE_1, SoundId.mother_nature_skill2_impact);
		registerImpact(UnitTag.NECROMANCER_0, SoundId.necromancer_attack_impact);
		registerImpact(UnitTag.NECROMANCER_1, SoundId.necromancer_skill2_impact);
		registerImpact(UnitTag.YODA_0, SoundId.yoda_attack_impact);
		registerImpact(UnitTag.CHOSEN_ONE_0, SoundId.chosen_one_attack_impact);
		registerImpact(UnitTag.CHOSEN_ONE_1, SoundId.chosen_one_skill1_impact);
		registerImpact(UnitTag.MASS_DESTRUCTION_0, SoundId.mass_destruction_attack_impact);
		registerImpact(UnitTag.DUMBLEDORE_0, SoundId.dumbledore_attack_impact);
		registerImpact(UnitTag.DUMBLEDORE_2, SoundId.dumbledore_skill2_impact);
		registerImpact(UnitTag.PRINCESS_BUTTERCUP_0, SoundId.princess_buttercup_attack_impact);
		registerImpact(UnitTag.PRINCESS_BUTTERCUP_1, SoundId.princess_buttercup_skill1_impact);
		registerImpact(UnitTag.PRINCESS_BUTTERCUP_2, SoundId.princess_buttercup_skill2_impact_1);
		registerImpact(UnitTag.HIGHWAYMAN_0, SoundId.highwayman_attack_impact_1);
		// Shares its sound with HIGHWAYMAN_0, so that sound is added to allImpacts twice.
		registerImpact(UnitTag.HIGHWAYMAN_1, SoundId.highwayman_attack_impact_1);
		registerImpact(UnitTag.HIGHWAYMAN_2, SoundId.highwayman_skill2_impact);
		registerImpact(UnitTag.VETERAN_CAPTAIN_0, SoundId.veteran_captain_attack_impact);
		registerImpact(UnitTag.VETERAN_CAPTAIN_1, SoundId.veteran_captain_skill1_impact);
		registerImpact(UnitTag.VETERAN_CAPTAIN_2, SoundId.veteran_captain_skill2_impact);
		registerImpact(UnitTag.ANTIHERO_0, SoundId.antihero_attack_impact);
		registerImpact(UnitTag.ANTIHERO_1, SoundId.antihero_skill1_impact);
		registerImpact(UnitTag.ANTIHERO_2, SoundId.antihero_skill2_impact);
		registerImpact(UnitTag.NOOB_HERO_1, SoundId.noob_hero_skill1_impact);
		registerImpact(UnitTag.NOOB_HERO_2, SoundId.noob_hero_skill2_glassmagic);
		registerImpact(UnitTag.REBEL_0, SoundId.rebel_attack_impact_1);
		registerImpact(UnitTag.REBEL_1, SoundId.rebel_skill1_impact_1);
		registerImpact(UnitTag.REBEL_2, SoundId.rebel_skill2_impact_1);
		registerImpact(UnitTag.ENGINEER_0, SoundId.engineer_attack_impact);
		registerImpact(UnitTag.ENGINEER_2, SoundId.engineer_skill2_impact);
		registerImpact(UnitTag.GIRL_BACK_HOME_2, SoundId.girl_back_home_skill2_impact);
		registerImpact(UnitTag.BLUE_MAGE_0, SoundId.blue_mage_attack_impact);
		registerImpact(UnitTag.WILE_E_COYOTE_0, SoundId.wile_e_coyote_attack_impact);
		registerImpact(UnitTag.WILE_E_COYOTE_2, SoundId.wile_e_coyote_skill2_impact);
		registerImpact(UnitTag.NPC_BOW_MINION_0, SoundId.shadow_minion3_attack_impact);
		registerImpact(UnitTag.NPC_BLUE_ACOLYTE_0, SoundId.cult_acolyte_blue_attack_impact);
		registerImpact(UnitTag.NPC_DRED_ACOLYTE_0, SoundId.cult_acolyte_dirty_red_attack_impact);
		registerImpact(UnitTag.NPC_GREEN_ACOLYTE_0, SoundId.cult_acolyte_green_attack_impact);
		registerImpact(UnitTag.NPC_PURPLE_ACOLYTE_0, SoundId.cult_acolyte_purple_attack_impact);
		registerImpact(UnitTag.NPC_RED_ACOLYTE_0, SoundId.cult_acolyte_red_attack_impact);
		registerImpact(UnitTag.NPC_YELLOW_ACOLYTE_0, SoundId.cult_acolyte_yellow_attack_impact);
		registerImpact(UnitTag.WATER_ELEMENTAL_0, SoundId.water_elemental_attack_impact);
		registerImpact(UnitTag.HARDENED_MERC_0, SoundId.hardened_merc_attack_impact_1);
		registerImpact(UnitTag.HARDENED_MERC_1, SoundId.hardened_merc_skill1_impact);
		registerImpact(UnitTag.HARDENED_MERC_2, SoundId.hardened_merc_skill2_impact_1);
		registerImpact(UnitTag.THE_GRIZZ_2, SoundId.the_grizz_skill2_run_impact);
		
		registerImpact(UnitTag.BOSS_WRAITH_0, SoundId.wraith_attack_impact);
		
		// Keyed by path for every SoundId, not just impacts. If two ids share a path, the later
		// one in values() order wins.
		impactsByName = new HashMap<>();
		for (SoundId id : SoundId.values()) {
			impactsByName.put(id.getPath(), id);
		}
		
		// Construct the audio sets for bulk loading and unloading
		setsByType = new EnumMap<>(CharacterType.class);
		// Every type gets an empty set up front, so setsByType.get(kind) below never returns null.
		for (CharacterType type : CharacterType.values()) {
			setsByType.put(type, EnumSet.noneOf(SoundId.class));
		}
				
		for (SoundId id : SoundId.values()) {
			String idName = id.name();
			boolean handled = false;
			// first, look for a match based on the character type's name
			for (CharacterType type : CharacterType.getCachedValues()) {
				// Prefix match on the lowercased type name, tried in getCachedValues order, and
				// the first hit wins. A type whose name is a prefix of another's claims that
				// type's sounds if it comes first.
				if (idName.toLowerCase(Locale.US).startsWith(type.name().toLowerCase(Locale.US))) {
					CharacterType unit = type;
					setsByType.get(unit).add(id);
					handled = true;
					break; // go to the next sound
				} else if (idName.toLowerCase(Locale.US).startsWith("shield_minion".toLowerCase(Locale.US))) {
					CharacterType unit = CharacterType.NPC_RESIST_FINESSE;
					setsByType.get(unit).add(id);
					setsByType.get(CharacterType.NPC_RESIST_FOCUS).add(id);
					setsByType.get(CharacterType.NPC_RESIST_FURY).add(id);
					handled = true;
					break; // go to the next sound
				}
			}
			if (handled) {
				continue;
			}
			// If that didn't work, look for one based on the result from UnitTypeLookup
			for (String str : UnitTypeLookup.aliases.keySet()) {
				if (idName.toLowerCase(Locale.US).startsWith(str.toLowerCase(Locale.US))) {
					CharacterType unit = UnitTypeLookup.aliases.get(str);
					setsByType.get(unit).add(id);
					break;
				}
			}
		}
		
		System.out.println("done");
	}
	
	/**
	 * Registers the impact sound for a unit tag and adds it, or its chained sounds, to all impacts
	 */
	private static void registerImpact(UnitTag unitTag, SoundId impact) {
		impactsByType.put(unitTag, impact);
		// A chained impact adds its chain to allImpacts in place of itself. allImpacts is an
		// Array, so a sound registered under two tags appears twice.
		List<SoundId> chains = impact.getChainedSounds();
		if (chains != null) {
			for (SoundId chain : chains) {
				allImpacts.add(chain);
			}
		} else {
			allImpacts.add(impact);
		}
	}
	
	/**
	 * Check to see if there's a special scalar for this sound impact!
	 */
	public static float getImpactScale(String impactId, boolean includeProtectionAmount) {
		SoundId sound = SoundEffects.impactsByName.get(impactId);
		// A sound with no volume entry scales at 1.0. This reads ImpactVolumes, while
		// getDefaultScale reads SoundVolumes.
		float result = ImpactVolumes.volumes.get(sound) == null ? 1.0f : ImpactVolumes.volumes.get(sound).floatValue();
		if (includeProtectionAmount) {
			result += 0f;
			// Keeps the returned scale at zero or above.
			result = Math.max(0f, result); // Clamp to make sure we don't get negative values 
		}
		return result;
	}
	
	/**
	 * Returns all chained sound ids for the given one. Returns null if there are no chained ids.
	 */
	public static List<SoundId> getChainedImpacts(String impactId) {
		SoundId sound = SoundEffects.impactsByName.get(impactId);
		// Swaps a final single-letter suffix for "_a", so every lettered variant uses the chain of
		// its "_a" sibling. Example: rebel_attack_impact_c becomes rebel_attack_impact_a. A digit
		// suffix such as _1 does not match and is left unchanged. impactId must be a key of
		// impactsByName, or sound.name() throws.
		sound = GameHelper.enumByName(SoundId.class, sound.name().replaceAll("([a-zA-Z0-9_]+)_[a-zA-Z]{1}$", "$1_a"), sound);
		return sound.getChainedSounds();
	}
	
	/**
	 * Returns the "_a" variant of the given impact. For example, if we have 3 attack_impacts,
	 * _a, _b, and _c, this will always return _a.
	 */
	public static SoundId getImpactByName(String impactId) {
		SoundId sound = SoundEffects.impactsByName.get(impactId);
		sound = GameHelper.enumByName(SoundId.class, sound.name().replaceAll("([a-zA-Z0-9_]+)_[a-zA-Z]{1}$", "$1_a"), sound);
		return sound;
	}
	
	/**
	 * Check to see if there's a special scalar for this sound id. This returns only the BASE default scalar
	 */
	public static float getDefaultScale(String soundId) {
		SoundId sound = SoundEffects.impactsByName.get(soundId);
		return SoundVolumes.volumes.get(sound) == null ? 1.0f : SoundVolumes.volumes.get(sound).floatValue();
	}

	/**
	 * Checks our SoundCooldowns to see if it's OK to play this sound!
	 */
	public static boolean isReady(String impactId, long currentTime) {
		SoundId sound = SoundEffects.impactsByName.get(impactId);
		// Maps every numbered variant to "_1" so they share one cooldown. Example:
		// highwayman_attack_impact_3 becomes highwayman_attack_impact_1. markUsed must use the
		// same mapping, or the cooldown it sets is never checked here.
		sound = GameHelper.enumByName(SoundId.class, sound.name().replaceAll("([a-zA-Z0-9_]+)_[0-9]{1,}$", "$1_1"), sound);
		return SoundCooldowns.canPlay(sound, currentTime);
	}
	
	/**
	 * Put the given sound on cooldown.
	 */
	public static void markUsed(String impactId, long currentTime) {
		SoundId sound = SoundEffects.impactsByName.get(impactId);
		sound = GameHelper.enumByName(SoundId.class, sound.name().replaceAll("([a-zA-Z0-9_]+)_[0-9]{1,}$", "$1_1"), sound);
		SoundCooldowns.putCooldown(sound, currentTime);
	}
	
	/**
	 * Creates a random scalar for this sound impact!
	 */
	public static float getRandomDuration(String impactId) {
		SoundId sound = SoundEffects.impactsByName.get(impactId);
		float[] range = SoundPitchRanges.pitchRanges.get(sound);
		// Sounds without a pitch range always get 1.0.
		if (range == null) {
			return 1.0f;
		} else {
			// n is in [0, 1). Example: range {1.2, 0.8} gives values from 1.2 down to just above
			// 0.8.
			float n = RandomPicker.getRandom().nextFloat();
			n *= range[1] - range[0];
			return range[0] + n;
		}
	}
	/**
	 * Every unit kind currently gets a SoundEventListener.
	 */
	public static AnimationEventListener createEventListener(CombatUnit unit) {
		switch (unit.getUnitData().getKind()) {
		default:
			return new SoundEventListener(unit);
		}
	}
	
	public static void loadSounds(BattleSimulation simulation, BaseScreen screen) {
		for (CombatUnit unit : simulation.heroes) {
			loadSoundsForType(unit.getUnitData().getKind(), screen);
		}
		for (Lineup line : simulation.states) {
			loadUnitSounds(line, screen);
		}
		for (CharacterType type : simulation.events) {
			loadSoundsForType(type, screen);
		}
		
		// Load hit sounds
		for (SoundId id : simulation.hitEvents) {
			// The hit sound's chain is looked up through its "_a" variant. When that variant has a
			// chain, the chain is loaded instead of the hit sound itself.
			List<SoundId> chains = getChainedImpacts(id.getPath());
			if (chains != null) {
				// Queue up the chained sounds instead
				for (SoundId subID : chains) {
					screen.requireAsset(subID.getPath(), Sound.class);
				}
			} else {
				screen.requireAsset(id.getPath(), Sound.class);
			}
		}
		// Runs after every requireAsset call above; moving it earlier would unload before this
		// battle's sounds are required.
		screen.unloadReleasedAssets();
	}

	public static void loadUnitSounds(Lineup line, BaseScreen screen) {
		for (UnitData unit : line.units.values()) {
			loadSoundsForType(unit.getKind(), screen);
		}
	}
	
	public static void loadRetainedSounds(Lineup line, BaseScreen screen) {
		for (UnitData unit : line.units.values()) {
			CharacterType unitType = unit.getKind();
			// Calls releaseAsset for every sound of each unit's type; a type shared by several
			// units is released once per unit.
			for (SoundId id : setsByType.get(unitType)) {
				screen.releaseAsset(id.getPath(), Sound.class);
			}
		}
	}
	
	private static void loadSoundsForType(CharacterType kind, BaseScreen screen) {
		for (SoundId id : setsByType.get(kind)) {
			screen.requireAsset(id.getPath(), Sound.class);
		}
	}
	
}
