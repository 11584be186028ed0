package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A flat message whose fields are read in one fixed order, each behind its own 42 marker. A stream
 * can therefore carry any leading run of the fields and leave out the rest.
 */
public final class InventoryData extends Message2 {

	public Map<String, Integer> countsByName;
	public Map<Long, Integer> countsById;
	public Date timestamp;
	public boolean active;
	public String text;
	public Map<String, Boolean> flagsByName;
	public List<TutorialActMessage> entries;
	public Map<String, Integer> counters;
	public ResponseStatus responseStatus;
	public String name;
	public String token;
	public String label;
	public String description2;
	public List<Long> ids2;
	public String code;
	public Map<CharacterType, HeroData> itemsByType;
	public Map<ItemType, Integer> countsByKind;
	public Map<BattleType, LineupMessage> details;
	public Map<ResourceType, Integer> quantities;
	public Map<ResourceType, Long> counterLongsByKind;
	public Map<String, Integer> counters2;
	public Map<String, Integer> countsByName2;
	public Map<String, Integer> badges;
	public Map<AttackType, Long> cooldowns;
	public Map<MerchantType, MerchantData> slotsByKind;
	public List<CampaignLevelStatus> records;
	public int count;
	public Map<Long, GlobalMailMessagePerUserData1Message> entriesById;
	public Map<Integer, Integer> intsByInt;
	public Map<Integer, Long> longsByInt;
	public Map<CharacterType, Integer> heroStoneCounts;
	public Map<DurationKind, Long> durationsByKind;
	public int level;
	public List<Long> pendingIds;
	public Map<String, Integer> aBGroups;
	public Map<Integer, PlayerRewardClaimState> claimStatesById;
	public List<Integer> codes;
	public long sequence;
	public List<String> stringList;
	public Map<Integer, Integer> intCounts;
	public List<Long> extraIds;
	public Map<ItemType, Float> floatsByItemType;
	public Map<NavigationTarget, Boolean> boolsByKind;
	public boolean extraFlag;
	public List<Long> ids;
	public List<String> labels;
	public Map<Long, Integer> completedEvents;
	public Map<LootSource, Long> counterAmounts;
	public Map<Long, Integer> intsById2;
	public Map<BattleType, Integer> combatAutoSettings;
	public Map<String, Integer> intsByName2;
	public Avatar avatar;
	public String title;
	public List<ItemType> categoryList;
	public ArenaPromotionInfo battleArenaPromotionInfo;
	public long updatedAt;
	public Map<BattleMode, BattleCountsData> battleCounts;
	public Map<BattleMode, AdaptiveDifficultyContainer> adaptiveDifficulties;
	public Map<BadgeKind, Badge> effectsByKind;
	public String description;
	public Map<BattleMode, MercenaryContainer> entriesByKind;
	public long expiresAt;
	public float ratio;
	public int level2;
	public String platform;
	public long startTime;
	public long endTime;
	public Map<Integer, Boolean> flagsById;
	public ArenaTier mode;
	public int rank;
	public float scale;
	public String locale;

	/**
	 * Every collection starts empty and non-null, every string starts empty, the Date starts at
	 * the epoch, and each enum starts at its fallback constant. On a fresh object, these are the
	 * values of any field a short stream never reaches.
	 */
	public InventoryData() {
		this.countsByName = new HashMap<String, Integer>(0);
		this.countsById = new HashMap<Long, Integer>(0);
		this.timestamp = new Date(0);
		this.active = false;
		this.text = "";
		this.flagsByName = new HashMap<String, Boolean>(0);
		this.entries = new ArrayList<TutorialActMessage>(0);
		this.counters = new HashMap<String, Integer>(0);
		this.responseStatus = ResponseStatus.NO_RESPONSE;
		this.name = "";
		this.token = "";
		this.label = "";
		this.description2 = "";
		this.ids2 = new ArrayList<Long>(0);
		this.code = "";
		// This and the other EnumMaps hold only until readFields reaches their field, which
		// replaces them with HashMaps.
		this.itemsByType = new EnumMap<CharacterType, HeroData>(CharacterType.class);
		this.countsByKind = new EnumMap<ItemType, Integer>(ItemType.class);
		this.details = new EnumMap<BattleType, LineupMessage>(BattleType.class);
		this.quantities = new EnumMap<ResourceType, Integer>(ResourceType.class);
		this.counterLongsByKind = new EnumMap<ResourceType, Long>(ResourceType.class);
		this.counters2 = new HashMap<String, Integer>(0);
		this.countsByName2 = new HashMap<String, Integer>(0);
		this.badges = new HashMap<String, Integer>(0);
		this.cooldowns = new EnumMap<AttackType, Long>(AttackType.class);
		this.slotsByKind = new EnumMap<MerchantType, MerchantData>(MerchantType.class);
		this.records = new ArrayList<CampaignLevelStatus>(0);
		this.count = 0;
		this.entriesById = new HashMap<Long, GlobalMailMessagePerUserData1Message>(0);
		this.intsByInt = new HashMap<Integer, Integer>(0);
		this.longsByInt = new HashMap<Integer, Long>(0);
		this.heroStoneCounts = new EnumMap<CharacterType, Integer>(CharacterType.class);
		this.durationsByKind = new EnumMap<DurationKind, Long>(DurationKind.class);
		this.level = 0;
		this.pendingIds = new ArrayList<Long>(0);
		this.aBGroups = new HashMap<String, Integer>(0);
		this.claimStatesById = new HashMap<Integer, PlayerRewardClaimState>(0);
		this.codes = new ArrayList<Integer>(0);
		this.sequence = 0;
		this.stringList = new ArrayList<String>(0);
		this.intCounts = new HashMap<Integer, Integer>(0);
		this.extraIds = new ArrayList<Long>(0);
		this.floatsByItemType = new EnumMap<ItemType, Float>(ItemType.class);
		this.boolsByKind = new EnumMap<NavigationTarget, Boolean>(NavigationTarget.class);
		this.extraFlag = false;
		this.ids = new ArrayList<Long>(0);
		this.labels = new ArrayList<String>(0);
		this.completedEvents = new HashMap<Long, Integer>(0);
		this.counterAmounts = new EnumMap<LootSource, Long>(LootSource.class);
		this.intsById2 = new HashMap<Long, Integer>(0);
		this.combatAutoSettings = new EnumMap<BattleType, Integer>(BattleType.class);
		this.intsByName2 = new HashMap<String, Integer>(0);
		this.avatar = new Avatar();
		this.title = "";
		this.categoryList = new ArrayList<ItemType>(0);
		this.battleArenaPromotionInfo = new ArenaPromotionInfo();
		this.updatedAt = 0;
		this.battleCounts = new EnumMap<BattleMode, BattleCountsData>(BattleMode.class);
		this.adaptiveDifficulties = new EnumMap<BattleMode, AdaptiveDifficultyContainer>(BattleMode.class);
		this.effectsByKind = new EnumMap<BadgeKind, Badge>(BadgeKind.class);
		this.description = "";
		this.entriesByKind = new EnumMap<BattleMode, MercenaryContainer>(BattleMode.class);
		this.expiresAt = 0;
		this.ratio = 0;
		this.level2 = 0;
		this.platform = "";
		this.startTime = 0;
		this.endTime = 0;
		this.flagsById = new HashMap<Integer, Boolean>(0);
		this.mode = ArenaTier.DEFAULT;
		this.rank = 0;
		this.scale = 0;
		this.locale = "";
	}

	// Every field is preceded by a 42 marker; reading stops once the stream is empty or a marker is missing.
	@Override
	public final void readFields(ByteSource byteSource, boolean forceRead) throws IOException {
		int cursor;
		// With forceRead the first marker is neither checked nor consumed, so the stream must
		// start directly with the first field's count. Every later marker is checked whatever
		// forceRead is. Without forceRead, an empty stream or a wrong first marker returns before
		// any field is touched.
		if (!forceRead && (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42)) {
			return;
		}

		// This local count shadows the field of the same name. Inside this method the field is
		// reached only as this.count.
		int count = GameHelper.readInt(byteSource);
		// A new map replaces the old one instead of clearing it, so a reused instance ends up
		// holding only the entries read now.
		this.countsByName = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String int_key = GameHelper.readString(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			// Duplicate keys are not rejected; the last value read for a key wins.
			this.countsByName.put(int_key, str_key);
		}

		// The order of these steps is the wire format, so moving, inserting or removing one
		// changes what the bytes mean. A marker int is consumed even when it is not 42. On an
		// early return, this field and every later one keep what they held before the call, which
		// on a fresh object is the constructor default.
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.countsById = new HashMap<Long, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long int_key = GameHelper.readLong(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			this.countsById.put(int_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// The long is taken as milliseconds since the epoch, as java.util.Date defines it. The
		// default Date(0) is the epoch itself.
		this.timestamp = new Date(GameHelper.readLong(byteSource));

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.active = GameHelper.readBool(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.text = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.flagsByName = new HashMap<String, Boolean>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String int_key = GameHelper.readString(byteSource);
			Boolean int_value = GameHelper.readBool(byteSource);
			this.flagsByName.put(int_key, int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.entries = new ArrayList<TutorialActMessage>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			TutorialActMessage int_value = new TutorialActMessage();
			// Nested messages are read with forceRead false. Each must start with its own marker,
			// and each may stop early on its own.
			int_value.readFields(byteSource, false);
			this.entries.add(int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.counters = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String int_key = GameHelper.readString(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			this.counters.put(int_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		// An ordinal outside the enum's range becomes NO_RESPONSE, the same value the constructor
		// sets, instead of throwing.
		this.responseStatus = cursor >= 0 && cursor < ResponseStatus.getValues().length ? ResponseStatus.getValues()[cursor] : ResponseStatus.NO_RESPONSE;
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.name = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.token = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.label = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.description2 = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.ids2 = new ArrayList<Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long int_value = GameHelper.readLong(byteSource);
			this.ids2.add(int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.code = GameHelper.readString(byteSource);

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// The constructor's EnumMap is replaced here by a HashMap, so after a read, iteration no
		// longer follows the enum's declaration order. Any out-of-range ordinal becomes
		// CharacterType.DEFAULT. Several such keys collapse into one entry holding the last value
		// read.
		this.itemsByType = new HashMap<CharacterType, HeroData>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			CharacterType int_key = cursor >= 0 && cursor < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[cursor] : CharacterType.DEFAULT;
			HeroData int_value = new HeroData();
			int_value.readFields(byteSource, false);
			this.itemsByType.put(int_key, int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// As with the map above, the EnumMap becomes a HashMap, and unknown ordinals all land on
		// ItemType.DEFAULT.
		this.countsByKind = new HashMap<ItemType, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			ItemType int_key = cursor >= 0 && cursor < ItemType.getValues().length ? ItemType.getValues()[cursor] : ItemType.DEFAULT;
			Integer str_key = GameHelper.readInt(byteSource);
			this.countsByKind.put(int_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// Each key gets a freshly built LineupMessage, so no entry shares state with an earlier
		// read.
		this.details = new HashMap<BattleType, LineupMessage>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleType int_key = cursor >= 0 && cursor < BattleType.getCachedValues().length ? BattleType.getCachedValues()[cursor] : BattleType.DEFAULT;
			LineupMessage match_value = new LineupMessage();
			match_value.readFields(byteSource, false);
			this.details.put(int_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.quantities = new HashMap<ResourceType, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			ResourceType int_key = cursor >= 0 && cursor < ResourceType.getValues().length ? ResourceType.getValues()[cursor] : ResourceType.DEFAULT;
			Integer str_key = GameHelper.readInt(byteSource);
			this.quantities.put(int_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.counterLongsByKind = new HashMap<ResourceType, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			ResourceType int_key = cursor >= 0 && cursor < ResourceType.getValues().length ? ResourceType.getValues()[cursor] : ResourceType.DEFAULT;
			Long int_value = GameHelper.readLong(byteSource);
			this.counterLongsByKind.put(int_key, int_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.counters2 = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str_key = GameHelper.readString(byteSource);
			Integer match_value = GameHelper.readInt(byteSource);
			this.counters2.put(str_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.countsByName2 = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str_key = GameHelper.readString(byteSource);
			Integer match_value = GameHelper.readInt(byteSource);
			this.countsByName2.put(str_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.badges = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str_key = GameHelper.readString(byteSource);
			Integer match_value = GameHelper.readInt(byteSource);
			this.badges.put(str_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// Out-of-range ordinals map to AttackType.DEFAULT; if several appear, only the last long
		// survives under that key.
		this.cooldowns = new HashMap<AttackType, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			AttackType int_key = cursor >= 0 && cursor < AttackType.getCachedValues().length ? AttackType.getCachedValues()[cursor] : AttackType.DEFAULT;
			Long match_value = GameHelper.readLong(byteSource);
			this.cooldowns.put(int_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.slotsByKind = new HashMap<MerchantType, MerchantData>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			MerchantType int_key = cursor >= 0 && cursor < MerchantType.getValues().length ? MerchantType.getValues()[cursor] : MerchantType.DEFAULT;
			MerchantData match_value = new MerchantData();
			match_value.readFields(byteSource, false);
			this.slotsByKind.put(int_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		// The size is held in cursor rather than count here; either variable is just this loop's
		// element count.
		this.records = new ArrayList<CampaignLevelStatus>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			CampaignLevelStatus match_value = new CampaignLevelStatus();
			match_value.readFields(byteSource, false);
			this.records.add(match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// This assigns the field itself; the local count used for collection sizes is a different
		// variable.
		this.count = GameHelper.readInt(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.entriesById = new HashMap<Long, GlobalMailMessagePerUserData1Message>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long match_key = GameHelper.readLong(byteSource);
			GlobalMailMessagePerUserData1Message match_value = new GlobalMailMessagePerUserData1Message();
			match_value.readFields(byteSource, false);
			this.entriesById.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.intsByInt = new HashMap<Integer, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			this.intsByInt.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.longsByInt = new HashMap<Integer, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			Long str_key = GameHelper.readLong(byteSource);
			this.longsByInt.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.heroStoneCounts = new HashMap<CharacterType, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			CharacterType match_key = cursor >= 0 && cursor < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[cursor] : CharacterType.DEFAULT;
			Integer str_key = GameHelper.readInt(byteSource);
			this.heroStoneCounts.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.durationsByKind = new HashMap<DurationKind, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			DurationKind match_key = cursor >= 0 && cursor < DurationKind.getValues().length ? DurationKind.getValues()[cursor] : DurationKind.DEFAULT;
			Long str_key = GameHelper.readLong(byteSource);
			this.durationsByKind.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.level = GameHelper.readInt(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		this.pendingIds = new ArrayList<Long>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			Long str = GameHelper.readLong(byteSource);
			this.pendingIds.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.aBGroups = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String match_key = GameHelper.readString(byteSource);
			Integer match_value = GameHelper.readInt(byteSource);
			this.aBGroups.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.claimStatesById = new HashMap<Integer, PlayerRewardClaimState>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			cursor = GameHelper.readInt(byteSource);
			// Unknown ordinals become UNCLAIMABLE_TODAY, the fallback this enum uses in place of a
			// DEFAULT constant.
			PlayerRewardClaimState str_value = cursor >= 0 && cursor < PlayerRewardClaimState.getValues().length ? PlayerRewardClaimState.getValues()[cursor] : PlayerRewardClaimState.UNCLAIMABLE_TODAY;
			this.claimStatesById.put(match_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		this.codes = new ArrayList<Integer>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			Integer str = GameHelper.readInt(byteSource);
			this.codes.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.sequence = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		this.stringList = new ArrayList<String>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			String str = GameHelper.readString(byteSource);
			this.stringList.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.intCounts = new HashMap<Integer, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			Integer str_key = GameHelper.readInt(byteSource);
			this.intCounts.put(match_key, str_key);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		this.extraIds = new ArrayList<Long>(capacityFor(cursor, byteSource));
		for (int i = 0; i < cursor; i++) {
			Long str = GameHelper.readLong(byteSource);
			this.extraIds.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		// The float values are stored as read, with no range check.
		this.floatsByItemType = new HashMap<ItemType, Float>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			ItemType str_key = cursor >= 0 && cursor < ItemType.getValues().length ? ItemType.getValues()[cursor] : ItemType.DEFAULT;
			Float str_value = GameHelper.readFloat(byteSource);
			this.floatsByItemType.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.boolsByKind = new HashMap<NavigationTarget, Boolean>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			NavigationTarget str_key = cursor >= 0 && cursor < NavigationTarget.getValues().length ? NavigationTarget.getValues()[cursor] : NavigationTarget.DEFAULT;
			Boolean str_value = GameHelper.readBool(byteSource);
			this.boolsByKind.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.extraFlag = GameHelper.readBool(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.ids = new ArrayList<Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long str = GameHelper.readLong(byteSource);
			this.ids.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.labels = new ArrayList<String>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str = GameHelper.readString(byteSource);
			this.labels.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.completedEvents = new HashMap<Long, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long str_key = GameHelper.readLong(byteSource);
			Integer str_value = GameHelper.readInt(byteSource);
			this.completedEvents.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.counterAmounts = new HashMap<LootSource, Long>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			LootSource str_key = cursor >= 0 && cursor < LootSource.getCachedValues().length ? LootSource.getCachedValues()[cursor] : LootSource.DEFAULT;
			Long str_value = GameHelper.readLong(byteSource);
			this.counterAmounts.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.intsById2 = new HashMap<Long, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Long str_key = GameHelper.readLong(byteSource);
			Integer str_value = GameHelper.readInt(byteSource);
			this.intsById2.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.combatAutoSettings = new HashMap<BattleType, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleType str_key = cursor >= 0 && cursor < BattleType.getCachedValues().length ? BattleType.getCachedValues()[cursor] : BattleType.DEFAULT;
			Integer str_value = GameHelper.readInt(byteSource);
			this.combatAutoSettings.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.intsByName2 = new HashMap<String, Integer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			String str_key = GameHelper.readString(byteSource);
			Integer str_value = GameHelper.readInt(byteSource);
			this.intsByName2.put(str_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// A new Avatar is built before reading, so nothing from an earlier read into the old
		// object carries over.
		this.avatar = new Avatar();
		this.avatar.readFields(byteSource, false);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.title = GameHelper.readString(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.categoryList = new ArrayList<ItemType>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			// Unknown ordinals stay in the list as ItemType.DEFAULT, so the list length always
			// equals the declared count.
			ItemType str = cursor >= 0 && cursor < ItemType.getValues().length ? ItemType.getValues()[cursor] : ItemType.DEFAULT;
			this.categoryList.add(str);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// As with the avatar, a fresh object is read into instead of the existing one.
		this.battleArenaPromotionInfo = new ArenaPromotionInfo();
		this.battleArenaPromotionInfo.readFields(byteSource, false);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.updatedAt = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.battleCounts = new HashMap<BattleMode, BattleCountsData>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleMode match_key = cursor >= 0 && cursor < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[cursor] : BattleMode.DEFAULT;
			BattleCountsData match_value = new BattleCountsData();
			match_value.readFields(byteSource, false);
			this.battleCounts.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.adaptiveDifficulties = new HashMap<BattleMode, AdaptiveDifficultyContainer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleMode match_key = cursor >= 0 && cursor < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[cursor] : BattleMode.DEFAULT;
			AdaptiveDifficultyContainer match_value = new AdaptiveDifficultyContainer();
			match_value.readFields(byteSource, false);
			this.adaptiveDifficulties.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.effectsByKind = new HashMap<BadgeKind, Badge>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BadgeKind match_key = cursor >= 0 && cursor < BadgeKind.getValues().length ? BadgeKind.getValues()[cursor] : BadgeKind.DEFAULT;
			Badge match_value = new Badge();
			match_value.readFields(byteSource, false);
			this.effectsByKind.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.description = GameHelper.readString(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.entriesByKind = new HashMap<BattleMode, MercenaryContainer>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			cursor = GameHelper.readInt(byteSource);
			BattleMode match_key = cursor >= 0 && cursor < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[cursor] : BattleMode.DEFAULT;
			MercenaryContainer match_value = new MercenaryContainer();
			match_value.readFields(byteSource, false);
			this.entriesByKind.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.expiresAt = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// Read to advance the stream; these entries are not kept.
		count = GameHelper.readInt(byteSource);
		// The entries carry no byte length, so the only way past them is to parse each one fully.
		// The map is local and is discarded when the method returns.
		Map<Integer, AspectJFix> skippedEntries = new HashMap<Integer, AspectJFix>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer match_key = GameHelper.readInt(byteSource);
			AspectJFix match_value = new AspectJFix();
			match_value.readFields(byteSource, false);
			skippedEntries.put(match_key, match_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// If the stream ends inside the skipped entries above, this field and all later ones keep
		// their previous values.
		this.ratio = GameHelper.readFloat(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.level2 = GameHelper.readInt(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.platform = GameHelper.readString(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.startTime = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.endTime = GameHelper.readLong(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		count = GameHelper.readInt(byteSource);
		this.flagsById = new HashMap<Integer, Boolean>(capacityFor(count, byteSource));
		for (int i = 0; i < count; i++) {
			Integer int_key = GameHelper.readInt(byteSource);
			Boolean str_value = GameHelper.readBool(byteSource);
			this.flagsById.put(int_key, str_value);
		}

		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		cursor = GameHelper.readInt(byteSource);
		// Out-of-range tier ordinals fall back to ArenaTier.DEFAULT, which matches the
		// constructor.
		this.mode = cursor >= 0 && cursor < ArenaTier.getValues().length ? ArenaTier.getValues()[cursor] : ArenaTier.DEFAULT;
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.rank = GameHelper.readInt(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		this.scale = GameHelper.readFloat(byteSource);
		if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// No marker check follows the last field, and any bytes left after it are not read here.
		this.locale = GameHelper.readString(byteSource);
	}

	/**
	 * Clamps a declared element count to between zero and the bytes still available. This keeps a
	 * negative or oversized count from making a collection preallocate more than the stream could
	 * hold. Example: a count of 1,000,000 with 64 bytes left gives 64, and a count of -5 gives 0.
	 * Only the initial capacity is bounded. The loop bound stays the declared count, and a
	 * negative count runs the loop zero times.
	 */
	private static int capacityFor(int size, ByteSource byteSource) throws IOException {
		return (int) Math.max(0L, Math.min((long) size, (long) byteSource.available()));
	}}
