package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.AssetPatternSet;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.simulation.helpers.PositionHelper;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.misc.WelcomeWeekStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;

/**
 * Holder of the running game. GameMain.create() stores itself in game, and dispose() clears it. The
 * static members are the small helpers that the screens call beside it.
 */
public final class GameHolder {

    /** The running game. */
    public static GameMain game;

    private GameHolder() {
    }

    /** The running game, for the build it reports (getBuildId). */
    public static GameMain runningGame() {
        return game;
    }

    /** Texts of the video player's dialogs, by com.fyber.ResourceIds id. */
    private static final String[] PLAYER_TEXTS = {
        "", "Video", "The video could not be loaded.", "The video could not be played."
    };

    /** The video player's text of the com.fyber.ResourceIds id. */
    public static String playerText(int textId) {
        return textId > 0 && textId < PLAYER_TEXTS.length ? PLAYER_TEXTS[textId] : "";
    }

    /** Log tag of the given class slot. */
    public static String logTag(int slot) {
        return "VoxelGo-" + slot;
    }

    /** The folder under external storage with the given name. */
    public static FileHandle externalDirectory(String directory) {
        return Gdx.files.external(directory);
    }

    /** Extra patterns of additional world content, by kind; this build adds none. */
    public static AssetPatternSet firstExtraWorldPatterns() {
        return emptyPatterns();
    }

    public static AssetPatternSet secondExtraWorldPatterns() {
        return emptyPatterns();
    }

    public static AssetPatternSet thirdExtraWorldPatterns() {
        return emptyPatterns();
    }

    /**
     * The unit kinds and dungeon features whose models ship with the base content. The extra
     * world patterns above add none, so every kind does.
     */
    public static Set<Object> getBaseContentKinds() {
        if (baseContentKinds == null) {
            Set<Object> kinds = new HashSet<>();
            Collections.addAll(kinds, (Object[]) CharacterType.values());
            Collections.addAll(kinds, (Object[]) DungeonFeature.values());
            baseContentKinds = Collections.unmodifiableSet(kinds);
        }
        return baseContentKinds;
    }

    private static Set<Object> baseContentKinds;

    private static AssetPatternSet emptyPatterns() {
        AssetPatternSet set = new AssetPatternSet();
        set.patterns = new HashSet<>();
        return set;
    }

    /** Debug: runs the named debug command for the player. */
    public static void debugCommand(String command) {
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.ID, command);
        debug(ServerActionType.DEBUG_COMMAND, null, params);
    }

    /** Debug: adds amount of the resource to the player (a negative amount spends it). */
    public static void debugGiveResource(ResourceType type, int amount) {
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.TYPE, type.name());
        params.put(ParamKey.COUNT, Integer.toString(amount));
        debug(ServerActionType.DEBUG_GIVE_RESOURCE, null, params);
    }

    /** Debug: gives the player count of the item. */
    public static void debugGiveItem(ItemType item, int count) {
        com.prirevik.voxelgo.GameContext.grantItem(item, count);
    }

    /** Debug: sets the player's VIP level. */
    public static void debugSetVipLevel(int vipLevel) {
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.COUNT, Integer.toString(vipLevel));
        debug(ServerActionType.DEBUG_SET_VIP_LEVEL, null, params);
    }

    // ------------------------------------------------------------------ guild perks

    /** The perk's value at the guild's current level of it. */
    public static int getPerkValue(GuildView guild, GuildPerk perk) {
        return GuildPerkStats.getRoundedValue(perk, guild.getStat(perk));
    }

    /** Whether the guild has the perk at its highest level. */
    public static boolean isPerkMaxed(GuildView guild, GuildPerk perk) {
        return guild.getStat(perk) >= GuildPerkStats.getMaxPerkLevel(perk);
    }

    /** The influence the guild pays for the perk's next level. */
    public static int getNextPerkCost(GuildView guild, GuildPerk perk) {
        return GuildPerkStats.getCost(perk, guild.getStat(perk) + 1);
    }

    /** The influence that the guild gains from the amount, up to the room left below its cap. */
    public static int capInfluence(GuildView guild, int amount) {
        int room = GuildPerkStats.getMaxInfluence(guild.getGuildLevel()) - guild.getInfluence();
        return Math.max(0, Math.min(amount, room));
    }

    /** Adds influence to the guild; with notify set, the screens show the new amount. */
    public static void addInfluence(PlayerContext player, GuildView guild, int influence, boolean notify, String... reasons) {
        guild.setInfluence(guild.getInfluence() + influence);
        if (notify) {
            game.getScreenManager().refreshAll();
        }
    }

    /** The guild changed: the screens show its new state. */
    public static void onGuildChanged(GuildView guild, Map<?, ?> changes) {
        game.getScreenManager().refreshAll();
    }

    // ------------------------------------------------------------------ debug hero edits

    /** Sets the hero's level. */
    public static void setHeroLevel(UnitData hero, int level) {
        hero.setLevel(level);
    }

    /** Raises the hero to the rarity. */
    public static void raiseHeroRarity(UnitData hero, ItemRarity rarity) {
        hero.setRarity(rarity);
    }

    /** Debug: sets the player's hero to the level. */
    public static void debugSetHeroLevel(PlayerData player, UnitData hero, int level) {
        setHeroLevel(hero, level);
    }

    /** Lowers the hero to the rarity. */
    public static void lowerHeroRarity(UnitData hero, ItemRarity rarity) {
        hero.setRarity(rarity);
    }

    // ------------------------------------------------------------------ time and text

    /** Start of the server day that holds the given server time. */
    public static long startOfServerDay(long time) {
        long offset = TimeUtil.serverZoneOffsetNow();
        return Math.floorDiv(time + offset, TimeUtil.MILLIS_PER_DAY) * TimeUtil.MILLIS_PER_DAY - offset;
    }

    /** Whether the text holds anything. */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** Parses one stored JSON object string (JsonObjectCursor); the context is not needed to parse. */
    public static org.json.JSONObject parseJsonObject(android.content.Context context, String json) throws org.json.JSONException {
        return new org.json.JSONObject(json);
    }

    // ------------------------------------------------------------------ guild check-in tiers

    /** The next check-in threshold above the count, or the last one once all are reached. */
    public static int nextCheckInThreshold(int checkIns) {
        NavigableSet<Integer> thresholds = GuildCheckinStats.getRewardKeys();
        Integer next = thresholds.higher(checkIns);
        if (next != null) {
            return next;
        }
        return thresholds.isEmpty() ? checkIns : thresholds.last();
    }

    /** The highest check-in threshold the count has reached, or 0. */
    public static int reachedCheckInThreshold(int checkIns) {
        Integer reached = GuildCheckinStats.getRewardKeys().floor(checkIns);
        return reached == null ? 0 : reached;
    }

    // ------------------------------------------------------------------ settings and server

    /** Switches the game's text to the language. */
    public static void setLanguage(Language language) {
        LocalizedStrings.setLocale(LocalizedStrings.toLocale(language));
    }

    /** Sends the message to the game server. */
    public static void sendToServer(Message message) {
        game.getNetwork().send(message);
    }

    // ------------------------------------------------------------------ behavior parameters

    /** Reports an error unless params[index] is a number. */
    public static void checkNumberParam(String[] params, int index, ValidationContext context) {
        try {
            Float.parseFloat(params[index]);
        } catch (NumberFormatException e) {
            context.reportArgsError("number at " + index, params);
        }
    }

    /** Reports an error unless params[index] is a whole number. */
    public static void checkIntParam(String[] params, int index, ValidationContext context) {
        try {
            Integer.parseInt(params[index]);
        } catch (NumberFormatException e) {
            context.reportArgsError("whole number at " + index, params);
        }
    }

    /** Reports an error unless params[index] is true or false. */
    public static void checkBooleanParam(String[] params, int index, ValidationContext context) {
        if (!params[index].equalsIgnoreCase("true") && !params[index].equalsIgnoreCase("false")) {
            context.reportArgsError("true or false at " + index, params);
        }
    }

    // ------------------------------------------------------------------ battle positions

    /** Whether the unit fights on the hero side (see PositionHelper). */
    public static boolean isHeroSide(CombatUnit unit) {
        return PositionHelper.isHeroSide(unit);
    }

    /** How far the two entities overlap; out, unless null, gets the push direction. */
    public static float overlap(BaseEntity first, BaseEntity second, Vector2 out) {
        return PositionHelper.overlap(first, second, out);
    }

    /** Whether another unit than ignored blocks the unit's way. */
    public static boolean isBlocked(CombatUnit unit, BaseEntity ignored, boolean check) {
        return PositionHelper.isBlocked(unit, ignored, check);
    }

    /**
     * The unit's collision bounds on the ground (x, z) for the debug view: a 16-sided polygon of
     * its radius around its position, placed there when placed is set.
     */
    public static Polygon getCollisionBounds(CombatUnit unit, boolean placed) {
        float[] vertices = new float[32];
        for (int i = 0; i < 16; i++) {
            float angle = i * MathUtils.PI2 / 16f;
            vertices[2 * i] = MathUtils.cos(angle) * unit.getHeight();
            vertices[2 * i + 1] = MathUtils.sin(angle) * unit.getHeight();
        }
        Polygon bounds = new Polygon(vertices);
        if (placed) {
            bounds.setPosition(unit.getPosition().x, unit.getPosition().z);
        }
        return bounds;
    }

    // ------------------------------------------------------------------ 3D materials

    /** A material named after its texture's atlas, with the texture. */
    public static Material newAtlasMaterial(String atlasName, TextureAttribute texture) {
        return new Material(atlasName, texture);
    }

    /** Names the material after its texture, so renderables of one texture sort together. */
    public static void nameMaterialAfterTexture(Material material, String texturePath) {
        material.id = texturePath;
    }

    // ------------------------------------------------------------------ guild check-in

    /** Whether the player checked in to the guild on the server day that holds now. */
    public static boolean hasCheckedInToday(PlayerContext player, long now) {
        return player.getCooldownEnd(DurationKind.LAST_GUILD_CHECKIN) >= startOfServerDay(now);
    }

    /** Whether the player can check in now: in a guild, and not yet checked in today. */
    public static boolean canCheckIn(PlayerContext player, long now) {
        return player.getBonusTime() != 0L && !hasCheckedInToday(player, now);
    }

    /**
     * Claims the check-in tier: its reward goes to the player and the tier joins the claimed ones
     * (getCodes()). Returns the reward.
     */
    public static RewardDrop claimCheckInTier(PlayerContext player, int tier) {
        RewardDrop reward = GuildCheckinStats.getReward(tier);
        GameHelper.grantReward(player, reward, false, "guild check-in reward", Integer.toString(tier));
        player.setLevelAt(tier);
        return reward;
    }

    // ------------------------------------------------------------------ welcome week

    /** Welcome week rewards the player has claimed so far. */
    public static int getWelcomeWeekClaimed(PlayerContext player) {
        return player.getSettingValue(PlayerFlag.WELCOME_WEEK_REWARDS_CLAIMED);
    }

    /** Whether the welcome week runs for the player: eligible, with days left to claim. */
    public static boolean isWelcomeWeekActive(PlayerContext player) {
        return player.isSettingEnabled(PlayerFlag.WELCOME_WEEK_ELIGIBLE)
                && getWelcomeWeekClaimed(player) < TutorialStats.getConstants().WELCOME_WEEK_DAYS;
    }

    /** Whether the next welcome week reward can be claimed now. */
    public static boolean canClaimWelcomeWeek(PlayerContext player) {
        return isWelcomeWeekActive(player) && getWelcomeWeekWait(player) == 0L;
    }

    /** Time in ms until the next welcome week reward: the server day after the last claim. */
    public static long getWelcomeWeekWait(PlayerContext player) {
        long last = player.getCooldownEnd(DurationKind.LAST_WELCOME_WEEK_REWARD);
        if (last <= 0L) {
            return 0L;
        }
        return Math.max(0L, startOfServerDay(last) + TimeUtil.MILLIS_PER_DAY - TimeUtil.serverNow());
    }

    /** The rewards of the player's next welcome week day. */
    public static List<RewardDrop> getWelcomeWeekRewards(PlayerContext player) {
        return WelcomeWeekStats.rollRewards(player);
    }

    /** Claims the next welcome week day: grants its rewards and starts the wait for the next. */
    public static void claimWelcomeWeek(PlayerContext player) {
        GameHelper.grantRewards(player, getWelcomeWeekRewards(player), false, "welcome week");
        player.setSettingValue(PlayerFlag.WELCOME_WEEK_REWARDS_CLAIMED, getWelcomeWeekClaimed(player) + 1);
        player.setCooldownEnd(DurationKind.LAST_WELCOME_WEEK_REWARD, TimeUtil.serverNow());
    }

    // ------------------------------------------------------------------ campaign

    /** The diamonds the next reset of the elite level's attempts costs. */
    public static int getEliteResetCost(PlayerContext player, int chapter, int stage) {
        return com.prirevik.voxelgo.GameContext.getRefillCost(player, chapter, stage);
    }

    /** Whether a battle's rolled loot holds anything. */
    public static boolean hasLoot(Collection<?> loot) {
        return loot != null && !loot.isEmpty();
    }

    // ------------------------------------------------------------------ units

    /** A hero state of the type, rarity, stars and level: CombatHelper.createCombatant. */
    public static UnitData createHero(CharacterType type, ItemRarity rarity, int stars, int level, boolean boss) {
        return com.prirevik.voxelgo.game.combat.CombatHelper.createCombatant(type, rarity, stars, level, boss);
    }

    /**
     * The team editor's hero: stars and level (HeroConfig.level holds the stars, HeroConfig.stars
     * the level), with the gear of each star level whose toggle is on (toggles are keyed by the
     * StarLevel's name).
     */
    public static UnitData createEditorHero(CharacterType type, ItemRarity rarity, int stars, int level,
            com.badlogic.gdx.utils.ObjectMap<String, Boolean> toggles) {
        UnitData unit = createHero(type, rarity, stars, level, false);
        for (Map.Entry<com.prirevik.voxelgo.network.messages.StarLevel, ItemType> gear
                : com.prirevik.voxelgo.game.data.unit.UnitStats.getGearStatEntries(type, rarity)) {
            if (toggles != null && Boolean.TRUE.equals(toggles.get(gear.getKey().name()))) {
                unit.setItemSlot(gear.getKey(), gear.getValue());
            }
        }
        return unit;
    }

    /**
     * Places the units in the rows of the lineup's formation, attackers facing the defenders, and
     * shifts them along x (the combat screen's stage start, the parade).
     */
    public static void placeUnits(com.badlogic.gdx.utils.Array<CombatUnit> units,
            com.prirevik.voxelgo.simulation.formation.Lineup lineup, boolean attackers, float offsetX) {
        com.prirevik.voxelgo.simulation.helpers.LineupSpawner.place(units, lineup, attackers, offsetX);
    }

    /** Spawns the lineup into the battle on the layer (1 heroes, 2 enemies): LineupSpawner.spawn. */
    public static com.badlogic.gdx.utils.Array<CombatUnit> spawnLineup(com.prirevik.voxelgo.simulation.formation.Lineup lineup,
            int layer, com.prirevik.voxelgo.network.messages.BattleMode mode,
            com.prirevik.voxelgo.game.dungeon.BattleSimulation battle) {
        return com.prirevik.voxelgo.simulation.helpers.LineupSpawner.spawn(lineup, layer, mode, battle);
    }

    /** A material named after its texture's atlas, with the texture, blending and depth test. */
    public static Material newBlendedAtlasMaterial(String atlasName, TextureAttribute texture,
            com.badlogic.gdx.graphics.g3d.Attribute blending, com.badlogic.gdx.graphics.g3d.Attribute depth) {
        return new Material(atlasName, texture, blending, depth);
    }

    /**
     * The gold a hero of the lineup earns in a battle of the mode: the enemy gold value of its
     * power, as crypt rewards count it (the event's drop bonus is applied when the gold is granted).
     */
    public static int getUnitGold(com.prirevik.voxelgo.network.messages.BattleMode mode,
            com.prirevik.voxelgo.game.dungeon.Inventory hero, com.prirevik.voxelgo.game.specialevent.EventView event) {
        return com.prirevik.voxelgo.game.data.crypt.CryptStats.getEnemyGoldValue(
                com.prirevik.voxelgo.game.data.unit.UnitStats.getPower(hero));
    }

    private static void debug(ServerActionType command, ItemType item, Map<ParamKey, String> params) {
        CommandHandler.handlePlayerCommand(command, null, item, game.getPlayer(), (GuildView) null, params, null);
    }

    // The per-side battle steps of CombatScreen (go_ui/screens): each runs over one side's units.

    /** Drops the empty (null) lineups of a battle side before the battle is set up. */
    public static void removeEmptyLineups(com.badlogic.gdx.utils.Array<com.prirevik.voxelgo.simulation.formation.Lineup> lineups) {
        for (int index = lineups.size - 1; index >= 0; index--) {
            if (lineups.get(index) == null) {
                lineups.removeIndex(index);
            }
        }
    }

    /** Stage start: fresh stats for the units as placed. */
    public static void recalculateStats(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            unit.recalculateStats();
        }
    }

    /** Stage start: the units' passive skills follow the screen's auto-skill switch. */
    public static void setPassiveSkillsEnabled(com.badlogic.gdx.utils.Array<CombatUnit> units, boolean autoSkills) {
        for (CombatUnit unit : units) {
            com.prirevik.voxelgo.simulation.skills.generic.GenericSkill skill = unit.findPassiveSkill();
            if (skill != null) {
                skill.setEnabled(autoSkills);
            }
        }
    }

    /** Stage start: no unit carries a prepared cast over from the last stage. */
    public static void unhideUnits(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            unit.setHidden(false);
        }
    }

    /** Stage start: the units face forward. */
    public static void faceForward(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            com.prirevik.voxelgo.simulation.ai.UnitAiUtil.faceForward(unit);
        }
    }

    /** Stage start, after the skills are applied: each unit queues the skills of its kind. */
    public static void refreshSkills(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            unit.refreshSkills();
        }
    }

    /** Stage start: no skill keeps a target from the last stage. */
    public static void updateSkills(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            unit.updateSkills();
        }
    }

    /** Battle end: casting skills finish their cast. */
    public static void finishCasts(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            unit.finishCasts();
        }
    }

    /** Battle end: the units stop preparing casts. */
    public static void interruptActions(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            unit.interruptActions();
        }
    }

    /** Battle end (false) or disposal (true, interruptible actions too): queued actions finish. */
    public static void finishSyncActions(com.badlogic.gdx.utils.Array<CombatUnit> units, boolean all) {
        for (CombatUnit unit : units) {
            unit.finishSyncActions(all);
        }
    }

    /** Battle end: no unit stays flagged as casting. */
    public static void unflagUnits(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            unit.setFlagged(false);
        }
    }

    /** Battle over: the units' AI goes idle. */
    public static void resetAi(com.badlogic.gdx.utils.Array<CombatUnit> units) {
        for (CombatUnit unit : units) {
            com.prirevik.voxelgo.simulation.ai.UnitAiUtil.resetAi(unit);
        }
    }

    // ------------------------------------------------------------------ campaign level rewards

    /**
     * The gold of one won campaign level: the gold of each of its enemies (built as its battle
     * builds them, CampaignLevelScreen), as the battle's counter adds it per fallen enemy, times
     * the gold multiplier.
     */
    public static int getCampaignLevelGold(PlayerContext player, com.prirevik.voxelgo.network.messages.BattleMode mode, int chapter, int level,
            com.prirevik.voxelgo.game.specialevent.EventView events) {
        com.prirevik.voxelgo.game.data.campaign.CampaignStats.CampaignLevelStats stats =
                com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelStats(mode);
        int gold = 0;
        for (int stage = 0; stage < 3; stage++) {
            for (com.prirevik.voxelgo.game.data.campaign.CampaignRewardEntry enemy : stats.getStageEnemies(chapter, level, stage)) {
                UnitData unit = new UnitData();
                unit.setUnitType(enemy.lootType);
                unit.setPromoted(enemy.isGuaranteed);
                unit.setRarity(stats.getEnemyRarity(chapter, level));
                unit.setLevel(stats.getEnemyLevel(chapter, level, stage));
                unit.setStars(stats.getEnemyStars(chapter, level));
                com.prirevik.voxelgo.game.combat.HeroActions.syncSkillsToLevel(unit, false);
                gold += getUnitGold(mode, unit, events);
            }
        }
        return gold * events.getDropBonusForResource(mode, ResourceType.GOLD);
    }

    /** The hero XP of one won campaign level: the level's XP reward times the hero XP multiplier. */
    public static int getCampaignLevelHeroXp(PlayerContext player, com.prirevik.voxelgo.network.messages.BattleMode mode, int chapter, int level,
            com.prirevik.voxelgo.game.specialevent.EventView events) {
        return com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelStats(mode).getExpReward(chapter, level)
                * events.getDropBonusForResource(mode, ResourceType.HERO_XP);
    }

    // ------------------------------------------------------------------ debug screen (DebugMenuScreen, EditHeroesScreen)

    /** Debug "Reset Dungeon..." and the test dungeons: resets the dungeon at the depth, with the test's name and setting. */
    public static void debugResetDungeon(int depth, String test, String setting) {
        Map<ParamKey, String> params = new HashMap<>();
        params.put(ParamKey.ID, "resetDungeon");
        params.put(ParamKey.MODE, com.prirevik.voxelgo.network.messages.BattleMode.DUNGEON_ENDLESS.name());
        params.put(ParamKey.LEVEL, Integer.toString(depth));
        if (test != null) {
            params.put(ParamKey.TEXT, test);
        }
        if (setting != null) {
            params.put(ParamKey.TYPE, setting);
        }
        debug(ServerActionType.DEBUG_COMMAND, null, params);
    }

    /** Debug "Reveal All": every tile of the current dungeon floor is revealed. */
    public static void debugRevealAll() {
        com.prirevik.voxelgo.game.dungeon.map.DungeonBoard board = game.getDungeonBoard();
        if (board != null) {
            com.prirevik.voxelgo.game.combat.DungeonHelper.revealAllTiles(board);
            game.getScreenManager().refreshAll();
        }
    }

    /** Debug "Unlock": each of the heroes the player lacks joins at level 1 with its starting stars. */
    public static com.prirevik.voxelgo.network.messages.DebugEditHeroes debugUnlockHeroes(PlayerContext player, Set<CharacterType> heroes) {
        com.prirevik.voxelgo.network.messages.DebugEditHeroes message = new com.prirevik.voxelgo.network.messages.DebugEditHeroes();
        for (CharacterType type : heroes) {
            if (player.getInventory(type) == null) {
                UnitData hero = (UnitData) player.openInventory(type, ItemRarity.WHITE,
                        com.prirevik.voxelgo.game.data.unit.UnitStats.getStartingStars(type), 1, "debug");
                com.prirevik.voxelgo.simulation.formation.Formations.placeInAllModes(player, hero);
                message.heroes.add(GameHelper.stateToUnit(hero));
            }
        }
        return message;
    }

    /** Debug "Max Skills": the heroes' skills rise to their level. */
    public static com.prirevik.voxelgo.network.messages.DebugEditHeroes debugMaxSkills(PlayerData player, Set<CharacterType> heroes) {
        com.prirevik.voxelgo.network.messages.DebugEditHeroes message = new com.prirevik.voxelgo.network.messages.DebugEditHeroes();
        for (CharacterType type : heroes) {
            UnitData hero = player.getHero(type);
            if (hero != null) {
                com.prirevik.voxelgo.game.combat.HeroActions.syncSkillsToLevel(hero, true);
                message.heroes.add(GameHelper.stateToUnit(hero));
            }
        }
        return message;
    }

    /** Debug "Max Items": the heroes wear every gear item of their rarity. */
    public static com.prirevik.voxelgo.network.messages.DebugEditHeroes debugMaxItems(PlayerData player, Set<CharacterType> heroes) {
        com.prirevik.voxelgo.network.messages.DebugEditHeroes message = new com.prirevik.voxelgo.network.messages.DebugEditHeroes();
        for (CharacterType type : heroes) {
            UnitData hero = player.getHero(type);
            if (hero != null) {
                maxItems(hero);
                message.heroes.add(GameHelper.stateToUnit(hero));
            }
        }
        return message;
    }

    /** Debug "Max Max": the owned heroes go to the level cap, its rarity, five stars, with skills and gear at max. */
    public static com.prirevik.voxelgo.network.messages.DebugEditHeroes debugMaxHeroes(PlayerContext player, Collection<CharacterType> heroes) {
        com.prirevik.voxelgo.network.messages.DebugEditHeroes message = new com.prirevik.voxelgo.network.messages.DebugEditHeroes();
        int maxLevel = Math.min(com.prirevik.voxelgo.game.data.unit.UnitStats.getMaxLevel(),
                com.prirevik.voxelgo.game.data.misc.TeamLevelStats.getMaxHeroLevel(player.getSize()));
        for (CharacterType type : heroes) {
            UnitData hero = (UnitData) player.getInventory(type);
            if (hero != null) {
                hero.setLevel(maxLevel);
                hero.setRarity(com.prirevik.voxelgo.game.combat.HeroActions.getRarityAtLevel(type, maxLevel));
                hero.setStars(5);
                com.prirevik.voxelgo.game.combat.HeroActions.syncSkillsToLevel(hero, true);
                maxItems(hero);
                message.heroes.add(GameHelper.stateToUnit(hero));
            }
        }
        return message;
    }

    /** Debug "Combat Sim Heroes Max" (and "Murder"'s button): the heroes are unlocked, then maxed as "Max Max" does. */
    public static com.prirevik.voxelgo.network.messages.DebugEditHeroes debugUnlockAndMaxHeroes(PlayerData player, Set<CharacterType> heroes) {
        debugUnlockHeroes(player, heroes);
        return debugMaxHeroes(player, heroes);
    }

    private static void maxItems(UnitData hero) {
        for (Map.Entry<com.prirevik.voxelgo.network.messages.StarLevel, ItemType> gear
                : com.prirevik.voxelgo.game.data.unit.UnitStats.getGearStatEntries(hero.getKind(), hero.getRarity())) {
            hero.setItemSlot(gear.getKey(), gear.getValue());
        }
    }

    // ------------------------------------------------------------------ screens

    /** Whether the victory window offers replay of the campaign level: every level but the first (the tutorial's). */
    public static boolean canReplayCampaignLevel(int level) {
        return level > 0;
    }

    /** Campaign map: nodes of chapters past the drawn maps take the first chapter's places. */
    public static void applyNodeLayout(int node, com.prirevik.common.serial.Pair<Float, Float> location) {
        com.prirevik.voxelgo.go_ui.screens.CampaignScreen.applyNodeLayout(1, node, location);
    }

    /**
     * Chest roll: whether a hero reward is shown by an in-app message of the placement before the
     * roll is sent (then after it runs the send). No in-app message service is joined: false.
     */
    public static boolean showChestRollMessage(String placement, CharacterType hero, Runnable send) {
        return false;
    }

    /** Stamina of one raid of the campaign level raided last (the raid's summary shows its influence). */
    private static int raidStamina;

    /**
     * The influence the guild gains from one raid of the mode: a campaign raid pays the level's
     * stamina, and the guild gains that much (within its room); other raids cost no stamina.
     */
    public static int getRaidInfluence(GuildView guild, com.prirevik.voxelgo.network.messages.BattleMode mode) {
        boolean campaign = mode == com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_BASIC
                || mode == com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE;
        return campaign ? capInfluence(guild, raidStamina) : 0;
    }

    // ------------------------------------------------------------------ campaign battles and raids

    /**
     * A campaign battle ended (CampaignLevelScreen): a win pays the level's stamina (the guild gains
     * its influence), grants team XP, gold and hero XP, keeps the best stars, counts the win and,
     * on an elite level, uses one of the day's chances. Every outcome is recorded for quests and
     * achievements. Returns the event's bonus drops of the battle.
     */
    public static List<RewardDrop> finishCampaignBattle(PlayerData player, java.util.Random random, GuildView guild,
            com.prirevik.voxelgo.network.messages.BattleMode mode, int chapter, int level,
            com.prirevik.voxelgo.network.messages.BattleOutcome outcome, int stars,
            com.badlogic.gdx.utils.Array<com.badlogic.gdx.utils.Array<CombatUnit>> stageUnits, List<RewardDrop> otherLoot,
            com.badlogic.gdx.utils.Array<CharacterType> heroes, int heroesLeft, int powerDefeated,
            com.prirevik.voxelgo.game.specialevent.EventView events) {
        List<RewardDrop> bonus = new java.util.ArrayList<>();
        if (outcome == com.prirevik.voxelgo.network.messages.BattleOutcome.WIN) {
            grantCampaignLevel(player, guild, mode, chapter, level, 1, events);
            com.prirevik.voxelgo.game.dungeon.tier.UpgradeLevel progress = player.getUpgradeLevel(mode, chapter, level);
            progress.setRank(Math.max(progress.getRank(), stars));
            progress.setCost(progress.getCost() + 1);
            progress.setLimit(progress.getLimit() + 1);
            if (mode == com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE) {
                player.clearNamed(com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelName(mode, chapter, level));
            }
            for (RewardDrop drop : grantCampaignBonusDrops(player, random, mode, chapter, level, 1, otherLoot, events)) {
                drop.quantity *= events.getDropBonusForResource(mode, drop.resourceType);
                bonus.add(drop);
            }
        }
        List<CharacterType> team = new java.util.ArrayList<>();
        for (CharacterType hero : heroes) {
            team.add(hero);
        }
        com.prirevik.voxelgo.game.combat.ProgressTriggers.recordBattleResult(player, mode, outcome, team, heroesLeft, powerDefeated);
        return bonus;
    }

    /**
     * Raids (sweeps) of a campaign level the player won with three stars: each raid uses a raid
     * ticket, the level's stamina (the guild gains its influence) and, on an elite level, one of
     * the day's chances, and grants the team XP, gold and hero XP of a win. The loot is rolled
     * and sent by the caller.
     */
    public static void raidCampaignLevel(PlayerData player, GuildView guild, com.prirevik.voxelgo.network.messages.BattleMode mode,
            int chapter, int stage, int raids, com.prirevik.voxelgo.game.specialevent.EventView events) {
        if (com.prirevik.voxelgo.GameContext.getStarCount(player, mode, chapter, stage) < 3) {
            throw new com.prirevik.voxelgo.ClientErrorCodeException(com.prirevik.voxelgo.errors.ErrorCode.RAID_NEEDS_THREE_STARS);
        }
        if (player.getCurrencyAmount(ResourceType.RAID_TICKETS) < raids) {
            throw new com.prirevik.voxelgo.ClientErrorCodeException(com.prirevik.voxelgo.errors.ErrorCode.NOT_ENOUGH_RAID_TICKETS);
        }
        String levelName = com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelName(mode, chapter, stage);
        boolean elite = mode == com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE;
        if (elite && player.getNamedCount(levelName) < raids) {
            throw new com.prirevik.voxelgo.ClientErrorCodeException(com.prirevik.voxelgo.errors.ErrorCode.CAMPAIGN_ELITE_NO_MORE_CHANCES);
        }
        grantCampaignLevel(player, guild, mode, chapter, stage, raids, events);
        com.prirevik.voxelgo.game.combat.ResourceHelper.spendResource(player, ResourceType.RAID_TICKETS, raids, "raid", levelName);
        raidStamina = com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelStats(mode).getStaminaCost(chapter, stage);
        if (elite) {
            for (int raid = 0; raid < raids; raid++) {
                player.clearNamed(levelName);
            }
        }
    }

    /**
     * The event's bonus drops of raids (or one battle) of a campaign level: one raid-ticket drop
     * and one torch drop a raid while an event multiplies those resources for the mode (the
     * caller gives each the event's multiplier); they are granted here.
     */
    public static List<RewardDrop> grantCampaignBonusDrops(PlayerData player, java.util.Random random, com.prirevik.voxelgo.network.messages.BattleMode mode,
            int chapter, int stage, int raids, List<RewardDrop> loot, com.prirevik.voxelgo.game.specialevent.EventView events) {
        List<RewardDrop> bonus = new java.util.ArrayList<>();
        for (ResourceType type : new ResourceType[] {ResourceType.RAID_TICKETS, ResourceType.TORCHES}) {
            int multiplier = events.getDropBonusForResource(mode, type);
            if (multiplier > 1 && raids > 0) {
                RewardDrop drop = new RewardDrop();
                drop.resourceType = type;
                drop.quantity = raids;
                bonus.add(drop);
                com.prirevik.voxelgo.game.combat.ResourceHelper.earnResource(player, type, raids * multiplier, false, "campaign bonus", mode.name());
            }
        }
        return bonus;
    }

    /** Pays the stamina of wins of the level and grants their team XP, gold and hero XP. */
    private static void grantCampaignLevel(PlayerData player, GuildView guild, com.prirevik.voxelgo.network.messages.BattleMode mode,
            int chapter, int level, int wins, com.prirevik.voxelgo.game.specialevent.EventView events) {
        int stamina = com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelStats(mode).getStaminaCost(chapter, level);
        com.prirevik.voxelgo.game.combat.ResourceHelper.spendStamina(player, guild, stamina * wins, "campaign", mode.name());
        int teamXp = stamina * events.getDropBonusForResource(mode, ResourceType.TEAM_XP) * wins;
        int gold = getCampaignLevelGold(player, mode, chapter, level, events) * wins;
        int heroXp = getCampaignLevelHeroXp(player, mode, chapter, level, events) * wins;
        com.prirevik.voxelgo.game.combat.ResourceHelper.earnResource(player, ResourceType.TEAM_XP, teamXp, false, "campaign", mode.name());
        com.prirevik.voxelgo.game.combat.ResourceHelper.earnResource(player, ResourceType.GOLD, gold, false, "campaign", mode.name());
        com.prirevik.voxelgo.game.combat.ResourceHelper.earnResource(player, ResourceType.HERO_XP, heroXp, false, "campaign", mode.name());
    }
}
