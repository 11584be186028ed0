/*
 * Maps each skill tag to the GenericSkill class that implements it, plus one fixed parameter, and
 * builds live skill instances for combat units from that table. A single eagerly created instance
 * fills two EnumMaps in its constructor: entries holds one SkillEntry per UnitTag, with
 * unregistered tags backfilled as PassiveSkill, and unitEntries holds extra skills keyed by
 * CharacterType. applySkills is the main path: it snapshots and clears a unit's skills, recreates
 * each non-passive skill the unit's kind has at a level above zero, adds any character-type
 * extras, and then adds the basic skill if it is still missing. Every creation runs through
 * instantiateSkill, which builds the class reflectively, feeds it the entry's parameter through
 * onEvent and then calls initialize. Any failure is logged and yields null, and callers skip null
 * results.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.game.buff.PayoutStatus;
import com.prirevik.voxelgo.game.buff.TheAvenged;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.skills.AntiHeroSkill2;
import com.prirevik.voxelgo.simulation.skills.AspectArmorSkill;
import com.prirevik.voxelgo.simulation.skills.AttackBoostSkill;
import com.prirevik.voxelgo.simulation.skills.AttackDamageBlindSkill;
import com.prirevik.voxelgo.simulation.skills.AreaHitSkill;
import com.prirevik.voxelgo.simulation.skills.AreaStunSkill;
import com.prirevik.voxelgo.simulation.skills.BeastRaceSkill;
import com.prirevik.voxelgo.simulation.skills.BlessSkill;
import com.prirevik.voxelgo.simulation.skills.BlindSkill;
import com.prirevik.voxelgo.simulation.skills.BlindSpreadSkill;
import com.prirevik.voxelgo.simulation.skills.BlindVolleySkill;
import com.prirevik.voxelgo.simulation.skills.BleedAreaSkill;
import com.prirevik.voxelgo.simulation.skills.BleedAttackSkill;
import com.prirevik.voxelgo.simulation.skills.BlueAcolyteSkill;
import com.prirevik.voxelgo.simulation.skills.BlueMageSkill1;
import com.prirevik.voxelgo.simulation.skills.ChosenOneSkill1;
import com.prirevik.voxelgo.simulation.skills.ChosenOneSkill2;
import com.prirevik.voxelgo.simulation.skills.CursedSkill;
import com.prirevik.voxelgo.simulation.skills.CurseProjectileSkill;
import com.prirevik.voxelgo.simulation.skills.CycleTargetSkill;
import com.prirevik.voxelgo.simulation.skills.DebuffSkill;
import com.prirevik.voxelgo.simulation.skills.DebuffedDamageSkill;
import com.prirevik.voxelgo.simulation.skills.DotSkill;
import com.prirevik.voxelgo.simulation.skills.DragonLadySkill1;
import com.prirevik.voxelgo.simulation.skills.DragonLadySkill2;
import com.prirevik.voxelgo.simulation.skills.DumbledoreSkill1;
import com.prirevik.voxelgo.simulation.skills.DurationStatSkill;
import com.prirevik.voxelgo.simulation.skills.EmberSlowSkill;
import com.prirevik.voxelgo.simulation.skills.EngineerSkill2;
import com.prirevik.voxelgo.simulation.skills.FallbackTargetSkill;
import com.prirevik.voxelgo.simulation.skills.HighestValueTargetSkill;
import com.prirevik.voxelgo.simulation.skills.GirlBackHomeSkill1;
import com.prirevik.voxelgo.simulation.skills.GroundEffectSkill;
import com.prirevik.voxelgo.simulation.skills.GuardSkill;
import com.prirevik.voxelgo.simulation.skills.HalfRateSkill;
import com.prirevik.voxelgo.simulation.skills.HalfSpeedSkill;
import com.prirevik.voxelgo.simulation.skills.KnifeFighterSkill;
import com.prirevik.voxelgo.simulation.skills.KnockbackStrikeSkill;
import com.prirevik.voxelgo.simulation.skills.LadyKnifeFighterSkill2;
import com.prirevik.voxelgo.simulation.skills.LoopingSkill;
import com.prirevik.voxelgo.simulation.skills.LoopingVfxSkill;
import com.prirevik.voxelgo.simulation.skills.MagicShrekSkill1;
import com.prirevik.voxelgo.simulation.skills.MarkedTargetSkill;
import com.prirevik.voxelgo.simulation.skills.NecromancerSkill1;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill1;
import com.prirevik.voxelgo.simulation.skills.NoobHeroSkill2;
import com.prirevik.voxelgo.simulation.skills.NpcTurtleMinionSkill2;
import com.prirevik.voxelgo.simulation.skills.PaladinSkill1;
import com.prirevik.voxelgo.simulation.skills.PalmAttackSkill;
import com.prirevik.voxelgo.simulation.skills.PoisonMageSkill2;
import com.prirevik.voxelgo.simulation.skills.ProfessorMcgonagallSkill1;
import com.prirevik.voxelgo.simulation.skills.ScaledDamageSkill;
import com.prirevik.voxelgo.simulation.skills.ShadowSkill;
import com.prirevik.voxelgo.simulation.skills.ShieldBreakSkill;
import com.prirevik.voxelgo.simulation.skills.ShieldStanceSkill;
import com.prirevik.voxelgo.simulation.skills.SilenceSkill;
import com.prirevik.voxelgo.simulation.skills.MultiTargetSkill;
import com.prirevik.voxelgo.simulation.skills.SleepSkill;
import com.prirevik.voxelgo.simulation.skills.SlowBeamSkill;
import com.prirevik.voxelgo.simulation.skills.SlowSkill;
import com.prirevik.voxelgo.simulation.skills.AreaSlowSkill;
import com.prirevik.voxelgo.simulation.skills.SteadfastShieldSkill;
import com.prirevik.voxelgo.simulation.skills.StrikeSkill;
import com.prirevik.voxelgo.simulation.skills.StunBeamSkill;
import com.prirevik.voxelgo.simulation.skills.StunOrSlowSkill;
import com.prirevik.voxelgo.simulation.skills.TheBeastSkill1;
import com.prirevik.voxelgo.simulation.skills.TheGrizzSkill1;
import com.prirevik.voxelgo.simulation.skills.TheGrizzSkill2;
import com.prirevik.voxelgo.simulation.skills.TimedStrikeSkill;
import com.prirevik.voxelgo.simulation.skills.VeteranCaptainSkill2;
import com.prirevik.voxelgo.simulation.skills.VikingShieldmaidenSkill1;
import com.prirevik.voxelgo.simulation.skills.VikingShieldmaidenSkill2;
import com.prirevik.voxelgo.simulation.skills.WaterElementalSkill1;
import com.prirevik.voxelgo.simulation.skills.WaterElementalSkill2;
import com.prirevik.voxelgo.simulation.skills.WileECoyoteSkill1;
import com.prirevik.voxelgo.simulation.skills.WorgenSkill1;
import com.prirevik.voxelgo.simulation.skills.WorgenSkill2;
import com.prirevik.voxelgo.simulation.skills.WorgenSkill2Upgrader;
import com.prirevik.voxelgo.simulation.skills.YodaSkill1;
import com.prirevik.voxelgo.simulation.skills.YodaSkill2;
import com.prirevik.voxelgo.simulation.skills.common.ArmorSkill;
import com.prirevik.voxelgo.simulation.skills.common.BlackBloodSkill;
import com.prirevik.voxelgo.simulation.skills.common.BleedSkill;
import com.prirevik.voxelgo.simulation.skills.common.CrazedSkill;
import com.prirevik.voxelgo.simulation.skills.common.CursedTouchSkill;
import com.prirevik.voxelgo.simulation.skills.common.DeathExplosionSkill;
import com.prirevik.voxelgo.simulation.skills.common.DodgeSkill;
import com.prirevik.voxelgo.simulation.skills.common.ElementalRaceSkill;
import com.prirevik.voxelgo.simulation.skills.common.EmptySkill;
import com.prirevik.voxelgo.simulation.skills.common.ExecuteSkill;
import com.prirevik.voxelgo.simulation.skills.common.FlawlessSkill;
import com.prirevik.voxelgo.simulation.skills.common.FrenzySkill;
import com.prirevik.voxelgo.simulation.skills.common.FriendSkill;
import com.prirevik.voxelgo.simulation.skills.common.GiantRaceSkill;
import com.prirevik.voxelgo.simulation.skills.common.HumanRaceSkill;
import com.prirevik.voxelgo.simulation.skills.common.InnerSoulSkill;
import com.prirevik.voxelgo.simulation.skills.common.KeenEyesSkill;
import com.prirevik.voxelgo.simulation.skills.common.KnockbackSkill;
import com.prirevik.voxelgo.simulation.skills.common.LastBreathSkill;
import com.prirevik.voxelgo.simulation.skills.common.ManaHoundSkill;
import com.prirevik.voxelgo.simulation.skills.common.ManaOverflowSkill;
import com.prirevik.voxelgo.simulation.skills.common.ManaSourceSkill;
import com.prirevik.voxelgo.simulation.skills.common.ManaVampSkill;
import com.prirevik.voxelgo.simulation.skills.common.MedicSkill;
import com.prirevik.voxelgo.simulation.skills.common.PreparedSkill;
import com.prirevik.voxelgo.simulation.skills.common.RegenSkill;
import com.prirevik.voxelgo.simulation.skills.common.ResurrectSkill;
import com.prirevik.voxelgo.simulation.skills.common.SkillMessageHolder;
import com.prirevik.voxelgo.simulation.skills.common.SneakySkill;
import com.prirevik.voxelgo.simulation.skills.common.SpellCleaveSkill;
import com.prirevik.voxelgo.simulation.skills.common.SturdySkill;
import com.prirevik.voxelgo.simulation.skills.common.ToughSkill;

import java.util.EnumMap;

import org.apache.commons.logging.Log;

/** Responsible for creating {@link GenericSkill}s from {@link UnitTag}s and update data. */
public final class SkillFactory {

    /**
     * Written to only by instantiateSkill, on its no-class branch and its exception branch.
     */
    private static final Log log = CallerLogFactory.getLog();

    /**
     * Built during class initialization, so both registration tables are complete before any
     * static method can read them; every public static method reads its maps through this object.
     */
    private static SkillFactory instance = new SkillFactory();

    /**
     * One SkillEntry per UnitTag. After the constructor's backfill loop, every tag returned by
     * UnitTag.getCachedValues has an entry, so createSkill finds one for any of those tags.
     */
    private EnumMap<UnitTag, SkillEntry> entries;

    /**
     * Extra skills keyed by character type rather than by tag; applySkills adds them to every unit
     * of that type whose overall level is above zero. Only BOSS_POISON_MAGE and NPC_TURTLE_MINION
     * get lists here.
     */
    private EnumMap<CharacterType, Array<SkillEntry>> unitEntries;

    /**
     * Registers the specific mappings first and then backfills the rest. Because register
     * overwrites, a tag registered twice keeps only its later mapping.
     */
    private SkillFactory() {
        // EnumMap keeps the tags in enum order and, like any EnumMap, throws on a null key, so
        // register must never receive a null tag.
        this.entries = new EnumMap<UnitTag, SkillEntry>(UnitTag.class);
        this.unitEntries = new EnumMap<CharacterType, Array<SkillEntry>>(CharacterType.class);

        // The three aspect tags form a cycle, FINESSE to FURY to FOCUS and back to FINESSE. Each
        // one gets a DamageAmpVsSkill whose pair names the next tag in the cycle in both slots;
        // for example, a FINESSE skill receives the pair (FURY, FURY).
        register(UnitTag.FINESSE, DamageAmpVsSkill.class, new SkillTypePair(UnitTag.FURY, UnitTag.FURY));
        register(UnitTag.FURY, DamageAmpVsSkill.class, new SkillTypePair(UnitTag.FOCUS, UnitTag.FOCUS));
        register(UnitTag.FOCUS, DamageAmpVsSkill.class, new SkillTypePair(UnitTag.FINESSE, UnitTag.FINESSE));

        // The race pair fills only the first slot, so DamageAmpVsSkill receives ELF or DWARF
        // together with a null second tag, unlike the aspect pairs above.
        register(UnitTag.DWARF, DamageAmpVsSkill.class, new SkillTypePair(UnitTag.ELF, null));
        register(UnitTag.ELF, DamageAmpVsSkill.class, new SkillTypePair(UnitTag.DWARF, null));
        // A null parameter still reaches the skill, because instantiateSkill calls
        // onEvent(entry.param) for every entry, including entries whose parameter is null.
        register(UnitTag.GIANT, GiantRaceSkill.class, null);
        register(UnitTag.ELEMENTAL, ElementalRaceSkill.class, null);
        register(UnitTag.HUMAN, HumanRaceSkill.class, null);

        // Each StatBoostData object here is created once and stored in the entry, so every skill
        // instance built for this tag, on any unit, receives the same object through onEvent.
        register(UnitTag.MANA_SKIN, SelfStatBoostSkill.class, new StatBoostData(ItemStat.ENERGY_WHEN_ATTACKED));
        register(UnitTag.MANA_VAMP, ManaVampSkill.class, null);
        register(UnitTag.INNER_SOUL, InnerSoulSkill.class, null);

        // Takes the same StatBoostData parameter type as the self boosts, but it is mapped to
        // AllyStatBoostSkill instead of SelfStatBoostSkill.
        register(UnitTag.TEAM_WORK, AllyStatBoostSkill.class, new StatBoostData(ItemStat.ATTACK_DAMAGE));

        register(UnitTag.TOUGH, ToughSkill.class, null);
        // The three friend tags share FriendSkill and differ only in the aspect tag wrapped in
        // their SkillMessageHolder.
        register(UnitTag.FINESSE_FRIEND, FriendSkill.class, new SkillMessageHolder(UnitTag.FINESSE));
        register(UnitTag.FURY_FRIEND, FriendSkill.class, new SkillMessageHolder(UnitTag.FURY));
        register(UnitTag.FOCUS_FRIEND, FriendSkill.class, new SkillMessageHolder(UnitTag.FOCUS));
        register(UnitTag.MEDIC, MedicSkill.class, null);
        register(UnitTag.DODGE, DodgeSkill.class, null);
        register(UnitTag.PREPARED, PreparedSkill.class, null);

        register(UnitTag.LAST_BREATH, LastBreathSkill.class, null);
        register(UnitTag.CURSED_TOUCH, CursedTouchSkill.class, null);
        register(UnitTag.ARMOR, ArmorSkill.class, null);

        // Mapping a tag to PassiveSkill here does not decide whether applySkills skips it; that
        // decision comes from SkillStats.isPassiveSkill.
        register(UnitTag.HEAVY, PassiveSkill.class, null);
        register(UnitTag.EXECUTE, ExecuteSkill.class, null);
        register(UnitTag.CRAZED, CrazedSkill.class, null);
        register(UnitTag.UNSTABLE, DeathExplosionSkill.class, null);
        register(UnitTag.KEEN_EYES, KeenEyesSkill.class, null);
        register(UnitTag.IMMORTAL, EmptySkill.class, null);
        register(UnitTag.RESURRECT, ResurrectSkill.class, null);
        register(UnitTag.MANA_HOUND, ManaHoundSkill.class, null);
        register(UnitTag.SNEAKY, SneakySkill.class, null);
        register(UnitTag.CRIT, SelfStatBoostSkill.class, new StatBoostData(ItemStat.CRIT));
        register(UnitTag.FLAWLESS, FlawlessSkill.class, null);
        register(UnitTag.LIFE_STEAL, SelfStatBoostSkill.class, new StatBoostData(ItemStat.LIFE_STEAL_RATING));
        register(UnitTag.BEAST, BeastRaceSkill.class, null);
        register(UnitTag.BLEED, BleedSkill.class, null);
        register(UnitTag.CLEAVE, PassiveSkill.class, null);
        register(UnitTag.KNOCKBACK, KnockbackSkill.class, null);
        register(UnitTag.RAGE, FrenzySkill.class, null);
        register(UnitTag.REGEN, RegenSkill.class, null);
        register(UnitTag.MANA_SOURCE, ManaSourceSkill.class, null);
        register(UnitTag.STURDY, SturdySkill.class, null);

        // The stored parameter is whatever setEnabled(false) returns, so the chained call must
        // return the BuffBoostData itself for the skill to receive it.
        register(UnitTag.AVENGER, TeamBuffBoostSkill.class, new BuffBoostData(TheAvenged.class).setEnabled(false));
        register(UnitTag.BLACK_BLOOD, BlackBloodSkill.class, null);
        register(UnitTag.SPELL_CLEAVE, SpellCleaveSkill.class, null);
        register(UnitTag.MANA_OVERFLOW, ManaOverflowSkill.class, null);
        register(UnitTag.ASPECT_ARMOR, AspectArmorSkill.class, null);

        // SplashSkill is the class created for PAYOUT, and it receives a BuffBoostData built
        // around PayoutStatus.
        register(UnitTag.PAYOUT, SplashSkill.class, new BuffBoostData(PayoutStatus.class));

        // ====== SPECIAL CHARACTERS ======

        // Anti-Hero
        register(UnitTag.ANTIHERO_0, BasicAttackSkill.class, null);
        // Each playable character registers three tags, _0 to _2. Most use BasicAttackSkill for
        // _0, and one class can back tags of several characters.
        register(UnitTag.ANTIHERO_1, BlindVolleySkill.class, null);
        register(UnitTag.ANTIHERO_2, AntiHeroSkill2.class, null);

        // Blue Mage
        register(UnitTag.BLUE_MAGE_0, BasicAttackSkill.class, null);
        register(UnitTag.BLUE_MAGE_1, BlueMageSkill1.class, null);
        register(UnitTag.BLUE_MAGE_2, BlessSkill.class, null);

        // Chosen One
        register(UnitTag.CHOSEN_ONE_0, BasicAttackSkill.class, null);
        register(UnitTag.CHOSEN_ONE_1, ChosenOneSkill1.class, null);
        register(UnitTag.CHOSEN_ONE_2, ChosenOneSkill2.class, null);

        // Dark Magical Girl
        register(UnitTag.DARK_MAGICAL_GIRL_0, BasicAttackSkill.class, null);
        register(UnitTag.DARK_MAGICAL_GIRL_1, ShadowSkill.class, null);
        register(UnitTag.DARK_MAGICAL_GIRL_2, CurseProjectileSkill.class, null);

        // Dragon Lady
        register(UnitTag.DRAGON_LADY_0, BasicAttackSkill.class, null);
        register(UnitTag.DRAGON_LADY_1, DragonLadySkill1.class, null);
        register(UnitTag.DRAGON_LADY_2, DragonLadySkill2.class, null);

        // Dumbledore
        register(UnitTag.DUMBLEDORE_0, BasicAttackSkill.class, null);
        register(UnitTag.DUMBLEDORE_1, DumbledoreSkill1.class, null);
        register(UnitTag.DUMBLEDORE_2, BlindSpreadSkill.class, null);

        // Engineer
        register(UnitTag.ENGINEER_0, BasicAttackSkill.class, null);
        register(UnitTag.ENGINEER_1, DebuffedDamageSkill.class, null);
        register(UnitTag.ENGINEER_2, EngineerSkill2.class, null);

        // Girl Back Home
        register(UnitTag.GIRL_BACK_HOME_0, BasicAttackSkill.class, null);
        register(UnitTag.GIRL_BACK_HOME_1, GirlBackHomeSkill1.class, null);
        register(UnitTag.GIRL_BACK_HOME_2, AttackDamageBlindSkill.class, null);

        // Grug
        register(UnitTag.GRUG_0, BasicAttackSkill.class, null);
        register(UnitTag.GRUG_1, GroundEffectSkill.class, null);
        register(UnitTag.GRUG_2, AreaSlowSkill.class, null);

        // Highwayman
        register(UnitTag.HIGHWAYMAN_0, BasicAttackSkill.class, null);
        register(UnitTag.HIGHWAYMAN_1, CycleTargetSkill.class, null);
        register(UnitTag.HIGHWAYMAN_2, StrikeSkill.class, null);

        // House
        register(UnitTag.HOUSE_0, BasicAttackSkill.class, null);
        register(UnitTag.HOUSE_1, ShieldStanceSkill.class, null);
        register(UnitTag.HOUSE_2, AttackBoostSkill.class, null);

        // Magic Shrek
        register(UnitTag.MAGIC_SHREK_0, BasicAttackSkill.class, null);
        register(UnitTag.MAGIC_SHREK_1, MagicShrekSkill1.class, null);
        register(UnitTag.MAGIC_SHREK_2, GuardSkill.class, null);

        // Mass Destruction
        register(UnitTag.MASS_DESTRUCTION_0, BasicAttackSkill.class, null);
        register(UnitTag.MASS_DESTRUCTION_1, StunOrSlowSkill.class, null);
        register(UnitTag.MASS_DESTRUCTION_2, EmberSlowSkill.class, null);

        // Mother Nature
        register(UnitTag.MOTHER_NATURE_0, BasicAttackSkill.class, null);
        register(UnitTag.MOTHER_NATURE_1, LoopingVfxSkill.class, null);
        register(UnitTag.MOTHER_NATURE_2, ShieldBreakSkill.class, null);

        // Necromancer
        register(UnitTag.NECROMANCER_0, BasicAttackSkill.class, null);
        register(UnitTag.NECROMANCER_1, NecromancerSkill1.class, null);
        register(UnitTag.NECROMANCER_2, HighestValueTargetSkill.class, null);

        // Paladin
        register(UnitTag.PALADIN_0, BasicAttackSkill.class, null);
        register(UnitTag.PALADIN_1, PaladinSkill1.class, null);
        register(UnitTag.PALADIN_2, AreaStunSkill.class, null);

        // Professor McGonagall
        register(UnitTag.PROFESSOR_MCGONAGALL_0, BasicAttackSkill.class, null);
        register(UnitTag.PROFESSOR_MCGONAGALL_1, ProfessorMcgonagallSkill1.class, null);
        register(UnitTag.PROFESSOR_MCGONAGALL_2, DebuffSkill.class, null);

        // Rebel
        register(UnitTag.REBEL_0, SlowSkill.class, null);
        register(UnitTag.REBEL_1, PalmAttackSkill.class, null);
        register(UnitTag.REBEL_2, LoopingSkill.class, null);

        // Stoick
        register(UnitTag.STOICK_0, BasicAttackSkill.class, null);
        register(UnitTag.STOICK_1, AreaHitSkill.class, null);
        register(UnitTag.STOICK_2, TheBeastSkill1.class, null);

        // Swashbuckler
        register(UnitTag.SWASHBUCKLER_0, BasicAttackSkill.class, null);
        register(UnitTag.SWASHBUCKLER_1, TimedStrikeSkill.class, null);
        register(UnitTag.SWASHBUCKLER_2, KnockbackStrikeSkill.class, null);

        // Veteran Captain
        register(UnitTag.VETERAN_CAPTAIN_0, BasicAttackSkill.class, null);
        register(UnitTag.VETERAN_CAPTAIN_1, MultiTargetSkill.class, null);
        register(UnitTag.VETERAN_CAPTAIN_2, VeteranCaptainSkill2.class, null);

        // Yoda
        register(UnitTag.YODA_0, BasicAttackSkill.class, null);
        register(UnitTag.YODA_1, YodaSkill1.class, null);
        register(UnitTag.YODA_2, YodaSkill2.class, null);

        // Buttercup
        register(UnitTag.PRINCESS_BUTTERCUP_0, BasicAttackSkill.class, null);
        register(UnitTag.PRINCESS_BUTTERCUP_1, SlowBeamSkill.class, null);
        register(UnitTag.PRINCESS_BUTTERCUP_2, StunBeamSkill.class, null);

        // Hulk
        register(UnitTag.HULK_0, BasicAttackSkill.class, null);
        register(UnitTag.HULK_1, SteadfastShieldSkill.class, null);
        register(UnitTag.HULK_2, SilenceSkill.class, null);

        // Wile E Coyote
        register(UnitTag.WILE_E_COYOTE_0, BasicAttackSkill.class, null);
        register(UnitTag.WILE_E_COYOTE_1, WileECoyoteSkill1.class, null);
        register(UnitTag.WILE_E_COYOTE_2, SleepSkill.class, null);

        // The Beast
        register(UnitTag.THE_BEAST_0, BasicAttackSkill.class, null);
        register(UnitTag.THE_BEAST_1, TheBeastSkill1.class, null);
        register(UnitTag.THE_BEAST_2, BleedAreaSkill.class, null);

        // Noob Hero
        register(UnitTag.NOOB_HERO_0, BasicAttackSkill.class, null);
        register(UnitTag.NOOB_HERO_1, NoobHeroSkill1.class, null);
        register(UnitTag.NOOB_HERO_2, NoobHeroSkill2.class, null);

        // Scarred Brawler
        register(UnitTag.SCARRED_BRAWLER_0, BasicAttackSkill.class, null);
        register(UnitTag.SCARRED_BRAWLER_1, ScaledDamageSkill.class, null);
        register(UnitTag.SCARRED_BRAWLER_2, BleedAttackSkill.class, null);

        // Viking Shieldmaiden
        register(UnitTag.VIKING_SHIELDMAIDEN_0, BasicAttackSkill.class, null);
        register(UnitTag.VIKING_SHIELDMAIDEN_1, VikingShieldmaidenSkill1.class, null);
        register(UnitTag.VIKING_SHIELDMAIDEN_2, VikingShieldmaidenSkill2.class, null);

        // Worgen
        register(UnitTag.WORGEN_0, WorgenSkill2Upgrader.class, null);
        register(UnitTag.WORGEN_1, WorgenSkill1.class, null);
        register(UnitTag.WORGEN_2, WorgenSkill2.class, null);

        // The Grizz
        register(UnitTag.THE_GRIZZ_0, BasicAttackSkill.class, null);
        register(UnitTag.THE_GRIZZ_1, TheGrizzSkill1.class, null);
        register(UnitTag.THE_GRIZZ_2, TheGrizzSkill2.class, null);

        // Lady Knife Fighter
        register(UnitTag.LADY_KNIFE_FIGHTER_0, BasicAttackSkill.class, null);
        register(UnitTag.LADY_KNIFE_FIGHTER_1, KnifeFighterSkill.class, null);
        register(UnitTag.LADY_KNIFE_FIGHTER_2, LadyKnifeFighterSkill2.class, null);

        // Hardened Merc
        register(UnitTag.HARDENED_MERC_0, BasicAttackSkill.class, null);
        register(UnitTag.HARDENED_MERC_1, FallbackTargetSkill.class, null);
        register(UnitTag.HARDENED_MERC_2, MarkedTargetSkill.class, null);

        // Water Elemental
        register(UnitTag.WATER_ELEMENTAL_0, BasicAttackSkill.class, null);
        register(UnitTag.WATER_ELEMENTAL_1, WaterElementalSkill1.class, null);
        register(UnitTag.WATER_ELEMENTAL_2, WaterElementalSkill2.class, null);

        // ====== ENEMY CHARACTERS ======
        register(UnitTag.NPC_SLAPPY_MINION_0, HalfSpeedSkill.class, null);
        // Minions register only a _0 tag; a class such as BasicAttackSkill or SlowSkill can be
        // reused across many tags.
        register(UnitTag.NPC_CLUB_MINION_0, HalfRateSkill.class, null);
        register(UnitTag.NPC_BOW_MINION_0, BasicAttackSkill.class, null);

        // Each acolyte colour has one _0 tag with its own class, except the dark red one, which
        // reuses SlowSkill.
        register(UnitTag.NPC_RED_ACOLYTE_0, DurationStatSkill.class, null);
        register(UnitTag.NPC_YELLOW_ACOLYTE_0, BlindSkill.class, null);
        register(UnitTag.NPC_GREEN_ACOLYTE_0, DotSkill.class, null);
        register(UnitTag.NPC_BLUE_ACOLYTE_0, BlueAcolyteSkill.class, null);
        register(UnitTag.NPC_PURPLE_ACOLYTE_0, CursedSkill.class, null);
        // SlowSkill also backs REBEL_0. initialize receives entry.skillType, so instances built
        // from the shared class still carry their own tag.
        register(UnitTag.NPC_DRED_ACOLYTE_0, SlowSkill.class, null);

        // The three resist NPCs all use BasicAttackSkill for their only registered tag.
        register(UnitTag.NPC_RESIST_FINESSE_0, BasicAttackSkill.class, null);
        register(UnitTag.NPC_RESIST_FOCUS_0, BasicAttackSkill.class, null);
        register(UnitTag.NPC_RESIST_FURY_0, BasicAttackSkill.class, null);

        // ====== OTHER UNITS ======
        register(UnitTag.TEST_DUMMY_0, PassiveSkill.class, null);

        // The boss's _0 tag goes through the ordinary tag table, while its _2 skill is attached
        // per character type on the next line.
        register(UnitTag.BOSS_POISON_MAGE_0, BasicAttackSkill.class, null);
        // Because this skill is keyed by CharacterType, applySkills adds it whenever the unit's
        // overall level is above zero, whether or not the kind's skill list contains the tag or
        // that tag has a skill level.
        registerUnitSkill(CharacterType.BOSS_POISON_MAGE, UnitTag.BOSS_POISON_MAGE_2, PoisonMageSkill2.class);

        register(UnitTag.NPC_TURTLE_MINION_0, BasicAttackSkill.class, null);
        // Same split as the boss: the _0 tag goes in the tag table and the _2 skill is attached
        // per character type.
        registerUnitSkill(CharacterType.NPC_TURTLE_MINION, UnitTag.NPC_TURTLE_MINION_2, NpcTurtleMinionSkill2.class);

        // ====== CLEAN UP ======

        // Register any remaining skill types as passive skills
        for (UnitTag skillType : UnitTag.getCachedValues()) {
            // Backfills any tag not yet mapped. A tag that was registered only through
            // registerUnitSkill is absent from entries, so if getCachedValues includes it,
            // createSkill for that tag yields a PassiveSkill.
            if (!this.entries.containsKey(skillType)) {
                // Uses register, so backfilled entries also pass a null parameter.
                register(skillType, PassiveSkill.class, null);
            }
        }
    }

    /**
     * EnumMap.put replaces any earlier entry for the same tag, so the last registration of a tag
     * wins.
     */
    private void register(UnitTag skill, Class<? extends GenericSkill> skillClz, Object eventParam) {
        this.entries.put(skill, new SkillEntry(skill, skillClz, eventParam));
    }

    private void registerUnitSkill(CharacterType unitType, UnitTag skill, Class<? extends GenericSkill> skillClz) {
        // The list for a character type is created the first time a skill is added for it. Later
        // calls append in call order, which is the order applySkills creates the skills.
        Array<SkillEntry> skills = this.unitEntries.get(unitType);
        if (skills == null) {
            skills = new Array<SkillEntry>();
            this.unitEntries.put(unitType, skills);
        }
        // Duplicate tags are not checked, so registering the same skill twice makes applySkills
        // create it twice. The parameter is always null on this path.
        skills.add(new SkillEntry(skill, skillClz, null));
    }

    /** Returns true if the unit should have this skill */
    public static boolean hasSkill(CombatUnit unit, UnitTag skillType) {
        // Both conditions must hold. A tag in the kind's skill list with skill level 0 gives
        // false, and a tag with level 2 that is absent from the kind's list also gives false.
        return UnitStats.getAllSkills(unit.getUnitData().getKind()).contains(skillType)
            && unit.getUnitData().getSkillLevel(skillType) > 0;
    }

    /**
     * Removes all currently instantiated skills, and equips the skills specified by the UnitStats data.
     */
    public static void applySkills(CombatUnit unit) {
        // Take a quick snapshot because we'll need some references later during creation
        Array<GenericSkill> currentSkills = new Array<GenericSkill>(unit.getSkills());

        // Remove all currently equipped skills
        unit.clearSkills();

        // Flag the default attack to be re-determined
        unit.setDefaultAttackDetermined(false);

        // Create skills
        for (UnitTag skillType : UnitStats.getAllSkills(unit.getUnitData().getKind())) {
            // Uses the per-skill upgrade level, not the unit's level. A skill at level 0 or below
            // is never created.
            int skillUpdateLevel = unit.getUnitData().getSkillLevel(skillType);
            if (skillUpdateLevel <= 0) {
                // Not upgraded yet - shouldn't have it.
                continue;
            }

            // Skip passive skills
            if (SkillStats.isPassiveSkill(skillType)) {
                // Passive tags are never instantiated here; only SkillStats decides which tags
                // count as passive.
                continue;
            }

            // A null result means the failure was already logged, and the tag is then silently
            // left off the unit.
            GenericSkill skill = createSkill(unit, skillType, skillUpdateLevel);
            if (skill != null) {
                // Hand the new skill the previous instance of the same skill, if there was one
                for (GenericSkill otherSkill : currentSkills) {
                    // Matches by reference on the skill definition and hands over only the first
                    // old instance found. A skill with no earlier counterpart starts fresh.
                    if (otherSkill.getSkillDef() == skill.getSkillDef()) {
                        skill.onOtherSkill(otherSkill);
                        break;
                    }
                }

                // The skill is added only after the handoff, so onOtherSkill runs before the unit
                // holds the new skill.
                unit.addSkill(skill);
            }
        }

        // ====== HANDLE SPECIAL CHARACTERS ======
        Array<SkillEntry> skillEntries = instance.unitEntries.get(unit.getUnitType());
        // Null for any character type that never went through registerUnitSkill, which is most of
        // them.
        if (skillEntries != null) {
            for (SkillEntry skillEntry : skillEntries) {
                // The unit's overall level is used as the skill level, so a level 3 unit gets each
                // extra skill at level 3.
                int skillUpdateLevel = unit.getUnitData().getLevel();
                if (skillUpdateLevel <= 0) {
                    // Not upgraded yet - shouldn't have it.
                    continue;
                }

                // Calls instantiateSkill directly with the stored entry, bypassing the tag table,
                // where the same tag may map to a different class.
                GenericSkill skill = instantiateSkill(unit, skillUpdateLevel, skillEntry);
                if (skill != null) {
                    // Hand the new skill the previous instance of the same skill, if there was one
                    for (GenericSkill otherSkill : currentSkills) {
                        // Applies the same reference handoff as the main loop, so an extra skill
                        // created again on this call receives its old instance.
                        if (otherSkill.getSkillDef() == skill.getSkillDef()) {
                            skill.onOtherSkill(otherSkill);
                            break;
                        }
                    }

                    // Added after the tag-table skills, so these come later in the unit's skill
                    // list.
                    unit.addSkill(skill);
                }
            }
        }

        // Lazy-add active skill
        UnitTag activeSkill = UnitStats.getBasicSkill(unit.getUnitData().getKind());
        // Adds the basic skill only when no earlier step already created it. It is built at the
        // unit's level and, unlike the other paths, is not handed the previous instance.
        if (activeSkill != null && unit.findSkill(activeSkill) == null) {
            GenericSkill skill = createSkill(unit, activeSkill, unit.getUnitData().getLevel());
            if (skill != null) {
                // Skipped if creation failed and returned null.
                unit.addSkill(skill);
            }
        }

    }

    /**
     * Instantiates the {@link GenericSkill} associated with the specified {@link UnitTag} and initializes it with the provided unit and
     * level.
     * 
     * @param unit The CombatUnit that the skill will be on
     * @param skillType The UnitTag type of the GenericSkill to create
     * @param level The level of the GenericSkill
     * @return The GenericSkill instance, or null if there was a error (which will also be logged)
     */
    public static GenericSkill createSkill(CombatUnit unit, UnitTag skillType, int level) {
        // Any tag returned by getCachedValues has an entry after construction, so this lookup
        // resolves to at least PassiveSkill.
        SkillEntry entry = instance.entries.get(skillType);
        return instantiateSkill(unit, level, entry);
    }

    /**
     * Runs in a fixed order: construct the class, pass the entry's parameter through onEvent, then
     * initialize it with the unit, tag and level. The skill therefore holds its parameter before
     * initialize runs.
     */
    private static GenericSkill instantiateSkill(CombatUnit unit, int skillUpdateLevel, SkillEntry entry) {
        GenericSkill skill = null;
        try {
            if (entry != null && entry.skillClass != null) {
                // Class.newInstance needs an accessible no-argument constructor. If the
                // constructor is missing or throws, control goes to the catch.
                skill = entry.skillClass.newInstance();

                // Send the skill whatever data was passed to create the skill and skill entry, such as a stat type or another skill.
                skill.onEvent(entry.param);

                // Initialize with source, type, and level
                skill.initialize(unit, entry.skillType, skillUpdateLevel);
            }
            else {
                // No instance is built on this branch, so null is returned after logging.
                log.error("No class mapped for skill '" + entry.skillType + "'.");
            }

        }
        catch (Exception e) {
            // An exception from newInstance, onEvent or initialize discards the partly built
            // skill. The caller receives null, the same as in the no-class case.
            log.error("Error instantiating CombatSkill from class. " + unit + " " + entry.skillType, e);
            return null;
        }
        // Either a fully initialized skill or null; null means the failure has already been
        // logged.
        return skill;
    }

}
