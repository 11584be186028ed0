package com.prirevik.voxelgo.stubserver;

import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.network.messages.ArenaOpponentInfo;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.BasicUserInfo;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CampaignLevelStatus;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.InventoryData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MerchantData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.PlayerProfileData;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TutorialActMessage;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server: the one small player it serves, a few heroes, items and
 * resources and a campaign in progress, and the messages built from it. The heroes, items and
 * campaign levels are ones that the client's own data tables (src/main/resources/stats) hold.
 */
public final class StubPlayer {
    public static final long USER_ID = 1001L;
    public static final String NAME = "Player";
    static final int TEAM_LEVEL = 22;
    static final int DIAMONDS = 250;

    /** Hero, then its level, stars and rarity. */
    private final Map<CharacterType, int[]> heroes = new LinkedHashMap<>();
    private final Map<ItemType, Integer> items = new EnumMap<>(ItemType.class);
    private final Map<ResourceType, Integer> resources = new EnumMap<>(ResourceType.class);
    /**
     * Stars won on CAMPAIGN_BASIC chapter 0, level by level; the next level is still open. A new
     * player (the intro's start option) has won none: the intro ends on level 0-0.
     */
    private final int[] campaignStars;
    private final long createdAt = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
    /** The day's reset ran at this login; a double-drops boost on the basic campaign runs two hours on. */
    private final long dailyResetAt = System.currentTimeMillis();
    private final long boostEnd = dailyResetAt + 2L * 3600 * 1000;
    /** Daily sign-in: the days claimed this month and the time of the last claim (0 before the first). */
    private int signins;
    private long lastSignin;
    /** The guilds the server knows, and the player's place in one. */
    final GuildReplies guilds;
    /** Guild war: the player's guild's castle and queue. */
    final WarReplies war;
    /** Chat: the player's lines, private threads and blocked users. */
    final ChatReplies chat = new ChatReplies(this);
    /** The player's mail (see {@link MailReplies}); sessions lock it while they use it. */
    final List<MailMessage> mailbox = MailReplies.firstMail();
    /** The merchants' stock (see {@link ShopReplies}); sessions lock it while they use it. */
    final Map<MerchantType, MerchantData> merchants = new EnumMap<>(MerchantType.class);
    /** The lineups the client saved, by battle type (the arena's defence among them); sessions lock it. */
    final Map<BattleType, LineupMessage> lineups = new EnumMap<>(BattleType.class);
    /** The heroes the player posted on its guild's job board; sessions lock it. */
    final List<com.prirevik.voxelgo.network.messages.MercenaryHeroData> jobBoard = new java.util.ArrayList<>();
    /** The battle arena: the league's places (see {@link ArenaReplies}). */
    final ArenaReplies arena = new ArenaReplies(this);

    /** The chests the player has bought, counted as the client counts them (its ChestHelper); the intro's chest steps read them. */
    private final Map<PlayerFlag, Integer> chestRolls = new EnumMap<>(PlayerFlag.class);

    /** The tutorial acts, as the client's ChangeTutorialStep leaves them: version, step and max step. */
    final Map<TutorialType, int[]> tutorials = new EnumMap<>(TutorialType.class);

    /**
     * The types that the client has an act for (TutorialManager registers one each), all at version
     * 1 and not begun: each starts when its own rule is met.
     */
    private static final TutorialType[] ACT_TYPES = {TutorialType.INTRO, TutorialType.ACTIVE_SKILL_USE, TutorialType.ACHIEVEMENTS,
            TutorialType.UNLOCK_HERO, TutorialType.DAILY_QUEST, TutorialType.LEVEL_UP_SKILL, TutorialType.CRAFTING,
            TutorialType.EVOLVING_HERO, TutorialType.STORY, TutorialType.BATTLE_ARENA, TutorialType.CRYPT, TutorialType.THREAT,
            TutorialType.UPDATED_HERO_LINEUP, TutorialType.HERO_CHOOSER, TutorialType.HERO_CHOOSER_ROLES,
            TutorialType.HERO_CHOOSER_ASPECTS, TutorialType.NEW_FEATURE_RANKINGS, TutorialType.NEW_FEATURE_ALCHEMY,
            TutorialType.NEW_FEATURE_MOUNTAIN, TutorialType.NEW_FEATURE_GUILDS, TutorialType.NEW_FEATURE_CHALLENGES,
            TutorialType.NEW_FEATURE_EXPEDITION, TutorialType.NEW_FEATURE_PEDDLER, TutorialType.NEW_FEATURE_BLACK_MARKET,
            TutorialType.NEW_FEATURE_ELITE_CAMPAIGN, TutorialType.NEW_FEATURE_COMBAT_CONTROLS, TutorialType.WAR_PREPARE,
            TutorialType.WAR_ATTACK, TutorialType.WAR_CANT_ATTACK, TutorialType.WAR_CANT_ATTACK_TOO_LATE,
            TutorialType.ROYAL_TOURNAMENT, TutorialType.DUNGEON_ENDLESS, TutorialType.DUNGEON_SKIP_FLOORS,
            TutorialType.DUNGEON_REVIVE_HEROES};

    /**
     * A player this far on has played the intro: its act (version 1, TutorialScript) at its last
     * step. The start option {@code -Dstubserver.intro=VERSION} boots one whose intro of that
     * version (1 TutorialScript, 2 TutorialController) is at step 0.
     */
    StubPlayer() {
        this(Integer.getInteger("stubserver.intro", 0));
    }

    StubPlayer(int introVersion) {
        for (TutorialType type : ACT_TYPES) {
            tutorials.put(type, new int[] {1, 0, 0});
        }
        tutorials.put(TutorialType.INTRO, introVersion == 0 ? new int[] {1, 75, 75} : new int[] {introVersion, 0, 0});
        campaignStars = introVersion == 0 ? new int[] {3, 2} : new int[0];
        // Level 20 and up, as the expedition takes only such heroes.
        // A new player's Antihero is still white: the intro has it equip its first gear (a boot knife).
        heroes.put(CharacterType.ANTIHERO, new int[] {22, 2, (introVersion == 0 ? ItemRarity.GREEN : ItemRarity.WHITE).ordinal()});
        heroes.put(CharacterType.CHOSEN_ONE, new int[] {20, 1, ItemRarity.WHITE.ordinal()});
        heroes.put(CharacterType.MOTHER_NATURE, new int[] {21, 1, ItemRarity.GREEN.ordinal()});
        // The royal tournament's three attack teams in the shape the client saves them: five slots
        // each, a hero in the first (a fight needs that) and the rest empty (DEFAULT).
        BattleType[] royalTeams = {BattleType.ROYAL_T_ATTACK_1, BattleType.ROYAL_T_ATTACK_2, BattleType.ROYAL_T_ATTACK_3};
        int team = 0;
        for (CharacterType type : heroes.keySet()) {
            LineupMessage saved = new LineupMessage();
            saved.heroes.add(type);
            while (saved.heroes.size() < 5) {
                saved.heroes.add(CharacterType.DEFAULT);
            }
            lineups.put(royalTeams[team++], saved);
        }
        items.put(ItemType.BOOT_KNIFE, 2);
        items.put(ItemType.CLOTH_WRAPS, 1);
        items.put(ItemType.SHOP_REFRESH, 1);
        // Opens the endless dungeon without a scheduled event (the modes' check).
        items.put(ItemType.OPEN_MODE_DUNGEON_ENDLESS, 1);
        // Parts, gear and hero stones the hero screens use: a craft, a white hero's gear to promote,
        // an unlock, an evolve.
        items.put(ItemType.REEL_BRONZE_CIRCLET, 1);
        items.put(ItemType.LEATHER_HEADBAND, 1);
        items.put(ItemType.BATTLE_CHARM, 1);
        items.put(ItemType.PADDED_VEST, 1);
        items.put(ItemType.SIMPLE_TRINKET, 1);
        items.put(ItemType.WHETSTONE, 1);
        items.put(ItemType.STONE_GRUG, 10);
        items.put(ItemType.STONE_ANTIHERO, 30);
        resources.put(ResourceType.GOLD, 20000);
        resources.put(ResourceType.STAMINA, 60);
        resources.put(ResourceType.FREE_DIAMONDS, DIAMONDS);
        resources.put(ResourceType.SKILL_POINTS, 10);
        resources.put(ResourceType.TEAM_XP, 340);
        resources.put(ResourceType.EXPEDITION_TOKENS, 3);
        resources.put(ResourceType.ROYAL_T_ATTACK_POINTS, 5);
        resources.put(ResourceType.HERO_XP, 2000);
        guilds = new GuildReplies(this);
        war = new WarReplies(guilds);
        for (ResourceType tokens : new ResourceType[] {ResourceType.BATTLE_TOKENS, ResourceType.EXPEDITION_TOKENS,
                ResourceType.CRYPT_TOKENS, ResourceType.WAR_TOKENS, ResourceType.ROYAL_T_TOKENS}) {
            resources.put(tokens, 300);
        }
        ShopReplies.found(merchants);
    }

    public Iterable<CharacterType> getHeroTypes() {
        return heroes.keySet();
    }

    BasicUserInfo basicInfo() {
        BasicUserInfo info = new BasicUserInfo();
        info.userID = USER_ID;
        info.name = NAME;
        info.teamLevel = TEAM_LEVEL;
        info.creationTime = createdAt;
        info.userLastActive = System.currentTimeMillis();
        // The avatar is one of the player's own heroes, which the unit tables hold.
        info.avatar.unit = heroes.keySet().iterator().next();
        info.guildID = guilds.playerGuildId();
        info.guildRole = guilds.playerRole();
        return info;
    }

    PlayerProfileData profile() {
        PlayerProfileData profile = new PlayerProfileData();
        profile.basicInfo = basicInfo();
        profile.diamonds = DIAMONDS;
        profile.lastLoginTime = System.currentTimeMillis();
        profile.teamPower = teamPower();
        profile.totalPower = teamPower();
        profile.totalStars = totalStars();
        return profile;
    }

    int totalStars() {
        int stars = 0;
        for (int won : campaignStars) {
            stars += won;
        }
        return stars;
    }

    int teamPower() {
        int power = 0;
        for (int[] h : heroes.values()) {
            power += h[0] * 10 * (h[1] + 1);
        }
        return power;
    }

    /** The debug hero editor's change: the hero (joined if new) takes the level, stars and rarity sent. */
    void editHero(HeroData hero) {
        heroes.put(hero.type, new int[] {hero.level, hero.stars, hero.rarity.ordinal()});
    }

    HeroData hero(CharacterType type) {
        int[] h = heroes.get(type);
        HeroData hero = new HeroData();
        hero.type = type;
        hero.level = h[0];
        hero.stars = h[1];
        hero.rarity = ItemRarity.values()[h[2]];
        // Its first skill, learned and raised a few levels below the hero's own level.
        hero.skills.put(Rarity.RARITY_WHITE, Math.max(1, h[0] - 4));
        return hero;
    }

    HeroSummaryMessage heroSummary(CharacterType type) {
        int[] h = heroes.get(type);
        HeroSummaryMessage summary = new HeroSummaryMessage();
        summary.type = type;
        summary.level = h[0];
        summary.stars = h[1];
        summary.rarity = ItemRarity.values()[h[2]];
        return summary;
    }

    LineupMessage lineup() {
        LineupMessage lineup = new LineupMessage();
        lineup.heroes.addAll(heroes.keySet());
        return lineup;
    }

    /** How many of an item the player holds. */
    int itemCount(ItemType type) {
        return items.getOrDefault(type, 0);
    }

    /** The player's saved state (UserExtra): heroes, items, resources, campaign and lineups. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    InventoryData extra() {
        InventoryData extra = new InventoryData();
        for (CharacterType type : heroes.keySet()) {
            extra.itemsByType.put(type, hero(type));
        }
        // Item counts are keyed by item type, as PlayerData reads them.
        ((Map) extra.countsByKind).putAll(items);
        extra.avatar = basicInfo().avatar;
        extra.quantities.putAll(resources);
        for (int level = 0; level < campaignStars.length; level++) {
            CampaignLevelStatus status = new CampaignLevelStatus();
            status.campaignType = BattleMode.CAMPAIGN_BASIC;
            status.chapter = 0;
            status.level = level;
            status.stars = campaignStars[level];
            status.totalWins = 1;
            status.winsAtCurrentStars = 1;
            status.lastWinTime = createdAt;
            extra.records.add(status);
        }
        extra.details.put(BattleType.CAMPAIGN, lineup());
        synchronized (lineups) {
            extra.details.putAll(lineups);
        }
        synchronized (chestRolls) {
            for (Map.Entry<PlayerFlag, Integer> rolls : chestRolls.entrySet()) {
                extra.counters.put(rolls.getKey().name(), rolls.getValue());
            }
        }
        synchronized (tutorials) {
            for (Map.Entry<TutorialType, int[]> act : tutorials.entrySet()) {
                TutorialActMessage entry = new TutorialActMessage();
                entry.type = act.getKey();
                entry.version = act.getValue()[0];
                entry.step = act.getValue()[1];
                entry.maxStep = act.getValue()[2];
                extra.entries.add(entry);
            }
        }
        synchronized (merchants) {
            extra.slotsByKind.putAll(merchants);
        }
        extra.durationsByKind.putAll(durations());
        // The guild check-in tiers claimed since the last check-in.
        for (int tier : guilds.claimedTiers) {
            extra.flagsById.put(tier, true);
        }
        // The daily values: today's uses (this login) and chances (as the day's reset leaves them).
        extra.countsByName2.put("dailyLoginCount", 1);
        for (String key : new String[] {"challenges_focus", "challenges_fury", "challenges_finesse", "chest_silver_chance", "mountain_caves", "mountain_summit"}) {
            extra.badges.put(key, ArenaUtils.getDefaultLimit(key));
        }
        // The sign-in's next day, and today's slot open until it is claimed.
        extra.count = signins;
        extra.badges.put("daily_signin", lastSignin > dailyResetAt ? 0 : 1);
        return extra;
    }

    /** What the client gets after its first ClientInfo. */
    BootData boot() {
        BootData boot = new BootData();
        boot.serverTime = System.currentTimeMillis();
        boot.bootSettings = profile();
        boot.config = extra();
        boot.displayName = NAME;
        boot.guildInfo = guilds.playerGuild();
        boot.inventory = ShopReplies.products();
        boot.currency = EventReplies.events();
        boot.allContests = EventReplies.contests();
        // The current server offers every language the client knows.
        for (com.prirevik.voxelgo.errors.Language language : com.prirevik.voxelgo.errors.Language.getCachedValues()) {
            boot.clanInfo.languages.add(language.getCode());
        }
        synchronized (mailbox) {
            boot.entries = new ArrayList<>(mailbox);
        }
        return boot;
    }

    /** The player as a ranking or member row. */
    GuildMemberProfile row() {
        GuildMemberProfile row = new GuildMemberProfile();
        row.info = basicInfo();
        row.teamPower = teamPower();
        row.totalPower = teamPower();
        row.totalStars = totalStars();
        return row;
    }

    /** The player, or one of its arena rivals (index 1 and up: a smaller copy of its team). */
    ArenaOpponentInfo arenaRow(int index) {
        ArenaOpponentInfo info = new ArenaOpponentInfo();
        info.playerRow = row();
        if (index > 0) {
            info.playerRow.info.userID = USER_ID + index;
            info.playerRow.info.name = "Rival " + index;
            info.playerRow.info.teamLevel = Math.max(1, TEAM_LEVEL - index);
        }
        List<HeroSummaryMessage> lineup = new ArrayList<>();
        // The player's own row shows the team it defends with.
        for (CharacterType type : index == 0 ? ArenaReplies.defence(this) : heroes.keySet()) {
            HeroSummaryMessage hero = heroSummary(type);
            hero.level = Math.max(1, hero.level - index);
            lineup.add(hero);
        }
        info.lineup = lineup;
        info.heroPower = teamPower() - index * 50;
        return info;
    }

    /** The player's timed states (the server's times a refresh of the events carries too). */
    Map<DurationKind, Long> durations() {
        Map<DurationKind, Long> times = new EnumMap<>(DurationKind.class);
        times.put(DurationKind.LAST_USER_DAILY_RESET, dailyResetAt);
        times.put(DurationKind.DOUBLE_DROPS_CAMPAIGN_BASIC_END, boostEnd);
        if (lastSignin != 0) {
            times.put(DurationKind.LAST_MONTHLY_SIGNIN, lastSignin);
            times.put(DurationKind.LAST_MONTHLY_SERVER_SIGNIN, lastSignin);
        }
        if (guilds.checkedInAt != 0) {
            times.put(DurationKind.LAST_GUILD_CHECKIN, guilds.checkedInAt);
        }
        return times;
    }

    /** Adds a reward to what the player holds (diamonds that the server gives are free ones). */
    synchronized void give(RewardDrop drop) {
        if (drop.itemType != ItemType.DEFAULT) {
            items.merge(drop.itemType, drop.quantity, Integer::sum);
        } else {
            resources.merge(drop.resourceType == ResourceType.DIAMONDS ? ResourceType.FREE_DIAMONDS : drop.resourceType, drop.quantity, Integer::sum);
        }
    }

    /** How much of a resource the player holds. */
    synchronized int amount(ResourceType type) {
        return resources.getOrDefault(type, 0);
    }

    /** A sign-in claimed (the client checked it): the day's reward is the player's and today's slot is used. */
    synchronized void signIn(int day) {
        give(EventReplies.signinMonth(0).rewards.get(day));
        signins++;
        lastSignin = System.currentTimeMillis();
    }

    ArenaTier arenaTier() {
        return ArenaTier.BRONZE;
    }

    /** Counts a BuyChests: one chest or a pack of them, of its type. */
    void countChestRolls(ChestType type, int count) {
        PlayerFlag rolls;
        switch (type) {
            case SILVER:
                rolls = count == 1 ? PlayerFlag.SILVER_CHEST_ROLLS : PlayerFlag.SILVER_10_CHEST_ROLLS;
                break;
            case GOLD:
                rolls = count == 1 ? PlayerFlag.GOLD_CHEST_ROLLS : PlayerFlag.GOLD_10_CHEST_ROLLS;
                break;
            case EVENT:
                rolls = count == 1 ? PlayerFlag.EVENT_CHEST_ROLLS : PlayerFlag.EVENT_10_CHEST_ROLLS;
                break;
            default:
                return;
        }
        synchronized (chestRolls) {
            chestRolls.merge(rolls, count, Integer::sum);
        }
    }

    /** Keeps a ChangeTutorialStep: the act's step, and its max step once passed. */
    void changeTutorialStep(TutorialType type, int step) {
        synchronized (tutorials) {
            int[] act = tutorials.get(type);
            if (act != null) {
                act[1] = step;
                act[2] = Math.max(act[2], step);
            }
        }
    }
}
