/*
 * Builds, during class initialization, a set of int lookup tables that turn an enum constant into
 * a small case number for code in this package, since the class and its fields are
 * package-private. Each table is an int array indexed by a constant's ordinal(), with its length
 * taken from values() of an enum. One static block writes a fixed literal label for each listed
 * constant. A reader takes value.ordinal(), reads that slot and switches on the number, so it must
 * use the table whose slots were filled with ordinals of the enum it holds. The class has no
 * methods, and its tables are the only state it holds.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.network.messages.ArtifactType;
import com.prirevik.voxelgo.network.messages.GuildPrivacy;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.StatusEffect;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.Tier;

/**
 * Enumeration switch map.
 */
final class EnumSwitchMaps {
    /**
     * Each array maps an enum constant's ordinal() to a case label counted from 1. A slot left at
     * 0 means the constant has no label. This array is created in its own declaration. That runs
     * before the static block, so the stores at the top of the block find it allocated. The other
     * arrays are blank finals assigned inside the block, each before its first store.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType = new int[com.prirevik.voxelgo.game.logic.DungeonBuffType.values().length];
    /**
     * All of these maps share one static initializer. The catches below handle only
     * NoSuchFieldError. If an enum's values() throws, or an enum class fails to initialize, this
     * whole class fails to initialize, and then none of the maps can be read. Class initialization
     * runs once; other threads wait for it to finish, so readers always see the filled arrays.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType;
    /**
     * Filled with DungeonPerk ordinals and sized from DungeonPerk.values(), so every DungeonPerk
     * ordinal is a valid index; DungeonPerk.REVIVE reads 8. An ordinal taken from some other enum
     * would land on an unrelated slot, or past the end if that enum has more constants.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType;
    /**
     * Filled with SpecialEffectType ordinals and sized from SpecialEffectType.values().
     * SpecialEffectType.EXPLOSION reads 7 and DEATH reads 8. A SpecialEffectType constant that the
     * block does not write, if the enum has one, reads 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType;
    /**
     * Filled with DungeonObjectType ordinals. DungeonObjectType.BATTLE reads 6 and BOSS_BATTLE
     * reads 7, so the two battle constants reach separate cases, and a switch that treats them
     * alike has to list both labels.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType;
    /**
     * The feature tabs are ScreenType values, which live in this package, so no import is needed.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType;
    /**
     * Filled with GuildPerk ordinals and sized from GuildPerk.values(). GuildPerk.MAX_SIZE reads 3
     * and GuildPerk.WAR_STARTING_STAMINA reads 27.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType;
    /**
     * Filled with HeroTag ordinals. Only FINESSE, FURY and FOCUS are written, so HeroTag.FURY
     * reads 2 and any other HeroTag constant reads 0.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$HeroAspect;
    /**
     * Filled with ordinals of the ArenaTier type in the network messages package. The block names
     * that type in full because it is not imported here. ArenaTier.PLATINUM reads 5.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ArenaTier;
    /**
     * Filled with ArtifactType ordinals and sized from ArtifactType.values().
     * ArtifactType.MALIKS_SIGNET reads 18, and VANQUISHER_AMULET reads 30, the highest label.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType;
    /**
     * Filled with ordinals of the ChestType type in the network messages package, which the block
     * names in full. ChestType.SILVER reads 2.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ChestType;
    /**
     * Filled with GuildRole ordinals. GuildRole.OFFICER reads 4 and GuildRole.WAR_CHIEF reads 5.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole;
    /**
     * Filled with PanelSide ordinals rather than ordinals of a type named LineupRow, so a reader
     * indexes it with a PanelSide.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$LineupRow;
    /**
     * Filled with MailMessageSource ordinals and sized from MailMessageSource.values().
     * MailMessageSource.SYSTEM_MESSAGE reads 9.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$MailType;
    /**
     * Filled with ordinals of ItemStat in the game.data.item package, which the block names in
     * full. ItemStat.MAX_ENERGY reads 2 and ItemStat.MAX_HP reads 3.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat;
    /**
     * Filled with ordinals of ItemCategory in the game.data.item package and sized from that
     * enum's values(). The block names the type in full.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemCategory;
    /**
     * Filled with ItemType ordinals and sized from ItemType.values(). ItemType.KATHOS_ROOT reads 9
     * and ItemType.ARCANE_CODEX reads 22, so across the whole map the labels do not follow one
     * name order.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType;
    /**
     * Filled with UnitTag ordinals rather than ordinals of a type named TraitType, and sized from
     * UnitTag.values(). UnitTag.LIFE_STEAL reads 20.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType;
    /**
     * The static block sizes and fills this array from the Language enum in
     * com.prirevik.voxelgo.errors. An index into it must be an ordinal of that enum.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$localization$language$Language;
    /**
     * Filled with ResourceType ordinals. ResourceType.TORCHES reads 19, and
     * ResourceType.SILVER_CHEST reads 22, the highest label.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType;
    /**
     * Filled with ordinals of RoleType in the game.data package rather than a type named HeroRole;
     * the block names RoleType in full. RoleType.TANK reads 4.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$game$data$HeroRole;
    /**
     * Filled with WarBonusType ordinals. WarBonusType.SUPPRESSION_HP reads 5.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType;
    /**
     * Filled with Tier ordinals rather than ordinals of a type named WarBuildingType, and sized
     * from Tier.values(). Tier.TIER_3_TOP reads 11.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType;
    /**
     * Filled with StatusEffect ordinals rather than ordinals of a type named SkillTag.
     * StatusEffect.SLEEP reads 17.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag;
    /**
     * Filled with LineupFormation ordinals. LineupFormation.FRONT_3_BACK_2 reads 3.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$FormationType;
    /**
     * Filled with GuildPrivacy ordinals rather than ordinals of a type named GuildJoinType.
     * GuildPrivacy.PRIVATE reads 3.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$GuildJoinType;
    /**
     * Sized from Rarity.values(), while the stores at the end of the block write its slots at
     * ItemRarity ordinals.
     */
    static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity;

    static {
        // Each store sits in its own try block so that a constant missing from the enum class at
        // run time skips only its own entry. The other labels are still written. Reading a missing
        // enum constant throws NoSuchFieldError, and the empty catch leaves that slot at 0, which
        // selects no case.
        try {
            // The label is tied to the constant, not to its place in the enum. If
            // SHRINE_INCREASE_SIGHT has ordinal 4, slot 4 holds 1. If the enum is reordered so it
            // has ordinal 0, slot 0 holds 1 instead, and the label is still 1.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_INCREASE_SIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels run densely in the order the stores are written: 1 through 29 for the
            // DungeonBuffType block. Each label must stay unique within its array. If two
            // constants shared a label, both would land in the same case.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_REVEAL_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The shrine buffs here carry labels that differ from the matching DungeonShrineType
            // entries. SHRINE_IDENTIFY_ELIXIR is 3 here, but IDENTIFY_ELIXIR is 5 in the shrine
            // map. Each map only pairs with switches over its own enum.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_IDENTIFY_ELIXIR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels so far are SHRINE_INCREASE_SIGHT 1, SHRINE_REVEAL_MAP 2 and
            // SHRINE_IDENTIFY_ELIXIR 3, and this store writes 4. Each label is the literal on the
            // right, not a running counter, so a NoSuchFieldError leaves a gap. If
            // SHRINE_REVEAL_MAP were missing, this store would still write 4 and no slot would
            // hold 2.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_TRAP_SENSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // SHRINE_TRAP_SENSE 4 and SHRINE_TRAP_IMMUNE 5 are distinct labels. The TRAP_ buffs
            // further down, such as TRAP_STUNNED at 20, are different constants, so these two
            // shrine buffs do not share a case with them.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_TRAP_IMMUNE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // WELL_SCOUT 6 and WELL_LIGHT 7 sit between the shrine buffs at 1 to 5 and 8 to 15.
            // Labels are grouped by where a store is written, not by the SHRINE_, WELL_ or TRAP_
            // prefix. No single label range picks out one family of buffs, so a switch that groups
            // by prefix must list every label of that family.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_SCOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_LIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // The shrine buffs resume here with SHRINE_HP_UPGRADE 8 and SHRINE_DAMAGE_UPGRADE 9.
            // The three aspect boosts follow at 10 to 12, in the order FINESSE, FOCUS, FURY.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_HP_UPGRADE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_DAMAGE_UPGRADE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_ASPECT_BOOST_FINESSE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_ASPECT_BOOST_FOCUS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_ASPECT_BOOST_FURY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // SHRINE_DIVINE_INSPIRATION 13, SHRINE_LOCK_PICK_PROFICIENCY 14 and SHRINE_ENERGY_GEN
            // 15 close the shrine run; 15 is the highest shrine buff label.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_DIVINE_INSPIRATION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_LOCK_PICK_PROFICIENCY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.SHRINE_ENERGY_GEN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            // Labels 16 to 20 alternate between trap and well buffs: TRAP_SILENCED 16,
            // WELL_DARKNESS 17, TRAP_BLINDED 18, WELL_ENERGY_DRAIN 19 and TRAP_STUNNED 20. In this
            // stretch a TRAP_ buff cannot be told from a WELL_ buff by the label's range.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.TRAP_SILENCED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_DARKNESS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.TRAP_BLINDED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_ENERGY_DRAIN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.TRAP_STUNNED.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // The colour-named skill buffs come twice in the same colour order, BLUE, GREEN,
            // PURPLE, WHITE: the WELL_DISABLED_SKILL_ set at 21 to 24 and the TRAP_DISABLED_SKILL_
            // set at 25 to 28. A well buff and the trap buff of the same colour are therefore four
            // apart. For example, WELL_DISABLED_SKILL_GREEN is 22 and TRAP_DISABLED_SKILL_GREEN is
            // 26.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_DISABLED_SKILL_BLUE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_DISABLED_SKILL_GREEN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_DISABLED_SKILL_PURPLE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_DISABLED_SKILL_WHITE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.TRAP_DISABLED_SKILL_BLUE.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.TRAP_DISABLED_SKILL_GREEN.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.TRAP_DISABLED_SKILL_PURPLE.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.TRAP_DISABLED_SKILL_WHITE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            // This is the last DungeonBuffType label, 29. Any buff constant not stored above keeps
            // 0.
            $SwitchMap$com$prirevik$voxelgo$game$buff$DungeonBuffType[com.prirevik.voxelgo.game.logic.DungeonBuffType.WELL_CRIPPLING_CURSE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        // The array length comes from values() when this class is initialized, so every ordinal of
        // the loaded enum is a valid index. A constant added to the enum later still fits, but its
        // slot stays 0 until a store for it is written here.
        $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType = new int[CombatEffectType.values().length];
        try {
            // This array is filled with CombatEffectType ordinals, even though its field is named
            // for DungeonTrapType. CombatEffectType.DAMAGE reads 1 and ENERGY reads 2.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.DAMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.ENERGY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The labels here are literals too, so store order decides only which constants get
            // written, not their numbers. Moving the DISABLE store below BLIND would still give
            // DISABLE 3 and BLIND 5.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.DISABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.STUN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.BLIND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // SILENCE reads 6 here, while TRAP_SILENCED reads 16 in the DungeonBuffType map. The
            // two enums are looked up in different arrays, and nothing requires their labels to
            // agree.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.SILENCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.MEMORY_LEAK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // JACKPOT 8 is the last effect before NONE. With DAMAGE to JACKPOT at 1 to 8 and NONE
            // at 9, every CombatEffectType constant written here reads from 1 to 9.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.JACKPOT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // NONE gets its own label, 9, instead of the 0 left for unlisted constants. A switch
            // can therefore tell an explicit NONE from a constant it does not know.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonTrapType[CombatEffectType.NONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // This array is filled for DungeonShrineType with 19 labels. NONE is last at 19.
        $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType = new int[DungeonPerk.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.INCREASE_SIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.TRAP_SENSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.TRAP_IMMUNE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.REVEAL_MAP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.IDENTIFY_ELIXIR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // MAJOR_HEAL 6, GRAND_REVIVE 7 and REVIVE 8 are three separate cases. A switch that
            // treats GRAND_REVIVE like REVIVE must list both 7 and 8.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.MAJOR_HEAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.GRAND_REVIVE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.REVIVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.HP_UPGRADE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // HP_UPGRADE 9 and DAMAGE_UPGRADE 10 have the same names as SHRINE_HP_UPGRADE 8 and
            // SHRINE_DAMAGE_UPGRADE 9 in the buff map, but each is one higher here.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.DAMAGE_UPGRADE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // The aspect shrines are labelled in the order FINESSE, FOCUS, FURY (11, 12, 13).
            // HeroAspect below uses FINESSE, FURY, FOCUS (1, 2, 3). Labels never carry over
            // between arrays.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.ASPECT_BOOST_FINESSE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.ASPECT_BOOST_FOCUS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.ASPECT_BOOST_FURY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // ENERGY_FILL 14 and ENERGY_GEN 15 are separate perks with adjacent labels, so a
            // switch can match either one only by naming its own label.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.ENERGY_FILL.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.ENERGY_GEN.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.DIVINE_INSPIRATION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // Six perks written here have no SHRINE_ buff in the DungeonBuffType map: MAJOR_HEAL,
            // GRAND_REVIVE, REVIVE, ENERGY_FILL, CLEANSE and NONE. The other thirteen each have
            // one there, under a label that can differ from the one here.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.CLEANSE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.LOCK_PICK_PROFICIENCY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonShrineType[DungeonPerk.NONE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        // This array is filled for DungeonWellType with 13 labels. NONE is last at 13.
        $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType = new int[SpecialEffectType.values().length];
        try {
            // MAJOR_HEAL and REVIVE also appear in DungeonShrineType, where they are 6 and 8. Here
            // they are 1 and 2, because the two enums are indexed separately.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.MAJOR_HEAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.REVIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The wells here and the WELL_ buffs in the DungeonBuffType map overlap only in part.
            // SCOUT, LIGHT, DARKNESS, ENERGY_DRAIN and CRIPPLING_CURSE appear in both. MAJOR_HEAL,
            // REVIVE, BLESS, ENERGY_SOURCE, EXPLOSION, DEATH, CURSE and NONE have no WELL_ buff.
            // The four WELL_DISABLED_SKILL_ buffs have no constant here.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.BLESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.ENERGY_SOURCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // SpecialEffectType.LIGHT reads 5 here, while WELL_LIGHT reads 7 in the buff map.
            // SCOUT is 6 here and WELL_SCOUT is also 6 there. Nothing keeps equal numbers like
            // these two 6s equal if either list changes.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.LIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.SCOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.EXPLOSION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.DEATH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.CRIPPLING_CURSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.ENERGY_DRAIN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // CURSE 11 and CRIPPLING_CURSE 9 are separate constants with separate labels. A switch
            // that handles only 9 does not catch a plain CURSE, which reads 11.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.CURSE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.DARKNESS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonWellType[SpecialEffectType.NONE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // This array is filled for DungeonRoomType with 9 labels. There is no NONE entry, so only
        // constants missing from this list read 0.
        $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType = new int[DungeonObjectType.values().length];
        try {
            // CHEST 1, TRAP 8 and TRAP_CHEST 9 are three distinct labels, so
            // DungeonObjectType.TRAP_CHEST reaches only case 9, never case 1 or case 8.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.CHEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // ENTRANCE_PORTAL 2 and EXIT_PORTAL 3 are adjacent but separate, so a reader tells the
            // two portals apart by their labels.
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.ENTRANCE_PORTAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.EXIT_PORTAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.SHRINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.WELL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.BATTLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.BOSS_BATTLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.TRAP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$DungeonRoomType[DungeonObjectType.TRAP_CHEST.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // This array is filled for FeatureType with 15 labels, EXPEDITION through CONTESTS.
        $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType = new int[ScreenType.values().length];
        try {
            // Filled with ScreenType ordinals, even though the field is named for FeatureType.
            // Only fifteen ScreenType constants are written. Any other ScreenType reads 0, so a
            // screen outside this list reaches no labelled case.
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.EXPEDITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.BATTLE_ARENA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.CHESTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.MAILBOX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // ScreenType.SIGN_IN reads 5, between MAILBOX at 4 and HERO_MANAGEMENT at 6.
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.SIGN_IN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.HERO_MANAGEMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.QUESTS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.MERCHANT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.ACHIEVEMENTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // ROYAL_TOURNAMENT 10 and CHALLENGES 11. The label is the only link between a screen
            // and its case, so swapping two literals here swaps which branch each screen takes.
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.ROYAL_TOURNAMENT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.CHALLENGES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.MOUNTAIN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.GUILDS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.CRYPT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$go_ui$FeatureType[ScreenType.CONTESTS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // This array is filled for GuildPerkType with 30 labels.
        $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType = new int[GuildPerk.values().length];
        try {
            // GUILD_LEVEL 1, MAX_CRYPT_DIFFICULTY 2 and MAX_SIZE 3 come ahead of the war perks,
            // which run from 4 to 27.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.GUILD_LEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.MAX_CRYPT_DIFFICULTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.MAX_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // The nine WAR_BONUS_ perks take 4 to 12 in three groups: FORTIFICATION (DAMAGE,
            // ENERGY, REGEN), MITIGATION (FINESSE, FOCUS, FURY), SUPPRESSION (ENERGY, HP,
            // STAMINA). The WarBonusType map writes the same nine names in another order, so
            // FORTIFICATION_DAMAGE is 4 here and 8 there.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_FORTIFICATION_REGEN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_MITIGATION_FINESSE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_MITIGATION_FOCUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_MITIGATION_FURY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_SUPPRESSION_HP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // WAR_MAX_DONATED_STAMINA 13 sits between the bonus perks at 4 to 12 and the lineup
            // perks that start at 14.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_DONATED_STAMINA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // The lineup perks use the same building names as WarBuildingType, but the labels
            // differ. WAR_MAX_LINEUPS_KEEP is 15 here, while KEEP is 1 in the building map.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_KEEP.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_MAGE_BOTTOM.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_MAGE_MIDDLE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_MAGE_TOP.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // The lineup perks follow the building set of the Tier map: KEEP 15, MAGE_BOTTOM to
            // MAGE_TOP at 16 to 18, and TIER_1 with three rows at 19 to 21. TIER_2 and TIER_3 have
            // only BOTTOM and TOP, at 22 to 25. Tier.DEFAULT has no lineup perk, and
            // WAR_MAX_LINEUPS_PER_MEMBER at 14 has no Tier.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_TIER_1_BOTTOM.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_TIER_1_MIDDLE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_TIER_1_TOP.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_TIER_2_BOTTOM.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_TIER_2_TOP.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_TIER_3_BOTTOM.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_MAX_LINEUPS_TIER_3_TOP.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            // WAR_STAMINA_GENERATION_INTERVAL 26 and WAR_STARTING_STAMINA 27 end the war perks.
            // DUNGEON_EXTRA_TORCHES 28 and DUNGEON_TRAP_DISARM_BONUS 29 are the only DUNGEON_
            // perks written.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_STAMINA_GENERATION_INTERVAL.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.WAR_STARTING_STAMINA.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.DUNGEON_EXTRA_TORCHES.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.DUNGEON_TRAP_DISARM_BONUS.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            // UNKNOWN is stored like any other constant and gets the last label, 30. An unlisted
            // perk keeps 0, so the two stay distinct.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildPerkType[GuildPerk.UNKNOWN.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        // This array is filled for HeroAspect with 3 labels.
        $SwitchMap$com$prirevik$voxelgo$network$messages$HeroAspect = new int[HeroTag.values().length];
        try {
            // Only three HeroTag constants get labels. The array is as long as HeroTag.values(),
            // so if the enum has more constants, each extra slot stays 0, which matches no written
            // label.
            $SwitchMap$com$prirevik$voxelgo$network$messages$HeroAspect[HeroTag.FINESSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$HeroAspect[HeroTag.FURY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$HeroAspect[HeroTag.FOCUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This array is filled for ArenaTier with 6 labels, COPPER at 1 through CHALLENGER at 6.
        $SwitchMap$com$prirevik$voxelgo$network$messages$ArenaTier = new int[com.prirevik.voxelgo.network.messages.ArenaTier.values().length];
        // A tier missing from the loaded ArenaTier writes nothing, and the later stores still
        // write their own literals. Without SILVER, GOLD would still read 4 and CHALLENGER 6, and
        // no slot would hold 3.
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ArenaTier[com.prirevik.voxelgo.network.messages.ArenaTier.COPPER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ArenaTier[com.prirevik.voxelgo.network.messages.ArenaTier.BRONZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ArenaTier[com.prirevik.voxelgo.network.messages.ArenaTier.SILVER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // GOLD here is ArenaTier.GOLD with label 4. ChestType.GOLD is 1 and ResourceType.GOLD
            // is 4 in their own arrays. Only the array named for the enum may be used with its
            // ordinals.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ArenaTier[com.prirevik.voxelgo.network.messages.ArenaTier.GOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ArenaTier[com.prirevik.voxelgo.network.messages.ArenaTier.PLATINUM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ArenaTier[com.prirevik.voxelgo.network.messages.ArenaTier.CHALLENGER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // This array is filled for ItemAbilityType with 30 labels.
        $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType = new int[ArtifactType.values().length];
        try {
            // The thirty artifacts are written in name order from ARCANE_CODEX to
            // VANQUISHER_AMULET. An artifact added at its place in that order would force every
            // later literal to be renumbered to keep the order. Written at the end with 31, it
            // leaves each existing label, and so each existing case, as it is.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.ARCANE_CODEX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.ARTISANS_TOUCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.BANES_BREATH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.BERSERKERS_FRENZY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.CONQUERORS_WRATH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.DEEP_HAMMER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.DEPLETED_SHARD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Many names repeat in ItemType, but that is a different enum with its own array.
            // DWARVEN_BLADE is 8 here and 6 in the ItemType map.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.DWARVEN_BLADE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.ELEMENTALIST_CANE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.ENDLESS_HOURGLASS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.EYE_OF_THE_KEEN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.HEROES_EDGES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.KATHOS_ROOT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.LEATHER_BANDOLIER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.LUNESTRA_MIRROR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.LUNESTRAS_BRILLIANCE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.LUNESTRAS_OCULUS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // MALIKS_SIGNET 18 and MALIKS_WARDRUMS 19 are separate artifacts. The ItemType map has
            // MALIKS_SIGNET at 131 and spells the other MALIKS_WAR_DRUMS, at 39, which matters
            // when matching names between the two maps.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.MALIKS_SIGNET.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.MALIKS_WARDRUMS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.ORB_OF_ELEMENTS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.RAVENCLAW_FETISH.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.RELIC_OF_THE_WISE_KING.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.RING_OF_INSIGHT.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.ROD_OF_CUNNING.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.SCRIBES_JOURNAL.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.SERPENTS_KISS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.SERRATED_DAGGER.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.SINNERS_REMORSE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.TOTEM_OF_RAE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemAbilityType[ArtifactType.VANQUISHER_AMULET.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        // This array is filled for ChestType with 3 labels: GOLD 1, SILVER 2, EVENT 3.
        $SwitchMap$com$prirevik$voxelgo$network$messages$ChestType = new int[com.prirevik.voxelgo.network.messages.ChestType.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ChestType[com.prirevik.voxelgo.network.messages.ChestType.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ChestType[com.prirevik.voxelgo.network.messages.ChestType.SILVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ChestType[com.prirevik.voxelgo.network.messages.ChestType.EVENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This array is filled for GuildRole with 7 labels, NONE at 1 through RULER at 7. Labels
        // only select a case. They are neither ordinals nor ranks, so comparing them as numbers
        // says nothing about the roles.
        $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole = new int[GuildRole.values().length];
        try {
            // GuildRole.NONE is written with 1, not left at 0. Every written label is at least 1,
            // so a reader that gets 0 knows only that the role was not written here, not that it
            // is NONE.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.MEMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.VETERAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.OFFICER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.WAR_CHIEF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.CHAMPION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildRole[GuildRole.RULER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // This array is filled for LineupRow with 2 labels: BACK 1, FRONT 2. Any other row
        // constant reads 0.
        $SwitchMap$com$prirevik$voxelgo$network$messages$LineupRow = new int[PanelSide.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$LineupRow[PanelSide.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$LineupRow[PanelSide.FRONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // This array is filled for MailType with 18 labels.
        $SwitchMap$com$prirevik$voxelgo$network$messages$MailType = new int[MailMessageSource.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.CHAT_SILENCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // The three NEW_USER_ sources, REWARDS, TIPS and WELCOME, take 3, 4 and 5 in that
            // order.
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.NEW_USER_REWARDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.NEW_USER_TIPS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.NEW_USER_WELCOME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.GUILD_GIFT_REWARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // The two SPECIAL_EVENT_ sources are 7 and 8, followed by SYSTEM_MESSAGE 9 and
            // VIP_BONUS_DIAMONDS 10.
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.SPECIAL_EVENT_FIRST_DAILY_PURCHASE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.SPECIAL_EVENT_TEAM_LEVEL_CHALLENGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.SYSTEM_MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.VIP_BONUS_DIAMONDS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // The five BATTLE_ARENA_ sources take 11 to 15 (DEFENSE, DEFEAT, MERGE, SPLIT,
            // REWARDS), and the two MERCENARY_ sources take 16 and 17. Each family fills one
            // unbroken run, which holds only as long as no new store is slotted into that run.
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.BATTLE_ARENA_DEFENSE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.BATTLE_ARENA_DEFEAT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.BATTLE_ARENA_MERGE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.BATTLE_ARENA_SPLIT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.BATTLE_ARENA_REWARDS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.MERCENARY_HIRED.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.MERCENARY_NOT_HIRED.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            // BLOCKBOSS_USER_REWARDS is the highest mail label, 18. A source added to
            // MailMessageSource without a store here reads 0.
            $SwitchMap$com$prirevik$voxelgo$network$messages$MailType[MailMessageSource.BLOCKBOSS_USER_REWARDS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // This array is filled for ItemStat with 5 labels.
        $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat = new int[com.prirevik.voxelgo.game.data.item.ItemStat.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[com.prirevik.voxelgo.game.data.item.ItemStat.ATTACK_DAMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[com.prirevik.voxelgo.game.data.item.ItemStat.MAX_ENERGY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[com.prirevik.voxelgo.game.data.item.ItemStat.MAX_HP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // ENERGY_REGEN_PER_STAGE 4 and ENERGY_REGEN_PER_SEC 5 are separate labels, so the two
            // regen stats share a case only if a switch lists both.
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[com.prirevik.voxelgo.game.data.item.ItemStat.ENERGY_REGEN_PER_STAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemStat[com.prirevik.voxelgo.game.data.item.ItemStat.ENERGY_REGEN_PER_SEC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // This array is filled for ItemCategory with 3 labels: STONE 1, REEL 2, SHARD 3.
        $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemCategory = new int[com.prirevik.voxelgo.game.data.item.ItemCategory.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemCategory[com.prirevik.voxelgo.game.data.item.ItemCategory.STONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemCategory[com.prirevik.voxelgo.game.data.item.ItemCategory.REEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$item$ItemCategory[com.prirevik.voxelgo.game.data.item.ItemCategory.SHARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This array is filled for ItemType, the largest map, with 164 labels from
        // BELT_AND_POUCHES at 1 to THROWING_STARS at 164.
        $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType = new int[ItemType.values().length];
        try {
            // The name order restarts more than once. Labels 1 to 19 run from BELT_AND_POUCHES to
            // WISDOMS_TEACHING, and label 20 starts again at ADVENTURERS_MORSEL. The size of a
            // label therefore says nothing about an item's name or kind; only the exact number
            // selects a case.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BELT_AND_POUCHES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BOOT_KNIFE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CHAMPIONS_GIRDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CRUDE_RUNESTICKS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DEFENSIVE_CANDELABRA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DWARVEN_BLADE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.FOCUS_PENDANT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUARDIAN_STONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.KATHOS_ROOT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LEATHER_BOUND_TOME.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LEATHER_SCALE_VEST.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LUNESTRAS_BRILLIANCE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.PADDED_VEST.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SIMPLE_TRINKET.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SPIKED_POMMEL.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.TOTEM_OF_WARDING.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.VANQUISHERS_AMULET.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WILL_OF_THE_DYING.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WISDOMS_TEACHING.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ADVENTURERS_MORSEL.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ALTHEYAS_ELIXIR.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ARCANE_CODEX.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BANES_BREATH.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BRASS_BRACERS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BRASS_CROWN.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CHIEFTAINS_COWL.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CONQUERORS_COIL.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // CONQUERORS_COIL 27 and CONQUERORS_WRATH 28 share a prefix but are separate items
            // with separate cases.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CONQUERORS_WRATH.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DEPLETED_SHARD.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DESERTERS_DEMISE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DRAGONHIDE_BOOTS.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DRAGONS_TOOTH.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ENDLESS_HOURGLASS.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.EYE_OF_THE_KEEN.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.HEAVY_STEEL_GAUNTLETS.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.HEROES_EDGE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LUNESTRAS_MIRROR.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LUNESTRAS_OCULUS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.MALIKS_WAR_DRUMS.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.NAZARS_RAIMENT.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.NIGHT_FROND.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ORB_OF_ELEMENTS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ROD_OF_EVERLAST.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SATCHEL_OF_SURPRISES.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SCORCHED_CHAINMAIL.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SEED_OF_LIFE.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SERRATED_DAGGER.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            // RELIC_OF_THE_WISE_KING is written between SERRATED_DAGGER 47 and SINNERS_REMORSE 49,
            // out of the surrounding name order. Its label comes from the literal 48 alone, so
            // moving the store elsewhere in the block would not change it.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.RELIC_OF_THE_WISE_KING.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SINNERS_REMORSE.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SUMMONERS_SHAWL.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.THIEVES_BLADE.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.TITANIC_MIGHT.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.TRAVELERS_RAGSTONE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WARLORDS_SPAULDERS.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WOODEN_WARHORN.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            // Label 56 opens another run, from ALTHEYAS_BLESSING to WHETSTONE at 88.
            // ALTHEYAS_ELIXIR at 21 and ALTHEYAS_TEAR at 57 fall in different runs, so labels
            // cannot gather items that share a name prefix.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ALTHEYAS_BLESSING.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ALTHEYAS_TEAR.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BATTLE_CHARM.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BOLT_OF_KNIVES.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BONE_CLAWS.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BRASS_HANDGUARD.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BRONZE_ARM_BAND.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BRONZE_CIRCLET.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CLAWED_GAUNTLET.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CLOTH_WRAPS.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CRYSTAL_PENDANT.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DEEP_HAMMER.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ELVEN_SCALE_CHESTPLATE.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.FALLEN_STAR.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.FUR_LINED_CLOAK.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GRIMBOLDS_TONIC.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LEATHER_BANDOLIER.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LEATHER_CUIRASS.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LEATHER_HEADBAND.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LIGHT_FIGHTERS_JACKET.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.MARK_OF_MALIK.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.MERCY_DAGGER.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.RING_OF_INSIGHT.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ROD_OF_CUNNING.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SERPENTS_KISS.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SERRATED_BLADES.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SILVER_ARMBAND.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SMELLING_SALTS.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.STUDDED_GAUNTLETS.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.TAILORED_HARNESS.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WARDING_STONE.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WAYFARERS_CLOAK.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WHETSTONE.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            // From 89 on, the stores no longer keep a name order: TOTEM_OF_RAE, NAZAR_TALISMAN,
            // GLADIATORS_SPAULDER and ETCHED_SHORTBLADE take 89 to 92 one after another.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.TOTEM_OF_RAE.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.NAZAR_TALISMAN.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GLADIATORS_SPAULDER.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ETCHED_SHORTBLADE.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        try {
            // The five nuggets take consecutive labels 93 to 97. The consecutive numbers do not
            // make their ordinals consecutive.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.NUGGET_COPPER.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.NUGGET_BRONZE.ordinal()] = 94;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.NUGGET_SILVER.ordinal()] = 95;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.NUGGET_MITHRIL.ordinal()] = 96;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.NUGGET_ADAMANTITE.ordinal()] = 97;
        } catch (NoSuchFieldError e) {}
        try {
            // GOLD_CHEST_ROLL_X1 98 and SILVER_CHEST_ROLL_X1 99 are adjacent, but
            // EVENT_CHEST_ROLL_X1 is 121, so the chest rolls do not form one label range.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GOLD_CHEST_ROLL_X1.ordinal()] = 98;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SILVER_CHEST_ROLL_X1.ordinal()] = 99;
        } catch (NoSuchFieldError e) {}
        try {
            // The trophies are written LARGE, MEDIUM, SMALL, XL at 100 to 103, so the labels do
            // not rise with size: SMALL reads 102, above MEDIUM at 101, and XL reads 103.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUILD_TROPHY_LARGE.ordinal()] = 100;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUILD_TROPHY_MEDIUM.ordinal()] = 101;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUILD_TROPHY_SMALL.ordinal()] = 102;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GUILD_TROPHY_XL.ordinal()] = 103;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CEREMONIAL_HEADDRESS.ordinal()] = 104;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.HARVEST_FRUIT.ordinal()] = 105;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.PHEASANT_GUISE.ordinal()] = 106;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DEADLY_TOXIN.ordinal()] = 107;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DREAD_BOW.ordinal()] = 108;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.PIERCING_TALON.ordinal()] = 109;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SCORCHED_IDOL.ordinal()] = 110;
        } catch (NoSuchFieldError e) {}
        try {
            // STAMINA_CONSUMABLE through SHOP_REFRESH take 111 to 120, one run of ten.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.STAMINA_CONSUMABLE.ordinal()] = 111;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.VIP5_CONSUMABLE.ordinal()] = 112;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BONUS_HERO_XP_CAMPAIGN.ordinal()] = 113;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DOUBLE_DROPS_CAMPAIGN_BASIC.ordinal()] = 114;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DOUBLE_DROPS_CAMPAIGN_ELITE.ordinal()] = 115;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DOUBLE_GOLD_CAMPAIGN.ordinal()] = 116;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ALCHEMY_COST_RESET.ordinal()] = 117;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.STAMINA_COST_RESET.ordinal()] = 118;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ELITE_CHANCES_COST_RESET.ordinal()] = 119;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SHOP_REFRESH.ordinal()] = 120;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.EVENT_CHEST_ROLL_X1.ordinal()] = 121;
        } catch (NoSuchFieldError e) {}
        try {
            // Label 122 starts another name-ordered run, from AMBIGUOUS_CITRUS to
            // WYVERNSKIN_SHROUD at 138. ELEMENTALIST_CANE 139 and SCRIBES_JOURNAL 140 follow
            // outside it.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.AMBIGUOUS_CITRUS.ordinal()] = 122;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ARTISANS_TOUCH.ordinal()] = 123;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BEEHIVE.ordinal()] = 124;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BERSERKERS_FRENZY.ordinal()] = 125;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DARTGUN.ordinal()] = 126;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DEATHS_CALL.ordinal()] = 127;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DWARVEN_BEARD_FLUTE.ordinal()] = 128;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.KINGS_COAT.ordinal()] = 129;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.KUNAI.ordinal()] = 130;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.MALIKS_SIGNET.ordinal()] = 131;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.MANABLADE.ordinal()] = 132;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.RAVENCLAW_FETISH.ordinal()] = 133;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SEARING_BAND.ordinal()] = 134;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SHADOW_JEWEL.ordinal()] = 135;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SUNDERSTAR_SHIELD.ordinal()] = 136;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WYVERNSKIN_LEGGUARDS.ordinal()] = 137;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WYVERNSKIN_SHROUD.ordinal()] = 138;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.ELEMENTALIST_CANE.ordinal()] = 139;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SCRIBES_JOURNAL.ordinal()] = 140;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.DISORIENTATION_DUST.ordinal()] = 141;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.INCENSE_MALEFIC_FOG.ordinal()] = 142;
        } catch (NoSuchFieldError e) {}
        try {
            // DISORIENTATION_DUST 141, INCENSE_MALEFIC_FOG 142 and MONTHLY_HERO_STONE 143 lie
            // between the run that ends at 140 and the unordered tail that starts at 144.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.MONTHLY_HERO_STONE.ordinal()] = 143;
        } catch (NoSuchFieldError e) {}
        try {
            // BEDROLL to THROWING_STARS, at 144 to 164, follow no name order. An item written
            // after THROWING_STARS with 165 leaves every existing label unchanged.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BEDROLL.ordinal()] = 144;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GOOSE_HAT.ordinal()] = 145;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SLINGSHOT.ordinal()] = 146;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WIND_UP_FAN.ordinal()] = 147;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.TRAVELERS_BACKPACK.ordinal()] = 148;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.MYSTERIOUS_EGG.ordinal()] = 149;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.LAMP.ordinal()] = 150;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SAND_WITCH.ordinal()] = 151;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.CANOPIC_JAR.ordinal()] = 152;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SIMITARS.ordinal()] = 153;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GRATE_AXE.ordinal()] = 154;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BOOP_STICK.ordinal()] = 155;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.TURTLE_SHELL.ordinal()] = 156;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.FENCING_GIZMO.ordinal()] = 157;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.MANTICORPSE.ordinal()] = 158;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.SMALLDRONS.ordinal()] = 159;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.GRIM_MACE.ordinal()] = 160;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.BOTTLE_SHIP.ordinal()] = 161;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.HIGH_IMPACT_SLINGSHOT.ordinal()] = 162;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.WATER_POUCH.ordinal()] = 163;
        } catch (NoSuchFieldError e) {}
        try {
            // THROWING_STARS ends the ItemType map at 164. Each written constant reads a number
            // from 1 to 164 that no other constant shares, and any ItemType constant without a
            // store reads 0.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ItemType[ItemType.THROWING_STARS.ordinal()] = 164;
        } catch (NoSuchFieldError e) {}
        // This array is filled for TraitType with 114 labels.
        $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType = new int[UnitTag.values().length];
        try {
            // Filled with UnitTag ordinals, even though the field is named for TraitType.
            // RESURRECT is written first with 1 and ARMOR second with 2, so UnitTag.ARMOR reads 2.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.RESURRECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.ARMOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.BLEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.CLEAVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.CRAZED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.CRIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.CURSED_TOUCH.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.DODGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.EXECUTE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.FLAWLESS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // The aspect-friend traits are written FOCUS, FURY, FINESSE at 11 to 13, while the
            // plain aspect traits are FURY, FINESSE, FOCUS at 39 to 41. The gap from a friend
            // trait to its aspect varies: FOCUS_FRIEND 11 to FOCUS 41 is 30, but FURY_FRIEND 12 to
            // FURY 39 is 27. No fixed offset links them.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.FOCUS_FRIEND.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.FURY_FRIEND.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.FINESSE_FRIEND.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HEAVY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.IMMORTAL.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.INNER_SOUL.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.KEEN_EYES.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.KNOCKBACK.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.LAST_BREATH.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.LIFE_STEAL.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MANA_HOUND.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MANA_SKIN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MANA_SOURCE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MANA_VAMP.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MEDIC.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.PREPARED.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.RAGE.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.REGEN.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.SNEAKY.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.STURDY.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.TEAM_WORK.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.TOUGH.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.UNSTABLE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            // BLACK_BLOOD 34, AVENGER 35, SPELL_CLEAVE 36, MANA_OVERFLOW 37 and PAYOUT 38 come
            // after UNSTABLE at 33 and before the aspect traits at 39.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.BLACK_BLOOD.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            // UnitTag.AVENGER reads 35 here, and StatusEffect.AVENGER reads 8 in the SkillTag map.
            // Each can be found only through the array of its own enum.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.AVENGER.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.SPELL_CLEAVE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MANA_OVERFLOW.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.PAYOUT.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            // TraitType.FURY, FINESSE and FOCUS are TraitType constants, separate from the
            // HeroAspect constants of the same names. Here they are 39, 40 and 41.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.FURY.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.FINESSE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.FOCUS.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            // DWARF, ELEMENTAL, ELF, GIANT and HUMAN take 42 to 46, the last single traits before
            // the numbered pairs.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.DWARF.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.ELEMENTAL.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.ELF.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.GIANT.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HUMAN.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        // From here the traits come in _1/_2 pairs with adjacent labels, for example ANTIHERO_1 at
        // 47 and ANTIHERO_2 at 48. Each entry is still stored and checked on its own.
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.ANTIHERO_1.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.ANTIHERO_2.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.BLUE_MAGE_1.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.BLUE_MAGE_2.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.CHOSEN_ONE_1.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.CHOSEN_ONE_2.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.DARK_MAGICAL_GIRL_1.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.DARK_MAGICAL_GIRL_2.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.DRAGON_LADY_1.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.DRAGON_LADY_2.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.DUMBLEDORE_1.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.DUMBLEDORE_2.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.ENGINEER_1.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.ENGINEER_2.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.GIRL_BACK_HOME_1.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.GIRL_BACK_HOME_2.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.GRUG_1.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.GRUG_2.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HIGHWAYMAN_1.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HIGHWAYMAN_2.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HOUSE_1.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HOUSE_2.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HULK_1.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HULK_2.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MAGIC_SHREK_1.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MAGIC_SHREK_2.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MASS_DESTRUCTION_1.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MASS_DESTRUCTION_2.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MOTHER_NATURE_1.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.MOTHER_NATURE_2.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.NECROMANCER_1.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.NECROMANCER_2.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            // In every pair the _1 label is odd and the _2 label is the next even number, from 47
            // to 114; PALADIN_1 reads 79 and PALADIN_2 reads 80. The pattern comes only from the
            // literals chosen. A pair added with an even _1 label would break it for that pair
            // alone.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.PALADIN_1.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.PALADIN_2.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.PRINCESS_BUTTERCUP_1.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.PRINCESS_BUTTERCUP_2.ordinal()] = 82;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.PROFESSOR_MCGONAGALL_1.ordinal()] = 83;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.PROFESSOR_MCGONAGALL_2.ordinal()] = 84;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.REBEL_1.ordinal()] = 85;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.REBEL_2.ordinal()] = 86;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.STOICK_1.ordinal()] = 87;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.STOICK_2.ordinal()] = 88;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.SWASHBUCKLER_1.ordinal()] = 89;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.SWASHBUCKLER_2.ordinal()] = 90;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.THE_BEAST_1.ordinal()] = 91;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.THE_BEAST_2.ordinal()] = 92;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.VETERAN_CAPTAIN_1.ordinal()] = 93;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.VETERAN_CAPTAIN_2.ordinal()] = 94;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.WILE_E_COYOTE_1.ordinal()] = 95;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.WILE_E_COYOTE_2.ordinal()] = 96;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.YODA_1.ordinal()] = 97;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.YODA_2.ordinal()] = 98;
        } catch (NoSuchFieldError e) {}
        try {
            // The pairs up to 98 are in name order. From NOOB_HERO_1 at 99 to WATER_ELEMENTAL_2 at
            // 114 they are not, though the odd-even pairing still holds.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.NOOB_HERO_1.ordinal()] = 99;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.NOOB_HERO_2.ordinal()] = 100;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.SCARRED_BRAWLER_1.ordinal()] = 101;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.SCARRED_BRAWLER_2.ordinal()] = 102;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.VIKING_SHIELDMAIDEN_1.ordinal()] = 103;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.VIKING_SHIELDMAIDEN_2.ordinal()] = 104;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.WORGEN_1.ordinal()] = 105;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.WORGEN_2.ordinal()] = 106;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.LADY_KNIFE_FIGHTER_1.ordinal()] = 107;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.LADY_KNIFE_FIGHTER_2.ordinal()] = 108;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HARDENED_MERC_1.ordinal()] = 109;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.HARDENED_MERC_2.ordinal()] = 110;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.THE_GRIZZ_1.ordinal()] = 111;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.THE_GRIZZ_2.ordinal()] = 112;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.WATER_ELEMENTAL_1.ordinal()] = 113;
        } catch (NoSuchFieldError e) {}
        try {
            // WATER_ELEMENTAL_2 is the highest trait label, 114. The 34 pairs fill 47 to 114, two
            // labels each.
            $SwitchMap$com$prirevik$voxelgo$network$messages$TraitType[UnitTag.WATER_ELEMENTAL_2.ordinal()] = 114;
        } catch (NoSuchFieldError e) {}
        // Four languages are written: ENGLISH 1, FRENCH 2, SPANISH 3 and GERMAN 4. Any other
        // Language constant reads 0 and takes no labelled case.
        $SwitchMap$com$prirevik$voxelgo$localization$language$Language = new int[com.prirevik.voxelgo.errors.Language.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$localization$language$Language[com.prirevik.voxelgo.errors.Language.ENGLISH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$localization$language$Language[com.prirevik.voxelgo.errors.Language.FRENCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$localization$language$Language[com.prirevik.voxelgo.errors.Language.SPANISH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$localization$language$Language[com.prirevik.voxelgo.errors.Language.GERMAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // This array is filled for ResourceType with 22 labels.
        $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType = new int[ResourceType.values().length];
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.DIAMONDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // DIAMONDS, FREE_DIAMONDS and PAID_DIAMONDS each get their own label (1, 2, 3), so a
            // switch on this map distinguishes all three.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.FREE_DIAMONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.PAID_DIAMONDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.GOLD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // STAMINA 5 and WAR_STAMINA 13 are separate resources with separate labels, so a
            // switch that handles one does not catch the other.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.STAMINA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.VIP_TICKETS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.TEAM_XP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.HERO_XP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // The token and ticket currencies are not grouped. BATTLE_TOKENS 9, EXPEDITION_TOKENS
            // 10 and CRYPT_TOKENS 11 are adjacent, but WAR_TOKENS is 14, RAID_TICKETS 15,
            // ROYAL_T_TOKENS 16 and VIP_TICKETS 6.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.BATTLE_TOKENS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.EXPEDITION_TOKENS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.CRYPT_TOKENS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.GUILD_INFLUENCE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.WAR_STAMINA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.WAR_TOKENS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.RAID_TICKETS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.ROYAL_T_TOKENS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.ROYAL_T_ATTACK_POINTS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.DUNGEON_XP_ENDLESS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.TORCHES.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.SKILL_POINTS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // GOLD_CHEST 21 and SILVER_CHEST 22 are resource constants, separate from
            // ResourceType.GOLD at 4 and from the ChestType constants, which have their own array.
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.GOLD_CHEST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.SILVER_CHEST.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // This array is filled for HeroRole with 4 labels.
        $SwitchMap$com$prirevik$voxelgo$game$data$HeroRole = new int[com.prirevik.voxelgo.game.data.RoleType.values().length];
        try {
            // CONTROL 1, DAMAGE 2, SUPPORT 3, TANK 4, in name order. RoleType.DAMAGE here is
            // unrelated to CombatEffectType.DAMAGE, which reads 1 in its own array.
            $SwitchMap$com$prirevik$voxelgo$game$data$HeroRole[com.prirevik.voxelgo.game.data.RoleType.CONTROL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$HeroRole[com.prirevik.voxelgo.game.data.RoleType.DAMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$HeroRole[com.prirevik.voxelgo.game.data.RoleType.SUPPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$game$data$HeroRole[com.prirevik.voxelgo.game.data.RoleType.TANK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // This array is filled for WarBonusType with 10 labels. NONE is last at 10.
        $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType = new int[WarBonusType.values().length];
        try {
            // These bonus names match the WAR_BONUS_ perks in GuildPerkType, but the labels are
            // independent. MITIGATION_FINESSE is 1 here and 7 in the perk map.
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.MITIGATION_FINESSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.MITIGATION_FURY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.MITIGATION_FOCUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.SUPPRESSION_STAMINA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.SUPPRESSION_HP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.SUPPRESSION_ENERGY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            // Within WarBonusType, MITIGATION takes 1 to 3, SUPPRESSION 4 to 6 and FORTIFICATION 7
            // to 9, each group in its own inner order. FORTIFICATION runs ENERGY, DAMAGE, REGEN
            // here, against DAMAGE, ENERGY, REGEN in the GuildPerkType map.
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.FORTIFICATION_ENERGY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.FORTIFICATION_DAMAGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.FORTIFICATION_REGEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBonusType[WarBonusType.NONE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // This array is filled for WarBuildingType with 12 labels. DEFAULT is last at 12.
        $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType = new int[Tier.values().length];
        try {
            // Filled with Tier ordinals, even though the field is named for WarBuildingType. KEEP
            // comes first at 1, then each group's rows in the order BOTTOM, MIDDLE, TOP, so
            // MAGE_MIDDLE reads 3 and TIER_1_MIDDLE reads 6.
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.KEEP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.MAGE_BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.MAGE_MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.MAGE_TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.TIER_1_BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.TIER_1_MIDDLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.TIER_1_TOP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.TIER_2_BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Tier 2 and tier 3 have only BOTTOM and TOP entries; no MIDDLE is stored for them. A
        // MIDDLE constant for those tiers, if the enum has one, would read 0.
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.TIER_2_TOP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.TIER_3_BOTTOM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.TIER_3_TOP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$WarBuildingType[Tier.DEFAULT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // This array is filled for SkillTag with 20 labels.
        $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag = new int[StatusEffect.values().length];
        try {
            // Filled with StatusEffect ordinals, even though the field is named for SkillTag.
            // CHANNEL to POSSESSION take 1 to 7, followed by a name-ordered run from AVENGER 8 to
            // SLOW 18.
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.CHANNEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // StatusEffect.KNOCKBACK reads 2 here, while UnitTag.KNOCKBACK reads 18 in the trait
            // map. CRIT is the same: 5 here and 6 there.
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.KNOCKBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.PIERCING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.THREAT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.CRIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.SPLASH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.POSSESSION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.AVENGER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.BLEED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.BLESS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.BLIND.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.CURSE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.HASTE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.HEAL_OVER_TIME.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.IMMOBILIZE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.RAGE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.SLEEP.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.SLOW.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // STUN 19 and SILENCE 20 come after that run. StatusEffect.STUN here is separate from
            // CombatEffectType.STUN, which reads 4 in its own array.
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.STUN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$SkillTag[StatusEffect.SILENCE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        // This array is filled for FormationType with 4 labels, FRONT_1_BACK_4 at 1 through
        // FRONT_4_BACK_1 at 4.
        $SwitchMap$com$prirevik$voxelgo$network$messages$FormationType = new int[LineupFormation.values().length];
        try {
            // Here each label equals the front count in the constant's name: FRONT_2_BACK_3 reads
            // 2 and FRONT_4_BACK_1 reads 4. In every name written, front plus back is five.
            $SwitchMap$com$prirevik$voxelgo$network$messages$FormationType[LineupFormation.FRONT_1_BACK_4.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$FormationType[LineupFormation.FRONT_2_BACK_3.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$FormationType[LineupFormation.FRONT_3_BACK_2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$FormationType[LineupFormation.FRONT_4_BACK_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // This array is filled for GuildJoinType with 3 labels.
        $SwitchMap$com$prirevik$voxelgo$network$messages$GuildJoinType = new int[GuildPrivacy.values().length];
        try {
            // APPLICATION_ONLY 1, OPEN 2 and PRIVATE 3, in name order; GuildPrivacy.OPEN reads 2.
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildJoinType[GuildPrivacy.APPLICATION_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildJoinType[GuildPrivacy.OPEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$GuildJoinType[GuildPrivacy.PRIVATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This array is filled for Rarity with 5 labels, WHITE at 1 through ORANGE at 5. It is the
        // last map the static block fills.
        $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity = new int[Rarity.values().length];
        try {
            // The stores index with ItemRarity ordinals, so a reader looks up a label with an
            // ItemRarity: ItemRarity.GREEN reads 2 and ItemRarity.PURPLE reads 4.
            $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.BLUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.PURPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // After this store the static block ends. From then on the arrays are only read, and
            // nothing outside this initializer should write into them, because every switch using
            // a map shares the same array.
            $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.ORANGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
