package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message2;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message with every field public and mutable. Each field starts as an empty collection, zero,
 * false, an empty string, a fixed enum constant or a fresh object, so a new instance never holds
 * null unless a caller assigns it.
 */
public final class InventoryData extends Message2 {
	/**
	 * Initial capacity 0 allocates almost nothing up front; the map grows on its first put. The
	 * same holds for every HashMap and ArrayList below.
	 */
	public Map<String, Integer> countsByName = new HashMap<>(0);
	public Map<Long, Integer> countsById = new HashMap<>(0);
	/**
	 * Epoch time (0 ms) serves as the default, so an unset timestamp prints as the epoch in the
	 * JVM's local time zone, not as "null".
	 */
	public Date timestamp = new Date(0L);
	public boolean active = false;
	public String text = "";
	public Map<String, Boolean> flagsByName = new HashMap<>(0);
	public List<TutorialActMessage> entries = new ArrayList<>(0);
	public Map<String, Integer> counters = new HashMap<>(0);
	/**
	 * The enum defaults here and on mode are fixed constants, so these two fields start non-null.
	 */
	public WarResponseStatus responseCode = WarResponseStatus.NO_RESPONSE;
	public String name = "";
	public String token = "";
	public String label = "";
	public String description = "";
	public List<Long> ids = new ArrayList<>(0);
	public String code = "";
	/**
	 * An EnumMap needs its key class when it is built. It iterates and prints in the enum's
	 * declaration order, while the HashMap fields print in no fixed order.
	 */
	public Map<CharacterType, HeroData> itemsByType = new EnumMap<>(CharacterType.class);
	public Map<Rarity, Integer> countsByKind = new EnumMap<>(Rarity.class);
	public Map<BattleType, LineupMessage> details = new EnumMap<>(BattleType.class);
	public Map<ResourceType, Integer> quantities = new EnumMap<>(ResourceType.class);
	public Map<ResourceType, Long> counterLongsByKind = new EnumMap<>(ResourceType.class);
	public Map<String, Integer> counters2 = new HashMap<>(0);
	public Map<String, Integer> countsByName2 = new HashMap<>(0);
	public Map<String, Integer> badges = new HashMap<>(0);
	public Map<AttackType, Long> cooldowns = new EnumMap<>(AttackType.class);
	public Map<MerchantType, MerchantData> slotsByKind = new EnumMap<>(MerchantType.class);
	public List<CampaignLevelStatus> records = new ArrayList<>(0);
	public int count = 0;
	public Map<Long, GlobalMailMessagePerUserData1Message> entriesById = new HashMap<>(0);
	public Map<Integer, Integer> intsByInt = new HashMap<>(0);
	public Map<Integer, Long> longsByInt = new HashMap<>(0);
	public Map<CharacterType, Integer> heroStoneCounts = new EnumMap<>(CharacterType.class);
	public Map<DurationKind, Long> durationsByKind = new EnumMap<>(DurationKind.class);
	public int level = 0;
	public List<Long> pendingIds = new ArrayList<>(0);
	public Map<String, Integer> aBGroups = new HashMap<>(0);
	public Map<Integer, PlayerRewardClaimState> claimStatesById = new HashMap<>(0);
	public List<Integer> codes = new ArrayList<>(0);
	public long sequence = 0L;
	public List<String> stringList = new ArrayList<>(0);
	public Map<Integer, Integer> intCounts = new HashMap<>(0);
	public List<Long> extraIds = new ArrayList<>(0);
	public Map<Rarity, Float> floatsByRarity = new EnumMap<>(Rarity.class);
	public Map<NavigationTarget, Boolean> boolsByKind = new EnumMap<>(NavigationTarget.class);
	public boolean moderator = false;
	public List<Long> ids2 = new ArrayList<>(0);
	public List<String> labels = new ArrayList<>(0);
	public Map<Long, Integer> completedEvents = new HashMap<>(0);
	public Map<LootSource, Long> counterAmounts = new EnumMap<>(LootSource.class);
	public Map<Long, Integer> intsById2 = new HashMap<>(0);
	public Map<BattleType, Integer> combatAutoSettings = new EnumMap<>(BattleType.class);
	public Map<String, Integer> intsByName2 = new HashMap<>(0);
	/**
	 * This and battleArenaPromotionInfo are built eagerly, so toString prints their own toString
	 * output rather than "null".
	 */
	public Avatar avatar = new Avatar();
	public String title = "";
	public List<Rarity> categoryList = new ArrayList<>(0);
	public ArenaPromotionInfo battleArenaPromotionInfo = new ArenaPromotionInfo();
	public long updatedAt = 0L;
	public Map<BattleMode, BattleCountsData> battleCounts = new EnumMap<>(BattleMode.class);
	public Map<BattleMode, AdaptiveDifficultyContainer> adaptiveDifficulties = new EnumMap<>(BattleMode.class);
	public Map<BadgeKind, Badge> effectsByKind = new EnumMap<>(BadgeKind.class);
	public String description2 = "";
	public Map<BattleMode, MercenaryContainer> entriesByKind = new EnumMap<>(BattleMode.class);
	public long expiresAt = 0L;
	public float ratio = 0.0F;
	public int level2 = 0;
	public String platform = "";
	public long startTime = 0L;
	public long endTime = 0L;
	public Map<Integer, Boolean> flagsById = new HashMap<>(0);
	public ArenaTier mode = ArenaTier.DEFAULT;
	public int rank = 0;
	public float scale = 0.0F;
	public String locale = "";

	/**
	 * Each label comes from its string literal, not from the field name. For example, countsByName
	 * prints as "settings=" and level prints as "timeZoneOffset=". Renaming a field leaves the
	 * output unchanged, and a new field appears only if a part is added here.
	 */
	@Override
	public final String toString() {
		// String concatenation turns a null field into the text "null" instead of throwing, so
		// this method works even after a caller clears a field.
		String settingsPart = "settings=" + this.countsByName;
		String blockedUsersPart = ", blockedUsers=" + this.countsById;
		String lastLogoutPart = ", lastLogout=" + this.timestamp;
		String adminPart = ", admin=" + this.active;
		String languagePart = ", language=" + this.text;
		String flagsPart = ", flags=" + this.flagsByName;
		String tutorialActsPart = ", tutorialActs=" + this.entries;
		String countsPart = ", counts=" + this.counters;
		String appReviewStatusPart = ", appReviewStatus=" + this.responseCode;
		String facebookNamePart = ", facebookName=" + this.name;
		String googlePlusNamePart = ", googlePlusName=" + this.token;
		String gameCenterNamePart = ", gameCenterName=" + this.label;
		String gameCircleNamePart = ", gameCircleName=" + this.description;
		String loginDaysPart = ", loginDays=" + this.ids;
		String countryPart = ", country=" + this.code;
		String heroesPart = ", heroes=" + this.itemsByType;
		String itemsPart = ", items=" + this.countsByKind;
		String heroLineupsPart = ", heroLineups=" + this.details;
		String resourcesPart = ", resources=" + this.quantities;

		// Long and float fields print in Java's default form, so a value of 0 shows as "0" and
		// 0.0F shows as "0.0".
		String lastResourceGenerationTimesPart = ", lastResourceGenerationTimes=" + this.counterLongsByKind;
		String iAPProductPurchasesPart = ", iAPProductPurchases=" + this.counters2;
		String dailyUsesPart = ", dailyUses=" + this.countsByName2;
		String dailyChancesPart = ", dailyChances=" + this.badges;
		String cooldownsPart = ", cooldowns=" + this.cooldowns;
		String merchantDataPart = ", merchantData=" + this.slotsByKind;
		String campaignLevelStatusesPart = ", campaignLevelStatuses=" + this.records;
		String monthlySigninsPart = ", monthlySignins=" + this.count;
		String globalMailMessageDataPart = ", globalMailMessageData=" + this.entriesById;
		String completedQuestsPart = ", completedQuests=" + this.intsByInt;
		String questCompletionTimesPart = ", questCompletionTimes=" + this.longsByInt;
		String heroStoneCountsPart = ", heroStoneCounts=" + this.heroStoneCounts;
		String timesPart = ", times=" + this.durationsByKind;
		String timeZoneOffsetPart = ", timeZoneOffset=" + this.level;
		String userEventsRecordedPart = ", userEventsRecorded=" + this.pendingIds;
		String aBGroupsPart = ", aBGroups=" + this.aBGroups;
		String previousSigninStatusPart = ", previousSigninStatus=" + this.claimStatesById;

		String viewedDailyQuestsPart = ", viewedDailyQuests=" + this.codes;
		String guildJoinTimePart = ", guildJoinTime=" + this.sequence;
		String modeAutoUnlocksPart = ", modeAutoUnlocks=" + this.stringList;
		String thirdPartyQuestStatusesPart = ", thirdPartyQuestStatuses=" + this.intCounts;
		String likedHeroWallPostsPart = ", likedHeroWallPosts=" + this.extraIds;
		String lootMemoryPart = ", lootMemory=" + this.floatsByRarity;
		String howToPlayFlagsPart = ", howToPlayFlags=" + this.boolsByKind;

		String moderatorPart = ", moderator=" + this.moderator;
		String snapshotEventsPart = ", snapshotEvents=" + this.ids2;
		String promoCodesPart = ", promoCodes=" + this.labels;
		String completedEventsPart = ", completedEvents=" + this.completedEvents;
		String storedSeedsPart = ", storedSeeds=" + this.counterAmounts;
		String teamLevelEventStartsPart = ", teamLevelEventStarts=" + this.intsById2;
		String combatAutoSettingsPart = ", combatAutoSettings=" + this.combatAutoSettings;
		String questCountersPart = ", questCounters=" + this.intsByName2;
		String avatarPart = ", avatar=" + this.avatar;
		String timeZonePart = ", timeZone=" + this.title;

		String consumableItemsViewedPart = ", consumableItemsViewed=" + this.categoryList;
		String battleArenaPromotionInfoPart = ", battleArenaPromotionInfo=" + this.battleArenaPromotionInfo;
		String expeditionIDPart = ", expeditionID=" + this.updatedAt;
		String battleCountsPart = ", battleCounts=" + this.battleCounts;
		String adaptiveDifficultiesPart = ", adaptiveDifficulties=" + this.adaptiveDifficulties;
		String timeReliableMemoryPart = ", timeReliableMemory=" + this.effectsByKind;
		String gsUserIDPart = ", gsUserID=" + this.description2;
		String hiredHeroesPart = ", hiredHeroes=" + this.entriesByKind;
		String mercenariesPostedAtGuildIDPart = ", mercenariesPostedAtGuildID=" + this.expiresAt;
		String raidTicketMemoryPart = ", raidTicketMemory=" + this.ratio;
		String warRankSeasonPart = ", warRankSeason=" + this.level2;
		String cleanNamePart = ", cleanName=" + this.platform;

		String royalTournamentIDPart = ", royalTournamentID=" + this.startTime;
		String guildCheckinGuildIDPart = ", guildCheckinGuildID=" + this.endTime;
		String guildCheckinRewardsClaimedPart = ", guildCheckinRewardsClaimed=" + this.flagsById;
		String royalTournamentTierPart = ", royalTournamentTier=" + this.mode;
		String royalTournamentDivisionPart = ", royalTournamentDivision=" + this.rank;
		String torchMemoryPart = ", torchMemory=" + this.scale;
		String googleSignInNamePart = ", googleSignInName=" + this.locale;

		// The output order follows this concatenation, not the field declaration order. It starts
		// with "UserExtra [", not the class name, and only the first part has no leading ", ", so
		// "settings=" must stay first.
		return "UserExtra [" + settingsPart + blockedUsersPart + lastLogoutPart + adminPart + languagePart + flagsPart
				+ tutorialActsPart + countsPart + appReviewStatusPart + facebookNamePart + googlePlusNamePart
				+ gameCenterNamePart + gameCircleNamePart + loginDaysPart + countryPart + heroesPart + itemsPart
				+ heroLineupsPart + resourcesPart + lastResourceGenerationTimesPart + iAPProductPurchasesPart
				+ dailyUsesPart + dailyChancesPart + cooldownsPart + merchantDataPart + campaignLevelStatusesPart
				+ monthlySigninsPart + globalMailMessageDataPart + completedQuestsPart + questCompletionTimesPart
				+ heroStoneCountsPart + timesPart + timeZoneOffsetPart + userEventsRecordedPart + aBGroupsPart
				+ previousSigninStatusPart + viewedDailyQuestsPart + guildJoinTimePart + modeAutoUnlocksPart
				+ thirdPartyQuestStatusesPart + likedHeroWallPostsPart + lootMemoryPart + howToPlayFlagsPart
				+ moderatorPart + snapshotEventsPart + promoCodesPart + completedEventsPart + storedSeedsPart
				+ teamLevelEventStartsPart + combatAutoSettingsPart + questCountersPart + avatarPart + timeZonePart
				+ consumableItemsViewedPart + battleArenaPromotionInfoPart + expeditionIDPart + battleCountsPart
				+ adaptiveDifficultiesPart + timeReliableMemoryPart + gsUserIDPart + hiredHeroesPart
				+ mercenariesPostedAtGuildIDPart + raidTicketMemoryPart + warRankSeasonPart + cleanNamePart
				+ royalTournamentIDPart + guildCheckinGuildIDPart + guildCheckinRewardsClaimedPart
				+ royalTournamentTierPart + royalTournamentDivisionPart + torchMemoryPart + googleSignInNamePart + "]";
	}}
